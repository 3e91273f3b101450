/*
 * Gives typed access to the RecyclerView of the fragment_dashboard_customize layout, either by
 * inflating that layout or by wrapping a view tree already inflated from it. Each overload without
 * a component argument adds DataBindingUtil.getDefaultComponent() and forwards to its component
 * overload. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_dashboard_customize, so every route ends in the same layout id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class FragmentDashboardCustomizeBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor to the view the binding matched to this id, so callers reuse
   * it instead of looking it up again.
   */
  @NonNull
  public final RecyclerView dashboardCustomizeRecycler;

  protected FragmentDashboardCustomizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView dashboardCustomizeRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardCustomizeRecycler = dashboardCustomizeRecycler;
  }

  @NonNull
  public static FragmentDashboardCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root as asked and builds the binding from the new
    // views, not from root itself.
    return ViewDataBinding.<FragmentDashboardCustomizeBinding>inflateInternal(inflater, R.layout.fragment_dashboard_customize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardCustomizeBinding>inflateInternal(inflater, R.layout.fragment_dashboard_customize, null, false, component);
  }

  public static FragmentDashboardCustomizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardCustomizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (FragmentDashboardCustomizeBinding)bind(component, view, R.layout.fragment_dashboard_customize);
  }
}
