/*
 * Wraps the cell_social_leaderboard_loading layout, whose ConstraintLayout root has no child views
 * held by the binding, so bind only checks and casts the root.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixtedor.drabelor.R;

public final class CellSocialLeaderboardLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellSocialLeaderboardLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialLeaderboardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialLeaderboardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.cell_social_leaderboard_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialLeaderboardLoadingBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected explicitly
    // with an exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout raises ClassCastException.
    return new CellSocialLeaderboardLoadingBinding((ConstraintLayout) rootView);
  }
}
