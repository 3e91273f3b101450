/*
 * Exposes the views of the social user-badge layout and the static factories that inflate or bind
 * R.layout.activity_social_user_badge. One of its fields, badgeView, is a CellBadgeViewBinding
 * rather than a View, so an included cell is reached through its own binding. The other fields
 * hold the screen's layouts, three labels, a progress bar and a toolbar. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the deprecated variants that
 * do the work.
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

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialUserBadgeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout badgeLayout;

  /**
   * Holds another binding object, so its views are read as badgeView's own fields rather than
   * directly from this layout.
   */
  @NonNull
  public final CellBadgeViewBinding badgeView;

  @NonNull
  public final ConstraintLayout innerLayoutBadge;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblSubtitle;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final Toolbar socialUserBadgeToolbar;

  /**
   * Parameters are in field-name order, with badgeView second, and a subclass has to pass a
   * binding object rather than a view in that position.
   */
  protected ActivitySocialUserBadgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout badgeLayout, CellBadgeViewBinding badgeView,
      ConstraintLayout innerLayoutBadge, TextView lblDate, TextView lblSubtitle, TextView lblTitle,
      ProgressBar progressBar3, ConstraintLayout progressLayout, Toolbar socialUserBadgeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeLayout = badgeLayout;
    this.badgeView = badgeView;
    this.innerLayoutBadge = innerLayoutBadge;
    this.lblDate = lblDate;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.progressBar3 = progressBar3;
    this.progressLayout = progressLayout;
    this.socialUserBadgeToolbar = socialUserBadgeToolbar;
  }

  @NonNull
  public static ActivitySocialUserBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and lets the four-argument overload do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialUserBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the inflated view is returned
    // without being added to it.
    return ViewDataBinding.<ActivitySocialUserBadgeBinding>inflateInternal(inflater, R.layout.activity_social_user_badge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialUserBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialUserBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must place the returned root in a container.
    return ViewDataBinding.<ActivitySocialUserBadgeBinding>inflateInternal(inflater, R.layout.activity_social_user_badge, null, false, component);
  }

  public static ActivitySocialUserBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialUserBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of activity_social_user_badge, because that layout id
    // determines the binding type that the cast expects.
    return (ActivitySocialUserBadgeBinding)bind(component, view, R.layout.activity_social_user_badge);
  }
}
