/*
 * Binds the views of a cell layout to the typed fields of its base class; the layout holds a line
 * chart, value and goal texts, and lock, details and goal-reset sections. The static table maps
 * each view id to a slot. The public constructor has the library's mapBindings walk the inflated
 * tree into a 23-slot array, and the private constructor casts slots 1 to 22 into the base fields
 * in that same order. No variables or observable fields are bound, so the dirty flag only records
 * whether a requested rebind has yet to run: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class CellBiaLinechartBindingImpl extends CellBiaLinechartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings treats no slot as a bound include and fills every slot from the id
        // table or the root.
        sIncludes = null;
        // Slots run 1 to 22, and slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // The number given to each id is the index where mapBindings stores the found view. Each
        // number must match the index cast to the same view type in the private constructor; slot
        // 5, for example, must hold the LineChart.
        sViewsWithIds.put(R.id.detailsLayout, 1);
        sViewsWithIds.put(R.id.imgResetGoal, 2);
        sViewsWithIds.put(R.id.imgSecondaryValueChange, 3);
        sViewsWithIds.put(R.id.imgValueChange, 4);
        sViewsWithIds.put(R.id.linechart, 5);
        sViewsWithIds.put(R.id.lockLayout, 6);
        sViewsWithIds.put(R.id.parentLayout, 7);
        sViewsWithIds.put(R.id.resetGoalLayout, 8);
        sViewsWithIds.put(R.id.secondaryValueLayout, 9);
        sViewsWithIds.put(R.id.setGoalLayout, 10);
        sViewsWithIds.put(R.id.txtDetails, 11);
        sViewsWithIds.put(R.id.txtGoal, 12);
        sViewsWithIds.put(R.id.txtGoalValue, 13);
        sViewsWithIds.put(R.id.txtResetGoal, 14);
        sViewsWithIds.put(R.id.txtSecondaryValue, 15);
        sViewsWithIds.put(R.id.txtSecondaryValueChange, 16);
        sViewsWithIds.put(R.id.txtSetGoal, 17);
        sViewsWithIds.put(R.id.txtTitle, 18);
        sViewsWithIds.put(R.id.txtUnlockMessage, 19);
        sViewsWithIds.put(R.id.txtValue, 20);
        sViewsWithIds.put(R.id.txtValueChange, 21);
        sViewsWithIds.put(R.id.valueLayout, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CellBiaLinechartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is the highest slot, 22, plus one for the root at slot 0, giving 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CellBiaLinechartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.github.mikephil.charting.charts.LineChart) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            );
        // Slot 0 is the root, which has no base field, so it is kept here. Its tag, which
        // mapBindings reads while mapping, is cleared, and setRootTag then links the root back to
        // this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set the flag to all ones, and it overwrites
        // the flag with 1 so that a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write ordered with the read in hasPendingBindings and the clear in
        // executeBindings.
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a field count of 0, so nothing is observed and no change ever asks
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields, so nothing is stored; the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flag, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
