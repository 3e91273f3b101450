/*
 * Concrete binding for the last workout cell. It maps the inflated views into the fields of
 * CellLastWorkoutBinding and tracks rebinding through a single dirty-flag word. There are no bound
 * variables or observed fields, so invalidation and execution only set and clear flags and never
 * change a view.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class CellLastWorkoutBindingImpl extends CellLastWorkoutBinding  {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, which is why numbering starts at 1 and the array size below is 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cellTab, 1);
        sViewsWithIds.put(R.id.topWorkoutDetails, 2);
        sViewsWithIds.put(R.id.txtWorkoutDate, 3);
        sViewsWithIds.put(R.id.txtWorkoutName, 4);
        sViewsWithIds.put(R.id.imgWorkoutIcon, 5);
        sViewsWithIds.put(R.id.swipeLayout, 6);
        sViewsWithIds.put(R.id.lastWorkoutRecycler, 7);
        sViewsWithIds.put(R.id.durationLayout, 8);
        sViewsWithIds.put(R.id.durationItemsLayout, 9);
        sViewsWithIds.put(R.id.imgDuration, 10);
        sViewsWithIds.put(R.id.txtDuration, 11);
        sViewsWithIds.put(R.id.secondMetricLayout, 12);
        sViewsWithIds.put(R.id.secondMetricItemsLayout, 13);
        sViewsWithIds.put(R.id.imgSecondMetric, 14);
        sViewsWithIds.put(R.id.txtSecondMetric, 15);
        sViewsWithIds.put(R.id.txtDetails, 16);
    }

    public CellLastWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root and returns 17 slots, indexed as in
        // sViewsWithIds, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CellLastWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is tracked. Arguments follow the base
        // constructor's order, not slot order: durationItemsLayout is slot 9 but the second view
        // argument, and parentLayout is slot 0, the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag and then stores this binding as the root tag, so the framework can
        // later find the binding from the view.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable ID, stores nothing and reports the variable as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, so hasPendingBindings returns false afterwards; no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
