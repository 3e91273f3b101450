/*
 * Holds typed references to the onboarding form's views (txtDOB, txtHeight and txtWeight entries,
 * the gender, height and weight radio groups with their buttons, btnSaveHealthData, two images and
 * five separators) and runs the data-binding rebind bookkeeping. The public constructor has
 * mapBindings walk the inflated tree once and fill a 25-slot array, and the private constructor
 * unpacks that array into the superclass fields. The layout declares no variables and no observed
 * fields. So the dirty-flag cycle only runs from invalidateAll through requestRebind to
 * executeBindings, which clears the flag without writing to any view.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

public class ActivityOnboardingInfoBindingImpl extends ActivityOnboardingInfoBinding { 

        private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root
         * ConstraintLayout, which has no entry here, so the mapped slots run from 1 to 24.
         */
        private static final  SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            sViewsWithIds.put(R.id.imgGradient, 1);
            sViewsWithIds.put(R.id.imgOnboardingHeader, 2);
            sViewsWithIds.put(R.id.lblDOB, 3);
            sViewsWithIds.put(R.id.txtDOB, 4);
            sViewsWithIds.put(R.id.lblGender, 5);
            sViewsWithIds.put(R.id.rdoGroupGender, 6);
            sViewsWithIds.put(R.id.rdoMale, 7);
            sViewsWithIds.put(R.id.rdoFemale, 8);
            sViewsWithIds.put(R.id.lblHeight, 9);
            sViewsWithIds.put(R.id.txtHeight, 10);
            sViewsWithIds.put(R.id.rdoGroupHeight, 11);
            sViewsWithIds.put(R.id.rdoFT, 12);
            sViewsWithIds.put(R.id.rdoCM, 13);
            sViewsWithIds.put(R.id.lblWeight, 14);
            sViewsWithIds.put(R.id.txtWeight, 15);
            sViewsWithIds.put(R.id.rdoGroupWeight, 16);
            sViewsWithIds.put(R.id.rdoLBS, 17);
            sViewsWithIds.put(R.id.rdoKGS, 18);
            sViewsWithIds.put(R.id.btnSaveHealthData, 19);
            sViewsWithIds.put(R.id.sepOne, 20);
            sViewsWithIds.put(R.id.sepTwo, 21);
            sViewsWithIds.put(R.id.sepThree, 22);
            sViewsWithIds.put(R.id.sepFour, 23);
            sViewsWithIds.put(R.id.sepFive, 24);
        }
        private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        public ActivityOnboardingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // 25 is the slot count: the root in slot 0 plus the 24 ids mapped above. If an id is
            // added to the map, this count must grow with it, or mapBindings has no slot for the
            // new view.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
        }
        private ActivityOnboardingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The arguments follow the superclass parameter order, not slot order. Slot 19
            // (btnSaveHealthData) comes first, and the separators arrive as slots 24, 23, 20, 22,
            // 21. The 0 means no observable fields are tracked. Each cast throws
            // ClassCastException if the view at that id changes type in the layout.
            super(bindingComponent, root, 0
                , (android.widget.Button) bindings[19]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[14]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioGroup) bindings[6]
                , (android.widget.RadioGroup) bindings[11]
                , (android.widget.RadioGroup) bindings[16]
                , (android.widget.RadioButton) bindings[18]
                , (android.widget.RadioButton) bindings[17]
                , (android.widget.RadioButton) bindings[7]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[21]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[15]
                );
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            // Leaves the root layout with no tag of its own once it has been mapped; setRootTag
            // then associates this binding with root so later lookups on that view find it.
            this.mboundView0.setTag(null);
            setRootTag(root);
            // Marks the binding dirty and schedules the first executeBindings pass.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 1 is the only dirty bit because the layout has no variables. The lock pairs
                    // with the one in executeBindings so that a set and a clear on different
                    // threads do not interleave.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                // Any nonzero value counts as pending. With no variables, this is true only
                // between construction or invalidateAll and the next executeBindings.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist in this layout, so every id is accepted and reported as set,
            // while nothing is stored and no rebind is requested.
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // With a local field count of 0 nothing is observed, so no field change ever triggers
            // a rebind.
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized(this) {
                // There is nothing to push into the views; the pass only clears the flag so that
                // hasPendingBindings returns false afterward.
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
}
