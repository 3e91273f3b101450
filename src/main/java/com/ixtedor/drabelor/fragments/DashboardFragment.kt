/*
 * Shows a dashboard of health and workout cells for a chosen period, with tabs to pick the period,
 * arrows to step through it and a close button that returns to today. Choosing or stepping a
 * period updates currentPeriod, currentDate and currentRangeEndDate, then updateHealthStats
 * refreshes the arrows, the date title and the list, in that order. loadRecycler picks one of two
 * list builders by appSettings.hasNewWatch; the grid builder also runs getDashboardPositioning so
 * its span lookup knows which cells take a full row. Every rebuild is gated by
 * recyclerLoadCounter, which callers set to 1 to force one, and both broadcast receivers are
 * registered in onResume and unregistered in onPause.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialProfileViewActivity
import com.ixtedor.drabelor.adapters.DashboardAdapter
import com.ixtedor.drabelor.adapters.DashboardBarChartCell
import com.ixtedor.drabelor.adapters.DashboardBiaCell
import com.ixtedor.drabelor.adapters.DashboardCustomizeCell
import com.ixtedor.drabelor.adapters.LineChartCell
import com.ixtedor.drabelor.adapters.ProgressHaloCell
import com.ixtedor.drabelor.adapters.SamsungHealthDashboardAdapter
import com.ixtedor.drabelor.broadcastCenter.makeNavigationFilter
import com.ixtedor.drabelor.broadcastCenter.makeWorkoutsFilter
import com.ixtedor.drabelor.databinding.FragmentDashboardBinding
import com.ixtedor.drabelor.firebase.AndroidDashboardDetailType
import com.ixtedor.drabelor.firebase.DashboardBarChartType
import com.ixtedor.drabelor.firebase.DashboardBiaType
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.Period
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.google.android.material.tabs.TabLayout
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ApplicationNameType
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import java.util.Date

class DashboardFragment : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used as the source name in every analytics event this fragment sends; the debug logs in
     * setPeriod use the Fragment's own tag instead.
     */
    val classTag: String = DashboardFragment::class.java.simpleName
    lateinit var binding: FragmentDashboardBinding
    lateinit var actContext: Context
    /**
     * Start of the shown period, normally midnight. The period methods derive it from the current
     * time, and the arrows shift it by one period.
     */
    var currentDate: Date = DateTime(System.currentTimeMillis()).withTimeAtStartOfDay().toDate()
    /**
     * Backing value for currentPeriod. The default day matches the tab that onResume selects, so
     * that selection does not change the period.
     */
    private var _currentPeriod: Period = Period.day
    /**
     * End of a custom or last-N range; null for day, week, month and year. loadDashboardRecycler
     * uses this null to decide whether the halo and line chart cells are considered.
     */
    var currentRangeEndDate: Date? = null
    private var dashboardAdapter: DashboardAdapter? = null
    private var samsungDashboardAdapter: SamsungHealthDashboardAdapter? = null
    var initialLoad: Boolean = true
    /**
     * Indexes of the line chart, ixtedorPoints and caloriesBurned cells, set by
     * getDashboardPositioning before each grid rebuild and read by the span lookup; null when the
     * cell is absent. If a type appears twice, the later index wins.
     */
    var lineChartPosition: Int? = null
    var pointsPosition: Int? = null
    var caloriesPosition: Int? = null
    /**
     * Gate for rebuilding the list. 0 means the next load call only counts up to 1; any other
     * value means the next call rebuilds and resets it to 0. Example: starting at 0, a first call
     * leaves the list as it is and sets 1, and the following call rebuilds. Callers that need a
     * rebuild at once set it to 1 first.
     */
    var recyclerLoadCounter:Int = 0
    /**
     * Cells shown by the current adapter. Every rebuild assigns a fresh mutable list before adding
     * to it, and the MutableList casts in the builders rely on that; the initial read-only list is
     * only read, never cast.
     */
    var dashboardCells = listOf<Any>()
    /**
     * Positions the grid lookup forces to two spans or to one. getDashboardPositioning clears both
     * at its start. The lookup itself may add to them on each call, and duplicates do not change
     * its contains checks.
     */
    var fullCellPositions = mutableListOf<Int>()
    var singleCellPositions = mutableListOf<Int>()


    /**
     * Assigning a new value records an analytics event and recomputes the dates through setPeriod.
     * Assigning the current value does nothing, so it does not reload.
     */
    var currentPeriod: Period
        get() {
            return _currentPeriod
        }
        set(value) {
            // Read before the assignment so setPeriod can compare the shown date with the period
            // being left.
            val previousPeriod = currentPeriod
            if (currentPeriod != value) {
                _currentPeriod = value
                // Only a custom range keeps its end date here; setPeriod gives the last-N periods
                // fresh ends.
                if (value != Period.custom) currentRangeEndDate = null
                motiFitLib.analyticsEvent(
                    classTag,
                    "Dashboard",
                    "SetPeriod_Dashboard",
                    value.value,
                    1
                )
                setPeriod(previousPeriod)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adds seven tabs whose positions 0 to 6 must stay in the order the listener maps to last365,
     * last30, last7, day, week, month and year. actContext is set in onAttach, which runs before
     * this.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(actContext.getString(R.string.DashboardLast365Label))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(actContext.getString(R.string.DashboardLast30Label))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(actContext.getString(R.string.DashboardLast7Label))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(actContext.getString(R.string.TimeUnitDay))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(actContext.getString(R.string.TimeUnitWeek))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(actContext.getString(R.string.TimeUnitMonth))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(actContext.getString(R.string.TimeUnitYear))
        )
        // Runs once here with the default day period, before the tab listener is attached.
        updateHealthStats()
        // A tab change that alters the period runs setPeriod from the setter and then
        // periodClicked, so updateHealthStats runs twice. With the counter at 0, the first load
        // only counts up to 1 and the second one rebuilds. If the period is unchanged, only
        // periodClicked runs.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabSelected: TabLayout.Tab) {
                when (tabSelected.getPosition()) {
                    0 -> {
                        currentPeriod = Period.last365
                    }
                    1 -> {
                        currentPeriod = Period.last30
                    }
                    2 -> {
                        currentPeriod = Period.last7
                    }
                    3 -> {
                        currentPeriod = Period.day
                    }
                    4 -> {
                        currentPeriod = Period.week
                    }
                    5 -> {
                        currentPeriod = Period.month
                    }
                    6 -> {
                        currentPeriod = Period.year
                    }
                    else -> {
                    }
                }
                periodClicked(currentPeriod)
            }
            override fun onTabUnselected(tabSelected: TabLayout.Tab) {}
            override fun onTabReselected(tabSelected: TabLayout.Tab) {}
        })
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.imgForward.setOnClickListener { goToNextPeriod() }
        binding.imgBack.setOnClickListener { goToPreviousPeriod() }
        // Returns to today's day view. The date is reset, the setter recomputes it if the period
        // was not day, and selecting tab 3 runs the listener when another tab was selected.
        binding.imgClose.setOnClickListener {
            currentDate =
                DateTime(System.currentTimeMillis()).withTimeAtStartOfDay()
                    .toDate()
            currentPeriod = Period.day
            val tab = binding.tabLayout.getTabAt(3)
            tab?.select()
        }

    }

    /**
     * Only the profile image id is handled. It opens the social profile screen, and
     * FLAG_ACTIVITY_SINGLE_TOP reuses that screen if it is already on top instead of stacking
     * another.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgProfile -> {
                val newIntent = Intent(IXTEDORPulse.context, SocialProfileViewActivity::class.java)
                newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(newIntent)
            }
        }
    }

    /**
     * Keeps the host context for string lookups, layout managers and receiver registration; every
     * use of actContext depends on this having run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        actContext = context
    }

    /**
     * This arms a rebuild, shows the spinner and reloads at once. The load call rebuilds the list
     * and always clears isRefreshing.
     */
    override fun onRefresh() {
        binding!!.swipeRefresh.isRefreshing = true
        recyclerLoadCounter = 1
        loadRecycler()
    }


    /**
     * Chooses the builder by appSettings.hasNewWatch: a single-column list for the watch layout,
     * otherwise the two-column grid. Both follow recyclerLoadCounter, so a call may only count up.
     */
    private fun loadRecycler() {
        if (appSettings.hasNewWatch) {
            loadSamsungHealthDashboardRecycler(currentDate, currentRangeEndDate)
        }else{
            loadDashboardRecycler(currentDate, currentRangeEndDate)
        }
    }

    /**
     * Rebuilds the list when the customize screen is left. It forces the counter to 1 so the new
     * cell selection shows at once.
     */
    private val navigationReceiver: SafeBroadcastReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "LEAVE_CUSTOMIZE" -> {
                    recyclerLoadCounter = 1
                    if (appSettings.hasNewWatch) {
                        loadSamsungHealthDashboardRecycler(currentDate, currentRangeEndDate)
                    }else{
                        loadDashboardRecycler(currentDate, currentRangeEndDate)
                    }
                }
            }
        }
    }

    /**
     * Loads or counts up first, then listens for navigation and workout broadcasts, then selects
     * the day tab. invalidate asks the tab strip to redraw.
     */
    override fun onResume() {
        super.onResume()
        loadRecycler()
        navigationReceiver.register(actContext, makeNavigationFilter())
        workoutsUpdateReceiver.register(actContext, makeWorkoutsFilter())
        val tab = binding.tabLayout.getTabAt(3)
        tab?.select()
        binding.tabLayout.invalidate()
    }

    /**
     * Unregisters both receivers before the superclass call, pairing with their registration in
     * onResume so no broadcast reloads a paused fragment.
     */
    override fun onPause() {
        navigationReceiver.unregister(actContext)
        workoutsUpdateReceiver.unregister(actContext)
        super.onPause()
    }

    /**
     * Builds the single-column list used with a new watch. The cells are fixed per period: twelve
     * detail cells for a day; for longer periods, one detail cell, three BIA cells, four bar
     * charts and three more detail cells. The grid span logic and getDashboardPositioning do not
     * apply here.
     */
    fun loadSamsungHealthDashboardRecycler(from: Date, to: Date?) {
        // The scroll position is saved before the layout manager and adapter are replaced, and
        // restored afterwards, so a rebuild keeps the user's place.
        val recyclerState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        // The list is rebuilt only when a reload was requested; other calls just count up
        if (recyclerLoadCounter != 0) {
            dashboardCells = mutableListOf<Any>()

            // Day cells carry indexes 0 to 11, and workoutTime appears at both 4 and 11.
            if (currentPeriod == Period.day) {
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        0,
                        AndroidDashboardDetailType.timeInZone
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        1,
                        AndroidDashboardDetailType.bodyFat
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        2,
                        AndroidDashboardDetailType.skeletalMuscleMass
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        3,
                        AndroidDashboardDetailType.bodyWeight
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        4,
                        AndroidDashboardDetailType.workoutTime
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        5,
                        AndroidDashboardDetailType.workoutActiveCalories
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        6,
                        AndroidDashboardDetailType.asleepHours
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        7,
                        AndroidDashboardDetailType.steps
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        8,
                        AndroidDashboardDetailType.ixtedorPoints
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        9,
                        AndroidDashboardDetailType.caloriesBurned
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        10,
                        AndroidDashboardDetailType.avgMets
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        11,
                        AndroidDashboardDetailType.workoutTime
                    )
                )
            } else {
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        0,
                        AndroidDashboardDetailType.timeInZone
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardBiaCell(
                        DashboardBiaType.bodyFat
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardBiaCell(
                        DashboardBiaType.skeletalMuscleMass
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardBiaCell(
                        DashboardBiaType.weight
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardBarChartCell(
                        DashboardBarChartType.workoutMinutes
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardBarChartCell(
                        DashboardBarChartType.activeCalories
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardBarChartCell(
                        DashboardBarChartType.sleep
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardBarChartCell(
                        DashboardBarChartType.steps
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        8,
                        AndroidDashboardDetailType.ixtedorPoints
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        9,
                        AndroidDashboardDetailType.caloriesBurned
                    )
                )
                (dashboardCells as MutableList<Any>).add(
                    DashboardDetail(
                        10,
                        AndroidDashboardDetailType.workoutTime
                    )
                )
            }
            val dashboardLayoutManager =
                LinearLayoutManager(actContext, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = dashboardLayoutManager
            // The adapter gets the new list with the period bounds; to is null for day, week,
            // month and year.
            samsungDashboardAdapter = SamsungHealthDashboardAdapter(
                dashboardCells as MutableList<Any>,
                from!!,
                to,
                currentPeriod!!
            )
            binding.recyclerView.adapter = samsungDashboardAdapter

            binding.recyclerView.layoutManager?.onRestoreInstanceState(recyclerState)
            recyclerLoadCounter = 0
        }else {
            recyclerLoadCounter = recyclerLoadCounter + 1
        }
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Builds the two-column grid. The list holds, in order: an optional progress halo (basecamp or
     * sumhiit on the day view), an optional line chart for the day's workout, the user's chosen
     * detail cells, and a customize cell that is always last. getDashboardPositioning then
     * computes the positions, and the span lookup decides which cells fill a whole row.
     */
    fun loadDashboardRecycler(from: Date, to: Date?) {
        val recyclerState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        // The list is rebuilt only when a reload was requested; other calls just count up
        if (recyclerLoadCounter != 0) {
            dashboardCells = mutableListOf<Any>()
            // Halo and line chart cells are only considered for single-date periods, where
            // currentRangeEndDate is null.
            if (to == null) {
                when (motiFitLib.applicationType) {
                    ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                        if (currentPeriod == Period.day) {
                            (dashboardCells as MutableList<Any>).add(
                                ProgressHaloCell(
                                    600f,
                                    15f
                                )
                            )
                        }
                    }
                    else -> {
                    }
                }

                // Looks up the workout by the period start. A line chart cell is added only on the
                // day view and only when the workout's duration is positive. loadWorkoutData is
                // launched in lifecycleScope, which cancels it once the fragment's lifecycle is
                // destroyed.
                val lastWorkout = firebaseServer.getWorkout(from)
                val workout = lastWorkout?.workout
                if (lastWorkout != null && workout != null) {
                    if (currentPeriod == Period.day && workout.duration > 0.0) {
                        (dashboardCells as MutableList<Any>).add(LineChartCell(lastWorkout.index))
                        lifecycleScope.launch {
                            loadWorkoutData(workout, this@DashboardFragment)
                        }
                    }
                }
            }
            (dashboardCells as MutableList<Any>).addAll(userSettings.dashboardDetails.details)
            (dashboardCells as MutableList<Any>).add(
                DashboardCustomizeCell(
                    actContext.getString(
                        R.string.MainCustomizeButtonUpperCase
                    )
                )
            )
            // Must run after the list is complete and before the span lookup is used, because the
            // lookup reads the positions it sets.
            getDashboardPositioning()
            val dashboardLayoutManager = GridLayoutManager(actContext, 2, GridLayoutManager.VERTICAL, false)
            // The lookup reads the fragment's fields at call time, so it follows the latest
            // dashboardCells and positions. The line chart, points on the day view, calories, the
            // first cell and the last (customize) cell are checked first and take the full row.
            dashboardLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // 2 spans for full-width cells, 1 for half-width cells
                override fun getSpanSize(position: Int): Int {
                    if (lineChartPosition != null && position == lineChartPosition) {
                        return 2
                    } else if (pointsPosition != null && position == pointsPosition && currentPeriod == Period.day) {
                        return 2
                    } else if (caloriesPosition != null && position == caloriesPosition) {
                        return 2
                    } else if (position == 0) {
                        return 2
                    } else if (position == dashboardCells.size - 1) {
                        return 2
                    } else {

                        // With neither points nor calories present, the second-to-last cell closes
                        // any odd row. Example with a line chart: cells halo, line chart, A, B, C,
                        // customize give three detail cells counted from index 1, an odd count, so
                        // C at index 4 spans both columns. Without a line chart, the count starts
                        // at 0.
                        if ((pointsPosition == null && caloriesPosition == null)) {
                            if (lineChartPosition != null) {
                                if (getSmallCellCountForRange(
                                        1,
                                        dashboardCells.size - 1
                                    ) % 2 != 0
                                ) {
                                    fullCellPositions.add(dashboardCells.size - 2)
                                } else {
                                    singleCellPositions.add(dashboardCells.size - 2)
                                }
                            }else {
                                if (getSmallCellCountForRange(
                                        0,
                                        dashboardCells.size - 1
                                    ) % 2 != 0
                                ) {
                                    fullCellPositions.add(dashboardCells.size - 2)
                                } else {
                                    singleCellPositions.add(dashboardCells.size - 2)
                                }
                            }
                        }

                        if (fullCellPositions.contains(position)) {
                            return 2
                        } else if (singleCellPositions.contains(position)) {
                            return 1
                        } else if (currentPeriod != Period.day && position == dashboardCells.size - 2) {
                            // Fallback for longer periods: the second-to-last cell takes one
                            // column when the list size is odd and two when it is even. For
                            // example, size 7 gives 1 and size 8 gives 2.
                            return if (dashboardCells.size % 2 != 0) {
                                1
                            } else {
                                2
                            }
                        } else {
                            return 1
                        }
                    }
                }
            }

            binding.recyclerView.layoutManager = dashboardLayoutManager
            dashboardAdapter = DashboardAdapter(
                dashboardCells,
                from,
                to,
                currentPeriod
            )
            binding.recyclerView.adapter = dashboardAdapter

            binding.recyclerView.layoutManager?.onRestoreInstanceState(recyclerState)
            recyclerLoadCounter = 0
        }else {
            recyclerLoadCounter = recyclerLoadCounter + 1
        }
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Finds the special cells and marks which neighbours must span the full row. This makes the
     * calories cell, and the points cell on the day view, which take a full row, start on a fresh
     * row and leave no half-empty row after them. Only indexes 1 to size-2 are scanned, since the
     * first and last cells take full rows anyway. With fewer than three cells, the loops run zero
     * times.
     */
    private fun getDashboardPositioning(){
        //  Positioning
        fullCellPositions.clear()
        singleCellPositions.clear()
        lineChartPosition = null
        pointsPosition = null
        caloriesPosition = null

        for (i in 1..dashboardCells.size - 2) {
            if (dashboardCells[i] as? LineChartCell != null) {
                lineChartPosition = i
            }
            if (dashboardCells[i] is DashboardDetail) {
                val dashboardDetail = dashboardCells[i] as DashboardDetail
                if (dashboardDetail.type == AndroidDashboardDetailType.ixtedorPoints) {
                    pointsPosition = i
                } else if (dashboardDetail.type == AndroidDashboardDetailType.caloriesBurned) {
                    caloriesPosition = i
                }
            }
        }

        // Records which of calories and points comes earlier. Both stay false unless both cells
        // are present, so a lone special cell counts as not first.
        val caloriesFirst: Boolean
        val pointsFirst: Boolean
        if (caloriesPosition ?: -1 == -1 && pointsPosition ?: -1 == -1) {
            caloriesFirst = false
            pointsFirst = false
        } else if (caloriesPosition ?: -1 != -1 && pointsPosition ?: -1 == -1) {
            caloriesFirst = false
            pointsFirst = false
        } else if (pointsPosition ?: -1 != -1 && caloriesPosition ?: -1 == -1) {
            caloriesFirst = false
            pointsFirst = false
        } else {
            if ((caloriesPosition ?: -1) < (pointsPosition ?: -1)) {
                caloriesFirst = true
                pointsFirst = false
            } else {
                pointsFirst = true
                caloriesFirst = false
            }
        }

        if (appSettings.hasNewWatch) {
            fullCellPositions.add(0)
            fullCellPositions.add(1)
            fullCellPositions.add(2)
        }

        for (i in 1..dashboardCells.size - 2) {
            if (dashboardCells[i] as? LineChartCell == null) {
                val dashboardCell = dashboardCells[i]
                if (dashboardCell is DashboardDetail) {
                    // Points on the day view: the small cells before it are counted from the
                    // start, or from an earlier calories cell. If that count is odd, the cell just
                    // before points is widened so points begins a row. Calories itself never
                    // counts, so counting from its index works. Example: halo, A, B, C, points, D,
                    // customize puts points at 4; A to C make 3, so C at 3 goes full width.
                    if (dashboardCell.type == AndroidDashboardDetailType.ixtedorPoints && currentPeriod == Period.day) {

                        if (i != 0) {
                            if (caloriesPosition ?: -1 == -1 || !caloriesFirst) {
                                if (getSmallCellCountForRange(0, i - 1) % 2 != 0) {
                                    fullCellPositions.add(i - 1)
                                }
                            } else {
                                if (getSmallCellCountForRange(caloriesPosition!!, i - 1) % 2 != 0) {
                                    fullCellPositions.add(i - 1)
                                }
                            }
                        }

                        // When points is not the earlier special cell, the cells after it are
                        // balanced too. If exactly one small cell follows, position i+1 is
                        // widened. An odd count widens the second-to-last cell; otherwise that
                        // cell is pinned to one column. In the example above only D follows, so D
                        // at 5 goes full width by both rules.
                        if (!pointsFirst) {
                            if (getSmallCellCountForRange(
                                    i + 1,
                                    dashboardCells.size - 1
                                ) == 1
                            ) {
                                fullCellPositions.add(i + 1)
                            }
                            if (getSmallCellCountForRange(
                                    i + 1,
                                    dashboardCells.size - 1
                                ) % 2 != 0
                            ) {
                                fullCellPositions.add(dashboardCells.size - 2)
                            } else {
                                singleCellPositions.add(dashboardCells.size - 2)
                            }
                        }
                    }

                    // The same balancing for calories, on every period rather than only the day
                    // view, with the roles of points and calories swapped.
                    if (dashboardCell.type == AndroidDashboardDetailType.caloriesBurned) {
                        if (i != 0) {
                            if (pointsPosition ?: -1 == -1 || !pointsFirst) {
                                if (getSmallCellCountForRange(0, i - 1) % 2 != 0) {
                                    fullCellPositions.add(i - 1)
                                }
                            } else {
                                if (getSmallCellCountForRange(pointsPosition!!, i - 1) % 2 != 0) {
                                    fullCellPositions.add(i - 1)
                                }
                            }
                        }

                        if (!caloriesFirst) {
                            if (getSmallCellCountForRange(
                                    i + 1,
                                    dashboardCells.size - 1
                                ) == 1
                            ) {
                                fullCellPositions.add(i + 1)
                            }
                            if (getSmallCellCountForRange(
                                    i + 1,
                                    dashboardCells.size - 1
                                ) % 2 != 0
                            ) {
                                fullCellPositions.add(dashboardCells.size - 2)
                            } else {
                                singleCellPositions.add(dashboardCells.size - 2)
                            }
                        }
                    }
                }
            }
        }
    }

    // Counts the half-width detail cells between the two indices, both included
    private fun getSmallCellCountForRange(startIndex: Int, endIndex: Int): Int {
        // Running count of matching cells. endIndex may be the last position, whose customize cell
        // is not a DashboardDetail, so it adds nothing.
        var index = 0
        // Returns 0 when start is past end. Only DashboardDetail cells count. Calories never
        // counts, and points is skipped only on the day view. For example, on the day view steps,
        // ixtedorPoints, caloriesBurned and bodyWeight give 2.
        if (startIndex <= endIndex) {
            for (i in startIndex..endIndex) {
                val cell = dashboardCells[i]
                if (cell is DashboardDetail) {
                    if (!(cell.type == AndroidDashboardDetailType.ixtedorPoints && AndroidDashboardDetailType.ixtedorPoints == cell.type && currentPeriod == Period.day) && cell.type != AndroidDashboardDetailType.caloriesBurned) {
                        index++
                    }
                }
            }
        }
        return index
    }

    /**
     * Recomputes the date bounds after the period changes. The first block moves currentDate to
     * today when the date being left lay in the current day, week, month or year. The second block
     * then sets currentDate from the current time for every listed period except custom, so only a
     * custom range keeps the first block's result.
     */
    private fun setPeriod(previousPeriod: Period?) {
        val calStart = DateTime(currentDate.time)
        val currentCal = DateTime(System.currentTimeMillis())
        if (previousPeriod != null) {
            when (previousPeriod) {
                Period.day -> {
                    if (calStart.dayOfYear == currentCal.dayOfYear && calStart.year == currentCal.year) {
                        currentDate =
                            DateTime(System.currentTimeMillis()).withTimeAtStartOfDay()
                                .toDate()
                    }
                }
                Period.week -> {
                    if (calStart.weekOfWeekyear == currentCal.weekOfWeekyear && calStart.weekyear == currentCal.weekyear) {
                        currentDate =
                            DateTime(System.currentTimeMillis()).withTimeAtStartOfDay()
                                .toDate()
                    }
                }
                Period.month -> {
                    if (calStart.monthOfYear == currentCal.monthOfYear && calStart.year == currentCal.year) {
                        currentDate =
                            DateTime(System.currentTimeMillis()).withTimeAtStartOfDay()
                                .toDate()
                    }
                }
                Period.year -> {
                    if (calStart.year == currentCal.year) {
                        currentDate =
                            DateTime(System.currentTimeMillis()).withTimeAtStartOfDay()
                                .toDate()
                    }
                }
                else -> {
                }
            }
        }
        when (currentPeriod) {
            // A custom range keeps its start at midnight and moves its end to the start of the
            // following day. For example, an end at 14:00 on the 20th becomes 00:00 on the 21st.
            Period.custom -> {
                currentDate = DateTime(currentDate).withTimeAtStartOfDay().toDate()
                currentRangeEndDate =
                    DateTime(currentRangeEndDate).plusDays(1).withTimeAtStartOfDay()
                        .toDate()
            }
            // Last-N ranges include today. last365, last30 and last7 start 364, 29 and 6 days back
            // at midnight, and end one second before the next midnight. If today is the 15th,
            // last7 covers the 9th at 00:00 to the 15th at 23:59:59.
            Period.last365 -> {
                currentDate =
                    currentCal.minusDays(364).withTimeAtStartOfDay().toDate()
                currentRangeEndDate =
                    currentCal.plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.last30 -> {
                currentDate =
                    currentCal.minusDays(29).withTimeAtStartOfDay().toDate()
                currentRangeEndDate =
                    currentCal.plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.last7 -> {
                currentDate =
                    currentCal.minusDays(6).withTimeAtStartOfDay().toDate()
                currentRangeEndDate =
                    currentCal.plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.day -> {
                currentDate = currentCal.withTimeAtStartOfDay().toDate()
                currentRangeEndDate = null
            }
            // Joda weeks run Monday to Sunday, so withDayOfWeek(MONDAY) gives the Monday of the
            // current week, even on a Sunday.
            Period.week -> {
                currentDate =
                    currentCal.withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay()
                        .toDate()
                currentRangeEndDate = null
            }
            Period.month -> {
                currentDate =
                    currentCal.withDayOfMonth(1).withTimeAtStartOfDay().toDate()
                currentRangeEndDate = null
            }
            Period.year -> {
                currentDate =
                    currentCal.withDayOfYear(1).withTimeAtStartOfDay().toDate()
                currentRangeEndDate = null
            }
            else -> {
            }
        }
        // tag here is the Fragment's own tag property, which can be null; it is not classTag.
        motiFitLib.debugLog("$tag: currentDate $currentDate")
        motiFitLib.debugLog("$tag: currentRangeEndDate $currentRangeEndDate")
        updateHealthStats()
    }

    /**
     * Sets the start of the chosen period from the current time, like the second block of
     * setPeriod. It leaves currentRangeEndDate alone for day, week, month and year, since the
     * setter clears it when the period changes, and it does not touch a custom range.
     */
    private fun periodClicked(period: Period) {
        val currentCal = DateTime(System.currentTimeMillis())
        when (period) {
            Period.last365 -> {
                currentDate =
                    currentCal.minusDays(364).withTimeAtStartOfDay().toDate()
                currentRangeEndDate =
                    currentCal.plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.last30 -> {
                currentDate =
                    currentCal.minusDays(29).withTimeAtStartOfDay().toDate()
                currentRangeEndDate =
                    currentCal.plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.last7 -> {
                currentDate =
                    currentCal.minusDays(6).withTimeAtStartOfDay().toDate()
                currentRangeEndDate =
                    currentCal.plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.day -> {
                currentDate = currentCal.withTimeAtStartOfDay().toDate()
            }
            Period.week -> {
                currentDate =
                    currentCal.withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay()
                        .toDate()
            }
            Period.month -> {
                currentDate =
                    currentCal.withDayOfMonth(1).withTimeAtStartOfDay().toDate()
            }
            Period.year -> {
                currentDate =
                    currentCal.withDayOfYear(1).withTimeAtStartOfDay().toDate()
            }
            else -> {
            }
        }

        updateHealthStats()
    }

    /**
     * Moves currentDate forward by one day, 7 days, one month or one year; range periods are not
     * stepped, and updateBackForwardButtons hides their arrows. Since currentDate already sits at
     * the period start, the step keeps that alignment: the 1st of one month becomes the 1st of the
     * next. The counter is set to 1 so the following load rebuilds.
     */
    private fun goToNextPeriod() {
        motiFitLib.analyticsEvent(
            classTag,
            "Dashboard",
            "NextPeriod_Dashboard",
            currentPeriod!!.value,
            1
        )
        when (currentPeriod) {
            Period.day -> {
                currentDate = DateTime(currentDate).plusDays(1).toDate()
                currentRangeEndDate = null
            }
            Period.week -> {
                currentDate = DateTime(currentDate).plusDays(7).toDate()
                currentRangeEndDate = null
            }
            Period.month -> {
                currentDate = DateTime(currentDate).plusMonths(1).toDate()
                currentRangeEndDate = null
            }
            Period.year -> {
                currentDate = DateTime(currentDate).plusYears(1).toDate()
                currentRangeEndDate = null
            }
            else -> {
            }
        }
        recyclerLoadCounter = 1
        updateHealthStats()
    }

    /**
     * Mirror of goToNextPeriod: it steps back one period and forces a rebuild the same way.
     */
    private fun goToPreviousPeriod() {
        motiFitLib.analyticsEvent(
            classTag,
            "Dashboard",
            "PreviousPeriod_Dashboard",
            currentPeriod!!.value,
            1
        )
        when (currentPeriod) {
            Period.day -> {
                currentDate = DateTime(currentDate).minusDays(1).toDate()
                currentRangeEndDate = null
            }
            Period.week -> {
                currentDate = DateTime(currentDate).minusDays(7).toDate()
                currentRangeEndDate = null
            }
            Period.month -> {
                currentDate = DateTime(currentDate).minusMonths(1).toDate()
                currentRangeEndDate = null
            }
            Period.year -> {
                currentDate = DateTime(currentDate).minusYears(1).toDate()
                currentRangeEndDate = null
            }
            else -> {
            }
        }
        recyclerLoadCounter = 1
        updateHealthStats()
    }

    /**
     * Every date change ends here. The buttons and the title are updated from the new dates, then
     * loadRecycler rebuilds or counts up.
     */
    private fun updateHealthStats() {
        updateBackForwardButtons()
        updateDateRange()
        loadRecycler()
    }

    /**
     * Starts with the arrows shown and the close button hidden, then hides items per period. For
     * range periods, only the close button shows. For day, week, month and year, forward hides
     * when the shown period contains now, and back hides when it contains DateTime(0), the epoch
     * instant in the default zone.
     */
    private fun updateBackForwardButtons() {
        binding.imgClose.visibility = View.GONE
        binding.imgForward.visibility = View.VISIBLE
        binding.imgBack.visibility = View.VISIBLE
        val calStart = DateTime(currentDate.time)
        val currentCal = DateTime(System.currentTimeMillis())
        val startCal = DateTime(0)

        when (currentPeriod) {
            Period.custom, Period.last365, Period.last30, Period.last7 -> {
                binding.imgClose.visibility = View.VISIBLE
                binding.imgForward.visibility = View.GONE
                binding.imgBack.visibility = View.GONE
            }
            Period.day -> {
                val current = calStart.dayOfYear == currentCal.dayOfYear && calStart.year == currentCal.year
                val base = calStart.dayOfYear == startCal.dayOfYear && calStart.year == startCal.year
                // The day view also hides forward for a date after now.
                if (current || currentDate.after(Date())) {
                    binding.imgForward.visibility = View.GONE
                }
                if (base) {
                    binding.imgBack.visibility = View.GONE
                }
            }
            Period.week -> {
                val current = calStart.weekOfWeekyear == currentCal.weekOfWeekyear && calStart.weekyear == currentCal.weekyear
                // The week base check compares the week number with the calendar year, while the
                // current check uses the week-based year.
                val base = calStart.weekOfWeekyear == startCal.weekOfWeekyear && calStart.year == startCal.year
                if (current) {
                    binding.imgForward.visibility = View.GONE
                }
                if (base) {
                    binding.imgBack.visibility = View.GONE
                }
            }
            Period.month -> {
                val current = calStart.monthOfYear == currentCal.monthOfYear && calStart.year == currentCal.year
                val base = calStart.monthOfYear == startCal.monthOfYear && calStart.year == startCal.year
                if (current) {
                    binding.imgForward.visibility = View.GONE
                }
                if (base) {
                    binding.imgBack.visibility = View.GONE
                }
            }
            Period.year -> {
                val current = calStart.year == currentCal.year
                val base = calStart.year == startCal.year
                if (current) {
                    binding.imgForward.visibility = View.GONE
                }
                if (base) {
                    binding.imgBack.visibility = View.GONE
                }
            }
            else -> {
            }
        }
    }

    /**
     * Writes the title for the shown period. Range periods go through getRangeTitle with both ends
     * at midnight, and the end falls back to the start when it is null. Day shows the today string
     * or a long date, week shows Monday to Sunday, month shows month and year, and year shows the
     * year.
     */
    private fun updateDateRange() {
        when (currentPeriod) {
            Period.custom, Period.last365, Period.last30, Period.last7 -> {
                val startCal = DateTime(currentDate).withTimeAtStartOfDay()
                val endCal =
                    if (currentRangeEndDate == null) DateTime(currentDate).withTimeAtStartOfDay() else DateTime(
                        currentRangeEndDate
                    ).withTimeAtStartOfDay()
                val startDate = startCal.toDate()
                val endDate = endCal.toDate()
                binding.txtDateRange.text = getRangeTitle(startDate, endDate)
            }
            Period.day -> {
                val calStart = DateTime(currentDate.time)
                val currentCal = DateTime(System.currentTimeMillis())
                binding.txtDateRange.text =
                    if (calStart.dayOfYear == currentCal.dayOfYear && calStart.year == currentCal.year) actContext.getString(
                        R.string.CustomViewsTodayTitle
                    ) else {
                        motiFitLib.getDayLong(LocalDate(currentDate))
                    }
            }
            Period.week -> {
                val startCal = DateTime(currentDate).withTimeAtStartOfDay()
                // End of the week: the Sunday of the same Monday-based week, plus one day at
                // midnight, minus one second. A week starting Monday the 10th ends Sunday the 16th
                // at 23:59:59.
                val endCal =
                    DateTime(currentDate).withDayOfWeek(DateTimeConstants.SUNDAY).plusDays(1)
                        .withTimeAtStartOfDay().minusSeconds(1)
                val startDate = startCal.toDate()
                val endDate = endCal.toDate()
                binding.txtDateRange.text = getRangeTitle(startDate, endDate)
            }
            Period.month -> {
                binding.txtDateRange.text = motiFitLib.getMonth(LocalDate(currentDate)) + " " + motiFitLib.getYear(LocalDate(currentDate))
            }
            Period.year -> {
                binding.txtDateRange.text =
                    motiFitLib.getYear(LocalDate(currentDate))
            }
            else -> {
            }
        }
    }

    /**
     * Builds a range title from motiFitLib day and year strings. A start on today returns only the
     * today string. Otherwise the start day gets its year only when the two ends fall in different
     * years. The end part is " - " plus the today string when the end is today, just the year when
     * both ends are the same day, or " - " plus the end day and year. A last7 range within one
     * year gives the start day, " - ", then the today string.
     */
    fun getRangeTitle(startDate: Date, endDate: Date): String {
        val start = DateTime(startDate)
        val end = DateTime(endDate)
        val currentCal = DateTime(System.currentTimeMillis())

        return if (start.dayOfYear == currentCal.dayOfYear && start.year == currentCal.year) {
            actContext.getString(R.string.CustomViewsTodayTitle)
        } else {
            val pattern = motiFitLib.getDay(LocalDate(startDate))
            val startPattern = if (start.year == DateTime(endDate).year) {
                pattern
            } else {
                pattern + " " + motiFitLib.getYear(LocalDate(startDate))
            }

            val endPattern =
                if (end.dayOfYear == currentCal.dayOfYear && end.year == currentCal.year) {
                    " - " + actContext.getString(R.string.CustomViewsTodayTitle)
                } else if (start.dayOfYear == end.dayOfYear && start.year == end.year) {
                    " " + motiFitLib.getYear(LocalDate(startDate))
                } else {
                    " - " + motiFitLib.getDay(LocalDate(end)) + " " + motiFitLib.getYear(LocalDate(end))
                }

            startPattern + endPattern
        }
    }



    /**
     * Reloads when workouts change. WORKOUTS_FIRST_LOADED calls loadRecycler without setting the
     * counter, so it rebuilds only when an earlier call has already counted up; otherwise it just
     * counts up to 1. Both reloads run through runOnUiThread on actContext.
     */
    private val workoutsUpdateReceiver =
        object : SafeBroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "WORKOUTS_UPDATED" -> {
                        // The counter is forced to 1 so this single load rebuilds the list.
                        actContext.runOnUiThread {
                            recyclerLoadCounter = 1
                            loadRecycler()
                        }
                    }
                    "WORKOUTS_FIRST_LOADED" -> {
                        actContext.runOnUiThread {
                            loadRecycler()
                        }
                    }
                }
            }
        }
}
