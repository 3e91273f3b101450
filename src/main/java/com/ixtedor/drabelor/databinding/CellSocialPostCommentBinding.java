/*
 * Wraps an inflated cell_social_post_comment layout, holding its LinearLayout root and seven
 * required child views as final typed fields. inflate creates the root and passes it to bind. bind
 * resolves each id in order and calls the private constructor only after all lookups succeed;
 * otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellSocialPostCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; it is set from the view given to bind, after a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final CircleImageView imgUserProfilePic;

  @NonNull
  public final ImageView imgVerified;

  /**
   * A TextView, unlike the two profile text fields, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView txtComment;

  @NonNull
  public final AppCompatTextView txtProfileHandle;

  @NonNull
  public final AppCompatTextView txtProfileName;

  /**
   * Private; bind supplies arguments in this order, and because txtProfileHandle and
   * txtProfileName share a type, swapping them would compile yet bind each to the other's view.
   */
  private CellSocialPostCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgCareerBadge,
      @NonNull CircleImageView imgUserProfilePic, @NonNull ImageView imgVerified,
      @NonNull TextView txtComment, @NonNull AppCompatTextView txtProfileHandle,
      @NonNull AppCompatTextView txtProfileName) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgUserProfilePic = imgUserProfilePic;
    this.imgVerified = imgVerified;
    this.txtComment = txtComment;
    this.txtProfileHandle = txtProfileHandle;
    this.txtProfileName = txtProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root, and its layout_ attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.cell_social_post_comment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialPostCommentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // A failed lookup breaks out to the throw below, keeping the id that was just tried. If
    // txtComment and txtProfileName are both absent, only
    // "com.ixtedor.drabelor:id/txtComment" is reported.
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

      id = R.id.imgUserProfilePic;
      CircleImageView imgUserProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfilePic == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtProfileHandle;
      AppCompatTextView txtProfileHandle = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileHandle == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      AppCompatTextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      // The cast comes after all seven lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new CellSocialPostCommentBinding((LinearLayout) rootView, headerLayout, imgCareerBadge,
          imgUserProfilePic, imgVerified, txtComment, txtProfileHandle, txtProfileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises this same exception type, so only the message tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
