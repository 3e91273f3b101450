/*
 * Holds the six named views of the dashboard detail cell under a ConstraintLayout root. Either
 * inflate overload leads into bind, which resolves cardView, detailLayout, headerLayout,
 * imgDetail, txtDetail and txtValue in that order and passes them to the private constructor. If
 * any of them is absent, the labeled block is left early and a NullPointerException names the
 * first id not found. So a returned instance always has every field set.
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

public final class CellDashboardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtValue;

  private CellDashboardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout detailLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgDetail,
      @NonNull TextView txtDetail, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailLayout = detailLayout;
    this.headerLayout = headerLayout;
    this.imgDetail = imgDetail;
    this.txtDetail = txtDetail;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static CellDashboardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDashboardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated view. The parent, when given, only
    // supplies layout parameters, and addView below performs the attach.
    View root = inflater.inflate(R.layout.cell_dashboard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDashboardDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name the missing view; for example, it names
    // txtDetail when only the two text views are absent.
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

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout.
      return new CellDashboardDetailBinding((ConstraintLayout) rootView, cardView, detailLayout,
          headerLayout, imgDetail, txtDetail, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
