/*
 * Concrete binding for cell_zones_barchart. It collects the 34 views of the layout into an array
 * and passes each one to the base constructor in the order that constructor declares. The layout
 * has no variables or expressions, so the dirty-flag cycle does no view work. invalidateAll sets
 * one bit and requests a rebind, executeBindings clears it, and setVariable and onFieldChange
 * change nothing.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class CellZonesBarchartBindingImpl extends CellZonesBarchartBinding {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed because it is the
     * root, so ids fill slots 1 to 33.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.parentLayout, 1);
        sViewsWithIds.put(R.id.redLineZoneLayout, 2);
        sViewsWithIds.put(R.id.redLineZoneBG, 3);
        sViewsWithIds.put(R.id.redLineZoneProgress, 4);
        sViewsWithIds.put(R.id.txtRedLineZonePercent, 5);
        sViewsWithIds.put(R.id.txtRedLineZoneName, 6);
        sViewsWithIds.put(R.id.txtRedLineZoneValue, 7);
        sViewsWithIds.put(R.id.hardcoreZoneLayout, 8);
        sViewsWithIds.put(R.id.hardcoreZoneBG, 9);
        sViewsWithIds.put(R.id.hardcoreZoneProgress, 10);
        sViewsWithIds.put(R.id.txtHardcoreZonePercent, 11);
        sViewsWithIds.put(R.id.txtHardcoreZoneName, 12);
        sViewsWithIds.put(R.id.txtHardcoreZoneValue, 13);
        sViewsWithIds.put(R.id.enduranceZoneLayout, 14);
        sViewsWithIds.put(R.id.enduranceZoneBG, 15);
        sViewsWithIds.put(R.id.enduranceZoneProgress, 16);
        sViewsWithIds.put(R.id.txtEnduranceZonePercent, 17);
        sViewsWithIds.put(R.id.txtEnduranceZoneName, 18);
        sViewsWithIds.put(R.id.txtEnduranceZoneValue, 19);
        sViewsWithIds.put(R.id.fitnessZoneLayout, 20);
        sViewsWithIds.put(R.id.fitnessZoneBG, 21);
        sViewsWithIds.put(R.id.fitnessZoneProgress, 22);
        sViewsWithIds.put(R.id.txtFitnessZonePercent, 23);
        sViewsWithIds.put(R.id.txtFitnessZoneName, 24);
        sViewsWithIds.put(R.id.txtFitnessZoneValue, 25);
        sViewsWithIds.put(R.id.warmupZoneLayout, 26);
        sViewsWithIds.put(R.id.warmupZoneBG, 27);
        sViewsWithIds.put(R.id.warmupZoneProgress, 28);
        sViewsWithIds.put(R.id.txtWarmupZonePercent, 29);
        sViewsWithIds.put(R.id.txtWarmupZoneName, 30);
        sViewsWithIds.put(R.id.txtWarmupZoneValue, 31);
        sViewsWithIds.put(R.id.lockLayout, 32);
        sViewsWithIds.put(R.id.txtUnlockMessage, 33);
    }

    /**
     * mapBindings walks the tree under root and stores each view at the slot sViewsWithIds gives
     * it. The size 34 is the highest slot, 33, plus one for the root at 0.
     */
    public CellZonesBarchartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot registered for that view. For example, enduranceZoneBG is put at 15
     * and passed as bindings[15], the second view argument, which is the base constructor's
     * enduranceZoneBG parameter.
     */
    private CellZonesBarchartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            );
        // Clears the tag the root card carried from inflation; setRootTag then stores this binding
        // on the root so a later bind on that view can find it.
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or write
     * under the same monitor. 0x1L is the only bit this binding uses.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until the next executeBindings; the field starts
     * with all bits set, so a fresh instance also reports pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts and ignores any variable id and value, and reports true for each, since the layout
     * declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    /**
     * No expressions to evaluate, so a pass only resets the flags, which makes hasPendingBindings
     * return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * With a local field count of 0 no field is observed, so a change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
