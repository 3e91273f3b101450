/*
 * Binds cell_social_leaderboard_filters, whose LinearLayout root holds nine required views: a
 * background text view, header and filter ConstraintLayouts, a day filter LinearLayout, two images
 * and three text views named for 7, 30 and 365 days. Callers either inflate a new view tree or
 * pass an existing one to bind, and both routes end in the same ordered id lookups. Every field is
 * final, so the references the binding holds stay fixed for its lifetime.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellSocialLeaderboardFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView background;

  @NonNull
  public final LinearLayout dayFilterLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final ImageView imgFilterValue;

  @NonNull
  public final ConstraintLayout leaderboardFilterLayout;

  @NonNull
  public final TextView txt30D;

  @NonNull
  public final TextView txt365D;

  @NonNull
  public final TextView txt7D;

  /**
   * Takes views that bind has already found; because it is private, no caller can build a binding
   * with missing views.
   */
  private CellSocialLeaderboardFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView background, @NonNull LinearLayout dayFilterLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgDownArrow,
      @NonNull ImageView imgFilterValue, @NonNull ConstraintLayout leaderboardFilterLayout,
      @NonNull TextView txt30D, @NonNull TextView txt365D, @NonNull TextView txt7D) {
    this.rootView = rootView;
    this.background = background;
    this.dayFilterLayout = dayFilterLayout;
    this.headerLayout = headerLayout;
    this.imgDownArrow = imgDownArrow;
    this.imgFilterValue = imgFilterValue;
    this.leaderboardFilterLayout = leaderboardFilterLayout;
    this.txt30D = txt30D;
    this.txt365D = txt365D;
    this.txt7D = txt7D;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialLeaderboardFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialLeaderboardFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. When attachToParent is true the view is
    // added on the next line, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_social_leaderboard_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialLeaderboardFiltersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.background;
      // Each lookup searches the descendants of rootView, not rootView itself. The nine checks run
      // top to bottom, so with imgDownArrow and txt7D both absent the message names imgDownArrow.
      TextView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dayFilterLayout;
      LinearLayout dayFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayFilterLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgDownArrow;
      ImageView imgDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDownArrow == null) {
        break missingId;
      }

      id = R.id.imgFilterValue;
      ImageView imgFilterValue = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterValue == null) {
        break missingId;
      }

      id = R.id.leaderboardFilterLayout;
      ConstraintLayout leaderboardFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFilterLayout == null) {
        break missingId;
      }

      // The three day views are fetched in the order 30, 365, 7, and that order decides which id
      // is reported when several are missing.
      id = R.id.txt30D;
      TextView txt30D = ViewBindings.findChildViewById(rootView, id);
      if (txt30D == null) {
        break missingId;
      }

      id = R.id.txt365D;
      TextView txt365D = ViewBindings.findChildViewById(rootView, id);
      if (txt365D == null) {
        break missingId;
      }

      id = R.id.txt7D;
      TextView txt7D = ViewBindings.findChildViewById(rootView, id);
      if (txt7D == null) {
        break missingId;
      }

      return new CellSocialLeaderboardFiltersBinding((LinearLayout) rootView, background,
          dayFilterLayout, headerLayout, imgDownArrow, imgFilterValue, leaderboardFilterLayout,
          txt30D, txt365D, txt7D);
    }
    // Control reaches this line only through a break, so id still holds the id that failed;
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
