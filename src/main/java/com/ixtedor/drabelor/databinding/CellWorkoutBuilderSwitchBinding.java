/*
 * Holds typed references to the views of the inflated cell_workout_builder_switch layout: a
 * divider, a help button, a title and a switch. Both inflate overloads build the tree and pass it
 * to bind. bind looks up each required child in turn and calls the private constructor only when
 * all are found. The root serves as both rootView and parentLayout.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellWorkoutBuilderSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final SwitchCompat workoutBuilderSwitch;

  private CellWorkoutBuilderSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageButton btnHelp,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView txtTitle,
      @NonNull SwitchCompat workoutBuilderSwitch) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnHelp = btnHelp;
    this.parentLayout = parentLayout;
    this.txtTitle = txtTitle;
    this.workoutBuilderSwitch = workoutBuilderSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWorkoutBuilderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWorkoutBuilderSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it, while false keeps the
    // inflater from attaching; attaching happens once, below, and only on request.
    View root = inflater.inflate(R.layout.cell_workout_builder_switch, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWorkoutBuilderSwitchBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is set before every lookup, so a break leaves it naming the first absent view: if btnHelp
    // is missing, bottomDivider was found, id holds R.id.btnHelp and the exception names it.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      // parentLayout is the root cast, not a child lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.workoutBuilderSwitch;
      SwitchCompat workoutBuilderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (workoutBuilderSwitch == null) {
        break missingId;
      }

      return new CellWorkoutBuilderSwitchBinding((ConstraintLayout) rootView, bottomDivider,
          btnHelp, parentLayout, txtTitle, workoutBuilderSwitch);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
