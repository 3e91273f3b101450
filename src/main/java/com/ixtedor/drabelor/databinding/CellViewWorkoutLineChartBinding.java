/*
 * Holds direct references to the views of the cell_view_workout_line_chart layout: a
 * ConstraintLayout root, a details layout, a nested heart-rate chart binding, a progress bar and a
 * marker text. Both inflate overloads build the view tree and pass its root to bind. Bind looks up
 * each required child in a fixed order, then either constructs the binding or throws naming the
 * first id it could not find. All fields are final and set once in the private constructor, so a
 * binding stays tied to the tree it was built from.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellViewWorkoutLineChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chartDetailsLayout;

  @NonNull
  public final HeartrateLinechartViewBinding heartRateView;

  @NonNull
  public final ConstraintLayout lineChartLayout;

  @NonNull
  public final ProgressBar lineChartLoading;

  @NonNull
  public final TextView txtMarker;

  private CellViewWorkoutLineChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartDetailsLayout,
      @NonNull HeartrateLinechartViewBinding heartRateView,
      @NonNull ConstraintLayout lineChartLayout, @NonNull ProgressBar lineChartLoading,
      @NonNull TextView txtMarker) {
    this.rootView = rootView;
    this.chartDetailsLayout = chartDetailsLayout;
    this.heartRateView = heartRateView;
    this.lineChartLayout = lineChartLayout;
    this.lineChartLoading = lineChartLoading;
    this.txtMarker = txtMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewWorkoutLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewWorkoutLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only supplies layout params,
    // and attaching happens through addView below. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cell_view_workout_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewWorkoutLineChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.chartDetailsLayout;
      ConstraintLayout chartDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartDetailsLayout == null) {
        break missingId;
      }

      id = R.id.heartRateView;
      View heartRateView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateView == null) {
        break missingId;
      }
      // The included view is wrapped by HeartrateLinechartViewBinding.bind, and the field keeps
      // that binding, not the raw view.
      HeartrateLinechartViewBinding binding_heartRateView = HeartrateLinechartViewBinding.bind(heartRateView);

      // No lookup here: lineChartLayout is the root itself, so it and getRoot() return the same
      // object.
      ConstraintLayout lineChartLayout = (ConstraintLayout) rootView;

      id = R.id.lineChartLoading;
      ProgressBar lineChartLoading = ViewBindings.findChildViewById(rootView, id);
      if (lineChartLoading == null) {
        break missingId;
      }

      id = R.id.txtMarker;
      TextView txtMarker = ViewBindings.findChildViewById(rootView, id);
      if (txtMarker == null) {
        break missingId;
      }

      return new CellViewWorkoutLineChartBinding((ConstraintLayout) rootView, chartDetailsLayout,
          binding_heartRateView, lineChartLayout, lineChartLoading, txtMarker);
    }
    // Reached only through a break, when id still holds the id that failed. For example, with both
    // chartDetailsLayout and txtMarker absent, the first check breaks and only chartDetailsLayout
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
