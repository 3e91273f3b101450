/*
 * Holds direct references to four child views of the cell_social_profile layout, whose root must
 * be a LinearLayout. A caller either inflates the layout through inflate, which hands the new root
 * to bind, or passes an existing root straight to bind. bind resolves every view by id before
 * building the immutable holder, so a returned binding never has a null view field.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellSocialProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgProfilePic;

  @NonNull
  public final AppCompatTextView txtProfileHandle;

  @NonNull
  public final AppCompatTextView txtProfileName;

  private CellSocialProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgProfilePic,
      @NonNull AppCompatTextView txtProfileHandle, @NonNull AppCompatTextView txtProfileName) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgProfilePic = imgProfilePic;
    this.txtProfileHandle = txtProfileHandle;
    this.txtProfileName = txtProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and attachToRoot false makes
    // the call return the inflated root rather than the parent, which bind needs; attaching is
    // then done by hand. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_social_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null one leaves the block with its id still in
    // id; if imgProfilePic and txtProfileName are both absent, only imgProfilePic is reported.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgProfilePic;
      ImageView imgProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.txtProfileHandle;
      AppCompatTextView txtProfileHandle = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileHandle == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      AppCompatTextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new CellSocialProfileBinding((LinearLayout) rootView, headerLayout, imgProfilePic,
          txtProfileHandle, txtProfileName);
    }
    // getResourceName gives the package:type/entry form, so the message names the exact id that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
