package com.ixtedor.drabelor.history

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.NotesActivity
import com.ixtedor.drabelor.activities.SplitsViewActivity
import com.ixtedor.drabelor.adapters.SplitsViewAdapter
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.AuthenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.WorkoutState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** D3, D4, D6: splits, notes and deletion of a workout the user has saved. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WorkoutHistoryTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /** Signs in, saves the bundled sample run as a completed phone workout, selects it as the history row does. */
    private fun selectedSavedWorkout(name: String): FirebaseWorkout {
        var signedIn = false
        AuthenticationHelper().signInAnonymousUser { signedIn = it }
        idleUntil { signedIn }
        appSettings.onboardingCompleted = true
        FirebaseWorkout(true).apply {
            isSample = false; this.name = name; state = WorkoutState.completed; heartRatesUrl = null; locationsUrl = null
        }.save("test", false)
        idleUntil { firebaseServer.workouts.any { it.name == name } }
        return firebaseServer.workouts.first { it.name == name }.also { firebaseServer.selectedWorkout = it }
    }

    @Test
    fun splitsListEachKilometreThenTheRest() {
        val workout = selectedSavedWorkout("Split run")
        userSettings.isMetricDistance = true
        val splits = Robolectric.buildActivity(SplitsViewActivity::class.java).setup().get()
        val cells = (splits.findViewById<RecyclerView>(R.id.splits_recycler).adapter as SplitsViewAdapter).splitsCells
        assertEquals(listOf(1, 2, 3, 4, 5), cells.map { it.number })
        // The last cell is the time after the fourth kilometre.
        assertEquals(workout.duration - workout.kmLaps.last().splitTime, cells.last().duration, 0.001)
    }

    @Test
    fun savedNotesReachTheStoredWorkout() {
        selectedSavedWorkout("Noted run")
        val intent = Intent(IXTEDORPulse.context, NotesActivity::class.java).putExtra("NOTES_TEXT", "")
        val notes = Robolectric.buildActivity(NotesActivity::class.java, intent).setup().get()
        notes.findViewById<EditText>(R.id.txtNotes).setText("Hilly, felt good")
        notes.findViewById<android.view.View>(R.id.txtSave).performClick()
        assertTrue(notes.isFinishing)
        assertTrue(idleUntil { firebaseServer.workouts.first { it.name == "Noted run" }.notes == "Hilly, felt good" })
    }

    @Test
    fun deletedWorkoutLeavesTheHistory() {
        val workout = selectedSavedWorkout("Deleted run")
        workout.delete()
        firebaseServer.updateWorkouts = true
        assertTrue(idleUntil { firebaseServer.workouts.none { it.name == "Deleted run" } })
    }
}
