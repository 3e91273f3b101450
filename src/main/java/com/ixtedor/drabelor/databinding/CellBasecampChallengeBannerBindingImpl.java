/*
 * Concrete binding for the challenge banner cell. Eleven view ids get slots 1 to 11, and
 * mapBindings fills a twelve-slot array whose slot 0 is the root. Here the root is not kept in a
 * private field; it goes straight into the parent's parentLayout field. With no variables bound,
 * invalidateAll sets a single dirty bit and executeBindings only clears it.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class CellBasecampChallengeBannerBindingImpl extends CellBasecampChallengeBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 11, and slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots here must match the indexes cast in the private constructor; parentLayout has no
        // entry because it is the root and takes slot 0.
        sViewsWithIds.put(R.id.bannerButton, 1);
        sViewsWithIds.put(R.id.bannerImage, 2);
        sViewsWithIds.put(R.id.blackGradient, 3);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.cardFooter, 5);
        sViewsWithIds.put(R.id.eyeBrow, 6);
        sViewsWithIds.put(R.id.nextImage, 7);
        // txtDescription is slot 8 because parentLayout, which comes before it in field order,
        // uses slot 0 instead of 8.
        sViewsWithIds.put(R.id.txtDescription, 8);
        sViewsWithIds.put(R.id.txtDescription2, 9);
        sViewsWithIds.put(R.id.txtSubtitle, 10);
        sViewsWithIds.put(R.id.txtTitle, 11);
    }

    public CellBasecampChallengeBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus eleven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CellBasecampChallengeBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so bindings[0] sits between slots 7 and 8.
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // parentLayout is the root, so its tag is cleared here, and setRootTag then records this
        // binding on it.
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit to request the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidateAll sets a bit after construction, so one bit suffices.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; a pass only resets the flag, so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
