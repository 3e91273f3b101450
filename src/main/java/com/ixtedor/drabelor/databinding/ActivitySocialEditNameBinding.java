/*
 * Declares final references to five ID'd views of R.layout.activity_social_edit_name and static
 * factories that either inflate that layout or bind to an existing inflation of it. Every path
 * ends in ViewDataBinding with this layout ID, which is what selects the concrete binding. The
 * short overloads only add DataBindingUtil's default component before forwarding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialEditNameBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar editNameToolbar;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final TextView txtSave;

  /**
   * Subclasses pass views in this exact parameter order, toolbar first and txtSave last.
   * _localFieldCount goes to the parent as the count of observable slots.
   */
  protected ActivitySocialEditNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar editNameToolbar, ConstraintLayout progressBackground,
      EditText txtFirstName, EditText txtLastName, TextView txtSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editNameToolbar = editNameToolbar;
    this.progressBackground = progressBackground;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtSave = txtSave;
  }

  @NonNull
  public static ActivitySocialEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new views under root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySocialEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding tied to its ID. The type
    // argument fixes the return type without a cast.
    return ViewDataBinding.<ActivitySocialEditNameBinding>inflateInternal(inflater, R.layout.activity_social_edit_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySocialEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root gets no parent layout parameters.
    return ViewDataBinding.<ActivitySocialEditNameBinding>inflateInternal(inflater, R.layout.activity_social_edit_name, null, false, component);
  }

  public static ActivitySocialEditNameBinding bind(@NonNull View view) {
    // For a view already inflated from activity_social_edit_name, for example one found after
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivitySocialEditNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the parent's bind which binding class to build. The cast matches that
    // choice.
    return (ActivitySocialEditNameBinding)bind(component, view, R.layout.activity_social_edit_name);
  }
}
