/*
 * Binds the photo share template, a ConstraintLayout root with one ImageView, imgSharePhoto.
 * Callers either call inflate, which inflates the layout, optionally attaches it to parent and
 * then calls bind, or call bind on an existing root. bind returns an instance only when the image
 * view is found below the root. Otherwise it throws a NullPointerException naming that id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellShareTemplatePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSharePhoto;

  private CellShareTemplatePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSharePhoto) {
    this.rootView = rootView;
    this.imgSharePhoto = imgSharePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShareTemplatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareTemplatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params during inflation. addView is called only if
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.cell_share_template_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShareTemplatePhotoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgSharePhoto;
      // The search starts at the root's children, so an ImageView carrying this id on the root
      // itself would not be found and bind would throw.
      ImageView imgSharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgSharePhoto == null) {
        break missingId;
      }

      return new CellShareTemplatePhotoBinding((ConstraintLayout) rootView, imgSharePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
