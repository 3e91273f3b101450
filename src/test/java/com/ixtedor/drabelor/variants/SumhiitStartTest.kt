/*
 * Runs the app as the sumhiit program through SumhiitTestRunner, reusing the basecamp test's
 * helpers. With no user, the splash should route to onboarding; after a MarianaTek sign-in, the
 * main screen shows three tabs and hides both upgrade banners.
 */
package com.ixtedor.drabelor.variants

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.SumhiitTestRunner
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.ApplicationNameType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication

/** The sumhiit program (package com.basecampfitness.sumhiit): its start and its bottom navigation. */
@RunWith(SumhiitTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SumhiitStartTest {
    /**
     * Clears the MarianaTek authorization and the Firebase user after each test.
     */
    @After
    fun signOut() {
        appSettings.marianaTekAuthorization = null
        IXTEDORPulse.mAuth.signOut()
    }

    @Test
    fun launcherWithNoUserStartsOnboarding() {
        val app = installApp()
        // Both the package and the shared library's application type must name sumhiit before the
        // start is checked.
        assertEquals("com.basecampfitness.sumhiit", app.packageName)
        assertEquals(ApplicationNameType.sumhiit, motiFitLib.applicationType)
        assertEquals(OnboardingActivity::class.java.name, routedFromSplash())
    }

    @Test
    fun bottomNavigationShowsSumhiitsTabs() {
        installApp()
        signInToMarianaTek()
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Three tabs only: unlike basecamp, there is no community tab.
        assertEquals(listOf(R.id.workoutsTab, R.id.classBookingTab, R.id.moreTab), tabIds(tabs))
        // sumhiit has no upgrade or trial banner
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.bannerUpgradePro, R.id.bannerUpgradeTrial).map { main.findViewById<View>(it).visibility })
    }
}
