/*
 * Shows one selected challenge. It loads the challenge and its events, then the participants and
 * teams, a paged points leaderboard, and a classes leaderboard ranked from Firestore records, and
 * draws the selected tab in a single RecyclerView. setAdapter is the hub: load completions, tab
 * changes, team changes and gym-filter broadcasts all call it, and it shows either a spinner or
 * one of several list builders, depending on selectedOption, selectedLeaderboardOptions and the
 * loading flags. The challenge type from the challenge definition decides which tabs exist and
 * what each tab position means. Because of this, loadChallenge must finish before the tabs are
 * configured.
 */
package com.ixtedor.drabelor.activities.social

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampInvitePageActivity
import com.ixtedor.drabelor.adapters.BasecampChallengeGoalCell
import com.ixtedor.drabelor.adapters.CenteredText
import com.ixtedor.drabelor.adapters.ChallengeCompleteCell
import com.ixtedor.drabelor.adapters.ClassesIndividualLeaderboardCellData
import com.ixtedor.drabelor.adapters.ClassesTeamLeaderboardCellData
import com.ixtedor.drabelor.adapters.GoalChallengeProgressCell
import com.ixtedor.drabelor.adapters.GymsLeaderboardAdapter
import com.ixtedor.drabelor.adapters.LeaderboardRank
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.LeaderboardUnrankedCellData
import com.ixtedor.drabelor.adapters.MyTeamCellData
import com.ixtedor.drabelor.adapters.ParticipantCellData
import com.ixtedor.drabelor.adapters.SectionHeaderCell
import com.ixtedor.drabelor.adapters.social.BasecampSocialGoalChallengeViewAdapter
import com.ixtedor.drabelor.adapters.social.SocialChallengeIndividualLeaderboardAdapter
import com.ixtedor.drabelor.adapters.social.SocialChallengeTeamsAdapter
import com.ixtedor.drabelor.adapters.social.SocialChallengeTeamsClassesProgressAdapter
import com.ixtedor.drabelor.adapters.social.SocialChallengeTeamsLeaderboardAdapter
import com.ixtedor.drabelor.adapters.social.SocialGroupChallengeViewAdapter
import com.ixtedor.drabelor.basecamp.BasecampChallengeType
import com.ixtedor.drabelor.basecamp.ClassBookingHelper
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinition
import com.ixtedor.drabelor.broadcastCenter.makeBasecampGymFilter
import com.ixtedor.drabelor.databinding.ActivitySocialChallengeViewBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.models.ChallengeTeam
import com.ixtedor.drabelor.models.PartipantClassesTeamStruct
import com.ixtedor.drabelor.models.ReservationRecord
import com.ixtedor.drabelor.social.ChallengeParticipantStruct
import com.ixtedor.drabelor.sql.ChallengeType
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.SqlChallengeEvent
import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.ixtedor.drabelor.sql.SqlLeaderboard
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import drabelor.SafeBroadcastReceiver
import drabelor.isLessThanDate
import drabelor.motifitLibShared.ApplicationNameType

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref
import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.LocalDate

/**
 * Implements the leave and join callbacks of both team adapters. One pair of handlers,
 * onLeaveTeamClick and onJoinTeamClick, serves both the teams list and the team classes progress
 * list.
 */
