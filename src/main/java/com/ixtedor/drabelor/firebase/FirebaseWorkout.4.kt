package com.ixtedor.drabelor.firebase

import android.graphics.Bitmap
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.DeviceType
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.SourceType
import drabelor.motifitLibShared.WorkoutState
import java.util.Date
import kotlin.math.roundToInt

class FirebaseWorkout {
    /**
     * Reads the lateinit name, so this throws if name was never set.
     */
    val hasCustomName: Boolean get() = name != ""

    var sqlSaveStatus: SqlWorkoutSaveStatus? = null
    var maxPace: Double? = null
    var parse: Boolean? = null
    var health: Boolean? = null
    var weight: Double? = null
    var copyToClientAccount: Boolean? = null


    lateinit var state: WorkoutState

    // ================= Basic Info =================
    lateinit var source: SourceType

    lateinit var type: FirestoreWorkoutType

    lateinit var name: String

    lateinit var startTime: Date

    private var _tags: List<String>? = null

    var tags: List<String>?
        get() = _tags
        set(newValue) {
            _tags = newValue
        }

    /**
     * Tags are joined with "|", e.g. ["run","am"] → "run|am". An empty list, or one holding a
     * single empty tag, gives null.
     */
    val tagsString: String?
        get() = tags?.joinToString(separator = "|")?.ifEmpty { null }

    private lateinit var _endTime: Date

    var endTime: Date
        get() {
            return if (::_endTime.isInitialized) {
                _endTime
            } else {
                // Without an explicit end time, the end is derived from startTime plus duration in
                // seconds, e.g. 90.5 → startTime + 90500 ms. Throws if startTime was never set.
                Date(startTime.time + (duration * 1000).toLong())
            }
        }
        set(newValue) {
            _endTime = newValue
        }

    private var _duration: Double? = null

    var duration: Double
        get() = _duration ?: 0.0
        set(newValue) {
            _duration = newValue
        }

    var deviceName: String? = null


    private lateinit var _deviceType: DeviceType
    lateinit var typeKey: String

    var deviceType: DeviceType
        get() = _deviceType
        set(newValue) {
            // Marks the matching onboarding task done the first time a wearOS or tizen device is
            // assigned. The device type is stored either way.
            if (!appSettings.onboardingTaskSyncWearWorkout && newValue == DeviceType.wearOS)
                appSettings.onboardingTaskSyncWearWorkout = true
            else if (!appSettings.onboardingTaskSyncTizenWorkout && newValue == DeviceType.tizen)
                appSettings.onboardingTaskSyncTizenWorkout = true
            _deviceType = newValue
        }

    var notes: String? = null

    var version: Int? = null

    var sessionId: String? = null

    var parent: String? = null

    var isUserWorkoutSession = false
    var trainerId: String? = null

    var hasFullAccess = false
    var workoutStarted = false
    var isRequestingLocation = false
    var isStreamingFromWatch = false

    /**
     * Path to the trainer's workout session when the signed-in user is the trainer of a user
     * workout session, otherwise the parent.
     */
    val workoutSourcePath: String?
        get() {
            // These local copies let the mutable properties be smart-cast after the null checks.
            val trainerId = trainerId
            val parent = parent
            if (trainerId != null && parent != null) {
                val uid = IXTEDORPulse.mAuth.currentUser?.uid
                if (uid != null && sessionId != null) {
                    // A path is returned only when trainerId, parent, the signed-in uid and
                    // sessionId are all non-null. The trainer's session path is used only when the
                    // signed-in user is that trainer of a user workout session.
                    return if (uid == trainerId && isUserWorkoutSession) "$trainerId/workoutSessions/$parent" else this.parent
                }
            }
            return null
        }

    // ================= Heart rate / intensity =================

    var maxHeartRate: Int? = null

    var avgHeartRate: Double? = null

    lateinit var heartRates: List<FirebaseSampleInt>

    var sumForAvgHr: Double? = null
    var countForAvgHr: Double? = null
    var heartRatesUrl: String? = null

