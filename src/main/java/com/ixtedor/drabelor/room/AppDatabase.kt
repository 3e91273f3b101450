/*
 * Declares the Room database (schema version 2) over five workout tables, and gives one DAO
 * accessor per table that RoomDaoHelperPhone uses.
 */
package com.ixtedor.drabelor.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [RoomWorkout::class, RoomHeartRate::class, RoomLocation::class, RoomLap::class, RoomWorkoutEvent::class], version = 2)
abstract class AppDatabase: RoomDatabase() {
    abstract fun workoutDao(): RoomWorkoutDao
    abstract fun heartRateDao(): RoomHeartRateDao
    abstract fun locationDao(): RoomLocationDao
    abstract fun lapDao(): RoomLapDao
    abstract fun workoutEventDao(): RoomWorkoutEventDao
}
