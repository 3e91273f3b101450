/*
 * Gives typed access to six views of the sensor scanner layout: an image, a text view, a list, a
 * help container, a progress bar and a toolbar. Callers get an instance from the static inflate
 * overloads, which build the view tree from R.layout.activity_sensor_scanner. They can also use
 * bind, which wraps a tree already inflated from that layout. Each overload ends in one of two
 * ViewDataBinding calls, and the views are handed over once through the protected constructor and
 * then held in final fields.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySensorScannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView antPlusImg;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final RecyclerView availableDeviceRecycler;

  @NonNull
  public final ConstraintLayout btnSmartWatchHelp;

  @NonNull
  public final ProgressBar sensorScannerProgress;

  @NonNull
  public final Toolbar sensorScannerToolbar;

  /**
   * Receives view references that a subclass has already located. _localFieldCount tells the
   * ViewDataBinding base how many observable fields it must watch for change callbacks.
   */
  protected ActivitySensorScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView antPlusImg, AppCompatTextView appCompatTextView2,
      RecyclerView availableDeviceRecycler, ConstraintLayout btnSmartWatchHelp,
      ProgressBar sensorScannerProgress, Toolbar sensorScannerToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antPlusImg = antPlusImg;
    this.appCompatTextView2 = appCompatTextView2;
    this.availableDeviceRecycler = availableDeviceRecycler;
    this.btnSmartWatchHelp = btnSmartWatchHelp;
    this.sensorScannerProgress = sensorScannerProgress;
    this.sensorScannerToolbar = sensorScannerToolbar;
  }

  @NonNull
  public static ActivitySensorScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's process-wide default component, which is null unless the app has
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensorScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, so the layout id here is the one place that ties this
    // binding type to its layout.
    return ViewDataBinding.<ActivitySensorScannerBinding>inflateInternal(inflater, R.layout.activity_sensor_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySensorScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must attach it, for example through setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySensorScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySensorScannerBinding>inflateInternal(inflater, R.layout.activity_sensor_scanner, null, false, component);
  }

  public static ActivitySensorScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySensorScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_sensor_scanner, so the view passed in is meant to
    // be the root of a tree inflated from that layout.
    return (ActivitySensorScannerBinding)bind(component, view, R.layout.activity_sensor_scanner);
  }
}
