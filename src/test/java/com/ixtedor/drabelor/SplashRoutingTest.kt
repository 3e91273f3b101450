/*
 * Drives SplashActivity from a fresh start and asserts which screen it launches next. The cases
 * are a signed-out user, a signed-in user who has not finished onboarding, an onboarded user
 * without full access, and an unfinished workout left by an earlier process. Each test sets up
 * state first: an anonymous sign-in, appSettings flags, or a Room workout plus two preference
 * keys. Then routed() or unfinishedWorkoutChosen() builds the splash and idles until it starts an
 * activity or shows the Save/Resume/Discard offer. After each test, signOut removes both workout
 * keys and signs out, so the next test starts as a new user.
 */
package com.ixtedor.drabelor

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.SplashActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingDetailsActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingLandingActivity
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.roomDaoHelper
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.motifitLibShared.DefaultWorkoutType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** SplashActivity.routeUser, from the launcher, through the real Application and screens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SplashRoutingTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() {
        // commit() writes synchronously, so the next test's splash cannot read a leftover
        // LAST_STARTED_WORKOUT or timestamp.
        IXTEDORPulse.mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").remove("LAST_WORKOUT_TIMESTAMP").commit()
        IXTEDORPulse.mAuth.signOut()
    }

    /** The screen the splash starts, once its asynchronous routing has run. */
    private fun routed(): String? {
        // setup() takes the splash through create, start and resume. Routing is asynchronous, so
        // no activity has to be started yet at this point.
        val splash = shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        var started: String? = null
        // nextStartedActivity pops the next intent from the shadow's queue, and the lambda records
        // its class name as soon as one appears. 20000 is passed as idleUntil's limit; if nothing
        // is started, started stays null and the caller's equality assertion fails.
        idleUntil(20000) { splash.nextStartedActivity?.let { started = it.component?.className } != null }
        return started
    }

    private fun signIn() {
        IXTEDORPulse.mAuth.signInAnonymously()
        // Idling the main looper runs the sign-in callbacks queued on it before the splash reads
        // the user.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun newUserGoesToOnboardingLanding() {
        assertEquals(OnboardingLandingActivity::class.java.name, routed())
    }

    @Test
    fun signedInUserWhoHasNotFinishedOnboardingGoesToDetails() {
        signIn()
        assertEquals(OnboardingDetailsActivity::class.java.name, routed())
    }

    @Test
    fun onboardedUserWithoutFullAccessGoesToBilling() {
        signIn()
        // The flag is set only after signIn(), and the test expects an onboarded user who lacks
        // full access to be sent to the paywall.
        appSettings.onboardingCompleted = true
        assertEquals(BillingActivity::class.java.name, routed())
    }

    /** Room refuses the main thread, as on a device. */
    private fun <T> offMain(read: () -> T): T {
        var result: Result<T>? = null
        // Same pattern as offMain in the store test, but with a plain Thread that is started and
        // joined.
        Thread { result = runCatching(read) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /**
     * A1: the app was closed ten minutes into a workout, as ActiveWorkoutActivity leaves it (the
     * workout in Room, its id and last heart-rate time in the preferences); the next start offers
     * Save, Resume or Discard, and [choice] is tapped. Returns the splash's next screen.
     */
    private fun unfinishedWorkoutChosen(roomId: String, choice: Int): String? {
        signIn()
        // Tests run inside one process, so mUserID is copied from the auth uid by hand.
        IXTEDORPulse.mUserID = IXTEDORPulse.mAuth.uid // as the start of this process reads it
        // The workout started 15 minutes ago with a recorded duration of 300 s (five minutes), and
        // its last heart-rate time is 10 minutes ago.
        val start = System.currentTimeMillis() - 15 * 60_000
        val workout = FirebaseWorkout()
        workout.roomId = roomId
        workout.type = FirestoreWorkoutType(DefaultWorkoutType.running)
        workout.name = "Running"
        workout.startTime = java.util.Date(start)
        workout.duration = 300.0
        workout.heartRate = 130
        offMain { roomDaoHelper.insertWorkoutData(workout) }
        // These are the two preference keys that mark an unfinished workout. commit() ensures they
        // are on disk before the splash starts.
        IXTEDORPulse.mSharedPrefs.edit().putString("LAST_STARTED_WORKOUT", roomId)
            .putLong("LAST_WORKOUT_TIMESTAMP", System.currentTimeMillis() - 10 * 60_000).commit()

        val splash = shadowOf(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // Asserting the wait's result makes a missing offer fail with this message, not with a
        // cast error on the next line.
        assertTrue("the offer is shown", idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        // The expected mapping is neutral = Save, negative = Resume and positive = Discard; the
        // tests pass these same constants as choice.
        assertEquals(listOf("Save", "Resume", "Discard"), listOf(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_POSITIVE).map { offer.getButton(it).text.toString() })
        offer.getButton(choice).performClick()
        // Idling runs the work the click handler posts, including the start of the next screen,
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idle()
        return splash.nextStartedActivity?.component?.className
    }

    @Test
    fun unfinishedWorkoutSavedGoesToTheDatabase() {
        assertEquals(MainNavigationActivity::class.java.name, unfinishedWorkoutChosen("room-left-1", DialogInterface.BUTTON_NEUTRAL))
        var saved: DataSnapshot? = null
        // A value listener fires with the node's current contents first. Snapshots with no
        // children are skipped, so saved is set only once the uploaded workout is there.
        IXTEDORPulse.mDatabase.reference.child("workouts").child(IXTEDORPulse.mAuth.uid!!).addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { if (snapshot.childrenCount > 0) saved = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
        assertTrue("saved under workouts/<uid>", idleUntil { saved != null })
        assertEquals("Running", saved!!.children.single().child("name").value)
        // Saving also clears the unfinished-workout marker.
        assertFalse(IXTEDORPulse.mSharedPrefs.contains("LAST_STARTED_WORKOUT"))
    }

    @Test
    fun unfinishedWorkoutResumedReopensTheWorkoutScreen() {
        assertEquals(ActiveWorkoutActivity::class.java.name, unfinishedWorkoutChosen("room-left-2", DialogInterface.BUTTON_NEGATIVE))
        // Resuming leaves the workout id in the preferences.
        assertEquals("room-left-2", IXTEDORPulse.mSharedPrefs.getString("LAST_STARTED_WORKOUT", null))
    }

    @Test
    fun unfinishedWorkoutDiscardedIsGone() {
        assertEquals(MainNavigationActivity::class.java.name, unfinishedWorkoutChosen("room-left-3", DialogInterface.BUTTON_POSITIVE))
        // The Room row can be removed after the screen change, so the check is polled, with each
        // Room read done off the main thread.
        assertTrue(idleUntil { !offMain { roomDaoHelper.checkWorkoutExists("room-left-3") } })
        assertFalse(IXTEDORPulse.mSharedPrefs.contains("LAST_STARTED_WORKOUT"))
        assertFalse(IXTEDORPulse.mSharedPrefs.contains("LAST_WORKOUT_TIMESTAMP"))
    }
}
