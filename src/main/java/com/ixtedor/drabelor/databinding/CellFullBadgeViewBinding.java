/*
 * Holds typed references to the views of cell_full_badge_view: two layouts, title and subtitle
 * labels, and a nested binding for the view with id badgeView. inflate creates the layout and
 * calls bind. bind finds the children by id, wraps badgeView with CellBadgeViewBinding.bind, and
 * passes everything to the private constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellFullBadgeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout badgeLayout;

  /**
   * A binding rather than a View: it wraps the view found under R.id.badgeView, so callers reach
   * that view's parts through this object.
   */
  @NonNull
  public final CellBadgeViewBinding badgeView;

  @NonNull
  public final ConstraintLayout innerLayoutBadge;

  @NonNull
  public final TextView lblSubtitle;

  @NonNull
  public final TextView lblTitle;

  private CellFullBadgeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout badgeLayout, @NonNull CellBadgeViewBinding badgeView,
      @NonNull ConstraintLayout innerLayoutBadge, @NonNull TextView lblSubtitle,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.badgeView = badgeView;
    this.innerLayoutBadge = innerLayoutBadge;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFullBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFullBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the cell root is returned. The parent, if any, only supplies layout
    // params until the optional addView below.
    View root = inflater.inflate(R.layout.cell_full_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFullBadgeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.badgeLayout;
      ConstraintLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.badgeView;
      // Fetched as a plain View because it is only handed to CellBadgeViewBinding.bind, never used
      // directly.
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }
      // This runs before the lookups for innerLayoutBadge and the labels, so an exception from the
      // nested bind surfaces before those ids are checked.
      CellBadgeViewBinding binding_badgeView = CellBadgeViewBinding.bind(badgeView);

      id = R.id.innerLayoutBadge;
      ConstraintLayout innerLayoutBadge = ViewBindings.findChildViewById(rootView, id);
      if (innerLayoutBadge == null) {
        break missingId;
      }

      id = R.id.lblSubtitle;
      TextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new CellFullBadgeViewBinding((ConstraintLayout) rootView, badgeLayout,
          binding_badgeView, innerLayoutBadge, lblSubtitle, lblTitle);
    }
    // Reached only through a break. id then holds the first id whose lookup returned null, and
    // getResourceName turns it into its name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
