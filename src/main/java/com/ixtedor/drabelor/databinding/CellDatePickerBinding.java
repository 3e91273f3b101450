/*
 * Binds the cell_date_picker layout, whose root is a LinearLayout holding two tab bars, a divider,
 * a segment container and a date text view. The inflate methods create that tree and pass its root
 * to bind, which finds each child by id and fails with a NullPointerException on the first one
 * missing. A returned binding therefore has all five child fields set.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.google.android.material.tabs.TabLayout;

public final class CellDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout datePickerHorizontal;

  @NonNull
  public final TabLayout datePickerSegmentControl;

  @NonNull
  public final View divider3;

  @NonNull
  public final ConstraintLayout segmentLayout;

  @NonNull
  public final TextView txtDateString;

  /**
   * Only bind calls this constructor. It takes the views already resolved there, in the same order
   * as the lookups.
   */
  private CellDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout datePickerHorizontal, @NonNull TabLayout datePickerSegmentControl,
      @NonNull View divider3, @NonNull ConstraintLayout segmentLayout,
      @NonNull TextView txtDateString) {
    this.rootView = rootView;
    this.datePickerHorizontal = datePickerHorizontal;
    this.datePickerSegmentControl = datePickerSegmentControl;
    this.divider3 = divider3;
    this.segmentLayout = segmentLayout;
    this.txtDateString = txtDateString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no container, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters only. Attaching is done by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDatePickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.datePickerHorizontal;
      // The found view is cast to TabLayout on assignment, so a view of another type under this id
      // throws ClassCastException rather than breaking out.
      TabLayout datePickerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (datePickerHorizontal == null) {
        break missingId;
      }

      id = R.id.datePickerSegmentControl;
      TabLayout datePickerSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (datePickerSegmentControl == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.segmentLayout;
      ConstraintLayout segmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentLayout == null) {
        break missingId;
      }

      id = R.id.txtDateString;
      TextView txtDateString = ViewBindings.findChildViewById(rootView, id);
      if (txtDateString == null) {
        break missingId;
      }

      return new CellDatePickerBinding((LinearLayout) rootView, datePickerHorizontal,
          datePickerSegmentControl, divider3, segmentLayout, txtDateString);
    }
    // If, say, divider3 is missing, id still holds R.id.divider3 and the thrown message ends with
    // ":id/divider3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
