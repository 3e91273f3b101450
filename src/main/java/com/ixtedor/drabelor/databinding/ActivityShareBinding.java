/*
 * Gives typed access to the share layout's views: a button, a pager, a scroll view, two container
 * layouts and a toolbar. It also holds six nested bindings for included cells: logo overlay,
 * context photo, line chart, map, photo and template selection. Instances come from the inflate
 * overloads, which inflate R.layout.activity_share, or from bind, which wraps an existing tree
 * from that layout. Each overload ends in one of two ViewDataBinding calls. The nested bindings
 * let callers reach views inside an included cell through that cell binding's own fields, without
 * searching the tree by id.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtedor.drabelor.R;

public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton fab;

  /**
   * Nested binding for the included overlay logo cell. Its own fields expose that cell's views.
   */
  @NonNull
  public final CellShareOverlayAppLogoBinding include;

  @NonNull
  public final ViewPager2 overlayViewPager;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Nested binding for the included context photo cell. The constructor in
   * ActivityShareBindingImpl builds it only when that slot's view was found.
   */
  @NonNull
  public final CellShareContextPhotoBinding shareContextPhoto;

  @NonNull
  public final ConstraintLayout shareContextSelection;

  @NonNull
  public final ConstraintLayout shareTemplateContainer;

  @NonNull
  public final CellShareTemplateLineChartBinding shareTemplateLineChart;

  @NonNull
  public final CellShareTemplateMapBinding shareTemplateMap;

  @NonNull
  public final CellShareTemplatePhotoBinding shareTemplatePhoto;

  @NonNull
  public final Toolbar shareToolbar;

  @NonNull
  public final CellShareTemplateSelectionBinding shareTypeSelection;

  /**
   * Every argument is copied straight into its field. shareContextSelection and
   * shareTemplateContainer are both ConstraintLayout, so swapping them at a call site still
   * compiles. Keep any subclass call in the exact order of this parameter list.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton fab, CellShareOverlayAppLogoBinding include, ViewPager2 overlayViewPager,
      ScrollView scrollView2, CellShareContextPhotoBinding shareContextPhoto,
      ConstraintLayout shareContextSelection, ConstraintLayout shareTemplateContainer,
      CellShareTemplateLineChartBinding shareTemplateLineChart,
      CellShareTemplateMapBinding shareTemplateMap,
      CellShareTemplatePhotoBinding shareTemplatePhoto, Toolbar shareToolbar,
      CellShareTemplateSelectionBinding shareTypeSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.include = include;
    this.overlayViewPager = overlayViewPager;
    this.scrollView2 = scrollView2;
    this.shareContextPhoto = shareContextPhoto;
    this.shareContextSelection = shareContextSelection;
    this.shareTemplateContainer = shareTemplateContainer;
    this.shareTemplateLineChart = shareTemplateLineChart;
    this.shareTemplateMap = shareTemplateMap;
    this.shareTemplatePhoto = shareTemplatePhoto;
    this.shareToolbar = shareToolbar;
    this.shareTypeSelection = shareTypeSelection;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless the app has set one with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the root comes back detached and receives no
    // layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves by R.layout.activity_share, so the view given is meant to be the root of a tree
    // inflated from that layout.
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
