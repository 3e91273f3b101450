/*
 * Exposes the three views with ids in the workouts list editing layout: a TextView named btnSave,
 * a Toolbar and a RecyclerView. The protected constructor receives them from a subclass and stores
 * each in its final field after ViewDataBinding is initialised with the component, root and
 * observable field count. The inflate overloads create a binding from
 * R.layout.activity_edit_workouts_list, and the bind overloads wrap an existing root. The versions
 * without a component fall back to DataBindingUtil's default component and call the deprecated
 * versions.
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

public abstract class ActivityEditWorkoutsListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final androidx.appcompat.widget.Toolbar createCustomWorkoutToolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView workoutListCustomizeRecycler;
    /**
     * Arguments follow field order, so a subclass must keep btnSave first, the toolbar second and
     * the RecyclerView third.
     */
    protected ActivityEditWorkoutsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnSave
        , androidx.appcompat.widget.Toolbar createCustomWorkoutToolbar
        , androidx.recyclerview.widget.RecyclerView workoutListCustomizeRecycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.createCustomWorkoutToolbar = createCustomWorkoutToolbar;
        this.workoutListCustomizeRecycler = workoutListCustomizeRecycler;
    }
    @NonNull
    public static ActivityEditWorkoutsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEditWorkoutsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under the given parent; with attachToRoot true the root is added to that
        // parent.
        return ViewDataBinding.<ActivityEditWorkoutsListBinding>inflateInternal(inflater, R.layout.activity_edit_workouts_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEditWorkoutsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEditWorkoutsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a root that no ViewGroup holds.
        return ViewDataBinding.<ActivityEditWorkoutsListBinding>inflateInternal(inflater, R.layout.activity_edit_workouts_list, null, false, component);
    }
    public static ActivityEditWorkoutsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEditWorkoutsListBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a ViewDataBinding, and the cast throws ClassCastException if
        // that binding has another type.
        return (ActivityEditWorkoutsListBinding)bind(component, view, R.layout.activity_edit_workouts_list);
    }
}
