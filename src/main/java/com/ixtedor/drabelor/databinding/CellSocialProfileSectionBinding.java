/*
 * Wraps a cell_social_profile_section view, a LinearLayout root, and exposes its section button,
 * header layout and title text. inflate builds the view and passes its root to bind, which finds
 * each child by id and either returns a complete holder or throws naming the first id it could not
 * find.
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

public final class CellSocialProfileSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSection;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView txtSettingSectionTitle;

  private CellSocialProfileSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSection, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView txtSettingSectionTitle) {
    this.rootView = rootView;
    this.btnSection = btnSection;
    this.headerLayout = headerLayout;
    this.txtSettingSectionTitle = txtSettingSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialProfileSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; keeping attachToRoot false makes inflate return
    // the new root for bind. Calling with attachToParent true and no parent fails at addView.
    View root = inflater.inflate(R.layout.cell_social_profile_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialProfileSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in order btnSection, headerLayout, txtSettingSectionTitle; the first absent one
    // stops the search, so a later absent view goes unreported.
    missingId: {
      id = R.id.btnSection;
      ImageButton btnSection = ViewBindings.findChildViewById(rootView, id);
      if (btnSection == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtSettingSectionTitle;
      TextView txtSettingSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingSectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CellSocialProfileSectionBinding((LinearLayout) rootView, btnSection, headerLayout,
          txtSettingSectionTitle);
    }
    // The id left over from the failed lookup becomes a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
