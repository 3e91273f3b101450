/*
 * Concrete binding for the class booking layout; the included challenge banner is the only part it
 * tracks. The constructor maps views into eight slots, wraps two included cells with their own
 * bind methods, registers the banner as a contained binding and invalidates everything. Dirty bit
 * 0 records banner changes reported through onFieldChange, and bit 1 records invalidateAll.
 * Invalidation, pending checks, lifecycle owner and execution are all forwarded to the banner, so
 * it is refreshed along with this binding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class FragmentClassBookingBindingImpl extends FragmentClassBookingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the included banner, a data-binding layout found by its
        // layout tag under the root; slots 2 to 7 are found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"cell_basecamp_challenge_banner"},
            new int[] {1},
            new int[] {com.ixtedor.drabelor.R.layout.cell_basecamp_challenge_banner});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cellDatePicker, 2);
        sViewsWithIds.put(R.id.cellGymSelection, 3);
        sViewsWithIds.put(R.id.classBookingRecycler, 4);
        sViewsWithIds.put(R.id.layoutNoClasses, 5);
        sViewsWithIds.put(R.id.prgCard, 6);
        sViewsWithIds.put(R.id.txtPrgStatus, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentClassBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the banner and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentClassBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included banner, tracked as local field 0.
        super(bindingComponent, root, 1
            , (com.ixtedor.drabelor.databinding.CellBasecampChallengeBannerBinding) bindings[1]
            , (bindings[2] != null) ? com.ixtedor.drabelor.databinding.CellDatePickerBinding.bind((View) bindings[2]) : null
            , (bindings[3] != null) ? com.ixtedor.drabelor.databinding.CellGymSelectionBinding.bind((View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the banner as a child of this binding before invalidateAll runs, which then
        // also invalidates the banner.
        setContainedBinding(this.cellBanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending banner bit, since the banner is invalidated
                // directly on the next line.
                mDirtyFlags = 0x2L;
        }
        cellBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the banner also counts, so this is true when either binding has dirty
        // state.
        if (cellBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the banner the same lifecycle owner, so its lifecycle-aware updates follow the
        // same owner.
        cellBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the banner, made available by the local field count of 1 passed
                // to the superclass.
                return onChangeCellBanner((com.ixtedor.drabelor.databinding.CellBasecampChallengeBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCellBanner(com.ixtedor.drabelor.databinding.CellBasecampChallengeBannerBinding CellBanner, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0 and returns true so a rebind follows;
        // any other field id returns false.
        if (fieldId == com.ixtedor.drabelor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the banner runs, so a change reported during
            // executeBindingsOn sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cellBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cellBanner
        flag 1 (0x2L): null
    flag mapping end*/
}
