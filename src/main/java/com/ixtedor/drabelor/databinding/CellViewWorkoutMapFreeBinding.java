/*
 * Holds direct references to the views of the cell_view_workout_map_free layout: a
 * ConstraintLayout root with a MapView, a progress background and an unlock-message text. The
 * inflate overloads create the tree and pass its root to bind. Bind resolves the three children in
 * field order, then either builds the binding or throws naming the first id not found.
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
import com.google.android.gms.maps.MapView;

public final class CellViewWorkoutMapFreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is kept; MapView lifecycle calls are left to whoever owns the binding.
   */
  @NonNull
  public final MapView gMap;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final TextView txtUnlockMessage;

  private CellViewWorkoutMapFreeBinding(@NonNull ConstraintLayout rootView, @NonNull MapView gMap,
      @NonNull ConstraintLayout progressBackground, @NonNull TextView txtUnlockMessage) {
    this.rootView = rootView;
    this.gMap = gMap;
    this.progressBackground = progressBackground;
    this.txtUnlockMessage = txtUnlockMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewWorkoutMapFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewWorkoutMapFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only provides layout params. With attachToParent
    // true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.cell_view_workout_map_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewWorkoutMapFreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.gMap;
      MapView gMap = ViewBindings.findChildViewById(rootView, id);
      if (gMap == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      ConstraintLayout progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.txtUnlockMessage;
      TextView txtUnlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockMessage == null) {
        break missingId;
      }

      return new CellViewWorkoutMapFreeBinding((ConstraintLayout) rootView, gMap, progressBackground,
          txtUnlockMessage);
    }
    // Reached only by a break. For example, with gMap present but progressBackground absent, the
    // second check breaks, id still holds progressBackground, and its resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
