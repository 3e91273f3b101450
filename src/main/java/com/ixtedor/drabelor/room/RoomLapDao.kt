/*
 * Queries, inserts and deletes lap rows; getWorkout reads a workout's laps through loadAllById.
 */
package com.ixtedor.drabelor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomLapDao {
    @Query("SELECT * FROM roomlap")
    fun getAll(): List<RoomLap>

    @Query("SELECT * FROM roomlap WHERE workoutId LIKE :workoutId")
    fun loadAllById(workoutId: String): List<RoomLap>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg lap: RoomLap)

    /**
     * LIKE matching here is ASCII case-insensitive and treats % or _ as wildcards, so the delete
     * can reach other workouts' laps.
     */
    @Query("DELETE FROM roomlap WHERE workoutId LIKE :workoutId")
    fun deleteById(workoutId: String)
}
