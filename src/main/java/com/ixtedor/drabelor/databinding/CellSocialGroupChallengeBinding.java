/*
 * Binds a cell_social_group_challenge layout: a LinearLayout root with a header ConstraintLayout,
 * a CircleImageView, two image views and three AppCompat text views. inflate produces the root and
 * hands it to bind. bind resolves all seven children or throws naming the first that is missing,
 * and only a fully resolved set reaches the private constructor. The children use the same ids as
 * CellSocialJoinableGroupChallengeBinding, which adds only btnJoin and buttonLayout, so one layout
 * shape can feed either binding as long as those two extra views are absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellSocialGroupChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Reached only from bind after all seven lookups succeeded. Fields are final, so the references
   * never change for the instance's lifetime.
   */
  private CellSocialGroupChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull CircleImageView imgIcon,
      @NonNull ImageView imgLock, @NonNull ImageView imgVerified,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtDetails,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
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
    // Hands back the root that bind received. Callers of the unattached inflate add this view to a
    // container themselves.
    return rootView;
  }

  @NonNull
  public static CellSocialGroupChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialGroupChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflater returns this layout's root, which bind expects. The
    // parent only supplies layout params. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.cell_social_group_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialGroupChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are searched in the order headerLayout, imgIcon, imgLock, imgVerified,
    // txtDescription, txtDetails, txtTitle. Example: if imgLock and txtTitle are both absent, the
    // exception names imgLock, and the lookups after it never run.
    missingId: {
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
      // ClassCastException here if rootView is not a LinearLayout, even when every child was
      // found.
      return new CellSocialGroupChallengeBinding((LinearLayout) rootView, headerLayout, imgIcon,
          imgLock, imgVerified, txtDescription, txtDetails, txtTitle);
    }
    // The numeric id is turned into its package:type/entry resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
