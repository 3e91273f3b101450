package com.ixtedor.drabelor.firebase

import android.location.Location
import android.text.TextUtils
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.room.RoomWorkout
import com.ixtedor.drabelor.voiceFeedback.VoiceFeedbackManager
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.StorageReference
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.HeartRateZone
import drabelor.motifitLibShared.WorkoutState
import java.io.File
import java.util.Date
import kotlin.math.round

/**
 * Holds one workout's metrics and Firebase reference. It handles key updates, deletion of the
 * workout and its files, voice feedback triggers, CSV and GPX export, and conversion to a
 * RoomWorkout.
 */
class FirebaseWorkout {

    enum class DictType { all, allMetrics, heartRateMetrics, locationMetrics }

    private lateinit var startTime: Date
    private lateinit var name: String
    private lateinit var type : FirestoreWorkoutType
    private lateinit var state : WorkoutState
    private var key: String? = null
    private var ref: DatabaseReference? = null
    private var parseObjectId: String? = null
    private var watchObjectID: String? = null
    private var roomId: String? = null
    private lateinit var heartRates: MutableList<FirebaseSampleInt>
    private lateinit var photoUrls: MutableList<String>
    private var heartRatesUrl: String? = null
    private var locationsUrl: String? = null
    private var ixtedorFileUrl: String? = null
    private var avgHeartRate: Double? = null
    private var maxHeartRate: Int? = null
    private var caloriesTotal = 0.0
    private var maxPace: Double? = null  // secs per distance
    private var maxSpeed: Double? = null  // distance per sec
    private var elevationGain: Double? = null
    private var elevationLoss: Double? = null
    private var elevationMin: Double? = null
    private var elevationMax: Double? = null
    private var zone1Seconds = 0.0
    private var zone2Seconds = 0.0
    private var zone3Seconds = 0.0
    private var zone4Seconds = 0.0
    private var zone5Seconds = 0.0
    val tag = "FirebaseWorkout"
    private var _valid: Boolean? = null  // use isValid

    private fun saveKeyValuePair(key: String, value: Any?, syncWorkoutsWithAllServices: Boolean, completion: () -> Unit) {
        if (ref != null) {
            val map = mutableMapOf<String, Any?>()
            map[key] = value
            ref!!.updateChildren(map) { e, dbRef ->
                if (e != null) motiFitLib.debugLog("$tag: Firebase error -> saveKeyValuePair(): " + e.message)
                // The sync flag is set after the write finishes, even when it failed.
                if (syncWorkoutsWithAllServices) firebaseServer.setSyncWorkoutsWithAllServicesOnNextSnapshot(
                    true
                )
                // Completion is always called once, on success, on error, or when there is no ref.
                completion()
            }
        } else {
            motiFitLib.debugLog("$tag: Invalid Firebase Workout Ref (key)")
            completion()
        }
    }

    fun saveKeyValuePair(key: String, value: Any?, syncWorkoutsWithAllServices: Boolean = false) {
        saveKeyValuePair(key, value, syncWorkoutsWithAllServices) { }
    }

    private fun removeValue(key: String) {
        // Fire-and-forget. The result of the removal is not observed.
        ref?.let { it.child(key)?.removeValue() }
    }

    fun delete() {
        // Delete files
        heartRatesUrl?.let { deleteLocalAndServerFile(it)  }
        locationsUrl?.let { deleteLocalAndServerFile(it) }
        ixtedorFileUrl?.let { deleteLocalAndServerFile(it) }
        photoUrls.forEach {  deleteLocalAndServerFile(it) }

        parseObjectId?.let {
            // Records the deleted workout's object ID as a separate entry.
            val deleteWorkout = FirebaseDeletedWorkout(it)
            deleteWorkout.save { }
        }

        watchObjectID?.let {
            // Add to the synced workout ids
            val syncedWorkoutSet = mutableSetOf<String?>(it)
            // Copies the stored IDs into a new set rather than editing the set returned by
            // getStringSet, which SharedPreferences does not allow to be modified.
            IXTEDORPulse.mSharedPrefs.getStringSet("syncedWorkoutIDs", setOf())?.forEach {
                syncedWorkoutSet.add(it)
            }
            IXTEDORPulse.mSharedPrefs.edit().putStringSet("syncedWorkoutIDs", syncedWorkoutSet).apply()
        }

        // The workout node is removed last, after its files and records have been handled.
        ref?.let { it.removeValue() }
    }

