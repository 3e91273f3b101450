/*
 * Covers custom workouts. One test builds a workout through WorkoutListActivity's add button and
 * WorkoutBuilderActivity, then finds it in a freshly opened list. Two tests save a
 * FirestoreWorkoutType straight through saveCustomWorkout and read rounds, rest, segments and the
 * alert back from firestoreCustomWorkoutHelper.userCustomWorkouts. One checks that a free member
 * tapping a type is sent to BillingActivity. Each test runs after an anonymous sign-in and a wait
 * for initializeFirebaseClasses to call back, and it sets the membership before opening any
 * screen. RecyclerViews are measured and laid out by hand because rows only exist after layout.
 */
package com.ixtedor.drabelor.workout

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.WorkoutBuilderActivity
import com.ixtedor.drabelor.activities.WorkoutListActivity
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.firestoreCustomWorkoutHelper
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.MembershipType
import drabelor.workoutTypes.AlertRange
import drabelor.workoutTypes.AlertType
import drabelor.workoutTypes.FirebaseSegmentType
import drabelor.workoutTypes.FirebaseWorkoutSegment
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
import org.robolectric.shadows.ShadowDialog

/** C3: a custom workout built in WorkoutBuilderActivity is saved to Firestore and listed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WorkoutBuilderTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        // Runs what the sign-in posted to the main looper before the Firebase classes are set up.
        shadowOf(Looper.getMainLooper()).idle()
        var initialized = false
        authenticationHelper.initializeFirebaseClasses("test") { initialized = true }
        // The tests use userSettings and firestoreCustomWorkoutHelper, so setup waits until the
        // initialization callback has flipped the flag.
        idleUntil { initialized }
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * A RecyclerView creates and binds child views only during layout. This exact 1080 by 4000
     * pixel pass binds every row that fits, so findViewHolderForAdapterPosition and getChildAt can
     * return them. A row lying beyond 4000 pixels would still give null.
     */
    private fun laidOut(recycler: RecyclerView): RecyclerView {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return recycler
    }

    /** The workout list as "My workouts" opens it (builder mode), laid out. */
    private fun myWorkouts(): Pair<WorkoutListActivity, RecyclerView> {
        val list = Robolectric.buildActivity(WorkoutListActivity::class.java).setup().get()
        return list to laidOut(list.findViewById(R.id.wkListRecyclerView))
    }

    @Test
    fun newCustomWorkoutIsSavedAndListed() {
        // Set before the list is built, so the screen opens with pro access.
        userSettings.membership.type = MembershipType.proLifetime
        val (list, _) = myWorkouts()
        list.findViewById<View>(R.id.btnAdd).performClick()
        // nextStartedActivity hands back the intent the list tried to start. Building the builder
        // from that same intent carries its extras over.
        val toBuilder = shadowOf(list).nextStartedActivity
        assertEquals(WorkoutBuilderActivity::class.java.name, toBuilder.component?.className)

        val builder = Robolectric.buildActivity(WorkoutBuilderActivity::class.java, toBuilder).setup().get()
        val options = laidOut(builder.findViewById(R.id.createCustomWorkoutRecylcer))
        // The nanoTime suffix makes the name unique, so the single() lookup below matches exactly
        // one type even if other workouts named Stairs exist.
        val name = "Stairs ${System.nanoTime()}"
        // Adapter position 0 holds the name text box and position 2 the activity type row; both
        // indexes follow the builder's row order.
        options.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.txtTextbox).setText(name)
        // The activity type picker: its dialog's OK keeps the type shown first.
        options.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.parentLayout).performClick()
        // The first idle lets the picker's dialog appear so getLatestDialog finds it. The idle
        // after OK lets its choice take effect before saving.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        builder.findViewById<View>(R.id.btnAction).performClick()
        // Saving is taken as done once the builder is finishing.
        assertTrue("the builder closes once saved", idleUntil { builder.isFinishing })
        val saved = userSettings.workoutTypes.getTypes().single { it.name == name }
        // The type in userSettings and the list held by firestoreCustomWorkoutHelper are checked
        // separately. The wait ends only when the helper's list also has the saved key.
        assertTrue(idleUntil { firestoreCustomWorkoutHelper.userCustomWorkouts.any { it.key == saved.key } })

        // A new list activity is built so its rows come from the data as it stands after the save.
        val (_, rows) = myWorkouts()
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.txtWorkoutName).text.toString() }
        assertTrue(names.toString(), name in names)
    }

    /** C3: a saved custom workout reads back from Firestore with its rounds, rest and segments. */
    @Test
    fun savedCustomWorkoutKeepsRoundsRestAndSegments() {
        userSettings.membership.type = MembershipType.proLifetime
        // Every number differs (rounds 3, rest 20, segment rest 15, sets 2), so any two fields
        // swapped on the way back would fail the asserts.
        val workout = FirestoreWorkoutType(name = "Circuit", rest = 20, rounds = 3,
            segments = listOf(FirebaseWorkoutSegment(name = "Rest", type = FirebaseSegmentType.rest, rest = 15, sets = 2)))
        var key: String? = null
        // Only the third callback argument, the saved key, is kept.
        firestoreCustomWorkoutHelper.saveCustomWorkout(workout) { _, _, k -> key = k }
        // The wait needs both conditions, the callback having given a key and that key appearing
        // in the helper's list, before the lookup below can use single().
        assertTrue(idleUntil { key != null && firestoreCustomWorkoutHelper.userCustomWorkouts.any { it.key == key } })
        val loaded = firestoreCustomWorkoutHelper.userCustomWorkouts.single { it.key == key }
        assertEquals(listOf(3, 20), listOf(loaded.rounds, loaded.rest))
        val segment = loaded.segments.single()
        assertEquals(listOf<Any?>(FirebaseSegmentType.rest, 15, 2), listOf(segment.type, segment.rest, segment.sets))
    }

    /** C3: a segment's pace or speed alert reads back from Firestore with its type and range. */
    @Test
    fun savedSegmentKeepsItsAlert() {
        userSettings.membership.type = MembershipType.proLifetime
        val workout = FirestoreWorkoutType(name = "Tempo", segments = listOf(FirebaseWorkoutSegment(name = "Fast",
            alertType = AlertType.speed, alertRange = AlertRange(10.0, 12.0), alertsEnabled = true)))
        var key: String? = null
        firestoreCustomWorkoutHelper.saveCustomWorkout(workout) { _, _, k -> key = k }
        assertTrue(idleUntil { key != null && firestoreCustomWorkoutHelper.userCustomWorkouts.any { it.key == key } })
        val segment = firestoreCustomWorkoutHelper.userCustomWorkouts.single { it.key == key }.segments.single()
        // The alert's type and its 10 to 12 range are compared together in one list assertion.
        assertEquals(listOf<Any?>(AlertType.speed, AlertRange(10.0, 12.0)), listOf(segment.alertType, segment.alertRange))
    }

    @Test
    fun withoutFullAccessATypeTapInBuilderModeOpensBilling() {
        // A free membership with the list in builder mode: tapping the first row's header must
        // start billing instead of opening the type.
        userSettings.membership.type = MembershipType.free
        val (list, rows) = myWorkouts()
        rows.getChildAt(0).findViewById<View>(R.id.headerLayout).performClick()
        // The ?. chain gives null when nothing was started, so the assertion fails on a value
        // mismatch rather than with a NullPointerException.
        assertEquals(BillingActivity::class.java.name, shadowOf(list).nextStartedActivity?.component?.className)
    }
}
