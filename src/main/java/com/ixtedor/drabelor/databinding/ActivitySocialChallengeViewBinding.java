/*
 * Holds typed references to the views of activity_social_challenge_view, plus inviteBannerView,
 * which is the nested BasecampChallengeInviteBannerBinding of an included layout rather than a
 * view. ActivitySocialChallengeViewBindingImpl locates these views with mapBindings and passes
 * them to the protected constructor in its argument order. Callers get an instance through the
 * static inflate and bind methods, which all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. Every field is final, so each keeps the object
 * found at construction.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtedor.drabelor.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySocialChallengeViewBinding extends ViewDataBinding {
  /**
   * Named exactly as the R.id.LeaderboardNavMenu id it comes from; the Impl maps that id to
   * bindings index 15 and passes that slot here.
   */
  @NonNull
  public final ConstraintLayout LeaderboardNavMenu;

  @NonNull
  public final LinearLayout challengeHeaderlayout;

  @NonNull
  public final RecyclerView challengeViewRecycler;

  @NonNull
  public final Toolbar challengeViewToolbar;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ConstraintLayout filterIconLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The container of the included banner: in the Impl it is bindings index 1, the index given to
   * setIncludes, and its marker tag is cleared at construction.
   */
  @NonNull
  public final ConstraintLayout headerLayoutInvite;

  @NonNull
  public final CircleImageView imgChallengeImage;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgVerified;

  /**
   * A binding, not a view: inflating this layout also inflates the included banner layout, and a
   * BR._all change in that binding marks this one dirty through the Impl's onFieldChange.
   */
  @NonNull
  public final BasecampChallengeInviteBannerBinding inviteBannerView;

  @NonNull
  public final LinearLayout joinChallengeLayout;

  @NonNull
  public final LinearLayout mainNavLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CoordinatorLayout tabCoordinator;

  @NonNull
  public final CoordinatorLayout tabCoordinatorLeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabLayout tabLayoutLeader;

  @NonNull
  public final AppCompatTextView txtChallengeDetails;

  @NonNull
  public final AppCompatTextView txtChallengeName;

  @NonNull
  public final TextView txtInvite;

  @NonNull
  public final TextView txtSelectedFilterTitle;

  /**
   * Parameters are matched by position to the casts in the Impl's super call, so reordering them
   * here without reordering there swaps same-typed views such as the ConstraintLayouts silently
   * and fails with ClassCastException where the types differ.
   */
  protected ActivitySocialChallengeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout LeaderboardNavMenu, LinearLayout challengeHeaderlayout,
      RecyclerView challengeViewRecycler, Toolbar challengeViewToolbar, ImageView filterIcon,
      ConstraintLayout filterIconLayout, ConstraintLayout headerLayout,
      ConstraintLayout headerLayoutInvite, CircleImageView imgChallengeImage, ImageView imgLock,
      ImageView imgMore, ImageView imgVerified,
      BasecampChallengeInviteBannerBinding inviteBannerView, LinearLayout joinChallengeLayout,
      LinearLayout mainNavLayout, ProgressBar progress, ConstraintLayout progressBackground,
      SwipeRefreshLayout swipeRefresh, CoordinatorLayout tabCoordinator,
      CoordinatorLayout tabCoordinatorLeader, TabLayout tabLayout, TabLayout tabLayoutLeader,
      AppCompatTextView txtChallengeDetails, AppCompatTextView txtChallengeName, TextView txtInvite,
      TextView txtSelectedFilterTitle) {
    // _localFieldCount sizes ViewDataBinding's observer table; the Impl passes 1 so slot 0 can
    // observe inviteBannerView.
    super(_bindingComponent, _root, _localFieldCount);
    this.LeaderboardNavMenu = LeaderboardNavMenu;
    this.challengeHeaderlayout = challengeHeaderlayout;
    this.challengeViewRecycler = challengeViewRecycler;
    this.challengeViewToolbar = challengeViewToolbar;
    this.filterIcon = filterIcon;
    this.filterIconLayout = filterIconLayout;
    this.headerLayout = headerLayout;
    this.headerLayoutInvite = headerLayoutInvite;
    this.imgChallengeImage = imgChallengeImage;
    this.imgLock = imgLock;
    this.imgMore = imgMore;
    this.imgVerified = imgVerified;
    this.inviteBannerView = inviteBannerView;
    this.joinChallengeLayout = joinChallengeLayout;
    this.mainNavLayout = mainNavLayout;
    this.progress = progress;
    this.progressBackground = progressBackground;
    this.swipeRefresh = swipeRefresh;
    this.tabCoordinator = tabCoordinator;
    this.tabCoordinatorLeader = tabCoordinatorLeader;
    this.tabLayout = tabLayout;
    this.tabLayoutLeader = tabLayoutLeader;
    this.txtChallengeDetails = txtChallengeDetails;
    this.txtChallengeName = txtChallengeName;
    this.txtInvite = txtInvite;
    this.txtSelectedFilterTitle = txtSelectedFilterTitle;
  }

  /**
   * root supplies layout parameters for the inflated view, and when attachToRoot is true the view
   * is also added to root; with a null root attachToRoot has no effect.
   */
  @NonNull
  public static ActivitySocialChallengeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that lets a caller supply a DataBindingComponent explicitly; the other
   * overloads pass DataBindingUtil.getDefaultComponent() into this same call.
   */
  @NonNull
  @Deprecated
  public static ActivitySocialChallengeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialChallengeViewBinding>inflateInternal(inflater, R.layout.activity_social_challenge_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters come later from whatever
   * container receives the root view.
   */
  @NonNull
  public static ActivitySocialChallengeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialChallengeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialChallengeViewBinding>inflateInternal(inflater, R.layout.activity_social_challenge_view, null, false, component);
  }

  /**
   * The view must come from activity_social_challenge_view, because the binding found for that
   * layout id is cast to this type.
   */
  public static ActivitySocialChallengeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialChallengeViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySocialChallengeViewBinding)bind(component, view, R.layout.activity_social_challenge_view);
  }
}
