/*
 * Gives typed access to the toolbar and recycler view of the membership details layout, both held
 * in final fields set by the constructor. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind, both using
 * the activity_basecamp_membership_details layout id. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() themselves. The toolbar is the AndroidX appcompat Toolbar.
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

public abstract class ActivityBasecampMembershipDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView membershipDetailsRecycler;

  @NonNull
  public final Toolbar membershipDetailsToolbar;

  /**
   * Parameters come recycler first, then toolbar. This is the reverse of the slot numbers the
   * subclass assigns, so the subclass passes bindings[2] before bindings[1].
   */
  protected ActivityBasecampMembershipDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView membershipDetailsRecycler,
      Toolbar membershipDetailsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.membershipDetailsRecycler = membershipDetailsRecycler;
    this.membershipDetailsToolbar = membershipDetailsToolbar;
  }

  /**
   * Shortcut to the four-argument overload with the default component.
   */
  @NonNull
  public static ActivityBasecampMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBasecampMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, LayoutInflater uses root only to build layout
    // parameters for the inflated root.
    return ViewDataBinding.<ActivityBasecampMembershipDetailsBinding>inflateInternal(inflater, R.layout.activity_basecamp_membership_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBasecampMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBasecampMembershipDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityBasecampMembershipDetailsBinding>inflateInternal(inflater, R.layout.activity_basecamp_membership_details, null, false, component);
  }

  public static ActivityBasecampMembershipDetailsBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from this layout rather than building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivityBasecampMembershipDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding to this type.
    return (ActivityBasecampMembershipDetailsBinding)bind(component, view, R.layout.activity_basecamp_membership_details);
  }
}
