/*
 * Holds typed references to the views of the joinable goal challenge cell, so callers can reach
 * its title, dates, description, icons, join button and layout containers without repeated ID
 * lookups. Both inflate overloads build the hierarchy from the cell layout resource and pass the
 * root to bind. bind resolves every child in a fixed order and builds an instance only when all of
 * them are found. After construction the instance does not change, and getRoot returns the same
 * ConstraintLayout that bind received.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellJoinableGoalchallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityTypesLayout;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgPrimaryType;

  @NonNull
  public final ImageView imgSecondaryType;

  @NonNull
  public final ImageView imgTertiaryType;

  @NonNull
  public final ImageView imgVerified;

  /**
   * Not looked up by ID: bind uses the root view itself, so this field and getRoot() refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CardView prgCard;

  @NonNull
  public final AppCompatTextView txtDates;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtTitle;

  private CellJoinableGoalchallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTypesLayout, @NonNull ConstraintLayout backgroundLayout,
      @NonNull Button btnJoin, @NonNull ConstraintLayout buttonLayout,
      @NonNull AppCompatImageView imgIcon, @NonNull ImageView imgLock,
      @NonNull ImageView imgPrimaryType, @NonNull ImageView imgSecondaryType,
      @NonNull ImageView imgTertiaryType, @NonNull ImageView imgVerified,
      @NonNull ConstraintLayout parentLayout, @NonNull CardView prgCard,
      @NonNull AppCompatTextView txtDates, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.activityTypesLayout = activityTypesLayout;
    this.backgroundLayout = backgroundLayout;
    this.btnJoin = btnJoin;
    this.buttonLayout = buttonLayout;
    this.imgIcon = imgIcon;
    this.imgLock = imgLock;
    this.imgPrimaryType = imgPrimaryType;
    this.imgSecondaryType = imgSecondaryType;
    this.imgTertiaryType = imgTertiaryType;
    this.imgVerified = imgVerified;
    this.parentLayout = parentLayout;
    this.prgCard = prgCard;
    this.txtDates = txtDates;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellJoinableGoalchallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is never
    // attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellJoinableGoalchallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below through addView; the
    // parent is still passed so the root's layout parameters are built for that container.
    View root = inflater.inflate(R.layout.cell_joinable_goalchallenge, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellJoinableGoalchallengeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being attempted, so that after a failed lookup the code below the
    // labeled block knows which view was missing.
    int id;
    // A lookup that returns null breaks out of this block; the return inside it is reached only
    // when every view is found.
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

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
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

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      // The root itself is used as parentLayout, so a root that is not a ConstraintLayout throws a
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.prgCard;
      CardView prgCard = ViewBindings.findChildViewById(rootView, id);
      if (prgCard == null) {
        break missingId;
      }

      id = R.id.txtDates;
      AppCompatTextView txtDates = ViewBindings.findChildViewById(rootView, id);
      if (txtDates == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CellJoinableGoalchallengeBinding((ConstraintLayout) rootView, activityTypesLayout,
          backgroundLayout, btnJoin, buttonLayout, imgIcon, imgLock, imgPrimaryType,
          imgSecondaryType, imgTertiaryType, imgVerified, parentLayout, prgCard, txtDates,
          txtDescription, txtTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. Example: if
    // activityTypesLayout and backgroundLayout are found but btnJoin is not, id is R.id.btnJoin,
    // and the message ends with that ID's full resource name in package:id/btnJoin form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