    /**
     * Reference url to a file that contains the workout data.
     */
    var ixtedorFileUrl: String? = null

    /**
     * The name of the heart monitor that collected the data.
     */
    var heartMonitor: String? = null

    var maxSpeed: Double? = null

    /**
     * The location url is the remote file where location data is stored.
     */
    var locationsUrl: String? = null

    lateinit var photoUrls: List<String>

    lateinit var photos: List<Bitmap>

    lateinit var kmLaps: List<FirebaseLap>
    lateinit var mileLaps: List<FirebaseLap>

    var distance: Double? = null

    val avgSpeed: Double?
        get() {
            // Null when duration is zero or below, or distance is unknown, which avoids division
            // by zero.
            return if (duration > 0 && distance != null) distance!! / duration else null
        }

    var elevationGain: Double? = null
    var elevationLoss: Double? = null
    var elevationMin: Double? = null
    var elevationMax: Double? = null
    lateinit var altitudes: List<Double>
    var speed: Double? = null

    var lastLapSpeed: Double
        get() {
            // An explicitly set speed wins. Otherwise it is the inverse of lastLapPace, e.g. a
            // pace of 0.3 gives about 3.33. A pace of zero or below gives 0.0, avoiding division
            // by zero.
            return _lastLapSpeed ?: lastLapPace.let { if (it > 0) 1 / it else 0.0 }
        }
        set(value) {
            _lastLapSpeed = value
        }

    private var _lastLapSpeed: Double? = null

    var lastLapPace: Double
        get() {
            val laps = if (userSettings.isMetricDistance) kmLaps else mileLaps
            val lap = laps.lastOrNull()
            return if (lap != null) {
                // This getter has a side effect: it writes pace, which can also lower maxPace.
                // Example: a 300 km-lap duration gives 0.3, and a 482.8 mile-lap duration gives
                // about 0.3.
                pace = if (userSettings.isMetricDistance) lap.duration / 1000 else lap.duration / 1609.344
                pace
            } else {
                _lastLapPace ?: 0.0
            }
        }
        set(value) {
            _lastLapPace = value
        }
    private var _lastLapPace: Double? = null

    var pace: Double
        get() = _pace
        set(newValue) {
            _pace = newValue
            // maxPace keeps the smallest positive pace seen, since lower means faster. Zero or
            // negative paces never touch it.
            if (_pace > 0) {
                if (maxPace != null) {
                    if (_pace < maxPace!!) {
                        maxPace = _pace
                    }
                } else {
                    maxPace = _pace
                }
            }
        }
    private var _pace = 0.0

    // ================= Location data =================
    private lateinit var _locations: List<FirebaseLocationSample>

    var locations: List<FirebaseLocationSample>
        get() = _locations
        set(locSample) {
            _locations = locSample
        }

    lateinit var speeds: List<Double>

    lateinit var workoutEvents: List<FirebaseWorkoutEvent>

    // ================= Upload requirements =================
    var uploadRequiredAppleHealth: Boolean? = null
    var uploadRequiredParse: Boolean? = null
    var uploadRequiredTrainingPeaks: Boolean? = null
    var uploadRequiredStrava: Boolean? = null
    var uploadRequiredGoogleFit: Boolean? = null
    var uploadRequiredMyFitnessPal: Boolean? = null
    var uploadRequiredFitbit: Boolean? = null
    var uploadRequiredSamsungHealth: Boolean? = null

    private val useOldFormula = false
    private var zone1Seconds = 0.0
    private var zone2Seconds = 0.0
    private var zone3Seconds = 0.0
    private var zone4Seconds = 0.0
    private var zone5Seconds = 0.0

    var caloriesFat: Double? = null

    private var _caloriesActive: Double? = null

