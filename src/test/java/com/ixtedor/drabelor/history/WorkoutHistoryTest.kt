package com.ixtedor.drabelor.history

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.EditWorkoutActivity
import com.ixtedor.drabelor.activities.NotesActivity
import com.ixtedor.drabelor.activities.SplitsViewActivity
import com.ixtedor.drabelor.adapters.LeftRightTextView
import com.ixtedor.drabelor.adapters.SplitsViewAdapter
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.SqlWorkoutSaveStatus
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.AuthenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.social.communityUser
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.WorkoutState
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Date
import java.util.TimeZone

/** D3, D4, D5, D6, D8: splits, notes, edits, SQL and deletion of a workout the user has saved. */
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
    private fun selectedSavedWorkout(name: String, setUp: FirebaseWorkout.() -> Unit = {}): FirebaseWorkout {
        var signedIn = false
        AuthenticationHelper().signInAnonymousUser { signedIn = it }
        idleUntil { signedIn }
        appSettings.onboardingCompleted = true
        FirebaseWorkout(true).apply {
            isSample = false; this.name = name; state = WorkoutState.completed; heartRatesUrl = null; locationsUrl = null
            setUp()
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
    fun imperialSplitsListMileLapsOfWholeSeconds() {
        selectedSavedWorkout("Mile run") { mileLaps = mutableListOf(FirebaseLap(1, 300.0, 300.0), FirebaseLap(2, 320.0, 620.0)) }
        userSettings.isMetricDistance = false
        val splits = Robolectric.buildActivity(SplitsViewActivity::class.java).setup().get()
        val cells = (splits.findViewById<RecyclerView>(R.id.splits_recycler).adapter as SplitsViewAdapter).splitsCells
        assertEquals(listOf(1, 2, 3), cells.map { it.number })
    }

    /** Types [calories] into the edit screen's calories field and leaves it. */
    private fun typeCalories(edit: EditWorkoutActivity, calories: String) {
        val rows = edit.findViewById<RecyclerView>(R.id.editWorkoutRecycler)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        // Row 5 is the calories field; an edit is taken when it loses focus.
        val field = rows.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<EditText>(R.id.txtEditText)
        field.setText(calories)
        field.onFocusChangeListener.onFocusChange(field, false)
    }

    /** D5: a new calorie total rescales active and fat calories, and the fat calories are read back. */
    @Test
    fun editedCaloriesRescaleActiveAndFatCalories() {
        selectedSavedWorkout("Edited run") { caloriesTotal = 500.0; caloriesActive = 400.0; caloriesFat = 100.0 }
        val edit = Robolectric.buildActivity(EditWorkoutActivity::class.java).setup().get()
        typeCalories(edit, "600")
        edit.findViewById<View>(R.id.txtSave).performClick()
        assertTrue(idleUntil { firebaseServer.workouts.first { it.name == "Edited run" }.caloriesFat == 120.0 })
    }

    /** D6: the active calories set on a saved workout are the ones stored and shown, read after read. */
    @Test
    fun setActiveCaloriesAreStoredAndKept() {
        val workout = selectedSavedWorkout("Active run") { caloriesTotal = 500.0; caloriesActive = 400.0 }
        assertEquals(listOf(400.0, 400.0), listOf(workout.caloriesActive, workout.caloriesActive))
    }

    /** D5: calories changed and left unsaved stay off the selected workout that other screens show. */
    @Test
    fun unsavedCaloriesLeaveTheSelectedWorkoutAsItWas() {
        val workout = selectedSavedWorkout("Unsaved run") { caloriesTotal = 500.0 }
        val edit = Robolectric.buildActivity(EditWorkoutActivity::class.java).setup().get()
        typeCalories(edit, "600")
        shadowOf(Looper.getMainLooper()).idle()
        edit.onBackPressedDispatcher.onBackPressed()
        assertEquals(500.0, workout.caloriesTotal, 0.0)
    }

    /** D5: the end-time day wheel turns to its last day, a year after the workout. */
    @Test
    fun endTimeDayWheelReachesItsLastDay() {
        val workout = selectedSavedWorkout("Late run")
        val edit = Robolectric.buildActivity(EditWorkoutActivity::class.java).setup().get()
        val rows = edit.findViewById<RecyclerView>(R.id.editWorkoutRecycler)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        // Row 4 is the end time.
        (rows.findViewHolderForAdapterPosition(4) as LeftRightTextView).parentLayout.performClick()
        val days = ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.firstPicker)
        days.value = days.maxValue
        val lastDay = LocalDate(workout.endTime).plusDays(365)
        assertEquals(DateTimeFormat.forPattern("EEE MMM dd").withLocale(IXTEDORPulse.mLocale).print(lastDay),
            days.displayedValues[days.value])
    }

    /** D5: the edit screen shows a workout's start at the wall-clock time it had, in winter and in summer alike. */
    @Test
    fun startTimeShowsTheTimeItHadInItsOwnSeason() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val shown = listOf(1, 7).map { month ->
                selectedSavedWorkout("Seasonal run $month") { startTime = LocalDateTime(2024, month, 15, 10, 0).toDate(); endTime = Date(startTime.time + 1158000) }
                val rows = Robolectric.buildActivity(EditWorkoutActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.editWorkoutRecycler)
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                rows.layout(0, 0, 1080, 4000)
                // Row 3 is the start time.
                (rows.findViewHolderForAdapterPosition(3) as LeftRightTextView).rightText.text.toString()
            }
            assertEquals(listOf("10:00 AM", "10:00 AM"), shown)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** D5: a metric user's distance field on a workout without distance is in kilometres, as the typed value is stored. */
    @Test
    fun distanceFieldWithoutDistanceIsInKilometresForAMetricUser() {
        selectedSavedWorkout("Indoor run") { distance = null }
        userSettings.isMetricDistance = true
        val edit = Robolectric.buildActivity(EditWorkoutActivity::class.java).setup().get()
        val rows = edit.findViewById<RecyclerView>(R.id.editWorkoutRecycler)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 4000)
        // Row 6 is the distance field.
        assertEquals(edit.getString(R.string.WorkoutDistanceKmColon), rows.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<TextView>(R.id.txtLeft).text.toString())
    }

    /** D6, M5: the samples go to Storage under the workout's own key, come back from there and go with the workout. */
    @Test
    fun samplesAreStoredReadBackAndDeletedUnderTheWorkoutsKey() {
        val workout = selectedSavedWorkout("Stored run")
        assertEquals("${workout.key}.ixtedor", workout.ixtedorFileUrl)
        firebaseServer.uploadLocalFilesToServer()
        val stored = IXTEDORPulse.mStorage.reference.child("${IXTEDORPulse.mAuth.currentUser!!.uid}/workouts/${workout.ixtedorFileUrl}z")
        assertTrue(idleUntil { stored.downloadUrl.isSuccessful })
        // The phone copy is gone: the samples come from Storage.
        File(IXTEDORPulse.context.filesDir, workout.ixtedorFileUrl!!).delete()
        workout.heartRates = mutableListOf()
        workout.loadData { }
        assertTrue(idleUntil { workout.heartRates.isNotEmpty() })
        workout.delete()
        assertTrue(idleUntil { !stored.downloadUrl.isSuccessful })
    }

    /**
     * D8: a saved workout reaches SQL, where the community profile counts it: the first through the
     * full validation, a later one through the server, which marks it saved.
     */
    @Test
    fun savedWorkoutReachesSql() {
        val (user, _) = communityUser("Saver")
        fun save(name: String) = FirebaseWorkout(true).apply {
            isSample = false; this.name = name; state = WorkoutState.completed; heartRatesUrl = null; locationsUrl = null
        }.save("test", false)
        fun sqlWorkouts(): Int? {
            var workouts: Int? = null
            user.getProfileInformation(true) { info, _ -> workouts = info?.workouts }
            idleUntil { workouts != null }
            return workouts
        }
        // As for a user whose workouts have not all reached SQL yet: only a successful save sets it.
        userSettings.didValidateAllWorkouts = false
        save("Counted run")
        assertTrue(idleUntil { userSettings.didValidateAllWorkouts })
        assertEquals(1, sqlWorkouts())
        save("Later run")
        assertTrue(idleUntil { firebaseServer.workouts.firstOrNull { it.name == "Later run" }?.sqlSaveStatus == SqlWorkoutSaveStatus.Saved })
        assertEquals(2, sqlWorkouts())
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
