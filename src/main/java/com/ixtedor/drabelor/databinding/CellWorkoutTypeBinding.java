/*
 * Binds the inflated cell_workout_type layout, whose root is a LinearLayout, to typed fields for a
 * header container, an image container, a workout name, a GPS text and an icon. Inflation passes
 * through bind, which requires all five children and builds the binding only when each is found.
 * getRoot returns the LinearLayout rather than a ConstraintLayout.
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

public final class CellWorkoutTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Filled from the lay_rel_img resource id in bind.
   */
  @NonNull
  public final RelativeLayout layRelImg;

  @NonNull
  public final TextView txtGps;

  @NonNull
  public final TextView txtWorkoutName;

  @NonNull
  public final ImageView workoutIcon;

  private CellWorkoutTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull RelativeLayout layRelImg,
      @NonNull TextView txtGps, @NonNull TextView txtWorkoutName, @NonNull ImageView workoutIcon) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.layRelImg = layRelImg;
    this.txtGps = txtGps;
    this.txtWorkoutName = txtWorkoutName;
    this.workoutIcon = workoutIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWorkoutTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWorkoutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent calls addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_workout_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWorkoutTypeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each id is assigned before its search, so the error names the first absent view. If txtGps
    // and workoutIcon are both missing, the break at txtGps means only txtGps is reported.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The id constant keeps the underscored layout name, while the field uses camel case.
      id = R.id.lay_rel_img;
      RelativeLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
      if (layRelImg == null) {
        break missingId;
      }

      id = R.id.txtGps;
      TextView txtGps = ViewBindings.findChildViewById(rootView, id);
      if (txtGps == null) {
        break missingId;
      }

      id = R.id.txtWorkoutName;
      TextView txtWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutName == null) {
        break missingId;
      }

      id = R.id.workoutIcon;
      ImageView workoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (workoutIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after every lookup
      // succeeds.
      return new CellWorkoutTypeBinding((LinearLayout) rootView, headerLayout, layRelImg, txtGps,
          txtWorkoutName, workoutIcon);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
