/*
 * Binds a cell that holds two badge views, each an included layout wrapped in its own
 * CellFullBadgeViewBinding. bind finds each include by id below the ConstraintLayout root and
 * binds it at once with CellFullBadgeViewBinding.bind. Callers then reach each badge through
 * badgeLayoutOne and badgeLayoutTwo. An absent include makes bind throw a NullPointerException
 * naming its id, and an exception from the nested bind propagates unchanged.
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

public final class CellSocialBadgeDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding object rather than the include's View; the View is not stored
   * separately in this class.
   */
  @NonNull
  public final CellFullBadgeViewBinding badgeLayoutOne;

  @NonNull
  public final CellFullBadgeViewBinding badgeLayoutTwo;

  private CellSocialBadgeDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CellFullBadgeViewBinding badgeLayoutOne,
      @NonNull CellFullBadgeViewBinding badgeLayoutTwo) {
    this.rootView = rootView;
    this.badgeLayoutOne = badgeLayoutOne;
    this.badgeLayoutTwo = badgeLayoutTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialBadgeDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialBadgeDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_social_badge_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialBadgeDoubleBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.badgeLayoutOne;
      // The include is looked up as a plain View because its type is whatever root the included
      // layout has. The nested bind then works on that View.
      View badgeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayoutOne == null) {
        break missingId;
      }
      // This nested bind runs before badgeLayoutTwo is searched, so a failure inside the first
      // badge surfaces before a missing second badge would.
      CellFullBadgeViewBinding binding_badgeLayoutOne = CellFullBadgeViewBinding.bind(badgeLayoutOne);

      id = R.id.badgeLayoutTwo;
      View badgeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayoutTwo == null) {
        break missingId;
      }
      CellFullBadgeViewBinding binding_badgeLayoutTwo = CellFullBadgeViewBinding.bind(badgeLayoutTwo);

      return new CellSocialBadgeDoubleBinding((ConstraintLayout) rootView, binding_badgeLayoutOne,
          binding_badgeLayoutTwo);
    }
    // Only a missing include id reaches this line. An exception thrown inside
    // CellFullBadgeViewBinding.bind leaves the method directly, without this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
