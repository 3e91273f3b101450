/*
 * Gives typed access to the three views of the activity_social_group_details layout, a
 * RecyclerView, a Toolbar and a TextView, which the protected constructor stores in final fields.
 * Instances come either from the static inflate methods, which all end in
 * ViewDataBinding.inflateInternal with this layout, or from bind on an already inflated view.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivitySocialGroupDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView groupDetailsRecylcer;

  @NonNull
  public final Toolbar groupDetailsToolbar;

  @NonNull
  public final TextView txtEditGroup;

  /**
   * Parameters follow the order in which the fields are declared, so a subclass must pass the
   * recycler, toolbar and text view in that order.
   */
  protected ActivitySocialGroupDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView groupDetailsRecylcer, Toolbar groupDetailsToolbar,
      TextView txtEditGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupDetailsRecylcer = groupDetailsRecylcer;
    this.groupDetailsToolbar = groupDetailsToolbar;
    this.txtEditGroup = txtEditGroup;
  }

  @NonNull
  public static ActivitySocialGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated hierarchy is added to root. Otherwise, a non-null root
    // only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @NonNull
  @Deprecated
  public static ActivitySocialGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_social_group_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate
   */
  @NonNull
  @Deprecated
  public static ActivitySocialGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root view, which the caller must add
    // to a hierarchy itself.
    return ViewDataBinding.<ActivitySocialGroupDetailsBinding>inflateInternal(inflater, R.layout.activity_social_group_details, null, false, component);
  }

  public static ActivitySocialGroupDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind
   */
  @Deprecated
  public static ActivitySocialGroupDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and this layout id to DataBindingUtil.bind through the inherited helper and
    // casts the result to this type.
    return (ActivitySocialGroupDetailsBinding)bind(component, view, R.layout.activity_social_group_details);
  }
}
