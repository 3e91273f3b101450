/*
 * Gives typed, non-null access to the views of the cell_basecamp_reservation layout: the class
 * title, date, time, duration, instructor and location texts, a status block with its own layout
 * and title and value texts, and the enclosing card and layouts. Either inflate overload builds
 * that layout and passes its root to bind, and bind alone serves a root inflated elsewhere. bind
 * looks up eleven children by id in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that carries its resource name. Otherwise it passes all references to the
 * private constructor, which stores them in final fields.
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

public final class CellBasecampReservationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in parentLayout.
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
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView txtClassDate;

  @NonNull
  public final TextView txtClassDuration;

  @NonNull
  public final TextView txtClassInstructor;

  @NonNull
  public final TextView txtClassLocation;

  @NonNull
  public final TextView txtClassTime;

  @NonNull
  public final TextView txtClassTitle;

  @NonNull
  public final TextView txtStatusTitle;

  @NonNull
  public final TextView txtStatusValues;

  /**
   * Private, so instances come only from bind, after every lookup and cast has passed.
   */
  private CellBasecampReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull CardView bgCardView,
      @NonNull ConstraintLayout parentLayout, @NonNull ConstraintLayout statusLayout,
      @NonNull TextView txtClassDate, @NonNull TextView txtClassDuration,
      @NonNull TextView txtClassInstructor, @NonNull TextView txtClassLocation,
      @NonNull TextView txtClassTime, @NonNull TextView txtClassTitle,
      @NonNull TextView txtStatusTitle, @NonNull TextView txtStatusValues) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bgCardView = bgCardView;
    this.parentLayout = parentLayout;
    this.statusLayout = statusLayout;
    this.txtClassDate = txtClassDate;
    this.txtClassDuration = txtClassDuration;
    this.txtClassInstructor = txtClassInstructor;
    this.txtClassLocation = txtClassLocation;
    this.txtClassTime = txtClassTime;
    this.txtClassTitle = txtClassTitle;
    this.txtStatusTitle = txtStatusTitle;
    this.txtStatusValues = txtStatusValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBasecampReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach, so the returned root has no
    // container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBasecampReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because the inflater would otherwise
    // return the parent instead of this layout's root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.cell_basecamp_reservation, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBasecampReservationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so leaving the block through break carries the id of the
    // first missing view to the code after it. Moving the lookups changes which id is named when
    // more than one view is absent.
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

      // Cast only, with no lookup, because findChildViewById never matches the root itself, so the
      // root serves as parentLayout. A root that is not a ConstraintLayout throws
      // ClassCastException here, once backgroundLayout and bgCardView have been found.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.statusLayout;
      // The result is cast to ConstraintLayout on assignment, so a view of another class with this
      // id throws ClassCastException rather than reporting a missing view.
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.txtClassDate;
      TextView txtClassDate = ViewBindings.findChildViewById(rootView, id);
      if (txtClassDate == null) {
        break missingId;
      }

      id = R.id.txtClassDuration;
      TextView txtClassDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtClassDuration == null) {
        break missingId;
      }

      id = R.id.txtClassInstructor;
      TextView txtClassInstructor = ViewBindings.findChildViewById(rootView, id);
      if (txtClassInstructor == null) {
        break missingId;
      }

      id = R.id.txtClassLocation;
      TextView txtClassLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtClassLocation == null) {
        break missingId;
      }

      id = R.id.txtClassTime;
      TextView txtClassTime = ViewBindings.findChildViewById(rootView, id);
      if (txtClassTime == null) {
        break missingId;
      }

      id = R.id.txtClassTitle;
      TextView txtClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtClassTitle == null) {
        break missingId;
      }

      id = R.id.txtStatusTitle;
      TextView txtStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusTitle == null) {
        break missingId;
      }

      id = R.id.txtStatusValues;
      TextView txtStatusValues = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusValues == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; rootView and parentLayout are the same
      // object.
      return new CellBasecampReservationBinding((ConstraintLayout) rootView, backgroundLayout,
          bgCardView, parentLayout, statusLayout, txtClassDate, txtClassDuration,
          txtClassInstructor, txtClassLocation, txtClassTime, txtClassTitle, txtStatusTitle,
          txtStatusValues);
    }
    // Builds a message such as "Missing required view with ID:
    // com.ixtedor.drabelor:id/statusLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
