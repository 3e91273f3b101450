/*
 * Shows one goal challenge, taken from sqlServer.selectedGoalChallenge, with a header and two
 * tabs: an overview list of progress, details and goal badges, and a leaderboard that loads more
 * pages as the user scrolls. Both tabs share one RecyclerView, and each rebuilds its list and
 * swaps in its own adapter when shown. The option and shouldLoadLeaderboard fields record which
 * tab is active, so leaderboard callbacks that finish late do not overwrite the overview. Joining
 * and leaving run asynchronous server calls, then refresh the current-user and suggested challenge
 * lists in that order and broadcast GOAL_CHALLENGES_UPDATED.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.UserCareerType
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.GoalChallengeGoalCell
import com.ixtedor.drabelor.adapters.GoalChallengeLeaderboardRank
import com.ixtedor.drabelor.adapters.GoalChallengeOverview
import com.ixtedor.drabelor.adapters.GoalChallengeProgressCell
import com.ixtedor.drabelor.adapters.GoalChallengesLeaderboardAdapter
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.social.SocialGoalChallengeViewAdapter
import com.ixtedor.drabelor.databinding.ActivitySocialGoalChallengeViewBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.GoalChallengeType
import com.ixtedor.drabelor.sql.LeaderboardResultStruct
import com.ixtedor.drabelor.sql.LeaderboardResultType
import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.ProfilePictureType
import com.ixtedor.drabelor.sql.SqlBadge
import com.ixtedor.drabelor.sql.SqlGoalChallenge
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.ixtedor.drabelor.sql.SqlLeaderboardManager
import com.ixtedor.drabelor.sql.SqlLeaderboardParameters
import com.ixtedor.drabelor.sql.SqlUser
import com.ixtedor.drabelor.sql.SqlUserLeaderboard
import com.ixtedor.drabelor.sql.UserStatusType
import com.google.android.material.tabs.TabLayout

import drabelor.motifitLibShared.LeaderboardAudienceType
import drabelor.motifitLibShared.LeaderboardDateType
import drabelor.getDateShortString
import drabelor.getLocalizedString
import drabelor.startOfMonth

import org.joda.time.LocalDate

import java.math.BigDecimal

/**
 * Registered as the click listener for the join, more and invite views in onCreate, so onClick
 * dispatches on the view id.
 */
class SocialGoalChallengeViewActivity : IxtedorBaseActivity(), View.OnClickListener {

    private val tag = "SocialGoalChallengeViewActivity"
    /**
     * Tracks the visible tab; leaderboard callbacks and resetLeaderboard only render rows while
     * this is Leaderboard.
     */
    private var option = GoalChallengeViewOptions.Overview

    /**
     * Set when the scroll listener asks for the next page and cleared in every loadLeaderboard
     * callback, canceled or not, so only one page request is in flight at a time.
     */
    private var loadingMore = false

    private var binding: ActivitySocialGoalChallengeViewBinding? = null
    lateinit var mTopToolbar: Toolbar

    /**
     * Total number of ranked users from the last successful load; a null value is shown as 0 in
     * the rankings title.
     */
    var leaderboardUserCount: Int? = null
    /**
     * The current user's own entry, shown above the full list under the my-rank heading when
     * present.
     */
    var leaderboardRank: SqlUserLeaderboard? = null

    var sqlGoalChallengeStruct: SqlGoalChallengeStruct? = null

    var audienceType = LeaderboardAudienceType.GoalChallenge

    /**
     * Built from the start of the current month, but onCreate replaces it with the challenge's own
     * dates before any leaderboard can be requested.
     */
    var leaderboardParameters = SqlLeaderboardParameters(
        audienceType = audienceType,
        dateStart = LocalDate().startOfMonth(),
        leaderboardType = LeaderboardType.ixtedorPoints,
        dateType = LeaderboardDateType.Month)
    /**
     * Accumulates the peer rows of every page loaded since the last reset; each render rebuilds
     * the whole adapter list from it.
     */
    var leaderboards: MutableList<LeaderboardResultStruct> = mutableListOf()

    /**
     * Keeps the parameters of its last request, which loadLeaderboard compares with
     * leaderboardParameters to decide whether to reset.
     */
    val leaderboardManager = SqlLeaderboardManager(LeaderboardAudienceType.IxtedorUsers, null)

