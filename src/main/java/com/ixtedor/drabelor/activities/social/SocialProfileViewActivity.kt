package com.ixtedor.drabelor.activities.social

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.BadgeSectionHeader
import com.ixtedor.drabelor.adapters.SocialBadgeCell
import com.ixtedor.drabelor.adapters.SocialProfileCareerCell
import com.ixtedor.drabelor.adapters.SocialProfileCareerNoWorkoutsCell
import com.ixtedor.drabelor.adapters.SocialProfileHeaderCell
import com.ixtedor.drabelor.adapters.SocialProfileSectionCell
import com.ixtedor.drabelor.adapters.social.SocialProfileViewAdapter
import com.ixtedor.drabelor.databinding.ActivitySocialViewProfileBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.SqlUserProfileInformation
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.viewModels.FollowButtonState
import com.ixtedor.drabelor.viewModels.SocialProfileViewModel
import drabelor.motifitLibShared.ApplicationNameType

/**
 * Shows the signed-in user's own profile when sqlServer.selectedUser is null, and otherwise the
 * selected user's profile. onResume makes this choice again on every resume.
 */
class SocialProfileViewActivity : IxtedorBaseActivity() {

    private var _binding: ActivitySocialViewProfileBinding? = null
    /**
     * Throws if read before onCreate assigns _binding. Nothing in this class sets it back to null.
     */
    private val binding get() = _binding!!

    lateinit var mTopToolbar: Toolbar

    private var sendingUnfollowRequest = false
    private var blockingUser = false
    private var unblockingUser = false

    companion object {
        /**
         * Held statically and replaced on each onCreate. Reading it before any onCreate has run
         * throws UninitializedPropertyAccessException.
         */
        lateinit var socialProfileViewModel: SocialProfileViewModel
    }

    //Logging
    private val tag: String = "AccountSettingsRecyclerActivity"

    //Activity Flow Control
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialViewProfileBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Calling create() on the factory builds a new instance every time. It is not kept in a
        // ViewModelStore, so its state does not survive the activity being recreated.
        socialProfileViewModel = ViewModelProvider.AndroidViewModelFactory(IXTEDORPulse.context as Application).create(
            SocialProfileViewModel::class.java)

        // Must run after the binding and the view model are assigned, because the observer writes
        // to binding.txtUserName.
        setupObservers()
        mTopToolbar = binding.socialViewProfileToolbar
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Clears the selection before closing, so the next time this screen opens it shows the
        // user's own profile.
        mTopToolbar.setNavigationOnClickListener { sqlServer.selectedUser = null; this@SocialProfileViewActivity.finish() }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_VIEW_PROFILE_ACTIVITY", 1)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the edit screen rebuilds the list with fresh
        // data.
        if (sqlServer.selectedUser == null) {
            //Setup UI
            setupCurrentUserProfile()

            //Analytics Logging
            motiFitLib.analyticsEvent(tag, "Social", "VIEW", "MY_PROFILE", 1)
        } else {
            //Setup UI
            setupSelectedUserProfile()

            //Analytics Logging
            motiFitLib.analyticsEvent(tag, "Social", "VIEW", "USER_PROFILE", 1)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Same reset as the toolbar back arrow, so the hardware back button does not leave a stale
        // selection.
        sqlServer.selectedUser = null
    }

    //Observers
    private fun setupObservers() {
        socialProfileViewModel.userName.observe(this@SocialProfileViewActivity, { username ->
            if (username != null && !username.isBlank()) {
                binding.txtUserName.text = username
            } else {
                binding.txtUserName.text = ""
            }
        })
    }

