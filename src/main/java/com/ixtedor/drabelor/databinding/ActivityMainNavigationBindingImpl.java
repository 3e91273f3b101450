/*
 * Concrete binding for activity_main_navigation that maps the inflated views into the fields of
 * ActivityMainNavigationBinding and forwards binding work to its three included banner bindings.
 * The static tables describe a 17-slot array: slot 0 is the root layout, slot 1 the banner
 * container, slots 2 to 4 the included banners, and slots 5 to 16 views found by id. The binding
 * has no expressions of its own, so its dirty-flag bits only record that it or a banner changed.
 * executeBindings just clears those bits and runs each banner's pending bindings. Every read and
 * write of mDirtyFlags happens inside synchronized(this).
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.BR;
import com.ixtedor.drabelor.R;

public class ActivityMainNavigationBindingImpl extends ActivityMainNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the size of the bindings array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Declares that the view in slot 1 contains three includes, whose bindings go into slots
        // 2, 3 and 4 in the listed order.
        sIncludes.setIncludes(1, 
            new String[] {"banner_stream_info", "banner_upgrade_pro", "banner_trial_user"},
            new int[] {2, 3, 4},
            new int[] {com.ixtedor.drabelor.R.layout.banner_stream_info,
                com.ixtedor.drabelor.R.layout.banner_upgrade_pro,
                com.ixtedor.drabelor.R.layout.banner_trial_user});
        // Maps each view id to its slot; these slot numbers must agree with the casts in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.imgNotification, 6);
        sViewsWithIds.put(R.id.searchBar, 7);
        sViewsWithIds.put(R.id.imgLogo, 8);
        sViewsWithIds.put(R.id.imgProfile, 9);
        sViewsWithIds.put(R.id.imgCareerBadge, 10);
        sViewsWithIds.put(R.id.imgVerified, 11);
        sViewsWithIds.put(R.id.txtEdit, 12);
        sViewsWithIds.put(R.id.txtExport, 13);
        sViewsWithIds.put(R.id.navHostFragment, 14);
        sViewsWithIds.put(R.id.bottomNavigation, 15);
        sViewsWithIds.put(R.id.fab, 16);
    }

    public ActivityMainNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns the filled array that the private
        // constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMainNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: the three banner bindings watched through
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ixtedor.drabelor.databinding.BannerStreamInfoBinding) bindings[2]
            , (com.ixtedor.drabelor.databinding.BannerUpgradeProBinding) bindings[3]
            , (com.ixtedor.drabelor.databinding.BannerTrialUserBinding) bindings[4]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (com.mancj.materialsearchbar.MaterialSearchBar) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Slots 0 and 1 have no entry in sViewsWithIds; their view tags are cleared here once
        // mapping is done.
        this.bannerContainer.setTag(null);
        // Registers each banner as a child binding of this one.
        setContainedBinding(this.bannerStreaming);
        setContainedBinding(this.bannerUpgradePro);
        setContainedBinding(this.bannerUpgradeTrial);
        this.container.setTag(null);
        // Tags the root so the library can find this binding again from the root view.
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) has no field in the flag mapping and marks a full refresh. Assigning
                // rather than OR-ing drops the banner bits, and the banners are invalidated
                // directly below.
                mDirtyFlags = 0x8L;
        }
        bannerStreaming.invalidateAll();
        bannerUpgradePro.invalidateAll();
        bannerUpgradeTrial.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or if any banner still has pending
     * bindings; the lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bannerStreaming.hasPendingBindings()) {
            return true;
        }
        if (bannerUpgradePro.hasPendingBindings()) {
            return true;
        }
        if (bannerUpgradeTrial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each banner gets the same owner, so anything it observes follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bannerStreaming.setLifecycleOwner(lifecycleOwner);
        bannerUpgradePro.setLifecycleOwner(lifecycleOwner);
        bannerUpgradeTrial.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag mapping, not the order in which the fields are declared:
        // 0 is bannerStreaming, 1 is bannerUpgradeTrial and 2 is bannerUpgradePro. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerStreaming((com.ixtedor.drabelor.databinding.BannerStreamInfoBinding) object, fieldId);
            case 1 :
                return onChangeBannerUpgradeTrial((com.ixtedor.drabelor.databinding.BannerTrialUserBinding) object, fieldId);
            case 2 :
                return onChangeBannerUpgradePro((com.ixtedor.drabelor.databinding.BannerUpgradeProBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBannerStreaming(com.ixtedor.drabelor.databinding.BannerStreamInfoBinding BannerStreaming, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other field id leaves the flags
        // untouched and returns false. For example, a BR._all change on this banner turns
        // mDirtyFlags from 0 into 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerUpgradeTrial(com.ixtedor.drabelor.databinding.BannerTrialUserBinding BannerUpgradeTrial, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerUpgradePro(com.ixtedor.drabelor.databinding.BannerUpgradeProBinding BannerUpgradePro, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the banners run, so a change raised while they execute sets
            // new bits and is not lost.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, this binding's whole job here is to flush each banner's
        // pending bindings at once.
        executeBindingsOn(bannerStreaming);
        executeBindingsOn(bannerUpgradePro);
        executeBindingsOn(bannerUpgradeTrial);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerStreaming
        flag 1 (0x2L): bannerUpgradeTrial
        flag 2 (0x4L): bannerUpgradePro
        flag 3 (0x8L): null
    flag mapping end*/
}
