/*
 * Holds typed references to the four children of the cell_thirdparty_permission_count layout under
 * its LinearLayout root. The inflate overloads build the hierarchy and delegate to bind. bind
 * searches for the icon, the parent layout and two text views in that order, stopping at the first
 * missing one and throwing a NullPointerException that names it.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellThirdpartyPermissionCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * A child ConstraintLayout found by ID beneath the root; it is not the root view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtEditPermissions;

  @NonNull
  public final TextView txtPermissionCount;

  private CellThirdpartyPermissionCountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView txtEditPermissions, @NonNull TextView txtPermissionCount) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.parentLayout = parentLayout;
    this.txtEditPermissions = txtEditPermissions;
    this.txtPermissionCount = txtPermissionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellThirdpartyPermissionCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation; addView is called only when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static CellThirdpartyPermissionCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_thirdparty_permission_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellThirdpartyPermissionCountBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error path after the labelled block reports the missing
    // view, for example R.id.txtEditPermissions if the first two lookups succeeded and that one
    // returned null.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txtEditPermissions;
      TextView txtEditPermissions = ViewBindings.findChildViewById(rootView, id);
      if (txtEditPermissions == null) {
        break missingId;
      }

      id = R.id.txtPermissionCount;
      TextView txtPermissionCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPermissionCount == null) {
        break missingId;
      }

      // Reached only with all four children non-null; the root is then cast to LinearLayout.
      return new CellThirdpartyPermissionCountBinding((LinearLayout) rootView, imgIcon, parentLayout,
          txtEditPermissions, txtPermissionCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
