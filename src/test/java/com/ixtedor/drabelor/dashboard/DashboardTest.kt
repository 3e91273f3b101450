/*
 * Tests the stats tab of MainNavigationActivity, the points goal screen and the dashboard
 * customize screen under the plain Robolectric runner. Setup installs the app, signs in
 * anonymously through AuthenticationHelper and marks onboarding completed; teardown signs out of
 * the shared mAuth. The UI tests select the stats tab, wait for a DashboardAdapter, then force a
 * layout to read rows or click them. The rest call the date helpers startOfDay, startOfWeek and
 * the short-date formatters directly, or step the points goal held in userSettings.
 */
package com.ixtedor.drabelor.dashboard

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.DashboardIxtedorPointsInfoActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.DashboardAdapter
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.fragments.DashboardFragment
import com.ixtedor.drabelor.helper.AuthenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.social.cellsOf
import drabelor.getDateShortString
import drabelor.getDateShorterString
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.StartOfWeek
import drabelor.motifitLibShared.WorkoutState
import drabelor.startOfDay
import drabelor.startOfWeek
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** B1 and B3: the stats tab of MainNavigationActivity and the points goal screen; B2 customizing it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DashboardTest {
    @Before
    fun install() {
        installApp()
        var signedIn = false
        AuthenticationHelper().signInAnonymousUser { signedIn = it }
        // The sign-in callback arrives asynchronously; idleUntil pumps the looper until it sets
        // the flag.
        idleUntil { signedIn }
        // Set directly, so no test goes through the onboarding screens.
        appSettings.onboardingCompleted = true
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun statsTabShowsTheUsersDashboardCells() {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        // Selecting the bottom-navigation item starts the navigation. The destination changes
        // asynchronously, hence the wait before the assert.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.statsTab
        idleUntil { main.findNavController(R.id.navHostFragment).currentDestination?.id == R.id.statsTab }
        assertEquals(R.id.statsTab, main.findNavController(R.id.navHostFragment).currentDestination?.id)
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter is DashboardAdapter })
        // The user's detail cells, then the Customize cell.
        assertEquals(userSettings.dashboardDetails.details.size + 1, main.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    /** B1: the default METs and workout-time cells and the last-workout chart show today's phone recording. */
    @Test
    fun defaultCellsAndLastWorkoutChartShowTodaysPhoneRecording() {
        userSettings.membership.type = MembershipType.proLifetime
        FirebaseWorkout(true).apply {
            isSample = false; name = "Morning run"; state = WorkoutState.completed; heartRatesUrl = null; locationsUrl = null
            // 1158000 ms after the start is 19 min 18 s, which the workout-time cell must show as
            // 19:18.
            startTime = Date(); endTime = Date(startTime.time + 1158000)
        }.save("test", false)
        // save completes asynchronously; the workout is only listed once this condition holds.
        idleUntil { firebaseServer.workouts.any { it.name == "Morning run" } }
        // Takes the first stored workout's avgMet, rounded to a whole number, as the expected METs
        // text.
        val mets = firebaseServer.workouts.first().avgMet.roundToInt().toString()
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.statsTab
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter is DashboardAdapter })
        val cells = main.findViewById<RecyclerView>(R.id.recyclerView)
        // A 20000-pixel-tall layout binds every cell at once, so each one can be found by its
        // label.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        cells.layout(0, 0, 1080, 20000)
        val texts = (0 until cells.childCount).map { cells.getChildAt(it) }
        // Finds the cell whose txtDetail equals the string resource and returns its txtValue.
        // first throws if no cell has that label.
        fun valueOf(label: Int) = texts.first { it.findViewById<TextView>(R.id.txtDetail)?.text == main.getString(label) }
            .findViewById<TextView>(R.id.txtValue).text.toString()
        assertEquals(mets, valueOf(R.string.SettingsMetsLabel))
        assertEquals("19:18", valueOf(R.string.MetricWorkoutTime))
        // single fails on zero or on several rows with a txtWorkoutName, so exactly one
        // last-workout chart must be bound.
        assertEquals("Morning run", texts.mapNotNull { it.findViewById<TextView>(R.id.txtWorkoutName) }.single().text.toString())
    }

    /** B1: pulling the stats tab down rebuilds its list and stops the spinner. */
    @Test
    fun pullToRefreshReloadsTheDashboard() {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.statsTab
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter is DashboardAdapter })
        // The dashboard fragment is a child of the NavHostFragment, so it is looked up in that
        // fragment's childFragmentManager.
        val dashboard = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        val before = main.findViewById<RecyclerView>(R.id.recyclerView).adapter
        // onRefresh is called directly, as a swipe would call it. The spinner check on the next
        // line expects the refresh to end before onRefresh returns.
        dashboard.onRefresh()
        assertFalse(dashboard.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing)
        // A different adapter instance shows that the list was rebuilt, not just notified of
        // changes.
        assertNotSame(before, main.findViewById<RecyclerView>(R.id.recyclerView).adapter)
    }

    /** The health cells' day range starts at midnight, and a week starting on Sunday starts on the Sunday before. */
    @Test
    fun dayAndWeekRangesStartWhereTheyBegin() {
        // 15:42:10.500 on May 15 truncates to 00:00 on the same day.
        assertEquals(LocalDateTime(2024, 5, 15, 0, 0), LocalDateTime(2024, 5, 15, 15, 42, 10, 500).startOfDay())
        // May 15 2024 is a Wednesday, so a Sunday start gives May 12 and a Monday start gives May
        // 13.
        assertEquals(LocalDate(2024, 5, 12), LocalDate(2024, 5, 15).startOfWeek(StartOfWeek.sunday))
        assertEquals(LocalDate(2024, 5, 13), LocalDate(2024, 5, 15).startOfWeek(StartOfWeek.monday))
    }

    @Test
    fun shortDatesWithTimeKeepTheirPartsApart() {
        // With showTime, the time follows the date after a space, with no leading zero on the
        // hour. The year appears because includeYear is left at its default.
        assertEquals("May 15 2024 9:05", LocalDateTime(2024, 5, 15, 9, 5).getDateShortString(Locale.US, showTime = true))
        assertEquals("May 15 9:05", LocalDateTime(2024, 5, 15, 9, 5).getDateShortString(Locale.US, includeYear = false, showTime = true))
        // Passing true gives the same text as getDateShortString with includeYear = false.
        assertEquals("May 15 9:05", LocalDateTime(2024, 5, 15, 9, 5).getDateShorterString(true, Locale.US))
    }

    @Test
    fun pointsGoalStepsByTenAndIsStored() {
        // The test starts from whatever goal is stored, so it does not depend on the default.
        val start = userSettings.ixtedorPointsGoal
        val info = Robolectric.buildActivity(DashboardIxtedorPointsInfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.txtPlus).performClick()
        info.findViewById<View>(R.id.txtPlus).performClick()
        info.findViewById<View>(R.id.txtMinus).performClick()
        // Two plus clicks and one minus click of 10 each give a net +10. The goal is stored on
        // each click, with no save step.
        assertEquals(start + 10, userSettings.ixtedorPointsGoal)
        assertEquals((start + 10).toString(), info.findViewById<TextView>(R.id.txtPointsGoal).text.toString())
    }

    @Test
    fun pointsGoalDoesNotStepBelowTen() {
        // From 20, the first minus click reaches 10 and the other two leave it at 10.
        userSettings.ixtedorPointsGoal = 20
        val info = Robolectric.buildActivity(DashboardIxtedorPointsInfoActivity::class.java).setup().get()
        repeat(3) { info.findViewById<View>(R.id.txtMinus).performClick() }
        assertEquals(10, userSettings.ixtedorPointsGoal)
        assertEquals("10", info.findViewById<TextView>(R.id.txtPointsGoal).text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun detailTakenOutWhileCustomizingStaysOutOnLeaving() {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val nav = main.findNavController(R.id.navHostFragment)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.statsTab
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter is DashboardAdapter })
        // Detail types before customizing. The expected result is this list without its first
        // entry.
        val details = userSettings.dashboardDetails.details.map { it.type }
        val dashboard = main.findViewById<RecyclerView>(R.id.recyclerView)
        // the points screen, opened and closed first, leaves the app's broadcasts working
        Robolectric.buildActivity(DashboardIxtedorPointsInfoActivity::class.java).setup().pause().stop().destroy()
        // The last adapter row is the Customize cell; clicking its parentLayout opens
        // dashboardCustomizeFragment.
        dashboard.findViewHolderForAdapterPosition(dashboard.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.parentLayout).performClick()
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.dashboardCustomizeFragment })

        // Row 3 holds the first included detail; its button takes it out.
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.dashboardCustomizeRecycler)?.findViewHolderForAdapterPosition(3) != null })
        val customize = main.findViewById<RecyclerView>(R.id.dashboardCustomizeRecycler)
        // On an included detail, the imgAdd button takes it out of the list.
        customize.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.imgAdd).performClick()
        // Row 3 holding a different detail shows that the list moved up after the removal.
        assertTrue(idleUntil { (cellsOf(customize)[3] as DashboardDetail).type != details[0] })

        // Leaving with back is the point at which userSettings must hold the shortened list.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.statsTab })
        assertEquals(details.drop(1), userSettings.dashboardDetails.details.map { it.type })
        // One fewer detail plus the Customize cell equals the old detail count.
        assertTrue(idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == details.size })
    }
}
