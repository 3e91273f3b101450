/*
 * Wraps one inflated cell_basecamp_leaderboard_filters layout, keeping its root, four child views
 * and a nested TabCloseableFilterBinding for the view with id closeableFilter. bind looks the
 * children up in order and hands the closeableFilter view to TabCloseableFilterBinding.bind. It
 * uses the root itself as parentLayout and throws naming the first absent id. Only views are
 * located here; callers fill the title and icon.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellBasecampLeaderboardFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding rather than the found view; the raw closeableFilter view is not
   * stored in any field of this class.
   */
  @NonNull
  public final TabCloseableFilterBinding closeableFilter;

  /**
   * Held as a plain View, so a view of any class under this id passes the lookup.
   */
  @NonNull
  public final View filterDivider;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ConstraintLayout filterIconLayout;

  /**
   * Same object as rootView, taken from the root in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtFilterTitle;

  private CellBasecampLeaderboardFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabCloseableFilterBinding closeableFilter, @NonNull View filterDivider,
      @NonNull ImageView filterIcon, @NonNull ConstraintLayout filterIconLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView txtFilterTitle) {
    this.rootView = rootView;
    this.closeableFilter = closeableFilter;
    this.filterDivider = filterDivider;
    this.filterIcon = filterIcon;
    this.filterIconLayout = filterIconLayout;
    this.parentLayout = parentLayout;
    this.txtFilterTitle = txtFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBasecampLeaderboardFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBasecampLeaderboardFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_basecamp_leaderboard_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBasecampLeaderboardFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeableFilter;
      // Found as a plain View, then passed to TabCloseableFilterBinding.bind; anything that call
      // throws propagates out of this method before the divider and later lookups run.
      View closeableFilter = ViewBindings.findChildViewById(rootView, id);
      if (closeableFilter == null) {
        break missingId;
      }
      TabCloseableFilterBinding binding_closeableFilter = TabCloseableFilterBinding.bind(closeableFilter);

      id = R.id.filterDivider;
      View filterDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterIconLayout;
      ConstraintLayout filterIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterIconLayout == null) {
        break missingId;
      }

      // No id is recorded because the root cannot be missing, but a root that is not a
      // ConstraintLayout throws ClassCastException here, before txtFilterTitle is looked up.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.txtFilterTitle;
      TextView txtFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterTitle == null) {
        break missingId;
      }

      return new CellBasecampLeaderboardFiltersBinding((ConstraintLayout) rootView,
          binding_closeableFilter, filterDivider, filterIcon, filterIconLayout, parentLayout,
          txtFilterTitle);
    }
    // id is the last one tried, which is the missing one; failures inside the nested bind never
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
