/*
 * Wraps one inflated cell_sensor_scan_header layout: a LinearLayout root, a ConstraintLayout and
 * two AppCompatTextView children. Both inflate overloads route into bind, which resolves
 * headerLayout, txtSensorAdvice and txtSensors in that order and only builds the binding when all
 * three exist. A missing child ends binding with a NullPointerException that names the id, so
 * renaming an id in the layout breaks here at once.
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

import com.ixtedor.drabelor.R;

public final class CellSensorScanHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView txtSensorAdvice;

  @NonNull
  public final AppCompatTextView txtSensors;

  private CellSensorScanHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView txtSensorAdvice,
      @NonNull AppCompatTextView txtSensors) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.txtSensorAdvice = txtSensorAdvice;
    this.txtSensors = txtSensors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSensorScanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the layout parameters written on the root in the layout are not
    // applied, since there is no parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSensorScanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the separate addView requires parent to
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.cell_sensor_scan_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSensorScanHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.txtSensorAdvice;
      AppCompatTextView txtSensorAdvice = ViewBindings.findChildViewById(rootView, id);
      if (txtSensorAdvice == null) {
        break missingId;
      }

      id = R.id.txtSensors;
      AppCompatTextView txtSensors = ViewBindings.findChildViewById(rootView, id);
      if (txtSensors == null) {
        break missingId;
      }

      return new CellSensorScanHeaderBinding((LinearLayout) rootView, headerLayout, txtSensorAdvice,
          txtSensors);
    }
    // Reports only the first failed lookup; with txtSensors absent and the others present, id
    // equals R.id.txtSensors and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
