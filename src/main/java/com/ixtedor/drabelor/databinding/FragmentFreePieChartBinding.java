/*
 * Holds typed references to the 25 views of the fragment_free_pie_chart layout. Five zones,
 * redline, hardcore, endurance, fitness and warm-up, each get a time TextView and a circle
 * ImageView. Beside them sit six imageview fields named by colour or full, five zoneNText labels,
 * an unlock-message TextView and three layouts. FragmentFreePieChartBindingImpl fills the fields
 * through the protected constructor. Callers obtain instances through the static inflate and bind
 * overloads, which all end in R.layout.fragment_free_pie_chart with either a given or the default
 * component.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class FragmentFreePieChartBinding extends ViewDataBinding {
  /**
   * This field shares its name with the android.widget.RelativeLayout type. Java keeps type and
   * variable names in separate namespaces, so the declaration and the constructor parameter of the
   * same name still compile. Inside the constructor the bare name means the parameter.
   */
  @NonNull
  public final RelativeLayout RelativeLayout;

  @NonNull
  public final ImageView enduranceCircle;

  @NonNull
  public final ImageView fitnessCircle;

  @NonNull
  public final ImageView hardcoreCircle;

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
  public final ConstraintLayout pieChartLayout;

  @NonNull
  public final ImageView redlineCircle;

  @NonNull
  public final ConstraintLayout sensorProgressLayout;

  @NonNull
  public final TextView txtEnduranceTime;

  @NonNull
  public final TextView txtFitnessTime;

  @NonNull
  public final TextView txtHardcoreTime;

  @NonNull
  public final TextView txtRedlineTime;

  @NonNull
  public final TextView txtUnlockMessage;

  @NonNull
  public final TextView txtWarmupTime;

  @NonNull
  public final ImageView warmupCircle;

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
   * The 25 view arguments run in the alphabetical order of their ids, with upper-case
   * RelativeLayout sorting first. Many share a type (eleven ImageViews, eleven TextViews), so a
   * misplaced argument still compiles. For example, FragmentFreePieChartBindingImpl passes
   * bindings[19] second because R.id.enduranceCircle sits at index 19.
   */
  protected FragmentFreePieChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RelativeLayout, ImageView enduranceCircle,
      ImageView fitnessCircle, ImageView hardcoreCircle, ImageView imageviewBlue,
      ImageView imageviewFull, ImageView imageviewGreen, ImageView imageviewOrange,
      ImageView imageviewRed, ImageView imageviewYellow, ConstraintLayout pieChartLayout,
      ImageView redlineCircle, ConstraintLayout sensorProgressLayout, TextView txtEnduranceTime,
      TextView txtFitnessTime, TextView txtHardcoreTime, TextView txtRedlineTime,
      TextView txtUnlockMessage, TextView txtWarmupTime, ImageView warmupCircle, TextView zone1Text,
      TextView zone2Text, TextView zone3Text, TextView zone4Text, TextView zone5Text) {
    super(_bindingComponent, _root, _localFieldCount);
    // The this. prefix is needed here, because the bare name RelativeLayout refers to the
    // parameter.
    this.RelativeLayout = RelativeLayout;
    this.enduranceCircle = enduranceCircle;
    this.fitnessCircle = fitnessCircle;
    this.hardcoreCircle = hardcoreCircle;
    this.imageviewBlue = imageviewBlue;
    this.imageviewFull = imageviewFull;
    this.imageviewGreen = imageviewGreen;
    this.imageviewOrange = imageviewOrange;
    this.imageviewRed = imageviewRed;
    this.imageviewYellow = imageviewYellow;
    this.pieChartLayout = pieChartLayout;
    this.redlineCircle = redlineCircle;
    this.sensorProgressLayout = sensorProgressLayout;
    this.txtEnduranceTime = txtEnduranceTime;
    this.txtFitnessTime = txtFitnessTime;
    this.txtHardcoreTime = txtHardcoreTime;
    this.txtRedlineTime = txtRedlineTime;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtWarmupTime = txtWarmupTime;
    this.warmupCircle = warmupCircle;
    this.zone1Text = zone1Text;
    this.zone2Text = zone2Text;
    this.zone3Text = zone3Text;
    this.zone4Text = zone4Text;
    this.zone5Text = zone5Text;
  }

  @NonNull
  public static FragmentFreePieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreePieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFreePieChartBinding>inflateInternal(inflater, R.layout.fragment_free_pie_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFreePieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreePieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached; the caller must add
    // it to a view group.
    return ViewDataBinding.<FragmentFreePieChartBinding>inflateInternal(inflater, R.layout.fragment_free_pie_chart, null, false, component);
  }

  public static FragmentFreePieChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreePieChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id; the cast assumes view was
    // inflated from fragment_free_pie_chart.
    return (FragmentFreePieChartBinding)bind(component, view, R.layout.fragment_free_pie_chart);
  }
}
