/*
 * Holds direct references to the views of a weight entry layout: a text field and a radio group
 * with two radio buttons, all under a ConstraintLayout root. Inflation goes through
 * R.layout.custom_layout_weight and always ends in bind. bind finds each view by id in a fixed
 * order and either returns a complete binding or throws.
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

public final class CustomLayoutWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup rdoGroupWeight;

  @NonNull
  public final RadioButton rdoKGS;

  @NonNull
  public final RadioButton rdoLBS;

  @NonNull
  public final EditText txtWeight;

  /**
   * Reachable only through bind, so each field is set once from a view that was found.
   */
  private CustomLayoutWeightBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup rdoGroupWeight, @NonNull RadioButton rdoKGS, @NonNull RadioButton rdoLBS, @NonNull EditText txtWeight) {
    this.rootView = rootView;
    this.rdoGroupWeight = rdoGroupWeight;
    this.rdoKGS = rdoKGS;
    this.rdoLBS = rdoLBS;
    this.txtWeight = txtWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent; the root is then added by hand.
    View root = inflater.inflate(R.layout.custom_layout_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutWeightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rdoGroupWeight, rdoKGS, rdoLBS, then txtWeight, and the first null breaks out
    // with id set to that view. If both buttons are missing, only rdoKGS is named in the
    // exception.
    missingId: {
      id = R.id.rdoGroupWeight;
      RadioGroup rdoGroupWeight = ViewBindings.findChildViewById(rootView, id);
      if (rdoGroupWeight == null) {
        break missingId;
      }

      id = R.id.rdoKGS;
      RadioButton rdoKGS = ViewBindings.findChildViewById(rootView, id);
      if (rdoKGS == null) {
        break missingId;
      }

      id = R.id.rdoLBS;
      RadioButton rdoLBS = ViewBindings.findChildViewById(rootView, id);
      if (rdoLBS == null) {
        break missingId;
      }

      id = R.id.txtWeight;
      EditText txtWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtWeight == null) {
        break missingId;
      }

      return new CustomLayoutWeightBinding((ConstraintLayout) rootView, rdoGroupWeight, rdoKGS, rdoLBS, txtWeight);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
