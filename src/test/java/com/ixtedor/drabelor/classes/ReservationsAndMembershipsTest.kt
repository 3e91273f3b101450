package com.ixtedor.drabelor.classes

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampMembershipDetailsActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampReservationsActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** H5, H6: the reservations and memberships screens ask MarianaTek and end their loading rows when it answers (here: not there). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReservationsAndMembershipsTest {
    @Before
    fun install() {
        installApp()
        val config = AuthorizationServiceConfiguration(Uri.parse("https://mt.example/o/authorize"), Uri.parse("https://mt.example/o/token"))
        val request = TokenRequest.Builder(config, "member-app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
        val response = TokenResponse.Builder(request).setAccessToken("access-1")
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3600000).build()
        appSettings.marianaTekAuthorization = AuthState().apply { update(response, null) }
    }

    @After
    fun signOut() {
        appSettings.marianaTekAuthorization = null
        IXTEDORPulse.mAuth.signOut()
    }

    /** The texts the list shows once laid out. */
    private fun texts(activity: Activity, recyclerId: Int): List<String> {
        val recycler = activity.findViewById<RecyclerView>(recyclerId)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 2400)
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) found.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(recycler)
        return found
    }

    @Test
    fun reservationsScreenShowsEmptySectionsWhenNoReservationsCome() {
        val screen = Robolectric.buildActivity(BasecampReservationsActivity::class.java).setup().get()
        assertTrue(idleUntil(20000) { "No Past Reservations Found" in texts(screen, R.id.reservationsRecycler) })
        assertTrue("No Upcoming Reservations Found" in texts(screen, R.id.reservationsRecycler))
    }

    @Test
    fun membershipsScreenEndsBothLoadingSectionsWhenTheRequestsFail() {
        val screen = Robolectric.buildActivity(BasecampMembershipDetailsActivity::class.java).setup().get()
        assertTrue(idleUntil(20000) {
            texts(screen, R.id.membershipDetailsRecycler).containsAll(listOf("No Active Memberships Found", "No Active Credits Found"))
        })
    }
}
