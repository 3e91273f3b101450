/*
 * Wraps one inflated cell_basecamp_empty_classes layout, keeping its ConstraintLayout root and
 * three child views that bind finds by id; if one is missing, bind throws and names it.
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

public final class CellBasecampEmptyClassesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView classCard;

  @NonNull
  public final ImageView imgGradient;

  @NonNull
  public final TextView txtNoClasses;

  /**
   * Private, so bind is the only way in, and every argument has already been found.
   */
  private CellBasecampEmptyClassesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView classCard, @NonNull ImageView imgGradient, @NonNull TextView txtNoClasses) {
    this.rootView = rootView;
    this.classCard = classCard;
    this.imgGradient = imgGradient;
    this.txtNoClasses = txtNoClasses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBasecampEmptyClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; the addView below does the attaching and requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static CellBasecampEmptyClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_basecamp_empty_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBasecampEmptyClassesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run classCard, imgGradient, txtNoClasses. Example: a layout lacking only
    // txtNoClasses passes the first two, leaves id at R.id.txtNoClasses, and breaks here to the
    // throw.
    missingId: {
      id = R.id.classCard;
      CardView classCard = ViewBindings.findChildViewById(rootView, id);
      if (classCard == null) {
        break missingId;
      }

      id = R.id.imgGradient;
      ImageView imgGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.txtNoClasses;
      TextView txtNoClasses = ViewBindings.findChildViewById(rootView, id);
      if (txtNoClasses == null) {
        break missingId;
      }

      // The root cast runs after the three lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only here.
      return new CellBasecampEmptyClassesBinding((ConstraintLayout) rootView, classCard, imgGradient,
          txtNoClasses);
    }
    // id still holds the failed lookup's id, and getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
