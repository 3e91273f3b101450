/*
 * Binds cell_social_no_results, a LinearLayout root with a header ConstraintLayout and a message
 * text view. The other children are found by id, but parentLayout is the root view itself, so the
 * binding holds the same LinearLayout both as its root and as parentLayout.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellSocialNoResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * This is the same object that getRoot returns; bind assigns it from rootView rather than
   * finding it by id.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final AppCompatTextView txtMessage;

  private CellSocialNoResultsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout parentLayout,
      @NonNull AppCompatTextView txtMessage) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.parentLayout = parentLayout;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_social_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialNoResultsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // parentLayout is taken as rootView itself instead of being searched for, because
      // findChildViewById looks only among descendants. The cast throws ClassCastException for a
      // non-LinearLayout root before txtMessage is checked.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.txtMessage;
      AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      // Reaching this check means headerLayout exists, so a missing txtMessage on its own is
      // reported under its own name.
      if (txtMessage == null) {
        break missingId;
      }

      return new CellSocialNoResultsBinding((LinearLayout) rootView, headerLayout, parentLayout,
          txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
