/*
 * Binds the simple text cell, whose root is a LinearLayout rather than the ConstraintLayout used
 * by the share template cells. inflate builds the view tree and passes it to bind. bind finds
 * divider8, headerLayout and txtCellText in that order and returns a holder with final references
 * to them. If any of them is missing, bind throws a NullPointerException naming the first missing
 * id; a root that is not a LinearLayout fails at the cast.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellSimpleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider8 is typed as a plain View, so a view of any class with that id is accepted.
   */
  @NonNull
  public final View divider8;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The view found under this id must be an AppCompatTextView or a subclass, or the implicit cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtCellText;

  private CellSimpleTextBinding(@NonNull LinearLayout rootView, @NonNull View divider8,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView txtCellText) {
    this.rootView = rootView;
    this.divider8 = divider8;
    this.headerLayout = headerLayout;
    this.txtCellText = txtCellText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSimpleTextBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // headerLayout is a ConstraintLayout found below the root. It is a separate view from the
      // LinearLayout that getRoot returns.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtCellText;
      AppCompatTextView txtCellText = ViewBindings.findChildViewById(rootView, id);
      if (txtCellText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type. Any other root type
      // throws here, after all three lookups have succeeded.
      return new CellSimpleTextBinding((LinearLayout) rootView, divider8, headerLayout,
          txtCellText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
