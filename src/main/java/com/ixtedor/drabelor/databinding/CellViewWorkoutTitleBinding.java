/*
 * Gives typed access to the views of the cell_view_workout_title layout, whose root is a
 * LinearLayout: its card, header, and two TextViews for the workout date and name. Callers use an
 * inflate overload, which inflates the layout and passes the root to bind, or call bind on a root
 * they already have. bind looks up the four children in a fixed order, builds the binding when all
 * are present, and otherwise throws with the resource name of the first one that is missing.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellViewWorkoutTitleBinding implements ViewBinding {
    /**
     * Kept private and returned only by getRoot, which narrows the return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView lblWorkoutDate;

    @NonNull
    public final TextView lblWorkoutName;

    private CellViewWorkoutTitleBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardView, @NonNull ConstraintLayout headerLayout,
            @NonNull TextView lblWorkoutDate, @NonNull TextView lblWorkoutName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.lblWorkoutDate = lblWorkoutDate;
        this.lblWorkoutName = lblWorkoutName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the cell without a parent, so LayoutParams from the XML root are dropped until the
     * view is added somewhere.
     */
    @NonNull
    public static CellViewWorkoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellViewWorkoutTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes this call return the layout root; the parent, if
        // given, is used only to build LayoutParams.
        View root = inflater.inflate(R.layout.cell_view_workout_title, parent, false);
        // Attaching is left to this branch, which requires parent to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellViewWorkoutTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the failure path can name the missing view.
        int id;
        // Because lblWorkoutDate is looked up before lblWorkoutName, a layout missing both reports
        // lblWorkoutDate.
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

            id = R.id.lblWorkoutDate;
            TextView lblWorkoutDate = ViewBindings.findChildViewById(rootView, id);
            if (lblWorkoutDate == null) {
                break missingId;
            }

            id = R.id.lblWorkoutName;
            TextView lblWorkoutName = ViewBindings.findChildViewById(rootView, id);
            if (lblWorkoutName == null) {
                break missingId;
            }

            // Casts the root to LinearLayout without checking its type first.
            return new CellViewWorkoutTitleBinding((LinearLayout) rootView, cardView, headerLayout,
                    lblWorkoutDate, lblWorkoutName);
        }
        // id holds the value set just before the failing lookup, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
