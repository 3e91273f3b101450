/*
 * Gives typed, final references to the views of the fragment_agreement_signature layout: a
 * SignatureView, sign and cancel buttons, a clear control, title, disclaimer and user-name texts,
 * and a progress overlay. Callers get an instance from inflate or bind, which pass the layout id
 * to ViewDataBinding; the concrete subclass resolves each view and hands it to the protected
 * constructor, so the fields are set once and stay fixed.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.SignatureView;

public abstract class FragmentAgreementSignatureBinding extends ViewDataBinding {
  /**
   * Capitalised, unlike the other fields, because field names mirror the view ids exactly;
   * renaming the id in the layout renames this field.
   */
  @NonNull
  public final ProgressBar ProgressCircle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSign;

  /**
   * A TextView, not a Button, so any click handling must be attached to it directly.
   */
  @NonNull
  public final TextView clearButton;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TextView txtDisclaimer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserName;

  /**
   * Parameters come in alphabetical order of view id; the four TextView parameters share a type,
   * so passing them in the wrong order would still compile but bind the wrong view to a field.
   */
  protected FragmentAgreementSignatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar ProgressCircle, Button btnCancel, Button btnSign,
      TextView clearButton, ConstraintLayout progressBackground, SignatureView signatureView,
      TextView txtDisclaimer, TextView txtTitle, TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ProgressCircle = ProgressCircle;
    this.btnCancel = btnCancel;
    this.btnSign = btnSign;
    this.clearButton = clearButton;
    this.progressBackground = progressBackground;
    this.signatureView = signatureView;
    this.txtDisclaimer = txtDisclaimer;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
  }

  /**
   * Uses the default binding component; root provides layout params, and attachToRoot decides
   * whether the inflated view is added to it.
   */
  @NonNull
  public static FragmentAgreementSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with a caller-chosen component, which may be null, passed
   * straight to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentAgreementSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgreementSignatureBinding>inflateInternal(inflater, R.layout.fragment_agreement_signature, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view carries no container layout params until it is
   * attached.
   */
  @NonNull
  public static FragmentAgreementSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAgreementSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAgreementSignatureBinding>inflateInternal(inflater, R.layout.fragment_agreement_signature, null, false, component);
  }

  /**
   * For a view already inflated from fragment_agreement_signature, returns its binding rather than
   * inflating a new tree.
   */
  public static FragmentAgreementSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAgreementSignatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by layout id and returns the base type, so it is cast
    // here.
    return (FragmentAgreementSignatureBinding)bind(component, view, R.layout.fragment_agreement_signature);
  }
}
