/*
 * Tests the class schedule: the home gym's classes for the chosen day, the gym picker, a class the
 * member reserved elsewhere, paged loading of classes through LocationClassesRecursiveHandler, and
 * the date label and day tabs. Each test installs the app, resets the MarianaTek test server and
 * logs the member in, in that order; teardown logs out. Most tests open the schedule through
 * openSchedule. scheduleFor instead builds ClassBookingFragment by hand, after setting the day on
 * the selected gym, so the fragment reads that day when its view is created.
 */
package com.ixtedor.drabelor.classes

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampCheckInActivity
import com.ixtedor.drabelor.basecamp.LocationClassesRecursiveHandler
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekAuthHelper
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.fragments.ClassBookingFragment
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.social.cellsOf
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.Volley
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import com.marianatek.server.MarianaTek
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import java.text.SimpleDateFormat

/** H1 (basecamp): the schedule shows the home gym's classes of the day picked (those the member holds as booked), two weeks of day tabs, and never a day already past. */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ClassScheduleTest {
    @Before
    fun install() {
        installApp()
        MarianaTek.reset()
        logInFromOnboarding()
    }

    @After
    fun signOut() = logOut()

    /** The schedule's date label once the fragment is shown for the gym picked earlier on [day]. */
    private fun scheduleFor(day: LocalDate): Pair<String, Int> {
        // The day is set on the selected gym before the fragment exists, so the fragment picks it
        // up when its view is created.
        MarianaTekServer.selectedGym = MarianaTekGym(mapOf("id" to "3", "name" to "Downtown")).apply { dateSelected = day }
        val host = Robolectric.buildActivity(BasecampCheckInActivity::class.java).setup().get()
        val fragment = ClassBookingFragment()
        // commitNow makes the fragment's view exist at once, so requireView on the next line does
        // not throw.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        return view.findViewById<TextView>(R.id.txtDateString).text.toString() to
            view.findViewById<TabLayout>(R.id.datePickerHorizontal).tabCount
    }

    /**
     * Label format with the month name, a two-digit day and the year, in the app's locale, as the
     * schedule header shows it.
     */
    private fun label(day: LocalDate) = SimpleDateFormat("MMMM dd, yyyy", IXTEDORPulse.mLocale).format(day.toDate())

    @Test
    fun memberSeesTheHomeGymsClassesOfTheDayPicked() {
        val schedule = openSchedule(3)
        assertEquals("Alpine North", schedule.findViewById<TextView>(R.id.txtGymName).text.toString())
        // Once the day's classes have loaded, the progress card is hidden.
        assertEquals(View.INVISIBLE, schedule.findViewById<View>(R.id.prgCard).visibility)
        assertEquals(label(LocalDate.now().plusDays(3)), schedule.findViewById<TextView>(R.id.txtDateString).text.toString())
        // Sorted because the adapter's order is not what is being checked.
        assertEquals(listOf("Community Stretch", "Strength Lab", "Sunrise HIIT"),
            classRows(schedule).map { it.findViewById<TextView>(R.id.txtClassName).text.toString() }.sorted())

        // the gym card, with the gym's name and "Change" on it, opens the picker of the subdomain's gyms
        val card = schedule.findViewById<View>(R.id.selectGymCard)
        // A height above zero shows that the gym card is laid out and visible, not just present in
        // the hierarchy.
        assertTrue(card.height > 0)
        card.performClick()
        val picker = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dialogRecycler)
        // cellsOf gives the picker adapter's items, which are MarianaTekGym objects; the subdomain
        // holds these two gyms.
        assertEquals(listOf("Alpine North", "Alpine South"), cellsOf(picker).map { (it as MarianaTekGym).name })
    }

    @Test
    fun cancelledClassStaysOffTheScheduleWhenTheGymIsPickedAgain() {
        val schedule = openSchedule(3)
        val gym = MarianaTekServer.selectedGym!!
        // Marks the class cancelled only in the gym's cached list for that day; picking the gym
        // again must not bring it back.
        gym.getClasses(LocalDate.now().plusDays(3).toDate())!!.first { it.className == "Strength Lab" }.isCancelled = true

        schedule.findViewById<View>(R.id.selectGymCard).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<RecyclerView>(R.id.dialogRecycler)
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        picker.layout(0, 0, 1080, 1920)
        // Picks the row at the gym's index in MarianaTekServer.gyms, which takes the picker to
        // list gyms in that order. The list is laid out first so the row view exists.
        picker.getChildAt(MarianaTekServer.gyms.indexOf(gym)).findViewById<View>(R.id.gymSelectionCard).performClick()
        // Picking a gym closes the dialog; waiting for that lets the schedule reload before the
        // asserts.
        assertTrue(idleUntil { !dialog.isShowing })

        assertEquals(View.INVISIBLE, schedule.findViewById<View>(R.id.prgCard).visibility)
        // Strength Lab is gone, and the other two classes of the day remain.
        assertEquals(listOf("Community Stretch", "Sunrise HIIT"),
            classRows(schedule).map { it.findViewById<TextView>(R.id.txtClassName).text.toString() }.sorted())
    }

    @Test
    fun classTheMemberReservedOutsideTheAppShowsBooked() {
        // The data file's member holds Strength Lab two days ahead, five hours from now.
        val schedule = openSchedule(Days.daysBetween(LocalDate.now(), DateTime.now().plusDays(2).plusHours(5).toLocalDate()).days)
        // The reservation made outside the app is matched to its class, so the row shows Booked
        // and not Book.
        assertEquals("Booked", classRow(schedule, "Strength Lab").findViewById<Button>(R.id.btnBook).text.toString())
    }

    /** The class ids and finished flag LocationClassesRecursiveHandler hands its completion for [endpoint]. */
    private fun loadClasses(endpoint: String): Pair<List<Int>, Boolean>? {
        val context = IXTEDORPulse.context
        var result: Pair<List<Int>, Boolean>? = null
        // The handler runs once the auth token is fresh. `result` holds the handler's latest
        // report as class ids and the finished flag; the wait ends at the first report.
        MarianaTekAuthHelper.instance.refreshTokenIfNeeded(context, LocationClassesRecursiveHandler(Volley.newRequestQueue(context),
            { classes, finished -> result = classes.map { it.classId } to finished }, context, endpoint))
        idleUntil { result != null }
        return result
    }

    /**
     * Location 48717, classes from tomorrow on; LocalDate's toString gives the ISO date the query
     * expects.
     */
    private val classesEndpoint get() = "${MarianaTekAPIHelper.getDomain()}/api/customer/v1/classes?location=48717&min_start_date=${LocalDate.now().plusDays(1)}"

    @Test
    fun classesOfEveryPageReachTheResult() {
        fun load(pageSize: Int) = loadClasses("$classesEndpoint&page_size=$pageSize")?.first
        // one page of all the classes, against pages of five
        val all = load(100)!!
        // More than five classes, so page_size=5 forces several pages and the comparison below
        // tests that every page's classes reach the result.
        assertTrue(all.size > 5)
        // List equality, so the paged load must give the same ids in the same order as the single
        // page.
        assertEquals(all, load(5))
    }

    /**
     * A refused request and a multi-page load both must end with finished set to true, so a caller
     * waiting on the flag always gets it.
     */
    @Test
    fun classesLoadEndsFinishedWhenARequestFailsAndAfterEveryPage() {
        // a request the server refuses still reaches the result, with no classes
        assertEquals(emptyList<Int>() to true, loadClasses("${MarianaTekAPIHelper.getDomain()}/api/customer/v1/classes/0/none"))
        // pages of five end finished, as one page does
        assertEquals(true, loadClasses("$classesEndpoint&page_size=5")?.second)
    }

    @Test
    fun scheduleShowsTheChosenDayAndTwoWeeksOfTabs() {
        val inThreeDays = LocalDate.now().plusDays(3)
        // The chosen day three ahead is shown as the label, with 14 day tabs.
        assertEquals(label(inThreeDays) to 14, scheduleFor(inThreeDays))
    }

    @Test
    fun aChosenDayAlreadyPastIsReplacedByToday() {
        // A day two in the past gives today's label instead.
        assertEquals(label(LocalDate.now()), scheduleFor(LocalDate.now().minusDays(2)).first)
    }
}
