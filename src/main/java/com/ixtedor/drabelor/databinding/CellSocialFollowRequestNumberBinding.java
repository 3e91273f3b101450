/*
 * Wraps an inflated cell_social_follow_request_number layout and exposes its children as typed
 * fields: a LinearLayout root, a header ConstraintLayout and two text views. Both inflate
 * overloads produce the root view and pass it to bind. bind looks up each required child once and
 * builds the instance. bind can also be called on a view that was inflated elsewhere. Every field
 * is final and is set only in the private constructor, so any instance that exists has all three
 * children.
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

public final class CellSocialFollowRequestNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView txtFollowRequests;

  @NonNull
  public final TextView txtFollowRequestsCount;

  private CellSocialFollowRequestNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView txtFollowRequests,
      @NonNull TextView txtFollowRequestsCount) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtFollowRequests = txtFollowRequests;
    this.txtFollowRequestsCount = txtFollowRequestsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received. If the view was inflated without
    // attaching, the caller must add it to a parent.
    return rootView;
  }

  @NonNull
  public static CellSocialFollowRequestNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's
    // layout_width and layout_height are not applied until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSocialFollowRequestNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attach stays
    // false so the call returns the layout's own root, which bind needs, and not the parent.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_social_follow_request_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSocialFollowRequestNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if headerLayout is found but txtFollowRequests is not, id becomes
    // R.id.txtFollowRequests, txtFollowRequestsCount is never searched, and the exception names
    // that entry.
    missingId: {
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
      if (headerLayout == null) {
        id = R.id.headerLayout;
        break missingId;
      }
      AppCompatTextView txtFollowRequests = ViewBindings.findChildViewById(rootView, R.id.txtFollowRequests);
      if (txtFollowRequests == null) {
        id = R.id.txtFollowRequests;
        break missingId;
      }
      TextView txtFollowRequestsCount = ViewBindings.findChildViewById(rootView, R.id.txtFollowRequestsCount);
      if (txtFollowRequestsCount == null) {
        id = R.id.txtFollowRequestsCount;
        break missingId;
      }
      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new CellSocialFollowRequestNumberBinding((LinearLayout) rootView, headerLayout,
          txtFollowRequests, txtFollowRequestsCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
