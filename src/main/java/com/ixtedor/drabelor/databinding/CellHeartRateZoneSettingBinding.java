/*
 * Wraps a cell_heart_rate_zone_setting view tree, exposing its LinearLayout root, a CardView, a
 * ConstraintLayout and two TextViews. Inflation and binding are split: inflate builds the tree
 * from the layout resource and then calls bind, while bind alone can wrap a tree inflated
 * elsewhere. bind resolves the four ids in order and throws on the first one with no matching
 * view, so every holder it returns has all fields set.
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

public final class CellHeartRateZoneSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView HRZoneCard;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtHRZoneName;

  @NonNull
  public final TextView txtHRZoneValue;

  /**
   * Private; bind is the only caller and supplies non-null views, so code holding an instance need
   * not null-check its fields.
   */
  private CellHeartRateZoneSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView HRZoneCard, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView txtHRZoneName, @NonNull TextView txtHRZoneValue) {
    this.rootView = rootView;
    this.HRZoneCard = HRZoneCard;
    this.headerLayout = headerLayout;
    this.txtHRZoneName = txtHRZoneName;
    this.txtHRZoneValue = txtHRZoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHeartRateZoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHeartRateZoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be generated; false keeps inflate from
    // attaching and returning the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.cell_heart_rate_zone_setting, parent, false);
    // This branch needs a non-null parent; calling addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout and contain views with the ids HRZoneCard,
   * headerLayout, txtHRZoneName and txtHRZoneValue beneath it; otherwise bind throws.
   */
  @NonNull
  public static CellHeartRateZoneSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.HRZoneCard;
      CardView HRZoneCard = ViewBindings.findChildViewById(rootView, id);
      if (HRZoneCard == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtHRZoneName;
      TextView txtHRZoneName = ViewBindings.findChildViewById(rootView, id);
      if (txtHRZoneName == null) {
        break missingId;
      }

      id = R.id.txtHRZoneValue;
      TextView txtHRZoneValue = ViewBindings.findChildViewById(rootView, id);
      if (txtHRZoneValue == null) {
        break missingId;
      }

      return new CellHeartRateZoneSettingBinding((LinearLayout) rootView, HRZoneCard, headerLayout,
          txtHRZoneName, txtHRZoneValue);
    }
    // Example: a tree lacking txtHRZoneValue passes three lookups, breaks with id set to
    // R.id.txtHRZoneValue, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
