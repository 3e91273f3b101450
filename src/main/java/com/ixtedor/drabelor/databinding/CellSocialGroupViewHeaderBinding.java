/*
 * Binds a cell_social_group_view_header layout: a LinearLayout root with a header
 * ConstraintLayout, a CircleImageView for the group image, a plain TextView for members and an
 * AppCompat text view for the name. The inflate overloads create the root and pass it to bind.
 * bind finds all four children in a fixed order, throws on the first missing one, and otherwise
 * fills the final fields through the private constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellSocialGroupViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CircleImageView imgGroupImage;

  @NonNull
  public final TextView txtGroupMembers;

  @NonNull
  public final AppCompatTextView txtGroupName;

  /**
   * Only bind invokes this, after confirming each of the four views is non-null.
   */
  private CellSocialGroupViewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull CircleImageView imgGroupImage,
      @NonNull TextView txtGroupMembers, @NonNull AppCompatTextView txtGroupName) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgGroupImage = imgGroupImage;
    this.txtGroupMembers = txtGroupMembers;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The returned view is the one bind received. After an unattached inflate, the caller must
    // place it in a container.
    return rootView;
  }

  @NonNull
  public static CellSocialGroupViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's own layout size attributes are not turned into params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialGroupViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params, but with attach false it returns this
    // layout's root, which bind must receive. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_social_group_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialGroupViewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is headerLayout, imgGroupImage, txtGroupMembers, txtGroupName. Example: a
    // layout lacking only txtGroupName passes the first three checks, then breaks with id set to
    // R.id.txtGroupName.
    missingId: {
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        id = R.id.headerLayout;
        break missingId;
      }
      CircleImageView imgGroupImage = ViewBindings.findChildViewById(rootView, R.id.imgGroupImage);
      if (imgGroupImage == null) {
        id = R.id.imgGroupImage;
        break missingId;
      }
      TextView txtGroupMembers = ViewBindings.findChildViewById(rootView, R.id.txtGroupMembers);
      if (txtGroupMembers == null) {
        id = R.id.txtGroupMembers;
        break missingId;
      }
      AppCompatTextView txtGroupName = ViewBindings.findChildViewById(rootView, R.id.txtGroupName);
      if (txtGroupName == null) {
        id = R.id.txtGroupName;
        break missingId;
      }
      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new CellSocialGroupViewHeaderBinding((LinearLayout) rootView, headerLayout,
          imgGroupImage, txtGroupMembers, txtGroupName);
    }
    // Converts the id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
