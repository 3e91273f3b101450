/*
 * Binds a cell_social_header_loading layout: a LinearLayout root with a header ConstraintLayout, a
 * CircleImageView, a ShimmerFrameLayout container and two AppCompat text views. inflate produces
 * the root and delegates to bind. bind resolves the five children or throws naming the first
 * absent one. The shimmer container is looked up under the id shimmer_view_container, but the
 * field is named shimmerViewContainer, so searching by field name would miss it.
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

public final class CellSocialHeaderLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CircleImageView imgGroupIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final AppCompatTextView txtGroupMemberCount;

  @NonNull
  public final AppCompatTextView txtGroupTitle;

  /**
   * Called only from bind with five verified non-null views. The shimmer container is held like
   * any other child and is not started or stopped here.
   */
  private CellSocialHeaderLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull CircleImageView imgGroupIcon,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull AppCompatTextView txtGroupMemberCount, @NonNull AppCompatTextView txtGroupTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgGroupIcon = imgGroupIcon;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtGroupMemberCount = txtGroupMemberCount;
    this.txtGroupTitle = txtGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind. If the layout was inflated unattached, the caller adds it
    // to a parent.
    return rootView;
  }

  @NonNull
  public static CellSocialHeaderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are created for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialHeaderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return this layout's root instead of parent, which bind relies
    // on. addView then attaches it, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_social_header_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialHeaderLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order of checks: headerLayout, imgGroupIcon, shimmer_view_container, txtGroupMemberCount,
    // txtGroupTitle. Example: if the shimmer container is missing, id becomes
    // R.id.shimmer_view_container and neither text view is looked up.
    missingId: {
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        id = R.id.headerLayout;
        break missingId;
      }
      CircleImageView imgGroupIcon = ViewBindings.findChildViewById(rootView, R.id.imgGroupIcon);
      if (imgGroupIcon == null) {
        id = R.id.imgGroupIcon;
        break missingId;
      }
      // The id uses the shimmer_view_container spelling, unlike the camel-case ids of the other
      // children.
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, R.id.shimmer_view_container);
      if (shimmerViewContainer == null) {
        id = R.id.shimmer_view_container;
        break missingId;
      }
      AppCompatTextView txtGroupMemberCount = ViewBindings.findChildViewById(rootView, R.id.txtGroupMemberCount);
      if (txtGroupMemberCount == null) {
        id = R.id.txtGroupMemberCount;
        break missingId;
      }
      AppCompatTextView txtGroupTitle = ViewBindings.findChildViewById(rootView, R.id.txtGroupTitle);
      if (txtGroupTitle == null) {
        id = R.id.txtGroupTitle;
        break missingId;
      }
      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CellSocialHeaderLoadingBinding((LinearLayout) rootView, headerLayout, imgGroupIcon,
          shimmerViewContainer, txtGroupMemberCount, txtGroupTitle);
    }
    // The message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
