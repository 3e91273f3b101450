/*
 * Holds direct references to the views of the cell_view_workout_notes layout, whose root is a
 * LinearLayout rather than a ConstraintLayout. The root contains a card, a header layout, two
 * images and two text views. The inflate overloads create the tree and pass its root to bind. Bind
 * resolves the six children in field order, then either builds the binding or throws naming the
 * first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellViewWorkoutNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so bind casts the view found under this id to ImageView, and the layout
   * must use an ImageView or a subclass there.
   */
  @NonNull
  public final ImageView btnAddNote;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgNotes;

  @NonNull
  public final TextView lblNotes;

  @NonNull
  public final TextView txtNotes;

  private CellViewWorkoutNotesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddNote, @NonNull CardView cardView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgNotes,
      @NonNull TextView lblNotes, @NonNull TextView txtNotes) {
    this.rootView = rootView;
    this.btnAddNote = btnAddNote;
    this.cardView = cardView;
    this.headerLayout = headerLayout;
    this.imgNotes = imgNotes;
    this.lblNotes = lblNotes;
    this.txtNotes = txtNotes;
  }

  /**
   * Narrows ViewBinding's View return type to the LinearLayout root, the view to add to a parent
   * or set as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewWorkoutNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewWorkoutNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only lends layout params, and addView attaches
    // when asked. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_view_workout_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewWorkoutNotesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below then names its id.
    int id;
    missingId: {
      id = R.id.btnAddNote;
      ImageView btnAddNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNote == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgNotes;
      ImageView imgNotes = ViewBindings.findChildViewById(rootView, id);
      if (imgNotes == null) {
        break missingId;
      }

      id = R.id.lblNotes;
      TextView lblNotes = ViewBindings.findChildViewById(rootView, id);
      if (lblNotes == null) {
        break missingId;
      }

      id = R.id.txtNotes;
      TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root has another type throws
      // ClassCastException even after all six lookups succeed.
      return new CellViewWorkoutNotesBinding((LinearLayout) rootView, btnAddNote, cardView,
          headerLayout, imgNotes, lblNotes, txtNotes);
    }
    // Only a break reaches this point, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
