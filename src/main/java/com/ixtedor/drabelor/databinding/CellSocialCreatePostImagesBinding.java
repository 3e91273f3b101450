/*
 * Binds the camera, gallery and workout icons of the cell_social_create_post_images layout to
 * typed fields. Both inflate methods end in bind, which also accepts a view inflated elsewhere.
 * bind looks up the header and the three icons in that order and builds the binding only if all
 * four are found. Otherwise it throws, naming the first missing one.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

/**
 * A view binding for the cell_social_create_post_images layout file.
 *
 * @see com.ixtedor.drabelor.databinding
 */
public final class CellSocialCreatePostImagesBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * Constraint layout for header view.
   */
  public final ConstraintLayout headerLayout;

  /**
   * Image view for the camera.
   */
  public final ImageView imgCamera;

  /**
   * Image view for the gallery.
   */
  public final ImageView imgGallery;

  /**
   * Image view for the workout.
   */
  public final ImageView imgWorkout;

  /**
   * Private and reached only from bind after all four lookups succeeded, so none of the fields is
   * null.
   */
  private CellSocialCreatePostImagesBinding(LinearLayout rootView,
      ConstraintLayout headerLayout, ImageView imgCamera, ImageView imgGallery,
      ImageView imgWorkout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgCamera = imgCamera;
    this.imgGallery = imgGallery;
    this.imgWorkout = imgWorkout;
  }

  /**
   * The root is the LinearLayout passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params; placing the root is left to the caller.
   */
  @NonNull
  public static CellSocialCreatePostImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialCreatePostImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.cell_social_create_post_images, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialCreatePostImagesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      ImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.imgWorkout;
      ImageView imgWorkout = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkout == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after every lookup passed; another root type throws
      // ClassCastException.
      return new CellSocialCreatePostImagesBinding((LinearLayout) rootView, headerLayout, imgCamera,
          imgGallery, imgWorkout);
    }
    // Only a failed lookup reaches this; the ID becomes a resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
