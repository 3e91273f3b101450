/*
 * Gives typed access to every view in the activity_free_view_workout layout, as an abstract
 * subclass of the data binding library's ViewDataBinding. The static inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree
 * that already exists. Each returns the binding the library maps to that layout id, cast to this
 * type. The constructor assigns every view reference once into a public final field, so callers
 * read views straight from the fields instead of looking them up by id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.HaloBackground;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Instances come only from a subclass constructor reached through inflate or bind. After
 * construction the fields never change, so a reference read once stays valid for the life of the
 * binding.
 */
public abstract class ActivityFreeViewWorkoutBinding extends ViewDataBinding {
  /**
   * The field shares its simple name with the android.widget.RelativeLayout type. Java resolves an
   * ambiguous simple name to the variable first. So inside this class RelativeLayout.Something is
   * looked up on this field, and static members of the widget class need the fully qualified name.
   */
  @NonNull
  public final RelativeLayout RelativeLayout;

  @NonNull
  public final ConstraintLayout activeWorkoutLayout;

  @NonNull
  public final ImageView avgImgHeart;

  @NonNull
  public final AppCompatButton btnBook;

  /**
   * Declared as plain View, like the other CatSquare fields. Only View methods are reachable
   * without a cast, and the layout may use any View subclass at this id.
   */
  @NonNull
  public final View enduranceCatSquare;

  @NonNull
  public final View fitnessCatSquare;

  @NonNull
  public final Toolbar freeViewWorkoutToolbar;

  @NonNull
  public final ConstraintLayout haloPoints;

  @NonNull
  public final View hardcoreCatSquare;

  @NonNull
  public final ImageView imageviewBlue;

  @NonNull
  public final ImageView imageviewFull;

  @NonNull
  public final ImageView imageviewGreen;

  @NonNull
  public final ImageView imageviewOrange;

  @NonNull
  public final ImageView imageviewRed;

  @NonNull
  public final ImageView imageviewYellow;

  @NonNull
  public final ImageView imgDuration;

  @NonNull
  public final ImageView imgFlame;

  /**
   * The type is the app's own HaloBackground view. A subclass that casts the looked-up view to
   * this type fails with ClassCastException if the layout declares anything else at this id.
   */
  @NonNull
  public final HaloBackground intensityHaloBackground;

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

  @NonNull
  public final TextView lblActiveCalories;

  @NonNull
  public final TextView lblCaloriesBurned;

  @NonNull
  public final TextView lblDuration;

  @NonNull
  public final TextView lblMetricCenterTitle;

  @NonNull
  public final TextView lblMetricLeftTitle;

  @NonNull
  public final TextView lblMetricRightTitle;

  @NonNull
  public final TextView lblWorkoutDate;

  @NonNull
  public final TextView lblWorkoutName;

  @NonNull
  public final ConstraintLayout lineChartLayout;

  /**
   * LineChart is the chart class from the com.github.mikephil.charting library. Chart data and
   * styling are set on this reference by whatever code holds the binding.
   */
  @NonNull
  public final LineChart linechart;

  @NonNull
  public final ConstraintLayout maxHrHalo;

  @NonNull
  public final ImageView maxImgHeart;

  /**
   * Shares the HaloBackground type with intensityHaloBackground but is a separate view with its
   * own id, so settings made on one do not reach the other.
   */
  @NonNull
  public final HaloBackground maxIntensityHaloBackground;

  @NonNull
  public final ConstraintLayout pieChartLayout;

  @NonNull
  public final View redlineCatSquare;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtActiveCalories;

  @NonNull
  public final TextView txtAvgHeartRate;

  @NonNull
  public final TextView txtAvgHrIntensity;

  @NonNull
  public final TextView txtBlueHeartRate;

  @NonNull
  public final TextView txtBlueZoneName;

  @NonNull
  public final TextView txtBlueZonePercent;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtEnduranceTime;

  @NonNull
  public final TextView txtExport;

  @NonNull
  public final TextView txtFitnessTime;

  @NonNull
  public final TextView txtGreenHeartRate;

  @NonNull
  public final TextView txtGreenZoneName;

  @NonNull
  public final TextView txtGreenZonePercent;

  @NonNull
  public final TextView txtHardcoreTime;

  @NonNull
  public final TextView txtMarker;

  @NonNull
  public final TextView txtMaxHeartRate;

  @NonNull
  public final TextView txtMaxHrIntensity;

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
  public final TextView txtRedlineTime;

  @NonNull
  public final TextView txtTotalCalories;

  @NonNull
  public final TextView txtUnlockMessageLineChart;

  @NonNull
  public final TextView txtUnlockMessagePieChart;

  @NonNull
  public final TextView txtWarmupTime;

  @NonNull
  public final TextView txtYellowHeartRate;

