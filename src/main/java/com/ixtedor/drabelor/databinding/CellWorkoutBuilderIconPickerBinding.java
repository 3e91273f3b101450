/*
 * Gives typed access to the cell_workout_builder_icon_picker layout: a ConstraintLayout root with
 * a divider, an icon ImageView and a label. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks up the three children by id, uses the root itself as parentLayout, and
 * builds the binding only when every child is found. The first child that is not found is reported
 * by resource name in a NullPointerException.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtedor.drabelor.R;

public final class CellWorkoutBuilderIconPickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView imgIcon;

    /**
     * Points at the root; bind casts the root rather than searching for a child.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final TextView txtLabel;

    private CellWorkoutBuilderIconPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomDivider, @NonNull ImageView imgIcon,
            @NonNull ConstraintLayout parentLayout, @NonNull TextView txtLabel) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.imgIcon = imgIcon;
        this.parentLayout = parentLayout;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the view comes back detached and its XML layout parameters are not
     * applied.
     */
    @NonNull
    public static CellWorkoutBuilderIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellWorkoutBuilderIconPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the layout root; the parent only influences LayoutParams.
        View root = inflater.inflate(R.layout.cell_workout_builder_icon_picker, parent, false);
        // parent is dereferenced here, so it must be non-null when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellWorkoutBuilderIconPickerBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the failure path can name the missing view.
        int id;
        // Lookups run bottomDivider, imgIcon, then txtLabel, so with all three missing the message
        // names bottomDivider.
        missingId: {
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            // The root becomes parentLayout by cast, because findChildViewById searches only below
            // the root; a root of another type throws ClassCastException here.
            ConstraintLayout parentLayout = (ConstraintLayout) rootView;

            id = R.id.txtLabel;
            TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtLabel == null) {
                break missingId;
            }

            return new CellWorkoutBuilderIconPickerBinding((ConstraintLayout) rootView,
                    bottomDivider, imgIcon, parentLayout, txtLabel);
        }
        // id is left holding the failed lookup, and getResourceName turns it into readable text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
