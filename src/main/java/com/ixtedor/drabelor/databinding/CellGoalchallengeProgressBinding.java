/*
 * Wraps one inflated cell_goalchallenge_progress view tree and exposes its root plus fourteen
 * public, final view fields. Callers either inflate a new tree through one of the two inflate
 * overloads or pass an existing tree to bind, and both paths end in bind. bind resolves each id in
 * a fixed order and builds the holder only when every lookup succeeds. A missing view stops the
 * bind with a NullPointerException naming that id's resource, so a partly filled binding never
 * exists.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellGoalchallengeProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout challengeProgress;

  @NonNull
  public final ConstraintLayout challengeProgressBG;

  /**
   * Unlike the other fields, this one is not looked up by id: bind assigns it the root view
   * itself, so parentLayout and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout progressLabelsLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ConstraintLayout progressMinMaxLayout;

  @NonNull
  public final TextView txtDaysLeft;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtNextGoal;

  @NonNull
  public final TextView txtNextGoalName;

  @NonNull
  public final TextView txtProgressGoal;

  @NonNull
  public final TextView txtProgressValue;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null before this runs.
   */
  private CellGoalchallengeProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ConstraintLayout challengeProgress,
      @NonNull ConstraintLayout challengeProgressBG, @NonNull ConstraintLayout parentLayout,
      @NonNull ConstraintLayout progressLabelsLayout, @NonNull ConstraintLayout progressLayout,
      @NonNull ConstraintLayout progressMinMaxLayout, @NonNull TextView txtDaysLeft,
      @NonNull TextView txtMax, @NonNull TextView txtMin, @NonNull TextView txtNextGoal,
      @NonNull TextView txtNextGoalName, @NonNull TextView txtProgressGoal,
      @NonNull TextView txtProgressValue) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.challengeProgress = challengeProgress;
    this.challengeProgressBG = challengeProgressBG;
    this.parentLayout = parentLayout;
    this.progressLabelsLayout = progressLabelsLayout;
    this.progressLayout = progressLayout;
    this.progressMinMaxLayout = progressMinMaxLayout;
    this.txtDaysLeft = txtDaysLeft;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
    this.txtNextGoal = txtNextGoal;
    this.txtNextGoalName = txtNextGoalName;
    this.txtProgressGoal = txtProgressGoal;
    this.txtProgressValue = txtProgressValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout attributes on the root element are not turned into
   * LayoutParams; use the three-argument overload when the view will go into a known ViewGroup.
   */
  @NonNull
  public static CellGoalchallengeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGoalchallengeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true: the parent only supplies matching
    // LayoutParams, and attaching is done by the addView below, because inflate returns the parent
    // rather than this layout's root when it attaches.
    View root = inflater.inflate(R.layout.cell_goalchallenge_progress, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with every looked-up id beneath it; otherwise bind throws
   * ClassCastException on the casts or the NullPointerException at the end.
   */
  @NonNull
  public static CellGoalchallengeProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block's last statement returns, so control leaves the block only through a break, and
    // the code after it runs only on failure.
    missingId: {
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

      // No lookup or null check here: the root is cast directly, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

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

      id = R.id.txtNextGoal;
      TextView txtNextGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtNextGoal == null) {
        break missingId;
      }

      id = R.id.txtNextGoalName;
      TextView txtNextGoalName = ViewBindings.findChildViewById(rootView, id);
      if (txtNextGoalName == null) {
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

      // Reached only when all thirteen lookups returned non-null; the root is cast again for the
      // rootView field, which is the same object as parentLayout.
      return new CellGoalchallengeProgressBinding((ConstraintLayout) rootView, backgroundLayout,
          challengeProgress, challengeProgressBG, parentLayout, progressLabelsLayout, progressLayout,
          progressMinMaxLayout, txtDaysLeft, txtMax, txtMin, txtNextGoal, txtNextGoalName,
          txtProgressGoal, txtProgressValue);
    }
    // Example: if txtMin is absent, the lookups for backgroundLayout through txtMax succeed, id
    // still holds R.id.txtMin, and getResourceName turns it into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failed one are never tried, so only the first missing id is reported even
    // when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
