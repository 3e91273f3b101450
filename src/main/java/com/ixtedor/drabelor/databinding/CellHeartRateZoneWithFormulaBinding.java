/*
 * Binds the cell_heart_rate_zone_with_formula layout: a LinearLayout root with a ConstraintLayout
 * and three TextViews reachable as public fields. Callers inflate through either overload or pass
 * an already inflated root to bind, and all three routes build the holder only through bind. bind
 * looks up headerLayout, txtHRSettingDetail, txtHRSettingFormula and txtHRSettingTitle in that
 * order. The first lookup that returns null stops the process and raises a NullPointerException
 * with that view's resource name.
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

public final class CellHeartRateZoneWithFormulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtHRSettingDetail;

  @NonNull
  public final TextView txtHRSettingFormula;

  @NonNull
  public final TextView txtHRSettingTitle;

  /**
   * Reached only from bind, after all four views have been checked to be non-null.
   */
  private CellHeartRateZoneWithFormulaBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView txtHRSettingDetail,
      @NonNull TextView txtHRSettingFormula, @NonNull TextView txtHRSettingTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtHRSettingDetail = txtHRSettingDetail;
    this.txtHRSettingFormula = txtHRSettingFormula;
    this.txtHRSettingTitle = txtHRSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static CellHeartRateZoneWithFormulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHeartRateZoneWithFormulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, then attaches below, so bind always
    // receives this layout's root.
    View root = inflater.inflate(R.layout.cell_heart_rate_zone_with_formula, parent, false);
    // This branch requires a non-null parent; calling addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHeartRateZoneWithFormulaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtHRSettingDetail;
      TextView txtHRSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtHRSettingDetail == null) {
        break missingId;
      }

      id = R.id.txtHRSettingFormula;
      TextView txtHRSettingFormula = ViewBindings.findChildViewById(rootView, id);
      if (txtHRSettingFormula == null) {
        break missingId;
      }

      id = R.id.txtHRSettingTitle;
      TextView txtHRSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHRSettingTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookups, so a root of another type that has every
      // id present throws ClassCastException.
      return new CellHeartRateZoneWithFormulaBinding((LinearLayout) rootView, headerLayout,
          txtHRSettingDetail, txtHRSettingFormula, txtHRSettingTitle);
    }
    // Example: if txtHRSettingFormula is missing, headerLayout and txtHRSettingDetail are found,
    // the break leaves id at R.id.txtHRSettingFormula, and txtHRSettingTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
