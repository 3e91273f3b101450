/*
 * Declares non-null fields for the saved sensor screen: a RecyclerView, a Toolbar and a
 * ConstraintLayout reachable by id. Static inflate and bind methods send the activity_saved_sensor
 * layout id to the data-binding runtime. Each overload without a component argument first fetches
 * DataBindingUtil's default component and then delegates to its deprecated Object-typed
 * counterpart.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySavedSensorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView savedDeviceRecycler;

  @NonNull
  public final ConstraintLayout savedSensorLayout;

  @NonNull
  public final Toolbar savedSensorToolbar;

  /**
   * Stores the three views from the concrete subclass. _localFieldCount, the number of observed
   * fields, goes to ViewDataBinding unchanged.
   */
  protected ActivitySavedSensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView savedDeviceRecycler, ConstraintLayout savedSensorLayout,
      Toolbar savedSensorToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savedDeviceRecycler = savedDeviceRecycler;
    this.savedSensorLayout = savedSensorLayout;
    this.savedSensorToolbar = savedSensorToolbar;
  }

  @NonNull
  public static ActivitySavedSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only lets root supply layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySavedSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together, keyed by the activity_saved_sensor resource id.
    return ViewDataBinding.<ActivitySavedSensorBinding>inflateInternal(inflater, R.layout.activity_saved_sensor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySavedSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySavedSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false keeps the tree detached until the caller places it.
    return ViewDataBinding.<ActivitySavedSensorBinding>inflateInternal(inflater, R.layout.activity_saved_sensor, null, false, component);
  }

  public static ActivitySavedSensorBinding bind(@NonNull View view) {
    // Used for a view already inflated from this layout instead of a fresh inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySavedSensorBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast assumes bind produced the binding for activity_saved_sensor, so view must be
    // the root of that layout.
    return (ActivitySavedSensorBinding)bind(component, view, R.layout.activity_saved_sensor);
  }
}
