/*
 * Holds typed references to the views of the cell_social_user layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or call bind directly on a root they already have.
 * bind looks up eleven child views in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so a returned instance has every field set. All fields are final and
 * assigned once in the private constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellSocialUserBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout, so a root of any other type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final CircleImageView imgUserIcon;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final ConstraintLayout sendingLayout;

  @NonNull
  public final AppCompatTextView txtFollowAddHandle;

  @NonNull
  public final AppCompatTextView txtFollowRequestName;

  @NonNull
  public final TextView txtSending;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private CellSocialUserBinding(@NonNull LinearLayout rootView, @NonNull Button btnFollow,
      @NonNull ConstraintLayout buttonLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgCareerBadge, @NonNull CircleImageView imgUserIcon,
      @NonNull ImageView imgVerified, @NonNull ProgressBar loadingCircle,
      @NonNull ConstraintLayout sendingLayout, @NonNull AppCompatTextView txtFollowAddHandle,
      @NonNull AppCompatTextView txtFollowRequestName, @NonNull TextView txtSending) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.buttonLayout = buttonLayout;
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgUserIcon = imgUserIcon;
    this.imgVerified = imgVerified;
    this.loadingCircle = loadingCircle;
    this.sendingLayout = sendingLayout;
    this.txtFollowAddHandle = txtFollowAddHandle;
    this.txtFollowRequestName = txtFollowRequestName;
    this.txtSending = txtSending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CellSocialUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, and the root is added by hand
   * afterwards; parent still supplies layout parameters during inflation. A true flag with a null
   * parent throws a NullPointerException at addView.
   */
  @NonNull
  public static CellSocialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_social_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialUserBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a lookup returns null and breaks
    // out of the block, the message below names that view. For example, if btnFollow and
    // buttonLayout resolve but headerLayout does not, id holds R.id.headerLayout when the block
    // exits.
    int id;
    missingId: {
      id = R.id.btnFollow;
      // findChildViewById searches beneath rootView and returns null when no view has the ID; the
      // result is assigned to the declared type unchecked, so a view of another class fails with a
      // ClassCastException.
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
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

      id = R.id.imgUserIcon;
      CircleImageView imgUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.loadingCircle;
      ProgressBar loadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (loadingCircle == null) {
        break missingId;
      }

      id = R.id.sendingLayout;
      ConstraintLayout sendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendingLayout == null) {
        break missingId;
      }

      id = R.id.txtFollowAddHandle;
      AppCompatTextView txtFollowAddHandle = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowAddHandle == null) {
        break missingId;
      }

      id = R.id.txtFollowRequestName;
      AppCompatTextView txtFollowRequestName = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowRequestName == null) {
        break missingId;
      }

      id = R.id.txtSending;
      TextView txtSending = ViewBindings.findChildViewById(rootView, id);
      if (txtSending == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new CellSocialUserBinding((LinearLayout) rootView, btnFollow, buttonLayout,
          headerLayout, imgCareerBadge, imgUserIcon, imgVerified, loadingCircle, sendingLayout,
          txtFollowAddHandle, txtFollowRequestName, txtSending);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
