/*
 * Checks that the syncing screen's progress bar moves with the main looper's fake clock and then
 * holds at 90. Setup signs in an anonymous user first, and teardown signs out so the next test
 * starts signed out.
 */
package com.ixtedor.drabelor.history

import android.os.Looper
import android.widget.ProgressBar
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainSyncingActivity
import com.ixtedor.drabelor.helper.AuthenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** D9: the syncing screen's bar creeps up one step a second and stops at 90. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SyncingScreenTest {
    @Before
    fun install() {
        installApp()
        // The sign-in callback sets this flag, and setup does not go on until it is true.
        var signedIn = false
        AuthenticationHelper().signInAnonymousUser { signedIn = it }
        idleUntil { signedIn }
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun progressCreepsToNinetyAndStops() {
        val syncing = Robolectric.buildActivity(MainSyncingActivity::class.java).setup().get()
        val bar = syncing.findViewById<ProgressBar>(R.id.prgBar)
        // Thirty seconds of fake time should give 31, one more than the number of seconds that
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(31, bar.progress)
        // At 150 seconds in all, the count would be far past 90, so reading 90 shows the bar has
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        assertEquals(90, bar.progress)
    }
}
