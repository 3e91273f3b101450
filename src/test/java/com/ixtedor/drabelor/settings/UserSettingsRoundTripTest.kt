/*
 * Checks that values written through userSettings persist in three ways: after a simulated fresh
 * load from the Realtime Database, at once on the same device, and as dated weight samples. Setup
 * signs in anonymously and starts from a new FirebaseUserSettings. reloadFromServer wipes the
 * shared preferences and feeds a single read of settings/<uid> into another new instance, so only
 * server data can produce the values read back.
 */
package com.ixtedor.drabelor.settings

import android.os.Looper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.FirebaseSampleDouble
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Settings written through userSettings live in RTDB settings/<uid> and come back on another device's load. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UserSettingsRoundTripTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
        userSettings = FirebaseUserSettings()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /** Clears this device's copy and loads settings/<uid> into a fresh FirebaseUserSettings, as a new sign-in does. */
    private fun reloadFromServer() {
        // commit writes synchronously, so the new FirebaseUserSettings cannot pick up the old
        // local copy.
        IXTEDORPulse.mSharedPrefs.edit().clear().commit()
        userSettings = FirebaseUserSettings()
        var loaded = false
        IXTEDORPulse.mDatabase.getReference("settings").child(IXTEDORPulse.mAuth.uid!!)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    userSettings.load(snapshot)
                    loaded = true
                }
                override fun onCancelled(error: DatabaseError) {}
            })
        // If the read is cancelled, loaded stays false and the comparisons run against the empty
        // instance.
        idleUntil { loaded }
    }

    @Test
    fun savedSettingsAreReadBackAfterAFreshLoad() {
        // Flipping the current value makes the check meaningful whatever the default was.
        userSettings.isMetric = !userSettings.isMetric
        val metric = userSettings.isMetric
        userSettings.bio = "Runs at dawn"
        userSettings.manualMaxHeartRate = 187
        // Idling lets the queued database writes go out before the reload reads them.
        shadowOf(Looper.getMainLooper()).idle()

        reloadFromServer()

        assertEquals(metric, userSettings.isMetric)
        assertEquals("Runs at dawn", userSettings.bio)
        assertEquals(187, userSettings.manualMaxHeartRate)
    }

    @Test
    fun manualMaxHeartRateReadsBackOnThisDeviceAtOnce() {
        userSettings.manualMaxHeartRate = 183
        // The read comes straight after the write, with no idle between them.
        assertEquals(183, userSettings.manualMaxHeartRate)
    }

    @Test
    fun weightAtAPastDateIsTheWeightWeighedThen() {
        val now = System.currentTimeMillis() / 1000.0
        // Timestamps are in seconds, and 86400 is the number of seconds in a day.
        userSettings.weight = FirebaseSampleDouble(now - 30 * 86400, 70.0)
        userSettings.weight = FirebaseSampleDouble(now, 80.0)
        // Asked about ten days ago, the latest sample on or before that date is the 70.0 from
        // thirty days ago, not today's 80.0.
        assertEquals(70.0, userSettings.weight(Date(((now - 10 * 86400) * 1000).toLong())).value, 0.0)
    }
}
