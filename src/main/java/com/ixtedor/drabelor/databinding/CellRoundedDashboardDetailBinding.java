/*
 * Binds the dashboard detail cell's view tree to typed fields for its four nested layouts or image
 * and three text labels. inflate inflates the layout resource and hands the root to bind, which
 * resolves the seven ids in a fixed order and builds the binding only when all are found. A
 * missing view ends the search at once with a NullPointerException naming its id. All fields are
 * final and set once.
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
 * Instances come only from bind, since the constructor is private.
 */
public final class CellRoundedDashboardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtUnlockMessage;

  @NonNull
  public final TextView txtValue;

  /**
   * Stores views already checked by bind; parameter order must match the call at the end of bind.
   */
  private CellRoundedDashboardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgDetail, @NonNull ConstraintLayout lockLayout,
      @NonNull TextView txtDetail, @NonNull TextView txtUnlockMessage, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.headerLayout = headerLayout;
    this.imgDetail = imgDetail;
    this.lockLayout = lockLayout;
    this.txtDetail = txtDetail;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellRoundedDashboardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellRoundedDashboardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell root; the parent, if given, only
    // supplies layout params until addView below, which throws if parent is null and
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_rounded_dashboard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellRoundedDashboardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the error code below, leaving id set to the view
    // that was missing.
    missingId: {
      id = R.id.detailLayout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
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

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all seven lookups passed.
      return new CellRoundedDashboardDetailBinding((ConstraintLayout) rootView, detailLayout,
          headerLayout, imgDetail, lockLayout, txtDetail, txtUnlockMessage, txtValue);
    }
    // Reports the resource name of the last id tried, for example the name of R.id.lockLayout if
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
