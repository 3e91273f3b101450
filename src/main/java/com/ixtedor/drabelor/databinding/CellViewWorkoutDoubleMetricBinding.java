/*
 * Binds the cell_view_workout_double_metric layout to eleven typed fields: a haloPoints layout, an
 * imgDetail image, and two parallel groups of views for mets and for points. inflate creates the
 * tree from the layout and passes its root to bind. bind looks up each id in turn and returns a
 * populated, immutable binding, or throws naming the first absent view.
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

public final class CellViewWorkoutDoubleMetricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout haloPoints;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final ImageView imgMets;

  @NonNull
  public final TextView lblIxtedorPoints;

  @NonNull
  public final TextView lblMets;

  /**
   * Each group has its own CardView, ConstraintLayout, label and value TextView, every one looked
   * up by its own id; imgMets has no points counterpart.
   */
  @NonNull
  public final CardView metsCardView;

  @NonNull
  public final ConstraintLayout metsLayout;

  @NonNull
  public final CardView pointsCardView;

  @NonNull
  public final ConstraintLayout pointsLayout;

  @NonNull
  public final TextView txtIxtedorPoints;

  @NonNull
  public final TextView txtMets;

  /**
   * The constructor is private, so every instance comes through bind with all eleven views already
   * checked for null.
   */
  private CellViewWorkoutDoubleMetricBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout haloPoints, @NonNull ImageView imgDetail,
      @NonNull ImageView imgMets, @NonNull TextView lblIxtedorPoints, @NonNull TextView lblMets,
      @NonNull CardView metsCardView, @NonNull ConstraintLayout metsLayout,
      @NonNull CardView pointsCardView, @NonNull ConstraintLayout pointsLayout,
      @NonNull TextView txtIxtedorPoints, @NonNull TextView txtMets) {
    this.rootView = rootView;
    this.haloPoints = haloPoints;
    this.imgDetail = imgDetail;
    this.imgMets = imgMets;
    this.lblIxtedorPoints = lblIxtedorPoints;
    this.lblMets = lblMets;
    this.metsCardView = metsCardView;
    this.metsLayout = metsLayout;
    this.pointsCardView = pointsCardView;
    this.pointsLayout = pointsLayout;
    this.txtIxtedorPoints = txtIxtedorPoints;
    this.txtMets = txtMets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewWorkoutDoubleMetricBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to place
    // getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewWorkoutDoubleMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached in the next step. Calling this
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_view_workout_double_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewWorkoutDoubleMetricBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. id then holds the failed view's id, because each step
    // assigns id before its lookup. For example, a layout lacking metsLayout passes six lookups
    // and reports metsLayout.
    missingId: {
      id = R.id.haloPoints;
      // The declared variable type drives the cast inside findChildViewById, so a view of another
      // class under this id throws ClassCastException before the null check.
      ConstraintLayout haloPoints = ViewBindings.findChildViewById(rootView, id);
      if (haloPoints == null) {
        break missingId;
      }

      id = R.id.imgDetail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.imgMets;
      ImageView imgMets = ViewBindings.findChildViewById(rootView, id);
      if (imgMets == null) {
        break missingId;
      }

      id = R.id.lblIxtedorPoints;
      TextView lblIxtedorPoints = ViewBindings.findChildViewById(rootView, id);
      if (lblIxtedorPoints == null) {
        break missingId;
      }

      id = R.id.lblMets;
      TextView lblMets = ViewBindings.findChildViewById(rootView, id);
      if (lblMets == null) {
        break missingId;
      }

      id = R.id.metsCardView;
      CardView metsCardView = ViewBindings.findChildViewById(rootView, id);
      if (metsCardView == null) {
        break missingId;
      }

      id = R.id.metsLayout;
      ConstraintLayout metsLayout = ViewBindings.findChildViewById(rootView, id);
      if (metsLayout == null) {
        break missingId;
      }

      id = R.id.pointsCardView;
      CardView pointsCardView = ViewBindings.findChildViewById(rootView, id);
      if (pointsCardView == null) {
        break missingId;
      }

      id = R.id.pointsLayout;
      ConstraintLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.txtIxtedorPoints;
      TextView txtIxtedorPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtIxtedorPoints == null) {
        break missingId;
      }

      id = R.id.txtMets;
      TextView txtMets = ViewBindings.findChildViewById(rootView, id);
      if (txtMets == null) {
        break missingId;
      }

      // Reached only after all eleven views were found. The root passed to bind must itself be a
      // LinearLayout, or this cast throws.
      return new CellViewWorkoutDoubleMetricBinding((LinearLayout) rootView, haloPoints, imgDetail,
          imgMets, lblIxtedorPoints, lblMets, metsCardView, metsLayout, pointsCardView, pointsLayout,
          txtIxtedorPoints, txtMets);
    }
    // getResourceName gives the resource's full name, so the NullPointerException names the view
    // by its id name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
