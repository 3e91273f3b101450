package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

/**
 * Binding for the fragment_post_media layout. Its one view with an id is exposed as a field, so
 * callers need no view lookups.
 */
public abstract class FragmentPostMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPostMedia;

  protected FragmentPostMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPostMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here and final afterwards, so a binding always points at the views it was
    // built with.
    this.imgPostMedia = imgPostMedia;
  }

  @NonNull
  public static FragmentPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null if none was ever set. This
    // overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_post_media, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the inflated view stays
    // detached from it.
    return ViewDataBinding.<FragmentPostMediaBinding>inflateInternal(inflater, R.layout.fragment_post_media, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPostMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_post_media, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPostMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPostMediaBinding>inflateInternal(inflater, R.layout.fragment_post_media, null, false, component);
  }

  public static FragmentPostMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPostMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_post_media layout, because the layout id
    // picks which binding is built.
    return (FragmentPostMediaBinding)bind(component, view, R.layout.fragment_post_media);
  }
}
