/*
 * Holds typed references to the nine views of the add-community-profile layout. It offers static
 * ways to get an instance, either by inflating that layout or by wrapping a view that is already
 * inflated. The instance itself comes from the base class, which works from the layout id; the
 * constructor only stores the views handed to it.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityAddCommunityProfileBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar addProfileToolbar;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final CircleImageView imgProfilePicture;

  @NonNull
  public final ProgressBar loadingProgressCircle;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final TextView txtChange;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtUserName;

  /**
   * _localFieldCount goes straight to the base class as the number of observable fields a subclass
   * watches. The views are stored in the order given and are never reassigned.
   */
  protected ActivityAddCommunityProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar addProfileToolbar, Button btnJoin,
      CircleImageView imgProfilePicture, ProgressBar loadingProgressCircle,
      ConstraintLayout progressBackground, TextView txtChange, EditText txtFirstName,
      EditText txtLastName, EditText txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProfileToolbar = addProfileToolbar;
    this.btnJoin = btnJoin;
    this.imgProfilePicture = imgProfilePicture;
    this.loadingProgressCircle = loadingProgressCircle;
    this.progressBackground = progressBackground;
    this.txtChange = txtChange;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtUserName = txtUserName;
  }

  /**
   * Inflates with the default binding component; the new layout is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityAddCommunityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCommunityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCommunityProfileBinding>inflateInternal(inflater, R.layout.activity_add_community_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCommunityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters apply and the
   * caller must add the root view itself.
   */
  @NonNull
  @Deprecated
  public static ActivityAddCommunityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCommunityProfileBinding>inflateInternal(inflater, R.layout.activity_add_community_profile, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout, using the default component.
   */
  public static ActivityAddCommunityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCommunityProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type, so the view must have been inflated from
    // activity_add_community_profile.
    return (ActivityAddCommunityProfileBinding)bind(component, view, R.layout.activity_add_community_profile);
  }
}
