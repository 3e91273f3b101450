/*
 * Binds a cell of three badge includes below a ConstraintLayout root, each wrapped in a
 * CellFullBadgeViewBinding. inflate inflates the layout and delegates to bind. bind finds each
 * include by id, binds it at once and then builds a holder of final fields. Lookups and
 * constructor parameters follow the order One, Three, Two rather than the numeric order, and the
 * failure message names the first missing include in that order.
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

public final class CellSocialBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is a nested binding rather than a View, so callers reach a badge's inner views
   * through the nested binding.
   */
  @NonNull
  public final CellFullBadgeViewBinding badgeLayoutOne;

  @NonNull
  public final CellFullBadgeViewBinding badgeLayoutThree;

  @NonNull
  public final CellFullBadgeViewBinding badgeLayoutTwo;

  /**
   * Parameters run One, Three, Two and all share a type, so the call in bind must list them in
   * that order. Otherwise badges two and three would swap without any compile error.
   */
  private CellSocialBadgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CellFullBadgeViewBinding badgeLayoutOne,
      @NonNull CellFullBadgeViewBinding badgeLayoutThree,
      @NonNull CellFullBadgeViewBinding badgeLayoutTwo) {
    this.rootView = rootView;
    this.badgeLayoutOne = badgeLayoutOne;
    this.badgeLayoutThree = badgeLayoutThree;
    this.badgeLayoutTwo = badgeLayoutTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only added to parent afterwards when attachToParent is
    // true; parent must then be non-null.
    View root = inflater.inflate(R.layout.cell_social_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialBadgesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.badgeLayoutOne;
      View badgeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayoutOne == null) {
        break missingId;
      }
      CellFullBadgeViewBinding binding_badgeLayoutOne = CellFullBadgeViewBinding.bind(badgeLayoutOne);

      // Three is searched before Two, so if both are missing the message names badgeLayoutThree.
      id = R.id.badgeLayoutThree;
      View badgeLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayoutThree == null) {
        break missingId;
      }
      // Each nested bind happens right after its own lookup. By the time badgeLayoutTwo is
      // checked, the first two badges are already bound; a later failure leaves those bindings
      // unreferenced, and no holder is returned.
      CellFullBadgeViewBinding binding_badgeLayoutThree = CellFullBadgeViewBinding.bind(badgeLayoutThree);

      id = R.id.badgeLayoutTwo;
      View badgeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayoutTwo == null) {
        break missingId;
      }
      CellFullBadgeViewBinding binding_badgeLayoutTwo = CellFullBadgeViewBinding.bind(badgeLayoutTwo);

      return new CellSocialBadgesBinding((ConstraintLayout) rootView, binding_badgeLayoutOne,
          binding_badgeLayoutThree, binding_badgeLayoutTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the missing include, such as the badgeLayoutTwo
    // entry when only that include is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
