/*
 * Data binding for the activity_main_syncing layout, exposing its progress bar and text view.
 * Instances come from inflate overloads, which inflate the layout, or from bind overloads, which
 * wrap a view already inflated from it. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones. A subclass supplies the two views through the
 * protected constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityMainSyncingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar prgBar;

  @NonNull
  public final TextView textView;

  /**
   * Stores the two views as given, after ViewDataBinding takes the component, root and local field
   * count.
   */
  protected ActivityMainSyncingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar prgBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prgBar = prgBar;
    this.textView = textView;
  }

  @NonNull
  public static ActivityMainSyncingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainSyncingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainSyncingBinding>inflateInternal(inflater, R.layout.activity_main_syncing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainSyncingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainSyncingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityMainSyncingBinding>inflateInternal(inflater, R.layout.activity_main_syncing, null, false, component);
  }

  public static ActivityMainSyncingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainSyncingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type; the layout id picks the binding the library builds.
    return (ActivityMainSyncingBinding)bind(component, view, R.layout.activity_main_syncing);
  }
}
