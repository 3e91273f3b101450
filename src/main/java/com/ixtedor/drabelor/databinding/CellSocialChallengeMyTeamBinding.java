/*
 * Holds direct references to the views of the cell_social_challenge_my_team layout through the
 * view binding library, with no variables and no rebind cycle. Callers either inflate the layout,
 * which inflates against an optional parent and then runs bind, or call bind on a view already
 * inflated from that layout. bind looks up each required child by id in a fixed order. It builds
 * the object only when all are found and otherwise throws, naming the first missing id. The root
 * must be a LinearLayout and is exposed twice, through getRoot and as parentLayout.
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

/**
 * Final with a private constructor, so the static factories are the only way to get an instance,
 * and every field is set once.
 */
public final class CellSocialChallengeMyTeamBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes this same object again as parentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnJoinTeam;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CircleImageView imgUserPhoto;

  @NonNull
  public final CircleImageView imgUserPhotoMyTeammate;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final ImageView imgVerifiedMyTeammate;

  @NonNull
  public final ConstraintLayout myPartLayout;

  @NonNull
  public final ConstraintLayout myTeammatePartLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final AppCompatTextView txtAnd;

  @NonNull
  public final AppCompatTextView txtClasses;

  @NonNull
  public final TextView txtLeaveTeamButton;

  @NonNull
  public final AppCompatTextView txtMyTeammateClasses;

  @NonNull
  public final AppCompatTextView txtMyTeammateUserName;

  @NonNull
  public final AppCompatTextView txtMyUserName;

  @NonNull
  public final AppCompatTextView txtTeamClassesTitle;

  @NonNull
  public final AppCompatTextView txtTeamClassesValue;

  /**
   * Stores the views without checks, because bind has already rejected any null before calling it.
   */
  private CellSocialChallengeMyTeamBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnJoinTeam, @NonNull ConstraintLayout headerLayout,
      @NonNull CircleImageView imgUserPhoto, @NonNull CircleImageView imgUserPhotoMyTeammate,
      @NonNull ImageView imgVerified, @NonNull ImageView imgVerifiedMyTeammate,
      @NonNull ConstraintLayout myPartLayout, @NonNull ConstraintLayout myTeammatePartLayout,
      @NonNull LinearLayout parentLayout, @NonNull AppCompatTextView txtAnd,
      @NonNull AppCompatTextView txtClasses, @NonNull TextView txtLeaveTeamButton,
      @NonNull AppCompatTextView txtMyTeammateClasses,
      @NonNull AppCompatTextView txtMyTeammateUserName, @NonNull AppCompatTextView txtMyUserName,
      @NonNull AppCompatTextView txtTeamClassesTitle,
      @NonNull AppCompatTextView txtTeamClassesValue) {
    this.rootView = rootView;
    this.btnJoinTeam = btnJoinTeam;
    this.headerLayout = headerLayout;
    this.imgUserPhoto = imgUserPhoto;
    this.imgUserPhotoMyTeammate = imgUserPhotoMyTeammate;
    this.imgVerified = imgVerified;
    this.imgVerifiedMyTeammate = imgVerifiedMyTeammate;
    this.myPartLayout = myPartLayout;
    this.myTeammatePartLayout = myTeammatePartLayout;
    this.parentLayout = parentLayout;
    this.txtAnd = txtAnd;
    this.txtClasses = txtClasses;
    this.txtLeaveTeamButton = txtLeaveTeamButton;
    this.txtMyTeammateClasses = txtMyTeammateClasses;
    this.txtMyTeammateUserName = txtMyTeammateUserName;
    this.txtMyUserName = txtMyUserName;
    this.txtTeamClassesTitle = txtTeamClassesTitle;
    this.txtTeamClassesValue = txtTeamClassesValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialChallengeMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are dropped until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialChallengeMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with true returns the parent rather than
    // the new view, and bind would then search the wrong tree. The parent is still passed so that
    // layout parameters for it are built, and the view is added to it by hand below.
    View root = inflater.inflate(R.layout.cell_social_challenge_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialChallengeMyTeamBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // The first null lookup leaves this labelled block and skips the constructor. For example, if
    // btnJoinTeam, headerLayout and both photo views are found but imgVerified is not, id equals
    // R.id.imgVerified when the block ends.
    missingId: {
      id = R.id.btnJoinTeam;
      // findChildViewById searches the root's descendants, not the root itself, which is why
      // parentLayout is taken directly from rootView below.
      ConstraintLayout btnJoinTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinTeam == null) {
        break missingId;
      }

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

      id = R.id.imgUserPhotoMyTeammate;
      CircleImageView imgUserPhotoMyTeammate = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhotoMyTeammate == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.imgVerifiedMyTeammate;
      ImageView imgVerifiedMyTeammate = ViewBindings.findChildViewById(rootView, id);
      if (imgVerifiedMyTeammate == null) {
        break missingId;
      }

      id = R.id.myPartLayout;
      ConstraintLayout myPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPartLayout == null) {
        break missingId;
      }

      id = R.id.myTeammatePartLayout;
      ConstraintLayout myTeammatePartLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTeammatePartLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, before the remaining lookups
      // run.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.txtAnd;
      AppCompatTextView txtAnd = ViewBindings.findChildViewById(rootView, id);
      if (txtAnd == null) {
        break missingId;
      }

      id = R.id.txtClasses;
      AppCompatTextView txtClasses = ViewBindings.findChildViewById(rootView, id);
      if (txtClasses == null) {
        break missingId;
      }

      id = R.id.txtLeaveTeamButton;
      TextView txtLeaveTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveTeamButton == null) {
        break missingId;
      }

      id = R.id.txtMyTeammateClasses;
      AppCompatTextView txtMyTeammateClasses = ViewBindings.findChildViewById(rootView, id);
      if (txtMyTeammateClasses == null) {
        break missingId;
      }

      id = R.id.txtMyTeammateUserName;
      AppCompatTextView txtMyTeammateUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtMyTeammateUserName == null) {
        break missingId;
      }

      id = R.id.txtMyUserName;
      AppCompatTextView txtMyUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtMyUserName == null) {
        break missingId;
      }

      id = R.id.txtTeamClassesTitle;
      AppCompatTextView txtTeamClassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamClassesTitle == null) {
        break missingId;
      }

      id = R.id.txtTeamClassesValue;
      AppCompatTextView txtTeamClassesValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamClassesValue == null) {
        break missingId;
      }

      // Reached only when all 16 lookups returned non-null.
      return new CellSocialChallengeMyTeamBinding((LinearLayout) rootView, btnJoinTeam,
          headerLayout, imgUserPhoto, imgUserPhotoMyTeammate, imgVerified, imgVerifiedMyTeammate,
          myPartLayout, myTeammatePartLayout, parentLayout, txtAnd, txtClasses, txtLeaveTeamButton,
          txtMyTeammateClasses, txtMyTeammateUserName, txtMyUserName, txtTeamClassesTitle,
          txtTeamClassesValue);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates to the caller, so inflate fails the same way when the inflated layout lacks a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
