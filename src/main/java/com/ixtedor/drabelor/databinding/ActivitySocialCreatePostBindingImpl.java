/*
 * Collects the layout's 19 ID'd views plus its root into one array, casts each to its widget type
 * and passes them to the parent, which exposes them as fields. Data flows one way: sViewsWithIds
 * tells mapBindings where each view goes, and the private constructor reads those slots back. No
 * variables or observable fields exist, so the dirty flag only marks whether the single rebind
 * requested at construction is still pending.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class ActivitySocialCreatePostBindingImpl extends ActivitySocialCreatePostBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null includes table tells mapBindings there are no included layouts to bind.
        sIncludes = null;
        // Slots run 1 to 19, and slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chooseWorkoutToolbar, 1);
        sViewsWithIds.put(R.id.chooseWorkoutLayout, 2);
        sViewsWithIds.put(R.id.createPostLayout, 3);
        sViewsWithIds.put(R.id.imgCamera, 4);
        sViewsWithIds.put(R.id.imgCareerBadge, 5);
        sViewsWithIds.put(R.id.imgGallery, 6);
        sViewsWithIds.put(R.id.imgProfilePic, 7);
        sViewsWithIds.put(R.id.imgVerified, 8);
        sViewsWithIds.put(R.id.imgWorkout, 9);
        sViewsWithIds.put(R.id.mediaRecycler, 10);
        sViewsWithIds.put(R.id.progressBackground, 11);
        sViewsWithIds.put(R.id.txtBody, 12);
        sViewsWithIds.put(R.id.txtCancel, 13);
        sViewsWithIds.put(R.id.txtNoWorkouts, 14);
        sViewsWithIds.put(R.id.txtNoWorkoutsTitle, 15);
        sViewsWithIds.put(R.id.txtPost, 16);
        sViewsWithIds.put(R.id.txtProfileHandle, 17);
        sViewsWithIds.put(R.id.txtProfileName, 18);
        sViewsWithIds.put(R.id.workoutRecycler, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySocialCreatePostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots hold the root at index 0 plus the 19 IDs at 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivitySocialCreatePostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is field order, which differs from slot order only at the start:
        // chooseWorkoutLayout is slot 2 but comes first, and chooseWorkoutToolbar is slot 1 and
        // comes second. From createPostLayout (slot 3) to workoutRecycler (slot 19), slot and
        // position agree. Renumbering a slot above means changing the matching index here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            );
        // Slot 0 is the root that mapBindings places there. It is kept in a private field because
        // the parent has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can look it up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the binding has a single dirty state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that executeBindings uses to clear it, so a
            // read never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields passed to the parent, there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held here. Any id is accepted, nothing is stored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
