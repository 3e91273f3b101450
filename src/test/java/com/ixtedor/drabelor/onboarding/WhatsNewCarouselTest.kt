/*
 * Checks the what's-new carousel's automatic page turns, its title after the screen is recreated
 * and where its close button leads. Each test signs in anonymously, builds the activity and reads
 * the ViewPager2 position, a title TextView or the intent queued on close. The IsOnboarding extra
 * decides whether close starts the main screen before finishing.
 */
package com.ixtedor.drabelor.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.WhatsNewActivity
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** A13: the what's-new carousel turns its pages by itself and closes to Main after onboarding. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WhatsNewCarouselTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun carouselAdvancesEveryFourSecondsAndWrapsAround() {
        val whatsNew = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().get()
        val pager = whatsNew.findViewById<ViewPager2>(R.id.whatsNewViewPager)
        assertEquals(0, pager.currentItem)
        val pages = mutableListOf<Int>()
        // Each 4000 ms step turns one page. Four steps give 1, 2, 3, 0, so the carousel has four
        // pages and wraps after the last one.
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
            pages += pager.currentItem
        }
        assertEquals(listOf(1, 2, 3, 0), pages)
    }

    /** A page comes back when the screen is recreated, as on a rotation. */
    @Test
    fun pageIsRestoredWhenTheScreenIsRecreated() {
        // recreate tears the activity down and rebuilds it from its saved state. Afterwards the
        // title must match the WhatsNewLeaderboards string.
        val whatsNew = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().recreate().get()
        assertEquals(whatsNew.getString(R.string.WhatsNewLeaderboards), whatsNew.findViewById<TextView>(R.id.fragTxtTitle).text.toString())
    }

    @Test
    fun closingAfterOnboardingOpensMainOtherwiseJustCloses() {
        // IsOnboarding true marks this launch as the end of onboarding.
        val onboarding = Robolectric.buildActivity(WhatsNewActivity::class.java, Intent().putExtra("IsOnboarding", true)).setup().get()
        onboarding.findViewById<View>(R.id.txtClose).performClick()
        assertEquals(MainNavigationActivity::class.java.name, shadowOf(onboarding).nextStartedActivity?.component?.className)
        assertTrue(onboarding.isFinishing)

        // Without the extra, close only finishes and starts nothing.
        val fromSettings = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().get()
        fromSettings.findViewById<View>(R.id.txtClose).performClick()
        assertNull(shadowOf(fromSettings).nextStartedActivity)
        assertTrue(fromSettings.isFinishing)
    }
}
