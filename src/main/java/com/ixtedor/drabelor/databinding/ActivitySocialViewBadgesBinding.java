/*
 * Holds typed references to the views of the badges list screen and offers static ways to create
 * them. The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal with
 * R.layout.activity_social_view_badges, and bind wraps an existing view tree the same way. The
 * class is abstract and its constructor is protected, so instances come only through these
 * factories or a subclass.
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

public abstract class ActivitySocialViewBadgesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView allBadgesViewRecycler;

  @NonNull
  public final RecyclerView badgeViewRecycler;

  @NonNull
  public final Toolbar badgesToolbar;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final TextView txtToolbarTitle;

  protected ActivitySocialViewBadgesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allBadgesViewRecycler, RecyclerView badgeViewRecycler, Toolbar badgesToolbar,
      TextView txtLoading, TextView txtToolbarTitle) {
    // _localFieldCount is the number of observable fields the subclass watches for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.allBadgesViewRecycler = allBadgesViewRecycler;
    this.badgeViewRecycler = badgeViewRecycler;
    this.badgesToolbar = badgesToolbar;
    this.txtLoading = txtLoading;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @NonNull
  public static ActivitySocialViewBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialViewBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root, and root may be null.
    return ViewDataBinding.<ActivitySocialViewBadgesBinding>inflateInternal(inflater, R.layout.activity_social_view_badges, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialViewBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialViewBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivitySocialViewBadgesBinding>inflateInternal(inflater, R.layout.activity_social_view_badges, null, false, component);
  }

  public static ActivitySocialViewBadgesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialViewBadgesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout; the result comes from ViewDataBinding.bind
    // for R.layout.activity_social_view_badges.
    return (ActivitySocialViewBadgesBinding)bind(component, view, R.layout.activity_social_view_badges);
  }
}
