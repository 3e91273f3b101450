/*
 * Declares the public, typed face of the data binding for the fragment_completed_workout_list
 * layout: eleven view fields and static entry points. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout's resource id, and bind goes through
 * ViewDataBinding.bind, so the concrete subclass chosen for the layout supplies the instance. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract because the binding logic lives in a subclass; this class only fixes the field set that
 * fragment code compiles against.
 */
public abstract class FragmentCompletedWorkoutListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar createCustomWorkoutToolbar;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtNoWorkouts;

  @NonNull
  public final TextView txtNoWorkoutsTitle;

  @NonNull
  public final RecyclerView workoutRecycler;

  /**
   * Called by the subclass with views already resolved; _localFieldCount is forwarded so the base
   * class can size its tracking of observed fields.
   */
  protected FragmentCompletedWorkoutListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar createCustomWorkoutToolbar, ImageView imgCareerBadge,
      ImageView imgLogo, CircleImageView imgProfile, ImageView imgVerified,
      ConstraintLayout progressBackground, ProgressBar progressCircle,
      SwipeRefreshLayout swipeRefresh, TextView txtNoWorkouts, TextView txtNoWorkoutsTitle,
      RecyclerView workoutRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createCustomWorkoutToolbar = createCustomWorkoutToolbar;
    this.imgCareerBadge = imgCareerBadge;
    this.imgLogo = imgLogo;
    this.imgProfile = imgProfile;
    this.imgVerified = imgVerified;
    this.progressBackground = progressBackground;
    this.progressCircle = progressCircle;
    this.swipeRefresh = swipeRefresh;
    this.txtNoWorkouts = txtNoWorkouts;
    this.txtNoWorkoutsTitle = txtNoWorkoutsTitle;
    this.workoutRecycler = workoutRecycler;
  }

  @NonNull
  public static FragmentCompletedWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletedWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view tree is inflated and bound in one step, and attachToRoot is honoured by the
    // inflater rather than by this method.
    return ViewDataBinding.<FragmentCompletedWorkoutListBinding>inflateInternal(inflater, R.layout.fragment_completed_workout_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompletedWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletedWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned root carries no parent layout
    // parameters.
    return ViewDataBinding.<FragmentCompletedWorkoutListBinding>inflateInternal(inflater, R.layout.fragment_completed_workout_list, null, false, component);
  }

  /**
   * Unlike the inflate overloads, this returns the library's result without a non-null annotation.
   */
  public static FragmentCompletedWorkoutListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompletedWorkoutListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library maps this layout id to a FragmentCompletedWorkoutListBinding
    // subclass; the view must come from this layout.
    return (FragmentCompletedWorkoutListBinding)bind(component, view, R.layout.fragment_completed_workout_list);
  }
}
