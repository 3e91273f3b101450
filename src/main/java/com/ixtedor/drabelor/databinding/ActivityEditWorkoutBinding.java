/*
 * Gives typed access to the three views with ids in the edit workout layout: a RecyclerView, a
 * Toolbar and a TextView named txtSave. A subclass passes those views to the protected
 * constructor, which stores them after the ViewDataBinding superclass is set up. The inflate
 * overloads build a binding from R.layout.activity_edit_workout, and the bind overloads wrap an
 * existing root view. The overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the deprecated ones.
 */
package com.ixtedor.drabelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public abstract class ActivityEditWorkoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView editWorkoutRecycler;
    @NonNull
    public final androidx.appcompat.widget.Toolbar editWorkoutToolBar;
    @NonNull
    public final TextView txtSave;
    /**
     * Views must be passed in field order, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityEditWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView editWorkoutRecycler
        , androidx.appcompat.widget.Toolbar editWorkoutToolBar
        , TextView txtSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editWorkoutRecycler = editWorkoutRecycler;
        this.editWorkoutToolBar = editWorkoutToolBar;
        this.txtSave = txtSave;
    }
    @NonNull
    public static ActivityEditWorkoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEditWorkoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under the given parent and returns the binding for
        // the new root.
        return ViewDataBinding.<ActivityEditWorkoutBinding>inflateInternal(inflater, R.layout.activity_edit_workout, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEditWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEditWorkoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the new root is not added to any
        // ViewGroup.
        return ViewDataBinding.<ActivityEditWorkoutBinding>inflateInternal(inflater, R.layout.activity_edit_workout, null, false, component);
    }
    public static ActivityEditWorkoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditWorkoutBinding bind(@NonNull View view, @Nullable Object component) {
        // If the binding for the view is of another type, this cast throws ClassCastException.
        return (ActivityEditWorkoutBinding)bind(component, view, R.layout.activity_edit_workout);
    }
}
