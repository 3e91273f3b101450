/*
 * Renders a mixed list of leaderboard rows for a group challenge screen as a RecyclerView adapter.
 * Each element's runtime class picks a view type, the view type picks a layout and holder in
 * onCreateViewHolder, and onBindViewHolder picks a configure method from the holder's view type.
 * Taps do not change the adapter's list: they broadcast named events through
 * IXTEDORPulse.broadcastCenter, write SharedPreferences, call sqlServer or start activities, and
 * the row content changes only when a new list or adapter is supplied. Every binding uses
 * actContext, which onCreateViewHolder captures before any holder can be bound.
 */
package com.ixtedor.drabelor.adapters.social

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialChallengeTeamViewActivity
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.CenteredText
import com.ixtedor.drabelor.adapters.CenteredTextView
import com.ixtedor.drabelor.adapters.ChallengeTeamRank
import com.ixtedor.drabelor.adapters.GroupActionView
import com.ixtedor.drabelor.adapters.GroupActions
import com.ixtedor.drabelor.adapters.GymFiltersView
import com.ixtedor.drabelor.adapters.GymsAdapter
import com.ixtedor.drabelor.adapters.LeaderboardFilterCell
import com.ixtedor.drabelor.adapters.LeaderboardLock
import com.ixtedor.drabelor.adapters.LeaderboardLockedView
import com.ixtedor.drabelor.adapters.LeaderboardRank
import com.ixtedor.drabelor.adapters.LeaderboardRankView
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.LeaderboardTitleView
import com.ixtedor.drabelor.adapters.LeaderboardViewStandings
import com.ixtedor.drabelor.adapters.LeaderboardViewStandingsView
import com.ixtedor.drabelor.adapters.LoadingView
import com.ixtedor.drabelor.basecamp.MarianaTekGym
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
 * leaderboards holds rows of several unrelated classes, each listed in getItemViewType; an Int
 * element of any value stands for the loading placeholder. gyms and selectedGym are used only by
 * the gym filter row, and neither is reassigned inside this class.
 */
