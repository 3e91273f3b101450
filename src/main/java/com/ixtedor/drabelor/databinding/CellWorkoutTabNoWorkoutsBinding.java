/*
 * Binds the inflated cell_workout_tab_no_workouts layout to typed fields for its two text views.
 * Inflation funnels into bind, which requires both texts and reuses the root as parentLayout
 * before calling the private constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellWorkoutTabNoWorkoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtNoWorkouts;

  @NonNull
  public final TextView txtNoWorkoutsTitle;

  private CellWorkoutTabNoWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView txtNoWorkouts,
      @NonNull TextView txtNoWorkoutsTitle) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.txtNoWorkouts = txtNoWorkouts;
    this.txtNoWorkoutsTitle = txtNoWorkoutsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWorkoutTabNoWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWorkoutTabNoWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_workout_tab_no_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWorkoutTabNoWorkoutsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The cast cannot break out of the block, and each break follows an assignment to id, so id is
    // always set when the message is built.
    missingId: {
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // If txtNoWorkouts is missing, the break leaves id as R.id.txtNoWorkouts and the exception
      // names it; txtNoWorkoutsTitle is then never searched.
      id = R.id.txtNoWorkouts;
      TextView txtNoWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (txtNoWorkouts == null) {
        break missingId;
      }

      id = R.id.txtNoWorkoutsTitle;
      TextView txtNoWorkoutsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoWorkoutsTitle == null) {
        break missingId;
      }

      return new CellWorkoutTabNoWorkoutsBinding((ConstraintLayout) rootView, parentLayout,
          txtNoWorkouts, txtNoWorkoutsTitle);
    }
    // getResourceName maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
