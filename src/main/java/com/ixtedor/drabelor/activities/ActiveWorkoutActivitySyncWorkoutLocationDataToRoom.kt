package com.ixtedor.drabelor.activities

import com.ixtedor.drabelor.firebase.roomDaoHelper
import drabelor.motifitLibShared.FirebaseLocationSample

// Pushes the location sample to the shared room, if the workout belongs to one
@Suppress("SpellCheckingInspection")
internal fun saveLocationSampleToRoom(locationSample: FirebaseLocationSample) {
    // When roomId is null the sample is dropped and no update is attempted.
    ActiveWorkoutActivity.workout.roomId?.let {
        roomDaoHelper.updateLocationData(it, locationSample)
    }
}
