/*
 * Gives typed access to four views of the custom detail selection layout: a toolbar, a recycler
 * view, a ConstraintLayout and a TextView, each held in a final field. Construction takes the
 * views from a subclass, and the static factories either inflate the activity_custom_detail_select
 * layout through ViewDataBinding.inflateInternal or wrap an existing tree through
 * ViewDataBinding.bind. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The toolbar here is the framework android.widget.Toolbar,
 * whereas the other screens in this package use the AndroidX appcompat Toolbar.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivityCustomDetailSelectBinding extends ViewDataBinding {
  /**
   * Framework Toolbar type, so any code that treats it as an AndroidX appcompat Toolbar would not
   * accept it.
   */
  @NonNull
  public final Toolbar cancelToolbar;

  @NonNull
  public final RecyclerView customDetailRecycler;

  /**
   * A ConstraintLayout held as a field, so its whole group of child views can be shown or hidden
   * through this one reference.
   */
  @NonNull
  public final ConstraintLayout sensorProgressLayout;

  @NonNull
  public final TextView txtCancel;

  /**
   * Views arrive in declaration order: toolbar, recycler, layout, then text view. Each type
   * differs, so a swapped argument fails to compile rather than wiring the wrong field.
   */
  protected ActivityCustomDetailSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar cancelToolbar, RecyclerView customDetailRecycler,
      ConstraintLayout sensorProgressLayout, TextView txtCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelToolbar = cancelToolbar;
    this.customDetailRecycler = customDetailRecycler;
    this.sensorProgressLayout = sensorProgressLayout;
    this.txtCancel = txtCancel;
  }

  /**
   * Passes the default component to the four-argument overload.
   */
  @NonNull
  public static ActivityCustomDetailSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomDetailSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id selects the XML to inflate. root supplies layout parameters, and
    // attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<ActivityCustomDetailSelectBinding>inflateInternal(inflater, R.layout.activity_custom_detail_select, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityCustomDetailSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCustomDetailSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument call with a null parent and no attaching.
    return ViewDataBinding.<ActivityCustomDetailSelectBinding>inflateInternal(inflater, R.layout.activity_custom_detail_select, null, false, component);
  }

  /**
   * Binds an existing tree that was inflated from this layout.
   */
  public static ActivityCustomDetailSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivityCustomDetailSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding to this type.
    return (ActivityCustomDetailSelectBinding)bind(component, view, R.layout.activity_custom_detail_select);
  }
}
