/*
 * Tests the Workouts tab, which MainNavigationActivity opens on, with one saved phone workout per
 * test. userWithSavedWorkout signs in anonymously and saves a completed, non-sample workout with
 * no URL fields. It returns once firebaseServer lists that workout. Each test then builds the
 * activity and finds rows through WorkoutsTabAdapter.workoutsTabOptions. It forces a layout so
 * their view holders bind, then either clicks through to viewWorkoutFragment or reads view sizes.
 * Teardown signs out of the shared mAuth.
 */
package com.ixtedor.drabelor.dashboard

import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.LastWorkoutCell
import com.ixtedor.drabelor.adapters.WorkoutHistoryCell
import com.ixtedor.drabelor.adapters.WorkoutHistoryView
import com.ixtedor.drabelor.adapters.WorkoutsTabAdapter
import com.ixtedor.drabelor.adapters.ZonesBarChartView
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.helper.AuthenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.WorkoutState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** B4: the Workouts tab of MainNavigationActivity lists saved workouts; a tap opens the view (D1). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WorkoutsHomeTabTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * Signs in as the app does, then saves the bundled sample run as a completed phone workout of
     * the user's own (phone recordings keep their samples in the IXTEDOR file, not in url fields).
     */
    private fun userWithSavedWorkout(name: String): FirebaseWorkout {
        var signedIn = false
        AuthenticationHelper().signInAnonymousUser { signedIn = it }
        // Waits for the anonymous sign-in callback; the flag only shows that the callback ran.
        idleUntil { signedIn }
        appSettings.onboardingCompleted = true
        val workout = FirebaseWorkout(true).apply {
            // isSample false and a completed state make the workout one of the user's own finished
            // workouts.
            isSample = false; this.name = name; state = WorkoutState.completed; heartRatesUrl = null; locationsUrl = null
        }
        workout.save("test", false)
        // Returns only after firebaseServer lists a workout by this name; the tests find it again
        // by that name.
        idleUntil { firebaseServer.workouts.any { it.name == name } }
        return workout
    }

    private fun workoutsRecycler(main: MainNavigationActivity) = main.findViewById<RecyclerView>(R.id.workoutRecycler)

    @Test
    fun savedWorkoutShowsInHistoryAndOpensInTheView() {
        userWithSavedWorkout("Tab run")
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val nav = main.findNavController(R.id.navHostFragment)
        // With no tab selected, the activity opens on workoutsTab.
        assertEquals(R.id.workoutsTab, nav.currentDestination?.id)

        val adapter = workoutsRecycler(main).adapter as WorkoutsTabAdapter
        // The last-workout card must point at the workout just saved.
        assertEquals("Tab run", (adapter.workoutsTabOptions.first { it is LastWorkoutCell } as LastWorkoutCell).workout.name)
        val row = adapter.workoutsTabOptions.indexOfFirst { it is WorkoutHistoryCell }
        // At least one option comes before the first history row. A result of -1, meaning no row,
        // fails as well.
        assertTrue(row > 0)

        val recycler = workoutsRecycler(main)
        // Tall enough to bind every row at once.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20000)
        // Clicking the row's parentLayout navigates to viewWorkoutFragment, checked on the next
        // lines.
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.parentLayout).performClick()
        idleUntil { nav.currentDestination?.id == R.id.viewWorkoutFragment }
        assertEquals(R.id.viewWorkoutFragment, nav.currentDestination?.id)
        // The tapped row's workout must become firebaseServer.selectedWorkout.
        assertEquals("Tab run", firebaseServer.selectedWorkout?.name)
    }

    /** On a phone-sized window the tab's list fills the room it has, and its history rows get a height. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun workoutsTabLaysOutItsSavedWorkoutsWithAHeight() {
        userWithSavedWorkout("Phone run")
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val recycler = workoutsRecycler(main)
        val row = (recycler.adapter as WorkoutsTabAdapter).workoutsTabOptions.indexOfFirst { it is WorkoutHistoryCell }
        // Scrolls to the history row so that it is bound when the window lays out.
        recycler.scrollToPosition(row)
        val decor = main.window.decorView
        val dm = main.resources.displayMetrics
        // Laying out the decor view sizes the recycler the way its parents do, instead of forcing
        // its size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, dm.widthPixels, dm.heightPixels)

        // On this display, the recycler must be taller than 2673 / 2 = 1336 pixels.
        assertTrue(recycler.height > dm.heightPixels / 2)
        // The cast fails if the row is not bound or uses a different holder type.
        val history = recycler.findViewHolderForAdapterPosition(row) as WorkoutHistoryView
        assertTrue(history.parentLayout.height > 0)
        assertTrue(history.txtWorkoutName.height > 0)
        assertEquals("Phone run", history.txtWorkoutName.text.toString())
    }

    /** Lays [recycler] out at [width] x [height] so that its rows bind as they do when shown. */
    private fun layOut(recycler: RecyclerView, width: Int, height: Int) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, width, height)
    }

    /** The zones chart page of the last-workout card, then every cell of the workout view its tap opens, bind their bars. */
    @Test
    fun zonesChartBindsInTheLastWorkoutCardAndInTheView() {
        userWithSavedWorkout("Zones run")
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val recycler = workoutsRecycler(main)
        layOut(recycler, 1080, 20000)
        // The last-workout card holds a nested, paged RecyclerView.
        val card = (recycler.adapter as WorkoutsTabAdapter).workoutsTabOptions.indexOfFirst { it is LastWorkoutCell }
        val pages = recycler.findViewHolderForAdapterPosition(card)!!.itemView.findViewById<RecyclerView>(R.id.lastWorkoutRecycler)
        // The nested recycler gets its adapter after its card binds, so the test waits for it.
        idleUntil { pages.adapter != null }
        // The zones chart is the last page.
        val last = pages.adapter!!.itemCount - 1
        pages.scrollToPosition(last)
        // The nested recycler is laid out again after scrolling, so the last page binds.
        layOut(pages, 1080, 1500)
        val page = pages.findViewHolderForAdapterPosition(last) as ZonesBarChartView
        // A label ending in % shows that the chart page was bound with values.
        assertTrue(page.txtWarmupZonePercent.text.endsWith("%"))

        // Tapping the chart page opens the workout view, as a history row does.
        page.parentLayout.performClick()
        val nav = main.findNavController(R.id.navHostFragment)
        idleUntil { nav.currentDestination?.id == R.id.viewWorkoutFragment }
        idleUntil { main.findViewById<RecyclerView>(R.id.viewWorkoutRecycler)?.adapter != null }
        val cells = main.findViewById<RecyclerView>(R.id.viewWorkoutRecycler)
        layOut(cells, 1080, 20000)
        // Collects the holder for every cell, and single requires exactly one zones chart among
        // them.
        val zones = (0 until cells.adapter!!.itemCount).map { cells.findViewHolderForAdapterPosition(it)!! }.filterIsInstance<ZonesBarChartView>().single()
        assertTrue(zones.txtWarmupZonePercent.text.endsWith("%"))
        // The longest zone's bar fills its track.
        layOut(cells, 1080, 20000)
        val bars = listOf(zones.redLineZoneProgress, zones.hardcoreZoneProgress, zones.enduranceZoneProgress, zones.fitnessZoneProgress, zones.warmupZoneProgress)
        // The five bars are measured against warmupZoneBG's width as the full track; the widest
        // bar must equal it.
        assertEquals(zones.warmupZoneBG.width, bars.maxOf { it.width })
    }
}
