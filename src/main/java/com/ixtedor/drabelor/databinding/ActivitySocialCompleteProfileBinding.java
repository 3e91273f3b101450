/*
 * Holds the typed view fields of the complete-profile screen and the static ways to get a binding
 * for it. The inflate overloads without a component fill in DataBindingUtil's default component
 * and call their deprecated partners, which pass the fixed layout
 * R.layout.activity_social_complete_profile to ViewDataBinding.inflateInternal. The bind overloads
 * do the same for a view that is already inflated. The concrete subclass in
 * ActivitySocialCompleteProfileBindingImpl supplies the views through the protected constructor.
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

public abstract class ActivitySocialCompleteProfileBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar addProfileToolbar;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CircleImageView imgProfilePicture;

  @NonNull
  public final ProgressBar loadingProgressCircle;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtChange;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtUserName;

  /**
   * Stores each view once in a final field. Callers must keep this parameter order, because three
   * EditTexts and four TextViews share types, so swapping the first and last name fields would
   * still compile.
   */
  protected ActivitySocialCompleteProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar addProfileToolbar, Button btnContinue,
      CircleImageView imgProfilePicture, ProgressBar loadingProgressCircle,
      ConstraintLayout progressBackground, TextView txtCancel, TextView txtChange,
      EditText txtFirstName, EditText txtLastName, TextView txtTitle, EditText txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProfileToolbar = addProfileToolbar;
    this.btnContinue = btnContinue;
    this.imgProfilePicture = imgProfilePicture;
    this.loadingProgressCircle = loadingProgressCircle;
    this.progressBackground = progressBackground;
    this.txtCancel = txtCancel;
    this.txtChange = txtChange;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
  }

  @NonNull
  public static ActivitySocialCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; a non-null root with false still
    // supplies layout params for the new view.
    return ViewDataBinding.<ActivitySocialCompleteProfileBinding>inflateInternal(inflater, R.layout.activity_social_complete_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the new view is not attached, and its layout_width and layout_height are
    // not turned into params until some parent adds it.
    return ViewDataBinding.<ActivitySocialCompleteProfileBinding>inflateInternal(inflater, R.layout.activity_social_complete_profile, null, false, component);
  }

  public static ActivitySocialCompleteProfileBinding bind(@NonNull View view) {
    // The view should be the root of this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialCompleteProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind result for this layout id is cast to this class.
    return (ActivitySocialCompleteProfileBinding)bind(component, view, R.layout.activity_social_complete_profile);
  }
}
