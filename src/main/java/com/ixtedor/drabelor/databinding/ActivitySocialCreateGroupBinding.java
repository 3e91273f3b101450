/*
 * Holds the typed view fields of the create-group screen and the static ways to get a binding for
 * it. The inflate overloads without a component add DataBindingUtil's default component and call
 * deprecated overloads that pass R.layout.activity_social_create_group to
 * ViewDataBinding.inflateInternal. bind wraps a view that is already inflated with this layout. A
 * concrete subclass supplies the views through the protected constructor, which sets each final
 * field once.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySocialCreateGroupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final Toolbar createGroupToolbar;

  @NonNull
  public final CircleImageView imgGroup;

  @NonNull
  public final TextView lblGroupPrivacy;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView txtActivityTitle;

  @NonNull
  public final TextView txtChange;

  @NonNull
  public final EditText txtDescription;

  @NonNull
  public final EditText txtGroupName;

  @NonNull
  public final TextView txtGroupPrivacy;

  /**
   * Parameter order must be kept exactly: lblGroupPrivacy and txtGroupPrivacy are both TextViews,
   * as are txtActivityTitle and txtChange, so passing them swapped would compile and bind the
   * wrong views.
   */
  protected ActivitySocialCreateGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCreateGroup, Toolbar createGroupToolbar,
      CircleImageView imgGroup, TextView lblGroupPrivacy, ConstraintLayout progressBackground,
      ProgressBar progressCircle, TextView txtActivityTitle, TextView txtChange,
      EditText txtDescription, EditText txtGroupName, TextView txtGroupPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateGroup = btnCreateGroup;
    this.createGroupToolbar = createGroupToolbar;
    this.imgGroup = imgGroup;
    this.lblGroupPrivacy = lblGroupPrivacy;
    this.progressBackground = progressBackground;
    this.progressCircle = progressCircle;
    this.txtActivityTitle = txtActivityTitle;
    this.txtChange = txtChange;
    this.txtDescription = txtDescription;
    this.txtGroupName = txtGroupName;
    this.txtGroupPrivacy = txtGroupPrivacy;
  }

  @NonNull
  public static ActivitySocialCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, a non-null root still
    // supplies layout params.
    return ViewDataBinding.<ActivitySocialCreateGroupBinding>inflateInternal(inflater, R.layout.activity_social_create_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout size attributes are not applied until a parent adds
    // the view.
    return ViewDataBinding.<ActivitySocialCreateGroupBinding>inflateInternal(inflater, R.layout.activity_social_create_group, null, false, component);
  }

  public static ActivitySocialCreateGroupBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_social_create_group layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialCreateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind result for this layout id is cast to this class.
    return (ActivitySocialCreateGroupBinding)bind(component, view, R.layout.activity_social_create_group);
  }
}