class SocialGroupChallengeViewAdapterOld(private var leaderboards: List<Any>, private val sqlGroupStruct: SqlGroupStruct?,
                                         private var gyms: List<MarianaTekGym>? = null, private var selectedGym: MarianaTekGym? = null):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes; each must differ from the others because the same values are matched in
     * getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private var LEADERBOARDTITLE = 0
    private val tag = "SocialGroupChallengeViewAdapterOld"
    private val LEADERBOARDRANK = 1
    private val LEADERBOARDFILTER = 2
    private val GROUPACTIONS = 3
    private val LEADERBOARDLOCK = 4
    private val LEADERBOARDVIEWSTANDINGS = 5
    private val CHALLENGETEAMRANK = 6
    private val LOADING = 7
    private val CENTEREDTEXT = 8
    private val FILTERS = 9

    val positionsLoaded: MutableList<Int> = arrayListOf()

    /**
     * Reassigned to the parent's context each time a holder is created; reading it before the
     * first onCreateViewHolder call throws UninitializedPropertyAccessException.
     */
    lateinit var actContext: Context

    override fun getItemCount(): Int {
        return leaderboards.size
    }

    /**
     * Dispatches on the element's class alone, so two rows of the same class always share a
     * layout. Any unlisted class returns -1, which the other two methods route to their else
     * branches, the centered text layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (leaderboards[position]){
            is GroupActions -> GROUPACTIONS
            is LeaderboardTitle -> LEADERBOARDTITLE
            is LeaderboardRank -> LEADERBOARDRANK
            is LeaderboardLock -> LEADERBOARDLOCK
            is LeaderboardViewStandings -> LEADERBOARDVIEWSTANDINGS
            is ChallengeTeamRank -> CHALLENGETEAMRANK
            is Int -> LOADING
            is CenteredText -> CENTEREDTEXT
            is LeaderboardFilterCell -> FILTERS
            else -> -1
        }
    }

    /**
     * holder.itemViewType is the code returned by getItemViewType for this holder, so each cast
     * matches the holder class built for that code in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            GROUPACTIONS -> configureGroupActions(holder as GroupActionView, position)
            LEADERBOARDTITLE -> configureLeaderboardTitle(holder as LeaderboardTitleView, position)
            LEADERBOARDRANK -> configureLeaderboardRank(holder as LeaderboardRankView, position)
            LEADERBOARDLOCK -> configureLeaderboardLocked(holder as LeaderboardLockedView, position)
            LEADERBOARDVIEWSTANDINGS -> configureLeaderboardViewStandings(holder as LeaderboardViewStandingsView, position)
            CHALLENGETEAMRANK -> configureChallengeTeamRank(holder as LeaderboardRankView, position)
            LOADING -> configureLoading(holder as LoadingView)
            CENTEREDTEXT -> configureCenteredText(holder as CenteredTextView, position)
            FILTERS -> configureGymFiltersView(holder as GymFiltersView, position)
            else -> configureCenteredText(holder as CenteredTextView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        return when (viewType){
            GROUPACTIONS -> GroupActionView(inflater.inflate(R.layout.cell_social_group_view_actions, parent, false))
            LEADERBOARDTITLE -> LeaderboardTitleView(inflater.inflate(R.layout.cell_social_leaderboard_title, parent, false))
            LEADERBOARDRANK -> LeaderboardRankView(inflater.inflate(R.layout.cell_social_leaderboard_user, parent, false))
            LEADERBOARDLOCK -> LeaderboardLockedView(inflater.inflate(R.layout.cell_social_private_group, parent, false))
            LEADERBOARDVIEWSTANDINGS -> LeaderboardViewStandingsView(inflater.inflate(R.layout.cell_social_leaderboard_view_standings, parent, false))
            // Team rank rows reuse the user rank layout and holder class; only
            // configureChallengeTeamRank makes them look different.
            CHALLENGETEAMRANK -> LeaderboardRankView(inflater.inflate(R.layout.cell_social_leaderboard_user, parent, false))
            LOADING -> LoadingView(inflater.inflate(R.layout.cell_social_header_loading, parent, false))
            CENTEREDTEXT -> CenteredTextView(inflater.inflate(R.layout.cell_centered_text, parent, false))
            FILTERS -> GymFiltersView(inflater.inflate(R.layout.cell_basecamp_leaderboard_filters, parent, false))
            else -> CenteredTextView(inflater.inflate(R.layout.cell_centered_text, parent, false))
        }
    }

    /**
     * With a selected gym the row shows its name, the divider and a close control; without one the
     * divider and close control are hidden. The gym picker is attached only when a gym list was
     * supplied, otherwise tapping the row does nothing.
     */
    private fun configureGymFiltersView(vh: GymFiltersView, position: Int){
        if (selectedGym != null){
            vh.filterTitle.text = selectedGym?.name
            vh.closeableFilter.setOnClickListener {
                // The event carries no data and this adapter keeps its own selectedGym, so the
                // filter stays shown until a new adapter or list is supplied.
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("SELECTED_COMPETITION_GYM_REMOVED")
            }
            vh.filterDivider.visibility = View.VISIBLE
            vh.closeableFilter.visibility = View.VISIBLE
        } else {
            vh.filterDivider.visibility = View.GONE
            vh.closeableFilter.visibility = View.GONE
        }

        if (gyms != null){
            setupGymPicker(gyms!!, vh)
        }
    }

    private fun setupGymPicker(gyms: List<MarianaTekGym>, vh: GymFiltersView){
         // Builds a new dialog on every tap. Layout parameters are copied from the dialog window's
         // current attributes, widened to full width with wrapped height, and applied once the
         // dialog is showing.
         vh.parentLayout.setOnClickListener {
             val dialog = Dialog(actContext)
             dialog.setContentView(R.layout.dialog_custom_recycler_view)
             val lp = WindowManager.LayoutParams()
             lp.copyFrom(dialog.window?.attributes)
             lp.width = WindowManager.LayoutParams.MATCH_PARENT // Display Width
             lp.height = WindowManager.LayoutParams.WRAP_CONTENT // Display Height
             val dialogButton: Button = dialog.findViewById(R.id.btnOK)
             dialogButton.text = actContext.getString(R.string.GeneralCancel)
             dialogButton.setOnClickListener {
                 // Cancel dismisses the dialog, as does choosing a gym.
                 dialog.dismiss()
             }

             val followButton: Button = dialog.findViewById(R.id.btnFollow)
             // The shared dialog layout has a follow button that this picker does not use.
             followButton.visibility = View.GONE

             val recyclerView: RecyclerView = dialog.findViewById(R.id.dialogRecycler)
             recyclerView.layoutManager = LinearLayoutManager(actContext)
             // Receives the Int that GymsAdapter reports for the chosen gym and sends it under the
             // GYM_INDEX key, leaving it to the receiver to turn the index back into a gym.
             val onGymSelected: (Int) -> Unit = {
                 motiFitLib.debugLog("gym index selected $it")
                 val dataMap: MutableMap<String, Any> = mutableMapOf()
                 dataMap.put("GYM_INDEX", it)
                 IXTEDORPulse.broadcastCenter?.broadcastMap("SELECTED_COMPETITION_GYM_UPDATED", dataMap)
                 dialog.dismiss()
             }
             recyclerView.adapter = GymsAdapter(gyms, onGymSelected)

             val txtTitle: TextView = dialog.findViewById(R.id.txtTitle)
             txtTitle.text = actContext.getString(R.string.GymScheduleSelectAGym)
             dialog.show()
             dialog.window?.attributes = lp
         }
    }

    /**
     * The button label comes from the row. A tap acts only while the CAN_CLICK preference is true,
     * and it sets that flag to false before broadcasting, so further taps are ignored until other
     * code sets it back to true.
     */
    private fun configureLeaderboardViewStandings(vh: LeaderboardViewStandingsView, position: Int){
        val standings = leaderboards[position] as LeaderboardViewStandings
        vh.btnViewStandings.text = standings.title
        vh.btnViewStandings.setOnClickListener {
            if (IXTEDORPulse.mSharedPrefs.getBoolean("CAN_CLICK", false)) {
                // Case-sensitive exact match: the label VIEW STANDINGS sends
                // LEADERBOARD_VIEW_STANDINGS, and every other label, for example a month name,
                // sends LEADERBOARD_FILTER_MONTH.
                if (standings.title == "VIEW STANDINGS") {
                    IXTEDORPulse.mSharedPrefs.edit().putBoolean("CAN_CLICK", false).apply()
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("LEADERBOARD_VIEW_STANDINGS")
                } else {
                    IXTEDORPulse.mSharedPrefs.edit().putBoolean("CAN_CLICK", false).apply()
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("LEADERBOARD_FILTER_MONTH")
                }
            }
        }
    }

    private fun configureLeaderboardLocked(vh: LeaderboardLockedView, position: Int){
        val lock = leaderboards[position] as LeaderboardLock
        vh.textMessage.text = lock.message
    }

    private fun configureGroupActions(vh: GroupActionView, position: Int) {
        val actions = leaderboards[position] as GroupActions
        vh.joinGroup.text = actions.buttonText

        vh.joinGroup.setOnClickListener {
            // When sqlServer allows the user to interact, the tap joins through the group struct's
            // code; if the adapter was given a null struct the tap does nothing.
            if (sqlServer.verifyIfUserCanInteract()){
                sqlGroupStruct?.joinGroupByCode { complete, error ->
                    if (complete) {
                        // After a successful join the user's groups are fetched again; any API
                        // error is shown, and the returned groups are still stored and the button
                        // relabelled as requested.
                        sqlServer.getCurrentUserGroups(true) { sqlUserGroups, apiError ->
                            apiError?.let {
                                it.message?.let { message ->
                                    motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName),
                                            message, actContext)
                                }
                            }
                            sqlServer.setCurrentUserGroups(sqlUserGroups)
                            vh.joinGroup.text = actContext.getString(R.string.SocialRequestedTitle)
                        }
                    }
                    // Join errors are shown whether or not complete was true.
                    error?.let { it.message?.let { message ->
                        motiFitLib.debugLog(message)
                        motiFitLib.showAlertWithTitle(actContext.getString(R.string.kAppName),
                                message, actContext)
                    }
                    }
                }
            } else {
                // A user who may not interact is sent to complete a profile when no username is
                // set, or offered reactivation when the status is inactive; with no current user
                // or any other status the tap does nothing.
                val user = sqlServer.currentUser
                user?.let {
                    val username = it.username
                    if (username == null){
                        val refresh = Intent(actContext, SocialCompleteProfileActivity::class.java)
                        ContextCompat.startActivity(actContext, refresh, null)
                    } else if (it.status == UserStatusType.inactive){
                        val title = actContext.getString(R.string.DatabaseActivateYourProfile)
                        val message = actContext.getString(R.string.DatabaseActivateCommunityProfile)
                        val ok = actContext.getString(R.string.DatabaseActivate)
                        val cancel = actContext.getString(R.string.GeneralCancel)
                        motiFitLib.showAlertConfirmDestructiveAction(title, message, actContext, ok, cancel) {
                            // Here it is the confirm dialog's Boolean result, not the user; only a
                            // confirmation changes the status and broadcasts PROFILE_UPDATED.
                            if (it){
                                user.updateUserStatus(UserStatusType.active) { status, error ->
                                    motiFitLib.debugLog("User Status Updated $status")
                                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills a user row: full name, photo or coloured placeholder, badges, formatted value, rank
     * and a tap that opens that user's profile.
     */
    private fun configureLeaderboardRank(vh: LeaderboardRankView, position: Int){
        val rank = leaderboards[position] as LeaderboardRank
        val name = "${rank.sqlUser.firstName} ${rank.sqlUser.lastName}"
        vh.txtLeaderboardUserName.text = name
        rank.sqlUser.getProfilePicture(true) { url ->
            if (vh.adapterPosition != position) return@getProfilePicture
            // Glide's into returns a non-null target, so loaded is null only when no URL was
            // returned and the placeholder is then used.
            val loaded = url?.let { Glide.with(IXTEDORPulse.context).load(it).into(vh.imgLeaderboardUserPhoto) }
            if (loaded == null) {
                vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile)
                // Placeholder colour is picked from the last digit of the user id
                val idSubStr = rank.sqlUser.userId.substring(10, rank.sqlUser.userId.length)
                // The suffix after the first ten characters of the id must parse as a number,
                // otherwise the plain profile drawable stays. Example: suffix 123 gives 123 % 10 =
                // 3, so green; digits 0 and 9 both fall to red.
                idSubStr.toLongOrNull()?.let { long ->
                    when {
                        1 <= long % 10 && long % 10 < 3 -> {
                            vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_blue)
                        }
                        3 <= long % 10 && long % 10 < 5 -> {
                            vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_green)
                        }
                        5 <= long % 10 && long % 10 < 7 -> {
                            vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_yellow)
                        }
                        7 <= long % 10 && long % 10 < 9 -> {
                            vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_orange)
                        }
                        else -> {
                            vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.profile_red)
                        }
                    }
                }
            }

            // Career badge and verified mark are shown only in the ixtedorPulse application;
            // verified and ixtedor users get the mark, plain users do not.
            when (motiFitLib.applicationType){
                ApplicationNameType.ixtedorPulse -> {
                    vh.imgCareerBadge.setImageDrawable(rank.sqlUser.careerStatus.getSmallDrawable(actContext))
                    when (rank.sqlUser.type) {
                        UserType.user ->  vh.imgVerified.visibility = View.GONE
                        UserType.verified ->  vh.imgVerified.visibility = View.VISIBLE
                        UserType.ixtedor -> vh.imgVerified.visibility = View.VISIBLE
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
            }
        }


        // A value of zero becomes the empty string resource, which the rank step below treats as
        // no result; for example value 0 with rank 4 still shows the empty rank text.
        val leaderboardNumber = rank.value
        val leaderboardValue = if (leaderboardNumber.toDouble() == 0.0){
                    actContext.getString(R.string.GeneralEmptyString)
                } else {
                    when (rank.type){
                        LeaderboardType.activeCalories -> actContext.getString(R.string.SegmentNumberCalories, leaderboardNumber)
                        LeaderboardType.cyclingDistance -> {
                                    // Distance is converted with one decimal place and the unit
                                    // string follows the same metric setting, so value and unit
                                    // always agree.
                                    val distance = motiFitLibCommon.convDistanceToString(rank.value.toDouble(), 1, userSettings.isMetricDistance)
                                    if (userSettings.isMetricDistance)
                                        actContext.getString(R.string.MetricsKmValue, distance)
                                    else
                                        actContext.getString(R.string.MetricsMiValue, distance)
                        }
                        LeaderboardType.runningDistance -> {
                                    val distance = motiFitLibCommon.convDistanceToString(rank.value.toDouble(), 1, userSettings.isMetricDistance)
                                    if (userSettings.isMetricDistance)
                                        actContext.getString(R.string.MetricsKmValue, distance)
                                    else
                                        actContext.getString(R.string.MetricsMiValue, distance)
                        }
                        // The value is truncated to a whole Long before formatting; for example
                        // 90.7 becomes 90.
                        LeaderboardType.workoutTime -> motiFitLib.getHourAndMinutesStringFromInterval(rank.value.toDouble().toLong())
                        LeaderboardType.ixtedorPoints -> IXTEDORPulse.context.getString(R.string.CustomViewsValuePoints, leaderboardNumber)
                        else -> rank.value
                    }
                }
        vh.txtLeaderboardUserValue.text = leaderboardValue

        // Detects the zero case by comparing the formatted text with the empty string resource, so
        // no rank number is shown beside an empty value.
        if (leaderboardValue == actContext.getString(R.string.GeneralEmptyString)){
            vh.txtRank.text = actContext.getString(R.string.SocialEmptyRank)
        } else {
            // A rank of 0 also shows the empty rank text; rank.rank must parse as an integer here.
            val rankNumber = if (Integer.parseInt(rank.rank) == 0) actContext.getString(R.string.SocialEmptyRank)
            else rank.rank
            vh.txtRank.text = rankNumber
        }

        // The tap tints the row with the selection colour and stores the user in sqlServer before
        // the profile activity starts, so that activity can read it from there.
        vh.parentLayout.setOnClickListener {
            vh.parentLayout.setBackgroundColor(ContextCompat.getColor(actContext, R.color.kGuiColorTableCellSelection))
            sqlServer.setSelectedUser(rank.sqlUser)

            val refresh = Intent(actContext, SocialProfileViewActivity::class.java)
            refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(actContext, refresh, null)
        }
    }

    /**
     * Fills a team row the same way as a user row, but with team data, a tinted group icon as
     * placeholder, and a tap that opens the team view.
     */
    private fun configureChallengeTeamRank(vh: LeaderboardRankView, position: Int){
        val rank = leaderboards[position] as ChallengeTeamRank
        val name = rank.sqlChallengeEventTeam.name
        vh.txtLeaderboardUserName.text = name
        rank.sqlChallengeEventTeam.getProfilePicture(true) { url ->
            vh.imgLeaderboardUserPhoto.clearColorFilter()
            vh.imgLeaderboardUserPhoto.imageTintList = null
            if (url != null) {
                // As with user rows, into returns a non-null target, so any non-null URL returns
                // here and the tinted group icon is used only when no URL came back.
                val loaded = Glide.with(IXTEDORPulse.context).load(url).into(vh.imgLeaderboardUserPhoto)
                if (loaded != null){
                    return@getProfilePicture
                }
            }
            vh.imgLeaderboardUserPhoto.setImageResource(R.drawable.group)

            // Tint colour is picked from the last digit of the team id
            val idSubStr = rank.sqlChallengeEventTeam.challengeEventTeamId.substring(10, rank.sqlChallengeEventTeam.challengeEventTeamId.length)
            // The colour goes both into a SRC_ATOP colour filter and into imageTintList, so the
            // group icon is drawn fully in that colour. Example: suffix 58 gives 8, so orange.
            idSubStr.toLongOrNull()?.let { long ->
                val color = when {
                    1 <= long % 10 && long % 10 < 3 -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                    3 <= long % 10 && long % 10 < 5 -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                    5 <= long % 10 && long % 10 < 7 -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                    7 <= long % 10 && long % 10 < 9 -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                    else -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                }
                val colorFilter = PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_ATOP
                )
                vh.imgLeaderboardUserPhoto.colorFilter = colorFilter
                vh.imgLeaderboardUserPhoto.imageTintList = ColorStateList.valueOf(color)
            }
        }

        // Only calories and points get a unit format here; other types show the raw value text.
        val leaderboardNumber = rank.value
        val leaderboardValue =
            if (leaderboardNumber.toDouble() == 0.0){
                actContext.getString(R.string.GeneralEmptyString)
            } else {
                when (rank.type){
                    LeaderboardType.activeCalories -> actContext.getString(R.string.SegmentNumberCalories, leaderboardNumber)
                    LeaderboardType.workoutTime -> TODO()
                    LeaderboardType.ixtedorPoints -> IXTEDORPulse.context.getString(R.string.CustomViewsValuePoints, leaderboardNumber)
                    else -> rank.value
                }
            }
        // Same rule as user rows: an empty value or a rank of 0 shows the empty rank text.
        if (leaderboardValue == actContext.getString(R.string.GeneralEmptyString)){
            vh.txtRank.text = actContext.getString(R.string.SocialEmptyRank)
        } else {
                val rankNum = if (Integer.parseInt(rank.rank) == 0) actContext.getString(R.string.SocialEmptyRank) else rank.rank
                vh.txtRank.text = rankNum
        }
        vh.txtLeaderboardUserValue.text = leaderboardValue
        // Stores the team in sqlServer and passes the row position captured at bind time as the
        // POSITION extra.
        vh.parentLayout.setOnClickListener {
            sqlServer.setSelectedEventTeam(rank.sqlChallengeEventTeam)

            val refresh = Intent(actContext, SocialChallengeTeamViewActivity::class.java)
            refresh.putExtra("POSITION", position)
            refresh.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(actContext, refresh, null)

            // The hosting activity is finished after the team view starts, so going back does not
            // return to this list; if no activity can be found from actContext nothing is
            // finished.
            val contextAct = motiFitLib.getActivity(actContext)
            contextAct?.finish()
        }
    }

    private fun configureLeaderboardTitle(vh: LeaderboardTitleView, position: Int){
        val title = leaderboards[position] as LeaderboardTitle
        vh.leaderboardTitle.text = title.title
    }

    private fun configureLoading(vh: LoadingView) {
        // Base alpha 0.3, full highlight, 2500 ms per sweep; the shimmer is rebuilt and restarted
        // on every bind.
        val shimmer = Shimmer.ColorHighlightBuilder().setBaseAlpha(0.3f).setHighlightAlpha(1f).setDuration(2500).build()
        vh.shimmerView.setShimmer(shimmer)
        vh.shimmerView.startShimmer()
    }

    private fun configureCenteredText(vh: CenteredTextView, position: Int){
        val cell = leaderboards[position] as CenteredText
        vh.centeredText.text = cell.title
        // The text colour is reset on each bind, so a recycled holder always shows the standard
        // text colour.
        vh.centeredText.setTextColor(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText))
    }

}
