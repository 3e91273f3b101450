/*
 * Wraps the cell_saved_device layout, whose root is a LinearLayout, with typed references to six
 * child views: two image views, a header, a relative container, a card and the device name text.
 * inflate produces the view and hands it to bind. bind looks up each ID in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellSavedDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bleIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Spelled as its ID R.id.imgConnenction, which bind uses for the lookup.
   */
  @NonNull
  public final ImageView imgConnenction;

  /**
   * Its layout ID is lay_rel_img, but the field uses the camel-case form layRelImg, so a search
   * for the ID alone will not find the field.
   */
  @NonNull
  public final RelativeLayout layRelImg;

  @NonNull
  public final CardView savedDeviceCard;

  @NonNull
  public final AppCompatTextView txtDeviceName;

  /**
   * Stores the root and the six looked-up views; bind is the only caller and has already checked
   * each one for null.
   */
  private CellSavedDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView bleIcon,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgConnenction,
      @NonNull RelativeLayout layRelImg, @NonNull CardView savedDeviceCard,
      @NonNull AppCompatTextView txtDeviceName) {
    this.rootView = rootView;
    this.bleIcon = bleIcon;
    this.headerLayout = headerLayout;
    this.imgConnenction = imgConnenction;
    this.layRelImg = layRelImg;
    this.savedDeviceCard = savedDeviceCard;
    this.txtDeviceName = txtDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSavedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSavedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and addView below does the attaching; that call
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.cell_saved_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSavedDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break leaves id at the failing lookup. The error therefore names the first missing view in
    // the order bleIcon, headerLayout, imgConnenction, lay_rel_img, savedDeviceCard,
    // txtDeviceName.
    missingId: {
      id = R.id.bleIcon;
      ImageView bleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bleIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgConnenction;
      ImageView imgConnenction = ViewBindings.findChildViewById(rootView, id);
      if (imgConnenction == null) {
        break missingId;
      }

      id = R.id.lay_rel_img;
      RelativeLayout layRelImg = ViewBindings.findChildViewById(rootView, id);
      if (layRelImg == null) {
        break missingId;
      }

      id = R.id.savedDeviceCard;
      CardView savedDeviceCard = ViewBindings.findChildViewById(rootView, id);
      if (savedDeviceCard == null) {
        break missingId;
      }

      id = R.id.txtDeviceName;
      AppCompatTextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here; otherwise the cast throws a ClassCastException even
      // though every child was found.
      return new CellSavedDeviceBinding((LinearLayout) rootView, bleIcon, headerLayout,
          imgConnenction, layRelImg, savedDeviceCard, txtDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
