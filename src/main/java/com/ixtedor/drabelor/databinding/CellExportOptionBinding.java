/*
 * Binds the cell_export_option layout: a LinearLayout root containing a header container and an
 * export option text view. The inflate methods create the tree and call bind. bind finds both
 * children by id and throws a NullPointerException naming the first id it cannot resolve.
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

public final class CellExportOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtExportOption;

  /**
   * Only bind calls this private constructor, after both lookups have succeeded.
   */
  private CellExportOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView txtExportOption) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtExportOption = txtExportOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellExportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellExportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters and attached only through addView
    // below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_export_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellExportOptionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtExportOption;
      TextView txtExportOption = ViewBindings.findChildViewById(rootView, id);
      if (txtExportOption == null) {
        break missingId;
      }

      return new CellExportOptionBinding((LinearLayout) rootView, headerLayout, txtExportOption);
    }
    // With headerLayout missing, for example, id holds R.id.headerLayout, the message ends in
    // ":id/headerLayout", and txtExportOption is not searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
