/*
 * Holds non-null references to the eight views with ids in the activity_social_invite layout, and
 * offers static ways to get a binding for it. Every overload without a component fetches
 * DataBindingUtil's default one and forwards it. The overloads that take a component either
 * inflate through ViewDataBinding.inflateInternal or attach to an existing tree through bind,
 * always with this layout's id. The fields are final and set once by the constructor, which the
 * subclass calls with the views in parameter order.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ActivitySocialInviteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShareLink;

  @NonNull
  public final RecyclerView followerRecycler;

  @NonNull
  public final Toolbar inviteToolbar;

  @NonNull
  public final TextView lblCode;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtLoading;

  /**
   * Parameters follow the fields' alphabetical order. The three TextViews are told apart only by
   * position, so a swapped slot in the subclass would still compile.
   */
  protected ActivitySocialInviteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnShareLink, RecyclerView followerRecycler,
      Toolbar inviteToolbar, TextView lblCode, ProgressBar loadingCircle,
      ConstraintLayout loadingLayout, TextView txtCode, TextView txtLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareLink = btnShareLink;
    this.followerRecycler = followerRecycler;
    this.inviteToolbar = inviteToolbar;
    this.lblCode = lblCode;
    this.loadingCircle = loadingCircle;
    this.loadingLayout = loadingLayout;
    this.txtCode = txtCode;
    this.txtLoading = txtLoading;
  }

  @NonNull
  public static ActivitySocialInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component. parent lends layout params, and it receives
    // the root only if attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_social_invite and returns the binding the library builds for it.
    return ViewDataBinding.<ActivitySocialInviteBinding>inflateInternal(inflater, R.layout.activity_social_invite, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySocialInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below, which inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached and without parent
    // layout params.
    return ViewDataBinding.<ActivitySocialInviteBinding>inflateInternal(inflater, R.layout.activity_social_invite, null, false, component);
  }

  public static ActivitySocialInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a tree already inflated from activity_social_invite instead of inflating a new
    // one; the cast assumes the tree came from that layout.
    return (ActivitySocialInviteBinding)bind(component, view, R.layout.activity_social_invite);
  }
}
