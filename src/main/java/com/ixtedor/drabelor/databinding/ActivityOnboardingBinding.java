/*
 * Gives typed, non-null fields for the views of the activity_onboarding layout: two buttons, a
 * toolbar, six dot images, a logo, a ViewPager2, a progress card with status text, a terms text
 * and a VideoView. Instances come from the static inflate and bind overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_onboarding. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The protected constructor only stores
 * views that a concrete subclass has already matched.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtedor.drabelor.R;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Toolbar dashboardToolbar;

  /**
   * The six dot ImageViews are separate fields with no array or list over them, so callers address
   * each dot by name.
   */
  @NonNull
  public final ImageView dotFive;

  @NonNull
  public final ImageView dotFour;

  @NonNull
  public final ImageView dotOne;

  @NonNull
  public final ImageView dotSix;

  @NonNull
  public final ImageView dotThree;

  @NonNull
  public final ImageView dotTwo;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  @NonNull
  public final CardView prgCard;

  @NonNull
  public final ProgressBar prgGymLoading;

  @NonNull
  public final ConstraintLayout tabDotContainer;

  @NonNull
  public final ConstraintLayout tabDots;

  @NonNull
  public final TextView txtPrgStatus;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final VideoView videoView;

  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetStarted, Button btnLogin, Toolbar dashboardToolbar, ImageView dotFive,
      ImageView dotFour, ImageView dotOne, ImageView dotSix, ImageView dotThree, ImageView dotTwo,
      ImageView imgLogo, ViewPager2 onboardingViewPager, CardView prgCard,
      ProgressBar prgGymLoading, ConstraintLayout tabDotContainer, ConstraintLayout tabDots,
      TextView txtPrgStatus, TextView txtTerms, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetStarted = btnGetStarted;
    this.btnLogin = btnLogin;
    this.dashboardToolbar = dashboardToolbar;
    this.dotFive = dotFive;
    this.dotFour = dotFour;
    this.dotOne = dotOne;
    this.dotSix = dotSix;
    this.dotThree = dotThree;
    this.dotTwo = dotTwo;
    this.imgLogo = imgLogo;
    this.onboardingViewPager = onboardingViewPager;
    this.prgCard = prgCard;
    this.prgGymLoading = prgGymLoading;
    this.tabDotContainer = tabDotContainer;
    this.tabDots = tabDots;
    this.txtPrgStatus = txtPrgStatus;
    this.txtTerms = txtTerms;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_onboarding and returns the binding that the
    // library creates for it, typed as this class.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view stays unattached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  public static ActivityOnboardingBinding bind(@NonNull View view) {
    // Expects a view that is already the root of an inflated activity_onboarding layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_onboarding. bind takes the component, the view
    // and the layout id in that order.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
