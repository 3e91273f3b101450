package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import com.ixtedor.drabelor.R;

public abstract class FragmentActiveWorkoutMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView activeMap;

  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final ConstraintLayout sensorProgressLayout;

  protected FragmentActiveWorkoutMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapView activeMap, ImageView btnLock,
      ConstraintLayout sensorProgressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeMap = activeMap;
    this.btnLock = btnLock;
    this.sensorProgressLayout = sensorProgressLayout;
  }

  @NonNull
  public static FragmentActiveWorkoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentActiveWorkoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveWorkoutMapBinding>inflateInternal(inflater, R.layout.fragment_active_workout_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveWorkoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentActiveWorkoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveWorkoutMapBinding>inflateInternal(inflater, R.layout.fragment_active_workout_map, null, false, component);
  }

  public static FragmentActiveWorkoutMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static FragmentActiveWorkoutMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActiveWorkoutMapBinding)bind(component, view, R.layout.fragment_active_workout_map);
  }
}
