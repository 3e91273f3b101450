/*
 * Wraps the cell_social_workout_details_post layout in typed view references. The inflate
 * overloads create the view hierarchy and pass its root to bind, and bind can also be called on an
 * existing root. bind resolves six child views one after another and throws a NullPointerException
 * naming the first missing one, so a constructed instance never holds a null field.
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

public final class CellSocialWorkoutDetailsPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView completedWorkoutIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RelativeLayout layRelImg;

  @NonNull
  public final TextView txtWorkoutDetails;

  @NonNull
  public final TextView txtWorkoutName;

  @NonNull
  public final ConstraintLayout workoutInfoLayout;

  /**
   * Only bind calls this, once all six lookups have returned views.
   */
  private CellSocialWorkoutDetailsPostBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView completedWorkoutIcon, @NonNull ConstraintLayout headerLayout,
      @NonNull RelativeLayout layRelImg, @NonNull TextView txtWorkoutDetails,
      @NonNull TextView txtWorkoutName, @NonNull ConstraintLayout workoutInfoLayout) {
    this.rootView = rootView;
    this.completedWorkoutIcon = completedWorkoutIcon;
    this.headerLayout = headerLayout;
    this.layRelImg = layRelImg;
    this.txtWorkoutDetails = txtWorkoutDetails;
    this.txtWorkoutName = txtWorkoutName;
    this.workoutInfoLayout = workoutInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialWorkoutDetailsPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then calls parent.addView only when attachToParent is true, so parent must
   * be non-null in that case; with parent null and the flag false, the root is simply returned
   * unattached.
   */
  @NonNull
  public static CellSocialWorkoutDetailsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_social_workout_details_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialWorkoutDetailsPostBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so breaking out of the labelled block
    // leaves the ID of the view that was not found, for example R.id.lay_rel_img if the icon and
    // header were found but the image container was not.
    int id;
    missingId: {
      id = R.id.completedWorkoutIcon;
      ImageView completedWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedWorkoutIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The lookup uses the layout's lay_rel_img ID; only the Java field is named layRelImg.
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

      // The root is cast to LinearLayout here, after the children are found, so a root of another
      // type fails with ClassCastException only once every child lookup has succeeded.
      return new CellSocialWorkoutDetailsPostBinding((LinearLayout) rootView, completedWorkoutIcon,
          headerLayout, layRelImg, txtWorkoutDetails, txtWorkoutName, workoutInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
