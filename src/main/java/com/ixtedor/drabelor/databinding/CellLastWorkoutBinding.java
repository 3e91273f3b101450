/*
 * Declares the data-binding contract for the last workout cell: public final references to its
 * containers, icons, text views and the workout RecyclerView, all filled in by a subclass
 * constructor. The static inflate and bind methods create or attach the hierarchy through the
 * ViewDataBinding framework, which supplies the concrete binding for the cell_last_workout layout.
 * The overloads without a component argument delegate to the deprecated ones and pass
 * DataBindingUtil's default component. Every path therefore ends in inflateInternal or the
 * framework bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class CellLastWorkoutBinding extends ViewDataBinding {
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
  public final RecyclerView lastWorkoutRecycler;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout secondMetricItemsLayout;

  @NonNull
  public final ConstraintLayout secondMetricLayout;

  @NonNull
  public final ConstraintLayout swipeLayout;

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
   * Protected, so only a concrete subclass can construct it. _localFieldCount tells the framework
   * how many observable fields the subclass tracks. The view arguments come in this fixed order,
   * and a subclass must match them position by position.
   */
  protected CellLastWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cellTab, ConstraintLayout durationItemsLayout,
      ConstraintLayout durationLayout, ImageView imgDuration, ImageView imgSecondMetric,
      ImageView imgWorkoutIcon, RecyclerView lastWorkoutRecycler, ConstraintLayout parentLayout,
      ConstraintLayout secondMetricItemsLayout, ConstraintLayout secondMetricLayout,
      ConstraintLayout swipeLayout, ConstraintLayout topWorkoutDetails, TextView txtDetails,
      TextView txtDuration, TextView txtSecondMetric, TextView txtWorkoutDate,
      TextView txtWorkoutName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellTab = cellTab;
    this.durationItemsLayout = durationItemsLayout;
    this.durationLayout = durationLayout;
    this.imgDuration = imgDuration;
    this.imgSecondMetric = imgSecondMetric;
    this.imgWorkoutIcon = imgWorkoutIcon;
    this.lastWorkoutRecycler = lastWorkoutRecycler;
    this.parentLayout = parentLayout;
    this.secondMetricItemsLayout = secondMetricItemsLayout;
    this.secondMetricLayout = secondMetricLayout;
    this.swipeLayout = swipeLayout;
    this.topWorkoutDetails = topWorkoutDetails;
    this.txtDetails = txtDetails;
    this.txtDuration = txtDuration;
    this.txtSecondMetric = txtSecondMetric;
    this.txtWorkoutDate = txtWorkoutDate;
    this.txtWorkoutName = txtWorkoutName;
  }

  @NonNull
  public static CellLastWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellLastWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cell_last_workout and returns the binding the framework
    // creates for it; root and attachToRoot mean the same as in LayoutInflater.inflate.
    return ViewDataBinding.<CellLastWorkoutBinding>inflateInternal(inflater, R.layout.cell_last_workout, root, attachToRoot, component);
  }

  @NonNull
  public static CellLastWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellLastWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no root and false, so the view is left detached and gets no parent layout parameters.
    return ViewDataBinding.<CellLastWorkoutBinding>inflateInternal(inflater, R.layout.cell_last_workout, null, false, component);
  }

  public static CellLastWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellLastWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework bind creates the binding for a view that is already inflated; the cast assumes
    // that view came from cell_last_workout.
    return (CellLastWorkoutBinding)bind(component, view, R.layout.cell_last_workout);
  }
}
