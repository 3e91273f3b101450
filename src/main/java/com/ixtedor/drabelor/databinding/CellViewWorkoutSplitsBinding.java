/*
 * Gives typed access to the children of the cell_view_workout_splits layout, whose root is a
 * LinearLayout, including its two ImageViews, card, header and label. The inflate overloads
 * inflate the layout and finish in bind, which also works on a root inflated by other means. bind
 * searches for each id in turn and builds the binding only after every lookup has returned a view.
 * The first id that is not found stops the search and is reported by name in a
 * NullPointerException.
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

public final class CellViewWorkoutSplitsBinding implements ViewBinding {
    /**
     * Same object that bind received, held so getRoot can return it with its concrete LinearLayout
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnAddNote;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView imgSplits;

    @NonNull
    public final TextView lblSplits;

    private CellViewWorkoutSplitsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnAddNote, @NonNull CardView cardView,
            @NonNull ConstraintLayout headerLayout, @NonNull ImageView imgSplits,
            @NonNull TextView lblSplits) {
        this.rootView = rootView;
        this.btnAddNote = btnAddNote;
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.imgSplits = imgSplits;
        this.lblSplits = lblSplits;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form: no parent and no attaching, so the root's XML layout parameters are not
     * applied.
     */
    @NonNull
    public static CellViewWorkoutSplitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellViewWorkoutSplitsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when the caller wants attaching; addView below does it,
        // which keeps root pointing at the layout root that bind expects.
        View root = inflater.inflate(R.layout.cell_view_workout_splits, parent, false);
        // A null parent combined with attachToParent true fails at this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellViewWorkoutSplitsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the failure path can name the missing view.
        int id;
        // btnAddNote is checked first, so a root that lacks both btnAddNote and lblSplits is
        // reported as missing btnAddNote.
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

            id = R.id.imgSplits;
            ImageView imgSplits = ViewBindings.findChildViewById(rootView, id);
            if (imgSplits == null) {
                break missingId;
            }

            id = R.id.lblSplits;
            TextView lblSplits = ViewBindings.findChildViewById(rootView, id);
            if (lblSplits == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a LinearLayout ends in
            // ClassCastException.
            return new CellViewWorkoutSplitsBinding((LinearLayout) rootView, btnAddNote, cardView,
                    headerLayout, imgSplits, lblSplits);
        }
        // Reached only through a break, so id is the first unresolved lookup; getResourceName
        // gives its package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
