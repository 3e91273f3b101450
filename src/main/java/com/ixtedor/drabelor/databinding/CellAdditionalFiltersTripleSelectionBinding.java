/*
 * Binds the cell_additional_filters_triple_selection layout, holding its ConstraintLayout root,
 * three buttons, a separator view and a title text view as final fields. inflate builds the layout
 * and passes its root to bind, which looks up the five children by id in order: btnAll,
 * btnOption1, btnOption2, separator, then txtFilterTitle. The binding is created only when all
 * five exist. Otherwise the first missing one is reported through a NullPointerException that
 * carries its resource name.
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

public final class CellAdditionalFiltersTripleSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnOption1;

  @NonNull
  public final Button btnOption2;

  /**
   * Held as a plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtFilterTitle;

  private CellAdditionalFiltersTripleSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAll, @NonNull Button btnOption1, @NonNull Button btnOption2,
      @NonNull View separator, @NonNull TextView txtFilterTitle) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnOption1 = btnOption1;
    this.btnOption2 = btnOption2;
    this.separator = separator;
    this.txtFilterTitle = txtFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static CellAdditionalFiltersTripleSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root has no layout parameters from a container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAdditionalFiltersTripleSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters while false keeps the view detached, so inflate
    // returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.cell_additional_filters_triple_selection, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAdditionalFiltersTripleSelectionBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the missing
    // child.
    int id;
    // Only the return inside this block succeeds; any break goes straight to the throw below.
    missingId: {
      id = R.id.btnAll;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      // If btnAll is present but btnOption1 is missing, the lookup stops here and the error names
      // btnOption1, leaving btnOption2, separator and txtFilterTitle unchecked.
      id = R.id.btnOption1;
      Button btnOption1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOption1 == null) {
        break missingId;
      }

      id = R.id.btnOption2;
      Button btnOption2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOption2 == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtFilterTitle;
      TextView txtFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // five children were found.
      return new CellAdditionalFiltersTripleSelectionBinding((ConstraintLayout) rootView, btnAll,
          btnOption1, btnOption2, separator, txtFilterTitle);
    }
    // getResourceName gives "package:type/entry", e.g. "com.ixtedor.drabelor:id/btnOption2".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a returned binding always has all five fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