    private fun deleteLocalAndServerFile(name: String) {
        try {
            val file = File(IXTEDORPulse.mFilesDir + "/" + name)
            if (file.exists()) {
                file.delete()
                motiFitLib.debugLog("$tag: Local File Deleted: $name")
            }

            // The server copy is named with a trailing "z" and stored under the user's workouts
            // folder.
            val fileName = name + "z"
            val workoutFileRef: StorageReference =
                IXTEDORPulse.mStorage.reference.child(IXTEDORPulse.mUserID + "/workouts/" + fileName)
            workoutFileRef.delete().addOnSuccessListener {
                motiFitLib.debugLog("$tag: Server File Deleted: $name")
            }.addOnFailureListener {
                motiFitLib.debugLog("$tag: ${it.message}: $name")
            }

            // Remove fileX reference
            getFirebaseFile(name)?.let {
                it.ref?.removeValue()
            }
        } catch (e: Exception) {
            motiFitLib.debugLog("$tag: deleteLocalAndServerFile() ${e.message}")
        }
    }

    fun setValid(valid: Boolean) : Boolean {
        // The first call always reports a change, because _valid starts as null.
        val validChanged = _valid != valid
        _valid = valid
        return validChanged
    }

    private var _curSpeakTrigger = 0
    private var _curDistanceSpeakTrigger = 0.toDouble()
    private var _lastHrZone: HeartRateZone? = null
    private var _lastHrZoneFilterTime: Date? = null
    private var _hrZoneFilterPeriod: Long = 0  // used to filter small changes of heart rate zones < 15 secs

    private var voiceFeedbackManager: VoiceFeedbackManager? = null

    /*
    Dynamic Voice Feedback Calls
     */
    fun checkVoiceFeedbackTimeTrigger(): Boolean {
        if (state == WorkoutState.inProgress && duration > 0 && userSettings.voiceMetricsInterval) {
            // Based on trigger minutes in seconds
            val speakTrigger = duration.toInt() / (userSettings.voiceTriggerMinutes * 60)
            motiFitLib.debugLog("speakTrigger: $speakTrigger > $_curSpeakTrigger")
            if (speakTrigger > _curSpeakTrigger) {
                _curSpeakTrigger = speakTrigger
                voiceFeedbackManager?.speakTimeDeltaTrigger(IXTEDORPulse.context, this)
                return true
            }
        }
        return false
    }

    private fun checkVoiceFeedbackDistanceChangeTrigger(): Boolean {
        // Based on user settings
        if (userSettings.voiceFeedbackEnabled && userSettings.voiceTriggerMileKm) {
            val d = this.distance ?: return false
            // Trigger speak at every user settings trigger distance, e.g. every 1/2 mile
            val km = d / (if (userSettings.isMetricDistance) 1000.0 else 1609.344)
            // Nothing is spoken before 0.1 units, even if the trigger distance is smaller.
            if (km >= 0.1 && km >= _curDistanceSpeakTrigger + userSettings.voiceTriggerDistance) {
                motiFitLib.debugLog("speakDistance = $km - ${km % userSettings.voiceTriggerDistance}")
                // Rounds down to a multiple of the trigger distance: with a trigger of 0.5 and
                // 1.23 units, this stores 1.0, so the next speak comes at 1.5.
                _curDistanceSpeakTrigger = km - km % userSettings.voiceTriggerDistance
                voiceFeedbackManager?.speakLapInfo(IXTEDORPulse.context, this)
                return true
            }
        }
        return false
    }

    private fun checkVoiceFeedbackHrZoneTrigger(heartRateSample: FirebaseSampleInt): Boolean {
        var updated = false
        if (userSettings.voiceTriggerHrZoneChange) {
            val currHrZone = motiFitLib.getHeartRateZone(heartRateSample.value)
            val lastZone = _lastHrZone
            val lastZoneTime = _lastHrZoneFilterTime

            // The first sample only records the zone. A change is spoken only after a different
            // zone has lasted more than 15 seconds, and returning to the last zone resets that
            // time.
            if (lastZone != null && lastZoneTime != null) {

                // Zone still the same?
                if (lastZone == currHrZone) {
                    // Reset time
                    _hrZoneFilterPeriod = 0
                } else {
                    // Add time
                    _hrZoneFilterPeriod += Date().time - lastZoneTime.time

                    // Over 15 seconds? Then new Zone!
                    if (_hrZoneFilterPeriod > 15_000) {
                        voiceFeedbackManager?.speakHeartRateZoneChange(IXTEDORPulse.context, this, true, this.type)
                        updated  = true

                        // Reset values
                        _lastHrZone = currHrZone
                        _hrZoneFilterPeriod = 0
                    }
                }
            } else {
                _lastHrZone = currHrZone
            }
        }
        // Updated on every call, even with the zone trigger off, so the filter period only adds
        // the gap since the previous sample.
        _lastHrZoneFilterTime = Date()
        return updated
    }

