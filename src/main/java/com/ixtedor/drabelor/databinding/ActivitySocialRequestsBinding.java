/*
 * Exposes the requests screen's recycler, title and toolbar as non-null final fields. Its static
 * factories inflate or bind R.layout.activity_social_requests through ViewDataBinding. The short
 * overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated variants that
 * accept an explicit component.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialRequestsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView requestsRecycler;

  @NonNull
  public final TextView requestsTitle;

  @NonNull
  public final Toolbar requestsToolbar;

  /**
   * Parameters are in field-name order (recycler, title, toolbar), which a subclass has to follow
   * when it passes its views.
   */
  protected ActivitySocialRequestsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView requestsRecycler, TextView requestsTitle,
      Toolbar requestsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestsRecycler = requestsRecycler;
    this.requestsTitle = requestsTitle;
    this.requestsToolbar = requestsToolbar;
  }

  @NonNull
  public static ActivitySocialRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; inflation happens in the next overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialRequestsBinding>inflateInternal(inflater, R.layout.activity_social_requests, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot of false leave the caller to attach the returned root.
    return ViewDataBinding.<ActivitySocialRequestsBinding>inflateInternal(inflater, R.layout.activity_social_requests, null, false, component);
  }

  public static ActivitySocialRequestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialRequestsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed with the view selects this binding type.
    return (ActivitySocialRequestsBinding)bind(component, view, R.layout.activity_social_requests);
  }
}
