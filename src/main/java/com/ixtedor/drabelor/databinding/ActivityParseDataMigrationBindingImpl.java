/*
 * Fills the activity_parse_data_migration fields from a single pass over the inflated tree and
 * runs the dirty-flag cycle for a layout with no variables. mapBindings places the root in slot 0
 * and the eight mapped views in slots 1 to 8, and the private constructor casts them into the
 * superclass parameters. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivityParseDataMigrationBindingImpl extends ActivityParseDataMigrationBinding { 

        private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Slot number for each id. Slot 0 is reserved for the root, which has no entry, so the
         * mapped slots run from 1 to 8.
         */
        private static final  SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            sViewsWithIds.put(R.id.progressCircle, 1);
            sViewsWithIds.put(R.id.txtEmail, 2);
            sViewsWithIds.put(R.id.txtPass, 3);
            sViewsWithIds.put(R.id.btnSignin, 4);
            sViewsWithIds.put(R.id.imgAuthHeader, 5);
            sViewsWithIds.put(R.id.txtCancel, 6);
            sViewsWithIds.put(R.id.btnCompleteSync, 7);
            sViewsWithIds.put(R.id.txtSyncMessage, 8);
        }
        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        public ActivityParseDataMigrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // 9 slots: the root plus the eight ids above. This count must grow whenever the map
            // gains an entry.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
        }
        private ActivityParseDataMigrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The arguments follow the superclass parameter order, not slot order: slot 7
            // (btnCompleteSync) comes first and slot 1 (progressCircle) fourth. The 0 means no
            // observable fields are tracked.
            super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[8]
                );
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            // Associates this binding with root so later lookups on that view return it.
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 1 is the only dirty bit because the layout declares no variables. The lock
                    // pairs with executeBindings.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any nonzero value counts as pending; it is true only until the next
                // executeBindings clears it.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every id is accepted and reported as set; nothing is stored and no rebind is
            // requested.
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // With no observed fields, no field change ever triggers a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // Only clears the flag; no view values are written.
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
}
