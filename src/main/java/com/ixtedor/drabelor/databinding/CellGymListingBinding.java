/*
 * Holds the views of the cell_gym_listing layout: a LinearLayout root and four descendants found
 * by id. inflate creates the tree and delegates to bind. bind looks up divider4, gymSelectionCard,
 * headerLayout and txtGymSelectionDialog in that order, then either returns a fully populated
 * holder or throws, naming the first id it could not find.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellGymListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view type under this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final CardView gymSelectionCard;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtGymSelectionDialog;

  private CellGymListingBinding(@NonNull LinearLayout rootView, @NonNull View divider4,
      @NonNull CardView gymSelectionCard, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView txtGymSelectionDialog) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.gymSelectionCard = gymSelectionCard;
    this.headerLayout = headerLayout;
    this.txtGymSelectionDialog = txtGymSelectionDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGymListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGymListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and attached separately, so the returned root is this
    // layout's own LinearLayout and not the parent container.
    View root = inflater.inflate(R.layout.cell_gym_listing, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all four lookups succeed, so a wrong root type
   * with every id present shows up as ClassCastException, not as a missing-view error.
   */
  @NonNull
  public static CellGymListingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.gymSelectionCard;
      CardView gymSelectionCard = ViewBindings.findChildViewById(rootView, id);
      if (gymSelectionCard == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtGymSelectionDialog;
      TextView txtGymSelectionDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtGymSelectionDialog == null) {
        break missingId;
      }

      return new CellGymListingBinding((LinearLayout) rootView, divider4, gymSelectionCard,
          headerLayout, txtGymSelectionDialog);
    }
    // Example: if headerLayout is absent, divider4 and gymSelectionCard are found, id still holds
    // R.id.headerLayout, and that resource's name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
