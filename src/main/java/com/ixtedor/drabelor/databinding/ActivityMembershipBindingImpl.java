/*
 * Concrete binding for activity_membership. The public constructor has ViewDataBinding.mapBindings
 * walk the root view and fill a 39-slot array, and sViewsWithIds puts each view with an id at a
 * fixed index. The private constructor then casts those slots into the fields of
 * ActivityMembershipBinding. The layout has no variables or expressions, so the dirty-flag methods
 * only track whether a rebind was asked for. invalidateAll sets a bit and requests a rebind,
 * executeBindings clears the bit, and hasPendingBindings reports whether any bit is set.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivityMembershipBindingImpl extends ActivityMembershipBinding {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout,
        // so the indices run from 1 to 38.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.membershipToolbar, 1);
        sViewsWithIds.put(R.id.txtRestore, 2);
        sViewsWithIds.put(R.id.imgFeatures, 3);
        sViewsWithIds.put(R.id.txtBestValue, 4);
        sViewsWithIds.put(R.id.txtSevenDayFreeTrial, 5);
        sViewsWithIds.put(R.id.btnMonthly, 6);
        sViewsWithIds.put(R.id.txtMonthly, 7);
        sViewsWithIds.put(R.id.txtMonthlyPrice, 8);
        sViewsWithIds.put(R.id.monthlyDivider, 9);
        sViewsWithIds.put(R.id.txtMonthlySave, 10);
        sViewsWithIds.put(R.id.btnYearly, 11);
        sViewsWithIds.put(R.id.txtYearly, 12);
        sViewsWithIds.put(R.id.txtYearlyPrice, 13);
        sViewsWithIds.put(R.id.txtBilledYearly, 14);
        sViewsWithIds.put(R.id.yearlyDivider, 15);
        sViewsWithIds.put(R.id.txtYearlySevenDayTrial, 16);
        sViewsWithIds.put(R.id.txtYearlySave, 17);
        sViewsWithIds.put(R.id.btnQuarterly, 18);
        sViewsWithIds.put(R.id.txtQuarterly, 19);
        sViewsWithIds.put(R.id.txtQuarterlyPrice, 20);
        sViewsWithIds.put(R.id.quarterlyDivider, 21);
        sViewsWithIds.put(R.id.txtQuarterlySave, 22);
        sViewsWithIds.put(R.id.btnGetStarted, 23);
        sViewsWithIds.put(R.id.txtSeeOtherOptions, 24);
        sViewsWithIds.put(R.id.txtSubscriptionBenefits, 25);
        sViewsWithIds.put(R.id.txtSubscriptionTerms, 26);
        sViewsWithIds.put(R.id.txtSubscriptionTerms2, 27);
        sViewsWithIds.put(R.id.txtByContinuingTitle, 28);
        sViewsWithIds.put(R.id.txtPrivacyPolicy, 29);
        sViewsWithIds.put(R.id.txtAnd, 30);
        sViewsWithIds.put(R.id.txtTermsOfService, 31);
        sViewsWithIds.put(R.id.txtSubscriptionActive, 32);
        sViewsWithIds.put(R.id.txtStatus, 33);
        sViewsWithIds.put(R.id.txtSubscriptionExpires, 34);
        sViewsWithIds.put(R.id.loadingLayout, 35);
        sViewsWithIds.put(R.id.loadingButtonLayout, 36);
        sViewsWithIds.put(R.id.loadingCircle, 37);
        sViewsWithIds.put(R.id.txtLoading, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 39 must stay one above the highest index in sViewsWithIds, or the last
        // view would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityMembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Each cast takes the slot of the matching id: for example,
        // btnGetStarted is bindings[23] because sViewsWithIds maps R.id.btnGetStarted to 23.
        // Changing one list without the other would give a field the wrong view or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.ProgressBar) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[15]
            );
        // Slot 0 holds the layout's root view. It is kept in a private field here and is not
        // exposed through the parent class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's own tag. setRootTag then records this binding on the root view
        // that was passed in.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty from the start so that a first executeBindings pass is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because the layout has no variables that would need their
                // own bits.
                mDirtyFlags = 0x1L;
        }
        // Asks for a rebind instead of running executeBindings directly inside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id is ignored, nothing is stored, and true
        // comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with a local field count of 0, so no observable field is
        // registered and every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step, since there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
