/*
 * Binds cell_social_leaderboard_title into fixed references: the LinearLayout root, a header
 * ConstraintLayout and a title text view. It has the same fields as the message cell but is tied
 * to its own layout resource. Inflation and binding follow one path, so a view obtained either way
 * passes the same two lookups before any field is exposed.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellSocialLeaderboardTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtLeaderboardTitle;

  private CellSocialLeaderboardTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView txtLeaderboardTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtLeaderboardTitle = txtLeaderboardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialLeaderboardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come from the layout alone, and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialLeaderboardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_social_leaderboard_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialLeaderboardTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtLeaderboardTitle;
      // headerLayout is checked first, so a layout lacking both ids reports headerLayout, while
      // one lacking only the title reports txtLeaderboardTitle.
      TextView txtLeaderboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaderboardTitle == null) {
        break missingId;
      }

      return new CellSocialLeaderboardTitleBinding((LinearLayout) rootView, headerLayout,
          txtLeaderboardTitle);
    }
    // When control arrives here, id holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
