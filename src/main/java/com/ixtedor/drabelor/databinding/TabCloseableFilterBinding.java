/*
 * Binds the closeable filter tab layout: a close icon and a title inside a ConstraintLayout root
 * that also serves as bubbleBackground. inflate builds tab_closeable_filter, optionally adds it to
 * the parent, and returns the result of bind. bind checks imgClose and then txtTitle and throws a
 * NullPointerException naming the first missing id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class TabCloseableFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubbleBackground;

  /**
   * Holds the close icon found by the imgClose id; this class sets no listener on it.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtTitle;

  private TabCloseableFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubbleBackground, @NonNull ImageView imgClose,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bubbleBackground = bubbleBackground;
    this.imgClose = imgClose;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCloseableFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCloseableFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always sees the detached root, and uses the parent only
    // to build layout params.
    View root = inflater.inflate(R.layout.tab_closeable_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCloseableFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup because the root is itself the background; a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-id exception.
      ConstraintLayout bubbleBackground = (ConstraintLayout) rootView;

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new TabCloseableFilterBinding((ConstraintLayout) rootView, bubbleBackground, imgClose,
          txtTitle);
    }
    // Reached only through a break, so id names the lookup that returned null, e.g. R.id.txtTitle
    // when the close icon exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