    /**
     * Converts a Workout and Location Sample data to CSV format
     */
    fun getCsv(completion: (String) -> Unit) {
        // Heart rate samples are matched to locations by index, not by timestamp
        val s = StringBuilder()
        val hrCount = heartRates.size
        val lCount = locations.size

        motiFitLib.debugLog("getCsv() Locations: $lCount / HeartRates: $hrCount")

        // Heart rates are only matched to locations when there are more than 2 samples.
        val gotHeartRates = hrCount > 2 && lCount > 0

        // Locations take precedence. The heart-rate-only table is written only when there are no
        // locations.
        if (lCount > 0) {
            s.append("Time, Heartrate (BPM), Cumulative Distance (m), Distance (m), Speed (m\\s), Altitude (m), Latitude, Longitude\n")

            var cumDist = 0.0
            var previousLocation: FirebaseLocationSample? = null
            for ((index, location) in locations.withIndex()) {
                // Timestamps are in seconds, while Date takes milliseconds.
                val date = Date((location.timestamp * 1000).toLong())
                s.append(motiFitLib.convToCsvTime(date) + ",")
                if (gotHeartRates) {
                    // Proportional match that truncates, so it stays below hrCount: location 9 of
                    // 10 with 5 heart rates gives 4.5, truncated to 4.
                    val hrIndex = (index.toDouble() / lCount * hrCount).toInt()
                    val heartRate = heartRates[hrIndex]
                    s.append(heartRate.value.toString() + ", ")
                } else
                    s.append("--" + ", ")

                // Compute distance from previous sample
                var distance = 0.0
                previousLocation?.let {
                    val prevLocInfo = Location("")
                    prevLocInfo.latitude = it.latitude
                    prevLocInfo.longitude = it.longitude
                    prevLocInfo.altitude = it.altitude

                    val curLocInfo = Location("")
                    curLocInfo.latitude = location.latitude
                    curLocInfo.longitude = location.longitude
                    curLocInfo.altitude = location.altitude

                    // The distance from the previous point is added to cumDist. The first row has
                    // 0 for both.
                    distance = curLocInfo.distanceTo(prevLocInfo).toDouble()
                    cumDist += distance
                }

                // Add cumulative distance
                s.append("$cumDist, ")

                // Add distance from previous sample
                s.append("$distance, ")

                // Add speed
                s.append(location.speed.toString() + ", ")

                // Add altitude
                s.append(location.altitude.toString() + ", ")

                // Add GPS Info
                s.append(location.latitude.toString() + ", ")
                s.append(location.longitude.toString() + " " + "\n")

                previousLocation = location
            }
        } else if (heartRates.size > 0) {
            motiFitLib.debugLog("Converting Heart Rates to CSV")
            s.append("Time, Heartrate (BPM)\n")
            for (heartRate in heartRates) {
                val date = Date(heartRate.timestamp.toLong() * 1000)
                s.append(motiFitLib.convToCsvTime(date)).append(", ").append(heartRate.value.toString())
                    .append("\n")
            }
        }

        // Called at once on this thread. The string is empty when there are neither locations nor
        // heart rates.
        completion(s.toString())
    }

