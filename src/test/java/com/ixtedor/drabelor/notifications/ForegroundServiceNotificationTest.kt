/*
 * Tests that LocationMonitoringService and BluetoothLeService start in the foreground with
 * notification ids 999 and 9231 once their permissions are granted, and that tapping either
 * notification opens ActiveWorkoutActivity. The location test also checks that the service does
 * not go foreground when its permissions are missing. Two tests pin Build.VERSION.SDK_INT to
 * TIRAMISU through reflection and restore it in a finally block. This matters because SDK_INT is a
 * static field that later tests in the same run would otherwise see.
 */
package com.ixtedor.drabelor.notifications

import android.Manifest
import android.os.Build
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.bluetooth.BluetoothLeService
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.services.LocationMonitoringService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers

/** L6: the location (id 999) and sensor (id 9231) services' foreground notifications open the active workout. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ForegroundServiceNotificationTest {
    /**
     * Signs out after each test so the signed-in state does not carry into the next test.
     */
    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun locationServiceGoesForegroundWithAWorkoutNotificationOnlyWithItsPermissions() {
        val app = installApp()
        val without = shadowOf(Robolectric.buildService(LocationMonitoringService::class.java).create().get())
        // A foreground id of 0 shows that the service never went foreground while the permissions
        // were missing.
        assertEquals(0, without.lastForegroundNotificationId)

        // Permissions are granted on the application shadow. A second service is then built,
        // because the first one was created without them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        val service = shadowOf(Robolectric.buildService(LocationMonitoringService::class.java).create().get())
        assertEquals(999, service.lastForegroundNotificationId)
        val notification = service.lastForegroundNotification
        // The notification must use the service's own channel.
        assertEquals(LocationMonitoringService.CHANNEL_ID, notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ActiveWorkoutActivity::class.java.name, tap.component?.className)
        // The tap intent also carries the "notification" extra set to true.
        assertTrue(tap.getBooleanExtra("notification", false))
    }

    /** Android 13 has no FOREGROUND_SERVICE_LOCATION permission; the location permission is enough there. */
    @Test
    fun locationServiceGoesForegroundOnAndroid13WithTheLocationPermission() {
        val app = installApp()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to Android 13 for this block only, so the service takes its Android 13
        // branch.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.TIRAMISU)
        try {
            val service = shadowOf(Robolectric.buildService(LocationMonitoringService::class.java).create().get())
            assertEquals(999, service.lastForegroundNotificationId)
        } finally {
            // SDK_INT is restored in finally, so a failed assertion cannot leave the override in
            // place for later tests.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun sensorServiceGoesForegroundWhenItConnectsToASensor() {
        val app = installApp()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE)
        val service = Robolectric.buildService(BluetoothLeService::class.java).create().get()
        // initialize must succeed before connect is tried.
        assertTrue(service.initialize())
        assertTrue(service.connect("00:11:22:33:44:55"))

        // The foreground id is read after connect, the step this test ties the sensor notification
        // to.
        assertEquals(9231, shadowOf(service).lastForegroundNotificationId)
        val tap = shadowOf(shadowOf(service).lastForegroundNotification.contentIntent).savedIntent
        assertEquals(ActiveWorkoutActivity::class.java.name, tap.component?.className)
    }

    /** On Android 13, which has no FOREGROUND_SERVICE_CONNECTED_DEVICE to grant, the Bluetooth permissions are enough. */
    @Test
    fun sensorServiceGoesForegroundOnAndroid13WithTheBluetoothPermissions() {
        val app = installApp()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val sdk = Build.VERSION.SDK_INT
        // On Android 13 only the two Bluetooth permissions are granted, without
        // FOREGROUND_SERVICE_CONNECTED_DEVICE.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.TIRAMISU)
        try {
            val service = Robolectric.buildService(BluetoothLeService::class.java).create().get()
            assertTrue(service.initialize())
            assertTrue(service.connect("00:11:22:33:44:55"))
            assertEquals(9231, shadowOf(service).lastForegroundNotificationId)
        } finally {
            // SDK_INT is put back even when an assertion inside the try block fails.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
