/*
 * Wraps an inflated cell_dashboard_detail_unit layout in an object exposing its nine child views
 * as typed fields. The inflate methods create the layout and pass its root to bind, or a caller
 * can hand an existing root straight to bind. bind looks up every child id before calling the
 * private constructor, so a binding exists only when all nine were found. The first absent id is
 * reported by resource name in a NullPointerException, and the root itself must be a
 * ConstraintLayout.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellDashboardDetailUnitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same object that was passed into bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtMetric;

  @NonNull
  public final TextView txtUnlockMessage;

  @NonNull
  public final TextView txtValue;

  /**
   * Only bind calls this, after every lookup succeeded; arguments are positional and several share
   * a type, so swapping two TextView arguments still compiles.
   */
  private CellDashboardDetailUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout detailLayout,
      @NonNull ImageView imgDetail, @NonNull ConstraintLayout lockLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView txtDetail,
      @NonNull TextView txtMetric, @NonNull TextView txtUnlockMessage,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailLayout = detailLayout;
    this.imgDetail = imgDetail;
    this.lockLayout = lockLayout;
    this.parentLayout = parentLayout;
    this.txtDetail = txtDetail;
    this.txtMetric = txtMetric;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDashboardDetailUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDashboardDetailUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the inflated view rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.cell_dashboard_detail_unit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDashboardDetailUnitBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it names exactly the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.imgDetail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      ConstraintLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtMetric;
      TextView txtMetric = ViewBindings.findChildViewById(rootView, id);
      if (txtMetric == null) {
        break missingId;
      }

      id = R.id.txtUnlockMessage;
      TextView txtUnlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockMessage == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other class throws ClassCastException
      // even when every child exists.
      return new CellDashboardDetailUnitBinding((ConstraintLayout) rootView, cardView, detailLayout,
          imgDetail, lockLayout, parentLayout, txtDetail, txtMetric, txtUnlockMessage, txtValue);
    }
    // Checks stop at the first null, so with both imgDetail and txtValue absent the message names
    // only imgDetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
