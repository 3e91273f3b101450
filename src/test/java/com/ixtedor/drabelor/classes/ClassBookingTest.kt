package com.ixtedor.drabelor.classes

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.basecamp.BasecampCheckInActivity
import com.ixtedor.drabelor.basecamp.ClassBookingHelper
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import com.ixtedor.drabelor.basecamp.MarianaTekClassStatus
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.installApp
import org.joda.time.DateTime
import android.net.Uri
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** H2: the class row's booking button routes by gym selection, class status and check-in window. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ClassBookingTest {
    private lateinit var screen: Activity

    @Before
    fun install() {
        installApp()
        screen = Robolectric.buildActivity(BasecampCheckInActivity::class.java).setup().get()
    }

    @After
    fun signOut() {
        MarianaTekServer.selectedGym = null
        appSettings.marianaTekAuthorization = null
        IXTEDORPulse.mAuth.signOut()
    }

    /** A MarianaTek sign-in whose access token is still fresh, as the OAuth exchange stores it. */
    private fun signInToMarianaTek() {
        val config = AuthorizationServiceConfiguration(Uri.parse("https://mt.example/o/authorize"), Uri.parse("https://mt.example/o/token"))
        val request = TokenRequest.Builder(config, "member-app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
        val response = TokenResponse.Builder(request).setAccessToken("access-1")
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3600000).build()
        appSettings.marianaTekAuthorization = AuthState().apply { update(response, null) }
    }

    /** The first message bookingButtonClick reports for [c]. */
    private fun firstMessage(c: MarianaTekClass): String? {
        val messages = mutableListOf<String?>()
        ClassBookingHelper().bookingButtonClick(false, screen, c) { message, _ -> messages.add(message) }
        return messages.first()
    }

    private fun bookedClass(windowStart: DateTime, windowEnd: DateTime) = MarianaTekClass(mapOf("id" to "9", "name" to "Row")).apply {
        status = MarianaTekClassStatus.booked
        reservationId = 31
        checkInWindowStart = windowStart
        checkInWindowEnd = windowEnd
    }

    @Test
    fun withoutASelectedGymTheUserIsAskedToPickOne() {
        MarianaTekServer.selectedGym = null
        assertEquals(null, firstMessage(bookedClass(DateTime.now().minusMinutes(5), DateTime.now().plusMinutes(5))))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Select a gym to book a class", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun bookedClassChecksInInsideItsWindowAndLeavesOutsideIt() {
        MarianaTekServer.selectedGym = MarianaTekGym(mapOf("id" to "3", "name" to "Downtown"))
        signInToMarianaTek()
        assertEquals("Checking in", firstMessage(bookedClass(DateTime.now().minusMinutes(5), DateTime.now().plusMinutes(5))))
        assertEquals("Leaving class", firstMessage(bookedClass(DateTime.now().plusHours(1), DateTime.now().plusHours(2))))
    }
}
