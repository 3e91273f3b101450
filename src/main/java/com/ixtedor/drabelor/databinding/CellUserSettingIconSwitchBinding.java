/*
 * Wraps the cell_user_setting_icon_switch layout, a LinearLayout root containing an ImageView, a
 * ConstraintLayout, two TextViews and a SwitchCompat, in one object with a field per view. Either
 * inflate overload creates the tree and passes it to bind. bind finds the five children in order
 * and constructs the binding only after every lookup returns non-null. Otherwise it throws with
 * the resource name of the first missing id.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellUserSettingIconSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five view fields are public final, so callers read them directly and none change after
   * construction.
   */
  @NonNull
  public final ImageView imgFilterIcon;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtConfigure;

  @NonNull
  public final TextView txtUserSettingTitle;

  @NonNull
  public final SwitchCompat userSettingSwitch;

  private CellUserSettingIconSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFilterIcon, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView txtConfigure, @NonNull TextView txtUserSettingTitle,
      @NonNull SwitchCompat userSettingSwitch) {
    this.rootView = rootView;
    this.imgFilterIcon = imgFilterIcon;
    this.parentLayout = parentLayout;
    this.txtConfigure = txtConfigure;
    this.txtUserSettingTitle = txtUserSettingTitle;
    this.userSettingSwitch = userSettingSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSettingIconSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSettingIconSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, and parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.cell_user_setting_icon_switch, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSettingIconSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgFilterIcon;
      ImageView imgFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterIcon == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.txtConfigure;
      TextView txtConfigure = ViewBindings.findChildViewById(rootView, id);
      if (txtConfigure == null) {
        break missingId;
      }

      id = R.id.txtUserSettingTitle;
      TextView txtUserSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSettingTitle == null) {
        break missingId;
      }

      id = R.id.userSettingSwitch;
      // Typed as the androidx SwitchCompat, so the layout must use that class or a subclass under
      // this id; a platform Switch would fail the cast on assignment.
      SwitchCompat userSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userSettingSwitch == null) {
        break missingId;
      }

      // Argument order must match the constructor: icon, parentLayout, txtConfigure, title, then
      // the switch.
      return new CellUserSettingIconSwitchBinding((LinearLayout) rootView, imgFilterIcon,
          parentLayout, txtConfigure, txtUserSettingTitle, userSettingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Trace: with imgFilterIcon and parentLayout found but txtConfigure absent, id holds
    // R.id.txtConfigure and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
