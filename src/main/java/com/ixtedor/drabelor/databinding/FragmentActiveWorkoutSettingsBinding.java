package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class FragmentActiveWorkoutSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activeSettingsRecycler;

  @NonNull
  public final Toolbar cancelToolbar;

  protected FragmentActiveWorkoutSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView activeSettingsRecycler, Toolbar cancelToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeSettingsRecycler = activeSettingsRecycler;
    this.cancelToolbar = cancelToolbar;
  }

  @NonNull
  public static FragmentActiveWorkoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentActiveWorkoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveWorkoutSettingsBinding>inflateInternal(inflater, R.layout.fragment_active_workout_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveWorkoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentActiveWorkoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveWorkoutSettingsBinding>inflateInternal(inflater, R.layout.fragment_active_workout_settings, null, false, component);
  }

  public static FragmentActiveWorkoutSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static FragmentActiveWorkoutSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActiveWorkoutSettingsBinding)bind(component, view, R.layout.fragment_active_workout_settings);
  }
}
