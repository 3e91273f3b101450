/*
 * Binds custom_layout_onboarding_details_expanded, whose ConstraintLayout root holds four included
 * sub-layouts: date of birth, gender, height and weight. bind finds each include's root by id and
 * passes it to that sub-binding's own bind, which resolves the include's children. A missing
 * include is reported here with its id. A missing view inside an include throws from the nested
 * bind instead. Callers reach the inner views through the nested binding fields, for example
 * dobLayout.txtDOB.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CustomLayoutOnboardingDetailsExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose root is the include found by R.id.dobLayout; its own dobLayout field is
   * that same view.
   */
  @NonNull
  public final CustomLayoutDobBinding dobLayout;

  @NonNull
  public final CustomLayoutGenderBinding genderLayout;

  @NonNull
  public final CustomLayoutHeightBinding heightLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CustomLayoutWeightBinding weightLayout;

  private CustomLayoutOnboardingDetailsExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLayoutDobBinding dobLayout, @NonNull CustomLayoutGenderBinding genderLayout,
      @NonNull CustomLayoutHeightBinding heightLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull CustomLayoutWeightBinding weightLayout) {
    this.rootView = rootView;
    this.dobLayout = dobLayout;
    this.genderLayout = genderLayout;
    this.heightLayout = heightLayout;
    this.parentLayout = parentLayout;
    this.weightLayout = weightLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutOnboardingDetailsExpandedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutOnboardingDetailsExpandedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is this layout's own root; it is added to parent separately
    // below.
    View root = inflater.inflate(R.layout.custom_layout_onboarding_details_expanded, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutOnboardingDetailsExpandedBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dobLayout;
      // Holds the include's root view, which the nested bind below receives in place of an
      // inflated layout.
      View dobLayout = ViewBindings.findChildViewById(rootView, id);
      if (dobLayout == null) {
        break missingId;
      }
      // Runs before the next include is looked up. For example, a dob include without txtDOB
      // throws from here naming txtDOB, and the gender include is never checked.
      CustomLayoutDobBinding binding_dobLayout = CustomLayoutDobBinding.bind(dobLayout);

      id = R.id.genderLayout;
      View genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }
      CustomLayoutGenderBinding binding_genderLayout = CustomLayoutGenderBinding.bind(genderLayout);

      id = R.id.heightLayout;
      View heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }
      CustomLayoutHeightBinding binding_heightLayout = CustomLayoutHeightBinding.bind(heightLayout);

      // parentLayout is the root itself; it needs no lookup, so it is cast between the height and
      // weight steps.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.weightLayout;
      View weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }
      // Its bind receives the weight include's root and resolves that include's children in the
      // same way.
      CustomLayoutWeightBinding binding_weightLayout = CustomLayoutWeightBinding.bind(weightLayout);

      // The root appears twice, as the private root and as the public parentLayout field.
      return new CustomLayoutOnboardingDetailsExpandedBinding((ConstraintLayout) rootView,
          binding_dobLayout, binding_genderLayout, binding_heightLayout, parentLayout,
          binding_weightLayout);
    }
    // Reached only through a break, so id holds the include id that was not found, such as
    // R.id.weightLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
