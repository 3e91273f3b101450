/*
 * Concrete binding for cell_social_career_goat. It walks the inflated tree once with an id-to-slot
 * table, casts each slot into the parent's fields, and then runs an empty binding pass. There are
 * no variables or expressions to bind, so its only state is a dirty-flag word. invalidateAll sets
 * the flag and calls requestRebind, and executeBindings clears it; hasPendingBindings simply
 * reports whether it is nonzero. Both changes to the flag happen under this object's lock, so a
 * flag set on one thread is seen by the thread that runs the bindings.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;
import com.ixtedor.drabelor.customViews.HorizontalProgressBar;
import com.ixtedor.drabelor.customViews.HorizontalProgressBarBackground;

public class CellSocialCareerGoatBindingImpl extends CellSocialCareerGoatBinding {

    /**
     * Stays null, which tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view's id to its slot in the bindings array. Slots run 1 to 29 with no
        // gaps or repeats, and slot 0 is left for the root. For example, R.id.txtProgress maps to
        // 13, so bindings[13] is cast to TextView and becomes txtProgress.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtCurrentMonth, 1);
        sViewsWithIds.put(R.id.imgCurrentCareerStatus, 2);
        sViewsWithIds.put(R.id.imgNextCareerStatus, 3);
        sViewsWithIds.put(R.id.txtCurrentTitle, 4);
        sViewsWithIds.put(R.id.txtNextTitle, 5);
        sViewsWithIds.put(R.id.txtCurrentTopPercent, 6);
        sViewsWithIds.put(R.id.txtNextTopPercent, 7);
        sViewsWithIds.put(R.id.PointsTotal, 8);
        sViewsWithIds.put(R.id.pointsProgressBarBG, 9);
        sViewsWithIds.put(R.id.pointsProgressBar, 10);
        sViewsWithIds.put(R.id.txtCurrentPercentage, 11);
        sViewsWithIds.put(R.id.txtMinValue, 12);
        sViewsWithIds.put(R.id.txtProgress, 13);
        sViewsWithIds.put(R.id.txtMaxValue, 14);
        sViewsWithIds.put(R.id.txtDaysRemaining, 15);
        sViewsWithIds.put(R.id.txtPastMonths, 16);
        sViewsWithIds.put(R.id.month1Layout, 17);
        sViewsWithIds.put(R.id.imgMonth1Status, 18);
        sViewsWithIds.put(R.id.txtMonth1Status, 19);
        sViewsWithIds.put(R.id.txtMonth1, 20);
        sViewsWithIds.put(R.id.month2Layout, 21);
        sViewsWithIds.put(R.id.imgMonth2Status, 22);
        sViewsWithIds.put(R.id.txtMonth2Status, 23);
        sViewsWithIds.put(R.id.txtMonth2, 24);
        sViewsWithIds.put(R.id.month3Layout, 25);
        sViewsWithIds.put(R.id.imgMonth3Status, 26);
        sViewsWithIds.put(R.id.txtMonth3Status, 27);
        sViewsWithIds.put(R.id.txtMonth3, 28);
        sViewsWithIds.put(R.id.divider7, 29);
    }

    public CellSocialCareerGoatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array length, 29 id slots plus root slot 0. A new entry in the table needs
        // this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private CellSocialCareerGoatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched. The casts follow the
        // parent's parameter order: bindings[8] becomes PointsTotal and bindings[29] becomes
        // divider7.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[8]
            , (View) bindings[29]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[18]
            , (ImageView) bindings[22]
            , (ImageView) bindings[26]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[21]
            , (ConstraintLayout) bindings[25]
            , (HorizontalProgressBar) bindings[10]
            , (HorizontalProgressBarBackground) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            );
        // headerLayout holds slot 0, the root, and its tag is reset to null once mapping is done.
        this.headerLayout.setTag(null);
        // Stores this binding on the root view so a later lookup on that view finds this binding
        // instead of building another.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which here only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no separate variables to track.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and leaves the call to executeBindings to the library's scheduling
        // rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from an invalidateAll until the executeBindings that follows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and discards the value, yet still reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Reports no change for any id, consistent with the 0 local fields passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        // the layout has no bound expressions, so only the dirty state is cleared
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps the flag consistent across
            // threads, and afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
