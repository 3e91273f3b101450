/*
 * Binds the cell_social_challenge_participant layout through the view binding library, keeping
 * references to six looked-up children plus the LinearLayout root. inflate builds the view against
 * an optional parent and passes it to bind. bind finds each child by id in a fixed order and
 * throws, naming the first id not found, when any is absent. The root serves as both getRoot and
 * parentLayout, so it must be a LinearLayout.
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
 * Obtainable only through inflate or bind, since the constructor is private; every field is fixed
 * once the object is built.
 */
public final class CellSocialChallengeParticipantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnJoinTeam;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CircleImageView imgUserPhoto;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView txtJoinTeamButton;

  @NonNull
  public final AppCompatTextView txtUserName;

  private CellSocialChallengeParticipantBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnJoinTeam, @NonNull ConstraintLayout headerLayout,
      @NonNull CircleImageView imgUserPhoto, @NonNull ImageView imgVerified,
      @NonNull LinearLayout parentLayout, @NonNull TextView txtJoinTeamButton,
      @NonNull AppCompatTextView txtUserName) {
    this.rootView = rootView;
    this.btnJoinTeam = btnJoinTeam;
    this.headerLayout = headerLayout;
    this.imgUserPhoto = imgUserPhoto;
    this.imgVerified = imgVerified;
    this.parentLayout = parentLayout;
    this.txtJoinTeamButton = txtJoinTeamButton;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialChallengeParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the XML root are dropped until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialChallengeParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated view rather than the parent, which bind needs. A given
    // parent still shapes the layout parameters, and the view is added to it by hand below.
    View root = inflater.inflate(R.layout.cell_social_challenge_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialChallengeParticipantBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves the block with id still set to that view's id. For example, if
    // only txtUserName is absent, five views are found and the error names txtUserName.
    missingId: {
      id = R.id.btnJoinTeam;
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

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      // Taken from rootView itself, since findChildViewById searches only below the root; a root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.txtJoinTeamButton;
      TextView txtJoinTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (txtJoinTeamButton == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      AppCompatTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new CellSocialChallengeParticipantBinding((LinearLayout) rootView, btnJoinTeam,
          headerLayout, imgUserPhoto, imgVerified, parentLayout, txtJoinTeamButton, txtUserName);
    }
    // Converts the id to its resource name so the exception message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
