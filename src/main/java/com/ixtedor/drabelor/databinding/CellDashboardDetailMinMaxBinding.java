/*
 * Caches the nine named views of the min/max detail cell: a card, two ConstraintLayouts, an image
 * and five text views, all under a ConstraintLayout root. inflate produces the view tree and
 * passes it to bind. bind resolves each id in declaration order and either builds the holder or
 * throws a NullPointerException naming the first id it could not find. No view lookup happens
 * after construction; callers read the public final fields directly.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellDashboardDetailMinMaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtMaxDetail;

  @NonNull
  public final TextView txtMaxValue;

  @NonNull
  public final TextView txtMinDetail;

  @NonNull
  public final TextView txtMinValue;

  /**
   * Private and unchecked; bind is its only caller and has already made sure each argument is
   * non-null.
   */
  private CellDashboardDetailMinMaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout detailLayout,
      @NonNull ImageView imgDetail, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView txtDetail, @NonNull TextView txtMaxDetail, @NonNull TextView txtMaxValue,
      @NonNull TextView txtMinDetail, @NonNull TextView txtMinValue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detailLayout = detailLayout;
    this.imgDetail = imgDetail;
    this.parentLayout = parentLayout;
    this.txtDetail = txtDetail;
    this.txtMaxDetail = txtMaxDetail;
    this.txtMaxValue = txtMaxValue;
    this.txtMinDetail = txtMinDetail;
    this.txtMinValue = txtMinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDashboardDetailMinMaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached and the root's
    // layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDashboardDetailMinMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps root bound to the inflated view, instead of the
    // parent that an attaching inflate would return. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cell_dashboard_detail_min_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDashboardDetailMinMaxBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, skipping the return. Lookups go from cardView
    // through txtMinValue, so with txtMaxValue and txtMinValue both absent, the error names
    // txtMaxValue.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.imgDetail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtMaxDetail;
      TextView txtMaxDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxDetail == null) {
        break missingId;
      }

      id = R.id.txtMaxValue;
      TextView txtMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxValue == null) {
        break missingId;
      }

      id = R.id.txtMinDetail;
      TextView txtMinDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtMinDetail == null) {
        break missingId;
      }

      id = R.id.txtMinValue;
      TextView txtMinValue = ViewBindings.findChildViewById(rootView, id);
      if (txtMinValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast needs a ConstraintLayout root.
      return new CellDashboardDetailMinMaxBinding((ConstraintLayout) rootView, cardView,
          detailLayout, imgDetail, parentLayout, txtDetail, txtMaxDetail, txtMaxValue, txtMinDetail,
          txtMinValue);
    }
    // Built from id, which still holds the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
