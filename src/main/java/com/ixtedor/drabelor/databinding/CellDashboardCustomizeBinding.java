/*
 * Wraps the customize dashboard cell, whose root is a LinearLayout, and exposes its two logo
 * images, an inner ConstraintLayout and a centered text view. inflate feeds bind, which finds the
 * four views in order and throws, naming the first missing id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellDashboardCustomizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGFLogo;

  @NonNull
  public final ImageView imgSHLogo;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView txtCentered;

  private CellDashboardCustomizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGFLogo, @NonNull ImageView imgSHLogo,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatTextView txtCentered) {
    this.rootView = rootView;
    this.imgGFLogo = imgGFLogo;
    this.imgSHLogo = imgSHLogo;
    this.parentLayout = parentLayout;
    this.txtCentered = txtCentered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDashboardCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDashboardCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so root is always the inflated LinearLayout; a
    // true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.cell_dashboard_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDashboardCustomizeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of here to the throw. Lookups run imgGFLogo, imgSHLogo,
    // parentLayout, then txtCentered, so a layout lacking both logos reports imgGFLogo.
    missingId: {
      id = R.id.imgGFLogo;
      ImageView imgGFLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgGFLogo == null) {
        break missingId;
      }

      id = R.id.imgSHLogo;
      ImageView imgSHLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSHLogo == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txtCentered;
      AppCompatTextView txtCentered = ViewBindings.findChildViewById(rootView, id);
      if (txtCentered == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CellDashboardCustomizeBinding((LinearLayout) rootView, imgGFLogo, imgSHLogo,
          parentLayout, txtCentered);
    }
    // Turns the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
