/*
 * Gives typed access to the create-group button, search button and header layout of the
 * cell_social_search_create layout, whose root must be a LinearLayout. inflate produces the view
 * and passes it to bind, and bind resolves all three children before it constructs the holder,
 * throwing on the first one it cannot find.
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

public final class CellSocialSearchCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ConstraintLayout headerLayout;

  private CellSocialSearchCreateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateGroup, @NonNull Button btnSearch,
      @NonNull ConstraintLayout headerLayout) {
    this.rootView = rootView;
    this.btnCreateGroup = btnCreateGroup;
    this.btnSearch = btnSearch;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialSearchCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialSearchCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; with attachToRoot false the call returns the new
    // root for bind. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cell_social_search_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialSearchCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, and id keeps that view's id for the error path below the
    // block.
    missingId: {
      id = R.id.btnCreateGroup;
      Button btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a LinearLayout.
      return new CellSocialSearchCreateBinding((LinearLayout) rootView, btnCreateGroup, btnSearch,
          headerLayout);
    }
    // Converts the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
