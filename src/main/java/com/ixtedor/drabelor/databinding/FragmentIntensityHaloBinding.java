/*
 * Holds typed references to ten views of the fragment_intensity_halo layout: two custom halo
 * views, IntensityHaloBackground and IntensityHaloActive, three AppCompatTextView texts for heart
 * rate, intensity and a zone name, a heart-rate ImageView and four ConstraintLayout containers.
 * The protected constructor stores each view once. Callers obtain instances through the static
 * inflate and bind overloads; the forms without a component add
 * DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or bind with
 * R.layout.fragment_intensity_halo.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.IntensityHaloActive;
import com.ixtedor.drabelor.customViews.IntensityHaloBackground;

public abstract class FragmentIntensityHaloBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout darkOverlay;

  @NonNull
  public final ConstraintLayout heartRateLayout;

  @NonNull
  public final ImageView imgHeartRate;

  @NonNull
  public final IntensityHaloBackground intensityHaloBackground;

  @NonNull
  public final ConstraintLayout intensityLayout;

  @NonNull
  public final IntensityHaloActive pointsHaloActive;

  @NonNull
  public final AppCompatTextView textHeartRate;

  @NonNull
  public final AppCompatTextView textIntensity;

  @NonNull
  public final AppCompatTextView txtZoneName;

  @NonNull
  public final ConstraintLayout zoneNameLayout;

  /**
   * Arguments follow the alphabetical order of the ids. Four ConstraintLayouts and three
   * AppCompatTextViews share types, so swapping two of them still compiles yet routes later calls
   * to the wrong view.
   */
  protected FragmentIntensityHaloBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout darkOverlay, ConstraintLayout heartRateLayout,
      ImageView imgHeartRate, IntensityHaloBackground intensityHaloBackground,
      ConstraintLayout intensityLayout, IntensityHaloActive pointsHaloActive,
      AppCompatTextView textHeartRate, AppCompatTextView textIntensity,
      AppCompatTextView txtZoneName, ConstraintLayout zoneNameLayout) {
    // _localFieldCount tells the base class how many observable fields to watch for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.darkOverlay = darkOverlay;
    this.heartRateLayout = heartRateLayout;
    this.imgHeartRate = imgHeartRate;
    this.intensityHaloBackground = intensityHaloBackground;
    this.intensityLayout = intensityLayout;
    this.pointsHaloActive = pointsHaloActive;
    this.textHeartRate = textHeartRate;
    this.textIntensity = textIntensity;
    this.txtZoneName = txtZoneName;
    this.zoneNameLayout = zoneNameLayout;
  }

  @NonNull
  public static FragmentIntensityHaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntensityHaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root and the binding wraps them, not root.
    return ViewDataBinding.<FragmentIntensityHaloBinding>inflateInternal(inflater, R.layout.fragment_intensity_halo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntensityHaloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntensityHaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a view group.
    return ViewDataBinding.<FragmentIntensityHaloBinding>inflateInternal(inflater, R.layout.fragment_intensity_halo, null, false, component);
  }

  public static FragmentIntensityHaloBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntensityHaloBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_intensity_halo inflation.
    return (FragmentIntensityHaloBinding)bind(component, view, R.layout.fragment_intensity_halo);
  }
}
