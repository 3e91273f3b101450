/*
 * Gives typed access to the views of the health-permissions onboarding screen, including a nested
 * binding for an included progress bar. inflate builds
 * R.layout.activity_onboarding_health_permissions and passes its root to bind. bind resolves ten
 * children by ID in field order, binds the included progress bar through
 * OnboardingProgressBarBinding.bind, and hands everything to the private constructor. The first
 * missing ID stops the lookups and is named in the thrown exception.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class ActivityOnboardingHealthPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bntNotNow;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ConstraintLayout progressBackground;

  /**
   * A nested binding whose own fields reach the children of the included progress bar.
   */
  @NonNull
  public final OnboardingProgressBarBinding progressBar;

  @NonNull
  public final ImageView samsungHealthLogo;

  @NonNull
  public final ProgressBar sensorProgressCircle;

  @NonNull
  public final ConstraintLayout titleConstraintLayout;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances come only from bind, after it has resolved every argument.
   */
  private ActivityOnboardingHealthPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bntNotNow, @NonNull Button btnConnect, @NonNull ImageView mainImage,
      @NonNull ConstraintLayout progressBackground,
      @NonNull OnboardingProgressBarBinding progressBar, @NonNull ImageView samsungHealthLogo,
      @NonNull ProgressBar sensorProgressCircle,
      @NonNull ConstraintLayout titleConstraintLayout, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bntNotNow = bntNotNow;
    this.btnConnect = btnConnect;
    this.mainImage = mainImage;
    this.progressBackground = progressBackground;
    this.progressBar = progressBar;
    this.samsungHealthLogo = samsungHealthLogo;
    this.sensorProgressCircle = sensorProgressCircle;
    this.titleConstraintLayout = titleConstraintLayout;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingHealthPermissionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the view gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingHealthPermissionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below, if asked, so inflate
    // always returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_onboarding_health_permissions, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingHealthPermissionsBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so on a break it identifies the missing view.
    int id;
    // A failed lookup breaks to the error path below; falling through to the return means all ten
    // views were found.
    missingId: {
      id = R.id.bntNotNow;
      Button bntNotNow = ViewBindings.findChildViewById(rootView, id);
      if (bntNotNow == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      ConstraintLayout progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      // Here the included progress bar has the ID progressBar, whereas the details screen uses
      // progress_bar; renaming either ID in a layout requires changing the matching lookup.
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only when the included view exists, so the nested bind never gets null from this
      // method.
      OnboardingProgressBarBinding binding_progressBar = OnboardingProgressBarBinding.bind(progressBar);

      id = R.id.samsungHealthLogo;
      ImageView samsungHealthLogo = ViewBindings.findChildViewById(rootView, id);
      if (samsungHealthLogo == null) {
        break missingId;
      }

      id = R.id.sensorProgressCircle;
      ProgressBar sensorProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (sensorProgressCircle == null) {
        break missingId;
      }

      id = R.id.titleConstraintLayout;
      ConstraintLayout titleConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleConstraintLayout == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a ConstraintLayout; another root
      // type throws ClassCastException.
      return new ActivityOnboardingHealthPermissionsBinding((ConstraintLayout) rootView, bntNotNow,
          btnConnect, mainImage, progressBackground, binding_progressBar, samsungHealthLogo,
          sensorProgressCircle, titleConstraintLayout, txtSubtitle, txtTitle);
    }
    // Converts the failed numeric ID into its resource name, such as package:id/txtTitle, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
