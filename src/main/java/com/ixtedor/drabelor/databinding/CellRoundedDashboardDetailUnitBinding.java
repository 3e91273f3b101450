/*
 * Binds the dashboard detail-with-unit cell's view tree to typed fields for its nested layouts,
 * image and four text labels. inflate inflates the layout resource and passes the root to bind,
 * which resolves eight ids in a fixed order and builds the binding only when every one is found.
 * The first missing id stops the search and is reported by name in a NullPointerException. Fields
 * are final and set once by the constructor.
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class CellRoundedDashboardDetailUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final ConstraintLayout lockLayout;

  /**
   * Found by id among the views inside the root, so it is a separate view from getRoot(), not the
   * root itself.
   */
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
   * Only stores views that bind has already checked; parameter order must match the call at the
   * end of bind.
   */
  private CellRoundedDashboardDetailUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailLayout, @NonNull ImageView imgDetail,
      @NonNull ConstraintLayout lockLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView txtDetail, @NonNull TextView txtMetric,
      @NonNull TextView txtUnlockMessage, @NonNull TextView txtValue) {
    this.rootView = rootView;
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
  public static CellRoundedDashboardDetailUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view has no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRoundedDashboardDetailUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the cell root; attaching happens below, and a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.cell_rounded_dashboard_detail_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRoundedDashboardDetailUnitBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the shared error code, with id still holding the missing
    // view's id.
    missingId: {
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

      // Looked up like every other child; if the layout's root carries this id instead of a
      // descendant, this lookup returns null and bind fails.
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

      // Reached only after all eight lookups succeed; the unchecked cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new CellRoundedDashboardDetailUnitBinding((ConstraintLayout) rootView, detailLayout,
          imgDetail, lockLayout, parentLayout, txtDetail, txtMetric, txtUnlockMessage, txtValue);
    }
    // Names the missing view by resource name, for example R.id.txtMetric's name if the sixth
    // lookup failed after the first five succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
