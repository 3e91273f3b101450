/*
 * Checks the notifications posted when a watch workout has synced and when a workout sensor stays
 * disconnected. The watch tests pass a FirebaseWorkout whose database reference ends in a workout
 * key to one of two methods. One is WatchService.sendNotification; the other is the private
 * WearableDataListener.sendNotification, reached by reflection. Each watch test then reads that
 * key back from the tap intent's WatchFirebaseId extra. The sensor test sends a disconnect
 * broadcast to a running ActiveWorkoutActivity and advances the main looper's clock past a minute.
 */
package com.ixtedor.drabelor.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.firebase.database.FirebaseDatabase
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.wearableDataListener
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.tizen.WatchService
import com.ixtedor.drabelor.wearOS.WearableDataListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Duration

/** L3: a workout synced from the watch (Galaxy or Wear OS) is announced and opens that workout; L5: a sensor that stays disconnected is reported. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WorkoutNotificationTest {
    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun workoutSyncedFromTheGalaxyWatchOpensThatWorkout() {
        val app = installApp()
        // Only the reference is set; its last path segment, w-77, is what the tap intent must
        // carry.
        val workout = FirebaseWorkout().apply { ref = FirebaseDatabase.getInstance().getReference("workouts/u1/w-77") }

        // The text is the WearOSWorkoutHasSynced format applied to "Morning Run", which gives the
        // expected content text below.
        WatchService(app).sendNotification(app.getString(R.string.WearOSWorkoutHasSynced, "Morning Run"), workout)

        // getNotification(0) reads the notification posted under id 0.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(0)
        assertEquals("GalaxyWatch", shown.channelId)
        assertEquals("Morning Run has synced", shadowOf(shown).contentText)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainNavigationActivity::class.java.name, tap.component?.className)
        assertEquals("w-77", tap.getStringExtra("WatchFirebaseId"))
    }

    /**
     * Each workout synced from a Wear OS watch gets a notification that opens that workout. The data
     * layer's event buffer (DataHolder) fails bytecode verification under Robolectric, so the
     * listener's notification step is called as its data handler calls it, after the save.
     */
    @Test
    fun secondWorkoutSyncedFromWearOsOpensTheSecondWorkout() {
        val app = installApp()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // sendNotification is private, so it is fetched by reflection with its FirebaseWorkout
        // parameter type and made accessible.
        val notify = WearableDataListener::class.java.getDeclaredMethod("sendNotification", FirebaseWorkout::class.java).apply { isAccessible = true }
        // Two workouts in a row under different keys; the last post must point at wear-2, which
        // shows it carries its own key rather than the first one's.
        for (key in listOf("wear-1", "wear-2")) {
            notify.invoke(wearableDataListener, FirebaseWorkout().apply { name = "Run"; ref = FirebaseDatabase.getInstance().getReference("workouts/u1/$key") })
        }
        // last() is the most recently posted notification in the shadow's list.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last()
        assertEquals("wear-2", shadowOf(posted.contentIntent).savedIntent.getStringExtra("WatchFirebaseId"))
    }

    @Test
    fun workoutSyncedFromWearOsIsAnnouncedWithoutTheExactAlarmGrant() {
        val app = installApp()
        // The same path with the exact-alarm grant turned off must still post and point at wear-3.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val notify = WearableDataListener::class.java.getDeclaredMethod("sendNotification", FirebaseWorkout::class.java).apply { isAccessible = true }
        notify.invoke(wearableDataListener, FirebaseWorkout().apply { name = "Run"; ref = FirebaseDatabase.getInstance().getReference("workouts/u1/wear-3") })
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.last()
        assertEquals("wear-3", shadowOf(posted.contentIntent).savedIntent.getStringExtra("WatchFirebaseId"))
    }

    @Test
    fun sensorStillDisconnectedAfterAMinuteIsReportedOnTheSensorChannel() {
        val app = installApp()
        // Grants POST_NOTIFICATIONS up front, so a permission check cannot stop the sensor
        // notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = Robolectric.buildActivity(ActiveWorkoutActivity::class.java).setup().get()

        // Sends the GATT-disconnected action as a broadcast from the running screen.
        screen.sendBroadcast(Intent("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"))
        // 61 seconds is one second past the minute in the test's name, so anything due at 60
        // seconds has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The disconnect report is expected under notification id 1.
        val shown = shadowOf(manager).getNotification(1)
        assertEquals("Sensor", shown.channelId)
        // The Sensor channel must also be registered, since on API 26 and later a notification on
        // an unregistered channel is not shown.
        assertNotNull(manager.getNotificationChannel("Sensor"))
        assertEquals("Sensor disconnected", shadowOf(shown).contentTitle)
    }
}
