/*
 * Wraps an inflated cell_social_post layout and exposes thirty-three of its child views as typed
 * final fields, alongside the ConstraintLayout root. Both inflate overloads create the root from
 * the layout resource and hand it to bind, and bind is the only path to the private constructor.
 * bind resolves each id in a fixed order into a local, and it builds the binding only once every
 * id is found, so a constructed instance never holds a null field. The first id that cannot be
 * resolved aborts bind with a NullPointerException carrying that id's resource name.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellSocialPostBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView classCard;

  @NonNull
  public final ImageView completedWorkoutIcon;

  /**
   * Typed as plain View, like postedInDivider and reactionsDivider, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgGradient;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final CircleImageView imgProfilePicture;

  @NonNull
  public final ImageView imgVerified;

  /**
   * The camel-cased form of the id lay_rel_img that bind looks up, so searching the layout for the
   * field name itself will not find it.
   */
  @NonNull
  public final RelativeLayout layRelImg;

  @NonNull
  public final ConstraintLayout postCreatorLayout;

  /**
   * Distinct from postImagesLayout, which is a ConstraintLayout; the names differ only in their
   * endings, so check which one a change targets.
   */
  @NonNull
  public final ImageView postImageSingle;

  @NonNull
  public final ConstraintLayout postImagesLayout;

  @NonNull
  public final ConstraintLayout postReactionsLayout;

  @NonNull
  public final ConstraintLayout postTextLayout;

  @NonNull
  public final View postedInDivider;

  @NonNull
  public final ConstraintLayout postedInLayout;

  /**
   * The only LinearLayout field; bind looks it up with that type, so a view of an unrelated class
   * under this id fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final View reactionsDivider;

  @NonNull
  public final ProgressBar sensorProgressCircle;

  @NonNull
  public final AppCompatTextView txtComments;

  @NonNull
  public final AppCompatTextView txtLikes;

  /**
   * Typed TextView, unlike the AppCompatTextView text fields around it, so AppCompatTextView-only
   * methods need a cast here.
   */
  @NonNull
  public final TextView txtPost;

  @NonNull
  public final AppCompatTextView txtPostDate;

  @NonNull
  public final AppCompatTextView txtPostedIn;

  @NonNull
  public final AppCompatTextView txtPosterName;

  @NonNull
  public final AppCompatTextView txtWorkoutDetails;

  @NonNull
  public final AppCompatTextView txtWorkoutName;

  @NonNull
  public final ConstraintLayout workoutInfoLayout;

  @NonNull
  public final ConstraintLayout workoutLayout;

  /**
   * Thirty-four parameters whose order must match the call in bind. Ten are ConstraintLayouts,
   * eight are ImageViews and seven are AppCompatTextViews, so swapping two arguments of the same
   * type still compiles but binds the wrong views.
   */
  private CellSocialPostBinding(@NonNull ConstraintLayout rootView, @NonNull CardView classCard,
      @NonNull ImageView completedWorkoutIcon, @NonNull View divider,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgCareerBadge,
      @NonNull ImageView imgComment, @NonNull ImageView imgGradient, @NonNull ImageView imgLike,
      @NonNull ImageView imgMore, @NonNull CircleImageView imgProfilePicture,
      @NonNull ImageView imgVerified, @NonNull RelativeLayout layRelImg,
      @NonNull ConstraintLayout postCreatorLayout, @NonNull ImageView postImageSingle,
      @NonNull ConstraintLayout postImagesLayout,
      @NonNull ConstraintLayout postReactionsLayout, @NonNull ConstraintLayout postTextLayout,
      @NonNull View postedInDivider, @NonNull ConstraintLayout postedInLayout,
      @NonNull LinearLayout profileLayout, @NonNull ConstraintLayout progressBackground,
      @NonNull View reactionsDivider, @NonNull ProgressBar sensorProgressCircle,
      @NonNull AppCompatTextView txtComments, @NonNull AppCompatTextView txtLikes,
      @NonNull TextView txtPost, @NonNull AppCompatTextView txtPostDate,
      @NonNull AppCompatTextView txtPostedIn, @NonNull AppCompatTextView txtPosterName,
      @NonNull AppCompatTextView txtWorkoutDetails, @NonNull AppCompatTextView txtWorkoutName,
      @NonNull ConstraintLayout workoutInfoLayout, @NonNull ConstraintLayout workoutLayout) {
    // Plain assignments; no view is configured here, so each view keeps the state that inflation
    // gave it.
    this.rootView = rootView;
    this.classCard = classCard;
    this.completedWorkoutIcon = completedWorkoutIcon;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgComment = imgComment;
    this.imgGradient = imgGradient;
    this.imgLike = imgLike;
    this.imgMore = imgMore;
    this.imgProfilePicture = imgProfilePicture;
    this.imgVerified = imgVerified;
    this.layRelImg = layRelImg;
    this.postCreatorLayout = postCreatorLayout;
    this.postImageSingle = postImageSingle;
    this.postImagesLayout = postImagesLayout;
    this.postReactionsLayout = postReactionsLayout;
    this.postTextLayout = postTextLayout;
    this.postedInDivider = postedInDivider;
    this.postedInLayout = postedInLayout;
    this.profileLayout = profileLayout;
    this.progressBackground = progressBackground;
    this.reactionsDivider = reactionsDivider;
    this.sensorProgressCircle = sensorProgressCircle;
    this.txtComments = txtComments;
    this.txtLikes = txtLikes;
    this.txtPost = txtPost;
    this.txtPostDate = txtPostDate;
    this.txtPostedIn = txtPostedIn;
    this.txtPosterName = txtPosterName;
    this.txtWorkoutDetails = txtWorkoutDetails;
    this.txtWorkoutName = txtWorkoutName;
    this.workoutInfoLayout = workoutInfoLayout;
    this.workoutLayout = workoutLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialPostBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no layout params for the root, so its layout_
    // attributes are not applied; the three-argument form avoids this when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a given parent only supplies layout params, and the returned
    // view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.cell_social_post, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialPostBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id whose lookup
    // came back null.
    missingId: {
      // Lookups run in this order, so if classCard and workoutLayout are both absent, the error
      // names classCard.
      id = R.id.classCard;
      // The result type is inferred from the local's declared type, so a view with this id but of
      // another class throws ClassCastException here instead of being reported as missing.
      CardView classCard = ViewBindings.findChildViewById(rootView, id);
      if (classCard == null) {
        break missingId;
      }

      id = R.id.completedWorkoutIcon;
      ImageView completedWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedWorkoutIcon == null) {
        break missingId;
      }

      // Looked up as View, so a view of any class with this id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.imgComment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.imgGradient;
      ImageView imgGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      CircleImageView imgProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      // The only id here written with underscores; renaming it in the layout means changing
      // R.id.lay_rel_img on this line as well.
      id = R.id.lay_rel_img;
      RelativeLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
      if (layRelImg == null) {
        break missingId;
      }

      id = R.id.postCreatorLayout;
      ConstraintLayout postCreatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (postCreatorLayout == null) {
        break missingId;
      }

      id = R.id.postImageSingle;
      ImageView postImageSingle = ViewBindings.findChildViewById(rootView, id);
      if (postImageSingle == null) {
        break missingId;
      }

      id = R.id.postImagesLayout;
      ConstraintLayout postImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (postImagesLayout == null) {
        break missingId;
      }

      id = R.id.postReactionsLayout;
      ConstraintLayout postReactionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (postReactionsLayout == null) {
        break missingId;
      }

      id = R.id.postTextLayout;
      ConstraintLayout postTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (postTextLayout == null) {
        break missingId;
      }

      id = R.id.postedInDivider;
      View postedInDivider = ViewBindings.findChildViewById(rootView, id);
      if (postedInDivider == null) {
        break missingId;
      }

      id = R.id.postedInLayout;
      ConstraintLayout postedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (postedInLayout == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      ConstraintLayout progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.reactionsDivider;
      View reactionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (reactionsDivider == null) {
        break missingId;
      }

      id = R.id.sensorProgressCircle;
      ProgressBar sensorProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (sensorProgressCircle == null) {
        break missingId;
      }

      id = R.id.txtComments;
      AppCompatTextView txtComments = ViewBindings.findChildViewById(rootView, id);
      if (txtComments == null) {
        break missingId;
      }

      id = R.id.txtLikes;
      AppCompatTextView txtLikes = ViewBindings.findChildViewById(rootView, id);
      if (txtLikes == null) {
        break missingId;
      }

      // Declared as TextView, so an AppCompatTextView under this id is also accepted, since it is
      // a subclass.
      id = R.id.txtPost;
      TextView txtPost = ViewBindings.findChildViewById(rootView, id);
      if (txtPost == null) {
        break missingId;
      }

      id = R.id.txtPostDate;
      AppCompatTextView txtPostDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPostDate == null) {
        break missingId;
      }

      id = R.id.txtPostedIn;
      AppCompatTextView txtPostedIn = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedIn == null) {
        break missingId;
      }

      id = R.id.txtPosterName;
      AppCompatTextView txtPosterName = ViewBindings.findChildViewById(rootView, id);
      if (txtPosterName == null) {
        break missingId;
      }

      id = R.id.txtWorkoutDetails;
      AppCompatTextView txtWorkoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutDetails == null) {
        break missingId;
      }

      id = R.id.txtWorkoutName;
      AppCompatTextView txtWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutName == null) {
        break missingId;
      }

      id = R.id.workoutInfoLayout;
      ConstraintLayout workoutInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutInfoLayout == null) {
        break missingId;
      }

      // The last lookup; once it passes, all thirty-three child views have been found.
      id = R.id.workoutLayout;
      ConstraintLayout workoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new CellSocialPostBinding((ConstraintLayout) rootView, classCard,
          completedWorkoutIcon, divider, headerLayout, imgCareerBadge, imgComment, imgGradient,
          imgLike, imgMore, imgProfilePicture, imgVerified, layRelImg, postCreatorLayout,
          postImageSingle, postImagesLayout, postReactionsLayout, postTextLayout, postedInDivider,
          postedInLayout, profileLayout, progressBackground, reactionsDivider, sensorProgressCircle,
          txtComments, txtLikes, txtPost, txtPostDate, txtPostedIn, txtPosterName,
          txtWorkoutDetails, txtWorkoutName, workoutInfoLayout, workoutLayout);
    }
    // The resource name has the form package:type/entry, e.g.
    // "com.ixtedor.drabelor:id/lay_rel_img". An id unknown to these resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises this same exception type, so the message is the only place the
    // failing view is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
