/*
 * Binds the header and title text of the cell_social_dashboard_title layout to typed fields. Both
 * inflate methods end in bind, which checks the header and then the title by ID. It throws, naming
 * the first one missing, and builds the binding only if both are found.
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

/**
 * A view binding for the cell_social_dashboard_title layout file.
 *
 * @see com.ixtedor.drabelor.databinding
 */
public final class CellSocialDashboardTitleBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * Constraint layout for header view.
   */
  public final ConstraintLayout headerLayout;

  /**
   * Text view for the title.
   */
  public final TextView txtTitle;

  /**
   * Only bind calls this, after both lookups succeeded, so neither field is null.
   */
  private CellSocialDashboardTitleBinding(LinearLayout rootView, ConstraintLayout headerLayout,
      TextView txtTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtTitle = txtTitle;
  }

  /**
   * The root is the LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params.
   */
  @NonNull
  public static CellSocialDashboardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialDashboardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the new root is returned; attaching happens by hand below.
    View root = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false);
    // parent must be non-null if attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialDashboardTitleBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's ID so a break reports the view that was not found.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CellSocialDashboardTitleBinding((LinearLayout) rootView, headerLayout, txtTitle);
    }
    // Reached only when a lookup failed; the resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
