/*
 * Holds typed references to the profile screen's views and creates them from an inflater or from a
 * view that was already inflated. Public overloads without a component resolve
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_social_view_profile. Every view
 * field is final and assigned once in the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialViewProfileBinding extends ViewDataBinding {
  /**
   * Marked non-null, so callers use the views without null checks; the subclass must pass a real
   * view for each one.
   */
  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final RecyclerView socialViewProfileRecycler;

  @NonNull
  public final Toolbar socialViewProfileToolbar;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtUserName;

  protected ActivitySocialViewProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgMore, RecyclerView socialViewProfileRecycler,
      Toolbar socialViewProfileToolbar, TextView txtEdit, TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMore = imgMore;
    this.socialViewProfileRecycler = socialViewProfileRecycler;
    this.socialViewProfileToolbar = socialViewProfileToolbar;
    this.txtEdit = txtEdit;
    this.txtUserName = txtUserName;
  }

  @NonNull
  public static ActivitySocialViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // new tree.
    return ViewDataBinding.<ActivitySocialViewProfileBinding>inflateInternal(inflater, R.layout.activity_social_view_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialViewProfileBinding>inflateInternal(inflater, R.layout.activity_social_view_profile, null, false, component);
  }

  public static ActivitySocialViewProfileBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialViewProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_social_view_profile.
    return (ActivitySocialViewProfileBinding)bind(component, view, R.layout.activity_social_view_profile);
  }
}
