/*
 * Shows a group challenge screen as one RecyclerView list built from a mixed list of row objects:
 * action buttons, leaderboard titles, ranked users, a locked-group message, a loading placeholder
 * and centered text. getItemViewType maps each row's runtime class to a view-type code.
 * onCreateViewHolder inflates the matching layout for that code, and onBindViewHolder sends the
 * holder to a configure method that casts the row back to its class. onCreateViewHolder also
 * records the parent's context in actContext, which the bind code and click handlers use later.
 * The join button calls the group and server objects, and a rank row click opens a profile screen.
 */
package com.ixtedor.drabelor.adapters.social

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.CenteredText
import com.ixtedor.drabelor.adapters.CenteredTextView
import com.ixtedor.drabelor.adapters.GroupActionView
import com.ixtedor.drabelor.adapters.GroupActions
import com.ixtedor.drabelor.adapters.LeaderboardLock
import com.ixtedor.drabelor.adapters.LeaderboardLockedView
import com.ixtedor.drabelor.adapters.LeaderboardRank
import com.ixtedor.drabelor.adapters.LeaderboardRankView
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.LeaderboardTitleView
import com.ixtedor.drabelor.adapters.LoadingView
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.sql.UserType

import drabelor.motifitLibShared.ApplicationNameType

/**
 * leaderboards is read by position on every call, so the caller must keep it in step with what the
 * adapter last reported. sqlGroupStruct may be null, and then the join button does nothing even
 * when the user can interact.
 */
