/*
 * Lets the user edit the selected workout's name, type, start and end times, calories and
 * distance, then saves it. onCreate copies the selected workout twice, keeps one copy as the
 * pre-edit reference, and builds a fixed-order list of cells for the recycler adapter. Edits
 * arrive as EDIT_WORKOUT_* shared preference values together with TYPE_CHANGED and WORKOUT_EDITED
 * broadcasts. Each broadcast makes refreshDisplay copy the stored values into the edited workout
 * and replace cells by position. Saving applies those values to the selected workout itself,
 * rescales calories, trims heart rates and events to a changed time range, and stores the workout.
 * Leaving the screen clears the stored values.
 */
package com.ixtedor.drabelor.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.MotiFitLib
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.ButtonCell
import com.ixtedor.drabelor.adapters.EditTextCell
import com.ixtedor.drabelor.adapters.EditWorkoutAdapter
import com.ixtedor.drabelor.adapters.EditWorkoutTypeCell
import com.ixtedor.drabelor.adapters.LeftRightText
import com.ixtedor.drabelor.adapters.LeftText
import com.ixtedor.drabelor.broadcastCenter.BroadcastCenter
import com.ixtedor.drabelor.broadcastCenter.makeEditWorkoutFilter
import com.ixtedor.drabelor.databinding.ActivityEditWorkoutBinding
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.SafeBroadcastReceiver
import drabelor.getLocalizedTimeString
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Screen that holds the edit session. Pending values live in shared preferences under the
 * EDIT_WORKOUT_* keys, and the type choice lives in selectedType. Nothing reaches the stored
 * workout until saveClicked runs.
 */
class EditWorkoutActivity : IxtedorBaseActivity(), View.OnClickListener {

    /**
     * The activity registers itself as a listener only on the save text view, so any other view id
     * is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.txtSave) {
            saveClicked()
        }
    }

    /**
     * Non-null view of the binding. It throws if read before onCreate assigns _binding.
     */
    private val binding: ActivityEditWorkoutBinding get() { return _binding!! }
    private var _binding: ActivityEditWorkoutBinding? = null

    private val tag = "EditWorkoutActivity"
    /**
     * Copy taken before any edit. Its times are shown first, and its calorie split is the base for
     * rescaling in saveClicked.
     */
    private var originalWorkout: FirebaseWorkout? = null
    /**
     * Starts as a second copy of the selected workout and is handed to the adapter. saveClicked
     * repoints it at the selected workout, so refreshDisplay then writes into the workout that
     * gets saved.
     */
    private var editedWorkout: FirebaseWorkout? = null
    lateinit var mTopToolbar: Toolbar
    private var isMetric = false
    private var startTimeString = ""
    private var endTimeString = ""
    private var name: String? = null
    var broadcastCenter: BroadcastCenter? = null
    /**
     * Type picked through a TYPE_CHANGED broadcast. It is shown in the type cell right away, but
     * it is written to the workout only on save.
     */
    private var selectedType: FirestoreWorkoutType? = null
    /**
     * Set by refreshDisplay once a stored start or end time is applied. It gates the heart-rate,
     * event, duration and file rebuild in saveClicked.
     */
    private var timesChanged = false
    private var originalDistance: Double = 0.0
    /**
     * Cell positions are fixed: 0 header, 1 rename, 2 type, 3 start, 4 end, 5 calories, 6
     * distance, 7 delete. refreshDisplay replaces cells by these indexes, so a change in the order
     * here must be matched there.
     */
    val editWorkoutCells = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityEditWorkoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The original is a copy of the pre-edit values; the edits go to a second copy, so the
        // selected workout that other screens show is changed only when they are saved.
        originalWorkout = firebaseServer.selectedWorkout?.let { FirebaseWorkout(it) }
        isMetric = userSettings.isMetricDistance

        // With no selected workout, editedWorkout stays null and no cells are built, which leaves
        // the list empty.
        firebaseServer.selectedWorkout?.let {
            editedWorkout = FirebaseWorkout(it)
            // Uses the custom name only when hasCustomName is true; otherwise the type's name.
            // It is read from the selected workout, as the copy does not carry the name, and
            // written to the copy so the rename cell shows it.
            name = if (it.hasCustomName) it.name else it.type.name
            name?.let { editedWorkout?.name = it }
            loadEditWorkoutRecycler()
        }

