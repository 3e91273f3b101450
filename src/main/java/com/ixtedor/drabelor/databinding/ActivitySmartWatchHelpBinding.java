/*
 * Gives typed access to the smartwatch help layout's thirteen views: a toolbar, a scroll view, a
 * header container, an image, and several text views for the title, device lists, links and
 * instructions. The static inflate overloads build the tree from
 * R.layout.activity_smart_watch_help, and bind wraps a tree already inflated from it. Both paths
 * reach ViewDataBinding, which hands back the concrete subclass. That subclass passes the located
 * views to the protected constructor, and they are then held in final fields.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivitySmartWatchHelpBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgWatch;

  @NonNull
  public final AppCompatTextView lblSamusungDownloadLink;

  @NonNull
  public final AppCompatTextView lblTitle;

  @NonNull
  public final AppCompatTextView lblWearOsLink;

  @NonNull
  public final Toolbar pairSmartwatchToolbar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView txtInstructions;

  @NonNull
  public final AppCompatTextView txtInstructionsTitle;

  @NonNull
  public final AppCompatTextView txtSamsungSupportedDevices;

  /**
   * Declared as a plain TextView rather than AppCompatTextView like most neighbours, so
   * AppCompat-specific calls on it need a cast.
   */
  @NonNull
  public final TextView txtSamsungWatches;

  @NonNull
  public final AppCompatTextView txtWearOSSupportedDevices;

  /**
   * Declared as a plain TextView, like txtSamsungWatches, unlike the other text fields.
   */
  @NonNull
  public final TextView txtWearOSWatches;

  /**
   * Nine of the thirteen parameters are AppCompatTextView, so swapping two of them still compiles
   * and silently wires the wrong view to a field. The call in ActivitySmartWatchHelpBindingImpl
   * must follow this parameter order exactly.
   */
  protected ActivitySmartWatchHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout headerLayout, ImageView imgWatch,
      AppCompatTextView lblSamusungDownloadLink, AppCompatTextView lblTitle,
      AppCompatTextView lblWearOsLink, Toolbar pairSmartwatchToolbar, ScrollView scrollView,
      AppCompatTextView txtInstructions, AppCompatTextView txtInstructionsTitle,
      AppCompatTextView txtSamsungSupportedDevices, TextView txtSamsungWatches,
      AppCompatTextView txtWearOSSupportedDevices, TextView txtWearOSWatches) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.imgWatch = imgWatch;
    this.lblSamusungDownloadLink = lblSamusungDownloadLink;
    this.lblTitle = lblTitle;
    this.lblWearOsLink = lblWearOsLink;
    this.pairSmartwatchToolbar = pairSmartwatchToolbar;
    this.scrollView = scrollView;
    this.txtInstructions = txtInstructions;
    this.txtInstructionsTitle = txtInstructionsTitle;
    this.txtSamsungSupportedDevices = txtSamsungSupportedDevices;
    this.txtSamsungWatches = txtSamsungWatches;
    this.txtWearOSSupportedDevices = txtWearOSSupportedDevices;
    this.txtWearOSWatches = txtWearOSWatches;
  }

  @NonNull
  public static ActivitySmartWatchHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which stays null unless the app has registered one with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartWatchHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is what ties every inflate path to this binding type.
    return ViewDataBinding.<ActivitySmartWatchHelpBinding>inflateInternal(inflater, R.layout.activity_smart_watch_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartWatchHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must attach
    // binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySmartWatchHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartWatchHelpBinding>inflateInternal(inflater, R.layout.activity_smart_watch_help, null, false, component);
  }

  public static ActivitySmartWatchHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartWatchHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by R.layout.activity_smart_watch_help, so the view is meant to be that
    // layout's root.
    return (ActivitySmartWatchHelpBinding)bind(component, view, R.layout.activity_smart_watch_help);
  }
}
