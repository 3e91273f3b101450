/*
 * Models one workout for recording, display and storage. It can be built from a Realtime Database
 * node, a WorkoutData record, a RoomWorkout row or fixed sample data, and it is written back
 * through toAnyObject and save. While recording, fixes pass through filterLocation or addLocation,
 * which validate them and advance distance, laps, pace and elevation; heart rate samples pass
 * through appendHeartRate, which updates the maximum, the average, calories and zone voice
 * feedback. updateWorkoutTime recomputes duration net of the pause and resume events in
 * workoutEvents, which totalPauseSeconds, pauseSeconds and workoutIsActive replay. Bulk samples
 * live in gzipped files under the user's workouts path in Firebase Storage; the read methods
 * download them, and createIxtedorFile rewrites the data file on every save.
 */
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
import com.ixtedor.drabelor.OAUTH2Manager
import com.google.firebase.database.DataSnapshot
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.ThirdPartyApplication
import drabelor.workoutShared.WorkoutData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import org.json.JSONArray
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.IxtedorActivityType
import kotlin.math.roundToInt
import android.content.Context
import com.ixtedor.drabelor.R
import drabelor.getLocalizedString
import drabelor.isGreaterThanDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import com.ixtedor.drabelor.room.RoomWorkout
import drabelor.motifitLibShared.MembershipType
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.annotation.Keep
import com.ixtedor.drabelor.IXTEDORPulse.Companion.broadcastCenter
import com.ixtedor.drabelor.IXTEDORPulse.Companion.context
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mAuth
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mDatabase
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mSharedPrefs
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mStorage
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mUserID
import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import kotlinx.coroutines.newSingleThreadContext
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.zip.GZIPInputStream
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONException
import kotlin.math.abs
import drabelor.models.LocationDTO
import drabelor.motifitLibShared.FirebaseWorkoutPaceType
import drabelor.motifitLibShared.LapsDataClass
import android.text.TextUtils
import com.google.firebase.storage.StorageReference
import kotlin.math.round

/**
 * Firebase mapping ignores stored keys that have no matching property, and the Keep annotation
 * stops code shrinking from stripping a class that is mapped by reflection. Most fields are public
 * mutable state that the recording methods update in place. toAnyObject and the DataSnapshot
 * constructor define the stored key names that save writes and loading reads.
 */
@IgnoreExtraProperties
@Keep
class FirebaseWorkout {
    /**
     * Node this workout is written to and deleted from, excluded from Firebase mapping in both
     * directions. The key setter, save and several constructors assign it.
     */
    @Exclude
    @get:Exclude
    @set:Exclude
    var ref: DatabaseReference? = null
    /**
     * Prefix for debug log lines and the category name of analytics events.
     */
    val tag = "FirebaseWorkout"

    /**
     * Assigning a non-null key also rebuilds ref as workouts/<mUserID>/<key>, with an empty user
     * segment when mUserID is null; both branches of the roomId check build that same path.
     * Assigning null leaves key and ref unchanged.
     */
    @Exclude
    @get:Exclude
    var key: String? = ""
        set(value) {
            if (value != null) {
                field = value
                ref = roomId?.let { rm ->
                    mDatabase.reference.child("workouts")
                            .child(mUserID ?: "")
                            .child(value)
                }?: mDatabase.reference.child("workouts")
                        .child(mUserID ?: "")
                        .child(value)
            }
        }
    /**
     * Id of the owning user, set from the signed-in user during initialization. toAnyObject
     * returns an empty map when it is null, and the DataSnapshot constructor reads no fields from
     * a node without it.
     */
    var parent: String? = null
    var parseObjectId: String? = null
    var syncId: UUID? = null
    var version: Int? = null
    var source: SourceType = SourceType.pulse
    /**
     * Replaced by FirestoreWorkoutType(typeKey) when a workout is loaded; typeKey holds the string
     * key that toAnyObject writes.
     */
    var type: FirestoreWorkoutType = FirestoreWorkoutType(DefaultWorkoutType.unknown)
    var typeKey: String = ""
    private var _name: String? = null
    /**
     * Custom display name. An empty string means none, and hasCustomName, toAnyObject and the
     * description builders then fall back to the type's name.
     */
    var name: String = ""

    private var _tags: List<String>? = null
    var state: WorkoutState = WorkoutState.notStarted
    var startTime: Date = Date()
    /**
     * Stays uninitialized until it is set; the endTime getter checks isInitialized and otherwise
     * derives the end from startTime plus duration.
     */
    private lateinit var _endTime: Date

    private var _duration: Double? = null

    var deviceName: String? = null
    var useOldFormula: Boolean = false

    /**
     * Highest active calorie value the caloriesActive getter has computed, kept so that later
     * reads never return less.
     */
    private var prevCaloriesActive: Double = 0.0

    /**
     * Explicitly set active calories; while non-null the getter returns it unchanged.
     * updateCalories clears it whenever the total rises.
     */
    private var _caloriesActive: Double? = null

    var caloriesTotal: Double = 0.0
    var caloriesFat: Double? = null

    var maxHeartRate: Int? = null
    var maxSpeed: Double? = null

    /**
     * Cached validity. Null means undecided, so the valid getter runs validateWorkout once and
     * stores the answer here.
     */
    private var _valid: Boolean? = null

    var voiceFeedbackManager: VoiceFeedbackManager? = null

    var avgHeartRate: Double? = null
    /**
     * Running sum and count of real-time heart rate samples, from which appendHeartRate derives
     * avgHeartRate; save clears both once the state reaches completed.
     */
    var sumForAvgHr: Double? = null
    var countForAvgHr: Double? = null
    var heartRates : MutableList<FirebaseSampleInt> = mutableListOf()
    private var _heartRate: Int? = null
    var heartRatesUrl: String? = null
    /**
     * Reference url to a file that contains the workout data.
     */
    var ixtedorFileUrl: String? = null

    /**
     * Last parsed content of the workout's data file, a list of single-key maps. createIxtedorFile
     * updates these entries in place, so entries with keys it does not handle are written back as
     * they were.
     */
    private var ixtedorFileJson: ArrayList<HashMap<String,Any?>>? = null

    // one day in seconds
    private val defaultMaxPace = (60*60*24.0)

    /**
     * The name of the heart monitor that collected the data.
     */
    var heartMonitor: String? = null
    /**
     * Data version read from the file; createIxtedorFile raises it by one on each write, so 3
     * becomes 4.
     */
    internal var dataVersion: Int? = null

    /**
     * Result of the latest check in filterLocation or addLocation; filterLocation stores a fix
     * only while this is true.
     */
    private var validLocation: Boolean = false
    var speed: Double? = null
    var speeds : MutableList<Double> = mutableListOf()
    var altitudes : MutableList<Double> = mutableListOf()

    private var _locations: MutableList<FirebaseLocationSample> = mutableListOf()
    var locations: MutableList<FirebaseLocationSample>
        get() = _locations
        set(newValue) { _locations = newValue }

    private var lastUpdated: Double? = null
    private var ixtedorFileVersion: Int? = null
    /**
     * The location url is the remote file where location data is stored.
     */
    var locationsUrl: String? = null
    var notes: String? = null

    var isSample: Boolean = false
    var isRequestingLocation: Boolean = false
    /**
     * Count of fixes seen. addLocation wraps it from 26 back to 1 and, until the first lap exists,
     * ignores fixes once it passes a threshold.
     */
    var gpsFilter: Int = 0
    /**
     * Altitude at which elevation gain or loss was last counted; appendLocation counts a change
     * only once it is more than one meter away from this value.
     */
    private var _oldAltitude: Double? = null
    private var _altitude: Double? = null
    /**
     * Previous stored location sample, the start point of appendLocation's distance step;
     * setLastLocationSampleForRestartedWorkout restores it from locations.
     */
    private var _lastLocationSample: FirebaseLocationSample? = null

    /**
     * Per-service upload flags. Only the Strava, Google Fit and Samsung Health flags are
     * recomputed from OAUTH2Manager and stored, under the keys strava, googleFit and
     * samsungHealth.
     */
    var uploadRequiredAppleHealth: Boolean? = null
    var uploadRequiredParse: Boolean? = null
    var uploadRequiredTrainingPeaks: Boolean? = null
    var uploadRequiredStrava: Boolean? = null
    var uploadRequiredGoogleFit: Boolean? = null
    var uploadRequiredMyFitnessPal: Boolean? = null
    var uploadRequiredFitbit: Boolean? = null
    var uploadRequiredSamsungHealth: Boolean? = null

    /**
     * Pause and resume events in time order, with timestamps in fractional seconds. Pause totals,
     * activity checks and isPaused all replay this list.
     */
    var workoutEvents: MutableList<FirebaseWorkoutEvent> = mutableListOf()

    /**
     * Seconds spent in each heart rate zone. After every update, updateHRZoneSeconds rescales all
     * five so that their sum equals duration.
     */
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
    /**
     * Id of the matching local Room row. roomWorkout returns null without it, and save reports the
     * sync to roomDaoHelper when it is set.
     */
    var roomId: String? = null
    /**
     * Zone thresholds in effect when zone seconds were last computed; setZoneThresholds records
     * them and thresholdsHaveChanged compares them with the current settings.
     */
    var lastZone1Threshold: Int? = null
    var lastZone2Threshold: Int? = null
    var lastZone3Threshold: Int? = null
    var lastZone4Threshold: Int? = null
    var lastZone5Threshold: Int? = null
    var isUserWorkoutSession: Boolean = false
    /**
     * Zone last announced; checkVoiceFeedbackHrZoneTrigger moves it only after a change has lasted
     * more than 15 seconds.
     */
    var _lastHrZone: HeartRateZone? = null

    /**
     * Pace over the last km or mile window, in seconds per meter, refreshed by filterLocation on
     * each valid fix.
     */
    private var paceLastMileKm: Double = 0.0
    /**
     * Number of whole voice time intervals already spoken; checkVoiceFeedbackTimeTrigger speaks
     * only when the elapsed count exceeds it.
     */
    private var _curSpeakTrigger: Int = 0
    /**
     * Distance mark, in km or miles, of the last spoken distance feedback; it is always set to a
     * multiple of the trigger distance.
     */
    private var _curDistanceSpeakTrigger: Double = 0.0
    /**
     * Lowest positive pace seen, in seconds per meter, which is the fastest pace; the pace setter
     * lowers it.
     */
    var maxPace: Double? = null
    var parse: Boolean? = null
    var health: Boolean? = null
    /**
     * Stored points. The ixtedorPoints getter only raises this value, except for the reset case in
     * the basecamp and sumhiit branch.
     */
    private var _ixtedorPoints: Int = 0
    var aSyncId: String? = null
    var isStreamingFromWatch: Boolean = false
    var weight: Double? = null
    var fromRestart: Boolean = false
    var hasFullAccess: Boolean = true

    var autoPauseDistances = mutableListOf<Double>()
    var isAutoPaused: Boolean = false
    /**
     * Set by startWorkout; once it is true, updateWorkoutTime also counts time while the state is
     * connecting.
     */
    private var workoutStarted: Boolean = false


    var simulationMinHr: Int = 60
    private var _lastHrZoneFilterTime: Date? = null
    private var _hrZoneFilterPeriod: Long = 0  // used to filter small changes of heart rate zones < 15 secs
    var curHrInc: Boolean = true

    // hrHistory related vars
    private var hrHistoryDelay: Double = 0.0
    /**
     * Length of the heart rate history buffers; startWorkout sets it to 50 and appends that many
     * zeros and indices.
     */
    private var numHrHistoryPoints: Int = 0
    private var toggleActiveHrAlpha: Boolean = false
    var hrHistoryDataPoints: MutableList<Int> = mutableListOf()
    private var hrHistoryValues: MutableList<Double> = mutableListOf()
    private var hrHistoryValuesGraph: MutableList<Double> = mutableListOf()
    private var hrHistoryColors: MutableList<Int> = mutableListOf()
    private var hrHistoryLastUpdateTime: Date = Date()

    /**
     * Sliding window of raw altitudes behind the smoothed altitude property; it holds at most 11
     * values.
     */
    private var altitudeFilter: MutableList<Double> = mutableListOf()
    /**
     * Count of consecutive out-of-range heart rate readings; appendHeartRate clears the current
     * heart rate after more than five in a row, and any valid reading resets the count.
     */
    private var _hrFilter: Int = 0

    private var _deviceType: DeviceType = DeviceType.android
    var hrmConnected = false
    var watchObjectID: String? = null

    var elevationGain: Double? = null
    var elevationLoss: Double? = null
    var elevationMin: Double? = null
    var elevationMax: Double? = null

    /**
     * Distance in meters. The distance property returns null instead of this value when
     * useOldFormula is set.
     */
    private var _distance: Double? = null
    /**
     * Last accepted Android fix; addLocation and filterLocation measure steps, speed and staleness
     * against it.
     */
    var lastLocation: Location? = null


    /**
     * Laps, each holding its duration and its split time in seconds. A lap's number is the whole
     * count of km or miles reached.
     */
    var kmLaps : MutableList<FirebaseLap> = mutableListOf()
    var mileLaps : MutableList<FirebaseLap> = mutableListOf()
    private var _lastLapSpeed: Double? = null
    private var _lastLapPace: Double? = null

    /**
     * Sliding windows of fixes for updatePace: a path of up to one km or mile, roughly the last
     * minute, and roughly the last ten seconds.
     */
    var paceFilterLastMileKm: MutableList<Location> = mutableListOf()
    var paceFilterLastMinute: MutableList<Location> = mutableListOf()
    var paceFilterLast10Seconds: MutableList<Location> = mutableListOf()
    var paceFilterLastMileKmEstimate: MutableList<DistanceSample> = mutableListOf()
    var paceFilterLastMinuteEstimate: MutableList<DistanceSample> = mutableListOf()
    var paceFilterLast10SecondsEstimate: MutableList<DistanceSample> = mutableListOf()
    var paceFilter: MutableList<Location> = mutableListOf()
    /**
     * Backing value of pace; the public pace setter also updates maxPace.
     */
    var _pace: Double = 0.0
    var photoUrls: MutableList<String> = mutableListOf()
    var photos: MutableList<Bitmap> = mutableListOf()

    private var _lastHkHeartSaveTime: Date? = null

    /**
     * The class has no primary constructor, so this block runs with the other initializers before
     * the body of every secondary constructor.
     */
    init {
        // set the user id
        val currentUser: FirebaseUser? = IXTEDORPulse.mAuth.currentUser
        val uid = currentUser?.uid
        uid?.let {
            parent = it
        }
        source = SourceType.pulse
        state = WorkoutState.notStarted
    }

    constructor()

