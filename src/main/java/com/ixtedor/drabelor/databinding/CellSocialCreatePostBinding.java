/*
 * Binds the views of the cell_social_create_post layout, such as the profile picture, badge,
 * action icons and the create-post text, to typed fields. Both inflate methods end in bind, and
 * bind can also wrap a view inflated elsewhere. bind looks up each required child by ID in a fixed
 * order and builds the binding only when all are present. Otherwise it throws for the first
 * missing one.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the cell_social_create_post layout file.
 *
 * @see com.ixtedor.drabelor.databinding
 */
public final class CellSocialCreatePostBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * Constraint layout for header view.
   */
  public final ConstraintLayout headerLayout;

  /**
   * Image view for the camera icon.
   */
  public final ImageView imgCamera;

  /**
   * Image view for the career badge display.
   */
  public final ImageView imgCareerBadge;

  /**
   * User's profile picture.
   */
  public final CircleImageView imgProfilePic;

  /**
   * Image view for the verified user icon.
   */
  public final ImageView imgVerified;

  /**
   * Image view for the workout icon.
   */
  public final ImageView imgWorkout;

  /**
   * Text view for the create post action.
   */
  public final TextView txtCreatePost;

  /**
   * Only bind constructs instances, after checking every view, so callers may use each field
   * without null checks.
   */
  private CellSocialCreatePostBinding(LinearLayout rootView, ConstraintLayout headerLayout,
      ImageView imgCamera, ImageView imgCareerBadge, CircleImageView imgProfilePic,
      ImageView imgVerified, ImageView imgWorkout, TextView txtCreatePost) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgCamera = imgCamera;
    this.imgCareerBadge = imgCareerBadge;
    this.imgProfilePic = imgProfilePic;
    this.imgVerified = imgVerified;
    this.imgWorkout = imgWorkout;
    this.txtCreatePost = txtCreatePost;
  }

  /**
   * Hands back the LinearLayout root passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller must add the returned root to
   * a container.
   */
  @NonNull
  public static CellSocialCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the new root instead of the parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.cell_social_create_post, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialCreatePostBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break carries the ID of the missing view. For example,
    // if the header, camera and badge are found but imgProfilePic is not, the error names
    // R.id.imgProfilePic and the later checks are skipped.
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

      id = R.id.imgCareerBadge;
      ImageView imgCareerBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgCareerBadge == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      CircleImageView imgProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.imgWorkout;
      ImageView imgWorkout = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkout == null) {
        break missingId;
      }

      id = R.id.txtCreatePost;
      TextView txtCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatePost == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here; a root of another type throws
      // ClassCastException after all lookups passed.
      return new CellSocialCreatePostBinding((LinearLayout) rootView, headerLayout, imgCamera,
          imgCareerBadge, imgProfilePic, imgVerified, imgWorkout, txtCreatePost);
    }
    // Reached only through a break; the numeric ID is turned into a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
