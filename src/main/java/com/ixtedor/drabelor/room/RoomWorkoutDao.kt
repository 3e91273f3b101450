/*
 * Reads and writes RoomWorkout rows. Separate UPDATE queries move syncState from 0 to 1 or to 2
 * for one workoutId, without loading the row first.
 */
package com.ixtedor.drabelor.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface RoomWorkoutDao {

    @Query("SELECT * FROM RoomWorkout")
    fun getAll(): List<RoomWorkout>

    /**
     * Room's default conflict strategy aborts, so inserting an existing workoutId throws instead
     * of replacing the row.
     */
    @Insert
    fun insertAll(vararg workout: RoomWorkout)

    @Query("SELECT * FROM RoomWorkout WHERE workoutId = :workoutId")
    fun getWorkoutById(workoutId: String): RoomWorkout

    /**
     * Rows are matched by the workoutId primary key; a workout with no stored row changes nothing.
     */
    @Update
    fun updateWorkout(vararg workout: RoomWorkout)

    /**
     * Only rows still at syncState 0 are returned; rows at 1 or 2 are left out.
     */
    @Query("SELECT * FROM RoomWorkout WHERE syncState = 0")
    fun loadByNotSynced(): List<RoomWorkout>

    @Query("UPDATE RoomWorkout SET syncState = 1 WHERE workoutId = :workoutId")
    fun updateSavedWorkout(workoutId: String)

    @Query("UPDATE RoomWorkout SET syncState = 2 WHERE workoutId = :workoutId")
    fun updateSyncedWorkout(workoutId: String)

    /**
     * Only the workout row is deleted; its RoomWorkoutEvent rows need
     * RoomWorkoutEventDao.deleteById.
     */
    @Query("DELETE FROM RoomWorkout WHERE workoutId = :workoutId")
    fun deleteById(workoutId: String)
}
