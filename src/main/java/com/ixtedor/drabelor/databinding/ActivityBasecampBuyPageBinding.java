/*
 * Holds typed references to the buy-page layout's root ConstraintLayout and 22 of its child views.
 * The inflate overloads inflate the layout and pass the result to bind. bind looks up each child
 * by id and stops at the first id it cannot find, throwing a NullPointerException that names it;
 * otherwise it builds the binding through the private constructor. Instances therefore come only
 * from bind, and every public field refers to a view that was found.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class ActivityBasecampBuyPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bannerButton;

  /**
   * Typed as plain View, so the lookup for this id accepts any widget class.
   */
  @NonNull
  public final View bannerImage;

  @NonNull
  public final View blackGradient;

  @NonNull
  public final Button btnJoinChallenge;

  @NonNull
  public final LinearLayout buyPageContent;

  @NonNull
  public final ConstraintLayout cardFooter;

  @NonNull
  public final ConstraintLayout cardHeader;

  @NonNull
  public final TextView challengeDetailDescription1;

  @NonNull
  public final TextView challengeDetailDescription2;

  @NonNull
  public final TextView challengeDetailDescription3;

  @NonNull
  public final TextView challengeDetailTitle1;

  @NonNull
  public final TextView challengeDetailTitle2;

  @NonNull
  public final TextView challengeDetailTitle3;

  @NonNull
  public final TextView eyeBrow;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * lookup has succeeded.
   */
  private ActivityBasecampBuyPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bannerButton, @NonNull View bannerImage, @NonNull View blackGradient,
      @NonNull Button btnJoinChallenge, @NonNull LinearLayout buyPageContent,
      @NonNull ConstraintLayout cardFooter, @NonNull ConstraintLayout cardHeader,
      @NonNull TextView challengeDetailDescription1, @NonNull TextView challengeDetailDescription2,
      @NonNull TextView challengeDetailDescription3, @NonNull TextView challengeDetailTitle1,
      @NonNull TextView challengeDetailTitle2, @NonNull TextView challengeDetailTitle3,
      @NonNull TextView eyeBrow, @NonNull ImageView imgClose, @NonNull ProgressBar loadingCircle,
      @NonNull ConstraintLayout loadingLayout, @NonNull ScrollView scrollView,
      @NonNull TextView txtDescription, @NonNull TextView txtSubtitle, @NonNull TextView txtTerms,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bannerButton = bannerButton;
    this.bannerImage = bannerImage;
    this.blackGradient = blackGradient;
    this.btnJoinChallenge = btnJoinChallenge;
    this.buyPageContent = buyPageContent;
    this.cardFooter = cardFooter;
    this.cardHeader = cardHeader;
    this.challengeDetailDescription1 = challengeDetailDescription1;
    this.challengeDetailDescription2 = challengeDetailDescription2;
    this.challengeDetailDescription3 = challengeDetailDescription3;
    this.challengeDetailTitle1 = challengeDetailTitle1;
    this.challengeDetailTitle2 = challengeDetailTitle2;
    this.challengeDetailTitle3 = challengeDetailTitle3;
    this.eyeBrow = eyeBrow;
    this.imgClose = imgClose;
    this.loadingCircle = loadingCircle;
    this.loadingLayout = loadingLayout;
    this.scrollView = scrollView;
    this.txtDescription = txtDescription;
    this.txtSubtitle = txtSubtitle;
    this.txtTerms = txtTerms;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityBasecampBuyPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasecampBuyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout's own root rather
    // than the parent. When a parent is given, it is still used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_basecamp_buy_page, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout, because a root of another type fails the
   * cast when the binding is built.
   */
  @NonNull
  public static ActivityBasecampBuyPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight past the return while id still holds
    // the id that failed. For example, if blackGradient is absent, id is R.id.blackGradient when
    // the exception is built.
    missingId: {
      id = R.id.bannerButton;
      // findChildViewById searches the views below rootView and yields null when the id is absent.
      AppCompatButton bannerButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerButton == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      View bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.blackGradient;
      View blackGradient = ViewBindings.findChildViewById(rootView, id);
      if (blackGradient == null) {
        break missingId;
      }

      id = R.id.btnJoinChallenge;
      // The generic result is cast to Button as it is assigned, so a view of a different class
      // under this id throws ClassCastException here.
      Button btnJoinChallenge = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinChallenge == null) {
        break missingId;
      }

      id = R.id.buyPageContent;
      LinearLayout buyPageContent = ViewBindings.findChildViewById(rootView, id);
      if (buyPageContent == null) {
        break missingId;
      }

      id = R.id.cardFooter;
      ConstraintLayout cardFooter = ViewBindings.findChildViewById(rootView, id);
      if (cardFooter == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      ConstraintLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.challengeDetailDescription1;
      TextView challengeDetailDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailDescription1 == null) {
        break missingId;
      }

      id = R.id.challengeDetailDescription2;
      TextView challengeDetailDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailDescription2 == null) {
        break missingId;
      }

      id = R.id.challengeDetailDescription3;
      TextView challengeDetailDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailDescription3 == null) {
        break missingId;
      }

      id = R.id.challengeDetailTitle1;
      TextView challengeDetailTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTitle1 == null) {
        break missingId;
      }

      id = R.id.challengeDetailTitle2;
      TextView challengeDetailTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTitle2 == null) {
        break missingId;
      }

      id = R.id.challengeDetailTitle3;
      TextView challengeDetailTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTitle3 == null) {
        break missingId;
      }

      id = R.id.eyeBrow;
      TextView eyeBrow = ViewBindings.findChildViewById(rootView, id);
      if (eyeBrow == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.loadingCircle;
      ProgressBar loadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (loadingCircle == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // This is the last lookup; when several views are absent, only the earliest in this sequence
      // is reported.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed.
      return new ActivityBasecampBuyPageBinding((ConstraintLayout) rootView, bannerButton,
          bannerImage, blackGradient, btnJoinChallenge, buyPageContent, cardFooter, cardHeader,
          challengeDetailDescription1, challengeDetailDescription2, challengeDetailDescription3,
          challengeDetailTitle1, challengeDetailTitle2, challengeDetailTitle3, eyeBrow, imgClose,
          loadingCircle, loadingLayout, scrollView, txtDescription, txtSubtitle, txtTerms, txtTitle);
    }
    // getResourceName gives the full package:type/entry name, which is clearer in the error than
    // the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
