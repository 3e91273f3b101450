/*
 * Room entity holding one row per workout, keyed by the string workoutId, with timing, heart-rate,
 * calorie, zone and optional distance and elevation figures. RoomWorkoutDao reads and moves the
 * integer syncState between 0, 1 and 2.
 */
package com.ixtedor.drabelor.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No tableName is given, so Room names the table RoomWorkout, the name every DAO query uses.
 */
@Entity
data class RoomWorkout(
    @PrimaryKey val workoutId: String,
    val name: String,
    val type: String,
    val syncState: Int,
    val deviceType: Int,
    val startTime: Long,
    val endTime: Long,
    val duration: Double,
    val avgHeartRate: Double,
    val maxHeartRate: Int,
    val caloriesActive: Double,
    val caloriesTotal: Double,
    val ixtedorPoints: Int,
    val zoneOneSeconds: Double,
    val zoneTwoSeconds: Double,
    val zoneThreeSeconds: Double,
    val zoneFourSeconds: Double,
    val zoneFiveSeconds: Double,
    val distance: Double?,
    val maxSpeed: Double?,
    val maxPace: Double?,
    val elevationMin: Double?,
    val elevationMax: Double?,
    val elevationGain: Double?,
    val elevationLoss: Double?
)
