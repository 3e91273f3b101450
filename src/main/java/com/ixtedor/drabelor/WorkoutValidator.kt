/*
 * Checks stored workouts for overlapping times and writes the results back to Firebase, with
 * listening switched off during the writes. validateWorkouts blocks its caller on its own thread,
 * sorts a copy of the server's workouts by start time and marks each one valid only if it starts
 * after the last valid workout ended. Once a full pass is recorded in user settings, only workouts
 * whose flag changed are saved or deleted. Before that, every workout is written in batches by
 * validateAllWorkouts, and then saveAllToSql calls the server function that copies them to SQL.
 */
package com.ixtedor.drabelor

import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.SqlWorkoutSaveStatus
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.timeSinceBoot
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.isGreaterThanDate
import drabelor.motifitLibShared.WorkoutState
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking

class WorkoutValidator {
    /**
     * Re-entry guard: it is set only after both early exits and is reset when the blocking body
     * ends, so a call made during that body just runs completion.
     */
    var validatingWorkouts: Boolean = false
    val tag = "WorkoutValidator"

    fun validateWorkouts(validateAllWorkoutsIfNeeded: Boolean = false, progressCompletion: (Double) -> Unit, completion: (() -> Unit)?) {
        // use closes the thread once runBlocking returns, and the caller waits for the whole body,
        // but saves started later may still be running.
        newSingleThreadContext("workoutValidator").use { context ->
            runBlocking(context) {
                if (validatingWorkouts) {
                    motiFitLib.debugLog("boottest $tag Validating workouts already started $timeSinceBoot")
                    completion?.invoke()
                    return@runBlocking
                }
                val validateAllWorkouts = !userSettings.didValidateAllWorkouts
                // Until a full pass has succeeded, validation runs only for callers that pass
                // validateAllWorkoutsIfNeeded; other callers just get completion.
                if (validateAllWorkouts && !validateAllWorkoutsIfNeeded) {
                    motiFitLib.debugLog("$tag ValidateAllWorkouts $validateAllWorkouts ValidateAllWorkoutsIfNeeded $validateAllWorkoutsIfNeeded")
                    completion?.invoke()
                    return@runBlocking
                }

                motiFitLib.debugLog("$tag: Validation Started")
                validatingWorkouts = true

                // Listening stays off while workouts are rewritten, and each path below turns it
                // back on only after its writes finish.
                removeListeners()
                var storedWorkouts = ArrayList(firebaseServer.workouts)
                if (storedWorkouts.size > 1) {
                    storedWorkouts.sortBy { it.startTime }
                }
                val updatedWorkouts = arrayListOf<FirebaseWorkout>()
                var previousEndTime: Date? = null
                // previousEndTime moves forward only on workouts kept valid, so an overlapping
                // workout marked invalid does not shift the window for the workouts after it.
                for (workout in storedWorkouts) {
                    if (previousEndTime != null) {
                        if (previousEndTime == null) {
                            workout.valid = false
                            continue
                        }

                        val workoutStartIsAfterPreviousEndTime =
                            workout.startTime.isGreaterThanDate(previousEndTime ?: Date())
                        if (!workoutStartIsAfterPreviousEndTime) {
                            if (workout.setValid(false)) updatedWorkouts.add(workout)
                            continue
                        }
                    }

                    // Duration is in seconds and is converted to milliseconds. For example, a
                    // workout with no end time that starts at 10:00:00 with duration 90.0 ends at
                    // 10:01:30. A later workout starting at 10:01:00 is marked invalid, and the
                    // one after that is still compared against 10:01:30.
                    previousEndTime =
                        workout.endTime ?: Date((workout.startTime.time + workout.duration * 1000).toLong())
                    // A workout whose flag changes is saved again below.
                    if (workout.setValid(true)) updatedWorkouts.add(workout)
                }

                motiFitLib.debugLog("FirebaseWorkoutUPDATE $tag Workouts to save: ${updatedWorkouts.size}")
                if (updatedWorkouts.size > 1) {
                    motiFitLib.debugLog("FirebaseWorkoutUPDATE $tag Workouts to save: ${updatedWorkouts.size}")
                }

                // Save All workouts if needed, as all at once for the entire application
                if (validateAllWorkouts) {
                    // The full pass sends every stored workout, not only the changed ones, and
                    // passes completion on to saveAllToSql.
                    validateAllWorkouts(storedWorkouts, progressCompletion, completion)
                } else {
                    // Counts finished deletes and saves. Listeners come back when the count equals
                    // the number of changed workouts.
                    val completed = AtomicInteger(0)
                    if (updatedWorkouts.isNotEmpty()) {
                        GlobalScope.launch {
                            for (workout in updatedWorkouts) {
                                // Determine Workouts which should be deleted
                                if (workout.duration == 0.0 && workout.state == WorkoutState.notStarted) {
                                    // Workouts that were never started and have zero duration are
                                    // deleted instead of saved, and they still count toward the
                                    // total.
                                    workout.delete()
                                    if (completed.incrementAndGet() == updatedWorkouts.size) {
                                        addListeners()
                                    }
                                    continue
                                }
                                workout.save("validateWorkouts", true) {
                                    if (completed.incrementAndGet() == updatedWorkouts.size) {
                                        addListeners()
                                    }
                                }
                            }
                        }
                    } else {
                        addListeners()
                    }
                    // Completion runs as soon as the coroutine is launched, without waiting for
                    // the deletes or saves.
                    completion?.invoke()
                }
                validatingWorkouts = false
            }
        }
    }

