/*
 * Supplies the concrete binding for the same layout. It maps view ids to fixed slots, lets
 * mapBindings walk the inflated tree once to fill a 19-slot array, and passes those slots to the
 * parent constructor in the order it expects. With no variables or observed fields, the
 * invalidateAll, requestRebind and executeBindings cycle only sets and clears mDirtyFlags and
 * writes nothing into the views.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class CellSocialCareerStatusNoWorkoutsBindingImpl extends CellSocialCareerStatusNoWorkoutsBinding {

    /**
     * Null, so mapBindings resolves no included layouts in this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root, which mapBindings finds by its layout tag rather than by
        // id, so the ids here fill slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtCurrentMonth, 1);
        sViewsWithIds.put(R.id.imgNextCareerStatus, 2);
        sViewsWithIds.put(R.id.txtNextTitle, 3);
        sViewsWithIds.put(R.id.txtPastMonths, 4);
        sViewsWithIds.put(R.id.month1Layout, 5);
        sViewsWithIds.put(R.id.imgMonth1Status, 6);
        sViewsWithIds.put(R.id.txtMonth1Status, 7);
        sViewsWithIds.put(R.id.txtMonth1, 8);
        sViewsWithIds.put(R.id.month2Layout, 9);
        sViewsWithIds.put(R.id.imgMonth2Status, 10);
        sViewsWithIds.put(R.id.txtMonth2Status, 11);
        sViewsWithIds.put(R.id.txtMonth2, 12);
        sViewsWithIds.put(R.id.month3Layout, 13);
        sViewsWithIds.put(R.id.imgMonth3Status, 14);
        sViewsWithIds.put(R.id.txtMonth3Status, 15);
        sViewsWithIds.put(R.id.txtMonth3, 16);
        sViewsWithIds.put(R.id.divider7, 17);
        sViewsWithIds.put(R.id.textView3, 18);
    }

    /**
     * Starts with every bit set; invalidateAll at the end of the constructor narrows it to the
     * single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CellSocialCareerStatusNoWorkoutsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root plus the 18 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CellSocialCareerStatusNoWorkoutsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is slot 0 and also the headerLayout field. Its marker tag from inflation is
        // cleared, then setRootTag stores this binding on the root so a later bind on the same
        // view can find it.
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Clearing the flags is the whole bind step, since no view depends on a variable;
            // hasPendingBindings then stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
