/*
 * Declares non-null fields for the activity_parse_data_migration screen: the txtEmail and txtPass
 * entries, btnSignin, btnCompleteSync, a ProgressBar, txtCancel, txtSyncMessage and a header
 * image. Its static methods either inflate the layout or attach to an existing view. Each method
 * without a component argument supplies DataBindingUtil's default component and forwards to the
 * deprecated Object-typed overload, which calls the runtime. The concrete subclass fills the
 * fields through the protected constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityParseDataMigrationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCompleteSync;

  @NonNull
  public final Button btnSignin;

  @NonNull
  public final ImageView imgAuthHeader;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtPass;

  @NonNull
  public final TextView txtSyncMessage;

  /**
   * The concrete subclass depends on this parameter order when it unpacks its slot array. Swapping
   * two parameters of the same type, such as txtEmail and txtPass, would still compile but would
   * silently exchange the fields.
   */
  protected ActivityParseDataMigrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCompleteSync, Button btnSignin, ImageView imgAuthHeader,
      ProgressBar progressCircle, TextView txtCancel, EditText txtEmail, EditText txtPass,
      TextView txtSyncMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompleteSync = btnCompleteSync;
    this.btnSignin = btnSignin;
    this.imgAuthHeader = imgAuthHeader;
    this.progressCircle = progressCircle;
    this.txtCancel = txtCancel;
    this.txtEmail = txtEmail;
    this.txtPass = txtPass;
    this.txtSyncMessage = txtSyncMessage;
  }

  @NonNull
  public static ActivityParseDataMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityParseDataMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // One runtime call both inflates activity_parse_data_migration and binds its views.
    return ViewDataBinding.<ActivityParseDataMigrationBinding>inflateInternal(inflater, R.layout.activity_parse_data_migration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParseDataMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless path through the null-parent overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityParseDataMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the root stays detached and has no container layout
    // parameters.
    return ViewDataBinding.<ActivityParseDataMigrationBinding>inflateInternal(inflater, R.layout.activity_parse_data_migration, null, false, component);
  }

  public static ActivityParseDataMigrationBinding bind(@NonNull View view) {
    // Used for a view that was already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityParseDataMigrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast assumes bind produced the binding for activity_parse_data_migration, so view
    // must be the root of that layout.
    return (ActivityParseDataMigrationBinding)bind(component, view, R.layout.activity_parse_data_migration);
  }
}
