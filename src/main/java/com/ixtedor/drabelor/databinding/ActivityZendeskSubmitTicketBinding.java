/*
 * Holds typed references to the six views of the submit-ticket layout and offers static entry
 * points that create a binding for it or attach one to an existing view. Each overload without a
 * component fetches DataBindingUtil's default component and forwards to its deprecated twin, which
 * passes the layout id to ViewDataBinding.inflateInternal or the base bind. The Impl subclass
 * fills the final fields through the protected constructor, so callers only read them and never
 * assign them.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityZendeskSubmitTicketBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHelpCenter;

  @NonNull
  public final Button btnTroubleshooting;

  @NonNull
  public final EditText txtDescription;

  @NonNull
  public final EditText txtFullName;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final Toolbar zendeskToolbar;

  protected ActivityZendeskSubmitTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnHelpCenter, Button btnTroubleshooting,
      EditText txtDescription, EditText txtFullName, TextView txtSubmit, Toolbar zendeskToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHelpCenter = btnHelpCenter;
    this.btnTroubleshooting = btnTroubleshooting;
    this.txtDescription = txtDescription;
    this.txtFullName = txtFullName;
    this.txtSubmit = txtSubmit;
    this.zendeskToolbar = zendeskToolbar;
  }

  @NonNull
  public static ActivityZendeskSubmitTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; with
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityZendeskSubmitTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding's fields come from the same layout, so callers read them rather than
    // calling findViewById.
    return ViewDataBinding.<ActivityZendeskSubmitTicketBinding>inflateInternal(inflater, R.layout.activity_zendesk_submit_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityZendeskSubmitTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload below with the default component, so both forms give the
    // same result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityZendeskSubmitTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the root without parent layout params; the caller
    // must add the returned root view itself.
    return ViewDataBinding.<ActivityZendeskSubmitTicketBinding>inflateInternal(inflater, R.layout.activity_zendesk_submit_ticket, null, false, component);
  }

  public static ActivityZendeskSubmitTicketBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivityZendeskSubmitTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the downcast is needed to expose the typed
    // fields.
    return (ActivityZendeskSubmitTicketBinding)bind(component, view, R.layout.activity_zendesk_submit_ticket);
  }
}
