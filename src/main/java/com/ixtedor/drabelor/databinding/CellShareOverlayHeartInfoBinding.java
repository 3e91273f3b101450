/*
 * Wraps one inflated cell_share_overlay_heart_info layout, holding a ConstraintLayout root, two
 * plain View dividers and seven AppCompatTextView children. Both inflate overloads pass the
 * inflated view to bind, which looks up the nine ids in a fixed order and builds the binding
 * through the private constructor only once all are found. The first missing id stops the search
 * and is reported in a NullPointerException, so ids removed from or renamed in the layout surface
 * as soon as this binding is created.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellShareOverlayHeartInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget with this id satisfies bind; durationDivider is held the
   * same way.
   */
  @NonNull
  public final View avgDivider;

  @NonNull
  public final View durationDivider;

  @NonNull
  public final AppCompatTextView lblAvgHR;

  @NonNull
  public final AppCompatTextView lblCalories;

  @NonNull
  public final AppCompatTextView lblDuration;

  @NonNull
  public final AppCompatTextView txtAvgHR;

  @NonNull
  public final AppCompatTextView txtCalories;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtWorkoutName;

  private CellShareOverlayHeartInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avgDivider, @NonNull View durationDivider, @NonNull AppCompatTextView lblAvgHR,
      @NonNull AppCompatTextView lblCalories, @NonNull AppCompatTextView lblDuration,
      @NonNull AppCompatTextView txtAvgHR, @NonNull AppCompatTextView txtCalories,
      @NonNull AppCompatTextView txtDuration, @NonNull AppCompatTextView txtWorkoutName) {
    this.rootView = rootView;
    this.avgDivider = avgDivider;
    this.durationDivider = durationDivider;
    this.lblAvgHR = lblAvgHR;
    this.lblCalories = lblCalories;
    this.lblDuration = lblDuration;
    this.txtAvgHR = txtAvgHR;
    this.txtCalories = txtCalories;
    this.txtDuration = txtDuration;
    this.txtWorkoutName = txtWorkoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShareOverlayHeartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root that is attached to nothing and carries no layout parameters from a parent,
    // leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareOverlayHeartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout parameters; attaching happens through the
    // addView below, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.cell_share_overlay_heart_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShareOverlayHeartInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The two dividers are checked first, then the lbl views, then the txt views; that order
      // decides which id is reported when several are missing.
      id = R.id.avgDivider;
      View avgDivider = ViewBindings.findChildViewById(rootView, id);
      if (avgDivider == null) {
        break missingId;
      }

      id = R.id.durationDivider;
      View durationDivider = ViewBindings.findChildViewById(rootView, id);
      if (durationDivider == null) {
        break missingId;
      }

      id = R.id.lblAvgHR;
      AppCompatTextView lblAvgHR = ViewBindings.findChildViewById(rootView, id);
      if (lblAvgHR == null) {
        break missingId;
      }

      id = R.id.lblCalories;
      AppCompatTextView lblCalories = ViewBindings.findChildViewById(rootView, id);
      if (lblCalories == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      AppCompatTextView lblDuration = ViewBindings.findChildViewById(rootView, id);
      if (lblDuration == null) {
        break missingId;
      }

      id = R.id.txtAvgHR;
      AppCompatTextView txtAvgHR = ViewBindings.findChildViewById(rootView, id);
      if (txtAvgHR == null) {
        break missingId;
      }

      id = R.id.txtCalories;
      AppCompatTextView txtCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      AppCompatTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtWorkoutName;
      AppCompatTextView txtWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutName == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the inflated top element is of
      // another type.
      return new CellShareOverlayHeartInfoBinding((ConstraintLayout) rootView, avgDivider,
          durationDivider, lblAvgHR, lblCalories, lblDuration, txtAvgHR, txtCalories, txtDuration,
          txtWorkoutName);
    }
    // Names the first failed lookup: if every view up to txtCalories is present but txtDuration is
    // absent, eight lookups run and the message ends with package:id/txtDuration, leaving
    // txtWorkoutName unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
