/*
 * Shows one social group taken from sqlServer.selectedGroup, switching a shared RecyclerView
 * between the group's post feed and its leaderboard, or showing a locked view when the user may
 * not see them. getGroup picks the mode at start. loadGroupFeed and loadGroupLeaderboard fetch
 * pages asynchronously and pass mixed row lists to setFeedAdapter and setLeaderboardAdapter, which
 * also install the scroll listener that asks for the next page. Because optionKey gates both
 * setters, a reply arriving after a tab switch does not replace the visible list. Filter taps and
 * post changes arrive as broadcast actions handled by three receivers registered in onResume and
 * unregistered in onDestroy.
 */
package com.ixtedor.drabelor.activities.social

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.CreatePostCell
import com.ixtedor.drabelor.adapters.LeaderboardLock
import com.ixtedor.drabelor.adapters.LeaderboardRank
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.LeaderboardTypeFilter
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.social.SocialFeedAdapter
import com.ixtedor.drabelor.adapters.social.SocialGroupChallengeViewAdapter
import com.ixtedor.drabelor.adapters.social.SocialLeaderboardFilterTypesAdapter
import com.ixtedor.drabelor.broadcastCenter.makeLeaderboardFilter
import com.ixtedor.drabelor.broadcastCenter.makeLeaderboardTypeFilter
import com.ixtedor.drabelor.broadcastCenter.makeSocialPostFilter
import com.ixtedor.drabelor.databinding.ActivitySocialGroupViewBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.GroupType
import com.ixtedor.drabelor.sql.LeaderboardRangeType
import com.ixtedor.drabelor.sql.LeaderboardType
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.SqlGroupStruct
import com.ixtedor.drabelor.sql.SqlUserLeaderboard
import com.ixtedor.drabelor.sql.UserStatusType

import drabelor.SafeBroadcastReceiver
import drabelor.getDayString
import drabelor.getLocalizedString
import drabelor.getMonthShortString
import drabelor.getYearString
import drabelor.motifitLibShared.LeaderboardDateType
import drabelor.motifitLibShared.StartOfWeek
import drabelor.startOfMonth
import drabelor.startOfWeek
import drabelor.startOfYear

import org.joda.time.LocalDate

/**
 * The activity is its own click listener for the tab, range, filter and join views, and its own
 * swipe-refresh listener.
 */