    //You Viewing Yourself
    private fun setupCurrentUserProfile() {
        motiFitLib.debugLog("setupCurrentUserProfile currentUser > " + sqlServer.currentUser)

        // With no loaded currentUser, the run block below builds a reduced profile from locally
        // stored settings.
        sqlServer.currentUser?.let { user ->
            socialProfileViewModel.setUser(user)
            socialProfileViewModel.setBio(user.bio)

            // Cells are shown in the order they are added to this list.
            val socialProfileData = ArrayList<Any>()
            socialProfileData.add(SocialProfileHeaderCell(user))
            socialProfileData.add(SocialProfileSectionCell("notifications", getString(R.string.SocialNotifications)))
            socialProfileData.add(SocialProfileSectionCell("posts", getString(R.string.SocialPosts)))

            // Only basecamp and sumhiit get the memberships and reservations rows.
            when(motiFitLib.getApplicationType()) {
                ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                    socialProfileData.add(SocialProfileSectionCell("memberships", getString(R.string.GymScheduleMembershipAndCredits)))
                    socialProfileData.add(SocialProfileSectionCell("reservations", getString(R.string.GymScheduleReservations)))
                }
                else -> {
                    //Do Nothing.
                }
            }

            //Check and add career
            user.getUserCareer{ userCareerLevel, careerLevelsList, _ ->
                //Career section header
                when(motiFitLib.getApplicationType()) {
                    // The career header appears only in ixtedorPulse, even when no career cell
                    // follows it.
                    ApplicationNameType.ixtedorPulse -> {
                        socialProfileData.add(BadgeSectionHeader("career", getString(R.string.SocialCareer), true))

                        // A career cell is added only when both the level and the level list are
                        // present.
                        if (userCareerLevel != null && careerLevelsList != null) {
                            // A null or 0.0 value shows the no-workouts variant instead of the
                            // career progress cell.
                            if (userCareerLevel.value != null && userCareerLevel.value != 0.0) {
                                socialProfileData.add(SocialProfileCareerCell(user, userCareerLevel, careerLevelsList))
                            } else {
                                socialProfileData.add(SocialProfileCareerNoWorkoutsCell(user, userCareerLevel, careerLevelsList.toMutableList()))
                            }
                        }
                    }
                    else -> {
                        //Do Nothing.
                    }
                }

                //Achievements section
                socialProfileData.add(BadgeSectionHeader("achievements", getString(R.string.DashboardAchievementsTitle), true))

                //Recent Achievements
                user.getRecentUserBadges { recentBadges, _ ->
                    recentBadges?.let {
                        // Shows at most three badges and ignores the rest. An empty list adds no
                        // cell, and a null list skips badges, but the adapter is still set either
                        // way.
                        if (recentBadges.size > 2) {
                            socialProfileData.add(SocialBadgeCell(recentBadges[0], recentBadges[1], recentBadges[2], false))
                        } else if (recentBadges.size == 2) {
                            socialProfileData.add(SocialBadgeCell(recentBadges[0], recentBadges[1], null, false))
                        } else if (recentBadges.size == 1) {
                            socialProfileData.add(SocialBadgeCell(recentBadges[0], null, null, false))
                        } else {
                            motiFitLib.debugLog("No Recent Badges")
                        }
                    }

                    // Captures the scroll position before the layout manager is replaced, then
                    // restores it afterwards. This keeps a rebuild on resume from jumping back to
                    // the top.
                    val scrollSaveState = binding.socialViewProfileRecycler.layoutManager?.onSaveInstanceState()

                    //Inflate adapter
                    binding.socialViewProfileRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                    // The list appears only after both the career and the badge callbacks have
                    // returned.
                    binding.socialViewProfileRecycler.adapter = SocialProfileViewAdapter(socialProfileData)
                    (binding.socialViewProfileRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(scrollSaveState)
                }
            }
        } ?: run {
            //Profile Setup Data
            val socialProfileData = ArrayList<Any>()

            //Profile Information
            val refBio = userSettings.bio
            // Missing stored counts display as 0.
            val refWorkoutCount = appSettings.profileInfoWorkoutCount ?: 0
            val refFollowersCount = appSettings.profileInfoFollowersCount ?: 0
            val refFollowingCount = appSettings.profileInfoFollowingCount ?: 0
            val refFitpoints = appSettings.profileInfoIxtedorPoints ?: 0

            //Create profile information
            val profileInfo = SqlUserProfileInformation(refBio, refWorkoutCount, refFollowersCount, refFollowingCount, refFitpoints)

            //Current User
            val user = SqlUser(userSettings.sqlId ?: "0", userSettings.firstName, userSettings.lastName, profileInfo)

            //Profile information
            socialProfileViewModel.setFollowState(FollowButtonState.ME)
            // FollowButtonState.ME is set here only. The loaded-user path above calls setUser
            // instead.
            socialProfileViewModel.setProfileInformation(profileInfo)

            //Add content to list
            socialProfileData.add(SocialProfileHeaderCell(user))
            socialProfileData.add(SocialProfileSectionCell("notifications", getString(R.string.SocialNotifications)))
            // In this reduced profile, achievements appear as a plain section row rather than a
            // badge header with badge cells.
            socialProfileData.add(SocialProfileSectionCell("achievements", getString(R.string.DashboardAchievementsTitle)))
            socialProfileData.add(SocialProfileSectionCell("posts", getString(R.string.SocialPosts)))

            //Inflate adapter
            binding.socialViewProfileRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            binding.socialViewProfileRecycler.adapter = SocialProfileViewAdapter(socialProfileData)
        }

        //Keep this here for resume updates
        binding.txtUserName.text = userSettings.userName

        //Setup edit button
        binding.txtEdit.visibility = View.VISIBLE
        // The edit button is shown only on the user's own profile.
        binding.txtEdit.setOnClickListener { startActivity(Intent(this@SocialProfileViewActivity, SocialEditProfileActivity::class.java)) }
    }

