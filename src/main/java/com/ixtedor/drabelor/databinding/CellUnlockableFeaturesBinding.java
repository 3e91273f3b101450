/*
 * Holds typed references to the views of the cell_unlockable_features layout: a LinearLayout root,
 * one ConstraintLayout, one ImageView and two TextViews. Both inflate overloads end in bind, which
 * looks up each required child by id and constructs the instance only when all four are found, so
 * a returned binding has no null field. All fields are final, tying the binding to the one view
 * tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellUnlockableFeaturesBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as LinearLayout rather than plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgFeatureIcon;

  @NonNull
  public final TextView txtFeatureDescription;

  @NonNull
  public final TextView txtFeatureTitle;

  private CellUnlockableFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgFeatureIcon,
      @NonNull TextView txtFeatureDescription, @NonNull TextView txtFeatureTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgFeatureIcon = imgFeatureIcon;
    this.txtFeatureDescription = txtFeatureDescription;
    this.txtFeatureTitle = txtFeatureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUnlockableFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUnlockableFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // call returns the layout's own root instead of the parent; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.cell_unlockable_features, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUnlockableFeaturesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgFeatureIcon;
      ImageView imgFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatureIcon == null) {
        break missingId;
      }

      id = R.id.txtFeatureDescription;
      TextView txtFeatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatureDescription == null) {
        break missingId;
      }

      id = R.id.txtFeatureTitle;
      TextView txtFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFeatureTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root class fails with
      // ClassCastException, not the missing-view error.
      return new CellUnlockableFeaturesBinding((LinearLayout) rootView, headerLayout,
          imgFeatureIcon, txtFeatureDescription, txtFeatureTitle);
    }
    // Yields "package:type/entry", e.g. "com.ixtedor.drabelor:id/headerLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Trace: with headerLayout present and imgFeatureIcon absent, the break leaves id at
    // R.id.imgFeatureIcon, so that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
