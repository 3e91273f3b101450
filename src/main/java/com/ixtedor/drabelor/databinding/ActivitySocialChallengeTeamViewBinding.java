/*
 * Holds typed references to the views of the activity_social_challenge_team_view layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id, and the variants without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once by the protected
 * constructor, so they keep the views found at construction for the binding's whole life.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtedor.drabelor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySocialChallengeTeamViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CircleImageView imgTeamImage;

  @NonNull
  public final LinearLayout teamHeaderLayout;

  @NonNull
  public final RecyclerView teamRecycler;

  @NonNull
  public final Toolbar teamViewToolbar;

  @NonNull
  public final AppCompatTextView txtTeamDetails;

  @NonNull
  public final AppCompatTextView txtTeamName;

  /**
   * Only a subclass can call this; it receives views already located in the inflated hierarchy and
   * hands _localFieldCount to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected ActivitySocialChallengeTeamViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout headerLayout, CircleImageView imgTeamImage,
      LinearLayout teamHeaderLayout, RecyclerView teamRecycler, Toolbar teamViewToolbar,
      AppCompatTextView txtTeamDetails, AppCompatTextView txtTeamName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.imgTeamImage = imgTeamImage;
    this.teamHeaderLayout = teamHeaderLayout;
    this.teamRecycler = teamRecycler;
    this.teamViewToolbar = teamViewToolbar;
    this.txtTeamDetails = txtTeamDetails;
    this.txtTeamName = txtTeamName;
  }

  /**
   * root supplies layout parameters for the inflated view, and when attachToRoot is true the view
   * is also added to root; with a null root attachToRoot has no effect.
   */
  @NonNull
  public static ActivitySocialChallengeTeamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that lets a caller pass a DataBindingComponent explicitly; the non-deprecated
   * overload above forwards here with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivitySocialChallengeTeamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialChallengeTeamViewBinding>inflateInternal(inflater, R.layout.activity_social_challenge_team_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ActivitySocialChallengeTeamViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialChallengeTeamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialChallengeTeamViewBinding>inflateInternal(inflater, R.layout.activity_social_challenge_team_view, null, false, component);
  }

  /**
   * The view must come from activity_social_challenge_team_view, since the result of the lookup
   * for that layout id is cast to this type.
   */
  public static ActivitySocialChallengeTeamViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialChallengeTeamViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySocialChallengeTeamViewBinding)bind(component, view, R.layout.activity_social_challenge_team_view);
  }
}
