/*
 * Binds the views of the cell_social_comment_loading layout, including a shimmer container, to
 * typed fields. Both inflate methods end in bind, which can also take a view inflated elsewhere.
 * bind looks up each required child by ID in a fixed order. It returns a binding only when all are
 * found, and otherwise throws for the first missing ID.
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

/**
 * A view binding for the cell_social_comment_loading layout file.
 *
 * @see com.ixtedor.drabelor.databinding
 */
public final class CellSocialCommentLoadingBinding implements ViewBinding {
  /**
   * Root view of this binding.
   */
  private final LinearLayout rootView;

  /**
   * Constraint layout for header view.
   */
  public final ConstraintLayout headerLayout;

  /**
   * Group icon.
   */
  public final CircleImageView imgGroupIcon;

  /**
   * Shimmer view container.
   */
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Text view for the group member count.
   */
  public final AppCompatTextView txtGroupMemberCount;

  /**
   * Text view for the group title.
   */
  public final AppCompatTextView txtGroupTitle;

  /**
   * Text view for the post text.
   */
  public final AppCompatTextView txtPostTextLoad;

  /**
   * Private, and called only from bind after every lookup returned a view, so each public field is
   * non-null.
   */
  private CellSocialCommentLoadingBinding(LinearLayout rootView,
      ConstraintLayout headerLayout, CircleImageView imgGroupIcon,
      ShimmerFrameLayout shimmerViewContainer, AppCompatTextView txtGroupMemberCount,
      AppCompatTextView txtGroupTitle, AppCompatTextView txtPostTextLoad) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imgGroupIcon = imgGroupIcon;
    this.shimmerViewContainer = shimmerViewContainer;
    this.txtGroupMemberCount = txtGroupMemberCount;
    this.txtGroupTitle = txtGroupTitle;
    this.txtPostTextLoad = txtPostTextLoad;
  }

  /**
   * The root is the LinearLayout the binding was built from.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is returned detached and without
   * parent layout params.
   */
  @NonNull
  public static CellSocialCommentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialCommentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root; parent is used only
    // to generate layout params.
    View root = inflater.inflate(R.layout.cell_social_comment_loading, parent, false);
    // Adding by hand requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialCommentLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so breaking out of the labeled block leaves the
    // missing view's ID for the error message.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgGroupIcon;
      CircleImageView imgGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupIcon == null) {
        break missingId;
      }

      // The resource ID is shimmer_view_container while the field is shimmerViewContainer; a
      // missing view is reported under the resource name.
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

      // The root is cast to LinearLayout only here, after all lookups; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new CellSocialCommentLoadingBinding((LinearLayout) rootView, headerLayout,
          imgGroupIcon, shimmerViewContainer, txtGroupMemberCount, txtGroupTitle, txtPostTextLoad);
    }
    // Only a break reaches this; the ID is turned into its resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
