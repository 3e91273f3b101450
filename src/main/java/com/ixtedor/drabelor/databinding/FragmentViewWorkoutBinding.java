/*
 * Holds final references to five views of the fragment_view_workout layout: a button, two
 * ConstraintLayouts, a ProgressBar and a RecyclerView. It also offers static methods that inflate
 * or bind that layout. The inflate overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() into the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.fragment_view_workout. bind(view) follows the same
 * route into ViewDataBinding.bind. A concrete subclass supplies the views to the constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class FragmentViewWorkoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnShareUpgrade;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final ConstraintLayout sensorProgressLayout;

  @NonNull
  public final RecyclerView viewWorkoutRecycler;

  /**
   * progressBackground and sensorProgressLayout are both ConstraintLayout, so swapping them in a
   * subclass's call still compiles but points each field at the other view. Every other parameter
   * type is unique.
   */
  protected FragmentViewWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnShareUpgrade, ConstraintLayout progressBackground,
      ProgressBar progressCircle, ConstraintLayout sensorProgressLayout,
      RecyclerView viewWorkoutRecycler) {
    // The count of observed local fields is handed on unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareUpgrade = btnShareUpgrade;
    this.progressBackground = progressBackground;
    this.progressCircle = progressCircle;
    this.sensorProgressLayout = sensorProgressLayout;
    this.viewWorkoutRecycler = viewWorkoutRecycler;
  }

  @NonNull
  public static FragmentViewWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component, which may be null, comes from whatever DataBindingUtil.setDefaultComponent
    // last stored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_view_workout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentViewWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False lets root, if any, provide layout
    // parameters only.
    return ViewDataBinding.<FragmentViewWorkoutBinding>inflateInternal(inflater, R.layout.fragment_view_workout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the two-argument form below, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_view_workout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentViewWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root keeps no container layout parameters until it is
    // added to one.
    return ViewDataBinding.<FragmentViewWorkoutBinding>inflateInternal(inflater, R.layout.fragment_view_workout, null, false, component);
  }

  public static FragmentViewWorkoutBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentViewWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type for the view, and the cast holds only if it resolves
    // to this class.
    return (FragmentViewWorkoutBinding)bind(component, view, R.layout.fragment_view_workout);
  }
}
