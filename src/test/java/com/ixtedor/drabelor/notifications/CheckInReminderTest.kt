/*
 * Tests the class check-in reminder path. setCheckInForClass arms an exact alarm half an hour
 * before a booked class starts and records it in appSettings.scheduledNotifications.
 * cancelNotifications removes both the alarm and the record. The boot receiver re-arms every
 * stored reminder. The notification receiver turns a fired alarm intent into a notification whose
 * tap opens BasecampCheckInActivity. The persisted reminder list is state shared across tests, so
 * it is emptied before and after each one, and alarms are read through the shadow AlarmManager.
 */
package com.ixtedor.drabelor.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampCheckInActivity
import com.ixtedor.drabelor.basecamp.MarianaTekClass
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.models.IxtedorNotification
import drabelor.models.IxtedorNotificationType
import org.joda.time.DateTime
import android.net.Uri
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** H10/L2: check-in reminders armed, cancelled and re-armed; H4: the reminder opens the check-in screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckInReminderTest {
    /**
     * This is the context returned by installApp. It is used both to arm reminders and to reach
     * the system services.
     */
    private lateinit var context: Context

    @Before
    fun install() {
        context = installApp()
        // Exact alarms are allowed by default. Only the test that checks the missing grant
        // withdraws it.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The list starts empty, so the id checks see only the reminders armed in the current
        // test.
        appSettings.scheduledNotifications = mutableListOf()
    }

    @After
    fun signOut() {
        appSettings.scheduledNotifications = mutableListOf()
        // The MarianaTek sign-in is cleared so that a later test does not start already signed in.
        appSettings.marianaTekAuthorization = null
        IXTEDORPulse.mAuth.signOut()
    }

    /** A MarianaTek sign-in whose access token is still fresh, as the OAuth exchange stores it. */
    private fun signInToMarianaTek() {
        val config = AuthorizationServiceConfiguration(Uri.parse("https://mt.example/o/authorize"), Uri.parse("https://mt.example/o/token"))
        val request = TokenRequest.Builder(config, "member-app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
        // The access token expires 3600000 ms, one hour, from now, so it is still fresh when the
        // check-in button is tapped.
        val response = TokenResponse.Builder(request).setAccessToken("access-1")
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3600000).build()
        // Feeding the token response into a new AuthState stores the sign-in in the form the OAuth
        // exchange leaves behind.
        appSettings.marianaTekAuthorization = AuthState().apply { update(response, null) }
    }

    /**
     * This is a getter, so the AlarmManager shadow is looked up again on each read.
     */
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * The name, trainer and reservation id set here are what the fired intent, the notification
     * and the check-in screen are checked against. The class id string also becomes the reminder's
     * integer id.
     */
    private fun bookedClass(id: String, start: DateTime) = MarianaTekClass(mapOf("id" to id, "name" to "Sunrise HIIT")).apply {
        startTime = start
        trainerName = "Ana"
        reservationId = 77
    }

    @Test
    fun bookedClassArmsAReminderHalfAnHourBeforeStartAndCancelRemovesIt() {
        val start = DateTime.now().plusHours(3)
        bookedClass("4242", start).setCheckInForClass(context)

        val alarm = alarms.peekNextScheduledAlarm()!!
        // 1800000 ms is 30 minutes. A class starting three hours from now is therefore reminded at
        // two and a half hours from now.
        assertEquals(start.millis - 1800000, alarm.triggerAtMs)
        // The PendingIntent's saved intent is the one the notification receiver gets when the
        // alarm fires.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(IxtedorNotificationReceiver::class.java.name, fired.component?.className)
        assertEquals("Sunrise HIIT", fired.getStringExtra("title"))
        // The integer reservation 77 travels as the string extra "77".
        assertEquals("77", fired.getStringExtra("reservationId"))
        // The class id "4242" is stored as the integer id 4242, and that id is what
        // cancelNotifications is given below.
        assertEquals(listOf(4242), appSettings.scheduledNotifications.map { it.id })

        IxtedorNotificationManager.cancelNotifications(context, 4242)
        assertNull(alarms.peekNextScheduledAlarm())
        assertTrue(appSettings.scheduledNotifications.isEmpty())
    }

    @Test
    fun withoutTheExactAlarmGrantNothingIsArmedOrStored() {
        // Without the exact-alarm grant, setCheckInForClass must neither arm an alarm nor record a
        // reminder.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        bookedClass("4243", DateTime.now().plusHours(3)).setCheckInForClass(context)
        assertNull(alarms.peekNextScheduledAlarm())
        assertTrue(appSettings.scheduledNotifications.isEmpty())
    }

    @Test
    fun rebootReArmsEveryStoredReminder() {
        val soon = DateTime.now().plusHours(1).millis
        val later = DateTime.now().plusHours(5).millis
        // Two reminders are stored, one and five hours ahead. This is how reminders persisted
        // before a reboot look.
        appSettings.scheduledNotifications = mutableListOf(
            IxtedorNotification(11, "Spin", "Tap to Check-In", IxtedorNotificationType.marianaTekCheckIn, soon),
            IxtedorNotification(12, "Yoga", "Tap to Check-In", IxtedorNotificationType.marianaTekCheckIn, later))

        // Calling the reboot receiver directly with BOOT_COMPLETED stands in for the device
        // finishing its boot.
        NotificationRebootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        // The trigger times are sorted before comparing, because the test does not rely on the
        // order in which alarms are listed.
        assertEquals(listOf(soon, later), alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())
        assertEquals(setOf(11, 12), appSettings.scheduledNotifications.map { it.id }.toSet())
    }

    @Test
    fun secondFiredReminderOpensTheCheckInOfItsOwnReservation() {
        bookedClass("4245", DateTime.now().plusHours(2)).setCheckInForClass(context)
        // The second class starts two hours after the first and carries reservation 88 instead of
        // 77.
        bookedClass("4246", DateTime.now().plusHours(4)).apply { reservationId = 88 }.setCheckInForClass(context)
        // Sorting by trigger time makes the reminder for 77 fire first and the one for 88 fire
        // second.
        val fired = alarms.scheduledAlarms.sortedBy { it.triggerAtMs }.map { shadowOf(it.operation).savedIntent }

        fired.forEach { IxtedorNotificationReceiver().onReceive(context, it) }

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Both reminders post under MARIANATEK_CHECKIN_NOTIF, so the notification read here is the
        // second one. Its tap must carry the second reminder's own reservation.
        val tap = shadowOf(manager.getNotification(MARIANATEK_CHECKIN_NOTIF).contentIntent).savedIntent
        assertEquals("88", tap.getStringExtra("reservationId"))
    }

    @Test
    fun rebookedClassRemindsOfTheNewReservation() {
        bookedClass("4247", DateTime.now().plusHours(2)).setCheckInForClass(context)
        IxtedorNotificationManager.cancelNotifications(context, 4247)
        // The same class id is booked again after cancelling. The new alarm must carry reservation
        // 88, not the cancelled 77.
        bookedClass("4247", DateTime.now().plusHours(2)).apply { reservationId = 88 }.setCheckInForClass(context)
        assertEquals("88", shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent.getStringExtra("reservationId"))
    }

    @Test
    fun firedReminderPostsOnTheCheckInChannelAndOpensTheCheckInScreen() {
        bookedClass("4244", DateTime.now().plusHours(2)).setCheckInForClass(context)
        val fired = shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent

        IxtedorNotificationReceiver().onReceive(context, fired)

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val posted = manager.getNotification(MARIANATEK_CHECKIN_NOTIF)
        assertNotNull(posted)
        // The notification must be posted on the check-in channel.
        assertEquals("MarianaTekCheckInChannel", posted.channelId)
        assertEquals("Sunrise HIIT", shadowOf(posted).contentTitle)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(BasecampCheckInActivity::class.java.name, tap.component?.className)

        // The screen is built from the notification's own tap intent, so what it shows comes from
        // that intent.
        val screen = Robolectric.buildActivity(BasecampCheckInActivity::class.java, tap).setup().get()
        assertEquals("Sunrise HIIT", screen.findViewById<TextView>(R.id.lblClassName).text.toString())
        assertEquals("Ana", screen.findViewById<TextView>(R.id.lblClassTrainer).text.toString())

        // Check in hands reservation 77 to MarianaTek; this build has no MarianaTek server, so the
        // request fails and the screen reports it.
        signInToMarianaTek()
        // The test signs in to MarianaTek before tapping check-in, so the check-in request is
        // actually sent.
        screen.findViewById<View>(R.id.btnCheckIn).performClick()
        // The progress card shows as soon as the tap is made, while the request is still pending.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.prgCard).visibility)
        assertTrue(idleUntil(20000) { ShadowDialog.getLatestDialog() != null })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("An error occurred while checking in", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        // After the failure the card is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.prgCard).visibility)
    }
}
