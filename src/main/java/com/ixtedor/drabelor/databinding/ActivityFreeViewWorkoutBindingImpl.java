/*
 * Implements the layout binding as a plain holder of view references, with no bound variables or
 * observed fields. A static table assigns each view id in the layout a slot from 1 to 78. The
 * public constructor has mapBindings walk the view tree once into an array of 79 slots, and the
 * private constructor casts each slot to its view type and passes them in order to the base
 * constructor. The rebind cycle still runs: invalidateAll sets a dirty bit and requests a rebind,
 * and executeBindings only clears that bit, because no view values are computed.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.R;

/**
 * Every base-class field comes from the bindings array, and the root ConstraintLayout is kept in
 * mboundView0.
 */
public class ActivityFreeViewWorkoutBindingImpl extends ActivityFreeViewWorkoutBinding  {

    /**
     * null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot in the bindings array. Slots must stay unique, lie between
     * 1 and 78, and stay below the array size of 79 given to mapBindings. For example,
     * R.id.btnBook goes to slot 78, and the private constructor reads bindings[78] as an
     * AppCompatButton for btnBook. Adding a view needs a new slot, a larger array size and a
     * matching cast in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.freeViewWorkoutToolbar, 1);
        sViewsWithIds.put(R.id.txtEdit, 2);
        sViewsWithIds.put(R.id.txtExport, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.activeWorkoutLayout, 5);
        sViewsWithIds.put(R.id.lblWorkoutDate, 6);
        sViewsWithIds.put(R.id.lblWorkoutName, 7);
        sViewsWithIds.put(R.id.lineChartLayout, 8);
        sViewsWithIds.put(R.id.layoutGraphBackground, 9);
        sViewsWithIds.put(R.id.layoutRedlineZone, 10);
        sViewsWithIds.put(R.id.txtRedHeartRate, 11);
        sViewsWithIds.put(R.id.txtRedZoneName, 12);
        sViewsWithIds.put(R.id.txtRedZonePercent, 13);
        sViewsWithIds.put(R.id.layoutHardcoreZone, 14);
        sViewsWithIds.put(R.id.txtOrangeHeartRate, 15);
        sViewsWithIds.put(R.id.txtOrangeZoneName, 16);
        sViewsWithIds.put(R.id.txtOrangeZonePercent, 17);
        sViewsWithIds.put(R.id.layoutEnduranceZone, 18);
        sViewsWithIds.put(R.id.txtYellowHeartRate, 19);
        sViewsWithIds.put(R.id.txtYellowZoneName, 20);
        sViewsWithIds.put(R.id.txtYellowZonePercent, 21);
        sViewsWithIds.put(R.id.layoutFitnessZone, 22);
        sViewsWithIds.put(R.id.txtGreenHeartRate, 23);
        sViewsWithIds.put(R.id.txtGreenZoneName, 24);
        sViewsWithIds.put(R.id.txtGreenZonePercent, 25);
        sViewsWithIds.put(R.id.layoutWarmUpZone, 26);
        sViewsWithIds.put(R.id.txtBlueHeartRate, 27);
        sViewsWithIds.put(R.id.txtBlueZoneName, 28);
        sViewsWithIds.put(R.id.txtBlueZonePercent, 29);
        sViewsWithIds.put(R.id.linechart, 30);
        sViewsWithIds.put(R.id.txtMarker, 31);
        sViewsWithIds.put(R.id.haloPoints, 32);
        sViewsWithIds.put(R.id.intensityHaloBackground, 33);
        sViewsWithIds.put(R.id.avgImgHeart, 34);
        sViewsWithIds.put(R.id.txtAvgHeartRate, 35);
        sViewsWithIds.put(R.id.txtAvgHrIntensity, 36);
        sViewsWithIds.put(R.id.maxHrHalo, 37);
        sViewsWithIds.put(R.id.maxIntensityHaloBackground, 38);
        sViewsWithIds.put(R.id.maxImgHeart, 39);
        sViewsWithIds.put(R.id.txtMaxHeartRate, 40);
        sViewsWithIds.put(R.id.txtMaxHrIntensity, 41);
        sViewsWithIds.put(R.id.lblMetricLeftTitle, 42);
        sViewsWithIds.put(R.id.lblMetricCenterTitle, 43);
        sViewsWithIds.put(R.id.lblCaloriesBurned, 44);
        sViewsWithIds.put(R.id.imgDuration, 45);
        sViewsWithIds.put(R.id.txtDuration, 46);
        sViewsWithIds.put(R.id.lblDuration, 47);
        sViewsWithIds.put(R.id.pieChartLayout, 48);
        sViewsWithIds.put(R.id.RelativeLayout, 49);
        sViewsWithIds.put(R.id.imageview_blue, 50);
        sViewsWithIds.put(R.id.imageview_green, 51);
        sViewsWithIds.put(R.id.imageview_yellow, 52);
        sViewsWithIds.put(R.id.imageview_orange, 53);
        sViewsWithIds.put(R.id.imageview_red, 54);
        sViewsWithIds.put(R.id.imageview_full, 55);
        sViewsWithIds.put(R.id.zone1Text, 56);
        sViewsWithIds.put(R.id.zone2Text, 57);
        sViewsWithIds.put(R.id.zone3Text, 58);
        sViewsWithIds.put(R.id.zone4Text, 59);
        sViewsWithIds.put(R.id.zone5Text, 60);
        sViewsWithIds.put(R.id.redlineCatSquare, 61);
        sViewsWithIds.put(R.id.txtRedlineTime, 62);
        sViewsWithIds.put(R.id.hardcoreCatSquare, 63);
        sViewsWithIds.put(R.id.txtHardcoreTime, 64);
        sViewsWithIds.put(R.id.enduranceCatSquare, 65);
        sViewsWithIds.put(R.id.txtEnduranceTime, 66);
        sViewsWithIds.put(R.id.fitnessCatSquare, 67);
        sViewsWithIds.put(R.id.txtFitnessTime, 68);
        sViewsWithIds.put(R.id.warmupCatSquare, 69);
        sViewsWithIds.put(R.id.txtWarmupTime, 70);
        sViewsWithIds.put(R.id.imgFlame, 71);
        sViewsWithIds.put(R.id.lblMetricRightTitle, 72);
        sViewsWithIds.put(R.id.txtTotalCalories, 73);
        sViewsWithIds.put(R.id.lblActiveCalories, 74);
        sViewsWithIds.put(R.id.txtActiveCalories, 75);
        sViewsWithIds.put(R.id.txtUnlockMessageLineChart, 76);
        sViewsWithIds.put(R.id.txtUnlockMessagePieChart, 77);
        sViewsWithIds.put(R.id.btnBook, 78);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root's view tree once and fills a 79-element array, with each view at
     * the slot sViewsWithIds gives its id. Slot 0 holds the root view.
     */
    public ActivityFreeViewWorkoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing the filled array into the private constructor lets super() get every view in one
        // call, since Java allows no statements before super() except within its argument
        // expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the base constructor's parameter order, not slot order, so each cast
     * names its slot explicitly. If a view in the layout is not of the cast type, the cast throws
     * ClassCastException during construction. The third argument, 0, says no observable fields are
     * tracked, which matches onFieldChange always returning false.
     */
    private ActivityFreeViewWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatButton) bindings[78]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[67]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.view.View) bindings[63]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[71]
            , (com.ixtedor.drabelor.customViews.HaloBackground) bindings[33]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.github.mikephil.charting.charts.LineChart) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (com.ixtedor.drabelor.customViews.HaloBackground) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.view.View) bindings[61]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[69]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            );
        // Slot 0 is read as the root ConstraintLayout. It is held privately because the abstract
        // base class has no field for the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping is done. setRootTag then records this binding on
        // root, so a later bind or lookup on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, since there are no variables. Any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings through the base class instead of running it
        // now. This lets several invalidations before the next frame merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The same lock as invalidateAll and executeBindings guards mDirtyFlags, so a flag written
        // on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are declared for this layout, yet every id is reported as set and the
        // value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so a change notification never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since there are no expressions to apply to
            // views. Afterwards hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

}
