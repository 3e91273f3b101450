/*
 * Gives typed access to the cell_workout_builder_icons layout, whose root is a LinearLayout that
 * contains a ConstraintLayout, an icon and a title. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves all three children by id, constructs the binding when every
 * one is found, and otherwise throws with the name of the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellWorkoutBuilderIconsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    /**
     * Unlike the dialog cell bindings, this parentLayout is a child under the LinearLayout root,
     * not the root itself.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextView txtTitle;

    private CellWorkoutBuilderIconsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgIcon, @NonNull ConstraintLayout parentLayout,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.parentLayout = parentLayout;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the view without a parent, so the root's XML layout_ attributes produce no
     * LayoutParams.
     */
    @NonNull
    public static CellWorkoutBuilderIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellWorkoutBuilderIconsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the branch below so that root is the layout root.
        View root = inflater.inflate(R.layout.cell_workout_builder_icons, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellWorkoutBuilderIconsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the failure path can name the missing view.
        int id;
        missingId: {
            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            // parentLayout is searched for like any other child because the root here is a
            // LinearLayout; a layout without this id fails here and the message names
            // parentLayout.
            id = R.id.parentLayout;
            ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
            return new CellWorkoutBuilderIconsBinding((LinearLayout) rootView, imgIcon,
                    parentLayout, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
