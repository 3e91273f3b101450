/*
 * Wraps an inflated cell_share_overlay_app_logo layout that has no id-bound children, so the
 * binding holds just its ConstraintLayout root. Both inflate overloads end in bind, which needs no
 * lookups and only casts the root.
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

public final class CellShareOverlayAppLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellShareOverlayAppLogoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShareOverlayAppLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareOverlayAppLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_share_overlay_app_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShareOverlayAppLogoBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup would catch a null root; the exception message is
    // rootView, and a root that is not a ConstraintLayout throws ClassCastException on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellShareOverlayAppLogoBinding((ConstraintLayout) rootView);
  }
}
