/*
 * Declares the data binding type for the device connection layout, with public fields for its
 * toolbar and its device RecyclerView. The static inflate and bind methods delegate to
 * ViewDataBinding, which creates the concrete binding registered for
 * R.layout.activity_onboarding_device_connection. That concrete binding calls the protected
 * constructor with the mapped views. Overloads without a component argument fill in
 * DataBindingUtil's default component.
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

public abstract class ActivityOnboardingDeviceConnectionBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar onboardingDeviceConnectionTasksToolbar;

  @NonNull
  public final RecyclerView onboardingDevicesRecycler;

  /**
   * Called by the concrete binding; _localFieldCount is the number of observable fields it tracks
   * and is passed unchanged to ViewDataBinding.
   */
  protected ActivityOnboardingDeviceConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar onboardingDeviceConnectionTasksToolbar,
      RecyclerView onboardingDevicesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingDeviceConnectionTasksToolbar = onboardingDeviceConnectionTasksToolbar;
    this.onboardingDevicesRecycler = onboardingDevicesRecycler;
  }

  @NonNull
  public static ActivityOnboardingDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry point forwards to the deprecated overload with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, honouring root and attachToRoot, and builds the binding
    // for it; the type argument sets the returned type.
    return ViewDataBinding.<ActivityOnboardingDeviceConnectionBinding>inflateInternal(inflater, R.layout.activity_onboarding_device_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached from any container.
    return ViewDataBinding.<ActivityOnboardingDeviceConnectionBinding>inflateInternal(inflater, R.layout.activity_onboarding_device_connection, null, false, component);
  }

  public static ActivityOnboardingDeviceConnectionBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingDeviceConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the library which binding class to build for the view; the result is
    // cast to this type.
    return (ActivityOnboardingDeviceConnectionBinding)bind(component, view, R.layout.activity_onboarding_device_connection);
  }
}
