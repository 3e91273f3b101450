/*
 * Holds typed references to the post media screen's ViewPager2 and toolbar, and builds them from a
 * LayoutInflater or an existing view tree. The factory overloads come in pairs. The ones without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which do
 * the work through ViewDataBinding.inflateInternal or bind using
 * R.layout.activity_social_view_post_media.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialViewPostMediaBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 postMediaViewPager;

  @NonNull
  public final Toolbar toolbar;

  protected ActivitySocialViewPostMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 postMediaViewPager, Toolbar toolbar) {
    // The parent constructor records root and the number of observable fields before the two views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.postMediaViewPager = postMediaViewPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySocialViewPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialViewPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialViewPostMediaBinding>inflateInternal(inflater, R.layout.activity_social_view_post_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialViewPostMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the two-argument overload then inflates with a null
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialViewPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialViewPostMediaBinding>inflateInternal(inflater, R.layout.activity_social_view_post_media, null, false, component);
  }

  public static ActivitySocialViewPostMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialViewPostMediaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding tied to view for this layout id, cast to this class.
    return (ActivitySocialViewPostMediaBinding)bind(component, view, R.layout.activity_social_view_post_media);
  }
}
