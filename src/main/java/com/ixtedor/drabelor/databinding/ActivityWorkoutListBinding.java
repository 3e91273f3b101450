/*
 * Declares the typed view fields for the workout list layout: an add image, an edit label, a list
 * and a toolbar. Instances come from the inflate overloads, which inflate
 * R.layout.activity_workout_list, or from bind, which wraps a view already inflated from that
 * layout. Calls without a component use the library's default component and go on to the overloads
 * that take one.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivityWorkoutListBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor and is marked non-null.
   */
  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final RecyclerView wkListRecyclerView;

  @NonNull
  public final Toolbar workoutListToolbar;

  /**
   * The views arrive already cast by the subclass; _localFieldCount is the number of observable
   * fields the parent must track.
   */
  protected ActivityWorkoutListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAdd, TextView btnEdit, RecyclerView wkListRecyclerView,
      Toolbar workoutListToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnEdit = btnEdit;
    this.wkListRecyclerView = wkListRecyclerView;
    this.workoutListToolbar = workoutListToolbar;
  }

  @NonNull
  public static ActivityWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds its binding; attachToRoot decides whether the new
    // view is added to root.
    return ViewDataBinding.<ActivityWorkoutListBinding>inflateInternal(inflater, R.layout.activity_workout_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is not added to any group.
    return ViewDataBinding.<ActivityWorkoutListBinding>inflateInternal(inflater, R.layout.activity_workout_list, null, false, component);
  }

  public static ActivityWorkoutListBinding bind(@NonNull View view) {
    // Looks up the binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivityWorkoutListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against this layout and casts the result to this type.
    return (ActivityWorkoutListBinding)bind(component, view, R.layout.activity_workout_list);
  }
}
