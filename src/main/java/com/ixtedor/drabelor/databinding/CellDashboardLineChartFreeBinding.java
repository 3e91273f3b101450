/*
 * Binds the cell_dashboard_line_chart_free layout to typed fields. Compared with the plain
 * dashboard cell it adds a max heart-rate label, a sensor progress container and an unlock message
 * view. The inflate overloads create the view tree and delegate to bind. bind looks up each child
 * by id in a fixed order and builds the binding through the private constructor. The first id that
 * cannot be found ends the lookups with a NullPointerException naming it, so every field of a
 * returned binding refers to a resolved view.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellDashboardLineChartFreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avgDivider;

  @NonNull
  public final View durationDivider;

  @NonNull
  public final HeartrateLinechartViewBinding heartRateView;

  @NonNull
  public final AppCompatTextView lblAvgHR;

  @NonNull
  public final AppCompatTextView lblCalories;

  @NonNull
  public final AppCompatTextView lblDuration;

  @NonNull
  public final AppCompatTextView lblMaxHR;

  @NonNull
  public final ConstraintLayout lineChartLayout;

  @NonNull
  public final View maxDivider;

  @NonNull
  public final ConstraintLayout sensorProgressLayout;

  @NonNull
  public final AppCompatTextView txtAvgHR;

  @NonNull
  public final AppCompatTextView txtCalories;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtMaxHR;

  /**
   * This is declared as a plain TextView while the other text fields are AppCompatTextView. The
   * lookup's generic result is cast to the declared type on assignment, so the view in the layout
   * must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView txtUnlockMessage;

  @NonNull
  public final AppCompatTextView txtWorkoutName;

  /**
   * The constructor is private, so bind is the only caller. It copies the seventeen resolved views
   * into the final fields, and its parameter order has to stay in step with the call in bind.
   */
  private CellDashboardLineChartFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avgDivider, @NonNull View durationDivider,
      @NonNull HeartrateLinechartViewBinding heartRateView, @NonNull AppCompatTextView lblAvgHR,
      @NonNull AppCompatTextView lblCalories, @NonNull AppCompatTextView lblDuration,
      @NonNull AppCompatTextView lblMaxHR, @NonNull ConstraintLayout lineChartLayout,
      @NonNull View maxDivider, @NonNull ConstraintLayout sensorProgressLayout,
      @NonNull AppCompatTextView txtAvgHR, @NonNull AppCompatTextView txtCalories,
      @NonNull AppCompatTextView txtDuration, @NonNull AppCompatTextView txtMaxHR,
      @NonNull TextView txtUnlockMessage, @NonNull AppCompatTextView txtWorkoutName) {
    this.rootView = rootView;
    this.avgDivider = avgDivider;
    this.durationDivider = durationDivider;
    this.heartRateView = heartRateView;
    this.lblAvgHR = lblAvgHR;
    this.lblCalories = lblCalories;
    this.lblDuration = lblDuration;
    this.lblMaxHR = lblMaxHR;
    this.lineChartLayout = lineChartLayout;
    this.maxDivider = maxDivider;
    this.sensorProgressLayout = sensorProgressLayout;
    this.txtAvgHR = txtAvgHR;
    this.txtCalories = txtCalories;
    this.txtDuration = txtDuration;
    this.txtMaxHR = txtMaxHR;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtWorkoutName = txtWorkoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDashboardLineChartFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDashboardLineChartFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutInflater build layout parameters from
    // parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.cell_dashboard_line_chart_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDashboardLineChartFreeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avgDivider;
      // The lookup covers only the descendants of rootView. id is assigned before every lookup so
      // that a break reports exactly the view that failed.
      View avgDivider = ViewBindings.findChildViewById(rootView, id);
      if (avgDivider == null) {
        break missingId;
      }

      id = R.id.durationDivider;
      View durationDivider = ViewBindings.findChildViewById(rootView, id);
      if (durationDivider == null) {
        break missingId;
      }

      id = R.id.heartRateView;
      View heartRateView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateView == null) {
        break missingId;
      }
      // Binding the included chart happens only once its view is known to exist, so its absence
      // surfaces as a missing heartRateView id.
      HeartrateLinechartViewBinding binding_heartRateView = HeartrateLinechartViewBinding.bind(heartRateView);

      id = R.id.lblAvgHR;
      AppCompatTextView lblAvgHR = ViewBindings.findChildViewById(rootView, id);
      if (lblAvgHR == null) {
        break missingId;
      }

      id = R.id.lblCalories;
      AppCompatTextView lblCalories = ViewBindings.findChildViewById(rootView, id);
      if (lblCalories == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      AppCompatTextView lblDuration = ViewBindings.findChildViewById(rootView, id);
      if (lblDuration == null) {
        break missingId;
      }

      id = R.id.lblMaxHR;
      AppCompatTextView lblMaxHR = ViewBindings.findChildViewById(rootView, id);
      if (lblMaxHR == null) {
        break missingId;
      }

      // The root doubles as lineChartLayout, so a cast replaces a lookup here and this view is
      // never reported missing.
      ConstraintLayout lineChartLayout = (ConstraintLayout) rootView;

      id = R.id.maxDivider;
      View maxDivider = ViewBindings.findChildViewById(rootView, id);
      if (maxDivider == null) {
        break missingId;
      }

      id = R.id.sensorProgressLayout;
      ConstraintLayout sensorProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorProgressLayout == null) {
        break missingId;
      }

      id = R.id.txtAvgHR;
      AppCompatTextView txtAvgHR = ViewBindings.findChildViewById(rootView, id);
      if (txtAvgHR == null) {
        break missingId;
      }

      id = R.id.txtCalories;
      AppCompatTextView txtCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      AppCompatTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtMaxHR;
      AppCompatTextView txtMaxHR = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxHR == null) {
        break missingId;
      }

      id = R.id.txtUnlockMessage;
      TextView txtUnlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockMessage == null) {
        break missingId;
      }

      id = R.id.txtWorkoutName;
      AppCompatTextView txtWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutName == null) {
        break missingId;
      }

      return new CellDashboardLineChartFreeBinding((ConstraintLayout) rootView, avgDivider,
          durationDivider, binding_heartRateView, lblAvgHR, lblCalories, lblDuration, lblMaxHR,
          lineChartLayout, maxDivider, sensorProgressLayout, txtAvgHR, txtCalories, txtDuration,
          txtMaxHR, txtUnlockMessage, txtWorkoutName);
    }
    // The message uses the full package:type/entry name. For instance, with sensorProgressLayout
    // absent, id holds R.id.sensorProgressLayout and the message ends in
    // ":id/sensorProgressLayout". Lookups after the first failure never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
