/*
 * Data binding for the activity_heart_rate_info_recycler layout, holding its recycler view and
 * toolbar as final fields that the protected constructor sets once. Callers get an instance in one
 * of two ways: an inflate overload inflates the layout, and a bind overload wraps a view already
 * inflated from it. Each overload without a component passes DataBindingUtil's default component
 * to its deprecated sibling. Both paths end in the library's inflateInternal or bind, called with
 * this layout's id.
 */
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

public abstract class ActivityHeartRateInfoRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView heartRateInfoRecycler;

  @NonNull
  public final Toolbar heartRateInfoToolbar;

  /**
   * Only subclasses can build an instance; the first three arguments go straight to
   * ViewDataBinding, and the two views are stored as given.
   */
  protected ActivityHeartRateInfoRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView heartRateInfoRecycler, Toolbar heartRateInfoToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRateInfoRecycler = heartRateInfoRecycler;
    this.heartRateInfoToolbar = heartRateInfoToolbar;
  }

  @NonNull
  public static ActivityHeartRateInfoRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateInfoRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHeartRateInfoRecyclerBinding>inflateInternal(inflater, R.layout.activity_heart_rate_info_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeartRateInfoRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateInfoRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root has no parent, so the caller
    // must add it to a view hierarchy.
    return ViewDataBinding.<ActivityHeartRateInfoRecyclerBinding>inflateInternal(inflater, R.layout.activity_heart_rate_info_recycler, null, false, component);
  }

  public static ActivityHeartRateInfoRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartRateInfoRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding; the layout id tells the
    // library which binding to create for the view.
    return (ActivityHeartRateInfoRecyclerBinding)bind(component, view, R.layout.activity_heart_rate_info_recycler);
  }
}
