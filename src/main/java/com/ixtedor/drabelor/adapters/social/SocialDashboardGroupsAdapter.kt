/*
 * Shows a mixed list of social dashboard cells (section titles, the user's groups, joinable
 * groups, a create/search row and a search bar) in a RecyclerView, choosing one layout per cell
 * class and filling it in. getItemViewType maps each cell's runtime class to an integer,
 * onCreateViewHolder inflates the matching layout and records the parent's context in actContext,
 * and onBindViewHolder sends each holder to a configure method. The group configure methods load a
 * profile picture asynchronously, or tint a default icon, then set the lock and verified badges
 * and member-count text. Their click handlers store the group with sqlServer.setSelectedGroup
 * before starting SocialGroupViewActivity. Joining goes through sqlServer callbacks, and
 * searchInProgress blocks a second join-by-code lookup while one is pending.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialCreateGroupActivity
import com.ixtedor.drabelor.activities.social.SocialGroupViewActivity
import com.ixtedor.drabelor.adapters.CommunityCreateSearchView
import com.ixtedor.drabelor.adapters.CommunityDashboardTitleView
import com.ixtedor.drabelor.adapters.CommunityGroup
import com.ixtedor.drabelor.adapters.CommunityGroupJoinable
import com.ixtedor.drabelor.adapters.CreateSearch
import com.ixtedor.drabelor.adapters.SearchBar
import com.ixtedor.drabelor.adapters.SearchBarView
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.SocialGroupChallengeView
import com.ixtedor.drabelor.adapters.SocialJoinableGroupChallengeView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.GroupType
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.ixtedor.drabelor.sql.UserStatusType
import drabelor.getLocalizedString

/**
 * Cells arrive as List<Any>, so the only link between a cell and its layout is the class check in
 * getItemViewType; a new cell class needs a branch there, in onCreateViewHolder and in
 * onBindViewHolder.
 */
