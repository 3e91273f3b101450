package com.ixtedor.drabelor

import android.os.Looper
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.SplashActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingDetailsActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingLandingActivity
import com.ixtedor.drabelor.firebase.appSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** SplashActivity.routeUser, from the launcher, through the real Application and screens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SplashRoutingTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /** The screen the splash starts, once its asynchronous routing has run. */
    private fun routed(): String? {
        val splash = shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        var started: String? = null
        idleUntil(20000) { splash.nextStartedActivity?.let { started = it.component?.className } != null }
        return started
    }

    private fun signIn() {
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newUserGoesToOnboardingLanding() {
        assertEquals(OnboardingLandingActivity::class.java.name, routed())
    }

    @Test
    fun signedInUserWhoHasNotFinishedOnboardingGoesToDetails() {
        signIn()
        assertEquals(OnboardingDetailsActivity::class.java.name, routed())
    }

    @Test
    fun onboardedUserWithoutFullAccessGoesToBilling() {
        signIn()
        appSettings.onboardingCompleted = true
        assertEquals(BillingActivity::class.java.name, routed())
    }
}
