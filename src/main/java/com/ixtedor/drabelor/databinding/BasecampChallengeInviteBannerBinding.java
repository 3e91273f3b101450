/*
 * Defines the abstract binding for the basecamp_challenge_invite_banner layout, exposing eleven of
 * its views as final fields, among them the card, its header and footer containers, three text
 * views for title, subtitle and description, and the button. The static inflate overloads inflate
 * that layout, optionally against a parent, and the bind overloads wrap a view already inflated
 * from it. All of them end in the data binding library's inflateInternal or bind with the
 * basecamp_challenge_invite_banner id, which selects the concrete subclass. The overloads without
 * a component argument use the library's default component.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class BasecampChallengeInviteBannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton bannerButton;

  /**
   * Held as a plain View, so callers get no image-specific methods from this field without a cast.
   */
  @NonNull
  public final View bannerImage;

  @NonNull
  public final View blackGradient;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout cardFooter;

  @NonNull
  public final ConstraintLayout cardHeader;

  @NonNull
  public final TextView eyeBrow;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  protected BasecampChallengeInviteBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton bannerButton, View bannerImage, View blackGradient,
      CardView card, ConstraintLayout cardFooter, ConstraintLayout cardHeader, TextView eyeBrow,
      ConstraintLayout parentLayout, TextView txtDescription, TextView txtSubtitle,
      TextView txtTitle) {
    // The base class takes the component, root view and the number of observed local fields, which
    // the concrete subclass in this package sets to zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerButton = bannerButton;
    this.bannerImage = bannerImage;
    this.blackGradient = blackGradient;
    this.card = card;
    this.cardFooter = cardFooter;
    this.cardHeader = cardHeader;
    this.eyeBrow = eyeBrow;
    this.parentLayout = parentLayout;
    this.txtDescription = txtDescription;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static BasecampChallengeInviteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters to the inflated
    // card and does not become its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasecampChallengeInviteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id is how the library finds the concrete binding to build and cast.
    return ViewDataBinding.<BasecampChallengeInviteBannerBinding>inflateInternal(inflater, R.layout.basecamp_challenge_invite_banner, root, attachToRoot, component);
  }

  @NonNull
  public static BasecampChallengeInviteBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasecampChallengeInviteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent leaves the root without layout parameters from any container
    // until the caller adds it.
    return ViewDataBinding.<BasecampChallengeInviteBannerBinding>inflateInternal(inflater, R.layout.basecamp_challenge_invite_banner, null, false, component);
  }

  public static BasecampChallengeInviteBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasecampChallengeInviteBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view came from basecamp_challenge_invite_banner, since the library
    // builds the binding for that layout id.
    return (BasecampChallengeInviteBannerBinding)bind(component, view, R.layout.basecamp_challenge_invite_banner);
  }
}
