/*
 * Maps an inflated fragment_pie_chart tree onto the 25 view fields of FragmentPieChartBinding.
 * mapBindings walks the tree once and fills a slot array indexed by the id map below. The private
 * constructor casts each slot into the superclass constructor's alphabetical parameter list.
 * invalidateAll then flags a pending rebind, and because nothing is bound, executeBindings only
 * clears that flag.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class FragmentPieChartBindingImpl extends FragmentPieChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registration order fixes the slot numbers. darkOverlay gets slot 1 and warmupCircle slot
        // 25, while slot 0 is the root.
        sViewsWithIds.put(R.id.darkOverlay, 1);
        sViewsWithIds.put(R.id.pieChartLayout, 2);
        sViewsWithIds.put(R.id.RelativeLayout, 3);
        sViewsWithIds.put(R.id.imageview_blue, 4);
        sViewsWithIds.put(R.id.imageview_green, 5);
        sViewsWithIds.put(R.id.imageview_yellow, 6);
        sViewsWithIds.put(R.id.imageview_orange, 7);
        sViewsWithIds.put(R.id.imageview_red, 8);
        sViewsWithIds.put(R.id.imageview_full, 9);
        sViewsWithIds.put(R.id.zone1Text, 10);
        sViewsWithIds.put(R.id.zone2Text, 11);
        sViewsWithIds.put(R.id.zone3Text, 12);
        sViewsWithIds.put(R.id.zone4Text, 13);
        sViewsWithIds.put(R.id.zone5Text, 14);
        sViewsWithIds.put(R.id.zoneTimesLayouts, 15);
        // Each time text is registered just before its circle, so txtRedlineTime takes slot 16 and
        // redlineCircle slot 17.
        sViewsWithIds.put(R.id.txtRedlineTime, 16);
        sViewsWithIds.put(R.id.redlineCircle, 17);
        sViewsWithIds.put(R.id.txtHardcoreTime, 18);
        sViewsWithIds.put(R.id.hardcoreCircle, 19);
        sViewsWithIds.put(R.id.txtEnduranceTime, 20);
        sViewsWithIds.put(R.id.enduranceCircle, 21);
        sViewsWithIds.put(R.id.txtFitnessTime, 22);
        sViewsWithIds.put(R.id.fitnessCircle, 23);
        sViewsWithIds.put(R.id.txtWarmupTime, 24);
        sViewsWithIds.put(R.id.warmupCircle, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPieChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots hold the root plus the 25 registered ids. Any added id needs a larger count, or
        // its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPieChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is alphabetical while slots follow the id map. enduranceCircle, for
        // example, is the third argument but comes from bindings[21], and RelativeLayout leads
        // with bindings[3]. The long runs of ImageView and AppCompatTextView casts mean a shifted
        // index still compiles and runs, only showing the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag served the mapping step and is cleared before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it makes hasPendingBindings true until the next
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
        // The local field count is 0, so no observed field can report a change.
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
            // Resetting to 0 is the whole rebind. Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
