/*
 * Data binding for the activity_main_navigation layout. The layout holds a toolbar with a search
 * bar, logo, profile and badge images and edit and export labels, plus a fragment host, a bottom
 * navigation bar with a floating button, and a banner container. Three of its fields are not views
 * but bindings of included banner layouts, so code reaches the inner views of those banners
 * through the nested bindings. Static inflate and bind overloads create instances from this
 * layout; the overloads without a component forward DataBindingUtil's default component to the
 * deprecated versions. The protected constructor receives every reference at once and stores each
 * in a final field.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixtedor.drabelor.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mancj.materialsearchbar.MaterialSearchBar;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMainNavigationBinding extends ViewDataBinding {
  /**
   * Parent view of the three banner bindings below.
   */
  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * Nested binding for an included banner layout; its root view sits inside bannerContainer rather
   * than being a plain view field.
   */
  @NonNull
  public final BannerStreamInfoBinding bannerStreaming;

  @NonNull
  public final BannerUpgradeProBinding bannerUpgradePro;

  @NonNull
  public final BannerTrialUserBinding bannerUpgradeTrial;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Root layout of the whole screen.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final ImageView imgVerified;

  /**
   * Hosts the screen's fragments; the binding only holds the reference.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialSearchBar searchBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtExport;

  /**
   * Argument order must match the order in which a subclass passes its mapped views. Two
   * ConstraintLayout parameters and several ImageView parameters sit next to each other, so a
   * swapped argument would still compile.
   */
  protected ActivityMainNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bannerContainer,
      BannerStreamInfoBinding bannerStreaming, BannerUpgradeProBinding bannerUpgradePro,
      BannerTrialUserBinding bannerUpgradeTrial, BottomNavigationView bottomNavigation,
      ConstraintLayout container, FloatingActionButton fab, ImageView imgCareerBadge,
      ImageView imgLogo, ImageView imgNotification, CircleImageView imgProfile,
      ImageView imgVerified, FragmentContainerView navHostFragment, MaterialSearchBar searchBar,
      MaterialToolbar toolbar, TextView txtEdit, TextView txtExport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.bannerStreaming = bannerStreaming;
    this.bannerUpgradePro = bannerUpgradePro;
    this.bannerUpgradeTrial = bannerUpgradeTrial;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.fab = fab;
    this.imgCareerBadge = imgCareerBadge;
    this.imgLogo = imgLogo;
    this.imgNotification = imgNotification;
    this.imgProfile = imgProfile;
    this.imgVerified = imgVerified;
    this.navHostFragment = navHostFragment;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.txtEdit = txtEdit;
    this.txtExport = txtExport;
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated root is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMainNavigationBinding>inflateInternal(inflater, R.layout.activity_main_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached.
    return ViewDataBinding.<ActivityMainNavigationBinding>inflateInternal(inflater, R.layout.activity_main_navigation, null, false, component);
  }

  public static ActivityMainNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; the layout id selects which binding the library creates for the view.
    return (ActivityMainNavigationBinding)bind(component, view, R.layout.activity_main_navigation);
  }
}
