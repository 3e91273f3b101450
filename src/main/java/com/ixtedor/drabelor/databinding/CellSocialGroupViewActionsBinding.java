/*
 * Binds a cell_social_group_view_actions layout: a LinearLayout root holding a join Button and a
 * header ConstraintLayout. inflate builds the root and calls bind. bind checks both children and
 * either constructs the instance or throws a NullPointerException naming the first absent id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellSocialGroupViewActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoinGroup;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Called only from bind once both views were found.
   */
  private CellSocialGroupViewActionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJoinGroup, @NonNull ConstraintLayout headerLayout) {
    this.rootView = rootView;
    this.btnJoinGroup = btnJoinGroup;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialGroupViewActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialGroupViewActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as this layout's root rather than parent. addView then
    // attaches it on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_social_group_view_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialGroupViewActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btnJoinGroup is searched before headerLayout. If both are absent, only btnJoinGroup is
    // reported.
    missingId: {
      Button btnJoinGroup = ViewBindings.findChildViewById(rootView, R.id.btnJoinGroup);
      if (btnJoinGroup == null) {
        id = R.id.btnJoinGroup;
        break missingId;
      }
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        id = R.id.headerLayout;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CellSocialGroupViewActionsBinding((LinearLayout) rootView, btnJoinGroup,
          headerLayout);
    }
    // The resource name gives the message a readable id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
