/*
 * Wraps one inflated cell_scanner_device layout, keeping its LinearLayout root and six child views
 * in final fields so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which looks up each child id in a fixed order and calls the private constructor only once
 * all six are found. If any child is missing, bind throws a NullPointerException naming the first
 * missing id, so a layout that drifts from these fields fails as soon as it is bound.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellScannerDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot for the ViewBinding interface; bind casts the inflated root to
   * LinearLayout, so a layout with another top element throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bleIcon;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgConnStrength;

  @NonNull
  public final RelativeLayout layRelImg;

  @NonNull
  public final TextView txtDeviceName;

  private CellScannerDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView bleIcon,
      @NonNull Button btnFollow, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgConnStrength, @NonNull RelativeLayout layRelImg,
      @NonNull TextView txtDeviceName) {
    this.rootView = rootView;
    this.bleIcon = bleIcon;
    this.btnFollow = btnFollow;
    this.headerLayout = headerLayout;
    this.imgConnStrength = imgConnStrength;
    this.layRelImg = layRelImg;
    this.txtDeviceName = txtDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellScannerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere,
    // so the caller must add getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellScannerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_scanner_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellScannerDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bleIcon;
      ImageView bleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bleIcon == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgConnStrength;
      ImageView imgConnStrength = ViewBindings.findChildViewById(rootView, id);
      if (imgConnStrength == null) {
        break missingId;
      }

      id = R.id.lay_rel_img;
      RelativeLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
      if (layRelImg == null) {
        break missingId;
      }

      id = R.id.txtDeviceName;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      return new CellScannerDeviceBinding((LinearLayout) rootView, bleIcon, btnFollow,
          headerLayout, imgConnStrength, layRelImg, txtDeviceName);
    }
    // Reached only by a break, so id is the first failed lookup: if bleIcon is found but btnFollow
    // is not, the message names btnFollow as package:id/btnFollow and the later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
