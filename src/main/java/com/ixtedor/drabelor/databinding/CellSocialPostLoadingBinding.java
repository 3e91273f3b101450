/*
 * Holds typed references to the views of the cell_social_post_loading layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up each required child by id and builds
 * the holder only when every one is found. The first absent id stops the lookups and is reported
 * by resource name in a NullPointerException. A built instance only hands back the views it was
 * given.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CellSocialPostLoadingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same LinearLayout that bind cast
   * from the view it received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor from a lookup that bind has already
   * null-checked, so none is null on a built instance.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CircleImageView imgGroupIcon;

  /**
   * Bound from the id shimmer_view_container: snake-case ids appear here under camel-case field
   * names.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final AppCompatTextView txtGroupMemberCount;

  @NonNull
  public final AppCompatTextView txtGroupTitle;

  @NonNull
  public final AppCompatTextView txtPostTextLoad;

  @NonNull
  public final AppCompatTextView txtPostTextTwoLoad;

  /**
   * Private, so instances come only from bind, which supplies views it has already checked.
   */
  private CellSocialPostLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull CircleImageView imgGroupIcon,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull AppCompatTextView txtGroupMemberCount, @NonNull AppCompatTextView txtGroupTitle,
      @NonNull AppCompatTextView txtPostTextLoad, @NonNull AppCompatTextView txtPostTextTwoLoad) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgGroupIcon = imgGroupIcon;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtGroupMemberCount = txtGroupMemberCount;
    this.txtGroupTitle = txtGroupTitle;
    this.txtPostTextLoad = txtPostTextLoad;
    this.txtPostTextTwoLoad = txtPostTextTwoLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSocialPostLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialPostLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives this layout's own root rather than the parent. A
    // non-null parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.cell_social_post_loading, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialPostLoadingBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.headerLayout;
      // findChildViewById searches the children of rootView, not rootView itself.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgGroupIcon;
      CircleImageView imgGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.txtGroupMemberCount;
      AppCompatTextView txtGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.txtGroupTitle;
      AppCompatTextView txtGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupTitle == null) {
        break missingId;
      }

      id = R.id.txtPostTextLoad;
      AppCompatTextView txtPostTextLoad = ViewBindings.findChildViewById(rootView, id);
      if (txtPostTextLoad == null) {
        break missingId;
      }

      id = R.id.txtPostTextTwoLoad;
      AppCompatTextView txtPostTextTwoLoad = ViewBindings.findChildViewById(rootView, id);
      if (txtPostTextTwoLoad == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Any other class fails here with
      // ClassCastException, after all the lookups have passed.
      return new CellSocialPostLoadingBinding((LinearLayout) rootView, headerLayout, imgGroupIcon,
          shimmerViewContainer, txtGroupMemberCount, txtGroupTitle, txtPostTextLoad,
          txtPostTextTwoLoad);
    }
    // Only the first absent id is named: if headerLayout and txtGroupTitle were both missing, the
    // message would name headerLayout, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
