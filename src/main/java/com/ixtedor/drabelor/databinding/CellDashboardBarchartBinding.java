/*
 * Exposes the ten id-bearing views of the dashboard bar-chart cell as final typed fields; among
 * them are a BarChart and lock, action and value sections. It also supplies static factories that
 * inflate the cell_dashboard_barchart layout or attach to an existing view of it. The overloads
 * without a component fill in the default component and delegate to the ones that take it. Those
 * pass the layout resource to the data binding library, which builds the concrete binding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import com.ixtedor.drabelor.R;

public abstract class CellDashboardBarchartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * The charting library's BarChart view, set once by the subclass from the slot mapped to the
   * barChart id.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUnlockMessage;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final ConstraintLayout valueLayout;

  /**
   * The parameter order is fixed and must match the order in which a subclass passes the mapped
   * views. _localFieldCount goes unchanged to the base as the number of observable fields.
   */
  protected CellDashboardBarchartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionLayout, BarChart barChart, ConstraintLayout lockLayout,
      ConstraintLayout parentLayout, TextView txtAction, TextView txtDetails, TextView txtTitle,
      TextView txtUnlockMessage, TextView txtValue, ConstraintLayout valueLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.barChart = barChart;
    this.lockLayout = lockLayout;
    this.parentLayout = parentLayout;
    this.txtAction = txtAction;
    this.txtDetails = txtDetails;
    this.txtTitle = txtTitle;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtValue = txtValue;
    this.valueLayout = valueLayout;
  }

  @NonNull
  public static CellDashboardBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. Root may be null, in which case
    // no container supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellDashboardBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library builds for cell_dashboard_barchart, typed by the generic
    // argument.
    return ViewDataBinding.<CellDashboardBarchartBinding>inflateInternal(inflater, R.layout.cell_dashboard_barchart, root, attachToRoot, component);
  }

  @NonNull
  public static CellDashboardBarchartBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and nothing is attached, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellDashboardBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellDashboardBarchartBinding>inflateInternal(inflater, R.layout.cell_dashboard_barchart, null, false, component);
  }

  public static CellDashboardBarchartBinding bind(@NonNull View view) {
    // Expects the root view of an inflated cell_dashboard_barchart.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static CellDashboardBarchartBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's static bind with the layout id and casts the result to this
    // type.
    return (CellDashboardBarchartBinding)bind(component, view, R.layout.cell_dashboard_barchart);
  }
}