    //You Viewing Someone Else
    private fun setupSelectedUserProfile() {
        //Show the more options button
        binding.imgMore.visibility = View.VISIBLE
        // The more-options button is shown only when viewing someone else.
        binding.imgMore.setOnClickListener { moreClicked() }

        //Check following data for current user
        sqlServer.currentUser?.getFollowersAndFollowing(forceReload = true) { _, _, _ ->
            sqlServer.selectedUser?.let { user ->
                socialProfileViewModel.setUser(user)
                socialProfileViewModel.setBio(user.bio)

                val socialProfileData = ArrayList<Any>()
                socialProfileData.add(SocialProfileHeaderCell(user))

                // Private accounts the user does not follow show only the header cell.
                if (user.isFollowing || user.isPublic) {
                    //Check and add career
                    user.getUserCareer { userCareerLevel, careerLevelsList, _ ->
                        //Posts section header
                        socialProfileData.add(SocialProfileSectionCell("posts", getString(R.string.SocialPosts)))

                        //First check if there is Career Options setup.
                        if (userCareerLevel != null && careerLevelsList != null) {
                            if (userCareerLevel.value != null && userCareerLevel.value != 0.0) {
                                socialProfileData.add(SocialProfileCareerCell(user, userCareerLevel, careerLevelsList))
                            } else {
                                socialProfileData.add(SocialProfileCareerNoWorkoutsCell(user, userCareerLevel, careerLevelsList.toMutableList()))
                            }
                        }

                        //Achievements section header
                        socialProfileData.add(BadgeSectionHeader("achievements", getString(R.string.DashboardAchievementsTitle), true))

                        //Recent Achievements
                        user.getRecentUserBadges { recentBadges, _ ->
                            recentBadges?.let {
                                if (recentBadges.size > 2) {
                                    socialProfileData.add(SocialBadgeCell(recentBadges[0], recentBadges[1], recentBadges[2], false))
                                } else if (recentBadges.size == 2) {
                                    socialProfileData.add(SocialBadgeCell(recentBadges[0], recentBadges[1], null, false))
                                } else if (recentBadges.size == 1) {
                                    socialProfileData.add(SocialBadgeCell(recentBadges[0], null, null, false))
                                }

                                //Inflate adapter
                                binding.socialViewProfileRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                                // Replaces the header-only adapter set below once the badges
                                // arrive. This happens only when the badge list is non-null.
                                binding.socialViewProfileRecycler.adapter = SocialProfileViewAdapter(socialProfileData)
                            }
                        }
                    }
                }

                //Inflate adapter
                binding.socialViewProfileRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                // Set right away so the header is visible without waiting for the career and badge
                // callbacks.
                binding.socialViewProfileRecycler.adapter = SocialProfileViewAdapter(socialProfileData)
            }
        }
    }

