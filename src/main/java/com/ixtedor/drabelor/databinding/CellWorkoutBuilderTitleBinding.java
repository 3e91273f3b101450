/*
 * Binds the inflated cell_workout_builder_title layout to typed fields for its divider, label and
 * detail text. The inflate overloads create the tree and defer to bind, which checks each required
 * child and builds the binding only if none is absent. The root is reused as parentLayout, so
 * getRoot and parentLayout return the same view.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellWorkoutBuilderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtLabel;

  private CellWorkoutBuilderTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView txtDetail, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.parentLayout = parentLayout;
    this.txtDetail = txtDetail;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWorkoutBuilderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWorkoutBuilderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, which
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.cell_workout_builder_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWorkoutBuilderTitleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookup order decides which id is reported when several views are absent: with both txtDetail
    // and txtLabel missing, the break happens at txtDetail and only it is named.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      return new CellWorkoutBuilderTitleBinding((ConstraintLayout) rootView, bottomDivider,
          parentLayout, txtDetail, txtLabel);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
