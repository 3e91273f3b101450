/*
 * Concrete binding for fragment_free_pie_chart that locates all 25 named views plus the root in
 * one walk of the inflated tree. It keeps the data binding dirty-flag cycle, though no values are
 * bound. mapBindings fills a 26-slot array using sViewsWithIds. The private constructor hands the
 * slots to FragmentFreePieChartBinding, tags the root with this binding and calls invalidateAll,
 * which marks the binding dirty and requests a rebind. executeBindings then only resets
 * mDirtyFlags to 0.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class FragmentFreePieChartBindingImpl extends FragmentFreePieChartBinding {
    /**
     * The value -1 means dirty from construction. hasPendingBindings reports true for any nonzero
     * value, and only executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root, so the
        // ids use slots 1 through 25, and each slot must match the index read in the constructor
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pieChartLayout, 1);
        sViewsWithIds.put(R.id.RelativeLayout, 2);
        sViewsWithIds.put(R.id.imageview_blue, 3);
        sViewsWithIds.put(R.id.imageview_green, 4);
        sViewsWithIds.put(R.id.imageview_yellow, 5);
        sViewsWithIds.put(R.id.imageview_orange, 6);
        sViewsWithIds.put(R.id.imageview_red, 7);
        sViewsWithIds.put(R.id.imageview_full, 8);
        sViewsWithIds.put(R.id.zone1Text, 9);
        sViewsWithIds.put(R.id.zone2Text, 10);
        sViewsWithIds.put(R.id.zone3Text, 11);
        sViewsWithIds.put(R.id.zone4Text, 12);
        sViewsWithIds.put(R.id.zone5Text, 13);
        sViewsWithIds.put(R.id.txtRedlineTime, 14);
        sViewsWithIds.put(R.id.redlineCircle, 15);
        sViewsWithIds.put(R.id.txtHardcoreTime, 16);
        sViewsWithIds.put(R.id.hardcoreCircle, 17);
        sViewsWithIds.put(R.id.txtEnduranceTime, 18);
        sViewsWithIds.put(R.id.enduranceCircle, 19);
        sViewsWithIds.put(R.id.txtFitnessTime, 20);
        sViewsWithIds.put(R.id.fitnessCircle, 21);
        sViewsWithIds.put(R.id.txtWarmupTime, 22);
        sViewsWithIds.put(R.id.warmupCircle, 23);
        sViewsWithIds.put(R.id.txtUnlockMessage, 24);
        sViewsWithIds.put(R.id.sensorProgressLayout, 25);
    }
    
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFreePieChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: slot 0 for the root and 25 for the ids in sViewsWithIds. Adding an
        // id without raising this number would put its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentFreePieChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must match the superclass constructor's parameter order. For example,
        // zone1Text is stored at 9 and read as bindings[9] in the fifth-from-last position, and
        // sensorProgressLayout at 25 is read as the thirteenth view argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root before setRootTag stores this binding
        // there.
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
        // No observable fields are tracked (0 was passed as the local field count), so no change
        // ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
