/*
 * Binds the cell_edittext layout: a LinearLayout root with a header container, an editable text
 * field and a label. The inflate methods create the tree and pass its root to bind. bind resolves
 * the three children by id in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final EditText txtEditText;

  @NonNull
  public final AppCompatTextView txtLeft;

  /**
   * The constructor is private, so instances come only from bind, with every view already checked
   * for null.
   */
  private CellEdittextBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout headerLayout,
      @NonNull EditText txtEditText, @NonNull AppCompatTextView txtLeft) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtEditText = txtEditText;
    this.txtLeft = txtLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets parent supply layout parameters. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cell_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEdittextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtEditText;
      // The result is cast to EditText on assignment, so a view of a different type with this id
      // throws ClassCastException instead of being reported missing.
      EditText txtEditText = ViewBindings.findChildViewById(rootView, id);
      if (txtEditText == null) {
        break missingId;
      }

      id = R.id.txtLeft;
      AppCompatTextView txtLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtLeft == null) {
        break missingId;
      }

      return new CellEdittextBinding((LinearLayout) rootView, headerLayout, txtEditText, txtLeft);
    }
    // If txtEditText is absent, for example, id holds R.id.txtEditText, the message ends in
    // ":id/txtEditText", and txtLeft is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
