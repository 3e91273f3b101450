/*
 * Holds typed references to the views of the cell_featured_goalchallenge layout: background and
 * gradient layouts, a featured image, three activity-type icons, a join area with its button, a
 * starts-in card with its text, and the title and description texts. inflate builds the layout and
 * passes its root to bind. bind looks up fourteen descendants by id, takes parentLayout from the
 * root itself, and gives everything to the private constructor. getRoot returns that root
 * afterwards.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

/**
 * Instances come only from bind because the constructor is private. The final fields keep pointing
 * at the views found at bind time.
 */
public final class CellFeaturedGoalchallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityTypesLayout;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ConstraintLayout gradientLayout;

  /**
   * Declared as AppCompatImageView, so the element with this id must be that class or a subclass.
   * A plain ImageView there would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatImageView imgFeatured;

  @NonNull
  public final ImageView imgPrimaryType;

  @NonNull
  public final ImageView imgSecondaryType;

  @NonNull
  public final ImageView imgTertiaryType;

  @NonNull
  public final ConstraintLayout joinChallengeLayout;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching by id.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CardView prgCard;

  @NonNull
  public final CardView startsInLayout;

  /**
   * As with imgFeatured, this and txtTitle require AppCompatTextView elements. A plain TextView in
   * the layout under these ids fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final TextView txtStartsIn;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Stores its arguments unchanged. The rootView and parentLayout parameters receive the same
   * reference from bind.
   */
  private CellFeaturedGoalchallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTypesLayout, @NonNull ConstraintLayout backgroundLayout,
      @NonNull Button btnJoin, @NonNull ConstraintLayout gradientLayout,
      @NonNull AppCompatImageView imgFeatured, @NonNull ImageView imgPrimaryType,
      @NonNull ImageView imgSecondaryType, @NonNull ImageView imgTertiaryType,
      @NonNull ConstraintLayout joinChallengeLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull CardView prgCard, @NonNull CardView startsInLayout,
      @NonNull AppCompatTextView txtDescription, @NonNull TextView txtStartsIn,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.activityTypesLayout = activityTypesLayout;
    this.backgroundLayout = backgroundLayout;
    this.btnJoin = btnJoin;
    this.gradientLayout = gradientLayout;
    this.imgFeatured = imgFeatured;
    this.imgPrimaryType = imgPrimaryType;
    this.imgSecondaryType = imgSecondaryType;
    this.imgTertiaryType = imgTertiaryType;
    this.joinChallengeLayout = joinChallengeLayout;
    this.parentLayout = parentLayout;
    this.prgCard = prgCard;
    this.startsInLayout = startsInLayout;
    this.txtDescription = txtDescription;
    this.txtStartsIn = txtStartsIn;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFeaturedGoalchallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params are applied to the root, and attaching
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFeaturedGoalchallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the cell root, not the parent. The
    // parent, when given, only supplies layout params here, and the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.cell_featured_goalchallenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFeaturedGoalchallengeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id holding the id that failed. Lookups
    // follow the written order, so only the first missing one is named. For example, if everything
    // up to prgCard is found and prgCard is not, id is R.id.prgCard at the break, and
    // startsInLayout and the texts are never looked up.
    missingId: {
      id = R.id.activityTypesLayout;
      ConstraintLayout activityTypesLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTypesLayout == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.gradientLayout;
      ConstraintLayout gradientLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayout == null) {
        break missingId;
      }

      id = R.id.imgFeatured;
      AppCompatImageView imgFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatured == null) {
        break missingId;
      }

      id = R.id.imgPrimaryType;
      ImageView imgPrimaryType = ViewBindings.findChildViewById(rootView, id);
      if (imgPrimaryType == null) {
        break missingId;
      }

      id = R.id.imgSecondaryType;
      ImageView imgSecondaryType = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondaryType == null) {
        break missingId;
      }

      id = R.id.imgTertiaryType;
      ImageView imgTertiaryType = ViewBindings.findChildViewById(rootView, id);
      if (imgTertiaryType == null) {
        break missingId;
      }

      id = R.id.joinChallengeLayout;
      ConstraintLayout joinChallengeLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinChallengeLayout == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root itself serves as parentLayout. id
      // is not updated and still holds R.id.joinChallengeLayout until the prgCard step reassigns
      // it. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.prgCard;
      CardView prgCard = ViewBindings.findChildViewById(rootView, id);
      if (prgCard == null) {
        break missingId;
      }

      id = R.id.startsInLayout;
      CardView startsInLayout = ViewBindings.findChildViewById(rootView, id);
      if (startsInLayout == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtStartsIn;
      TextView txtStartsIn = ViewBindings.findChildViewById(rootView, id);
      if (txtStartsIn == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and parentLayout end up as one
      // reference. All fourteen looked-up views are non-null at this point.
      return new CellFeaturedGoalchallengeBinding((ConstraintLayout) rootView, activityTypesLayout,
          backgroundLayout, btnJoin, gradientLayout, imgFeatured, imgPrimaryType, imgSecondaryType,
          imgTertiaryType, joinChallengeLayout, parentLayout, prgCard, startsInLayout,
          txtDescription, txtStartsIn, txtTitle);
    }
    // Only reached via a break. Converts the id to a name such as
    // com.ixtedor.drabelor:id/prgCard for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
