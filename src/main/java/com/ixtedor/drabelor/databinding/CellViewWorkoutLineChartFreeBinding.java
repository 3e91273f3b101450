/*
 * Holds direct references to the views of the cell_view_workout_line_chart_free layout: a
 * ConstraintLayout root containing a LineChart, a sensor progress layout, a background
 * LinearLayout, five RelativeLayouts and the text views beside them. Both inflate overloads create
 * the tree and hand its root to bind. Bind resolves the children one by one in field order, then
 * either calls the private constructor with all of them or throws naming the first id it could not
 * find. Every field is final and set once, so callers read views from the binding instead of
 * calling findViewById again.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.github.mikephil.charting.charts.LineChart;

public final class CellViewWorkoutLineChartFreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutEnduranceZone;

  @NonNull
  public final RelativeLayout layoutFitnessZone;

  @NonNull
  public final LinearLayout layoutGraphBackground;

  @NonNull
  public final RelativeLayout layoutHardcoreZone;

  @NonNull
  public final RelativeLayout layoutRedlineZone;

  @NonNull
  public final RelativeLayout layoutWarmUpZone;

  /**
   * Not a separate child: bind fills this with the root view cast to ConstraintLayout, so it is
   * the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout lineChartLayout;

  /**
   * Chart view from the MPAndroidChart library; the binding only stores it and applies no chart
   * settings.
   */
  @NonNull
  public final LineChart linechart;

  /**
   * Unlike lineChartLayout, this ConstraintLayout is a child found by id, so it is a different
   * object from the root.
   */
  @NonNull
  public final ConstraintLayout sensorProgressLayout;

  /**
   * The text views come in color groups. Green, orange, red and yellow each have a heart-rate,
   * zone-name and zone-percent view, while blue has only a zone name; with txtUnlockMessage that
   * gives 14 TextView fields.
   */
  @NonNull
  public final TextView txtBlueZoneName;

  @NonNull
  public final TextView txtGreenHeartRate;

  @NonNull
  public final TextView txtGreenZoneName;

  @NonNull
  public final TextView txtGreenZonePercent;

  @NonNull
  public final TextView txtOrangeHeartRate;

  @NonNull
  public final TextView txtOrangeZoneName;

  @NonNull
  public final TextView txtOrangeZonePercent;

  @NonNull
  public final TextView txtRedHeartRate;

  @NonNull
  public final TextView txtRedZoneName;

  @NonNull
  public final TextView txtRedZonePercent;

  @NonNull
  public final TextView txtUnlockMessage;

  @NonNull
  public final TextView txtYellowHeartRate;

  @NonNull
  public final TextView txtYellowZoneName;

  @NonNull
  public final TextView txtYellowZonePercent;

  /**
   * Takes 24 arguments in the order the fields are declared, and 14 of them are TextViews and 5
   * are RelativeLayouts. Swapping two of the same type still compiles and silently binds the wrong
   * view, so the call in bind must keep this exact order.
   */
  private CellViewWorkoutLineChartFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutEnduranceZone, @NonNull RelativeLayout layoutFitnessZone,
      @NonNull LinearLayout layoutGraphBackground, @NonNull RelativeLayout layoutHardcoreZone,
      @NonNull RelativeLayout layoutRedlineZone, @NonNull RelativeLayout layoutWarmUpZone,
      @NonNull ConstraintLayout lineChartLayout, @NonNull LineChart linechart,
      @NonNull ConstraintLayout sensorProgressLayout, @NonNull TextView txtBlueZoneName,
      @NonNull TextView txtGreenHeartRate, @NonNull TextView txtGreenZoneName,
      @NonNull TextView txtGreenZonePercent, @NonNull TextView txtOrangeHeartRate,
      @NonNull TextView txtOrangeZoneName, @NonNull TextView txtOrangeZonePercent,
      @NonNull TextView txtRedHeartRate, @NonNull TextView txtRedZoneName,
      @NonNull TextView txtRedZonePercent, @NonNull TextView txtUnlockMessage,
      @NonNull TextView txtYellowHeartRate, @NonNull TextView txtYellowZoneName,
      @NonNull TextView txtYellowZonePercent) {
    this.rootView = rootView;
    this.layoutEnduranceZone = layoutEnduranceZone;
    this.layoutFitnessZone = layoutFitnessZone;
    this.layoutGraphBackground = layoutGraphBackground;
    this.layoutHardcoreZone = layoutHardcoreZone;
    this.layoutRedlineZone = layoutRedlineZone;
    this.layoutWarmUpZone = layoutWarmUpZone;
    this.lineChartLayout = lineChartLayout;
    this.linechart = linechart;
    this.sensorProgressLayout = sensorProgressLayout;
    this.txtBlueZoneName = txtBlueZoneName;
    this.txtGreenHeartRate = txtGreenHeartRate;
    this.txtGreenZoneName = txtGreenZoneName;
    this.txtGreenZonePercent = txtGreenZonePercent;
    this.txtOrangeHeartRate = txtOrangeHeartRate;
    this.txtOrangeZoneName = txtOrangeZoneName;
    this.txtOrangeZonePercent = txtOrangeZonePercent;
    this.txtRedHeartRate = txtRedHeartRate;
    this.txtRedZoneName = txtRedZoneName;
    this.txtRedZonePercent = txtRedZonePercent;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtYellowHeartRate = txtYellowHeartRate;
    this.txtYellowZoneName = txtYellowZoneName;
    this.txtYellowZonePercent = txtYellowZonePercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewWorkoutLineChartFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewWorkoutLineChartFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent only lends its layout params, and addView attaches
    // when asked. Passing attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.cell_view_workout_line_chart_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewWorkoutLineChartFreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.layoutEnduranceZone;
      // findChildViewById searches the root's descendants and returns null when the id is absent.
      // Its generic result is cast to the variable's type, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      RelativeLayout layoutEnduranceZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnduranceZone == null) {
        break missingId;
      }

      id = R.id.layoutFitnessZone;
      RelativeLayout layoutFitnessZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutFitnessZone == null) {
        break missingId;
      }

      id = R.id.layoutGraphBackground;
      LinearLayout layoutGraphBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutGraphBackground == null) {
        break missingId;
      }

      id = R.id.layoutHardcoreZone;
      RelativeLayout layoutHardcoreZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutHardcoreZone == null) {
        break missingId;
      }

      id = R.id.layoutRedlineZone;
      RelativeLayout layoutRedlineZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedlineZone == null) {
        break missingId;
      }

      id = R.id.layoutWarmUpZone;
      RelativeLayout layoutWarmUpZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarmUpZone == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this step can never break out; it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout lineChartLayout = (ConstraintLayout) rootView;

      id = R.id.linechart;
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
        break missingId;
      }

      id = R.id.sensorProgressLayout;
      ConstraintLayout sensorProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorProgressLayout == null) {
        break missingId;
      }

      id = R.id.txtBlueZoneName;
      TextView txtBlueZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtBlueZoneName == null) {
        break missingId;
      }

      id = R.id.txtGreenHeartRate;
      TextView txtGreenHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (txtGreenHeartRate == null) {
        break missingId;
      }

      id = R.id.txtGreenZoneName;
      TextView txtGreenZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtGreenZoneName == null) {
        break missingId;
      }

      id = R.id.txtGreenZonePercent;
      TextView txtGreenZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtGreenZonePercent == null) {
        break missingId;
      }

      id = R.id.txtOrangeHeartRate;
      TextView txtOrangeHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (txtOrangeHeartRate == null) {
        break missingId;
      }

      id = R.id.txtOrangeZoneName;
      TextView txtOrangeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtOrangeZoneName == null) {
        break missingId;
      }

      id = R.id.txtOrangeZonePercent;
      TextView txtOrangeZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtOrangeZonePercent == null) {
        break missingId;
      }

      id = R.id.txtRedHeartRate;
      TextView txtRedHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRedHeartRate == null) {
        break missingId;
      }

      id = R.id.txtRedZoneName;
      TextView txtRedZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtRedZoneName == null) {
        break missingId;
      }

      id = R.id.txtRedZonePercent;
      TextView txtRedZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtRedZonePercent == null) {
        break missingId;
      }

      // txtUnlockMessage sits between the red and yellow groups because the lookups follow the
      // same alphabetical field order.
      id = R.id.txtUnlockMessage;
      TextView txtUnlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockMessage == null) {
        break missingId;
      }

      id = R.id.txtYellowHeartRate;
      TextView txtYellowHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (txtYellowHeartRate == null) {
        break missingId;
      }

      id = R.id.txtYellowZoneName;
      TextView txtYellowZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtYellowZoneName == null) {
        break missingId;
      }

      id = R.id.txtYellowZonePercent;
      TextView txtYellowZonePercent = ViewBindings.findChildViewById(rootView, id);
      if (txtYellowZonePercent == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is passed both as rootView and as lineChartLayout, once
      // cast here and once earlier.
      return new CellViewWorkoutLineChartFreeBinding((ConstraintLayout) rootView,
          layoutEnduranceZone, layoutFitnessZone, layoutGraphBackground, layoutHardcoreZone,
          layoutRedlineZone, layoutWarmUpZone, lineChartLayout, linechart, sensorProgressLayout,
          txtBlueZoneName, txtGreenHeartRate, txtGreenZoneName, txtGreenZonePercent,
          txtOrangeHeartRate, txtOrangeZoneName, txtOrangeZonePercent, txtRedHeartRate,
          txtRedZoneName, txtRedZonePercent, txtUnlockMessage, txtYellowHeartRate,
          txtYellowZoneName, txtYellowZonePercent);
    }
    // Only a break reaches here, with id left at the failing lookup. For example, if only
    // txtUnlockMessage is absent, every earlier view was found and the message ends with the
    // resource name of txtUnlockMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
