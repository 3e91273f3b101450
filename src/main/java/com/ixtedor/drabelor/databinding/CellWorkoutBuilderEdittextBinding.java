/*
 * Gives typed access to the cell_workout_builder_edittext layout: a ConstraintLayout root holding
 * a divider, an error area with its image, a label and an EditText. The inflate overloads inflate
 * the layout and pass its root to bind, which can also be called directly. bind resolves the
 * children by id in a fixed order, uses the root itself as parentLayout, and constructs the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellWorkoutBuilderEdittextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomDivider;

    /**
     * A ConstraintLayout found beneath the root, separate from both the root and parentLayout.
     */
    @NonNull
    public final ConstraintLayout errorLayout;

    @NonNull
    public final ImageView imgError;

    /**
     * Same object as the root; bind casts the root rather than looking it up.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextView txtLabel;

    /**
     * The only EditText here; the other text views are plain TextViews.
     */
    @NonNull
    public final EditText txtTextbox;

    private CellWorkoutBuilderEdittextBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomDivider, @NonNull ConstraintLayout errorLayout,
            @NonNull ImageView imgError, @NonNull ConstraintLayout parentLayout,
            @NonNull TextView txtLabel, @NonNull EditText txtTextbox) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.errorLayout = errorLayout;
        this.imgError = imgError;
        this.parentLayout = parentLayout;
        this.txtLabel = txtLabel;
        this.txtTextbox = txtTextbox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached view whose XML layout_ attributes were not applied, because no parent was
     * given.
     */
    @NonNull
    public static CellWorkoutBuilderEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellWorkoutBuilderEdittextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deliberately left to the code below, so root is the layout root and not the
        // parent.
        View root = inflater.inflate(R.layout.cell_workout_builder_edittext, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellWorkoutBuilderEdittextBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the failure path can name the missing view.
        int id;
        // Because errorLayout is checked before imgError, a layout missing both reports
        // errorLayout.
        missingId: {
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.imgError;
            ImageView imgError = ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }

            // findChildViewById does not match the root itself, so the root is cast to become
            // parentLayout; a root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            id = R.id.txtTextbox;
            // The generic lookup casts its result to EditText at this assignment, so a view with
            // this id of another class throws ClassCastException instead of the missing-view
            // message.
            EditText txtTextbox = ViewBindings.findChildViewById(rootView, id);
            if (txtTextbox == null) {
                break missingId;
            }

            return new CellWorkoutBuilderEdittextBinding((ConstraintLayout) rootView, bottomDivider,
                    errorLayout, imgError, parentLayout, txtLabel, txtTextbox);
        }
        // Builds the message from the resource name of the id that failed, in package:id/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
