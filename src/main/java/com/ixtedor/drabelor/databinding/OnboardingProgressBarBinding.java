/*
 * Binds the onboarding progress bar layout and exposes its root and three named child layouts as
 * public final fields. The inflate overloads build onboarding_progress_bar, optionally add it to
 * the given parent, and pass the root to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The root is also exposed as
 * parentLayout, so that field and getRoot return the same view.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class OnboardingProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout challengeProgress;

  @NonNull
  public final ConstraintLayout challengeProgressBG;

  @NonNull
  public final ConstraintLayout onboardingProgressLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Reachable only from bind, which has already confirmed that every view is present.
   */
  private OnboardingProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout challengeProgress, @NonNull ConstraintLayout challengeProgressBG,
      @NonNull ConstraintLayout onboardingProgressLayout, @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.challengeProgress = challengeProgress;
    this.challengeProgressBG = challengeProgressBG;
    this.onboardingProgressLayout = onboardingProgressLayout;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params; any attaching
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.onboarding_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in this order, so when several views are missing, the exception names
    // the earliest one, challengeProgress before challengeProgressBG and onboardingProgressLayout.
    missingId: {
      id = R.id.challengeProgress;
      ConstraintLayout challengeProgress = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgress == null) {
        break missingId;
      }

      id = R.id.challengeProgressBG;
      ConstraintLayout challengeProgressBG = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressBG == null) {
        break missingId;
      }

      id = R.id.onboardingProgressLayout;
      ConstraintLayout onboardingProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProgressLayout == null) {
        break missingId;
      }

      // The root carries this id itself, so it is cast rather than searched for and never triggers
      // the missing-id path.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      return new OnboardingProgressBarBinding((ConstraintLayout) rootView, challengeProgress,
          challengeProgressBG, onboardingProgressLayout, parentLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
