/*
 * Exposes the four views with ids in activity_social_join_community as final, non-null fields, and
 * provides the inflate and bind factories for that layout. Overloads without a component use
 * DataBindingUtil's default component and forward to the ones that take a component. Those call
 * into ViewDataBinding with the layout id, either inflating a new tree or wrapping an existing
 * one. The fields are set once in the constructor, from the views a subclass passes in parameter
 * order.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialJoinCommunityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnJoinCommunity;

  @NonNull
  public final ImageView imgIxtedorCommunity;

  @NonNull
  public final Toolbar joinCommunityToolbar;

  @NonNull
  public final TextView txtCommunityTitle;

  /**
   * Takes the views in the fields' alphabetical order, so a subclass must pass them in exactly
   * that order.
   */
  protected ActivitySocialJoinCommunityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnJoinCommunity, ImageView imgIxtedorCommunity,
      Toolbar joinCommunityToolbar, TextView txtCommunityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoinCommunity = btnJoinCommunity;
    this.imgIxtedorCommunity = imgIxtedorCommunity;
    this.joinCommunityToolbar = joinCommunityToolbar;
    this.txtCommunityTitle = txtCommunityTitle;
  }

  @NonNull
  public static ActivitySocialJoinCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component so callers can leave it out.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialJoinCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params; the inflated root is added to it only when attachToParent is
    // true.
    return ViewDataBinding.<ActivitySocialJoinCommunityBinding>inflateInternal(inflater, R.layout.activity_social_join_community, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySocialJoinCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialJoinCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivitySocialJoinCommunityBinding>inflateInternal(inflater, R.layout.activity_social_join_community, null, false, component);
  }

  public static ActivitySocialJoinCommunityBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated earlier, rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialJoinCommunityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses an already inflated tree; the cast assumes the tree came from
    // activity_social_join_community.
    return (ActivitySocialJoinCommunityBinding)bind(component, view, R.layout.activity_social_join_community);
  }
}
