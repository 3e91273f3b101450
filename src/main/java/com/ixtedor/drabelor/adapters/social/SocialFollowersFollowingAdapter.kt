/*
 * Shows a scrolling list of other users, where each item is either a user row or a single message
 * row, chosen by the item's runtime class. getItemViewType maps items to two view types,
 * onCreateViewHolder inflates the matching layout and records the parent context, and
 * onBindViewHolder fills each row. Binding a user row loads the profile picture asynchronously and
 * wires two buttons: a tap opens that user's profile, and a follow button calls followUser.
 * followUser sends one follow request at a time through sqlServer; if the current user may not
 * interact yet, it sends them to finish or activate their profile instead.
 */
package com.ixtedor.drabelor.adapters.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.CommunityDashboardUserView
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.adapters.SocialFollowerCell
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.sql.UserType

import drabelor.motifitLibShared.ApplicationNameType

/**
 * Items in socialFollowerCells must be SocialFollowerCell or NoResultsCell, because binding casts
 * every non-follower item to NoResultsCell.
 */
class SocialFollowersFollowingAdapter(private var socialFollowerCells: List<Any>): RecyclerView.Adapter<ViewHolder>() {

    // region VARIABLES
    private var FOLLOWER = 0
    private val tag = "SocialFollowersFollowingAdapter"
    /**
     * Set only in onCreateViewHolder, so followUser and the picture callback depend on at least
     * one holder having been created first.
     */
    lateinit var actContext: Context
    /**
     * One flag shared by the whole adapter, so while any row's request is pending, follow taps on
     * every other row are ignored too.
     */
    var sendingFollowRequest = false
    // endregion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        // viewType 0 (FOLLOWER) gets the user-row layout, and any other value gets the no-results
        // layout.
        val holder: RecyclerView.ViewHolder

        if (viewType == FOLLOWER) {
            val itemView = inflater.inflate(R.layout.cell_social_user, parent, false)
            holder = CommunityDashboardUserView(itemView)
        } else {
            val itemView = inflater.inflate(R.layout.cell_social_no_results, parent, false)
            holder = NoResultsView(itemView)
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder's view type was set from the same getItemViewType result, so each cast
        // matches the layout inflated for it.
        if (holder.itemViewType == FOLLOWER) configureFollowerCell(holder as CommunityDashboardUserView, position)
        else configureNoResults(holder as NoResultsView, position)
    }

    override fun getItemCount(): Int = this.socialFollowerCells.size

    /**
     * Returns 0 for a SocialFollowerCell and 1 for anything else.
     */
    override fun getItemViewType(position: Int): Int =
        if (this.socialFollowerCells[position] is SocialFollowerCell)
            this.FOLLOWER
        else
            1

