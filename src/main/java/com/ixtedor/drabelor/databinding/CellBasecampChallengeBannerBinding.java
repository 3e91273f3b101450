package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class CellBasecampChallengeBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout parentLayout;

  protected CellBasecampChallengeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
  }

  @NonNull
  public static CellBasecampChallengeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellBasecampChallengeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellBasecampChallengeBannerBinding>inflateInternal(inflater, R.layout.cell_basecamp_challenge_banner, root, attachToRoot, component);
  }

  @NonNull
  public static CellBasecampChallengeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellBasecampChallengeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellBasecampChallengeBannerBinding>inflateInternal(inflater, R.layout.cell_basecamp_challenge_banner, null, false, component);
  }

  public static CellBasecampChallengeBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static CellBasecampChallengeBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellBasecampChallengeBannerBinding)bind(component, view, R.layout.cell_basecamp_challenge_banner);
  }
}
