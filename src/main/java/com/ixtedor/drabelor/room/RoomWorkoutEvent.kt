/*
 * Room entity for one timed event within a workout, linked by workoutId, with a map form for
 * sending.
 */
package com.ixtedor.drabelor.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class RoomWorkoutEvent(val workoutId: String, val timestamp: Double, val workoutEventType: Int) {
    /**
     * Zero tells Room to assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true) var workoutEventId = 0

    /**
     * Leaves out workoutId and workoutEventId.
     */
    fun toAnyObject(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["timestamp"] = timestamp
        map["workout_event_type"] = workoutEventType
        return map
    }
}
