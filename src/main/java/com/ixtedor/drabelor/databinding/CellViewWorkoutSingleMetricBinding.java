/*
 * Gives typed access to the views of the cell_view_workout_single_metric layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind, and bind can
 * also be called directly on a root that was inflated elsewhere. bind resolves each required child
 * by id and builds an instance only when all of them are found; otherwise it throws and names the
 * first id it could not find. The constructor is private, so bind is the only way to get an
 * instance, and each public field is therefore non-null once one exists.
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

public final class CellViewWorkoutSingleMetricBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot so a caller can add or remove the whole cell
     * as one view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView imgDuration;

    @NonNull
    public final TextView lblDuration;

    @NonNull
    public final TextView txtDuration;

    @NonNull
    public final TextView txtKmMile;

    /**
     * Only bind calls this, and only after every argument has passed its null check, so nothing is
     * checked again here.
     */
    private CellViewWorkoutSingleMetricBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardView, @NonNull ConstraintLayout headerLayout,
            @NonNull ImageView imgDuration, @NonNull TextView lblDuration,
            @NonNull TextView txtDuration, @NonNull TextView txtKmMile) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.imgDuration = imgDuration;
        this.lblDuration = lblDuration;
        this.txtDuration = txtDuration;
        this.txtKmMile = txtKmMile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the layout_ attributes on the XML root get no LayoutParams and the
     * view comes back unattached; use the three-argument form when the eventual parent is known.
     */
    @NonNull
    public static CellViewWorkoutSingleMetricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellViewWorkoutSingleMetricBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed on purpose: the parent only supplies matching LayoutParams, and
        // attaching happens below, so root is the layout's own root rather than the parent that
        // LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.cell_view_workout_single_metric, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellViewWorkoutSingleMetricBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the failure path can name the missing view.
        int id;
        // Any break skips the constructor and jumps to the error path with id still holding the
        // failed lookup. Lookups run in this fixed order, so if both lblDuration and txtKmMile are
        // absent, the exception names lblDuration.
        missingId: {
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

            id = R.id.imgDuration;
            ImageView imgDuration = ViewBindings.findChildViewById(rootView, id);
            if (imgDuration == null) {
                break missingId;
            }

            id = R.id.lblDuration;
            TextView lblDuration = ViewBindings.findChildViewById(rootView, id);
            if (lblDuration == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            id = R.id.txtKmMile;
            TextView txtKmMile = ViewBindings.findChildViewById(rootView, id);
            if (txtKmMile == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException instead of
            // the missing-view error.
            return new CellViewWorkoutSingleMetricBinding((LinearLayout) rootView, cardView,
                    headerLayout, imgDuration, lblDuration, txtDuration, txtKmMile);
        }
        // Turns the int id into a readable name of the form package:id/entry, for example one
        // ending in id/txtKmMile when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
