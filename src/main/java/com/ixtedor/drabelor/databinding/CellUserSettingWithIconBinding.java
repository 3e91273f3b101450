/*
 * Binds the cell_user_setting_with_icon layout to typed fields. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up five child views by id and wraps them,
 * with the root, in an immutable object. bind can also be called on its own, on a tree that was
 * inflated elsewhere. Callers reach the views through the public final fields and the top view
 * through getRoot.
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

public final class CellUserSettingWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDownArrow;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgFilterIcon;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserSettingDetail;

  private CellUserSettingWithIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDownArrow, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgFilterIcon, @NonNull TextView txtTitle,
      @NonNull TextView txtUserSettingDetail) {
    this.rootView = rootView;
    this.btnDownArrow = btnDownArrow;
    this.headerLayout = headerLayout;
    this.imgFilterIcon = imgFilterIcon;
    this.txtTitle = txtTitle;
    this.txtUserSettingDetail = txtUserSettingDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSettingWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSettingWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while adding the view is done separately below. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.cell_user_setting_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSettingWithIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first null breaks out with id still set to that
    // view. For example, if txtTitle is absent, the first three lookups succeed and the exception
    // names txtTitle's resource.
    missingId: {
      id = R.id.btnDownArrow;
      ImageButton btnDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnDownArrow == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUserSettingDetail;
      TextView txtUserSettingDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSettingDetail == null) {
        break missingId;
      }

      return new CellUserSettingWithIconBinding((LinearLayout) rootView, btnDownArrow, headerLayout,
          imgFilterIcon, txtTitle, txtUserSettingDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