  @NonNull
  public final TextView txtYellowZoneName;

  @NonNull
  public final TextView txtYellowZonePercent;

  @NonNull
  public final View warmupCatSquare;

  @NonNull
  public final TextView zone1Text;

  @NonNull
  public final TextView zone2Text;

  @NonNull
  public final TextView zone3Text;

  @NonNull
  public final TextView zone4Text;

  @NonNull
  public final TextView zone5Text;

  /**
   * Takes every view as a positional argument in one fixed order, and a subclass must pass them in
   * exactly this order. Many neighbouring parameters share a type, for example the long run of
   * TextViews. Swapping two of them still compiles but silently puts each view in the other's
   * field.
   */
  protected ActivityFreeViewWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RelativeLayout, ConstraintLayout activeWorkoutLayout, ImageView avgImgHeart,
      AppCompatButton btnBook, View enduranceCatSquare, View fitnessCatSquare,
      Toolbar freeViewWorkoutToolbar, ConstraintLayout haloPoints, View hardcoreCatSquare,
      ImageView imageviewBlue, ImageView imageviewFull, ImageView imageviewGreen,
      ImageView imageviewOrange, ImageView imageviewRed, ImageView imageviewYellow,
      ImageView imgDuration, ImageView imgFlame, HaloBackground intensityHaloBackground,
      RelativeLayout layoutEnduranceZone, RelativeLayout layoutFitnessZone,
      LinearLayout layoutGraphBackground, RelativeLayout layoutHardcoreZone,
      RelativeLayout layoutRedlineZone, RelativeLayout layoutWarmUpZone,
      TextView lblActiveCalories, TextView lblCaloriesBurned, TextView lblDuration,
      TextView lblMetricCenterTitle, TextView lblMetricLeftTitle, TextView lblMetricRightTitle,
      TextView lblWorkoutDate, TextView lblWorkoutName, ConstraintLayout lineChartLayout,
      LineChart linechart, ConstraintLayout maxHrHalo, ImageView maxImgHeart,
      HaloBackground maxIntensityHaloBackground, ConstraintLayout pieChartLayout,
      View redlineCatSquare, ScrollView scrollView, TextView txtActiveCalories,
      TextView txtAvgHeartRate, TextView txtAvgHrIntensity, TextView txtBlueHeartRate,
      TextView txtBlueZoneName, TextView txtBlueZonePercent, TextView txtDuration,
      TextView txtEdit, TextView txtEnduranceTime, TextView txtExport, TextView txtFitnessTime,
      TextView txtGreenHeartRate, TextView txtGreenZoneName, TextView txtGreenZonePercent,
      TextView txtHardcoreTime, TextView txtMarker, TextView txtMaxHeartRate,
      TextView txtMaxHrIntensity, TextView txtOrangeHeartRate, TextView txtOrangeZoneName,
      TextView txtOrangeZonePercent, TextView txtRedHeartRate, TextView txtRedZoneName,
      TextView txtRedZonePercent, TextView txtRedlineTime, TextView txtTotalCalories,
      TextView txtUnlockMessageLineChart, TextView txtUnlockMessagePieChart,
      TextView txtWarmupTime, TextView txtYellowHeartRate, TextView txtYellowZoneName,
      TextView txtYellowZonePercent, View warmupCatSquare, TextView zone1Text, TextView zone2Text,
      TextView zone3Text, TextView zone4Text, TextView zone5Text) {
    // The first three arguments go unchanged to ViewDataBinding. _localFieldCount is how many
    // observable fields the binding tracks, and a binding that watches none passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view parameter shadows the field of the same name, so the this. prefix is what reaches
    // the field. Without it the parameter would be assigned to itself and the final field would be
    // left unset, which does not compile.
    this.RelativeLayout = RelativeLayout;
    this.activeWorkoutLayout = activeWorkoutLayout;
    this.avgImgHeart = avgImgHeart;
    this.btnBook = btnBook;
    this.enduranceCatSquare = enduranceCatSquare;
    this.fitnessCatSquare = fitnessCatSquare;
    this.freeViewWorkoutToolbar = freeViewWorkoutToolbar;
    this.haloPoints = haloPoints;
    this.hardcoreCatSquare = hardcoreCatSquare;
    this.imageviewBlue = imageviewBlue;
    this.imageviewFull = imageviewFull;
    this.imageviewGreen = imageviewGreen;
    this.imageviewOrange = imageviewOrange;
    this.imageviewRed = imageviewRed;
    this.imageviewYellow = imageviewYellow;
    this.imgDuration = imgDuration;
    this.imgFlame = imgFlame;
    this.intensityHaloBackground = intensityHaloBackground;
    this.layoutEnduranceZone = layoutEnduranceZone;
    this.layoutFitnessZone = layoutFitnessZone;
    this.layoutGraphBackground = layoutGraphBackground;
    this.layoutHardcoreZone = layoutHardcoreZone;
    this.layoutRedlineZone = layoutRedlineZone;
    this.layoutWarmUpZone = layoutWarmUpZone;
    this.lblActiveCalories = lblActiveCalories;
    this.lblCaloriesBurned = lblCaloriesBurned;
    this.lblDuration = lblDuration;
    this.lblMetricCenterTitle = lblMetricCenterTitle;
    this.lblMetricLeftTitle = lblMetricLeftTitle;
    this.lblMetricRightTitle = lblMetricRightTitle;
    this.lblWorkoutDate = lblWorkoutDate;
    this.lblWorkoutName = lblWorkoutName;
    this.lineChartLayout = lineChartLayout;
    this.linechart = linechart;
    this.maxHrHalo = maxHrHalo;
    this.maxImgHeart = maxImgHeart;
    this.maxIntensityHaloBackground = maxIntensityHaloBackground;
    this.pieChartLayout = pieChartLayout;
    this.redlineCatSquare = redlineCatSquare;
    this.scrollView = scrollView;
    this.txtActiveCalories = txtActiveCalories;
    this.txtAvgHeartRate = txtAvgHeartRate;
    this.txtAvgHrIntensity = txtAvgHrIntensity;
    this.txtBlueHeartRate = txtBlueHeartRate;
    this.txtBlueZoneName = txtBlueZoneName;
    this.txtBlueZonePercent = txtBlueZonePercent;
    this.txtDuration = txtDuration;
    this.txtEdit = txtEdit;
    this.txtEnduranceTime = txtEnduranceTime;
    this.txtExport = txtExport;
    this.txtFitnessTime = txtFitnessTime;
    this.txtGreenHeartRate = txtGreenHeartRate;
    this.txtGreenZoneName = txtGreenZoneName;
    this.txtGreenZonePercent = txtGreenZonePercent;
    this.txtHardcoreTime = txtHardcoreTime;
    this.txtMarker = txtMarker;
    this.txtMaxHeartRate = txtMaxHeartRate;
    this.txtMaxHrIntensity = txtMaxHrIntensity;
    this.txtOrangeHeartRate = txtOrangeHeartRate;
    this.txtOrangeZoneName = txtOrangeZoneName;
    this.txtOrangeZonePercent = txtOrangeZonePercent;
    this.txtRedHeartRate = txtRedHeartRate;
    this.txtRedZoneName = txtRedZoneName;
    this.txtRedZonePercent = txtRedZonePercent;
    this.txtRedlineTime = txtRedlineTime;
    this.txtTotalCalories = txtTotalCalories;
    this.txtUnlockMessageLineChart = txtUnlockMessageLineChart;
    this.txtUnlockMessagePieChart = txtUnlockMessagePieChart;
    this.txtWarmupTime = txtWarmupTime;
    this.txtYellowHeartRate = txtYellowHeartRate;
    this.txtYellowZoneName = txtYellowZoneName;
    this.txtYellowZonePercent = txtYellowZonePercent;
    this.warmupCatSquare = warmupCatSquare;
    this.zone1Text = zone1Text;
    this.zone2Text = zone2Text;
    this.zone3Text = zone3Text;
    this.zone4Text = zone4Text;
    this.zone5Text = zone5Text;
  }

  /**
   * Inflates a fresh copy of the layout. root supplies layout parameters and, when attachToRoot is
   * true, also becomes the parent of the new view.
   */
  @NonNull
  public static ActivityFreeViewWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the process-wide default component. The overload
    // that takes a component is deprecated, so this is the usual entry point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFreeViewWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to activity_free_view_workout. inflateInternal inflates that
    // resource and returns the binding built for it, cast through the type argument.
    return ViewDataBinding.<ActivityFreeViewWorkoutBinding>inflateInternal(inflater, R.layout.activity_free_view_workout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFreeViewWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when there is no parent, for example to build a standalone tree that is later passed to
    // setContentView. It forwards the default component to the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFreeViewWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as root with attachToRoot false. With no parent, LayoutInflater does not turn
    // the layout's root layout_ attributes into layout parameters, so the caller's container
    // supplies them later.
    return ViewDataBinding.<ActivityFreeViewWorkoutBinding>inflateInternal(inflater, R.layout.activity_free_view_workout, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_free_view_workout, rather than
   * inflating a new one. It uses the default component.
   */
  public static ActivityFreeViewWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFreeViewWorkoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected ViewDataBinding.bind returns the general ViewDataBinding type, so the result
    // is cast down here. The layout id argument picks which binding class the library builds for
    // the view.
    return (ActivityFreeViewWorkoutBinding)bind(component, view, R.layout.activity_free_view_workout);
  }
}
