/*
 * Binds the notification-prompt screen through view binding rather than data binding. It keeps the
 * root ConstraintLayout, two buttons, an image, a text view and the binding of an included
 * progress-bar layout. inflate always inflates detached, adds the root to the parent itself when
 * asked, and then hands the tree to bind. bind looks up each child by id in a fixed order and
 * throws on the first one it cannot find, so any instance it returns has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class ActivityOnboardingNotificationPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final Button btnTurnOnNotifications;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final OnboardingProgressBarBinding include2;

  @NonNull
  public final TextView txtOnboardingNotification;

  /**
   * Private so that instances come only from bind, after it has located every view.
   */
  private ActivityOnboardingNotificationPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNotNow, @NonNull Button btnTurnOnNotifications,
      @NonNull ImageView imageView3, @NonNull OnboardingProgressBarBinding include2,
      @NonNull TextView txtOnboardingNotification) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnTurnOnNotifications = btnTurnOnNotifications;
    this.imageView3 = imageView3;
    this.include2 = include2;
    this.txtOnboardingNotification = txtOnboardingNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingNotificationPromptBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingNotificationPromptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the returned view the layout root rather than the parent.
    // bind needs that root, which is why attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_onboarding_notification_prompt, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingNotificationPromptBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnNotNow;
      // ViewBindings.findChildViewById searches the descendants of rootView for the id and yields
      // null when none matches.
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.btnTurnOnNotifications;
      Button btnTurnOnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnNotifications == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.include2;
      // Kept as a plain View because the included layout's root gets its own binding just below.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Wraps the included layout in its own binding, so its children are reached through include2
      // rather than through fields of this class.
      OnboardingProgressBarBinding binding_include2 = OnboardingProgressBarBinding.bind(include2);

      id = R.id.txtOnboardingNotification;
      TextView txtOnboardingNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtOnboardingNotification == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityOnboardingNotificationPromptBinding((ConstraintLayout) rootView, btnNotNow,
          btnTurnOnNotifications, imageView3, binding_include2, txtOnboardingNotification);
    }
    // Example: if imageView3 is absent, id still holds R.id.imageView3, so the message ends with
    // that id's full resource name, in the form package:id/imageView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
