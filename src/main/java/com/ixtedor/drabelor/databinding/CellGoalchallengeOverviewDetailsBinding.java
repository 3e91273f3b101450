/*
 * Gives typed access to the views of the cell_goalchallenge_overview_details layout: the dates,
 * description and the primary, secondary and tertiary activity-type rows, with their titles and
 * dividers. inflate builds that tree and hands its root to bind, and bind can also be called on a
 * tree the caller already holds. bind looks up 20 children by id and throws at the first one that
 * is absent. Otherwise it passes all of them, with the root, to the private constructor. The
 * instance keeps only final references, and getRoot and parentLayout yield the same
 * ConstraintLayout.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

/**
 * Has no public constructor, so only inflate and bind create instances, and both run every lookup
 * before an instance exists.
 */
public final class CellGoalchallengeOverviewDetailsBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, as with datesActivityTypeDivider, so any view class with this id is accepted.
   */
  @NonNull
  public final View activityTypeDescriptionDivider;

  @NonNull
  public final ConstraintLayout activityTypeLayout;

  @NonNull
  public final ConstraintLayout activityTypePrimaryLayout;

  @NonNull
  public final ConstraintLayout activityTypeSecondaryLayout;

  @NonNull
  public final ConstraintLayout activityTypeTertiaryLayout;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final View datesActivityTypeDivider;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final ImageView imgPrimaryActivityType;

  @NonNull
  public final ImageView imgSecondaryActivityType;

  @NonNull
  public final ImageView imgTertiaryActivityType;

  /**
   * The root itself rather than a child, assigned by cast in bind, so it is never looked up and
   * never named in the missing-view error.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Every text field in this binding is a plain TextView, so an AppCompatTextView or any other
   * subclass under these ids also passes bind.
   */
  @NonNull
  public final TextView txtActivityTypeTitle;

  @NonNull
  public final TextView txtDates;

  @NonNull
  public final TextView txtDatesTitle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDescriptionTitle;

  @NonNull
  public final TextView txtPrimaryActivityType;

  @NonNull
  public final TextView txtSecondaryActivityType;

  @NonNull
  public final TextView txtTertiaryActivityType;

  /**
   * Stores the views bind has already checked, in the same order as the fields, and checks nothing
   * itself.
   */
  private CellGoalchallengeOverviewDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activityTypeDescriptionDivider, @NonNull ConstraintLayout activityTypeLayout,
      @NonNull ConstraintLayout activityTypePrimaryLayout,
      @NonNull ConstraintLayout activityTypeSecondaryLayout,
      @NonNull ConstraintLayout activityTypeTertiaryLayout,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ConstraintLayout dateLayout,
      @NonNull View datesActivityTypeDivider, @NonNull ConstraintLayout descriptionLayout,
      @NonNull ImageView imgPrimaryActivityType, @NonNull ImageView imgSecondaryActivityType,
      @NonNull ImageView imgTertiaryActivityType, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView txtActivityTypeTitle, @NonNull TextView txtDates,
      @NonNull TextView txtDatesTitle, @NonNull TextView txtDescription,
      @NonNull TextView txtDescriptionTitle, @NonNull TextView txtPrimaryActivityType,
      @NonNull TextView txtSecondaryActivityType, @NonNull TextView txtTertiaryActivityType) {
    this.rootView = rootView;
    this.activityTypeDescriptionDivider = activityTypeDescriptionDivider;
    this.activityTypeLayout = activityTypeLayout;
    this.activityTypePrimaryLayout = activityTypePrimaryLayout;
    this.activityTypeSecondaryLayout = activityTypeSecondaryLayout;
    this.activityTypeTertiaryLayout = activityTypeTertiaryLayout;
    this.backgroundLayout = backgroundLayout;
    this.dateLayout = dateLayout;
    this.datesActivityTypeDivider = datesActivityTypeDivider;
    this.descriptionLayout = descriptionLayout;
    this.imgPrimaryActivityType = imgPrimaryActivityType;
    this.imgSecondaryActivityType = imgSecondaryActivityType;
    this.imgTertiaryActivityType = imgTertiaryActivityType;
    this.parentLayout = parentLayout;
    this.txtActivityTypeTitle = txtActivityTypeTitle;
    this.txtDates = txtDates;
    this.txtDatesTitle = txtDatesTitle;
    this.txtDescription = txtDescription;
    this.txtDescriptionTitle = txtDescriptionTitle;
    this.txtPrimaryActivityType = txtPrimaryActivityType;
    this.txtSecondaryActivityType = txtSecondaryActivityType;
    this.txtTertiaryActivityType = txtTertiaryActivityType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied as LayoutParams and the
   * result is not attached anywhere.
   */
  @NonNull
  public static CellGoalchallengeOverviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here: parent only supplies LayoutParams, and the explicit addView
   * below does the attaching. Passing attachToParent true with a null parent fails on that addView
   * call.
   */
  @NonNull
  public static CellGoalchallengeOverviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_goalchallenge_overview_details, parent, false);
    if (attachToParent) {
      // The root becomes the last child of parent.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout that lacks any required id fails here just as it
    // would on a direct bind call.
    return bind(root);
  }

  /**
   * The top view of the argument must be a ConstraintLayout and each child must match its field's
   * class. Otherwise a ClassCastException is thrown rather than the message below.
   */
  @NonNull
  public static CellGoalchallengeOverviewDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each null check jumps with break to the end of this block, past the return, into the error
    // path.
    missingId: {
      id = R.id.activityTypeDescriptionDivider;
      // Searches only the descendants of rootView; if none carries the id the result is null, and
      // id still holds that id for the message.
      View activityTypeDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.activityTypeLayout;
      ConstraintLayout activityTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeLayout == null) {
        break missingId;
      }

      id = R.id.activityTypePrimaryLayout;
      ConstraintLayout activityTypePrimaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTypePrimaryLayout == null) {
        break missingId;
      }

      id = R.id.activityTypeSecondaryLayout;
      ConstraintLayout activityTypeSecondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeSecondaryLayout == null) {
        break missingId;
      }

      id = R.id.activityTypeTertiaryLayout;
      ConstraintLayout activityTypeTertiaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeTertiaryLayout == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.datesActivityTypeDivider;
      View datesActivityTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (datesActivityTypeDivider == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.imgPrimaryActivityType;
      ImageView imgPrimaryActivityType = ViewBindings.findChildViewById(rootView, id);
      if (imgPrimaryActivityType == null) {
        break missingId;
      }

      id = R.id.imgSecondaryActivityType;
      ImageView imgSecondaryActivityType = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondaryActivityType == null) {
        break missingId;
      }

      id = R.id.imgTertiaryActivityType;
      ImageView imgTertiaryActivityType = ViewBindings.findChildViewById(rootView, id);
      if (imgTertiaryActivityType == null) {
        break missingId;
      }

      // The root stands in for parentLayout without a lookup. id keeps the previous value, and
      // nothing here can fail except the cast.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.txtActivityTypeTitle;
      TextView txtActivityTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTypeTitle == null) {
        break missingId;
      }

      id = R.id.txtDates;
      TextView txtDates = ViewBindings.findChildViewById(rootView, id);
      if (txtDates == null) {
        break missingId;
      }

      id = R.id.txtDatesTitle;
      TextView txtDatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDatesTitle == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDescriptionTitle;
      TextView txtDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.txtPrimaryActivityType;
      TextView txtPrimaryActivityType = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimaryActivityType == null) {
        break missingId;
      }

      id = R.id.txtSecondaryActivityType;
      TextView txtSecondaryActivityType = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondaryActivityType == null) {
        break missingId;
      }

      id = R.id.txtTertiaryActivityType;
      TextView txtTertiaryActivityType = ViewBindings.findChildViewById(rootView, id);
      if (txtTertiaryActivityType == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed; rootView is passed both as the root and as
      // parentLayout.
      return new CellGoalchallengeOverviewDetailsBinding((ConstraintLayout) rootView,
          activityTypeDescriptionDivider, activityTypeLayout, activityTypePrimaryLayout,
          activityTypeSecondaryLayout, activityTypeTertiaryLayout, backgroundLayout, dateLayout,
          datesActivityTypeDivider, descriptionLayout, imgPrimaryActivityType,
          imgSecondaryActivityType, imgTertiaryActivityType, parentLayout, txtActivityTypeTitle,
          txtDates, txtDatesTitle, txtDescription, txtDescriptionTitle, txtPrimaryActivityType,
          txtSecondaryActivityType, txtTertiaryActivityType);
    }
    // The id recorded last becomes a readable name. For example, if txtTertiaryActivityType is
    // absent the message ends in "com.ixtedor.drabelor:id/txtTertiaryActivityType". Because
    // lookups stop at the first failure in field order, other missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // If getResourceName finds no name for id, it throws Resources.NotFoundException, and that
    // exception propagates instead of this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