class SocialDashboardGroupsAdapter(private var communityDashboardCells: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "SocialDashboardGroupsAdapter"

    /**
     * These view-type numbers are what getItemViewType returns and what the two other adapter
     * methods compare against, so they must stay distinct from each other and from -1, which marks
     * an unknown cell.
     */
    private var TITLE = 0

    private val COMMUNITYGROUP = 1
    private val COMMUNITYGROUPJOINABLE = 2
    private val CREATESEARCH = 3
    private val SEARCHBAR = 4

    /**
     * Set in onCreateViewHolder and read by every configure method and click handler, so touching
     * it before any holder has been created throws UninitializedPropertyAccessException.
     */
    lateinit var actContext: Context

    /**
     * True only while a join-by-code lookup started by searchByCode is waiting for its answer.
     */
    var searchInProgress = false

    /**
     * Any view type not matched explicitly falls to the last branch, so both CREATESEARCH and the
     * -1 of an unknown cell get the create/search layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder

        // Overwritten on every creation, so it holds the context of the parent that most recently
        // created a holder.
        actContext = parent.context
        if (viewType == TITLE) {
            val view =
                inflater.inflate(R.layout.cell_social_dashboard_title, parent, false)
            viewHolder = CommunityDashboardTitleView(view)
        } else if (viewType == COMMUNITYGROUP) {
            val view = inflater.inflate(R.layout.cell_social_group_challenge, parent, false)
            viewHolder = SocialGroupChallengeView(view)
        } else if (viewType == COMMUNITYGROUPJOINABLE) {
            val view =
                inflater.inflate(R.layout.cell_social_joinable_group_challenge, parent, false)
            viewHolder = SocialJoinableGroupChallengeView(view)
        } else if (viewType == SEARCHBAR) {
            val view =
                inflater.inflate(R.layout.cell_social_dashboard_search_bar, parent, false)
            viewHolder = SearchBarView(view)
        } else {
            val view = inflater.inflate(R.layout.cell_social_search_create, parent, false)
            viewHolder = CommunityCreateSearchView(view)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder whose type is -1 matches no branch and is left as inflated, with no text or
        // listeners set.
        when (holder.itemViewType) {
            TITLE -> configureDashboardTitles(holder as CommunityDashboardTitleView, position)
            COMMUNITYGROUP -> configureCommunityGroup(
                holder as SocialGroupChallengeView,
                position
            )
            COMMUNITYGROUPJOINABLE -> configureCommunityGroupJoinable(
                holder as SocialJoinableGroupChallengeView,
                position
            )
            CREATESEARCH -> configureCreateSearch(holder as CommunityCreateSearchView, position)
            SEARCHBAR -> configureSearchBar(holder as SearchBarView)
        }
    }

    /**
     * Classes are tested in the listed order; a cell of any other class yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (communityDashboardCells[position]) {
            is SocialDashboardTitles -> TITLE
            is CommunityGroup -> COMMUNITYGROUP
            is CommunityGroupJoinable -> COMMUNITYGROUPJOINABLE
            is CreateSearch -> CREATESEARCH
            is SearchBar -> SEARCHBAR
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return communityDashboardCells.size
    }

    /**
     * SRC_ATOP paints the red over the image's opaque pixels only, keeping its shape.
     */
    private fun configureSearchBar(vh: SearchBarView) {
        vh.imgProfile.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    actContext,
                    R.color.kGuiColorRed
                ), PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    private fun configureDashboardTitles(vh: CommunityDashboardTitleView, position: Int) {
        // The cast holds because getItemViewType only returned TITLE for a SocialDashboardTitles
        // cell; the same pairing backs the casts in the other configure methods.
        val title = communityDashboardCells[position] as SocialDashboardTitles
        vh.dashboardTitle.text = title.title
    }

    private fun configureCommunityGroupJoinable(vh: SocialJoinableGroupChallengeView, position: Int) {
        val communityGroupJoinable = communityDashboardCells[position] as CommunityGroupJoinable

        // The callback runs when the picture lookup answers and writes into this holder, so it
        // touches no list state and only sets the image.
        communityGroupJoinable.sqlGroupStruct.group.getProfilePicture(true) { imageUrl ->
            if (imageUrl != null) {
                // The picture loads only while IXTEDORPulse.context is still usable by Glide.
                // Otherwise the image view keeps whatever it showed before.
                if (motiFitLib.isValidContextForGlide(IXTEDORPulse.context)) {
                    // Holders are reused, so a tint left from an earlier fallback binding is
                    // removed first; otherwise the solid color would cover the loaded photo.
                    vh.imgIcon.clearColorFilter()
                    vh.imgIcon.imageTintList = null
                    Glide.with(IXTEDORPulse.context).load(imageUrl).into(vh.imgIcon)
                }
            } else {
                // Fallback icon, replacing whatever image the reused holder showed before.
                vh.imgIcon.setImageResource(R.drawable.group)

                // Without a picture, the default icon is tinted by the last digit of the group id's numeric part
                val groupId = communityGroupJoinable.sqlGroupStruct.group.groupId
                // groupId needs at least 10 characters or substring throws
                // StringIndexOutOfBoundsException. Example: the suffix "12345" parses to 12345,
                // whose remainder by 10 is 5, giving yellow.
                val substring = groupId.substring(10, groupId.length)
                // A suffix that is not a number or overflows Long gives null, so no color is
                // chosen and no filter is set. Remainders 9 and 0 fall to red, as do negative
                // numbers: "-13" gives -3.
                substring.toLongOrNull()?.let {
                    when (it.rem(10)) {
                        in 1..2 -> ContextCompat.getColor(
                            IXTEDORPulse.context,
                            R.color.kGuiColorBlue
                        )
                        in 3..4 -> ContextCompat.getColor(
                            IXTEDORPulse.context,
                            R.color.kGuiColorGreen
                        )
                        in 5..6 -> ContextCompat.getColor(
                            IXTEDORPulse.context,
                            R.color.kGuiColorYellow
                        )
                        in 7..8 -> ContextCompat.getColor(
                            IXTEDORPulse.context,
                            R.color.kGuiColorOrange
                        )
                        else -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                    }
                }?.let { color ->
                    val porterDuffColorFilter =
                        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

                    // The same color goes into both the color filter and the tint list, and the
                    // photo branch clears both.
                    vh.imgIcon.colorFilter = porterDuffColorFilter
                    vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                }
            }
        }

        // The lock badge is shown only for groups that are not public.
        if (!communityGroupJoinable.sqlGroupStruct.group.isPublic) {
            vh.imgLock.visibility = View.VISIBLE
        } else {
            vh.imgLock.visibility = View.GONE
        }

        // The verified badge is shown only for GroupType.verified; every other type hides it, so a
        // reused holder loses a stale badge.
        if (communityGroupJoinable.sqlGroupStruct.group.type == GroupType.verified)
            vh.imgVerified.visibility = View.VISIBLE
        else
            vh.imgVerified.visibility = View.GONE

        vh.joinButton.setOnClickListener {
            // Only users who pass verifyIfUserCanInteract reach the join request; everyone else
            // goes down the profile branch below.
            if (sqlServer.verifyIfUserCanInteract()) {
                communityGroupJoinable.sqlGroupStruct.joinGroupByCode { success, error ->
                    if (error?.message != null) {
                        Toast.makeText(
                            actContext,
                            this.actContext.getString(R.string.SocialUnableToJoinGroup),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        if (success) {
                            // The joined group's view opens only after this reload of the user's
                            // groups calls back; the callback's arguments are ignored.
                            sqlServer.getCurrentUserGroups(true) { _, _ ->

                                val intent = Intent(actContext, SocialGroupViewActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                // The group is stored as the selection before the activity starts.
                                sqlServer.setSelectedGroup(communityGroupJoinable.sqlGroupStruct)
                                ContextCompat.startActivity(actContext, intent, null)
                            }
                        }
                    }
                }
            } else {
                // With no current user nothing happens. A missing username leads to profile
                // completion, an inactive status leads to a confirmation dialog, and any other
                // state does nothing.
                sqlServer.currentUser?.let { currentUser ->
                    if (currentUser.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        ContextCompat.startActivity(actContext, intent, null)
                    } else if (currentUser.status == UserStatusType.inactive) {
                        motiFitLib.showAlertConfirmDestructiveAction(
                            actContext.getString(R.string.DatabaseActivateYourProfile),
                            actContext.getString(R.string.DatabaseActivateCommunityProfile),
                            actContext,
                            actContext.getString(R.string.DatabaseActivate),
                            actContext.getString(R.string.GeneralCancel)
                        ) { action ->
                            if (action) {
                                // PROFILE_UPDATED is broadcast after the status update calls back,
                                // whether or not it reports success; the flag is only logged.
                                currentUser.updateUserStatus(UserStatusType.active) { updated, _ ->
                                    motiFitLib.debugLog("User Status Updated $updated")

                                    IXTEDORPulse.broadcastCenter?.broadcastUpdate(
                                        "PROFILE_UPDATED"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Tapping the row opens the group without joining it.
        vh.parentLayout.setOnClickListener {
            sqlServer.setSelectedGroup(communityGroupJoinable.sqlGroupStruct)

            val intent = Intent(actContext, SocialGroupViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            sqlServer.setSelectedGroup(communityGroupJoinable.sqlGroupStruct)

            ContextCompat.startActivity(actContext, intent, null)
        }

        vh.title.text = communityGroupJoinable.sqlGroupStruct.group.name
        val detailsString: String
        // Only exactly 1 gets the singular string; 0 and every other count go through the
        // formatted string, with the number localized for IXTEDORPulse.mLocale.
        if (communityGroupJoinable.sqlGroupStruct.group.membersCount == 1) {
            detailsString = this.actContext.getString(R.string.CustomViews1Member)
        } else {
            detailsString = actContext.getString(
                R.string.CustomViewsNumberMembers,
                getLocalizedString(
                    communityGroupJoinable.sqlGroupStruct.group.membersCount,
                    IXTEDORPulse.mLocale
                )
            )
        }
        vh.details.text = detailsString
        val description = communityGroupJoinable.sqlGroupStruct.group.description
        // A missing description leaves the field visible but empty, which clears text left in a
        // reused holder.
        if (description != null) {
            vh.description.text = description
        } else {
            vh.description.text = ""
        }
    }

    /**
     * Binds a group the user is in. It has no join button, and a missing description hides the
     * field instead of emptying it.
     */
    private fun configureCommunityGroup(vh: SocialGroupChallengeView, position: Int) {
        val communityGroup = communityDashboardCells[position] as CommunityGroup

        communityGroup.sqlGroupStruct.group.getProfilePicture(true) { imageUrl ->
            if (imageUrl != null) {
                // Clears any tint left from a fallback binding of this reused holder, so the photo
                // shows in its own colors.
                vh.imgIcon.clearColorFilter()
                vh.imgIcon.imageTintList = null
                // Unlike the joinable cell, the load is not gated by isValidContextForGlide.
                Glide.with(IXTEDORPulse.context).load(imageUrl).into(vh.imgIcon) ?: run {
                    vh.imgIcon.setImageResource(R.drawable.group)

                    val groupId = communityGroup.sqlGroupStruct.group.groupId
                    val substring = groupId.substring(10, groupId.length)
                    substring.toLongOrNull()?.let {
                        when (it.rem(10)) {
                            in 1..2 -> ContextCompat.getColor(
                                IXTEDORPulse.context,
                                R.color.kGuiColorBlue
                            )
                            in 3..4 -> ContextCompat.getColor(
                                IXTEDORPulse.context,
                                R.color.kGuiColorGreen
                            )
                            in 5..6 -> ContextCompat.getColor(
                                IXTEDORPulse.context,
                                R.color.kGuiColorYellow
                            )
                            in 7..8 -> ContextCompat.getColor(
                                IXTEDORPulse.context,
                                R.color.kGuiColorOrange
                            )
                            else -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                        }
                    }?.let { color ->
                        val porterDuffColorFilter =
                            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

                        vh.imgIcon.colorFilter = porterDuffColorFilter
                        vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                    }
                }
            } else {
                // Same fallback and color mapping as the joinable cell: the suffix after the first
                // 10 characters of groupId, remainder by 10.
                vh.imgIcon.setImageResource(R.drawable.group)

                // Without a picture, the default icon is tinted by the last digit of the group id's numeric part
                val groupId = communityGroup.sqlGroupStruct.group.groupId
                val substring = groupId.substring(10, groupId.length)
                substring.toLongOrNull()?.let {
                    when (it.rem(10)) {
                        in 1..2 -> ContextCompat.getColor(
                            IXTEDORPulse.context,
                            R.color.kGuiColorBlue
                        )
                        in 3..4 -> ContextCompat.getColor(
                            IXTEDORPulse.context,
                            R.color.kGuiColorGreen
                        )
                        in 5..6 -> ContextCompat.getColor(
                            IXTEDORPulse.context,
                            R.color.kGuiColorYellow
                        )
                        in 7..8 -> ContextCompat.getColor(
                            IXTEDORPulse.context,
                            R.color.kGuiColorOrange
                        )
                        else -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                    }
                }?.let { color ->
                    val porterDuffColorFilter =
                        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

                    vh.imgIcon.colorFilter = porterDuffColorFilter
                    vh.imgIcon.imageTintList = ColorStateList.valueOf(color)
                }
            }
        }

        // Lock badge for groups that are not public, hidden otherwise.
        if (!communityGroup.sqlGroupStruct.group.isPublic) {
            vh.imgLock.visibility = View.VISIBLE
        } else {
            vh.imgLock.visibility = View.GONE
        }

        if (communityGroup.sqlGroupStruct.group.type == GroupType.verified)
            vh.imgVerified.visibility = View.VISIBLE
        else
            vh.imgVerified.visibility = View.GONE

        // The selection is stored before the activity starts, as in the other open paths.
        vh.parentLayout.setOnClickListener {
            val intent = Intent(actContext, SocialGroupViewActivity::class.java)
            sqlServer.setSelectedGroup(communityGroup.sqlGroupStruct)

            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            ContextCompat.startActivity(actContext, intent, null)
        }
        // Title and details are set on every bind, so a reused holder never keeps another group's
        // text.
        vh.title.text = communityGroup.sqlGroupStruct.group.name
        val detailsString: String
        if (communityGroup.sqlGroupStruct.group.membersCount == 1) {
            detailsString = actContext.getString(R.string.CustomViews1Member)
        } else {
            detailsString = actContext.getString(
                R.string.CustomViewsNumberMembers,
                getLocalizedString(
                    communityGroup.sqlGroupStruct.group.membersCount,
                    IXTEDORPulse.mLocale
                )
            )
        }
        vh.details.text = detailsString
        val description = communityGroup.sqlGroupStruct.group.description
        if (description != null) {
            vh.description.text = description
            // Made visible again because a reused holder may have had the field hidden by a group
            // without a description.
            vh.description.visibility = View.VISIBLE
        } else {
            vh.description.visibility = View.GONE
        }
    }

    private fun configureCreateSearch(vh: CommunityCreateSearchView, position: Int) {
        val createSearch = communityDashboardCells[position] as CreateSearch
        val btnCreate = vh.createButton
        val btnSearch = vh.searchButton
        // Only the create label comes from the cell; the search label is always the fixed string.
        btnSearch.text = this.actContext.getText(R.string.SocialFindByGroup)
        btnCreate.text = createSearch.createButtonText

        btnCreate.setOnClickListener {
            val intent = Intent(actContext, SocialCreateGroupActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            ContextCompat.startActivity(actContext, intent, null)
            // After starting group creation, the activity behind actContext is finished if
            // getActivity resolves one; if it returns null, nothing is finished.
            motiFitLib.getActivity(this.actContext)?.finish()
        }
        // Opens the join-by-code dialog defined in searchByCode.
        vh.searchButton.setOnClickListener {
            searchByCode()
        }
    }

    /**
     * True for admin, member and requested statuses, and false for any other status.
     */
    private fun isUserGroup(sqlGroupStruct: SqlGroupStruct): Boolean {
        return (sqlGroupStruct.status == MemberStatusType.admin ||
                sqlGroupStruct.status == MemberStatusType.member ||
                sqlGroupStruct.status == MemberStatusType.requested)
    }

    /**
     * Asks for a group code and looks it up with sqlServer.getGroupByCode. A match is stored as
     * the selected group and opened in SocialGroupViewActivity, and an error message is shown in
     * an alert.
     */
    private fun searchByCode() {
        motiFitLib.showAlertWithEditText(
            this.actContext.getString(R.string.kAppName),
            this.actContext.getString(R.string.SocialEnterCodeToJoin),
            "",
            this.actContext
        ) { code ->
            if (!searchInProgress) {
                // The flag is set before the lookup, stays clear when the dialog is cancelled, and
                // is cleared when a group is found or an error returns. While it is true, further
                // codes entered in the dialog are ignored.
                searchInProgress = code != null
                code?.let {
                    // The found group and the error are checked separately, so a callback carrying
                    // both opens the group and shows the alert.
                    sqlServer.getGroupByCode(it) { searchedGroup, error ->
                        searchedGroup?.let {
                            // Cleared before opening, so the dialog accepts a new code once this
                            // lookup has answered.
                            searchInProgress = false

                            val intent = Intent(actContext, SocialGroupViewActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            sqlServer.setSelectedGroup(searchedGroup)

                            ContextCompat.startActivity(actContext, intent, null)
                        }
                        // An error without a message shows no alert but still clears the flag.
                        error?.let { receivedError ->
                            receivedError.message?.let { message ->
                                motiFitLib.showAlertWithTitle(
                                    this.actContext.getString(R.string.kAppName),
                                    message,
                                    this.actContext
                                )
                            }
                            searchInProgress = false
                        }
                    }
                }
            }
        }
    }


}
