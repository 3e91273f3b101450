/*
 * Binds one cell_social_request row: ten child views under a LinearLayout root, covering accept
 * and deny buttons, user name and handle, profile, badge and verified images, and a progress
 * background with its spinner. inflate creates the view from the cell_social_request layout and
 * passes the root to bind. bind looks each view up by id, and only when all ten are present does
 * it build the holder, whose fields are final; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellSocialRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDeny;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final CircleImageView imgUserProfilePic;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final TextView lblUserHandle;

  @NonNull
  public final TextView lblUserName;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar progressCircle;

  private CellSocialRequestBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnDeny, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgCareerBadge, @NonNull CircleImageView imgUserProfilePic,
      @NonNull ImageView imgVerified, @NonNull TextView lblUserHandle, @NonNull TextView lblUserName,
      @NonNull ConstraintLayout progressBackground, @NonNull ProgressBar progressCircle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDeny = btnDeny;
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgUserProfilePic = imgUserProfilePic;
    this.imgVerified = imgVerified;
    this.lblUserHandle = lblUserHandle;
    this.lblUserName = lblUserName;
    this.progressBackground = progressBackground;
    this.progressCircle = progressCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields layout params from the parent while
    // returning the row itself, which bind needs; the row is then added by hand. A true
    // attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.cell_social_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ten lookups run in declaration order; each failure breaks out with its id set, so only the
    // first absent view is named, for example btnDeny when btnDeny and progressCircle are both
    // missing.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDeny;
      Button btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgCareerBadge;
      ImageView imgCareerBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgCareerBadge == null) {
        break missingId;
      }

      id = R.id.imgUserProfilePic;
      // The lookup returns whatever type the assignment asks for, so a view with this id that is
      // not a CircleImageView causes a ClassCastException here instead of a null.
      CircleImageView imgUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfilePic == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.lblUserHandle;
      TextView lblUserHandle = ViewBindings.findChildViewById(rootView, id);
      if (lblUserHandle == null) {
        break missingId;
      }

      id = R.id.lblUserName;
      TextView lblUserName = ViewBindings.findChildViewById(rootView, id);
      if (lblUserName == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      ConstraintLayout progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new CellSocialRequestBinding((LinearLayout) rootView, btnAccept, btnDeny, headerLayout,
          imgCareerBadge, imgUserProfilePic, imgVerified, lblUserHandle, lblUserName,
          progressBackground, progressCircle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
