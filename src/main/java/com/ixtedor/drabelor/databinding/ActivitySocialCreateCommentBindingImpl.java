/*
 * Fills the create-comment binding from an inflated layout and runs an empty rebind cycle, because
 * the screen binds no variables. The static table puts thirteen view ids in slots 1 to 13. The
 * public constructor maps a 14-slot array, and the private constructor passes those views in
 * superclass order, keeps slot 0 as the root, tags the root and marks the binding dirty. The dirty
 * flag is read and written under the binding's lock.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivitySocialCreateCommentBindingImpl extends ActivitySocialCreateCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixes each view's array slot; the root takes slot 0 and needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.createSocialPostToolbar, 1);
        sViewsWithIds.put(R.id.txtCancel, 2);
        sViewsWithIds.put(R.id.txtComment, 3);
        sViewsWithIds.put(R.id.profileLayout, 4);
        sViewsWithIds.put(R.id.headerLayout, 5);
        sViewsWithIds.put(R.id.imgProfilePic, 6);
        sViewsWithIds.put(R.id.imgCareerBadge, 7);
        sViewsWithIds.put(R.id.imgVerified, 8);
        sViewsWithIds.put(R.id.txtProfileName, 9);
        sViewsWithIds.put(R.id.txtProfileHandle, 10);
        sViewsWithIds.put(R.id.txtBody, 11);
        sViewsWithIds.put(R.id.progressBackground, 12);
        sViewsWithIds.put(R.id.progressCircle, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySocialCreateCommentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 14 slots: the root plus the thirteen table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySocialCreateCommentBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Superclass parameter order differs from slot order: txtBody is put in slot 11 and is
        // passed as the ninth view, matching the txtBody parameter.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (ProgressBar) bindings[13]
            , (EditText) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Slot 0 is the root layout; its plain tag is cleared before setRootTag records this
        // binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, so a rebind is requested only once all fields are set; the initial all-ones
        // flag becomes 1.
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
            // Only invalidateAll sets the flag, so this is true until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so any id and value are accepted and dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind has no views to update and only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
