/*
 * Concrete binding for the group view layout. It finds each view that has an id in one pass over
 * the tree, hands those views to the parent constructor, and keeps a dirty flag that the
 * ViewDataBinding rebind cycle reads and clears. The static table maps each R.id to a slot in the
 * array that mapBindings fills; slot 0 holds the root ConstraintLayout. The layout binds no
 * variables or observed fields, so invalidateAll only sets the flag and schedules a rebind,
 * executeBindings only clears it, and hasPendingBindings reports whether that has happened yet.
 * Every read and write of the flag is synchronized on the binding.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtedor.drabelor.R;

public class ActivitySocialGroupViewBindingImpl extends ActivitySocialGroupViewBinding {

    /**
     * Null because mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 32 with no gaps. Slot 0 is left for the root, which is why
        // mapBindings is asked for 33 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupViewToolbar, 1);
        sViewsWithIds.put(R.id.groupHeaderlayout, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.imgGroupImage, 4);
        sViewsWithIds.put(R.id.imgVerified, 5);
        sViewsWithIds.put(R.id.imgLock, 6);
        sViewsWithIds.put(R.id.txtGroupName, 7);
        sViewsWithIds.put(R.id.txtGroupMembers, 8);
        sViewsWithIds.put(R.id.joinGroupLayout, 9);
        sViewsWithIds.put(R.id.joinGroupConstraintLayout, 10);
        sViewsWithIds.put(R.id.txtJoinGroup, 11);
        sViewsWithIds.put(R.id.feedLeaderboardLayout, 12);
        sViewsWithIds.put(R.id.feedGroupConstraintLayout, 13);
        sViewsWithIds.put(R.id.background, 14);
        sViewsWithIds.put(R.id.txtFeed, 15);
        sViewsWithIds.put(R.id.txtLeaderboard, 16);
        sViewsWithIds.put(R.id.filterLayout, 17);
        sViewsWithIds.put(R.id.filterParentLayout, 18);
        sViewsWithIds.put(R.id.imgFilterValue, 19);
        sViewsWithIds.put(R.id.imgDownArrow, 20);
        sViewsWithIds.put(R.id.dayFilterLayout, 21);
        sViewsWithIds.put(R.id.filtersParentLayout, 22);
        sViewsWithIds.put(R.id.leaderboardFilterLayout, 23);
        sViewsWithIds.put(R.id.filterBackground, 24);
        sViewsWithIds.put(R.id.txtWeek, 25);
        sViewsWithIds.put(R.id.txtMonth, 26);
        sViewsWithIds.put(R.id.txtYear, 27);
        sViewsWithIds.put(R.id.txtLeaderboardDates, 28);
        sViewsWithIds.put(R.id.swipeRefresh, 29);
        sViewsWithIds.put(R.id.groupViewRecycler, 30);
        sViewsWithIds.put(R.id.txtInvite, 31);
        sViewsWithIds.put(R.id.imgMore, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySocialGroupViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array indexed by the slot numbers in the
        // table above; for example, R.id.background ends up at bindings[14].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivitySocialGroupViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since nothing in the layout is observed. The casts pick slots in
        // the parent's alphabetical parameter order, so bindings[14] (background) goes first and
        // bindings[1] (the toolbar) goes eleventh. A slot renumbered in the table must be
        // renumbered here too.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            );
        // The root is not in the id table; it is read from slot 0 and kept only in this field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that the root has been mapped to slot 0.
        this.mboundView0.setTag(null);
        // Tags the root view with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty during construction, so the first scheduled rebind runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that executeBindings and hasPendingBindings use, so those
        // methods see a flag set from another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings instead of running it
        // at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. The field starts as all ones and the constructor sets it to 1,
            // so this returns true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (0 local fields), so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Every id is reported as set, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag. There are no expressions to evaluate, so a rebind changes no
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
