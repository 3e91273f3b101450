/*
 * Concrete binding for activity_social_challenge_view: the public constructor scans the inflated
 * hierarchy once with mapBindings, using the static include and id tables, and the private
 * constructor hands the resulting array slots to ActivitySocialChallengeViewBinding. The layout
 * binds no expressions of its own, so the dirty-flag handling only tracks and forwards work for
 * the included inviteBannerView binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the included one, keeping the two in step.
 */
package com.ixtedor.drabelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixtedor.drabelor.BR;

public class ActivitySocialChallengeViewBindingImpl extends ActivitySocialChallengeViewBinding {

    /**
     * Describes the single include: the view at index 1 holds the basecamp_challenge_invite_banner
     * layout, whose binding is stored at index 2 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings indexes 3 to 26; index 0 is the root and indexes 1 and 2 are
     * covered by the include table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 is the size of the bindings array, indexes 0 through 26, and must equal the count
        // passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"basecamp_challenge_invite_banner"},
            new int[] {2},
            new int[] {com.ixtedor.drabelor.R.layout.basecamp_challenge_invite_banner});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.challengeViewToolbar, 3);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.challengeHeaderlayout, 4);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.headerLayout, 5);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.imgChallengeImage, 6);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.imgVerified, 7);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.imgLock, 8);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.txtChallengeName, 9);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.txtChallengeDetails, 10);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.joinChallengeLayout, 11);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.mainNavLayout, 12);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.tabCoordinator, 13);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.tabLayout, 14);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.LeaderboardNavMenu, 15);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.tabCoordinatorLeader, 16);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.tabLayoutLeader, 17);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.filterIconLayout, 18);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.filterIcon, 19);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.txtSelectedFilterTitle, 20);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.swipeRefresh, 21);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.challengeViewRecycler, 22);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.txtInvite, 23);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.imgMore, 24);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.progressBackground, 25);
        sViewsWithIds.put(com.ixtedor.drabelor.R.id.progress, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and returns an Object array of 27 slots filled according to
     * sIncludes and sViewsWithIds.
     */
    public ActivitySocialChallengeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivitySocialChallengeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, reserving slot 0 for observing inviteBannerView; each cast
        // takes the slot the tables assign, for example bindings[15] holds
        // R.id.LeaderboardNavMenu.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (com.ixtedor.drabelor.databinding.BasecampChallengeInviteBannerBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[16]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the marker tag mapBindings used to find this view, leaving the tag free for other
        // use.
        this.headerLayoutInvite.setTag(null);
        // Registers the included binding as local field 0 so its change notifications reach
        // onFieldChange.
        setContainedBinding(this.inviteBannerView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Bit 0x2 marks a full invalidation, while bit 0x1 is left for included-banner changes; the
     * included binding keeps its own flags, so it is invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        inviteBannerView.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any bit is set here or the included binding reports its own; for
     * example after the banner raises BR._all the flags are 0x1 and this returns true until
     * executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inviteBannerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables: any id gets true and the value is not kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Forwarded so the included binding observes with the same owner as its parent.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inviteBannerView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the included binding, is observed; any other id returns false and causes
     * no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInviteBannerView((com.ixtedor.drabelor.databinding.BasecampChallengeInviteBannerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification counts: it sets bit 0x1 and returns true so a rebind is
     * scheduled, while narrower field ids are ignored.
     */
    private boolean onChangeInviteBannerView(com.ixtedor.drabelor.databinding.BasecampChallengeInviteBannerBinding InviteBannerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared under the lock before the work runs, so a change arriving meanwhile sets
     * them again and leads to another pass; with no expressions here, the only work is running the
     * included binding's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(inviteBannerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
