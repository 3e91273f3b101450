/*
 * Holds typed references to the five views of the fragment_free_intensity_halo layout: a
 * heart-rate image and text, an intensity text, an IntensityHaloBackground custom view and a
 * ConstraintLayout. Callers get an instance through the static inflate or bind methods. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on, so every path ends
 * in inflateInternal or bind with R.layout.fragment_free_intensity_halo.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.IntensityHaloBackground;

public abstract class FragmentFreeIntensityHaloBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHeartRate;

  @NonNull
  public final IntensityHaloBackground intensityHaloBackground;

  @NonNull
  public final ConstraintLayout sensorProgressLayout;

  @NonNull
  public final TextView textHeartRate;

  @NonNull
  public final TextView textIntensity;

  /**
   * Arguments follow the alphabetical order of the ids. textHeartRate and textIntensity share a
   * type, so swapping them at a call site would still compile and show each value in the other's
   * view.
   */
  protected FragmentFreeIntensityHaloBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgHeartRate,
      IntensityHaloBackground intensityHaloBackground, ConstraintLayout sensorProgressLayout,
      TextView textHeartRate, TextView textIntensity) {
    // _localFieldCount is the number of observable fields the base class tracks for change events.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeartRate = imgHeartRate;
    this.intensityHaloBackground = intensityHaloBackground;
    this.sensorProgressLayout = sensorProgressLayout;
    this.textHeartRate = textHeartRate;
    this.textIntensity = textIntensity;
  }

  @NonNull
  public static FragmentFreeIntensityHaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreeIntensityHaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFreeIntensityHaloBinding>inflateInternal(inflater, R.layout.fragment_free_intensity_halo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFreeIntensityHaloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFreeIntensityHaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the new root detached, so the caller must add
    // binding.getRoot() to a view group itself.
    return ViewDataBinding.<FragmentFreeIntensityHaloBinding>inflateInternal(inflater, R.layout.fragment_free_intensity_halo, null, false, component);
  }

  public static FragmentFreeIntensityHaloBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFreeIntensityHaloBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view inflated from this layout; the cast assumes that the
    // layout id matches.
    return (FragmentFreeIntensityHaloBinding)bind(component, view, R.layout.fragment_free_intensity_halo);
  }
}
