/*
 * Binds the views of the line-chart share template layout into one object of final fields, so
 * callers reach the chart, the five zone rows and their text labels without repeated lookups.
 * Callers either call inflate, which inflates the layout and then binds it, or call bind on a root
 * that is already inflated. bind looks up each required child in a fixed order and builds the
 * object only when every lookup succeeds. Otherwise it throws, naming the first missing id. Every
 * field is set once in the private constructor and never changes afterwards.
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

public final class CellShareTemplateLineChartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. In instances built by bind it is the same
   * object as lineChartLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five RelativeLayout zone rows are separate children looked up by id. Which text views sit
   * inside which row is decided by the layout, not by this class.
   */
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
   * lineChartLayout is the root view itself, not a child, so code that resizes or restyles it
   * changes the whole cell that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout lineChartLayout;

  /**
   * Holds only a reference to the MPAndroidChart LineChart found by id. Nothing here configures
   * the chart, sets data on it or styles it.
   */
  @NonNull
  public final LineChart linechart;

  /**
   * txtBlueZoneName has no matching heart-rate or percent field. The green, orange, red and yellow
   * groups each have a name, a heart-rate and a percent text view.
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
  public final TextView txtMarker;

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
  public final TextView txtYellowHeartRate;

  @NonNull
  public final TextView txtYellowZoneName;

  @NonNull
  public final TextView txtYellowZonePercent;

  private CellShareTemplateLineChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutEnduranceZone, @NonNull RelativeLayout layoutFitnessZone,
      @NonNull LinearLayout layoutGraphBackground, @NonNull RelativeLayout layoutHardcoreZone,
      @NonNull RelativeLayout layoutRedlineZone, @NonNull RelativeLayout layoutWarmUpZone,
      @NonNull ConstraintLayout lineChartLayout, @NonNull LineChart linechart,
      @NonNull TextView txtBlueZoneName, @NonNull TextView txtGreenHeartRate,
      @NonNull TextView txtGreenZoneName, @NonNull TextView txtGreenZonePercent,
      @NonNull TextView txtMarker, @NonNull TextView txtOrangeHeartRate,
      @NonNull TextView txtOrangeZoneName, @NonNull TextView txtOrangeZonePercent,
      @NonNull TextView txtRedHeartRate, @NonNull TextView txtRedZoneName,
      @NonNull TextView txtRedZonePercent, @NonNull TextView txtYellowHeartRate,
      @NonNull TextView txtYellowZoneName, @NonNull TextView txtYellowZonePercent) {
    this.rootView = rootView;
    this.layoutEnduranceZone = layoutEnduranceZone;
    this.layoutFitnessZone = layoutFitnessZone;
    this.layoutGraphBackground = layoutGraphBackground;
    this.layoutHardcoreZone = layoutHardcoreZone;
    this.layoutRedlineZone = layoutRedlineZone;
    this.layoutWarmUpZone = layoutWarmUpZone;
    this.lineChartLayout = lineChartLayout;
    this.linechart = linechart;
    this.txtBlueZoneName = txtBlueZoneName;
    this.txtGreenHeartRate = txtGreenHeartRate;
    this.txtGreenZoneName = txtGreenZoneName;
    this.txtGreenZonePercent = txtGreenZonePercent;
    this.txtMarker = txtMarker;
    this.txtOrangeHeartRate = txtOrangeHeartRate;
    this.txtOrangeZoneName = txtOrangeZoneName;
    this.txtOrangeZonePercent = txtOrangeZonePercent;
    this.txtRedHeartRate = txtRedHeartRate;
    this.txtRedZoneName = txtRedZoneName;
    this.txtRedZonePercent = txtRedZonePercent;
    this.txtYellowHeartRate = txtYellowHeartRate;
    this.txtYellowZoneName = txtYellowZoneName;
    this.txtYellowZonePercent = txtYellowZonePercent;
  }

  /**
   * Returns the root cell view. After inflate(inflater) it has no parent, so the caller must add
   * it to a container for it to be shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes are not turned into layout
   * params until a parent adds the view later.
   */
  @NonNull
  public static CellShareTemplateLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareTemplateLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater build layout params from parent while leaving the view
    // detached. Attaching is done separately below, so bind receives the same standalone root in
    // both cases.
    View root = inflater.inflate(R.layout.cell_share_template_line_chart, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing child throws only after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root whose tree came from this layout. It throws NullPointerException naming the
   * first id, in lookup order, that has no matching descendant. It throws ClassCastException if
   * the root is not a ConstraintLayout or a found view has the wrong type.
   */
  @NonNull
  public static CellShareTemplateLineChartBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first failure is reported. For example, if
      // both layoutFitnessZone and txtMarker are absent, the message names layoutFitnessZone.
      id = R.id.layoutEnduranceZone;
      // findChildViewById searches only below the root, through its children, so the root itself
      // is never matched by id.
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

      // The root is the chart layout itself, so it is cast rather than searched for. A root of
      // another type throws ClassCastException here, after the six zone and background lookups
      // have passed.
      ConstraintLayout lineChartLayout = (ConstraintLayout) rootView;

      id = R.id.linechart;
      // The generic return type lets the result be assigned straight to LineChart. If the view
      // with this id has another type, the implicit cast throws ClassCastException before the null
      // check is reached.
      LineChart linechart = ViewBindings.findChildViewById(rootView, id);
      if (linechart == null) {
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

      id = R.id.txtMarker;
      TextView txtMarker = ViewBindings.findChildViewById(rootView, id);
      if (txtMarker == null) {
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

      // Each lookup first writes its id into id, so a break from any check leaves id naming
      // exactly the view that was not found.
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

      // This cast repeats the one used for lineChartLayout, so the root field and lineChartLayout
      // refer to the same object.
      return new CellShareTemplateLineChartBinding((ConstraintLayout) rootView,
          layoutEnduranceZone, layoutFitnessZone, layoutGraphBackground, layoutHardcoreZone,
          layoutRedlineZone, layoutWarmUpZone, lineChartLayout, linechart, txtBlueZoneName,
          txtGreenHeartRate, txtGreenZoneName, txtGreenZonePercent, txtMarker, txtOrangeHeartRate,
          txtOrangeZoneName, txtOrangeZonePercent, txtRedHeartRate, txtRedZoneName,
          txtRedZonePercent, txtYellowHeartRate, txtYellowZoneName, txtYellowZonePercent);
    }
    // getResourceName gives the full name, so a missing txtMarker yields "Missing required view
    // with ID: com.ixtedor.drabelor:id/txtMarker".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with the resource name in the message lets a crash log point to the exact view id
    // the inflated tree lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
