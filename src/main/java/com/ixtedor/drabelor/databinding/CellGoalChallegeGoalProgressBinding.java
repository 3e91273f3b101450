/*
 * Holds typed references to the views of the cell_goal_challege_goal_progress layout: progress
 * start, middle and end images, top and bottom progress views, a separator, badge and prize
 * images, a start-point layout with its label, and title and subtitle texts. inflate builds the
 * layout and hands its root to bind. bind looks up fifteen descendants by id, takes parentLayout
 * from the root itself, and passes everything to the private constructor. getRoot returns that
 * root.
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
 * The private constructor means instances come only from bind. The final fields fix the view
 * references at bind time.
 */
public final class CellGoalChallegeGoalProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  /**
   * Typed as plain View, like bottomSeperator and topProgressView, so any view class under this id
   * passes the assignment in bind. Callers get only View members, such as visibility or layout
   * params, without a cast.
   */
  @NonNull
  public final View bottomProgressView;

  @NonNull
  public final View bottomSeperator;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgPrize;

  @NonNull
  public final ImageView imgProgress;

  @NonNull
  public final ImageView imgProgressEnd;

  @NonNull
  public final ImageView imgProgressStart;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout progressImageLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ConstraintLayout startPointLayout;

  @NonNull
  public final View topProgressView;

  @NonNull
  public final TextView txtStartPoint;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores its arguments as given. bind passes the same root reference for both rootView and
   * parentLayout.
   */
  private CellGoalChallegeGoalProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull View bottomProgressView,
      @NonNull View bottomSeperator, @NonNull ImageView imgBadge, @NonNull ImageView imgPrize,
      @NonNull ImageView imgProgress, @NonNull ImageView imgProgressEnd,
      @NonNull ImageView imgProgressStart, @NonNull ConstraintLayout parentLayout,
      @NonNull ConstraintLayout progressImageLayout, @NonNull ConstraintLayout progressLayout,
      @NonNull ConstraintLayout startPointLayout, @NonNull View topProgressView,
      @NonNull TextView txtStartPoint, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bottomProgressView = bottomProgressView;
    this.bottomSeperator = bottomSeperator;
    this.imgBadge = imgBadge;
    this.imgPrize = imgPrize;
    this.imgProgress = imgProgress;
    this.imgProgressEnd = imgProgressEnd;
    this.imgProgressStart = imgProgressStart;
    this.parentLayout = parentLayout;
    this.progressImageLayout = progressImageLayout;
    this.progressLayout = progressLayout;
    this.startPointLayout = startPointLayout;
    this.topProgressView = topProgressView;
    this.txtStartPoint = txtStartPoint;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGoalChallegeGoalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout file are not applied until the
    // caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGoalChallegeGoalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the cell root comes back. Attaching is done separately by
    // addView, and bind always receives the cell root.
    View root = inflater.inflate(R.layout.cell_goal_challege_goal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGoalChallegeGoalProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup breaks out of this block with id still set to that lookup's
    // id. The order written decides which missing view is reported. For example, if imgBadge is
    // found and imgPrize is not, id is R.id.imgPrize at the break, and the later lookups such as
    // imgProgress never run.
    missingId: {
      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.bottomProgressView;
      View bottomProgressView = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressView == null) {
        break missingId;
      }

      id = R.id.bottomSeperator;
      View bottomSeperator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeperator == null) {
        break missingId;
      }

      id = R.id.imgBadge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgPrize;
      ImageView imgPrize = ViewBindings.findChildViewById(rootView, id);
      if (imgPrize == null) {
        break missingId;
      }

      id = R.id.imgProgress;
      ImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.imgProgressEnd;
      ImageView imgProgressEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressEnd == null) {
        break missingId;
      }

      id = R.id.imgProgressStart;
      ImageView imgProgressStart = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressStart == null) {
        break missingId;
      }

      // parentLayout needs no lookup or null check because it is the root itself. id is left at
      // R.id.imgProgressStart here. A root of another class throws ClassCastException at this
      // cast, before the progress layouts are searched.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.progressImageLayout;
      ConstraintLayout progressImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressImageLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.startPointLayout;
      ConstraintLayout startPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (startPointLayout == null) {
        break missingId;
      }

      id = R.id.topProgressView;
      View topProgressView = ViewBindings.findChildViewById(rootView, id);
      if (topProgressView == null) {
        break missingId;
      }

      id = R.id.txtStartPoint;
      TextView txtStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtStartPoint == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only once all fifteen lookups succeeded. The root is cast once more for the
      // rootView field, so rootView and parentLayout are the same reference.
      return new CellGoalChallegeGoalProgressBinding((ConstraintLayout) rootView, backgroundLayout,
          bottomProgressView, bottomSeperator, imgBadge, imgPrize, imgProgress, imgProgressEnd,
          imgProgressStart, parentLayout, progressImageLayout, progressLayout, startPointLayout,
          topProgressView, txtStartPoint, txtSubtitle, txtTitle);
    }
    // Reached only by a break. Gives the name form, e.g. com.ixtedor.drabelor:id/imgPrize,
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