    // region CELL CONFIGURATION
    private fun configureFollowerCell(vh: CommunityDashboardUserView, position: Int) {
        var cell: SocialFollowerCell = socialFollowerCells[position] as SocialFollowerCell
        // The holder remembers which cell it is currently showing, so a picture callback that
        // arrives after the holder has been recycled for another row is dropped by the identity
        // check.
        vh.itemView.tag = cell

        // Load user profile picture
        cell.follower.user.getProfilePicture(true) { imageURL ->
            if (vh.itemView.tag !== cell) return@getProfilePicture

            // Falls back to a colored placeholder chosen from the user id. From the eleventh
            // character on, the id is read as a number and its last digit picks the color. For
            // example, "abcdefghij1234" gives 1234, then 4, then green. Remainders 0 and 9 and
            // negative values give red. A non-numeric tail keeps the plain placeholder.
            if (imageURL == null || Glide.with(IXTEDORPulse.context).load(imageURL).into(vh.userIcon) == null) {
                vh.userIcon.setImageResource(R.drawable.profile)

                var unique = cell.follower.user.userId.substring(10, cell.follower.user.userId.length)
                var uniqueInt = unique.toLongOrNull()

                if (uniqueInt != null) {
                    uniqueInt %= 10
                    when {
                        (1L <= uniqueInt && uniqueInt < 3L) -> vh.userIcon.setImageResource(R.drawable.profile_blue)
                        (3L <= uniqueInt && uniqueInt < 5L) -> vh.userIcon.setImageResource(R.drawable.profile_green)
                        (5L <= uniqueInt && uniqueInt < 7L) -> vh.userIcon.setImageResource(R.drawable.profile_yellow)
                        (7L <= uniqueInt && uniqueInt < 9L) -> vh.userIcon.setImageResource(R.drawable.profile_orange)
                        else -> vh.userIcon.setImageResource(R.drawable.profile_red)
                    }
                }
            }

            // Only one app variant shows the career badge and verified mark; the two others hide
            // both.
            when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> {
                    vh.imgCareerBadge.setImageDrawable(cell.follower.user.careerStatus.getSmallDrawable(actContext))
                    when(cell.follower.user.type){
                        UserType.user -> vh.imgVerified.visibility = View.GONE
                        UserType.ixtedor -> vh.imgVerified.visibility = View.VISIBLE
                        UserType.verified -> vh.imgVerified.visibility = View.VISIBLE
                        else -> {}
                    }
                }
                ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                    vh.imgCareerBadge.visibility = View.GONE
                    vh.imgVerified.visibility = View.GONE
                }
                else -> {}
            }
        }

        // Sets the verified mark right away, so the row is correct before the asynchronous picture
        // callback runs.
        when(cell.follower.user.type){
            UserType.user -> vh.imgVerified.visibility = View.GONE
            UserType.ixtedor -> vh.imgVerified.visibility = View.VISIBLE
            UserType.verified -> vh.imgVerified.visibility = View.VISIBLE
            else -> {}
        }

        // The follow button is hidden if a request is already pending, if the current user already
        // follows this user, or if the row is the current user.
        if (cell.follower.user.isRequested || cell.follower.user.isFollowing || cell.follower.user.userId == userSettings.sqlId) {
            vh.btnFollow.visibility = View.GONE
        } else {
            vh.btnFollow.visibility = View.VISIBLE
        }

        vh.txtFollowRequestName.text = "${cell.follower.user.firstName} ${cell.follower.user.lastName}"
        vh.followHandle.text = cell.follower.user.handle

        vh.parentLayout.setOnClickListener {

            // Tapping your own row clears the shared selected user instead of storing your own
            // record.
            if (cell.follower.user.userId == userSettings.sqlId) {
                sqlServer.selectedUser = null
            }
            else sqlServer.selectedUser = cell.follower.user

            val intent = Intent(IXTEDORPulse.context, SocialProfileViewActivity::class.java)
            // The activity is started from IXTEDORPulse.context rather than an Activity, which
            // Android only allows with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The class name of the calling activity travels as an extra, but only if the stored
            // context resolves to an Activity.
            val act: Activity? = motiFitLib.getActivity(this.actContext)
            if (act != null) {
                intent.putExtra("previousActivity", act.localClassName)
            }

            ContextCompat.startActivity(IXTEDORPulse.context, intent, null )
        }

        vh.btnFollow.setOnClickListener {
            this.followUser(vh, cell)
        }
    }

    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {
        val cell: NoResultsCell = socialFollowerCells[position] as NoResultsCell
        vhNoResults.message.text = cell.message
    }
    // endregion

    fun followUser(vh: CommunityDashboardUserView, cell: SocialFollowerCell){
        // If the current user can interact, a follow request is sent; otherwise the else branch
        // prompts them to complete or activate their profile.
        if (sqlServer.verifyIfUserCanInteract()) {

            if (!this.sendingFollowRequest) {
                this.sendingFollowRequest = true

                val followingId = cell.follower.user.userId
                // The button is hidden before the server replies and shown again only if the
                // request fails.
                vh.btnFollow.visibility = View.GONE

                sqlServer.followUser(followingId) { success, error ->
                    if (!success) {
                        if (error != null) {
                            error.message?.let { message ->
                                motiFitLib.debugLog("An unknown error occurred $message")
                            }
                        }
                        vh.btnFollow.visibility = View.VISIBLE

                        val title = actContext.getString(R.string.kAppName)
                        val msg = actContext.getString(R.string.GeneralUnknownError)
                        motiFitLib.showAlertWithTitle(title, msg, actContext)

                    } else {

                        vh.btnFollow.visibility = View.GONE
                    }

                    // The guard is cleared on both success and failure, so later follow taps work
                    // again.
                    this.sendingFollowRequest = false
                }
            }
        } else {
            // With no current user, or a user who has a username and is not inactive, nothing
            // happens.
            val sqlUser = sqlServer.currentUser
            if (sqlUser != null) {
                if (sqlUser.username == null) {
                    // A missing username opens the profile-completion screen.
                    val intent = Intent(this.actContext, SocialCompleteProfileActivity::class.java)
                    ContextCompat.startActivity(this.actContext, intent, null)
                } else if (sqlUser.status == UserStatusType.inactive) {

                    val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                    val msg = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                    val del = actContext.getString(R.string.DatabaseActivate)
                    val cancel = actContext.getString(R.string.GeneralCancel)

                    // An inactive profile gets a confirm dialog; only confirming sets the status
                    // to active.
                    motiFitLib.showAlertConfirmDestructiveAction(title, msg, actContext, del, cancel) { res ->
                        if (res) {
                            sqlUser.updateUserStatus(UserStatusType.active) { success, error ->
                                motiFitLib.debugLog("User Status Updated $success")
                                // PROFILE_UPDATED is broadcast whatever the status update
                                // returned; its success value is only logged.
                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                            }
                        }
                    }
                }
            }
        }
    }
}
