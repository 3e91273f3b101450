/*
 * Binds a cell_social_follower layout: a LinearLayout root holding a header ConstraintLayout,
 * three image views (one a CircleImageView) and two AppCompat text views. inflate builds the root
 * and delegates to bind. bind resolves the six children in a fixed order and stops at the first
 * one that is absent, throwing with that view's resource name. Otherwise it builds the instance
 * through the private constructor, and callers then reach each child as a public final field with
 * no further lookups.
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

public final class CellSocialFollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final CircleImageView imgFollowIcon;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final AppCompatTextView txtFollowerHandle;

  @NonNull
  public final AppCompatTextView txtFollowerName;

  private CellSocialFollowerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgCareerBadge,
      @NonNull CircleImageView imgFollowIcon, @NonNull ImageView imgVerified,
      @NonNull AppCompatTextView txtFollowerHandle, @NonNull AppCompatTextView txtFollowerName) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgFollowIcon = imgFollowIcon;
    this.imgVerified = imgVerified;
    this.txtFollowerHandle = txtFollowerHandle;
    this.txtFollowerName = txtFollowerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given. When inflated without attaching, adding
    // it to a parent is up to the caller.
    return rootView;
  }

  @NonNull
  public static CellSocialFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so its layout size
    // attributes wait until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than parent.
    // addView then attaches it separately. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_social_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialFollowerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id gets reported. Example: with imgVerified and
    // txtFollowerName both absent, only imgVerified is named, because the break comes before
    // txtFollowerName is searched.
    missingId: {
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        id = R.id.headerLayout;
        break missingId;
      }
      ImageView imgCareerBadge = ViewBindings.findChildViewById(rootView, R.id.imgCareerBadge);
      if (imgCareerBadge == null) {
        id = R.id.imgCareerBadge;
        break missingId;
      }
      CircleImageView imgFollowIcon = ViewBindings.findChildViewById(rootView, R.id.imgFollowIcon);
      if (imgFollowIcon == null) {
        id = R.id.imgFollowIcon;
        break missingId;
      }
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, R.id.imgVerified);
      if (imgVerified == null) {
        id = R.id.imgVerified;
        break missingId;
      }
      AppCompatTextView txtFollowerHandle = ViewBindings.findChildViewById(rootView, R.id.txtFollowerHandle);
      if (txtFollowerHandle == null) {
        id = R.id.txtFollowerHandle;
        break missingId;
      }
      AppCompatTextView txtFollowerName = ViewBindings.findChildViewById(rootView, R.id.txtFollowerName);
      if (txtFollowerName == null) {
        id = R.id.txtFollowerName;
        break missingId;
      }
      // The cast throws ClassCastException if bind is handed a root whose class is not
      // LinearLayout.
      return new CellSocialFollowerBinding((LinearLayout) rootView, headerLayout, imgCareerBadge,
          imgFollowIcon, imgVerified, txtFollowerHandle, txtFollowerName);
    }
    // Control reaches here only through a break, and every break first assigns id, so it is always
    // set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
