/*
 * Handles each location sample: null samples are ignored, and every non-null sample updates the
 * view model's current location. The rest runs only while the activity is visible. After a
 * restart, it first resumes the chronometer from the recovered duration. It then syncs the workout
 * to Room, stores the sample only while running, creates voice feedback if missing, updates
 * calories and details, and returns the pager to pageNumber.
 */
package com.ixtedor.drabelor.activities

import android.os.SystemClock

import com.ixtedor.drabelor.activities.ActiveWorkoutActivity.Companion.activeWorkoutViewModel
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity.Companion.workout
import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.motifitLibShared.FirebaseLocationSample

class LocationUpdateHandler(private val owner: ActiveWorkoutActivity) : (FirebaseLocationSample?) -> Unit {
  override fun invoke(sample: FirebaseLocationSample?) {
      sample?.let {
          activeWorkoutViewModel.setCurrentLocation(it)
          if (owner.currentlyVisible) {
              if (owner.restartedWorkout) {
                  motiFitLib.debugLog("GPS Workout Recovered From Room")
                  // The chronometer shows elapsedRealtime minus base, so a duration of 90.0
                  // seconds gives a base 90000 ms back and a display of 1:30.
                  owner.binding.chronometer.base =
                      SystemClock.elapsedRealtime() - (workout.duration * 1000).toLong()
                  owner.binding.chronometer.start()
                  // Cleared so the chronometer is reset only on the first visible sample after a
                  // restart.
                  owner.restartedWorkout = false
              }

              owner.syncWorkoutToRoom()
              if (owner.running) {
                  owner.syncWorkoutLocationDataToRoom(it)
              }

              if (workout.voiceFeedbackManager == null) {
                  motiFitLib.debugLog("Voice Feedback Manager init in locations updated")
                  workout.initVoiceFeedback()
              }
              workout.updateCalories()
              activeWorkoutViewModel.updateDetails(workout)
              owner.activeWorkoutViewPager?.currentItem = owner.pageNumber
          }
      }
  }
}
