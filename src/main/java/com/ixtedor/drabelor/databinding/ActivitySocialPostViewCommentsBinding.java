/*
 * Gives typed, non-null access to the eight views of the post-comments layout and offers the ways
 * to obtain an instance of it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_social_post_view_comments, and both bind overloads wrap an existing view of
 * that layout. The overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent(). The fields are assigned once, in the protected
 * constructor, so a subclass must pass each view in that constructor's parameter order.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySocialPostViewCommentsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commentsRecycler;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgCareerBadge;

  @NonNull
  public final CircleImageView imgUserProfilePic;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final Toolbar socialCommentsToolbar;

  @NonNull
  public final TextView txtCreateComment;

  @NonNull
  public final LinearLayout writeCommentLayout;

  /**
   * Parameters follow field-name order, not view-array order, so a subclass must map each of its
   * slots to the matching position.
   */
  protected ActivitySocialPostViewCommentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView commentsRecycler, ConstraintLayout headerLayout,
      ImageView imgCareerBadge, CircleImageView imgUserProfilePic, ImageView imgVerified,
      Toolbar socialCommentsToolbar, TextView txtCreateComment, LinearLayout writeCommentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsRecycler = commentsRecycler;
    this.headerLayout = headerLayout;
    this.imgCareerBadge = imgCareerBadge;
    this.imgUserProfilePic = imgUserProfilePic;
    this.imgVerified = imgVerified;
    this.socialCommentsToolbar = socialCommentsToolbar;
    this.txtCreateComment = txtCreateComment;
    this.writeCommentLayout = writeCommentLayout;
  }

  @NonNull
  public static ActivitySocialPostViewCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers rarely need the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialPostViewCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent is only used to build layout params, and the returned
    // root is left unattached.
    return ViewDataBinding.<ActivitySocialPostViewCommentsBinding>inflateInternal(inflater, R.layout.activity_social_post_view_comments, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialPostViewCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ params from the XML have no parent to resolve
    // against until a caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialPostViewCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialPostViewCommentsBinding>inflateInternal(inflater, R.layout.activity_social_post_view_comments, null, false, component);
  }

  public static ActivitySocialPostViewCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialPostViewCommentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind for this layout id, so the view passed in must be
    // the root of this same layout.
    return (ActivitySocialPostViewCommentsBinding)bind(component, view, R.layout.activity_social_post_view_comments);
  }
}
