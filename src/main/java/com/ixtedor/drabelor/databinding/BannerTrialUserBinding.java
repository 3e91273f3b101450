package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class BannerTrialUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtDaysRemaining;

  protected BannerTrialUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtDaysRemaining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDaysRemaining = txtDaysRemaining;
  }

  @NonNull
  public static BannerTrialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BannerTrialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerTrialUserBinding>inflateInternal(inflater, R.layout.banner_trial_user, root, attachToRoot, component);
  }

  @NonNull
  public static BannerTrialUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BannerTrialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerTrialUserBinding>inflateInternal(inflater, R.layout.banner_trial_user, null, false, component);
  }

  public static BannerTrialUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static BannerTrialUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerTrialUserBinding)bind(component, view, R.layout.banner_trial_user);
  }
}
