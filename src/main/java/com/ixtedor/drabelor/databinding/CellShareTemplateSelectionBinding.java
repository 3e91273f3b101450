/*
 * Binds the share template selection cell: a ConstraintLayout root holding three ImageViews,
 * imgButtonGPS, imgButtonHeart and imgButtonPhoto. inflate creates the view tree and passes it to
 * bind. bind resolves the three views in that order and, if all exist, wraps them with the root in
 * a holder of final fields. Click handling and images are left to the caller, which reaches the
 * views through the public fields.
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

public final class CellShareTemplateSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgButtonGPS;

  @NonNull
  public final ImageView imgButtonHeart;

  @NonNull
  public final ImageView imgButtonPhoto;

  /**
   * All three parameters are ImageViews, so the argument order must match the call in bind.
   * Swapping two would compile and bind the wrong buttons.
   */
  private CellShareTemplateSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgButtonGPS, @NonNull ImageView imgButtonHeart,
      @NonNull ImageView imgButtonPhoto) {
    this.rootView = rootView;
    this.imgButtonGPS = imgButtonGPS;
    this.imgButtonHeart = imgButtonHeart;
    this.imgButtonPhoto = imgButtonPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShareTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShareTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; when attachToParent is true the view is added with
    // addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_share_template_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShareTemplateSelectionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgButtonGPS;
      // If imgButtonGPS is missing, the two later lookups never run, and the message names
      // imgButtonGPS even if the others are missing too.
      ImageView imgButtonGPS = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonGPS == null) {
        break missingId;
      }

      id = R.id.imgButtonHeart;
      ImageView imgButtonHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonHeart == null) {
        break missingId;
      }

      id = R.id.imgButtonPhoto;
      ImageView imgButtonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonPhoto == null) {
        break missingId;
      }

      return new CellShareTemplateSelectionBinding((ConstraintLayout) rootView, imgButtonGPS,
          imgButtonHeart, imgButtonPhoto);
    }
    // id still holds the id of the lookup that failed, because each lookup sets id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
