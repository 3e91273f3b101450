/*
 * Gives typed access to the ten views of the account creation layout: one Button, one CardView,
 * two TextViews and six EditTexts, each kept in a final field set once by the constructor. Every
 * public factory ends in one of two library calls. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind, both keyed on
 * the activity_basecamp_create_account layout id. Overloads without a component argument fill it
 * in from DataBindingUtil.getDefaultComponent(). The subclass
 * ActivityBasecampCreateAccountBindingImpl looks up the views and passes them in, and this type
 * keeps no other state.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityBasecampCreateAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final CardView prgCard;

  @NonNull
  public final TextView txtAlreadyHaveAccount;

  @NonNull
  public final EditText txtDob;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtPhoneNumber;

  @NonNull
  public final TextView txtSelectAGym;

  /**
   * Receives the views already looked up by the subclass and hands the component, root and
   * observed-field count to ViewDataBinding. Six parameters share the EditText type, so passing
   * two of them in swapped order would compile yet wire the wrong field.
   */
  protected ActivityBasecampCreateAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCreateAccount, CardView prgCard,
      TextView txtAlreadyHaveAccount, EditText txtDob, EditText txtEmail, EditText txtFirstName,
      EditText txtLastName, EditText txtPassword, EditText txtPhoneNumber, TextView txtSelectAGym) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAccount = btnCreateAccount;
    this.prgCard = prgCard;
    this.txtAlreadyHaveAccount = txtAlreadyHaveAccount;
    this.txtDob = txtDob;
    this.txtEmail = txtEmail;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPassword = txtPassword;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtSelectAGym = txtSelectAGym;
  }

  /**
   * Delegates to the four-argument overload with the default component. As with LayoutInflater,
   * attachToRoot has effect only when root is non-null.
   */
  @NonNull
  public static ActivityBasecampCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBasecampCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which XML is inflated. The explicit type argument types the
    // binding that inflateInternal returns as this class.
    return ViewDataBinding.<ActivityBasecampCreateAccountBinding>inflateInternal(inflater, R.layout.activity_basecamp_create_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBasecampCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the detached path: no parent and no attaching, so the caller must place getRoot() into
    // a window or parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBasecampCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityBasecampCreateAccountBinding>inflateInternal(inflater, R.layout.activity_basecamp_create_account, null, false, component);
  }

  public static ActivityBasecampCreateAccountBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivityBasecampCreateAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id, and the cast narrows it to
    // this type.
    return (ActivityBasecampCreateAccountBinding)bind(component, view, R.layout.activity_basecamp_create_account);
  }
}
