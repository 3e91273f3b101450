package com.ixtedor.drabelor.variants

import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.SplashActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.ApplicationNameType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BasecampStartTest {
    @Test
    fun start() {
        val app = installApp()
        assertEquals("com.basecampfitness.basecamp", app.packageName)
        assertEquals(ApplicationNameType.basecamp, motiFitLib.applicationType)
        val splash = shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        var started: String? = null
        idleUntil(20000) { splash.nextStartedActivity?.let { started = it.component?.className } != null }
        assertEquals(OnboardingActivity::class.java.name, started)
    }
}
