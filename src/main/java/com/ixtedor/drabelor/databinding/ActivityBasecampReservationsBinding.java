package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivityBasecampReservationsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reservationsRecycler;

  @NonNull
  public final Toolbar reservationsToolbar;

  protected ActivityBasecampReservationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView reservationsRecycler, Toolbar reservationsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationsRecycler = reservationsRecycler;
    this.reservationsToolbar = reservationsToolbar;
  }

  @NonNull
  public static ActivityBasecampReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBasecampReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBasecampReservationsBinding>inflateInternal(inflater, R.layout.activity_basecamp_reservations, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBasecampReservationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBasecampReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBasecampReservationsBinding>inflateInternal(inflater, R.layout.activity_basecamp_reservations, null, false, component);
  }

  public static ActivityBasecampReservationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivityBasecampReservationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBasecampReservationsBinding)bind(component, view, R.layout.activity_basecamp_reservations);
  }
}
