package com.ixtedor.drabelor.firebase

import android.graphics.Bitmap
import android.location.Location
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.distance.Interval
import com.ixtedor.drabelor.voiceFeedback.VoiceFeedbackManager
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import drabelor.models.DistanceSample
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.DeviceType
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.HeartRateZone
import drabelor.motifitLibShared.SourceType
import drabelor.motifitLibShared.WorkoutState
import java.util.Date
import java.util.HashMap
import java.util.UUID

/**
 * Holds one workout's state and totals. Every instance, copies included, runs the init block first
 * and reads the currently signed-in user.
 */
class FirebaseWorkout {
    var ref: DatabaseReference? = null
    val tag = "FirebaseWorkout"

    var key: String = ""
    private var parent: String? = null
    var parseObjectId: String? = null
    var syncId: UUID? = null
    var version: Int? = null
    var source: SourceType = SourceType.pulse
    var type: FirestoreWorkoutType = FirestoreWorkoutType(DefaultWorkoutType.unknown)
    var typeKey: String = ""
    private var _name: String? = null
    var name: String = ""

    private var _tags: List<String>? = null
    var state: WorkoutState = WorkoutState.notStarted
    /**
     * Set when the object is built; the copy constructor replaces it with the source's Date
     * instance.
     */
    var startTime: Date = Date()
    private var _endTime: Date? = null

    private var _duration: Double? = null

    var deviceName: String? = null
    var useOldFormula: Boolean = false

    private var prevCaloriesActive: Double = 0.0

    private var _caloriesActive: Double? = null

    var caloriesTotal: Double = 0.0
    var caloriesFat: Double? = null

    var maxHeartRate: Int? = null
    var maxSpeed: Double? = null

    private var _valid: Boolean? = null

    var voiceFeedbackManager: VoiceFeedbackManager? = null

    var avgHeartRate: Double? = null
    var sumForAvgHr: Double? = null
    var countForAvgHr: Double? = null
    private var heartRates: MutableList<FirebaseSampleInt> = mutableListOf()
    private var _heartRate: Int? = null
    private var heartRatesUrl: String? = null
    private var ixtedorFileUrl: String? = null

    private var ixtedorFileJson: ArrayList<HashMap<String, Any>>? = null

    // one day in seconds
    private val defaultMaxPace = (60*60*24.0)

    var heartMonitor: String? = null
    internal var dataVersion: Int? = null

    private var validLocation: Boolean = false
    private var speed: Double? = null
    private var speeds: MutableList<Double> = mutableListOf()
    private var altitudes: MutableList<Double> = mutableListOf()

    private var _locations: MutableList<FirebaseLocationSample> = mutableListOf()

    private var lastUpdated: Double? = null
    private var ixtedorFileVersion: Int? = null
    private var locationsUrl: String? = null
    var notes: String? = null

    var isSample: Boolean = false
    var isRequestingLocation: Boolean = false
    var gpsFilter: Int = 0
    private var _oldAltitude: Double? = null
    private var _altitude: Double? = null
    private var _lastLocationSample: FirebaseLocationSample? = null

    var uploadRequiredAppleHealth: Boolean? = null
    var uploadRequiredParse: Boolean? = null
    var uploadRequiredTrainingPeaks: Boolean? = null
    var uploadRequiredStrava: Boolean? = null
    var uploadRequiredGoogleFit: Boolean? = null
    var uploadRequiredMyFitnessPal: Boolean? = null
    var uploadRequiredFitbit: Boolean? = null
    var uploadRequiredSamsungHealth: Boolean? = null

    var workoutEvents: MutableList<FirebaseWorkoutEvent> = mutableListOf()

    var zone1Seconds = 0.0
    var zone2Seconds = 0.0
    var zone3Seconds = 0.0
    var zone4Seconds = 0.0
    var zone5Seconds = 0.0

    var sqlSaveStatus: SqlWorkoutSaveStatus? = null
    var intervals: Interval? = null
    var sqlTrainerId: String? = null
    var trainerId: String? = null
    var copyToClientAccount: Boolean? = null
    var sessionId: String? = null
    var roomId: String? = null
    var lastZone1Threshold: Int? = null
    var lastZone2Threshold: Int? = null
    var lastZone3Threshold: Int? = null
    var lastZone4Threshold: Int? = null
    var lastZone5Threshold: Int? = null
    var isUserWorkoutSession: Boolean = false
    var _lastHrZone: HeartRateZone? = null

    private var paceLastMileKm: Double = 0.0
    private var _curSpeakTrigger: Int = 0
    private var _curDistanceSpeakTrigger: Double = 0.0
    var maxPace: Double? = null
    var parse: Boolean? = null
    var health: Boolean? = null
    private var _ixtedorPoints: Int = 0
    var aSyncId: String? = null
    var isStreamingFromWatch: Boolean = false
    var weight: Double? = null
    var fromRestart: Boolean = false
    var hasFullAccess: Boolean = true

    var autoPauseDistances = mutableListOf<Double>()
    var isAutoPaused: Boolean = false
    private var workoutStarted: Boolean = false


    var simulationMinHr: Int = 60
    private var _lastHrZoneFilterTime: Date? = null
    private var _hrZoneFilterPeriod: Long = 0
    var curHrInc: Boolean = true

    // hrHistory related vars
    private var hrHistoryDelay: Double = 0.0
    private var numHrHistoryPoints: Int = 0
    private var toggleActiveHrAlpha: Boolean = false
    var hrHistoryDataPoints: MutableList<Int> = mutableListOf()
    private var hrHistoryValues: MutableList<Double> = mutableListOf()
    private var hrHistoryValuesGraph: MutableList<Double> = mutableListOf()
    private var hrHistoryColors: MutableList<Int> = mutableListOf()
    private var hrHistoryLastUpdateTime: Date = Date()

