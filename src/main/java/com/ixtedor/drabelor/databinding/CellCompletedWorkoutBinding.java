package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class CellCompletedWorkoutBinding extends ViewDataBinding {
  protected CellCompletedWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CellCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellCompletedWorkoutBinding>inflateInternal(inflater, R.layout.cell_completed_workout, root, attachToRoot, component);
  }

  @NonNull
  public static CellCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellCompletedWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellCompletedWorkoutBinding>inflateInternal(inflater, R.layout.cell_completed_workout, null, false, component);
  }

  public static CellCompletedWorkoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static CellCompletedWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellCompletedWorkoutBinding)bind(component, view, R.layout.cell_completed_workout);
  }
}
