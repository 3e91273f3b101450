/*
 * Runs the app as the basecamp program through BasecampTestRunner and checks how it starts and its
 * bottom navigation. With no user, the splash screen should route to onboarding. With a MarianaTek
 * sign-in, the main screen shows four tabs, and the class-booking tab opens class booking. The
 * file also holds routedFromSplash, signInToMarianaTek and tabIds, which the sumhiit test reuses.
 */
package com.ixtedor.drabelor.variants

import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.SplashActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.fragments.ClassBookingFragment
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.ApplicationNameType
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The basecamp program (package com.basecampfitness.basecamp): its start and its bottom navigation. */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BasecampStartTest {
    /**
     * Clears the MarianaTek authorization and the Firebase user, so a sign-in from one test does
     * not carry into the next.
     */
    @After
    fun signOut() {
        appSettings.marianaTekAuthorization = null
        IXTEDORPulse.mAuth.signOut()
    }

    @Test
    fun launcherWithNoUserStartsOnboarding() {
        val app = installApp()
        assertEquals("com.basecampfitness.basecamp", app.packageName)
        assertEquals(ApplicationNameType.basecamp, motiFitLib.applicationType)
        assertEquals(OnboardingActivity::class.java.name, routedFromSplash())
    }

    @Test
    fun bottomNavigationShowsBasecampsTabsAndClassesOpensClassBooking() {
        installApp()
        // The main screen follows a MarianaTek sign-in, so one is stored before the screen is
        // built.
        signInToMarianaTek()
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(listOf(R.id.workoutsTab, R.id.classBookingTab, R.id.communityTab, R.id.moreTab), tabIds(tabs))

        tabs.findViewById<View>(R.id.classBookingTab).performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // idleUntil gives the navigation time to change the nav host's primary fragment.
        assertTrue(idleUntil { host.childFragmentManager.primaryNavigationFragment is ClassBookingFragment })
    }
}

/** The screen SplashActivity starts, once its asynchronous routing has run. */
fun routedFromSplash(): String? {
    val splash = shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
    var started: String? = null
    // nextStartedActivity hands back the first queued start. Inside let the assignment yields
    // Unit, so the condition is true once any activity has started, and started then holds its
    // class name. If nothing starts within the timeout, null is returned.
    idleUntil(20000) { splash.nextStartedActivity?.let { started = it.component?.className } != null }
    return started
}

/** A MarianaTek sign-in whose access token is still fresh, as the OAuth exchange stores it (MainNavigationActivity follows one). */
fun signInToMarianaTek() {
    val config = AuthorizationServiceConfiguration(Uri.parse("https://mt.example/o/authorize"), Uri.parse("https://mt.example/o/token"))
    val request = TokenRequest.Builder(config, "member-app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
    // The access token expires 3,600,000 ms (one hour) after now, so it stays fresh for the whole
    // test.
    val response = TokenResponse.Builder(request).setAccessToken("access-1")
        .setAccessTokenExpirationTime(System.currentTimeMillis() + 3600000).build()
    // update with a null exception takes in the token response as a successful exchange.
    appSettings.marianaTekAuthorization = AuthState().apply { update(response, null) }
}

/**
 * Menu item ids in menu order, so tests compare both the tabs and their order as a list.
 */
fun tabIds(tabs: BottomNavigationView) = (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId }
