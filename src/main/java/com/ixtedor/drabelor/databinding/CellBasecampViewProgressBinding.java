/*
 * Gives typed, non-null access to the views of the cell_basecamp_view_progress layout, whose root
 * is a LinearLayout holding a card, a header, two halo images, heart-rate labels and two matching
 * groups for points and workouts. Each group has a container layout, a Halo, a HaloBackground and
 * current and max text views, so code that updates one group has a parallel set of fields for the
 * other. The inflate overloads inflate the layout and pass the root to bind. bind resolves sixteen
 * children by id and throws a NullPointerException naming the first one it cannot find; otherwise
 * it hands them all to the private constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.Halo;
import com.ixtedor.drabelor.customViews.HaloBackground;

public final class CellBasecampViewProgressBinding implements ViewBinding {
  /**
   * There is no parentLayout field in this binding, so the root is reachable only through getRoot,
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout haloPoints;

  @NonNull
  public final ConstraintLayout haloWorkouts;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgBasecampHalo1;

  @NonNull
  public final ImageView imgBasecampHalo2;

  @NonNull
  public final TextView lblAvgHeartRate;

  @NonNull
  public final TextView lblMaxHR;

  /**
   * Halo and HaloBackground are app view classes; bind only requires that the views under these
   * ids are instances of them, which the cast on assignment checks.
   */
  @NonNull
  public final Halo pointsHaloActive;

  @NonNull
  public final HaloBackground pointsHaloBackground;

  @NonNull
  public final TextView txtCurrentPoints;

  @NonNull
  public final TextView txtCurrentWorkouts;

  @NonNull
  public final TextView txtMaxPoints;

  @NonNull
  public final TextView txtMaxWorkouts;

  @NonNull
  public final Halo workoutsHaloActive;

  @NonNull
  public final HaloBackground workoutsHaloBackground;

  /**
   * Private, so every instance comes from bind with all sixteen references already resolved.
   */
  private CellBasecampViewProgressBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout haloPoints,
      @NonNull ConstraintLayout haloWorkouts, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgBasecampHalo1, @NonNull ImageView imgBasecampHalo2,
      @NonNull TextView lblAvgHeartRate, @NonNull TextView lblMaxHR,
      @NonNull Halo pointsHaloActive, @NonNull HaloBackground pointsHaloBackground,
      @NonNull TextView txtCurrentPoints, @NonNull TextView txtCurrentWorkouts,
      @NonNull TextView txtMaxPoints, @NonNull TextView txtMaxWorkouts,
      @NonNull Halo workoutsHaloActive, @NonNull HaloBackground workoutsHaloBackground) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.haloPoints = haloPoints;
    this.haloWorkouts = haloWorkouts;
    this.headerLayout = headerLayout;
    this.imgBasecampHalo1 = imgBasecampHalo1;
    this.imgBasecampHalo2 = imgBasecampHalo2;
    this.lblAvgHeartRate = lblAvgHeartRate;
    this.lblMaxHR = lblMaxHR;
    this.pointsHaloActive = pointsHaloActive;
    this.pointsHaloBackground = pointsHaloBackground;
    this.txtCurrentPoints = txtCurrentPoints;
    this.txtCurrentWorkouts = txtCurrentWorkouts;
    this.txtMaxPoints = txtMaxPoints;
    this.txtMaxWorkouts = txtMaxWorkouts;
    this.workoutsHaloActive = workoutsHaloActive;
    this.workoutsHaloBackground = workoutsHaloBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBasecampViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBasecampViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not the parent; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.cell_basecamp_view_progress, parent, false);
    // With attachToParent true, a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBasecampViewProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search and left unchanged on break, so the code after the block
    // reports the first missing id in this order. Reordering the lookups changes which id is named
    // when several are absent.
    missingId: {
      id = R.id.cardView;
      // findChildViewById looks below the root and never returns the root itself. Its generic
      // result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.haloPoints;
      ConstraintLayout haloPoints = ViewBindings.findChildViewById(rootView, id);
      if (haloPoints == null) {
        break missingId;
      }

      id = R.id.haloWorkouts;
      ConstraintLayout haloWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (haloWorkouts == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgBasecampHalo1;
      ImageView imgBasecampHalo1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBasecampHalo1 == null) {
        break missingId;
      }

      id = R.id.imgBasecampHalo2;
      ImageView imgBasecampHalo2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBasecampHalo2 == null) {
        break missingId;
      }

      id = R.id.lblAvgHeartRate;
      TextView lblAvgHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (lblAvgHeartRate == null) {
        break missingId;
      }

      id = R.id.lblMaxHR;
      TextView lblMaxHR = ViewBindings.findChildViewById(rootView, id);
      if (lblMaxHR == null) {
        break missingId;
      }

      id = R.id.pointsHaloActive;
      Halo pointsHaloActive = ViewBindings.findChildViewById(rootView, id);
      if (pointsHaloActive == null) {
        break missingId;
      }

      id = R.id.pointsHaloBackground;
      HaloBackground pointsHaloBackground = ViewBindings.findChildViewById(rootView, id);
      if (pointsHaloBackground == null) {
        break missingId;
      }

      id = R.id.txtCurrentPoints;
      TextView txtCurrentPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPoints == null) {
        break missingId;
      }

      id = R.id.txtCurrentWorkouts;
      TextView txtCurrentWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentWorkouts == null) {
        break missingId;
      }

      id = R.id.txtMaxPoints;
      TextView txtMaxPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxPoints == null) {
        break missingId;
      }

      id = R.id.txtMaxWorkouts;
      TextView txtMaxWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxWorkouts == null) {
        break missingId;
      }

      id = R.id.workoutsHaloActive;
      Halo workoutsHaloActive = ViewBindings.findChildViewById(rootView, id);
      if (workoutsHaloActive == null) {
        break missingId;
      }

      id = R.id.workoutsHaloBackground;
      HaloBackground workoutsHaloBackground = ViewBindings.findChildViewById(rootView, id);
      if (workoutsHaloBackground == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all sixteen lookups. A root of another
      // type therefore passes every search and only then throws ClassCastException, since no
      // earlier cast of the root is made.
      return new CellBasecampViewProgressBinding((LinearLayout) rootView, cardView, haloPoints,
          haloWorkouts, headerLayout, imgBasecampHalo1, imgBasecampHalo2, lblAvgHeartRate,
          lblMaxHR, pointsHaloActive, pointsHaloBackground, txtCurrentPoints, txtCurrentWorkouts,
          txtMaxPoints, txtMaxWorkouts, workoutsHaloActive, workoutsHaloBackground);
    }
    // For example, if cardView is absent, the message ends with
    // "com.ixtedor.drabelor:id/cardView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
