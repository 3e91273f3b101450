/*
 * Holds typed references to the views of the activity_social_challenge_view_old layout and
 * provides static inflate and bind factories for it. All six factories resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, the non-deprecated
 * ones supplying DataBindingUtil.getDefaultComponent() as the component. Unlike
 * ActivitySocialChallengeViewBinding, every field here is a view and none is a nested binding, so
 * there is no included layout to forward work to. The final fields are set once by the protected
 * constructor and keep those views from then on.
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

public abstract class ActivitySocialChallengeViewOldBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout challengeHeaderlayout;

  @NonNull
  public final RecyclerView challengeViewRecycler;

  @NonNull
  public final Toolbar challengeViewToolbar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CircleImageView imgChallengeImage;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final ConstraintLayout joinChallengeConstraintLayout;

  @NonNull
  public final LinearLayout joinChallengeLayout;

  @NonNull
  public final ProgressBar joiningProgress;

  @NonNull
  public final LinearLayout mainNavLayout;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CoordinatorLayout tabCoordinator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView txtChallengeDetails;

  @NonNull
  public final AppCompatTextView txtChallengeName;

  @NonNull
  public final TextView txtInvite;

  @NonNull
  public final TextView txtJoinChallenge;

  /**
   * Parameters are positional, so a subclass must pass views in exactly this order; same-typed
   * neighbours such as imgLock, imgMore and imgVerified can be swapped without any compile error.
   */
  protected ActivitySocialChallengeViewOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout challengeHeaderlayout, RecyclerView challengeViewRecycler,
      Toolbar challengeViewToolbar, ConstraintLayout headerLayout,
      CircleImageView imgChallengeImage, ImageView imgLock, ImageView imgMore, ImageView imgVerified,
      ConstraintLayout joinChallengeConstraintLayout, LinearLayout joinChallengeLayout,
      ProgressBar joiningProgress, LinearLayout mainNavLayout, ConstraintLayout progressBackground,
      SwipeRefreshLayout swipeRefresh, CoordinatorLayout tabCoordinator, TabLayout tabLayout,
      AppCompatTextView txtChallengeDetails, AppCompatTextView txtChallengeName, TextView txtInvite,
      TextView txtJoinChallenge) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.challengeHeaderlayout = challengeHeaderlayout;
    this.challengeViewRecycler = challengeViewRecycler;
    this.challengeViewToolbar = challengeViewToolbar;
    this.headerLayout = headerLayout;
    this.imgChallengeImage = imgChallengeImage;
    this.imgLock = imgLock;
    this.imgMore = imgMore;
    this.imgVerified = imgVerified;
    this.joinChallengeConstraintLayout = joinChallengeConstraintLayout;
    this.joinChallengeLayout = joinChallengeLayout;
    this.joiningProgress = joiningProgress;
    this.mainNavLayout = mainNavLayout;
    this.progressBackground = progressBackground;
    this.swipeRefresh = swipeRefresh;
    this.tabCoordinator = tabCoordinator;
    this.tabLayout = tabLayout;
    this.txtChallengeDetails = txtChallengeDetails;
    this.txtChallengeName = txtChallengeName;
    this.txtInvite = txtInvite;
    this.txtJoinChallenge = txtJoinChallenge;
  }

  /**
   * root supplies layout parameters for the inflated view, and when attachToRoot is true the view
   * is also added to root; with a null root attachToRoot has no effect.
   */
  @NonNull
  public static ActivitySocialChallengeViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path taking an explicit DataBindingComponent; the overload above reaches it with
   * the default component.
   */
  @NonNull
  @Deprecated
  public static ActivitySocialChallengeViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialChallengeViewOldBinding>inflateInternal(inflater, R.layout.activity_social_challenge_view_old, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets layout parameters only
   * once a container adds it.
   */
  @NonNull
  public static ActivitySocialChallengeViewOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialChallengeViewOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is the same as calling the three-argument inflate with no
    // parent.
    return ViewDataBinding.<ActivitySocialChallengeViewOldBinding>inflateInternal(inflater, R.layout.activity_social_challenge_view_old, null, false, component);
  }

  /**
   * The view must come from activity_social_challenge_view_old, because the binding found for that
   * layout id is cast to this type.
   */
  public static ActivitySocialChallengeViewOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialChallengeViewOldBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySocialChallengeViewOldBinding)bind(component, view, R.layout.activity_social_challenge_view_old);
  }
}
