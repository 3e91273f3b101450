/*
 * Binds the calories-burned dashboard cell's view tree to typed fields, so callers reach its
 * progress bars, nested layouts and labels without looking up ids themselves. The inflate methods
 * inflate the layout resource and pass the root to bind, or a caller can call bind directly on a
 * view already inflated from that layout. bind resolves each id inside the root in a fixed order
 * and builds the binding only if every view is found. The first missing id ends the search and is
 * reported by name in a NullPointerException. Every field is final and set once by the
 * constructor, so a binding never changes after it is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.HorizontalProgressBar;
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground;

/**
 * Holds one reference per view of the cell; instances come only from bind, because the constructor
 * is private.
 */
public final class CellRoundedDashboardCaloriesBurnedBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind also stores this same object as parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalProgressBar activeCaloriesProgress;

  @NonNull
  public final HorizontalProgressBarBackground activeCaloriesProgressBG;

  @NonNull
  public final ConstraintLayout hardcoreZoneLayout;

  @NonNull
  public final ImageView imgDetail;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout pointTitleLayout;

  @NonNull
  public final ConstraintLayout restingCaloriesLayout;

  @NonNull
  public final HorizontalProgressBar restingCaloriesProgress;

  @NonNull
  public final HorizontalProgressBarBackground restingCaloriesProgressBG;

  @NonNull
  public final ConstraintLayout totalCaloriesLayout;

  @NonNull
  public final HorizontalProgressBar totalCaloriesProgress;

  @NonNull
  public final HorizontalProgressBarBackground totalCaloriesProgressBG;

  @NonNull
  public final TextView txtActive;

  @NonNull
  public final TextView txtCaloriesBurned;

  @NonNull
  public final AppCompatTextView txtClassDuration;

  @NonNull
  public final TextView txtHardcoreZonePercent;

  @NonNull
  public final TextView txtRedLineZoneName;

  @NonNull
  public final TextView txtRedLineZonePercent;

  @NonNull
  public final AppCompatTextView txtRestingValue;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final AppCompatTextView txtTotalValue;

  /**
   * Only stores views that bind has already checked for null; it does no lookup or checking of its
   * own, so its parameter order must match the argument order in the call at the end of bind.
   */
  private CellRoundedDashboardCaloriesBurnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalProgressBar activeCaloriesProgress,
      @NonNull HorizontalProgressBarBackground activeCaloriesProgressBG,
      @NonNull ConstraintLayout hardcoreZoneLayout, @NonNull ImageView imgDetail,
      @NonNull ConstraintLayout parentLayout, @NonNull ConstraintLayout pointTitleLayout,
      @NonNull ConstraintLayout restingCaloriesLayout,
      @NonNull HorizontalProgressBar restingCaloriesProgress,
      @NonNull HorizontalProgressBarBackground restingCaloriesProgressBG,
      @NonNull ConstraintLayout totalCaloriesLayout,
      @NonNull HorizontalProgressBar totalCaloriesProgress,
      @NonNull HorizontalProgressBarBackground totalCaloriesProgressBG, @NonNull TextView txtActive,
      @NonNull TextView txtCaloriesBurned, @NonNull AppCompatTextView txtClassDuration,
      @NonNull TextView txtHardcoreZonePercent, @NonNull TextView txtRedLineZoneName,
      @NonNull TextView txtRedLineZonePercent, @NonNull AppCompatTextView txtRestingValue,
      @NonNull TextView txtTotal, @NonNull AppCompatTextView txtTotalValue) {
    this.rootView = rootView;
    this.activeCaloriesProgress = activeCaloriesProgress;
    this.activeCaloriesProgressBG = activeCaloriesProgressBG;
    this.hardcoreZoneLayout = hardcoreZoneLayout;
    this.imgDetail = imgDetail;
    this.parentLayout = parentLayout;
    this.pointTitleLayout = pointTitleLayout;
    this.restingCaloriesLayout = restingCaloriesLayout;
    this.restingCaloriesProgress = restingCaloriesProgress;
    this.restingCaloriesProgressBG = restingCaloriesProgressBG;
    this.totalCaloriesLayout = totalCaloriesLayout;
    this.totalCaloriesProgress = totalCaloriesProgress;
    this.totalCaloriesProgressBG = totalCaloriesProgressBG;
    this.txtActive = txtActive;
    this.txtCaloriesBurned = txtCaloriesBurned;
    this.txtClassDuration = txtClassDuration;
    this.txtHardcoreZonePercent = txtHardcoreZonePercent;
    this.txtRedLineZoneName = txtRedLineZoneName;
    this.txtRedLineZonePercent = txtRedLineZonePercent;
    this.txtRestingValue = txtRestingValue;
    this.txtTotal = txtTotal;
    this.txtTotalValue = txtTotalValue;
  }

  /**
   * Gives callers the whole cell, for example to add to a container or to hand to a list holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the view gets no layout params from a container
   * and the caller must add it somewhere.
   */
  @NonNull
  public static CellRoundedDashboardCaloriesBurnedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets it supply layout params even when the view is not attached;
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static CellRoundedDashboardCaloriesBurnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the cell's own root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.cell_rounded_dashboard_calories_burned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a failed lookup throws after the view is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; the root must be a ConstraintLayout, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static CellRoundedDashboardCaloriesBurnedBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so after a break it still names the view that was not
    // found.
    int id;
    // Labeled block used as the single exit for every failed lookup: each break jumps to the error
    // code after the block instead of repeating the throw.
    missingId: {
      // Each lookup searches the views inside rootView; a null result means the inflated tree has
      // no view with that id.
      id = R.id.activeCaloriesProgress;
      HorizontalProgressBar activeCaloriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (activeCaloriesProgress == null) {
        break missingId;
      }

      id = R.id.activeCaloriesProgressBG;
      HorizontalProgressBarBackground activeCaloriesProgressBG = ViewBindings.findChildViewById(rootView, id);
      if (activeCaloriesProgressBG == null) {
        break missingId;
      }

      id = R.id.hardcoreZoneLayout;
      ConstraintLayout hardcoreZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (hardcoreZoneLayout == null) {
        break missingId;
      }

      id = R.id.imgDetail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      // No id check here, because the root plays this role; this step cannot fail on a missing
      // view but throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.pointTitleLayout;
      ConstraintLayout pointTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointTitleLayout == null) {
        break missingId;
      }

      id = R.id.restingCaloriesLayout;
      ConstraintLayout restingCaloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (restingCaloriesLayout == null) {
        break missingId;
      }

      id = R.id.restingCaloriesProgress;
      HorizontalProgressBar restingCaloriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (restingCaloriesProgress == null) {
        break missingId;
      }

      id = R.id.restingCaloriesProgressBG;
      HorizontalProgressBarBackground restingCaloriesProgressBG = ViewBindings.findChildViewById(rootView, id);
      if (restingCaloriesProgressBG == null) {
        break missingId;
      }

      id = R.id.totalCaloriesLayout;
      ConstraintLayout totalCaloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesLayout == null) {
        break missingId;
      }

      id = R.id.totalCaloriesProgress;
      HorizontalProgressBar totalCaloriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesProgress == null) {
        break missingId;
      }

      id = R.id.totalCaloriesProgressBG;
      HorizontalProgressBarBackground totalCaloriesProgressBG = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesProgressBG == null) {
        break missingId;
      }

      id = R.id.txtActive;
      TextView txtActive = ViewBindings.findChildViewById(rootView, id);
      if (txtActive == null) {
        break missingId;
      }

      id = R.id.txtCaloriesBurned;
      TextView txtCaloriesBurned = ViewBindings.findChildViewById(rootView, id);
      if (txtCaloriesBurned == null) {
        break missingId;
      }

      id = R.id.txtClassDuration;
      AppCompatTextView txtClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtClassDuration == null) {
        break missingId;
      }

      id = R.id.txtHardcoreZonePercent;
      TextView txtHardcoreZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtHardcoreZonePercent == null) {
        break missingId;
      }

      id = R.id.txtRedLineZoneName;
      TextView txtRedLineZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtRedLineZoneName == null) {
        break missingId;
      }

      id = R.id.txtRedLineZonePercent;
      TextView txtRedLineZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtRedLineZonePercent == null) {
        break missingId;
      }

      id = R.id.txtRestingValue;
      AppCompatTextView txtRestingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRestingValue == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalValue;
      AppCompatTextView txtTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalValue == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every argument is non-null and the @NonNull
      // fields hold real views.
      return new CellRoundedDashboardCaloriesBurnedBinding((ConstraintLayout) rootView,
          activeCaloriesProgress, activeCaloriesProgressBG, hardcoreZoneLayout, imgDetail,
          parentLayout, pointTitleLayout, restingCaloriesLayout, restingCaloriesProgress,
          restingCaloriesProgressBG, totalCaloriesLayout, totalCaloriesProgress,
          totalCaloriesProgressBG, txtActive, txtCaloriesBurned, txtClassDuration,
          txtHardcoreZonePercent, txtRedLineZoneName, txtRedLineZonePercent, txtRestingValue,
          txtTotal, txtTotalValue);
    }
    // Turns the numeric id into its resource name in package:type/entry form; if txtTotal is
    // missing, the message names R.id.txtTotal, every id checked before it was found, and
    // txtTotalValue was never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
