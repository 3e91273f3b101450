/*
 * Inserts the companion-held ActiveWorkoutActivity.workout into Room as new workout data.
 */
package com.ixtedor.drabelor.activities

import com.ixtedor.drabelor.firebase.roomDaoHelper

suspend fun createRoomWorkoutEntry() {
    roomDaoHelper.insertWorkoutData(ActiveWorkoutActivity.workout)
}
