/*
 * Concrete binding for the profile header layout: it locates the views through a static table from
 * view id to array slot, hands them to the superclass in the order its constructor expects, and
 * tracks pending work with a single dirty-flag field. With no variables and no observable fields,
 * a rebind only clears that flag; setVariable, onFieldChange and executeBindings never write to
 * any view. Every read and write of the flag inside these methods happens under
 * synchronized(this).
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class CellSocialProfileHeaderBindingImpl extends CellSocialProfileHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slots 1 to 19 come
        // from this table, and slot 0, absent here, holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnFollow, 1);
        sViewsWithIds.put(R.id.txtFullName, 2);
        sViewsWithIds.put(R.id.bioLayout, 3);
        sViewsWithIds.put(R.id.txtBio, 4);
        sViewsWithIds.put(R.id.imgUserIcon, 5);
        sViewsWithIds.put(R.id.imgVerified, 6);
        sViewsWithIds.put(R.id.imgCareerStatus, 7);
        sViewsWithIds.put(R.id.followingLayout, 8);
        sViewsWithIds.put(R.id.txtFollowingCount, 9);
        sViewsWithIds.put(R.id.txtFollowingLabel, 10);
        sViewsWithIds.put(R.id.followersLayout, 11);
        sViewsWithIds.put(R.id.txtFollowersLabel, 12);
        sViewsWithIds.put(R.id.txtFollowersCount, 13);
        sViewsWithIds.put(R.id.constraintLayout6, 14);
        sViewsWithIds.put(R.id.txtWorkoutsLabel, 15);
        sViewsWithIds.put(R.id.txtWorkoutsCount, 16);
        sViewsWithIds.put(R.id.constraintLayout5, 17);
        sViewsWithIds.put(R.id.txtPointsLabel, 18);
        sViewsWithIds.put(R.id.txtPointsCount, 19);
    }

    public CellSocialProfileHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the nineteen ids in the table plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CellSocialProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. Each argument takes the slot assigned in the table, so btnFollow,
        // put at 1, comes from bindings[1], and headerLayout comes from bindings[0], the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the root's plain tag before setRootTag records this binding on root, so the root
        // can later be mapped back to its binding.
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since 0x1 is the only bit these methods ever
                // set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so it stays true from construction until
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // There are no variables, so any id is reported as handled and the value is dropped.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flags is the whole pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding already counts as dirty; the constructor's
     * invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
