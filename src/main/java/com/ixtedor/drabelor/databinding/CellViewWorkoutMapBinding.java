/*
 * Holds direct references to the views of the cell_view_workout_map layout: a ConstraintLayout
 * root with a card, a Google Maps MapView, a progress background and a progress circle. The
 * inflate overloads create the tree and pass its root to bind. Bind looks up the four children in
 * field order, then either builds the binding or throws naming the first missing id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;
import com.google.android.gms.maps.MapView;

public final class CellViewWorkoutMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * The binding only stores the MapView and forwards none of its lifecycle methods, which the Maps
   * SDK expects the hosting screen to call.
   */
  @NonNull
  public final MapView gMap;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar sensorProgressCircle;

  private CellViewWorkoutMapBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull MapView gMap, @NonNull ConstraintLayout progressBackground,
      @NonNull ProgressBar sensorProgressCircle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.gMap = gMap;
    this.progressBackground = progressBackground;
    this.sensorProgressCircle = sensorProgressCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewWorkoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewWorkoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and addView
    // attaches when requested, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_view_workout_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewWorkoutMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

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

      id = R.id.sensorProgressCircle;
      ProgressBar sensorProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (sensorProgressCircle == null) {
        break missingId;
      }

      // All four children were found. The root is cast to ConstraintLayout for the rootView field,
      // throwing ClassCastException if the layout's root is some other type.
      return new CellViewWorkoutMapBinding((ConstraintLayout) rootView, cardView, gMap,
          progressBackground, sensorProgressCircle);
    }
    // Reached only by a break, so id is the first lookup that returned null, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
