/*
 * Wraps one inflated cell_share_overlay_gps_info layout, holding a ConstraintLayout root and eight
 * children: two plain View dividers, three ImageViews and three TextViews. Both inflate overloads
 * lead to bind, which resolves all eight ids in declaration order and passes them to the private
 * constructor only when every lookup succeeds. Any missing id stops binding with a
 * NullPointerException that names it, so the layout and these fields must keep the same ids.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellShareOverlayGpsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any widget under this id; divider6 follows the same rule.
   */
  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final ImageView imgDistance;

  @NonNull
  public final ImageView imgDuration;

  @NonNull
  public final ImageView imgPace;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtPace;

  private CellShareOverlayGpsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View divider5,
      @NonNull View divider6, @NonNull ImageView imgDistance, @NonNull ImageView imgDuration,
      @NonNull ImageView imgPace, @NonNull TextView txtDistance, @NonNull TextView txtDuration,
      @NonNull TextView txtPace) {
    this.rootView = rootView;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.imgDistance = imgDistance;
    this.imgDuration = imgDuration;
    this.imgPace = imgPace;
    this.txtDistance = txtDistance;
    this.txtDuration = txtDuration;
    this.txtPace = txtPace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShareOverlayGpsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built without parent layout parameters; the caller is responsible
    // for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareOverlayGpsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; addView runs separately and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_share_overlay_gps_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShareOverlayGpsInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order, dividers first, so the first absent id ends the search and
      // the later ones are never tried.
      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.imgDistance;
      ImageView imgDistance = ViewBindings.findChildViewById(rootView, id);
      if (imgDistance == null) {
        break missingId;
      }

      id = R.id.imgDuration;
      ImageView imgDuration = ViewBindings.findChildViewById(rootView, id);
      if (imgDuration == null) {
        break missingId;
      }

      id = R.id.imgPace;
      ImageView imgPace = ViewBindings.findChildViewById(rootView, id);
      if (imgPace == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtPace;
      TextView txtPace = ViewBindings.findChildViewById(rootView, id);
      if (txtPace == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new CellShareOverlayGpsInfoBinding((ConstraintLayout) rootView, divider5, divider6,
          imgDistance, imgDuration, imgPace, txtDistance, txtDuration, txtPace);
    }
    // id is the last id assigned before the break: with divider5 through imgPace present and
    // txtDistance absent, six lookups run and the message names txtDistance as
    // package:id/txtDistance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
