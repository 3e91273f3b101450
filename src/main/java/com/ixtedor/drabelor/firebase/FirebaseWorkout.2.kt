package com.ixtedor.drabelor.firebase

import android.graphics.Bitmap
import android.location.Location
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.voiceFeedback.VoiceFeedbackManager
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import drabelor.models.DistanceSample
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.DeviceType
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.SourceType
import drabelor.motifitLibShared.ThirdPartyApplication
import drabelor.motifitLibShared.WorkoutState
import java.util.Date

/**
 * Workout read from one Realtime Database snapshot. Fields the snapshot lacks keep the defaults
 * declared below. Derived values are hidden while useOldFormula is set.
 */
class FirebaseWorkout( snapshot: DataSnapshot) {
    val tag = "FirebaseWorkout"

    // region main parameters
    var key : String? = ""
    var source: SourceType = SourceType.pulse
    var type : FirestoreWorkoutType = FirestoreWorkoutType(DefaultWorkoutType.unknown)
    var typeKey : String = ""
    var name : String = ""
    var state : WorkoutState = WorkoutState.notStarted
    private var _deviceType : DeviceType = DeviceType.android
    /**
     * While useOldFormula is set, the stored device type is replaced by this placeholder. The
     * stored value is kept and returns once the flag is cleared.
     */
    val deviceType : DeviceType
        get() = if (!useOldFormula) _deviceType else DeviceType(-2) // unknown
    var startTime: Date = Date()
    var _distance: Double? = null
    var duration: Double = 0.0
    var heartRates : MutableList<FirebaseSampleInt> = mutableListOf()
    var _locations : MutableList<FirebaseLocationSample> = mutableListOf()
    var locations: MutableList<FirebaseLocationSample>
        get() = _locations
        set(newValue) { _locations = newValue }
    var speeds : MutableList<Double> = mutableListOf()
    var altitudes : MutableList<Double> = mutableListOf()
    var kmLaps : MutableList<FirebaseLap> = mutableListOf()
    var mileLaps : MutableList<FirebaseLap> = mutableListOf()
    val defaultMaxPace : Double = 86400.0
    var paceFilterLastMileKm : MutableList<Location> = mutableListOf()
    var paceFilterLastMinute : MutableList<Location> = mutableListOf()
    var paceFilterLast10Seconds : MutableList<Location> = mutableListOf()
    var paceFilterLastMileKmEstimate : MutableList<DistanceSample> = mutableListOf()
    var paceFilterLastMinuteEstimate : MutableList<DistanceSample> = mutableListOf()
    var paceFilterLast10SecondsEstimate : MutableList<DistanceSample> = mutableListOf()
    var paceFilter : MutableList<Location> = mutableListOf()
    var photoUrls : MutableList<String> = mutableListOf()
    var photos : MutableList<Bitmap> = mutableListOf()
    var workoutEvents : MutableList<FirebaseWorkoutEvent> = mutableListOf()
    var hasFullAccess = true // access to all features
    var autoPauseDistances : MutableList<Double> = mutableListOf()
    private var simulationMinHr = 60
    var curHrInc = true
    var hrHistoryDataPoints : MutableList<Int> = mutableListOf()
    var hrHistoryValues : MutableList<Double> = mutableListOf()
    var hrHistoryValuesGraph : MutableList<Double> = mutableListOf()
    var hrHistoryColors : MutableList<Int> = mutableListOf()

