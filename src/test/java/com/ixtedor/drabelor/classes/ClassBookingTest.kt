/*
 * Tests that a class row's Book button books, cancels and checks in against the MarianaTek test
 * server, through ClassBookingHelper and the schedule screen. Each test starts in a fixed order:
 * the app is installed, the server is reset, the member logs in through onboarding, and only then
 * is BasecampCheckInActivity built as the `screen` context the helpers need. Teardown logs out.
 * The helpers `book`, `button` and `creditsLeft` read state only through laid-out views and API
 * callbacks, so every check waits for the UI or the server to catch up before asserting.
 */
package com.ixtedor.drabelor.classes

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampCheckInActivity
import com.ixtedor.drabelor.basecamp.ClassBookingHelper
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import com.ixtedor.drabelor.basecamp.MarianaTekClassStatus
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekReservation
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.basecamp.ReservationStatus
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.notifications.IxtedorNotificationReceiver
import com.ixtedor.drabelor.notifications.MARIANATEK_CHECKIN_NOTIF
import com.marianatek.server.MarianaTek
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * H2, H4, H10 (basecamp): a class row's Book button books with the payment option picked (a free
 * class with none), cancels, and arms the check-in reminder, whose screen checks in at the gym; a
 * full class with no waitlist shows Full.
 */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ClassBookingTest {
    /**
     * Activity handed to ClassBookingHelper and MarianaTekAPIHelper as their context; it is built
     * in install only after the log-in has finished.
     */
    private lateinit var screen: Activity

    @Before
    fun install() {
        installApp()
        // Reset before logging in, so the log-in, the payment options and the credit counts of
        // every test start from the server's reset state.
        MarianaTek.reset()
        logInFromOnboarding()
        screen = Robolectric.buildActivity(BasecampCheckInActivity::class.java).setup().get()
    }

    @After
    fun signOut() = logOut()

    /** The first message bookingButtonClick reports for [c]. */
    private fun firstMessage(c: MarianaTekClass): String? {
        val messages = mutableListOf<String?>()
        // The callback's second argument is ignored. first() throws if the callback has not run by
        // the time bookingButtonClick returns, so the tests using this depend on it reporting at
        // once, even when the message is null.
        ClassBookingHelper().bookingButtonClick(false, screen, c) { message, _ -> messages.add(message) }
        return messages.first()
    }

    /**
     * A class already booked as reservation 31, with the check-in window given. Whether now falls
     * inside that window decides which message the Book button reports.
     */
    private fun bookedClass(windowStart: DateTime, windowEnd: DateTime) = MarianaTekClass(mapOf("id" to "9", "name" to "Row")).apply {
        status = MarianaTekClassStatus.booked
        reservationId = 31
        checkInWindowStart = windowStart
        checkInWindowEnd = windowEnd
    }

    /**
     * Goes through classRows, which lays the list out again on each call, so the text read is the
     * adapter's current state.
     */
    private fun button(schedule: View, name: String) = classRow(schedule, name).findViewById<Button>(R.id.btnBook)

    /** Taps Book on [name] and picks [option] among the member's payment options. */
    /** Books Sunrise HIIT, the class that starts in half an hour, with the monthly membership; returns the schedule shown. */
    private fun bookSunriseHiitSoon(): View {
        val soon = DateTime.now().plusMinutes(30)
        // Counts calendar days and not 24-hour spans, so the right tab is picked near midnight. At
        // 23:45, soon is 00:15 the next day, which gives 1 rather than 0.
        val schedule = openSchedule(Days.daysBetween(LocalDate.now(), soon.toLocalDate()).days)
        book(schedule, "Sunrise HIIT", "Unlimited Monthly")
        // A booked class inside its check-in window shows "Check in" rather than "Booked".
        assertTrue(idleUntil { button(schedule, "Sunrise HIIT").text == "Check in" })
        return schedule
    }

    private fun book(schedule: View, name: String, option: String) {
        button(schedule, name).performClick()
        var rows = listOf<View>()
        assertTrue(idleUntil {
            // getLatestDialog is null until the dialog is shown, which yields an empty list, so
            // the wait goes on.
            rows = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.dialogRecycler)?.run {
                // RecyclerView creates its row views only during layout, so the dialog's list is
                // measured and laid out at a fixed 1080x1920 before its children are read.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
                (0 until childCount).map { getChildAt(it) }
            } ?: listOf()
            rows.isNotEmpty()
        })
        // Sorted so that the order in which the adapter lists the member's three payment options
        // does not matter.
        assertEquals(listOf("10 Class Pack", "Summit Monthly", "Unlimited Monthly"), rows.map { it.findViewById<TextView>(R.id.txtCellText).text.toString() }.sorted())
        // first throws if no row carries [option]. The tap goes on the row's headerLayout, the
        // view that takes the selection.
        rows.first { it.findViewById<TextView>(R.id.txtCellText).text == option }.findViewById<View>(R.id.headerLayout).performClick()
    }

    private fun creditsLeft(): Int? {
        var left: Int? = null
        // Sums creditsRemaining over all valid credits. If the callback never arrives, the wait
        // gives up and null is returned, which fails the caller's count check.
        MarianaTekAPIHelper.getValidUserCredits(screen) { credits, _ -> left = credits.sumOf { it.creditsRemaining } }
        idleUntil { left != null }
        return left
    }

    @Test
    fun withoutASelectedGymTheUserIsAskedToPickOne() {
        // With no gym selected, booking stops before any server call.
        MarianaTekServer.selectedGym = null
        // The callback reports a null message, and an alert asks the member to pick a gym.
        assertEquals(null, firstMessage(bookedClass(DateTime.now().minusMinutes(5), DateTime.now().plusMinutes(5))))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Select a gym to book a class", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun bookedClassChecksInInsideItsWindowAndLeavesOutsideIt() {
        MarianaTekServer.selectedGym = MarianaTekGym(mapOf("id" to "3", "name" to "Downtown"))
        // Window from five minutes ago to five minutes ahead contains now, so tapping checks in. A
        // window one to two hours ahead does not, so the same tap leaves the class instead.
        assertEquals("Checking in", firstMessage(bookedClass(DateTime.now().minusMinutes(5), DateTime.now().plusMinutes(5))))
        assertEquals("Leaving class", firstMessage(bookedClass(DateTime.now().plusHours(1), DateTime.now().plusHours(2))))
    }

    @Test
    fun paidClassIsBookedWithTheOptionPickedAndCancelledAgain() {
        val schedule = openSchedule(3)
        book(schedule, "Strength Lab", "10 Class Pack")
        assertTrue(idleUntil { button(schedule, "Strength Lab").text == "Booked" })
        // Credits summed over all the member's passes: booking with the class pack took one, from
        // the 4 seen after a cancel or a free booking down to 3.
        assertEquals(3, creditsLeft())

        // Tapping a booked class opens a confirmation alert; its positive button cancels the
        // reservation.
        button(schedule, "Strength Lab").performClick()
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { button(schedule, "Strength Lab").text == "Book" })
        // Cancelling returns the credit to the pack: 3 back to 4.
        assertEquals(4, creditsLeft())
    }

    @Test
    fun fullClassWithoutAWaitlistOffersNoWaitlist() {
        // The data file's other member holds the one spot of Coach's Masterclass, four days ahead, which has no waitlist.
        val schedule = openSchedule(Days.daysBetween(LocalDate.now(), DateTime.now().plusDays(4).plusHours(1).toLocalDate()).days)
        // With its one spot held and no waitlist, the row offers neither Book nor Waitlist.
        assertEquals("Full", button(schedule, "Coach's Masterclass").text.toString())
    }

    @Test
    fun freeClassIsBookedWithoutAPaymentOption() {
        val schedule = openSchedule(3)
        button(schedule, "Community Stretch").performClick()
        // A free class books on the tap, with no payment dialog.
        assertTrue(idleUntil { button(schedule, "Community Stretch").text == "Booked" })
        // Still 4, so no credit was taken for the free class.
        assertEquals(4, creditsLeft())
    }

    @Test
    fun reminderOfABookedClassOpensCheckInWhichChecksInAtTheGym() {
        // Booking a class half an hour ahead is what schedules the check-in reminder alarm.
        val schedule = bookSunriseHiitSoon()

        val alarms = shadowOf(screen.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // The reminder's alarm is found by the "title" extra on its PendingIntent. Its saved
        // intent is delivered straight to the receiver rather than waiting for the alarm to fire.
        val fired = alarms.map { shadowOf(it.operation).savedIntent }.first { it.getStringExtra("title") == "Sunrise HIIT" }
        IxtedorNotificationReceiver().onReceive(screen, fired)
        // The receiver posts the check-in notification under MARIANATEK_CHECKIN_NOTIF. Its content
        // intent is used to start the check-in screen, as a tap on the notification would.
        val posted = shadowOf(screen.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(MARIANATEK_CHECKIN_NOTIF)
        val checkIn = Robolectric.buildActivity(BasecampCheckInActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        checkIn.findViewById<View>(R.id.btnCheckIn).performClick()

        assertTrue(idleUntil { shadowOf(checkIn).peekNextStartedActivity() != null })
        // After a check-in, the screen goes on to the main navigation activity.
        assertEquals(MainNavigationActivity::class.java.name, shadowOf(checkIn).nextStartedActivity.component?.className)
        var reservations: List<MarianaTekReservation>? = null
        MarianaTekAPIHelper.getClassReservations(screen) { list, _, _ -> reservations = list }
        assertTrue(idleUntil { reservations != null })
        // isUpcoming keeps this test's booking apart from any other Sunrise HIIT reservation. Its
        // status must now be checkIn.
        assertEquals(ReservationStatus.checkIn, reservations!!.first { it.marianaTekClass?.className == "Sunrise HIIT" && it.isUpcoming }.reservationStatus)
    }

    @Test
    fun checkInAtTheFrontDeskShowsOnTheScheduleOnceReservationsReload() {
        val schedule = bookSunriseHiitSoon()
        // Reloads the member's reservations into MarianaTekServer.marianaTekReservations; the
        // booking first shows there as pending.
        MarianaTekServer.initialize("test")
        var booked: MarianaTekReservation? = null
        assertTrue(idleUntil {
            booked = MarianaTekServer.marianaTekReservations.firstOrNull { it.marianaTekClass?.className == "Sunrise HIIT" && it.reservationStatus == ReservationStatus.pending }
            booked != null
        })

        // the front desk checks the member in; the app then reloads the member's reservations
        var checkedIn: Boolean? = null
        // Checks in through the API directly, as the front desk would, without touching the
        // schedule screen.
        MarianaTekAPIHelper.checkIn(screen, mapOf("reservationId" to booked!!.reservationId)) { success, _ -> checkedIn = success }
        assertTrue(idleUntil { checkedIn == true })
        // The schedule only shows the check-in after this second reload of reservations; its label
        // is in upper case.
        MarianaTekServer.initialize("test")
        assertTrue(idleUntil { button(schedule, "Sunrise HIIT").text == "CHECKED IN" })
    }
}
