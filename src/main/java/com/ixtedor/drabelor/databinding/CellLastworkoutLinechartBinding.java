package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class CellLastworkoutLinechartBinding extends ViewDataBinding {
  @NonNull
  public final HeartrateLinechartViewBinding heartRateView;

  @NonNull
  public final ConstraintLayout lockLayout;

  @NonNull
  public final TextView txtUnlockMessage;

  protected CellLastworkoutLinechartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeartrateLinechartViewBinding heartRateView,
      ConstraintLayout lockLayout, TextView txtUnlockMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRateView = heartRateView;
    this.lockLayout = lockLayout;
    this.txtUnlockMessage = txtUnlockMessage;
  }

  @NonNull
  public static CellLastworkoutLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellLastworkoutLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellLastworkoutLinechartBinding>inflateInternal(inflater, R.layout.cell_lastworkout_linechart, root, attachToRoot, component);
  }

  @NonNull
  public static CellLastworkoutLinechartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellLastworkoutLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellLastworkoutLinechartBinding>inflateInternal(inflater, R.layout.cell_lastworkout_linechart, null, false, component);
  }

  public static CellLastworkoutLinechartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static CellLastworkoutLinechartBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellLastworkoutLinechartBinding)bind(component, view, R.layout.cell_lastworkout_linechart);
  }
}
