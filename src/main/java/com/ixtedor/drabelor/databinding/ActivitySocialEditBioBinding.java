package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivitySocialEditBioBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar editNameToolbar;

  @NonNull
  public final EditText txtBio;

  @NonNull
  public final TextView txtSave;

  protected ActivitySocialEditBioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar editNameToolbar, EditText txtBio, TextView txtSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editNameToolbar = editNameToolbar;
    this.txtBio = txtBio;
    this.txtSave = txtSave;
  }

  @NonNull
  public static ActivitySocialEditBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySocialEditBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialEditBioBinding>inflateInternal(inflater, R.layout.activity_social_edit_bio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialEditBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySocialEditBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialEditBioBinding>inflateInternal(inflater, R.layout.activity_social_edit_bio, null, false, component);
  }

  public static ActivitySocialEditBioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static ActivitySocialEditBioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySocialEditBioBinding)bind(component, view, R.layout.activity_social_edit_bio);
  }
}
