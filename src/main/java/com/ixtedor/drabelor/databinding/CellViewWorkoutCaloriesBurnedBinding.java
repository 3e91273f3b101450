/*
 * Binds the cell_view_workout_calories_burned layout to sixteen typed fields. Among them are two
 * HorizontalProgressBar views, each with a HorizontalProgressBarBackground under its own id, plus
 * the layouts and text views around them. inflate builds the tree and hands its root to bind. bind
 * resolves every child id in a set order. It either returns a binding with every field filled or
 * throws, naming the first id it could not find. All fields are final and checked for null before
 * the constructor runs, so a returned binding never holds a missing view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.HorizontalProgressBar;
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground;

public final class CellViewWorkoutCaloriesBurnedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalProgressBar activeCaloriesProgress;

  @NonNull
  public final HorizontalProgressBarBackground activeCaloriesProgressBG;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout hardcoreZoneLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final ConstraintLayout pointTitleLayout;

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
  public final androidx.appcompat.widget.AppCompatTextView txtClassDuration;

  @NonNull
  public final TextView txtHardcoreZonePercent;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtTotalValue;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private CellViewWorkoutCaloriesBurnedBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalProgressBar activeCaloriesProgress,
      @NonNull HorizontalProgressBarBackground activeCaloriesProgressBG,
      @NonNull CardView cardView, @NonNull ConstraintLayout hardcoreZoneLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgDetail,
      @NonNull ConstraintLayout pointTitleLayout,
      @NonNull ConstraintLayout totalCaloriesLayout,
      @NonNull HorizontalProgressBar totalCaloriesProgress,
      @NonNull HorizontalProgressBarBackground totalCaloriesProgressBG,
      @NonNull TextView txtActive, @NonNull TextView txtCaloriesBurned,
      @NonNull androidx.appcompat.widget.AppCompatTextView txtClassDuration,
      @NonNull TextView txtHardcoreZonePercent, @NonNull TextView txtTotal,
      @NonNull androidx.appcompat.widget.AppCompatTextView txtTotalValue) {
    this.rootView = rootView;
    this.activeCaloriesProgress = activeCaloriesProgress;
    this.activeCaloriesProgressBG = activeCaloriesProgressBG;
    this.cardView = cardView;
    this.hardcoreZoneLayout = hardcoreZoneLayout;
    this.headerLayout = headerLayout;
    this.imgDetail = imgDetail;
    this.pointTitleLayout = pointTitleLayout;
    this.totalCaloriesLayout = totalCaloriesLayout;
    this.totalCaloriesProgress = totalCaloriesProgress;
    this.totalCaloriesProgressBG = totalCaloriesProgressBG;
    this.txtActive = txtActive;
    this.txtCaloriesBurned = txtCaloriesBurned;
    this.txtClassDuration = txtClassDuration;
    this.txtHardcoreZonePercent = txtHardcoreZonePercent;
    this.txtTotal = txtTotal;
    this.txtTotalValue = txtTotalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewWorkoutCaloriesBurnedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without container layout params
    // and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewWorkoutCaloriesBurnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params can be built from it; attaching happens in the
    // next step. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_view_workout_calories_burned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewWorkoutCaloriesBurnedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out
    // of the block, id still identifies the failed view for the message below.
    missingId: {
      id = R.id.activeCaloriesProgress;
      // findChildViewById is generic, so the declared type here decides the cast. A view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      HorizontalProgressBar activeCaloriesProgress = ViewBindings.findChildViewById(rootView, id);
      if (activeCaloriesProgress == null) {
        break missingId;
      }

      id = R.id.activeCaloriesProgressBG;
      HorizontalProgressBarBackground activeCaloriesProgressBG = ViewBindings.findChildViewById(rootView, id);
      if (activeCaloriesProgressBG == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.hardcoreZoneLayout;
      ConstraintLayout hardcoreZoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (hardcoreZoneLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgDetail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.pointTitleLayout;
      ConstraintLayout pointTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointTitleLayout == null) {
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
      androidx.appcompat.widget.AppCompatTextView txtClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtClassDuration == null) {
        break missingId;
      }

      id = R.id.txtHardcoreZonePercent;
      TextView txtHardcoreZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtHardcoreZonePercent == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalValue;
      androidx.appcompat.widget.AppCompatTextView txtTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast requires the view passed
      // to bind to be a LinearLayout.
      return new CellViewWorkoutCaloriesBurnedBinding((LinearLayout) rootView,
          activeCaloriesProgress, activeCaloriesProgressBG, cardView, hardcoreZoneLayout,
          headerLayout, imgDetail, pointTitleLayout, totalCaloriesLayout, totalCaloriesProgress,
          totalCaloriesProgressBG, txtActive, txtCaloriesBurned, txtClassDuration,
          txtHardcoreZonePercent, txtTotal, txtTotalValue);
    }
    // getResourceName turns the failing id into its full package:type/name form for the message.
    // For example, a layout without txtTotal passes the first fourteen lookups, stops at the
    // fifteenth and reports txtTotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
