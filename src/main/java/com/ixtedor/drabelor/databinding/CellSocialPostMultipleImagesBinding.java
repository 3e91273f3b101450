/*
 * Collects the child views of the cell_social_post_multiple_images layout, whose root is a
 * ConstraintLayout, into one object of typed, non-null references. Both inflate overloads inflate
 * that layout unattached and pass its root to bind, and bind may also be called on a root inflated
 * elsewhere. bind fetches each required child by id in a fixed order and calls the private
 * constructor only after all of them are found, so a partly bound instance is never built. The
 * first absent id ends the lookups and is thrown as a NullPointerException naming that id's
 * resource. The object holds only these references and does nothing to the views itself.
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

public final class CellSocialPostMultipleImagesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and assigned once from a lookup that bind null-checked, so
   * callers can use any of them without a null test.
   */
  @NonNull
  public final CardView classCard;

  @NonNull
  public final ImageView completedWorkoutIcon;

  /**
   * Declared as plain View, so any view class at this id passes the lookup; postedInDivider and
   * reactionsDivider are typed the same way.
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
   * Bound from the id lay_rel_img; the field carries the camel-case form of that snake-case id.
   */
  @NonNull
  public final RelativeLayout layRelImg;

  @NonNull
  public final ConstraintLayout postCreatorLayout;

  /**
   * The four post image fields are declared, passed and looked up in the order Four, One, Three,
   * Two rather than in numeric order.
   */
  @NonNull
  public final ImageView postImageFour;

  @NonNull
  public final ImageView postImageOne;

  @NonNull
  public final ImageView postImageThree;

  @NonNull
  public final ImageView postImageTwo;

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
   * Typed as a plain TextView, unlike the other text fields, which are AppCompatTextView; the
   * lookup for this id accepts any TextView subclass.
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
   * Private, so only bind creates instances. Many parameters share a type (ImageView,
   * ConstraintLayout, View, AppCompatTextView), so the argument order in bind must match this list
   * exactly: two swapped views of the same type would still compile but land in the wrong fields.
   */
  private CellSocialPostMultipleImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView classCard, @NonNull ImageView completedWorkoutIcon, @NonNull View divider,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgCareerBadge,
      @NonNull ImageView imgComment, @NonNull ImageView imgGradient, @NonNull ImageView imgLike,
      @NonNull ImageView imgMore, @NonNull CircleImageView imgProfilePicture,
      @NonNull ImageView imgVerified, @NonNull RelativeLayout layRelImg,
      @NonNull ConstraintLayout postCreatorLayout, @NonNull ImageView postImageFour,
      @NonNull ImageView postImageOne, @NonNull ImageView postImageThree,
      @NonNull ImageView postImageTwo, @NonNull ConstraintLayout postImagesLayout,
      @NonNull ConstraintLayout postReactionsLayout, @NonNull ConstraintLayout postTextLayout,
      @NonNull View postedInDivider, @NonNull ConstraintLayout postedInLayout,
      @NonNull LinearLayout profileLayout, @NonNull ConstraintLayout progressBackground,
      @NonNull View reactionsDivider, @NonNull ProgressBar sensorProgressCircle,
      @NonNull AppCompatTextView txtComments, @NonNull AppCompatTextView txtLikes,
      @NonNull TextView txtPost, @NonNull AppCompatTextView txtPostDate,
      @NonNull AppCompatTextView txtPostedIn, @NonNull AppCompatTextView txtPosterName,
      @NonNull AppCompatTextView txtWorkoutDetails, @NonNull AppCompatTextView txtWorkoutName,
      @NonNull ConstraintLayout workoutInfoLayout, @NonNull ConstraintLayout workoutLayout) {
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
    this.postImageFour = postImageFour;
    this.postImageOne = postImageOne;
    this.postImageThree = postImageThree;
    this.postImageTwo = postImageTwo;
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
    // Gives back the root cast in bind, not a copy, so changes to it show in the displayed cell.
    return rootView;
  }

  @NonNull
  public static CellSocialPostMultipleImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialPostMultipleImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root rather than the parent,
    // which is what bind expects. A non-null parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.cell_social_post_multiple_images, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialPostMultipleImagesBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the value that failed.
    missingId: {
      id = R.id.classCard;
      // findChildViewById searches the children of rootView, not rootView itself. It returns the
      // generic type, so a view of the wrong class at this id fails with ClassCastException at the
      // assignment rather than at the null check.
      CardView classCard = ViewBindings.findChildViewById(rootView, id);
      if (classCard == null) {
        break missingId;
      }

      id = R.id.completedWorkoutIcon;
      ImageView completedWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedWorkoutIcon == null) {
        break missingId;
      }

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

      // The resource id keeps its snake-case name even though the field is layRelImg.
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

      // If postImageOne and postImageTwo were both absent, the error would name postImageOne,
      // because the lookup for postImageFour comes first and succeeds, and the lookup for
      // postImageOne then fails before postImageTwo is reached.
      id = R.id.postImageFour;
      ImageView postImageFour = ViewBindings.findChildViewById(rootView, id);
      if (postImageFour == null) {
        break missingId;
      }

      id = R.id.postImageOne;
      ImageView postImageOne = ViewBindings.findChildViewById(rootView, id);
      if (postImageOne == null) {
        break missingId;
      }

      id = R.id.postImageThree;
      ImageView postImageThree = ViewBindings.findChildViewById(rootView, id);
      if (postImageThree == null) {
        break missingId;
      }

      id = R.id.postImageTwo;
      ImageView postImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (postImageTwo == null) {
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

      // Bound as a plain TextView; an AppCompatTextView in the layout also satisfies this lookup.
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

      id = R.id.workoutLayout;
      ConstraintLayout workoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast needs a ConstraintLayout
      // root, or it throws ClassCastException after all the lookups have passed.
      return new CellSocialPostMultipleImagesBinding((ConstraintLayout) rootView, classCard,
          completedWorkoutIcon, divider, headerLayout, imgCareerBadge, imgComment, imgGradient,
          imgLike, imgMore, imgProfilePicture, imgVerified, layRelImg, postCreatorLayout,
          postImageFour, postImageOne, postImageThree, postImageTwo, postImagesLayout,
          postReactionsLayout, postTextLayout, postedInDivider, postedInLayout, profileLayout,
          progressBackground, reactionsDivider, sensorProgressCircle, txtComments, txtLikes, txtPost,
          txtPostDate, txtPostedIn, txtPosterName, txtWorkoutDetails, txtWorkoutName,
          workoutInfoLayout, workoutLayout);
    }
    // getResourceName turns the integer id into its full package:type/entry resource name, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // holder with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
