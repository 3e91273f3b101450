/*
 * Concrete binding for fragment_free_line_chart: it finds the layout's views in a single pass over
 * the tree and runs the data binding dirty-flag cycle, which here binds no values. The public
 * constructor hands the root to mapBindings, whose array is indexed by sViewsWithIds. The private
 * constructor then passes those slots to FragmentFreeLineChartBinding, tags the root and calls
 * invalidateAll, which sets mDirtyFlags and schedules executeBindings to clear it.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class FragmentFreeLineChartBindingImpl extends FragmentFreeLineChartBinding {
    /**
     * Starts at -1 so hasPendingBindings is true before the first pass; invalidateAll sets it to 1
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // eight ids take slots 1 through 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutGraphBackground, 1);
        sViewsWithIds.put(R.id.layoutRedlineZone, 2);
        sViewsWithIds.put(R.id.layoutHardcoreZone, 3);
        sViewsWithIds.put(R.id.layoutEnduranceZone, 4);
        sViewsWithIds.put(R.id.layoutFitnessZone, 5);
        sViewsWithIds.put(R.id.layoutWarmUpZone, 6);
        sViewsWithIds.put(R.id.txtUnlockMessage, 7);
        sViewsWithIds.put(R.id.sensorProgressLayout, 8);
    }
    
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFreeLineChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFreeLineChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, then setRootTag stores this binding
        // on root so later bind calls reuse it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
}
