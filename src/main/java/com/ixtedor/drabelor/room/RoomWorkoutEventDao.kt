/*
 * Stores and reads RoomWorkoutEvent rows, grouped by the workoutId they carry.
 */
package com.ixtedor.drabelor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RoomWorkoutEventDao {

    @Query("SELECT * FROM RoomWorkoutEvent")
    fun getAll(): List<RoomWorkoutEvent>

    /**
     * Each insert gets a new generated workoutEventId.
     */
    @Insert
    fun insertAll(vararg workoutEvent: RoomWorkoutEvent)

    /**
     * Returns an empty list when that workout has no events.
     */
    @Query("SELECT * FROM RoomWorkoutEvent WHERE workoutId = :workoutId")
    fun loadAllById(workoutId: String): List<RoomWorkoutEvent>

    @Query("DELETE FROM RoomWorkoutEvent WHERE workoutId = :workoutId")
    fun deleteById(workoutId: String)
}
