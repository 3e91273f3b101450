/*
 * View binding for custom_layout_dob, whose ConstraintLayout root holds one EditText, txtDOB.
 * inflate creates the layout, attaches it to the parent when asked and hands it to bind. bind
 * finds the child by id and returns the holder, or throws a NullPointerException naming the
 * missing id. The root is exposed both through getRoot and as dobLayout.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CustomLayoutDobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind casts rootView for both.
   */
  @NonNull
  public final ConstraintLayout dobLayout;

  @NonNull
  public final EditText txtDOB;

  private CustomLayoutDobBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dobLayout, @NonNull EditText txtDOB) {
    this.rootView = rootView;
    this.dobLayout = dobLayout;
    this.txtDOB = txtDOB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutDobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.custom_layout_dob, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutDobBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      ConstraintLayout dobLayout = (ConstraintLayout) rootView;

      id = R.id.txtDOB;
      EditText txtDOB = ViewBindings.findChildViewById(rootView, id);
      if (txtDOB == null) {
        break missingId;
      }

      return new CustomLayoutDobBinding((ConstraintLayout) rootView, dobLayout, txtDOB);
    }
    // Reached only through the break, with id holding the lookup that failed, here R.id.txtDOB;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
