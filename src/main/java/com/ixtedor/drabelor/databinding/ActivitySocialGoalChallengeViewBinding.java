/*
 * Gives typed access to the views of the activity_social_goal_challenge_view layout, including its
 * toolbar, tab bar, recycler and progress bars. ActivitySocialGoalChallengeViewBindingImpl finds
 * those views by index and passes them to the protected constructor, which stores each in a final
 * field. Callers reach an instance either through the static inflate methods, which all end in
 * ViewDataBinding.inflateInternal with this layout, or through bind for a view inflated elsewhere.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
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

import com.ixtedor.drabelor.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySocialGoalChallengeViewBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so the view it refers to never
   * changes for this binding. Both challengeHeaderlayout and headerLayout exist with different
   * types, a LinearLayout and a ConstraintLayout, so pick the field by its exact name.
   */
  @NonNull
  public final LinearLayout challengeHeaderlayout;

  @NonNull
  public final RecyclerView challengeViewRecycler;

  @NonNull
  public final Toolbar challengeViewToolbar;

  @NonNull
  public final LinearLayout goalChallengeTabLayout;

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
  public final ConstraintLayout joiningChallengeLayout;

  /**
   * joiningProgress and loadingCircle are separate ProgressBar views; the subclass fills them from
   * slots 19 and 21 respectively.
   */
  @NonNull
  public final ProgressBar joiningProgress;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final CoordinatorLayout tabCoordinator;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * These two are AppCompatTextView while the other text fields are plain TextView, so
   * AppCompat-specific methods are available only on these two.
   */
  @NonNull
  public final AppCompatTextView txtChallengeDate;

  @NonNull
  public final AppCompatTextView txtChallengeName;

  @NonNull
  public final TextView txtInvite;

  @NonNull
  public final TextView txtJoinChallenge;

  @NonNull
  public final TextView txtJoiningChallenge;

  /**
   * Parameters follow the order in which the fields are declared, and the subclass passes its
   * views in exactly this order. For example, bindings[2] comes first as challengeHeaderlayout and
   * bindings[15] second as challengeViewRecycler, so adding or reordering a parameter means
   * changing that call to match.
   */
  protected ActivitySocialGoalChallengeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout challengeHeaderlayout, RecyclerView challengeViewRecycler,
      Toolbar challengeViewToolbar, LinearLayout goalChallengeTabLayout,
      ConstraintLayout headerLayout, CircleImageView imgChallengeImage, ImageView imgLock,
      ImageView imgMore, ImageView imgVerified, ConstraintLayout joinChallengeConstraintLayout,
      LinearLayout joinChallengeLayout, ConstraintLayout joiningChallengeLayout,
      ProgressBar joiningProgress, ProgressBar loadingCircle, ConstraintLayout progressBackground,
      CoordinatorLayout tabCoordinator, TabLayout tabLayout, AppCompatTextView txtChallengeDate,
      AppCompatTextView txtChallengeName, TextView txtInvite, TextView txtJoinChallenge,
      TextView txtJoiningChallenge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.challengeHeaderlayout = challengeHeaderlayout;
    this.challengeViewRecycler = challengeViewRecycler;
    this.challengeViewToolbar = challengeViewToolbar;
    this.goalChallengeTabLayout = goalChallengeTabLayout;
    this.headerLayout = headerLayout;
    this.imgChallengeImage = imgChallengeImage;
    this.imgLock = imgLock;
    this.imgMore = imgMore;
    this.imgVerified = imgVerified;
    this.joinChallengeConstraintLayout = joinChallengeConstraintLayout;
    this.joinChallengeLayout = joinChallengeLayout;
    this.joiningChallengeLayout = joiningChallengeLayout;
    this.joiningProgress = joiningProgress;
    this.loadingCircle = loadingCircle;
    this.progressBackground = progressBackground;
    this.tabCoordinator = tabCoordinator;
    this.tabLayout = tabLayout;
    this.txtChallengeDate = txtChallengeDate;
    this.txtChallengeName = txtChallengeName;
    this.txtInvite = txtInvite;
    this.txtJoinChallenge = txtJoinChallenge;
    this.txtJoiningChallenge = txtJoiningChallenge;
  }

  @NonNull
  public static ActivitySocialGoalChallengeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated hierarchy is added to root. When it is false, a
    // non-null root only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @NonNull
  @Deprecated
  public static ActivitySocialGoalChallengeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialGoalChallengeViewBinding>inflateInternal(inflater, R.layout.activity_social_goal_challenge_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialGoalChallengeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @NonNull
  @Deprecated
  public static ActivitySocialGoalChallengeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view, which the caller must
    // put in a hierarchy, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivitySocialGoalChallengeViewBinding>inflateInternal(inflater, R.layout.activity_social_goal_challenge_view, null, false, component);
  }

  public static ActivitySocialGoalChallengeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind
   */
  @Deprecated
  public static ActivitySocialGoalChallengeViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind(Object, View, int) hands the view and this layout id to
    // DataBindingUtil.bind, and the cast expects the result to belong to this layout.
    return (ActivitySocialGoalChallengeViewBinding)bind(component, view, R.layout.activity_social_goal_challenge_view);
  }
}
