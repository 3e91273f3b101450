/*
 * Binds the three required children of the cell_social_private_group layout, under a LinearLayout
 * root, into one holder. The inflate overloads inflate that layout unattached and pass its root to
 * bind. bind looks the children up in a fixed order and stops at the first absent id, reporting
 * its resource name in a NullPointerException.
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

public final class CellSocialPrivateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgLock;

  /**
   * Typed as a plain TextView, so any TextView subclass at this id passes the lookup.
   */
  @NonNull
  public final TextView txtGroupIsPrivate;

  private CellSocialPrivateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgLock,
      @NonNull TextView txtGroupIsPrivate) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgLock = imgLock;
    this.txtGroupIsPrivate = txtGroupIsPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialPrivateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialPrivateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind gets this layout's root rather than the parent. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_social_private_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialPrivateGroupBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.txtGroupIsPrivate;
      TextView txtGroupIsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupIsPrivate == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The cast requires a LinearLayout root,
      // or it throws ClassCastException.
      return new CellSocialPrivateGroupBinding((LinearLayout) rootView, headerLayout, imgLock,
          txtGroupIsPrivate);
    }
    // Only the first absent id is reported: if imgLock and txtGroupIsPrivate were both missing,
    // the message would name imgLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