    private var altitudeFilter: MutableList<Double> = mutableListOf()
    private var _hrFilter: Int = 0

    private var _deviceType: DeviceType = DeviceType.android
    private var hrmConnected: Boolean = false
    private var watchObjectID: String? = null

    private var elevationGain: Double? = null
    private var elevationLoss: Double? = null
    private var elevationMin: Double? = null
    private var elevationMax: Double? = null

    private var _distance: Double? = null
    var lastLocation: Location? = null


    private var kmLaps: MutableList<FirebaseLap> = mutableListOf()
    private var mileLaps: MutableList<FirebaseLap> = mutableListOf()
    private var _lastLapSpeed: Double? = null
    private var _lastLapPace: Double? = null

    var paceFilterLastMileKm: MutableList<Location> = mutableListOf()
    var paceFilterLastMinute: MutableList<Location> = mutableListOf()
    var paceFilterLast10Seconds: MutableList<Location> = mutableListOf()
    var paceFilterLastMileKmEstimate: MutableList<DistanceSample> = mutableListOf()
    var paceFilterLastMinuteEstimate: MutableList<DistanceSample> = mutableListOf()
    var paceFilterLast10SecondsEstimate: MutableList<DistanceSample> = mutableListOf()
    var paceFilter: MutableList<Location> = mutableListOf()
    var _pace: Double = 0.0
    var photoUrls: MutableList<String> = mutableListOf()
    var photos: MutableList<Bitmap> = mutableListOf()

    private var _lastHkHeartSaveTime: Date? = null

    /**
     * Runs before the body of either constructor, so the copy constructor overwrites parent,
     * source and state with the source workout's values.
     */
    init {
        // set the user id
        val currentUser: FirebaseUser? = IXTEDORPulse.mAuth.currentUser
        val uid = currentUser?.uid
        // With no signed-in user, parent stays null.
        uid?.let {
            parent = it
        }
        source = SourceType.pulse
        state = WorkoutState.notStarted
    }

    /**
     * Empty workout: not started, pulse source, unknown type, start time at construction, owner
     * from the signed-in user if any.
     */
    constructor()

    /**
     * Copies only the fields assigned below. Anything not assigned, such as typeKey, name,
     * intervals, the pace filters and the hrHistory state, keeps its initial default. The mutable
     * lists and the startTime Date are the same objects as the source's, not duplicates, so
     * appending a lap, event, photo or sample to either workout shows in both.
     */
    constructor(workout: FirebaseWorkout) {
        ref = workout.ref
        key = workout.key
        parent = workout.parent
        parseObjectId = workout.parseObjectId
        syncId = workout.syncId
        version = workout.version
        source = workout.source
        type = workout.type
        _name = workout._name
        // Reads through the public tags property rather than the source's backing field, so the
        // copy stores whatever that accessor returns; endTime, duration, caloriesActive, distance
        // and valid below are read the same way.
        _tags = workout.tags
        state = workout.state
        startTime = workout.startTime
        _endTime = workout.endTime
        _duration = workout.duration
        // Assigned through the property, not a backing field, so any setter logic runs during the
        // copy; the same holds for ixtedorPoints, heartRate and locations.
        deviceType = workout.deviceType
        deviceName = workout.deviceName
        ixtedorPoints = workout.ixtedorPoints
        useOldFormula = workout.useOldFormula
        _caloriesActive = workout.caloriesActive
        caloriesTotal = workout.caloriesTotal
        caloriesFat = workout.caloriesFat
        maxHeartRate = workout.maxHeartRate
        avgHeartRate = workout.avgHeartRate
        sumForAvgHr = workout.sumForAvgHr
        countForAvgHr = workout.countForAvgHr
        heartRate = workout.heartRate
        // Same list object as the source; heart rate samples added to one appear in the other.
        heartRates = workout.heartRates
        heartRatesUrl = workout.heartRatesUrl
        ixtedorFileUrl = workout.ixtedorFileUrl
        heartMonitor = workout.heartMonitor
        _distance = workout.distance
        elevationGain = workout.elevationGain
        elevationLoss = workout.elevationLoss
        elevationMin = workout.elevationMin
        elevationMax = workout.elevationMax
        maxSpeed = workout.maxSpeed
        locationsUrl = workout.locationsUrl
        locations = workout.locations
        // Lap lists are shared with the source, so the copy and the original always see the same
        // laps.
        kmLaps = workout.kmLaps
        mileLaps = workout.mileLaps
        photoUrls = workout.photoUrls
        photos = workout.photos
        notes = workout.notes
        uploadRequiredAppleHealth = workout.uploadRequiredAppleHealth
        uploadRequiredParse = workout.uploadRequiredParse
        uploadRequiredTrainingPeaks = workout.uploadRequiredTrainingPeaks
        uploadRequiredStrava = workout.uploadRequiredStrava
        uploadRequiredGoogleFit = workout.uploadRequiredGoogleFit
        uploadRequiredMyFitnessPal = workout.uploadRequiredMyFitnessPal
        uploadRequiredFitbit = workout.uploadRequiredFitbit
        uploadRequiredSamsungHealth = workout.uploadRequiredSamsungHealth
        workoutEvents = workout.workoutEvents
        zone1Seconds = workout.zone1Seconds
        zone2Seconds = workout.zone2Seconds
        zone3Seconds = workout.zone3Seconds
        zone4Seconds = workout.zone4Seconds
        zone5Seconds = workout.zone5Seconds
        _valid = workout.valid
        sqlSaveStatus = workout.sqlSaveStatus
    }
}
