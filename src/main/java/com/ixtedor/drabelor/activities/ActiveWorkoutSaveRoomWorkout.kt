/*
 * Writes the shared workout back to Room as an update, and does nothing while roomId is null.
 */
package com.ixtedor.drabelor.activities

import com.ixtedor.drabelor.activities.ActiveWorkoutActivity.Companion.workout
import com.ixtedor.drabelor.firebase.roomDaoHelper

suspend fun saveWorkoutToRoom() {
    if (workout.roomId != null) {
        roomDaoHelper.updateWorkoutData(
            workout
        )
    }
}
