/*
 * Exposes the twelve views of the social profile layout as public final fields and provides
 * factory methods for that layout. Four inflate overloads and two bind overloads all resolve to
 * R.layout.activity_social_profile. Those without a component argument fill one in from
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated variants. The views
 * include a SwipeRefreshLayout and the RecyclerView inside it, the profile header's images, two
 * AppCompatTextView labels and the toolbar. Because every field is set exactly once in the
 * constructor, the fields cannot be swapped for other views afterwards.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySocialProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final CircleImageView imgProfilePic;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final RecyclerView socialProfileRecycler;

  @NonNull
  public final Toolbar socialProfileToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final AppCompatTextView txtProfileHandle;

  @NonNull
  public final AppCompatTextView txtProfileName;

  /**
   * Parameters are in field-name order (headerLayout first, txtProfileName last), independent of
   * the view-array indexes a subclass uses.
   */
  protected ActivitySocialProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout headerLayout, ImageView imgCareerBadge,
      ImageView imgMore, CircleImageView imgProfilePic, ImageView imgVerified,
      LinearLayout profileLayout, RecyclerView socialProfileRecycler, Toolbar socialProfileToolbar,
      SwipeRefreshLayout swipeRefresh, TextView txtEdit, AppCompatTextView txtProfileHandle,
      AppCompatTextView txtProfileName) {
    // Local field count is passed straight to ViewDataBinding, which sizes its observer storage
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgMore = imgMore;
    this.imgProfilePic = imgProfilePic;
    this.imgVerified = imgVerified;
    this.profileLayout = profileLayout;
    this.socialProfileRecycler = socialProfileRecycler;
    this.socialProfileToolbar = socialProfileToolbar;
    this.swipeRefresh = swipeRefresh;
    this.txtEdit = txtEdit;
    this.txtProfileHandle = txtProfileHandle;
    this.txtProfileName = txtProfileName;
  }

  @NonNull
  public static ActivitySocialProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component into the four-argument overload, which performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root as part of inflation.
    return ViewDataBinding.<ActivitySocialProfileBinding>inflateInternal(inflater, R.layout.activity_social_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless variant below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root stands alone and must be added to a
    // container by the caller.
    return ViewDataBinding.<ActivitySocialProfileBinding>inflateInternal(inflater, R.layout.activity_social_profile, null, false, component);
  }

  public static ActivitySocialProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding succeeds only if the view was inflated from activity_social_profile, because the
    // layout id is passed along with the view.
    return (ActivitySocialProfileBinding)bind(component, view, R.layout.activity_social_profile);
  }
}
