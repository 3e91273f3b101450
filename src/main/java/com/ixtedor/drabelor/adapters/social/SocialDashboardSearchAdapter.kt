/*
 * Feeds a RecyclerView with a mixed list of social search results: section titles, no-result
 * messages, groups, challenges, followers and users. Each kind gets its own holder and layout.
 * getItemViewType maps each element's class to an int view type. onCreateViewHolder inflates the
 * matching layout and records the parent context in actContext, and onBindViewHolder dispatches to
 * one configure method per type. The configure methods fill in text and icons, falling back to a
 * placeholder coloured by the id's last digit when no picture URL comes back, and they set click
 * listeners that store the selected item in sqlServer before starting a screen. Join buttons
 * remove their row once the join and the notification setting finish, and follow buttons share one
 * in-flight flag.
 */
package com.ixtedor.drabelor.adapters.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivity
import com.ixtedor.drabelor.activities.social.SocialChallengeViewActivityOld
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.CommunityDashboardFollowerView
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.CommunityDashboardUserView
import com.ixtedor.drabelor.adapters.CommunityGroup
import com.ixtedor.drabelor.adapters.CommunityGroupJoinable
import com.ixtedor.drabelor.adapters.FollowersDashboardCell
import com.ixtedor.drabelor.adapters.JoinableChallenge
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.NoResultsView
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.SocialGroupChallengeView
import com.ixtedor.drabelor.adapters.SocialJoinableGroupChallengeView
import com.ixtedor.drabelor.adapters.UserChallenge
import com.ixtedor.drabelor.adapters.UserDashboardCell
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.ChallengeType
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.sql.UserType
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import java.math.BigDecimal
import org.joda.time.LocalDate

/**
 * Holds the result list as a var so the join handlers can swap in a shorter copy; nothing here
 * changes the list in place. Elements are typed as Any and are read only through the is-checks in
 * getItemViewType, so an element of any other class gets view type -1.
 */
