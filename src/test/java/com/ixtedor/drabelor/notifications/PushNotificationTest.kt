/*
 * Drives FirebaseCloudMessagingService.onMessageReceived with hand-built RemoteMessages and
 * inspects what the shadow NotificationManager holds afterwards. Notification messages carry the
 * gcm.n.e and gcm.n.body keys in their Bundle. A message with only a plain data key must post
 * nothing. Each test builds its own service with Robolectric before sending anything.
 */
package com.ixtedor.drabelor.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseCloudMessagingService
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** L1: FCM messages with a notification body are shown on channel "FCM"; data-only ones are not. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushNotificationTest {
    /**
     * Installs the app before every test, so both tests start from the same set-up.
     */
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * Puts each pair into a Bundle as a string and wraps the Bundle in a RemoteMessage; keys
     * starting with gcm.n. are the ones the FCM library reads as notification fields.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    @Test
    fun notificationBodyIsShownOnTheFcmChannelAndReplacesThePreviousOne() {
        val service = Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get()
        val manager = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Two messages with different bodies in a row; the assertions below expect the second to
        // replace the first rather than stack beside it.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.body" to "Your friend beat your record"))
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.body" to "New challenge starts today"))

        // Exactly one notification after two posts shows the second was posted under the same id
        // as the first.
        assertEquals(1, manager.allNotifications.size)
        val shown = manager.getNotification(0)
        assertEquals("FCM", shown.channelId)
        // The title comes from the app name string, because neither message carried a title key.
        assertEquals(service.getString(R.string.kAppName), shadowOf(shown).contentTitle)
        assertEquals("New challenge starts today", shadowOf(shown).contentText)
    }

    @Test
    fun dataOnlyMessagePostsNothing() {
        val service = Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get()
        // Only a data key, with no gcm.n. fields at all.
        service.onMessageReceived(message("type" to "follow"))
        // The manager is read after delivery, so any post made during onMessageReceived would
        // already be recorded.
        val manager = shadowOf(service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(manager.allNotifications.isEmpty())
    }
}
