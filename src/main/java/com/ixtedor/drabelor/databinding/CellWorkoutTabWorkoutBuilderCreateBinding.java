/*
 * Binds the inflated cell_workout_tab_workout_builder_create layout to typed fields for a create
 * button, two images, their icon and image containers, an info container, a parent container, and
 * title and subtitle text. Both inflate overloads end in bind, which searches for the nine
 * children in field order and constructs the binding only when every one is present. parentLayout
 * comes from a child lookup, so it is a view beneath the root rather than the root.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellWorkoutTabWorkoutBuilderCreateBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout, exposed only through getRoot and distinct from parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imgGraphic;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private CellWorkoutTabWorkoutBuilderCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreate, @NonNull ConstraintLayout iconLayout,
      @NonNull ConstraintLayout imageLayout, @NonNull ImageView imgGraphic,
      @NonNull ImageView imgIcon, @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.iconLayout = iconLayout;
    this.imageLayout = imageLayout;
    this.imgGraphic = imgGraphic;
    this.imgIcon = imgIcon;
    this.infoLayout = infoLayout;
    this.parentLayout = parentLayout;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWorkoutTabWorkoutBuilderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWorkoutTabWorkoutBuilderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; addView below attaches on request and throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.cell_workout_tab_workout_builder_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWorkoutTabWorkoutBuilderCreateBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Nine lookups run in sequence, each setting id first, and the first null exits the block with
    // id naming it. For example, if imgIcon is missing, btnCreate through imgGraphic (four views)
    // are found, the break leaves id as R.id.imgIcon, and infoLayout onward are never searched.
    missingId: {
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imgGraphic;
      ImageView imgGraphic = ViewBindings.findChildViewById(rootView, id);
      if (imgGraphic == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // Searched under the root like the others, so an id carried only by the root itself would
      // not be found here.
      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All nine children are non-null at this point; only the root cast can still fail, with
      // ClassCastException if the root is not a ConstraintLayout.
      return new CellWorkoutTabWorkoutBuilderCreateBinding((ConstraintLayout) rootView, btnCreate,
          iconLayout, imageLayout, imgGraphic, imgIcon, infoLayout, parentLayout, txtSubtitle,
          txtTitle);
    }
    // Reached only through a break, with id set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
