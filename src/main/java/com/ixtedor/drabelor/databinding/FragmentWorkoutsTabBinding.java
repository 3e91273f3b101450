/*
 * Declares the abstract binding for the workouts tab layout and exposes its progress overlay,
 * progress circle, swipe-refresh container and recycler as public final fields. Callers get an
 * instance through the inflate or bind factories. Each factory ends in the library's
 * inflateInternal or bind call with the fragment_workouts_tab layout and the component it is
 * given, which is DataBindingUtil's default component when none is passed.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtedor.drabelor.R;

public abstract class FragmentWorkoutsTabBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView workoutRecycler;

  /**
   * Stores the views passed in by a concrete subclass and forwards the local field count to
   * ViewDataBinding for tracking observable fields.
   */
  protected FragmentWorkoutsTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout progressBackground, ProgressBar progressCircle,
      SwipeRefreshLayout swipeRefresh, RecyclerView workoutRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBackground = progressBackground;
    this.progressCircle = progressCircle;
    this.swipeRefresh = swipeRefresh;
    this.workoutRecycler = workoutRecycler;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated tree is added to
   * root.
   */
  @NonNull
  public static FragmentWorkoutsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutsTabBinding>inflateInternal(inflater, R.layout.fragment_workouts_tab, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentWorkoutsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutsTabBinding>inflateInternal(inflater, R.layout.fragment_workouts_tab, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the library result is cast to this type, so the view
   * must come from fragment_workouts_tab.
   */
  public static FragmentWorkoutsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorkoutsTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWorkoutsTabBinding)bind(component, view, R.layout.fragment_workouts_tab);
  }
}
