/*
 * Exposes the landing screen's two buttons, two images and title as non-null typed fields. It
 * offers static entry points that either inflate activity_onboarding_landing or attach to an
 * already inflated view. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated Object-typed twin. That
 * twin passes the layout id to ViewDataBinding.inflateInternal or bind, so every path ends in the
 * data-binding runtime.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityOnboardingLandingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPromo;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores the views that the concrete subclass located. _localFieldCount is the number of
   * observable fields that subclass tracks, and it goes unchanged to ViewDataBinding.
   */
  protected ActivityOnboardingLandingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnGetStarted, Button btnLogin, ImageView imgLogo,
      ImageView imgPromo, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetStarted = btnGetStarted;
    this.btnLogin = btnLogin;
    this.imgLogo = imgLogo;
    this.imgPromo = imgPromo;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityOnboardingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only lets root supply layout
    // parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step, keyed by the activity_onboarding_landing resource
    // id.
    return ViewDataBinding.<ActivityOnboardingLandingBinding>inflateInternal(inflater, R.layout.activity_onboarding_landing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless path: it forwards to the overload below, which inflates with no container, so the
    // root gets no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false keeps the tree detached until the caller places it, for
    // example as an activity's content.
    return ViewDataBinding.<ActivityOnboardingLandingBinding>inflateInternal(inflater, R.layout.activity_onboarding_landing, null, false, component);
  }

  public static ActivityOnboardingLandingBinding bind(@NonNull View view) {
    // Used for a view that was already inflated from this layout elsewhere, rather than inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOnboardingLandingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast assumes bind produced the binding for activity_onboarding_landing, so view must
    // be the root of that layout.
    return (ActivityOnboardingLandingBinding)bind(component, view, R.layout.activity_onboarding_landing);
  }
}
