/*
 * Binds the cell_thirdparty_title layout, whose root ConstraintLayout is reused as the header and
 * holds one title text view. The inflate overloads create the root and call bind, which throws a
 * NullPointerException naming txtTitle if that view is not under the root.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellThirdpartyTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView txtTitle;

  private CellThirdpartyTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellThirdpartyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added to parent only if attachToParent is true; parent
   * must be non-null in that case.
   */
  @NonNull
  public static CellThirdpartyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_thirdparty_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellThirdpartyTitleBinding bind(@NonNull View rootView) {
    // The header is the root view itself, so no lookup can fail for it; a root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout headerLayout = (ConstraintLayout) rootView;

    AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
    if (txtTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CellThirdpartyTitleBinding((ConstraintLayout) rootView, headerLayout, txtTitle);
  }
}
