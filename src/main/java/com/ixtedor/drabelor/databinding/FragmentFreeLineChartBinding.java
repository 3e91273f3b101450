/*
 * Holds typed references to eight views of the fragment_free_line_chart layout: five
 * RelativeLayout zones named warm-up, fitness, endurance, hardcore and redline, a LinearLayout
 * graph background, a TextView for an unlock message and a ConstraintLayout.
 * FragmentFreeLineChartBindingImpl fills these fields from its bindings array. Callers obtain
 * instances through the static inflate and bind methods, whose no-component overloads add
 * DataBindingUtil.getDefaultComponent() and forward, so every path ends with
 * R.layout.fragment_free_line_chart.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class FragmentFreeLineChartBinding extends ViewDataBinding {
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
  public final ConstraintLayout sensorProgressLayout;

  @NonNull
  public final TextView txtUnlockMessage;

  /**
   * Parameters run in the alphabetical order of the ids, and five of them are RelativeLayout, so a
   * wrong order at the call site still compiles. For example, FragmentFreeLineChartBindingImpl
   * passes bindings[4] first because R.id.layoutEnduranceZone was stored at index 4.
   */
  protected FragmentFreeLineChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutEnduranceZone, RelativeLayout layoutFitnessZone,
      LinearLayout layoutGraphBackground, RelativeLayout layoutHardcoreZone,
      RelativeLayout layoutRedlineZone, RelativeLayout layoutWarmUpZone,
      ConstraintLayout sensorProgressLayout, TextView txtUnlockMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEnduranceZone = layoutEnduranceZone;
    this.layoutFitnessZone = layoutFitnessZone;
    this.layoutGraphBackground = layoutGraphBackground;
    this.layoutHardcoreZone = layoutHardcoreZone;
    this.layoutRedlineZone = layoutRedlineZone;
    this.layoutWarmUpZone = layoutWarmUpZone;
    this.sensorProgressLayout = sensorProgressLayout;
    this.txtUnlockMessage = txtUnlockMessage;
  }

  @NonNull
  public static FragmentFreeLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this form behaves like the four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreeLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new views go into root, and the binding is built from those
    // views rather than from root.
    return ViewDataBinding.<FragmentFreeLineChartBinding>inflateInternal(inflater, R.layout.fragment_free_line_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFreeLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreeLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFreeLineChartBinding>inflateInternal(inflater, R.layout.fragment_free_line_chart, null, false, component);
  }

  public static FragmentFreeLineChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreeLineChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_free_line_chart inflation.
    return (FragmentFreeLineChartBinding)bind(component, view, R.layout.fragment_free_line_chart);
  }
}
