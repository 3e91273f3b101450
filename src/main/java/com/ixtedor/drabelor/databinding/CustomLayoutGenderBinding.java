/*
 * View binding for custom_layout_gender. Its ConstraintLayout root holds a RadioGroup rdoGroup,
 * three RadioButtons rdoFemale, rdoMale and rdoOther, and a TextView txtSelect. inflate creates
 * the layout, optionally attaches it and calls bind. bind resolves the five children one by one
 * and stops at the first one that is missing. The root is exposed both through getRoot and as
 * genderLayout.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CustomLayoutGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout genderLayout;

  @NonNull
  public final RadioButton rdoFemale;

  @NonNull
  public final RadioGroup rdoGroup;

  @NonNull
  public final RadioButton rdoMale;

  @NonNull
  public final RadioButton rdoOther;

  @NonNull
  public final TextView txtSelect;

  private CustomLayoutGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout genderLayout, @NonNull RadioButton rdoFemale,
      @NonNull RadioGroup rdoGroup, @NonNull RadioButton rdoMale, @NonNull RadioButton rdoOther,
      @NonNull TextView txtSelect) {
    this.rootView = rootView;
    this.genderLayout = genderLayout;
    this.rdoFemale = rdoFemale;
    this.rdoGroup = rdoGroup;
    this.rdoMale = rdoMale;
    this.rdoOther = rdoOther;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root, not the parent; the optional
    // add follows separately.
    View root = inflater.inflate(R.layout.custom_layout_gender, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutGenderBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Cast first; a root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout genderLayout = (ConstraintLayout) rootView;

      // Lookups run in alphabetical order of id name. Since findChildViewById searches below
      // rootView, the buttons are found whether or not they sit inside rdoGroup.
      id = R.id.rdoFemale;
      RadioButton rdoFemale = ViewBindings.findChildViewById(rootView, id);
      if (rdoFemale == null) {
        break missingId;
      }

      id = R.id.rdoGroup;
      RadioGroup rdoGroup = ViewBindings.findChildViewById(rootView, id);
      if (rdoGroup == null) {
        break missingId;
      }

      id = R.id.rdoMale;
      RadioButton rdoMale = ViewBindings.findChildViewById(rootView, id);
      if (rdoMale == null) {
        break missingId;
      }

      id = R.id.rdoOther;
      RadioButton rdoOther = ViewBindings.findChildViewById(rootView, id);
      if (rdoOther == null) {
        break missingId;
      }

      id = R.id.txtSelect;
      TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public genderLayout
      // field.
      return new CustomLayoutGenderBinding((ConstraintLayout) rootView, genderLayout, rdoFemale,
          rdoGroup, rdoMale, rdoOther, txtSelect);
    }
    // Names only the first missing view in lookup order. For example, if both rdoMale and rdoOther
    // are absent, the message names rdoMale because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
