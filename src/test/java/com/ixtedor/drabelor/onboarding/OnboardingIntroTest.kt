/*
 * Checks the intro carousel's timed page turns and that its two buttons start the auth screen in
 * different modes. The pager is moved to page 4 by hand. The main looper is then advanced in 4000
 * ms steps so the carousel's own timer turns the page. The asserted values show it goes from 4 to
 * 5, then back to 0.
 */
package com.ixtedor.drabelor.onboarding

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingAuthActivity
import com.ixtedor.drabelor.installApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** A2 in this variant: the intro carousel turns its pages, and its buttons open the auth screen (MarianaTek login is basecamp/sumhiit only). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingIntroTest {
    @Before
    fun install() {
        installApp()
    }

    @Test
    fun introPagesTurnAndButtonsOpenAuthInTheirModes() {
        val intro = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = intro.findViewById<ViewPager2>(R.id.onboardingViewPager)
        pager.currentItem = 4
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertEquals(5, pager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertEquals(0, pager.currentItem)

        // Each pair links a button to the AuthenticationActivityState whose value must arrive as
        // the AUTH_STATE extra. -1 is the fallback when the extra is absent.
        for ((button, state) in listOf(R.id.btnGetStarted to AuthenticationActivityState.createAccount, R.id.btnLogin to AuthenticationActivityState.logIn)) {
            intro.findViewById<View>(button).performClick()
            // Reading the intent removes it from the queue, so the second pass sees only the
            // intent its own click started.
            val auth = shadowOf(intro).nextStartedActivity
            assertEquals(OnboardingAuthActivity::class.java.name, auth.component?.className)
            assertEquals(state.value, auth.getIntExtra("AUTH_STATE", -1))
        }
    }
}
