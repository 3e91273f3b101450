/*
 * Gives typed fields for the last-workout map cell: a MapView, a CardView root container, and a
 * lock section with its message. It also offers static factories that inflate cell_lastworkout_map
 * or bind an existing view of it. Overloads without a component use the default one and delegate
 * to those that take it, which hand the layout resource to the data binding library.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import com.ixtedor.drabelor.R;

public abstract class CellLastworkoutMapBinding extends ViewDataBinding {
  /**
   * Held as a plain field; any MapView lifecycle calls must come from the code that owns this
   * binding.
   */
  @NonNull
  public final MapView gMap;

  @NonNull
  public final ConstraintLayout lockLayout;

  /**
   * The layout's root container; the subclass passes slot 0 here rather than a separately mapped
   * view.
   */
  @NonNull
  public final CardView parentLayout;

  @NonNull
  public final TextView txtUnlockMessage;

  /**
   * _localFieldCount passes straight to the base as the number of observed fields.
   */
  protected CellLastworkoutMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView gMap, ConstraintLayout lockLayout, CardView parentLayout, TextView txtUnlockMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gMap = gMap;
    this.lockLayout = lockLayout;
    this.parentLayout = parentLayout;
    this.txtUnlockMessage = txtUnlockMessage;
  }

  @NonNull
  public static CellLastworkoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root; otherwise root, if given, only
    // shapes the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellLastworkoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellLastworkoutMapBinding>inflateInternal(inflater, R.layout.cell_lastworkout_map, root, attachToRoot, component);
  }

  @NonNull
  public static CellLastworkoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and carries no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellLastworkoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellLastworkoutMapBinding>inflateInternal(inflater, R.layout.cell_lastworkout_map, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated cell_lastworkout_map.
   */
  public static CellLastworkoutMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static CellLastworkoutMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the base class's static bind with this layout id and casts the binding it returns.
    return (CellLastworkoutMapBinding)bind(component, view, R.layout.cell_lastworkout_map);
  }
}
