/*
 * Provides typed fields for the cell_user_setting_with_help layout: a LinearLayout root holding an
 * ImageButton, a ConstraintLayout and a TextView. inflate creates the view tree and bind checks
 * the three children in order. bind returns a binding when all are present and throws naming the
 * first missing id otherwise.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellUserSettingWithHelpBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnUserSettingHelp;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtUserSettingTitle;

  private CellUserSettingWithHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnUserSettingHelp, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView txtUserSettingTitle) {
    this.rootView = rootView;
    this.btnUserSettingHelp = btnUserSettingHelp;
    this.headerLayout = headerLayout;
    this.txtUserSettingTitle = txtUserSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserSettingWithHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUserSettingWithHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.cell_user_setting_with_help, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUserSettingWithHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break skips the constructor and falls through to the error path with id set to the lookup
    // that failed.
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

      // The LinearLayout cast throws ClassCastException if the layout's root element is another
      // class.
      return new CellUserSettingWithHelpBinding((LinearLayout) rootView, btnUserSettingHelp,
          headerLayout, txtUserSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Trace: if btnUserSettingHelp is absent, the first lookup breaks immediately and the message
    // names R.id.btnUserSettingHelp, whatever else is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