    var hrHistoryLastUpdateTime  : Date = Date()
    var altitudeFilter : MutableList<Double> = mutableListOf()
    // endregion
    // region firebase & sync params
    var parent: String? = null
    var ref: DatabaseReference? = null
    var key_synced: String? = null
    var parseObjectId: String? = null
    var parseFirebaseKey: String? = null
    var version: Int? = null
    var _name: String? = null
    var _endTime: Date? = null
    var deviceName: String? = null
    var useOldFormula = false
    // endregion
    // region workout calculations results
    var caloriesActive: Double = 0.0
        set(value) {
            caloriesActiveFirstSet = value
            oldCaloriesCalculated = true
            field = value
        }
    var caloriesTotal: Double = 0.0
    var maxHeartRate: Int? = null
    var avgHeartRate: Double? = null
    var sumForAvgHr: Double? = null
    var countForAvgHr: Double? = null
    var hasSynced = false
    var heartRatesUrl: String? = null
    var ixtedorFileUrl: String? = null
    var elevationGain: Double? = null
    var elevationLoss: Double? = null
    var elevationMin: Double? = null
    var elevationMax: Double? = null
    var maxSpeed: Double? = null
    var locationsUrl: String? = null
    var fileName: String? = null
    var user: String? = null
    var notes: String? = null
    // endregion
    // region upload service available
    var uploadRequiredStrava: Boolean? = null
    var uploadRequiredGoogleFit: Boolean? = null
    var uploadRequiredSamsungHealth: Boolean? = null
    // endregion
    // region hr rate zones
    var zone1Seconds: Double = 0.0
    var zone2Seconds: Double = 0.0
    var zone3Seconds: Double = 0.0
    var zone4Seconds: Double = 0.0
    var zone5Seconds: Double = 0.0
    // endregion
    private var _valid: Boolean? = null
    val valid: Boolean
        get() {
            // A stored "valid" flag wins. Otherwise validateWorkout runs once and its result,
            // false included, is cached.
            val res = _valid ?: validateWorkout()
            _valid = res
            return res
        }
    var sqlSaveStatus: SqlWorkoutSaveStatus? = null
    var maxPace: Double? = null
    var voiceFeedbackManager : VoiceFeedbackManager? = null

    var parse: Boolean? = null
    var health: Boolean? = null
    var aSyncId: String? = null
    var weight: Double? = null
    var watchObjectID: String? = null



