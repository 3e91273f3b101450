/*
 * Shows one social challenge, taken from sqlServer.selectedChallenge, as a header above a two-tab
 * list. The feed tab holds posts and the leaderboard tab holds rankings, or members before the
 * challenge starts. Both tabs share a single RecyclerView, so each tab's load ends in its own
 * set…Adapter call, and that call only touches the list while its tab is selected. Paging is
 * driven by scroll listeners that reach the bottom of the list and call the same load methods with
 * initialLoad false. The loadingMore, allPointsLoaded and previousFeedSize flags stop repeat
 * requests and redundant adapter rebuilds. Broadcast receivers for post and gym-filter changes
 * reset these fields and reload the affected tab.
 */
package com.ixtedor.drabelor.activities.social

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast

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
import com.ixtedor.drabelor.adapters.CenteredText
import com.ixtedor.drabelor.adapters.CreatePostCell
import com.ixtedor.drabelor.adapters.LeaderboardFilterCell
import com.ixtedor.drabelor.adapters.LeaderboardRank
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.social.SocialFeedAdapter
import com.ixtedor.drabelor.adapters.social.SocialGroupChallengeViewAdapterOld
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.broadcastCenter.makeBasecampGymFilter
import com.ixtedor.drabelor.broadcastCenter.makeSocialPostFilter
import com.ixtedor.drabelor.databinding.ActivitySocialChallengeViewOldBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.ChallengeType
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.SqlChallengeEvent
import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.ixtedor.drabelor.sql.SqlLeaderboard
import com.ixtedor.drabelor.sql.UserStatusType
import com.google.android.material.tabs.TabLayout

import drabelor.SafeBroadcastReceiver
import drabelor.isLessThanDate
import drabelor.motifitLibShared.ApplicationNameType

import java.util.Date

import org.joda.time.LocalDate

/**
 * Screen for a single challenge that switches one RecyclerView between a feed adapter and a
 * leaderboard adapter, depending on selectedOption.
 */
