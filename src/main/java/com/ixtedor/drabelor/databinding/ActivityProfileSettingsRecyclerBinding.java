/*
 * Declares non-null fields for the profile settings screen, a RecyclerView and a Toolbar. Every
 * inflate and bind entry point is routed to the data-binding runtime with the
 * activity_profile_settings_recycler layout id. Overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated Object-typed versions, so each
 * path ends in inflateInternal or ViewDataBinding.bind.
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

public abstract class ActivityProfileSettingsRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView profileSettingsRecycler;

  @NonNull
  public final Toolbar profileSettingsToolbar;

  /**
   * Stores the two views that the concrete subclass found. _localFieldCount passes through to
   * ViewDataBinding unchanged.
   */
  protected ActivityProfileSettingsRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView profileSettingsRecycler, Toolbar profileSettingsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileSettingsRecycler = profileSettingsRecycler;
    this.profileSettingsToolbar = profileSettingsToolbar;
  }

  @NonNull
  public static ActivityProfileSettingsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only lets root supply layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileSettingsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step, keyed by the activity_profile_settings_recycler
    // resource id.
    return ViewDataBinding.<ActivityProfileSettingsRecyclerBinding>inflateInternal(inflater, R.layout.activity_profile_settings_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileSettingsRecyclerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless inflation through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileSettingsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the tree detached, with no container layout
    // parameters on its root.
    return ViewDataBinding.<ActivityProfileSettingsRecyclerBinding>inflateInternal(inflater, R.layout.activity_profile_settings_recycler, null, false, component);
  }

  public static ActivityProfileSettingsRecyclerBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityProfileSettingsRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast assumes bind produced the binding for activity_profile_settings_recycler, so
    // view must be the root of that layout.
    return (ActivityProfileSettingsRecyclerBinding)bind(component, view, R.layout.activity_profile_settings_recycler);
  }
}
