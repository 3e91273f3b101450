/*
 * Binds cell_social_leaderboard_view_standings, a LinearLayout root with a button and a header
 * ConstraintLayout. inflate builds the view tree and delegates to bind, which looks up both
 * children by id, button first. The binding is returned only when both exist; a missing view ends
 * in an exception that carries its resource name.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellSocialLeaderboardViewStandingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewStandings;

  @NonNull
  public final ConstraintLayout headerLayout;

  private CellSocialLeaderboardViewStandingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnViewStandings, @NonNull ConstraintLayout headerLayout) {
    this.rootView = rootView;
    this.btnViewStandings = btnViewStandings;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialLeaderboardViewStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialLeaderboardViewStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater derives layout params without attaching. The addView
    // below does the attaching and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.cell_social_leaderboard_view_standings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialLeaderboardViewStandingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnViewStandings;
      // This is checked before headerLayout, so if both are absent the message names
      // btnViewStandings.
      Button btnViewStandings = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStandings == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout root is not a LinearLayout.
      return new CellSocialLeaderboardViewStandingsBinding((LinearLayout) rootView, btnViewStandings,
          headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