    val saveToDatabase: Boolean
        get() = state.rawValue > WorkoutState.started.rawValue
    private var _ixtedorPoints : Int = 0
    val ixtedorPoints: Int
        get() = if (!useOldFormula) _ixtedorPoints else 0
    private var caloriesActiveFirstSet = 0.0
    private var oldCaloriesCalculated = false
    init {
        // The signed-in user's uid is the default parent. A stored parent replaces it only when
        // the required fields below are all present.
        val userId: String? = IXTEDORPulse.mAuth.currentUser?.uid
        if (userId != null) {
            parent = userId
        }
        source = SourceType.pulse
        state = WorkoutState.notStarted
        voiceFeedbackManager = null

        // Only a map with a size other than 1 is parsed. Any other value leaves every field at its
        // default, with key, ref and parent untouched.
        if (snapshot.value is MutableMap<*, *> && (snapshot.value as? MutableMap<String, Any?>)?.size != 1)
        {
            (snapshot.value as? MutableMap<String, Any?>)?.let { data ->
                this.ref = snapshot.ref
                key = snapshot.key
                val parent = data["parent"] as? String
                // parent, state (as Long), startTime and duration must all be present. If any is
                // missing, nothing past key is read.
                if (parent != null) {
                    val state = data["state"] as? Long
                    if (state != null) {
                        val startTime = data["startTime"] as? Number
                        if (startTime != null) {
                            val _duration = data["duration"] as? Number
                            if (_duration != null) {
                                this.parent = parent
                                val typeKey = data["typeKey"] as? String
                                if (typeKey != null) {
                                    this.typeKey = typeKey
                                    type = FirestoreWorkoutType(typeKey)
                                }
                                parse = data["parse"] as? Boolean
                                health = data["health"] as? Boolean
                                aSyncId = data["syncId"] as? String
                                // Only a Double is taken here, so a whole number stored as Long
                                // leaves weight null.
                                weight = data["weight"] as? Double
                                parseObjectId = data["parseObjectId"] as? String
                                // The elevation values are read again as Number further down, and
                                // that later read wins.
                                elevationGain = data["elevationGain"] as? Double
                                elevationLoss = data["elevationLoss"] as? Double
                                elevationMin = data["elevationMin"] as? Double
                                elevationMax = data["elevationMax"] as? Double
                                this.deviceName = data["deviceName"] as? String
                                val name = data["name"] as? String
                                if (name != null) {
                                    // The name is kept only when it differs from the type's name.
                                    // A name equal to the type's name leaves name empty and _name
                                    // null.
                                    if (name != type.name) {
                                        _name = name;
                                        this.name = name;
                                    }
                                }
                                val type = data["type"] as? String
                                if (type != null && typeKey != null) {
                                    this.type = FirestoreWorkoutType(typeKey)
                                }
                                // A state that fromInt doesn't map falls back to notStarted.
                                this.state = WorkoutState.fromInt(state.toInt()) ?: WorkoutState.notStarted
                                (data["endTime"] as? Number)?.let { this._endTime = Date(it.toDouble().times(1000).toLong()) }
                                (data["startTime"] as? Number)?.let { this.startTime = Date(it.toDouble().times(1000).toLong()) }
                                this.duration = _duration.toDouble()
                                (data["heartRatesUrl"] as String?)?.let {
                                    readHeartRates(it, false)
                                    heartRatesUrl = it
                                }
                                (data["locationsUrl"] as String?)?.let {
                                    readLocations(it, false)
                                    locationsUrl = it
                                }
                                (data["ixtedorFileUrl"] as String?)?.let {
                                    readIxtedorFile(it, false)
                                    ixtedorFileUrl = it
                                }
                                (data["distance"] as? Number)?.let { this.distance = it.toDouble() }
                                (data["elevationGain"] as? Number)?.let { elevationGain = it.toDouble() }
                                (data["elevationLoss"] as? Number)?.let { elevationLoss = it.toDouble() }
                                (data["elevationMin"] as? Number)?.let { elevationMin = it.toDouble() }
                                (data["elevationMax"] as? Number)?.let { elevationMax = it.toDouble() }
                                (data["maxSpeed"] as? Number)?.let { maxSpeed = it.toDouble() }
                                (data["maxPace"] as? Number)?.let { maxPace = it.toDouble() }
                                // Any Boolean value, true or false, triggers the fresh upload
                                // checks and removal of the key. Stored
                                // strava/googleFit/samsungHealth flags read further down override
                                // these results.
                                if (data["checkThirdParties"] is Boolean) {
                                    uploadRequiredGoogleFit =
                                        OAUTH2Manager(ThirdPartyApplication.googleFit).uploadRequired()
                                    uploadRequiredSamsungHealth =
                                        OAUTH2Manager(ThirdPartyApplication.samsungHealth).uploadRequired()
                                    uploadRequiredStrava =
                                        OAUTH2Manager(ThirdPartyApplication.strava).uploadRequired()
                                    removeValue("checkThirdParties")
                                }
                                var _sqlSaveStatus = data["sqlSaveStatus"] as? Number
                                if (_sqlSaveStatus != null) {
                                    sqlSaveStatus = SqlWorkoutSaveStatus.from(_sqlSaveStatus.toInt())
                                }
                                // Laps are read only for GPS types or when a locations or ixtedor
                                // file exists. Otherwise kmLaps and mileLaps stay as they were.
                                if (this.type.gpsEnabled || locationsUrl != null || ixtedorFileUrl != null) {
                                    val kmDataSnapshot = snapshot.child("kmLaps");
                                    val newKmLaps = mutableListOf<FirebaseLap>()
                                    for (lapSnapshot in kmDataSnapshot.children) {
                                        val child_data = lapSnapshot.value as? MutableMap<String, Any?>
                                        if (child_data != null) {
                                            val key = lapSnapshot.key
                                            if (key != null) {
                                                // Lap keys are parsed as integers, and a non-numeric
                                                // key throws NumberFormatException.
                                                val number = key.toInt()
                                                // A km lap needs both d and s. Whole numbers are
                                                // accepted because they are read as Number.
                                                val d = child_data["d"] as? Number
                                                if (d != null) {
                                                    val s = child_data["s"] as? Number
                                                    if (s != null) {
                                                        val lap = FirebaseLap(number, d.toDouble(), s.toDouble())
                                                        newKmLaps.add(lap)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    val mileDataSnapshot = snapshot.child("mileLaps");
                                    val newMileLaps = mutableListOf<FirebaseLap>()
                                    for (lapSnapshot in mileDataSnapshot.children) {
                                        val child_data = lapSnapshot.value as? MutableMap<String, Any?>
                                        if (child_data != null) {
                                            val key = lapSnapshot.key
                                            if (key != null) {
                                                val number = key.toInt()
                                                // Mile laps accept only Double values, so a lap
                                                // whose d or s is stored as a whole number is
                                                // dropped.
                                                val d = child_data["d"] as? Double
                                                if (d != null) {
                                                    val s = child_data["s"] as? Double
                                                    if (s != null) {
                                                        val lap = FirebaseLap(number, d, s)
                                                        newMileLaps.add(lap)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The lists are swapped in whole after parsing, which replaces
                                    // any previous laps even when the new lists are empty.
                                    this.kmLaps = newKmLaps
                                    this.mileLaps = newMileLaps
                                }
                                // avgHeartRate must be numeric and maxHeartRate must be a Long.
                                // Any other stored type throws.
                                data["avgHeartRate"]?.let { this.avgHeartRate = (it as Number).toDouble() }
                                data["maxHeartRate"]?.let { this.maxHeartRate = (it as Long).toInt() }
                                data["watchObjectID"]?.let { this.watchObjectID = it as? String }
                                // Only Long values count here. A fractional stored value leaves
                                // the field null.
                                data["countForAvgHr"]?.let { this.countForAvgHr = (it as? Long)?.toDouble() }
                                data["sumForAvgHr"]?.let { this.sumForAvgHr = (it as? Long)?.toDouble() }
                                (data["caloriesActive"] as? Number)?.let { this.caloriesActive = it.toDouble() }
                                (data["caloriesTotal"] as? Number)?.let { this.caloriesTotal = it.toDouble() }
                                    ?: (data["caloriesTotal"] as? Number)?.let { this.caloriesTotal = it.toDouble() }
                                (data["zone1Seconds"] as? Number)?.let { this.zone1Seconds = it.toDouble() }
                                (data["zone2Seconds"] as? Number)?.let { this.zone2Seconds = it.toDouble() }
                                (data["zone3Seconds"] as? Number)?.let { this.zone3Seconds = it.toDouble() }
                                (data["zone4Seconds"] as? Number)?.let { this.zone4Seconds = it.toDouble() }
                                (data["zone5Seconds"] as? Number)?.let { this.zone5Seconds = it.toDouble() }
                                data["notes"]?.let { this.notes = it as? String }
                                // A missing source, or one that fromInt maps to null, falls back
                                // to pulse.
                                this.source = (data["source"] as? Long)?.let { SourceType.fromInt(it.toInt()) } ?: SourceType.pulse
                                val ver = data["version"] as? Number
                                if (ver != null) {
                                    version = ver.toInt()
                                }
                                else {
                                    // A missing version resets it to null, so a reused instance
                                    // doesn't keep a previous value.
                                    version = null
                                }

                                val fitPoints = data["ixtedorPoints"] as? Number
                                if (fitPoints != null) {
                                    _ixtedorPoints = fitPoints.toInt()
                                } else {
                                    // Without ixtedorPoints the workout is treated as old: distance
                                    // reads null, ixtedorPoints reads 0 and deviceType reads the
                                    // placeholder.
                                    useOldFormula = true
                                }

                                (data["strava"] as? Boolean)?.let { this.uploadRequiredStrava = it }
                                (data["googleFit"] as? Boolean)?.let { this.uploadRequiredGoogleFit = it }
                                (data["samsungHealth"] as? Boolean)?.let { this.uploadRequiredSamsungHealth = it }
                                // A missing or non-Boolean value leaves _valid null, so valid
                                // computes it on first access.
                                _valid = data["valid"] as? Boolean
                                val locations = snapshot.child("workoutEvents")
                                val newWorkoutEvents = mutableListOf<FirebaseWorkoutEvent>()
                                for (eventSnapshot in locations.children) {
                                    val child_data = eventSnapshot.value  as? MutableMap<String, Any?>

                                    if (child_data != null) {
                                        // An event needs d as a Double and t as a Long. A
                                        // whole-number d is dropped. The type comes from
                                        // FirebaseWorkoutEventType.from.
                                        val d = child_data["d"] as? Double
                                        if (d != null) {
                                            val t = child_data["t"] as? Long
                                            if (t != null) {
                                                val typeOpt = FirebaseWorkoutEventType.from(t.toInt())
                                                val event = FirebaseWorkoutEvent(d, typeOpt)
                                                newWorkoutEvents.add(event)
                                            }
                                        }
                                    }
                                }
                                // Events are replaced as a whole list, in snapshot child order.
                                this.workoutEvents = newWorkoutEvents
                            }
                        }
                    }
                }
            }
        }
    }

    var distance: Double?
        get() {
            // The value stays stored in _distance but reads as null while useOldFormula is set.
            if (!useOldFormula) {
                return _distance
            } else {
                return null
            }
        }
        set(newValue) {
            _distance = newValue
        }

    fun readHeartRates(fromFilename: String, loadArrayFiles: Boolean) {
        TODO("Not yet implemented")
    }

    fun readLocations(fromString: String) {
        TODO("Not yet implemented")
    }

    fun readIxtedorFile(fromFilename: String, loadArrayData: Boolean) {
        TODO("Not yet implemented")
    }

    fun readLocations(fromFilename: String, loadArrayData: Boolean) {
        TODO("Not yet implemented")
    }

    private fun validateWorkout(): Boolean {
        TODO("Not yet implemented")
    }

    private fun removeValue(key: String) {
        TODO("Not yet implemented")
    }

}
