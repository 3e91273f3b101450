/*
 * Moves workout data between FirebaseWorkout objects and Room tables. Writes happen one sample at
 * a time: the workout row, heart-rate samples stamped with the current time, locations, events and
 * laps, each keyed by the workout ID string. getWorkout goes the other way, rebuilding a
 * FirebaseWorkout from its row and reading each child row back through its toAnyObject map. All
 * DAOs come from the shared IXTEDORPulse.mRoomDatabase.
 */
package com.ixtedor.drabelor.room

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.LapType
import java.util.Date

class RoomDaoHelperPhone() {
    private val TAG: String = "RoomDaoHelperPhone"
    /**
     * All DAOs come from IXTEDORPulse.mRoomDatabase, which must be set before this class is
     * constructed.
     */
    private val workoutDao: RoomWorkoutDao = IXTEDORPulse.mRoomDatabase.workoutDao()
    private val heartRateDao: RoomHeartRateDao = IXTEDORPulse.mRoomDatabase.heartRateDao()
    private val locationDao: RoomLocationDao = IXTEDORPulse.mRoomDatabase.locationDao()
    private val lapDao: RoomLapDao = IXTEDORPulse.mRoomDatabase.lapDao()
    private val workoutEventDao: RoomWorkoutEventDao = IXTEDORPulse.mRoomDatabase.workoutEventDao()

    /**
     * True only when getWorkoutById finds a row for this exact ID.
     */
    fun checkWorkoutExists(workoutID: String): Boolean {
        if (workoutDao.getWorkoutById(workoutID) != null) return true
        return false
    }

    fun insertWorkoutData(workout: FirebaseWorkout) {
        // Only an Error is caught and logged; an Exception thrown by either insert reaches the
        // caller.
        try {
            workout.roomWorkout?.let { roomWorkout ->
                workoutDao.insertAll(roomWorkout)
                motiFitLib.debugLog("$TAG Room Workout Inserted: ${roomWorkout.workoutId}")
            }
            // The heart-rate sample is written only when both roomId and heartRate are non-null.
            // Its timestamp is wall-clock seconds as a Double, so 12,345 ms gives 12.345.
            workout.roomId?.let { workoutId ->
                workout.heartRate?.let { heartRate ->
                    val hrSample = RoomHeartRate(workoutId = workoutId, heartRate = heartRate.toInt(), timestamp = (System.currentTimeMillis().toDouble())/1000)
                    heartRateDao.insertAll(hrSample)
                }
            }
        }catch (error: Error) {
            motiFitLib.debugLog("error inserting workout data to room ${error.message}")
        }

    }

    /**
     * Sets endTime to now on every call, then writes the row and appends a heart-rate sample the
     * same way insertWorkoutData does, but with no catch around the writes.
     */
    fun updateWorkoutData(workout: FirebaseWorkout) {
        workout.endTime = Date()
        workout.roomWorkout?.let { workoutDao.updateWorkout(it) }
        workout.roomId?.let { workoutId ->
            workout.heartRate?.let { heartRate ->
                val hrSample = RoomHeartRate(workoutId = workoutId, heartRate = heartRate.toInt(), timestamp = (System.currentTimeMillis().toDouble())/1000)
                heartRateDao.insertAll(hrSample)
            }
        }
    }

    /**
     * Calls only workoutDao.deleteById; the heart-rate, location, lap and event rows for this ID
     * are not deleted here.
     */
    fun deleteWorkoutData(workoutID: String) {
        workoutDao.deleteById(workoutID)
    }

    fun updateLocationData(workoutID: String, location: FirebaseLocationSample) {
        locationDao.insertAll(RoomLocation(workoutId = workoutID, timestamp = location.timestamp, latitude = location.latitude, longitude = location.longitude, altitude = location.altitude, speed = location.speed))
    }

