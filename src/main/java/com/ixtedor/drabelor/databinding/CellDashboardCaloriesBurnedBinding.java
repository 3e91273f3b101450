/*
 * Holds direct references to the twenty-two named views of the calories-burned dashboard cell,
 * plus its ConstraintLayout root, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout resource and hand the result to bind, which is the only path to the
 * private constructor. bind looks up every required view in a fixed order. It either builds the
 * holder from all of them or throws, naming the first id it could not find. The field references
 * are fixed once constructed.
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
import com.ixtedor.drabelor.customViews.HorizontalProgressBar;
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground;

public final class CellDashboardCaloriesBurnedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalProgressBar activeCaloriesProgress;

  @NonNull
  public final HorizontalProgressBarBackground activeCaloriesProgressBG;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout hardcoreZoneLayout;

  @NonNull
  public final ImageView imgDetail;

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
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor only stores references and does no checks of its own.
   */
  private CellDashboardCaloriesBurnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalProgressBar activeCaloriesProgress,
      @NonNull HorizontalProgressBarBackground activeCaloriesProgressBG,
      @NonNull CardView cardView, @NonNull ConstraintLayout hardcoreZoneLayout,
      @NonNull ImageView imgDetail, @NonNull ConstraintLayout parentLayout,
      @NonNull ConstraintLayout pointTitleLayout, @NonNull ConstraintLayout restingCaloriesLayout,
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
    this.cardView = cardView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDashboardCaloriesBurnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDashboardCaloriesBurnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching is done by addView below so that root stays the inflated view itself, rather than
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.cell_dashboard_calories_burned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDashboardCaloriesBurnedBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that on leaving the block early the throw below
    // can report exactly which view was missing.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw. The lookups run in field order, so only the first missing id is reported; for
    // example, if txtActive and txtTotal were both absent, the message names txtActive.
    missingId: {
      id = R.id.activeCaloriesProgress;
      // findChildViewById searches the descendants of rootView, and its generic result type is
      // inferred from the declared variable type.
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

      id = R.id.imgDetail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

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

      // Reached only when all twenty-two lookups returned non-null views.
      return new CellDashboardCaloriesBurnedBinding((ConstraintLayout) rootView,
          activeCaloriesProgress, activeCaloriesProgressBG, cardView, hardcoreZoneLayout, imgDetail,
          parentLayout, pointTitleLayout, restingCaloriesLayout, restingCaloriesProgress,
          restingCaloriesProgressBG, totalCaloriesLayout, totalCaloriesProgress,
          totalCaloriesProgressBG, txtActive, txtCaloriesBurned, txtClassDuration,
          txtHardcoreZonePercent, txtRedLineZoneName, txtRedLineZonePercent, txtRestingValue,
          txtTotal, txtTotalValue);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns it into
    // the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as an exception rather than returned as null, so callers never receive
    // a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