    fun getGpx() : String {
        val s = StringBuilder()
        s.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        s.append("<gpx creator=\"2132020500\" version=\"000\" xmlns=\"http://www.topografix.com/GPX/1/1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd http://www.garmin.com/xmlschemas/GpxExtensions/v3 http://www.garmin.com/xmlschemas/GpxExtensionsv3.xsd http://www.garmin.com/xmlschemas/TrackPointExtension/v1 http://www.garmin.com/xmlschemas/TrackPointExtensionv1.xsd\" xmlns:gpxtpx=\"http://www.garmin.com/xmlschemas/TrackPointExtension/v1\" xmlns:gpxx=\"http://www.garmin.com/xmlschemas/GpxExtensions/v3\">\t<metadata>\n")

        s.append("\t\t<time>" + motiFitLib.convToGpxTime(this.startTime) + "</time>\n")

        s.append("\t</metadata>\n\t<trk>\n")
        // The name is escaped because it goes inside XML text.
        s.append("\t\t<name>" + TextUtils.htmlEncode(name) + "</name>\n")
        s.append("\t\t\t<trkseg>\n")

        val hrCount = heartRates.size
        val lCount = locations.size

        val gotHeartRates = hrCount > 2 && lCount > 0

        // With no samples of either kind, the track segment is written empty.
        if (locations.size > 0) {
            motiFitLib.debugLog("GPX Getting Locations")
            var hrIndex = 0
            for (location in locations) {
                val latitude = location?.latitude
                val longitude = location?.longitude
                s.append("\t\t\t<trkpt lat=" + "\"" + latitude + "\" lon=\"" + longitude + "\">\n")
                s.append("\t\t\t\t<ele>" + location?.altitude + "</ele>\n")

                location?.let {

                    val date = Date((it.timestamp * 1000).toLong())

                    s.append("\t\t\t\t<time>" + motiFitLib.convToGpxTime(date) + "</time>\n")
                    if (gotHeartRates) {
                        // Match by proportional index
                        var index = round(hrIndex.toFloat() / lCount * hrCount).toInt()

                        // Clamp to the last heart rate sample
                        if (index >= hrCount) {
                            index = hrCount - 1
                        }

                        val heartRate = heartRates[index]
                        s.append("\t\t\t\t<extensions>\n\t\t\t\t\t<gpxtpx:TrackPointExtension>\n")
                        s.append("\t\t\t\t\t\t<gpxtpx:hr>" + heartRate.value + "</gpxtpx:hr>\n")
                        s.append("\t\t\t\t\t</gpxtpx:TrackPointExtension>\n\t\t\t\t</extensions>\n")
                    }
                    s.append("\t\t\t</trkpt>\n")
                    // Counts only non-null locations, so a null entry does not move the heart rate
                    // position forward.
                    hrIndex++
                }
            }
        }  else if (heartRates.size > 0) {
            motiFitLib.debugLog("GPX Getting Heart Rates")
            for (i in heartRates.indices) {
                val heartRate = heartRates[i]
                s.append("\t\t\t<trkpt>\n")
                val date = Date((heartRate.timestamp * 1000).toLong())
                s.append("\t\t\t\t<time>" + motiFitLib.convToGpxTime(date) + "</time>\n")
                s.append("\t\t\t\t<extensions>\n\t\t\t\t\t<gpxtpx:TrackPointExtension>\n")
                s.append("\t\t\t\t\t\t<gpxtpx:hr>" + heartRate.value + "</gpxtpx:hr>\n")
                s.append("\t\t\t\t\t</gpxtpx:TrackPointExtension>\n\t\t\t\t</extensions>\n\t\t\t</trkpt>\n")
            }
        }
        s.append("\t\t</trkseg>\n\t</trk>\n</gpx>\n")

        motiFitLib.debugLog("GPX Done")
        return s.toString()
    }

    data class stringDescriptionData(val date:String, val name:String, val details: String, val tags:String?)

    fun getRoomWorkout() : RoomWorkout? {
        /**
         * Without a roomId there is no Room row to build, so this returns null.
         */
        if (this.roomId == null) return null
        val roomWorkout = RoomWorkout(
            this.roomId!!,
            this.name,
            this.type.key ?: "wktUnknown",
            0,
            deviceType = this.deviceType.value,
            started = startTime.time,
            ended = endTime.time,
            duration = this.duration,
            heartRateAvg = this.avgHeartRate ?: 0.0,
            heartRateMax = this.maxHeartRate ?: 0,
            caloriesActive = this.caloriesActive,
            caloriesTotal = this.caloriesTotal,
            ixtedorPoints = this.ixtedorPoints,
            hrSecondsZ1 = this.zone1Seconds,
            hrSecondsZ2 = this.zone2Seconds,
            hrSecondsZ3 = this.zone3Seconds,
            hrSecondsZ4 = this.zone4Seconds,
            hrSecondsZ5 = this.zone5Seconds,
            distance = this.distance,
            maxSpeed = this.maxSpeed,
            maxPace = this.maxPace,
            elvMin = this.elevationMin,
            elvMax = this.elevationMax,
            elvGain = this.elevationGain,
            elvLoss = this.elevationLoss
        )

        return roomWorkout
    }
}