    /**
     * Gate for loadLeaderboard: while it is false (overview tab), calls from the scroll listener
     * do nothing.
     */
    var shouldLoadLeaderboard = false
    /**
     * Rebuilt from scratch on every setLeaderboardAdapter call; holds titles, rank cells or a
     * single placeholder value.
     */
    private var leaderboardList: MutableList<Any> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySocialGoalChallengeViewBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        mTopToolbar = findViewById(R.id.challengeViewToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        // When this screen is the only one in its task, going back would leave the app, so the
        // main navigation screen is started first and then this one is finished.
        mTopToolbar.setNavigationOnClickListener {
            if (isTaskRoot) {
                val intent = Intent(this@SocialGoalChallengeViewActivity, MainNavigationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
            finish()
        }

        binding?.let { binding ->
            // Click listener for tab items
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Overview"))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Leaderboard"))
            // The first tab added to an empty TabLayout is selected before this listener is
            // attached, so the first overview comes from getGoalChallenge and not from this
            // callback. Positions 0 and 1 follow the order of the addTab calls.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tabSelected: TabLayout.Tab) {
                    when (tabSelected.position) {
                        0 -> {
                            option = GoalChallengeViewOptions.Overview
                            shouldLoadLeaderboard = false
                            loadOverview()
                        }
                        1 -> {
                            option = GoalChallengeViewOptions.Leaderboard
                            shouldLoadLeaderboard = true
                            // true forces a reset, so the tab always opens with a placeholder and
                            // then page one, even if rows were loaded before.
                            loadLeaderboard(true)
                        }
                    }
                }
                override fun onTabUnselected(tabSelected: TabLayout.Tab) {
                }
                override fun onTabReselected(tabSelected: TabLayout.Tab) {
                }
            })

            binding.txtJoinChallenge.setOnClickListener(this)
            binding.imgMore.setOnClickListener(this)
            binding.txtInvite.setOnClickListener(this)

            // Must run inside this block and before leaderboardParameters is rebuilt below,
            // because the rebuild reads the struct this call sets.
            getGoalChallenge()

            motiFitLib.analyticsEvent(
                screenName = tag,
                eventCategory = "Social",
                eventAction = "VIEW",
                eventLabel = "GOAL_CHALLENGE_VIEW",
                eventValue = 1L)
        }

        val profileInfoFollowingCount = appSettings.profileInfoFollowingCount
        // A null following count counts as 0; with at least one followed user, the leaderboard is
        // limited to the following audience.
        if ((profileInfoFollowingCount ?: 0) > 0) {
            audienceType = LeaderboardAudienceType.GoalChallengeFollowing
        }
        // Runs after getGoalChallenge() inside the binding block has set sqlGoalChallengeStruct,
        // so the challenge's id, dates, leaderboard type and activity types are used here. If no
        // challenge was selected, it falls back to today and ixtedorPoints, with no id or end date.
        // This replaces the month-based value set at the declaration.
        leaderboardParameters = SqlLeaderboardParameters(
            audienceType = audienceType,
            goalChallengeId = sqlGoalChallengeStruct?.goalChallenge?.goalChallengeId,
            dateStart = sqlGoalChallengeStruct?.goalChallenge?.startDate?.toLocalDate()
                ?: LocalDate.now(),
            dateEnd = sqlGoalChallengeStruct?.goalChallenge?.endDate?.toLocalDate(),
            dateType = LeaderboardDateType.Custom,
            leaderboardType = sqlGoalChallengeStruct?.goalChallenge?.leaderboardType
                ?: LeaderboardType.ixtedorPoints,
            selectedActivityType = sqlGoalChallengeStruct?.goalChallenge?.activityType,
            selectedActivityTypeSecondary = sqlGoalChallengeStruct?.goalChallenge?.activityTypeSecondary,
            selectedActivityTypeTertiary = sqlGoalChallengeStruct?.goalChallenge?.activityTypeTertiary
        )
    }

    override fun onClick(v: View) {
        // Clicks after the binding is gone are ignored.
        val binding = binding ?: return
        when (v.id) {
            R.id.txtInvite -> {
                val intent = Intent(this, SocialInviteActivity::class.java)
                startActivity(intent)
            }
            R.id.txtJoinChallenge -> {
                // Users who may interact join directly; the others are sent to complete or
                // activate their profile.
                if (sqlServer.verifyIfUserCanInteract()) {
                    binding.txtJoiningChallenge.text = this@SocialGoalChallengeViewActivity.getString(R.string.SocialJoiningGoalChallenge)
                    binding.joiningChallengeLayout.visibility = View.VISIBLE
                    // The joining overlay stays up until this callback runs. If
                    // sqlGoalChallengeStruct is null the call is skipped and the overlay stays
                    // visible.
                    sqlGoalChallengeStruct?.joinGoalChallenge { isMember, error ->
                        binding.joiningChallengeLayout.visibility = View.GONE
                        var errorShown = false
                        // Only an error that has a message counts as shown; an error with a null
                        // message falls through to the isMember check as if there were no error.
                        if (error != null) {
                            error.message?.let { localizedMessage ->
                                motiFitLib.showAlertWithTitle(
                                    this@SocialGoalChallengeViewActivity.getString(R.string.kAppName),
                                    localizedMessage,
                                    this@SocialGoalChallengeViewActivity)
                                errorShown = true
                            }
                        }
                        if (!errorShown) {
                            if (isMember) {
                                // The two lists are refreshed one after the other, and the join
                                // bar is hidden only after both return; their results and errors
                                // are ignored.
                                sqlServer.getCurrentUserGoalChallenges(refreshServer = true) { _, _ ->
                                    sqlServer.getSuggestedGoalChallenges(refreshServer = true) { _, _ ->
                                        binding.joinChallengeLayout.visibility = View.GONE
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("GOAL_CHALLENGES_UPDATED")
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A user without a username must complete the profile first; an inactive user
                    // is asked to reactivate. Any other state does nothing.
                    sqlServer.currentUser?.let { user ->
                        if (user.username == null) {
                            val intent = Intent(this@SocialGoalChallengeViewActivity, SocialCompleteProfileActivity::class.java)
                            ContextCompat.startActivity(this@SocialGoalChallengeViewActivity, intent, null)
                        } else if (user.status == UserStatusType.inactive) {
                            val title = this@SocialGoalChallengeViewActivity.getString(R.string.DatabaseActivateYourProfile)
                            val message = this@SocialGoalChallengeViewActivity.getString(R.string.DatabaseActivateCommunityProfile)
                            val actionButton = this@SocialGoalChallengeViewActivity.getString(R.string.DatabaseActivate)
                            val cancelButton = this@SocialGoalChallengeViewActivity.getString(R.string.GeneralCancel)
                            motiFitLib.showAlertConfirmDestructiveAction(title, message, this@SocialGoalChallengeViewActivity, actionButton, cancelButton) { isConfirmed ->
                                if (isConfirmed) {
                                    // After activation, PROFILE_UPDATED is broadcast so other
                                    // listeners can refresh; the user still has to tap join again.
                                    user.updateUserStatus(UserStatusType.active) { result, _ ->
                                        motiFitLib.debugLog("User Status Updated $result")
                                        IXTEDORPulse.broadcastCenter?.broadcastUpdate("PROFILE_UPDATED")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            R.id.imgMore -> {
                moreClicked()
            }
            else -> {
                print("Click listener else")
            }
        }
    }

    private fun getGoalChallenge() {
        // If nothing is selected, the struct stays null, so the header, overview, join bar and
        // more menu all stay empty or do nothing.
        sqlServer.selectedGoalChallenge?.let { goalChallengeStruct ->
            sqlGoalChallengeStruct = goalChallengeStruct
            setChallengeHeader()
            loadOverview()
        }
    }

    private fun setChallengeHeader() {
        // Called before the binding check; checkIfJoined does its own null check.
        checkIfJoined()
        val binding = binding ?: return
        sqlGoalChallengeStruct?.let { sqlGoalChallengeStruct ->
            val goalChallenge = sqlGoalChallengeStruct.goalChallenge
            when (goalChallenge.profilePictureType) {
                ProfilePictureType.profilePicture -> {
                    getProfilePicture(goalChallenge)
                }
                ProfilePictureType.badge -> {
                    getBadgeImage(goalChallenge)
                }
                else -> Unit
            }
            // Without a featured image, a group icon is tinted by the challenge id modulo 10: 1-2
            // blue, 3-4 green, 5-6 yellow, 7-8 orange, anything else red. For example, id 1234
            // gives 4, so green, and id 20 gives 0, so red.
            goalChallenge.getFeaturedImage { featuredImage ->
                if (featuredImage != null) {
                    Glide.with(IXTEDORPulse.context)
                        .load(featuredImage)
                        .into(binding.imgChallengeImage)
                } else {
                    binding.imgChallengeImage.setImageResource(R.drawable.group)
                    // BigDecimal.remainder keeps the sign of the id, so a negative id gives a
                    // negative remainder, which matches no range and falls to red.
                    val mod = BigDecimal(sqlGoalChallengeStruct.goalChallenge.goalChallengeId)
                        .remainder(BigDecimal.valueOf(10))
                    val color =
                        when (mod) {
                            in BigDecimal.valueOf(1)..BigDecimal.valueOf(2)
                            -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                            in BigDecimal.valueOf(3)..BigDecimal.valueOf(4)
                            -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                            in BigDecimal.valueOf(5)..BigDecimal.valueOf(6)
                            -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                            in BigDecimal.valueOf(7)..BigDecimal.valueOf(8)
                            -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                            else
                            -> ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                        }
                    // The color is applied both as a SRC_ATOP filter and as an image tint, so the
                    // drawable takes the color whichever of the two the view uses.
                    val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    binding.imgChallengeImage.colorFilter = colorFilter
                    binding.imgChallengeImage.imageTintList = ColorStateList.valueOf(color)
                }
            }
            val startDate = sqlGoalChallengeStruct.goalChallenge.startDate.getDateShortString(IXTEDORPulse.mLocale, false)
            val endDate = sqlGoalChallengeStruct.goalChallenge.endDate.getDateShortString(IXTEDORPulse.mLocale, true)
            val challengeDate = getString(R.string.GeneralValueToValue, startDate, endDate)
            binding.txtChallengeDate.text = challengeDate
            binding.txtChallengeName.text = sqlGoalChallengeStruct.goalChallenge.name
            // These icons are only ever made visible here, so their hidden state comes from the
            // layout.
            if (goalChallenge.type == GoalChallengeType.ixtedor || goalChallenge.type == GoalChallengeType.verified) {
                binding.imgVerified.visibility = View.VISIBLE
            }
            if (!goalChallenge.isPublic) {
                binding.imgLock.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds the overview list and replaces the adapter and layout manager. It also runs again
     * when the overview tab is selected.
     */
    fun loadOverview() {
        val binding = binding ?: return
        sqlGoalChallengeStruct?.let {
            val goalChallengeList = mutableListOf<Any>()
            val status = it.status
            val hasStarted = it.goalChallenge.hasStarted
            // Progress and goals move to the top only for an admin or member of a challenge that
            // has started; everyone else sees details first and goals after.
            val isActiveMember = hasStarted && (status == MemberStatusType.admin || status == MemberStatusType.member)
            if (isActiveMember) {
                val progressSectionTitle = this@SocialGoalChallengeViewActivity.getString(R.string.SocialGoalChallengeProgressSection)
                goalChallengeList.add(SocialDashboardTitles(progressSectionTitle))
                val goalChallengeId = it.goalChallenge.goalChallengeId
                val goalChallengeProgressCell = GoalChallengeProgressCell(challengeId = goalChallengeId)
                goalChallengeList.add(goalChallengeProgressCell)

                val goals: List<SqlBadge>? = it.goalChallenge.badges
                // The badge-less cell is added before the badge cells only when there is at least
                // one badge. For a started member with 3 badges the list is progress title,
                // progress cell, empty cell, 3 badges, details title, details cell: 8 items.
                goals?.let { goals ->
                    if (goals.isNotEmpty()) {
                        goalChallengeList.add(GoalChallengeGoalCell(badge = null))
                        goals.forEach { badge ->
                            goalChallengeList.add(GoalChallengeGoalCell(badge))
                        }
                    }
                }
            }

            // Overview
            val overviewTitle = this@SocialGoalChallengeViewActivity.getString(R.string.WorkoutDetailsDetailsTab)
            goalChallengeList.add(SocialDashboardTitles(overviewTitle))
            val goalChallengeId = it.goalChallenge.goalChallengeId
            val goalChallengeOverview = GoalChallengeOverview(goalChallengeId)
            goalChallengeList.add(goalChallengeOverview)

            // For non-active viewers the goals title is added even when there are no badges, so an
            // empty challenge shows a title with nothing under it.
            if (!isActiveMember) {
                val goalsTitle = this@SocialGoalChallengeViewActivity.getString(R.string.SocialGoalChallengeGoalsSection)
                goalChallengeList.add(SocialDashboardTitles(goalsTitle))
                val goals: List<SqlBadge>? = it.goalChallenge.badges
                goals?.let { goals ->
                    if (goals.isNotEmpty()) {
                        goalChallengeList.add(GoalChallengeGoalCell(badge = null))
                        goals.forEach { badge ->
                            goalChallengeList.add(GoalChallengeGoalCell(badge))
                        }
                    }
                }
            }

            val linearLayout = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.challengeViewRecycler.layoutManager = linearLayout
            // The struct is passed along with the list, so the adapter reads the same challenge
            // that built the rows.
            val goalChallengeViewAdapter = SocialGoalChallengeViewAdapter(goalChallengeList, it)
            binding.challengeViewRecycler.adapter = goalChallengeViewAdapter
        }
    }

    /**
     * initialLoad true requests the first page; false asks the manager for the next page and
     * appends it to leaderboards.
     */
    fun loadLeaderboard(initialLoad: Boolean) {
        if (shouldLoadLeaderboard) {
            // Accumulated rows are dropped on a first load, or when the parameters differ from the
            // manager's last request, so pages from different queries are never mixed.
            if (
                initialLoad
                || !leaderboardManager.leaderboardParameters.hasSameParameters(leaderboardParameters)) {
                resetLeaderboard()
            }
            leaderboardManager.loadLeaderboard(
                initialLoad = initialLoad,
                leaderboardParameters = leaderboardParameters)
            { requestCanceled, isSuccessful, userCount, userLeaderboard, peerLeaderboard, error ->
                if (!requestCanceled) {
                    if (error != null) {
                        motiFitLib.debugLog("getLeaderboard(): ${error.localizedMessage}")
                    }
                    // Count and own rank are overwritten on each page, while peer rows are
                    // appended.
                    if (isSuccessful) {
                        leaderboardUserCount = userCount
                        leaderboardRank = userLeaderboard
                        peerLeaderboard?.let {
                            leaderboards.addAll(it.toList())
                        }
                    }
                    // Data is stored even when the overview tab is showing, but it is drawn only
                    // on the leaderboard tab.
                    if (option == GoalChallengeViewOptions.Leaderboard) {
                        setLeaderboardAdapter(true, initialLoad)
                    }
                }
                loadingMore = false
            }
        }
    }

    private fun resetLeaderboard() {
        leaderboardUserCount = null
        leaderboardRank = null
        leaderboards.clear()
        if (option == GoalChallengeViewOptions.Leaderboard) {
            // Puts a placeholder list up at once, so old rows are not shown while the new request
            // runs.
            setLeaderboardAdapter(dataLoaded = false, initialLoad = true)
        }
    }

    private fun setLeaderboardAdapter(dataLoaded: Boolean, initialLoad: Boolean) {
        val binding = binding ?: return
        // A caller that passes dataLoaded false gets a list with only the single value 2 and no
        // titles or ranks.
        leaderboardList.clear()
        var parcelableScreen: Parcelable? = null
        if (!dataLoaded) {
            leaderboardList.add(2)
        } else {
            if (leaderboardRank != null) {
                val userTitle = this@SocialGoalChallengeViewActivity.getString(R.string.SocialMyRankUppercase)
                leaderboardList.add(LeaderboardTitle(title = userTitle))
                // Falls back to the current user, then to an empty SqlUser, so the rank cell
                // always has a user even if the entry has none.
                val user: SqlUser = leaderboardRank?.user
                    ?: sqlServer.currentUser
                    ?: SqlUser()
                val rank = leaderboardRank!!.rank
                val value = leaderboardRank!!.value
                val type = leaderboardRank!!.type
                val leaderboardRanking = GoalChallengeLeaderboardRank(user, rank, value, type)
                leaderboardList.add(leaderboardRanking)
            }
            leaderboards.let { leaderboard ->
                val title = this@SocialGoalChallengeViewActivity.getString(R.string.SocialRankingsUserCountPluralUppercase, (leaderboardUserCount ?: 0).getLocalizedString(IXTEDORPulse.mLocale))
                leaderboardList.add(LeaderboardTitle(title = title))
                // Only UserValue rows holding a SqlUserLeaderboard become rank cells; career rows
                // and any other result type are skipped. For example, a page with 2 user rows and
                // 1 career row, plus an own rank, gives my-rank title, rank cell, count title and
                // 2 cells: 5 items.
                for (item in leaderboard) {
                    if (item.resultType == LeaderboardResultType.CareerValue) {
                        (item.value as? UserCareerType)?.let {
                        }
                        continue
                    }
                    if (item.resultType == LeaderboardResultType.UserValue) {
                        val userRank = item.value as? SqlUserLeaderboard
                        userRank?.let {
                            val user = userRank.user
                            val rank = userRank.rank
                            val value = userRank.value
                            val type = userRank.type
                            val leaderboardCell = GoalChallengeLeaderboardRank(user, rank, value, type)
                            leaderboardList.add(leaderboardCell)
                        }
                    }
                }
            }
            // The not-found title is added after the count title only when there is no own rank
            // and no rows at all.
            if (leaderboardRank == null && leaderboards.isEmpty()) {
                val neverGotLeaderboard = IXTEDORPulse.context.getString(R.string.SocialNoLeaderboardFound)
                leaderboardList.add(LeaderboardTitle(title = neverGotLeaderboard))
            }
        }
        // When a page is appended, the old layout manager's scroll state is saved and restored
        // into the new manager before the adapter is set, so the list does not jump back to the
        // top.
        if (!initialLoad) {
            // Keep the scroll position while the adapter is replaced
            parcelableScreen = binding.challengeViewRecycler.layoutManager?.onSaveInstanceState()
            binding.challengeViewRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            val goalChallengesLeaderboardAdapter = GoalChallengesLeaderboardAdapter(leaderboardList, sqlGoalChallengeStruct)
            (binding.challengeViewRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(parcelableScreen)
            binding.challengeViewRecycler.adapter = goalChallengesLeaderboardAdapter
        } else {
            binding.challengeViewRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            val goalChallengesLeaderboardAdapter = GoalChallengesLeaderboardAdapter(leaderboardList, sqlGoalChallengeStruct)
            binding.challengeViewRecycler.adapter = goalChallengesLeaderboardAdapter
        }
        // Listeners are cleared first so repeated rebuilds leave exactly one paging listener on
        // the recycler.
        binding.challengeViewRecycler.clearOnScrollListeners()
        binding.challengeViewRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list cannot move further down;
                // loadingMore stops a second request until the current one calls back.
                if (!recyclerView.canScrollVertically(1) && !loadingMore) {
                    loadingMore = true
                    loadLeaderboard(false)
                }
            }
        })
    }

    /**
     * Sets the join bar from membership: hidden once the challenge has ended or for members and
     * admins, and shown with a status label otherwise. Other statuses leave it as it is.
     */
    fun checkIfJoined() {
        val binding = binding ?: return
        sqlGoalChallengeStruct?.let { sqlGoalChallengeStruct ->
            if (sqlGoalChallengeStruct.goalChallenge.hasEnded) {
                binding.joinChallengeLayout.visibility = View.GONE
            } else {
                when(sqlGoalChallengeStruct.status) {
                    MemberStatusType.notMember,
                    MemberStatusType.blocked,
                    MemberStatusType.requested -> {
                        binding.joinChallengeLayout.visibility = View.VISIBLE
                        if (sqlGoalChallengeStruct.status == MemberStatusType.notMember) {
                            binding.txtJoinChallenge.text = this@SocialGoalChallengeViewActivity.getString(R.string.GeneralJoinButton)
                        } else if (sqlGoalChallengeStruct.status == MemberStatusType.blocked) {
                            binding.txtJoinChallenge.text = this@SocialGoalChallengeViewActivity.getString(R.string.SocialBlocked)
                        } else if (sqlGoalChallengeStruct.status == MemberStatusType.requested) {
                            binding.txtJoinChallenge.text = this@SocialGoalChallengeViewActivity.getString(R.string.SocialRequestedTitle)
                        }
                    }
                    MemberStatusType.member,
                    MemberStatusType.admin -> {
                        binding.joinChallengeLayout.visibility = View.GONE
                    }
                    else -> Unit
                }
            }
        }
    }

    fun moreClicked() {
        sqlGoalChallengeStruct?.let { sqlGoalChallengeStruct ->
            val activity: SocialGoalChallengeViewActivity = this@SocialGoalChallengeViewActivity
            val optionsList = mutableListOf<String>()
            val report = this@SocialGoalChallengeViewActivity.getString(R.string.SocialReportGoalChallenge)
            optionsList.add(report)
            // Leave is offered only to plain members, not admins; report is always offered and is
            // the first item.
            if (sqlGoalChallengeStruct.status == MemberStatusType.member) {
                val optionLeaveChallenge = this@SocialGoalChallengeViewActivity.getString(R.string.SocialLeaveGoalChallenge)
                optionsList.add(optionLeaveChallenge)
            }
            // Starts as the report label to match the pre-checked index 0, so pressing OK without
            // touching the list reports.
            var selectedOption = this@SocialGoalChallengeViewActivity.getString(R.string.SocialReportGoalChallenge)
            val dialogBuilder = AlertDialog.Builder(this@SocialGoalChallengeViewActivity)
            dialogBuilder.setSingleChoiceItems(optionsList.toTypedArray(), 0) { dialog, item ->
                selectedOption = optionsList[item]
            }
            dialogBuilder.setPositiveButton(getString(R.string.GeneralOk)) { dialog, which ->
                val alertTitle = "User More Options Selection is $selectedOption"
                val reportLabel = activity.getString(R.string.SocialReportGoalChallenge)
                val leaveLabel = activity.getString(R.string.SocialLeaveGoalChallenge)
                motiFitLib.debugLog(alertTitle)
                // Matches by localized label text, so the two labels must stay distinct strings
                // for the branches to be told apart.
                when (selectedOption) {
                    reportLabel -> {
                        // Report back
                        sqlGoalChallengeStruct.goalChallenge.reportChallenge(activity)
                    }
                    leaveLabel -> {
                        // Leave Challenge
                        binding?.txtJoiningChallenge?.text = activity.getString(R.string.SocialLeavingGoalChallenge)
                        binding?.joiningChallengeLayout?.visibility = View.VISIBLE
                        // The overlay stays up through fetching the user, deleting the membership
                        // and refreshing both lists; every exit path hides it again.
                        sqlServer.getCurrentUser { currentUser: SqlUser?, currentUserError: Error? ->
                            if (currentUser != null) {
                                sqlGoalChallengeStruct.goalChallenge.deleteGoalChallengeUser(currentUser) { result: Boolean, error: Error? ->
                                    if (result) {
                                        sqlServer.getCurrentUserGoalChallenges(refreshServer = true) { sqlGoalChallengeStructList, error ->
                                            sqlServer.getSuggestedGoalChallenges(refreshServer = true) { sqlGoalChallengeStructList, error ->
                                                binding?.joinChallengeLayout?.visibility = View.VISIBLE
                                                binding?.joiningChallengeLayout?.visibility = View.GONE
                                                IXTEDORPulse.broadcastCenter?.broadcastUpdate("GOAL_CHALLENGES_UPDATED")
                                            }
                                        }
                                    } else {
                                        // On failure the overlay is hidden, and an alert is shown
                                        // only if the error has a message.
                                        motiFitLib.debugLog("Error leaving challenge ${error?.localizedMessage}")
                                        binding?.joiningChallengeLayout?.visibility = View.GONE
                                        error?.localizedMessage?.let { localizedMessage ->
                                            motiFitLib.showAlertWithTitle(
                                                activity.getString(R.string.kAppName),
                                                localizedMessage,
                                                activity)
                                        }
                                    }
                                }
                            } else {
                                // With no current user nothing is deleted; only the overlay is
                                // hidden.
                                binding?.joiningChallengeLayout?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            dialogBuilder.setNegativeButton(activity.getString(R.string.GeneralCancelUpperCase)) { dialog, which ->
                // Action is automatically cancelled
            }
            dialogBuilder.show()
        }
    }

    private fun getBadgeImage(goalChallenge: SqlGoalChallenge) {

    }

    private fun getProfilePicture(goalChallenge: SqlGoalChallenge) {

    }
}
