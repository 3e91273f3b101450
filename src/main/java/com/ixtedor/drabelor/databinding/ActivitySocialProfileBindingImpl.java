/*
 * Binds the social profile layout, which declares no binding variables, using a thirteen-slot view
 * array. The public constructor lets mapBindings put the root ConstraintLayout in slot 0 and the
 * twelve ids from sViewsWithIds in slots 1–12. The private constructor casts each slot to its view
 * type and passes the views to the parent in its parameter order. invalidateAll,
 * hasPendingBindings and executeBindings then share one synchronized flag word; a pass only clears
 * it.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivitySocialProfileBindingImpl extends ActivitySocialProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers go from 1 to 12 and must match the casts below; for example, swipeRefresh
        // is slot 11 and the recycler inside it is slot 12.
        sViewsWithIds.put(R.id.socialProfileToolbar, 1);
        sViewsWithIds.put(R.id.profileLayout, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.imgProfilePic, 4);
        sViewsWithIds.put(R.id.imgCareerBadge, 5);
        sViewsWithIds.put(R.id.imgVerified, 6);
        sViewsWithIds.put(R.id.txtProfileName, 7);
        sViewsWithIds.put(R.id.txtProfileHandle, 8);
        sViewsWithIds.put(R.id.txtEdit, 9);
        sViewsWithIds.put(R.id.imgMore, 10);
        sViewsWithIds.put(R.id.swipeRefresh, 11);
        sViewsWithIds.put(R.id.socialProfileRecycler, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySocialProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the root slot plus the twelve ids; it must stay one more than the highest
        // index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySocialProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: headerLayout is read from slot 3 but passed first,
        // and txtProfileName is read from slot 7 but passed last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This binding is attached to the root after the root's tag has been cleared, so the root
        // view can be traced back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 and then calling requestRebind schedules a pass instead of
                // running executeBindings right away.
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
        // Every variable id is accepted and reported as set, although nothing is stored.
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
            // There are no expressions to evaluate, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
