/*
 * Reads, inserts and clears heart-rate rows; RoomDaoHelperPhone uses getAll and insertAll.
 */
package com.ixtedor.drabelor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RoomHeartRateDao {
    @Query("SELECT * FROM roomheartrate")
    fun getAll(): List<RoomHeartRate>

    /**
     * SQLite LIKE is case-insensitive for ASCII, and any % or _ in the ID acts as a wildcard.
     */
    @Query("SELECT * FROM roomheartrate WHERE workoutId LIKE :workoutId")
    fun loadAllById(workoutId: String): List<RoomHeartRate>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg heartRate: RoomHeartRate)

    @Query("DELETE FROM roomheartrate")
    fun deleteAll()
}
