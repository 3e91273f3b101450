/*
 * Concrete binding for activity_workout_builder that finds its eight id-bearing views in one tree
 * walk and passes them to the abstract parent. sViewsWithIds gives each view's slot in the array
 * mapBindings fills, the constructor casts those slots into the parent's fields, and the binding
 * registers itself on the root view. The layout binds no variables, so the rebind cycle only sets
 * and clears a single dirty flag.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivityWorkoutBuilderBindingImpl extends ActivityWorkoutBuilderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root ConstraintLayout holds index 0, so ids run from 1 to 8 and the array size is 8
        // + 1 = 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.createCustomWorkoutToolbar, 1);
        sViewsWithIds.put(R.id.btnAction, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.createCustomWorkoutRecylcer, 4);
        sViewsWithIds.put(R.id.btnStartWorkout, 5);
        sViewsWithIds.put(R.id.savingWorkoutLayout, 6);
        sViewsWithIds.put(R.id.loadingCircle, 7);
        sViewsWithIds.put(R.id.txtSavingWorkout, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWorkoutBuilderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One traversal of root fills all 9 slots by the indices above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWorkoutBuilderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order: btnAction is bindings[2], while bindings[1],
        // the toolbar, comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag the data binding layout puts on the root; the binding is kept
        // through setRootTag instead.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; requestRebind then schedules executeBindings rather
                // than running it now.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the scheduled executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields no observable is registered, so no change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flags ends the pending rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