    //User Actions
    private fun moreClicked() {
        sqlServer.selectedUser?.let { user ->
            var userSelectedOption = ""

            //Setup options
            val possibleOptions = ArrayList<String>()

            //If you are following the user add unfollow option
            if (user.isFollowing) {
                // The options are listed in this order: unfollow, then block or unblock, then
                // report. The first entry is the default choice.
                possibleOptions.add(getString(R.string.SocialUnfollow))
            }

            //Add block / unblock option
            if (user.isBlocked) {
                possibleOptions.add(getString(R.string.SocialUnblockUser))
            } else if (user.userId != sqlServer.currentUser?.userId) {
                // Block is never offered on the user's own profile.
                possibleOptions.add(getString(R.string.SocialBlockUser))
            }

            //Generic option
            possibleOptions.add(getString(R.string.SocialReportUser))

            //Set and get first option
            userSelectedOption = possibleOptions[0]

            //Setup alert builder
            val builder = AlertDialog.Builder(this@SocialProfileViewActivity)
            // Checked index 0 matches the initial userSelectedOption. Report is always added, so
            // the list is never empty.
            builder.setSingleChoiceItems(possibleOptions.toTypedArray(), 0) { _, which ->
                userSelectedOption = possibleOptions[which]
            }

            builder.setPositiveButton(getString(R.string.GeneralOk)) { _, _ ->
                motiFitLib.debugLog("User More Options Selection is $userSelectedOption")

                // The choice is matched by its localized text. If two options had the same
                // translation, both would go to the first matching branch.
                when {
                    userSelectedOption == getString(R.string.SocialUnfollow) -> {
                        motiFitLib.showAlertWithTitleWithPositiveCallback(getString(R.string.kAppName), getString(R.string.SocialAreYouSureUnfollow),
                            getString(R.string.GeneralYes), getString(R.string.GeneralCancel), this@SocialProfileViewActivity) { result ->
                            if (result) {
                                unfollowUser()
                            }
                        }
                    }
                    userSelectedOption == getString(R.string.SocialBlockUser) -> {
                        motiFitLib.showAlertWithTitleWithPositiveCallback(getString(R.string.kAppName), getString(R.string.SocialAreYouSure),
                            getString(R.string.GeneralYes), getString(R.string.GeneralCancel), this@SocialProfileViewActivity) { result ->
                            if (result) {
                                blockUser()
                            }
                        }
                    }
                    // Unblocking runs without a confirmation dialog, unlike unfollow and block.
                    userSelectedOption == getString(R.string.SocialUnblockUser) -> {
                        unblockUser()
                    }
                    userSelectedOption == getString(R.string.SocialReportUser) -> {
                        val emailIntent = motiFitLib.sendEmail(getString(R.string.SocialReportUser), "User: ${user.userId}", null)
                        try {
                            // The exception is caught when no app can handle the chooser, for
                            // example when no email client is installed.
                            this.startActivity(Intent.createChooser(emailIntent, getString(R.string.SettingsSendEmailUsing)), null)
                        } catch (exception: Exception) {
                            motiFitLib.debugLog("$tag: Failed to start email intent / No email clients installed", false)
                        }
                    }
                    else -> {
                        //No action
                    }
                }
            }

            builder.setNegativeButton(getString(R.string.GeneralCancelUpperCase)) { _, _ ->
            }

            builder.show()
        }
    }

