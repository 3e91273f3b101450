/*
 * Defines the abstract binding for the banner_upgrade_pro layout, which exposes six of that
 * layout's views as final fields and offers static factories to create one. The inflate overloads
 * either inflate the layout, optionally against a parent, and the bind overloads wrap a view
 * already inflated from it. Every path ends in the data binding library's inflateInternal or bind
 * with the banner_upgrade_pro layout id, and the library picks the concrete subclass for that
 * layout. The overloads without a component argument pass the library's default component, so
 * callers normally use those.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class BannerUpgradeProBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnUpgradePro;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final TextView txtWatchName;

  @NonNull
  public final TextView txtWatchStatus;

  protected BannerUpgradeProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnUpgradePro, View divider, ConstraintLayout headerLayout,
      ImageView imgHelp, TextView txtWatchName, TextView txtWatchStatus) {
    // The base class receives the component, the root view and the number of observed local
    // fields; the concrete subclass in this package passes zero, since the layout observes
    // nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgradePro = btnUpgradePro;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.imgHelp = imgHelp;
    this.txtWatchName = txtWatchName;
    this.txtWatchStatus = txtWatchStatus;
  }

  @NonNull
  public static BannerUpgradeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
    // parameters to the inflated root view and leaves it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerUpgradeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what lets the library choose the matching concrete binding class
    // and cast the result.
    return ViewDataBinding.<BannerUpgradeProBinding>inflateInternal(inflater, R.layout.banner_upgrade_pro, root, attachToRoot, component);
  }

  @NonNull
  public static BannerUpgradeProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerUpgradeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters until some caller adds it
    // to a container.
    return ViewDataBinding.<BannerUpgradeProBinding>inflateInternal(inflater, R.layout.banner_upgrade_pro, null, false, component);
  }

  public static BannerUpgradeProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerUpgradeProBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from banner_upgrade_pro; the cast relies on the library building the
    // binding for that layout id.
    return (BannerUpgradeProBinding)bind(component, view, R.layout.banner_upgrade_pro);
  }
}
