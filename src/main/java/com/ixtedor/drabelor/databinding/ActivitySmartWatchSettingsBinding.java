/*
 * Gives typed access to the smartwatch settings layout: a list, a toolbar and a title text view.
 * The inflate overloads build the tree from R.layout.activity_smart_watch_settings, and bind wraps
 * an existing tree from that layout. Both end in ViewDataBinding calls that return the concrete
 * subclass, which passes the three views to the protected constructor to be held in final fields.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySmartWatchSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView settingsRecycler;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores views that a subclass has located. _localFieldCount tells the base how many observable
   * fields it watches for changes.
   */
  protected ActivitySmartWatchSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView settingsRecycler, Toolbar settingsToolbar,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsRecycler = settingsRecycler;
    this.settingsToolbar = settingsToolbar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivitySmartWatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartWatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartWatchSettingsBinding>inflateInternal(inflater, R.layout.activity_smart_watch_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartWatchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root returns detached for the caller
    // to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartWatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartWatchSettingsBinding>inflateInternal(inflater, R.layout.activity_smart_watch_settings, null, false, component);
  }

  public static ActivitySmartWatchSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartWatchSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolved by R.layout.activity_smart_watch_settings, so the view is meant to be the root
    // inflated from that layout.
    return (ActivitySmartWatchSettingsBinding)bind(component, view, R.layout.activity_smart_watch_settings);
  }
}
