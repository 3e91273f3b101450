/*
 * Declares the data-binding contract for the loading variant of the last workout cell, with the
 * same containers and text fields as the regular cell plus a shimmer container. Its static methods
 * inflate or bind the cell_last_workout_loading layout through ViewDataBinding. The overloads
 * without a component delegate to the deprecated ones and pass DataBindingUtil's default
 * component. Instances come only from a subclass, which supplies every view to the protected
 * constructor.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CellLastWorkoutLoadingBinding extends ViewDataBinding {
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

  /**
   * Here the field named lastWorkoutRecycler is a CircleImageView, not the RecyclerView it is in
   * CellLastWorkoutBinding. Code that handles both bindings therefore cannot treat the two fields
   * of that name as one type.
   */
  @NonNull
  public final CircleImageView lastWorkoutRecycler;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout secondMetricItemsLayout;

  @NonNull
  public final ConstraintLayout secondMetricLayout;

  /**
   * Present only in this variant; ShimmerFrameLayout draws an animated shimmer over its child
   * views.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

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
   * Protected, so only a subclass builds it. The subclass must pass the views in exactly this
   * order, including shimmerViewContainer between secondMetricLayout and swipeLayout, and must
   * pass its count of observed fields.
   */
  protected CellLastWorkoutLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cellTab, ConstraintLayout durationItemsLayout,
      ConstraintLayout durationLayout, ImageView imgDuration, ImageView imgSecondMetric,
      ImageView imgWorkoutIcon, CircleImageView lastWorkoutRecycler, ConstraintLayout parentLayout,
      ConstraintLayout secondMetricItemsLayout, ConstraintLayout secondMetricLayout,
      ShimmerFrameLayout shimmerViewContainer, ConstraintLayout swipeLayout,
      ConstraintLayout topWorkoutDetails, TextView txtDetails, TextView txtDuration,
      TextView txtSecondMetric, TextView txtWorkoutDate, TextView txtWorkoutName) {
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
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeLayout = swipeLayout;
    this.topWorkoutDetails = topWorkoutDetails;
    this.txtDetails = txtDetails;
    this.txtDuration = txtDuration;
    this.txtSecondMetric = txtSecondMetric;
    this.txtWorkoutDate = txtWorkoutDate;
    this.txtWorkoutName = txtWorkoutName;
  }

  @NonNull
  public static CellLastWorkoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellLastWorkoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates cell_last_workout_loading instead of the regular cell layout; root and attachToRoot
    // mean the same as in LayoutInflater.inflate.
    return ViewDataBinding.<CellLastWorkoutLoadingBinding>inflateInternal(inflater, R.layout.cell_last_workout_loading, root, attachToRoot, component);
  }

  @NonNull
  public static CellLastWorkoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellLastWorkoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root and no attaching, so the caller places the returned root view itself.
    return ViewDataBinding.<CellLastWorkoutLoadingBinding>inflateInternal(inflater, R.layout.cell_last_workout_loading, null, false, component);
  }

  public static CellLastWorkoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellLastWorkoutLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from cell_last_workout_loading.
    return (CellLastWorkoutLoadingBinding)bind(component, view, R.layout.cell_last_workout_loading);
  }
}
