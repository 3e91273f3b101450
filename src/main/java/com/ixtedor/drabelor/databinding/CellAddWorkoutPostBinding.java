/*
 * Binds the cell_add_workout_post layout, holding its LinearLayout root and seven child views as
 * final fields. inflate builds the view tree and passes it to bind, which looks up each required
 * child by id in a fixed order and creates the binding only when all of them are found. The first
 * child that cannot be found ends the lookup with a NullPointerException naming its resource id.
 * No data binding or observers are involved, so the fields keep the same views for the binding's
 * whole lifetime.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellAddWorkoutPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView completedWorkoutIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout layRelImg;

  @NonNull
  public final TextView txtWorkoutDetails;

  @NonNull
  public final TextView txtWorkoutName;

  @NonNull
  public final ConstraintLayout workoutInfoLayout;

  private CellAddWorkoutPostBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView completedWorkoutIcon, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgClose, @NonNull RelativeLayout layRelImg,
      @NonNull TextView txtWorkoutDetails, @NonNull TextView txtWorkoutName,
      @NonNull ConstraintLayout workoutInfoLayout) {
    this.rootView = rootView;
    this.completedWorkoutIcon = completedWorkoutIcon;
    this.headerLayout = headerLayout;
    this.imgClose = imgClose;
    this.layRelImg = layRelImg;
    this.txtWorkoutDetails = txtWorkoutDetails;
    this.txtWorkoutName = txtWorkoutName;
    this.workoutInfoLayout = workoutInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the view that inflate produced.
    return rootView;
  }

  @NonNull
  public static CellAddWorkoutPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout parameters until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAddWorkoutPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the parent supply layout parameters while the view
    // stays detached; passing true would make inflate return the parent instead of this layout's
    // root.
    View root = inflater.inflate(R.layout.cell_add_workout_post, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException, so callers
    // must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAddWorkoutPostBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being looked up, so after a break it still names the
    // child that was not found.
    int id;
    // Returning inside this labelled block is the only way to succeed; any break skips the
    // constructor and falls through to the throw.
    missingId: {
      id = R.id.completedWorkoutIcon;
      // findChildViewById searches below rootView, not rootView itself, so each id must belong to
      // a descendant of the root.
      ImageView completedWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedWorkoutIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The resource is named lay_rel_img while the field is layRelImg, so a missing view is
      // reported under the underscore name.
      id = R.id.lay_rel_img;
      RelativeLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
      if (layRelImg == null) {
        break missingId;
      }

      id = R.id.txtWorkoutDetails;
      TextView txtWorkoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutDetails == null) {
        break missingId;
      }

      id = R.id.txtWorkoutName;
      TextView txtWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutName == null) {
        break missingId;
      }

      id = R.id.workoutInfoLayout;
      ConstraintLayout workoutInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutInfoLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example a
      // view inflated from another layout that happens to contain these ids.
      return new CellAddWorkoutPostBinding((LinearLayout) rootView, completedWorkoutIcon,
          headerLayout, imgClose, layRelImg, txtWorkoutDetails, txtWorkoutName, workoutInfoLayout);
    }
    // getResourceName returns "package:type/entry", e.g. "com.ixtedor.drabelor:id/imgClose".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a binding with
    // some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