    fun unfollowUser() {
        // Ignores repeat taps while a request is in flight. The flag is cleared inside the server
        // callback.
        if (!sendingUnfollowRequest) {
            sendingUnfollowRequest = true
            // Updated before the request is sent, and set back to FOLLOWED if the request fails.
            socialProfileViewModel.setFollowState(FollowButtonState.NOTFOLLOWED)

            //Send Request
            sqlServer.selectedUser?.let { follower ->
                if (sqlServer.verifyIfUserCanInteract()) {
                    sqlServer.unfollowUser(follower.userId) { result, exception ->
                        if (result) {
                            // Refreshes the follow lists so isFollowing reflects the unfollow.
                            sqlServer.currentUser?.getFollowersAndFollowing(true) { _, _, _ ->
                            }
                        } else {
                            exception?.message?.let { message ->
                                motiFitLib.debugLog("An unknown error occurred $message")
                            }
                            socialProfileViewModel.setFollowState(FollowButtonState.FOLLOWED)
                            motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.GeneralUnknownError), this@SocialProfileViewActivity)
                        }

                        // Runs on both success and failure.
                        socialProfileViewModel.reloadProfileInfo()
                        sendingUnfollowRequest = false
                    }
                } else {
                    socialProfileViewModel.setFollowState(FollowButtonState.FOLLOWED)
                    sendingUnfollowRequest = false
                    // When the user cannot interact, no request is sent. A missing username opens
                    // profile completion, and an inactive status offers activation.
                    sqlServer.currentUser?.let { currentUser ->
                        if (currentUser.username == null) {
                            ContextCompat.startActivity(this@SocialProfileViewActivity, Intent(this@SocialProfileViewActivity, SocialCompleteProfileActivity::class.java), null)
                        } else if (currentUser.status == UserStatusType.inactive) {
                            motiFitLib.showAlertConfirmDestructiveAction(getString(R.string.DatabaseActivateYourProfile), getString(R.string.DatabaseActivateCommunityProfile),
                                this@SocialProfileViewActivity, getString(R.string.DatabaseActivate), getString(R.string.GeneralCancel)) { confirmed ->
                                if (confirmed) {
                                    // PROFILE_UPDATED is broadcast whatever the update result is.
                                    currentUser.updateUserStatus(UserStatusType.active) { result, _ ->
                                        motiFitLib.debugLog("User Status Updated $result")

                                        //Broadcast Change
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun blockUser() {
        if (!blockingUser) {
            blockingUser = true

            //Set Blocked
            socialProfileViewModel.setFollowState(FollowButtonState.BLOCKED)

            sqlServer.selectedUser?.let { user ->
                sqlServer.blockUser(user.userId) { result: Boolean, exception: Error? ->
                    if (result) {
                        socialProfileViewModel.reloadBlockedData()
                    } else {
                        exception?.message?.let { message ->
                            motiFitLib.debugLog("An unknown error occurred $message")
                        }
                        socialProfileViewModel.setFollowState(FollowButtonState.NOTFOLLOWED)
                        motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.GeneralUnknownError), this@SocialProfileViewActivity)
                    }

                    blockingUser = false
                }
            }
        }
    }

    private fun unblockUser() {
        if (!unblockingUser) {
            unblockingUser = true

            //Set Not Followed
            socialProfileViewModel.setFollowState(FollowButtonState.NOTFOLLOWED)

            sqlServer.selectedUser?.let { user ->
                sqlServer.unblockUser(user.userId) { result, exception ->
                    if (result) {
                        // A null username is formatted as an empty string in the message.
                        motiFitLib.showAlertWithTitle(getString(R.string.SocialUserUnblocked), getString(R.string.SocialYouHaveUnblockedUser, user.username ?: ""), this@SocialProfileViewActivity)

                        socialProfileViewModel.reloadBlockedData()
                    } else {
                        exception?.message?.let { message ->
                            motiFitLib.debugLog("An unknown error occurred $message")
                        }
                        socialProfileViewModel.setFollowState(FollowButtonState.BLOCKED)
                        motiFitLib.showAlertWithTitle(getString(R.string.kAppName), getString(R.string.GeneralUnknownError), this@SocialProfileViewActivity)
                    }

                    unblockingUser = false
                }
            }
        }
    }
}
