/*
 * Holds typed references to the twelve views of the basecamp challenge banner cell: a button, an
 * image view and gradient view typed as plain View, a card, a footer, text views for eyebrow,
 * title, subtitle and two descriptions, a next icon and the outer layout. The static inflate and
 * bind overloads without a component fetch DataBindingUtil's default component and forward to
 * their deprecated twins, which give the layout id to ViewDataBinding.inflateInternal or the base
 * bind. The Impl subclass passes all twelve views through the protected constructor. One of them,
 * parentLayout, is the layout's root.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class CellBasecampChallengeBannerBinding extends ViewDataBinding {
  @NonNull
  public final Button bannerButton;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View bannerImage;

  /**
   * Also a plain View; no image or text calls without a cast.
   */
  @NonNull
  public final View blackGradient;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout cardFooter;

  @NonNull
  public final TextView eyeBrow;

  @NonNull
  public final ImageView nextImage;

  /**
   * In the Impl subclass this is the root from slot 0, so it equals getRoot() rather than a child.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDescription2;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameter order is field order, not slot order: parentLayout comes eighth but is slot 0 in the
   * Impl. Keep the Impl's casts in step with any change here.
   */
  protected CellBasecampChallengeBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bannerButton, View bannerImage, View blackGradient,
      CardView card, ConstraintLayout cardFooter, TextView eyeBrow, ImageView nextImage,
      ConstraintLayout parentLayout, TextView txtDescription, TextView txtDescription2,
      TextView txtSubtitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerButton = bannerButton;
    this.bannerImage = bannerImage;
    this.blackGradient = blackGradient;
    this.card = card;
    this.cardFooter = cardFooter;
    this.eyeBrow = eyeBrow;
    this.nextImage = nextImage;
    this.parentLayout = parentLayout;
    this.txtDescription = txtDescription;
    this.txtDescription2 = txtDescription2;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static CellBasecampChallengeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the cell is added to root; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellBasecampChallengeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding built over the new views.
    return ViewDataBinding.<CellBasecampChallengeBannerBinding>inflateInternal(inflater, R.layout.cell_basecamp_challenge_banner, root, attachToRoot, component);
  }

  @NonNull
  public static CellBasecampChallengeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, matching the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CellBasecampChallengeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the root, which is
    // parentLayout, to a container.
    return ViewDataBinding.<CellBasecampChallengeBannerBinding>inflateInternal(inflater, R.layout.cell_basecamp_challenge_banner, null, false, component);
  }

  public static CellBasecampChallengeBannerBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout rather than making new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Instead, use AndroidX Data Binding's new inflate method that
   * does not take a DataBindingComponent.
   */
  @Deprecated
  public static CellBasecampChallengeBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding; the cast exposes the typed fields.
    return (CellBasecampChallengeBannerBinding)bind(component, view, R.layout.cell_basecamp_challenge_banner);
  }
}
