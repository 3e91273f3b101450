/*
 * Binds the cell_thirdparty_description layout, where the root ConstraintLayout doubles as the
 * header and a single description text view is looked up beneath it. The inflate overloads create
 * the root and call bind, which throws a NullPointerException naming txtDescription if that view
 * is absent.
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

public final class CellThirdpartyDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView txtDescription;

  private CellThirdpartyDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView txtDescription) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellThirdpartyDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens through addView only when attachToParent is true, so parent must then be
   * non-null.
   */
  @NonNull
  public static CellThirdpartyDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_thirdparty_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellThirdpartyDescriptionBinding bind(@NonNull View rootView) {
    // headerLayout is the root itself rather than a child, so the headerLayout field and getRoot()
    // return the same object.
    ConstraintLayout headerLayout = (ConstraintLayout) rootView;

    // With just one required child, the ID is passed directly, and the error path repeats it
    // instead of tracking it in a variable.
    AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, R.id.txtDescription);
    if (txtDescription == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtDescription);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CellThirdpartyDescriptionBinding((ConstraintLayout) rootView, headerLayout,
        txtDescription);
  }
}
