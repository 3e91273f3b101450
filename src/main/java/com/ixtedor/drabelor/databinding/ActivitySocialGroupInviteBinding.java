/*
 * Gives typed access to the five views of the activity_social_group_invite layout: a Button, a
 * RecyclerView, a Toolbar and two TextViews. The protected constructor stores them in final
 * fields. Instances come either from the static inflate methods, which all end in
 * ViewDataBinding.inflateInternal with this layout, or from bind on a view already inflated from
 * it. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialGroupInviteBinding extends ViewDataBinding {
  /**
   * All five fields are final and set once in the constructor, so each keeps pointing at the same
   * view for the binding's lifetime.
   */
  @NonNull
  public final Button btnShareLink;

  @NonNull
  public final RecyclerView followerRecycler;

  @NonNull
  public final Toolbar groupInviteToolbar;

  @NonNull
  public final TextView lblGroupCode;

  @NonNull
  public final TextView txtGroupCode;

  /**
   * Parameters follow the order in which the fields are declared, so a subclass must pass the
   * button, recycler, toolbar and the two text views in that order.
   */
  protected ActivitySocialGroupInviteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnShareLink, RecyclerView followerRecycler,
      Toolbar groupInviteToolbar, TextView lblGroupCode, TextView txtGroupCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareLink = btnShareLink;
    this.followerRecycler = followerRecycler;
    this.groupInviteToolbar = groupInviteToolbar;
    this.lblGroupCode = lblGroupCode;
    this.txtGroupCode = txtGroupCode;
  }

  @NonNull
  public static ActivitySocialGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated hierarchy is added to root. Otherwise, a non-null root
    // only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @NonNull
  @Deprecated
  public static ActivitySocialGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialGroupInviteBinding>inflateInternal(inflater, R.layout.activity_social_group_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialGroupInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @NonNull
  @Deprecated
  public static ActivitySocialGroupInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root view, which the caller must add
    // to a hierarchy itself.
    return ViewDataBinding.<ActivitySocialGroupInviteBinding>inflateInternal(inflater, R.layout.activity_social_group_invite, null, false, component);
  }

  public static ActivitySocialGroupInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind
   */
  @Deprecated
  public static ActivitySocialGroupInviteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and this layout id to DataBindingUtil.bind through the inherited helper and
    // casts the result to this type.
    return (ActivitySocialGroupInviteBinding)bind(component, view, R.layout.activity_social_group_invite);
  }
}
