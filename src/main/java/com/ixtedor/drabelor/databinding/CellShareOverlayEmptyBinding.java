/*
 * Wraps an inflated cell_share_overlay_empty layout, keeping only its ConstraintLayout root since
 * no child views are bound. Inflation follows the same path as the other cells: inflate, optional
 * addView on the parent, then bind.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixtedor.drabelor.R;

public final class CellShareOverlayEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellShareOverlayEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShareOverlayEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareOverlayEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_share_overlay_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShareOverlayEmptyBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView rather than being stored; a root of
    // any type other than ConstraintLayout fails on the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellShareOverlayEmptyBinding((ConstraintLayout) rootView);
  }
}
