/*
 * Wraps one inflated cell_basecamp_credits layout with direct references to its root and ten child
 * views. Both inflate overloads end in bind. bind takes the root itself as parentLayout and looks
 * up the rest by id in a fixed order; it throws with the name of the first missing id, or builds
 * the binding from all of them. Fields are final and the views are only located here, so filling
 * the title and value text is left to callers.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellBasecampCreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final CardView bgCardView;

  /**
   * Same object as rootView: bind assigns it from the root rather than from a lookup, so it is
   * never missing, and anything done to it also changes the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtClassDuration;

  @NonNull
  public final TextView txtClassTitle;

  @NonNull
  public final TextView txtExpirationDateTitle;

  @NonNull
  public final TextView txtExpirationDateValue;

  @NonNull
  public final TextView txtGuestAllowanceTitle;

  @NonNull
  public final TextView txtGuestAllowanceValue;

  @NonNull
  public final TextView txtYourUsageTitle;

  @NonNull
  public final TextView txtYourUsageValue;

  /**
   * bind passes the root twice, as rootView and as parentLayout.
   */
  private CellBasecampCreditsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull CardView bgCardView,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView txtClassDuration,
      @NonNull TextView txtClassTitle, @NonNull TextView txtExpirationDateTitle,
      @NonNull TextView txtExpirationDateValue, @NonNull TextView txtGuestAllowanceTitle,
      @NonNull TextView txtGuestAllowanceValue, @NonNull TextView txtYourUsageTitle,
      @NonNull TextView txtYourUsageValue) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bgCardView = bgCardView;
    this.parentLayout = parentLayout;
    this.txtClassDuration = txtClassDuration;
    this.txtClassTitle = txtClassTitle;
    this.txtExpirationDateTitle = txtExpirationDateTitle;
    this.txtExpirationDateValue = txtExpirationDateValue;
    this.txtGuestAllowanceTitle = txtGuestAllowanceTitle;
    this.txtGuestAllowanceValue = txtGuestAllowanceValue;
    this.txtYourUsageTitle = txtYourUsageTitle;
    this.txtYourUsageValue = txtYourUsageValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBasecampCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater builds no layout params for the root until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBasecampCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_basecamp_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBasecampCreditsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, so a layout missing several ids is reported by the earliest:
    // backgroundLayout first, then bgCardView, then the eight text views.
    missingId: {
      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.bgCardView;
      CardView bgCardView = ViewBindings.findChildViewById(rootView, id);
      if (bgCardView == null) {
        break missingId;
      }

      // No id is recorded before this line because the root cannot be absent; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the text lookups run.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.txtClassDuration;
      TextView txtClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtClassDuration == null) {
        break missingId;
      }

      id = R.id.txtClassTitle;
      TextView txtClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtClassTitle == null) {
        break missingId;
      }

      id = R.id.txtExpirationDateTitle;
      TextView txtExpirationDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtExpirationDateTitle == null) {
        break missingId;
      }

      id = R.id.txtExpirationDateValue;
      TextView txtExpirationDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtExpirationDateValue == null) {
        break missingId;
      }

      id = R.id.txtGuestAllowanceTitle;
      TextView txtGuestAllowanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestAllowanceTitle == null) {
        break missingId;
      }

      id = R.id.txtGuestAllowanceValue;
      TextView txtGuestAllowanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txtGuestAllowanceValue == null) {
        break missingId;
      }

      id = R.id.txtYourUsageTitle;
      TextView txtYourUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtYourUsageTitle == null) {
        break missingId;
      }

      id = R.id.txtYourUsageValue;
      TextView txtYourUsageValue = ViewBindings.findChildViewById(rootView, id);
      if (txtYourUsageValue == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one above, so by now it cannot fail.
      return new CellBasecampCreditsBinding((ConstraintLayout) rootView, backgroundLayout, bgCardView,
          parentLayout, txtClassDuration, txtClassTitle, txtExpirationDateTitle,
          txtExpirationDateValue, txtGuestAllowanceTitle, txtGuestAllowanceValue, txtYourUsageTitle,
          txtYourUsageValue);
    }
    // Reached only through a break, so id is the one whose lookup returned null, turned into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
