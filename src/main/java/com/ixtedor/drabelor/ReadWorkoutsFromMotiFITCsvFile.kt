/*
 * Imports workouts from a CSV whose first row is a header. Each later row becomes a completed
 * FirebaseWorkout with per-second heart-rate samples and a type key; its calories are set through
 * updateCalories, and then it is saved. The work runs in a GlobalScope coroutine that the suspend
 * function joins, so a caller that awaits it resumes only after every row is done. lineCount is
 * shared: it must start at 0 so the first row is skipped, and afterwards it numbers the log
 * entries.
 */
package com.ixtedor.drabelor

import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.WorkoutState
import java.io.BufferedReader
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun readWorkoutsFromMotiFITCsvFile(reader: BufferedReader, lineCount: Ref.IntRef, sdf: SimpleDateFormat) {
    // Read lines from the CSV file
    GlobalScope.launch {
        reader.readLines().forEach {

            // Discard the header row
            if (lineCount.element == 0) {
                lineCount.element++
                return@forEach
            }

            val columns = it.split(",")


            // Column 0 must match the caller's SimpleDateFormat. A parse failure, or a bad number
            // in the columns below, ends the coroutine, and the remaining rows are not imported.
            val startDate = sdf.parse(columns[0])
            val duration = columns[1].toInt() // In seconds
            val workoutType = columns[2]
            val avgRate = columns[3].toDouble()
            val maxRate = columns[4].toInt()
            val calsBurned = columns[5].toInt()
            val heartMonitor = columns[6]
            val notes = columns[7]
            val userAge = columns[8].toDouble()
            val userWeight = columns[9].toInt()
            val isMetric = columns[10].toBoolean()

            // Extract each second from 11 until the last item
            val heartRateSamples = ArrayList<FirebaseSampleInt>()
            // Samples start one second after the start time and step by 1000 ms. The loop stops
            // before the last column, so a row of 15 columns yields samples from columns 11 to 13,
            // and a row of 12 or fewer yields none.
            var currentSeconds = startDate?.time?.plus(1000)
            if (currentSeconds != null) {
                for (x in 11 until columns.size - 1) {
                    val rate = columns[x].toInt()
                    heartRateSamples.add(FirebaseSampleInt(currentSeconds!!.toDouble(), rate))
                    currentSeconds = currentSeconds!! + 1000
                }
            }

            // Create new workout on Firebase
            val workout = FirebaseWorkout()

            // Add the workout to Firebase
            workout.state = WorkoutState.completed
            workout.parent = IXTEDORPulse.mUserID
            IXTEDORPulse.mUserID?.let {
                workout.ref = IXTEDORPulse.mDatabase.reference.child("workouts").child(it).push()
            }

            val kFirestoreWorkoutTypeKeyPrefix = "wkt"
            // Known type names map to a key such as wktRunning, and any other value becomes
            // wktOther.
            workout.type = FirestoreWorkoutType("$kFirestoreWorkoutTypeKeyPrefix${when (workoutType) {
                "CARDIO" -> { "Cardio" }
                "RUNNING" -> { "Running" }
                "CYCLING" -> { "Cycling" }
                "WALKING" -> { "Walking" }
                "WEIGHT_LIFTING" -> { "WeightLifting" }
                "BASIC" -> { "Basic" }
                else -> { "Other" }
            }}")
            workout.startTime = startDate
            workout.avgHeartRate = avgRate
            workout.maxHeartRate = maxRate
            // End time and duration come from the sample count, not from column 1: three samples
            // give 3 seconds and an end 3000 ms after the start.
            workout.endTime = Date(startDate.time + heartRateSamples.size * 1000L)
            workout.duration = heartRateSamples.size.toDouble()
            workout.heartRates = heartRateSamples
            workout.type.key?.let { workout.typeKey = it }
            workout.name = workoutType

            // Workout+Calories
            workout.updateCalories()

            workout.save("readWorkoutsFromMotiFITCsvFile", false)

            // Post-increment: after the header the count is 1, so the first data row logs #1.
            motiFitLib.debugLog("Workout #${lineCount.element++}")
            motiFitLib.debugLog(" - startDate: $startDate")
            motiFitLib.debugLog(" - activeSeconds: $duration")
            motiFitLib.debugLog(" - workoutType: $workoutType")
            motiFitLib.debugLog(" - avgRate: $avgRate")
            motiFitLib.debugLog(" - maxRate: $maxRate")
            motiFitLib.debugLog(" - calsBurned: $calsBurned")
            motiFitLib.debugLog(" - heartMonitor: $heartMonitor")
            motiFitLib.debugLog(" - notes: $notes")
            motiFitLib.debugLog(" - userAge: $userAge")
            motiFitLib.debugLog(" - userWeight: $userWeight")
            motiFitLib.debugLog(" - isMetric: $isMetric")
            motiFitLib.debugLog(" - heartRateSamples.size(): ${heartRateSamples.size}")
            motiFitLib.debugLog(" - heartRateSamples: $heartRateSamples")

        }
    }.join()

}
