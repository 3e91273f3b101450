/*
 * Looks up the RecyclerView, ConstraintLayout and ProgressBar of the activity_onboarding_auth
 * layout and holds them together with the root ConstraintLayout. bind does the lookup and throws a
 * NullPointerException naming the first id it cannot find. The inflate overloads inflate the
 * layout and hand the result to bind.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class ActivityOnboardingAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView authRecycler;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar sensorProgressCircle;

  private ActivityOnboardingAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView authRecycler, @NonNull ConstraintLayout progressBackground,
      @NonNull ProgressBar sensorProgressCircle) {
    this.rootView = rootView;
    this.authRecycler = authRecycler;
    this.progressBackground = progressBackground;
    this.sensorProgressCircle = sensorProgressCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onboarding_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingAuthBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. For example, if progressBackground is absent, the message names that id's resource
    // name.
    missingId: {
      id = R.id.authRecycler;
      RecyclerView authRecycler = ViewBindings.findChildViewById(rootView, id);
      if (authRecycler == null) {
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

      // The cast requires the passed root view to be a ConstraintLayout.
      return new ActivityOnboardingAuthBinding((ConstraintLayout) rootView, authRecycler,
          progressBackground, sensorProgressCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
