/*
 * Gives typed access to the cell_hrtribe_button layout's LinearLayout root, its Button btnHRTribe
 * and its ConstraintLayout headerLayout. inflate creates the tree and calls bind. bind looks up
 * the button first and then the layout, building the holder only when both exist and otherwise
 * throwing with the missing view's id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellHrtribeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHRTribe;

  @NonNull
  public final ConstraintLayout headerLayout;

  private CellHrtribeButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btnHRTribe,
      @NonNull ConstraintLayout headerLayout) {
    this.rootView = rootView;
    this.btnHRTribe = btnHRTribe;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes are not applied as LayoutParams until the
   * root is added somewhere.
   */
  @NonNull
  public static CellHrtribeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHrtribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return this layout's root; attaching, if requested, is done by the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_hrtribe_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHrtribeButtonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnHRTribe;
      Button btnHRTribe = ViewBindings.findChildViewById(rootView, id);
      if (btnHRTribe == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      return new CellHrtribeButtonBinding((LinearLayout) rootView, btnHRTribe, headerLayout);
    }
    // If btnHRTribe is absent, the break happens before headerLayout is searched, so the message
    // names btnHRTribe even when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