class SocialDashboardSearchAdapter(private var socialSearchResultsCells: List<Any>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "SocialDashboardSearchAdapter"

    /**
     * View-type ids. getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * switch on them, so the three when blocks must keep the same numbers; -1 is left for unknown
     * elements. USERGROUP and USERCHALLENGE share a layout and holder class, as do JOINABLEGROUP
     * and JOINABLECHALLENGE, but their separate ids make RecyclerView pool and recycle them
     * separately.
     */
    private var TITLE = 0
    private val USERGROUP = 1
    private val JOINABLEGROUP = 2
    private val FOLLOWER = 3
    private val USER = 4
    private val USERCHALLENGE = 5
    private val JOINABLECHALLENGE = 6
    private val NORESULTS = 7
    /**
     * Adapter-wide guard for the follow buttons. It is set to true before sqlServer.followUser and
     * back to false in that call's completion. While one follow request is pending, taps on every
     * user cell's button are ignored, not only the one that sent it.
     */
    var sendingFollowRequest = false

    /**
     * Set from parent.context in onCreateViewHolder, which RecyclerView always calls before
     * binding a new holder, so every configure method and click handler can read it. The join
     * handlers cast it to Activity, so the list must sit in an Activity context.
     */
    lateinit var actContext: Context

    /**
     * Casts the holder to the class that onCreateViewHolder built for the same view type; each
     * cast holds only while the two when blocks stay paired. Holders made for view type -1 match
     * no branch here, so they keep the text their inflated layout already has.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {

            TITLE -> configureDashboardTitles(holder as CommunityDashboardTitleView, position)
            NORESULTS -> configureNoResults(holder as NoResultsView, position)

            //User Group
            USERGROUP -> configureUserGroup(holder as SocialGroupChallengeView, position)

            //Joinable Group
            JOINABLEGROUP -> configureJoinableGroup(holder as SocialJoinableGroupChallengeView, position)

            //User Challenge
            USERCHALLENGE -> configureUserChallenge(holder as SocialGroupChallengeView, position)

            //Joinable Challenge
            JOINABLECHALLENGE -> configureJoinableChallenge(holder as SocialJoinableGroupChallengeView, position)

            //Follower
            FOLLOWER -> configureFollowerCell(holder as CommunityDashboardFollowerView, position)

            //User
            USER -> configureUserCell(holder as CommunityDashboardUserView, position)
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself. Each call
     * also overwrites actContext, and since every holder comes from the same parent the value only
     * changes if the adapter is moved to another RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        actContext = parent.context

        return when(viewType){

            TITLE -> {
                val view = inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
                CommunityDashboardTitleView(view)
            }
            NORESULTS -> {
                val view = inflater.inflate(R.layout.cell_social_no_results, parent, false)
                NoResultsView(view)
            }
            USERGROUP -> {
                val view = inflater.inflate(R.layout.cell_social_group_challenge, parent, false)
                SocialGroupChallengeView(view)
            }
            JOINABLEGROUP -> {
                val view = inflater.inflate(R.layout.cell_social_joinable_group_challenge, parent, false)
                SocialJoinableGroupChallengeView(view)
            }
            FOLLOWER -> {
                val view = inflater.inflate(R.layout.cell_social_follower, parent, false)
                CommunityDashboardFollowerView(view)
            }
            USER -> {
                val view = inflater.inflate(R.layout.cell_social_user, parent, false)
                CommunityDashboardUserView(view)
            }
            USERCHALLENGE -> {
                val view = inflater.inflate(R.layout.cell_social_group_challenge, parent, false)
                SocialGroupChallengeView(view)
            }
            JOINABLECHALLENGE -> {
                val view = inflater.inflate(R.layout.cell_social_joinable_group_challenge, parent, false)
                SocialJoinableGroupChallengeView(view)
            }
            else -> {
                // Reached for view type -1, which getItemViewType returns for unrecognised
                // elements, so an unknown element gets an empty no-results layout instead of a
                // crash.
                val view = inflater.inflate(R.layout.cell_social_no_results, parent, false)
                NoResultsView(view)
            }
        }
    }

    /**
     * Runs for a position before that position's holder is created or bound; its result decides
     * both the layout and the cast used when binding.
     */
    override fun getItemViewType(position: Int): Int {

        // The first matching is-check wins, so order only matters if one result class extends
        // another. Example: a SocialDashboardTitles element gives 0 (TITLE), a UserChallenge gives
        // 5, and a plain String gives -1.
        return when(socialSearchResultsCells[position]){

            is SocialDashboardTitles -> TITLE

            is NoResultsCell -> NORESULTS

            //User Group
            is CommunityGroup -> USERGROUP

            //Joinable Group
            is CommunityGroupJoinable -> JOINABLEGROUP

            //Follower
            is FollowersDashboardCell -> FOLLOWER

            //User
            is UserDashboardCell -> USER

            //User Challenge
            is UserChallenge -> USERCHALLENGE

            //Joinable Challenge
            is JoinableChallenge -> JOINABLECHALLENGE

            else -> -1
        }
    }

    /**
     * Counts every element, titles and no-results cells included, so a position passed to a
     * configure method indexes straight into socialSearchResultsCells.
     */
    override fun getItemCount(): Int {

        return socialSearchResultsCells.size
    }

    // Configure Title
    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {

        // Title rows only show the element's title text and get no click listener.
        val titles = socialSearchResultsCells[position] as SocialDashboardTitles
        vh.dashboardTitle.text = titles.title
    }

    //User Groups
    private fun configureUserGroup(vh: SocialGroupChallengeView, position: Int) {

        // This cast holds because getItemViewType returned USERGROUP after reading the same list
        // at the same position.
        val group = socialSearchResultsCells[position] as CommunityGroup

        // The picture URL arrives through a callback. At its start the filter and tint are
        // cleared, so a tint left by an earlier bind of this recycled holder does not colour a
        // loaded photo. When no URL comes back, the placeholder path below runs instead.
        group.sqlGroupStruct.group.getProfilePicture(true, completion = { url ->

            vh.imgIcon.clearColorFilter()
            vh.imgIcon.imageTintList = null

            if (url != null && Glide.with(IXTEDORPulse.context).load(url).into(vh.imgIcon) != null) {
            } else {

                // Placeholder image. The tint set below recolours it, and it stays untinted when
                // the id tail is not a number.
                vh.imgIcon.setImageResource(R.drawable.group)

                // Drops the first ten characters of groupId and parses the rest as a Long; groupId
                // must be at least ten characters long or substring throws. toLongOrNull gives
                // null for an empty or non-numeric tail, and the icon is then left untinted.
                // Example: a tail of "40517" parses to 40517.
                val i = group.sqlGroupStruct.group.groupId.substring(10, group.sqlGroupStruct.group.groupId.length).toLongOrNull()
                if (i != null) {
                    // The last decimal digit picks the colour: 1-2 blue, 3-4 green, 5-6 yellow,
                    // 7-8 orange, and 0, 9 or any negative remainder red. Example: 40517 % 10 = 7,
                    // so orange. A tail of "-3" gives -3 % 10 = -3, which fits no range and ends
                    // red.
                    val iCheck = i % 10

                    //Image color
                    if(iCheck in 1..2){

                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)

                    }else if(iCheck in 3..4){
                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)

                    }else if(iCheck in 5..6){

                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)

                    }else if(iCheck in 7..8){
                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                    }else{
                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                    }
                }
            }
        })
        vh.title.text = group.sqlGroupStruct.group.name

        // A null description hides the view, while an empty string still shows it as an empty
        // line. Both branches set visibility, so a recycled holder never keeps the previous row's
        // state.
        group.sqlGroupStruct.group.description?.let {

            vh.description.visibility = View.VISIBLE
            vh.description.text = it
        } ?: run {

            vh.description.visibility = View.GONE
        }

        // The lock icon marks non-public groups. VISIBLE and GONE are both set explicitly so
        // recycled holders are reset.
        if (!group.sqlGroupStruct.group.isPublic) {

            vh.imgLock.visibility = View.VISIBLE
        } else {

            vh.imgLock.visibility = View.GONE
        }

        // membersCount is formatted in IXTEDORPulse.mLocale and then inserted into the
        // CustomViewsNumberMembers string.
        val membersText = actContext.getString(R.string.CustomViewsNumberMembers, group.sqlGroupStruct.group.membersCount.getLocalizedString(IXTEDORPulse.mLocale))

        vh.details.text = membersText

        // Set touch up inside
        vh.parentLayout.setOnClickListener {

            // The intent carries no extras. The group reaches the next screen only through
            // sqlServer.setSelectedGroup, which is called before startActivity.
            val intent = Intent(actContext, SocialGroupViewActivity::class.java)
            // REORDER_TO_FRONT brings an existing SocialGroupViewActivity in the task to the front
            // instead of stacking a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            sqlServer.setSelectedGroup(group.sqlGroupStruct)

            ContextCompat.startActivity(actContext, intent, null)
        }
    }

    /**
     * Uses the same icon and placeholder rules as configureUserGroup, and adds a join button that
     * removes this row from the adapter once the join chain finishes.
     */
    private fun configureJoinableGroup(vh: SocialJoinableGroupChallengeView, position: Int) {

        val joinable = socialSearchResultsCells[position] as CommunityGroupJoinable

        joinable.sqlGroupStruct.group.getProfilePicture(true, completion = { url ->

            vh.imgIcon.clearColorFilter()
            vh.imgIcon.imageTintList = null

            if (url != null && Glide.with(IXTEDORPulse.context).load(url).into(vh.imgIcon) != null) {
            } else {

                vh.imgIcon.setImageResource(R.drawable.group)

                // Same ten-character tail parse and last-digit colour rule as configureUserGroup;
                // groupId must again be at least ten characters long.
                val i = joinable.sqlGroupStruct.group.groupId.substring(10, joinable.sqlGroupStruct.group.groupId.length).toLongOrNull()
                if (i != null) {
                    val iCheck = i % 10

                    //Image color
                    if(iCheck in 1..2){

                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)

                    }else if(iCheck in 3..4){
                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)

                    }else if(iCheck in 5..6){

                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)

                    }else if(iCheck in 7..8){
                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                    }else{
                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                    }
                }
            }
        })
        vh.title.text = joinable.sqlGroupStruct.group.name
        // Unlike configureUserGroup, this assigns the description without touching visibility, so
        // a null description leaves the view visible and empty.
        vh.description.text = joinable.sqlGroupStruct.group.description

        val membersText = actContext.getString(R.string.CustomViewsNumberMembers, joinable.sqlGroupStruct.group.membersCount.getLocalizedString(IXTEDORPulse.mLocale))

        vh.details.text = membersText

        // There are two paths. When sqlServer.verifyIfUserCanInteract() is true the join runs.
        // Otherwise nothing is joined, and the current user is sent to complete the profile or
        // offered activation.
        vh.joinButton.setOnClickListener {

            if (sqlServer.verifyIfUserCanInteract()) {

                // Runs three async steps in order: join by code, then enable notifications for the
                // group, then handlerFinal. The join's two completion values are ignored, so
                // handlerFinal runs the same way whatever the join reports. handlerFinal deletes
                // the struct, looks up the row's index in the current list, and posts the list
                // update to the UI thread.
                joinable.sqlGroupStruct.joinGroupByCode(completion = { _, _ ->

                    val handlerFinal: () -> Unit = {

                        joinable.sqlGroupStruct.delete()

                        val index = socialSearchResultsCells.indexOf(joinable)

                        (actContext as Activity).runOnUiThread(Runnable {

                            // Replaces the list with a copy that lacks the first element equal to
                            // joinable. The index was looked up before this post, so it refers to
                            // the list as it stood at that moment.
                            socialSearchResultsCells = socialSearchResultsCells - joinable
                            notifyItemRemoved(index)
                            // Rebinds every remaining row so positions stay correct after the
                            // removal, since each configure call reads socialSearchResultsCells by
                            // position. Example: removing index 2 of 6 leaves 5 elements, and
                            // positions 0 to 4 are rebound.
                            notifyItemRangeChanged(0, socialSearchResultsCells.size)
                        })

                        Unit
                    }

                    joinable.sqlGroupStruct.group.setNotifications(enabled = true, completion = handlerFinal)
                })

            } else {

                // With no current user, nothing happens. With a user but no username, the
                // profile-completion screen opens. With a username and inactive status, a confirm
                // dialog offers activation, and any other status does nothing.
                val currentUser = sqlServer.currentUser

                currentUser?.let { user ->

                    user.username?.let {

                        if (user.status == UserStatusType.inactive) {

                            val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                            val message = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                            val confirm = actContext.getString(R.string.DatabaseActivate)
                            val cancel = actContext.getString(R.string.GeneralCancel)

                            // The completion ignores its argument, so activation runs whenever the
                            // dialog invokes it. After activate finishes, the user is refreshed,
                            // stored back with sqlServer.setUser and refreshed there, in that
                            // order.
                            motiFitLib.showAlertConfirmDestructiveAction(title, message, actContext, confirm, cancel, completion = { _ ->

                                user.activate {

                                    user.updateRefresh()
                                    sqlServer.setUser(userInput = user)
                                    sqlServer.refreshUser(userInput = user)
                                }
                            })
                        }

                    } ?: run {

                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)

                        ContextCompat.startActivity(actContext, intent, null)
                    }
                }
            }
        }

        if (!joinable.sqlGroupStruct.group.isPublic) {

            vh.imgLock.visibility = View.VISIBLE
        } else {

            vh.imgLock.visibility = View.GONE
        }

        // Set touch up inside
        vh.parentLayout.setOnClickListener {

            // Tapping the row outside the join button opens the group exactly as in
            // configureUserGroup, without joining it.
            val intent = Intent(actContext, SocialGroupViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

            sqlServer.setSelectedGroup(joinable.sqlGroupStruct)

            ContextCompat.startActivity(actContext, intent, null)
        }
    }

    // Followers
    private fun configureFollowerCell(vh: CommunityDashboardFollowerView, position: Int) {

        // Follower rows get a picture or a coloured profile drawable, badges that depend on the
        // application type, name and handle, and a tap that opens the profile.
        val cell = socialSearchResultsCells[position] as FollowersDashboardCell

        // Unlike the group icons, no filter or tint is cleared or set here. The colour comes from
        // picking one of five pre-coloured profile drawables.
        cell.sqlUser.getProfilePicture(true, completion = { url ->

            if (url != null && Glide.with(IXTEDORPulse.context).load(url).into(vh.followerIcon) != null) {
            } else {

                // Resources Profile
                vh.followerIcon.setImageResource(R.drawable.profile)

                // Takes the same ten-character tail of userId, so userId must be at least ten
                // characters long. Example: a tail of "88" gives 88 % 10 = 8, which picks
                // profile_orange. A non-numeric tail leaves the plain profile drawable set just
                // above.
                val i = cell.sqlUser.userId.substring(10, cell.sqlUser.userId.length).toLongOrNull()
                if (i != null) {
                    val iCheck = i % 10

                    //Image color
                    if(iCheck in 1..2){

                        vh.followerIcon.setImageResource(R.drawable.profile_blue)

                    }else if(iCheck in 3..4){

                        vh.followerIcon.setImageResource(R.drawable.profile_green)

                    }else if(iCheck in 5..6){

                        vh.followerIcon.setImageResource(R.drawable.profile_yellow)

                    }else if(iCheck in 7..8){

                        vh.followerIcon.setImageResource(R.drawable.profile_orange)

                    }else{

                        vh.followerIcon.setImageResource(R.drawable.profile_red)
                    }
                }
            }
        })

        /// Check application type
        when (motiFitLib.applicationType) {

            // In ixtedorPulse, the career badge is always set, and the verified mark depends on the
            // user type. Any other UserType leaves imgVerified as it was.
            ApplicationNameType.ixtedorPulse -> {

                // The badge image comes from the user's careerStatus and is resolved with
                // actContext, the context recorded in onCreateViewHolder.
                vh.imgCareerBadge.setImageDrawable(cell.sqlUser.careerStatus.getSmallDrawable(context = actContext))

                when(cell.sqlUser.type){

                    UserType.user -> vh.imgVerified.visibility = View.GONE
                    UserType.ixtedor -> vh.imgVerified.visibility = View.VISIBLE
                    UserType.verified -> vh.imgVerified.visibility = View.VISIBLE
                    else -> {}
                }
            }

            // basecamp and sumhiit hide both marks. Any other application type falls to the empty
            // else branch and leaves both views untouched.
            ApplicationNameType.basecamp -> {

                vh.imgCareerBadge.visibility = View.GONE
                vh.imgVerified.visibility = View.GONE
            }

            ApplicationNameType.sumhiit -> {

                vh.imgCareerBadge.visibility = View.GONE
                vh.imgVerified.visibility = View.GONE
            }

            else -> {  }
        }

        vh.followerName.text = cell.sqlUser.firstName + " " + cell.sqlUser.lastName
        vh.followerHandle.text = cell.sqlUser.handle

        //Set touch up inside
        vh.parentLayout.setOnClickListener {

            // Starting from IXTEDORPulse.context instead of actContext means FLAG_ACTIVITY_NEW_TASK
            // is required whenever that context is not an Activity.
            val intent = Intent(IXTEDORPulse.context, SocialProfileViewActivity::class.java)

            // The selection is stored in sqlServer before the activity starts, because the intent
            // carries no extras.
            sqlServer.setSelectedUser(sqlUser = cell.sqlUser)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(IXTEDORPulse.context, intent, null)
        }
    }

    // Users
    private fun configureUserCell(vh: CommunityDashboardUserView, position: Int) {

        // Applies the same picture, badge and name rules as configureFollowerCell, and adds a
        // follow button that is shown only for users not yet followed.
        val cell = socialSearchResultsCells[position] as UserDashboardCell

        cell.sqlUser.getProfilePicture(true, completion = { url ->

            if (url != null && Glide.with(IXTEDORPulse.context).load(url).into(vh.userIcon) != null) {
            } else {

                // Resources Profile
                vh.userIcon.setImageResource(R.drawable.profile)

                // Same ten-character tail and last-digit rule as the follower cell, choosing one
                // of the five coloured profile drawables; userId must be at least ten characters
                // long.
                val i = cell.sqlUser.userId.substring(10, cell.sqlUser.userId.length).toLongOrNull()
                if (i != null) {
                    val iCheck = i % 10

                    //Image color
                    if(iCheck in 1..2){

                        vh.userIcon.setImageResource(R.drawable.profile_blue)

                    }else if(iCheck in 3..4){

                        vh.userIcon.setImageResource(R.drawable.profile_green)

                    }else if(iCheck in 5..6){

                        vh.userIcon.setImageResource(R.drawable.profile_yellow)

                    }else if(iCheck in 7..8){

                        vh.userIcon.setImageResource(R.drawable.profile_orange)

                    }else{

                        vh.userIcon.setImageResource(R.drawable.profile_red)
                    }
                }
            }
        })

        /// Check application type
        when (motiFitLib.applicationType) {

            // This uses the same per-application rules as the follower cell: ixtedorPulse shows the
            // badge and verified mark, while basecamp and sumhiit hide both.
            ApplicationNameType.ixtedorPulse -> {

                vh.imgCareerBadge.setImageDrawable(cell.sqlUser.careerStatus.getSmallDrawable(context = actContext))

                when(cell.sqlUser.type){

                    UserType.user -> vh.imgVerified.visibility = View.GONE
                    UserType.ixtedor -> vh.imgVerified.visibility = View.VISIBLE
                    UserType.verified -> vh.imgVerified.visibility = View.VISIBLE
                    else -> {}
                }
            }

            ApplicationNameType.basecamp -> {

                vh.imgCareerBadge.visibility = View.GONE
                vh.imgVerified.visibility = View.GONE
            }

            ApplicationNameType.sumhiit -> {

                vh.imgCareerBadge.visibility = View.GONE
                vh.imgVerified.visibility = View.GONE
            }

            else -> {  }
        }

        vh.txtFollowRequestName.text = cell.sqlUser.firstName + " " + cell.sqlUser.lastName
        vh.followHandle.text = cell.sqlUser.handle

        // Followed users get no button. Otherwise a new listener replaces the old one on every
        // bind. The follow completion only clears sendingFollowRequest, so the button changes only
        // when a later bind reads isFollowing as true.
        if(cell.sqlUser.isFollowing){

            vh.btnFollow.visibility = View.GONE
        }else{

            vh.btnFollow.visibility = View.VISIBLE
            vh.btnFollow.setOnClickListener {

                if (sqlServer.verifyIfUserCanInteract()) {

                    // The check and the set both run inside the click handler on the main thread,
                    // so a second tap before the completion is ignored. The completion ignores its
                    // two values, so the flag resets on success and on failure alike.
                    if (!this.sendingFollowRequest) {

                        this.sendingFollowRequest = true

                        sqlServer.followUser(cell.sqlUser.userId) { _, _ ->

                            this.sendingFollowRequest = false
                        }
                    }

                } else {

                    // Same fallback as the join buttons: the profile-completion screen when there
                    // is no username, or an activation dialog for an inactive user.
                    val currentUser = sqlServer.currentUser

                    currentUser?.let { user ->

                        user.username?.let {

                            if (user.status == UserStatusType.inactive) {

                                val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                                val message = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                                val confirm = actContext.getString(R.string.DatabaseActivate)
                                val cancel = actContext.getString(R.string.GeneralCancel)

                                motiFitLib.showAlertConfirmDestructiveAction(title, message, actContext, confirm, cancel, completion = { _ ->

                                    user.activate {

                                        user.updateRefresh()
                                        sqlServer.setUser(userInput = user)
                                        sqlServer.refreshUser(userInput = user)
                                    }
                                })
                            }

                        } ?: run {

                            val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)

                            ContextCompat.startActivity(actContext, intent, null)
                        }
                    }
                }
            }
        }

        //Set touch up inside
        vh.parentLayout.setOnClickListener {

            // This launches from IXTEDORPulse.context, so FLAG_ACTIVITY_NEW_TASK below is required
            // when that context is not an Activity.
            val intent = Intent(IXTEDORPulse.context, SocialProfileViewActivity::class.java)

            sqlServer.setSelectedUser(sqlUser = cell.sqlUser)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(IXTEDORPulse.context, intent, null)
        }
    }

    //Joinable Challenge
    private fun configureJoinableChallenge(vh: SocialJoinableGroupChallengeView, position: Int) {

        // Joinable challenge rows get a picture or placeholder icon, a join button that drops the
        // row once joined, verified and lock marks, and a tap that opens one of two challenge
        // screens and then finishes the current activity.
        val challenge = socialSearchResultsCells[position] as JoinableChallenge

        challenge.sqlChallengeStruct.challenge.getProfilePicture(true, completion = { url ->

            vh.imgIcon.clearColorFilter()
            vh.imgIcon.imageTintList = null

            if (url != null) {

                val result = Glide.with(IXTEDORPulse.context).load(url).into(vh.imgIcon)
                if (result != null) {
                } else {

                    vh.imgIcon.setImageResource(R.drawable.group)

                    // Parses the whole challengeId, with no ten-character cut, as a BigDecimal;
                    // challengeId must be a decimal number string or the constructor throws
                    // NumberFormatException. remainder keeps the sign and any fraction. Example:
                    // "1234567" gives a remainder of 7.
                    val idRemainder = BigDecimal(challenge.sqlChallengeStruct.challenge.challengeId).remainder(BigDecimal.valueOf(10))

                    //Image color
                    val color: Int

                    // These comparisons use compareTo, so scale does not matter and 7.0 counts as
                    // 7. A remainder with a fraction, such as 2.5 from "12.5", fits no range and
                    // falls through to red, as do 0, 9 and negative values.
                    if(idRemainder <= BigDecimal.valueOf(2) && idRemainder >= BigDecimal.valueOf(1)){

                        color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)

                    }else if(idRemainder <= BigDecimal.valueOf(4) && idRemainder >= BigDecimal.valueOf(3)){

                        color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)

                    }else if(idRemainder <= BigDecimal.valueOf(6) && idRemainder >= BigDecimal.valueOf(5)){

                        color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)

                    }else if(idRemainder <= BigDecimal.valueOf(8) && idRemainder >= BigDecimal.valueOf(7)){

                        color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)

                    }else{

                        color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                    }

                    // The colour is chosen first, and the filter and tint are then applied once
                    // after the if chain.
                    val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    vh.imgIcon.colorFilter = filter
                    vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                }
            } else {

                // With no URL, the same placeholder and BigDecimal colour rule are applied in this
                // branch.
                vh.imgIcon.setImageResource(R.drawable.group)

                val idRemainder = BigDecimal(challenge.sqlChallengeStruct.challenge.challengeId).remainder(BigDecimal.valueOf(10))

                //Image color
                val color: Int

                if(idRemainder <= BigDecimal.valueOf(2) && idRemainder >= BigDecimal.valueOf(1)){

                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)

                }else if(idRemainder <= BigDecimal.valueOf(4) && idRemainder >= BigDecimal.valueOf(3)){

                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)

                }else if(idRemainder <= BigDecimal.valueOf(6) && idRemainder >= BigDecimal.valueOf(5)){

                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)

                }else if(idRemainder <= BigDecimal.valueOf(8) && idRemainder >= BigDecimal.valueOf(7)){

                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)

                }else{

                    color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                }

                val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                vh.imgIcon.colorFilter = filter
                vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
            }
        })

        vh.joinButton.setOnClickListener {

            if (sqlServer.verifyIfUserCanInteract()) {

                // Same three-step chain as the joinable group: join, enable the challenge's
                // notifications, then delete the struct and drop the row on the UI thread.
                challenge.sqlChallengeStruct.joinChallengeByCode(completion = { _, _ ->

                    val handlerFinal: () -> Unit = {

                        challenge.sqlChallengeStruct.delete()

                        val index = socialSearchResultsCells.indexOf(challenge)

                        (actContext as Activity).runOnUiThread(Runnable {

                            socialSearchResultsCells = socialSearchResultsCells - challenge
                            notifyItemRemoved(index)
                            notifyItemRangeChanged(0, socialSearchResultsCells.size)
                        })

                        Unit
                    }

                    challenge.sqlChallengeStruct.challenge.setNotifications(enabled = true, completion = handlerFinal)
                })

            } else {

                val currentUser = sqlServer.currentUser

                currentUser?.let { user ->

                    user.username?.let {

                        if (user.status == UserStatusType.inactive) {

                            val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                            val message = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                            val confirm = actContext.getString(R.string.DatabaseActivate)
                            val cancel = actContext.getString(R.string.GeneralCancel)

                            motiFitLib.showAlertConfirmDestructiveAction(title, message, actContext, confirm, cancel, completion = { _ ->

                                user.activate {

                                    user.updateRefresh()
                                    sqlServer.setUser(userInput = user)
                                    sqlServer.refreshUser(userInput = user)
                                }
                            })
                        }

                    } ?: run {

                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)

                        ContextCompat.startActivity(actContext, intent, null)
                    }
                }
            }
        }

        // Only ChallengeType.ixtedor shows the verified mark. Other types hide it.
        if (challenge.sqlChallengeStruct.challenge.type == ChallengeType.ixtedor) {

            vh.imgVerified.visibility = View.VISIBLE
        } else {

            vh.imgVerified.visibility = View.GONE
        }

        if (!challenge.sqlChallengeStruct.challenge.isPublic) {

            vh.imgLock.visibility = View.VISIBLE
        } else {

            vh.imgLock.visibility = View.GONE
        }

        // Set touch up inside
        vh.parentLayout.setOnClickListener {

            // Fixed cut-off date. Challenges whose first start date falls strictly after it open
            // SocialChallengeViewActivity, and those starting on or before it open
            // SocialChallengeViewActivityOld.
            val matchDate = LocalDate(2024, 1, 1)

            // The selection is stored before either screen starts, since neither intent carries
            // extras.
            sqlServer.setSelectedChallenge(challenge.sqlChallengeStruct)

            if (challenge.sqlChallengeStruct.challenge.firstStartDate.toLocalDate().isAfter(matchDate)) {

                val intent = Intent(actContext, SocialChallengeViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                ContextCompat.startActivity(actContext, intent, null)

            } else {

                val intent = Intent(actContext, SocialChallengeViewActivityOld::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                ContextCompat.startActivity(actContext, intent, null)
            }

            // Within this adapter, only the joinable-challenge tap finishes the hosting activity
            // after launching. If motiFitLib.getActivity returns null, nothing is finished.
            motiFitLib.getActivity(actContext)?.finish()
        }

        vh.title.text = challenge.sqlChallengeStruct.challenge.name
        // Details show the struct's registration-close string. Both challenge configure methods
        // hide the description.
        vh.details.text = challenge.sqlChallengeStruct.reqistrationCloseDateString
        vh.description.visibility = View.GONE
    }

    //User Challenges
    private fun configureUserChallenge(vh: SocialGroupChallengeView, position: Int) {

        // User challenge rows reuse the group holder and the ten-character-tail colour rule.
        // Joinable challenges instead parse the whole challengeId as a BigDecimal.
        val challenge = socialSearchResultsCells[position] as UserChallenge

        challenge.sqlChallengeStruct.challenge.getProfilePicture(true, completion = { url ->

            vh.imgIcon.clearColorFilter()
            vh.imgIcon.imageTintList = null

            if (url != null && Glide.with(IXTEDORPulse.context).load(url).into(vh.imgIcon) != null) {
            } else {

                vh.imgIcon.setImageResource(R.drawable.group)

                // challengeId must be at least ten characters long. Example: a tail of "5" gives 5
                // % 10 = 5, which is yellow.
                val i = challenge.sqlChallengeStruct.challenge.challengeId.substring(10, challenge.sqlChallengeStruct.challenge.challengeId.length).toLongOrNull()
                if (i != null) {
                    val iCheck = i % 10

                    //Image color
                    if(iCheck in 1..2){

                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)

                    }else if(iCheck in 3..4){
                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)

                    }else if(iCheck in 5..6){

                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)

                    }else if(iCheck in 7..8){
                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                    }else{
                        val color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        vh.imgIcon.colorFilter = filter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                    }
                }
            }
        })

        // Shows the verified mark only for ChallengeType.ixtedor, and sets both states so recycled
        // holders are reset.
        if (challenge.sqlChallengeStruct.challenge.type == ChallengeType.ixtedor) {

            vh.imgVerified.visibility = View.VISIBLE
        } else {

            vh.imgVerified.visibility = View.GONE
        }

        if (!challenge.sqlChallengeStruct.challenge.isPublic) {

            vh.imgLock.visibility = View.VISIBLE
        } else {

            vh.imgLock.visibility = View.GONE
        }

        // Set touch up inside
        vh.parentLayout.setOnClickListener {

            val matchDate = LocalDate(2024, 1, 1)

            sqlServer.setSelectedChallenge(challenge.sqlChallengeStruct)

            // Uses the same strict isAfter split as the joinable challenge, but this tap leaves
            // the current activity open.
            if (challenge.sqlChallengeStruct.challenge.firstStartDate.toLocalDate().isAfter(matchDate)) {

                val intent = Intent(actContext, SocialChallengeViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                ContextCompat.startActivity(actContext, intent, null)


            } else {

                val intent = Intent(actContext, SocialChallengeViewActivityOld::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                ContextCompat.startActivity(actContext, intent, null)
            }
        }

        vh.title.text = challenge.sqlChallengeStruct.challenge.name
        // latestEvent may be null. The safe call then sets null text, which TextView shows as
        // empty.
        vh.details.text = challenge.sqlChallengeStruct.challenge.latestEvent?.datesString
        vh.description.visibility = View.GONE
    }

    //No Results
    private fun configureNoResults(vhNoResults: NoResultsView, position: Int) {

        // Shows the message carried by the NoResultsCell. Holders of view type -1 never reach this
        // method because onBindViewHolder has no branch for them.
        val cell = socialSearchResultsCells[position] as NoResultsCell

        vhNoResults.message.text = cell.message
    }
}
