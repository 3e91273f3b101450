/*
 * Wraps an inflated cell_social_notification layout and holds typed references to seven of its
 * child views, so callers reach them through fields instead of repeated lookups. Both inflate
 * overloads produce the root view and hand it to bind. bind looks up each child by id, binds the
 * nested badge through CellNotificationBadgeViewBinding, and calls the private constructor only
 * once every lookup has succeeded. A missing view ends bind with a NullPointerException naming the
 * first absent id.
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

public final class CellSocialNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final CircleImageView imgFollowIcon;

  /**
   * Holds the binding object that CellNotificationBadgeViewBinding.bind built from the badge's
   * root view, not the view itself.
   */
  @NonNull
  public final CellNotificationBadgeViewBinding imgNotificationBadge;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final AppCompatTextView txtNotificationDate;

  @NonNull
  public final AppCompatTextView txtNotificationText;

  /**
   * Private, so bind is the only way to create an instance, and each argument has already been
   * checked for null there.
   */
  private CellSocialNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgCareerBadge,
      @NonNull CircleImageView imgFollowIcon,
      @NonNull CellNotificationBadgeViewBinding imgNotificationBadge,
      @NonNull ImageView imgVerified, @NonNull AppCompatTextView txtNotificationDate,
      @NonNull AppCompatTextView txtNotificationText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgFollowIcon = imgFollowIcon;
    this.imgNotificationBadge = imgNotificationBadge;
    this.imgVerified = imgVerified;
    this.txtNotificationDate = txtNotificationDate;
    this.txtNotificationText = txtNotificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the layout_
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the
    // returned view is the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.cell_social_notification, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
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

      id = R.id.imgFollowIcon;
      CircleImageView imgFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFollowIcon == null) {
        break missingId;
      }

      id = R.id.imgNotificationBadge;
      View imgNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationBadge == null) {
        break missingId;
      }
      // This nested bind runs before the imgVerified and text lookups, so anything it throws
      // surfaces before those views are checked.
      CellNotificationBadgeViewBinding binding_imgNotificationBadge = CellNotificationBadgeViewBinding.bind(imgNotificationBadge);

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.txtNotificationDate;
      AppCompatTextView txtNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationDate == null) {
        break missingId;
      }

      id = R.id.txtNotificationText;
      AppCompatTextView txtNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CellSocialNotificationBinding((LinearLayout) rootView, headerLayout,
          imgCareerBadge, imgFollowIcon, binding_imgNotificationBadge, imgVerified,
          txtNotificationDate, txtNotificationText);
    }
    // id still holds the id of the lookup that failed, so the message names the first missing
    // view, e.g. "Missing required view with ID: com.ixtedor.drabelor:id/imgVerified".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
