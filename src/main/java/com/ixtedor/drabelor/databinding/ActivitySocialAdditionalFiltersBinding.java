/*
 * Gives typed access to the additional social filters layout: a list, a toolbar and a text view.
 * The inflate overloads create the tree from R.layout.activity_social_additional_filters, and bind
 * wraps a tree already inflated from it. Either way, ViewDataBinding returns the concrete
 * subclass, which hands the three views to the protected constructor to be held in final fields.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialAdditionalFiltersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView filtersRecycler;

  @NonNull
  public final Toolbar filtersToolbar;

  @NonNull
  public final TextView txtDone;

  /**
   * Takes the views that a subclass has located. _localFieldCount sets how many observable fields
   * the base tracks for change callbacks.
   */
  protected ActivitySocialAdditionalFiltersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView filtersRecycler, Toolbar filtersToolbar,
      TextView txtDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filtersRecycler = filtersRecycler;
    this.filtersToolbar = filtersToolbar;
    this.txtDone = txtDone;
  }

  @NonNull
  public static ActivitySocialAdditionalFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which is null unless the app registered
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialAdditionalFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialAdditionalFiltersBinding>inflateInternal(inflater, R.layout.activity_social_additional_filters, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialAdditionalFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller receives a detached root and must
    // attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialAdditionalFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialAdditionalFiltersBinding>inflateInternal(inflater, R.layout.activity_social_additional_filters, null, false, component);
  }

  public static ActivitySocialAdditionalFiltersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialAdditionalFiltersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Keyed by R.layout.activity_social_additional_filters, so the view passed in is meant to be
    // the root of that layout.
    return (ActivitySocialAdditionalFiltersBinding)bind(component, view, R.layout.activity_social_additional_filters);
  }
}
