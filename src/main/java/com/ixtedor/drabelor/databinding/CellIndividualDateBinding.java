/*
 * Binds the cell_individual_date layout, exposing a LinearLayout root, a CardView crdDate and two
 * TextViews, dayOfMonth and dayOfWeek. Inflation goes through inflate, which hands the tree to
 * bind, and bind searches beneath the root for crdDate, dayOfMonth and dayOfWeek in that order.
 * The holder is created only when all three are found; the first absent one ends binding with a
 * NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellIndividualDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView crdDate;

  @NonNull
  public final TextView dayOfMonth;

  @NonNull
  public final TextView dayOfWeek;

  /**
   * Fields are assigned once here and never reassigned, so each holder stays tied to the tree bind
   * received.
   */
  private CellIndividualDateBinding(@NonNull LinearLayout rootView, @NonNull CardView crdDate,
      @NonNull TextView dayOfMonth, @NonNull TextView dayOfWeek) {
    this.rootView = rootView;
    this.crdDate = crdDate;
    this.dayOfMonth = dayOfMonth;
    this.dayOfWeek = dayOfWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is returned unattached and without
   * LayoutParams from a container.
   */
  @NonNull
  public static CellIndividualDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellIndividualDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns this layout's root; a null parent combined with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cell_individual_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellIndividualDateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.crdDate;
      CardView crdDate = ViewBindings.findChildViewById(rootView, id);
      if (crdDate == null) {
        break missingId;
      }

      id = R.id.dayOfMonth;
      TextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth == null) {
        break missingId;
      }

      id = R.id.dayOfWeek;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      // All three lookups have succeeded, so the LinearLayout cast is the last point where bind
      // can still fail.
      return new CellIndividualDateBinding((LinearLayout) rootView, crdDate, dayOfMonth, dayOfWeek);
    }
    // Example: if dayOfMonth is missing, crdDate is found, the break leaves id at R.id.dayOfMonth,
    // and dayOfWeek is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
