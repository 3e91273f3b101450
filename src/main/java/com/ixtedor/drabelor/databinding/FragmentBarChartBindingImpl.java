/*
 * Finds the 33 id-bearing views of a five-zone bar chart layout and passes them to the superclass.
 * Each zone (warmup, fitness, endurance, hardcore, red line) has a background, a layout and a
 * progress view, plus name, percent and value texts; a lock layout, an unlock message and a parent
 * layout complete the set. The layout has no variables, so apart from mapping the views this class
 * only tracks one dirty bit.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class FragmentBarChartBindingImpl extends FragmentBarChartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings matches views by id alone.
        sIncludes = null;
        // Slots run 1 to 33, and slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the alphabetical order of the ids, and the constructor reads bindings[1] to
        // bindings[33] in that same order. Adding or removing an id shifts every later slot, so
        // this map, the count passed to mapBindings and the constructor casts must change
        // together.
        sViewsWithIds.put(R.id.enduranceZoneBG, 1);
        sViewsWithIds.put(R.id.enduranceZoneLayout, 2);
        sViewsWithIds.put(R.id.enduranceZoneProgress, 3);
        sViewsWithIds.put(R.id.fitnessZoneBG, 4);
        sViewsWithIds.put(R.id.fitnessZoneLayout, 5);
        sViewsWithIds.put(R.id.fitnessZoneProgress, 6);
        sViewsWithIds.put(R.id.hardcoreZoneBG, 7);
        sViewsWithIds.put(R.id.hardcoreZoneLayout, 8);
        sViewsWithIds.put(R.id.hardcoreZoneProgress, 9);
        sViewsWithIds.put(R.id.lockLayout, 10);
        sViewsWithIds.put(R.id.parentLayout, 11);
        sViewsWithIds.put(R.id.redLineZoneBG, 12);
        sViewsWithIds.put(R.id.redLineZoneLayout, 13);
        sViewsWithIds.put(R.id.redLineZoneProgress, 14);
        sViewsWithIds.put(R.id.txtEnduranceZoneName, 15);
        sViewsWithIds.put(R.id.txtEnduranceZonePercent, 16);
        sViewsWithIds.put(R.id.txtEnduranceZoneValue, 17);
        sViewsWithIds.put(R.id.txtFitnessZoneName, 18);
        sViewsWithIds.put(R.id.txtFitnessZonePercent, 19);
        sViewsWithIds.put(R.id.txtFitnessZoneValue, 20);
        sViewsWithIds.put(R.id.txtHardcoreZoneName, 21);
        sViewsWithIds.put(R.id.txtHardcoreZonePercent, 22);
        sViewsWithIds.put(R.id.txtHardcoreZoneValue, 23);
        sViewsWithIds.put(R.id.txtRedLineZoneName, 24);
        sViewsWithIds.put(R.id.txtRedLineZonePercent, 25);
        sViewsWithIds.put(R.id.txtRedLineZoneValue, 26);
        sViewsWithIds.put(R.id.txtUnlockMessage, 27);
        sViewsWithIds.put(R.id.txtWarmupZoneName, 28);
        sViewsWithIds.put(R.id.txtWarmupZonePercent, 29);
        sViewsWithIds.put(R.id.txtWarmupZoneValue, 30);
        sViewsWithIds.put(R.id.warmupZoneBG, 31);
        sViewsWithIds.put(R.id.warmupZoneLayout, 32);
        sViewsWithIds.put(R.id.warmupZoneProgress, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBarChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the 33 id slots plus slot 0 for the root; an id mapped to slot 34 or higher would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentBarChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout. The value texts in slots 17, 20,
        // 23, 26 and 30 are cast to AppCompatTextView, the other texts to TextView, and slots 1 to
        // 14 and 31 to 33 to ConstraintLayout; a mismatch throws ClassCastException here. A view
        // absent from the layout leaves its slot null, which the cast passes through.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            );
        // Slot 0 is the root itself, which must be a ConstraintLayout for this cast to succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag to null once mapBindings has finished matching views.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later lookup from that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit this class uses; requestRebind then schedules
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variable id and keeps nothing.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a rebind just clears the bit, which makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
