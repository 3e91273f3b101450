/*
 * Holds one location sample of a workout as a Room row and turns it into a string-keyed map.
 */
package com.ixtedor.drabelor.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class RoomLocation(@ColumnInfo val workoutId: String,
                   @ColumnInfo val timestamp: Double,
                   @ColumnInfo val latitude: Double,
                   @ColumnInfo val longitude: Double,
                   @ColumnInfo val altitude: Double,
                   @ColumnInfo val speed: Double) {
    /**
     * Stays 0 on new samples until the database assigns a key on insert; loads set it back from
     * the table.
     */
    @PrimaryKey(autoGenerate = true)
    var locationId: Int = 0

    /**
     * getWorkout reads these map keys.
     */
    fun toAnyObject(): Map<String, Any?> {
        // The map carries the six constructor values but leaves out locationId.
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["workoutId"] = workoutId
        map["timestamp"] = timestamp
        map["latitude"] = latitude
        map["longitude"] = longitude
        map["altitude"] = altitude
        map["speed"] = speed
        return map
    }
}
