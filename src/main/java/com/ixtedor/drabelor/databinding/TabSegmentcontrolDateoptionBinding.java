/*
 * Binds a segmented-control date option whose root is a LinearLayout, holding its text, a divider
 * and two constraint layouts. Both inflate overloads funnel into bind, which looks up the four
 * children by id in a fixed order and builds the instance only when every one is present,
 * otherwise throwing with the name of the first id not found.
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

public final class TabSegmentcontrolDateoptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateOptionText;

  /**
   * Typed as plain View, so the divider lookup succeeds whatever widget class the layout uses for
   * it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout selectionLayout;

  private TabSegmentcontrolDateoptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateOptionText, @NonNull View divider,
      @NonNull ConstraintLayout parentLayout, @NonNull ConstraintLayout selectionLayout) {
    this.rootView = rootView;
    this.dateOptionText = dateOptionText;
    this.divider = divider;
    this.parentLayout = parentLayout;
    this.selectionLayout = selectionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the row gets no container layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static TabSegmentcontrolDateoptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSegmentcontrolDateoptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself while still taking layout params from
    // parent; the manual addView then attaches it, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tab_segmentcontrol_dateoption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSegmentcontrolDateoptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dateOptionText;
      TextView dateOptionText = ViewBindings.findChildViewById(rootView, id);
      if (dateOptionText == null) {
        break missingId;
      }

      // Checked second, so a layout missing both the text and the divider reports only the text
      // view's id.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.selectionLayout;
      ConstraintLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TabSegmentcontrolDateoptionBinding((LinearLayout) rootView, dateOptionText, divider,
          parentLayout, selectionLayout);
    }
    // id still holds the failed lookup, turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
