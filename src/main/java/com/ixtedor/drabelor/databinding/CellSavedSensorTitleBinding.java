/*
 * Binds the cell_saved_sensor_title layout: a LinearLayout root holding a header ConstraintLayout
 * and a section title TextView. bind checks both IDs in order and either returns a complete
 * binding or throws a NullPointerException naming the first missing ID.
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

public final class CellSavedSensorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtSettingSectionTitle;

  /**
   * Receives views already checked by bind. The constructor is private, so bind is the only way to
   * create an instance.
   */
  private CellSavedSensorTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView txtSettingSectionTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtSettingSectionTitle = txtSettingSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSavedSensorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSavedSensorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root itself, not parent, is returned and passed to bind.
    // addView below does the attaching when asked, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_saved_sensor_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSavedSensorTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If headerLayout is missing, the txtSettingSectionTitle lookup never runs, and the error
    // reports headerLayout's ID.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtSettingSectionTitle;
      TextView txtSettingSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingSectionTitle == null) {
        break missingId;
      }

      return new CellSavedSensorTitleBinding((LinearLayout) rootView, headerLayout,
          txtSettingSectionTitle);
    }
    // Turns the integer ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
