/*
 * Wraps the onboarding details layout and exposes its RecyclerView plus a nested binding for an
 * included progress bar. bind finds the recycler, finds the included view's root by ID and binds
 * it with OnboardingProgressBarBinding.bind, so the nested object gives access to that part's own
 * views. A missing ID ends the lookups, and the thrown message names it.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class ActivityOnboardingDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailsRecycler;

  /**
   * A nested binding rather than a View: its own fields reach the children of the included
   * progress bar layout.
   */
  @NonNull
  public final OnboardingProgressBarBinding progressBar;

  private ActivityOnboardingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailsRecycler, @NonNull OnboardingProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.detailsRecycler = detailsRecycler;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so the returned root is
    // the layout's own view.
    View root = inflater.inflate(R.layout.activity_onboarding_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailsRecycler;
      RecyclerView detailsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecycler == null) {
        break missingId;
      }

      // Looked up as a plain View under the ID progress_bar, because only the nested binding needs
      // its concrete children.
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs only after the view was found, so bind never receives null from this method.
      OnboardingProgressBarBinding binding_progressBar = OnboardingProgressBarBinding.bind(progressBar);

      return new ActivityOnboardingDetailsBinding((ConstraintLayout) rootView, detailsRecycler,
          binding_progressBar);
    }
    // id still holds the ID that failed, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
