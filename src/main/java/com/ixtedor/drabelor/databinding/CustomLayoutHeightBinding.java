/*
 * View binding for custom_layout_height. Its ConstraintLayout root holds a RadioGroup
 * rdoGroupHeight with RadioButtons rdoCM and rdoFT, and an EditText txtHeight. inflate creates the
 * layout, optionally attaches it and passes it to bind. bind resolves the four children in a fixed
 * order and throws on the first one that is missing. Unlike the date-of-birth and gender bindings,
 * the root has no public field and is reachable only through getRoot.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CustomLayoutHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rdoCM;

  @NonNull
  public final RadioButton rdoFT;

  @NonNull
  public final RadioGroup rdoGroupHeight;

  @NonNull
  public final EditText txtHeight;

  private CustomLayoutHeightBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rdoCM,
      @NonNull RadioButton rdoFT, @NonNull RadioGroup rdoGroupHeight,
      @NonNull EditText txtHeight) {
    this.rootView = rootView;
    this.rdoCM = rdoCM;
    this.rdoFT = rdoFT;
    this.rdoGroupHeight = rdoGroupHeight;
    this.txtHeight = txtHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own root view, so bind receives the right
    // view even when a parent is given.
    View root = inflater.inflate(R.layout.custom_layout_height, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutHeightBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so the error path below can report the one that
      // failed.
      id = R.id.rdoCM;
      RadioButton rdoCM = ViewBindings.findChildViewById(rootView, id);
      if (rdoCM == null) {
        break missingId;
      }

      id = R.id.rdoFT;
      RadioButton rdoFT = ViewBindings.findChildViewById(rootView, id);
      if (rdoFT == null) {
        break missingId;
      }

      id = R.id.rdoGroupHeight;
      RadioGroup rdoGroupHeight = ViewBindings.findChildViewById(rootView, id);
      if (rdoGroupHeight == null) {
        break missingId;
      }

      id = R.id.txtHeight;
      EditText txtHeight = ViewBindings.findChildViewById(rootView, id);
      if (txtHeight == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed; a non-ConstraintLayout root
      // throws ClassCastException here instead of the missing-view error.
      return new CustomLayoutHeightBinding((ConstraintLayout) rootView, rdoCM, rdoFT, rdoGroupHeight,
          txtHeight);
    }
    // For example, a layout without txtHeight leaves id at R.id.txtHeight, and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
