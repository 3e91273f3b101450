/*
 * Exposes the darkOverlay ConstraintLayout of fragment_line_chart and, as heartRateView, the
 * binding of a nested layout. Its inflate and bind factories match those of the other fragment
 * bindings, and each one ends in a ViewDataBinding call with R.layout.fragment_line_chart.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class FragmentLineChartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout darkOverlay;

  /**
   * heartRateView is a binding object, not a View. Its views are reached through its own fields,
   * and its top view through getRoot().
   */
  @NonNull
  public final HeartrateLinechartViewBinding heartRateView;

  /**
   * A subclass builds heartRateView and passes it in already constructed; this constructor only
   * stores the references.
   */
  protected FragmentLineChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout darkOverlay, HeartrateLinechartViewBinding heartRateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.darkOverlay = darkOverlay;
    this.heartRateView = heartRateView;
  }

  @NonNull
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for most cases.
   */
  @NonNull
  @Deprecated
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLineChartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_line_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} for most cases.
   */
  @NonNull
  @Deprecated
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached tree that the caller places itself.
    return (FragmentLineChartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_line_chart, null, false, component);
  }

  public static FragmentLineChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} for most cases.
   */
  @Deprecated
  public static FragmentLineChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from fragment_line_chart.
    return (FragmentLineChartBinding)bind(component, view, R.layout.fragment_line_chart);
  }
}
