/*
 * Gives typed access to the cell_workout_builder_dialog_arrow layout, whose root is a
 * ConstraintLayout with a divider, two ImageButtons and two TextViews. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds each child by id and uses the root
 * itself as parentLayout, so parentLayout and getRoot return the same object. Any child that is
 * not found makes bind throw with that view's resource name.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellWorkoutBuilderDialogArrowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageButton btnDownArrow;

    @NonNull
    public final ImageButton btnHelp;

    /**
     * Set by bind to the root itself, so this is the same instance that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtValue;

    private CellWorkoutBuilderDialogArrowBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomDivider, @NonNull ImageButton btnDownArrow,
            @NonNull ImageButton btnHelp, @NonNull ConstraintLayout parentLayout,
            @NonNull TextView txtLabel, @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.btnDownArrow = btnDownArrow;
        this.btnHelp = btnHelp;
        this.parentLayout = parentLayout;
        this.txtLabel = txtLabel;
        this.txtValue = txtValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's XML layout parameters are not turned
     * into LayoutParams.
     */
    @NonNull
    public static CellWorkoutBuilderDialogArrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellWorkoutBuilderDialogArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root and lets the branch below decide
        // whether to attach it.
        View root = inflater.inflate(R.layout.cell_workout_builder_dialog_arrow, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellWorkoutBuilderDialogArrowBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the failure path can name the missing view.
        int id;
        // Order of checks: bottomDivider, btnDownArrow, btnHelp, txtLabel, then txtValue; the
        // first failure decides which name is reported.
        missingId: {
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.btnDownArrow;
            ImageButton btnDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (btnDownArrow == null) {
                break missingId;
            }

            id = R.id.btnHelp;
            ImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            // The root itself serves as parentLayout, so it is cast instead of searched for;
            // findChildViewById looks only beneath the root and would not match it. A root that is
            // not a ConstraintLayout throws ClassCastException here, before the remaining lookups
            // run.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            id = R.id.txtValue;
            TextView txtValue = ViewBindings.findChildViewById(rootView, id);
            if (txtValue == null) {
                break missingId;
            }

            return new CellWorkoutBuilderDialogArrowBinding((ConstraintLayout) rootView,
                    bottomDivider, btnDownArrow, btnHelp, parentLayout, txtLabel, txtValue);
        }
        // Converts the id of the failed lookup to its package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
