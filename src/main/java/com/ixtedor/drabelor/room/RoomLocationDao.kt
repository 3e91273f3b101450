/*
 * Reads, inserts and clears location rows. getWorkout uses getAll, not loadAllById.
 */
package com.ixtedor.drabelor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomLocationDao {
    @Query("SELECT * FROM roomlocation")
    fun getAll(): List<RoomLocation>

    @Query("SELECT * FROM roomlocation WHERE workoutId LIKE :workoutId")
    fun loadAllById(workoutId: String): List<RoomLocation>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg location: RoomLocation)

    /**
     * Clears every location row for all workouts.
     */
    @Query("DELETE FROM roomlocation")
    fun deleteAll()
}
