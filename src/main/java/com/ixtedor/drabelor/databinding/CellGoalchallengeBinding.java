/*
 * Gives typed access to the views of the cell_goalchallenge layout, so callers can fill a
 * goal-challenge cell without doing their own id lookups. inflate builds the view tree from that
 * layout resource and passes its root to bind, and callers can also pass bind a tree they already
 * hold. bind finds each required child by id. It then either returns an instance holding all of
 * them or throws, naming the first view that is absent. Every field is final and set once by the
 * private constructor, and getRoot returns the same ConstraintLayout that parentLayout exposes.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

/**
 * Implements ViewBinding so the cell can be handled through getRoot like any other binding. The
 * constructor is private, so instances come only from inflate or bind, and both check every view
 * first.
 */
public final class CellGoalchallengeBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and returned by getRoot; bind fills it by casting the view
   * it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityTypesLayout;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout challengeProgress;

  @NonNull
  public final ConstraintLayout challengeProgressBG;

  @NonNull
  public final ConstraintLayout currentChallengeProgressLayout;

  @NonNull
  public final ConstraintLayout datesLayout;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgPrimaryType;

  @NonNull
  public final ImageView imgSecondaryType;

  @NonNull
  public final ImageView imgTertiaryType;

  /**
   * Holds the same object as rootView, not a child: bind assigns it from the root itself, so it
   * needs no lookup and is never reported missing.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CardView prgCard;

  @NonNull
  public final ConstraintLayout progressLabelsLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ConstraintLayout progressMinMaxLayout;

  /**
   * Typed as plain View, so any view class that carries this id passes bind as long as it exists.
   */
  @NonNull
  public final View topSeperator;

  /**
   * This field, txtStartsIn and txtTitle are AppCompatTextView, unlike the TextView fields, so the
   * views under those ids must be that class or a subclass. A plain TextView there makes bind fail
   * with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final AppCompatTextView txtDates;

  @NonNull
  public final TextView txtDaysLeft;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtProgressGoal;

  @NonNull
  public final TextView txtProgressValue;

  @NonNull
  public final AppCompatTextView txtStartsIn;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Stores views that bind has already found and checked, in field order; it does no checks of its
   * own, and bind is its only caller.
   */
  private CellGoalchallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTypesLayout, @NonNull ConstraintLayout backgroundLayout,
      @NonNull ConstraintLayout challengeProgress, @NonNull ConstraintLayout challengeProgressBG,
      @NonNull ConstraintLayout currentChallengeProgressLayout,
      @NonNull ConstraintLayout datesLayout, @NonNull ImageView imgBadge,
      @NonNull ImageView imgPrimaryType, @NonNull ImageView imgSecondaryType,
      @NonNull ImageView imgTertiaryType, @NonNull ConstraintLayout parentLayout,
      @NonNull CardView prgCard, @NonNull ConstraintLayout progressLabelsLayout,
      @NonNull ConstraintLayout progressLayout, @NonNull ConstraintLayout progressMinMaxLayout,
      @NonNull View topSeperator, @NonNull AppCompatTextView txtDates,
      @NonNull TextView txtDaysLeft, @NonNull TextView txtMax, @NonNull TextView txtMin,
      @NonNull TextView txtProgressGoal, @NonNull TextView txtProgressValue,
      @NonNull AppCompatTextView txtStartsIn, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.activityTypesLayout = activityTypesLayout;
    this.backgroundLayout = backgroundLayout;
    this.challengeProgress = challengeProgress;
    this.challengeProgressBG = challengeProgressBG;
    this.currentChallengeProgressLayout = currentChallengeProgressLayout;
    this.datesLayout = datesLayout;
    this.imgBadge = imgBadge;
    this.imgPrimaryType = imgPrimaryType;
    this.imgSecondaryType = imgSecondaryType;
    this.imgTertiaryType = imgTertiaryType;
    this.parentLayout = parentLayout;
    this.prgCard = prgCard;
    this.progressLabelsLayout = progressLabelsLayout;
    this.progressLayout = progressLayout;
    this.progressMinMaxLayout = progressMinMaxLayout;
    this.topSeperator = topSeperator;
    this.txtDates = txtDates;
    this.txtDaysLeft = txtDaysLeft;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
    this.txtProgressGoal = txtProgressGoal;
    this.txtProgressValue = txtProgressValue;
    this.txtStartsIn = txtStartsIn;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static CellGoalchallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build LayoutParams that suit it: the inflater is told not to attach,
   * and any attaching is done here afterwards. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static CellGoalchallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_goalchallenge, parent, false);
    if (attachToParent) {
      // Appends the root as the last child of parent, using the LayoutParams the inflater made for
      // that parent.
      parent.addView(root);
    }
    // Attached or not, the new root goes through the same checks as any view passed to bind
    // directly.
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated, such as a reused cell view. rootView must be a
   * ConstraintLayout and each child found must match its field's type, or a ClassCastException is
   * thrown; an absent child leads to the NullPointerException at the end instead.
   */
  @NonNull
  public static CellGoalchallengeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null result breaks out of this labelled block and skips the return, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.activityTypesLayout;
      // findChildViewById searches the views below rootView and yields null when none has the id;
      // it does not test the root itself, so parentLayout is taken from the root directly.
      ConstraintLayout activityTypesLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTypesLayout == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.challengeProgress;
      ConstraintLayout challengeProgress = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgress == null) {
        break missingId;
      }

      id = R.id.challengeProgressBG;
      ConstraintLayout challengeProgressBG = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressBG == null) {
        break missingId;
      }

      id = R.id.currentChallengeProgressLayout;
      ConstraintLayout currentChallengeProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentChallengeProgressLayout == null) {
        break missingId;
      }

      id = R.id.datesLayout;
      ConstraintLayout datesLayout = ViewBindings.findChildViewById(rootView, id);
      if (datesLayout == null) {
        break missingId;
      }

      id = R.id.imgBadge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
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

      // There is no lookup and no change to id here, so this step cannot produce the missing-view
      // message; a root of another type fails on the cast instead.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.prgCard;
      CardView prgCard = ViewBindings.findChildViewById(rootView, id);
      if (prgCard == null) {
        break missingId;
      }

      id = R.id.progressLabelsLayout;
      ConstraintLayout progressLabelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLabelsLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressMinMaxLayout;
      ConstraintLayout progressMinMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressMinMaxLayout == null) {
        break missingId;
      }

      id = R.id.topSeperator;
      View topSeperator = ViewBindings.findChildViewById(rootView, id);
      if (topSeperator == null) {
        break missingId;
      }

      id = R.id.txtDates;
      AppCompatTextView txtDates = ViewBindings.findChildViewById(rootView, id);
      if (txtDates == null) {
        break missingId;
      }

      id = R.id.txtDaysLeft;
      TextView txtDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtDaysLeft == null) {
        break missingId;
      }

      id = R.id.txtMax;
      TextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txtMin;
      TextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txtProgressGoal;
      TextView txtProgressGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressGoal == null) {
        break missingId;
      }

      id = R.id.txtProgressValue;
      TextView txtProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressValue == null) {
        break missingId;
      }

      id = R.id.txtStartsIn;
      AppCompatTextView txtStartsIn = ViewBindings.findChildViewById(rootView, id);
      if (txtStartsIn == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view. rootView is passed twice, once as the
      // private root and once as parentLayout.
      return new CellGoalchallengeBinding((ConstraintLayout) rootView, activityTypesLayout,
          backgroundLayout, challengeProgress, challengeProgressBG, currentChallengeProgressLayout,
          datesLayout, imgBadge, imgPrimaryType, imgSecondaryType, imgTertiaryType, parentLayout,
          prgCard, progressLabelsLayout, progressLayout, progressMinMaxLayout, topSeperator,
          txtDates, txtDaysLeft, txtMax, txtMin, txtProgressGoal, txtProgressValue, txtStartsIn,
          txtTitle);
    }
    // Turns the recorded id into its full resource name for the message. For example, if only
    // txtTitle is absent the message reads "Missing required view with ID:
    // com.ixtedor.drabelor:id/txtTitle". Lookups run in field order, so when several views
    // are missing only the first in that order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the resource name in its message, not the view or layout. Callers
    // that must survive a mismatched layout have to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
