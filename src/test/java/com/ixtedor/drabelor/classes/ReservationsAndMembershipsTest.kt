/*
 * Checks the reservations and membership-details screens against MarianaTek data after a sign-in
 * from onboarding. It reads each RecyclerView as a flat list of its TextView texts. Setup resets
 * MarianaTek before logging in. The third test resets it again after login, so the screen's
 * requests fail. The texts helper forces a 1080 x 2400 layout on every call, so each idleUntil
 * poll sees rows built from the adapter's current data.
 */
package com.ixtedor.drabelor.classes

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampMembershipDetailsActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampReservationsActivity
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.marianatek.server.MarianaTek
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication

/** H5, H6 (basecamp): the member's reservations, memberships and credits as MarianaTek holds them. */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReservationsAndMembershipsTest {
    @Before
    fun install() {
        installApp()
        MarianaTek.reset()
        logInFromOnboarding()
    }

    @After
    fun signOut() = logOut()

    /** The texts the list shows once laid out. */
    private fun texts(activity: Activity, recyclerId: Int): List<String> {
        val recycler = activity.findViewById<RecyclerView>(recyclerId)
        // A forced measure and layout binds rows without a window. Rows that fall below 2400
        // pixels are not bound, so their texts are missed.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 2400)
        val found = mutableListOf<String>()
        // Walks depth-first in child order and collects every TextView's text, including nested
        // ones.
        fun walk(v: View) {
            if (v is TextView) found.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(recycler)
        return found
    }

    @Test
    fun reservationsScreenListsTheUpcomingAndThePastClasses() {
        val screen = Robolectric.buildActivity(BasecampReservationsActivity::class.java).setup().get()
        // Waits until no row reads "Loading", then reads the list once more for the checks.
        assertTrue(idleUntil(20000) { "Loading" !in texts(screen, R.id.reservationsRecycler) })
        val shown = texts(screen, R.id.reservationsRecycler)
        // Passing shown.toString() as the message prints the whole list if the check fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("Upcoming Reservations 1", "Strength Lab", "Past Reservations 1", "Sunrise HIIT")))
    }

    @Test
    fun membershipsScreenShowsTheActiveMembershipAndTheCreditsLeft() {
        val screen = Robolectric.buildActivity(BasecampMembershipDetailsActivity::class.java).setup().get()
        assertTrue(idleUntil(20000) { "Loading" !in texts(screen, R.id.membershipDetailsRecycler) })
        val shown = texts(screen, R.id.membershipDetailsRecycler)
        // Expects both memberships by name and the credit count text exactly as 4/10.
        assertTrue(shown.toString(), shown.containsAll(listOf("Unlimited Monthly", "10 Class Pack", "4/10")))
        // Only the prefix is fixed; the date after "payment on " is not checked.
        assertTrue(shown.toString(), shown.any { it.startsWith("189.00 payment on ") })
    }

    @Test
    fun membershipsScreenEndsBothLoadingSectionsWhenTheServerRefuses() {
        MarianaTek.reset() // a server that no longer knows the sign-in
        val screen = Robolectric.buildActivity(BasecampMembershipDetailsActivity::class.java).setup().get()
        // Both sections must reach their empty-state text, so a refused request still ends each
        // section's loading row.
        assertTrue(idleUntil(20000) {
            texts(screen, R.id.membershipDetailsRecycler).containsAll(listOf("No Active Memberships Found", "No Active Credits Found"))
        })
    }
}