class SocialChallengeViewActivity : IxtedorBaseActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    SocialChallengeTeamsAdapter.OnLeaveTeamClickListener,
    SocialChallengeTeamsAdapter.OnJoinTeamClickListener,
    SocialChallengeTeamsClassesProgressAdapter.OnLeaveTeamClickListener,
    SocialChallengeTeamsClassesProgressAdapter.OnJoinTeamClickListener {

    private val tag = "SocialChallengeViewActivity"
    /**
     * Set synchronously by loadChallenge before the challenge's events finish loading. It is null
     * when no challenge is selected, and then most loaders return without doing anything.
     */
    var sqlChallengeStruct: SqlChallengeStruct? = null
    /**
     * True only for admin or member status; a null sqlChallengeStruct gives false.
     */
    private val isMember get() = (sqlChallengeStruct?.status == MemberStatusType.admin) || (sqlChallengeStruct?.status == MemberStatusType.member)
    private var _leaderboards: List<SqlLeaderboard>? = null
    var leaderboards: List<SqlLeaderboard>?
        get() = _leaderboards
        set(newValue) {
            _leaderboards = newValue
        }
    /**
     * The main tab being shown. configureChallengeType can replace the teams default before any
     * tab listener runs, and setAdapter switches on this value.
     */
    private var selectedOption: TabOptions = TabOptions.teams
    /**
     * Sub-option inside the leaderboard tab. configureLeaderboardTab sets it from the challenge
     * type, and the leaderboard tab listener changes it.
     */
    internal var selectedLeaderboardOptions: LeaderboardOptions = LeaderboardOptions.points
    /**
     * Default used when the challenge definition is missing or has no type, so a challenge without
     * a definition gets the teams and leaderboard layout.
     */
    private var challengeType: BasecampChallengeType = BasecampChallengeType.TEAMS_AND_LEADERBOARD
    /**
     * Set once in loadChallenge. loadChallengeLeaderboard and the paging scroll listener do
     * nothing until it is true.
     */
    var challengeHasStarted: Boolean = false
    private var challengeOptions: MutableList<Any?> = mutableListOf()
    private var gyms: List<MarianaTekGym> = listOf()
    /**
     * Paging gate for the points leaderboard. The scroll listener asks for another page only while
     * this is true. It becomes true when a page callback reports its first flag as true, and false
     * when the flag is false.
     */
    private var allPointsLoaded = false
    /**
     * True while a points page request is in flight. While it is set, setAdapter shows the spinner
     * instead of the points list.
     */
    private var pointsLeaderboardLoading = false
    /**
     * Null means all locations. The gym broadcasts and configureGymFiltersView set it, and its id
     * is passed to the leaderboard request so the points are filtered by gym.
     */
    internal var selectedLocationFilter: MarianaTekGym? = null
    /**
     * Rows for the individual classes ranking are built from this list; an empty list shows a "No
     * Results" cell instead.
     */
    internal var filteredChallengeParticipants: List<ChallengeParticipantStruct> = listOf()

    // participants at my home location who are not in a team yet
    var joinablechallengeParticipants: List<ChallengeParticipantStruct> = listOf()
        get() = challengeParticipants?.filter {
            // Recomputed on every read: it drops the current user, keeps participants whose home
            // location matches the app's home location and who have no team, and sorts them by
            // first name. A null participant list gives an empty list.
            it.sqlUser?.userId != userSettings.sqlId &&
                it.sqlUser?.homeLocationId == appSettings.basecampHomeLocationId &&
                it.challengeEventTeamId == null
        }?.toMutableList()?.sortedBy { it.sqlUser?.firstName }?.toMutableList() ?: mutableListOf()

    // participants at my home location who are already in a team
    var nonJoinablechallengeParticipants: List<ChallengeParticipantStruct> = listOf()
        get() = challengeParticipants?.filter {
            it.sqlUser?.userId != userSettings.sqlId &&
                it.sqlUser?.homeLocationId == appSettings.basecampHomeLocationId &&
                it.challengeEventTeamId != null
        }?.toMutableList()?.sortedBy { it.sqlUser?.firstName }?.toMutableList() ?: mutableListOf()

    /**
     * Guard against overlapping participant loads. loadParticipants skips while it is true.
     * calculateClassesLeaderboard also sets it, so a participant reload asked for during a classes
     * calculation is skipped too.
     */
    internal var isLoadingParticipant: Boolean = false

    private var currentUserReservationRecords: List<ReservationRecord> = listOf()
    /**
     * The current user's own participant entry, found by matching sqlId. The join and leave
     * handlers need it, and it is passed to the progress adapters.
     */
    private var myParticipantStruct: ChallengeParticipantStruct? = null
    /**
     * The other participant who shares the current user's team id. When it is non-null, the team
     * tabs show the MY TEAM card instead of the team-up lists.
     */
    private var myTeammate: ChallengeParticipantStruct? = null
    /**
     * Null means the participants have not been loaded yet, and the team tabs show a spinner. An
     * empty list means the load finished with no participants.
     */
    internal var challengeParticipants: List<ChallengeParticipantStruct>? = null

    var leaderboardRank: SqlLeaderboard? = null

    enum class ChallengeLeaderboardContentType {
        individualPoints,
        teamClasses
    }

    private var currentChallengeDefinition: MarianatekChallengeDefinition? = null

    /**
     * Accumulates the points leaderboard cells across pages: a dates row, the optional my-rank
     * header and row, the rankings header, then rank rows. It is cleared only when the gym filter
     * changes, so later pages append to it.
     */
    private val pointsLeaderboardCellList = mutableListOf<Any>()

    var lastResCount = -1

    /**
     * Reset to an empty list on each participant load and filled only when participants come back.
     */
    internal var challengeTeams: List<ChallengeTeam>? = null

    /**
     * teams and leaderboard belong to the teams and leaderboard challenge type; Progress and
     * TeamClassProgress replace the first tab for the other two types, as mapped in
     * configureNavigationTab.
     */
    enum class TabOptions {
        teams,
        leaderboard,
        Progress,
        TeamClassProgress
    }

    /**
     * points is the paged points list. teamClasses and individualClassRank are built from the
     * classes ranking that calculateClassesLeaderboard produces.
     */
    enum class LeaderboardOptions {
        points,
        teamClasses,
        individualClassRank
    }

    private var _binding: ActivitySocialChallengeViewBinding? = null
    /**
     * Throws if read before onCreate inflates the layout, so every view access must happen after
     * setContentView.
     */
    private val binding get() = _binding!!

    lateinit var mTopToolbar: Toolbar

    /**
     * Reacts to gym picks broadcast from elsewhere in the app. Registered in onResume through
     * makeBasecampGymFilter and unregistered in onDestroy.
     */
    private val gymSelectionReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "SELECTED_COMPETITION_GYM_UPDATED" -> {
                    // Subtracting one maps the 1-based index string onto gyms; for example "3"
                    // selects gyms[2]. A missing or non-string extra gives a null index, and the
                    // current filter is kept.
                    val gymIndex = intent.extras?.get("GYM_INDEX") as? String
                    val index = gymIndex?.let {
                        Integer.parseInt(it) - 1
                    }
                    motiFitLib.debugLog("BCFChallenge Gym Selection Changed $index")
                    if (index != null) {
                        // Clearing the points cells makes the next request rebuild the list for
                        // this gym instead of appending to the old gym's rows.
                        selectedLocationFilter = gyms[index]
                        pointsLeaderboardCellList.clear()
                    }
                    selectedLocationFilter?.also { gym ->
                        binding.txtSelectedFilterTitle.text = gym.name
                    } ?: run {
                        binding.txtSelectedFilterTitle.text = "All Locations"
                    }
                    // The points list is reloaded as a first page for the new filter, and then the
                    // classes ranking is recalculated and the list redrawn.
                    loadChallengeLeaderboard(true)

                    calculateClassesLeaderboard("SELECTED_COMPETITION_GYM_UPDATED") {
                        setAdapter("SELECTED_COMPETITION_GYM_UPDATED")
                    }
                }
                "SELECTED_COMPETITION_GYM_REMOVED" -> {
                    motiFitLib.debugLog("BCFChallenge gymSelectionReceiver onReceive SELECTED_COMPETITION_GYM_REMOVED")
                    binding.txtSelectedFilterTitle.text = "All Locations"
                    // Removing the filter means all locations; the null id is then passed to the
                    // points request.
                    selectedLocationFilter = null
                    pointsLeaderboardCellList.clear()
                    loadChallengeLeaderboard(true)

                    calculateClassesLeaderboard("SELECTED_COMPETITION_GYM_REMOVED") {
                        setAdapter("SELECTED_COMPETITION_GYM_REMOVED")
                    }
                }
            }
        }
    }

    /**
     * Builds the screen in three parts: the challenge load with its dependent configuration, the
     * gym list for the filter picker, and a participant load. Banners and headers start hidden,
     * and setChallengeHeader and the Glide callbacks reveal them later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySocialChallengeViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Hidden until content is ready: the banner images are shown by their Glide targets, the
        // invite card or challenge header by setChallengeHeader, and the leaderboard sub-menu by
        // updateLeaderboardNav.
        binding.inviteBannerView.bannerImage.visibility = View.GONE
        binding.inviteBannerView.cardFooter.visibility = View.GONE
        binding.LeaderboardNavMenu.visibility = View.GONE
        binding.inviteBannerView.parentLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE

        mTopToolbar = this.findViewById(R.id.challengeViewToolbar) as Toolbar
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // When this screen is the task's root, pressing back first opens the main navigation
        // screen, so finishing does not leave the task empty.
        mTopToolbar.setNavigationOnClickListener {
            if (isTaskRoot) {
                val intent = Intent(this, MainNavigationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
            finish()
        }

        binding.swipeRefresh.setOnRefreshListener(this)

        // The order matters. configureChallengeType must run before the tab, leaderboard-tab,
        // invite-banner and nav setup, because each of them switches on challengeType; setAdapter
        // runs last, once selectedOption is final.
        loadChallenge {
            setChallengeHeader()
            loadParticipants("onCreate")
            loadChallengeLeaderboard(true)
            configureChallengeType()
            configureInviteBannerView()
            configureNavigationTab()
            configureLeaderboardTab()
            updateLeaderboardNav()
            setAdapter("OnCreate")
        }

        // Uses the cached gym list when there is one; otherwise it fetches the locations and
        // configures the filter once they arrive.
        gyms = MarianaTekServer.marianaTekLocations
        motiFitLib.debugLog("BCFChallenge SocialChallengeViewActivity > Gyms Retrieved ${gyms.size}")
        if (gyms.isNotEmpty())
            configureGymFiltersView()
        else {
            motiFitLib.debugLog("BCFChallenge Could not find observed gyms !!!")
            MarianaTekServer.getLocations(this) {
                gyms = it
                configureGymFiltersView()
            }
        }
        // loadChallenge has already set sqlChallengeStruct synchronously at this point, so this
        // call can start the participant load before the events finish. While it is in flight, the
        // call made in loadChallenge's completion is skipped by the isLoadingParticipant guard.
        loadParticipants("onResume")

        binding.headerLayout.visibility = View.GONE

        // Invite and the more icon are shown only in the ixtedorPulse app. Other application types
        // keep the layout's defaults.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                binding.txtInvite.visibility = View.VISIBLE
                binding.imgMore.visibility = View.VISIBLE
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                binding.txtInvite.visibility = View.GONE
                binding.imgMore.visibility = View.GONE
            }
            else -> {}
        }

        motiFitLib.analyticsEvent(tag, "Application", "WorkoutStart", "SOCIAL_CHALLENGE_VIEW",1)
    }

    override fun onResume() {
        motiFitLib.debugLog("BCFChallenge SocialChallengeViewActivity > onResume()")
        super.onResume()
        // Registered on every resume and unregistered only in onDestroy.
        gymSelectionReceiver.register(this, makeBasecampGymFilter())
    }

    var firstResume = true

    override fun onDestroy() {
        gymSelectionReceiver.unregister(this)
        super.onDestroy()
    }

    /**
     * Pulling to refresh only stops the spinner; no data is reloaded here.
     */
    override fun onRefresh() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Looks up the challenge definition whose SQL id matches, stores the challenge, loads its
     * events, then sets the join UI and the started flag before calling completion. Nothing runs,
     * completion included, when no challenge is selected.
     */
    private fun loadChallenge(completion: () -> Unit) {
        motiFitLib.debugLog("BCFChallenge LOAD loadChallenge()")
        // firstOrNull leaves the definition null when none has this challenge's SQL id.
        sqlServer.getSelectedChallenge()?.also { sqlChallengeStruct: SqlChallengeStruct ->
            currentChallengeDefinition = firebaseServer.challengeDefinitions.firstOrNull {
                it.challengeSqlId == sqlChallengeStruct.challenge.challengeId
            }

            this.sqlChallengeStruct = sqlChallengeStruct
            sqlChallengeStruct.challenge.loadEvents {
                this.sqlChallengeStruct = sqlChallengeStruct

                // A non-member sees the join section with the registration close date.
                if ((this.sqlChallengeStruct?.status == MemberStatusType.notMember)) {
                    binding.joinChallengeLayout.visibility = View.VISIBLE
                    binding.txtChallengeDetails.text =
                        this.sqlChallengeStruct?.reqistrationCloseDateString
                }
                if (!isMember) {
                    this.sqlChallengeStruct?.challenge?.also { challenge ->
                        if (!challenge.isPublic) {
                            motiFitLib.debugLog("BCFChallenge challenge is private")
                        }
                    }
                }
                // The flag is the negation of isLessThanDate applied to today and the first
                // event's start date. With no event or start date, today is compared with itself.
                challengeHasStarted = !LocalDate().isLessThanDate(sqlChallengeStruct.challenge.events?.firstOrNull()?.startDate?.toLocalDate() ?: LocalDate())
                completion()
            }
        }
    }

    /**
     * Fetches teams and participants for the challenge, then derives the current user's entry and
     * teammate, recalculates the classes ranking, and redraws. The from string is used only in
     * debug logs.
     */
    private fun loadParticipants(from:String) {
        motiFitLib.debugLog("BCFChallenge LOAD reloadParticipants $from")
        // Skips while another load is running or no challenge is stored; the skipped call is not
        // queued.
        if (!isLoadingParticipant && sqlChallengeStruct?.challenge != null) {
            isLoadingParticipant = true
            sqlChallengeStruct?.challenge?.challengeId?.also { challengeId ->
                sqlServer.getChalengeParticipantsTeamList(challengeId) { challengeTeams, challengeParticipants, error ->
                    isLoadingParticipant = false
                    motiFitLib.debugLog("BCFChallenge reloadParticipants getChalengeParticipantsTeamList  challengeTeams: ${challengeTeams.size} challengeParticipants: ${challengeParticipants.size} error $error")
                    // Participants are reset to null and set again from the result. An empty
                    // result leaves an empty list, so the team tabs stop showing as loading.
                    this.challengeParticipants = null
                    this.challengeTeams = null
                    this.challengeTeams = listOf()
                    // Clearing the teammate before rebuilding means a user who left a team loses
                    // the MY TEAM card even if the new results do not name a teammate.
                    this.myTeammate = null

                    if (challengeParticipants.isNotEmpty()) {
                        motiFitLib.debugLog("BCFChallenge getChalengeParticipantsTeamList challengeParticipants ${challengeParticipants.size}")
                        this.challengeParticipants = challengeParticipants
                        try {
                            // first throws when the current user is not among the participants;
                            // the catch only logs, and myParticipantStruct is not reassigned.
                            this.myParticipantStruct =
                                challengeParticipants.first { it.sqlUser?.userId == userSettings.sqlId }
                        } catch (e: Exception) {
                            motiFitLib.debugLog("BCFChallenge ERROR could not get mychallengeParticipant ${e.message}")
                        }
                        this.challengeTeams = challengeTeams

                        myParticipantStruct?.also { thisParticipant: ChallengeParticipantStruct ->
                            thisParticipant.challengeEventTeamId?.also { myTeamId: String ->

                                motiFitLib.debugLog("BCFChallenge  myTeamId $myTeamId")
                                try {
                                    // The teammate is the first other participant with the same
                                    // team id; first throws when there is none, and the catch only
                                    // logs.
                                    this.myTeammate = challengeParticipants.first { challengeParticipant ->
                                        (challengeParticipant.sqlUser?.userId != userSettings.sqlId) && (challengeParticipant.challengeEventTeamId == myTeamId)
                                    }
                                } catch (e: Exception) {
                                    motiFitLib.debugLog("BCFChallenge ERROR could not get myTeammate ${e.message}")
                                }

                            }
                        }
                    } else {
                        motiFitLib.debugLog("BCFChallenge getChalengeParticipantsTeamList no challengeParticipants")
                        this.challengeParticipants = challengeParticipants
                    }

                    // The redraw waits for the classes ranking, so the classes tabs and team lists
                    // are built from the same participant load.
                    calculateClassesLeaderboard("reloadParticipants"){
                        setAdapter("loadParticipants")
                    }
                    motiFitLib.debugLog("BCFChallenge reloadParticipants this.challengeParticipants ${this.challengeParticipants?.size}  this.challengeTeams ${this.challengeTeams?.size}")
                }
            }
        } else {
            motiFitLib.debugLog("BCFChallenge reloadParticipants $isLoadingParticipant ${sqlChallengeStruct?.challenge.toString()}")
        }
    }



    /**
     * Loads one page of the points leaderboard for the first event, or for the latest event when
     * events are not loaded, and appends cells to pointsLeaderboardCellList. initialLoad true adds
     * the header rows and the user's own rank; false is a later page from the scroll listener.
     */
    private fun loadChallengeLeaderboard(initialLoad: Boolean) {
        // the leaderboard is only loaded once the challenge has started
        val challengeHasStarted = challengeHasStarted
        val sqlChallengeStruct = sqlChallengeStruct

        if (challengeHasStarted) {
            var activeEvent: SqlChallengeEvent? = null
            // The selected challenge is read again here, and its events and status are what drive
            // this load.
            val myChallengeId = sqlServer.getSelectedChallenge()
            sqlChallengeStruct?.also { sqlChallengeStruct ->
                if (myChallengeId != null) {
                    myChallengeId.challenge.events?.also { events ->
                        if (events.isNotEmpty()) {
                            // The first event's date range goes in as a centered row, and contains
                            // skips it when an equal cell is already in the list.
                            activeEvent = events[0]
                            val datesString = events[0].datesString
                            if (!pointsLeaderboardCellList.contains(CenteredText(datesString))) {
                                pointsLeaderboardCellList.add(CenteredText(datesString))
                            }
                        }
                    } ?: run {
                        // without loaded events fall back to the latest event
                        sqlChallengeStruct.challenge.latestEvent?.datesString?.also {
                            if (!pointsLeaderboardCellList.contains(CenteredText(it))) {
                                pointsLeaderboardCellList.add(CenteredText(it))
                            }
                        }
                        activeEvent = sqlChallengeStruct.challenge.latestEvent
                    }
                    motiFitLib.debugLog("BCFChallenge LOAD loadLeaderboard initialLoad: $initialLoad challengeId: ${myChallengeId.challenge.challengeId} selectedLocationFilter ${selectedLocationFilter?.id?.toString() ?: "null"}")
                    // With no active event, nothing is requested and the loading flag stays
                    // unchanged.
                    activeEvent?.also { event ->
                        pointsLeaderboardLoading = true
                        event.loadLeaderboard(
                            initialLoad,
                            myChallengeId.challenge,
                            selectedLocationFilter?.id
                        ) { all, error ->
                            if (all) {
                                // The callback's first flag decides paging: true sets
                                // allPointsLoaded, so scrolling to the bottom asks for another
                                // page; false clears it and ends paging.
                                allPointsLoaded = true
                                motiFitLib.debugLog("BCFChallenge ${tag}: New Points Leaderboard data")
                                event.leaderboard?.also { leaderboard ->
                                    if (leaderboard.isNotEmpty()) {

                                        // get my rank if on first load
                                        if (initialLoad == true) {
                                            // Only the first page adds the user's own rank, read
                                            // from the event's leaderboardRank entry.
                                            event.leaderboardRank?.also { sqlLeaderboard ->
                                                val rank = sqlLeaderboard.rank?.toString() ?: "0"
                                                // The value's text loses its last two characters;
                                                // for example a value printed as "1234.0" becomes
                                                // "1234". A null value shows "0".
                                                val points = if (sqlLeaderboard.value != null) sqlLeaderboard.value.toString().dropLast(2) else "0"

                                                // The MY RANK header and row are added only for
                                                // members and admins.
                                                if (myChallengeId.status == MemberStatusType.member || myChallengeId.status == MemberStatusType.admin) {
                                                    if (!pointsLeaderboardCellList.contains(
                                                            LeaderboardTitle(
                                                                getString(R.string.SocialMyRankUppercase)
                                                            )
                                                        )
                                                    ) {
                                                        pointsLeaderboardCellList.add(
                                                            LeaderboardTitle(
                                                                getString(R.string.SocialMyRankUppercase)
                                                            )
                                                        )
                                                    }

                                                    sqlServer.getCurrentUser()?.also { user ->
                                                        if (!pointsLeaderboardCellList.contains(
                                                                LeaderboardRank(
                                                                    user, rank, points,
                                                                    myChallengeId.challenge.leaderboardType
                                                                )
                                                            )
                                                        ) {
                                                            pointsLeaderboardCellList.add(
                                                                LeaderboardRank(
                                                                    user, rank, points,
                                                                    myChallengeId.challenge.leaderboardType
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }

                                            // The RANKINGS header is added once on the first page,
                                            // before any rank rows.
                                            if (!pointsLeaderboardCellList.contains(
                                                    LeaderboardTitle(
                                                        getString(R.string.SocialRankingsUppercase)
                                                    )
                                                )
                                            ) {
                                                pointsLeaderboardCellList.add(
                                                    LeaderboardTitle(
                                                        getString(R.string.SocialRankingsUppercase)
                                                    )
                                                )
                                            }
                                        } else {
                                            // drop the trailing entry when it is the current user
                                            leaderboard.last().user?.also { user ->
                                                if (user.firebaseId == sqlServer.getCurrentUser()?.firebaseId) {
                                                    // On later pages, the last entry is dropped when it
                                                    // is the current user, matched by Firebase id.
                                                    leaderboard.remove(leaderboard.last())
                                                }
                                            }
                                        }

                                        // display all other ranks
                                        leaderboard.onEach {
                                            // Entries without a user are skipped. Each rank row is
                                            // added unless contains finds an equal one, so
                                            // repeated pages do not duplicate rows that compare
                                            // equal.
                                            if (it.user != null) {
                                                val rank = it.rank?.toString() ?: "0"
                                                val points = it.value?.toString()?.dropLast(2) ?: "0"
                                                it.user?.also { user ->
                                                    if (!pointsLeaderboardCellList.contains(
                                                            LeaderboardRank(user, rank,
                                                                points,
                                                                myChallengeId.challenge.leaderboardType
                                                            )
                                                        )
                                                    ) {
                                                        pointsLeaderboardCellList.add(LeaderboardRank(user, rank,
                                                            points, myChallengeId.challenge.leaderboardType)
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                        if (challengeOptions.contains(2)) {
                                            challengeOptions.remove(2)
                                        }
                                        setAdapter("loadChallengeLeaderboard loadEvent")
                                    }
                                }
                                // Cleared only after setAdapter has been called for this page.
                                pointsLeaderboardLoading = false
                            } else {
                                motiFitLib.debugLog("BCFChallenge ${tag}: Points Leaderboard all data loaded")
                                // Paging ends: allPointsLoaded is cleared so the scroll listener
                                // stops asking for pages, and the list is redrawn with what it
                                // has.
                                allPointsLoaded = false
                                pointsLeaderboardLoading = false
                                setAdapter("loadChallengeLeaderboard loadEvent")
                            }
                        }
                    }
                }
            }
        } else {
            motiFitLib.debugLog("BCFChallenge challengeHasStarted $challengeHasStarted) Load members")
        }
    }

    /**
     * Rebuilds the RecyclerView for the current tab and sub-option. It shows the spinner and hides
     * the list while the data that tab needs is still loading. Any load completion, tab change or
     * filter change may call it, and it reads only the stored state.
     */
    internal fun setAdapter(from:String) {
        motiFitLib.debugLog("BCFChallenge SET setAdapter from: $from selectedOption $selectedOption")
        // Clearing the listeners stops paging listeners from piling up; only setLeaderboardAdapter
        // adds one back, so paging works only on the points list.
        binding.challengeViewRecycler.clearOnScrollListeners()
        binding.progressBackground.visibility = View.VISIBLE
        binding.challengeViewRecycler.visibility = View.VISIBLE

        when (selectedOption) {
            TabOptions.teams -> {
                // A known teammate is enough to draw the teams tab even before the participant
                // list exists.
                if (myTeammate != null) {
                    motiFitLib.debugLog("BCFChallenge setAdapter myTeammate this.myTeammate: ${myTeammate?.sqlUser?.firstName}")
                    setTeamsAdapter()
                    binding.progressBackground.visibility = View.GONE
                } else {
                    if (challengeParticipants != null) {
                        joinablechallengeParticipants
                        nonJoinablechallengeParticipants
                        binding.progressBackground.visibility = View.GONE
                        motiFitLib.debugLog("BCFChallenge setAdapter teams this.challengeParticipants: ${challengeParticipants?.size ?: "null"}")
                        setTeamsAdapter()
                    } else {
                        motiFitLib.debugLog("BCFChallenge setAdapter teams Loading")
                        binding.progressBackground.visibility = View.VISIBLE
                        binding.challengeViewRecycler.visibility = View.GONE
                    }
                }
            }
            TabOptions.leaderboard ->
                when (selectedLeaderboardOptions) {
                    LeaderboardOptions.points -> {
                        motiFitLib.debugLog("BCFChallenge setAdapter leaderboard points")
                        // A points page in flight hides the list behind the spinner.
                        if (pointsLeaderboardLoading) {
                            binding.progressBackground.visibility = View.VISIBLE
                            binding.challengeViewRecycler.visibility = View.GONE
                            motiFitLib.debugLog("BCFChallenge setAdapter leaderboard points LOADING!")
                        } else {
                            binding.progressBackground.visibility = View.GONE
                            setLeaderboardAdapter(pointsLeaderboardCellList, true, from)
                        }
                    }
                    LeaderboardOptions.teamClasses -> {
                        // The classes tabs wait for participants, the classes ranking and
                        // reservation records, because their rows come from the ranking.
                        if (isLoadingParticipant || isCalculatingClassesLeaderboard || isLoadingRecords) {
                            motiFitLib.debugLog("BCFChallenge setAdapter teamClasses Loading")
                            binding.progressBackground.visibility = View.VISIBLE
                            binding.challengeViewRecycler.visibility = View.GONE
                        } else {
                            motiFitLib.debugLog("BCFChallenge setAdapter teamClasses")
                            binding.progressBackground.visibility = View.GONE
                            setLeaderboardClassesAdapter()
                        }
                    }
                    LeaderboardOptions.individualClassRank -> {
                        if (isLoadingParticipant  || isCalculatingClassesLeaderboard || isLoadingRecords) {
                            motiFitLib.debugLog("BCFChallenge setAdapter teamClasses Loading")
                            binding.progressBackground.visibility = View.VISIBLE
                            binding.challengeViewRecycler.visibility = View.GONE
                        } else {
                            motiFitLib.debugLog("BCFChallenge setAdapter teamClasses")
                            binding.progressBackground.visibility = View.GONE
                            binding.challengeViewRecycler.visibility = View.VISIBLE
                            setLeaderBoardClassesForIndividualsAdapter()
                        }
                    }
                }
            TabOptions.Progress -> {
                // The progress list waits only for the participant load, since it shows
                // myParticipantStruct.
                if (isLoadingParticipant) {
                    motiFitLib.debugLog("BCFChallenge setAdapter teamClasses Loading")
                    binding.progressBackground.visibility = View.VISIBLE
                    binding.challengeViewRecycler.visibility = View.GONE
                } else {
                    setIndividualProgressChallengeAdapter()
                    binding.progressBackground.visibility = View.GONE
                }
            }
            TabOptions.TeamClassProgress -> {
                if (isLoadingParticipant) {
                    motiFitLib.debugLog("BCFChallenge setAdapter teamClasses Loading")
                    binding.progressBackground.visibility = View.VISIBLE
                    binding.challengeViewRecycler.visibility = View.GONE
                } else {
                    if (myTeammate != null) {
                        motiFitLib.debugLog("BCFChallenge setAdapter myTeammate this.myTeammate: ${myTeammate?.sqlUser?.firstName}")
                        // The progress adapter reads the teammate from the user's own participant
                        // entry, so it is copied there before the adapter is built.
                        myParticipantStruct?.myTeamMemberChallengeParticipant = myTeammate
                        setTeamClassesProgressAdapter()
                        binding.progressBackground.visibility = View.GONE
                    } else {
                        if (challengeParticipants != null) {
                            joinablechallengeParticipants
                            nonJoinablechallengeParticipants
                            binding.progressBackground.visibility = View.GONE
                            motiFitLib.debugLog("BCFChallenge setAdapter teams this.challengeParticipants: ${challengeParticipants?.size ?: "null"}")
                            setTeamClassesProgressAdapter()
                        } else {
                            motiFitLib.debugLog("BCFChallenge setAdapter teams Loading")
                            binding.progressBackground.visibility = View.VISIBLE
                            binding.challengeViewRecycler.visibility = View.GONE
                        }
                    }
                    // Whichever inner branch ran, the spinner is hidden once participants are not
                    // loading.
                    binding.progressBackground.visibility = View.GONE
                }
            }
        }
    }

    var allChallengeReservationRecords: List<ReservationRecord> = listOf()

    /**
     * Shows the points cells and adds a scroll listener that asks for the next page at the bottom.
     * An empty list gets a "No Results" cell added to the list passed in.
     */
    private fun setLeaderboardAdapter(leaderboard: MutableList<Any>, initialLoad: Boolean, from: String) {
        motiFitLib.debugLog("BCFChallenge SET setLeaderboardAdapterleaderboard: ${leaderboard.size}, clearList: $initialLoad, from: $from")
        if (leaderboard.isEmpty()) {
            leaderboard.add(CenteredText("No Results"))
        }
        // The old layout manager's scroll state is saved and restored into the new one, so
        // appending a page keeps the reader's position.
        val parcelable:Parcelable? = binding.challengeViewRecycler.layoutManager?.onSaveInstanceState()
        binding.challengeViewRecycler.setLayoutManager(LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false))
        val mAdapter = SocialGroupChallengeViewAdapter(leaderboard, null)
        (binding.challengeViewRecycler.layoutManager as LinearLayoutManager).onRestoreInstanceState(parcelable)
        binding.challengeViewRecycler.adapter = mAdapter
        binding.challengeViewRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) false means the list is at its bottom. The next page is
                // requested only on the points sub-option, after the challenge has started and
                // while paging is still on.
                if (!recyclerView.canScrollVertically(1)) {
                    if (selectedOption == TabOptions.leaderboard && selectedLeaderboardOptions == LeaderboardOptions.points
                        && challengeHasStarted && allPointsLoaded) {
                        motiFitLib.debugLog("BCFChallenge onScrollStateChanged loadChallengeLeaderboard")
                        loadChallengeLeaderboard(false)
                    }
                }
            }
        })
    }

    var myClassesRank:ChallengeParticipantStruct? = null
    var classesRank:MutableList<ChallengeParticipantStruct> = mutableListOf()
    /**
     * Builds the individual classes ranking: a MY RANK section, then one row per filtered
     * participant.
     */
    private fun setLeaderBoardClassesForIndividualsAdapter() {
        val leaderboard = mutableListOf<Any>()
        leaderboard.add(LeaderboardTitle("MY RANK"))

        // The rank row comes from myClassesTeamRank when it is set; otherwise there is an unranked
        // row for the current user, and no row when there is no current user.
        myClassesTeamRank?.also {
            leaderboard.add(ClassesTeamLeaderboardCellData(it))
        }?: run {
            sqlServer.getCurrentUser()?.also {
                leaderboard.add(LeaderboardUnrankedCellData(it))
            }
        }

        leaderboard.add(LeaderboardTitle("RANKINGS"))

        // Rows are added in the order filteredChallengeParticipants holds them.
        if (filteredChallengeParticipants.isNotEmpty()) {
            filteredChallengeParticipants.forEach {
                leaderboard.add(ClassesIndividualLeaderboardCellData(it))
            }
        } else {
            leaderboard.add(CenteredText("No Results"))
        }

        binding.challengeViewRecycler.setLayoutManager(LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false))
        val mAdapter = SocialChallengeIndividualLeaderboardAdapter(leaderboard)
        binding.challengeViewRecycler.adapter = mAdapter
    }

    var myClassesTeamRank:PartipantClassesTeamStruct? = null
    var classesTeamRank:MutableList<PartipantClassesTeamStruct> = mutableListOf()

    /**
     * Builds the team classes ranking: the user's team rank or an unranked row, then one row per
     * team entry in classesTeamRank, or "No Results" when it is empty.
     */
    private fun setLeaderboardClassesAdapter() {
        val leaderboard = mutableListOf<Any>()
        leaderboard.add(LeaderboardTitle("MY TEAM RANK"))

        myClassesTeamRank?.also {
            leaderboard.add(ClassesTeamLeaderboardCellData(it))
        }?: run {
            sqlServer.getCurrentUser()?.also {
                leaderboard.add(LeaderboardUnrankedCellData(it))
            }
        }

        leaderboard.add(LeaderboardTitle("RANKINGS"))

        if (classesTeamRank.isNotEmpty()) {
            classesTeamRank.forEach {
                leaderboard.add(ClassesTeamLeaderboardCellData(it))
            }
        } else {
            leaderboard.add(CenteredText("No Results"))
        }

        binding.challengeViewRecycler.setLayoutManager(LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false))
        val mAdapter = SocialChallengeTeamsLeaderboardAdapter(leaderboard)
        binding.challengeViewRecycler.adapter = mAdapter
    }

    private var sqlGoalChallengeStruct:SqlGoalChallengeStruct? = null
    /**
     * Builds the individual progress list: a days-left header, a blank goal header cell, then one
     * goal row per five-class step from 5 to 30. Badges from the challenge definition are attached
     * to a step when their value matches it.
     */
    private fun setIndividualProgressChallengeAdapter() {
        sqlGoalChallengeStruct = SqlGoalChallengeStruct()
        val sqlGoalChallengeStruct = sqlGoalChallengeStruct!!

        val mList: MutableList<Any> = mutableListOf()
        if (sqlGoalChallengeStruct.goalChallenge.hasStarted && (sqlGoalChallengeStruct.status == MemberStatusType.admin || sqlGoalChallengeStruct.status == MemberStatusType.member)) {
        }

        // A null end date gives a null count, which shows as 0. Otherwise the count comes from
        // getDaysBetweenDates against now.
        val endDate = currentChallengeDefinition?.general?.endDate
        val daysLeft = endDate?.let { getDaysBetweenDates(Date(), it) }

        mList.add(GoalChallengeProgressCell(sqlGoalChallengeStruct.goalChallenge.goalChallengeId, daysLeft ?: 0))
        val badges = currentChallengeDefinition?.badges

        // The first goal cell has no images, label or badge.
        mList.add(BasecampChallengeGoalCell(null, null, null, null))

        // Steps are 5, 10, 15, 20, 25 and 30. For badges with values 10 and 20, steps 10 and 20
        // get badge rows and the rest get plain rows. A matching badge missing either image URL
        // adds no row for that step, and only the first two badges are checked.
        for (i in 5..30 step 5) {
            if (badges != null) {
                if (badges.isNotEmpty() && i == badges[0].value?.toInt()) {
                    if (badges[0].badgeImageUrl != null && badges[0].prizeImageUrl != null)
                        mList.add(BasecampChallengeGoalCell(badges[0].badgeImageUrl,
                                           badges[0].prizeImageUrl,
                                           "$i Classes",
                                           badges[0].badgeId))
                }
                else if (badges.size > 1 && i == badges[1].value?.toInt()) {
                    if (badges[1].badgeImageUrl != null && badges[1].prizeImageUrl != null)
                        mList.add(BasecampChallengeGoalCell(badges[1].badgeImageUrl,
                                                            badges[1].prizeImageUrl,
                                                               "$i Classes",
                                                            badges[1].badgeId))
                }
                else
                mList.add(BasecampChallengeGoalCell(null, null, "$i Classes", null))
            }
            else
                mList.add(BasecampChallengeGoalCell(null, null, "$i Classes", null))
        }

        binding.challengeViewRecycler.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        val mAdapter = BasecampSocialGoalChallengeViewAdapter(mList, myParticipantStruct)
        binding.challengeViewRecycler.adapter = mAdapter
    }

    /**
     * Builds the team classes progress list: a team section while the challenge runs, or a
     * completion card after it ends, then a goal header and rows for 5, 10 and 15 classes. Both
     * leave and join clicks come back to this activity.
     */
    private fun setTeamClassesProgressAdapter() {
        val leaderboard = mutableListOf<Any>()

        // after is compared with true, so a null end date shows the Challenge Complete section.
        if (currentChallengeDefinition?.general?.endDate?.after(Date()) == true) {
            // If myTeammate is set but myParticipantStruct is null, the inner let yields null and
            // the TEAM UP branch runs instead.
            myTeammate?.let { myTeammate ->
                myParticipantStruct?.let { myParticipantStruct ->
                    leaderboard.add(SectionHeaderCell("", "MY TEAM"))
                    leaderboard.add(MyTeamCellData(myTeammate, myParticipantStruct))
                }
            } ?: run {

                // With participants not loaded, the team section adds nothing and the list starts
                // with the goal rows.
                challengeParticipants?.also {
                    leaderboard.add(SectionHeaderCell("", "TEAM UP"))

                    if (joinablechallengeParticipants.isNotEmpty()) {
                        joinablechallengeParticipants.onEach { challengeParticipantStruct: ChallengeParticipantStruct ->
                            leaderboard.add(ParticipantCellData(challengeParticipantStruct))
                        }
                    } else {
                        leaderboard.add(CenteredText("Currently, there are no unmatched team members at your location. New Members are joining all the time, so please feel free to check back later."))
                    }

                    if (nonJoinablechallengeParticipants.isNotEmpty()) {

                        leaderboard.add(SectionHeaderCell("", "IN A TEAM"))
                        nonJoinablechallengeParticipants.onEach { challengeParticipantStruct: ChallengeParticipantStruct ->
                            leaderboard.add(ParticipantCellData(challengeParticipantStruct))
                        }
                    }
                }
            }
        } else {
            // Blank section headers wrap the completion card.
            leaderboard.add(SectionHeaderCell("", ""))
            leaderboard.add(ChallengeCompleteCell("Challenge Complete"))
            leaderboard.add(SectionHeaderCell("", ""))
        }

        // goal header

        sqlGoalChallengeStruct = SqlGoalChallengeStruct()
        val sqlGoalChallengeStruct = sqlGoalChallengeStruct!!
        val endDate = currentChallengeDefinition?.general?.endDate
        // A fresh SqlGoalChallengeStruct is created on every rebuild, and its goal challenge id
        // goes into the header with the days left.
        val daysLeft = endDate?.let { getDaysBetweenDates(Date(), it) }

        leaderboard.add(GoalChallengeProgressCell(sqlGoalChallengeStruct.goalChallenge.goalChallengeId, daysLeft ?: 0))

        // challenge goals rewards
        val badges = currentChallengeDefinition?.badges

        leaderboard.add(BasecampChallengeGoalCell(null, null, null, null))

        if (badges != null) {
            // Steps are 5, 10 and 15. A step matching a badge adds a badge row when the badge
            // image URL is present, with the prize image only if that URL is present too. A
            // matching badge with no badge image adds no row for its step.
            for (i in 5..15 step 5) {
                if (badges.isNotEmpty() && i == badges[0].value?.toInt()) {
                    if (badges[0].badgeImageUrl != null ) {
                        if (badges[0].prizeImageUrl != null)
                            leaderboard.add(
                                BasecampChallengeGoalCell(
                                    badges[0].badgeImageUrl,
                                    badges[0].prizeImageUrl,
                                    "$i Classes",
                                    badges[0].badgeId))
                        else
                            leaderboard.add(
                                BasecampChallengeGoalCell(
                                    badges[0].badgeImageUrl,
                                    null,
                                    "$i Classes",
                                    badges[0].badgeId))
                    }
                }
                else if (badges.size > 1 && i == badges[1].value?.toInt()) {
                    if (badges[1].badgeImageUrl != null ) {
                        if (badges[1].prizeImageUrl != null)
                            leaderboard.add(
                                BasecampChallengeGoalCell(
                                    badges[1].badgeImageUrl,
                                    badges[1].prizeImageUrl,
                                    "$i Classes",
                                    badges[1].badgeId))
                        else
                            leaderboard.add(
                                BasecampChallengeGoalCell(
                                    badges[1].badgeImageUrl,
                                    null,
                                    "$i Classes",
                                    badges[1].badgeId))
                    }
                }
                else
                    leaderboard.add(BasecampChallengeGoalCell(null, null, "$i Classes", null))
            }

        }
        else
            for (i in 5..15 step 5) {
                leaderboard.add(BasecampChallengeGoalCell(null, null, "$i Classes", null))
            }

        binding.challengeViewRecycler.setLayoutManager(LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false))
        // The adapter also gets myParticipantStruct, and this activity handles its leave and join
        // clicks.
        val mAdapter = SocialChallengeTeamsClassesProgressAdapter(leaderboard, myParticipantStruct)
        mAdapter.setLeaveClickListener(this)
        mAdapter.setJoinClickListener(this)
        binding.challengeViewRecycler.adapter = mAdapter
    }

    /**
     * Builds the teams tab: MY TEAM with the teammate card while the challenge runs and a teammate
     * is known, otherwise TEAM UP with joinable participants and IN A TEAM with paired ones; after
     * the end date, a completion card.
     */
    private fun setTeamsAdapter() {
        val leaderboard = mutableListOf<Any>()

        // A null end date compares as not after now, so the completion card is shown.
        if (currentChallengeDefinition?.general?.endDate?.after(Date()) == true) {
            myTeammate?.let { myTeammate ->
                myParticipantStruct?.let { myParticipantStruct ->
                    leaderboard.add(SectionHeaderCell("", "MY TEAM"))
                    leaderboard.add(MyTeamCellData(myTeammate, myParticipantStruct))
                }
            } ?: run {

                challengeParticipants?.also {
                    leaderboard.add(SectionHeaderCell("", "TEAM UP"))

                    if (joinablechallengeParticipants.isNotEmpty()) {
                        joinablechallengeParticipants.onEach { challengeParticipantStruct: ChallengeParticipantStruct ->
                            leaderboard.add(ParticipantCellData(challengeParticipantStruct))
                        }
                    } else {
                        leaderboard.add(CenteredText("Currently, there are no unmatched team members at your location. New Members are joining all the time, so please feel free to check back later."))
                    }

                    if (nonJoinablechallengeParticipants.isNotEmpty()) {

                        leaderboard.add(SectionHeaderCell("", "IN A TEAM"))
                        nonJoinablechallengeParticipants.onEach { challengeParticipantStruct: ChallengeParticipantStruct ->
                            leaderboard.add(ParticipantCellData(challengeParticipantStruct))
                        }
                    }
                }
            }
        } else {
            leaderboard.add(SectionHeaderCell("", ""))
            leaderboard.add(ChallengeCompleteCell("Challenge Complete"))
            leaderboard.add(SectionHeaderCell("", ""))
        }

        binding.challengeViewRecycler.setLayoutManager(LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false))
        val mAdapter = SocialChallengeTeamsAdapter(leaderboard)
        mAdapter.setLeaveClickListener(this)
        mAdapter.setJoinClickListener(this)
        binding.challengeViewRecycler.adapter = mAdapter
    }

    /**
     * Shows the leaderboard sub-menu only on the leaderboard tab. For challenge types other than
     * teams and leaderboard, the menu is shown with its points and classes tab bar hidden.
     */
    private fun updateLeaderboardNav() {
        when (selectedOption) {
            TabOptions.teams -> {
                binding.LeaderboardNavMenu.visibility = View.GONE
            }
            TabOptions.leaderboard -> {
                if (challengeType == BasecampChallengeType.TEAMS_AND_LEADERBOARD) {
                    binding.LeaderboardNavMenu.visibility = View.VISIBLE
                } else {
                    binding.LeaderboardNavMenu.visibility = View.VISIBLE
                    binding.tabLayoutLeader.visibility = View.GONE
                }
            }
            TabOptions.Progress -> {
                binding.LeaderboardNavMenu.visibility = View.GONE
            }
            TabOptions.TeamClassProgress -> {
                binding.LeaderboardNavMenu.visibility = View.GONE
            }
        }
    }

    var isCalculatingClassesLeaderboard = false
    var isLoadingRecords = false

    /**
     * Reads every entry under challengeLeaderboard/<challengeId>/values in Firestore, keeps the
     * ones with a user id, and hands them to calculateClassesLeaderboardRanks on a background
     * dispatcher. completion is called directly when there is no sqlId or the read fails.
     */
    fun calculateClassesLeaderboard(from:String, completion: () -> Unit) {
        motiFitLib.debugLog("BCFChallenge LOAD calculateClassesLeaderboard Called  From [$from]")

        val reservationRef: CollectionReference =
            Firebase.firestore.collection("challengeLeaderboard")
        val challengeReservationsRef = reservationRef
            .document(sqlChallengeStruct?.challenge?.challengeId.toString())
            .collection("values")
        val leaderboardEntries = mutableListOf<ChallengeLeaderboardValue>()

        if (userSettings.sqlId != null) {
            // isLoadingParticipant is set before the in-progress check, so the classes tabs show
            // the spinner even when this call then returns early.
            isLoadingParticipant = true
            // A second call while one is running returns without calling its completion; the
            // running call's completion does the redraw.
            if (isCalculatingClassesLeaderboard) {
                motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard isCalculatingClassesLeaderboard EXIT")
                return
            }

            isCalculatingClassesLeaderboard = true

            challengeReservationsRef.get()
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard read failed ${task.exception?.message} From [$from]")
                        isCalculatingClassesLeaderboard = false
                        isLoadingParticipant = false
                        completion()
                        return@addOnCompleteListener
                    }
                    if (task.isSuccessful) {
                        val snapshot = task.result

                        motiFitLib.debugLog("BCFChallenge getChallengeReservationRecord SnapShot $snapshot ")

                        snapshot?.documents?.also { documents ->
                            motiFitLib.debugLog("BCFChallenge documents: ${documents.size} ")
                            documents.forEach { documentSnapshot ->
                                documentSnapshot.data?.also { data: MutableMap<String, Any> ->
                                    val challengeLeaderboardValue = ChallengeLeaderboardValue(data)
                                    // Entries with no user id are dropped before ranking.
                                    if (challengeLeaderboardValue.marianaTekUserId != null)
                                        leaderboardEntries.add(challengeLeaderboardValue)
                                }
                            }
                        }
                    }

                    // The entries are ranked off the main thread; the ranking clears the flags and
                    // posts completion to the UI thread, because it touches views through setAdapter.
                    lifecycleScope.launch(Dispatchers.Default) {
                        motiFitLib.debugLog("BCFChallenge calculateClassesLeaderboard entries ${leaderboardEntries.size} From [$from]")
                        // The entry list is passed wrapped in a Ref.ObjectRef whose element is the
                        // collected list.
                        calculateClassesLeaderboardRanks(from, Ref.ObjectRef<List<ChallengeLeaderboardValue>>().also { it.element = leaderboardEntries }, completion)
                    }
                }
        } else {
            // Without a signed-in sqlId, the flags are left alone and completion runs right away.
            completion()
        }
    }

    /**
     * Picks the home gym as the initial filter when the gym list has it, writes the filter title,
     * and wires the picker.
     */
    private fun configureGymFiltersView() {
        try {
            // first throws when no gym matches the home location id; the catch logs, and the
            // filter stays as it was (null at start, meaning all locations).
            val myHomeGym = gyms.first { it.id == appSettings.basecampHomeLocationId }
            selectedLocationFilter = myHomeGym
        } catch (e: Exception) {
            motiFitLib.debugLog("BCFChallenge could not get my home gym ${e.message}")
        }

        selectedLocationFilter?.also {
            binding.txtSelectedFilterTitle.text = it.name
        } ?: run {
            binding.txtSelectedFilterTitle.text = "All Locations"
        }

        configureGymPicker(gyms)
    }

    /**
     * Opens a dialog listing "All Locations" followed by each gym. The dialog does not set the
     * filter; selectedLocationFilter changes only in gymSelectionReceiver.
     */
    private fun configureGymPicker(gyms:List<MarianaTekGym>) {
        binding.filterIconLayout.setOnClickListener {
            motiFitLib.debugLog("BCFChallenge filterIconLayout OnClickListener")
            val context = this
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.dialog_custom_recycler_view)

            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

            // The OK button is relabeled as Cancel and only dismisses; the follow button is
            // hidden.
            val cancelButton = dialog.findViewById(R.id.btnOK) as Button
            cancelButton.text = getString(R.string.GeneralCancel)
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }

            val followButton = dialog.findViewById(R.id.btnFollow) as Button
            followButton.visibility = View.GONE

            val recycler = dialog.findViewById(R.id.dialogRecycler) as RecyclerView
            recycler.setLayoutManager(LinearLayoutManager(context))

            val tempList = mutableListOf<Any>()
            tempList.add("All Locations")
            gyms.onEach {
                tempList.add(it)
            }
            motiFitLib.debugLog("BCFChallenge GymsLeaderboardAdapter tempList ${tempList.size}")
            // The item callback dismisses the dialog.
            val mAdapter = GymsLeaderboardAdapter(tempList) {
                dialog.dismiss()
            }
            recycler.adapter = mAdapter

            val txtTitle = dialog.findViewById<TextView>(R.id.txtTitle)
            txtTitle.text = getString(R.string.GymScheduleSelectAGym)

            dialog.show()
            // The copied window attributes, with full width and wrapped height, are applied after
            // show().
            dialog.window?.attributes = lp
        }
    }

    /**
     * Fills the invite card. The images come from the active challenge definition held by
     * firebaseServer, the texts from currentChallengeDefinition with built-in defaults. For tag
     * team challenges some text is hidden, the invite button is hidden after the end date, and
     * click handlers are set.
     */
    private fun configureInviteBannerView() {
        // The banner image stays hidden unless Glide delivers a drawable; a null URL or a failed
        // load never reaches onResourceReady.
        Glide.with(binding.root.context)
            .load(firebaseServer.activeBasecampChallengeDefinition?.invite?.cardImageUrl)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    binding.inviteBannerView.bannerImage.background = resource
                    binding.inviteBannerView.bannerImage.visibility = View.VISIBLE
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        Glide.with(binding.root.context)
            .load(firebaseServer.activeBasecampChallengeDefinition?.invite?.inviteBottomBannerImageUrl)
            .placeholder(null)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    binding.inviteBannerView.cardFooter.background = resource
                    binding.inviteBannerView.cardFooter.visibility = View.VISIBLE
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        // INITIALIZE DATA FOR OTHER CONTENT
        currentChallengeDefinition?.invite?.cardPill?.also {
            binding.inviteBannerView.eyeBrow.text = it
        } ?: run {
            binding.inviteBannerView.eyeBrow.visibility = View.GONE
        }

        // Each text falls back to a built-in default when the definition or its invite field is
        // null.
        binding.inviteBannerView.bannerButton.text = currentChallengeDefinition?.invite?.actionTitle ?: "INVITE"
        binding.inviteBannerView.txtTitle.text = currentChallengeDefinition?.invite?.cardTitle ?: "Bring a Buddy"
        binding.inviteBannerView.txtSubtitle.text = currentChallengeDefinition?.invite?.cardSubtitle ?: "Invite for Free, Conquer Together!"
        binding.inviteBannerView.txtDescription.text = currentChallengeDefinition?.invite?.cardDescription ?: "Dominate the Winter Challenge with friends starting February 27th. Gift friends 7-days of Summit Studio, on us!"

        // Tag team challenges hide the title and the gradient; the subtitle is INVISIBLE, so it
        // still takes up its space.
        if (challengeType == BasecampChallengeType.TAG_TEAM_CHALLENGE) {
            binding.inviteBannerView.txtTitle.visibility = View.GONE
            binding.inviteBannerView.txtSubtitle.visibility = View.INVISIBLE
            binding.inviteBannerView.blackGradient.visibility = View.GONE
        }

        // hide the invite button once the challenge has ended
        if (currentChallengeDefinition?.general?.endDate?.before(Date()) == true) {
            binding.inviteBannerView.bannerButton.visibility = View.GONE
        }

        // The button starts the buddy invite with the app context, while a tap elsewhere on the
        // card opens the invite page screen.
        binding.inviteBannerView.bannerButton.setOnClickListener {
            // INVITE LOGIC
            ClassBookingHelper().inviteBuddyToChallenge(IXTEDORPulse.context)
        }

        binding.inviteBannerView.parentLayout.setOnClickListener {
            motiFitLib.analyticsEvent("WorkoutsTabAdapter", "EventChallenge", "Tap", "Workouts_Banner_Buy_Page",1)
            startActivity(Intent(binding.root.context, BasecampInvitePageActivity::class.java))
        }
    }

    /**
     * A null definition or type keeps the current challengeType. Two types move the first tab away
     * from teams, and this must happen before the tab listeners are attached.
     */
    private fun configureChallengeType() {
        challengeType = currentChallengeDefinition?.challengeType ?: challengeType
        if (challengeType == BasecampChallengeType.PROGRESS_AND_CLASSES_LEADERBOARD)
            selectedOption = TabOptions.Progress

        if (challengeType == BasecampChallengeType.TAG_TEAM_CHALLENGE)
            selectedOption = TabOptions.TeamClassProgress
    }

    /**
     * Adds two tabs for each known challenge type and maps tab positions to TabOptions per type.
     * Other types get no tabs.
     */
    private fun configureNavigationTab() {
        when (challengeType) {
            BasecampChallengeType.TEAMS_AND_LEADERBOARD -> {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialTeamsTitle)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialLeaderboard)))
            }
            BasecampChallengeType.PROGRESS_AND_CLASSES_LEADERBOARD -> {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Progress"))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialLeaderboard)))
            }
            BasecampChallengeType.TAG_TEAM_CHALLENGE -> {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialTeamsTitle)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialLeaderboard)))
            }
            else -> {}
        }

        // The listener is attached after the tabs are added, so the TabLayout's automatic
        // selection of the first tab does not overwrite the selectedOption set by
        // configureChallengeType.
        binding.tabLayout.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabSelected: com.google.android.material.tabs.TabLayout.Tab) {
                when(challengeType) {
                    BasecampChallengeType.TEAMS_AND_LEADERBOARD -> {
                        when (tabSelected.position) {
                            0 -> selectedOption = TabOptions.teams
                            1 -> selectedOption = TabOptions.leaderboard
                        }
                    }
                    BasecampChallengeType.PROGRESS_AND_CLASSES_LEADERBOARD -> {
                        when (tabSelected.position) {
                            0 -> selectedOption = TabOptions.Progress
                            1 -> selectedOption = TabOptions.leaderboard
                        }
                    }
                    BasecampChallengeType.TAG_TEAM_CHALLENGE -> {
                        when (tabSelected.position) {
                            0 -> selectedOption = TabOptions.TeamClassProgress
                            1 -> selectedOption = TabOptions.leaderboard
                        }
                    }
                    else -> {}
                }
                // The list is redrawn before the sub-menu visibility is updated for the new tab.
                setAdapter("onTabSelected")
                updateLeaderboardNav()
            }
            override fun onTabUnselected(tabSelected: com.google.android.material.tabs.TabLayout.Tab) {
            }
            override fun onTabReselected(tabSelected: com.google.android.material.tabs.TabLayout.Tab) {
            }
        })
    }

    /**
     * Builds the two bubble tabs for the leaderboard sub-menu and picks the starting sub-option
     * from the challenge type. For tag team and progress challenges both tabs map to the same
     * option.
     */
    private fun configureLeaderboardTab() {
        motiFitLib.debugLog("BCFChallenge configureLeaderboardTab")
        val context = this

        val pointsTab = LayoutInflater.from(context).inflate(R.layout.tab_bubble, null) as ConstraintLayout
        val pointsImageView = pointsTab.findViewById(R.id.imgIcon) as ImageView
        val pointsTextView = pointsTab.findViewById(R.id.txtTitle) as TextView
        pointsImageView.setImageResource(R.drawable.points_icon)
        pointsTextView.text = getString(R.string.GeneralPointsNameBasecamp)

        val classesTab = LayoutInflater.from(context).inflate(R.layout.tab_bubble, null) as ConstraintLayout
        val classesImageView = classesTab.findViewById(R.id.imgIcon)    as ImageView
        val classesTextView = classesTab.findViewById(R.id.txtTitle)    as TextView
        classesImageView.setImageResource(R.drawable.points_icon)
        classesTextView.text = "Classes"

        sqlServer.getLeaderboardParameters().leaderboardType
        // The starting sub-option matches what the points tab would select for each type.
        when (challengeType) {
            BasecampChallengeType.TEAMS_AND_LEADERBOARD -> selectedLeaderboardOptions = LeaderboardOptions.points
            BasecampChallengeType.TAG_TEAM_CHALLENGE -> selectedLeaderboardOptions = LeaderboardOptions.teamClasses
            BasecampChallengeType.PROGRESS_AND_CLASSES_LEADERBOARD -> selectedLeaderboardOptions = LeaderboardOptions.individualClassRank
            else -> {}
        }

        val backbubble = pointsTab.findViewById(R.id.bubbleBackground) as ConstraintLayout
        // The padding values are in raw pixels.
        pointsTab.setPadding(64, 0, 64, 0)
        classesTab.setPadding(64, 0, 64, 0)
        // The first tab is drawn as selected by hand, because the automatic selection of the first
        // tab happens before the listener below is attached.
        backbubble.background = getDrawable(R.drawable.rounded_primary_button)

        binding.tabLayoutLeader.addTab(binding.tabLayoutLeader.newTab().setCustomView(pointsTab))
        binding.tabLayoutLeader.addTab(binding.tabLayoutLeader.newTab().setCustomView(classesTab))
        binding.tabLayoutLeader.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.kGuiColorBackground))

        binding.tabLayoutLeader.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabSelected: com.google.android.material.tabs.TabLayout.Tab) {
                tabSelected.customView?.findViewById<ConstraintLayout>(R.id.bubbleBackground)?.background =
                    getDrawable(R.drawable.rounded_primary_button)

                // Tabs are told apart by comparing the selected tab's custom view with the two
                // inflated bubble views.
                when (tabSelected.customView) {
                    pointsTab -> {
                        when (challengeType) {
                            BasecampChallengeType.TEAMS_AND_LEADERBOARD -> selectedLeaderboardOptions = LeaderboardOptions.points
                            BasecampChallengeType.TAG_TEAM_CHALLENGE -> selectedLeaderboardOptions = LeaderboardOptions.teamClasses
                            BasecampChallengeType.PROGRESS_AND_CLASSES_LEADERBOARD -> selectedLeaderboardOptions = LeaderboardOptions.individualClassRank
                            else -> {}
                        }
                    }
                    classesTab -> {
                        when (challengeType) {
                            BasecampChallengeType.TEAMS_AND_LEADERBOARD -> selectedLeaderboardOptions = LeaderboardOptions.teamClasses
                            BasecampChallengeType.TAG_TEAM_CHALLENGE -> selectedLeaderboardOptions = LeaderboardOptions.teamClasses
                            BasecampChallengeType.PROGRESS_AND_CLASSES_LEADERBOARD -> selectedLeaderboardOptions = LeaderboardOptions.individualClassRank
                            else -> {}
                        }
                    }
                }
                setAdapter("onTabSelected")
            }
            override fun onTabUnselected(tabSelected: com.google.android.material.tabs.TabLayout.Tab) {
                // An unselected tab loses its bubble background, so only the selected tab is
                // highlighted.
                tabSelected.customView?.findViewById<ConstraintLayout>(R.id.bubbleBackground)?.background = null
            }
            override fun onTabReselected(tabSelected: com.google.android.material.tabs.TabLayout.Tab) {
            }
        })
    }

    /**
     * Deletes the user's team for this challenge, then reloads participants whether or not the
     * delete succeeded. If myParticipantStruct is null, the inner let yields null and the run
     * block below also runs, hiding the spinner.
     */
    override fun onLeaveTeamClick() {
        motiFitLib.debugLog("BCFChallenge activity onLeaveTeamClick")
        binding.progressBackground.visibility = View.VISIBLE

        sqlChallengeStruct?.challenge?.challengeId?.let { challengeId ->
            myParticipantStruct?.let { challengeParticipant ->
                challengeParticipant.deleteMyChallengeTeam(challengeId) { success, error ->
                    binding.progressBackground.visibility = View.GONE
                    if (success) {
                        Toast.makeText(
                            this@SocialChallengeViewActivity,
                            "Left the team",
                            Toast.LENGTH_LONG
                        ).show()
                        // On success, the teammate and team rank are cleared at once, so the
                        // rebuilt teams list shows TEAM UP before the reload arrives.
                        myTeammate = null
                        myClassesTeamRank = null
                        setTeamsAdapter()
                    }
                    // The reload does nothing while isLoadingParticipant is still set by an
                    // earlier load or classes calculation.
                    loadParticipants("onLeaveTeamClick")
                }
            }
        } ?: run {
            motiFitLib.debugLog("BCFChallenge onLeaveTeamClick challengeId Not Found")
            binding.progressBackground.visibility = View.GONE
        }
    }

    /**
     * Pairs the user with the tapped participant, then reloads participants. As in the leave
     * handler, a null myParticipantStruct sends control to the run block.
     */
    override fun onJoinTeamClick(participant:  ChallengeParticipantStruct) {
        motiFitLib.debugLog("BCFChallenge activity onJoinTeamClick ${participant.sqlUser?.firstName}")
        binding.progressBackground.visibility = View.VISIBLE
        sqlChallengeStruct?.challenge?.challengeId?.let { challengeId ->
            myParticipantStruct?.let { challengeParticipant ->
                challengeParticipant.createChallengeTeamByChallengeAndUserId(participant, challengeId) { success, error ->
                    binding.progressBackground.visibility = View.GONE
                    if (success) {
                        Toast.makeText(this@SocialChallengeViewActivity, "Teamed up with ${participant.sqlUser?.fullName}", Toast.LENGTH_LONG).show()
                        // On success, the tapped participant becomes the teammate right away, and
                        // the teams list is rebuilt with setTeamsAdapter whichever tab is showing.
                        myTeammate = participant
                        setTeamsAdapter()
                    }
                    loadParticipants("onJoinTeamClick")
                }
            }
        } ?: run {
            motiFitLib.debugLog("BCFChallenge onLeaveTeamClick challengeId Not Found")
            binding.progressBackground.visibility = View.GONE
        }
    }

    /**
     * After the challenge's end date it hides the invite card and shows the challenge header with
     * picture, name, registration date and verified or lock icons. Before the end date, or when
     * there is no end date, it shows the invite card instead.
     */
    private fun setChallengeHeader() {

        if (currentChallengeDefinition?.general?.endDate?.before(Date()) == true) {
            binding.inviteBannerView.parentLayout.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE

            sqlChallengeStruct?.also { sqlChallengeStruct ->
                sqlChallengeStruct.challenge.getProfilePicture(false) { imageUrl: String? ->
                    var imageLoaded = false
                    // Glide's into returns a target, so imageLoaded becomes true whenever a URL
                    // arrives; the fallback icon below is used only for a null URL.
                    if (imageUrl != null) {

                        val glideUrl = Glide.with(IXTEDORPulse.context).load(imageUrl).into(binding.imgChallengeImage)
                        if (glideUrl != null) {
                            imageLoaded = true
                        }
                    }
                    if (!imageLoaded) {
                        binding.imgChallengeImage.setImageResource(R.drawable.group)

                        // The tint is taken from the challenge id's text after its first ten
                        // characters; toLongOrNull leaves the icon untinted when that text is not
                        // numeric.
                        val profilePictureId =
                            sqlChallengeStruct.challenge.challengeId!!.substring(
                                10,
                                sqlChallengeStruct.challenge.challengeId!!.length)

                        profilePictureId.toLongOrNull()?.also {

                            // The last digit picks the tint: 1–2 blue, 3–4 green, 5–6 yellow, 7–8
                            // orange, and 0 or 9 red. For example, a suffix of 47 gives 7, which
                            // is orange. Negative numbers give a negative remainder and fall
                            // through to red.
                            val tint =
                                if (1 <= it % 10 && it % 10 < 3) {
                                    ContextCompat.getColor(IXTEDORPulse.context,
                                        R.color.kGuiColorBlue)
                                } else if (3 <= it % 10 && it % 10 < 5) {
                                    ContextCompat.getColor(IXTEDORPulse.context,
                                        R.color.kGuiColorGreen)
                                } else if (5 <= it % 10 && it % 10 < 7) {
                                    ContextCompat.getColor(IXTEDORPulse.context,
                                        R.color.kGuiColorYellow)
                                } else if (7 <= it % 10 && it % 10 < 9) {
                                    ContextCompat.getColor(IXTEDORPulse.context,
                                        R.color.kGuiColorOrange)
                                } else {
                                    ContextCompat.getColor(IXTEDORPulse.context,
                                        R.color.kGuiColorRed)
                                }
                            // Both a color filter and an image tint list are set to the same
                            // color.
                            binding.imgChallengeImage.colorFilter =
                                PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP)
                            binding.imgChallengeImage.imageTintList =
                                ColorStateList.valueOf(tint)
                        }
                    }
                }

                binding.txtChallengeDetails.text =
                    sqlChallengeStruct?.reqistrationCloseDateString
                binding.txtChallengeName.text =
                    sqlChallengeStruct?.challenge?.name
                var startDate =
                    sqlChallengeStruct?.challenge?.firstStartDate?.plusSeconds(1)?.minusDays(2)
                var endDate =
                    sqlChallengeStruct?.challenge?.latestEvent?.endDate?.plusSeconds(1)
                        ?.minusDays(2)

                // The verified icon is shown for the two verified challenge types; neither icon is
                // hidden here.
                if (sqlChallengeStruct?.challenge?.type == ChallengeType.ixtedor ||
                    sqlChallengeStruct?.challenge?.type == ChallengeType.verified
                )
                    binding.imgVerified.visibility = View.VISIBLE

                if (!sqlChallengeStruct?.challenge!!.isPublic)
                    binding.imgLock.visibility = View.VISIBLE
            }

            return
        } else {
            // Until the end date passes, or with no end date, the invite card is shown and the
            // header stays hidden.
            binding.inviteBannerView.parentLayout.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
        }
    }

    /**
     * Returns whole days from startDate to endDate, rounding partial days up; the two progress
     * builders call it with now as the start and the definition's end date as the end.
     */
    private fun getDaysBetweenDates(startDate: Date, endDate: Date): Int {
        // Worked example: an end date 36 hours after the start gives a diff of 129,600,000 ms.
        // Dividing by one day's milliseconds gives 1.5, and ceil rounds that up to 2. An end date already
        // past gives zero or a negative count.
        val diff = endDate.time - startDate.time
        return ceil(diff.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
    }
}
