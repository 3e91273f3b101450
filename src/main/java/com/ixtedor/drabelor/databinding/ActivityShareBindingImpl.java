/*
 * Concrete share binding that finds every view once and has no variables to bind. The constructor
 * runs mapBindings over the root with a 14-slot array. Slots 0 to 3 hold views the layout marks
 * with binding tags, and slots 4 to 13 come from the sViewsWithIds id table. These slots feed the
 * parent constructor, with each included cell wrapped in its own binding. Afterwards invalidateAll
 * marks the binding dirty and requests a rebind, and executeBindings only clears the flag because
 * nothing is written to the views.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    /**
     * Null, so mapBindings records the included cells only as id-mapped views; their nested
     * bindings are built afterwards in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.fab goes to slot
        // 13, which the constructor casts to AppCompatButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.share_template_line_chart, 4);
        sViewsWithIds.put(R.id.share_template_map, 5);
        sViewsWithIds.put(R.id.share_template_photo, 6);
        sViewsWithIds.put(R.id.include, 7);
        sViewsWithIds.put(R.id.shareTypeSelection, 8);
        sViewsWithIds.put(R.id.shareContextPhoto, 9);
        sViewsWithIds.put(R.id.shareToolbar, 10);
        sViewsWithIds.put(R.id.scrollView2, 11);
        sViewsWithIds.put(R.id.overlayViewPager, 12);
        sViewsWithIds.put(R.id.fab, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 is the four tagged slots plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order, not the slot order: slot 13 comes first and slot 3
        // precedes slot 2. Each included cell is wrapped with its own bind only when its slot is
        // non-null, and otherwise its field receives null.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (bindings[7] != null) ? com.ixtedor.drabelor.databinding.CellShareOverlayAppLogoBinding.bind((View) bindings[7]) : null
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            , (android.widget.ScrollView) bindings[11]
            , (bindings[9] != null) ? com.ixtedor.drabelor.databinding.CellShareContextPhotoBinding.bind((View) bindings[9]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (bindings[4] != null) ? com.ixtedor.drabelor.databinding.CellShareTemplateLineChartBinding.bind((View) bindings[4]) : null
            , (bindings[5] != null) ? com.ixtedor.drabelor.databinding.CellShareTemplateMapBinding.bind((View) bindings[5]) : null
            , (bindings[6] != null) ? com.ixtedor.drabelor.databinding.CellShareTemplatePhotoBinding.bind((View) bindings[6]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (bindings[8] != null) ? com.ixtedor.drabelor.databinding.CellShareTemplateSelectionBinding.bind((View) bindings[8]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag that located this view during mapping, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shareContextSelection.setTag(null);
        this.shareTemplateContainer.setTag(null);
        // Records this binding on the root view so that DataBindingUtil can later return it from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables, and any nonzero value
                // makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later instead of immediately.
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
        // No variables are declared, so nothing is stored and every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to the parent constructor, so there are no cases and
        // no field change ever causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since there are no variable values to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
