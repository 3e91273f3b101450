/*
 * Gives typed access to the five child views of the labeled setting cell: a header with title and
 * value text, a down-arrow button and a card, all under a LinearLayout root. Inflation creates the
 * hierarchy from the cell layout and passes it to bind, which must find every child before an
 * instance can exist.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellLabledSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDownArrow;

  @NonNull
  public final CardView card1;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtSettingTitle;

  @NonNull
  public final TextView txtSettingValue;

  /**
   * Private, so instances come only from bind, which has already checked that no view argument is
   * null.
   */
  private CellLabledSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDownArrow, @NonNull CardView card1,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView txtSettingTitle,
      @NonNull TextView txtSettingValue) {
    this.rootView = rootView;
    this.btnDownArrow = btnDownArrow;
    this.card1 = card1;
    this.headerLayout = headerLayout;
    this.txtSettingTitle = txtSettingTitle;
    this.txtSettingValue = txtSettingValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLabledSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLabledSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only shapes the layout parameters. When
    // attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.cell_labled_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLabledSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first missing view, and id keeps that
    // view's ID for the error below. For example, if the first four lookups succeed and
    // txtSettingValue is missing, the message names txtSettingValue.
    missingId: {
      id = R.id.btnDownArrow;
      ImageButton btnDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnDownArrow == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtSettingTitle;
      TextView txtSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingTitle == null) {
        break missingId;
      }

      id = R.id.txtSettingValue;
      TextView txtSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws a
      // ClassCastException here even after every child has been found.
      return new CellLabledSwitchBinding((LinearLayout) rootView, btnDownArrow, card1,
          headerLayout, txtSettingTitle, txtSettingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
