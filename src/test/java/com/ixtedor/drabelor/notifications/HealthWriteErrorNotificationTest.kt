/*
 * Checks that a failed weight write reported through WeightWriteStatusCallback posts exactly one
 * notification on SamsungHealthErrorChannel. That notification's tap intent must open
 * ThirdPartySettingsActivity with the samsungHealth provider. The test builds a reading, invokes
 * the callback with false, then reads the posted notification back through Robolectric's shadow
 * NotificationManager.
 */
package com.ixtedor.drabelor.notifications

import android.app.NotificationManager
import android.content.Context
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.ThirdPartySettingsActivity
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.wearOS.WearableDataListener
import com.ixtedor.drabelor.wearOS.WeightWriteStatusCallback
import drabelor.models.BiaData
import drabelor.motifitLibShared.ThirdPartyApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlarmManager

/** L4: a failed Samsung Health weight write from the watch tells the user and opens the Samsung Health settings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HealthWriteErrorNotificationTest {
    /**
     * Signs out after each test, since IXTEDORPulse.mAuth is shared state and a session would
     * otherwise carry into the next test of the run.
     */
    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun failedWeightWriteIsShownOnTheSamsungHealthErrorChannel() {
        val app = installApp()
        // Fixes the shadow alarm manager's exact-alarm grant to true, so the run does not depend
        // on its default.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Builds a reading stamped with the current time, with 72.5 and 178.0 and the remaining
        // nine fields null.
        val reading = BiaData(System.currentTimeMillis(), 72.5, 178.0, null, null, null, null, null, null, null, null, null)

        // false is the failed-write outcome; the fresh WearableDataListener is only the callback's
        // second argument.
        WeightWriteStatusCallback(reading, WearableDataListener()).invoke(false)

        // single() fails if zero or more than one notification was posted, so the test also
        // catches a duplicate post.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("SamsungHealthErrorChannel", posted.channelId)
        // savedIntent is the Intent the PendingIntent was built from, which is what a tap would
        // start.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ThirdPartySettingsActivity::class.java.name, tap.component?.className)
        assertEquals(ThirdPartyApplication.samsungHealth, tap.getSerializableExtra("PROVIDER"))
    }
}
