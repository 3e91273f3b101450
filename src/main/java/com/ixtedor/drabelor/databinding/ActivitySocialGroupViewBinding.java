/*
 * Gives typed, non-null references to the views of the activity_social_group_view layout, and
 * offers static factories that either inflate that layout or attach to a view tree already
 * inflated from it. Each inflate and bind overload without a component argument fetches
 * DataBindingUtil's default component and passes it to the overload that takes one. That overload
 * calls into ViewDataBinding with this layout's id. The view fields are final and set once by the
 * constructor, so they can be read as soon as inflate or bind returns; the concrete subclass
 * supplies the views in the constructor's parameter order.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * This type only stores the views and routes the factories to ViewDataBinding. Finding each view
 * in the inflated tree is left to a subclass, which must pass every view in.
 */
public abstract class ActivitySocialGroupViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView background;

  @NonNull
  public final LinearLayout dayFilterLayout;

  @NonNull
  public final ConstraintLayout feedGroupConstraintLayout;

  @NonNull
  public final LinearLayout feedLeaderboardLayout;

  @NonNull
  public final TextView filterBackground;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ConstraintLayout filterParentLayout;

  @NonNull
  public final ConstraintLayout filtersParentLayout;

  @NonNull
  public final LinearLayout groupHeaderlayout;

  @NonNull
  public final RecyclerView groupViewRecycler;

  @NonNull
  public final Toolbar groupViewToolbar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final ImageView imgFilterValue;

  /**
   * Declared as CircleImageView rather than ImageView, so the view in the layout at this id must
   * be of that library type, or the subclass's cast fails at construction.
   */
  @NonNull
  public final CircleImageView imgGroupImage;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final ConstraintLayout joinGroupConstraintLayout;

  @NonNull
  public final LinearLayout joinGroupLayout;

  @NonNull
  public final ConstraintLayout leaderboardFilterLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtFeed;

  @NonNull
  public final TextView txtGroupMembers;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so the layout's view at this id must
   * be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView txtGroupName;

  @NonNull
  public final TextView txtInvite;

  @NonNull
  public final TextView txtJoinGroup;

  @NonNull
  public final TextView txtLeaderboard;

  @NonNull
  public final TextView txtLeaderboardDates;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtWeek;

  @NonNull
  public final TextView txtYear;

  /**
   * Parameters follow the fields' alphabetical order, not the order of the views in the layout. A
   * subclass must match each view to its parameter by position; swapping two views of the same
   * type would still compile but wire the wrong view into a field.
   */
  protected ActivitySocialGroupViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView background, LinearLayout dayFilterLayout,
      ConstraintLayout feedGroupConstraintLayout, LinearLayout feedLeaderboardLayout,
      TextView filterBackground, LinearLayout filterLayout,
      ConstraintLayout filterParentLayout, ConstraintLayout filtersParentLayout,
      LinearLayout groupHeaderlayout, RecyclerView groupViewRecycler, Toolbar groupViewToolbar,
      ConstraintLayout headerLayout, ImageView imgDownArrow, ImageView imgFilterValue,
      CircleImageView imgGroupImage, ImageView imgLock, ImageView imgMore, ImageView imgVerified,
      ConstraintLayout joinGroupConstraintLayout, LinearLayout joinGroupLayout,
      ConstraintLayout leaderboardFilterLayout, SwipeRefreshLayout swipeRefresh, TextView txtFeed,
      TextView txtGroupMembers, AppCompatTextView txtGroupName, TextView txtInvite,
      TextView txtJoinGroup, TextView txtLeaderboard, TextView txtLeaderboardDates,
      TextView txtMonth, TextView txtWeek, TextView txtYear) {
    // _localFieldCount tells ViewDataBinding how many observable slots to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.dayFilterLayout = dayFilterLayout;
    this.feedGroupConstraintLayout = feedGroupConstraintLayout;
    this.feedLeaderboardLayout = feedLeaderboardLayout;
    this.filterBackground = filterBackground;
    this.filterLayout = filterLayout;
    this.filterParentLayout = filterParentLayout;
    this.filtersParentLayout = filtersParentLayout;
    this.groupHeaderlayout = groupHeaderlayout;
    this.groupViewRecycler = groupViewRecycler;
    this.groupViewToolbar = groupViewToolbar;
    this.headerLayout = headerLayout;
    this.imgDownArrow = imgDownArrow;
    this.imgFilterValue = imgFilterValue;
    this.imgGroupImage = imgGroupImage;
    this.imgLock = imgLock;
    this.imgMore = imgMore;
    this.imgVerified = imgVerified;
    this.joinGroupConstraintLayout = joinGroupConstraintLayout;
    this.joinGroupLayout = joinGroupLayout;
    this.leaderboardFilterLayout = leaderboardFilterLayout;
    this.swipeRefresh = swipeRefresh;
    this.txtFeed = txtFeed;
    this.txtGroupMembers = txtGroupMembers;
    this.txtGroupName = txtGroupName;
    this.txtInvite = txtInvite;
    this.txtJoinGroup = txtJoinGroup;
    this.txtLeaderboard = txtLeaderboard;
    this.txtLeaderboardDates = txtLeaderboardDates;
    this.txtMonth = txtMonth;
    this.txtWeek = txtWeek;
    this.txtYear = txtYear;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not supply one. parent only lends
   * layout params unless attachToParent is true, in which case the inflated root is also added to
   * it.
   */
  @NonNull
  public static ActivitySocialGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_social_group_view and returns the binding the library builds for
    // that layout; the type argument assumes that layout maps to this class.
    return ViewDataBinding.<ActivitySocialGroupViewBinding>inflateInternal(inflater, R.layout.activity_social_group_view, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySocialGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with a null parent and
    // attachToParent false. The root therefore comes back detached and without parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialGroupViewBinding>inflateInternal(inflater, R.layout.activity_social_group_view, null, false, component);
  }

  public static ActivitySocialGroupViewBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialGroupViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding result is cast to this type, which holds only when the view tree came
    // from activity_social_group_view.
    return (ActivitySocialGroupViewBinding)bind(component, view, R.layout.activity_social_group_view);
  }
}
