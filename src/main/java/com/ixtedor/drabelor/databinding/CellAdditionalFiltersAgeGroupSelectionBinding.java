/*
 * Binds the cell_additional_filters_age_group_selection layout, holding its ConstraintLayout root
 * and fourteen child views as final fields. Those children are eight buttons named for age ranges,
 * btnAll and btnCustomRange, a separator view and three text views. inflate builds the layout and
 * hands the root to bind, which looks up every child by id in a fixed order. It creates the
 * binding only when all fourteen are present, and otherwise throws a NullPointerException that
 * names the first missing id. The fields are assigned once in the private constructor and never
 * reassigned, so the binding always refers to the views of the tree it was built from.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellAdditionalFiltersAgeGroupSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight range buttons are kept as separate fields; this binding puts them in no array or
   * group, so code that treats them alike must list each one.
   */
  @NonNull
  public final Button btn13to19;

  @NonNull
  public final Button btn20to29;

  @NonNull
  public final Button btn30to39;

  @NonNull
  public final Button btn40to49;

  @NonNull
  public final Button btn50to59;

  @NonNull
  public final Button btn60to69;

  @NonNull
  public final Button btn70to79;

  @NonNull
  public final Button btn80plus;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnCustomRange;

  /**
   * Typed as a plain View, so any kind of view with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtChange;

  @NonNull
  public final TextView txtCustomRangeTitle;

  @NonNull
  public final TextView txtFilterTitle;

  /**
   * Private, so bind is the only way to build a binding and every field is checked as non-null
   * before it runs.
   */
  private CellAdditionalFiltersAgeGroupSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btn13to19, @NonNull Button btn20to29, @NonNull Button btn30to39,
      @NonNull Button btn40to49, @NonNull Button btn50to59, @NonNull Button btn60to69,
      @NonNull Button btn70to79, @NonNull Button btn80plus, @NonNull Button btnAll,
      @NonNull Button btnCustomRange, @NonNull View separator, @NonNull TextView txtChange,
      @NonNull TextView txtCustomRangeTitle, @NonNull TextView txtFilterTitle) {
    this.rootView = rootView;
    this.btn13to19 = btn13to19;
    this.btn20to29 = btn20to29;
    this.btn30to39 = btn30to39;
    this.btn40to49 = btn40to49;
    this.btn50to59 = btn50to59;
    this.btn60to69 = btn60to69;
    this.btn70to79 = btn70to79;
    this.btn80plus = btn80plus;
    this.btnAll = btnAll;
    this.btnCustomRange = btnCustomRange;
    this.separator = separator;
    this.txtChange = txtChange;
    this.txtCustomRangeTitle = txtCustomRangeTitle;
    this.txtFilterTitle = txtFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which for the inflate paths is the freshly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static CellAdditionalFiltersAgeGroupSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAdditionalFiltersAgeGroupSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its parent's layout parameters without attaching
    // it, so inflate still returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.cell_additional_filters_age_group_selection, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAdditionalFiltersAgeGroupSelectionBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a break leaves id naming exactly the child that was
    // not found.
    int id;
    // Success returns from inside this labelled block; every break skips the constructor and
    // reaches the throw after it.
    missingId: {
      id = R.id.btn13to19;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      Button btn13to19 = ViewBindings.findChildViewById(rootView, id);
      if (btn13to19 == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if btn13to19 is found but btn20to29 is not, id is
      // R.id.btn20to29 and the twelve later ids are never checked.
      id = R.id.btn20to29;
      Button btn20to29 = ViewBindings.findChildViewById(rootView, id);
      if (btn20to29 == null) {
        break missingId;
      }

      id = R.id.btn30to39;
      Button btn30to39 = ViewBindings.findChildViewById(rootView, id);
      if (btn30to39 == null) {
        break missingId;
      }

      id = R.id.btn40to49;
      Button btn40to49 = ViewBindings.findChildViewById(rootView, id);
      if (btn40to49 == null) {
        break missingId;
      }

      id = R.id.btn50to59;
      Button btn50to59 = ViewBindings.findChildViewById(rootView, id);
      if (btn50to59 == null) {
        break missingId;
      }

      id = R.id.btn60to69;
      Button btn60to69 = ViewBindings.findChildViewById(rootView, id);
      if (btn60to69 == null) {
        break missingId;
      }

      id = R.id.btn70to79;
      Button btn70to79 = ViewBindings.findChildViewById(rootView, id);
      if (btn70to79 == null) {
        break missingId;
      }

      id = R.id.btn80plus;
      Button btn80plus = ViewBindings.findChildViewById(rootView, id);
      if (btn80plus == null) {
        break missingId;
      }

      id = R.id.btnAll;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnCustomRange;
      Button btnCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomRange == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtChange;
      TextView txtChange = ViewBindings.findChildViewById(rootView, id);
      if (txtChange == null) {
        break missingId;
      }

      id = R.id.txtCustomRangeTitle;
      TextView txtCustomRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomRangeTitle == null) {
        break missingId;
      }

      id = R.id.txtFilterTitle;
      TextView txtFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the given view is not a ConstraintLayout,
      // even when every child id was found.
      return new CellAdditionalFiltersAgeGroupSelectionBinding((ConstraintLayout) rootView,
          btn13to19, btn20to29, btn30to39, btn40to49, btn50to59, btn60to69, btn70to79, btn80plus,
          btnAll, btnCustomRange, separator, txtChange, txtCustomRangeTitle, txtFilterTitle);
    }
    // For example, a missing btnAll gives "Missing required view with ID:
    // com.ixtedor.drabelor:id/btnAll".
    String missingId = rootView.getResources().getResourceName(id);
    // The error names only one missing id, so a layout missing several views reports them one run
    // at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
