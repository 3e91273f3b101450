/*
 * Maps an inflated view tree with a ConstraintLayout root onto the view fields of
 * FragmentIntensityHaloBinding. The public constructor walks the tree once with mapBindings, and
 * the private constructor casts each found view into the superclass's field slots. invalidateAll
 * then marks the binding dirty. No variables or observable fields are bound, so a rebind only
 * clears the dirty flag, and the object works as a holder of view references.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class FragmentIntensityHaloBindingImpl extends FragmentIntensityHaloBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
        // kept for the root, so darkOverlay lands in bindings[1] and textIntensity in
        // bindings[10].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.darkOverlay, 1);
        sViewsWithIds.put(R.id.intensityHaloBackground, 2);
        sViewsWithIds.put(R.id.pointsHaloActive, 3);
        sViewsWithIds.put(R.id.zoneNameLayout, 4);
        sViewsWithIds.put(R.id.txtZoneName, 5);
        sViewsWithIds.put(R.id.heartRateLayout, 6);
        sViewsWithIds.put(R.id.textHeartRate, 7);
        sViewsWithIds.put(R.id.imgHeartRate, 8);
        sViewsWithIds.put(R.id.intensityLayout, 9);
        sViewsWithIds.put(R.id.textIntensity, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentIntensityHaloBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is one root slot plus the ten ids registered above. It must grow with every
        // id added to the map, or the new slot index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentIntensityHaloBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable objects are tracked. The arguments follow
        // the superclass constructor's parameter order, not slot order: heartRateLayout, the
        // second argument, comes from bindings[6]. A mismatched index either fails the cast or
        // hands a field the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.ixtedor.drabelor.customViews.IntensityHaloBackground) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.ixtedor.drabelor.customViews.IntensityHaloActive) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag that mapping relied on frees the root's tag for setRootTag, which
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it makes hasPendingBindings report true until
                // executeBindings runs.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing bindings only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
