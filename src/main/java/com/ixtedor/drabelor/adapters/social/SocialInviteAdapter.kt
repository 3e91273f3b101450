package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.InviteType
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.CommunityDashboardUserView
import com.ixtedor.drabelor.adapters.FollowerInviteCell
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.sql.UserType
import drabelor.motifitLibShared.ApplicationNameType

class SocialInviteAdapter ( private var followRequestCells: List<Any>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    val tag = "SocialInviteAdapter"
    // Define cell types.
    private var TITLE = 0
    private val FOLLOWREQUEST = 1
    lateinit var actContext: Context
    private var defaultBtnTextColors: ColorStateList? = null

    // Create a RecyclerView.ViewHolder for the given cell type and set the layout.
    // The type of ViewHolder must match the onBindViewHolder method. (see below)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The Activity is needed for some operations so remember it
        actContext = parent.context

        //---------- set cells's layout ------------
        if (viewType == TITLE) {
            return CommunityDashboardTitleView(inflater.inflate(R.layout.cell_social_dashboard_title, parent, false))
        } else if (viewType == FOLLOWREQUEST) {
            return CommunityDashboardUserView(inflater.inflate(R.layout.cell_social_user, parent, false))
        } else {
            // Fallback for view type -1, so an unexpected list entry still gets a view instead of
            // no holder.
            return CommunityDashboardTitleView(inflater.inflate(R.layout.cell_social_dashboard_title, parent, false))
        }
    }

    // onBindViewHolder configures a cell by filling in data,
    // setting button states and reacting on certain events.
    // It gets called for any cell that comes into view.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Configure some view elements: buttons, text, and other.
        val viewType = holder.itemViewType
        if (viewType == TITLE) {
            // The cast holds because onCreateViewHolder builds a CommunityDashboardTitleView for
            // this view type.
            configureDashboardTitles(holder as CommunityDashboardTitleView, pos)
        } else if (viewType == FOLLOWREQUEST) {
            // Show the follower info
            configureFollowRequest(holder as CommunityDashboardUserView, pos)
        }
    }

    // Returns the total number of items in the data set held by the adapter.
    override fun getItemCount(): Int {
        return followRequestCells.count()
    }

    override fun getItemViewType(position: Int): Int {
        // Entries that are neither titles nor invite cells get -1. onCreateViewHolder then
        // inflates a title layout for them and onBindViewHolder leaves it unbound.
        var itemType = -1    // By default the itemType is empty, unrecognized

        if (followRequestCells[position] is SocialDashboardTitles) {
            itemType = TITLE
        } else if (followRequestCells[position] is FollowerInviteCell) {
            itemType = FOLLOWREQUEST
        }
        return itemType
    }



    //----------------- Configure the various types of cells ---------------------------------

    // Configure the dashboard titles
    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, pos: Int) {
        // getItemViewType returned TITLE only for SocialDashboardTitles entries, so this cast
        // matches the position.
        val title = (followRequestCells.get(pos) as SocialDashboardTitles)
        vh.dashboardTitle.text = title.title
    }




    // Show a user that can be invited
    private fun configureFollowRequest(vh: CommunityDashboardUserView, pos: Int) {
        // This position was typed FOLLOWREQUEST only because the entry is a FollowerInviteCell.
        val followCell = (followRequestCells.get(pos) as FollowerInviteCell)

        // Show the users name
        vh.txtFollowRequestName.text = followCell.follower.user.firstName + " " + followCell.follower.user.lastName
        vh.followHandle.text = followCell.follower.user.handle

        // Label the button as an invite
        vh.btnFollow.text = actContext.getString(R.string.GeneralInvite)
        val btnTextColors = defaultBtnTextColors ?: vh.btnFollow.textColors.also { defaultBtnTextColors = it }
        vh.btnFollow.setTextColor(btnTextColors)
        vh.sendingLayout.visibility = GONE


        // Set the image
        // It takes time to load user images from the database.
        // Use method with callback to read.
        vh.itemView.tag = followCell
        followCell.follower.user.getProfilePicture(true){
            profImg: String? ->
            if (vh.itemView.tag !== followCell) return@getProfilePicture

            if (profImg != null) {
                // Load the profile image into the user icon
                if ((motiFitLib.isValidContextForGlide(actContext))) {
                    // When the context check fails, the icon keeps whatever image it already had.
                    Glide.with(actContext).load(profImg).into(vh.userIcon)
                }
            } else {
                vh.userIcon.setImageResource(R.drawable.profile)

                // Take the users ID from the 11th character on.
                val initials = followCell.follower.user.userId.substring(10, followCell.follower.user.userId.length)
                // The suffix must parse as a Long to pick a colour. Anything else, such as letters
                // or an overflowing number, keeps the plain profile icon set above.
                val ending = initials.toLongOrNull()
                if (ending != null) {
                    // Only the last decimal digit picks the colour. For a suffix of "40217", digit
                    // 7 gives orange. Digits 1–2 give blue, 3–4 green, 5–6 yellow, 7–8 orange, and
                    // 0 or 9 red. A negative suffix gives a negative digit, which falls through to
                    // red.
                    val digit = ending % 10
                    // Select the correct profile icon
                    if ((1 <= digit) && (digit < 3)) {
                        vh.userIcon.setImageResource(R.drawable.profile_blue)
                    } else if ((3 <= digit) && (digit < 5)) {
                        vh.userIcon.setImageResource(R.drawable.profile_green)
                    } else if ((5 <= digit) && (digit < 7)) {
                        vh.userIcon.setImageResource(R.drawable.profile_yellow)
                    } else if ((7 <= digit) && (digit < 9)) {
                        vh.userIcon.setImageResource(R.drawable.profile_orange)
                    } else {
                        vh.userIcon.setImageResource(R.drawable.profile_red)
                    }
                }
            }

            // Set a badge on the profile Image ONLY if the app is ixtedor Pulse.
            val appType = motiFitLib.applicationType
            // Only the three listed app types touch the badge and checkmark. Any other type leaves
            // them as they were.
            when (appType) {

                ApplicationNameType.ixtedorPulse -> {
                    // Set the image, based on the status of the follower
                    vh.imgCareerBadge.setImageDrawable(followCell.follower.user.careerStatus.getSmallDrawable(actContext))

                    // If an account is verified then show a checkmark
                    when (followCell.follower.user.type) {
                        // Both ixtedor and verified accounts get the checkmark. Only plain users
                        // hide it.
                        UserType.ixtedor -> {
                            vh.imgVerified.visibility = VISIBLE
                        }
                        UserType.verified -> {
                            vh.imgVerified.visibility = VISIBLE
                        }
                        UserType.user -> {
                            vh.imgVerified.visibility = GONE
                        }
                    }
                }
                // These apps show neither the career badge nor the verified checkmark.
                ApplicationNameType.sumhiit, ApplicationNameType.basecamp -> {
                    vh.imgCareerBadge.visibility = GONE
                    vh.imgVerified.visibility = GONE
                }
            }
        }

        // Style the button as a primary action
        vh.btnFollow.background = ContextCompat.getDrawable(this.actContext, R.drawable.rounded_primary_button)
        // When the button is pressed send away an invite
        vh.btnFollow.setOnClickListener { it->
            // Show a sending anim while the invite is sent
            vh.sendingLayout.visibility = VISIBLE

            // Call different functions based on the type of invite
            when (followCell.inviteType) {
                // followCell.id is passed as the group's id, with the listed user's id as the
                // invitee.
                InviteType.group -> {
                    // Send the group invite
                    firebaseFunctions.inviteUserToGroup(followCell.id, followCell.follower.user.userId){
                            success, err ->
                        vh.sendingLayout.visibility = GONE
                        // The sent label and style below are applied only when success is
                        // true. err is not read.
                        if (success) {
                            motiFitLib.debugLog("$tag group invite sent to follower")
                            vh.btnFollow.text = actContext.getString(R.string.GeneralSent)
                            vh.btnFollow.setTextColor(actContext.getColor(R.color.kGuiColorText))
                            vh.btnFollow.background = ContextCompat.getDrawable(this.actContext, R.drawable.empty_button_background)
                        }
                    }
                }
                // For competitions, followCell.id identifies the challenge being invited to.
                InviteType.competition -> {
                    // Send the challenge invite
                    firebaseFunctions.inviteUserToChallenge(followCell.id, followCell.follower.user.userId){
                            success, err ->
                        vh.sendingLayout.visibility = GONE
                        if (success) {
                            motiFitLib.debugLog("$tag challenge invite sent to follower")
                            vh.btnFollow.text = actContext.getString(R.string.GeneralSent)
                            vh.btnFollow.setTextColor(actContext.getColor(R.color.kGuiColorText))
                            vh.btnFollow.background = ContextCompat.getDrawable(this.actContext, R.drawable.empty_button_background)
                        }
                    }
                }InviteType.goalChallenge -> {
                    // Send the goal challenge invite
                    firebaseFunctions.inviteUserToGoalChallenge(followCell.id, followCell.follower.user.userId){
                            success, err ->
                        vh.sendingLayout.visibility = GONE
                        if (success) {
                            motiFitLib.debugLog("$tag goal challenge invite sent to follower")
                            vh.btnFollow.text = actContext.getString(R.string.GeneralSent)
                            vh.btnFollow.setTextColor(actContext.getColor(R.color.kGuiColorText))
                            vh.btnFollow.background = ContextCompat.getDrawable(this.actContext, R.drawable.empty_button_background)
                        }
                    }
                }
            }
        }
    }
}
