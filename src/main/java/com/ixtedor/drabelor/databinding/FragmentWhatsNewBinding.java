/*
 * Exposes six views of the fragment_whats_new layout as final fields, along with the static
 * methods that inflate or bind it. The no-component overloads add
 * DataBindingUtil.getDefaultComponent() and forward. The deprecated overloads pass
 * R.layout.fragment_whats_new to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * FragmentWhatsNewBindingImpl extends this class and fills the fields from the views it finds by
 * id.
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

import com.ixtedor.drabelor.R;

public abstract class FragmentWhatsNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout fragBackground;

  @NonNull
  public final TextView fragTxtSubtitle;

  @NonNull
  public final TextView fragTxtTitle;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TextView txtAction;

  /**
   * Parameters are positional. fragTxtSubtitle, fragTxtTitle and txtAction share TextView, and
   * buttonLayout and fragBackground share ConstraintLayout, so misordering them compiles.
   * FragmentWhatsNewBindingImpl passes slots 2, 1 and 5 for the TextViews and slots 4 and 0 for
   * the layouts, and any change here must keep that order.
   */
  protected FragmentWhatsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonLayout, ConstraintLayout fragBackground, TextView fragTxtSubtitle,
      TextView fragTxtTitle, ImageView imgMain, TextView txtAction) {
    // Local field count goes to ViewDataBinding; FragmentWhatsNewBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.fragBackground = fragBackground;
    this.fragTxtSubtitle = fragTxtSubtitle;
    this.fragTxtTitle = fragTxtTitle;
    this.imgMain = imgMain;
    this.txtAction = txtAction;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null default component is accepted by the @Nullable overload it calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_whats_new, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view joins root. With false, root only supplies its layout
    // parameters.
    return ViewDataBinding.<FragmentWhatsNewBinding>inflateInternal(inflater, R.layout.fragment_whats_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Continues through the two-argument overload, using a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_whats_new, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent, the inflated root has no container layout parameters yet.
    return ViewDataBinding.<FragmentWhatsNewBinding>inflateInternal(inflater, R.layout.fragment_whats_new, null, false, component);
  }

  public static FragmentWhatsNewBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWhatsNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this class for the given view.
    return (FragmentWhatsNewBinding)bind(component, view, R.layout.fragment_whats_new);
  }
}
