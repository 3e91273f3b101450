/*
 * Declares the onboarding fragment binding type, with four non-null view fields that the protected
 * constructor assigns once. It also holds the static ways to obtain an instance, by inflating the
 * fragment_onboarding layout or by binding an already inflated view. Each overload without a
 * component fetches DataBindingUtil.getDefaultComponent() and forwards to the overload that takes
 * one. Those overloads pass R.layout.fragment_onboarding to ViewDataBinding's inflateInternal or
 * bind. FragmentOnboardingBindingImpl, shown alongside, supplies the mapped views to the
 * constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fragBackground;

  @NonNull
  public final ImageView fragImage;

  @NonNull
  public final TextView fragTxtDescription;

  @NonNull
  public final TextView fragTxtTitle;

  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fragBackground, ImageView fragImage, TextView fragTxtDescription,
      TextView fragTxtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragBackground = fragBackground;
    this.fragImage = fragImage;
    this.fragTxtDescription = fragTxtDescription;
    this.fragTxtTitle = fragTxtTitle;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers without a DataBindingComponent still reach the
    // component overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it. With true, the inflated view is added to root.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated view is detached and gets no parent layout
    // params.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  public static FragmentOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by its layout id. The cast assumes that the view was inflated
    // from fragment_onboarding.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
