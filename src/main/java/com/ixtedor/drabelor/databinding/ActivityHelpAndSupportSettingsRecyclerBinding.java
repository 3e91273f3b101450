/*
 * Data binding for the activity_help_and_support_settings_recycler layout, exposing its recycler
 * view and toolbar as final fields. Instances come from the static inflate overloads, which
 * inflate that layout, or from the bind overloads, which wrap a view already inflated from it. The
 * overloads without a component argument delegate to the deprecated ones with DataBindingUtil's
 * default component. Those in turn call the ViewDataBinding helpers with this layout's id. A
 * subclass provides the actual view references through the protected constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivityHelpAndSupportSettingsRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helpAndSupportRecycler;

  @NonNull
  public final Toolbar helpAndSupportSettingsToolbar;

  /**
   * The views are stored unchanged; ViewDataBinding handles the component, root and local field
   * count.
   */
  protected ActivityHelpAndSupportSettingsRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView helpAndSupportRecycler,
      Toolbar helpAndSupportSettingsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpAndSupportRecycler = helpAndSupportRecycler;
    this.helpAndSupportSettingsToolbar = helpAndSupportSettingsToolbar;
  }

  @NonNull
  public static ActivityHelpAndSupportSettingsRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the result ends up inside root depends on attachToRoot, which is passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpAndSupportSettingsRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpAndSupportSettingsRecyclerBinding>inflateInternal(inflater, R.layout.activity_help_and_support_settings_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpAndSupportSettingsRecyclerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpAndSupportSettingsRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller must place it.
    return ViewDataBinding.<ActivityHelpAndSupportSettingsRecyclerBinding>inflateInternal(inflater, R.layout.activity_help_and_support_settings_recycler, null, false, component);
  }

  public static ActivityHelpAndSupportSettingsRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpAndSupportSettingsRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding for this view; the cast narrows the base
    // type it returns.
    return (ActivityHelpAndSupportSettingsRecyclerBinding)bind(component, view, R.layout.activity_help_and_support_settings_recycler);
  }
}
