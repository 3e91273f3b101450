/*
 * Gives typed access to the fifteen id-bearing views of the completed-workout cell layout. It also
 * offers static ways to get an instance, either by inflating that layout or by attaching to a view
 * already inflated from it. Each inflate and bind overload without a component argument forwards
 * to the overload that takes one, passing the default component. That overload hands the layout
 * resource to the data binding library, which builds the concrete binding. The fields are final
 * and set once in the constructor, so they stay fixed for the life of the binding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class CellCompletedWorkoutBinding extends ViewDataBinding {
  /**
   * Each field is filled by the subclass from the slot mapped to the view with the same id. The
   * order of the constructor parameters is the order in which the subclass must pass them.
   */
  @NonNull
  public final ConstraintLayout cellTab;

  @NonNull
  public final ConstraintLayout durationItemsLayout;

  @NonNull
  public final ConstraintLayout durationLayout;

  @NonNull
  public final ImageView imgDuration;

  @NonNull
  public final ImageView imgSecondMetric;

  @NonNull
  public final ImageView imgWorkoutIcon;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout secondMetricItemsLayout;

  @NonNull
  public final ConstraintLayout secondMetricLayout;

  @NonNull
  public final ConstraintLayout topWorkoutDetails;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtSecondMetric;

  @NonNull
  public final TextView txtWorkoutDate;

  @NonNull
  public final TextView txtWorkoutName;

  /**
   * _localFieldCount is the number of observable fields the subclass watches and goes straight to
   * the base; the implementation in this package passes 0.
   */
  protected CellCompletedWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cellTab, ConstraintLayout durationItemsLayout,
      ConstraintLayout durationLayout, ImageView imgDuration, ImageView imgSecondMetric,
      ImageView imgWorkoutIcon, ConstraintLayout parentLayout,
      ConstraintLayout secondMetricItemsLayout, ConstraintLayout secondMetricLayout,
      ConstraintLayout topWorkoutDetails, TextView txtDetails, TextView txtDuration,
      TextView txtSecondMetric, TextView txtWorkoutDate, TextView txtWorkoutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellTab = cellTab;
    this.durationItemsLayout = durationItemsLayout;
    this.durationLayout = durationLayout;
    this.imgDuration = imgDuration;
    this.imgSecondMetric = imgSecondMetric;
    this.imgWorkoutIcon = imgWorkoutIcon;
    this.parentLayout = parentLayout;
    this.secondMetricItemsLayout = secondMetricItemsLayout;
    this.secondMetricLayout = secondMetricLayout;
    this.topWorkoutDetails = topWorkoutDetails;
    this.txtDetails = txtDetails;
    this.txtDuration = txtDuration;
    this.txtSecondMetric = txtSecondMetric;
    this.txtWorkoutDate = txtWorkoutDate;
    this.txtWorkoutName = txtWorkoutName;
  }

  @NonNull
  public static CellCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument types the result, which is whatever binding the library creates for
    // cell_completed_workout.
    return ViewDataBinding.<CellCompletedWorkoutBinding>inflateInternal(inflater, R.layout.cell_completed_workout, root, attachToRoot, component);
  }

  @NonNull
  public static CellCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so no container layout parameters are applied and the view
    // is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellCompletedWorkoutBinding>inflateInternal(inflater, R.layout.cell_completed_workout, null, false, component);
  }

  /**
   * Use this for a view already inflated from cell_completed_workout; the view is expected to be
   * that layout's root.
   */
  public static CellCompletedWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static CellCompletedWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
    // This resolves to the base class's static bind with the layout id, and the cast assumes the
    // returned binding is of this type.
    return (CellCompletedWorkoutBinding)bind(component, view, R.layout.cell_completed_workout);
  }
}
