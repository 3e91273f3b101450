/*
 * Declares the typed view fields for the activity_account_settings_recyler layout and the static
 * ways to obtain one. Each inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and each bind overload ends in ViewDataBinding.bind with the same id and casts the
 * result. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() on
 * to the deprecated overloads that take one. A concrete subclass supplies the views through the
 * protected constructor, and no bindable variable is declared here.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivityAccountSettingsRecylerBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar accountSettingsToolbar;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final CardView prgCard;

  @NonNull
  public final ProgressBar prgGymLoading;

  @NonNull
  public final RecyclerView settingsRecycler;

  @NonNull
  public final TextView txtDeleteAccount;

  @NonNull
  public final TextView txtPrgStatus;

  /**
   * Stores each view reference once, in final fields, so a binding keeps pointing at the views of
   * the layout it was built from; _localFieldCount goes to the superclass unchanged.
   */
  protected ActivityAccountSettingsRecylerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar accountSettingsToolbar, Button btnLogout,
      ProgressBar loadingCircle, ConstraintLayout loadingLayout, CardView prgCard,
      ProgressBar prgGymLoading, RecyclerView settingsRecycler, TextView txtDeleteAccount,
      TextView txtPrgStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSettingsToolbar = accountSettingsToolbar;
    this.btnLogout = btnLogout;
    this.loadingCircle = loadingCircle;
    this.loadingLayout = loadingLayout;
    this.prgCard = prgCard;
    this.prgGymLoading = prgGymLoading;
    this.settingsRecycler = settingsRecycler;
    this.txtDeleteAccount = txtDeleteAccount;
    this.txtPrgStatus = txtPrgStatus;
  }

  @NonNull
  public static ActivityAccountSettingsRecylerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is also added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSettingsRecylerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSettingsRecylerBinding>inflateInternal(inflater, R.layout.activity_account_settings_recyler, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSettingsRecylerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSettingsRecylerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view is not yet in any
    // hierarchy and the caller must add it.
    return ViewDataBinding.<ActivityAccountSettingsRecylerBinding>inflateInternal(inflater, R.layout.activity_account_settings_recyler, null, false, component);
  }

  public static ActivityAccountSettingsRecylerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSettingsRecylerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from activity_account_settings_recyler; the layout id
    // passed here tells the library which binding to build.
    return (ActivityAccountSettingsRecylerBinding)bind(component, view, R.layout.activity_account_settings_recyler);
  }
}