class SocialGroupChallengeViewAdapter(private var leaderboards: List<Any>, private val sqlGroupStruct: SqlGroupStruct?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. Each row class needs its own distinct code here.
     */
    private val tag = "SocialGroupChallengeViewAdapter"
    private var LEADERBOARDTITLE = 0
    private val LEADERBOARDRANK = 1
    private val GROUPACTIONS = 3
    private val LEADERBOARDLOCK = 4
    private val LOADING = 7
    private val CENTEREDTEXT = 8

    /**
     * Set in onCreateViewHolder from the parent view's context. It is read during binding and in
     * click callbacks, so it holds whichever context most recently created a holder.
     */
    lateinit var actContext: Context

    override fun getItemCount(): Int { return leaderboards.size }
    /**
     * The row's runtime class picks the type. A bare Int marks the loading placeholder, and any
     * other class returns -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            leaderboards[position] is GroupActions -> GROUPACTIONS
            leaderboards[position] is LeaderboardTitle -> LEADERBOARDTITLE
            leaderboards[position] is LeaderboardRank -> LEADERBOARDRANK
            leaderboards[position] is LeaderboardLock -> LEADERBOARDLOCK
            leaderboards[position] is Int -> LOADING
            leaderboards[position] is CenteredText -> CENTEREDTEXT
            else -> -1
        }
    }
    /**
     * Relies on the view type of the holder, not of the item, so the cast matches the layout that
     * onCreateViewHolder inflated for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            GROUPACTIONS -> this.configureGroupActions(holder as GroupActionView, position)
            LEADERBOARDTITLE -> this.configureLeaderboardTitle(holder as LeaderboardTitleView, position)
            LEADERBOARDRANK -> this.configureLeaderboardRank(holder as LeaderboardRankView, position)
            LEADERBOARDLOCK -> this.configureLeaderboardLocked(holder as LeaderboardLockedView, position)
            LOADING -> this.configureLoading(holder as LoadingView)
            CENTEREDTEXT -> this.configureCenteredText(holder as CenteredTextView, position)

            else -> this.configureCenteredText(holder as CenteredTextView, position)
        }
    }
    /**
     * Unknown codes such as -1 fall back to the centered-text layout, the same one CENTEREDTEXT
     * uses.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        return when (viewType) {
            GROUPACTIONS -> {
                val cellView = inflater.inflate(R.layout.cell_social_group_view_actions, parent, false)
                GroupActionView(cellView)
            }
            LEADERBOARDTITLE -> {
                val cellView = inflater.inflate(R.layout.cell_social_leaderboard_title, parent, false)
                LeaderboardTitleView(cellView)
            }
            LEADERBOARDRANK -> {
                val cellView = inflater.inflate(R.layout.cell_social_leaderboard_user, parent, false)
                LeaderboardRankView(cellView)
            }
            LEADERBOARDLOCK -> {
                val cellView = inflater.inflate(R.layout.cell_social_private_group, parent, false)
                LeaderboardLockedView(cellView)
            }
            LOADING -> {
                val cellView = inflater.inflate(R.layout.cell_social_header_loading, parent, false)
                LoadingView(cellView)
            }
            CENTEREDTEXT -> {
                val cellView = inflater.inflate(R.layout.cell_centered_text, parent, false)
                CenteredTextView(cellView)
            }
            else -> {
                val cellView = inflater.inflate(R.layout.cell_centered_text, parent, false)
                CenteredTextView(cellView)
            }
        }
    }

    private fun configureLeaderboardLocked(vh: LeaderboardLockedView, position: Int) {
        val leaderboardLock = leaderboards[position] as LeaderboardLock
        vh.textMessage.text = leaderboardLock.message
    }
    /**
     * The click listener captures joinButton, so its text can be changed after the asynchronous
     * join and refresh finish.
     */
    private fun configureGroupActions(vh: GroupActionView, position: Int) {
        val groupActions = leaderboards[position] as GroupActions
        val joinButton = vh.joinGroup
        joinButton.text = groupActions.buttonText
        vh.joinGroup.setOnClickListener {
            // When verifyIfUserCanInteract is true, the user joins the group by code. Otherwise
            // the else branch helps them finish or reactivate their profile.
            if (sqlServer.verifyIfUserCanInteract()) {
                sqlGroupStruct?.joinGroupByCode { success, error ->
                    if (success) {
                        // After a successful join, the user's group list is fetched again (passing
                        // true) and stored in sqlServer before the button label changes.
                        sqlServer.getCurrentUserGroups(true) { groups, e ->
                            if (e != null) {
                                e.message?.let { message ->
                                    motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), message, actContext)
                                }
                            }
                            // Runs even when e is not null. The alert is shown first, and then
                            // groups is stored and the label is still set to the requested title.
                            sqlServer.setCurrentUserGroups(groups)
                            joinButton.text = actContext.getString(R.string.SocialRequestedTitle)
                        }
                    }
                    // Checked separately from success, so a callback that reports success together
                    // with an error both refreshes and shows the alert.
                    if (error != null) {
                        error.message?.let { message ->
                            motiFitLib.debugLog(message)
                            motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName), message, actContext)
                        }
                    }
                }
            } else {
                // If no current user is returned, the click has no effect.
                sqlServer.getCurrentUser()?.let { user ->
                    if (user.username == null) {
                        val intent = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        ContextCompat.startActivity(actContext, intent, null)
                    } else {
                        if (user.status == UserStatusType.inactive) {
                            motiFitLib.showAlertConfirmDestructiveAction(actContext.getString(R.string.DatabaseActivateYourProfile), actContext.getString(R.string.DatabaseActivateCommunityProfile), actContext, actContext.getString(R.string.DatabaseActivate), actContext.getString(R.string.GeneralCancel)) { yesPressed ->
                                if (yesPressed) {
                                    // Only after the user confirms is the status set to active.
                                    // The PROFILE_UPDATED broadcast is sent whatever the update
                                    // result, which is only logged.
                                    user.updateUserStatus(UserStatusType.active) { updated, _ ->
                                        motiFitLib.debugLog("User Status Updated $updated")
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
    private fun configureLeaderboardRank(vh: LeaderboardRankView, position: Int) {
        val leaderboardRank = leaderboards[position] as LeaderboardRank
        vh.txtLeaderboardUserName.text = "${leaderboardRank.sqlUser.firstName} ${leaderboardRank.sqlUser.lastName}"
        // The picture lookup is asynchronous, so everything from the image through the badge and
        // verified icons is set inside the callback.
        leaderboardRank.sqlUser.getProfilePicture(true) { pictureURL ->
            if (vh.adapterPosition != position) return@getProfilePicture
            pictureURL?.let {
                Glide.with(IXTEDORPulse.context).load(pictureURL).into(vh.imgLeaderboardUserPhoto)
            } ?: kotlin.run {
                vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile)
                // Without a picture, the last digit of the user id picks a placeholder color
                var endSubID = leaderboardRank.sqlUser.userId.substring(10, leaderboardRank.sqlUser.userId.length)
                // For example, a userId whose characters from index 10 on are "47" gives 47 % 10 =
                // 7, which is orange. A suffix that is not a number leaves the plain profile
                // drawable set above.
                endSubID.toLongOrNull()?.let { lastDigits ->
                    val digit = (lastDigits % 10)
                    when (digit) {
                        in 1..2 -> { vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_blue)  }
                        in 3..4 -> { vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_green) }
                        in 5..6 -> { vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_yellow) }
                        in 7..8 -> { vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_orange) }
                        else -> { vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_red) }
                    }
                }
            }

            // The career badge and verified icon appear only in the ixtedorPulse app. In basecamp
            // and sumhiit both are hidden.
            when (motiFitLib.getApplicationType()) {
                ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> { vh.imgCareerBadge.visibility = View.GONE
                    vh.imgVerified.visibility = View.GONE
                }
                ApplicationNameType.ixtedorPulse -> { vh.imgCareerBadge.setImageDrawable(leaderboardRank.sqlUser.careerStatus.getSmallDrawable(actContext) )
                    when (leaderboardRank.sqlUser.type) {
                        UserType.user -> { vh.imgVerified.visibility = View.GONE }
                        UserType.ixtedor -> { vh.imgVerified.visibility = View.VISIBLE }
                        UserType.verified -> { vh.imgVerified.visibility = View.VISIBLE }
                    }
                }
            }
        }
        var valueStr = ""
        // value is a string parsed as a number. Any zero value, such as "0" or "0.0", shows the
        // empty-string resource instead of a formatted figure.
        if (leaderboardRank.value.toDouble() == 0.0) {
            valueStr = actContext.getString(R.string.GeneralEmptyString)
        } else {
            when (leaderboardRank.type) {
                LeaderboardType.activeCalories -> { valueStr = actContext.getString(R.string.SegmentNumberCalories, leaderboardRank.value) }
                LeaderboardType.cyclingDistance, LeaderboardType.runningDistance -> {
                    // Distance is converted to text with the argument 1 and the user's metric
                    // setting, then wrapped in a km or mi label based on that same setting.
                    val convDistance = motiFitLibCommon.convDistanceToString(leaderboardRank.value.toDouble(), 1, userSettings.isMetricDistance)
                    valueStr = if (userSettings.isMetricDistance) { actContext.getString(R.string.MetricsKmValue, convDistance)
                    } else { actContext.getString(R.string.MetricsMiValue, convDistance) }
                }
                // The value is parsed as a Double and truncated to Long before formatting, so
                // "3725.9" becomes 3725.
                LeaderboardType.workoutTime -> { valueStr = motiFitLib.getHourAndMinutesStringFromInterval(leaderboardRank.value.toDouble().toLong()) }
                LeaderboardType.ixtedorPoints -> { valueStr = IXTEDORPulse.context.getString(R.string.CustomViewsValuePoints, leaderboardRank.value) }
                else -> { valueStr = leaderboardRank.value }
            }
        }

        vh.txtLeaderboardUserValue.text = valueStr

        // The empty-value case is detected by comparing the displayed text with the empty-string
        // resource. Any value that formats to that same text also gets the empty rank.
        if (valueStr == actContext.getString(R.string.GeneralEmptyString)) {
            vh.txtRank.text = actContext.getString(R.string.SocialEmptyRank)
        } else {
            var rank = leaderboardRank.rank
            // A rank of "0" is shown as the empty-rank text, like a zero value.
            if (rank.toInt() == 0) {
                rank = actContext.getString(R.string.SocialEmptyRank)
            }
            vh.txtRank.text = rank
        }

        // A click highlights the row and stores the selected user in sqlServer before the profile
        // activity starts. The new-task flag lets the start work from a context that is not an
        // Activity.
        vh.parentLayout.setOnClickListener {
            vh.parentLayout.setBackgroundColor(ContextCompat.getColor(actContext, R.color.kGuiColorTableCellSelection))
            sqlServer.setSelectedUser(leaderboardRank.sqlUser)
            val intent = Intent(actContext, SocialProfileViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(actContext, intent, null)
        }
    }
    private fun configureLeaderboardTitle(vh: LeaderboardTitleView, position: Int) {
        val leaderboardTitle = leaderboards[position] as LeaderboardTitle
        vh.leaderboardTitle.text = leaderboardTitle.title
    }
    private fun configureLoading(vh: LoadingView) {
        // The shimmer is rebuilt and restarted on every bind: 0.3 base alpha, full-alpha
        // highlight, 2500 ms per sweep.
        val shimmer = Shimmer.ColorHighlightBuilder().setBaseAlpha(0.3F).setHighlightAlpha(1.0F).setDuration(2500).build()
        vh.shimmerView.setShimmer(shimmer)
        vh.shimmerView.startShimmer()
    }
    private fun configureCenteredText(vh: CenteredTextView, position: Int) {
        val centeredText = leaderboards[position] as CenteredText
        vh.centeredText.text = centeredText.title
        // The text color is read from the app-level context rather than actContext, so it is set
        // the same way for every holder.
        vh.centeredText.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText))
    }
}
