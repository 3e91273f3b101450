/*
 * Holds final references to a Button, an ImageView, a Toolbar and a TextView from the
 * fragment_join_community layout. Static factories either inflate that layout or attach to a view
 * that is already inflated. Each factory without a component argument fetches DataBindingUtil's
 * default component and delegates to its deprecated sibling. The sibling does the work through
 * ViewDataBinding with R.layout.fragment_join_community.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class FragmentJoinCommunityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnJoinCommunity;

  @NonNull
  public final ImageView imgIxtedorCommunity;

  @NonNull
  public final Toolbar joinCommunityToolbar;

  @NonNull
  public final TextView txtCommunityTitle;

  /**
   * A concrete subclass locates the views and passes them in. This constructor only stores them
   * and forwards _localFieldCount to ViewDataBinding.
   */
  protected FragmentJoinCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnJoinCommunity, ImageView imgIxtedorCommunity, Toolbar joinCommunityToolbar,
      TextView txtCommunityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoinCommunity = btnJoinCommunity;
    this.imgIxtedorCommunity = imgIxtedorCommunity;
    this.joinCommunityToolbar = joinCommunityToolbar;
    this.txtCommunityTitle = txtCommunityTitle;
  }

  @NonNull
  public static FragmentJoinCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for most cases.
   */
  @NonNull
  @Deprecated
  public static FragmentJoinCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout parameters. When attachToRoot is true, the inflated tree is also
    // added to it.
    return (FragmentJoinCommunityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_join_community, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} for most cases.
   */
  @NonNull
  @Deprecated
  public static FragmentJoinCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree comes back detached and without parent layout
    // parameters, so the caller must add it to a container.
    return (FragmentJoinCommunityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_join_community, null, false, component);
  }

  public static FragmentJoinCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} for most cases.
   */
  @Deprecated
  public static FragmentJoinCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The cast holds only if
    // the view was inflated from fragment_join_community.
    return (FragmentJoinCommunityBinding)bind(component, view, R.layout.fragment_join_community);
  }
}
