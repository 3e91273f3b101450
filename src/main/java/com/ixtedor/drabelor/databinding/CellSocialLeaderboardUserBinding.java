/*
 * Binds cell_social_leaderboard_user, a LinearLayout root whose seven required children make up
 * one leaderboard row: a header layout, a rank text, a CircleImageView photo, a name text, a value
 * text and two icon images. Callers either inflate a new tree or bind an existing one. bind
 * resolves the seven ids one after another and builds the binding only when all are found;
 * otherwise it throws with the name of the first missing one.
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

public final class CellSocialLeaderboardUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  /**
   * This field is typed as the CircleImageView library class, so the layout must declare that
   * class for this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView imgLeaderboardUserPhoto;

  @NonNull
  public final ImageView imgVerified;

  /**
   * AppCompatTextView is required here, while the rank and value fields accept any TextView.
   */
  @NonNull
  public final AppCompatTextView txtLeaderboardUserName;

  @NonNull
  public final TextView txtLeaderboardUserValue;

  @NonNull
  public final TextView txtRank;

  private CellSocialLeaderboardUserBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgCareerBadge,
      @NonNull CircleImageView imgLeaderboardUserPhoto, @NonNull ImageView imgVerified,
      @NonNull AppCompatTextView txtLeaderboardUserName,
      @NonNull TextView txtLeaderboardUserValue, @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgLeaderboardUserPhoto = imgLeaderboardUserPhoto;
    this.imgVerified = imgVerified;
    this.txtLeaderboardUserName = txtLeaderboardUserName;
    this.txtLeaderboardUserValue = txtLeaderboardUserValue;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when requested, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_social_leaderboard_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialLeaderboardUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, from headerLayout through txtRank; for example, a layout
      // missing imgVerified and txtRank reports imgVerified.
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

      id = R.id.imgLeaderboardUserPhoto;
      // The typed variable makes the generic lookup cast its result, so a plain ImageView under
      // this id throws ClassCastException rather than being reported as a missing view.
      CircleImageView imgLeaderboardUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaderboardUserPhoto == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.txtLeaderboardUserName;
      AppCompatTextView txtLeaderboardUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaderboardUserName == null) {
        break missingId;
      }

      id = R.id.txtLeaderboardUserValue;
      TextView txtLeaderboardUserValue = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaderboardUserValue == null) {
        break missingId;
      }

      id = R.id.txtRank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      // This line is reached only when all seven views are non-null, which keeps every @NonNull
      // field populated.
      return new CellSocialLeaderboardUserBinding((LinearLayout) rootView, headerLayout,
          imgCareerBadge, imgLeaderboardUserPhoto, imgVerified, txtLeaderboardUserName,
          txtLeaderboardUserValue, txtRank);
    }
    // getResourceName expands the failing id into a package:id/name string that follows the
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
