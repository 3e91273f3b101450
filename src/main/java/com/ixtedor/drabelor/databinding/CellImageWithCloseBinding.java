/*
 * Holds the two ImageViews of the cell_image_with_close layout, img and imgClose, under a
 * ConstraintLayout root. Both inflate overloads inflate the layout detached, optionally add it to
 * a parent, and pass it to bind. bind returns a holder only after finding both image views and
 * otherwise throws, naming the missing id.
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

public final class CellImageWithCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  /**
   * Private, so every instance comes from bind with both image views already confirmed non-null.
   */
  private CellImageWithCloseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.img = img;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellImageWithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellImageWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the ConstraintLayout itself; with attachToParent
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cell_image_with_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellImageWithCloseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after both lookups; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new CellImageWithCloseBinding((ConstraintLayout) rootView, img, imgClose);
    }
    // Example: with img present and imgClose missing, id is R.id.imgClose when the block exits,
    // and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
