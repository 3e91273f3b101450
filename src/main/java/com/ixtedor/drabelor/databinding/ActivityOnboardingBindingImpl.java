/*
 * Binds the onboarding activity layout through the data binding library. A static table maps view
 * IDs to slot indexes, mapBindings fills a 19-slot array from the root, and the private
 * constructor passes those slots to the parent binding in the order its parameters expect. The
 * layout has no variables and no observed fields, so the dirty-flag cycle has a single bit. The
 * constructor calls invalidateAll, which sets that bit and schedules a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

/**
 * The parent type supplies the public view fields; this class only fills them and runs the
 * dirty-flag cycle.
 */
public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings handles only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout, so the 18 IDs take slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prgCard, 1);
        sViewsWithIds.put(R.id.prgGymLoading, 2);
        sViewsWithIds.put(R.id.txtPrgStatus, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.onboardingViewPager, 5);
        sViewsWithIds.put(R.id.dashboardToolbar, 6);
        sViewsWithIds.put(R.id.imgLogo, 7);
        sViewsWithIds.put(R.id.tabDotContainer, 8);
        sViewsWithIds.put(R.id.tabDots, 9);
        sViewsWithIds.put(R.id.dotOne, 10);
        sViewsWithIds.put(R.id.dotTwo, 11);
        sViewsWithIds.put(R.id.dotThree, 12);
        sViewsWithIds.put(R.id.dotFour, 13);
        sViewsWithIds.put(R.id.dotFive, 14);
        sViewsWithIds.put(R.id.dotSix, 15);
        sViewsWithIds.put(R.id.btnGetStarted, 16);
        sViewsWithIds.put(R.id.btnLogin, 17);
        sViewsWithIds.put(R.id.txtTerms, 18);
    }
    /**
     * Root ConstraintLayout from slot 0, held here so the constructor can clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 must exceed the highest slot in sViewsWithIds, which is 18; a smaller size
        // would leave mapped IDs with no slot in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count, since nothing here is observed. Arguments follow the
        // parent's parameters, sorted in ASCII order of view name, not slot order: the first
        // Button is slot 16 (btnGetStarted), and dotFive (14) comes before dotOne (10).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.VideoView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on root so the library
        // can find it from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit and requests a rebind so that executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping below, so a plain assignment marks
                // everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored, and the method reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding pass has nothing to apply to views, so clearing the flags is the whole
            // job; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
