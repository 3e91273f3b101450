/*
 * Binds the badge-detail screen's layout to typed view fields, with no data variables. The public
 * constructor has mapBindings walk the root into a ten-slot array. The slots come from the
 * sViewsWithIds table, plus the root at slot 0 and the inner badge layout at slot 1. The private
 * constructor hands those slots to the superclass and clears the tags used to find them. A single
 * dirty-flag field links invalidateAll, hasPendingBindings and executeBindings; because nothing is
 * bound, executeBindings only resets it.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivitySocialUserBadgeBindingImpl extends ActivitySocialUserBadgeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are not listed
        // because those views are not looked up by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badgeView, 2);
        sViewsWithIds.put(R.id.socialUserBadgeToolbar, 3);
        sViewsWithIds.put(R.id.badgeLayout, 4);
        sViewsWithIds.put(R.id.lblTitle, 5);
        sViewsWithIds.put(R.id.lblSubtitle, 6);
        sViewsWithIds.put(R.id.lblDate, 7);
        sViewsWithIds.put(R.id.progressLayout, 8);
        sViewsWithIds.put(R.id.progressBar3, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySocialUserBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers slots 0 through 9, the highest index used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySocialUserBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not index order. Slot 2 is the
        // root of the included badge cell, so it is wrapped in its own CellBadgeViewBinding, or
        // passed as null when absent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (bindings[2] != null) ? com.ixtedor.drabelor.databinding.CellBadgeViewBinding.bind((View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Slot 1 is the inner badge layout, which has no entry in the id table; its lookup tag is
        // cleared once it has been mapped.
        this.innerLayoutBadge.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and this binding tracks only this
                // one bit.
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
            // No variables exist here, yet true is returned for every id.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
