/*
 * Builds the social dashboard screen: a tab bar whose tabs depend on the running application, over
 * one shared RecyclerView that each loader refills with a list of cell objects and a matching
 * adapter. Tab selection, the shared search bar view model and several broadcast receivers all
 * choose a mode in `option` and call a loader. Each loader asks `sqlServer` or the leaderboard
 * manager for data asynchronously, then builds a new adapter in the callback. Competition lists
 * for basecamp and sumhiit are cached in fields and reused until `clearCache` empties them.
 * Receivers are registered in onResume and unregistered in onDestroy.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.UserCareerType
import com.ixtedor.drabelor.activities.social.SocialAdditionalFiltersActivity
import com.ixtedor.drabelor.activities.social.SocialCreatePostPreviousActivity
import com.ixtedor.drabelor.adapters.AdditionalFilters
import com.ixtedor.drabelor.adapters.CommunityGroup
import com.ixtedor.drabelor.adapters.CommunityGroupJoinable
import com.ixtedor.drabelor.adapters.CreatePostCell
import com.ixtedor.drabelor.adapters.CreateSearch
import com.ixtedor.drabelor.adapters.FeaturedChallengeCell
import com.ixtedor.drabelor.adapters.FollowersDashboardCell
import com.ixtedor.drabelor.adapters.JoinableChallenge
import com.ixtedor.drabelor.adapters.LeaderboardCareerTitle
import com.ixtedor.drabelor.adapters.LeaderboardDatePicker
import com.ixtedor.drabelor.adapters.LeaderboardMessage
import com.ixtedor.drabelor.adapters.LeaderboardRankCareer
import com.ixtedor.drabelor.adapters.LeaderboardTitle
import com.ixtedor.drabelor.adapters.NoResultsCell
import com.ixtedor.drabelor.adapters.SocialBubbleFilters
import com.ixtedor.drabelor.adapters.SocialDashboardTitles
import com.ixtedor.drabelor.adapters.SocialLargeActionPost
import com.ixtedor.drabelor.adapters.SocialSmallActionPost
import com.ixtedor.drabelor.adapters.UserChallenge
import com.ixtedor.drabelor.adapters.UserDashboardCell
import com.ixtedor.drabelor.adapters.social.SocialDashboardChallengesAdapter
import com.ixtedor.drabelor.adapters.social.SocialDashboardCompetitionsAdapter
import com.ixtedor.drabelor.adapters.social.SocialDashboardGroupsAdapter
import com.ixtedor.drabelor.adapters.social.SocialDashboardLeaderboardAdapter
import com.ixtedor.drabelor.adapters.social.SocialDashboardSearchAdapter
import com.ixtedor.drabelor.adapters.social.SocialFeedAdapter
import com.ixtedor.drabelor.broadcastCenter.makeAdditionalFiltersFilter
import com.ixtedor.drabelor.broadcastCenter.makeChallengesFilter
import com.ixtedor.drabelor.broadcastCenter.makeGoalChallengesFilter
import com.ixtedor.drabelor.broadcastCenter.makeNavigationFilter
import com.ixtedor.drabelor.broadcastCenter.makeSearchFilter
import com.ixtedor.drabelor.broadcastCenter.makeSocialPostFilter
import com.ixtedor.drabelor.databinding.FragmentSocialDashboardBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.AgeRangeType
import com.ixtedor.drabelor.sql.LeaderboardResultType
import com.ixtedor.drabelor.sql.MemberStatusType
import com.ixtedor.drabelor.sql.SqlChallengeStruct
import com.ixtedor.drabelor.sql.SqlGoalChallengeStruct
import com.ixtedor.drabelor.sql.SqlLeaderboardManager
import com.ixtedor.drabelor.sql.SqlUserLeaderboard
import com.ixtedor.drabelor.sql.UserGenderType
import com.ixtedor.drabelor.sql.UserStatusType
import com.ixtedor.drabelor.viewModels.SearchBarViewModel
import com.google.android.material.tabs.TabLayout

import drabelor.SafeBroadcastReceiver
import drabelor.startOfDay
import drabelor.motifitLibShared.AdditionalLeaderboardFilters
import drabelor.motifitLibShared.AdditionalLeaderboardFiltersType
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.BubbleFilters
import drabelor.motifitLibShared.LeaderboardAudienceType
import drabelor.motifitLibShared.LeaderboardDateType
import drabelor.motifitLibShared.SegmentControlDateOptions

import java.util.Locale

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * The fragment acts as its own click listener for the list and its own pull-to-refresh listener,
 * both wired in onViewCreated.
 */
class SocialDashboardFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    internal val classTag = SocialDashboardFragment::class.java.simpleName

    lateinit var binding: FragmentSocialDashboardBinding
    /**
     * The mode now on screen. Some async callbacks (setFeedAdapter, setUpChallenges, the
     * competitions receiver) check it before touching the list, so a late result for another mode
     * does not replace what the user is looking at.
     */
    private var option = SocialDashboardOptions.Feed
    /**
     * Set only by pull-to-refresh; it makes the next loadFeed reset the server-side feed first.
     * setFeedAdapter or a feed error clears it again.
     */
    private var refresh = false
    /**
     * Guards paging. It is set when the bottom of the feed is reached and cleared when the feed
     * adapter is rebuilt or the feed request fails, so only one extra page is requested at a time.
     */
    private var loadingMore = false
    /**
     * Set by post, comment and profile broadcasts. After the next feed adapter is built,
     * setFeedAdapter sends DASHBOARD_FEED_LOADED once and clears it.
     */
    private var needToUpdate = false
    /**
     * Assigned in onAttach, before any view or receiver work runs. It is used for strings, layout
     * managers, dialogs and receiver registration.
     */
    internal lateinit var actContext: Context
    /**
     * The last non-null search term, kept so a follow request can rerun the same search.
     */
    private var searchTerm = ""

    /**
     * True while a leaderboard request is in flight. loadLeaderboard ignores calls while it is
     * set. setUpChallenges also reads it so that it does not hide the loading overlay that a
     * leaderboard load is using.
     */
    var isLoadingLeaderboard = false
    /**
     * Replaced on every leaderboard render: once with the header cells before the request, and
     * again when the results arrive.
     */
    lateinit var adapter: SocialDashboardLeaderboardAdapter
    /**
     * Created once with a fixed audience. Each load passes the current
     * `sqlServer.leaderboardParameters`, which carry the filters the user picked.
     */
    val leaderboardManager: SqlLeaderboardManager = SqlLeaderboardManager(LeaderboardAudienceType.IxtedorUsers, null)

    /**
     * Scoped to the host activity, so the search bar outside this fragment and the fragment share
     * the same term, enable flag and keyboard signal.
     */
    private val searchBarViewModel: SearchBarViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false; the returned root is attached by the fragment
        // manager.
        binding = FragmentSocialDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tab order matters, because the listener below maps positions to modes. ixtedorPulse gets
        // five tabs, basecamp and sumhiit get three, and any other application gets none.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialFeed)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialGoalChallenges)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialLeaderboard)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialGroups)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialChallenges)))
            }
            ApplicationNameType.basecamp -> {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialFeed)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialChallenges)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialGroups)))
            }
            ApplicationNameType.sumhiit -> {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialFeed)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialChallenges)))
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.SocialGroups)))
            }
            else -> {}
        }

        // The listener is attached after the tabs are added. TabLayout selects the first tab added
        // without firing this listener, so the initial feed load is started explicitly below.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabSelected: TabLayout.Tab) {
                searchBarViewModel.hideKeyboard.value = true
                // Tab positions follow the order the tabs were added above, so each index means
                // something different per application. Index 4 exists only for ixtedorPulse.
                when (tabSelected.position) {
                    0 -> {
                        option = SocialDashboardOptions.Feed
                        loadFeed(true)
                    }
                    // For ixtedorPulse, position 1 is goal challenges. For basecamp and sumhiit it
                    // is the cached competitions list, which loads from the server only when the
                    // cache is empty.
                    1 -> {
                        when (motiFitLib.applicationType) {
                            ApplicationNameType.ixtedorPulse -> {
                                option = SocialDashboardOptions.GoalChallenges
                                loadChallenges()
                            }
                            ApplicationNameType.basecamp -> {
                                option = SocialDashboardOptions.Competitions
                                loadBasecampCompetitions("onViewCreated OnTabSelectedListener")
                            }
                            ApplicationNameType.sumhiit -> {
                                option = SocialDashboardOptions.Competitions
                                loadBasecampCompetitions("onViewCreated OnTabSelectedListener")
                            }
                            else -> {}
                        }
                    }
                    // Position 2 is the leaderboard for ixtedorPulse and groups for the three-tab
                    // applications.
                    2 -> {
                        when (motiFitLib.applicationType) {
                            ApplicationNameType.ixtedorPulse -> {
                                option = SocialDashboardOptions.Leaderboard
                                loadLeaderboard()
                            }
                            ApplicationNameType.basecamp -> {
                                option = SocialDashboardOptions.Groups
                                loadGroups()
                            }
                            ApplicationNameType.sumhiit -> {
                                option = SocialDashboardOptions.Groups
                                loadGroups()
                            }
                            else -> {}
                        }
                    }
                    // Only ixtedorPulse adds a fourth tab, and here it shows groups.
                    3 -> {
                        when (motiFitLib.applicationType) {
                            ApplicationNameType.ixtedorPulse -> {
                                option = SocialDashboardOptions.Groups
                                loadGroups()
                            }
                            ApplicationNameType.basecamp -> {
                                option = SocialDashboardOptions.Groups
                                loadGroups()
                            }
                            ApplicationNameType.sumhiit -> {
                                option = SocialDashboardOptions.Groups
                                loadGroups()
                            }
                            else -> {}
                        }
                    }
                    // The fifth tab exists only for ixtedorPulse and uses the uncached
                    // competitions loader.
                    4 -> {
                        option = SocialDashboardOptions.Competitions
                        loadCompetitions()
                    }
                }
            }

            // Reselecting a tab does nothing, so tapping the current tab does not reload it.
            override fun onTabUnselected(tabUnselected: TabLayout.Tab) {}
            override fun onTabReselected(tabReselected: TabLayout.Tab) {}
        })

        // Matches the default `option` of Feed and the first tab, which TabLayout has already
        // selected.
        loadFeed(true)
        binding.swipeRefresh.setOnRefreshListener(this)
        // Tapping the list itself hides the keyboard through onClick.
        binding.recyclerView.setOnClickListener(this)

        // LiveData delivers its latest value when observation starts. If the activity-scoped model
        // already holds a term, the dashboard therefore opens in search mode. A null term shows an
        // empty search list instead of results.
        searchBarViewModel.searchTerm.observe(viewLifecycleOwner) { term ->
            option = SocialDashboardOptions.Search
            if (term != null) {
                searchTerm = term
                loadSearchResults(term)
            }
            else {
                loadSearch()
            }
        }

        // Turning the search bar off returns to the feed with a non-initial load, so the posts are
        // reloaded but the profile warning cells are not rebuilt.
        searchBarViewModel.searchBarEnabled.observe(viewLifecycleOwner) { enable ->
            if (!enable) {
                option = SocialDashboardOptions.Feed
                loadFeed(false)
            }
        }

        // Logged once per view creation, not per tab change.
        motiFitLib.analyticsEvent(classTag, "Application", "ActivityOpen", "SOCIAL_DASHBOARD", 1)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored because the receivers, dialogs and callbacks need a context outside the view
        // lifecycle methods.
        actContext = context
    }

    // OnRefreshListener
    override fun onRefresh() {
        // Only the feed supports pull-to-refresh. Setting `refresh` makes loadFeed call resetFeed
        // before loading again.
        if (option == SocialDashboardOptions.Feed) {
            binding.swipeRefresh.isRefreshing = true
            refresh = true
            loadFeed(true)
        } else {
            // On any other tab the spinner the gesture started is stopped at once, with no reload.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    // View.OnClickListener
    override fun onClick(view: View) {
        when (view.id) {
            R.id.recyclerView -> {
                searchBarViewModel.hideKeyboard.value = true
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item is consumed with no action.
            android.R.id.home -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Emptying the cache here means the competitions load below always goes back to the server
        // when the screen returns.
        clearCache()

        // Competitions are fetched on every resume for basecamp and sumhiit, even when another tab
        // is showing. setUpChallenges renders them only if the competitions tab is current.
        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp -> {
                loadBasecampCompetitions("onResume")
            }
            ApplicationNameType.sumhiit -> {
                loadBasecampCompetitions("onResume")
            }
            else -> {}
        }

        // Each receiver is registered with its own filter builder. All six are unregistered in
        // onDestroy.
        socialPostsReceiver.register(actContext, makeSocialPostFilter())
        searchReceiver.register(actContext, makeSearchFilter())
        additionalFiltersReceiver.register(actContext, makeAdditionalFiltersFilter())
        socialGoalChallengesReceiver.register(actContext, makeGoalChallengesFilter())
        navigationReceiver.register(actContext, makeNavigationFilter())
        competitionsReceiver.register(actContext, makeChallengesFilter())
    }

    /**
     * Clears only featured, current and past lists, which makes loadBasecampCompetitions fetch
     * again. suggestedChallenges is kept.
     */
    fun clearCache() {
        featuredChallenges = null
        currentChallenges = null
        pastChallenges = null
    }

    override fun onDestroy() {
        // Unregisters the same six receivers onResume registered, using the same context.
        socialPostsReceiver.unregister(actContext)
        searchReceiver.unregister(actContext)
        additionalFiltersReceiver.unregister(actContext)
        socialGoalChallengesReceiver.unregister(actContext)
        navigationReceiver.unregister(actContext)
        competitionsReceiver.unregister(actContext)
        super.onDestroy()
    }

    // Broadcast interactions
    private val navigationReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Tab 1 is the goal challenges tab for ixtedorPulse and the competitions tab for
            // basecamp and sumhiit.
            when (intent.action) {
                "VIEW_CHALLENGES" -> binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
                else -> {}
            }
        }
    }

    /**
     * Every filter action except the icon tap reloads the leaderboard. Because loadLeaderboard
     * drops calls while a load is running, a burst of these broadcasts causes at most one request
     * at a time.
     */
    private val additionalFiltersReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "BUBBLE_FILTER_TAPPED" -> loadLeaderboard()
                "ADDITIONAL_FILTER_CLOSED" -> loadLeaderboard()
                "ADDITIONAL_FILTER_ICON_TAPPED" -> {
                    // Opens the filter screen. Its result comes back later as
                    // ADDITIONAL_FILTER_CLOSED or ADDITIONAL_FILTER_DONE_TAPPED, both of which
                    // reload the leaderboard.
                    val intent = Intent(actContext, SocialAdditionalFiltersActivity::class.java)
                    startActivity(intent)
                }
                "ADDITIONAL_FILTER_DONE_TAPPED" -> loadLeaderboard()
                "DATE_TAPPED" -> loadLeaderboard()
                else -> {}
            }
        }
    }

    private val socialPostsReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Created posts, comment changes and profile changes set needToUpdate so
            // DASHBOARD_FEED_LOADED is sent once the feed is rebuilt; a deletion does not. Only
            // the profile case uses an initial load, because the profile warning cells are built
            // only on initial loads.
            when (intent.action) {
                "POST_CREATED" -> {
                    needToUpdate = true
                    loadFeed(false)
                }
                "POST_DELETED" -> loadFeed(false)
                "COMMENTS_UPDATED" -> {
                    needToUpdate = true
                    loadFeed(false)
                }
                "PROFILE_UPDATED" -> {
                    needToUpdate = true
                    loadFeed(true)
                }
                else -> {}
            }
        }
    }

    private val socialGoalChallengesReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any goal challenge change reloads the goal challenges list, whichever tab is
            // showing.
            when (intent.action) {
                "GOAL_CHALLENGES_UPDATED" -> loadChallenges()
                else -> {}
            }
        }
    }

    private val competitionsReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "USER_CHALLENGES_UPDATED" -> {
                    when (motiFitLib.applicationType) {
                        ApplicationNameType.basecamp -> {
                            // The cache is always cleared. The list is reloaded now only when the
                            // competitions tab is visible; otherwise the next
                            // loadBasecampCompetitions call refetches because the cache is empty.
                            clearCache()
                            if (option == SocialDashboardOptions.Competitions) {
                                loadBasecampCompetitions("USER_CHALLENGES_UPDATED")
                            }
                        }
                        ApplicationNameType.sumhiit -> {
                            clearCache()
                            if (option == SocialDashboardOptions.Competitions) {
                                loadBasecampCompetitions("USER_CHALLENGES_UPDATED")
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    private val searchReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A sent follow request reruns the last search so the user cell can move into the
            // followed group with its new state.
            when (intent.action) {
                "HIDE_KEYBOARD" -> searchBarViewModel.hideKeyboard.value = true
                "FOLLOW_REQUEST_SENT" -> {
                    loadSearchResults(searchTerm)
                }
                else -> {}
            }
        }
    }


/////////////        LOADERS        /////////////////////////////////////

    // Leaderboard
    var leaderboardOptions = mutableListOf<Any>()
    /**
     * Builds the header cells from `sqlServer.leaderboardParameters`, shows them at once with a
     * loading overlay, then requests rankings and appends the rank cells to the same
     * `leaderboardOptions` list. The list is then shown through a fresh adapter. The result has no
     * header check on requestCanceled, newRequest or error; every callback appends and renders.
     */
    private fun loadLeaderboard() {
        searchBarViewModel.hideKeyboard.value = true

        // Any call made while a load is running returns without doing anything.
        if (!isLoadingLeaderboard) {
            isLoadingLeaderboard = true

            // The list is a field and is reused, so it must be emptied before each build or rows
            // from the previous load would stay.
            leaderboardOptions.clear()
            val additionalFilters = mutableListOf<AdditionalLeaderboardFilters>()
            // The filter icon entry is always first. The count passed to AdditionalFilters
            // therefore includes it: for example, the Followers audience plus male gender gives a
            // size of 3.
            additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.FilterIcon, null))
            // Only Followers and Following add an audience chip; any other audience adds none.
            when (sqlServer.leaderboardParameters.audienceType) {
                LeaderboardAudienceType.Followers -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AudienceType, LeaderboardAudienceType.Followers.value))
                LeaderboardAudienceType.Following -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AudienceType, LeaderboardAudienceType.Following.value))
                else -> {}
            }
            // With no age start set, no age filter is added. A custom range is marked as custom
            // whatever its start.
            val ageStart = sqlServer.leaderboardParameters.ageStart
            if (ageStart != null) {
                val ageStart = ageStart.toInt()
                if (sqlServer.leaderboardParameters.isCustomAge) {
                    additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AgeRange, AgeRangeType.customRange.value))
                } else {
                    // A preset start must be one of 13, 20 … 80. Any other start value clears the
                    // loading flag and returns before the overlay, adapter or request, so the
                    // screen keeps whatever it showed before.
                    when (ageStart) {
                        13 -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AgeRange, AgeRangeType.age13To19.value))
                        20 -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AgeRange, AgeRangeType.age20To29.value))
                        30 -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AgeRange, AgeRangeType.age30To39.value))
                        40 -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AgeRange, AgeRangeType.age40To49.value))
                        50 -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AgeRange, AgeRangeType.age50To59.value))
                        60 -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AgeRange, AgeRangeType.age60To69.value))
                        70 -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AgeRange, AgeRangeType.age70To79.value))
                        80 -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.AgeRange, AgeRangeType.age80Plus.value))
                        else -> {
                            isLoadingLeaderboard = false
                            return
                        }
                    }
                }
            }
            // Only male and female add a gender chip.
            when (sqlServer.leaderboardParameters.gender) {
                UserGenderType.male -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.Gender, UserGenderType.male.value))
                UserGenderType.female -> additionalFilters.add(AdditionalLeaderboardFilters(AdditionalLeaderboardFiltersType.Gender, UserGenderType.female.value))
                else -> {}
            }
            // The bubble filter row always offers the same six metrics, in this order.
            val bubbleFilter = mutableListOf<BubbleFilters>(
                BubbleFilters.IxtedorPoints,
                BubbleFilters.WorkoutActiveCalories,
                BubbleFilters.RunningDistance,
                BubbleFilters.CyclingDistance,
                BubbleFilters.Distance,
                BubbleFilters.WorkoutTime)

            // Header order is fixed: bubble filters, additional filter summary, then the date
            // picker.
            leaderboardOptions.add(SocialBubbleFilters(bubbleFilter))
            leaderboardOptions.add(AdditionalFilters(additionalFilters.size))
            // A date picker row is added only for week, month and year; any other date type shows
            // no picker.
            when (sqlServer.leaderboardParameters.dateType) {
                LeaderboardDateType.Week -> leaderboardOptions.add(LeaderboardDatePicker(SegmentControlDateOptions.Week, sqlServer.leaderboardParameters.date))
                LeaderboardDateType.Month -> leaderboardOptions.add(LeaderboardDatePicker(SegmentControlDateOptions.Month, sqlServer.leaderboardParameters.date))
                LeaderboardDateType.Year -> leaderboardOptions.add(LeaderboardDatePicker(SegmentControlDateOptions.Year, sqlServer.leaderboardParameters.date))
                else -> {}
            }
            // The overlay is shared with the competitions loaders. setUpChallenges checks
            // isLoadingLeaderboard before hiding it.
            binding.txtJoiningChallenge.text = getString(R.string.GeneralLoading)
            binding.joiningChallengeLayout.visibility = View.VISIBLE
            // A new adapter over the header cells is shown at once, so the filters stay usable
            // while the rankings load.
            binding.recyclerView.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
            adapter = SocialDashboardLeaderboardAdapter(leaderboardOptions, additionalFilters)
            binding.recyclerView.adapter = adapter

            // The callback appends to the same `leaderboardOptions` list that the header adapter
            // already holds, then builds a new adapter over the full list.
            leaderboardManager.loadLeaderboard(true, sqlServer.leaderboardParameters) { requestCanceled, newRequest, leaderboardCount, leaderboardRank, leaderboardList, error ->
                if (leaderboardList.isNullOrEmpty()) {
                    leaderboardOptions.add(LeaderboardMessage(IXTEDORPulse.context.getString(R.string.SocialNoLeaderboardFound)))
                } else {
                    // The user's own rank row appears only when user, rank and value are all
                    // present. Its title needs a total count as well.
                    if (leaderboardRank != null) {
                        val user = leaderboardRank.user
                        val rank = leaderboardRank.rank
                        val toNextRank = leaderboardRank.value
                        if (user != null && rank != null && toNextRank != null) {
                            if (leaderboardCount != null) {
                                // Rank as a percentage of all users, truncated. For example, rank
                                // 5 of 200 gives 2.5, so "top 2". Rank 1 of 1000 gives 0, which is
                                // raised to 1.
                                var top = ((rank.toDouble() * 100.0) / leaderboardCount.toDouble()).toInt()
                                if (top < 1) {
                                    top = 1
                                }
                                // The percentage title is used only for a top-75 placement among
                                // more than 100 users. For example, rank 90 of 100 gets the plain
                                // title, since 100 is not more than 100.
                                if (top <= 75 && leaderboardCount > 100) {
                                    leaderboardOptions.add(LeaderboardTitle(IXTEDORPulse.context.getString(R.string.SocialMyRankTopPercentUppercase, top.toString())))
                                } else {
                                    leaderboardOptions.add(LeaderboardTitle(IXTEDORPulse.context.getString(R.string.SocialMyRankUppercase)))
                                }
                            }
                            // The row for the current user is given the rank's value field, and it
                            // takes the active leaderboard type so it formats the value the same
                            // way as the other rows.
                            leaderboardOptions.add(LeaderboardRankCareer(user, rank.toString(), toNextRank, sqlServer.leaderboardParameters.leaderboardType))
                        }
                    }

                    // One user gets the singular title, any other count gets the plural title with
                    // the number, and an unknown count gets a title with no number.
                    if (leaderboardCount != null) {
                        if (leaderboardCount == 1) {
                            leaderboardOptions.add(LeaderboardTitle(IXTEDORPulse.context.getString(R.string.SocialRankingsUserCountUppercase)))
                        } else {
                            leaderboardOptions.add(LeaderboardTitle(IXTEDORPulse.context.getString(R.string.SocialRankingsUserCountPluralUppercase,leaderboardCount.toString())))
                        }
                    } else {
                        leaderboardOptions.add(LeaderboardTitle(IXTEDORPulse.context.getString(R.string.SocialRankingsUppercase)))
                    }

                    motiFitLib.debugLog("leaderboardCount - " + leaderboardList.count())
                    // Career entries become section titles and user entries become rank rows, in
                    // server order. An entry whose value does not cast to the expected type, or
                    // that lacks user, rank or value, is skipped.
                    leaderboardList.forEach { leaderboardStruct ->
                        when (leaderboardStruct.resultType) {
                            LeaderboardResultType.CareerValue -> {
                                val career = leaderboardStruct.value as? UserCareerType
                                if (career != null) {
                                    leaderboardOptions.add(LeaderboardCareerTitle(career))
                                }
                            }
                            LeaderboardResultType.UserValue -> {
                                val leaderboard = leaderboardStruct.value as? SqlUserLeaderboard
                                if (leaderboard != null) {
                                    val user = leaderboard.user
                                    val rank = leaderboard.rank
                                    val value = leaderboard.value

                                    if (user != null && rank != null && value != null) {
                                        leaderboardOptions.add(LeaderboardRankCareer(user, rank.toString(), value.toDouble(), sqlServer.leaderboardParameters.leaderboardType))
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }

                // The overlay is hidden and the adapter replaced in both the empty and the filled
                // cases.
                binding.joiningChallengeLayout.visibility = View.GONE
                binding.recyclerView.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
                motiFitLib.debugLog("leaderboardCount 2 - " + leaderboardOptions.count())
                adapter = SocialDashboardLeaderboardAdapter(leaderboardOptions, additionalFilters)
                binding.recyclerView.adapter = adapter

                // Cleared only inside this callback, so a later load can start only after the
                // manager has answered.
                isLoadingLeaderboard = false
            }
        }
    }

    // Goal Challenges
    fun loadChallenges() {
        // Shows a list holding only the Int 2 entry at once. The current user's goal challenges
        // and the suggested ones are then fetched in sequence, and both go to
        // loadChallengesSuggestedCallback to build the final list.
        searchBarViewModel.hideKeyboard.value = true

        val challengeOptions = mutableListOf<Any>()
        challengeOptions.add(2)
        loadCompetitionsAdapter(challengeOptions)

        // An error here is only logged, with no alert. A null list is handled as an empty one.
        sqlServer.getCurrentUserGoalChallenges { goalChallenges, error ->
            if (error != null) {
                val sqlMessage = error.message
                if (sqlMessage != null) {
                    motiFitLib.debugLog(classTag + " getCurrentUserGoalChallenges(): " + sqlMessage)
                }
            }

            var cgcSearchList: List<SqlGoalChallengeStruct> = mutableListOf()
            var sgcSearchList: List<SqlGoalChallengeStruct> = mutableListOf()

            if (goalChallenges != null) {
                cgcSearchList = goalChallenges
            }

            // The suggested request starts only after the user's own goal challenges arrive. The
            // helper returns a function that is called straight away with the suggested result and
            // error.
            sqlServer.getSuggestedGoalChallenges { suggestedChallenges, error ->
                loadChallengesSuggestedCallback(cgcSearchList, challengeOptions, this@SocialDashboardFragment, sgcSearchList)(suggestedChallenges, error)
            }
        }
    }

    // Competitions
    private fun loadCompetitions() {
        // Same two-step shape as loadChallenges, but for regular challenges, with no caching and
        // with an alert on error.
        searchBarViewModel.hideKeyboard.value = true

        val challengeOptions = mutableListOf<Any>()
        challengeOptions.add(2)
        loadCompetitionsAdapter(challengeOptions)

        // On error an alert is shown, but processing continues; a null list simply leaves current
        // and past empty.
        sqlServer.getCurrentUserChallenges("SocialDashboardFragment loadCompetitions", false) { userChallenges, error ->
            if (error != null) {
                val sqlMessage = error.message
                if (sqlMessage != null) {
                    motiFitLib.debugLog(classTag + ": " + sqlMessage)
                    sqlErrorAlert(sqlMessage)
                }
            }

            val current = mutableListOf<SqlChallengeStruct>()
            val past = mutableListOf<SqlChallengeStruct>()
            val suggested = mutableListOf<SqlChallengeStruct>()

            if (userChallenges != null) {
                for (c in userChallenges) {
                    // The end date comes from the latest event, then the first end date. With
                    // neither, it uses now, which always lands the challenge in current.
                    val endDateTime = c.challenge.latestEvent?.endDate ?: (c.challenge.firstEndDate ?: LocalDateTime.now())
                    // Cuts the end to the start of its calendar day in the default time zone, so
                    // time of day is ignored. A challenge ending today at 08:00 still counts as
                    // current at 15:00; one that ended yesterday is past.
                    val endDate = LocalDate(endDateTime.toDate().time).toDateTimeAtStartOfDay()
                    if (endDate.isBefore(LocalDate.now().toDateTimeAtStartOfDay())) {
                        past.add(c)
                    } else {
                        current.add(c)
                    }
                }
            }

            // `suggested` is passed in as a new empty list for the callback to fill, together with
            // the split current and past lists.
            sqlServer.getSuggestedChallenges(false) { suggestedChallenges, error ->
                loadCompetitionsSuggestedCallback(current, challengeOptions, this@SocialDashboardFragment, suggested, past)(suggestedChallenges, error)
            }
        }
    }

    /**
     * Cache for the basecamp and sumhiit competitions tab. An empty result is stored as null, so
     * all emptiness checks use isNullOrEmpty.
     */
    var featuredChallenges: MutableList<SqlChallengeStruct>? = null
    /**
     * Backing field for currentChallenges. The property's getter and setter pass straight through
     * to it.
     */
    private var _currentChallenges: MutableList<SqlChallengeStruct>? = null
    var currentChallenges: MutableList<SqlChallengeStruct>?
        get() = _currentChallenges
        set(newValue) {
            _currentChallenges = newValue
        }
    /**
     * Challenges whose end day is before today, with featured ones excluded. They are null when
     * there are none.
     */
    var pastChallenges: MutableList<SqlChallengeStruct>? = null
    /**
     * Read when rendering and pruned of featured challenges. clearCache does not reset it.
     */
    var suggestedChallenges: MutableList<SqlChallengeStruct>? = null
    /**
     * Uses the cache when any of featured, current or past holds items. Otherwise it fetches
     * featured challenges first and the user's challenges second. This order lets setUpChallenges
     * leave out challenges already shown in the featured row. `from` is used only in the debug
     * log.
     */
    private fun loadBasecampCompetitions(from: String) {
        motiFitLib.debugLog("BCFChallenge loadBasecampCompetitions($from)")
        searchBarViewModel.hideKeyboard.value = true

        // Reload only when nothing is cached
        if (featuredChallenges.isNullOrEmpty() && currentChallenges.isNullOrEmpty() && pastChallenges.isNullOrEmpty()) {
            // The loading overlay is shown only if the competitions tab is visible, because
            // onResume and broadcasts also call this from other tabs.
            if (option == SocialDashboardOptions.Competitions) {
                binding.txtJoiningChallenge.text = getString(R.string.GeneralLoading)
                binding.joiningChallengeLayout.visibility = View.VISIBLE
            }
            // Neither callback reads its error. A null featured list leaves featuredChallenges as
            // it was, and a null user list makes current and past null.
            sqlServer.getFeaturedChallenges() { featured, error ->
                loadFeaturedChallenges(featured)
                sqlServer.getCurrentUserChallenges("loadBasecampCompetitions") { userChallenges, userError ->
                    setUpChallenges(userChallenges)
                }
            }
        } else {
            setCompetitionCells()
        }
    }

    /**
     * Keeps only challenges flagged as featured and removes any suggested challenge with the same
     * id, so none appears twice. Nothing changes when `featured` is null.
     */
    private fun loadFeaturedChallenges(featured: List<SqlChallengeStruct>?) {
        var foundFeatured = mutableListOf<SqlChallengeStruct>()

        if (featured != null) {
            var featuredDeleteIndex = mutableListOf<Int>()
            for (c in featured) {
                if (c.challenge.isFeatured) {
                    // Only indexes are collected here, because removing from suggestedChallenges
                    // while iterating over it would shift the positions.
                    suggestedChallenges?.forEachIndexed { n, suggested ->
                        if (c.challenge.challengeId == suggested.challenge.challengeId) {
                            featuredDeleteIndex.add(n)
                        }
                    }
                    foundFeatured.add(c)
                }
            }

            // Removing from the highest index down keeps the lower indexes valid. For example,
            // matches at 1 and 3 remove 3 first, then 1.
            featuredDeleteIndex.sortDescending()
            featuredDeleteIndex.forEach { index ->
                suggestedChallenges?.removeAt(index)
            }

            featuredChallenges = if (!foundFeatured.isNullOrEmpty()) {
                foundFeatured
            } else {
                null
            }
        }
    }

    /**
     * Splits the user's challenges into current and past by end day, leaves out any that are
     * already featured, stores both lists, and renders them if the competitions tab is visible.
     */
    internal fun setUpChallenges(userChallenges: List<SqlChallengeStruct>?) {
        val current = mutableListOf<SqlChallengeStruct>()
        val past = mutableListOf<SqlChallengeStruct>()

        if (userChallenges != null) {
            for (c in userChallenges) {
                var isFeatured = false
                // Matched by challengeId against the featured list loaded just before, so this
                // depends on loadFeaturedChallenges having run first.
                featuredChallenges?.forEach { featured ->
                    if (c.challenge.challengeId == featured.challenge.challengeId) {
                        isFeatured = true
                    }
                }

                // Same end date fallback as loadCompetitions: latest event, then first end date,
                // then now.
                val endDateTime = c.challenge.latestEvent?.endDate ?: (c.challenge.firstEndDate ?: LocalDateTime.now())
                val endDate = startOfDay(endDateTime)
                val today = startOfDay(LocalDateTime.now())

                // Featured challenges are neither current nor past here; they appear only in the
                // featured row.
                if (!isFeatured) {
                    if (endDate.isBefore(today)) {
                        past.add(c)
                    } else {
                        current.add(c)
                    }
                }
            }
        }

        // Empty results are stored as null so the cache check in loadBasecampCompetitions treats
        // them as missing.
        currentChallenges = if (!current.isNullOrEmpty()) {
            current
        } else {
            null
        }

        pastChallenges = if (!past.isNullOrEmpty()) {
            past
        } else {
            null
        }

        // When another tab is showing, the overlay is hidden only if a leaderboard load is not
        // using it.
        if (option == SocialDashboardOptions.Competitions) {
            setCompetitionCells()
        } else if (!isLoadingLeaderboard) {
            binding.joiningChallengeLayout.visibility = View.GONE
        }
    }

    /**
     * Builds the competitions list from the cached fields in a fixed order: featured row, my
     * challenges, suggested, then past. It shows a list holding only the Int 2 entry first, and
     * then the finished list.
     */
    private fun setCompetitionCells() {
        // The placeholder 2 is shown while the cells are built
        val competitionOptions = mutableListOf<Any>()
        competitionOptions.add(2)
        loadCompetitionsAdapter(competitionOptions)

        // The featured row holds at most two challenges: two fill both sides, one fills the left.
        // With three or more, no featured row is added.
        val featured = featuredChallenges
        if (featured != null && !featured.isNullOrEmpty()) {
            if (featured.size == 2) {
                val challengeLeft = featured[0]
                val challengeRight = featured[1]
                competitionOptions.add(FeaturedChallengeCell(challengeLeft, challengeRight))
            } else if (featured.size == 1) {
                val challengeLeft = featured[0]
                competitionOptions.add(FeaturedChallengeCell(challengeLeft, null))
            }
        }

        // Current challenges are wrapped as UserChallenge cells under the "my challenges" title.
        val challenges = currentChallenges
        if (challenges != null && !challenges.isNullOrEmpty()) {
            competitionOptions.add(SocialDashboardTitles(getString(R.string.SocialMyChallengesUpperCase)))
            challenges.forEach { challenge ->
                competitionOptions.add(UserChallenge(challenge))
            }
        }

        // Suggested challenges, already pruned of featured ones, are wrapped as JoinableChallenge
        // cells.
        val suggested = suggestedChallenges
        if (suggested != null && !suggested.isNullOrEmpty()) {
            competitionOptions.add(SocialDashboardTitles(getString(R.string.SocialSuggestedChallengesUpperCase)))
            suggested.forEach { challenge ->
                competitionOptions.add(JoinableChallenge(challenge))
            }
        }

        // Past challenges also use JoinableChallenge cells, under their own title.
        val past = pastChallenges
        if (past != null && !past.isNullOrEmpty()) {
            competitionOptions.add(SocialDashboardTitles(getString(R.string.SocialPastChallengesUpperCase)))
            past.forEach { challenge ->
                competitionOptions.add(JoinableChallenge(challenge))
            }
        }

        // On a MutableList<Any>, remove(2) removes the Int element 2, not the item at index 2.
        if (competitionOptions.contains(2)) {
            competitionOptions.remove(2)
        }

        // Hidden here because this path can run from the cache without a load having shown the
        // overlay.
        binding.joiningChallengeLayout.visibility = View.GONE
        loadCompetitionsAdapter(competitionOptions)
    }

    /**
     * Unlike the other adapter builders, this passes the fragment itself to the adapter.
     */
    internal fun loadChallengesAdapater(challengeOptions: List<Any>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
        val adapter = SocialDashboardChallengesAdapter(challengeOptions, this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Each call replaces the layout manager and adapter. That is why calling it twice in
     * setCompetitionCells moves from the placeholder list to the final list.
     */
    internal fun loadCompetitionsAdapter(competitionOptions: List<Any>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
        val adapter = SocialDashboardCompetitionsAdapter(competitionOptions)
        binding.recyclerView.adapter = adapter
    }

    // Groups
    private fun loadGroups() {
        // Fetches the user's groups and, if they arrive, the suggested groups. The final list is
        // built by loadGroupsSuggestedCallback from the section cells added here.
        motiFitLib.debugLog("loadGroups()")
        searchBarViewModel.hideKeyboard.value = true

        val groupOptions = mutableListOf<Any>()
        // An error is alerted but does not stop processing. A null group list ends the load with
        // the list on screen left unchanged.
        sqlServer.getCurrentUserGroups(false) { userGroups, error ->

            if (error != null) {
                val sqlMessage = error.message
                if (sqlMessage != null) {
                    motiFitLib.debugLog("error " + classTag + ": " + sqlMessage)
                    sqlErrorAlert(sqlMessage)
                }
            }

            if (userGroups != null){
                motiFitLib.debugLog("userGroups found")
                val user = sqlServer.currentUser
                // The "my groups" section and the create or search row are added only for users
                // with a username. Suggested groups are still fetched either way.
                if (user != null && user.username != null) {
                    groupOptions.add(SocialDashboardTitles(actContext.getString(R.string.SocialMyGroupsUpperCase) + ":"))
                    userGroups.forEach { group -> groupOptions.add(CommunityGroup(group)) }
                    val createGroup = actContext.getString(R.string.SocialCreateGroupUpperCase)
                    val searchForGroup = actContext.getString(R.string.SocialFindByGroup)
                    groupOptions.add(CreateSearch(createGroup, searchForGroup))
                }

                // The helper returns the callback passed to getSuggestedGroups, which receives the
                // same groupOptions list to append to.
                sqlServer.getSuggestedGroups(loadGroupsSuggestedCallback(this, groupOptions))
            }
        }
    }

    /**
     * Replaces the layout manager and adapter with a groups adapter over the given cells.
     */
    internal fun loadGroupsAdapater(groupOptions: List<Any>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
        val adapter = SocialDashboardGroupsAdapter(groupOptions)
        binding.recyclerView.adapter = adapter
    }

    // Search
    private fun loadSearch() {
        // Shows an empty search list while the search bar has no term.
        val search = mutableListOf<Any>()
        binding.recyclerView.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
        val adapter = SocialDashboardSearchAdapter(search)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Sorts the results into three sections, users, groups and goal challenges. Each section puts
     * related entries (followed users, joined groups, joined challenges) first, and a section's
     * title is added only when it has entries.
     */
    private fun loadSearchResults(search: String) {
        option = SocialDashboardOptions.Search
        // A null result shows a single no-results cell. A result whose three lists are all empty
        // gives an empty list with no cells.
        sqlServer.getSearchResults(search) { result, error ->
            val searchList = mutableListOf<Any>()
            if (result != null) {
                val users = result.users
                val groups = result.groups
                val challenges = result.challenges

                val notMemberCs = mutableListOf<Any>()
                val memberCs = mutableListOf<Any>()
                val notMemberGs = mutableListOf<Any>()
                val memberGs = mutableListOf<Any>()
                val followCells = mutableListOf<Any>()
                val uCells = mutableListOf<Any>()

                // Groups and challenges are split by membership: only notMember becomes a joinable
                // cell, and every other status is shown as a member cell.
                if (groups.isNotEmpty()) {
                    for (g in groups) {
                        when (g.status) {
                            MemberStatusType.notMember -> notMemberGs.add(CommunityGroupJoinable(g))
                            else -> memberGs.add(CommunityGroup(g))
                        }
                    }
                }
                if (challenges.isNotEmpty()) {
                    for (c in challenges) {
                        when (c.status) {
                            MemberStatusType.notMember -> notMemberCs.add(JoinableChallenge(c))
                            else -> memberCs.add(UserChallenge(c))
                        }
                    }
                }

                // Users go into the first group when they match one of the current user's
                // followers, are the current user, or have a pending request. Everyone else goes
                // into the plain user cells.
                if (users.isNotEmpty()) {
                    for (u in users) {
                        var follower = false

                        // This checks the current user's followers list. If that list is null,
                        // every user, including the current user, becomes a plain user cell.
                        val followers = sqlServer.currentUser?.followers
                        if (followers != null) {
                            followers.forEach { f ->
                                if (f.user.userId == u.userId) {
                                    followCells.add(FollowersDashboardCell(u))
                                    follower = true
                                }
                            }
                            if (u.userId == sqlServer.currentUser?.userId) {
                                followCells.add(FollowersDashboardCell(u))
                                follower = true
                            } else if (u.isRequested) {
                                followCells.add(FollowersDashboardCell(u))
                                follower = true
                            }
                            if (!follower) {
                                uCells.add(UserDashboardCell(u))
                            }
                        } else {
                            uCells.add(UserDashboardCell(u))
                        }
                    }
                }
                // Followed and related users come before other users under one title.
                if (followCells.isNotEmpty() || uCells.isNotEmpty()) {
                    searchList.add(SocialDashboardTitles(actContext.getString(R.string.SocialUsersUpperCase)))
                    searchList.addAll(followCells)
                    searchList.addAll(uCells)
                }
                if (memberGs.isNotEmpty() || notMemberGs.isNotEmpty()) {
                    searchList.add(SocialDashboardTitles(actContext.getString(R.string.SocialGroupsUpperCase)))
                    searchList.addAll(memberGs)
                    searchList.addAll(notMemberGs)
                }
                if (memberCs.isNotEmpty() || notMemberCs.isNotEmpty()) {
                    // The challenges title reuses the dashboard goal challenges string, uppercased
                    // with Locale.ROOT so the casing does not depend on the device locale.
                    var goalChallengesUpperCaseTitle = actContext.getString(R.string.DashboardGoalChallengesTitle)
                    goalChallengesUpperCaseTitle = goalChallengesUpperCaseTitle.uppercase(Locale.ROOT)
                    searchList.add(SocialDashboardTitles(goalChallengesUpperCaseTitle))
                    searchList.addAll(memberCs)
                    searchList.addAll(notMemberCs)
                }
                loadSearchAdapater(searchList)
            } else {
                // The no-results cell replaces the whole list only when the server returned no
                // result object.
                val noResults = actContext.getString(R.string.SocialNoResultsFound)
                searchList.add(NoResultsCell(noResults))
                loadSearchAdapater(searchList)
            }
        }
    }

    /**
     * Replaces the layout manager and adapter with a search adapter over the built cells.
     */
    private fun loadSearchAdapater(searchList: List<Any>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
        val adapter = SocialDashboardSearchAdapter(searchList)
        binding.recyclerView.adapter = adapter
    }

    // Feed
    internal var feedOptions = mutableListOf<Any>()
    /**
     * An initial load shows the create-post cell, at most one profile warning and the Int 2 entry
     * right away. A paging or update load starts from only the create-post cell. In both cases the
     * fetched posts are converted and handed to loadFeedConvertCallback together with this
     * starting list.
     */
    private fun loadFeed(initialLoad: Boolean) {
        // A pull-to-refresh resets the stored feed first, so the load starts over instead of
        // continuing from the current page.
        if (refresh) {
            sqlServer.resetFeed()
        }

        searchBarViewModel.hideKeyboard.value = true
        val dashboardOptions = mutableListOf<Any>()

        // Only initial loads rebuild the header cells and show them before the network answers.
        if (initialLoad) {
            dashboardOptions.add(CreatePostCell(null))
            var anyWarnings = false
            val user = sqlServer.currentUser

            if (user != null) {
                // A missing username gives the large complete-profile prompt and blocks the
                // inactive-profile prompt. At most one warning appears.
                if (user.username == null) {
                    anyWarnings = true
                    val warningMessage = getString(R.string.SocialCompleteYourProfile)
                    val actionDescription = actContext.getString(R.string.SocialJoinTheCommunity)
                    val button = actContext.getString(R.string.SocialContinueUpperCase)
                    dashboardOptions.add(SocialLargeActionPost(warningMessage, actionDescription, button))
                }
                if (user.status == UserStatusType.inactive && !anyWarnings) {
                    val warningMessage = getString(R.string.SocialActivateYourProfile)
                    val actionDescription = getString(R.string.DatabaseActivateCommunityProfile)
                    val button = getString(R.string.SocialActivateUpperCase)
                    dashboardOptions.add(SocialSmallActionPost(warningMessage,actionDescription, button))
                }
            }
            // The header list is stored in feedOptions and shown at once, so the user sees the
            // header while posts load.
            dashboardOptions.add(2)
            feedOptions = dashboardOptions
            setFeedAdapter(dashboardOptions, initialLoad)
        } else {
            // Non-initial loads render nothing here; the list on screen stays until the convert
            // callback provides the new cells.
            dashboardOptions.add(CreatePostCell(null))
        }

        // `initialLoad` is passed through so the server call can tell a first page from a further
        // page.
        sqlServer.loadFeed(initialLoad) { feedFound, error ->
            if (error != null) {
                motiFitLib.debugLog("$classTag ${error.message}")
                // On failure the spinner and both flags are reset, so a later pull or scroll can
                // try again. The list on screen is kept.
                binding.swipeRefresh.isRefreshing = false
                refresh = false
                loadingMore = false
            } else {
                if (feedFound) {
                    motiFitLib.debugLog("$classTag: New Posts")
                }
                // Posts are read from sqlServer after the load. If they are null, nothing is
                // rendered and the flags stay as they were.
                val posts = sqlServer.posts
                if (posts != null) {
                    // The helper returns the conversion callback and carries the starting list and
                    // load kind through to setFeedAdapter.
                    sqlServer.convertToSocialPost(posts, loadFeedConvertCallback(this, dashboardOptions, initialLoad))
                }
            }
        }
    }

    /**
     * Only runs while the feed is the current mode. Results that arrive after switching tabs
     * therefore do not replace another tab's list, although loadingMore and refresh are then not
     * cleared here.
     */
    internal fun setFeedAdapter(dashboardOptions: List<Any>, initialLoad: Boolean) {
        if (option == SocialDashboardOptions.Feed) {
            loadingMore = false
            if (!initialLoad) {
                // For paging and update loads, the old scroll position is saved and restored onto
                // the new layout manager, so the list does not jump back to the top when its
                // adapter is replaced.
                val recyclerState = binding.recyclerView.layoutManager?.onSaveInstanceState()
                binding.recyclerView.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
                val adapter = SocialFeedAdapter(dashboardOptions, SocialCreatePostPreviousActivity.Dashboard)
                (binding.recyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(recyclerState)
                binding.recyclerView.adapter = adapter
            } else {
                binding.recyclerView.layoutManager = LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
                val adapter = SocialFeedAdapter(dashboardOptions, SocialCreatePostPreviousActivity.Dashboard)
                binding.recyclerView.adapter = adapter
            }
            binding.swipeRefresh.isRefreshing = false
            refresh = false
            if (needToUpdate) {
                IXTEDORPulse.broadcastCenter?.broadcastUpdate("DASHBOARD_FEED_LOADED")
                needToUpdate = false
            }

            // Clearing first keeps exactly one paging listener, even though this method runs on
            // every feed render.
            binding.recyclerView.clearOnScrollListeners()
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Load more posts once the bottom of the list is reached
                    if (!recyclerView.canScrollVertically(1)) {
                        // canScrollVertically(1) being false means the list cannot scroll further
                        // down. loadingMore and the mode check stop repeated scroll events or
                        // other tabs from starting another page.
                        if (!loadingMore) {
                            if (option == SocialDashboardOptions.Feed) {
                                loadingMore = true
                                loadFeed(false)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows the server message in a dialog that has only an OK button. It is called from async
     * callbacks, possibly after the window has gone.
     */
    private fun sqlErrorAlert(sqlMessage: String) {
        val builder = AlertDialog.Builder(actContext)
        builder.setTitle(actContext.getString(R.string.kAppName))

        // A custom centered TextView is used instead of setMessage, so the padding (raw pixels,
        // not dp) can be set.
        val message = TextView(actContext)
        message.text = sqlMessage
        message.gravity = Gravity.CENTER_HORIZONTAL
        message.setPaddingRelative(50, 50, 50, 5)
        builder.setView(message)

        builder.setNegativeButton(actContext.getString(R.string.GeneralOk)) { dialog, _ ->
            dialog.cancel()
        }
        // show() throws BadTokenException when the activity window is no longer valid, which can
        // happen when a callback returns after the screen has closed.
        try {
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
            // The window is no longer valid, so the alert is skipped
        }
    }
}
