/*
 * Holds typed references to the fourteen views of the authentication layout, including a
 * LoginButton and a SignInButton. It provides static factories that either inflate that layout or
 * wrap an existing view. Each factory ends in a base-class call with the layout id, which builds
 * the concrete binding. The constructor only stores the views in the order it receives them.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.ixtedor.drabelor.R;
import com.google.android.gms.common.SignInButton;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnFacebookLogin;

  @NonNull
  public final SignInButton btnGoogleSignIn;

  @NonNull
  public final Button btnSigninSignUp;

  @NonNull
  public final ImageView imgAuthHeader;

  @NonNull
  public final ImageView imgGradient;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar sensorProgressCircle;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtHaveAnAccount;

  @NonNull
  public final TextView txtLoginJoin;

  @NonNull
  public final EditText txtPass;

  @NonNull
  public final TextView txtSkip;

  /**
   * The parameter order must match the order in which the concrete subclass passes its views.
   * Views of the same type, such as the five TextView parameters, would otherwise land in the
   * wrong field without any cast error.
   */
  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoginButton btnFacebookLogin, SignInButton btnGoogleSignIn,
      Button btnSigninSignUp, ImageView imgAuthHeader, ImageView imgGradient,
      ConstraintLayout progressBackground, ProgressBar sensorProgressCircle, TextView txtClose,
      EditText txtEmail, TextView txtForgotPassword, TextView txtHaveAnAccount,
      TextView txtLoginJoin, EditText txtPass, TextView txtSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnSigninSignUp = btnSigninSignUp;
    this.imgAuthHeader = imgAuthHeader;
    this.imgGradient = imgGradient;
    this.progressBackground = progressBackground;
    this.sensorProgressCircle = sensorProgressCircle;
    this.txtClose = txtClose;
    this.txtEmail = txtEmail;
    this.txtForgotPassword = txtForgotPassword;
    this.txtHaveAnAccount = txtHaveAnAccount;
    this.txtLoginJoin = txtLoginJoin;
    this.txtPass = txtPass;
    this.txtSkip = txtSkip;
  }

  /**
   * Inflates with the default component, attaching to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads reach this one with DataBindingUtil.getDefaultComponent() as the
   * component.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_authentication, using the default component.
   */
  public static ActivityAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthenticationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to come from the activity_authentication layout.
    return (ActivityAuthenticationBinding)bind(component, view, R.layout.activity_authentication);
  }
}