    /** Returns a set value once, otherwise the total minus the resting calories, never decreasing. */
    var caloriesActive: Double
        get() {
            // An explicitly set value is returned on one read only, then cleared so later reads
            // recompute.
            _caloriesActive?.let {
                _caloriesActive = null
                return it
            }
            val newCaloriesActive = motiFitLib.getMotifitRestingCalories(duration, userSettings.getWeight().getValue(), userSettings.getHeight().getValue(), userSettings.age).let {
                caloriesTotal - it
            }.toDouble()
            // prevCaloriesActive holds the value from the last read that did not decrease, so the
            // reported figure never drops between reads.
            if (newCaloriesActive < prevCaloriesActive) {
                return prevCaloriesActive
            }
            prevCaloriesActive = newCaloriesActive
            // A computed value of zero or below reads as 0.0.
            return newCaloriesActive.takeIf { it > 0 } ?: return 0.0
        }
        set(newValue) {
            _caloriesActive = newValue
        }

    var caloriesTotal = 0.0

    /**
     * The MET level the workout is currently at.
     */
    val currentMet: Double
        get() = motiFitLib.getMets(
                60.0,
                type.ixtedorType,
                getHeartRate()?.toDouble(),
                null,
                useNewFormula = true
        )

    /**
     * The average MET level the workout was at (uses the average heart rate to find MET)
     */
    val avgMet: Double
        get() {
            return if (useOldFormula) {
                motiFitLib.getMets(
                        duration,
                        type.ixtedorType,
                        avgHeartRate,
                        avgSpeed,
                        userSettings.getWeight().getValue(), userSettings.getHeight().getValue(), userSettings.age,
                        false
                )
            } else {
                motiFitLib.getMets(
                        duration,
                        type.ixtedorType,
                        avgHeartRate,
                        avgSpeed,
                        useNewFormula = true
                )
            }
        }

    private var _valid: Boolean? = null

    fun getValid(): Boolean {
        // An unset validity counts as valid.
        return _valid ?: true
    }

    private var _ixtedorPoints = 0

    // =============== ixtedor points =========================

    /**
     * Number of IXTEDOR points this workout is worth; 0 for invalid workouts.
     */
    var ixtedorPoints: Int
        get() {
            // Invalid workouts report 0 but keep their stored points.
            if (!getValid()) {
                return 0
            }
            return when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> {
                    val avgMet = avgMet
                    // An average MET outside 3..25 yields 0 without touching the stored points.
                    // Example: MET 6 over 1800 s gives 6 * 1800 / 60 = 180.
                    if (avgMet in 3.0..25.0) {
                        val roundToInt = (avgMet * (duration) / 60).roundToInt()
                        // Points only ever rise here, so a later lower average cannot take them
                        // back.
                        if (roundToInt >= _ixtedorPoints) {
                            _ixtedorPoints = roundToInt
                        }
                        _ixtedorPoints
                    } else {
                        0
                    }
                }
                ApplicationNameType.basecamp,
                ApplicationNameType.sumhiit -> {
                    // Calculate the workout points. If the points are greater than saved, set
                    // the workout points to be the new points
                    val newPoints = Math.rint(zone5Seconds / 60 +
                            zone4Seconds / 60 +
                            zone3Seconds * 0.75 / 60 +
                            zone2Seconds * 0.5 / 60 +
                            zone1Seconds * 0.25 / 60).toInt()
                    // Example: duration 600 s allows 10 minutes. Saved points of 15 with new
                    // points of 8 become 8. Saved points of 9 stay.
                    if (newPoints >= _ixtedorPoints) {
                        _ixtedorPoints = newPoints
                    } else if (_ixtedorPoints > duration.toInt() / 60) {
                        // saved points above the workout's minutes are replaced by the new points
                        _ixtedorPoints = newPoints
                    }

                    // Only basecamp and sumhiit activity types earn points here
                    if (type.ixtedorType == IxtedorActivityType.basecamp || type.ixtedorType == IxtedorActivityType.sumhiit) _ixtedorPoints else 0
                }
                else -> {
                    0
                }
            }
        }
        set(newValue) {
            _ixtedorPoints = newValue
        }

    private var prevCaloriesActive = 0.0
}