    /**
     * Copy constructor. List and reference fields are shared with the source, not copied, so later
     * changes to heartRates, locations, laps or events show in both workouts.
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
        _tags = workout.tags
        state = workout.state
        startTime = workout.startTime
        // Reads the endTime getter, so a source without an explicit end passes its derived end
        // time to the copy as a fixed value.
        _endTime = workout.endTime
        // The duration getter never returns null, so the copy always has a duration, 0.0 when the
        // source had none.
        _duration = workout.duration
        // Assigned through the property, not a backing field, so any setter logic runs during the
        // copy; the same holds for ixtedorPoints, heartRate and locations.
        deviceType = workout.deviceType
        deviceName = workout.deviceName
        ixtedorPoints = workout.ixtedorPoints
        useOldFormula = workout.useOldFormula
        // Reads the source's caloriesActive getter, so a computed value becomes an explicit value
        // in the copy.
        _caloriesActive = workout.caloriesActive
        caloriesTotal = workout.caloriesTotal
        caloriesFat = workout.caloriesFat
        maxHeartRate = workout.maxHeartRate
        avgHeartRate = workout.avgHeartRate
        sumForAvgHr = workout.sumForAvgHr
        countForAvgHr = workout.countForAvgHr
        heartRate = workout.heartRate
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
        // Reading valid on the source may run validateWorkout against the loaded workouts and
        // cache the answer there first.
        _valid = workout.valid
        sqlSaveStatus = workout.sqlSaveStatus
    }

    var key_synced: String? = null
    var parseFirebaseKey: String? = null
    var hasSynced = false
    var fileName: String? = null
    var user: String? = null
    /**
     * The getter computes validity once and caches it; the setter delegates to setValid and drops
     * that method's changed flag.
     */
    var valid: Boolean
        get() {
            val res = _valid ?: validateWorkout()
            _valid = res
            return res
        }
        set(value) { setValid(value) }
    /**
     * True once the state is past connecting, comparing the states by their numeric values.
     */
    val saveToDatabase: Boolean
        get() = state.value > WorkoutState.connecting.value
    private var caloriesActiveFirstSet = 0.0
    private var oldCaloriesCalculated = false
    /**
     * Builds a workout from a Realtime Database node. Parent and source always come from the
     * signed-in user and the defaults, and the stored fields are read only when parent, state,
     * startTime and duration are all present.
     */
    constructor(snapshot: DataSnapshot) {
        val userId: String? = IXTEDORPulse.mAuth.currentUser?.uid
        if (userId != null) {
            parent = userId
        }
        source = SourceType.pulse
        state = WorkoutState.notStarted
        voiceFeedbackManager = null

        // A node that is not a map, or has exactly one child, is not read; the object keeps only
        // its defaults.
        if (snapshot.value is MutableMap<*, *> && (snapshot.value as? MutableMap<String, Any?>)?.size != 1)
        {
            (snapshot.value as? MutableMap<String, Any?>)?.let { data ->
                this.ref = snapshot.ref
                // Assigning key runs its setter, which replaces the ref just taken from the
                // snapshot with workouts/<mUserID>/<key>.
                key = snapshot.key
                val parent = data["parent"] as? String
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
                                weight = data["weight"] as? Double
                                parseObjectId = data["parseObjectId"] as? String
                                elevationGain = data["elevationGain"] as? Double
                                elevationLoss = data["elevationLoss"] as? Double
                                elevationMin = data["elevationMin"] as? Double
                                elevationMax = data["elevationMax"] as? Double
                                this.deviceName = data["deviceName"] as? String
                                val name = data["name"] as? String
                                if (name != null) {
                                    // A stored name equal to the type's name is dropped, so
                                    // hasCustomName stays false for it.
                                    if (name != type.name) {
                                        _name = name;
                                        this.name = name;
                                    }
                                }
                                val type = data["type"] as? String
                                if (type != null && typeKey != null) {
                                    this.type = FirestoreWorkoutType(typeKey)
                                }
                                // A state number that WorkoutState does not know falls back to
                                // notStarted.
                                this.state = WorkoutState.fromInt(state.toInt()) ?: WorkoutState.notStarted
                                (data["endTime"] as? Number)?.let { this._endTime = Date(it.toDouble().times(1000).toLong()) }
                                (data["startTime"] as? Number)?.let { this.startTime = Date(it.toDouble().times(1000).toLong()) }
                                // Times and duration are stored in seconds; the start and end
                                // above are multiplied by 1000 for Date, so 1500.25 becomes
                                // 1500250 ms.
                                this.duration = _duration.toDouble()
                                (data["heartRatesUrl"] as String?)?.let {
                                    // With false the file is only downloaded and unpacked when it
                                    // is missing on the phone; no samples are parsed here.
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
                                // A checkThirdParties flag asks for the upload flags to be
                                // recomputed from the current OAuth state; the key is then removed
                                // from the node.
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
                                                // Lap numbers come from the child keys, which
                                                // toAnyObject writes as lap.number strings; a key
                                                // that is not an integer throws here.
                                                val number = key.toInt()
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
                                                // Read as Number, as the km laps are.
                                                val d = child_data["d"] as? Number
                                                if (d != null) {
                                                    val s = child_data["s"] as? Number
                                                    if (s != null) {
                                                        val lap = FirebaseLap(number, d.toDouble(), s.toDouble())
                                                        newMileLaps.add(lap)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    this.kmLaps = newKmLaps
                                    this.mileLaps = newMileLaps
                                }
                                data["avgHeartRate"]?.let { this.avgHeartRate = (it as Number).toDouble() }
                                data["maxHeartRate"]?.let { this.maxHeartRate = (it as Long).toInt() }
                                data["watchObjectID"]?.let { this.watchObjectID = it as? String }
                                data["countForAvgHr"]?.let { this.countForAvgHr = (it as? Long)?.toDouble() }
                                data["sumForAvgHr"]?.let { this.sumForAvgHr = (it as? Long)?.toDouble() }
                                (data["caloriesActive"] as? Number)?.let { this.caloriesActive = it.toDouble() }
                                (data["caloriesTotal"] as? Number)?.let { this.caloriesTotal = it.toDouble() }
                                    ?: (data["caloriesTotal"] as? Number)?.let { this.caloriesTotal = it.toDouble() }
                                (data["caloriesFat"] as? Number)?.let { this.caloriesFat = it.toDouble() }
                                (data["zone1Seconds"] as? Number)?.let { this.zone1Seconds = it.toDouble() }
                                (data["zone2Seconds"] as? Number)?.let { this.zone2Seconds = it.toDouble() }
                                (data["zone3Seconds"] as? Number)?.let { this.zone3Seconds = it.toDouble() }
                                (data["zone4Seconds"] as? Number)?.let { this.zone4Seconds = it.toDouble() }
                                (data["zone5Seconds"] as? Number)?.let { this.zone5Seconds = it.toDouble() }
                                data["notes"]?.let { this.notes = it as? String }
                                // toAnyObject leaves out source when it is pulse, so a missing key
                                // reads back as pulse.
                                this.source = (data["source"] as? Long)?.let { SourceType.fromInt(it.toInt()) } ?: SourceType.pulse
                                val ver = data["version"] as? Number
                                if (ver != null) {
                                    version = ver.toInt()
                                }
                                else {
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
                                // Raw stored flag; null leaves validity to the valid getter, which
                                // computes it on first read.
                                _valid = data["valid"] as? Boolean
                                // Events are children holding d, the timestamp in seconds, and t,
                                // the event type number; an entry lacking either, or whose d does
                                // not decode as a Double, is skipped.
                                val locations = snapshot.child("workoutEvents")
                                val newWorkoutEvents = mutableListOf<FirebaseWorkoutEvent>()
                                for (eventSnapshot in locations.children) {
                                    val child_data = eventSnapshot.value  as? MutableMap<String, Any?>

                                    if (child_data != null) {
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
                                this.workoutEvents = newWorkoutEvents
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for workouts flagged useOldFormula, whatever is stored; the setter still stores
     * the value, but toAnyObject and avgSpeed see null for such workouts.
     */
    var distance: Double?
        get() {
            if (!useOldFormula) {
                return _distance
            } else {
                return null
            }
        }
        set(newValue) {
            _distance = newValue
        }

    private fun validateWorkout(): Boolean {
        // The rule WorkoutValidator.validateWorkouts applies to all stored workouts, for this one:
        // it is invalid when an earlier stored workout not marked invalid ends after it starts.
        for (workout in firebaseServer.workouts) {
            // Reads the other workout's raw _valid rather than valid, so checking this workout
            // never starts validation of the others; a workout whose validity is undecided still
            // counts.
            if (workout === this || workout._valid == false || !startTime.isGreaterThanDate(workout.startTime)) continue
            if (!startTime.isGreaterThanDate(workout.endTime)) return false
        }
        return true
    }

    /**
     * Builds a workout from a WorkoutData record. caloriesActive, duration and endTime go through
     * their property setters, and the record's times are passed straight to Date as milliseconds.
     */
    constructor(workout: WorkoutData){
        val currentUser = IXTEDORPulse.mAuth.getCurrentUser()
        val uid = currentUser?.uid
        if (uid != null) {
            parent = uid
        }
        this.source = SourceType.pulse
        this.state = WorkoutState.notStarted
        this.watchObjectID = workout.watchObjectID
        this.avgHeartRate = workout.avgHeartRate
        caloriesActive = workout.caloriesActive
        this.caloriesTotal = workout.caloriesTotal
        duration = workout.duration
        endTime = Date(workout.endTime.toLong())
        this.maxHeartRate = workout.maxHeartRate
        this.name = workout.name
        this.startTime = Date(workout.startTime.toLong())
        // Without a typeKey the key comes from the name: "Basecamp Fitness" gives
        // wktBasecampFitness, which the check below renames to wktBasecamp.
        this.type = (if (workout.typeKey != null) FirestoreWorkoutType(workout.typeKey) else FirestoreWorkoutType("wkt" + workout.name.replace(" ", "")))
        // When the constructed type has no key, typeKey falls back to the same string derived from
        // the name.
        this.type.key?.let {
            this.typeKey = it
        } ?: run { this.typeKey = "wkt" + workout.name.replace(" ", "") }

        if (this.typeKey == "wktBasecampFitness"){
            this.typeKey = "wktBasecamp"
        }

        this.deviceName = workout.deviceName
        ixtedorPoints = workout.ixtedorPoints


        // The upload flags reflect the OAuth state when the object is built, not when the workout
        // was recorded.
        this.uploadRequiredStrava = OAUTH2Manager(ThirdPartyApplication.strava).uploadRequired()
        this.uploadRequiredGoogleFit = OAUTH2Manager(ThirdPartyApplication.googleFit).uploadRequired()
        this.uploadRequiredSamsungHealth = OAUTH2Manager(ThirdPartyApplication.samsungHealth).uploadRequired()

        this.workoutEvents = workout.workoutEvents.map { event->
            FirebaseWorkoutEvent(event.timestamp, FirebaseWorkoutEventType.from(event.type.value))
        } as ArrayList<FirebaseWorkoutEvent>

        // The default empty lists are replaced only when the record has samples.
        if (workout.heartRates != null && !workout.heartRates.isEmpty()){
            this.heartRates = workout.heartRates.toMutableList()
        }

        if (workout.locations != null && !workout.locations.isEmpty()) {
            locations = workout.locations.toMutableList()
        }

        this.zone1Seconds = workout.zone1Seconds
        this.zone2Seconds = workout.zone2Seconds
        this.zone3Seconds = workout.zone3Seconds
        this.zone4Seconds = workout.zone4Seconds
        this.zone5Seconds = workout.zone5Seconds
        this.maxPace = workout.maxPace
        this.maxSpeed = workout.maxSpeed
        this.elevationGain = workout.elevationGain
        this.elevationLoss = workout.elevationLoss
        this.elevationMax = workout.elevationMax
        this.elevationMin = workout.elevationMin
        this.distance = workout.distance
        this.kmLaps = workout.kmLaps.toMutableList()
        this.mileLaps = workout.mileLaps.toMutableList()

        // Runs last because it needs heartRates, workoutEvents and duration in place; it adds to
        // the zone seconds copied above and rescales them to duration.
        calculateZoneSeconds()

    }

    /**
     * Assigning key first builds a ref through the key setter; the ref argument assigned next
     * replaces it and is the one kept.
     */
    constructor(startTime: Date, endTime: Date, key: String, ref: DatabaseReference){
        val currentUser = IXTEDORPulse.mAuth.getCurrentUser()
        val uid = currentUser?.uid
        if (uid != null) {
            parent =  uid
        }
        this.source = SourceType.pulse
        this.state = WorkoutState.notStarted
        this.startTime = startTime
        this.endTime = endTime
        this.key = key
        this.ref = ref
    }

    constructor(startTime: Date, endTime: Date, key: String, heartRatesUrl: String, workoutName: String, avgHR: Double){
        val currentUser = IXTEDORPulse.mAuth.getCurrentUser()
        val uid = currentUser?.uid
        if (uid != null) {
            parent = uid
        }
        this.source = SourceType.pulse
        this.state = WorkoutState.notStarted
        this.startTime = startTime
        this.endTime = endTime
        this.key = key
        this.heartRatesUrl = heartRatesUrl
        this.name = workoutName
        this.avgHeartRate = avgHR

    }

    /**
     * Builds a workout holding only heart rates; the list is copied into a new mutable list.
     */
    constructor(startTime: Date, endTime: Date, heartRates: List<FirebaseSampleInt>, ref: DatabaseReference){
        val currentUser = IXTEDORPulse.mAuth.getCurrentUser()
        val uid = currentUser?.uid
        if (uid != null) {
            parent = uid
        }
        this.source = SourceType.pulse
        this.state = WorkoutState.notStarted
        this.startTime = startTime
        this.endTime = endTime
        this.heartRates = heartRates.toMutableList()
        this.ref = ref
    }

    /**
     * Builds a fixed demonstration run with hard-coded summary values, samples from bundled raw
     * resources and preset laps. With false, only the defaults set above apply.
     */
    constructor(isSample: Boolean){
        val currentUser = IXTEDORPulse.mAuth.getCurrentUser()
        val uid = currentUser?.uid
        if (uid != null) {
            parent = uid
        }
        this.source = SourceType.pulse
        this.state = WorkoutState.notStarted
        if (isSample) {
            this.isSample = true
            this.type = FirestoreWorkoutType(DefaultWorkoutType.running)
            deviceType = DeviceType.android
            this.startTime = Date(1538420369000L)
            endTime = Date(1538421519000L)
            duration = 1158.0
            this.caloriesTotal = 160.0
            caloriesActive = 117.0
            this.avgHeartRate = 119.0
            this.maxHeartRate = 128
            distance = 4431.870988043828
            this.maxPace = 0.1338178872749491
            this.maxSpeed = 11.340000152587891
            this.elevationGain = 182.0
            this.elevationLoss = 167.0


            // Sample heart rate and location data are bundled as raw JSON resources
            var inputStream: InputStream = IXTEDORPulse.context.resources.openRawResource(com.ixtedor.drabelor.R.raw.sample_workout_hr)
            val hrByteStream = ByteArrayOutputStream()
            try {
                // Copies the resource into memory one byte at a time; a read error is printed and
                // whatever was read so far is parsed below.
                var i = inputStream.read()
                while (i != -1)
                {
                    hrByteStream.write(i)
                    i = inputStream.read()
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            inputStream = IXTEDORPulse.context.resources.openRawResource(com.ixtedor.drabelor.R.raw.sample_workout_loc)
            val locByteStream = ByteArrayOutputStream()
            try {
                var i = inputStream.read()
                while (i != -1)
                {
                    locByteStream.write(i)
                    i = inputStream.read()
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Parsing the heart rates also credits zone seconds through readHeartRatesJSON,
            // rescaled to the duration set above.
            this.heartRates = this.readHeartRatesJSON(JSONArray(hrByteStream.toString()))
            this.heartRatesUrl = ""
            this.locations = this.readLocationsJSON(JSONArray(locByteStream.toString()))
            this.locationsUrl = ""
            this.kmLaps = mutableListOf(
                FirebaseLap(1, 187.59955215454102, 187.59955215454102),
                FirebaseLap(2, 145.01877403259277, 332.6183261871338),
                FirebaseLap(3, 245.99767589569092, 578.6160020828247),
                FirebaseLap(4, 169.02506303787231, 747.641065120697)
            )
            this.mileLaps = mutableListOf(
                FirebaseLap(1, 270.597944021225, 270.597944021225),
                FirebaseLap(2, 337.05021119117737, 607.6481552124023)
            )

        }

    }

    /**
     * Any non-empty name counts as custom.
     */
    val hasCustomName: Boolean get() = name != ""

    var tags: List<String>?
        get() = _tags
        set(newValue) {
            _tags = newValue
        }

    /**
     * Joins tags with a pipe, so ["run", "park"] gives "run|park"; an empty list gives null, as
     * does a null list.
     */
    val tagsString: String?
        get() = tags?.joinToString(separator = "|")?.ifEmpty { null }

    /**
     * Without an explicit end, the end is startTime plus duration: a start at t ms with a duration
     * of 90.5 s gives t + 90500 ms.
     */
    var endTime: Date
        get() {
            return if (::_endTime.isInitialized) {
                _endTime
            } else {
                Date(startTime.time + (duration * 1000).toLong())
            }
        }
        set(newValue) {
            _endTime = newValue
        }

    /**
     * An unset duration reads as 0.0, which save treats as nothing to store.
     */
    var duration: Double
        get() = _duration ?: 0.0
        set(newValue) {
            _duration = newValue
        }

    /**
     * The first time a wearOS or tizen device type is assigned, the matching onboarding task in
     * appSettings is marked as done.
     */
    var deviceType: DeviceType
        get() = _deviceType
        set(newValue) {
            if (!appSettings.onboardingTaskSyncWearWorkout && newValue == DeviceType.wearOS)
                appSettings.onboardingTaskSyncWearWorkout = true
            else if (!appSettings.onboardingTaskSyncTizenWorkout && newValue == DeviceType.tizen)
                appSettings.onboardingTaskSyncTizenWorkout = true
            _deviceType = newValue
        }

    /**
     * Path to the trainer's workout session when the signed-in user is the trainer of a user
     * workout session, otherwise the parent.
     */
    val workoutSourcePath: String?
        get() {
            // Returns null unless trainerId, parent, the signed-in uid and sessionId are all set.
            // When the signed-in user is the trainer and isUserWorkoutSession is true, the path is
            // "<trainerId>/workoutSessions/<parent>"; in every other case it is parent.
            val trainerId = trainerId
            val parent = parent
            if (trainerId != null && parent != null) {
                val uid = IXTEDORPulse.mAuth.currentUser?.uid
                if (uid != null && sessionId != null) {
                    return if (uid == trainerId && isUserWorkoutSession) "$trainerId/workoutSessions/$parent" else this.parent
                }
            }
            return null
        }

    /**
     * Falls back to the inverse of lastLapPace: a pace of 0.25 s/m gives 4.0 m/s, and a pace of
     * zero gives 0.0.
     */
    var lastLapSpeed: Double
        get() {
            return _lastLapSpeed ?: lastLapPace.let { if (it > 0) 1 / it else 0.0 }
        }
        set(value) {
            _lastLapSpeed = value
        }

    /**
     * Pace of the last lap in the user's units, in seconds per meter, so a 300 s km lap gives 0.3.
     * Reading it also assigns pace, which can lower maxPace.
     */
    var lastLapPace: Double
        get() {
            val laps = if (userSettings.isMetricDistance) kmLaps else mileLaps
            val lap = laps.lastOrNull()
            return if (lap != null) {
                pace = if (userSettings.isMetricDistance) lap.duration / 1000 else lap.duration / 1609.344
                pace
            } else {
                _lastLapPace ?: 0.0
            }
        }
        set(value) {
            _lastLapPace = value
        }

    /**
     * A positive pace lowers maxPace when it is faster: with maxPace at 0.3, setting 0.25 makes
     * maxPace 0.25, while 0.35 or 0.0 leave it unchanged.
     */
    var pace: Double
        get() = _pace
        set(newValue) {
            _pace = newValue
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

    /** Returns a set value, otherwise the total minus the resting calories, never decreasing. */
    var caloriesActive: Double
        get() {
            // An explicitly set value is returned on every read, until updateCalories raises the
            // total (a recording going on) and later reads recompute.
            _caloriesActive?.let {
                return it
            }
            val newCaloriesActive = motiFitLib.getMotifitRestingCalories(duration, userSettings.weight.value, userSettings.height.value, userSettings.age).let {
                caloriesTotal - it
            }.toDouble()
            // Keeps the value from dropping as resting calories grow with duration: a total of 200
            // and resting calories of 50 give 150, and if resting later reaches 60 while the total
            // is unchanged, 140 is computed but 150 is returned.
            if (newCaloriesActive < prevCaloriesActive) {
                return prevCaloriesActive
            }
            prevCaloriesActive = newCaloriesActive
            return newCaloriesActive.takeIf { it > 0 } ?: return 0.0
        }
        set(newValue) {
            _caloriesActive = newValue
        }

    /**
     * The MET level the workout is currently at.
     */
    val currentMet: Double
        get() = motiFitLib.getMets(
                60.0,
                type.ixtedorType,
                heartRate?.toDouble(),
                null,
                useDefaults = true
        )

    /**
     * The average MET level the workout was at (uses the average heart rate to find MET)
     */
    val avgMet: Double
        get() {
            // Old-formula workouts pass the user's weight, height and age to the MET calculation,
            // and the others use the library defaults. Both pass avgSpeed, which is null for
            // old-formula workouts.
            return if (useOldFormula) {
                motiFitLib.getMets(
                        duration,
                        type.ixtedorType,
                        avgHeartRate,
                        avgSpeed,
                        userSettings.weight.value, userSettings.height.value, userSettings.age.toDouble(),
                        false
                )
            } else {
                motiFitLib.getMets(
                        duration,
                        type.ixtedorType,
                        avgHeartRate,
                        avgSpeed,
                        useDefaults = true
                )
            }
        }

    /**
     * Renamed for the JVM because the getter of the valid property already has the name getValid.
     * Unlike valid, this reads an undecided workout as valid without running validateWorkout.
     */
    @JvmName("getValidOrTrue")
    fun getValid(): Boolean {
        return _valid ?: true
    }

    // =============== ixtedor points =========================

    /**
     * Number of IXTEDOR points this workout is worth; 0 for invalid workouts.
     */
    var ixtedorPoints: Int
        get() {
            // Invalid workouts report no points, but the stored count is left as it is.
            if (!getValid()) {
                return 0
            }
            return when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> {
                    val avgMet = avgMet
                    // Points are MET-minutes, counted only for an average MET from 3 to 25: avgMet
                    // 6 over 1800 s gives round(6 × 1800 / 60) = 180. A lower result never
                    // replaces a higher stored count.
                    if (avgMet in 3.0..25.0) {
                        val roundToInt = (avgMet * (duration) / 60).roundToInt()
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
                    // Example: 120 s in zone 5, 60 s in zone 4, 240 s in zone 3, 120 s in zone 2
                    // and 240 s in zone 1 give 2 + 1 + 3 + 1 + 1 = 8 points. A stored 50 on an
                    // 1800 s (30 minute) workout exceeds its minutes and drops to 8.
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
                    // Other application types report no points.
                    0
                }
            }
        }
        set(newValue) {
            _ixtedorPoints = newValue
        }

    /**
     * Workout mode; for the basecamp app, chooseDisplayHeartRateGraph reads it to pick the
     * settings that decide whether the heart rate graph shows.
     */
    enum class WorkoutStateType {
        manual,
        auto,
        timed,
        repetition,
        advanced
    }

    var workoutStateTypeRawValue = WorkoutStateType.manual

    var caloriesResting = 0.0
    /**
     * Derived sum of resting and active calories; any assignment is ignored.
     */
    var calories: Double
        get() = caloriesResting + caloriesActive
        set(value) {}

    var ixtedorId: Long? = null

    var metricDistance: Double? = null
    var imperialDistance: Double? = null
    /**
     * Average speed in meters per second: 5000 m over 1500 s gives about 3.33. Null when distance
     * is missing, zero or negative, or when duration is zero.
     */
    var avgSpeed: Double?
        private set(value) {}
        get() {
            return distance?.let { dist ->
                if (dist > 0.0 && duration > 0.0) {
                    (dist / duration)
                } else {
                    null
                }
            }
        }

    /**
     * Divides the last mile lap's totalDistance by the number of mile laps; null when there are no
     * laps.
     */
    var avgPaceMileSeconds: Double?
        private set(value) {}
        get() {
            return mileLaps?.let {
                var distance: Double? = null
                val count = it.size
                if (count > 0) {
                    val lap = it.lastOrNull()
                    lap?.let {
                        distance = it.totalDistance / count
                    }
                }
                distance
            }
        }

    /**
     * Same calculation as the mile version, over the km laps.
     */
    var avgPaceKmSeconds: Double?
        private set(value) {}
        get() {
            return kmLaps?.let {
                var distance: Double? = null
                val count = it.size
                if (count > 0) {
                    val lap = it.lastOrNull()
                    lap?.let {
                        distance = it.totalDistance / count
                    }
                }
                distance
            }
        }

    var caloriesDetails: String? = null
    var caloriesSource: String? = null

    var timedValue: Double? = null
    var tempo: Double? = null

    var nameSuffix = 1
    var autoPauseEnabled = false
    private var prevSampleTimestamps: MutableList<Long?>? = null
    var enableSimulatedWorkout = false
    var percentProgress = 0.0

    var restartValue = 0.0

    /**
     * Save the workout to Firestore.
     */
    fun saveToFirestore() {
        // Writes through the user's workout collections; nothing happens while motiFitLib has no
        // user.
        motiFitLib.user?.userWorkouts?.set(this)

        motiFitLib.user?.userWorkoutUploads?.set(this)
    }

    /*
     * Laps
     */
    var avgMileLapPace: Double?
        get() {
            // Mean mile lap duration in seconds: laps of 300 and 330 s give 315. Null when there
            // are no laps.
            return mileLaps.takeIf { it.isNotEmpty() }?.let { mileLaps ->
                mileLaps
                    .map { lap -> lap.duration }
                    .reduce { sum, element -> sum + element } / mileLaps.count()
            }
        }
        private set(value) {}

    var avgKmLapPace: Double?
        get() {
            // Mean km lap duration in seconds, computed the same way as for mile laps.
            return kmLaps.takeIf { it.isNotEmpty() }?.let { kmLaps ->
                kmLaps
                    .map { lap -> lap.duration }
                    .reduce { sum, element -> sum + element } / kmLaps.count()
            }
        }
        private set(value) {}

    /*
     Adaptive
    */
    val isPaused: Boolean
        get() {
            // Paused while auto-paused or when the last recorded event is a pause.
            return (isAutoPaused || workoutEvents.lastOrNull()?.type == FirebaseWorkoutEventType.pause);
        }

    /*
     HR
    */
    var heartRate: Int?
        get() = _heartRate
        set(newValue) {
            _heartRate = newValue
        }
    var tempoHr = 0


    /*
     altitude
    */

    /**
     * Smoothed altitude: the average of the last readings plus one, or the raw value for the first reading.
     */
    var altitude: Double?
        get() = _altitude
        set(value) {
            // The window drops its oldest value once it already holds more than 10, so it never
            // keeps more than 11. Readings of 100 then 102 give 100, then (100 + 102) / 2 + 1 =
            // 102. Null clears the smoothed value but keeps the window.
            value?.let { altitude ->
                val previousSize = altitudeFilter.size
                if (previousSize > 10) {
                    altitudeFilter.removeAt(0);
                }

                altitudeFilter += altitude

                val sumOfAltitudeFilter = altitudeFilter.sum();
                if (previousSize > 0) {
                    _altitude = (sumOfAltitudeFilter / altitudeFilter.size) + 1;
                } else {
                    _altitude = altitude;
                }
            } ?: run {
                _altitude = null;
            }
        }


    /*
     GPS
    */
    var lastKmLapUpdate: Date? = null
    var lastMileLapUpdate: Date? = null


    /**
     * Add a location to the workout.
     * @param location A Location object to add to the GPS path.
     */
    fun addLocation(location: Location) {

        // gpsFilter counts fixes from 1 to 26 and then starts again at 1.
        if (gpsFilter > 25) {
            gpsFilter = 0
        }
        gpsFilter++

        /**
         * add preliminary filter for validation and accuracy
         */
        if (location.speed < 0) {
            return
        }

        // Fixes are dropped while the last event is a pause, so no distance accrues during a
        // manual pause.
        if (workoutEvents?.lastOrNull()?.type == FirebaseWorkoutEventType.pause) {
            return
        }

        /*
        Location is timestamped in milliseconds
        */
        val currentTimeMilliseconds: Long = Date().time
        val currentTimeSeconds = currentTimeMilliseconds / 1000

        // Only fixes stamped within the current wall-clock second are used: a fix at 12.999 s read
        // at 13.001 s falls in a different whole second and is dropped.
        if (currentTimeSeconds == location.time / 1000) {
            motiFitLib.debugLog("Our location is $location",false)
        } else {
            motiFitLib.debugLog("Our location is out of date",false)
            return
        }

        /*
         Filter location based on accuracy
         */
        var threshold = 5
        if (metricDistance != null) {
            threshold = 2;
        }

        // Until the first lap exists, a fix is ignored once gpsFilter exceeds the threshold, which
        // is 5 and drops to 2 once any distance has been measured, so only the first 5, later 2,
        // of every 26 fixes get through.
        if (kmLaps?.count() == 0 && mileLaps?.count() == 0 && gpsFilter > threshold) {
            return;
        }

        /*
         If no speed, return
         */
        if (!location.hasSpeed()) {
            return;
        }

        /*
         Add threshold to remove outliers
         */
        var speedThreshold = 3.353; //7.5 mph
        // Fixes slower than 3.353 m/s are discarded, as are fixes without a speed above.
        if (location.speed < speedThreshold) {
            return;
        }

        // Add this location since it is valid
        validLocation = true

        // The first accepted fix only becomes lastLocation; distance starts with the second.
        lastLocation?.let {

            /*
             Update distance
            */
            val increment = it.distanceTo(location)
            // metricDistance accumulates the straight-line meters between accepted fixes, starting
            // from the first step.
            metricDistance = (metricDistance?.let {
                metricDistance = (it + increment)
                metricDistance
            } ?: run {
                metricDistance = increment.toDouble()
                metricDistance
            })
            imperialDistance = (imperialDistance?.let {
                imperialDistance = (it + increment)
                imperialDistance
            } ?: run {
                imperialDistance = increment.toDouble()
                imperialDistance
            })
            distance = (distance?.let {
                val newDistance = metricDistance
                if (!userSettings.isMetricDistance) {
                    imperialDistance
                }
                distance = newDistance
                distance
            } ?: run {
                distance = metricDistance
                distance
            })


            /*
             Update lap distances
             */
            val addedDistanceMile = it.distanceTo(location).toDouble() * 0.000621371192;
            // The step is added to the current lap in miles and in km, and the lap's interval
            // duration receives the whole seconds since the previous lap update; the first update
            // only records the time.
            mileLaps?.lastOrNull()?.updateDistance(addedDistanceMile);
            lastMileLapUpdate?.let { lastLapUpdated ->
                val intervalSeconds = (Date().time - lastLapUpdated.time) / 1000
                mileLaps.lastOrNull()?.updateIntervalDuration(intervalSeconds.toDouble())
            }
            lastMileLapUpdate = Date();

            val addedDistanceKm = it.distanceTo(location).toDouble() / 1000;
            kmLaps?.lastOrNull()?.updateDistance(addedDistanceKm);
            lastKmLapUpdate?.let { lastLapUpdated ->
                val intervalSeconds = (Date().time - lastLapUpdated.time) / 1000
                kmLaps.lastOrNull()?.updateIntervalDuration(intervalSeconds.toDouble())
            }
            lastKmLapUpdate = Date();

            /*
             Voice feedback
             */
            if (lastLocation?.latitude != location.latitude || lastLocation?.longitude != location.longitude) {
                // Distance voice feedback is checked only when the fix has moved; lastLocation
                // still holds the previous fix at this point.
                checkVoiceFeedbackDistanceChangeTrigger()
            }
        }
        lastLocation = location
    }

    /**
     * Calculate the duration of paused periods in seconds.
     * @return A Double value representing the duration of paused periods in seconds.
     */
    fun totalPauseSeconds(currentDate: Date): Double {
        // Pause time in seconds up to currentDate, replaying workoutEvents: pause@100, resume@160,
        // pause@200 with currentDate at 230 s give 60 + 30 = 90. A single resume event, or a
        // single pause dated after currentDate, gives 0.
        when (workoutEvents.count()) {
            0 -> {
                return 0.0
            }
            1 -> {
                if (workoutEvents[0].type == FirebaseWorkoutEventType.pause) {
                    val seconds =
                        (currentDate.time.toDouble() / 1000) - workoutEvents[0].timestamp

                    if (seconds > 0) {
                        return seconds
                    }
                }
            }
            else -> {
                var lastEvent = workoutEvents[0]
                var totalSeconds = 0.0
                for (i in 1 until workoutEvents.count()) {
                    val event = workoutEvents[i]
                    when (event.type) {
                        FirebaseWorkoutEventType.resume -> {
                            if (lastEvent.type == FirebaseWorkoutEventType.pause) {
                                totalSeconds = totalSeconds + event.timestamp - lastEvent.timestamp
                            }
                        }
                        FirebaseWorkoutEventType.pause -> {
                            if (workoutEvents.lastIndex == i) {
                                totalSeconds += ((currentDate.time.toDouble() / 1000) - workoutEvents[i].timestamp)
                            }
                        }
                        else -> {
                            return totalSeconds
                        }
                    }

                    // lastEvent moves only when the type changes, so in a run of repeated pauses
                    // the first one starts the pause. An event of any other type ends the replay
                    // with the total so far.
                    if (lastEvent.type != event.type) {
                        lastEvent = event
                    }
                }

                return totalSeconds
            }
        }

        return 0.0
    }

    /**
     * Resets the sample lists and aSyncId during initialization, before any constructor body runs,
     * so constructors that fill these lists keep their values.
     */
    init {
        mileLaps = mutableListOf()
        kmLaps = mutableListOf()
        heartRates = mutableListOf()
        workoutEvents = mutableListOf()
        aSyncId = null
        prevSampleTimestamps = mutableListOf()
    }

    /**
     * Returns the zone of the last heart rate sample and the milliseconds elapsed since that sample.
     */
    private fun getTimeTakenForRestart(currentTimestamp: Long): Pair<Int, Long> {
        // Sample timestamps are in seconds and currentTimestamp in milliseconds: a last sample at
        // 1000 s and a current 1030000 ms give 30000 ms. With no samples the result is zone 0 and
        // 0 ms.
        var restartZone = 0
        var timeSpentOutsideTargetRange = 0L

        heartRates.lastOrNull()?.let {
            restartZone = motiFitLib.getHeartRateZoneVal(it.value)
            timeSpentOutsideTargetRange = currentTimestamp - (it.timestamp.toLong() * 1000)
        }

        return Pair(restartZone, timeSpentOutsideTargetRange)
    }

    val intensity: String
        get() {
            // Without a current heart rate, the placeholder percentage string is returned.
            return heartRate?.let {
                motiFitLib.getHeartRateIntensity(it)
            } ?: IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
        }

    var gpsGoalsJson: String? = null
        set(value) {
            // Clears the parsed goals so that they are rebuilt from the new JSON.
            gpsGoals = null
            field = value
        }
    private var gpsGoals: Array<GPSGoal>? = null

    var intervalName: String? = null


    val stringDescription: stringDescriptionData get() {
        // Converts the start time to a local date-time using the UTC offset the device has now.
        var startTime = LocalDateTime.ofEpochSecond(this.startTime.time/1000, 0, OffsetDateTime.now().offset)
        var date = motiFitLibCommon.convToWeekdayOrLocalDate(
            IXTEDORPulse.mLocale,
            IXTEDORPulse.context as Context,
            startTime
        )

        var title = when(hasCustomName) {
            true -> name
            else -> type.name
        }
        // Details begin with duration and active calories; distance follows when it is positive,
        // otherwise the average heart rate and any points.
        var dataString = motiFitLibCommon.getHourAndMinutesStringFromInterval(IXTEDORPulse.context as Context, (duration*1000).toLong()) + IXTEDORPulse.context.getString(
            R.string.GeneralBigDot) + IXTEDORPulse.context.getString(
            R.string.MotifitLibAtributedCal,
            caloriesActive.roundToInt().getLocalizedString(IXTEDORPulse.mLocale))

        val isMetric = userSettings.isMetricDistance

        val localTags = tags
        var tagsString : String? = null
        if ( localTags != null ) {
            var first = true
            tagsString = ""
            // Tags are joined with a comma and a space for display, unlike the pipe-joined
            // tagsString.
            localTags.forEach { tag ->
                tagsString += (if (first) "" else ", ") + tag
                first = false
            }
        }

        val distance = distance
        if (distance != null && distance > 0.0) {
            var distanceText = motiFitLibCommon.convDistanceToString(distance, isMetric)
            var unitText = if (isMetric) IXTEDORPulse.context.getString(R.string.MetricsKm) else IXTEDORPulse.context.getString(
                            R.string.MetricsMi
                        )
            dataString += " " + "\u2022" + " " + distanceText + unitText
        } else {
            avgHeartRate?.let {
                var heartRateText = it.roundToInt().getLocalizedString(IXTEDORPulse.mLocale);
                var bpmText = IXTEDORPulse.context.getString(R.string.DatabaseBpmMetric, heartRateText);
                dataString += bpmText
            }

            if (ixtedorPoints > 0) {
                dataString += IXTEDORPulse.context.getString(R.string.GeneralBigDot) + IXTEDORPulse.context.getString(R.string.WorkoutValuePts, ixtedorPoints.getLocalizedString(IXTEDORPulse.mLocale));
            }
        }

        return stringDescriptionData(date, title, dataString, tagsString);
    }


    /**
     Shows the effort (points or calories), then the distance and speed / avg pace when there is distance data.
     Otherwise shows the average heart rate and, for IXTEDOR Pulse, the METs.
     */
    val newCellDetails: String get() {
        val applicationNameType = motiFitLib.applicationType;
        // Pulse shows points, while basecamp and sumhiit show active calories.
        var effortDetail = when (applicationNameType) {
            ApplicationNameType.ixtedorPulse -> {
                IXTEDORPulse.context.getString(
                    R.string.WorkoutValuePts,
                    ixtedorPoints.getLocalizedString(IXTEDORPulse.mLocale)
                )
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                IXTEDORPulse.context.getString(
                    R.string.MetricsCalValue,
                    caloriesActive.roundToInt().getLocalizedString(IXTEDORPulse.mLocale)
                )
            }
        }

        var isDistanceLogged = false;
        val isMetric = userSettings.isMetricDistance;

        // Check if the distance is present, and if not, check if heart rate is present
        val distance = distance;
        // When a distance exists, a positive value is shown only for GPS types, and the average
        // speed or pace follows; if avgSpeed is null the average heart rate is shown instead. Both
        // paths set isDistanceLogged, which skips the block below.
        if (distance != null) {
            if (type.gpsEnabled && distance.toDouble() > 0) {
                val distanceString = motiFitLibCommon.convDistanceToString(distance.toDouble(), isMetric, 1);
                val distanceUnit =
                if (isMetric)
                    IXTEDORPulse.context.getString(R.string.MetricsKm)
                else
                    IXTEDORPulse.context.getString(R.string.MetricsMi)

                effortDetail =
                    "${effortDetail} \u2022 ${distanceString}${distanceUnit} "
            }

            val avgSpeed = avgSpeed
            if (avgSpeed != null) {
                isDistanceLogged = true;
                // Types with showSpeed show speed; the others show a pace derived from the same
                // average speed.
                if (type.showSpeed) {
                    val speedString = motiFitLibCommon.convSpeedToSpeedString(
                        IXTEDORPulse.context as Context,
                        avgSpeed.toDouble(),
                        isMetric,
                        false
                    );
                    effortDetail += "${IXTEDORPulse.context.getString(R.string.GeneralBigDot)} $speedString";
                } else {
                    val speedString = motiFitLibCommon.convSpeedToPaceStringUnit(
                        IXTEDORPulse.context as Context,
                        avgSpeed.toDouble(),
                        isMetric
                    );
                    effortDetail += "${IXTEDORPulse.context.getString(R.string.GeneralBigDot)} $speedString";
                }
            } else if (avgHeartRate != null) {
                isDistanceLogged = true;
                var heartRateString = IXTEDORPulse.context.getString(
                    R.string.WorkoutValueBpm,
                    (avgHeartRate?.roundToInt() ?: 0).getLocalizedString(IXTEDORPulse.mLocale)
                )
                effortDetail += " \u2022 $heartRateString ";
            }
        }

        // Reached when distance is null, which includes every old-formula workout: the average
        // heart rate comes first, then the average METs for Pulse only.
        if (!isDistanceLogged) {
            if (avgHeartRate != null) {
                var heartRateString = IXTEDORPulse.context.getString(
                    R.string.WorkoutValueBpm,
                    (avgHeartRate?.roundToInt() ?: 0).getLocalizedString(IXTEDORPulse.mLocale)
                )
                effortDetail += " \u2022 $heartRateString "
            }

            if (applicationNameType == ApplicationNameType.ixtedorPulse) {
                val metString = motiFitLibCommon.convMetsToString(avgMet);
                val caloriesText = IXTEDORPulse.context.getString(R.string.GeneralBigDot);
                val metText = IXTEDORPulse.context.getString(R.string.WorkoutValueMets, metString);
                effortDetail += "${caloriesText} ${metText}"
            }
        }

        return effortDetail;
    }

    private fun resumeWorkout() {
        // The timestamp is in fractional seconds like the other events; the whole workout is then
        // stored as Prefs.prefs.workout_current.
        workoutEvents?.plusAssign(FirebaseWorkoutEvent(timestamp = System.currentTimeMillis() / 1000.0, type = FirebaseWorkoutEventType.resume))

        Prefs.prefs.workout_current = this
    }

    private fun pauseWorkout() {
        workoutEvents?.plusAssign(FirebaseWorkoutEvent(timestamp = System.currentTimeMillis() / 1000.0, type = FirebaseWorkoutEventType.pause))
        // Pausing also drops the interval plan and the tempo.
        intervals = null
        tempo = null
        Prefs.prefs.workout_current = this
    }

    /**
     * Basecamp decides from the workout mode: repetition follows countBase and tempoBase, timed
     * follows countBase and tempoTimer, and every other mode hides the graph. The other apps
     * decide from the workout display setting.
     */
    fun chooseDisplayHeartRateGraph(): Boolean {
        when(motiFitLib.applicationType) {
            ApplicationNameType.basecamp -> {
                if (workoutStateTypeRawValue == WorkoutStateType.repetition) {
                    if (!userSettings.countBase) {
                        return false
                    } else if (userSettings.tempoBase) {
                        return true
                    }
                } else if (workoutStateTypeRawValue == WorkoutStateType.timed) {
                    if (!userSettings.countBase) {
                        return false
                    } else if (userSettings.tempoTimer) {
                        return true
                    }
                }
                return false
            }
            else -> {
                when(userSettings.workoutDisplay) {
                    UserSettingsDisplay.cycleIntensity -> {
                        return false
                    }
                    UserSettingsDisplay.heartRate -> {
                        return true
                    }
                    UserSettingsDisplay.hrZone -> {
                        return true
                    }
                    UserSettingsDisplay.percentMaxHr -> {
                        return true
                    }
                    UserSettingsDisplay.percentMaxHrr -> {
                        return true
                    }
                    UserSettingsDisplay.ixtedorIntensity -> {
                        return false
                    }
                    UserSettingsDisplay.thresholdLevel -> {
                        return true
                    }
                    UserSettingsDisplay.mpfEquivalent -> {
                        return true
                    }
                    UserSettingsDisplay.cusomMet -> {
                        return true
                    }
                    UserSettingsDisplay.cusomRpe -> {
                        return true
                    }
                }
            }
        }
    }

    /**
     * Set the workout start time.
     * @param duration The start date.
     */
    fun initiate(duration: Date) {
        // Only startTime changes; no other state is reset.
        startTime = duration
    }

    fun getLapsByType(): List<FirebaseLap> {
        return (if (userSettings.isMetricDistance) kmLaps else mileLaps)
    }

    /**
     * Number of the last lap in the user's units, or 0 before the first lap.
     */
    fun getLapNumber(): Int {
        return if (userSettings.isMetricDistance) {
            kmLaps?.lastOrNull()?.number ?: 0;
        } else {
            mileLaps?.lastOrNull()?.number ?: 0;
        }
    }

    val simulationActive = false
    private val simulationMinHrRest = 50
    private val simulationMinHrAct = 80
    val simulationMaxHrRest = 80
    private val simulationMaxHrAct = 160
    val simulationMaxHr = simulationMaxHrRest
    val simulationHrInc = .1
    val simulationHrDeltaSlow = 1.5
    val simulationTimeInMinsSlow = 2
    var simHrLastInc = Date()
    var writeDebugLog = false

    fun initVoiceFeedback() {
        motiFitLib.debugLog("initVoiceFeedback() hasFullAccess: ${userSettings.membership.hasFullAccess}")

        // Creates a new manager on every call and passes this workout to its canSpeakPhone.
        voiceFeedbackManager = VoiceFeedbackManager().apply { canSpeakPhone(this@FirebaseWorkout) }
    }


    //weightsOnlyEntryView
    var weightsOnlyFullScreen = false
    var weightsOnlyWeightView = false
    var currentExercise = ""
        set(value) {
            field = value
            weightsOnlySearchString = value
        }

    var weightsOnlySearchString = ""

    /**
     * Delegates to the no-argument constructor so that the initializers run first. An unknown
     * deviceType number falls back to wearOS, and assigning key builds ref from it.
     */
    constructor(roomWorkout: RoomWorkout) : this() {

        this.key = roomWorkout.workoutId
        this.name = roomWorkout.name
        this.type = FirestoreWorkoutType(roomWorkout.type)
        deviceType = DeviceType.fromInt(roomWorkout.deviceType) ?: DeviceType.wearOS


        this.startTime = Date(roomWorkout.startTime)
        this.endTime = Date(roomWorkout.endTime)
        this.duration = roomWorkout.duration
        this.avgHeartRate = roomWorkout.avgHeartRate
        this.maxHeartRate = roomWorkout.maxHeartRate

        this.caloriesActive = roomWorkout.caloriesActive
        this.caloriesTotal = roomWorkout.caloriesTotal
        this.ixtedorPoints = roomWorkout.ixtedorPoints
        this.zone1Seconds = roomWorkout.zoneOneSeconds
        this.zone2Seconds = roomWorkout.zoneTwoSeconds
        this.zone3Seconds = roomWorkout.zoneThreeSeconds
        this.zone4Seconds = roomWorkout.zoneFourSeconds
        this.zone5Seconds = roomWorkout.zoneFiveSeconds

        this.distance = roomWorkout.distance
        this.maxSpeed = roomWorkout.maxSpeed
        this.maxPace = roomWorkout.maxPace
        this.elevationMin = roomWorkout.elevationMin
        this.elevationMax = roomWorkout.elevationMax
        this.elevationGain = roomWorkout.elevationGain
        this.elevationLoss = roomWorkout.elevationLoss

    }

    fun loadData(completion: () -> Unit) {
        try {
            motiFitLib.debugLog("Workout.loadData()")
            motiFitLib.debugLog("parent: " + parent)
            motiFitLib.debugLog("heartRatesUrl: " + heartRatesUrl)
            motiFitLib.debugLog("locationsUrl: " + locationsUrl)
            motiFitLib.debugLog("ixtedorFileUrl: " + ixtedorFileUrl)


            // The three load jobs run concurrently as coroutines on the calling thread's event
            // loop; runBlocking holds that thread until all three have joined, and completion runs
            // only after them.
            runBlocking {
                val job1 = launch { jobOne() }
                val job2 = launch { jobTwo() }
                val job3 = launch { jobThree() }

                job1.join()
                job2.join()
                job3.join()
            }

            completion()
        } catch (e: Throwable) {
            throw e
        }
    }

    private suspend fun jobOne() = LoadDataJobOne(this)()

    private suspend fun jobTwo() = LoadDataJobTwo(this)()

    private suspend fun jobThree() = LoadDataJobThree(this)()

    /**
     * Builds the stored form of the workout as a map, with times and duration in seconds and zero
     * or null optional values left out. When parent is null the map stays empty.
     */
    fun toAnyObject(): Any {

        val map = mutableMapOf<String,Any?>()
        parent?.let { parent ->
            map["parent"] = parent
            parseObjectId?.let {
                map["parseObjectId"] = it
            }
            watchObjectID?.let {
                map["watchObjectID"] = it
            }
            parse?.let {
                map["parse"] = it
            }
            health?.let {
                map["health"] = it
            }
            aSyncId?.let {
                map["syncId"] = it
            }
            weight?.let {
                map["weight"] = it.toDouble()

            }
            map["type"] = type.name
            if (hasCustomName) {
                map["name"] = name
            }
            map["state"] = state.value
            version?.let {
                map["version"] = it
            }
            // Milliseconds become fractional seconds, the form the DataSnapshot constructor
            // multiplies back by 1000.
            map["startTime"] = startTime.time / 1000.0
            val et = endTime?.time
            et?.let {
                map["endTime"] = it / 1000.0
            }

            heartRatesUrl?.let {
                // A trailing z marks the gzipped storage name and is stripped, so "abc.ixtedorz"
                // is stored as "abc.ixtedor".
                if (it.substring(it.length - 1) == "z") {
                    map["heartRatesUrl"] = it.dropLast(1) // remove last character
                } else {
                    map["heartRatesUrl"] = it
                }
            }

            locationsUrl?.let {
                if (it.substring(it.length - 1) == "z") {
                    map["locationsUrl"] = it.dropLast(1) // remove last character
                } else {
                    map["locationsUrl"] = it
                }
            }

            ixtedorFileUrl?.let {
                if (it.substring(it.length - 1) == "z") {
                    map["ixtedorFileUrl"] = it.dropLast(1) // remove last character
                } else {
                    map["ixtedorFileUrl"] = it
                }
            }
            avgHeartRate?.let {
                map["avgHeartRate"] = it.toDouble()
            }

            maxHeartRate?.let {
                map["maxHeartRate"] = it.toInt()
            }

            notes?.let {
                map["notes"] = it
            }
            heartMonitor?.let {
                map["heartMonitor"] = it
            }
            map["caloriesActive"] = caloriesActive
            map["caloriesTotal"] = caloriesTotal
            caloriesFat?.let {
                map["caloriesFat"] = it.toDouble()
            }

            // pulse is the default and is left out, which matches the fallback used when reading.
            if (source != SourceType.pulse) {
                map["source"] = source.value
            }
            map["duration"] = duration.toDouble()
            distance?.let {
                val dValue = it.toDouble()
                if (dValue != 0.0) {
                    map["distance"] = dValue
                }
            }
            elevationGain?.let {
                val gValue = it.toDouble()
                if (gValue != 0.0) {
                    map["elevationGain"] = gValue
                }
            }
            elevationLoss?.let {
                val lValue = it.toDouble()
                if (lValue != 0.0) {
                    map["elevationLoss"] = lValue
                }
            }
            elevationMin?.let {
                val mValue = it.toDouble()
                if (mValue != 0.0) {
                    map["elevationMin"] = mValue
                }
            }
            elevationMax?.let {
                val mValue = it.toDouble()
                if (mValue != 0.0) {
                    map["elevationMax"] = mValue
                }
            }
            maxSpeed?.let {
                val sValue = it.toDouble()
                if (sValue != 0.0) {
                    map["maxSpeed"] = sValue
                }
            }
            maxPace?.let {
                val pValue = it.toDouble()
                if (pValue != 0.0) {
                    map["maxPace"] = pValue
                }
            }

            // Starts with laps keyed 1, 2, 3 by position. When laps exist the block below replaces
            // this with duration and split maps keyed by lap number, so an empty list leaves an
            // empty map.
            var kmLapsMap = mutableMapOf<Int, Any>()
            var kmIndex = 1
            kmLaps.forEach { kmLap ->
                kmLapsMap.put(kmIndex, kmLap)
                kmIndex += 1
            }
            map["kmLaps"] = kmLapsMap

            var mileLapsMap = mutableMapOf<Int, Any>()
            var mileIndex = 1
            mileLaps.forEach { mileLap ->
                mileLapsMap.put(mileIndex, mileLap)
                mileIndex += 1
            }
            map["mileLaps"] = mileLapsMap

            uploadRequiredStrava?.let {
                map["strava"] = it
            }
            uploadRequiredGoogleFit?.let {
                map["googleFit"] = it
            }

            uploadRequiredSamsungHealth?.let {
                map["samsungHealth"] = it
            }
            notes?.let {
                map["notes"] = it
            }
            map["typeKey"] = typeKey

            sqlSaveStatus?.let {
                map["sqlSaveStatus"] = it.value
            }
            deviceName?.let {
                map["deviceName"] = it
            }
            // Reading valid may run validateWorkout and cache its result before the value is
            // stored.
            map["valid"] = valid
            map["deviceType"] = deviceType.value

            map["ixtedorType"] = type.ixtedorType.value
            map["typeKey"] = typeKey
            if (zone1Seconds > 0) {
                map["zone1Seconds"] = zone1Seconds
            }
            if (zone2Seconds > 0) {
                map["zone2Seconds"] = zone2Seconds
            }
            if (zone3Seconds > 0) {
                map["zone3Seconds"] = zone3Seconds
            }
            if (zone4Seconds > 0) {
                map["zone4Seconds"] = zone4Seconds
            }
            if (zone5Seconds > 0) {
                map["zone5Seconds"] = zone5Seconds
            }

            // Events are stored under the keys "0", "1" and so on in list order, with d as the
            // timestamp and t as the type number, the shape the DataSnapshot constructor reads.
            if (workoutEvents.size > 0) {
                var eventsDic = mutableMapOf<String, Any>()
                var i = 0
                workoutEvents.forEach { event ->
                    var eventDic = mutableMapOf<String, Any>()
                    eventDic["d"] = event.timestamp

                    eventDic["t"] = event.type.value
                    eventsDic[i.toString()] = eventDic
                    i++
                }
                map["workoutEvents"] = eventsDic
            }

            // Each lap is stored under its number with d as its duration and s as its split time,
            // for example "2": {d: 400, s: 700}.
            if (kmLaps.isNotEmpty()) {
                var lapsDic = mutableMapOf<String, Any>()
                kmLaps.forEach { lap ->
                    var lapDic = mutableMapOf<String, Any>()
                    lapDic["d"] = lap.duration
                    lapDic["s"] = lap.splitTime
                    lapsDic[lap.number.toString()] = lapDic
                }
                map["kmLaps"] = lapsDic
            }

            if (mileLaps.isNotEmpty()) {
                var mileLapsDic = mutableMapOf<String, Any>()
                mileLaps.forEach { mileLap ->
                    var mileLapDic = mutableMapOf<String, Any>()
                    mileLapDic["d"] = mileLap.duration
                    mileLapDic["s"] = mileLap.splitTime
                    mileLapsDic[mileLap.number.toString()] = mileLapDic
                }
                map["mileLaps"] = mileLapsDic
            }

            // ixtedorPoints and avgMet are stored only for the current formula. With useOldFormula
            // set, both keys are absent.
            if (!useOldFormula) {
                map["ixtedorPoints"] = ixtedorPoints
                map["avgMet"] = avgMet
            }
        }
        return map
    }

    /**
     * The flag is only reported to analytics; startWorkout runs with watch streaming off.
     */
    fun start(resetHrmDetectOnWorkoutStartTimer: Boolean) {



        motiFitLib.debugLog("${tag}: User: ${IXTEDORPulse.mUserID}")
        motiFitLib.debugLog("${tag}: workoutType=${name}")
        startWorkout(false)
        motiFitLib.analyticsEvent(tag,
                "WorkoutStarted",
                "USES_HRM",
                resetHrmDetectOnWorkoutStartTimer.toString(),
                1)

        motiFitLib.analyticsEvent(tag,
                "WorkoutStarted",
                "Subscription",
                "Alias",
                1)

        if (userSettings.membership.type == MembershipType.trial) {
            motiFitLib.analyticsEvent("FirebaseWorkout",
                    "NewOnboarding",
                    "STARTED_WK",
                    "ON_TRIAL",
                    1)

        }

    }

    @Exclude
    @get:Exclude
    @set:Exclude
    var destDistance: Double? = null
        get() {
            // For destination runs, the target is filled on first read from the user's destination
            // distance in the unit chosen in settings; for other types it stays null until
            // assigned. It is excluded from Firebase mapping.
            if (field == null && type == FirestoreWorkoutType.destinationRun) {
                if (userSettings.distanceUnits == IXTEDORDistanceUnits.kilometers) {
                    field = userSettings.destinationRunDistanceKm.toDouble()
                } else {
                    field = userSettings.destinationRunDistanceMiles.toDouble()
                }
            }
            return field
        }
    var routePoints = mutableListOf<MutableList<FirebaseLatLng>>()
    var prs: MutableList<FirebasePersonalRecord> = mutableListOf()
    @Exclude
    @get:Exclude
    var myRank: Int = 0
    var mvValues: MutableList<Double>
    var mvBands: MutableList<Double>
    var hrFromWatch: Boolean = false

    var hrZoneSeconds = mutableMapOf<HeartRateZone, Double>()
    private var hrZoneThresholds = mutableMapOf<HeartRateZone, HashRange<Int>>()
    /**
     * mvValues and mvBands have no initializer, so this block gives them empty lists before any
     * constructor body runs.
     */
    init {
        mvBands = mutableListOf<Double>()
        mvValues = mutableListOf<Double>()
    }

    /**
     * Resets the samples, laps and pace window, sets startTime to now and marks the workout as in
     * progress.
     */
    fun startWorkout(isStreamFromWatchToPhoneWorkout: Boolean) {
        val startDate = Date()
        motiFitLib.debugLog("$tag: Workout Started $startDate")
        workoutStarted = true
        locations = mutableListOf()
        heartRates = mutableListOf()
        kmLaps = mutableListOf()
        mileLaps = mutableListOf()
        paceFilter = mutableListOf()
        lastLocation = null
        isAutoPaused = false
        speed = 0.0
        startTime = Date()
        state = WorkoutState.inProgress
        if ((state == WorkoutState.notStarted || state == WorkoutState.connecting) && duration == 0.0) {
            startTime = Date()
        }
        // The history buffers receive 50 zeros and the indices 0 to 49 for the graph.
        numHrHistoryPoints = 50
        repeat(numHrHistoryPoints) {
            hrHistoryValues.add(0.0)
            hrHistoryValuesGraph.add(0.0)
            hrHistoryDataPoints.add(it)
        }
        isAutoPaused = false
        // The spoken start is skipped for workouts streamed from a watch.
        if(!isStreamFromWatchToPhoneWorkout) {
            if (userSettings.phoneVoiceFeedbackEnabled) {
                voiceFeedbackManager?.speakString(context.getString(R.string.SpeakStartingWorkout), 0.0)
            }
        }
    }

    /**
     * Only speaks; recording a pause event is done by pauseWorkout.
     */
    fun pause() {
        voiceFeedbackManager?.speakString(context.getString(R.string.SpeakWorkoutPaused), 0.0)
    }

    fun resume() {
        voiceFeedbackManager?.speakString(context.getString(R.string.SpeakWorkoutResumed), 0.0)
    }

    fun stop() {
        if(userSettings.phoneVoiceFeedbackEnabled) {
            voiceFeedbackManager?.speakString(context.getString(R.string.SpeakWorkoutComplete), 0.0)
        }
    }

    /**
     * Saves with a completion that ignores the result.
     */
    fun save(from: String, isUpdate: Boolean) {
        motiFitLib.debugLog("FirebaseWorkoutUPDATE from $tag: from  $from")
        save(from, isUpdate) { }
    }

    fun save(from: String, isUpdate: Boolean, completion: (Boolean) -> Unit) {
       // A new single-thread dispatcher is created for each save and closed by use once
       // runBlocking returns. runBlocking holds the calling thread until the body finishes, not
       // until the network write completes.
       val loadWorkoutsQueue = newSingleThreadContext("loadWorkoutsQueue")

        loadWorkoutsQueue.use { dispatcherService ->
            runBlocking(dispatcherService) {
                // A zero duration is never written, and the save reports false.
                if (duration == 0.0) {
                    completion(false)
                    motiFitLib.debugLog("Workout Ignored 0 duration and 0 total calories")
                } else {
                    motiFitLib.debugLog("FirebaseWorkoutUPDATE from $from $tag: Saving workout to firebase, online = ${firebaseServer.connected}")
                    // An existing ref makes this an overwrite of the same node. Otherwise push()
                    // creates a new key, which the workout keeps. With no user ID there is no ref
                    // and the save reports false.
                    val ref = this@FirebaseWorkout.ref ?: mUserID?.let { userId ->
                        mDatabase.reference.child("workouts").child(userId).push().also { this@FirebaseWorkout.ref = it }
                    }

                    ref?.let { ref ->
                        motiFitLib.debugLog("$tag: Workout Key is ${ref.key}")
                        motiFitLib.debugLog("$tag: Workout has ${heartRates.size} heart rate samples")
                        motiFitLib.debugLog("$tag: Workout has ${locations.size} Location Samples")
                        motiFitLib.debugLog("$tag: Workout Stats | Total Cals: $caloriesTotal | Active Cals: $caloriesActive | Duration: $duration | Avg HR: $avgHeartRate")
                        motiFitLib.debugLog("$tag IXTEDOR Points: $ixtedorPoints")
                        val workoutType = type.name.replace(" ", "")

                        if (userSettings.membership.type == MembershipType.trial) {
                            motiFitLib.analyticsEvent(
                                    "FirebaseWorkout",
                                    "NewOnboarding",
                                    "SAVED_WK",
                                    "ON_TRIAL",
                                    1
                            )
                        }

                        if (isUpdate)
                            motiFitLib.analyticsEvent(
                                    "FirebaseWorkout",
                                    "WorkoutUpdate",
                                    "android",
                                    workoutType,
                                    1
                            )
                        else
                            motiFitLib.analyticsEvent(
                                    "FirebaseWorkout",
                                    "WorkoutSave",
                                    "android",
                                    workoutType,
                                    1
                            )

                        // Samples are sorted by time before they go into the data file.
                        heartRates.sortBy { it.timestamp }

                        locations.sortBy { it.timestamp }

                        // The data file is named after the ref's key, so ref must be resolved
                        // above first; the returned name, without the trailing z, becomes
                        // ixtedorFileUrl.
                        ixtedorFileUrl = createIxtedorFile(this@FirebaseWorkout, context)
                        setZoneThresholds()
                        motiFitLib.debugLog("$tag: Firebase IXTEDOR File Created")
                        if (state >= WorkoutState.completed) {
                            sumForAvgHr = null
                            countForAvgHr = null
                        }

                        if (mSharedPrefs.contains("LAST_STARTED_WORKOUT"))
                            mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").apply()
                        // Set before toAnyObject runs, so the stored record carries NeedToSave.
                        sqlSaveStatus = SqlWorkoutSaveStatus.NeedToSave
                        val workoutValues: Any = toAnyObject()
                        firebaseServer.checkForThirdPartyUploads(this@FirebaseWorkout)

                        roomId?.let { id ->
                            roomDaoHelper.workoutSynced(id)
                        }
                        // completion(true) runs only from the success listener, once the write is
                        // confirmed.
                        ref.setValue(workoutValues).addOnSuccessListener { completion(true) }
                    }?: run {
                        completion(false)
                        motiFitLib.debugLog("Workout Ignored ref is null")
                    }
                }
            }
        }

    }

    private fun parseHRListToJSON(array: List<FirebaseSampleInt>): JSONArray {
        val jArray = JSONArray()
        for (dp in array) {
            jArray.put(JSONObject(dp.toMap()))
        }

        return jArray
    }


    /**
     * With loadArrayFiles true, a missing local file is downloaded from <uid>/workouts/<name>z to
     * a temporary file, gunzipped into filesDir/<name> and parsed by a second call; a file already
     * present is parsed at once and HEARTRATES_READ is broadcast. With false, a missing file is
     * only downloaded and unpacked.
     */
    internal fun readHeartRates(fromFilename: String, loadArrayFiles: Boolean) {
        var inputStream: FileInputStream? = null
        try {
            // Records the zone thresholds in effect, because parsing credits zone seconds using
            // them.
            setZoneThresholds()
            if (loadArrayFiles) {
                if (!motiFitLib.existsOnPhone(fromFilename)) {
                    // Create a storage reference from our app
                    val storageRef = mStorage.reference
                    val workoutHRRef = storageRef.child("${mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                    val localFile = File.createTempFile("files", "hrz")
                    workoutHRRef.getFile(localFile).addOnSuccessListener {
                        // Unpack the downloaded file next to the app files, then read it from there
                        GZIPInputStream(localFile.inputStream()).use { input ->
                            File("${context.filesDir}/$fromFilename").outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        readHeartRates(fromFilename, true)
                    }.addOnFailureListener {
                        motiFitLib.debugLog("$tag: readHeartRates()\n ${it.message}")
                        motiFitLib.debugLog("Path: ${mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                    }
                } else {
                    inputStream = FileInputStream(File("${context.filesDir}/$fromFilename"))

                    val stringBuilder = StringBuilder()
                    // Lines are joined without separators before the text is parsed as a JSON
                    // array.
                    inputStream.bufferedReader().forEachLine { stringBuilder.append(it) }
                    inputStream.close()
                    heartRates = readHeartRatesJSON(JSONArray(stringBuilder.toString()))
                    broadcastCenter?.broadcastUpdate("HEARTRATES_READ")
                }
            } else if (!motiFitLib.existsOnPhone(fromFilename)) {
                // Create a storage reference from our app
                val storageRef = mStorage.reference
                val workoutHRRef = storageRef.child("${mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                val localFile = File.createTempFile("files", "hrz")
                workoutHRRef.getFile(localFile).addOnSuccessListener {
                    GZIPInputStream(localFile.inputStream()).use { input -> File("${context.filesDir}/$fromFilename").outputStream().use { input.copyTo(it) } }
                }
            }
        } catch (err: FileNotFoundException) {
            err.printStackTrace()
        } catch (err: IOException) {
            err.printStackTrace()
        } catch (err: Exception) {
            err.printStackTrace()
        }
        finally {
            inputStream?.close()
        }

    }

    /**
     * Keeps samples that have both hr and ti. A sample in a paused span is dropped and breaks the
     * chain, so no zone time is credited across a pause.
     */
    internal fun readHeartRatesJSON(jArray: JSONArray): MutableList<FirebaseSampleInt> {
        var hr: FirebaseSampleInt? = null
        val hrValues = mutableListOf<FirebaseSampleInt>()
        for (tempValIndex in 0..(jArray.length() - 1)) {
            val dpJObj = jArray.getJSONObject(tempValIndex)
            if(!dpJObj.isNull("hr") && !dpJObj.isNull("ti")) {
                val hrVal = dpJObj.get("hr") as? Number
                val timeVal = dpJObj.get("ti") as? Number
                if (hrVal != null && timeVal != null) {

                    if (!workoutIsActive(Date((timeVal.toDouble() * 1000).toLong()))) {
                        hr = null
                        continue
                    }

                    // Previous sample, used to credit the elapsed time to a heart rate zone
                    val previousHr = hr
                    val newHr = FirebaseSampleInt(timeVal.toDouble(), hrVal.toInt())
                    hr = newHr
                    hrValues.add(newHr)

                    previousHr?.let { prev ->
                        val timeDiff = newHr.timestamp - prev.timestamp
                        // A gap over 30 s is credited to the earlier sample's zone and a shorter
                        // gap to the new sample's zone: after a sample at 100 s, one at 110 s
                        // credits 10 s to the new zone, while one at 150 s credits 50 s to the old
                        // zone.
                        val hrAdjusted = if (timeDiff > 30.0) {
                            motiFitLib.getHeartRateZone(prev.value)
                        } else {
                            motiFitLib.getHeartRateZone(newHr.value)
                        }
                        updateHRZoneSeconds(timeDiff, hrAdjusted)
                    }
                }
            }
        }
        return hrValues
    }

    /**
     * Holds one workout's samples and the parsed .ixtedor file, a JSON list of single-key objects that
     * are read, updated and written back.
     */
    fun createIxtedorFile(workout: FirebaseWorkout, context: Context): String {
        // Starts from the last parsed file content, or from an empty list for a new file.
        val key = workout.ref?.key
        val heartRates = workout.heartRates
        val json = this.ixtedorFileJson ?: arrayListOf()

        // The hr array starts with one empty map before the samples; both readers skip it because
        // its keys are missing.
        val hrArray = arrayListOf(hashMapOf<String, Any?>())
        for (rate in heartRates) {
            if (rate.timestamp.isFinite()) {
                val hrSample = hashMapOf<String, Any?>()
                // Times are rounded half up to 3 decimals, so 100.12345 becomes 100.123, and
                // coordinates to 6 decimals. BigDecimal throws on NaN or infinity, so the isFinite
                // checks must come first.
                hrSample["ti"] = BigDecimal(rate.timestamp).setScale(3, RoundingMode.HALF_UP).toDouble()
                hrSample["hr"] = rate.value
                hrArray.add(hrSample)
            }
        }

        val locations = workout.locations
        val locArray = arrayListOf(hashMapOf<String, Any?>())
        for (sample in locations) {
            if (sample.speed.isFinite() && sample.altitude.isFinite() && sample.longitude.isFinite()
                    && sample.latitude.isFinite() && sample.timestamp.isFinite()) {
                val locSample = hashMapOf<String, Any?>()
                locSample["ti"] = BigDecimal(sample.timestamp).setScale(3, RoundingMode.HALF_UP).toDouble()
                locSample["la"] = BigDecimal(sample.latitude).setScale(6, RoundingMode.HALF_UP).toDouble()
                locSample["lo"] = BigDecimal(sample.longitude).setScale(6, RoundingMode.HALF_UP).toDouble()
                locSample["al"] = BigDecimal(sample.altitude).setScale(3, RoundingMode.HALF_UP).toDouble()
                locSample["sp"] = BigDecimal(sample.speed).setScale(3, RoundingMode.HALF_UP).toDouble()
                locArray.add(locSample)
            }
        }

        var locFound = false
        var hrFound = false
        var lastUpdatedFound = false
        var fileVersionFound = false
        var dataVersionFound = false

        // Update the entries already present in the file; missing ones are appended below
        for (jsonObject in json) {
            // The file version is written back unchanged, or as 1 when none was read.
            if (jsonObject.containsKey("ixtedor_file_version")) {
                this.ixtedorFileVersion?.let {
                    jsonObject["ixtedor_file_version"] = it
                    this.ixtedorFileVersion = it
                    fileVersionFound = true
                } ?: run {
                    jsonObject["ixtedor_file_version"] = 1
                    this.ixtedorFileVersion = 1
                    fileVersionFound = true
                }
            }

            // data_version rises by one on every write, so a file read with 3 is written with 4.
            if (jsonObject.containsKey("data_version")) {
                this.dataVersion?.let {
                    val newVersion = it + 1
                    jsonObject["data_version"] = newVersion
                    this.dataVersion = newVersion
                    dataVersionFound = true
                } ?: run {
                    jsonObject["data_version"] = 1
                    this.dataVersion = 1
                    dataVersionFound = true
                }
            }

            if (jsonObject.containsKey("last_updated")) {
                val now = System.currentTimeMillis().toDouble() / 1000
                jsonObject["last_updated"] = now
                lastUpdated = now
                lastUpdatedFound = true
            }

            if (jsonObject.containsKey("hr")) {
                jsonObject["hr"] = hrArray
                hrFound = true
            }

            if (jsonObject.containsKey("loc")) {
                jsonObject["loc"] = locArray
                locFound = true
            }
        }

        if (!fileVersionFound) {
            val version = this.ixtedorFileVersion
            if (version != null) {
                json.add(hashMapOf<String, Any?>("ixtedor_file_version" to version))
            } else {
                json.add(hashMapOf<String, Any?>("ixtedor_file_version" to 1))
            }
        }

        if (!dataVersionFound) {
            val version = this.dataVersion
            if (version != null) {
                json.add(hashMapOf<String, Any?>("data_version" to (version + 1)))
            } else {
                json.add(hashMapOf<String, Any?>("data_version" to 1))
            }
        }

        if (!lastUpdatedFound) {
            json.add(hashMapOf<String, Any?>("last_updated" to System.currentTimeMillis().toDouble() / 1000))
        }

        // hr and loc entries are appended only when there are samples, but an existing entry is
        // overwritten even when there are none.
        if (!hrFound && heartRates.size > 0) {
            json.add(hashMapOf<String, Any?>("hr" to hrArray))
        }

        if (!locFound && locations.size > 0) {
            json.add(hashMapOf<String, Any?>("loc" to locArray))
        }

        // A null ref or key yields the name "null.ixtedor".
        val fileName = "$key.ixtedor"
        // The zipped copy has a trailing z, the form used in storage paths and stripped again by
        // toAnyObject.
        val zipFileName = "${fileName}z"
        val jsonString = Gson().toJson(json)
        // The JSON is written locally, zipped next to it in filesDir, and the zipped bytes are
        // passed to saveToList under the z name.
        motiFitLib.saveLocally(jsonString.toByteArray(Charsets.UTF_8), fileName)
        // The zip is read from filesDir, so saveLocally has to have written the .ixtedor file there.
        motiFitLib.zipFileAtPath("${context.filesDir}/$fileName", "${context.filesDir}/$zipFileName")
        val zipFile = File("${context.filesDir}/$zipFileName")
        motiFitLib.saveToList(zipFile.readBytes(), zipFileName)
        return fileName
    }

    private fun parseLocListToJSON(list: List<FirebaseLocationSample>): JSONArray {
        val jsonData = JSONArray()
        list.forEach {
            val theJSONObject = JSONObject(it.toMap())

            jsonData.put(theJSONObject)
        }
        return jsonData
    }

    /**
     * Each object needs ti, la, lo, al and sp; an object lacking any of them is logged and
     * skipped.
     */
    private fun readLocationsJSON(jsonArray: JSONArray): MutableList<FirebaseLocationSample> {
        val list = mutableListOf<FirebaseLocationSample>()

        val arrayLength = jsonArray.length() - 1
        for (i in 0..arrayLength) {
            val jsonObject = jsonArray.getJSONObject(i)

            if ( !jsonObject.isNull("ti") && ! jsonObject.isNull("la") && !jsonObject.isNull("lo") && !jsonObject.isNull("al") && !jsonObject.isNull("sp") ) {
                val timestamp = jsonObject.getDouble("ti")
                val latitude = jsonObject.getDouble("la")
                val longitude = jsonObject.getDouble("lo")
                val altitude = jsonObject.getDouble("al")
                val speed = jsonObject.getDouble("sp")

                val locationSample = FirebaseLocationSample(timestamp, latitude, longitude, altitude, speed)

                list.add(locationSample)
            } else {
                motiFitLib.debugLog(tag + ": JSON file is not in a valid format")
            }
        }

        return list
    }

    /**
     * Parses only when no locations are held yet, so samples already in memory are never replaced.
     * Invalid JSON is printed and ignored.
     */
    internal fun readLocations(fromString: String) {
        if (locations.size > 0) return
        try {
            locations = readLocationsJSON(JSONArray(fromString))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * With loadArrayData false, a missing file is only downloaded and unzipped. With true, a
     * missing file is downloaded, unzipped and read by a second call, while a file already present
     * is read and parsed at once.
     */
    internal fun readIxtedorFile(fromFilename: String, loadArrayData: Boolean) {
        var fin: FileInputStream? = null
        try {
            if (!loadArrayData) {
                if (!motiFitLib.existsOnPhone(fromFilename)) {
                    val storageRef = IXTEDORPulse.mStorage.reference
                    val filePathRef = storageRef.child("${IXTEDORPulse.mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                    val localFile = File.createTempFile("files", "fitivz")

                    filePathRef.getFile(localFile).addOnSuccessListener {
                        motiFitLib.unzipFile(localFile.absolutePath)
                    }
                }
                return
            }

            if (!motiFitLib.existsOnPhone(fromFilename)) {
                val storageRef = IXTEDORPulse.mStorage.reference
                val filePathRef = storageRef.child("${IXTEDORPulse.mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                val localFile = File.createTempFile("files", "fitivz")

                filePathRef.getFile(localFile).addOnSuccessListener {
                    motiFitLib.unzipFile(localFile.absolutePath)
                    readIxtedorFile(fromFilename, true)
                }.addOnFailureListener() {
                    motiFitLib.debugLog( tag + ": readIxtedorFile()\n " + it.message )
                    motiFitLib.debugLog("Path: ${IXTEDORPulse.mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                }
                return
            }

            val file = File( IXTEDORPulse.context.filesDir.toString() + "/" + fromFilename )
            fin = FileInputStream(file)
            val text = StringBuilder()
            val reader = fin.bufferedReader()
            reader.forEachLine { text.append(it) }
            reader.close()
            val fileContents = text.toString()

            // Parsing updates the versions, heart rates and locations and keeps the parsed list
            // for the next createIxtedorFile.
            readIxtedorFileContents(fileContents)
            fin.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fin?.close()
        }
    }

    internal fun readIxtedorFileContents(fromString: String) {
        try {
            val gson = Gson()
            val arrayListType = object : TypeToken<ArrayList<HashMap<String,Any?>>>(){}.type
            val json: ArrayList<HashMap<String,Any?>> = gson.fromJson(fromString, arrayListType)
            // Kept so that the next save updates this content instead of writing a new file.
            this.ixtedorFileJson = json

            for (i in json.indices) {
                val jsonObject = json[i]

                // Gson reads untyped numbers as Double
                if(jsonObject["ixtedor_file_version"] != null) {
                    this.ixtedorFileVersion = (jsonObject["ixtedor_file_version"] as? Number)?.toInt()
                }

                if(jsonObject["data_version"] != null) {
                    this.dataVersion = (jsonObject["data_version"] as? Number)?.toInt()
                }

                if(jsonObject["last_updated"] != null) {
                    this.lastUpdated = jsonObject["last_updated"] as? Double
                }

                // Each hr or loc entry replaces the in-memory list and sends the matching
                // broadcasts; parsing heart rates also credits zone seconds.
                if(jsonObject["hr"] != null) {
                    val hrJsonArr = JSONArray(jsonObject["hr"].toString())
                    heartRates = readHeartRatesJSON(hrJsonArr)

                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("HEARTRATES_READ")
                }

                if(jsonObject["loc"] != null) {
                    val jsonArr = JSONArray(jsonObject["loc"].toString())
                    locations = readLocationsJSON(jsonArr)

                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("MAP_READY")
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("LOCATIONS_READ")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    // MARK: Read Location Data

    fun readLocations(fromFilename: String, loadArrayData: Boolean = true) {
        // With loadArrayData true, a missing file is downloaded and passed to
        // ReadLocationsDownloadListener, while a file already present is read and passed to
        // readLocations(String), which does nothing if locations are already held. With false, a
        // missing file is only downloaded and unzipped into filesDir.
        var inputStream: FileInputStream? = null
        try {
            if (loadArrayData) {
                if (!motiFitLib.existsOnPhone(fromFilename)) {

                    val storageRef =
                        IXTEDORPulse.mStorage.reference.child(IXTEDORPulse.mAuth.currentUser?.uid + "/workouts/" + fromFilename + "z")
                    val localFile = File.createTempFile("files", "locz")

                    storageRef.getFile(
                        localFile
                    ).addOnSuccessListener()
                    {
                        ReadLocationsDownloadListener(localFile, fromFilename, this)(it)
                    }.addOnFailureListener { e ->
                        motiFitLib.debugLog("$tag: readLocations()\n ${e.message}")
                        motiFitLib.debugLog("Path: "+IXTEDORPulse.mAuth.currentUser?.uid + "/workouts/" + fromFilename + "z")

                    }
                } else {
                    // get file
                    val file = File(IXTEDORPulse.context.filesDir.toString() + "/" + fromFilename)

                    // get stream
                    inputStream = FileInputStream(file)

                    // read the whole file into one string
                    val sb = StringBuilder()
                    val reader = inputStream.bufferedReader()
                    reader.forEachLine {
                        sb.append(it)
                    }
                    reader.close()

                    // parse locations
                    readLocations(sb.toString())
                }
            } else {
                if (!motiFitLib.existsOnPhone(fromFilename)) {
                    val storageRef =
                        IXTEDORPulse.mStorage.reference.child(IXTEDORPulse.mAuth.currentUser?.uid + "/workouts/" + fromFilename + "z")
                    val localFile = File.createTempFile("files", "hrz")

                    storageRef.getFile(
                        localFile
                    ).addOnSuccessListener()
                    {
                        motiFitLib.unzip(localFile, File(IXTEDORPulse.context.filesDir.toString()))
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // make sure you close resources
            inputStream?.close()
        }
    }

    private fun getFirebaseFile(fromFilename:String) : FirebaseFile? {

        // First registered file whose url equals the name, or null.
        return firebaseServer.files.firstOrNull { it.url == fromFilename }
    }

    /**
     * Uses the latest weight sample at the workout's start, else the current weight. The total
     * only rises: a computed 160 over a stored 150 becomes the total and clears the explicit
     * active value so the getter recomputes it, while a lower result changes nothing.
     */
    fun updateCalories() {
        val duration = this.duration
        val calories = motiFitLib.getTotalCalories(
            duration,
            this.type.ixtedorType,
            this.avgHeartRate,
            this.avgSpeed,
            userSettings.getLatestSample(userSettings.weightSamples,this.startTime)?.value ?: userSettings.weight.value,
            userSettings.age,
            userSettings.genderIsMale
        )
         if (calories > this.caloriesTotal) {
            this.caloriesTotal = calories
            _caloriesActive = null
        }
    }



    fun appendHeartRate(heartRateSample: FirebaseSampleInt, realTimeSample: Boolean = false) {

        // Readings outside 20 to 300 bpm are rejected. The sixth consecutive rejection, and each
        // one after it, clears the current heart rate; a valid reading resets the count.
        if (heartRateSample.value in 20..300) {
            _hrFilter = 0
        } else {

            if (++_hrFilter > 5) {
                this.heartRate = null
            }
            motiFitLib.debugLog("$tag: Invalid HR: ${heartRateSample.value} bpm")
            return
        }

        // A sample equal to a stored one is not added again, but the real-time processing below
        // still runs for it.
        if (!heartRates.contains(heartRateSample)) {
            heartRates.add(heartRateSample)
        }

        if (realTimeSample) {

            this.heartRate = heartRateSample.value
            this.maxHeartRate?.let {
                if (heartRateSample.value > it) {
                    this.maxHeartRate = heartRateSample.value
                }
            } ?: run {
                this.maxHeartRate = heartRateSample.value
            }

            this.sumForAvgHr?.let {
                this.sumForAvgHr = it + heartRateSample.value
            } ?: run {
                // With no running sum yet, the sum and count are rebuilt from all stored samples,
                // which already include this one: four stored samples of 100 and this one at 120
                // give 520 over 5.
                if (heartRates.size > 1) {
                    var sum = 0.0
                    heartRates.forEach {
                        sum += it.value
                    }
                    this.sumForAvgHr = sum
                } else {
                    this.sumForAvgHr = heartRateSample.value.toDouble()
                }
            }

            this.countForAvgHr?.let {
                this.countForAvgHr = it + 1
            } ?: run {
                if (heartRates.size > 1) {
                    this.countForAvgHr = heartRates.size.toDouble()
                } else {
                    this.countForAvgHr = 1.toDouble()
                }
            }

            val sumForAvgHr = this.sumForAvgHr
            // Example: a sum of 600 over 5 samples plus a reading of 130 gives 730 / 6 ≈ 121.7
            // bpm.
            val countForAvgHr = this.countForAvgHr
            if(sumForAvgHr != null && countForAvgHr != null) {
                this.avgHeartRate = sumForAvgHr / countForAvgHr
            }

            // Each real-time sample may raise the total calories and feeds the zone-change voice
            // check.
            updateCalories()
            checkVoiceFeedbackHrZoneTrigger(heartRateSample)

        }

    }



    /**
     * Called after a restore so that the next appended location measures its step from the last
     * stored point.
     */
    fun setLastLocationSampleForRestartedWorkout() {

        if(this.locations.isNotEmpty()) {
            this._lastLocationSample = this.locations.last()
        }

    }

    val lastLocationSample: FirebaseLocationSample?
        get() = _lastLocationSample

    /**
     * Distance, elevation and maximum speed change only while in progress and with a previous
     * sample; the first sample taken in progress sets distance to 0. Every sample is stored,
     * whatever the state.
     */
    private fun appendLocation(locationSample: FirebaseLocationSample) {

        if(this.state == WorkoutState.inProgress) {

            this._lastLocationSample?.let {
                val startPoint = Location("")
                startPoint.latitude = it.latitude
                startPoint.longitude = it.longitude
                startPoint.altitude = it.altitude

                val endPoint = Location("")
                endPoint.latitude = locationSample.latitude
                endPoint.longitude = locationSample.longitude
                endPoint.altitude = locationSample.altitude

                this.distance?.let { distance ->

                    // skip appending DISTANCE in case last two events were pause and resume
                    if(this.workoutEvents.isEmpty() || this.workoutEvents.size < 2 || this.workoutEvents[this.workoutEvents.size-2].type != FirebaseWorkoutEventType.pause || it.timestamp >= this.workoutEvents[this.workoutEvents.size-2].timestamp) {
                        // The step is skipped when the second-to-last event is a pause and the
                        // previous sample predates it: with pause@500 and resume@560, a previous
                        // sample at 490 and a new one at 565 add no distance.
                        this.distance = distance + endPoint.distanceTo(startPoint)
                    }
                } ?: run {
                    this.distance = endPoint.distanceTo(startPoint).toDouble()
                }
                // The altitude setter smooths the reading, so the elevation logic below works on
                // the smoothed value.
                locationSample.altitude?.let {
                    this@FirebaseWorkout.altitude = it
                }
                this.altitude?.let { altitude ->

                    _oldAltitude?.let {

                        val gain = altitude - it
                        // A change counts only when it is more than one meter from _oldAltitude,
                        // which then moves to the new altitude: from 100, a smoothed 100.8 adds
                        // nothing and 101.5 adds 1.5 m of gain. Small drifts therefore add up
                        // until they pass the threshold.
                        if (abs(gain) > 1) {
                            if (gain < 0) {
                                this@FirebaseWorkout.elevationLoss =
                                    this@FirebaseWorkout.elevationLoss?.let {
                                        it - gain
                                    } ?: -gain

                            } else {
                                this@FirebaseWorkout.elevationGain =
                                    this@FirebaseWorkout.elevationGain?.let {
                                        it + gain
                                    } ?: gain
                            }

                            _oldAltitude = altitude
                        }

                    } ?: run {
                        this._oldAltitude = altitude
                    }

                } ?: run {
                    this._oldAltitude = this.altitude
                }

                this.elevationMin?.let { min ->
                    this@FirebaseWorkout.altitude?.let { altitude ->
                        if (altitude < min) {
                            this@FirebaseWorkout.elevationMin = altitude
                        }
                    } ?: run {
                        this@FirebaseWorkout.elevationMin = this@FirebaseWorkout.altitude
                    }
                } ?: run {
                    this@FirebaseWorkout.elevationMin = this@FirebaseWorkout.altitude
                }

                this.elevationMax?.let { max ->
                    this@FirebaseWorkout.altitude?.let { altitude ->
                        if (altitude > max) {
                            this@FirebaseWorkout.elevationMax = altitude
                        }
                    } ?: run {
                        this@FirebaseWorkout.elevationMax = this@FirebaseWorkout.altitude
                    }
                } ?: run {
                    this@FirebaseWorkout.elevationMax = this@FirebaseWorkout.altitude
                }

                // Maximum speed tracks the speed field set by filterLocation, not the sample's own
                // speed.
                this.maxSpeed?.let { maxSpeed ->
                    this@FirebaseWorkout.speed?.let { currentSpeed ->
                        if (currentSpeed > maxSpeed) {
                            this@FirebaseWorkout.maxSpeed = currentSpeed
                        }
                    } ?: run {
                        this@FirebaseWorkout.maxSpeed = this@FirebaseWorkout.speed
                    }
                } ?: run {
                    this@FirebaseWorkout.maxSpeed = this@FirebaseWorkout.speed
                }

            } ?: run {
                this.distance = 0.0
            }
        } else {
            print ("===== RUN NOT IN PROGRESS ====")
            // Outside the in-progress state the reference altitude follows the smoothed altitude.
            this._oldAltitude = this.altitude
        }

        this._lastLocationSample = locationSample
        this.locations.add(locationSample)
        this.speeds.add(locationSample.speed)
        altitudes.add(locationSample.altitude)
    }


    /**
     * Before the workout starts, or while it is paused, the fix goes to completion unfiltered and
     * is neither stored nor measured.
     */
    fun filterLocation(locDTO: LocationDTO, completion: (FirebaseLocationSample?) -> Unit)
    {
        if (!locDTO.workoutStarted || state == WorkoutState.paused)
        {
            completion(FirebaseLocationSample(locDTO.timestamp.toDouble()/1000, locDTO.latitude, locDTO.longitude, locDTO.altitude, locDTO.speed))
            return
        }

        val loc = Location("")
        loc.latitude = locDTO.latitude
        loc.longitude = locDTO.longitude
        loc.altitude = locDTO.altitude
        loc.speed = locDTO.speed.toFloat()
        loc.time = locDTO.timestamp
        loc.accuracy = locDTO.accuracy
        gpsFilter++
        validLocation = true

        // In progress, only fixes with an accuracy from 0 to 50 m are checked further. In other
        // states validLocation keeps the true set above.
        if (state == WorkoutState.inProgress && (loc.accuracy >= 0 && loc.accuracy <= 50))
        {
            lastLocation?.let()
            {
                if (loc.time > it.time)
                {
                    val distanceMeters = loc.distanceTo(it)
                    // A negative speed is replaced by one estimated from the step: 20 m in 4000 ms
                    // gives 5 m/s, while gaps of 60 s or more, or a zero distance, give 0.
                    if (loc.speed >= 0.0)
                    {
                        speed = loc.speed.toDouble()
                    }
                    else
                    {
                        if (distanceMeters > 0.0)
                        {
                            val deltaTime = loc.time - it.time
                            if (deltaTime in 1..59999L)
                            {
                                speed = (distanceMeters.toDouble() / deltaTime) * 1000
                                motiFitLib.debugLog("Estimated Speed = ${speed} from ${distanceMeters / deltaTime}")
                            }

                            else
                            {
                                speed = 0.0
                            }
                        }
                        else
                        {
                            speed = 0.0
                            motiFitLib.debugLog("Got invalid [Speed : Distance] = [${loc.speed} : ${distanceMeters}]")
                        }
                    }

                    // Highest plausible speed in m/s; faster fixes are rejected
                    val thresholdSpeedMeters: Double
                    // Cycling-like activities allow up to 27.7778 m/s between fixes and the others
                    // 12.5171 m/s; a faster implied step marks the fix invalid. For example, 30 m
                    // in 2000 ms is 15 m/s, rejected for running but kept for cycling.
                    val cyclingActivities = mutableListOf<IxtedorActivityType>(IxtedorActivityType.cycling, IxtedorActivityType.paddleSports, IxtedorActivityType.downhillSkiing, IxtedorActivityType.snowboarding, IxtedorActivityType.handCycling)
                    thresholdSpeedMeters = if (cyclingActivities.contains(type.ixtedorType))
                    {
                        27.7778
                    }
                    else
                    {
                        12.5171
                    }

                    val newSpeedMeters = it.distanceTo(loc).toDouble() / ((loc.time - it.time).toDouble() / 1000)
                    if (newSpeedMeters > thresholdSpeedMeters || newSpeedMeters < 0)
                    {
                        motiFitLib.debugLog("Invalid Location - New Speed Check: ${newSpeedMeters}")
                        validLocation = false
                    }
                }
                else
                {
                    // A fix that is not newer than the last one is stale and is rejected.
                    validLocation = false
                    motiFitLib.debugLog("didUpdateLocations(): Got Stale LOC. \nAccuracy = ${loc.accuracy}")
                    motiFitLib.debugLog("loc @ ${loc.time} | last @ ${it.time} | Started @ ${startTime}")
                }
            } ?:
            run()
            {
                // With no previous fix, the first acceptable fix is taken.
                validLocation = true
            }
        }
        else
        {
            if (state == WorkoutState.inProgress)
            {
                validLocation = false
                motiFitLib.debugLog("didUpdateLocations(): Got Invalid LOC. \nAccuracy = ${loc.accuracy}")
                motiFitLib.debugLog("loc @ ${loc.time} | Started @ ${startTime}")
            }
        }

        if (validLocation)
        {
            // Laps are checked against the distance before this fix is added, so a lap is recorded
            // on the fix after the boundary was crossed; the pace windows are updated next and the
            // sample is stored.
            lastLocation = loc
            val d = distance
            checkForNewLap(d ?: 0.0, duration, true)
            val sample = FirebaseLocationSample(loc.time.toDouble()/1000, loc.latitude, loc.longitude, loc.altitude, loc.speed.toDouble())
            pace = updatePace(loc, FirebaseWorkoutPaceType.LastMinute)
            paceLastMileKm = updatePace(loc, FirebaseWorkoutPaceType.LastMileKm)
            appendLocation(sample)
            completion(sample)
        }
        else
        {
            completion(null)
        }
    }

    /**
     * Returns pace in seconds per meter over a sliding window of fixes, trimming at most one old
     * fix per call.
     */
    private fun updatePace(loc: Location, type: FirebaseWorkoutPaceType): Double
    {
        var locationSamples: MutableList<Location> = mutableListOf()
        when(type)
        {
            FirebaseWorkoutPaceType.LastMileKm -> {
                locationSamples = paceFilterLastMileKm
                var last: Location? = null
                var totalMileMeters: Double = 0.0
                for (s in locationSamples)
                {
                    last?.let()
                    {
                        totalMileMeters += s.distanceTo(it).toDouble()
                    }
                    last = s
                }

                // Drops the oldest fix once the window's path is longer than one km, or one mile
                // of 1609.344 m.
                if (totalMileMeters > if (userSettings.isMetricDistance) 1000.0 else 1609.344)
                {
                    locationSamples.removeAt(0)
                }
            }
            FirebaseWorkoutPaceType.LastMinute -> {
                locationSamples = paceFilterLastMinute
                if (!locationSamples.isEmpty())
                {
                    val firstLoc = locationSamples.get(0)
                    // Drops the oldest fix when it is more than 60 s older than the new one.
                    if (loc.time - firstLoc.time > 60 * 1000) {
                        locationSamples.removeAt(0)
                    }
                }
            }
            FirebaseWorkoutPaceType.Last10Seconds -> {
                locationSamples = paceFilterLast10Seconds
                if (!locationSamples.isEmpty()) {
                    val firstLoc = locationSamples.get(0)
                    if (loc.time - firstLoc.time > 10 * 1000) {
                        locationSamples.removeAt(0)
                    }
                }
            }
            else -> {
            }
        }

        locationSamples.add(loc)

        var pace = 0.0
        val firstInSamples = if(locationSamples.isEmpty()) null else locationSamples[0]
        val lastInSamples = if(locationSamples.isEmpty()) null else locationSamples.last()

        // Pace is computed only when no pause falls inside the window; otherwise the window is
        // emptied and pace is 0. Fixes spanning 30 s and 90 m give 30 / 90 ≈ 0.333 s/m.
        if (lastInSamples!= null && pauseSeconds(firstInSamples!!.time.toDouble()/1000, lastInSamples.time.toDouble()/1000) == 0.0)
        {
            val deltaTimeMillis = lastInSamples.time - firstInSamples.time
            var startLoc: Location? = null
            var distanceMeters = 0.0

            for (locationSample in locationSamples)
            {
                startLoc?.let()
                {
                    distanceMeters += locationSample.distanceTo(it).toDouble()
                }
                startLoc = locationSample
            }
            if (deltaTimeMillis > 0 && distanceMeters > 0.0)
            {
                pace = (deltaTimeMillis / 1000.0) / distanceMeters
            }
        }
        else
        {
            locationSamples.clear()
            pace = 0.0
        }

        if (type == FirebaseWorkoutPaceType.LastMileKm)
        {
            paceFilterLastMileKm = locationSamples
        }
        else
        {
            if (type == FirebaseWorkoutPaceType.LastMinute)
            {
                paceFilterLastMinute = locationSamples
            }
            else
            {
                if (type == FirebaseWorkoutPaceType.Last10Seconds)
                {
                    paceFilterLast10Seconds = locationSamples
                }
            }
        }

        // A pace of zero also sets the current speed to zero.
        if (pace <= 0.0)
        {
            speed = 0.0
        }

        return pace
    }

    /**
     * Counts pause seconds between _start and _end from events strictly inside that interval. With
     * a window of 100 to 200, pause@120 and resume@150 give 30, and a lone pause@180 gives 20. A
     * resume that follows another resume adds the time from _start.
     */
    private fun pauseSeconds(_start: Double, _end: Double): Double
    {
        var secondsPaused = 0.0
        var lastEvent: FirebaseWorkoutEvent? = null
        val events = mutableListOf<FirebaseWorkoutEvent>()
        for (event in workoutEvents)
        {
            if (event.timestamp > _start && event.timestamp < _end)
            {
                events.add(event)
            }
        }

        for (event in events)
        {
            val eventType = event.type
            when(eventType)
            {
                FirebaseWorkoutEventType.resume ->
                {
                    lastEvent?.let()
                    {
                        secondsPaused +=  if (it.type == FirebaseWorkoutEventType.pause) (event.timestamp-it.timestamp) else  (event.timestamp-_start)
                    }

                    lastEvent = event
                }
                FirebaseWorkoutEventType.pause ->
                {
                    if (lastEvent?.type != FirebaseWorkoutEventType.pause)
                    {
                        lastEvent = event
                    }
                }
                else ->
                {

                }
            }
        }

        if (lastEvent?.type == FirebaseWorkoutEventType.pause)
        {
            secondsPaused +=  _end - lastEvent!!.timestamp
        }

        return secondsPaused
    }

    /**
     * Adds at most one km lap and one mile lap per call, each numbered by the whole units reached.
     * At 2300 m and 700 s, with km lap 1 split at 300 s, km lap 2 gets a duration of 400 and a
     * split of 700; a jump from lap 1 to 3.2 km adds lap 3 directly.
     */
    private fun checkForNewLap(workoutDistance: Double, workoutDuration: Double, checkVoiceFeedbackTrigger: Boolean = false): LapsDataClass
    {
        var kmLap: FirebaseLap? = null
        var mileLap: FirebaseLap? = null

        val kmMade = workoutDistance / 1000
        val mileMade = workoutDistance / 1609.344

        if (!kmLaps.isEmpty())
        {
            val lastKMLap = kmLaps.last()
            if (kmMade.toInt() > lastKMLap.number)
            {
                val newLap = kmMade.toInt()
                kmLap = FirebaseLap(
                        newLap,
                        if (workoutDuration - lastKMLap.splitTime > 0) workoutDuration - lastKMLap.splitTime else 0.0,
                        workoutDuration
                                   )
                crossedKmLapBoundary(kmLap)
            }
        }
        else
        {
            val km = kmMade.toInt()
            if (km >= 1)
            {
                // The first lap's duration and split are equal, both being the whole workout time
                // so far.
                kmLap = FirebaseLap(km, workoutDuration, workoutDuration)
                crossedKmLapBoundary(kmLap)
            }
        }

        if (!mileLaps.isEmpty())
        {
            val lastMileLap = mileLaps.last()

            if (mileMade.toInt() > lastMileLap.number)
            {
                val newLap = mileMade.toInt()
                mileLap = FirebaseLap(
                        newLap,
                        if (workoutDuration - lastMileLap.splitTime > 0) workoutDuration - lastMileLap.splitTime else 0.0,
                        workoutDuration
                                     )
                crossedMileLapBoundary(mileLap)
            }
        }
        else
        {
            val mile = mileMade.toInt()
            if (mile >= 1)
            {
                mileLap = FirebaseLap(mile, workoutDuration, workoutDuration)
                crossedMileLapBoundary(mileLap)
            }
        }

        if(checkVoiceFeedbackTrigger) { checkVoiceFeedbackDistanceChangeTrigger() }

        return LapsDataClass(kmLap = kmLap, miLap = mileLap)
    }

    private fun crossedKmLapBoundary(newLap: FirebaseLap)
    {
        motiFitLib.debugLog("crossedKmLapBoundary()")
        kmLaps.add(newLap)
    }

    private fun crossedMileLapBoundary(newLap: FirebaseLap)
    {
        motiFitLib.debugLog("crossedMileLapBoundary()")
        mileLaps.add(newLap)
    }

    /**
     * Any zone not listed counts as zone 1. After the addition all five are rescaled to sum to
     * duration: 60 s in zone 1 plus 30 s added to zone 2 with a duration of 100 gives about 66.7
     * and 33.3. A duration of 0 makes every zone 0.
     */
    private fun updateHRZoneSeconds(zoneTime: Double, curZone: HeartRateZone)
    {
        when(curZone)
        {
            HeartRateZone.zone2 -> {
                zone2Seconds += zoneTime
            }

            HeartRateZone.zone3 -> {
                zone3Seconds += zoneTime
            }

            HeartRateZone.zone4 -> {
                zone4Seconds += zoneTime
            }

            HeartRateZone.zone5 -> {
                zone5Seconds += zoneTime
            }

            else -> {
                zone1Seconds += zoneTime
            }
        }

        val measuredDuration = zone1Seconds + zone2Seconds + zone3Seconds + zone4Seconds + zone5Seconds

        if (measuredDuration > 0)
        {
            zone1Seconds = zone1Seconds / measuredDuration * duration
            zone2Seconds = zone2Seconds / measuredDuration * duration
            zone3Seconds = zone3Seconds / measuredDuration * duration
            zone4Seconds = zone4Seconds / measuredDuration * duration
            zone5Seconds = zone5Seconds / measuredDuration * duration
        }
    }

    /**
     * Duration is the wall time since startTime minus the pause time: a start 600 s ago with 100 s
     * paused gives 500. The time added since the last update is credited to the zone of the
     * current heart rate.
     */
    fun updateWorkoutTime()
    {
        if (state == WorkoutState.inProgress || (state == WorkoutState.connecting && workoutStarted))
        {
            val curDate = Date()
            var newTotalElapsed: Double = (curDate.time - startTime.time).toDouble() / 1000
            val totalPause = totalPauseSeconds(curDate)

            if (fromRestart) { motiFitLib.debugLog("${tag}: UpdateWorkoutTime() Restarted Workout: $fromRestart | Total Pause: $totalPause | Current Time: $newTotalElapsed",true) }

            if (newTotalElapsed > totalPause)
            {
                newTotalElapsed -= totalPause

                val lastDuration = duration
                duration = newTotalElapsed

                heartRate?.let()
                {
                    var deltaZoneTime = duration - lastDuration
                    if(deltaZoneTime < 0)
                    {
                        motiFitLib.debugLog("${tag}: deltaZoneTime: $deltaZoneTime")
                        deltaZoneTime = 0.0
                    }

                    // When no zone time exists yet, the whole duration goes to the current zone.
                    if (zone1Seconds == 0.0 && zone2Seconds == 0.0 && zone3Seconds == 0.0 && zone4Seconds == 0.0 && zone5Seconds == 0.0)
                    {
                        updateHRZoneSeconds(duration, motiFitLib.getHeartRateZone(it))
                    }
                    else
                    {
                        updateHRZoneSeconds(deltaZoneTime, motiFitLib.getHeartRateZone(it))
                    }

                }
            }
            else if (!fromRestart)
            {
                // When pause time is at least the elapsed time, duration resets to 0, except for
                // restarted workouts, which keep theirs.
                duration = 0.0
            }

            if (userSettings.phoneVoiceFeedbackEnabled)
            {
                checkVoiceFeedbackTimeTrigger()
            }

            if(fromRestart) { motiFitLib.debugLog("${tag}: Workout Duration after updateWorkoutTime() = $duration", true)}
        }
    }

    /**
     * Zone of the last sample earlier than timestamp, in the units of the sample timestamps. The
     * scan stops at the first later sample, so heartRates must be in time order; the result is
     * null when no sample is earlier.
     */
    fun getHeartRateZone(timestamp: Long): HeartRateZone?
    {
        var heartRateZone: HeartRateZone? = null
        for (fsi in heartRates)
        {
            if (fsi.timestamp < timestamp)
            {
                heartRateZone = motiFitLib.getHeartRateZone(fsi.value)
            }
            else
            {
                break
            }
        }

        return heartRateZone
    }

    /**
     * The same scan from startPosition, also returning the index found so that a caller moving
     * forward in time can resume there: samples at 10, 20 and 30 s with timestamp 25 give index 1
     * and that sample's zone.
     */
    fun getHeartRateZone(startPosition: Int, timestamp: Long): Pair<Int?, HeartRateZone?>
    {
        var heartRateZone: HeartRateZone? = null
        var heartRatePosition: Int? = null
        for (index in startPosition until heartRates.size)
        {
            if (heartRates[index].timestamp < timestamp)
            {
                heartRateZone = motiFitLib.getHeartRateZone(heartRates[index].value)
                heartRatePosition = index
            }
            else
            {
                break
            }
        }

        return Pair(heartRatePosition, heartRateZone)
    }

    /**
     * Credits zone time from the stored heart rates the same way readHeartRatesJSON does, skipping
     * samples in paused spans; it adds to the current zone seconds rather than clearing them
     * first.
     */
    private fun calculateZoneSeconds()
    {
        val hrArray = heartRates.toTypedArray()
        var fsiLast: FirebaseSampleInt? = null
        for (index in heartRates.indices)
        {
            val value = hrArray[index].value
            val timestamp = hrArray[index].timestamp.toDouble()
            if(workoutIsActive(Date(timestamp.toLong() * 1000)))
            {
                val fsiCurrent = FirebaseSampleInt(timestamp, value)
                fsiLast?.let()
                {
                    val deltaZoneTime = fsiCurrent.timestamp - it.timestamp
                    val curZone = if (deltaZoneTime > 30) motiFitLib.getHeartRateZone(it.value) else motiFitLib.getHeartRateZone(fsiCurrent.value)
                    updateHRZoneSeconds(deltaZoneTime, curZone)
                }
                fsiLast = fsiCurrent
            }
            else
            {
                fsiLast = null
            }
        }
    }

    /**
     * Reduces the events to an alternating chain that starts with a pause, then finds the state at
     * the given time: pause@100, pause@110, resume@150 become pause@100, resume@150, so 120 s is
     * paused and 150 s is active. Events must be in time order.
     */
    private fun workoutIsActive(time: Date): Boolean
    {
        var lastEventType = FirebaseWorkoutEventType.resume
        val events = mutableListOf<FirebaseWorkoutEvent>()
        for (event in workoutEvents)
        {
            if (lastEventType == FirebaseWorkoutEventType.resume && event.type == FirebaseWorkoutEventType.pause)
            {
                events.add(event)
                lastEventType = FirebaseWorkoutEventType.pause
            }
            else if (lastEventType == FirebaseWorkoutEventType.pause && event.type == FirebaseWorkoutEventType.resume)
            {
                events.add(event)
                lastEventType = FirebaseWorkoutEventType.resume
            }
        }

        var state = FirebaseWorkoutEventType.resume
        for (event in events)
        {
            if (event.timestamp <= time.time/1000)
            {
                state = event.type
            }
            else
            {
                break
            }
        }

        return state != FirebaseWorkoutEventType.pause
    }

    /**
     * True when any of the five current thresholds differs from the values recorded by
     * setZoneThresholds.
     */
    internal fun thresholdsHaveChanged(): Boolean
    {
        if ((userSettings.hrZone1Threshold == lastZone1Threshold) &&
            (userSettings.hrZone2Threshold == lastZone2Threshold) &&
            (userSettings.hrZone3Threshold == lastZone3Threshold) &&
            (userSettings.hrZone4Threshold == lastZone4Threshold) &&
            (userSettings.hrZone5Threshold == lastZone5Threshold))
        {
            return false
        }

        return true
    }

    private fun setZoneThresholds()
    {
        lastZone1Threshold = userSettings.hrZone1Threshold
        lastZone2Threshold = userSettings.hrZone2Threshold
        lastZone3Threshold = userSettings.hrZone3Threshold
        lastZone4Threshold = userSettings.hrZone4Threshold
        lastZone5Threshold = userSettings.hrZone5Threshold
    }

    /**
     * Recomputes the three upload flags and writes each one to the node; a true flag also asks
     * firebaseServer to sync with all services on the next snapshot.
     */
    fun setUploadThirdParties()
    {
        uploadRequiredStrava = OAUTH2Manager(ThirdPartyApplication.strava).uploadRequired()
        uploadRequiredGoogleFit = OAUTH2Manager(ThirdPartyApplication.googleFit).uploadRequired()
        uploadRequiredSamsungHealth = OAUTH2Manager(ThirdPartyApplication.samsungHealth).uploadRequired()
        saveKeyValuePair("strava", uploadRequiredStrava as Any?, uploadRequiredStrava == true)
        saveKeyValuePair("googleFit", uploadRequiredGoogleFit as Any?, uploadRequiredGoogleFit == true)
        saveKeyValuePair("samsungHealth", uploadRequiredSamsungHealth as Any?, uploadRequiredSamsungHealth == true)
        motiFitLib.debugLog("setUploadThirdParties() ${name} Strava: ${uploadRequiredStrava} Google Fit: ${uploadRequiredGoogleFit} Samsung Health: ${uploadRequiredSamsungHealth}")
    }

    /**
     * Drops the in-memory sample lists and photos; the URLs are kept.
     */
    fun removeData()
    {
        heartRates = mutableListOf()
        locations = mutableListOf()
        speeds = mutableListOf()
        altitudes = mutableListOf()
        photos = mutableListOf()
    }

    enum class DictType { all, allMetrics, heartRateMetrics, locationMetrics }


    /**
     * Writes one child through updateChildren. completion runs in every case, after an error or
     * when there is no ref.
     */
    private fun saveKeyValuePair(key: String, value: Any?, syncWorkoutsWithAllServices: Boolean, completion: () -> Unit) {
        if (ref != null) {
            val map = mutableMapOf<String, Any?>()
            map[key] = value
            ref!!.updateChildren(map) { e, dbRef ->
                if (e != null) motiFitLib.debugLog("$tag: Firebase error -> saveKeyValuePair(): " + e.message)
                if (syncWorkoutsWithAllServices) firebaseServer.syncWorkoutsWithAllServicesOnNextSnapshot =
                    true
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
        ref?.let { it.child(key)?.removeValue() }
    }

    /**
     * Removes the sample and photo files locally and in storage, records a deletion for a workout
     * with a parseObjectId, remembers the watch workout id, and finally removes the node.
     */
    fun delete() {
        // Delete files
        heartRatesUrl?.let { deleteLocalAndServerFile(it)  }
        locationsUrl?.let { deleteLocalAndServerFile(it) }
        ixtedorFileUrl?.let { deleteLocalAndServerFile(it) }
        photoUrls.forEach {  deleteLocalAndServerFile(it) }

        parseObjectId?.let {
            val deleteWorkout = FirebaseDeletedWorkout(it)
            deleteWorkout.save { }
        }

        watchObjectID?.let {
            // Add to the synced workout ids
            val syncedWorkoutSet = mutableSetOf<String?>(it)
            IXTEDORPulse.mSharedPrefs.getStringSet("syncedWorkoutIDs", setOf())?.forEach {
                syncedWorkoutSet.add(it)
            }
            IXTEDORPulse.mSharedPrefs.edit().putStringSet("syncedWorkoutIDs", syncedWorkoutSet).apply()
        }

        ref?.let { it.removeValue() }
    }

    /**
     * The local file is filesDir/<name> and the server copy <mUserID>/workouts/<name>z; the
     * matching FirebaseFile entry is removed as well. Errors are only logged.
     */
    private fun deleteLocalAndServerFile(name: String) {
        try {
            val file = File(IXTEDORPulse.mFilesDir + "/" + name)
            if (file.exists()) {
                file.delete()
                motiFitLib.debugLog("$tag: Local File Deleted: $name")
            }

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

    /**
     * Returns whether the flag changed: null or false to true gives true, and true to true gives
     * false. Renamed for the JVM so that it does not clash with the setter of the valid property.
     */
    @JvmName("setValidChanged")
    fun setValid(valid: Boolean) : Boolean {
        val validChanged = _valid != valid
        _valid = valid
        return validChanged
    }


    /*
    Dynamic Voice Feedback Calls
     */
    fun checkVoiceFeedbackTimeTrigger(): Boolean {
        // Counts the whole trigger intervals in duration: with a 5-minute trigger, 930 s gives 930
        // / 300 = 3, so feedback is spoken if only 2 intervals had been spoken, and not again
        // until 1200 s.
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

    /**
     * Works in km or miles, and speaks once at least 0.1 unit is covered and the next mark is
     * reached, then snaps the mark down to a multiple of the trigger: 2.6 km with a 0.5 trigger
     * and a mark of 2.0 speaks and sets the mark to 2.5.
     */
    private fun checkVoiceFeedbackDistanceChangeTrigger(): Boolean {
        // Based on user settings
        if (userSettings.voiceFeedbackEnabled && userSettings.voiceTriggerMileKm) {
            val d = this.distance ?: return false
            // Trigger speak at every user settings trigger distance, e.g. every 1/2 mile
            val km = d / (if (userSettings.isMetricDistance) 1000.0 else 1609.344)
            if (km >= 0.1 && km >= _curDistanceSpeakTrigger + userSettings.voiceTriggerDistance) {
                motiFitLib.debugLog("speakDistance = $km - ${km % userSettings.voiceTriggerDistance}")
                _curDistanceSpeakTrigger = km - km % userSettings.voiceTriggerDistance
                voiceFeedbackManager?.speakLapInfo(IXTEDORPulse.context, this)
                return true
            }
        }
        return false
    }

    /**
     * A new zone must persist for more than 15 s of time accumulated between samples before it is
     * spoken: with samples every 5 s in a new zone, the fourth brings 20 s and speaks. A sample
     * back in the last zone resets the count, the first sample only records its zone, and the call
     * time is stored even when the option is off.
     */
    private fun checkVoiceFeedbackHrZoneTrigger(heartRateSample: FirebaseSampleInt): Boolean {
        var updated = false
        if (userSettings.voiceTriggerHrZoneChange) {
            val currHrZone = motiFitLib.getHeartRateZone(heartRateSample.value)
            val lastZone = _lastHrZone
            val lastZoneTime = _lastHrZoneFilterTime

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

        // Heart rates are attached only when there are more than two samples and at least one
        // location.
        val gotHeartRates = hrCount > 2 && lCount > 0

        // Writes full rows when locations exist, otherwise time and heart rate per sample. When
        // both lists are empty, completion still runs, with an empty string.
        if (lCount > 0) {
            s.append("Time, Heartrate (BPM), Cumulative Distance (m), Distance (m), Speed (m\\s), Altitude (m), Latitude, Longitude\n")

            var cumDist = 0.0
            var previousLocation: FirebaseLocationSample? = null
            for ((index, location) in locations.withIndex()) {
                val date = Date((location.timestamp * 1000).toLong())
                s.append(motiFitLib.convToCsvTime(date) + ",")
                if (gotHeartRates) {
                    // The index scales in proportion: with 100 locations and 50 heart rates,
                    // location 10 uses heart rate 5, and truncation keeps the index below the
                    // count.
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

                    // Distance is the straight line between consecutive samples, accumulated in
                    // cumDist.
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

        completion(s.toString())
    }

    /**
     * Builds a GPX 1.1 track that carries heart rate in a track point extension; the workout name
     * is HTML-encoded.
     */
    val gpx: String get() {
        val s = StringBuilder()
        s.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        s.append("<gpx creator=\"2132020500\" version=\"000\" xmlns=\"http://www.topografix.com/GPX/1/1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd http://www.garmin.com/xmlschemas/GpxExtensions/v3 http://www.garmin.com/xmlschemas/GpxExtensionsv3.xsd http://www.garmin.com/xmlschemas/TrackPointExtension/v1 http://www.garmin.com/xmlschemas/TrackPointExtensionv1.xsd\" xmlns:gpxtpx=\"http://www.garmin.com/xmlschemas/TrackPointExtension/v1\" xmlns:gpxx=\"http://www.garmin.com/xmlschemas/GpxExtensions/v3\">\t<metadata>\n")

        s.append("\t\t<time>" + motiFitLib.convToGpxTime(this.startTime) + "</time>\n")

        s.append("\t</metadata>\n\t<trk>\n")
        s.append("\t\t<name>" + TextUtils.htmlEncode(name) + "</name>\n")
        s.append("\t\t\t<trkseg>\n")

        val hrCount = heartRates.size
        val lCount = locations.size

        val gotHeartRates = hrCount > 2 && lCount > 0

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
                            // round can reach the count: with 10 locations and 3 heart rates, the
                            // last point gives round(9 / 10 × 3) = round(2.7) = 3, clamped to 2.
                            index = hrCount - 1
                        }

                        val heartRate = heartRates[index]
                        s.append("\t\t\t\t<extensions>\n\t\t\t\t\t<gpxtpx:TrackPointExtension>\n")
                        s.append("\t\t\t\t\t\t<gpxtpx:hr>" + heartRate.value + "</gpxtpx:hr>\n")
                        s.append("\t\t\t\t\t</gpxtpx:TrackPointExtension>\n\t\t\t\t</extensions>\n")
                    }
                    s.append("\t\t\t</trkpt>\n")
                    hrIndex++
                }
            }
        }  else if (heartRates.size > 0) {
            motiFitLib.debugLog("GPX Getting Heart Rates")
            // Without locations, each heart rate sample becomes a point with only a time and a
            // heart rate.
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

    /**
     * Display parts of a workout row: date text, title, details line and the comma-joined tags.
     */
    data class stringDescriptionData(val date:String, val name:String, val details: String, val tags:String?)

    /**
     * Maps the workout to a Room row only when roomId is set; a missing type key becomes
     * wktUnknown, and missing heart rate values become 0. Reading caloriesActive and ixtedorPoints
     * here runs their getters, which may update stored values.
     */
    val roomWorkout: RoomWorkout? get() {
        if (this.roomId == null) return null
        val roomWorkout = RoomWorkout(
            this.roomId!!,
            this.name,
            this.type.key ?: "wktUnknown",
            0,
            deviceType = this.deviceType.value,
            startTime = startTime.time,
            endTime = endTime.time,
            duration = this.duration,
            avgHeartRate = this.avgHeartRate ?: 0.0,
            maxHeartRate = this.maxHeartRate ?: 0,
            caloriesActive = this.caloriesActive,
            caloriesTotal = this.caloriesTotal,
            ixtedorPoints = this.ixtedorPoints,
            zoneOneSeconds = this.zone1Seconds,
            zoneTwoSeconds = this.zone2Seconds,
            zoneThreeSeconds = this.zone3Seconds,
            zoneFourSeconds = this.zone4Seconds,
            zoneFiveSeconds = this.zone5Seconds,
            distance = this.distance,
            maxSpeed = this.maxSpeed,
            maxPace = this.maxPace,
            elevationMin = this.elevationMin,
            elevationMax = this.elevationMax,
            elevationGain = this.elevationGain,
            elevationLoss = this.elevationLoss
        )

        return roomWorkout
    }
}
