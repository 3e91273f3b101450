/*
 * Exposes the cell_user_setting_no_icon layout, a LinearLayout root with one ConstraintLayout and
 * two TextViews, through final fields. inflate produces the view tree and bind resolves the three
 * children by id. A view that is not found ends binding with an exception instead of a partly
 * filled object.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellUserSettingNoIconBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtUserSettingsDetailNo;

  @NonNull
  public final TextView txtUserSettingsTitleNo;

  private CellUserSettingNoIconBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView txtUserSettingsDetailNo,
      @NonNull TextView txtUserSettingsTitleNo) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtUserSettingsDetailNo = txtUserSettingsDetailNo;
    this.txtUserSettingsTitleNo = txtUserSettingsTitleNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSettingNoIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSettingNoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.cell_user_setting_no_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSettingNoIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break jumps past the constructor call to the error path, so the return inside is reached
    // only when all three lookups succeed.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtUserSettingsDetailNo;
      TextView txtUserSettingsDetailNo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSettingsDetailNo == null) {
        break missingId;
      }

      id = R.id.txtUserSettingsTitleNo;
      TextView txtUserSettingsTitleNo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSettingsTitleNo == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout's root is another class.
      return new CellUserSettingNoIconBinding((LinearLayout) rootView, headerLayout,
          txtUserSettingsDetailNo, txtUserSettingsTitleNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With headerLayout present and txtUserSettingsDetailNo absent, the message carries that id's
    // name and txtUserSettingsTitleNo is not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
