/*
 * Gives typed access to the eight id-bearing views of the activity_workout_builder layout: a
 * toolbar, a title, two action text views, a RecyclerView, and a saving overlay with its progress
 * bar and label. Static factories inflate that layout or bind a view already inflated from it; the
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * ones that call ViewDataBinding.inflateInternal or the base bind with this layout id. A subclass
 * finds and casts the views and hands them to the protected constructor, which stores each one
 * once.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivityWorkoutBuilderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAction;

  /**
   * Declared as AppCompatTextView, unlike btnAction, so the view at this id must be that type or
   * the subclass cast fails.
   */
  @NonNull
  public final AppCompatTextView btnStartWorkout;

  @NonNull
  public final RecyclerView createCustomWorkoutRecylcer;

  @NonNull
  public final Toolbar createCustomWorkoutToolbar;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final ConstraintLayout savingWorkoutLayout;

  @NonNull
  public final TextView txtSavingWorkout;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters are alphabetical by field name; btnAction, txtSavingWorkout and txtTitle are all
   * TextViews, so swapping two of them would compile and wire the wrong view.
   */
  protected ActivityWorkoutBuilderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction, AppCompatTextView btnStartWorkout, RecyclerView createCustomWorkoutRecylcer,
      Toolbar createCustomWorkoutToolbar, ProgressBar loadingCircle,
      ConstraintLayout savingWorkoutLayout, TextView txtSavingWorkout, TextView txtTitle) {
    // The subclass passes 0 local fields, so the base class tracks no observables for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnStartWorkout = btnStartWorkout;
    this.createCustomWorkoutRecylcer = createCustomWorkoutRecylcer;
    this.createCustomWorkoutToolbar = createCustomWorkoutToolbar;
    this.loadingCircle = loadingCircle;
    this.savingWorkoutLayout = savingWorkoutLayout;
    this.txtSavingWorkout = txtSavingWorkout;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityWorkoutBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkoutBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, so root must be non-null then.
    return ViewDataBinding.<ActivityWorkoutBuilderBinding>inflateInternal(inflater, R.layout.activity_workout_builder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkoutBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkoutBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so getRoot() stays detached until the caller attaches it.
    return ViewDataBinding.<ActivityWorkoutBuilderBinding>inflateInternal(inflater, R.layout.activity_workout_builder, null, false, component);
  }

  public static ActivityWorkoutBuilderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkoutBuilderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base ViewDataBinding result; view is expected to be the top view of
    // activity_workout_builder.
    return (ActivityWorkoutBuilderBinding)bind(component, view, R.layout.activity_workout_builder);
  }
}
