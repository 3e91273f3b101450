package com.ixtedor.drabelor.activities

import com.ixtedor.drabelor.firebase.roomDaoHelper
import drabelor.motifitLibShared.FirebaseWorkoutEvent

// Stores the workout event in the shared room, if the workout belongs to one
@Suppress("SpellCheckingInspection")
internal fun saveEventToRoom(event: FirebaseWorkoutEvent) {
    // When roomId is null the event is dropped and no insert is attempted.
    ActiveWorkoutActivity.workout.roomId?.let {
        roomDaoHelper.insertWorkoutEvent(it, event)
    }
}
