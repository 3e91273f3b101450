/*
 * Gives typed access to the views of the activity_social_edit_profile layout. A subclass passes
 * the found views to the protected constructor, which keeps them in final fields. Callers get an
 * instance in one of two ways: by inflating the layout through one of the static inflate methods,
 * or by wrapping an already inflated view with bind. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent() and delegate, so every inflate path ends in
 * ViewDataBinding.inflateInternal with the same layout resource.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySocialEditProfileBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so a reference read from it stays
   * the same for the binding's lifetime.
   */
  @NonNull
  public final RecyclerView editProfileRecycler;

  @NonNull
  public final Toolbar editProfileToolbar;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final CircleImageView imgProfilePicture;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final TextView txtChange;

  protected ActivitySocialEditProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView editProfileRecycler, Toolbar editProfileToolbar,
      ImageView imgCareerBadge, CircleImageView imgProfilePicture, ImageView imgVerified,
      TextView txtChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editProfileRecycler = editProfileRecycler;
    this.editProfileToolbar = editProfileToolbar;
    this.imgCareerBadge = imgCareerBadge;
    this.imgProfilePicture = imgProfilePicture;
    this.imgVerified = imgVerified;
    this.txtChange = txtChange;
  }

  @NonNull
  public static ActivitySocialEditProfileBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivitySocialEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialEditProfileBinding>inflateInternal(inflater, R.layout.activity_social_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @NonNull
  @Deprecated
  public static ActivitySocialEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached, so the caller
    // must place binding.getRoot() in a hierarchy itself.
    return ViewDataBinding.<ActivitySocialEditProfileBinding>inflateInternal(inflater, R.layout.activity_social_edit_profile, null, false, component);
  }

  public static ActivitySocialEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind
   */
  @Deprecated
  public static ActivitySocialEditProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind(Object, View, int) hands the view and this layout id to
    // DataBindingUtil.bind, and the result is cast to this type.
    return (ActivitySocialEditProfileBinding)bind(component, view, R.layout.activity_social_edit_profile);
  }
}
