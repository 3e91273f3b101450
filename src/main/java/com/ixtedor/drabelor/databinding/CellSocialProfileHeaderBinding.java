/*
 * Exposes typed public handles to twenty views of the cell_social_profile_header layout on top of
 * the data binding base class, with static ways to obtain an instance. The inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal, and bind casts the library's
 * binding for an existing view to this type. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one.
 * The class is abstract, and its final fields are set only through the protected constructor, so a
 * subclass must locate the views and pass them in.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CellSocialProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bioLayout;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout followersLayout;

  @NonNull
  public final ConstraintLayout followingLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerStatus;

  @NonNull
  public final CircleImageView imgUserIcon;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final TextView txtBio;

  @NonNull
  public final TextView txtFollowersCount;

  @NonNull
  public final TextView txtFollowersLabel;

  @NonNull
  public final TextView txtFollowingCount;

  @NonNull
  public final TextView txtFollowingLabel;

  @NonNull
  public final TextView txtFullName;

  @NonNull
  public final TextView txtPointsCount;

  @NonNull
  public final TextView txtPointsLabel;

  @NonNull
  public final TextView txtWorkoutsCount;

  @NonNull
  public final TextView txtWorkoutsLabel;

  /**
   * _localFieldCount is handed to the base class as the number of observable fields the binding
   * tracks; every view argument is stored unchanged in the field of the same name.
   */
  protected CellSocialProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bioLayout, Button btnFollow, ConstraintLayout constraintLayout5,
      ConstraintLayout constraintLayout6, ConstraintLayout followersLayout,
      ConstraintLayout followingLayout, ConstraintLayout headerLayout, ImageView imgCareerStatus,
      CircleImageView imgUserIcon, ImageView imgVerified, TextView txtBio,
      TextView txtFollowersCount, TextView txtFollowersLabel, TextView txtFollowingCount,
      TextView txtFollowingLabel, TextView txtFullName, TextView txtPointsCount,
      TextView txtPointsLabel, TextView txtWorkoutsCount, TextView txtWorkoutsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bioLayout = bioLayout;
    this.btnFollow = btnFollow;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.followersLayout = followersLayout;
    this.followingLayout = followingLayout;
    this.headerLayout = headerLayout;
    this.imgCareerStatus = imgCareerStatus;
    this.imgUserIcon = imgUserIcon;
    this.imgVerified = imgVerified;
    this.txtBio = txtBio;
    this.txtFollowersCount = txtFollowersCount;
    this.txtFollowersLabel = txtFollowersLabel;
    this.txtFollowingCount = txtFollowingCount;
    this.txtFollowingLabel = txtFollowingLabel;
    this.txtFullName = txtFullName;
    this.txtPointsCount = txtPointsCount;
    this.txtPointsLabel = txtPointsLabel;
    this.txtWorkoutsCount = txtWorkoutsCount;
    this.txtWorkoutsLabel = txtWorkoutsLabel;
  }

  @NonNull
  public static CellSocialProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellSocialProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates cell_social_profile_header with root as parent, attaching only when
    // attachToRoot is true, and returns the binding typed to this class.
    return ViewDataBinding.<CellSocialProfileHeaderBinding>inflateInternal(inflater, R.layout.cell_social_profile_header, root, attachToRoot, component);
  }

  @NonNull
  public static CellSocialProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component forwarding as above, for the variant with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellSocialProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is detached and takes no layout params from
    // any container; the caller adds it where needed.
    return ViewDataBinding.<CellSocialProfileHeaderBinding>inflateInternal(inflater, R.layout.cell_social_profile_header, null, false, component);
  }

  @NonNull
  public static CellSocialProfileHeaderBinding bind(@NonNull View view) {
    // Forwards with the default component to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellSocialProfileHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class resolves the binding for view by the layout id; the cast throws
    // ClassCastException if that binding is not this type.
    return (CellSocialProfileHeaderBinding)bind(component, view, R.layout.cell_social_profile_header);
  }
}
