/*
 * Binds the workout fragment layout by placing the root and 25 child views from an id table into
 * fixed array slots, then handing each one to the superclass's public fields. The public
 * constructor runs mapBindings with the static table, and the private constructor casts the
 * resulting array slot by slot, then tags the root and invalidates everything. The dirty flags are
 * the only mutable state and are guarded by this object's monitor. invalidateAll raises them and
 * executeBindings clears them without writing any view property, so a rebind pass only resets
 * pending state.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class FragmentWorkoutBindingImpl extends FragmentWorkoutBinding  {

    /**
     * No included layouts are used here, so this stays null and mapBindings has no include entries
     * to process.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot it takes in the bindings array; the private constructor's
     * casts rely on these numbers, so changing an index here without changing the matching cast
     * puts a view of the wrong type into a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topSpace, 1);
        sViewsWithIds.put(R.id.layoutTopMetrics, 2);
        sViewsWithIds.put(R.id.layoutTopLeftMetric, 3);
        sViewsWithIds.put(R.id.txtTopLeftMetricTitle, 4);
        sViewsWithIds.put(R.id.txtTopLeftMetricValue, 5);
        sViewsWithIds.put(R.id.topMetricCenterSpace, 6);
        sViewsWithIds.put(R.id.layoutTopRightMetric, 7);
        sViewsWithIds.put(R.id.txtTopRightMetricTitle, 8);
        sViewsWithIds.put(R.id.txtTopRightMetricValue, 9);
        sViewsWithIds.put(R.id.topMiddleSpace, 10);
        sViewsWithIds.put(R.id.layoutMiddleMetric, 11);
        sViewsWithIds.put(R.id.txtCenterMetricLabel, 12);
        sViewsWithIds.put(R.id.txtCenterMetricValue, 13);
        sViewsWithIds.put(R.id.middleMetricBottomSpace, 14);
        sViewsWithIds.put(R.id.middleBottomSpace, 15);
        sViewsWithIds.put(R.id.layoutBottomMetrics, 16);
        sViewsWithIds.put(R.id.layoutBottomLeftMetric, 17);
        sViewsWithIds.put(R.id.txtBottomLeftMetricValue, 18);
        sViewsWithIds.put(R.id.txtBottomLeftMetricTitle, 19);
        sViewsWithIds.put(R.id.bottomMetricCenterSpace, 20);
        sViewsWithIds.put(R.id.layoutBottomRightMetric, 21);
        sViewsWithIds.put(R.id.txtBottomRightMetricValue, 22);
        sViewsWithIds.put(R.id.txtBottomRightMetricTitle, 23);
        sViewsWithIds.put(R.id.bottomSpace, 24);
        sViewsWithIds.put(R.id.pauseLayout, 25);
    }

    /**
     * Collects 26 views: slot 0 is the root background layout and slots 1 to 25 come from the id
     * table, so this count must be one more than the highest index in sViewsWithIds.
     */
    public FragmentWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because no observable fields are tracked. The arguments
     * follow the superclass constructor's parameter order, not slot order, which is why the
     * indices jump, e.g. slot 20 (bottomMetricCenterSpace) comes right after the root.
     */
    private FragmentWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Space) bindings[20]
            , (android.widget.Space) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.Space) bindings[15]
            , (android.widget.Space) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the view tag on the background layout once mapping is done, then stores this
        // binding as the root's tag so the root can be traced back to this instance.
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        // Queues a first binding pass, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value with the single bit 0x1 under the lock, then asks the
     * framework to schedule a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, reading the flags under the same lock
     * the writers use.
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
     * Accepts every variable id and returns true without storing the value, so any setVariable
     * call succeeds and leaves the views unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change, so no observed field ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags under the lock and sets no view property, so a rebind pass just
     * clears pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
