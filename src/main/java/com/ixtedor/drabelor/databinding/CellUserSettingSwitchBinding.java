/*
 * Binds the cell_user_setting_switch layout, a LinearLayout root with an ImageButton, a
 * ConstraintLayout, a TextView and a SwitchCompat. Both inflate overloads route the new tree into
 * bind. bind resolves the four children in a fixed order and returns a binding only when every one
 * exists. A missing id instead ends in a NullPointerException that names it.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellUserSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are public final and set once in the private constructor, so instances come
   * only from inflate or bind.
   */
  @NonNull
  public final ImageButton btnUserSettingHelp;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtUserSettingTitle;

  @NonNull
  public final SwitchCompat userSettingSwitch;

  private CellUserSettingSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnUserSettingHelp, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView txtUserSettingTitle, @NonNull SwitchCompat userSettingSwitch) {
    this.rootView = rootView;
    this.btnUserSettingHelp = btnUserSettingHelp;
    this.headerLayout = headerLayout;
    this.txtUserSettingTitle = txtUserSettingTitle;
    this.userSettingSwitch = userSettingSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.cell_user_setting_switch, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSettingSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnUserSettingHelp;
      ImageButton btnUserSettingHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnUserSettingHelp == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtUserSettingTitle;
      TextView txtUserSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSettingTitle == null) {
        break missingId;
      }

      id = R.id.userSettingSwitch;
      // Cast to androidx SwitchCompat on assignment; a different switch class under this id throws
      // ClassCastException.
      SwitchCompat userSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userSettingSwitch == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout for the cast.
      return new CellUserSettingSwitchBinding((LinearLayout) rootView, btnUserSettingHelp,
          headerLayout, txtUserSettingTitle, userSettingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With btnUserSettingHelp and headerLayout found but txtUserSettingTitle absent, that id is
    // named and userSettingSwitch is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
