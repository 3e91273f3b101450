/*
 * Room entity holding one lap row per workout, with its unit type, lap number, duration and split
 * time.
 */
package com.ixtedor.drabelor.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class RoomLap(@ColumnInfo val workoutId: String,
              @ColumnInfo(name = "lap_type") val lapType: Int,
              @ColumnInfo(name = "number") val number: Int,
              @ColumnInfo(name = "duration") val duration: Double,
              @ColumnInfo(name = "split_time") val splitTime: Double) {
    @PrimaryKey(autoGenerate = true)
    var lapId: Int = 0

    /**
     * workoutId is left out of the map; getWorkout already filters laps by ID through loadAllById.
     */
    fun toAnyObject(): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["lap_type"] = lapType
        map["number"] = number
        map["duration"] = duration
        map["split_time"] = splitTime
        return map
    }
}
