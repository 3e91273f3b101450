/*
 * Holds typed references to the views of the fragment_bar_chart layout: five zones named warmup,
 * fitness, endurance, hardcore and red line, each with three ConstraintLayouts and three text
 * views, plus a parent layout, a lock layout and an unlock message. Callers get an instance
 * through inflate or bind, which pass the layout id to ViewDataBinding; it resolves the views and
 * fills every final field through the protected constructor, and the references never change
 * afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class FragmentBarChartBinding extends ViewDataBinding {
  /**
   * The endurance zone's three containers; the fitness, hardcore, red-line and warmup zones repeat
   * the same BG, Layout and Progress trio under their own prefixes.
   */
  @NonNull
  public final ConstraintLayout enduranceZoneBG;

  @NonNull
  public final ConstraintLayout enduranceZoneLayout;

  @NonNull
  public final ConstraintLayout enduranceZoneProgress;

  @NonNull
  public final ConstraintLayout fitnessZoneBG;

  @NonNull
  public final ConstraintLayout fitnessZoneLayout;

  @NonNull
  public final ConstraintLayout fitnessZoneProgress;

  @NonNull
  public final ConstraintLayout hardcoreZoneBG;

  @NonNull
  public final ConstraintLayout hardcoreZoneLayout;

  @NonNull
  public final ConstraintLayout hardcoreZoneProgress;

  /**
   * lockLayout and txtUnlockMessage stand apart from the per-zone groups; neither name carries a
   * zone prefix.
   */
  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout redLineZoneBG;

  @NonNull
  public final ConstraintLayout redLineZoneLayout;

  @NonNull
  public final ConstraintLayout redLineZoneProgress;

  /**
   * Every zone has Name, Percent and Value text views; Name and Percent are plain TextView, while
   * Value is AppCompatTextView, so only the Value fields expose AppCompat methods without a cast.
   */
  @NonNull
  public final TextView txtEnduranceZoneName;

  @NonNull
  public final TextView txtEnduranceZonePercent;

  @NonNull
  public final AppCompatTextView txtEnduranceZoneValue;

  @NonNull
  public final TextView txtFitnessZoneName;

  @NonNull
  public final TextView txtFitnessZonePercent;

  @NonNull
  public final AppCompatTextView txtFitnessZoneValue;

  @NonNull
  public final TextView txtHardcoreZoneName;

  @NonNull
  public final TextView txtHardcoreZonePercent;

  @NonNull
  public final AppCompatTextView txtHardcoreZoneValue;

  @NonNull
  public final TextView txtRedLineZoneName;

  @NonNull
  public final TextView txtRedLineZonePercent;

  @NonNull
  public final AppCompatTextView txtRedLineZoneValue;

  @NonNull
  public final TextView txtUnlockMessage;

  @NonNull
  public final TextView txtWarmupZoneName;

  @NonNull
  public final TextView txtWarmupZonePercent;

  @NonNull
  public final AppCompatTextView txtWarmupZoneValue;

  /**
   * The warmup fields come last because fields and constructor parameters follow alphabetical
   * order of view id, not any grouping by zone.
   */
  @NonNull
  public final ConstraintLayout warmupZoneBG;

  @NonNull
  public final ConstraintLayout warmupZoneLayout;

  @NonNull
  public final ConstraintLayout warmupZoneProgress;

  /**
   * Takes all 33 views in alphabetical order of id; a subclass must keep exactly this order, since
   * long runs of neighbouring parameters share a type and a swap would compile but wire the wrong
   * view to a field.
   */
  protected FragmentBarChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout enduranceZoneBG, ConstraintLayout enduranceZoneLayout,
      ConstraintLayout enduranceZoneProgress, ConstraintLayout fitnessZoneBG,
      ConstraintLayout fitnessZoneLayout, ConstraintLayout fitnessZoneProgress,
      ConstraintLayout hardcoreZoneBG, ConstraintLayout hardcoreZoneLayout,
      ConstraintLayout hardcoreZoneProgress, ConstraintLayout lockLayout,
      ConstraintLayout parentLayout, ConstraintLayout redLineZoneBG,
      ConstraintLayout redLineZoneLayout, ConstraintLayout redLineZoneProgress,
      TextView txtEnduranceZoneName, TextView txtEnduranceZonePercent,
      AppCompatTextView txtEnduranceZoneValue, TextView txtFitnessZoneName,
      TextView txtFitnessZonePercent, AppCompatTextView txtFitnessZoneValue,
      TextView txtHardcoreZoneName, TextView txtHardcoreZonePercent,
      AppCompatTextView txtHardcoreZoneValue, TextView txtRedLineZoneName,
      TextView txtRedLineZonePercent, AppCompatTextView txtRedLineZoneValue,
      TextView txtUnlockMessage, TextView txtWarmupZoneName, TextView txtWarmupZonePercent,
      AppCompatTextView txtWarmupZoneValue, ConstraintLayout warmupZoneBG,
      ConstraintLayout warmupZoneLayout, ConstraintLayout warmupZoneProgress) {
    // The base class receives _localFieldCount and sizes its observer tracking from it before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.enduranceZoneBG = enduranceZoneBG;
    this.enduranceZoneLayout = enduranceZoneLayout;
    this.enduranceZoneProgress = enduranceZoneProgress;
    this.fitnessZoneBG = fitnessZoneBG;
    this.fitnessZoneLayout = fitnessZoneLayout;
    this.fitnessZoneProgress = fitnessZoneProgress;
    this.hardcoreZoneBG = hardcoreZoneBG;
    this.hardcoreZoneLayout = hardcoreZoneLayout;
    this.hardcoreZoneProgress = hardcoreZoneProgress;
    this.lockLayout = lockLayout;
    this.parentLayout = parentLayout;
    this.redLineZoneBG = redLineZoneBG;
    this.redLineZoneLayout = redLineZoneLayout;
    this.redLineZoneProgress = redLineZoneProgress;
    this.txtEnduranceZoneName = txtEnduranceZoneName;
    this.txtEnduranceZonePercent = txtEnduranceZonePercent;
    this.txtEnduranceZoneValue = txtEnduranceZoneValue;
    this.txtFitnessZoneName = txtFitnessZoneName;
    this.txtFitnessZonePercent = txtFitnessZonePercent;
    this.txtFitnessZoneValue = txtFitnessZoneValue;
    this.txtHardcoreZoneName = txtHardcoreZoneName;
    this.txtHardcoreZonePercent = txtHardcoreZonePercent;
    this.txtHardcoreZoneValue = txtHardcoreZoneValue;
    this.txtRedLineZoneName = txtRedLineZoneName;
    this.txtRedLineZonePercent = txtRedLineZonePercent;
    this.txtRedLineZoneValue = txtRedLineZoneValue;
    this.txtUnlockMessage = txtUnlockMessage;
    this.txtWarmupZoneName = txtWarmupZoneName;
    this.txtWarmupZonePercent = txtWarmupZonePercent;
    this.txtWarmupZoneValue = txtWarmupZoneValue;
    this.warmupZoneBG = warmupZoneBG;
    this.warmupZoneLayout = warmupZoneLayout;
    this.warmupZoneProgress = warmupZoneProgress;
  }

  /**
   * Uses the default binding component; root provides layout params, and attachToRoot decides
   * whether the new view is added to it, as with LayoutInflater.
   */
  @NonNull
  public static FragmentBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but takes a caller-chosen component, which may be null, and hands
   * it to inflateInternal with the fixed layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBarChartBinding>inflateInternal(inflater, R.layout.fragment_bar_chart, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-less overload, but with an explicit component instead of the default.
   */
  @Deprecated
  @NonNull
  public static FragmentBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBarChartBinding>inflateInternal(inflater, R.layout.fragment_bar_chart, null, false, component);
  }

  /**
   * For a view already inflated from fragment_bar_chart, such as a fragment's root, returns its
   * binding instead of inflating again.
   */
  public static FragmentBarChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBarChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (FragmentBarChartBinding)bind(component, view, R.layout.fragment_bar_chart);
  }
}
