/*
 * Binds the active-workout layout to an ActiveWorkoutViewModel. Six LiveData strings, a title and
 * a value for each of the left, center and right metrics, are written into six text labels.
 * Setting the model, or a change in any observed LiveData, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later snapshots those bits, re-reads only the affected LiveData,
 * re-registers observers on them and writes the labels. The bit numbers, the field ids passed to
 * updateLiveDataRegistration and the cases in onFieldChange must stay in step, because they are
 * the only link between an observer callback and the label it refreshes.
 */
package com.ixtedor.drabelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.BR;
import com.ixtedor.drabelor.R;

public class ActivityActiveWorkoutBindingImpl extends ActivityActiveWorkoutBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 6 are left for the root and
     * the six bound labels, which are found by their tags instead, so the ids here run from 7 to
     * 36.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarConstrainLayout, 7);
        sViewsWithIds.put(R.id.mediaControls, 8);
        sViewsWithIds.put(R.id.imgRewind, 9);
        sViewsWithIds.put(R.id.imgPlay, 10);
        sViewsWithIds.put(R.id.imgFastForward, 11);
        sViewsWithIds.put(R.id.imgMusic, 12);
        sViewsWithIds.put(R.id.imgSettings, 13);
        sViewsWithIds.put(R.id.chronoClockLayout, 14);
        sViewsWithIds.put(R.id.chronometer, 15);
        sViewsWithIds.put(R.id.txtClockTime, 16);
        sViewsWithIds.put(R.id.darkOverlay, 17);
        sViewsWithIds.put(R.id.activeWorkoutViewPager, 18);
        sViewsWithIds.put(R.id.tabDotContainer, 19);
        sViewsWithIds.put(R.id.tabDots, 20);
        sViewsWithIds.put(R.id.dotOne, 21);
        sViewsWithIds.put(R.id.dotTwo, 22);
        sViewsWithIds.put(R.id.dotThree, 23);
        sViewsWithIds.put(R.id.dotFour, 24);
        sViewsWithIds.put(R.id.dotFive, 25);
        sViewsWithIds.put(R.id.activeWorkoutInfo, 26);
        sViewsWithIds.put(R.id.activeWorkoutButtons, 27);
        sViewsWithIds.put(R.id.btnStartPause, 28);
        sViewsWithIds.put(R.id.btnClose, 29);
        sViewsWithIds.put(R.id.btnStop, 30);
        sViewsWithIds.put(R.id.imgLock, 31);
        sViewsWithIds.put(R.id.txtUnlock, 32);
        sViewsWithIds.put(R.id.sensorProgressLayout, 33);
        sViewsWithIds.put(R.id.sensorProgressCircle, 34);
        sViewsWithIds.put(R.id.countDownLayout, 35);
        sViewsWithIds.put(R.id.txtCountDownNumber, 36);
    }

    /**
     * The 37 passed to mapBindings is the size of the bindings array, one slot for each index 0 to
     * 36 used below. Adding a view with an id needs a new slot and a larger count.
     */
    public ActivityActiveWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityActiveWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable fields, matching the LiveData registration ids 0
        // to 5 used in executeBindings and onFieldChange. Each array index cast here must agree
        // with the slot in sViewsWithIds, or with the view's tag, or the cast fails during
        // construction.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.Chronometer) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            );
        // Clears the tags that located the root and the six labels during mapBindings, so the
        // views no longer carry them.
        this.activeWorkoutLayout.setTag(null);
        this.lblMetricCenterTitle.setTag(null);
        this.lblMetricCenterValue.setTag(null);
        this.lblMetricLeftTitle.setTag(null);
        this.lblMetricLeftValue.setTag(null);
        this.lblMetricRightTitle.setTag(null);
        this.lblMetricRightValue.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the labels show the model's values once a model is set and
        // empty text until then.
        invalidateAll();
    }

    /**
     * Sets only bit 7 (0x80), which belongs to no field but is part of every mask tested in
     * executeBindings, so the next pass refreshes all six labels. For example, 0x80 & 0xc1 is
     * 0x80, so the left-title block runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the all-ones start value that
     * exists before the constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, and it is passed to setWorkoutModel. Any other id leaves the
     * binding unchanged and returns false, so the caller can tell the variable does not belong
     * here. For id 1, a value that is not an ActiveWorkoutViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setWorkoutModel((com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the model marks bit 6 (0x40) even when the instance is the same as before or null.
     */
    @Override
    public void setWorkoutModel(@Nullable com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel WorkoutModel) {
        this.mWorkoutModel = WorkoutModel;
        synchronized(this) {
            // Bit 6 is part of every mask from 0xc1 to 0xe0. A new model therefore makes all six
            // LiveData be fetched again, with their observers moved from the old model's LiveData
            // to the new ones.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged(1) tells listeners on this binding that the model property
        // changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData emits. localFieldId is the id given to
     * updateLiveDataRegistration: 0 left title, 1 left value, 2 right value, 3 center value, 4
     * right title, 5 center title. Unknown ids return false and trigger nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWorkoutModelLeftMetricTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeWorkoutModelLeftMetricValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeWorkoutModelRightMetricValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeWorkoutModelCenterMetricValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeWorkoutModelRightMetricTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeWorkoutModelCenterMetricTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its own dirty bit (bit n for field n) and returns true, which makes
     * the base class request a rebind. It reacts only to BR._all, the id a LiveData change arrives
     * with, and returns false for any other field id.
     */
    private boolean onChangeWorkoutModelLeftMetricTitle(androidx.lifecycle.LiveData<java.lang.String> WorkoutModelLeftMetricTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 1 (0x2) marks the left value; its read block and label both use mask 0xc2.
     */
    private boolean onChangeWorkoutModelLeftMetricValue(androidx.lifecycle.LiveData<java.lang.String> WorkoutModelLeftMetricValue, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 2 (0x4) belongs to the right value, not a title, because the bit order follows the field
     * ids rather than the left, center, right screen order.
     */
    private boolean onChangeWorkoutModelRightMetricValue(androidx.lifecycle.LiveData<java.lang.String> WorkoutModelRightMetricValue, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 3 (0x8) marks the center value and is tested with mask 0xc8.
     */
    private boolean onChangeWorkoutModelCenterMetricValue(androidx.lifecycle.LiveData<java.lang.String> WorkoutModelCenterMetricValue, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 4 (0x10) drives the right title label through mask 0xd0.
     */
    private boolean onChangeWorkoutModelRightMetricTitle(androidx.lifecycle.LiveData<java.lang.String> WorkoutModelRightMetricTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 5 (0x20) marks the center title and is tested with mask 0xe0.
     */
    private boolean onChangeWorkoutModelCenterMetricTitle(androidx.lifecycle.LiveData<java.lang.String> WorkoutModelCenterMetricTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * One binding pass takes and clears the dirty bits. It re-reads only the LiveData whose own
     * bit, model bit 6 or invalidate bit 7 is set, then sets the text of just those labels.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock the setters use. A change that
        // arrives while the labels are being written then sets a fresh bit and is picked up by the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String workoutModelLeftMetricTitleGetValue = null;
        java.lang.String workoutModelLeftMetricValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> workoutModelLeftMetricTitle = null;
        java.lang.String workoutModelRightMetricValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> workoutModelLeftMetricValue = null;
        androidx.lifecycle.LiveData<java.lang.String> workoutModelRightMetricValue = null;
        java.lang.String workoutModelCenterMetricValueGetValue = null;
        java.lang.String workoutModelRightMetricTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> workoutModelCenterMetricTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> workoutModelRightMetricTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> workoutModelCenterMetricValue = null;
        // Reads the model once into a local, so all six blocks use the same instance even if
        // setWorkoutModel runs during the pass.
        com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel workoutModel = mWorkoutModel;
        java.lang.String workoutModelCenterMetricTitleGetValue = null;

        // 0xff covers bits 0 to 7; if none of them is set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is bit 0 plus bits 6 and 7. Example: if only the left-value LiveData
            // changed, dirtyFlags is 0x2. Then 0x2 & 0xc1 is 0 and this block is skipped, while
            // 0x2 & 0xc2 is 0x2, so only the left-value read and its label update run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (workoutModel != null) {
                        // read workoutModel.leftMetricTitle
                        workoutModelLeftMetricTitle = workoutModel.getLeftMetricTitle();
                    }
                    // Registers an observer on the current LiveData under field id 0, replacing
                    // any observer from an earlier pass. With a null model the LiveData is null
                    // and the earlier registration is dropped.
                    updateLiveDataRegistration(0, workoutModelLeftMetricTitle);


                    // A null LiveData, or one that holds no value yet, leaves the text null, and
                    // the label then shows nothing.
                    if (workoutModelLeftMetricTitle != null) {
                        // read workoutModel.leftMetricTitle.getValue()
                        workoutModelLeftMetricTitleGetValue = workoutModelLeftMetricTitle.getValue();
                    }
            }
            // Same pattern for the left value under field id 1. The id passed to
            // updateLiveDataRegistration must equal the onFieldChange case that sets bit 1.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (workoutModel != null) {
                        // read workoutModel.leftMetricValue
                        workoutModelLeftMetricValue = workoutModel.getLeftMetricValue();
                    }
                    updateLiveDataRegistration(1, workoutModelLeftMetricValue);


                    if (workoutModelLeftMetricValue != null) {
                        // read workoutModel.leftMetricValue.getValue()
                        workoutModelLeftMetricValueGetValue = workoutModelLeftMetricValue.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (workoutModel != null) {
                        // read workoutModel.rightMetricValue
                        workoutModelRightMetricValue = workoutModel.getRightMetricValue();
                    }
                    updateLiveDataRegistration(2, workoutModelRightMetricValue);


                    if (workoutModelRightMetricValue != null) {
                        // read workoutModel.rightMetricValue.getValue()
                        workoutModelRightMetricValueGetValue = workoutModelRightMetricValue.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (workoutModel != null) {
                        // read workoutModel.centerMetricValue
                        workoutModelCenterMetricValue = workoutModel.getCenterMetricValue();
                    }
                    updateLiveDataRegistration(3, workoutModelCenterMetricValue);


                    if (workoutModelCenterMetricValue != null) {
                        // read workoutModel.centerMetricValue.getValue()
                        workoutModelCenterMetricValueGetValue = workoutModelCenterMetricValue.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (workoutModel != null) {
                        // read workoutModel.rightMetricTitle
                        workoutModelRightMetricTitle = workoutModel.getRightMetricTitle();
                    }
                    updateLiveDataRegistration(4, workoutModelRightMetricTitle);


                    if (workoutModelRightMetricTitle != null) {
                        // read workoutModel.rightMetricTitle.getValue()
                        workoutModelRightMetricTitleGetValue = workoutModelRightMetricTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (workoutModel != null) {
                        // read workoutModel.centerMetricTitle
                        workoutModelCenterMetricTitle = workoutModel.getCenterMetricTitle();
                    }
                    updateLiveDataRegistration(5, workoutModelCenterMetricTitle);


                    if (workoutModelCenterMetricTitle != null) {
                        // read workoutModel.centerMetricTitle.getValue()
                        workoutModelCenterMetricTitleGetValue = workoutModelCenterMetricTitle.getValue();
                    }
            }
        }
        // Labels are written only after all reads. Each label uses the same mask as its read
        // block, so a label is set only when its value was just read in this pass.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMetricCenterTitle, workoutModelCenterMetricTitleGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMetricCenterValue, workoutModelCenterMetricValueGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMetricLeftTitle, workoutModelLeftMetricTitleGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMetricLeftValue, workoutModelLeftMetricValueGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMetricRightTitle, workoutModelRightMetricTitleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMetricRightValue, workoutModelRightMetricValueGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): workoutModel.leftMetricTitle
        flag 1 (0x2L): workoutModel.leftMetricValue
        flag 2 (0x4L): workoutModel.rightMetricValue
        flag 3 (0x8L): workoutModel.centerMetricValue
        flag 4 (0x10L): workoutModel.rightMetricTitle
        flag 5 (0x20L): workoutModel.centerMetricTitle
        flag 6 (0x40L): workoutModel
        flag 7 (0x80L): null
    flag mapping end*/
}
