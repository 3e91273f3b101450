/*
 * Binds the views of the cell_social_challenge_team_rank layout to typed fields so callers skip
 * repeated ID lookups. Both inflate methods end in bind, and a caller can also pass an already
 * inflated view straight to bind. bind looks up each required child by ID in a fixed order. It
 * either builds the binding with every field set, or throws on the first view it cannot find. An
 * instance holds only final references, fixed once bind succeeds.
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
 * A view binding for the cell_social_challenge_team_rank layout file.
 *
 * @see com.ixtedor.drabelor.databinding
 */
public final class CellSocialChallengeTeamRankBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * Constraint layout for header view.
   */
  public final ConstraintLayout headerLayout;

  /**
   * Teammate profile photo.
   */
  public final CircleImageView imgTeammatePhoto;

  /**
   * User profile photo.
   */
  public final CircleImageView imgUserPhoto;

  /**
   * Image view for the verified user icon.
   */
  public final ImageView imgVerified;

  /**
   * Image view for the verified teammate icon.
   */
  public final ImageView imgVerifiedTeammate;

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
   * Private, so bind is the only way to get an instance, and bind reaches this call only after
   * every lookup returned a view; callers can use each public field without a null check.
   */
  private CellSocialChallengeTeamRankBinding(LinearLayout rootView,
      ConstraintLayout headerLayout, CircleImageView imgTeammatePhoto,
      CircleImageView imgUserPhoto, ImageView imgVerified, ImageView imgVerifiedTeammate,
      LinearLayout parentLayout, AppCompatTextView txtRank, AppCompatTextView txtUserName,
      AppCompatTextView txtUserValue) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgTeammatePhoto = imgTeammatePhoto;
    this.imgUserPhoto = imgUserPhoto;
    this.imgVerified = imgVerified;
    this.imgVerifiedTeammate = imgVerifiedTeammate;
    this.parentLayout = parentLayout;
    this.txtRank = txtRank;
    this.txtUserName = txtUserName;
    this.txtUserValue = txtUserValue;
  }

  /**
   * Returns the LinearLayout the binding was built from, which is the same object parentLayout
   * holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static CellSocialChallengeTeamRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialChallengeTeamRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for that container, but
    // attach is always false so the inflater returns the root rather than the parent; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.cell_social_challenge_team_rank, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialChallengeTeamRankBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so after a break it still holds the ID of the missing view. For example, if the
    // header and both photos are found but imgVerified is not, id equals R.id.imgVerified and the
    // message names that resource.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgTeammatePhoto;
      CircleImageView imgTeammatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgTeammatePhoto == null) {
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

      id = R.id.imgVerifiedTeammate;
      ImageView imgVerifiedTeammate = ViewBindings.findChildViewById(rootView, id);
      if (imgVerifiedTeammate == null) {
        break missingId;
      }

      // Not looked up: parentLayout is the root itself, cast to LinearLayout. A root of any other
      // type fails here with a ClassCastException rather than the missing-view error.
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

      return new CellSocialChallengeTeamRankBinding((LinearLayout) rootView, headerLayout,
          imgTeammatePhoto, imgUserPhoto, imgVerified, imgVerifiedTeammate, parentLayout, txtRank,
          txtUserName, txtUserValue);
    }
    // Reached only through a break. The numeric ID is turned into its resource name, such as
    // com.ixtedor.drabelor:id/txtRank, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
