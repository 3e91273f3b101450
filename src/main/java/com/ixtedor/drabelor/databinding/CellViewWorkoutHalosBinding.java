/*
 * Binds the cell_view_workout_halos layout to sixteen typed fields. They include two Halo and two
 * HaloBackground custom views, heart images, and average and maximum heart-rate text views.
 * inflate builds the tree from the layout and passes the root to bind. bind resolves each id in a
 * fixed order, then either constructs the immutable binding or throws for the first missing view.
 * bind works on any tree from this layout, so a caller holding an already inflated view can call
 * bind directly instead of inflate.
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

public final class CellViewWorkoutHalosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avgImgHeart;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout haloPoints;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The two HaloBackground and two Halo fields each come from their own id. The layout must use
   * these classes or subclasses at those ids, or bind fails with ClassCastException.
   */
  @NonNull
  public final HaloBackground intensityHaloBackground;

  @NonNull
  public final TextView lblAvgHeartRate;

  @NonNull
  public final TextView lblMaxHR;

  /**
   * maxHrHalo and haloPoints are plain ConstraintLayouts, bound separately from the Halo views.
   */
  @NonNull
  public final ConstraintLayout maxHrHalo;

  @NonNull
  public final ImageView maxImgHeart;

  @NonNull
  public final Halo maxIntensityHaloActive;

  @NonNull
  public final HaloBackground maxIntensityHaloBackground;

  @NonNull
  public final Halo pointsHaloActive;

  @NonNull
  public final TextView txtAvgHeartRate;

  @NonNull
  public final TextView txtAvgHrIntensity;

  @NonNull
  public final TextView txtMaxHeartRate;

  @NonNull
  public final TextView txtMaxHrIntensity;

  /**
   * The constructor is private; bind is the only path to an instance, and it passes only non-null
   * views.
   */
  private CellViewWorkoutHalosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avgImgHeart, @NonNull CardView cardView,
      @NonNull ConstraintLayout haloPoints, @NonNull ConstraintLayout headerLayout,
      @NonNull HaloBackground intensityHaloBackground, @NonNull TextView lblAvgHeartRate,
      @NonNull TextView lblMaxHR, @NonNull ConstraintLayout maxHrHalo,
      @NonNull ImageView maxImgHeart, @NonNull Halo maxIntensityHaloActive,
      @NonNull HaloBackground maxIntensityHaloBackground, @NonNull Halo pointsHaloActive,
      @NonNull TextView txtAvgHeartRate, @NonNull TextView txtAvgHrIntensity,
      @NonNull TextView txtMaxHeartRate, @NonNull TextView txtMaxHrIntensity) {
    this.rootView = rootView;
    this.avgImgHeart = avgImgHeart;
    this.cardView = cardView;
    this.haloPoints = haloPoints;
    this.headerLayout = headerLayout;
    this.intensityHaloBackground = intensityHaloBackground;
    this.lblAvgHeartRate = lblAvgHeartRate;
    this.lblMaxHR = lblMaxHR;
    this.maxHrHalo = maxHrHalo;
    this.maxImgHeart = maxImgHeart;
    this.maxIntensityHaloActive = maxIntensityHaloActive;
    this.maxIntensityHaloBackground = maxIntensityHaloBackground;
    this.pointsHaloActive = pointsHaloActive;
    this.txtAvgHeartRate = txtAvgHeartRate;
    this.txtAvgHrIntensity = txtAvgHrIntensity;
    this.txtMaxHeartRate = txtMaxHeartRate;
    this.txtMaxHrIntensity = txtMaxHrIntensity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewWorkoutHalosBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewWorkoutHalosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. The following step attaches the
    // root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_view_workout_halos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewWorkoutHalosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every step sets id and then looks the view up. The first null breaks out of the block with
    // id naming that view, so later views are never searched. For example, if the layout has no
    // maxImgHeart, eight lookups succeed and the ninth reports it.
    missingId: {
      id = R.id.avgImgHeart;
      ImageView avgImgHeart = ViewBindings.findChildViewById(rootView, id);
      if (avgImgHeart == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.haloPoints;
      ConstraintLayout haloPoints = ViewBindings.findChildViewById(rootView, id);
      if (haloPoints == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.intensityHaloBackground;
      HaloBackground intensityHaloBackground = ViewBindings.findChildViewById(rootView, id);
      if (intensityHaloBackground == null) {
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

      id = R.id.maxHrHalo;
      ConstraintLayout maxHrHalo = ViewBindings.findChildViewById(rootView, id);
      if (maxHrHalo == null) {
        break missingId;
      }

      id = R.id.maxImgHeart;
      ImageView maxImgHeart = ViewBindings.findChildViewById(rootView, id);
      if (maxImgHeart == null) {
        break missingId;
      }

      id = R.id.maxIntensityHaloActive;
      // The Halo variable type makes findChildViewById cast to Halo. A different class at this id
      // throws ClassCastException, not the missing-view exception.
      Halo maxIntensityHaloActive = ViewBindings.findChildViewById(rootView, id);
      if (maxIntensityHaloActive == null) {
        break missingId;
      }

      id = R.id.maxIntensityHaloBackground;
      HaloBackground maxIntensityHaloBackground = ViewBindings.findChildViewById(rootView, id);
      if (maxIntensityHaloBackground == null) {
        break missingId;
      }

      id = R.id.pointsHaloActive;
      Halo pointsHaloActive = ViewBindings.findChildViewById(rootView, id);
      if (pointsHaloActive == null) {
        break missingId;
      }

      id = R.id.txtAvgHeartRate;
      TextView txtAvgHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (txtAvgHeartRate == null) {
        break missingId;
      }

      id = R.id.txtAvgHrIntensity;
      TextView txtAvgHrIntensity = ViewBindings.findChildViewById(rootView, id);
      if (txtAvgHrIntensity == null) {
        break missingId;
      }

      id = R.id.txtMaxHeartRate;
      TextView txtMaxHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxHeartRate == null) {
        break missingId;
      }

      id = R.id.txtMaxHrIntensity;
      TextView txtMaxHrIntensity = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxHrIntensity == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root must be a LinearLayout
      // for the cast to succeed.
      return new CellViewWorkoutHalosBinding((LinearLayout) rootView, avgImgHeart, cardView,
          haloPoints, headerLayout, intensityHaloBackground, lblAvgHeartRate, lblMaxHR, maxHrHalo,
          maxImgHeart, maxIntensityHaloActive, maxIntensityHaloBackground, pointsHaloActive,
          txtAvgHeartRate, txtAvgHrIntensity, txtMaxHeartRate, txtMaxHrIntensity);
    }
    // Converts the stored id into its resource name, so the exception message reads as a view name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
