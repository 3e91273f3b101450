/*
 * Holds typed references to the splits screen's ten views. They are built either by inflating
 * R.layout.activity_splits_view or by binding a view already inflated from it. Public overloads
 * without a component look up DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind. The protected constructor is the
 * only place the final fields are set, so ActivitySplitsViewBindingImpl supplies all ten views in
 * the parameter order declared here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

public abstract class ActivitySplitsViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imgFastIcon;

  @NonNull
  public final ImageView imgSlowIcon;

  @NonNull
  public final TextView lblFastSplitDuration;

  @NonNull
  public final TextView lblFastestSplit;

  @NonNull
  public final TextView lblSlowSplit;

  @NonNull
  public final TextView lblSlowSplitDuration;

  @NonNull
  public final RecyclerView splitsRecycler;

  @NonNull
  public final Toolbar splitsToolbar;

  /**
   * Views arrive sorted by field name, not in layout order. A subclass must match this parameter
   * order exactly, because swapping two views of the same type compiles without error.
   */
  protected ActivitySplitsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imgFastIcon,
      ImageView imgSlowIcon, TextView lblFastSplitDuration, TextView lblFastestSplit,
      TextView lblSlowSplit, TextView lblSlowSplitDuration, RecyclerView splitsRecycler,
      Toolbar splitsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imgFastIcon = imgFastIcon;
    this.imgSlowIcon = imgSlowIcon;
    this.lblFastSplitDuration = lblFastSplitDuration;
    this.lblFastestSplit = lblFastestSplit;
    this.lblSlowSplit = lblSlowSplit;
    this.lblSlowSplitDuration = lblSlowSplitDuration;
    this.splitsRecycler = splitsRecycler;
    this.splitsToolbar = splitsToolbar;
  }

  @NonNull
  public static ActivitySplitsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the view tree is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplitsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplitsViewBinding>inflateInternal(inflater, R.layout.activity_splits_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplitsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplitsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attachment.
    return ViewDataBinding.<ActivitySplitsViewBinding>inflateInternal(inflater, R.layout.activity_splits_view, null, false, component);
  }

  public static ActivitySplitsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplitsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from R.layout.activity_splits_view.
    return (ActivitySplitsViewBinding)bind(component, view, R.layout.activity_splits_view);
  }
}
