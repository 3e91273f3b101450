/*
 * Holds typed view references for the followers/following layout and creates them from a
 * LayoutInflater or an existing view. Each public factory without a component forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. Those twins reach
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_social_view_followers_following.
 * The fields are final and set once in the protected constructor, so a subclass must supply every
 * view when it is built.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialViewFollowersFollowingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout LabeledSwitchLayout;

  @NonNull
  public final TextView background;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtOption1;

  @NonNull
  public final TextView txtOption2;

  protected ActivitySocialViewFollowersFollowingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout LabeledSwitchLayout, TextView background,
      RecyclerView recyclerView, Toolbar toolbar, TextView txtOption1, TextView txtOption2) {
    // super receives the component, the root and the watched-field count before any view field is
    // assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.LabeledSwitchLayout = LabeledSwitchLayout;
    this.background = background;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtOption1 = txtOption1;
    this.txtOption2 = txtOption2;
  }

  @NonNull
  public static ActivitySocialViewFollowersFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the app-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialViewFollowersFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialViewFollowersFollowingBinding>inflateInternal(inflater, R.layout.activity_social_view_followers_following, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialViewFollowersFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the forwarded call inflates detached, with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialViewFollowersFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialViewFollowersFollowingBinding>inflateInternal(inflater, R.layout.activity_social_view_followers_following, null, false, component);
  }

  public static ActivitySocialViewFollowersFollowingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialViewFollowersFollowingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind works on a view already inflated from this layout; the cast assumes the binding for
    // that layout is of this class.
    return (ActivitySocialViewFollowersFollowingBinding)bind(component, view, R.layout.activity_social_view_followers_following);
  }
}
