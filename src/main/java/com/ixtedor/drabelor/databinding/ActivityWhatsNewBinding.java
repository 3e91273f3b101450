/*
 * Gives typed access to the twelve id-bearing views of the activity_whats_new layout: a toolbar,
 * two text views, a ViewPager2, two ConstraintLayouts and six dot ImageViews. Static factories
 * inflate that layout or bind a view already inflated from it; the component-less overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that end in
 * ViewDataBinding.inflateInternal or the base bind. A subclass finds and casts the views and hands
 * them to the protected constructor, which stores each one once.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtedor.drabelor.R;

public abstract class ActivityWhatsNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dotFive;

  @NonNull
  public final ImageView dotFour;

  @NonNull
  public final ImageView dotOne;

  @NonNull
  public final ImageView dotSix;

  @NonNull
  public final ImageView dotThree;

  @NonNull
  public final ImageView dotTwo;

  @NonNull
  public final ConstraintLayout tabDotContainer;

  @NonNull
  public final ConstraintLayout tabDots;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtWhatsNew;

  @NonNull
  public final Toolbar whatsNewToolbar;

  @NonNull
  public final ViewPager2 whatsNewViewPager;

  /**
   * Parameters are alphabetical by field name, so the dots arrive as Five, Four, One, Six, Three,
   * Two rather than in numeric order; code that treats the dots as a sequence must name each field
   * instead of following this order.
   */
  protected ActivityWhatsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dotFive, ImageView dotFour, ImageView dotOne, ImageView dotSix, ImageView dotThree,
      ImageView dotTwo, ConstraintLayout tabDotContainer, ConstraintLayout tabDots,
      TextView txtClose, TextView txtWhatsNew, Toolbar whatsNewToolbar,
      ViewPager2 whatsNewViewPager) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.dotFive = dotFive;
    this.dotFour = dotFour;
    this.dotOne = dotOne;
    this.dotSix = dotSix;
    this.dotThree = dotThree;
    this.dotTwo = dotTwo;
    this.tabDotContainer = tabDotContainer;
    this.tabDots = tabDots;
    this.txtClose = txtClose;
    this.txtWhatsNew = txtWhatsNew;
    this.whatsNewToolbar = whatsNewToolbar;
    this.whatsNewViewPager = whatsNewViewPager;
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, so root must be non-null in that case.
    return ViewDataBinding.<ActivityWhatsNewBinding>inflateInternal(inflater, R.layout.activity_whats_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityWhatsNewBinding>inflateInternal(inflater, R.layout.activity_whats_new, null, false, component);
  }

  public static ActivityWhatsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWhatsNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result; view is expected to be the top view of
    // activity_whats_new.
    return (ActivityWhatsNewBinding)bind(component, view, R.layout.activity_whats_new);
  }
}
