/*
 * Gives typed access to the cell_user_setting_icon_enabled_disabled layout: a LinearLayout root
 * with a ConstraintLayout, an ImageView and two TextViews below it. Inflation always funnels into
 * bind, which checks the four children one by one and either builds the binding or throws naming
 * the first absent id. The binding only holds references; it sets no text, image or listener.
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

public final class CellUserSettingIconEnabledDisabledBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout so callers avoid a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgFilterIcon;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtUserSettingTitle;

  private CellUserSettingIconEnabledDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgFilterIcon,
      @NonNull TextView txtDescription, @NonNull TextView txtUserSettingTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgFilterIcon = imgFilterIcon;
    this.txtDescription = txtDescription;
    this.txtUserSettingTitle = txtUserSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSettingIconEnabledDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is a free-standing root without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSettingIconEnabledDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the root itself; the attach, when asked
    // for, happens in the next step.
    View root = inflater.inflate(R.layout.cell_user_setting_icon_enabled_disabled, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSettingIconEnabledDisabledBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerLayout;
      // The assignment casts the found view to ConstraintLayout; another class under headerLayout
      // fails with ClassCastException.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgFilterIcon;
      ImageView imgFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterIcon == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtUserSettingTitle;
      TextView txtUserSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSettingTitle == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if the layout's top element is a LinearLayout.
      return new CellUserSettingIconEnabledDisabledBinding((LinearLayout) rootView, headerLayout,
          imgFilterIcon, txtDescription, txtUserSettingTitle);
    }
    // Resource name form is "package:type/entry", e.g.
    // "com.ixtedor.drabelor:id/txtDescription".
    String missingId = rootView.getResources().getResourceName(id);
    // Stops at the first miss: with headerLayout and imgFilterIcon present but txtDescription
    // absent, txtUserSettingTitle is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
