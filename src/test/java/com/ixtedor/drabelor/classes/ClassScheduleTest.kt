package com.ixtedor.drabelor.classes

import android.net.Uri
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampCheckInActivity
import com.ixtedor.drabelor.basecamp.MarianaTekGym
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.fragments.ClassBookingFragment
import com.ixtedor.drabelor.installApp
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.text.SimpleDateFormat

/** H1: the class schedule shows two weeks of day tabs and the gym's chosen day, never one already past. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ClassScheduleTest {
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
        MarianaTekServer.selectedGym = null
        appSettings.marianaTekAuthorization = null
        IXTEDORPulse.mAuth.signOut()
    }

    /** The schedule's date label once the fragment is shown for the gym picked earlier on [day]. */
    private fun scheduleFor(day: LocalDate): Pair<String, Int> {
        MarianaTekServer.selectedGym = MarianaTekGym(mapOf("id" to "3", "name" to "Downtown")).apply { dateSelected = day }
        val host = Robolectric.buildActivity(BasecampCheckInActivity::class.java).setup().get()
        val fragment = ClassBookingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        return view.findViewById<TextView>(R.id.txtDateString).text.toString() to
            view.findViewById<TabLayout>(R.id.datePickerHorizontal).tabCount
    }

    private fun label(day: LocalDate) = SimpleDateFormat("MMMM dd, yyyy", IXTEDORPulse.mLocale).format(day.toDate())

    @Test
    fun scheduleShowsTheChosenDayAndTwoWeeksOfTabs() {
        val inThreeDays = LocalDate.now().plusDays(3)
        assertEquals(label(inThreeDays) to 14, scheduleFor(inThreeDays))
    }

    @Test
    fun aChosenDayAlreadyPastIsReplacedByToday() {
        assertEquals(label(LocalDate.now()), scheduleFor(LocalDate.now().minusDays(2)).first)
    }
}
