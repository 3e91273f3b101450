/*
 * Concrete binding for activity_whats_new that finds its twelve id-bearing views in one pass and
 * passes them to the abstract parent. The sViewsWithIds table tells mapBindings where each view
 * goes in a 13-slot array, the constructor casts those slots into the parent's fields, and the
 * binding then registers itself on the root view. With no variables or observables in the layout,
 * invalidateAll, requestRebind and executeBindings only set and clear one dirty flag.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivityWhatsNewBindingImpl extends ActivityWhatsNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take indices 1 to 12 and the root takes 0, so the array mapBindings fills needs 13
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.whatsNewToolbar, 1);
        sViewsWithIds.put(R.id.txtClose, 2);
        sViewsWithIds.put(R.id.txtWhatsNew, 3);
        sViewsWithIds.put(R.id.whatsNewViewPager, 4);
        sViewsWithIds.put(R.id.tabDotContainer, 5);
        sViewsWithIds.put(R.id.tabDots, 6);
        sViewsWithIds.put(R.id.dotOne, 7);
        sViewsWithIds.put(R.id.dotTwo, 8);
        sViewsWithIds.put(R.id.dotThree, 9);
        sViewsWithIds.put(R.id.dotFour, 10);
        sViewsWithIds.put(R.id.dotFive, 11);
        sViewsWithIds.put(R.id.dotSix, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWhatsNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and places each view at its index from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityWhatsNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order, not the indices: dotFive comes
        // first but is bindings[11], and the dots One to Six sit at 7 to 12.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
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
                // Marks bit 0, the only flag used, so a rebind is pending until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the scheduled executeBindings clears the flags.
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
        // The local field count is 0, so no observable is registered and there is no change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flags ends the pending rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
