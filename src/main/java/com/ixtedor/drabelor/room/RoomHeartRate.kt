/*
 * Room entity holding one heart-rate sample per row, linked to its workout by the workoutId
 * string.
 */
package com.ixtedor.drabelor.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class RoomHeartRate(@ColumnInfo val workoutId: String,
                    @ColumnInfo(name = "heart_rate") val heartRate: Int,
                    @ColumnInfo val timestamp: Double) {
    /**
     * Room treats 0 as unset and assigns a new ID on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var heartRateId: Int = 0

    /**
     * Keys are read by RoomDaoHelperPhone.getWorkout and must stay in step with it.
     */
    fun toAnyObject(): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["heartRate"] = heartRate
        map["timestamp"] = timestamp
        map["workoutId"] = workoutId
        return map
    }
}
