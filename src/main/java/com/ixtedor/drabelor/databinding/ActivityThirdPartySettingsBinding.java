/*
 * Exposes the views of the activity_third_party_settings layout as typed final fields and gives
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every
 * bind overload ends in the base ViewDataBinding.bind. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the ones that take it. The views
 * themselves are found and cast by a subclass and handed to the protected constructor, which
 * stores each one once for the life of the binding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivityThirdPartySettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDisable;

  @NonNull
  public final ConstraintLayout btnEnable;

  @NonNull
  public final ImageView imgConnect;

  @NonNull
  public final ImageView imgGradient;

  @NonNull
  public final RecyclerView thirdPartyRecycler;

  @NonNull
  public final Toolbar thirdPartySettingsToolbar;

  @NonNull
  public final TextView txtConnect;

  @NonNull
  public final TextView txtConnectNoLogo;

  /**
   * The subclass must pass the views in this exact order, which is alphabetical by field name;
   * several parameters share a type (two ImageViews, three TextViews), so swapping two of them
   * would still compile but wire the wrong view into the field.
   */
  protected ActivityThirdPartySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDisable, ConstraintLayout btnEnable, ImageView imgConnect, ImageView imgGradient,
      RecyclerView thirdPartyRecycler, Toolbar thirdPartySettingsToolbar, TextView txtConnect,
      TextView txtConnectNoLogo) {
    // _localFieldCount tells the base class how many observable fields this binding listens to;
    // the subclass passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDisable = btnDisable;
    this.btnEnable = btnEnable;
    this.imgConnect = imgConnect;
    this.imgGradient = imgGradient;
    this.thirdPartyRecycler = thirdPartyRecycler;
    this.thirdPartySettingsToolbar = thirdPartySettingsToolbar;
    this.txtConnect = txtConnect;
    this.txtConnectNoLogo = txtConnectNoLogo;
  }

  @NonNull
  public static ActivityThirdPartySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component standing in for an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPartySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the inflated tree stays detached.
    return ViewDataBinding.<ActivityThirdPartySettingsBinding>inflateInternal(inflater, R.layout.activity_third_party_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThirdPartySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThirdPartySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is detached and the caller must attach getRoot()
    // itself, for example with setContentView.
    return ViewDataBinding.<ActivityThirdPartySettingsBinding>inflateInternal(inflater, R.layout.activity_third_party_settings, null, false, component);
  }

  public static ActivityThirdPartySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThirdPartySettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it; view is expected to be the
    // top view of activity_third_party_settings.
    return (ActivityThirdPartySettingsBinding)bind(component, view, R.layout.activity_third_party_settings);
  }
}
