/*
 * Gives typed access to the cell_workout_builder_dialog_picker layout, whose root is a
 * ConstraintLayout holding a divider and a label and value pair of TextViews. The inflate
 * overloads inflate that layout and finish in bind, and bind also works on a root inflated
 * elsewhere. bind takes the root itself as parentLayout and looks up the other three children by
 * id. It throws with the resource name of the first child it cannot find.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellWorkoutBuilderDialogPickerBinding implements ViewBinding {
    /**
     * The root, which is also stored as parentLayout by bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only View is required, so the divider's actual widget class does not matter to this binding.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtValue;

    private CellWorkoutBuilderDialogPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomDivider, @NonNull ConstraintLayout parentLayout,
            @NonNull TextView txtLabel, @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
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
     * Without a parent the inflated root gets no LayoutParams from its XML attributes and stays
     * detached.
     */
    @NonNull
    public static CellWorkoutBuilderDialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellWorkoutBuilderDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so root is the inflated layout root; attaching, if any, happens
        // in the branch below.
        View root = inflater.inflate(R.layout.cell_workout_builder_dialog_picker, parent, false);
        // parent must not be null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellWorkoutBuilderDialogPickerBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the failure path can name the missing view.
        int id;
        missingId: {
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // parentLayout is the root itself, taken by cast because findChildViewById searches
            // only the root's descendants. A root of any other type fails here with
            // ClassCastException.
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

            // parentLayout and the first constructor argument are the same instance.
            return new CellWorkoutBuilderDialogPickerBinding((ConstraintLayout) rootView,
                    bottomDivider, parentLayout, txtLabel, txtValue);
        }
        // Only reached through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
