/*
 * Binds a cell_social_joinable_group_challenge layout: a LinearLayout root holding a join Button,
 * two ConstraintLayouts (button and header), a CircleImageView, two image views and three
 * AppCompat text views. inflate builds the root and calls bind. bind resolves the nine children in
 * a fixed order, throwing on the first absent one, then fills the final fields through the private
 * constructor. The children match CellSocialGroupChallengeBinding's ids plus btnJoin and
 * buttonLayout, and the two extra views are checked first.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellSocialJoinableGroupChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CircleImageView imgIcon;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtDetails;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * bind is the only caller, and it passes nine views that were each checked non-null.
   */
  private CellSocialJoinableGroupChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJoin, @NonNull ConstraintLayout buttonLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull CircleImageView imgIcon,
      @NonNull ImageView imgLock, @NonNull ImageView imgVerified,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtDetails,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.buttonLayout = buttonLayout;
    this.headerLayout = headerLayout;
    this.imgIcon = imgIcon;
    this.imgLock = imgLock;
    this.imgVerified = imgVerified;
    this.txtDescription = txtDescription;
    this.txtDetails = txtDetails;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received. After the unattached inflate, attaching it is
    // the caller's job.
    return rootView;
  }

  @NonNull
  public static CellSocialJoinableGroupChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialJoinableGroupChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params. attach false still returns this
    // layout's root, which bind needs. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.cell_social_joinable_group_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialJoinableGroupChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order of checks: btnJoin, buttonLayout, headerLayout, imgIcon, imgLock, imgVerified,
    // txtDescription, txtDetails, txtTitle. Example: a layout shaped like the plain group
    // challenge, lacking btnJoin and buttonLayout, fails at the first check and reports btnJoin.
    missingId: {
      Button btnJoin = ViewBindings.findChildViewById(rootView, R.id.btnJoin);
      if (btnJoin == null) {
        id = R.id.btnJoin;
        break missingId;
      }
      // buttonLayout is a separate required ConstraintLayout. Its absence fails the bind even when
      // btnJoin was found.
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, R.id.buttonLayout);
      if (buttonLayout == null) {
        id = R.id.buttonLayout;
        break missingId;
      }
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        id = R.id.headerLayout;
        break missingId;
      }
      CircleImageView imgIcon = ViewBindings.findChildViewById(rootView, R.id.imgIcon);
      if (imgIcon == null) {
        id = R.id.imgIcon;
        break missingId;
      }
      ImageView imgLock = ViewBindings.findChildViewById(rootView, R.id.imgLock);
      if (imgLock == null) {
        id = R.id.imgLock;
        break missingId;
      }
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, R.id.imgVerified);
      if (imgVerified == null) {
        id = R.id.imgVerified;
        break missingId;
      }
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, R.id.txtDescription);
      if (txtDescription == null) {
        id = R.id.txtDescription;
        break missingId;
      }
      AppCompatTextView txtDetails = ViewBindings.findChildViewById(rootView, R.id.txtDetails);
      if (txtDetails == null) {
        id = R.id.txtDetails;
        break missingId;
      }
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        id = R.id.txtTitle;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout, even after all nine
      // children resolved.
      return new CellSocialJoinableGroupChallengeBinding((LinearLayout) rootView, btnJoin,
          buttonLayout, headerLayout, imgIcon, imgLock, imgVerified, txtDescription, txtDetails,
          txtTitle);
    }
    // Maps the id to its package:type/entry resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
