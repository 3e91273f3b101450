/*
 * Fills the points info binding from an inflated view tree and keeps the single dirty flag that
 * the data binding runtime checks. The static table assigns twenty-nine view ids to slots 1 to 29
 * of the array built by mapBindings, and slot 0 holds the root ConstraintLayout. The private
 * constructor casts each slot and passes it to the base constructor in that constructor's
 * parameter order, not in slot order. No variables or observable fields are bound, so
 * executeBindings only clears the flag that invalidateAll set in the constructor.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class ActivityDashboardIxtedorPointsInfoBindingImpl extends ActivityDashboardIxtedorPointsInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Adding an id takes three matching changes: a new slot number here, a larger array size
        // in the mapBindings call, and an argument in the right position of the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ixtedorPointsInfoToolbar, 1);
        sViewsWithIds.put(R.id.imgIxtedorPointsLogo, 2);
        sViewsWithIds.put(R.id.lblDescription, 3);
        sViewsWithIds.put(R.id.chartTitle, 4);
        sViewsWithIds.put(R.id.lblPointsPerMinute, 5);
        sViewsWithIds.put(R.id.zone5Layout, 6);
        sViewsWithIds.put(R.id.lblZone5Name, 7);
        sViewsWithIds.put(R.id.zone5Range, 8);
        sViewsWithIds.put(R.id.zone4Layout, 9);
        sViewsWithIds.put(R.id.lblZone4Name, 10);
        sViewsWithIds.put(R.id.zone4Range, 11);
        sViewsWithIds.put(R.id.zone3Layout, 12);
        sViewsWithIds.put(R.id.lblZone3Name, 13);
        sViewsWithIds.put(R.id.zone3Range, 14);
        sViewsWithIds.put(R.id.zone2Layout, 15);
        sViewsWithIds.put(R.id.lblZone2Name, 16);
        sViewsWithIds.put(R.id.zone2Range, 17);
        sViewsWithIds.put(R.id.zone1Layout, 18);
        sViewsWithIds.put(R.id.lblZone1Name, 19);
        sViewsWithIds.put(R.id.zone1Range, 20);
        sViewsWithIds.put(R.id.lblDescription2, 21);
        sViewsWithIds.put(R.id.description3Title, 22);
        sViewsWithIds.put(R.id.lblDescription3, 23);
        sViewsWithIds.put(R.id.lblPointsName, 24);
        sViewsWithIds.put(R.id.txtMinus, 25);
        sViewsWithIds.put(R.id.txtPlus, 26);
        sViewsWithIds.put(R.id.txtPointsGoal, 27);
        sViewsWithIds.put(R.id.lblDescription4, 28);
        sViewsWithIds.put(R.id.txtLearnMore, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDashboardIxtedorPointsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count: the root in slot 0 plus the twenty-nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardIxtedorPointsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.chartTitle maps to 4, so bindings[4] is the first view argument and ends
        // up in chartTitle. R.id.zone5Layout maps to 6, so bindings[6] is the second-to-last
        // argument and lands in zone5Layout. The argument 0 declares no observable fields, which
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes to mDirtyFlags happen under the instance lock, the same lock used by
                // hasPendingBindings and executeBindings. Only bit 0 is used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as a pending
            // rebind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no binding expressions, so clearing the flags is the whole rebind and
            // no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
