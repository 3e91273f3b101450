/*
 * Holds the two views with ids in the change-type variant of the edit workout layout: a
 * RecyclerView and a Toolbar. A subclass passes them to the protected constructor, which copies
 * them into final fields once the ViewDataBinding superclass exists. The static inflate methods
 * create a binding from R.layout.activity_edit_workout_change_type, and bind wraps a root view
 * that is already inflated. The overloads without a component use DataBindingUtil's default one
 * and delegate to the deprecated overloads that accept it.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityEditWorkoutChangeTypeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView editWorkoutRecycler;
    @NonNull
    public final androidx.appcompat.widget.Toolbar editWorkoutToolBar;
    /**
     * Both views are required in this order; the observable field count passes straight to the
     * superclass.
     */
    protected ActivityEditWorkoutChangeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView editWorkoutRecycler
        , androidx.appcompat.widget.Toolbar editWorkoutToolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editWorkoutRecycler = editWorkoutRecycler;
        this.editWorkoutToolBar = editWorkoutToolBar;
    }
    @NonNull
    public static ActivityEditWorkoutChangeTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEditWorkoutChangeTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout with the given parent and attach choice and returns
        // the binding typed by the explicit type argument.
        return ViewDataBinding.<ActivityEditWorkoutChangeTypeBinding>inflateInternal(inflater, R.layout.activity_edit_workout_change_type, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEditWorkoutChangeTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEditWorkoutChangeTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the root is returned unattached.
        return ViewDataBinding.<ActivityEditWorkoutChangeTypeBinding>inflateInternal(inflater, R.layout.activity_edit_workout_change_type, null, false, component);
    }
    public static ActivityEditWorkoutChangeTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditWorkoutChangeTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // A binding of another type makes this cast throw ClassCastException.
        return (ActivityEditWorkoutChangeTypeBinding)bind(component, view, R.layout.activity_edit_workout_change_type);
    }
}
