/*
 * Binds the heart-rate line-chart layout by looking up each required child view by id and holding
 * them as public final fields of one immutable object. Both inflate overloads build
 * heartrate_linechart_view without attaching it, optionally add it to the parent, and then call
 * bind, where every lookup happens. bind checks the ids in a fixed order inside a labelled block
 * and records the current id before each lookup. The first absent view exits the block, and its
 * resource name goes into a NullPointerException message. The root also serves as
 * layoutGraphBackground, so that field and getRoot hold the same view.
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
import com.github.mikephil.charting.charts.LineChart;

public final class HeartrateLinechartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutEnduranceZone;

  @NonNull
  public final ConstraintLayout layoutFitnessZone;

  @NonNull
  public final ConstraintLayout layoutGraphBackground;

  @NonNull
  public final ConstraintLayout layoutHardcoreZone;

  @NonNull
  public final ConstraintLayout layoutRedLineZone;

  @NonNull
  public final ConstraintLayout layoutWarmUpZone;

  @NonNull
  public final LineChart lineChart;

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
  public final TextView txtYellowHeartRate;

  @NonNull
  public final TextView txtYellowZoneName;

  @NonNull
  public final TextView txtYellowZonePercent;

  /**
   * Reachable only through bind, so every argument has already been checked for null before it is
   * stored.
   */
  private HeartrateLinechartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutEnduranceZone, @NonNull ConstraintLayout layoutFitnessZone,
      @NonNull ConstraintLayout layoutGraphBackground, @NonNull ConstraintLayout layoutHardcoreZone,
      @NonNull ConstraintLayout layoutRedLineZone, @NonNull ConstraintLayout layoutWarmUpZone,
      @NonNull LineChart lineChart, @NonNull TextView txtBlueZoneName,
      @NonNull TextView txtGreenHeartRate, @NonNull TextView txtGreenZoneName,
      @NonNull TextView txtGreenZonePercent, @NonNull TextView txtOrangeHeartRate,
      @NonNull TextView txtOrangeZoneName, @NonNull TextView txtOrangeZonePercent,
      @NonNull TextView txtRedHeartRate, @NonNull TextView txtRedZoneName,
      @NonNull TextView txtRedZonePercent, @NonNull TextView txtYellowHeartRate,
      @NonNull TextView txtYellowZoneName, @NonNull TextView txtYellowZonePercent) {
    this.rootView = rootView;
    this.layoutEnduranceZone = layoutEnduranceZone;
    this.layoutFitnessZone = layoutFitnessZone;
    this.layoutGraphBackground = layoutGraphBackground;
    this.layoutHardcoreZone = layoutHardcoreZone;
    this.layoutRedLineZone = layoutRedLineZone;
    this.layoutWarmUpZone = layoutWarmUpZone;
    this.lineChart = lineChart;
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
    this.txtYellowHeartRate = txtYellowHeartRate;
    this.txtYellowZoneName = txtYellowZoneName;
    this.txtYellowZonePercent = txtYellowZonePercent;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static HeartrateLinechartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root even though it does not
   * attach. When attachToParent is true the root is added with addView afterwards, and bind
   * receives the same root either way.
   */
  @NonNull
  public static HeartrateLinechartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.heartrate_linechart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing id. If the first two lookups succeed
   * but the root is not a ConstraintLayout, the root cast throws ClassCastException instead.
   */
  @NonNull
  public static HeartrateLinechartViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each break skips the return and lands on the lines after this block; reaching the return
    // means every lookup found a view.
    missingId: {
      id = R.id.layoutEnduranceZone;
      // Searches below the root for this id; a null result means the inflated layout has no such
      // view.
      ConstraintLayout layoutEnduranceZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnduranceZone == null) {
        break missingId;
      }

      id = R.id.layoutFitnessZone;
      ConstraintLayout layoutFitnessZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutFitnessZone == null) {
        break missingId;
      }

      // No lookup here: the root itself carries this id, so it is cast instead of searched for and
      // can never be the missing one.
      ConstraintLayout layoutGraphBackground = (ConstraintLayout) rootView;

      id = R.id.layoutHardcoreZone;
      ConstraintLayout layoutHardcoreZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutHardcoreZone == null) {
        break missingId;
      }

      id = R.id.layoutRedLineZone;
      ConstraintLayout layoutRedLineZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedLineZone == null) {
        break missingId;
      }

      id = R.id.layoutWarmUpZone;
      ConstraintLayout layoutWarmUpZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarmUpZone == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // The lookup's generic result is cast to the declared type, so a view of another class under
      // this id fails with ClassCastException rather than taking the missing-id path.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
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

      // Reached only after all 19 lookups succeed; rootView is passed twice, once as the root and
      // once as layoutGraphBackground.
      return new HeartrateLinechartViewBinding((ConstraintLayout) rootView, layoutEnduranceZone,
          layoutFitnessZone, layoutGraphBackground, layoutHardcoreZone, layoutRedLineZone,
          layoutWarmUpZone, lineChart, txtBlueZoneName, txtGreenHeartRate, txtGreenZoneName,
          txtGreenZonePercent, txtOrangeHeartRate, txtOrangeZoneName, txtOrangeZonePercent,
          txtRedHeartRate, txtRedZoneName, txtRedZonePercent, txtYellowHeartRate, txtYellowZoneName,
          txtYellowZonePercent);
    }
    // Turns the failing numeric id into its resource name for the message. For example, if only
    // txtRedZonePercent is absent, id holds R.id.txtRedZonePercent here and the exception names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
