/*
 * Binds the badge cell layout without data binding: an image and two text views under a
 * ConstraintLayout root. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each child by id, and either builds the binding or throws when one is absent.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellBadgeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBadgeView;

  @NonNull
  public final TextView txtBadgeMonth;

  @NonNull
  public final TextView txtBadgeYear;

  private CellBadgeViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBadgeView, @NonNull TextView txtBadgeMonth, @NonNull TextView txtBadgeYear) {
    this.rootView = rootView;
    this.imgBadgeView = imgBadgeView;
    this.txtBadgeMonth = txtBadgeMonth;
    this.txtBadgeYear = txtBadgeYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.cell_badge_view, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBadgeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break id still holds the first missing view's id for the
    // message below.
    missingId: {
      id = R.id.imgBadgeView;
      // findChildViewById searches below rootView, not rootView itself.
      ImageView imgBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (imgBadgeView == null) {
        break missingId;
      }

      id = R.id.txtBadgeMonth;
      TextView txtBadgeMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeMonth == null) {
        break missingId;
      }

      id = R.id.txtBadgeYear;
      TextView txtBadgeYear = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CellBadgeViewBinding((ConstraintLayout) rootView, imgBadgeView, txtBadgeMonth, txtBadgeYear);
    }
    // getResourceName turns the numeric id into its resource name, so the error names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
