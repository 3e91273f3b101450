/*
 * Gives typed, final references to seven views of the fragment_social_dashboard layout, plus
 * static entry points that return a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_social_dashboard, and both bind overloads
 * end in ViewDataBinding.bind with the same id. The shorter overloads only fill in
 * DataBindingUtil.getDefaultComponent() and, for the one-argument inflate, a null parent with
 * attachToRoot false. The class is abstract, so its instances come from a concrete subclass that
 * hands the found views to the constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtedor.drabelor.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentSocialDashboardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout joiningChallengeLayout;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CoordinatorLayout tabCoordinator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView txtJoiningChallenge;

  /**
   * Views reach fields by position only. Here all seven parameter types differ, so an argument
   * passed in the wrong place fails to compile rather than wiring the wrong view.
   */
  protected FragmentSocialDashboardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout joiningChallengeLayout, ProgressBar loadingCircle,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      CoordinatorLayout tabCoordinator, TabLayout tabLayout, TextView txtJoiningChallenge) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed
    // fields by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.joiningChallengeLayout = joiningChallengeLayout;
    this.loadingCircle = loadingCircle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tabCoordinator = tabCoordinator;
    this.tabLayout = tabLayout;
    this.txtJoiningChallenge = txtJoiningChallenge;
  }

  @NonNull
  public static FragmentSocialDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; the four-argument overload accepts that through its
    // @Nullable parameter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_social_dashboard, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSocialDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root, if given, only
    // supplies layout parameters for the new view.
    return ViewDataBinding.<FragmentSocialDashboardBinding>inflateInternal(inflater, R.layout.fragment_social_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent at all, so the inflated root gets no layout parameters from a
    // container until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_social_dashboard, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSocialDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag here match the behaviour the one-argument overload promises.
    return ViewDataBinding.<FragmentSocialDashboardBinding>inflateInternal(inflater, R.layout.fragment_social_dashboard, null, false, component);
  }

  public static FragmentSocialDashboardBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSocialDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the right binding type is produced for the view. The cast
    // succeeds only when that id resolves to a subclass of this class.
    return (FragmentSocialDashboardBinding)bind(component, view, R.layout.fragment_social_dashboard);
  }
}
