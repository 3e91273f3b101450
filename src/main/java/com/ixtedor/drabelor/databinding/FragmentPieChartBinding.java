/*
 * Exposes 25 views of the fragment_pie_chart layout as final fields, grouped by name into six
 * colour-named ImageViews, five circle ImageViews, five time texts, five zone texts and four
 * containers. The constructor stores references that a concrete subclass has already located.
 * Static inflate and bind factories create instances from the layout or from an existing view, and
 * each overload without a component forwards DataBindingUtil's default component to a deprecated
 * overload that calls ViewDataBinding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class FragmentPieChartBinding extends ViewDataBinding {
  /**
   * The field has the same name as its type. It is kept as it stands because other code refers to
   * it as binding.RelativeLayout.
   */
  @NonNull
  public final RelativeLayout RelativeLayout;

  @NonNull
  public final ConstraintLayout darkOverlay;

  /**
   * The five circle ImageViews, from enduranceCircle to warmupCircle, sit beside time texts of
   * matching names in the layout's zoneTimesLayouts container.
   */
  @NonNull
  public final ImageView enduranceCircle;

  @NonNull
  public final ImageView fitnessCircle;

  @NonNull
  public final ImageView hardcoreCircle;

  /**
   * The colour-named ImageViews and imageviewFull are separate fields. Changing one of them in
   * code does not affect another.
   */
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
  public final AppCompatTextView txtEnduranceTime;

  @NonNull
  public final AppCompatTextView txtFitnessTime;

  @NonNull
  public final AppCompatTextView txtHardcoreTime;

  @NonNull
  public final AppCompatTextView txtRedlineTime;

  @NonNull
  public final AppCompatTextView txtWarmupTime;

  @NonNull
  public final ImageView warmupCircle;

  /**
   * The five zone texts zone1Text through zone5Text are distinct from the five time texts, and
   * each group is addressed only through its own field.
   */
  @NonNull
  public final AppCompatTextView zone1Text;

  @NonNull
  public final AppCompatTextView zone2Text;

  @NonNull
  public final AppCompatTextView zone3Text;

  @NonNull
  public final AppCompatTextView zone4Text;

  @NonNull
  public final AppCompatTextView zone5Text;

  @NonNull
  public final ConstraintLayout zoneTimesLayouts;

  /**
   * Parameters run alphabetically by field name, with the capitalised RelativeLayout before
   * darkOverlay. A subclass must supply its views in this order. Many neighbouring parameters
   * share a type, such as the eleven ImageViews, so a swap still compiles and only shows as the
   * wrong view on screen.
   */
  protected FragmentPieChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RelativeLayout, ConstraintLayout darkOverlay, ImageView enduranceCircle,
      ImageView fitnessCircle, ImageView hardcoreCircle, ImageView imageviewBlue,
      ImageView imageviewFull, ImageView imageviewGreen, ImageView imageviewOrange,
      ImageView imageviewRed, ImageView imageviewYellow, ConstraintLayout pieChartLayout,
      ImageView redlineCircle, AppCompatTextView txtEnduranceTime, AppCompatTextView txtFitnessTime,
      AppCompatTextView txtHardcoreTime, AppCompatTextView txtRedlineTime,
      AppCompatTextView txtWarmupTime, ImageView warmupCircle, AppCompatTextView zone1Text,
      AppCompatTextView zone2Text, AppCompatTextView zone3Text, AppCompatTextView zone4Text,
      AppCompatTextView zone5Text, ConstraintLayout zoneTimesLayouts) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment mirrors one parameter. Adding a view means extending the field list, the
    // parameter list and every caller together.
    this.RelativeLayout = RelativeLayout;
    this.darkOverlay = darkOverlay;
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
    this.txtEnduranceTime = txtEnduranceTime;
    this.txtFitnessTime = txtFitnessTime;
    this.txtHardcoreTime = txtHardcoreTime;
    this.txtRedlineTime = txtRedlineTime;
    this.txtWarmupTime = txtWarmupTime;
    this.warmupCircle = warmupCircle;
    this.zone1Text = zone1Text;
    this.zone2Text = zone2Text;
    this.zone3Text = zone3Text;
    this.zone4Text = zone4Text;
    this.zone5Text = zone5Text;
    this.zoneTimesLayouts = zoneTimesLayouts;
  }

  @NonNull
  public static FragmentPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for most cases.
   */
  @NonNull
  @Deprecated
  public static FragmentPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout parameters, and with attachToRoot true the tree is also added to
    // it.
    return (FragmentPieChartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pie_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} for most cases.
   */
  @NonNull
  @Deprecated
  public static FragmentPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree without parent layout parameters.
    return (FragmentPieChartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pie_chart, null, false, component);
  }

  public static FragmentPieChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} for most cases.
   */
  @Deprecated
  public static FragmentPieChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build. The cast holds only for a view inflated from
    // fragment_pie_chart.
    return (FragmentPieChartBinding)bind(component, view, R.layout.fragment_pie_chart);
  }
}