        binding.txtSave.setOnClickListener(this)

        mTopToolbar = findViewById<Toolbar>(R.id.editWorkoutToolBar)

        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Going back drops every pending edit and closes the screen without saving.
        mTopToolbar.setNavigationOnClickListener {
            removeSharedPrefs()
            finish()
        }

        motiFitLib.analyticsEvent(tag, "Application", "ActivityOpen", "EDIT_WORKOUT", 1)
    }

    private fun loadEditWorkoutRecycler() {
        if (editedWorkout != null) {
            // Times come from the pre-edit copy and are formatted for the app's locale. A missing
            // time shows "---".
            startTimeString = if(originalWorkout?.startTime != null) getLocalizedTimeString(originalWorkout?.startTime!!, IXTEDORPulse.mLocale, this) else "---"
            endTimeString = if(originalWorkout?.endTime != null) getLocalizedTimeString(originalWorkout?.endTime!!, IXTEDORPulse.mLocale, this) else "---"
            editWorkoutCells.add(LeftText("workoutDetails", getString(R.string.MainWorkoutDetailsTitle).uppercase(Locale.ROOT)))
            editWorkoutCells.add(LeftRightText("rename", editedWorkout!!.name, getString(R.string.GeneralRenameButton)))
            editWorkoutCells.add(EditWorkoutTypeCell(editedWorkout!!.type))
            editWorkoutCells.add(LeftRightText("startTime", getString(R.string.WorkoutDetailsStartTime), startTimeString))
            editWorkoutCells.add(LeftRightText("endTime", getString(R.string.WorkoutDetailsEndTime), endTimeString))
            // Calories are shown truncated to a whole number, so 250.7 is shown as "250".
            val calories = editedWorkout!!.caloriesTotal
            editWorkoutCells.add(EditTextCell("calories", getString(R.string.MainCaloriesLabel), calories.toInt().toString()))
            // The stored distance is in metres and is shown in km or miles to two decimals. For
            // 5000 m in imperial units: 5000*0.62137=3106.85, /1000=3.10685, *100 rounds to 311,
            // giving 3.11.
            editedWorkout!!.distance?.let { it1 ->
                var distance = it1
                if (!isMetric) {
                    distance *= 0.62137
                }
                distance = (distance/1000 * 100.0).roundToInt() / 100.0

                if (isMetric) {
                    editWorkoutCells.add(EditTextCell("distanceKm", getString(R.string.WorkoutDistanceKmColon), distance.toString()))
                } else {
                    editWorkoutCells.add(EditTextCell("distanceMiles", getString(R.string.WorkoutDistanceMilesColon), distance.toString()))
                }
            } ?: run {
                if (isMetric) {
                    editWorkoutCells.add(EditTextCell("distanceKm", getString(R.string.WorkoutDistanceKmColon), getString(R.string.Zero)))
                } else {
                    editWorkoutCells.add(EditTextCell("distanceMiles", getString(R.string.WorkoutDistanceMilesColon), getString(R.string.Zero)))
                }
            }
            editWorkoutCells.add(ButtonCell("deleteWorkout", getString(R.string.WorkoutDetailsDeleteWorkoutButton)))
            setAdapter()
        }
    }

    override fun onResume() {
        super.onResume()

        // The receiver is registered here and unregistered in onDestroy, so broadcasts from the
        // editing screens reach refreshDisplay.
        editWorkoutReceiver.register(this, makeEditWorkoutFilter())
    }

    override fun onDestroy() {
        editWorkoutReceiver.unregister(this)

        super.onDestroy()

        // Clearing after a save or close keeps stale values out of the next edit session, which
        // would otherwise read them in refreshDisplay.
        removeSharedPrefs()
    }

    /**
     * Removes all eight pending-edit keys that refreshDisplay and saveClicked read.
     */
    private fun removeSharedPrefs(){
        IXTEDORPulse.mSharedPrefs.edit().remove("EDIT_WORKOUT_NAME").apply()
        IXTEDORPulse.mSharedPrefs.edit().remove("EDIT_WORKOUT_HAS_CUSTOM_NAME").apply()
        IXTEDORPulse.mSharedPrefs.edit().remove("EDIT_WORKOUT_CALORIES").apply()
        IXTEDORPulse.mSharedPrefs.edit().remove("EDIT_WORKOUT_DISTANCE").apply()
        IXTEDORPulse.mSharedPrefs.edit().remove("EDIT_WORKOUT_END_TIME_DATE").apply()
        IXTEDORPulse.mSharedPrefs.edit().remove("EDIT_WORKOUT_END_TIME_STRING").apply()
        IXTEDORPulse.mSharedPrefs.edit().remove("EDIT_WORKOUT_START_TIME_DATE").apply()
        IXTEDORPulse.mSharedPrefs.edit().remove("EDIT_WORKOUT_START_TIME_STRING").apply()
    }

    private val editWorkoutReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "TYPE_CHANGED" -> {
                    // The new type's name is also stored as the pending name, so the rename cell
                    // follows the type. The type itself stays in memory until save.
                    val type = intent.getStringExtra("TYPE_KEY")
                    if(type != null) {
                        val workoutType = FirestoreWorkoutType(type)
                        IXTEDORPulse.mSharedPrefs.edit().putString("EDIT_WORKOUT_NAME", workoutType.name).apply()
                        selectedType = workoutType
                        refreshDisplay()
                    }
                }
                "WORKOUT_EDITED" -> {
                    // The values are already in shared preferences, so a redraw from them is all
                    // that is needed.
                    refreshDisplay()
                }
            }
        }
    }

    private fun refreshDisplay() {
        // setAdapter swaps in a new layout manager and adapter, which would reset the scroll
        // position. The position is saved here and restored at the end.
        val adapterState = binding.editWorkoutRecycler.layoutManager?.onSaveInstanceState()

        editedWorkout?.let {

            if (IXTEDORPulse.mSharedPrefs.contains("EDIT_WORKOUT_NAME")) {
                // The fallback only matters if the key disappears between the contains check and
                // this read.
                val workoutName = IXTEDORPulse.mSharedPrefs.getString("EDIT_WORKOUT_NAME", originalWorkout?.name)
                workoutName?.let { name ->
                    editedWorkout?.name = name
                    editWorkoutCells[1] = LeftRightText("rename", name, getString(R.string.GeneralRenameButton))
                }
            }

            // The type cell shows the pending type if there is one, otherwise the workout's own
            // type.
            if (selectedType != null) {
                editWorkoutCells[2] = EditWorkoutTypeCell(selectedType!!)
            }
            else {
                editWorkoutCells[2] = EditWorkoutTypeCell(editedWorkout!!.type)
            }

            // A time is applied only when both the display string and the millisecond value are
            // stored. A value of 0L is treated as absent.
            if (IXTEDORPulse.mSharedPrefs.contains("EDIT_WORKOUT_START_TIME_DATE") && IXTEDORPulse.mSharedPrefs.contains("EDIT_WORKOUT_START_TIME_STRING")) {
                val startTimeTxt = IXTEDORPulse.mSharedPrefs.getString("EDIT_WORKOUT_START_TIME_STRING", null)
                startTimeTxt?.let { startTime ->
                    val startTimeDateMillis = IXTEDORPulse.mSharedPrefs.getLong("EDIT_WORKOUT_START_TIME_DATE", 0L)
                    if (startTimeDateMillis != 0L) {
                        val startTimeDate = Date(startTimeDateMillis)
                        editedWorkout?.startTime = startTimeDate
                        timesChanged = true
                        this.startTimeString = startTime
                        editWorkoutCells[3] = LeftRightText("startTime", getString(R.string.WorkoutDetailsStartTime), startTimeString)
                    }
                }
            }

            if (IXTEDORPulse.mSharedPrefs.contains("EDIT_WORKOUT_END_TIME_DATE") && IXTEDORPulse.mSharedPrefs.contains("EDIT_WORKOUT_END_TIME_STRING")) {
                val endTimeTxt = IXTEDORPulse.mSharedPrefs.getString("EDIT_WORKOUT_END_TIME_STRING", null)
                endTimeTxt?.let { endTime ->
                    val endTimeDateMillis = IXTEDORPulse.mSharedPrefs.getLong("EDIT_WORKOUT_END_TIME_DATE", 0L)
                    if (endTimeDateMillis != 0L) {
                        val endTimeDate = Date(endTimeDateMillis)
                        editedWorkout?.endTime = endTimeDate
                        timesChanged = true
                        this.endTimeString = endTime
                        editWorkoutCells[4] = LeftRightText("endTime", getString(R.string.WorkoutDetailsEndTime), endTimeString)
                    }
                }
            }

            // Text that does not parse as a number is ignored, and the previous value stays. A
            // parsed value is shown as a double, so 300 becomes "300.0".
            if (IXTEDORPulse.mSharedPrefs.contains("EDIT_WORKOUT_CALORIES")) {
                val calories = IXTEDORPulse.mSharedPrefs.getString("EDIT_WORKOUT_CALORIES", null)
                calories?.let { calorie ->
                    val calaries = calorie.toDoubleOrNull()
                    calaries?.let { cal ->
                        editedWorkout?.caloriesTotal = cal
                        editWorkoutCells[5] = EditTextCell("calories", getString(R.string.MainCaloriesLabel), cal.toString())
                    }
                }
            }

            // The stored distance is in the user's unit. addDistance converts it to metres on the
            // workout, while the cell shows the value as typed.
            if (IXTEDORPulse.mSharedPrefs.contains("EDIT_WORKOUT_DISTANCE")) {
                val distance = IXTEDORPulse.mSharedPrefs.getString("EDIT_WORKOUT_DISTANCE", null)
                distance?.let { dist ->
                    val distace = dist.toDoubleOrNull()
                    distace?.let { dst ->
                        addDistance(dst)
                        editWorkoutCells[6] = EditTextCell("distance", getString(R.string.WorkoutDistanceColon), dst.toString())
                    }
                }
            }

            setAdapter()

            binding.editWorkoutRecycler.layoutManager?.onRestoreInstanceState(adapterState)
        }
    }

    /**
     * Builds a new vertical layout manager and adapter over the current cells and both workouts on
     * each call.
     */
    private fun setAdapter() {
        binding.editWorkoutRecycler.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        val adapter = EditWorkoutAdapter(editWorkoutCells,editedWorkout,originalWorkout)
        binding.editWorkoutRecycler.adapter = adapter
    }

    private fun saveClicked() {
        try {
            // The pending edits are applied to the selected workout itself, which is then saved.
            editedWorkout = firebaseServer.selectedWorkout
            // From here on, "it" is the selected workout, and refreshDisplay writes the stored
            // edits into it.
            editedWorkout?.let {

                refreshDisplay()

                val endCals = it.caloriesTotal
                val startCals = originalWorkout?.caloriesTotal
                // A changed total keeps the original active and fat shares. With original total
                // 500, active 400, fat 100 and a new total of 600, active becomes 0.8*600=480 and
                // fat becomes 0.2*600=120. A zero original total skips this, which avoids dividing
                // by zero.
                if (endCals != startCals) {
                    originalWorkout?.let { original ->
                        val origCals = original.caloriesTotal
                        val origCalsActive = original.caloriesActive
                        if (origCals > 0.0) {
                            it.caloriesActive = ((origCalsActive * 100.0 / origCals) / 100.0) * it.caloriesTotal

                            original.caloriesFat?.let { fatCals ->
                                val fatCalories = fatCals * 100.0 / origCals
                                it.caloriesFat = ((fatCalories / 100.0) * it.caloriesTotal)
                            }
                        }
                    }
                }

                if(timesChanged) {
                    val indexesToRemove = mutableListOf<Int>()

                    // Heart-rate timestamps are in seconds and are multiplied by 1000 to compare
                    // with the millisecond times. Samples inside the inclusive range feed the max
                    // and the sum; the others are marked for removal. A null start time throws
                    // here, and the catch below shows the error alert.
                    val endTimeMillis = it.endTime?.time
                    var maxHR: Int? = null
                    var total = 0.toDouble()
                    endTimeMillis?.let { endMillis ->
                        endMillis.toString().length == 10
                        it.startTime!!.time.toString().length == 10
                        val startMillis = it.startTime!!.time
                        it.heartRates.forEachIndexed { index , pulse ->
                            val pulseMillis = (pulse.timestamp.toLong()) * 1000

                            if ((pulseMillis >= startMillis) && (pulseMillis <= endMillis)) {
                                maxHR?.let { max ->
                                    if (pulse.value > max)
                                        maxHR = pulse.value
                                } ?: run {
                                    maxHR = pulse.value
                                }
                                total += pulse.value
                            }
                            else {
                                indexesToRemove.add(index)
                            }
                        }
                    }

                    // Never remove every heart rate sample
                    if (it.heartRates.isEmpty() || indexesToRemove.size != it.heartRates.size)
                    {
                        // Once samples are dropped, heartRatesUrl is cleared. Removing in reverse
                        // index order keeps the remaining indexes valid while the list shrinks.
                        if(indexesToRemove.size > 0) {
                            it.heartRatesUrl = null
                            indexesToRemove.reversed().forEach { index ->
                                it.heartRates.removeAt(index)
                            }
                        }

                        it.maxHeartRate = maxHR

                        if (it.heartRates.size > 0)
                            // The average uses only the kept samples. For 120, 130 and 140 it is
                            // 390/3 = 130.0.
                            it.avgHeartRate = total / it.heartRates.size
                        else
                            it.avgHeartRate = null

                        // After updateCalories, the active and fat parts are rescaled by their
                        // share of the original total, the same way as the calorie-change rescale
                        // above.
                        originalWorkout?.let { original ->
                            val originalCaloriesTotal = original.caloriesTotal
                            val origCalsActive = original.caloriesActive
                            it.updateCalories()

                            if (originalCaloriesTotal > 0.0) {
                                val activeCalories = origCalsActive * 100.0 / originalCaloriesTotal
                                it.caloriesActive = ((activeCalories / 100.0) * it.caloriesTotal)

                                original.caloriesFat?.let { fatCals ->
                                    val fatCalories = fatCals * 100.0 / originalCaloriesTotal
                                    it.caloriesFat = ((fatCalories / 100.0) * it.caloriesTotal)
                                }
                            }
                        }

                        // Remove workout events
                        val indexesToRemoveWorkoutEvents = mutableListOf<Int>()
                        // Event timestamps are in seconds. Events before the start or after the
                        // end are dropped, and a missing end time falls back to the current time.
                        it.workoutEvents.forEachIndexed { index, event ->
                            if((event.timestamp < it.startTime!!.time / 1000) ||  (event.timestamp > ((it.endTime?.time ?: System.currentTimeMillis()) / 1000))) {
                                indexesToRemoveWorkoutEvents.add(index)
                            }
                        }
                        if(indexesToRemoveWorkoutEvents.size > 0) {
                            indexesToRemoveWorkoutEvents.reversed().forEach { index ->
                                it.workoutEvents.removeAt(index)
                            }
                        }
                        // An empty event list gets a pause at the end time. Without an end time
                        // the list stays empty, first() below throws, and the catch shows the
                        // error alert.
                        if(it.workoutEvents.isEmpty()) {
                            it.endTime?.time?.let { endMillis ->
                                val pauseEvent = FirebaseWorkoutEvent(endMillis.toDouble() / 1000, FirebaseWorkoutEventType.pause)
                                it.workoutEvents.add(pauseEvent)
                            }
                        }

                        // A leading resume event is removed, so the list may be empty again and is
                        // checked once more.
                        if(it.workoutEvents.first().type.value == FirebaseWorkoutEventType.resume.value) {
                            it.workoutEvents.removeAt(0)
                        }

                        if(it.workoutEvents.isEmpty()) {
                            it.endTime?.time?.let { endMillis ->
                                val pauseEvent = FirebaseWorkoutEvent(endMillis.toDouble() / 1000, FirebaseWorkoutEventType.pause)
                                it.workoutEvents.add(pauseEvent)
                            }
                        }

                        // The list must end with a pause, so one is added at the end time when the
                        // last event is anything else.
                        if(it.workoutEvents.last().type.value != FirebaseWorkoutEventType.pause.value) {
                            it.endTime?.time?.let { endMillis ->
                                val pauseEvent = FirebaseWorkoutEvent(endMillis.toDouble() / 1000, FirebaseWorkoutEventType.pause)
                                it.workoutEvents.add(pauseEvent)
                            }
                        }
                    }
                    else {
                        motiFitLib.debugLog("Edit tried to delete all heart rates")
                    }

                    // Duration is the elapsed seconds minus paused seconds. From 10:00 to 10:30
                    // with 300 s paused it is 1800-300=1500. If the pauses reach the elapsed time,
                    // the whole elapsed time is kept.
                    it.endTime?.let { endTime ->
                        val workoutDuration = (endTime.time - it.startTime!!.time) / 1000

                        val secondsPaused = it.totalPauseSeconds(endTime)

                        if(secondsPaused < workoutDuration) {
                            it.duration = workoutDuration - secondsPaused
                        }
                        else {
                            it.duration = workoutDuration.toDouble()
                        }
                    }

                    // The workout file is rebuilt only when times changed, because only then were
                    // samples, events or duration rewritten.
                    it.ixtedorFileUrl = it.createIxtedorFile(it, IXTEDORPulse.context)
                    motiFitLib.debugLog("$tag: Firebase IXTEDOR File Created")
                }

                // addDistance sets the distance rather than adding to it, so applying the same
                // stored value again leaves it unchanged.
                if (IXTEDORPulse.mSharedPrefs.contains("EDIT_WORKOUT_DISTANCE")) {
                    val distance = IXTEDORPulse.mSharedPrefs.getString("EDIT_WORKOUT_DISTANCE", null)
                    distance?.let {
                        val distanceDouble = it.toDoubleOrNull()
                        distanceDouble?.let { distance ->
                            addDistance(distance)
                        }
                    }
                }

                // The version goes up by one on each save, for example 3 becomes 4, and a workout
                // with no version gets 1.
                if(it.version != null) {
                    it.version = it.version?.plus(1)
                }
                else {
                    it.version = 1
                }

                // Set type if updated
                if (selectedType != null) {
                    // The pending type and its key are written to the workout only here, just
                    // before saving.
                    it.type = selectedType!!
                    selectedType?.key?.let { key -> it.typeKey = key }
                }

                it.save("EditWorkoutActivity saveClicked()", true)

                // Finishing triggers onDestroy, which clears the pending edits.
                finish()
            }
            ?: run {
                // With no selected workout there is nothing to save, so an alert is shown and the
                // screen stays open.
                val title = IXTEDORPulse.context.getString(R.string.app_name)
                val msg = getString(R.string.WorkoutDetailsWorkoutCouldNotBeSaved)
                motiFitLib.showAlertWithTitle(title, msg, this)
            }
        }
        catch (e: Exception) {
            motiFitLib.debugLog("$tag ${e.message}")
            val title = IXTEDORPulse.context.getString(R.string.app_name)
            val msg = getString(R.string.WorkoutErrorEditingWorkout)
            motiFitLib.showAlertWithTitle(title, msg, this)
        }
    }

    /**
     * Takes a distance in the user's unit and stores metres, ignoring negative input. 3.11 miles
     * gives 3.11/0.62137=5.00507, which rounds to 5.01 and becomes 5010.0 m. A round trip from
     * 5000 m can therefore shift by a few metres.
     */
    private fun addDistance(distance: Double) {
        if (distance >= 0.0) {
            var newDist = distance
            if (!isMetric) {
                newDist /= 0.62137
            }
            newDist = (newDist * 100.0).roundToInt() / 100.0
            editedWorkout?.distance = newDist * 1000.0
        }
    }
}
