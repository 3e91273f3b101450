/*
 * Gives typed access to the two id-bearing views of the activity_validating_workouts layout, a
 * ProgressBar and a TextView, and static factories that inflate that layout or bind a view already
 * inflated from it. The component-less overloads pass DataBindingUtil.getDefaultComponent() on to
 * the overloads that take a component, which call ViewDataBinding.inflateInternal or bind with
 * this layout id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityValidatingWorkoutsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar prgGymLoading;

  @NonNull
  public final TextView textView2;

  /**
   * A subclass must pass the progress bar first and the text view second, already cast; each is
   * stored once and never reassigned.
   */
  protected ActivityValidatingWorkoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar prgGymLoading, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prgGymLoading = prgGymLoading;
    this.textView2 = textView2;
  }

  @NonNull
  public static ActivityValidatingWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityValidatingWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root, which then must not be null.
    return ViewDataBinding.<ActivityValidatingWorkoutsBinding>inflateInternal(inflater, R.layout.activity_validating_workouts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityValidatingWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityValidatingWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityValidatingWorkoutsBinding>inflateInternal(inflater, R.layout.activity_validating_workouts, null, false, component);
  }

  public static ActivityValidatingWorkoutsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityValidatingWorkoutsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base bind to this type.
    return (ActivityValidatingWorkoutsBinding)bind(component, view, R.layout.activity_validating_workouts);
  }
}
