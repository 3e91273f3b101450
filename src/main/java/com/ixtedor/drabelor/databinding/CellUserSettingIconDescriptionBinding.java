/*
 * Binds the cell_user_setting_icon_description layout, whose LinearLayout root holds an
 * ImageButton, a ConstraintLayout, an ImageView and two TextViews, to public final fields. inflate
 * builds the view tree and hands it to bind. bind resolves the five children in a fixed order and
 * stops at the first one it cannot find. Callers that already have an inflated view of this layout
 * can call bind directly and skip inflation.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellUserSettingIconDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnUserSettingIconHelp;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgFilterIcon;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtUserSettingTitle;

  private CellUserSettingIconDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnUserSettingIconHelp, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgFilterIcon, @NonNull TextView txtDescription,
      @NonNull TextView txtUserSettingTitle) {
    this.rootView = rootView;
    this.btnUserSettingIconHelp = btnUserSettingIconHelp;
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
  public static CellUserSettingIconDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSettingIconDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the return value the layout root; a true
    // flag would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.cell_user_setting_icon_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSettingIconDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnUserSettingIconHelp;
      // The lookup's generic result is cast to ImageButton on assignment, so a view of another
      // class under this id throws ClassCastException before the null check runs.
      ImageButton btnUserSettingIconHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnUserSettingIconHelp == null) {
        break missingId;
      }

      id = R.id.headerLayout;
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

      // Reached only when all five lookups succeed; the cast then requires a LinearLayout root.
      return new CellUserSettingIconDescriptionBinding((LinearLayout) rootView,
          btnUserSettingIconHelp, headerLayout, imgFilterIcon, txtDescription, txtUserSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named: with the first three found and txtDescription missing,
    // id stays R.id.txtDescription even if txtUserSettingTitle is also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
