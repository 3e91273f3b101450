/*
 * Checks where a tap on the first workout type sends the user when WorkoutListActivity is opened
 * with STARTING_WORKOUT=true. A trial member goes to billing, carrying PREVIOUS_ACTIVITY and
 * WORKOUT_TYPE extras. An onboarded paid member goes to the active workout with the key stored
 * under WORKOUT_KEY. A paid member without onboarding goes to the details screen. tapFirstType
 * builds the list, lays out its RecyclerView, taps the first row and waits for the started intent.
 * Each test sets membership and the onboarding flag before calling it. The last test edits the
 * list in CustomizeWorkoutListActivity and checks the order saved in userSettings.
 */
package com.ixtedor.drabelor.workout

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.CustomizeWorkoutListActivity
import com.ixtedor.drabelor.activities.WorkoutListActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingDetailsActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.MembershipType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** C1/C2: WorkoutListActivity (Main FAB, STARTING_WORKOUT=true) and its customize button. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WorkoutListStartTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        // Unlike WorkoutBuilderTest, this setup only idles the main looper after signing in and
        // does not wait for initializeFirebaseClasses.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /** Opens the list as the Main FAB does, taps the first type's row, and returns the screen started. */
    private fun tapFirstType(): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), WorkoutListActivity::class.java)
            .putExtra("STARTING_WORKOUT", true)
        val list = Robolectric.buildActivity(WorkoutListActivity::class.java, intent).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.wkListRecyclerView)
        // The RecyclerView binds rows only during layout, so without this pass childCount stays 0
        // and the assertion below fails.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        assertTrue("no workout types listed", recycler.childCount > 0)
        recycler.getChildAt(0).findViewById<View>(R.id.headerLayout).performClick()
        var started: Intent? = null
        // nextStartedActivity consumes each intent it returns, so a non-null one is kept in
        // started through also. Calling it a second time would give the next intent or null.
        idleUntil { shadowOf(list).nextStartedActivity?.also { started = it } != null }
        // idleUntil's result is not asserted here, so if nothing was started the !! throws
        // instead.
        return started!!
    }

    @Test
    fun trialMemberIsSentToBillingWithTheChosenType() {
        userSettings.membership.type = MembershipType.trial
        appSettings.onboardingCompleted = true
        val started = tapFirstType()
        assertEquals(BillingActivity::class.java.name, started.component?.className)
        assertEquals("WorkoutListActivity", started.getStringExtra("PREVIOUS_ACTIVITY"))
        assertTrue(started.getStringExtra("WORKOUT_TYPE") != null)
    }

    @Test
    fun paidOnboardedMemberStartsTheActiveWorkout() {
        userSettings.membership.type = MembershipType.proLifetime
        appSettings.onboardingCompleted = true
        val started = tapFirstType()
        assertEquals(ActiveWorkoutActivity::class.java.name, started.component?.className)
        // The intent's WORKOUT_TYPE must be the same key the app stored under WORKOUT_KEY in
        // shared preferences.
        assertEquals(IXTEDORPulse.mSharedPrefs.getString("WORKOUT_KEY", null), started.getStringExtra("WORKOUT_TYPE"))
    }

    @Test
    fun paidMemberWithoutOnboardingGoesToDetails() {
        userSettings.membership.type = MembershipType.proLifetime
        appSettings.onboardingCompleted = false
        val started = tapFirstType()
        assertEquals(OnboardingDetailsActivity::class.java.name, started.component?.className)
    }

    /** C2: remove the first included type, add the first of "Other workouts", save. */
    @Test
    fun customizedListIsSavedToTheUserSettings() {
        // Captured before the customize screen opens, as the reference for the saved order.
        val before = userSettings.workoutTypes.getTypes().map { it.key }
        val screen = Robolectric.buildActivity(CustomizeWorkoutListActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.workoutListCustomizeRecycler)
        fun layout() {
            // A 20000-pixel height binds every row in one pass, including rows far down the "Other
            // workouts" part.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 20000)
        }
        layout()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imgAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Removing a row changes the adapter, so layout runs again to bind the rows at their new
        // positions.
        layout()
        // Header, the included types less one, the blank title, no custom workouts, then "Other workouts".
        val firstOther = before.size + 2
        val added = rows.findViewHolderForAdapterPosition(firstOther)!!.itemView
        added.findViewById<View>(R.id.imgAdd).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.btnSave).performClick()

        val after = userSettings.workoutTypes.getTypes().map { it.key }
        // Worked example: with before = [a, b, c] and x added, after must be [b, c, x]. The kept
        // types stay in order and the new one is appended last.
        assertEquals(before.drop(1), after.dropLast(1))
        assertTrue(after.last() !in before)
        // Saving closes the customize screen.
        assertTrue(screen.isFinishing)
    }
}
