/*
 * Binds the views of the cell_social_challenge_unranked layout to typed fields. Both inflate
 * methods end in bind, and bind can also be given a view inflated elsewhere. bind looks up each
 * required child by ID in a fixed order and builds the binding only when all of them are found.
 * Otherwise it throws, naming the first missing ID. The field set matches the team rank cell
 * without the teammate photo and teammate verified icon.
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

/**
 * A view binding for the cell_social_challenge_unranked layout file.
 *
 * @see com.ixtedor.drabelor.databinding
 */
public final class CellSocialChallengeUnrankedBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * Constraint layout for header view.
   */
  public final ConstraintLayout headerLayout;

  /**
   * User profile photo.
   */
  public final CircleImageView imgUserPhoto;

  /**
   * Image view for the verified user icon.
   */
  public final ImageView imgVerified;

  /**
   * Linear layout for main content view.
   */
  public final LinearLayout parentLayout;

  /**
   * Text view for the rank.
   */
  public final AppCompatTextView txtRank;

  /**
   * Text view for the user name.
   */
  public final AppCompatTextView txtUserName;

  /**
   * Text view for the user stat value.
   */
  public final AppCompatTextView txtUserValue;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no public field is ever null.
   */
  private CellSocialChallengeUnrankedBinding(LinearLayout rootView,
      ConstraintLayout headerLayout, CircleImageView imgUserPhoto, ImageView imgVerified,
      LinearLayout parentLayout, AppCompatTextView txtRank, AppCompatTextView txtUserName,
      AppCompatTextView txtUserValue) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgUserPhoto = imgUserPhoto;
    this.imgVerified = imgVerified;
    this.parentLayout = parentLayout;
    this.txtRank = txtRank;
    this.txtUserName = txtUserName;
    this.txtUserValue = txtUserValue;
  }

  /**
   * The returned root and parentLayout are the same LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach; the caller owns placing the
   * returned root.
   */
  @NonNull
  public static CellSocialChallengeUnrankedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialChallengeUnrankedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater hands back the new root; the parent still
    // supplies layout params. Attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.cell_social_challenge_unranked, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialChallengeUnrankedBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves it pointing at the view that was not
    // found. With imgUserPhoto absent, for instance, the loop of checks stops there and id is
    // R.id.imgUserPhoto.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgUserPhoto;
      CircleImageView imgUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      // The root doubles as parentLayout; no ID lookup is made, and a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.txtRank;
      AppCompatTextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      AppCompatTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtUserValue;
      AppCompatTextView txtUserValue = ViewBindings.findChildViewById(rootView, id);
      if (txtUserValue == null) {
        break missingId;
      }

      return new CellSocialChallengeUnrankedBinding((LinearLayout) rootView, headerLayout,
          imgUserPhoto, imgVerified, parentLayout, txtRank, txtUserName, txtUserValue);
    }
    // Only a failed lookup gets here; the ID is turned into its resource name so the
    // NullPointerException names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
