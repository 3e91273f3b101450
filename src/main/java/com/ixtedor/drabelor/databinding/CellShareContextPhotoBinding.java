/*
 * Wraps one inflated cell_share_context_photo layout whose root is a ConstraintLayout holding two
 * TextView children. Both inflate overloads hand the view to bind, which checks txtChooseExisting
 * before txtChooseNewPhoto and constructs the binding only when both are found, throwing a
 * NullPointerException with the missing id otherwise.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellShareContextPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtChooseExisting;

  @NonNull
  public final TextView txtChooseNewPhoto;

  private CellShareContextPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtChooseExisting, @NonNull TextView txtChooseNewPhoto) {
    this.rootView = rootView;
    this.txtChooseExisting = txtChooseExisting;
    this.txtChooseNewPhoto = txtChooseNewPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShareContextPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareContextPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout parameters; when attachToParent is true the addView
    // below puts the root into it, and a null parent then fails.
    View root = inflater.inflate(R.layout.cell_share_context_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShareContextPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txtChooseExisting;
      TextView txtChooseExisting = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseExisting == null) {
        break missingId;
      }

      id = R.id.txtChooseNewPhoto;
      TextView txtChooseNewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseNewPhoto == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted cells, the root is cast to ConstraintLayout, so this
      // layout's top element must be one.
      return new CellShareContextPhotoBinding((ConstraintLayout) rootView, txtChooseExisting,
          txtChooseNewPhoto);
    }
    // If both children are missing, only txtChooseExisting is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
