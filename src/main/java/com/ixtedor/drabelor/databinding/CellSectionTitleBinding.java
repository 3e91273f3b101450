/*
 * Wraps one inflated cell_section_title layout, holding its LinearLayout root, a ConstraintLayout
 * and a TextView. Both inflate overloads finish in bind, which must find both children before the
 * private constructor runs; otherwise it throws a NullPointerException naming the missing id.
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

public final class CellSectionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtSettingSectionTitle;

  private CellSectionTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView txtSettingSectionTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtSettingSectionTitle = txtSettingSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters; the caller places getRoot in a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root while attaching stays
    // with addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSectionTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtSettingSectionTitle;
      TextView txtSettingSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingSectionTitle == null) {
        break missingId;
      }

      return new CellSectionTitleBinding((LinearLayout) rootView, headerLayout,
          txtSettingSectionTitle);
    }
    // Holds the first failed id: if headerLayout is found and txtSettingSectionTitle is not, the
    // message names txtSettingSectionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
