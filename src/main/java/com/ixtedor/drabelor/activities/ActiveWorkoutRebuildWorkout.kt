/*
 * Recovers an interrupted workout by choosing between the in-memory companion workout and the Room
 * copy stored under lastId, keeping whichever reports the longer duration. A copy with heart rates
 * restores heart-rate and location samples, the run flags, the Bluetooth manager and voice
 * feedback. A location-only copy restores locations as a GPS-only workout. In both cases a pause
 * is appended at the last sample and a resume at the current time, and both are synced to Room. A
 * copy with neither clears the stored restart keys and calls initializeWorkout. Every path ends by
 * refreshing the view on the UI thread.
 */
package com.ixtedor.drabelor.activities

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity.Companion.activeWorkoutViewModel
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity.Companion.workout
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.roomDaoHelper

import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.WorkoutState
import drabelor.motifitLibShared.WorkoutTracking

import java.time.Duration
import java.time.Instant

suspend fun ActiveWorkoutActivity.rebuildWorkoutFrom(lastId : String) {
    val lastWorkoutDuration = workout.duration
    var lastWorkout = roomDaoHelper.getWorkout(lastId)
    // A missing Room row counts as 0.0, so an in-memory duration of 120.0 with no row keeps the
    // in-memory workout. Equal durations fall to the Room copy. If the Room row is missing and the
    // in-memory duration is 0.0, lastWorkout stays null, and only the UI-thread block runs.
    if (lastWorkoutDuration > (lastWorkout?.duration ?: 0.0)){
        lastWorkout = workout
    }else{
        lastWorkout = roomDaoHelper.getWorkout(lastId)
    }
    if(lastWorkout != null) {
        if (lastWorkout.heartRates.size > 0) {

            activeWorkoutViewModel.heartRateSamples = lastWorkout.heartRates

            // Sample timestamps are seconds as Double, scaled to milliseconds, so 1.5 becomes
            // 1500. sampleDuration is used only in the debug log below.
            val startTime = Instant.ofEpochMilli(((lastWorkout.heartRates.first().timestamp)*1000).toLong())
            val endTime =  Instant.ofEpochMilli(((lastWorkout.heartRates.last().timestamp)*1000).toLong())
            val sampleDuration = Duration.between(startTime, endTime)

            activeWorkoutViewModel.locationSamples = lastWorkout.locations
            motiFitLib.debugLog("$tag Restarted Workout - Has Room Workout")
            motiFitLib.debugLog("seb rebuildWorkout - duration:${lastWorkout.duration} - sample duration: ${sampleDuration.seconds}")
            // Replace the workout with the recovered workout object
            workout = lastWorkout
            this.restartedWorkout = true
            this.mConnected = true
            this.workoutStarted = true
            this.paused = false
            this.running = true

            // The pause carries the last heart-rate sample's time and the resume carries the
            // current time, so the gap between them is recorded as a paused span.
            val pause = FirebaseWorkoutEvent(
                lastWorkout.heartRates.last().timestamp,
                FirebaseWorkoutEventType.pause
            )
            val resume = FirebaseWorkoutEvent(
                (System.currentTimeMillis() / 1000).toDouble(),
                FirebaseWorkoutEventType.resume
            )
            workout.workoutEvents.add(pause)
            workout.workoutEvents.add(resume)

            // Pause is synced before resume, matching the order in which they were added to
            // workoutEvents.
            this.syncWorkoutEventToRoom(pause)
            this.syncWorkoutEventToRoom(resume)
            workout.state = WorkoutState.inProgress
            setBluetoothManager()
            motiFitLib.debugLog("Voice Feedback Manager init in recovered workout with heart rates")
            workout.initVoiceFeedback()

            binding.btnStop.text = getString(R.string.WorkoutStop)
            binding.btnStartPause.text = getString(R.string.GeneralPauseButton)
            startPauseText = getString(R.string.GeneralPauseButton)
            workoutPaused = true

        } else if (lastWorkout.locations.size > 0) {

            activeWorkoutViewModel.locationSamples = lastWorkout.locations

            motiFitLib.debugLog("$tag Restarted Workout - Has Room Workout GPS Only")

            workout = lastWorkout
            // No heart-rate samples exist on this path, so the recovered workout is tracked as GPS
            // only, and no Bluetooth manager is set up.
            this.workoutTracking = WorkoutTracking.GPSOnly
            this.restartedWorkout = true

            motiFitLib.debugLog("Voice Feedback Manager init in recovered workout with locations")
            workout.initVoiceFeedback()

            this.workoutStarted = true
            this.paused = false
            this.running = true

            val pause = FirebaseWorkoutEvent(
                lastWorkout.locations.last().timestamp,
                FirebaseWorkoutEventType.pause
            )
            val resume = FirebaseWorkoutEvent(
                (System.currentTimeMillis() / 1000).toDouble(),
                FirebaseWorkoutEventType.resume
            )
            workout.workoutEvents.add(pause)
            workout.workoutEvents.add(resume)

            this.syncWorkoutEventToRoom(pause)
            this.syncWorkoutEventToRoom(resume)
            workout.state = WorkoutState.inProgress

            binding.btnStop.text = getString(R.string.WorkoutStop)
            binding.btnStartPause.text = getString(R.string.GeneralPauseButton)
            startPauseText = getString(R.string.GeneralPauseButton)

            workoutPaused = true

        } else {
            // Remove the stored id, it has no usable samples
            IXTEDORPulse.mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").apply()
            IXTEDORPulse.mSharedPrefs.edit().remove("LAST_WORKOUT_TIMESTAMP").apply()
            // Both restart keys are removed before a new workout is initialized, and that workout
            // is then marked in progress.
            initializeWorkout()
            workout.state = WorkoutState.inProgress
        }

        // Runs for all three branches; in the last one these are the new workout's events.
        activeWorkoutViewModel.workoutEvents = workout.workoutEvents
    }

    // This block runs even when no workout was found. In that case it updates the unchanged
    // companion workout, and its roomId is always set to the activity's workoutId.
    runOnUiThread {
        workout.roomId = workoutId
        workout.setLastLocationSampleForRestartedWorkout()
        activeWorkoutViewModel.updateDetails(workout)
        activeWorkoutViewModel.toggleWorkoutInProgress(true)
        setUpViewForWorkout()
    }
}
