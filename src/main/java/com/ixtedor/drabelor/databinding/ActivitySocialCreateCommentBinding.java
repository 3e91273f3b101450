/*
 * Holds the typed view fields of the create-comment screen and the static ways to get a binding
 * for it. Each inflate overload either adds DataBindingUtil's default component or receives a
 * component, and the deprecated ones pass R.layout.activity_social_create_comment with the
 * caller's parent settings to ViewDataBinding.inflateInternal. bind wraps a view that already
 * exists. The concrete subclass ActivitySocialCreateCommentBindingImpl hands its mapped views to
 * the protected constructor, which sets every field once.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySocialCreateCommentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar createSocialPostToolbar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final CircleImageView imgProfilePic;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final EditText txtBody;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final AppCompatTextView txtProfileHandle;

  @NonNull
  public final AppCompatTextView txtProfileName;

  /**
   * Parameter order must match what the subclass passes: several arguments share a type (two
   * ConstraintLayouts, two ImageViews, two TextViews, two AppCompatTextViews), so a swap would not
   * be caught by the compiler.
   */
  protected ActivitySocialCreateCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar createSocialPostToolbar, ConstraintLayout headerLayout,
      ImageView imgCareerBadge, CircleImageView imgProfilePic, ImageView imgVerified,
      LinearLayout profileLayout, ConstraintLayout progressBackground, ProgressBar progressCircle,
      EditText txtBody, TextView txtCancel, TextView txtComment,
      AppCompatTextView txtProfileHandle, AppCompatTextView txtProfileName) {
    // The binding component and local field count go to ViewDataBinding; every view field is set
    // once here and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.createSocialPostToolbar = createSocialPostToolbar;
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgProfilePic = imgProfilePic;
    this.imgVerified = imgVerified;
    this.profileLayout = profileLayout;
    this.progressBackground = progressBackground;
    this.progressCircle = progressCircle;
    this.txtBody = txtBody;
    this.txtCancel = txtCancel;
    this.txtComment = txtComment;
    this.txtProfileHandle = txtProfileHandle;
    this.txtProfileName = txtProfileName;
  }

  @NonNull
  public static ActivitySocialCreateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialCreateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root at once; false with a non-null root only borrows
    // its layout params.
    return ViewDataBinding.<ActivitySocialCreateCommentBinding>inflateInternal(inflater, R.layout.activity_social_create_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialCreateCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialCreateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root's layout size attributes are not applied until the
    // view is added somewhere.
    return ViewDataBinding.<ActivitySocialCreateCommentBinding>inflateInternal(inflater, R.layout.activity_social_create_comment, null, false, component);
  }

  public static ActivitySocialCreateCommentBinding bind(@NonNull View view) {
    // The view passed in should be the root inflated from activity_social_create_comment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialCreateCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library bind result for this layout id is cast to this type.
    return (ActivitySocialCreateCommentBinding)bind(component, view, R.layout.activity_social_create_comment);
  }
}
