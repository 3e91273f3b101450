/*
 * Exposes the views of the fragment_add_community_profile layout as typed final fields, so
 * fragment code can reach the toolbar, the three name inputs, the profile image, the join button,
 * the change label and the progress overlay without view lookups. The static inflate and bind
 * methods hand the layout id to the ViewDataBinding base class, which builds the concrete
 * subclass; that subclass passes each resolved view into the protected constructor, and the fields
 * never change afterwards.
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

public abstract class FragmentAddCommunityProfileBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar addProfileToolbar;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final CircleImageView imgProfilePicture;

  @NonNull
  public final ProgressBar loadingProgressCircle;

  @NonNull
  public final ConstraintLayout progressBackground;

  @NonNull
  public final TextView txtChange;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtUserName;

  /**
   * Keeps views that the subclass has already resolved and cast; _localFieldCount is how many
   * observable fields the base class tracks, and the subclass passes zero.
   */
  protected FragmentAddCommunityProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar addProfileToolbar, Button btnJoin,
      CircleImageView imgProfilePicture, ProgressBar loadingProgressCircle,
      ConstraintLayout progressBackground, TextView txtChange, EditText txtFirstName,
      EditText txtLastName, EditText txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProfileToolbar = addProfileToolbar;
    this.btnJoin = btnJoin;
    this.imgProfilePicture = imgProfilePicture;
    this.loadingProgressCircle = loadingProgressCircle;
    this.progressBackground = progressBackground;
    this.txtChange = txtChange;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtUserName = txtUserName;
  }

  /**
   * Uses the default binding component; root supplies layout params, and when attachToRoot is true
   * the inflated view is also added to root as a child.
   */
  @NonNull
  public static FragmentAddCommunityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but the caller supplies the component instead of the default one;
   * the layout id is fixed.
   */
  @Deprecated
  @NonNull
  public static FragmentAddCommunityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCommunityProfileBinding>inflateInternal(inflater, R.layout.fragment_add_community_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the root view gets no container layout params until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentAddCommunityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddCommunityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCommunityProfileBinding>inflateInternal(inflater, R.layout.fragment_add_community_profile, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a fragment's root, returns its binding
   * instead of inflating again.
   */
  public static FragmentAddCommunityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddCommunityProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding keyed by the layout id, hence the cast.
    return (FragmentAddCommunityProfileBinding)bind(component, view, R.layout.fragment_add_community_profile);
  }
}
