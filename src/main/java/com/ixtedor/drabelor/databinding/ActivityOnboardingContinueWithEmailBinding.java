/*
 * Holds typed references to the views of the email sign-in layout, so callers need no repeated
 * findViewById lookups. inflate builds the layout and hands its root to bind, which looks up each
 * required child by ID in a fixed order and passes the views to the private constructor. The first
 * ID that is not found stops the lookups and is reported in a NullPointerException. Every field is
 * final and set once, so the object is immutable after bind returns.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class ActivityOnboardingContinueWithEmailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to this
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final Button btnLoginOrSignup;

  @NonNull
  public final ImageView imgExitIcon;

  @NonNull
  public final ImageButton imgEyeIcon;

  @NonNull
  public final ImageView imgGradient;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar sensorProgressCircle;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances come only from bind, after it has found every argument in the
   * layout.
   */
  private ActivityOnboardingContinueWithEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnForgotPassword, @NonNull Button btnLoginOrSignup,
      @NonNull ImageView imgExitIcon, @NonNull ImageButton imgEyeIcon,
      @NonNull ImageView imgGradient, @NonNull ConstraintLayout progressBackground,
      @NonNull ProgressBar sensorProgressCircle, @NonNull EditText txtEmail,
      @NonNull EditText txtPassword, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLoginOrSignup = btnLoginOrSignup;
    this.imgExitIcon = imgExitIcon;
    this.imgEyeIcon = imgEyeIcon;
    this.imgGradient = imgGradient;
    this.progressBackground = progressBackground;
    this.sensorProgressCircle = sensorProgressCircle;
    this.txtEmail = txtEmail;
    this.txtPassword = txtPassword;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingContinueWithEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without a container's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingContinueWithEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params,
    // attaching happens below, and inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_onboarding_continue_with_email, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingContinueWithEmailBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the missing view.
    int id;
    // Labeled block: a failed lookup breaks out to the error path and skips the constructor, so
    // reaching the return means all ten views were found.
    missingId: {
      id = R.id.btnForgotPassword;
      // findChildViewById searches the descendants of rootView for the ID. The target type comes
      // from the variable, so a view of a different class with this ID fails the cast with a
      // ClassCastException instead of returning null.
      Button btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLoginOrSignup;
      Button btnLoginOrSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOrSignup == null) {
        break missingId;
      }

      id = R.id.imgExitIcon;
      ImageView imgExitIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgExitIcon == null) {
        break missingId;
      }

      id = R.id.imgEyeIcon;
      ImageButton imgEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEyeIcon == null) {
        break missingId;
      }

      id = R.id.imgGradient;
      ImageView imgGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      ConstraintLayout progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.sensorProgressCircle;
      ProgressBar sensorProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (sensorProgressCircle == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityOnboardingContinueWithEmailBinding((ConstraintLayout) rootView,
          btnForgotPassword, btnLoginOrSignup, imgExitIcon, imgEyeIcon, imgGradient,
          progressBackground, sensorProgressCircle, txtEmail, txtPassword, txtTitle);
    }
    // getResourceName turns the numeric ID into its full name for the message, in the form
    // package:id/txtEmail, before the NullPointerException reports the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