    private fun removeListeners() {
        motiFitLib.debugLog("Removing Firebase Listeners")
        firebaseServer.isListening = false
    }

    fun addListeners() {
        motiFitLib.debugLog("Re-adding Firebase Listeners")
        firebaseServer.isListening = true
    }

    /*
        Batch Update for all Workout Models which splits the workouts into 50 item batches and validates all data within in the entire Workouts Object
     */
    private fun validateAllWorkouts(workouts: List<FirebaseWorkout>, progressCompletion: (Double) -> Unit, completion: (() -> Unit)?) {
        // The flag is cleared while batches are sent and set again once every request has been
        // issued, which can happen before any batch reports back.
        userSettings.needsToSaveWorkoutsToSql = false
        val batchLimit = 50
        val allBatches = arrayListOf<MutableMap<String, Any>>()
        var batch = mutableMapOf<String, Any>()

        for (workout in workouts) {
            workout.sqlSaveStatus = SqlWorkoutSaveStatus.NeedToSave
            // add the Workout's dictionary to the entire dictionary
            workout.key?.let {
                // Workouts without a key are skipped. Each keyed workout becomes one child update,
                // and a batch closes at 50 entries.
                batch[it] = workout.toAnyObject()
                if (batch.size >= batchLimit) {
                    allBatches.add(batch)
                    batch = mutableMapOf()
                }
            }
        }

        // The last batch is added even when it is empty. With 100 keyed workouts the batches are
        // 50, 50 and an empty third, and all three count toward completion.
        allBatches.add(batch)

        val allChildUpdates = LinkedHashMap<String, Any>()

        motiFitLib.debugLog("FirebaseWorkoutUPDATE $tag validating all workouts, number of batches: ${allBatches.size} - batch size: $batchLimit")
        val completed = AtomicInteger(0)
        // runBlocking waits only for each request to be issued; the listeners fire later.
        runBlocking {
            for (updateBatch in allBatches) {
                launch(Dispatchers.Default) {
                    firebaseServer.workoutsRef?.updateChildren(updateBatch)
                        ?.addOnSuccessListener {
                            completed.getAndIncrement()
                            if (completed.get() == allBatches.size) {
                                saveAllToSql(completion)
                            }
                            motiFitLib.debugLog("FirebaseWorkoutUPDATE $tag batch $completed completed successfully")
                        }?.addOnFailureListener { e ->
                             completed.getAndIncrement()
                             if (completed.get() == allBatches.size) {
                                 saveAllToSql(completion)
                             }
                             motiFitLib.debugLog("FirebaseWorkoutUPDATE $tag Error with batch $completed. Message: ${e.message}")
                        }
                }
            }
        }
        userSettings.needsToSaveWorkoutsToSql = true
    }

    /*
        Calls the Firebase function that saves all workouts to SQL
     */
    fun saveAllToSql(completion: (() -> Unit)?) {
        // Only a result with no error records the full pass as done, so after an error the next
        // permitted call repeats the full pass. Completion and the listener restore run in both
        // cases.
        firebaseFunctions.saveAllWorkouts { success, error ->
            motiFitLib.debugLog("FirebaseWorkoutUPDATE $tag Save All Workouts Firebase Function call success: $success")
            error?.let {
                motiFitLib.debugLog("$tag Save All Workouts Firebase Function error detected: ${it.message}")
                motiFitLib.analyticsEvent(tag, "VALIDATION", "COMPLETION", "FAILED", 1)
            } ?: run {
                userSettings.didValidateAllWorkouts = true
                motiFitLib.analyticsEvent(tag, "VALIDATION", "COMPLETION", "SUCCESS", 1)
            }

            motiFitLib.debugLog("$tag Batch Validation Complete")
            // validation complete
            completion?.invoke()
            addListeners()
        }
    }
}
