/*
 * Exposes the five views with ids in activity_social_notifications as final, non-null fields, and
 * offers the inflate and bind factories for that layout. Each overload without a component
 * argument takes DataBindingUtil's default component and forwards to one that calls
 * ViewDataBinding with this layout's id. inflate builds a new view tree, while bind wraps one that
 * already exists. The constructor stores the views a subclass supplies, in parameter order, after
 * the ViewDataBinding setup.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar ProgressCircle;

  @NonNull
  public final RecyclerView notificationsRecycler;

  @NonNull
  public final Toolbar notificationsToolbar;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final TextView txtNotificationsTitle;

  /**
   * Parameters follow alphabetical field order, with ProgressCircle first; a subclass must pass
   * the views in exactly this order.
   */
  protected ActivitySocialNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar ProgressCircle, RecyclerView notificationsRecycler,
      Toolbar notificationsToolbar, ConstraintLayout progressBackground,
      TextView txtNotificationsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ProgressCircle = ProgressCircle;
    this.notificationsRecycler = notificationsRecycler;
    this.notificationsToolbar = notificationsToolbar;
    this.progressBackground = progressBackground;
    this.txtNotificationsTitle = txtNotificationsTitle;
  }

  @NonNull
  public static ActivitySocialNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the default component, callers can skip the component argument. parent gives layout
    // params, and it becomes the attach target only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_social_notifications and returns the binding built for it.
    return ViewDataBinding.<ActivitySocialNotificationsBinding>inflateInternal(inflater, R.layout.activity_social_notifications, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySocialNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and has no parent layout params.
    return ViewDataBinding.<ActivitySocialNotificationsBinding>inflateInternal(inflater, R.layout.activity_social_notifications, null, false, component);
  }

  public static ActivitySocialNotificationsBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree was inflated from activity_social_notifications.
    return (ActivitySocialNotificationsBinding)bind(component, view, R.layout.activity_social_notifications);
  }
}
