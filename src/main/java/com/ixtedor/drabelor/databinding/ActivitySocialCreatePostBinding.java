/*
 * Holds final, typed references to each ID'd view of R.layout.activity_social_create_post and
 * offers static factories that yield a binding. A binding comes either from inflating that layout
 * or from attaching to a view already inflated from it. The protected constructor sets every field
 * once, from views a subclass has already located. Each short factory fills in DataBindingUtil's
 * default component and forwards to a deprecated overload. Those overloads call into
 * ViewDataBinding with this layout ID, and that ID is what picks the concrete binding class.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialCreatePostBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chooseWorkoutLayout;

  @NonNull
  public final Toolbar chooseWorkoutToolbar;

  @NonNull
  public final ConstraintLayout createPostLayout;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final ImageView imgGallery;

  @NonNull
  public final CircleImageView imgProfilePic;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final ImageView imgWorkout;

  @NonNull
  public final RecyclerView mediaRecycler;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final EditText txtBody;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtNoWorkouts;

  @NonNull
  public final TextView txtNoWorkoutsTitle;

  @NonNull
  public final TextView txtPost;

  @NonNull
  public final TextView txtProfileHandle;

  @NonNull
  public final TextView txtProfileName;

  @NonNull
  public final RecyclerView workoutRecycler;

  /**
   * Only subclasses call this, passing the views in exactly the parameter order, which follows the
   * field names rather than the layout. _localFieldCount is the number of observable slots the
   * parent should track.
   */
  protected ActivitySocialCreatePostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout chooseWorkoutLayout, Toolbar chooseWorkoutToolbar,
      ConstraintLayout createPostLayout, ImageView imgCamera, ImageView imgCareerBadge,
      ImageView imgGallery, CircleImageView imgProfilePic, ImageView imgVerified,
      ImageView imgWorkout, RecyclerView mediaRecycler, ConstraintLayout progressBackground,
      EditText txtBody, TextView txtCancel, TextView txtNoWorkouts, TextView txtNoWorkoutsTitle,
      TextView txtPost, TextView txtProfileHandle, TextView txtProfileName,
      RecyclerView workoutRecycler) {
    // The parent must be set up first; Java requires the final view fields to be assigned after
    // this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseWorkoutLayout = chooseWorkoutLayout;
    this.chooseWorkoutToolbar = chooseWorkoutToolbar;
    this.createPostLayout = createPostLayout;
    this.imgCamera = imgCamera;
    this.imgCareerBadge = imgCareerBadge;
    this.imgGallery = imgGallery;
    this.imgProfilePic = imgProfilePic;
    this.imgVerified = imgVerified;
    this.imgWorkout = imgWorkout;
    this.mediaRecycler = mediaRecycler;
    this.progressBackground = progressBackground;
    this.txtBody = txtBody;
    this.txtCancel = txtCancel;
    this.txtNoWorkouts = txtNoWorkouts;
    this.txtNoWorkoutsTitle = txtNoWorkoutsTitle;
    this.txtPost = txtPost;
    this.txtProfileHandle = txtProfileHandle;
    this.txtProfileName = txtProfileName;
    this.workoutRecycler = workoutRecycler;
  }

  @NonNull
  public static ActivitySocialCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySocialCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding matched to its layout ID. The
    // explicit type argument gives the result this type without a cast here.
    return ViewDataBinding.<ActivitySocialCreatePostBinding>inflateInternal(inflater, R.layout.activity_social_create_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and the caller decides where it
    // goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySocialCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates with no parent, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivitySocialCreatePostBinding>inflateInternal(inflater, R.layout.activity_social_create_post, null, false, component);
  }

  public static ActivitySocialCreatePostBinding bind(@NonNull View view) {
    // Meant for a view that is already the root of an inflated activity_social_create_post, rather
    // than for inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivitySocialCreatePostBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's bind uses the layout ID to choose the binding class for this view. The cast
    // matches because this layout ID yields this binding type.
    return (ActivitySocialCreatePostBinding)bind(component, view, R.layout.activity_social_create_post);
  }
}
