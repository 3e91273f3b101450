/*
 * Gives typed, non-null access to the views of the cell_basecamp_membership layout: the class
 * title and duration, the guest allowance, next payment and usage title/value pairs, and the
 * surrounding layouts and card. Both inflate overloads inflate that layout and pass its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind finds each required child
 * by id in a fixed order and throws a NullPointerException naming the first id it cannot find. On
 * success the private constructor stores every reference once, and none of them change afterwards.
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

public final class CellBasecampMembershipBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind passes the same root object both here and as parentLayout,
   * so the two fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final CardView bgCardView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView txtClassDuration;

  @NonNull
  public final TextView txtClassTitle;

  @NonNull
  public final TextView txtGuestAllowanceTitle;

  @NonNull
  public final TextView txtGuestAllowanceValue;

  @NonNull
  public final TextView txtNextPaymentTitle;

  @NonNull
  public final TextView txtNextPaymentValue;

  @NonNull
  public final TextView txtYourUsageTitle;

  @NonNull
  public final TextView txtYourUsageValue;

  /**
   * Private, so the only way to build an instance is through bind, which has already null-checked
   * and cast every reference.
   */
  private CellBasecampMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull CardView bgCardView,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView txtClassDuration,
      @NonNull TextView txtClassTitle, @NonNull TextView txtGuestAllowanceTitle,
      @NonNull TextView txtGuestAllowanceValue, @NonNull TextView txtNextPaymentTitle,
      @NonNull TextView txtNextPaymentValue, @NonNull TextView txtYourUsageTitle,
      @NonNull TextView txtYourUsageValue) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bgCardView = bgCardView;
    this.parentLayout = parentLayout;
    this.txtClassDuration = txtClassDuration;
    this.txtClassTitle = txtClassTitle;
    this.txtGuestAllowanceTitle = txtGuestAllowanceTitle;
    this.txtGuestAllowanceValue = txtGuestAllowanceValue;
    this.txtNextPaymentTitle = txtNextPaymentTitle;
    this.txtNextPaymentValue = txtNextPaymentValue;
    this.txtYourUsageTitle = txtYourUsageTitle;
    this.txtYourUsageValue = txtYourUsageValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBasecampMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBasecampMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. attachToRoot
    // stays false because, with true, the inflater would return the parent rather than the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.cell_basecamp_membership, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBasecampMembershipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the first absent view's
    // id for the message below. When several views are missing, this order decides which one is
    // reported.
    missingId: {
      id = R.id.backgroundLayout;
      // findChildViewById searches below the root and skips the root itself. Its result is cast to
      // the declared type, so a view of a different class under this id throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.bgCardView;
      CardView bgCardView = ViewBindings.findChildViewById(rootView, id);
      if (bgCardView == null) {
        break missingId;
      }

      // The root fills the parentLayout role, so it is cast rather than looked up. A root that is
      // not a ConstraintLayout throws ClassCastException here, after the first two lookups have
      // passed.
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

      id = R.id.txtNextPaymentTitle;
      TextView txtNextPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNextPaymentTitle == null) {
        break missingId;
      }

      id = R.id.txtNextPaymentValue;
      TextView txtNextPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (txtNextPaymentValue == null) {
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

      // Reached only after all ten child lookups succeed; the root is passed twice, as rootView
      // and as parentLayout.
      return new CellBasecampMembershipBinding((ConstraintLayout) rootView, backgroundLayout,
          bgCardView, parentLayout, txtClassDuration, txtClassTitle, txtGuestAllowanceTitle,
          txtGuestAllowanceValue, txtNextPaymentTitle, txtNextPaymentValue, txtYourUsageTitle,
          txtYourUsageValue);
    }
    // getResourceName gives the package-qualified name, for example
    // "com.ixtedor.drabelor:id/bgCardView" when the card view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
