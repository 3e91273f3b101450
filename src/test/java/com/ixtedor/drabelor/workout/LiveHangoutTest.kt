/*
 * Checks that a workout run on ActiveWorkoutActivity, with the user's hangout key set to
 * betaHangoutKey, writes its live stats into that hangout under the signed-in user's uid. Before
 * each test, signInToRecord and cardioWithSavedStrap run on the lazily installed app. The test
 * then presses start and sends heart-rate broadcasts a simulated second apart until
 * Hangouts.workouts holds an entry for the uid. It checks that entry's hr and ty fields and
 * presses stop. Teardown clears firebaseServer's streaming workout, two stored preferences and the
 * sign-in, so the next test starts from the same state.
 */
package com.ixtedor.drabelor.workout

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.firebase.functions.backend.Hangouts
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.firebase.betaHangoutKey
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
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
import java.time.Duration

/** C7: a phone workout with a hangout code in the user's settings shares its live stats with that hangout. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LiveHangoutTest {
    private val app by lazy { installApp() }

    @Before
    fun install() {
        signInToRecord(app)
        cardioWithSavedStrap(app)
    }

    @After
    fun signOut() {
        firebaseServer.streamingWorkout = null
        // commit writes the removal synchronously, so both keys are gone before the next test
        // installs the app.
        IXTEDORPulse.mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").remove("DEVICE_ADDRESS").commit()
        IXTEDORPulse.mAuth.signOut()
    }

    @Test
    fun workoutJoinsTheHangoutAndPostsItsLiveStats() {
        userSettings.hangoutKey = betaHangoutKey
        val uid = IXTEDORPulse.mAuth.uid!!
        val screen = Robolectric.buildActivity(ActiveWorkoutActivity::class.java, Intent(app, ActiveWorkoutActivity::class.java)).setup().get()
        screen.findViewById<View>(R.id.btnStartPause).performClick()
        // A strap's readings, a second apart; every fifth one is shared once the workout has joined.
        var bpm = 120
        // Each pass advances the main looper one second and then sends the next reading. The first
        // reading is 121, so after n passes bpm is 120 + n. The last statement of the block is the
        // condition that ends the wait.
        assertTrue("live stats shared", idleUntil(20000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            app.sendBroadcast(Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE").putExtra("com.example.bluetooth.le.EXTRA_DATA", (++bpm).toString()))
            Hangouts.workouts(betaHangoutKey)[uid] != null
        })
        val shared = Hangouts.workouts(betaHangoutKey)[uid]!!
        // The shared value must be one of the readings actually sent. For example, if the entry
        // appeared after 7 passes, bpm is 127 and hr must lie in 121..127. The Int cast throws if
        // hr is stored as another number type.
        assertTrue(shared.toString(), (shared["hr"] as Int) in 121..bpm)
        assertEquals(ActiveWorkoutActivity.workout.type.ixtedorType.value, shared["ty"])
        screen.findViewById<View>(R.id.btnStop).performClick()
    }
}