    fun insertWorkoutEvent(workoutID: String, event: FirebaseWorkoutEvent) {
        // The event type is stored as its integer value, and getWorkout turns it back with
        // FirebaseWorkoutEventType.from.
        workoutEventDao.insertAll(RoomWorkoutEvent(workoutId = workoutID, timestamp = event.timestamp, workoutEventType = event.type.value))
        motiFitLib.debugLog("$TAG Room Workout Event Inserted: $workoutID")
    }

    fun insertLap(workoutID: String, lap: FirebaseLap, lapType: LapType) {
        // lapType.type is stored as an Int. On reading, getWorkout keeps only the Km and Mile
        // values and skips any other value.
        lapDao.insertAll(RoomLap(workoutId = workoutID, lapType = lapType.type, number = lap.number, duration = lap.duration, splitTime = lap.splitTime))
        motiFitLib.debugLog("$TAG Room Lap Inserted: $workoutID")
    }

    fun workoutSynced(workoutID: String) {
        workoutDao.updateSyncedWorkout(workoutID)
        motiFitLib.debugLog("$TAG Room Workout Synced: $workoutID")
    }

    /**
     * Returns null when no workout row matches. Events are fetched by ID. Heart rates and
     * locations are read from the whole table and filtered in memory by exact ID equality, so the
     * cost grows with every stored sample.
     */
    fun getWorkout(workoutID: String): FirebaseWorkout? {
        workoutDao.getWorkoutById(workoutID)?.let { workout ->
            val workoutObj = FirebaseWorkout(workout)

            workoutEventDao.loadAllById(workoutID).forEach { event ->
                val e = event.toAnyObject()
                // The casts depend on the keys that toAnyObject writes. A missing or renamed key
                // yields null, and the non-null cast then throws.
                val timestamp = e["timestamp"] as Double
                val type = e["workout_event_type"] as Int
                workoutObj.workoutEvents.add(FirebaseWorkoutEvent(timestamp, FirebaseWorkoutEventType.from(type)))
            }
            val heartRates = mutableListOf<FirebaseSampleInt>()
            heartRateDao.getAll().forEach { hr ->
                val h = hr.toAnyObject()
                // These keys match RoomHeartRate.toAnyObject. The map key is "heartRate" even
                // though the column is heart_rate.
                val workoutId = h["workoutId"] as String
                if (workoutId == workoutID) {
                    val timestamp = h["timestamp"] as Double
                    val heartRate = h["heartRate"] as Int
                    heartRates.add(FirebaseSampleInt(timestamp, heartRate))
                }
            }
            workoutObj.heartRates = heartRates
            // Locations and laps are loaded only for GPS-enabled workout types; for other types
            // those fields keep whatever FirebaseWorkout(workout) set.
            if (workoutObj.type.gpsEnabled) {
                val locations = mutableListOf<FirebaseLocationSample>()
                locationDao.getAll().forEach { loc ->
                    val l = loc.toAnyObject()
                    val workoutId = l["workoutId"] as String
                    if (workoutId == workoutID) {
                        val timestamp = l["timestamp"] as Double
                        val latitude = l["latitude"] as Double
                        val longitude = l["longitude"] as Double
                        val altitude = l["altitude"] as Double
                        val speed = l["speed"] as Double
                        locations.add(FirebaseLocationSample(timestamp, latitude, longitude, altitude, speed))
                    }
                }
                workoutObj.locations = locations
                lapDao.loadAllById(workoutID).forEach { lap ->
                    val l = lap.toAnyObject()
                    val lapType = l["lap_type"] as Int
                    val number = l["number"] as Int
                    val duration = l["duration"] as Double
                    val splitTime = l["split_time"] as Double
                    val lp = FirebaseLap(number = number, duration = duration, splitTime = splitTime)
                    // For example, a lap row whose lap_type equals LapType.Km.type goes to kmLaps.
                    // Laps are added in the order the query returns them.
                    if (lapType == LapType.Km.type) {
                        workoutObj.kmLaps.add(lp)
                    } else if (lapType == LapType.Mile.type) {
                        workoutObj.mileLaps.add(lp)
                    }
                }
            }
            return workoutObj
        }
        return null
    }
}