class SocialChallengeViewActivityOld : IxtedorBaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private var _binding: ActivitySocialChallengeViewOldBinding? = null
    private val tag = "SocialChallengeViewActivityOld"
    lateinit var mTopToolbar: Toolbar
    /**
     * True after an event leaderboard page loads successfully and false after a load reports no
     * success; the leaderboard scroll listener asks for more rows only while it is true.
     */
    private var allPointsLoaded = false
    /**
     * Rows accumulated for the leaderboard tab: date header, optional gym filter, rank titles and
     * rank rows. Loads append to this list, and only the gym receivers clear it.
     */
    private val leaderboardList: MutableList<Any> = mutableListOf()
    /**
     * Set by the POST_CREATED and COMMENTS_UPDATED broadcasts so that the next feed adapter update
     * broadcasts CHALLENGE_FEED_LOADED once and then clears the flag.
     */
    private var needToUpdate = false
    /**
     * Row count of the last feed list handed to the adapter; a non-initial feed update with the
     * same count skips rebuilding the adapter, so resetting this to 0 forces a rebuild.
     */
    var previousFeedSize: Int = 0
    /**
     * Set only by pull-to-refresh; it makes loadChallengeFeed reset the challenge feed first, and
     * it is cleared when the adapter is set or the load fails.
     */
    private var refresh = false
    /**
     * Last list built for the feed; during a load it refers to the same list object as the local
     * dashboardOptions.
     */
    private var challengeOptions: MutableList<Any> = mutableListOf()
    var challengeHasStarted = false
    /**
     * Guards both scroll listeners against starting a second page load before the previous one
     * reaches an adapter update.
     */
    private var loadingMore: Boolean = false
    /**
     * Cached feed rows from the last completed load; while non-null, a non-initial feed load shows
     * these rows again instead of requesting the server.
     */
    private var feedCells: List<Any>? = null
    /**
     * Which tab owns the RecyclerView; adapter setters and scroll listeners check it so results
     * for the hidden tab don't replace the visible list.
     */
    private var selectedOption: TabOptions = TabOptions.feed
    private var gyms: List<MarianaTekGym> = mutableListOf()
    /**
     * Gym whose id filters event leaderboard requests; null means no gym filter is passed.
     */
    private var selectedGymFilter: MarianaTekGym? = null
    var sqlChallengeStruct: SqlChallengeStruct? = null
    var leaderboardRank: SqlLeaderboard? = null
    var standingsRank: SqlLeaderboard? = null
    private var _standings: List<SqlLeaderboard>? = null
    private var _leaderboards: List<SqlLeaderboard>? = null
    /**
     * When false, an already-started challenge redisplays leaderboardList on tab selection instead
     * of requesting the event leaderboard again; it becomes false after the first successful load.
     */
    var needToLoadEvent: Boolean = true
    /**
     * Passed as initialLoad on the first leaderboard tab selection and then set false, so later
     * selections keep the list's scroll position.
     */
    var initialLeaderboardLoad = true
    /**
     * True only for admin or member status; a null challenge struct counts as not a member.
     */
    private val isMember : Boolean
        get() = sqlChallengeStruct?.status == MemberStatusType.admin || sqlChallengeStruct?.status == MemberStatusType.member

    /**
     * Valid only after onCreate has inflated _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivitySocialChallengeViewOldBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        mTopToolbar = findViewById(R.id.challengeViewToolbar)
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        mTopToolbar.setNavigationOnClickListener {
            // When this screen is the only activity in its task, the main navigation screen is
            // started so that going back doesn't leave the app; in either case this screen
            // finishes.
            if (this.isTaskRoot) {
                val intent = Intent(this, MainNavigationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                this.startActivity(intent)
            }
            this.finish()
        }
        binding.txtJoinChallenge.setOnClickListener(this)
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.imgMore.setOnClickListener(this)
        binding.txtInvite.setOnClickListener(this)


        // At this point sqlChallengeStruct is still null, so the header returns at once;
        // getChallenge fills the header in after the events load.
        setChallengeHeader()

        // Tab order matters: position 0 is the feed and position 1 is the leaderboard, matching
        // the when branches below and the getTabAt(1) call.
        this.binding.tabLayout.addTab(binding.tabLayout.newTab().setText(this.getString(R.string.SocialFeed)))
        this.binding.tabLayout.addTab(binding.tabLayout.newTab().setText(this.getString(R.string.SocialLeaderboard)))

        this.binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabSelected: TabLayout.Tab) {
                when (tabSelected.position) {
                    0 -> {
                        selectedOption = TabOptions.feed
                        // Zeroing the count makes setFeedAdapter rebuild the adapter even when the
                        // cached feed has the same number of rows, which replaces the leaderboard
                        // adapter left in the RecyclerView.
                        previousFeedSize = 0
                        loadChallengeFeed(false)
                    }

                    1 -> {
                        selectedOption = TabOptions.leaderboard
                        // The first selection passes true, which builds a fresh list and shows the
                        // user's own rank section; the flag is cleared so later selections page
                        // rather than restart.
                        loadChallengeLeaderboard(initialLeaderboardLoad, needToLoadEvent)
                        initialLeaderboardLoad = false
                    }

                    else -> {

                    }
                }
            }

            override fun onTabUnselected(tabSelected: TabLayout.Tab) {

            }

            override fun onTabReselected(tabSelected: TabLayout.Tab) {

            }
        })

        // With SHOW_LEADERBOARD set, the leaderboard tab is selected only after the challenge
        // events have loaded. Selecting it fires onTabSelected, which runs the first leaderboard
        // load before initialLeaderboardLoad is set false here.
        if (this.intent.getBooleanExtra("SHOW_LEADERBOARD", false)) {
            this.getChallenge {
                this.binding.tabLayout.getTabAt(1)?.select()
                selectedOption = TabOptions.leaderboard
                initialLeaderboardLoad = false
            }
        } else {
            // Without a selected challenge in sqlServer, getChallenge does nothing, so neither tab
            // gets any content.
            this.getChallenge {}
        }

        // Invite and the more-options menu appear only for the ixtedorPulse application type;
        // basecamp and sumhiit hide both, and other types leave the layout defaults.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                binding.txtInvite.visibility = View.VISIBLE
                binding.imgMore.visibility = View.VISIBLE
            }
            ApplicationNameType.basecamp,
            ApplicationNameType.sumhiit -> {
                binding.txtInvite.visibility = View.GONE
                binding.imgMore.visibility = View.GONE
            }
            else -> {

            }
        }

        motiFitLib.analyticsEvent(this.tag, "Application", "WorkoutStart", "SOCIAL_CHALLENGE_VIEW", 1)
    }

    /**
     * Pull-to-refresh reloads only the feed; on the leaderboard tab the spinner is stopped
     * straight away.
     */
    override fun onRefresh() {
        if (this.selectedOption == TabOptions.feed) {
            this.binding.swipeRefresh.isRefreshing = true
            this.refresh = true
            this.loadChallengeFeed(true)
        } else {
            this.binding.swipeRefresh.isRefreshing = false
        }
    }

    var standings: List<SqlLeaderboard>? get() = _standings
        set(newValue) {
            _standings = newValue
        }

    var leaderboards: List<SqlLeaderboard>? get() = _leaderboards
        set(newValue) {
            _leaderboards = newValue
        }

    /**
     * Receivers are registered on each resume and unregistered only in onDestroy.
     */
    override fun onResume() {
        super.onResume()

        this.socialPostsReceiver.register(this, makeSocialPostFilter())
        this.gymSelectionReceiver.register(this, makeBasecampGymFilter())

        // Re-attaches the accumulated leaderboard rows, keeping the scroll position, because the
        // gym list may have changed since the adapter was built.
        if (this.selectedOption == TabOptions.leaderboard) {
            this.setLeaderboardAdapter(this.leaderboardList, false)
        }

        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp,
            ApplicationNameType.sumhiit -> {
                MarianaTekServer.getLocations(this) { gyms ->
                    motiFitLib.debugLog("SocialChallengeViewActivityOld > Gyms Retrieved " + gyms.size)
                    // An empty result keeps the previously loaded gyms, so the gym receiver's
                    // index still refers to a populated list.
                    if (gyms.isNotEmpty()) {
                        this@SocialChallengeViewActivityOld.gyms = gyms
                    }
                }
            }
            else -> {

            }
        }
    }
    override fun onDestroy() {
        this.socialPostsReceiver.unregister(this)
        this.gymSelectionReceiver.unregister(this)

        super.onDestroy()
    }

    /**
     * Routes clicks from the three views this activity registered in onCreate.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgMore -> {
                this.imgMoreClicked()
            }
            R.id.txtJoinChallenge -> {
                when {
                    // Joining is allowed only when sqlServer says the user can interact; otherwise
                    // the user is sent to complete a missing username or asked to reactivate an
                    // inactive profile.
                    sqlServer.verifyIfUserCanInteract() -> {
                        when (motiFitLib.applicationType) {
                            ApplicationNameType.ixtedorPulse -> {
                                // The progress overlay is shown right after the request starts.
                                // The callback hides it on an error or an unsuccessful result. An
                                // error with a message shows a toast and stops there.
                                this.sqlChallengeStruct?.joinChallengeByCode(completion = { success, error ->
                                    var messageShown = false
                                    if (error != null) {
                                        this@SocialChallengeViewActivityOld.binding.progressBackground.visibility = View.GONE
                                        if (error.message != null) {
                                            Toast.makeText(IXTEDORPulse.context, error.message, Toast.LENGTH_LONG).show()
                                            messageShown = true
                                        }
                                    }
                                    if (!messageShown) {
                                        if (success){
                                            // After a successful join, the user's challenges and
                                            // the suggested challenges are refreshed before this
                                            // screen is opened again for the joined challenge.
                                            sqlServer.getCurrentUserChallenges("old challenge view activity onClick", force = true) { _, _ ->
                                                sqlServer.getSuggestedChallenges(true) { challenges, error ->
                                                    val intent = Intent(this, SocialChallengeViewActivityOld::class.java)
                                                    val selectedChallenge = sqlServer.selectedChallenge
                                                    // The shared selected challenge is marked as member
                                                    // before the new instance starts, so its
                                                    // getChallenge sees a member and shows the feed
                                                    // without the join layout.
                                                    selectedChallenge?.status = MemberStatusType.member
                                                    this.startActivity(intent)
                                                }
                                            }
                                        } else {
                                            this@SocialChallengeViewActivityOld.binding.progressBackground.visibility = View.GONE
                                        }

                                    }
                                })
                                // Set after the call so that a callback on the calling thread that
                                // hides the overlay is overridden.
                                this.binding.progressBackground.visibility = View.VISIBLE
                            }
                            ApplicationNameType.basecamp,
                            ApplicationNameType.sumhiit -> {
                                // In studio-based apps, joining is done at the studio, so only an
                                // informational alert is shown.
                                val appName = this.getString(R.string.kAppName)
                                val message = this.getString(R.string.SocialJoinChallengeVisitStudio)
                                motiFitLib.showAlertWithTitle(title = appName, message = message, activityContext = this)
                            }
                            else -> {

                            }
                        }
                    }
                    else -> {
                        val currentUser = sqlServer.currentUser
                        if (currentUser != null) {
                            when {
                                currentUser.username == null -> {
                                    ContextCompat.startActivity(this, Intent(this, SocialCompleteProfileActivity::class.java), null)
                                }
                                // An inactive profile is offered reactivation; after the update,
                                // PROFILE_UPDATED is broadcast whatever the success value.
                                currentUser.status == UserStatusType.inactive -> {
                                    val message = this.getString(R.string.DatabaseActivateCommunityProfile)
                                    val title = this.getString(R.string.DatabaseActivateYourProfile)
                                    val confirmAction = this.getString(R.string.DatabaseActivate)
                                    val denyAction = this.getString(R.string.GeneralCancel)
                                    motiFitLib.showAlertConfirmDestructiveAction(title = title,
                                        message = message,
                                        activityContext = this,
                                        positiveButton = confirmAction,
                                        negativeButton = denyAction) {

                                        if (it) {
                                            currentUser.updateUserStatus(UserStatusType.active) { success, error ->
                                                motiFitLib.debugLog("User Status Updated " + success)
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
            // Invites open the invite screen only in ixtedorPulse; basecamp and sumhiit point the
            // user to a studio ambassador instead.
            R.id.txtInvite -> {
                when (motiFitLib.applicationType) {
                    ApplicationNameType.ixtedorPulse -> {
                        this.startActivity(Intent(this, SocialInviteActivity::class.java))
                    }
                    ApplicationNameType.basecamp,
                    ApplicationNameType.sumhiit -> {
                        val appName = this.getString(R.string.kAppName)
                        val message = this.getString(R.string.SocialTalkToStudioAmbassador)

                        motiFitLib.showAlertWithTitle(title = appName, message = message, activityContext = this)

                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Builds a single-choice options dialog and acts on the chosen label when OK is pressed.
     */
    private fun imgMoreClicked() {
        val options: Array<String>
        val reportChallengeOption = this.getString(R.string.SocialReportGoalChallenge)
        val leaveChallengeOption = this.getString(R.string.SocialLeaveGoalChallenge)

        // Only plain members get the leave option; admins and non-members can only report.
        if (this.sqlChallengeStruct?.status == MemberStatusType.member) {
            options = arrayOf(reportChallengeOption, leaveChallengeOption)
        } else {
            options = arrayOf(reportChallengeOption)
        }

        // This local shadows the tab field, and it is set only when the user taps an item.
        // Pressing OK without tapping leaves it as "", which falls to the else branch and reports
        // the challenge, matching the preselected first item.
        var selectedOption = ""
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this.getString(R.string.SocialChallengeOptions))

        builder.setSingleChoiceItems(options, /*initvalue*/0) { _, which ->
            selectedOption = options[which]
        }

        builder.apply {
            setPositiveButton(this@SocialChallengeViewActivityOld.getString(R.string.GeneralOk)) { dialog, id ->
                motiFitLib.debugLog("Challenge More Options Selection is $selectedOption")

                // Compares by label text, so a report and a leave label with the same text would
                // always pick leave.
                when (selectedOption) {
                    leaveChallengeOption -> {
                        motiFitLib.debugLog("${this@SocialChallengeViewActivityOld.tag}: Selected Leave Challenge")
                        val user = sqlServer.currentUser
                        if (user != null) {

                            // After leaving succeeds, the user's challenge list is refreshed
                            // before returning to main navigation and finishing, so the list there
                            // no longer shows this challenge.
                            this@SocialChallengeViewActivityOld.sqlChallengeStruct?.challenge?.deleteChallengeUser(user) { success, error ->
                                if (!success) {
                                    motiFitLib.debugLog("leaveChallenge Error: " + error?.localizedMessage)
                                    val appName = this@SocialChallengeViewActivityOld.getString(R.string.kAppName)
                                    val message = this@SocialChallengeViewActivityOld.getString(R.string.SocialUnknownErrorLeavingChallenge)
                                    motiFitLib.showAlertWithTitle(title = appName, message = message, activityContext = this@SocialChallengeViewActivityOld)
                                } else {
                                    sqlServer.getCurrentUserChallenges("setPositiveButton ol chalenge activity", force = true) {  challenges, error ->
                                        val intent = Intent(this@SocialChallengeViewActivityOld, MainNavigationActivity::class.java)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        this@SocialChallengeViewActivityOld.startActivity(intent)
                                        this@SocialChallengeViewActivityOld.finish()
                                    }

                                }
                            }
                        }
                    }
                    else -> {
                        motiFitLib.debugLog("${this@SocialChallengeViewActivityOld.tag}: Selected Report Challenge")
                        // user selected the report option
                        this@SocialChallengeViewActivityOld.sqlChallengeStruct?.challenge?.reportChallenge(this@SocialChallengeViewActivityOld)
                    }
                }
            }

            setNegativeButton(this@SocialChallengeViewActivityOld.getString(R.string.GeneralCancelUpperCase)) { dialog, id ->
                // User cancelled the dialog
            }
        }

        // Create the AlertDialog
        try {
            // If the window token is no longer valid, for example because the activity is closing,
            // the dialog is silently skipped.
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
        }

    }

    /**
     * Keeps the feed in step with post changes made elsewhere by zeroing previousFeedSize and
     * doing an initial feed load.
     */
    private val socialPostsReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {

                "POST_DELETED" -> {
                    // A deletion reloads without setting needToUpdate, so no CHALLENGE_FEED_LOADED
                    // broadcast follows it.
                    this@SocialChallengeViewActivityOld.previousFeedSize = 0
                    this@SocialChallengeViewActivityOld.loadChallengeFeed(true)
                }

                "POST_CREATED" -> {
                    this@SocialChallengeViewActivityOld.needToUpdate = true
                    this@SocialChallengeViewActivityOld.previousFeedSize = 0
                    this@SocialChallengeViewActivityOld.loadChallengeFeed(true)
                }
                "COMMENTS_UPDATED" -> {
                    this@SocialChallengeViewActivityOld.previousFeedSize = 0
                    this@SocialChallengeViewActivityOld.needToUpdate = true
                    this@SocialChallengeViewActivityOld.loadChallengeFeed(true)
                }
            }
        }
    }

    /**
     * Reacts to the leaderboard gym filter being removed or changed by clearing all leaderboard
     * rows and reloading the event leaderboard from the first page.
     */
    private val gymSelectionReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SELECTED_COMPETITION_GYM_REMOVED" -> {
                    this@SocialChallengeViewActivityOld.selectedGymFilter = null
                    this@SocialChallengeViewActivityOld.leaderboardList.clear()
                    this@SocialChallengeViewActivityOld.loadChallengeLeaderboard(true, true)
                }
                "SELECTED_COMPETITION_GYM_UPDATED" -> {
                    // The index arrives as a String extra and is parsed to an Int. For example,
                    // "2" selects gyms[2] from the list that MarianaTekServer.getLocations
                    // returned in onResume.
                    val index = intent.extras?.get("GYM_INDEX") as? String
                    val intIndex = index?.toInt()
                    motiFitLib.debugLog("Gym Selection Changed $intIndex")
                    if (intIndex != null) {
                        this@SocialChallengeViewActivityOld.selectedGymFilter = this@SocialChallengeViewActivityOld.gyms[intIndex]
                        this@SocialChallengeViewActivityOld.leaderboardList.clear()
                        this@SocialChallengeViewActivityOld.loadChallengeLeaderboard(true, true)
                    }
                }
            }
        }
    }

    /**
     * Loads the selected challenge's events and then fills in state that depends on them: header,
     * join prompt, first feed load and the started flag. completion runs last, after all of these.
     */
    private fun getChallenge(completion: () -> Unit) {
        val challengeStruct = sqlServer.selectedChallenge
        if (challengeStruct != null) {
            this.sqlChallengeStruct = challengeStruct
            // The header and start date depend on the events, so they are computed in this
            // callback rather than before it.
            challengeStruct.challenge.loadEvents {
                this.sqlChallengeStruct = challengeStruct
                this.setChallengeHeader()

                // Non-members see the join layout, with the registration-close text in the details
                // line.
                if (this.sqlChallengeStruct?.status == MemberStatusType.notMember) {
                    this.binding.joinChallengeLayout.visibility = View.VISIBLE
                    this.binding.txtChallengeDetails.text = this.sqlChallengeStruct?.reqistrationCloseDateString
                }

                val challenge = this.sqlChallengeStruct?.challenge
                // The feed is loaded for members and for public challenges; private challenges
                // show no feed to non-members.
                if (isMember || challenge == null || challenge.isPublic) {
                    this.loadChallengeFeed(true)
                } else {
                    motiFitLib.debugLog("challenge is private")
                }
                val today = LocalDate()
                val challengeStartDate = challengeStruct.challenge.firstStartDate.toLocalDate()
                // Decides whether the leaderboard tab shows event rankings (started) or the member
                // list (not started). It is true unless isLessThanDate reports today as before the
                // first start date, so a challenge starting today counts as started.
                this.challengeHasStarted = !isLessThanDate(today, challengeStartDate)

                completion()
            }
        }
    }

    /**
     * Fills in image, name, registration text, join visibility and badges. It returns at once
     * while no challenge struct is set.
     */
    private fun setChallengeHeader() {
        val challenge = this.sqlChallengeStruct ?: return

        // When a picture URL comes back, Glide loads it and the callback returns before the
        // fallback. Only a null URL gets the default group image tinted by challenge id.
        challenge.challenge.getProfilePicture(thumbnail = false) { imageUrl ->
            if (imageUrl != null) {
                val imageToLoad = imageUrl

                val imgView = Glide.with(IXTEDORPulse.context)
                    .load(imageToLoad)
                    .into(binding.imgChallengeImage)

                if (imgView != null) {
                    return@getProfilePicture
                }
            }
            this@SocialChallengeViewActivityOld.binding.imgChallengeImage.setImageResource(R.drawable.group)

            // The characters after the first ten of challengeId are parsed as a number. When they
            // don't parse, the untinted default image stays.
            val challengeId = challenge.challenge.challengeId.substring(10, challenge.challenge.challengeId.length).toLongOrNull()

            if (challengeId != null) {
                // The last digit of that number picks the tint. For example, 1234 has remainder 4,
                // which gives green; a remainder of 0 or 9, or any negative remainder, gives red.
                val tintColor = when (challengeId.rem(10)) {
                    in 1L..2L -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorBlue)
                    }
                    in 3L..4L -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorGreen)
                    }
                    in 5L..6L -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorYellow)
                    }
                    in 7L..8L -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorOrange)
                    }
                    else -> {
                        ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorRed)
                    }
                }
                val colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                this@SocialChallengeViewActivityOld.binding.imgChallengeImage.colorFilter = colorFilter
                this@SocialChallengeViewActivityOld.binding.imgChallengeImage.imageTintList = ColorStateList.valueOf(tintColor)
            }

        }

        binding.txtChallengeDetails.text = challenge.reqistrationCloseDateString
        binding.txtChallengeName.text = challenge.challenge.name

        // The join button is hidden once the moment two days before the end, plus one second, has
        // passed. It is measured from the latest event's end date when there is one, otherwise
        // from the first start date. For an end of the 20th at 00:00, the button disappears after
        // the 18th at 00:00:01.
        var endTime = challenge.challenge.firstStartDate.plusSeconds(1).minusDays(2)

        val latestEvent = challenge.challenge.latestEvent
        if (latestEvent != null) {
            endTime = latestEvent.endDate.plusSeconds(1).minusDays(2)
        }

        if (endTime.toDate().before(Date())) {
            binding.txtJoinChallenge.visibility = View.GONE
        }

        // Studio apps never show the join button, whatever the dates.
        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp,
            ApplicationNameType.sumhiit -> {
                binding.txtJoinChallenge.visibility = View.GONE
            }
            else -> {

            }
        }

        if (challenge.challenge.type == ChallengeType.ixtedor || challenge.challenge.type == ChallengeType.verified) {
            binding.imgVerified.visibility = View.VISIBLE
        }

        if (!challenge.challenge.isPublic) {
            binding.imgLock.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the feed rows as a create-post cell followed by posts, or followed by a no-results
     * cell. initialLoad true clears the cache and requests from the first page; false either
     * reuses feedCells or requests the next page.
     */
    private fun loadChallengeFeed(initialLoad: Boolean) {
        if (this.refresh) {
            this.sqlChallengeStruct?.challenge?.resetFeed()
        }

        val dashboardOptions: MutableList<Any> = mutableListOf()
        // An initial load first shows the create-post cell plus the integer 2 row, so the list
        // isn't empty while the request runs. That 2 row is removed once results arrive.
        if (initialLoad) {
            this.feedCells = null


            dashboardOptions.add(CreatePostCell(null))
            dashboardOptions.add(2)


            this.challengeOptions = dashboardOptions

            this.setFeedAdapter(dashboardOptions, initialLoad)
        } else {
            dashboardOptions.add(CreatePostCell(null))
        }

        // When feedCells was not cleared, such as a non-initial load after a completed load, the
        // cached rows are shown again and no request is made.
        if (this.feedCells != null) {
            this.setFeedAdapter(this.feedCells!!, initialLoad)
        } else {
            this.sqlChallengeStruct?.challenge?.loadFeed(initialLoad) { success, error ->
                if (error != null){
                    motiFitLib.debugLog("${this.tag} ${error.message}")
                    this.binding.swipeRefresh.isRefreshing = false
                    this.refresh = false
                    this.loadingMore = false
                } else {
                    if (success) {
                        motiFitLib.debugLog("${this.tag}: New Posts")
                    }

                    val postsInFeed = this.sqlChallengeStruct?.challenge?.posts
                    if (postsInFeed != null) {
                        if (postsInFeed.isEmpty()) {
                            // challengeOptions now refers to the same list object as
                            // dashboardOptions, so the removal and the added no-results row change
                            // both.
                            this.challengeOptions = dashboardOptions

                            if (this.challengeOptions.contains(2)) {
                                this.challengeOptions.remove(2)
                            }
                            this.challengeOptions.add(NoResultsCell(this.getString(R.string.SocialNoPostsFound)))

                            this.feedCells = this.challengeOptions

                            this.setFeedAdapter(this.challengeOptions, initialLoad)
                        } else {
                            // Raw posts are converted to social post rows asynchronously, and the
                            // list is built back on the UI thread. A post equal to one already in
                            // the list is not added twice.
                            sqlServer.convertToSocialPost(postsInFeed) {
                                it?.let {
                                    this.runOnUiThread {
                                        for (post in it) {
                                            if (!dashboardOptions.contains(post)) {
                                                dashboardOptions.add(post)
                                            }
                                        }
                                        this.challengeOptions = dashboardOptions
                                        if (this.challengeOptions.contains(2)) {
                                            this.challengeOptions.remove(2)
                                        }

                                        this.feedCells = this.challengeOptions

                                        this.setFeedAdapter(this.challengeOptions, initialLoad)
                                    }
                                }

                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Appends rows to leaderboardList. Event rankings are loaded once the challenge has started,
     * otherwise the member list. initialLoad controls both the "my rank" section and whether the
     * scroll position is kept.
     */
    private fun loadChallengeLeaderboard(initialLoad: Boolean, loadEventLeaderboard: Boolean) {
        // Picks the event to rank: the first entry when the events list is non-empty, none when it
        // is empty, and the latest event when the list is null. It adds the date header and, for
        // studio apps, a gym filter row once each.
        fun loadEventLeaderboard () {
            val placeToLoadFrom : SqlChallengeEvent?

            val selectedChallenge = sqlServer.selectedChallenge ?: return
            val challengeStruct = this@SocialChallengeViewActivityOld.sqlChallengeStruct ?: return

            val events = selectedChallenge.challenge.events
            if (events != null) {
                if (events.isNotEmpty()) {
                    placeToLoadFrom = events.first()

                    //Add Dates to top of leaderboard
                    val datesString = placeToLoadFrom.datesString
                    // Header rows are compared by equality, so reloading the same event doesn't
                    // repeat the date or filter row.
                    if (!this.leaderboardList.contains(CenteredText(datesString))) {
                        this.leaderboardList.add(CenteredText(datesString))
                    }
                    when (motiFitLib.applicationType) {
                        ApplicationNameType.basecamp,
                        ApplicationNameType.sumhiit -> {
                            if (!this.leaderboardList.contains(LeaderboardFilterCell(this.selectedGymFilter?.name))) {
                                this.leaderboardList.add(LeaderboardFilterCell(this.selectedGymFilter?.name))
                            }
                        }
                        else -> {

                        }
                    }
                } else {
                    placeToLoadFrom = null
                }

            } else {
                val datesString = challengeStruct.challenge.latestEvent?.datesString
                if (datesString != null ) {
                    if (!this.leaderboardList.contains(CenteredText(datesString))) {
                        this.leaderboardList.add(CenteredText(datesString))
                    }
                    when (motiFitLib.applicationType) {
                        ApplicationNameType.basecamp,
                        ApplicationNameType.sumhiit -> {
                            if (!this.leaderboardList.contains(LeaderboardFilterCell(this.selectedGymFilter?.name))) {
                                this.leaderboardList.add(LeaderboardFilterCell(this.selectedGymFilter?.name))
                            }
                        }
                        else -> {

                        }
                    }
                }
                placeToLoadFrom = challengeStruct.challenge.latestEvent

            }

            // When loadEventLeaderboard is false, nothing is requested and the rows already
            // collected are shown again.
            if (loadEventLeaderboard) {

                if (placeToLoadFrom != null) {
                    placeToLoadFrom.loadLeaderboard(initialLoad, selectedChallenge.challenge, this@SocialChallengeViewActivityOld.selectedGymFilter?.id) { success, error ->
                        if (success) {
                            // A successful page keeps scroll paging enabled and marks the event as
                            // loaded, so later tab selections skip the request.
                            this@SocialChallengeViewActivityOld.allPointsLoaded = true

                            motiFitLib.debugLog("BCFChallenge $tag: New Points Leaderboard data")

                            this@SocialChallengeViewActivityOld.needToLoadEvent = false

                            val leaderboard = placeToLoadFrom.leaderboard

                            if (leaderboard != null) {

                                if (leaderboard.isNotEmpty()) {

                                    // Only the first page adds the "my rank" section, which goes
                                    // to members and admins when the user's rank row exists,
                                    // followed by the rankings title.
                                    if (initialLoad) {
                                        //Show the user's own rank
                                        val myRank = placeToLoadFrom.leaderboardRank
                                        if (myRank?.user != null) {
                                            val rank = myRank.rank?.toString() ?: "0"
                                            // The value's string form loses its last two
                                            // characters, so a value that prints as "125.0" shows
                                            // as "125". A missing rank or value shows as "0".
                                            val value = myRank.value?.toString()?.dropLast(2) ?: "0"

                                            if (selectedChallenge.status == MemberStatusType.member || selectedChallenge.status == MemberStatusType.admin) {
                                                if (!this@SocialChallengeViewActivityOld.leaderboardList.contains(LeaderboardTitle(this@SocialChallengeViewActivityOld.getString(R.string.SocialMyRankUppercase)))) {
                                                    this@SocialChallengeViewActivityOld.leaderboardList.add(LeaderboardTitle(this@SocialChallengeViewActivityOld.getString(R.string.SocialMyRankUppercase)))
                                                }

                                                val user = sqlServer.currentUser
                                                if (user != null) {

                                                    if (!this@SocialChallengeViewActivityOld.leaderboardList.contains(LeaderboardRank(user, rank, value, selectedChallenge.challenge.leaderboardType))) {
                                                        this@SocialChallengeViewActivityOld.leaderboardList.add(LeaderboardRank(user, rank, value, selectedChallenge.challenge.leaderboardType))
                                                    }
                                                }
                                            }

                                        }

                                        //show title
                                        if (!this@SocialChallengeViewActivityOld.leaderboardList.contains(LeaderboardTitle(this@SocialChallengeViewActivityOld.getString(R.string.SocialRankingsUppercase)))) {
                                            this@SocialChallengeViewActivityOld.leaderboardList.add(LeaderboardTitle(this@SocialChallengeViewActivityOld.getString(R.string.SocialRankingsUppercase)))
                                        }
                                    } else {
                                        //Drop the current user when listed last
                                        val lastUser = leaderboard.last().user
                                        if (lastUser != null && lastUser.firebaseId == sqlServer.currentUser?.firebaseId) {
                                            // This changes the event's own leaderboard list before
                                            // its rows are copied into leaderboardList.
                                            leaderboard.remove(leaderboard.last())
                                        }

                                    }

                                    // Rows are deduplicated by equality on user, rank, value and
                                    // type, so a later page that repeats a user with the same
                                    // numbers adds nothing.
                                    for (sqlLeaderboard in leaderboard) {
                                        val user = sqlLeaderboard.user
                                        if (user != null) {
                                            val rank = sqlLeaderboard.rank?.toString() ?: "0"
                                            val value = sqlLeaderboard.value?.toString()?.dropLast(2) ?: "0"

                                            if (!this@SocialChallengeViewActivityOld.leaderboardList.contains(LeaderboardRank(user, rank, value, selectedChallenge.challenge.leaderboardType))) {
                                                this@SocialChallengeViewActivityOld.leaderboardList.add(LeaderboardRank(user, rank, value, selectedChallenge.challenge.leaderboardType))
                                            }
                                        }
                                    }

                                    // The integer 2 row is also removed from the feed's list here,
                                    // since challengeOptions is shared with the feed tab.
                                    if (this@SocialChallengeViewActivityOld.challengeOptions.contains(2)) {
                                        this@SocialChallengeViewActivityOld.challengeOptions.remove(2)
                                    }

                                    this@SocialChallengeViewActivityOld.setLeaderboardAdapter(this@SocialChallengeViewActivityOld.leaderboardList, initialLoad)

                                }
                            }

                        } else {
                            motiFitLib.debugLog("BCFChallenge $tag: Points Leaderboard all data loaded")

                            // When a page reports no success, paging stops: allPointsLoaded is
                            // false and loadingMore stays as the scroll listener set it, because
                            // no adapter update follows.
                            this@SocialChallengeViewActivityOld.allPointsLoaded = false
                        }
                    }
                }
            } else {
                this@SocialChallengeViewActivityOld.setLeaderboardAdapter(this@SocialChallengeViewActivityOld.leaderboardList, initialLoad)
            }
        }

        when {
            this.challengeHasStarted -> {
                loadEventLeaderboard()
            }
            else -> {
                loadMembers(initialLoad)
            }
        }
    }

    /**
     * Lists the members as leaderboard rows before the challenge starts. Only members, admins and
     * viewers of public challenges get any rows.
     */
    private fun loadMembers(initialLoad: Boolean) {
        val challenge = this.sqlChallengeStruct
        if (challenge == null || (challenge.status != MemberStatusType.member && challenge.status != MemberStatusType.admin && !challenge.challenge.isPublic)) {
            return
        }

        challenge.challenge.getMemberList(initialLoad) { members, error ->
            if (error != null) {
                // An error is only logged; any members returned with it are still shown.
                motiFitLib.debugLog("loadMembers():" + error.localizedMessage)
            }

            if (members != null) {

                //Add Dates to top of leaderboard
                val events = challenge.challenge.events
                if (events != null && events.isNotEmpty()) {
                    val datesString = events.first().datesString
                    if (!this.leaderboardList.contains(CenteredText(datesString))) {
                        this.leaderboardList.add(CenteredText(datesString))
                    }
                }

                // Members are ranked in the order returned, starting at 1 with value "0". For
                // three members this gives ranks "1", "2" and "3". Rows are appended without
                // checking for existing ones.
                var rank = 1
                for (user in members) {
                    this.leaderboardList.add(LeaderboardRank(user, rank.toString(), "0", challenge.challenge.leaderboardType))
                    rank++
                }

                this.setLeaderboardAdapter(this.leaderboardList, initialLoad)
            }
        }
    }

    /**
     * Shows the given rows in the shared RecyclerView, only while the leaderboard tab is selected,
     * and installs the scroll listener that loads the next leaderboard page.
     */
    fun setLeaderboardAdapter(leaderboard: List<Any>, initialLoad: Boolean) {
        if (this.selectedOption == TabOptions.leaderboard) {
            this.loadingMore = false
            if (!initialLoad) {
                // For a follow-up page, the old layout manager's state is saved and restored into
                // the new one, so swapping the adapter keeps the user's scroll position.
                val savedRecyclerLayoutState = this.binding.challengeViewRecycler.layoutManager?.onSaveInstanceState()
                this.binding.challengeViewRecycler.layoutManager = LinearLayoutManager(
                    this.applicationContext,
                    LinearLayoutManager.VERTICAL,
                    false)

                val adapter = SocialGroupChallengeViewAdapterOld(leaderboard, null, this.gyms, this.selectedGymFilter)

                (this.binding.challengeViewRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(savedRecyclerLayoutState)
                this.binding.challengeViewRecycler.adapter = adapter
            } else {
                // An initial load gets a fresh layout manager, so the list starts from the top.
                this.binding.challengeViewRecycler.layoutManager = LinearLayoutManager(
                    this.applicationContext,
                    LinearLayoutManager.VERTICAL,
                    false)

                val adapter = SocialGroupChallengeViewAdapterOld(leaderboard, null, this.gyms, this.selectedGymFilter)

                this.binding.challengeViewRecycler.adapter = adapter
            }

            // Clearing first keeps exactly one listener on the shared RecyclerView, so the feed
            // listener can't fire on leaderboard rows.
            this.binding.challengeViewRecycler.clearOnScrollListeners()
            this.binding.challengeViewRecycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Another page is requested only when the list can no longer scroll down, no
                    // load is running, the leaderboard tab is showing, the challenge has started
                    // and the last page succeeded. Member lists for unstarted challenges therefore
                    // don't page.
                    if (!recyclerView.canScrollVertically(1) && !loadingMore && selectedOption == TabOptions.leaderboard && challengeHasStarted && allPointsLoaded) {
                        loadingMore = true
                        loadChallengeLeaderboard(false, true)
                    }
                }
            })
        }
    }



    /**
     * Shows feed rows in the shared RecyclerView while the feed tab is selected, resets the
     * refresh state, sends the pending feed-loaded broadcast and installs the feed paging
     * listener.
     */
    fun setFeedAdapter(dashboardOptions: List<Any>, initialLoad: Boolean) {
        if (this.selectedOption == TabOptions.feed) {
            this.loadingMore = false
            if (!initialLoad) {
                // A non-initial update rebuilds the adapter only when the row count changed. For
                // example, if previousFeedSize is 12 and 12 rows arrive, the current adapter
                // stays, while 15 rows rebuild it and keep the scroll position.
                if (dashboardOptions.count() != this.previousFeedSize) {
                    val savedRecyclerLayoutState = this.binding.challengeViewRecycler.layoutManager?.onSaveInstanceState()
                    this.binding.challengeViewRecycler.layoutManager = LinearLayoutManager(
                        this.applicationContext,
                        LinearLayoutManager.VERTICAL,
                        false)

                    val adapter = SocialFeedAdapter(dashboardOptions, SocialCreatePostPreviousActivity.Challenge)

                    (this.binding.challengeViewRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(savedRecyclerLayoutState)
                    this.binding.challengeViewRecycler.adapter = adapter
                }
            } else {
                this.binding.challengeViewRecycler.layoutManager = LinearLayoutManager(
                    this.applicationContext,
                    LinearLayoutManager.VERTICAL,
                    false)

                val adapter = SocialFeedAdapter(dashboardOptions, SocialCreatePostPreviousActivity.Challenge)

                this.binding.challengeViewRecycler.adapter = adapter
            }

            // The count is recorded even when no rebuild happened, so the next comparison uses the
            // latest list size.
            this.previousFeedSize = dashboardOptions.count()
            this.binding.swipeRefresh.isRefreshing = false
            this.refresh = false

            if (this.needToUpdate) {
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("CHALLENGE_FEED_LOADED")
                this@SocialChallengeViewActivityOld.needToUpdate = false
            }

            this.binding.challengeViewRecycler.clearOnScrollListeners()
            this.binding.challengeViewRecycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reaching the bottom of the feed starts a non-initial feed load, which uses
                    // cached feedCells when present; loadingMore blocks repeats until
                    // setFeedAdapter resets it.
                    if (!recyclerView.canScrollVertically(1) && !loadingMore && selectedOption == TabOptions.feed) {
                        loadingMore = true
                        loadChallengeFeed(false)
                    }
                }
            })
        }
    }

    /**
     * Names the two uses of the shared RecyclerView; feed matches tab position 0 and leaderboard
     * matches position 1.
     */
    enum class TabOptions {
        feed,
        leaderboard
    }
}
