/*
 * Binds the cell_thirdparty_image layout, whose root ConstraintLayout serves as both root and
 * header and contains one logo image view. inflate builds the hierarchy and passes the root to
 * bind, which throws a NullPointerException naming imgLogo when that child cannot be found.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellThirdpartyImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgLogo;

  private CellThirdpartyImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellThirdpartyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by addView only when attachToParent is true; a null parent is
   * allowed otherwise.
   */
  @NonNull
  public static CellThirdpartyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_thirdparty_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellThirdpartyImageBinding bind(@NonNull View rootView) {
    // No lookup is done for the header: it is the root cast to ConstraintLayout, so it is the same
    // object as rootView.
    ConstraintLayout headerLayout = (ConstraintLayout) rootView;

    ImageView imgLogo = ViewBindings.findChildViewById(rootView, R.id.imgLogo);
    if (imgLogo == null) {
      // Converts the ID to its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(R.id.imgLogo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CellThirdpartyImageBinding((ConstraintLayout) rootView, headerLayout, imgLogo);
  }
}
