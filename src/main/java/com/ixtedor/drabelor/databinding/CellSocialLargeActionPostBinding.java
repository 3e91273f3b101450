/*
 * Binds the views of the cell_social_large_action_post layout into one object whose public fields
 * hold direct references to them: a LinearLayout root holding a button, a ConstraintLayout and two
 * text views. Both inflate overloads lead into bind, which looks up each required child by id once
 * and throws if any is absent, so a caller never receives a partly filled binding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellSocialLargeActionPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatTextView txtSubtitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  private CellSocialLargeActionPostBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction, @NonNull ConstraintLayout parentLayout,
      @NonNull AppCompatTextView txtSubtitle, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.parentLayout = parentLayout;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialLargeActionPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialLargeActionPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params that
    // suit that parent without adding the view. Attaching, when asked for, is done by hand on the
    // next line, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_social_large_action_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialLargeActionPostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnAction;
      // Lookups run in the order of the fields, so the first absent id decides the message: if
      // txtSubtitle and txtTitle are both missing, the exception names txtSubtitle.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      AppCompatTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type raises
      // ClassCastException here.
      return new CellSocialLargeActionPostBinding((LinearLayout) rootView, btnAction, parentLayout,
          txtSubtitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
