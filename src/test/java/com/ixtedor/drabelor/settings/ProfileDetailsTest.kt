/*
 * Checks that the read-only profile screen shows height and weight in metric units. Each test
 * signs in anonymously, idles the main looper so the sign-in settles, and starts from a fresh
 * FirebaseUserSettings before it builds ProfileSettingsRecyclerActivity. The assertions then
 * search the text of every TextView under the profile list.
 */
package com.ixtedor.drabelor.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ProfileSettingsRecyclerActivity
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.FirebaseSampleDouble
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** E8: the read-only profile lists height and weight in the user's units. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h3000dp")
class ProfileDetailsTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        // The anonymous sign-in finishes through work queued on the main looper, so idling here
        // lets it complete before the settings object is replaced.
        shadowOf(Looper.getMainLooper()).idle()
        userSettings = FirebaseUserSettings()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * Collects the text of every TextView under v, depth first; views that are neither a TextView
     * nor a ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun metricProfileShowsCentimetresAndKilograms() {
        // Sample timestamps are in seconds, so the millisecond clock is divided by 1000.
        val now = System.currentTimeMillis() / 1000.0
        userSettings.isMetric = true
        userSettings.isMetricDistance = true
        userSettings.height = FirebaseSampleDouble(now, 1.78)
        userSettings.weight = FirebaseSampleDouble(now, 72.46)
        // The settings are set before the activity is built, so the profile reads them when it
        // first lays out its rows.
        val profile = Robolectric.buildActivity(ProfileSettingsRecyclerActivity::class.java).setup().get()
        val shown = texts(profile.findViewById(R.id.profileSettingsRecycler))
        // Height 1.78 must appear as 178 centimetres and weight 72.46 as 72.5 kilograms; the whole
        // text list is the failure message, so a mismatch shows what was drawn.
        assertTrue(shown.toString(), shown.contains(profile.getString(R.string.MetricValueCentimeters, "178")))
        assertTrue(shown.toString(), shown.contains(profile.getString(R.string.MetricsKgValue, "72.5")))
    }
}