class SocialGroupViewActivity : IxtedorBaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used as the analytics screen tag and as the prefix of debug log lines.
     */
    private val tag = "SocialGroupViewActivity"

    lateinit var mTopToolbar : Toolbar
    lateinit var groupCode: String
    /**
     * Set by getGroup to the object held in sqlServer.selectedGroup at that time. Its status
     * decides membership, and its group holds the feed and leaderboard state loaded here.
     */
    var sqlGroupStruct : SqlGroupStruct? = null
    /**
     * Set by the post-created and comments-updated broadcasts. The next feed adapter build
     * broadcasts "GROUP_FEED_LOADED" once and clears it.
     */
    private var needToUpdate = false
    /**
     * True while a swipe refresh runs, which makes loadGroupFeed reset the group's feed first. It
     * is cleared when the feed adapter is set or the load fails.
     */
    private var refresh = false
    /**
     * Row count of the last feed list shown. A paging load that returns the same count skips the
     * adapter rebuild, so the post receivers set this to 0 to force a redraw.
     */
    var previousFeedSize = 0
    private var viewStandings = false
    /**
     * Keeps the scroll listeners from starting a second page load while one is pending. Both
     * adapter setters and the feed error path clear it.
     */
    private var loadingMore = false
    var leaderboardRank: SqlUserLeaderboard? = null

    private var _binding: ActivitySocialGroupViewBinding? = null
    private var _leaderboards : MutableList<SqlUserLeaderboard>? = null
    var leaderboards: MutableList<SqlUserLeaderboard>?
        get() = _leaderboards
        set(value) {
            _leaderboards = value
        }

    var groupMembers : Int = 0

    lateinit var dialog: Dialog
    private var joiningGroup = false

    /**
     * These defaults match the Month button highlighted in onCreate and the points filter. Every
     * range change also sets dateType, so the two stay paired when passed to loadLeaderboard.
     */
    var leaderboardType = LeaderboardType.ixtedorPoints
    var rangeType = LeaderboardRangeType.month
    var dateType = LeaderboardDateType.Month
    /**
     * Holds the leaderboard rows: LeaderboardTitle, LeaderboardRank and LeaderboardLock objects,
     * plus an Int 2 entry that is added on a first-page load and removed once results arrive.
     */
    private var leaderboardList : MutableList<Any> = mutableListOf()
    //dashboard data
    var groupStatus = 4
    var groupName = ""
    /**
     * Holds one of "FEED", "LEADERBOARD" or "PRIVATE". setFeedAdapter acts only in "FEED",
     * setLeaderboardAdapter only in "LEADERBOARD", and onRefresh reloads only in "FEED".
     */
    private var optionKey = "FEED"
    /**
     * Holds the feed rows: a CreatePostCell first, then posts, or a NoResultsCell when there are
     * none.
     */
    var dashboardOptions: MutableList<Any> = mutableListOf()
    /**
     * Non-null only after onCreate inflates the layout; reading it earlier throws.
     */
    private val binding get() = _binding!!

    /**
     * Only admin and member count. Any other status is treated as an outsider, which keeps a
     * private group's content locked.
     */
    private fun isMember(): Boolean {
        return sqlGroupStruct?.status == MemberStatusType.admin || sqlGroupStruct?.status == MemberStatusType.member
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialGroupViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        mTopToolbar = findViewById(R.id.groupViewToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Back clears sqlServer.selectedGroup before closing, so getGroup finds nothing if this
        // screen opens again without a new selection.
        mTopToolbar.setNavigationOnClickListener {
            sqlServer.selectedGroup = null
            finish()
        }

        // Must follow setContentView because it writes to the bound views. It also starts the
        // first feed load when the group is viewable.
        getGroup()

        // A single Dialog is reused for the leaderboard type picker; showFilterDialog replaces its
        // content each time.
        dialog = Dialog(this)
        binding.txtInvite.setOnClickListener(this)
        binding.imgMore.setOnClickListener(this)
        binding.txtFeed.setOnClickListener(this)
        binding.txtLeaderboard.setOnClickListener(this)
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.txtJoinGroup.setOnClickListener(this)
        binding.txtWeek.setOnClickListener(this)
        binding.txtMonth.setOnClickListener(this)
        binding.txtYear.setOnClickListener(this)
        binding.imgFilterValue.setOnClickListener(this)
        binding.imgDownArrow.setOnClickListener(this)

        //set default month filter
        binding.txtWeek.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
        binding.txtMonth.background = ContextCompat.getDrawable(this, R.drawable.rounded_primary_button)
        binding.txtYear.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
        binding.txtWeek.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
        binding.txtMonth.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorButtonText))
        binding.txtYear.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "SOCIAL_GROUP_VIEW", 1)
    }

    override fun onRefresh() {
        // In leaderboard or private mode the spinner is stopped at once and nothing reloads.
        if (optionKey == "FEED") {
            binding.swipeRefresh.isRefreshing = true
            refresh = true
            loadGroupFeed(true)
        } else {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // A tab switch rebuilds from scratch. The feed reloads its first page; the leaderboard
            // clears its rows and loads with the current range and type.
            R.id.txtFeed -> {
                optionKey = "FEED"
                binding.filterLayout.visibility = View.GONE
                binding.txtLeaderboard.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
                binding.txtFeed.background = ContextCompat.getDrawable(this, R.drawable.rounded_primary_button)
                binding.txtFeed.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorButtonText))
                binding.txtLeaderboard.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
                loadGroupFeed(true)
            }
            R.id.txtLeaderboard -> {
                optionKey = "LEADERBOARD"
                binding.filterLayout.visibility = View.VISIBLE
                binding.txtLeaderboard.background = ContextCompat.getDrawable(this, R.drawable.rounded_primary_button)
                binding.txtFeed.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
                binding.txtFeed.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
                binding.txtLeaderboard.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorButtonText))
                leaderboardList.clear()
                buildLeaderboardList(rangeType)
            }
            R.id.txtWeek -> {
                // Range buttons only restyle themselves and broadcast an action. rangeType changes
                // in leaderboardUpdateReceiver's branch for the same action string.
                binding.txtWeek.background = ContextCompat.getDrawable(this, R.drawable.rounded_primary_button)
                binding.txtMonth.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
                binding.txtYear.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
                binding.txtWeek.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorButtonText))
                binding.txtMonth.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
                binding.txtYear.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("LEADERBOARD_FILTER_WEEK")
            }
            R.id.txtMonth -> {
                binding.txtWeek.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
                binding.txtMonth.background = ContextCompat.getDrawable(this, R.drawable.rounded_primary_button)
                binding.txtYear.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
                binding.txtWeek.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
                binding.txtMonth.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorButtonText))
                binding.txtYear.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("LEADERBOARD_FILTER_MONTH")
            }
            R.id.txtYear -> {
                binding.txtWeek.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
                binding.txtMonth.background = ContextCompat.getDrawable(this, R.drawable.rounded_accent2_button)
                binding.txtYear.background = ContextCompat.getDrawable(this, R.drawable.rounded_primary_button)
                binding.txtWeek.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
                binding.txtMonth.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorWhite))
                binding.txtYear.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorButtonText))
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("LEADERBOARD_FILTER_YEAR")
            }
            R.id.txtInvite -> {
                inviteClicked()
            }
            R.id.imgMore -> {
                dotsClicked()
            }
            R.id.imgFilterValue -> {
                showFilterDialog()
            }
            R.id.imgDownArrow -> {
                showFilterDialog()
            }
            R.id.txtJoinGroup -> {
                if (sqlServer.verifyIfUserCanInteract()) {
                    // joiningGroup is set before the request and is cleared only if the request
                    // fails, so further taps do not send another join request.
                    if (!joiningGroup) {
                        joiningGroup = true
                        sqlGroupStruct?.joinGroupByCode { success, error ->
                            if (success) {
                                // Marks the selected group as requested and re-renders. While
                                // sqlGroupStruct is still that same object, a private group then
                                // shows the requested title on the join button.
                                sqlServer.selectedGroup?.status = MemberStatusType.requested
                                getGroup()
                            } else {
                                joiningGroup = false
                            }
                        }
                    }
                } else {
                    // When the user may not interact, the profile is checked: no username opens
                    // profile completion, an inactive status asks to activate it, and any other
                    // state does nothing.
                    val currentUser = sqlServer.currentUser
                    if (currentUser != null) {
                        if (currentUser.username == null) {
                            startActivity(Intent(this, SocialCompleteProfileActivity::class.java))
                        } else if (currentUser.status ==  UserStatusType.inactive) {
                            val title = getString(R.string.DatabaseActivateYourProfile)
                            val message = getString(R.string.DatabaseActivateCommunityProfile)
                            val confirmString = getString(R.string.DatabaseActivate)
                            val cancelString = getString(R.string.GeneralCancel)
                            motiFitLib.showAlertConfirmDestructiveAction(title, message, this, confirmString, cancelString) { isConfirmed ->
                                if (isConfirmed) {
                                    // The profile-updated broadcast is sent whatever the result;
                                    // success is only logged.
                                    currentUser.updateUserStatus(UserStatusType.active) { success, error ->
                                        motiFitLib.debugLog("User Status Updated ${success}")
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

    private fun inviteClicked() {
        startActivity(Intent(IXTEDORPulse.context, SocialInviteActivity::class.java))
    }

    /**
     * This screen closes after opening the details screen, so back from details does not return
     * here.
     */
    private fun dotsClicked() {
        startActivity(Intent(IXTEDORPulse.context, SocialGroupDetailsActivity::class.java))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Receivers are registered each time the screen comes forward.
        leaderboardUpdateReceiver.register(this, makeLeaderboardFilter())
        socialPostsReceiver.register(this, makeSocialPostFilter())
        leaderboardTypeFilterReceiver.register(this, makeLeaderboardTypeFilter())
        // In leaderboard mode the adapter is rebuilt with initialLoad false, so the saved scroll
        // position is restored.
        if (optionKey == "LEADERBOARD") {
            setLeaderboardAdapter(leaderboardList, false)
        }
    }

    override fun onDestroy() {
        leaderboardUpdateReceiver.unregister(this)
        socialPostsReceiver.unregister(this)
        leaderboardTypeFilterReceiver.unregister(this)
        // Removes the "CAN_CLICK" preference key when the screen is destroyed.
        IXTEDORPulse.mSharedPrefs.edit().remove("CAN_CLICK").apply()
        super.onDestroy()
    }

    /**
     * Builds the leaderboard type picker: five LeaderboardTypeFilter rows, each with a key and a
     * label, a cancel button that only hides the dialog, and the second button hidden. A choice is
     * handled by leaderboardTypeFilterReceiver, whose branches cancel this dialog.
     */
    private fun showFilterDialog() {
        dialog.setContentView(R.layout.dialog_custom_recycler_view)
        var lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width  = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val btnOK: Button = dialog.findViewById(R.id.btnOK)
        btnOK.text = getString(R.string.GeneralCancel)
        btnOK.setOnClickListener {
            dialog.hide()
        }

        val btnFollow: Button = dialog.findViewById(R.id.btnFollow)
        btnFollow.visibility = View.GONE

        val recyclerView: RecyclerView = dialog.findViewById(R.id.dialogRecycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val filterTypes: MutableList<Any> = mutableListOf()
        filterTypes.add(LeaderboardTypeFilter("points", getString(R.string.metricPointsName)))
        filterTypes.add(LeaderboardTypeFilter("activeCalories", getString(R.string.MetricWorkoutActiveCalories)))
        filterTypes.add(LeaderboardTypeFilter("cyclingDistance", getString(R.string.MetricCyclingDistance)))
        filterTypes.add(LeaderboardTypeFilter("runningDistance", getString(R.string.MetricRunningDistance)))
        filterTypes.add(LeaderboardTypeFilter("workoutTime", getString(R.string.MetricWorkoutTime)))
        recyclerView.adapter = SocialLeaderboardFilterTypesAdapter(filterTypes)

        val title : TextView = dialog.findViewById(R.id.txtTitle)
        title.text = getString(R.string.SocialSelectLeaderboardType)

        // show() can throw BadTokenException when the window is no longer valid, and that is
        // ignored. The full-width layout params are applied after show.
        try { dialog.show() } catch (e: WindowManager.BadTokenException) {}
        if (dialog.window != null) dialog.window!!.attributes = lp
    }
    /**
     * Each range branch does nothing if that range is already selected, so tapping the highlighted
     * button again does not reload. Otherwise it clears the rows, stores the range with its
     * matching dateType and starts a first-page load.
     */
    private val leaderboardUpdateReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "LEADERBOARD_FILTER_MONTH" -> {
                    if (rangeType != LeaderboardRangeType.month) {
                        leaderboardList.clear()
                        viewStandings = false
                        rangeType = LeaderboardRangeType.month
                        dateType = LeaderboardDateType.Month
                        buildLeaderboardList(rangeType)
                    }
                }
                "LEADERBOARD_FILTER_WEEK" -> {
                    if (rangeType != LeaderboardRangeType.week) {
                        leaderboardList.clear()
                        viewStandings = false
                        rangeType = LeaderboardRangeType.week
                        dateType = LeaderboardDateType.Week
                        buildLeaderboardList(rangeType)
                    }
                }
                "LEADERBOARD_FILTER_YEAR" -> {
                    if (rangeType != LeaderboardRangeType.year) {
                        leaderboardList.clear()
                        viewStandings = false
                        rangeType = LeaderboardRangeType.year
                        dateType = LeaderboardDateType.Year
                        buildLeaderboardList(rangeType)
                    }
                }
                "LEADERBOARD_VIEW_STANDINGS" -> {
                    // This action only clears the rows and sets viewStandings; it starts no
                    // reload.
                    leaderboardList.clear()
                    viewStandings = true
                }
            }
        }
    }

    /**
     * Each post change resets previousFeedSize to 0 so the next paged feed load rebuilds the
     * adapter even when the row count is unchanged. Example: a create row plus 10 posts gives 11
     * rows, and 11 differs from 0. Post creation and comment updates also set needToUpdate, so
     * "GROUP_FEED_LOADED" is broadcast after the rebuild.
     */
    private val socialPostsReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "POST_CREATED" -> {
                    needToUpdate = true
                    previousFeedSize = 0
                    loadGroupFeed(false)
                }
                "COMMENTS_UPDATED" -> {
                    previousFeedSize = 0
                    needToUpdate = true
                    loadGroupFeed(false)
                }
                "POST_DELETED" -> {
                    previousFeedSize = 0
                    loadGroupFeed(false)
                }
            }
        }
    }

    /**
     * Each type branch stores the new LeaderboardType, clears the rows, reloads with the current
     * range, swaps the filter icon and closes the picker.
     */
    private val leaderboardTypeFilterReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "LEADERBOARD_TYPE_IXTEDOR_POINTS" -> {
                    leaderboardType = LeaderboardType.ixtedorPoints
                    leaderboardList.clear()
                    buildLeaderboardList(rangeType)
                    binding.imgFilterValue.setImageResource(R.drawable.points_icon)
                    dialog.cancel()
                }

                "LEADERBOARD_TYPE_WORKOUT_TIME" -> {
                    leaderboardType = LeaderboardType.workoutTime
                    leaderboardList.clear()
                    buildLeaderboardList(rangeType)
                    binding.imgFilterValue.setImageResource(R.drawable.duration_icon)
                    dialog.cancel()
                }

                "LEADERBOARD_TYPE_CYCLING_DISTANCE" -> {
                    leaderboardType = LeaderboardType.cyclingDistance
                    leaderboardList.clear()
                    buildLeaderboardList(rangeType)
                    binding.imgFilterValue.setImageResource(R.drawable.cycling)
                    dialog.cancel()
                }

                "LEADERBOARD_TYPE_RUNNING_DISTANCE" -> {
                    leaderboardType = LeaderboardType.runningDistance
                    leaderboardList.clear()
                    buildLeaderboardList(rangeType)
                    binding.imgFilterValue.setImageResource(R.drawable.running)
                    dialog.cancel()
                }

                "LEADERBOARD_TYPE_ACTIVE_CALORIES" -> {
                    leaderboardType = LeaderboardType.activeCalories
                    leaderboardList.clear()
                    buildLeaderboardList(rangeType)
                    binding.imgFilterValue.setImageResource(R.drawable.flame_icon)
                    dialog.cancel()
                }
            }
        }
    }

    /**
     * Does nothing when no group is selected. Otherwise it chooses one of three views: blocked
     * users get an alert that leaves the screen, public groups and members get both tabs and the
     * feed, and everyone else gets the private view.
     */
    private fun getGroup() {
        val group = sqlServer.selectedGroup
        if (group != null) {
            sqlGroupStruct = group
            groupCode = group.group.code
            groupName = group.group.name
            groupMembers = group.group.membersCount
            groupStatus = group.status.value
            // Name and member count are written only when the name is non-empty, and the count
            // only when it is not 0. setGroupHeader writes both again for the viewable and private
            // views.
            if (groupName != "") {
                binding.txtGroupName.text = groupName
                val nbMembers = groupMembers
                if (nbMembers != 0) {
                    val membersText = getString(R.string.CustomViewsNumberMembers, getLocalizedString(nbMembers, IXTEDORPulse.mLocale))
                    binding.txtGroupMembers.text = membersText
                }
            }

            if (group.status == MemberStatusType.blocked) {
                displayForBlocked()
            } else if (group.group.isPublic || isMember()) {
                binding.txtFeed.visibility = View.VISIBLE
                binding.txtLeaderboard.visibility = View.VISIBLE
                setGroupHeader()
                loadGroupFeed(true)
            } else {
                displayForPrivateGroup()
            }
        }
    }

    /**
     * Shows the join layout and hides the tabs. A pending request changes the join button text.
     */
    private fun displayForPrivateGroup() {
        if (sqlGroupStruct?.status == MemberStatusType.requested) {
            binding.txtJoinGroup.text = getString(R.string.SocialRequestedTitle)
        }
        binding.joinGroupLayout.visibility = View.VISIBLE
        binding.feedLeaderboardLayout.visibility = View.GONE
        setGroupHeader()
        buildPrivateLeaderboard()
    }

    /**
     * Setting optionKey to "PRIVATE" makes the later feed and leaderboard setters leave this list
     * alone. The any() check keeps a single lock row when this runs again, for example after a
     * join request makes getGroup re-render.
     */
    private fun buildPrivateLeaderboard() {
        optionKey = "PRIVATE"
        if (!leaderboardList.any { it is LeaderboardLock && it.private }) {
            leaderboardList.add(LeaderboardLock(true, getString(R.string.SocialGroupIsPrivate)))
        }
        // Drops the Int 2 row if a first leaderboard load had added it.
        if (leaderboardList.contains(2)) leaderboardList.remove(2)
        binding.groupViewRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        val adapter = SocialGroupChallengeViewAdapter(leaderboardList, sqlGroupStruct)
        binding.groupViewRecycler.adapter = adapter
    }

    /**
     * Shows the current rows at once, then starts a first-page load. Nothing happens before the
     * group is known.
     */
    private fun buildLeaderboardList(rangeType: LeaderboardRangeType) {
        if (sqlGroupStruct != null) {
            setLeaderboardAdapter(leaderboardList, true)
            loadGroupLeaderboard(true, rangeType)
        }
    }

    /**
     * The alert can only be dismissed, and dismissing it brings the main navigation screen forward
     * and closes this one.
     */
    private fun displayForBlocked() {
        motiFitLib.showAlertWithTitleCallback(getString(R.string.kAppName), getString(R.string.SocialYouHaveBeenBlockedGroup), this) {
            val intent = Intent(this, MainNavigationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Loads one leaderboard page. Inside this method, bare rangeType is the parameter used for the
     * dates, while this.rangeType is the field sent to loadLeaderboard and compared with the
     * reply. Every shown caller passes the field, so the two match.
     */
    private fun loadGroupLeaderboard(initialLoad: Boolean, rangeType: LeaderboardRangeType) {
        // A first page adds the Int 2 row and shows it until the reply arrives.
        if (initialLoad) {
            leaderboardList.add(2)
            setLeaderboardAdapter(leaderboardList, initialLoad)
        }

        val group = sqlGroupStruct
        if (group != null) {
            // Outsiders of a private group get only a lock row, and no request is sent.
            if (!isMember() && !group.group.isPublic) {
                leaderboardList.add(LeaderboardLock(true, getString(R.string.SocialGroupIsPrivate)))
                if (leaderboardList.contains(2)) leaderboardList.remove(2)
                setLeaderboardAdapter(leaderboardList, initialLoad)
            } else {
                // The range always ends today. Example: on a Wednesday, week runs from that week's
                // Monday to today, labelled with the short month and day of both ends. Month
                // starts on the 1st and shows month and year, and year starts on January 1st and
                // shows the year. Any other range keeps the week start and a label built from the
                // raw date.
                val endDate = LocalDate.now()
                val today = LocalDate.now()
                var startDate = startOfWeek(today, StartOfWeek.monday)
                var displayDate = "" + startDate

                when (rangeType) {
                    LeaderboardRangeType.week -> {
                        startDate = startOfWeek(LocalDate.now(), StartOfWeek.monday)
                        val month1String = getMonthShortString(startDate, IXTEDORPulse.mLocale)
                        val day1String = getDayString(startDate, IXTEDORPulse.mLocale)
                        val month2String = getMonthShortString(endDate, IXTEDORPulse.mLocale)
                        val day2String = getDayString(endDate, IXTEDORPulse.mLocale)
                        displayDate = "$month1String $day1String - $month2String $day2String"
                    }

                    LeaderboardRangeType.month -> {
                        startDate = startOfMonth(LocalDate.now())
                        val monthString = getMonthShortString(startDate, IXTEDORPulse.mLocale)
                        val yearString = getYearString(startDate, IXTEDORPulse.mLocale)
                        displayDate = "$monthString $yearString"
                    }

                    LeaderboardRangeType.year -> {
                        startDate = startOfYear(LocalDate.now())
                        val yearString = getYearString(startDate, IXTEDORPulse.mLocale)
                        displayDate = yearString
                    } else -> {}
                }

                binding.txtLeaderboardDates.text = displayDate

                // The reply can arrive after the user changed type or range. A reply whose type or
                // range differs from the current fields is ignored, so an old page cannot
                // overwrite the new list.
                group.group.loadLeaderboard(initialLoad, leaderboardType, this.rangeType, startDate, endDate, dateType) { success, type, range, error ->
                    if (error != null) {
                        error.message?.let { motiFitLib.debugLog(it) }
                    }
                    if (success && type == leaderboardType && range == this.rangeType) {
                        leaderboardRank = group.group.leaderboardRank
                        leaderboards = group.group.leaderboard?.toMutableList()
                        if (leaderboards != null) {
                            // A first page rebuilds the rows from empty and sets the group's
                            // leaderboardOffset to 25.
                            if (initialLoad) {
                                leaderboardList.clear()
                                group.group.leaderboardOffset = 25
                                // When the reply's last entry belongs to the current user, it is
                                // removed from the rankings. Members and admins also see it first,
                                // under a "my rank" title. Example: a value printed as "120.0"
                                // shows as "120" after dropLast(2).
                                val lastUser = leaderboards!!.lastOrNull()
                                val user = lastUser?.user
                                if (user != null && user.firebaseId == sqlServer.currentUser?.firebaseId) {
                                    val rank = lastUser.rank
                                    val value = lastUser.value
                                    if (rank != null && value != null) {
                                        if (group.status == MemberStatusType.admin || group.status == MemberStatusType.member) {
                                            leaderboardList.add(LeaderboardTitle(getString(R.string.SocialMyRankUppercase)))
                                            leaderboardList.add(LeaderboardRank(user, rank.toString(), value.toString().dropLast(2), type))
                                        }
                                    }
                                    leaderboards!!.removeAt(leaderboards!!.lastIndex)
                                }
                                leaderboardList.add(LeaderboardTitle(getString(R.string.SocialRankingsUppercase)))
                            } else {
                                // Later pages also drop a trailing entry for the current user, so
                                // that user is not listed again among the rankings.
                                val lastUser = leaderboards!!.lastOrNull()?.user
                                if (lastUser != null && lastUser.firebaseId == sqlServer.currentUser?.firebaseId) leaderboards!!.remove(leaderboards!!.last())
                            }
                            // Entries lacking a user, rank or value are skipped.
                            leaderboards?.forEach { leaderboard ->
                                val user = leaderboard.user
                                val rank = leaderboard.rank
                                val value = leaderboard.value
                                if (user != null && rank != null && value != null) {
                                    leaderboardList.add(LeaderboardRank(user, rank.toString(), value.toString().dropLast(2), type))
                                }
                            }
                            // The Int 2 row is removed once real rows exist.
                            if (leaderboardList.contains(2)) leaderboardList.remove(2)
                            setLeaderboardAdapter(leaderboardList, initialLoad)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the leaderboard tab is active. A first page gets a fresh layout manager
     * at the top. Later pages save the old manager's state and restore it into the new one before
     * attaching the adapter, so the scroll position survives the rebuild.
     */
    private fun setLeaderboardAdapter(leaderboard: MutableList<Any>, initialLoad: Boolean) {
        if (optionKey == "LEADERBOARD") {
            loadingMore = false
            if (!initialLoad) {
                val index = binding.groupViewRecycler.layoutManager?.onSaveInstanceState()
                binding.groupViewRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                val adapter = SocialGroupChallengeViewAdapter(leaderboard, sqlGroupStruct)
                (binding.groupViewRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(index)
                binding.groupViewRecycler.adapter = adapter
            } else {
                binding.groupViewRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                val adapter = SocialGroupChallengeViewAdapter(leaderboard, sqlGroupStruct)
                binding.groupViewRecycler.adapter = adapter
            }
            // Old listeners are removed first, so each rebuild leaves one listener. When the list
            // cannot scroll further down and no load is pending, the next page is requested;
            // loadingMore stays true until the next adapter set.
            binding.groupViewRecycler.clearOnScrollListeners()
            binding.groupViewRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!recyclerView.canScrollVertically(1) && !loadingMore) {
                        loadingMore = true
                        loadGroupLeaderboard(false, rangeType)
                    }
                }
            })
        }
    }

    /**
     * Fills the header from sqlGroupStruct: lock and verified icons, member count and name. The
     * join layout is shown only for notMember or requested. The picture loads asynchronously.
     * Without a URI, a default group image is tinted by the last digit of the number formed from
     * groupId after its first 10 characters.
     */
    fun setGroupHeader() {
        val group = sqlGroupStruct
        if (group != null) {
            group.group.getProfilePicture(false) { uri ->
                if (uri != null) {
                    Glide.with(IXTEDORPulse.context).load(uri).into(binding.imgGroupImage) ?: run {
                        binding.imgGroupImage.setImageResource(R.drawable.group)
                        group.group.groupId.substring(10, group.group.groupId.length).toLongOrNull()?.let { groupNumber ->
                            val secondaryColor: Long = groupNumber % 10
                            var tintColor = when (secondaryColor) {
                                in 1..2 -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue) }
                                in 3..4 -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen) }
                                in 5..6 -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow) }
                                in 7..8 -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange) }
                                else -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed) }
                            }
                            val colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                            binding.imgGroupImage.colorFilter = colorFilter
                            binding.imgGroupImage.imageTintList = ColorStateList.valueOf(tintColor)
                        }
                    }
                } else {
                    // Example: if that number is 37, 37 % 10 is 7 and the tint is orange; a last
                    // digit of 0 or 9 gives red. If those characters are not a number,
                    // toLongOrNull gives null and the image stays untinted.
                    binding.imgGroupImage.setImageResource(R.drawable.group)
                    group.group.groupId.substring(10, group.group.groupId.length).toLongOrNull()?.let { groupNumber ->
                        val secondaryColor: Long = groupNumber % 10
                        var tintColor = when (secondaryColor) {
                            in 1..2 -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue) }
                            in 3..4 -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen) }
                            in 5..6 -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow) }
                            in 7..8 -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange) }
                            else -> { ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed) }
                        }
                        val colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                        binding.imgGroupImage.colorFilter = colorFilter
                        binding.imgGroupImage.imageTintList = ColorStateList.valueOf(tintColor)
                    }
                }
            }
            // These icons are only ever made visible here, never hidden again.
            if (!group.group.isPublic) binding.imgLock.visibility = View.VISIBLE
            if (group.group.type == GroupType.verified) binding.imgVerified.visibility = View.VISIBLE
            val nbMembers = group.group.membersCount
            val membersText = getString(R.string.CustomViewsNumberMembers, getLocalizedString(nbMembers, IXTEDORPulse.mLocale))
            binding.txtGroupMembers.text = membersText
            binding.txtGroupName.text = group.group.name
            if (group.status in listOf(MemberStatusType.notMember, MemberStatusType.requested)) {
                binding.joinGroupLayout.visibility = View.VISIBLE
            } else {
                binding.joinGroupLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Shows a message centered in a padded text view. Its OK button brings the main navigation
     * screen forward and closes this activity. A show failure from an invalid window is ignored,
     * and other Errors are logged.
     */
    fun sqlErrorAlert(message: String) {
        val alert = AlertDialog.Builder(this)
        alert.setTitle(getString(R.string.kAppName))
        val textView = TextView(this)
        textView.text = message
        textView.gravity = Gravity.CENTER_HORIZONTAL
        textView.setPaddingRelative(50, 50, 50, 5)
        alert.setView(textView)

        alert.setNegativeButton(getString(R.string.GeneralOk)) { dialog, _ ->
            val intent = Intent(this, MainNavigationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            finish()
            dialog.cancel()
        }
        try {
            alert.show()
        } catch (e: WindowManager.BadTokenException) {
        } catch (e: Error) {
            motiFitLib.debugLog(tag + " " + e.message)
        }
    }

    /**
     * Loads one page of the group feed, first resetting the group's feed on a refresh. A first
     * page shows a create-post row plus the Int 2 row at once. Every reply then builds a new list,
     * starting with a create-post row and filled from the group's posts, that replaces the whole
     * list rather than appending to it.
     */
    private fun loadGroupFeed(initialLoad: Boolean) {
        if (refresh) {
            sqlGroupStruct?.group?.resetFeed()
        }
        val newDashBoardOptions = mutableListOf<Any>()
        //add create post row
        if (initialLoad) {
            val createRow = CreatePostCell(null)
            newDashBoardOptions.add(createRow)
            newDashBoardOptions.add(2)
            dashboardOptions = newDashBoardOptions
            setFeedAdapter(newDashBoardOptions, initialLoad)
        } else {
            newDashBoardOptions.add(CreatePostCell(null))
        }
        sqlGroupStruct?.group?.loadFeed(initialLoad) { success, error ->
            if (error != null) {
                motiFitLib.debugLog(tag + " " + error.message)
                binding.swipeRefresh.isRefreshing = false
                refresh = false
                loadingMore = false
            } else {
                if (success) motiFitLib.debugLog("$tag: New Posts")
                sqlGroupStruct?.group?.posts?.let {
                    // An empty posts list shows the create row and a single no-results row; the
                    // contains check stops a second one being added.
                    if (it.isEmpty()) {
                        dashboardOptions = newDashBoardOptions
                        if (dashboardOptions.contains(2)) {
                            dashboardOptions.remove(2)
                        }
                        if (!dashboardOptions.contains(NoResultsCell(getString(R.string.SocialNoPostsFound)))) dashboardOptions.add(NoResultsCell(getString(R.string.SocialNoPostsFound)))
                        setFeedAdapter(dashboardOptions, initialLoad)
                    } else {
                        // Posts are converted to feed items asynchronously, and the result is
                        // applied on the UI thread because the adapter swap touches views. A null
                        // result leaves the list unchanged, and the contains check skips duplicate
                        // posts.
                        sqlServer.convertToSocialPost(it) { socialPosts ->
                            (this@SocialGroupViewActivity).runOnUiThread(Runnable {
                                if (socialPosts != null) {
                                    socialPosts.forEach { post ->
                                        if (!newDashBoardOptions.contains(post)) {
                                            newDashBoardOptions.add(post)
                                        }
                                    }
                                    dashboardOptions = newDashBoardOptions
                                    if (dashboardOptions.contains(2)) dashboardOptions.remove(2)
                                    setFeedAdapter(dashboardOptions, initialLoad)
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the feed tab is active. A later page rebuilds only when the row count
     * changed, and it keeps the scroll position by restoring the saved layout manager state. A
     * first page always starts a fresh list at the top.
     */
    internal fun setFeedAdapter(dashboardOptions: MutableList<Any>, initialLoad: Boolean) {
        if (optionKey == "FEED") {
            loadingMore = false
            if (!initialLoad) {
                if (dashboardOptions.size != previousFeedSize) {
                    val index = binding.groupViewRecycler.layoutManager?.onSaveInstanceState()
                    binding.groupViewRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                    val adapter = SocialFeedAdapter(dashboardOptions, SocialCreatePostPreviousActivity.Group)
                    (binding.groupViewRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(index)
                    binding.groupViewRecycler.adapter = adapter
                }
            } else {
                binding.groupViewRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                val adapter = SocialFeedAdapter(dashboardOptions, SocialCreatePostPreviousActivity.Group)
                binding.groupViewRecycler.adapter = adapter
            }
            // Recording the size here is what lets the next paging load detect whether anything
            // new arrived.
            previousFeedSize = dashboardOptions.size
            binding.swipeRefresh.isRefreshing = false
            refresh = false
            if (needToUpdate) {
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("GROUP_FEED_LOADED")
                needToUpdate = false
            }
            // As with the leaderboard, one listener replaces any old one. Reaching the bottom with
            // no load pending requests the next feed page.
            binding.groupViewRecycler.clearOnScrollListeners()
            binding.groupViewRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!recyclerView.canScrollVertically(1) && !loadingMore) {
                        loadingMore = true
                        loadGroupFeed(false)
                    }
                }
            })
        }
    }
}
