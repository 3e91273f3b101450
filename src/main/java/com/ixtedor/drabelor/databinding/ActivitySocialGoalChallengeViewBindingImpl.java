/*
 * Builds the concrete binding for the goal challenge view layout. The public constructor walks the
 * inflated hierarchy once with mapBindings, using sViewsWithIds to put each view with an id into a
 * fixed array slot, and the private constructor then casts those slots into the superclass fields.
 * With no variables or observable fields, the invalidateAll, requestRebind, executeBindings cycle
 * only sets and clears one dirty flag.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class ActivitySocialGoalChallengeViewBindingImpl extends ActivitySocialGoalChallengeViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array filled by mapBindings. Slot 0 holds the root,
        // so the ids take slots 1 through 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.challengeViewToolbar, 1);
        sViewsWithIds.put(R.id.challengeHeaderlayout, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.imgChallengeImage, 4);
        sViewsWithIds.put(R.id.imgVerified, 5);
        sViewsWithIds.put(R.id.imgLock, 6);
        sViewsWithIds.put(R.id.txtChallengeName, 7);
        sViewsWithIds.put(R.id.txtChallengeDate, 8);
        sViewsWithIds.put(R.id.joinChallengeLayout, 9);
        sViewsWithIds.put(R.id.joinChallengeConstraintLayout, 10);
        sViewsWithIds.put(R.id.txtJoinChallenge, 11);
        sViewsWithIds.put(R.id.goalChallengeTabLayout, 12);
        sViewsWithIds.put(R.id.tabCoordinator, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.challengeViewRecycler, 15);
        sViewsWithIds.put(R.id.txtInvite, 16);
        sViewsWithIds.put(R.id.imgMore, 17);
        sViewsWithIds.put(R.id.progressBackground, 18);
        sViewsWithIds.put(R.id.joiningProgress, 19);
        sViewsWithIds.put(R.id.joiningChallengeLayout, 20);
        sViewsWithIds.put(R.id.loadingCircle, 21);
        sViewsWithIds.put(R.id.txtJoiningChallenge, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySocialGoalChallengeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 is the root slot plus the 22 id slots, and every value in sViewsWithIds must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivitySocialGoalChallengeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable objects are tracked. Each cast picks a
        // slot by id: R.id.challengeViewRecycler maps to 15, so bindings[15] is passed as the
        // RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root layout view. setRootTag then
        // attaches this binding to root so DataBindingUtil.getBinding can return it from the view
        // later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable fields exist, so the value is discarded and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since the super constructor was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so running the bindings only resets the flags. After
            // that, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
