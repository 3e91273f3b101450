/*
 * Declares non-null fields for the onboarding tasks screen, a RecyclerView and a Toolbar. Every
 * inflate and bind call is routed to the data-binding runtime with the activity_onboarding_tasks
 * layout id. Overloads without a component fetch the default one from DataBindingUtil and delegate
 * to the deprecated Object-typed versions, so each path ends in inflateInternal or
 * ViewDataBinding.bind.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivityOnboardingTasksBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView onboardingTasksRecycler;

  @NonNull
  public final Toolbar onboardingTasksToolbar;

  /**
   * Receives the two views from the concrete subclass. _localFieldCount, the number of observed
   * fields, passes through to ViewDataBinding unchanged.
   */
  protected ActivityOnboardingTasksBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView onboardingTasksRecycler, Toolbar onboardingTasksToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingTasksRecycler = onboardingTasksRecycler;
    this.onboardingTasksToolbar = onboardingTasksToolbar;
  }

  @NonNull
  public static ActivityOnboardingTasksBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityOnboardingTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together, keyed by the activity_onboarding_tasks resource id.
    return ViewDataBinding.<ActivityOnboardingTasksBinding>inflateInternal(inflater, R.layout.activity_onboarding_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false keeps the tree detached, and its root gets no container
    // layout parameters.
    return ViewDataBinding.<ActivityOnboardingTasksBinding>inflateInternal(inflater, R.layout.activity_onboarding_tasks, null, false, component);
  }

  public static ActivityOnboardingTasksBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOnboardingTasksBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast assumes bind produced the binding for activity_onboarding_tasks, so view must
    // be the root of that layout.
    return (ActivityOnboardingTasksBinding)bind(component, view, R.layout.activity_onboarding_tasks);
  }
}
