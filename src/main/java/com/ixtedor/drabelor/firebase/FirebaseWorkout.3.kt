package com.ixtedor.drabelor.firebase

import android.graphics.Bitmap
import android.location.Location
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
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
import drabelor.workoutShared.WorkoutData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date
import org.json.JSONArray

/**
 * Every constructor sets parent to the signed-in user's uid when there is one and leaves it null
 * otherwise, and starts with source pulse and state notStarted.
 */
class FirebaseWorkout {
    var watchObjectID: String? = null
    var sqlTrainerId: String? = null
    var trainerId: String? = null
    var roomId: String? = null
    val tag = "FirebaseWorkout"
    var key = ""
    private var source: SourceType = SourceType.pulse
    private var type: FirestoreWorkoutType = FirestoreWorkoutType(DefaultWorkoutType.unknown)
    private var typeKey = ""
    private var name = ""
    private var state = WorkoutState.notStarted
    private var _deviceType = DeviceType.android
    private var startTime = Date()
    private var heartRates: List<FirebaseSampleInt> = ArrayList()
    private var _locations: List<FirebaseLocationSample> = ArrayList()
    private var speeds: List<Double> = ArrayList()
    private var altitudes: List<Double> = ArrayList()
    private var kmLaps: MutableList<FirebaseLap> = ArrayList()
    private var mileLaps: MutableList<FirebaseLap> = ArrayList()
    /**
     * 1440.0 × 60.0 = 86400.0.
     */
    private val defaultMaxPace = 1440.0 * 60.0
    private var paceFilterLastMileKm = ArrayList<Location>()
    private var paceFilterLastMinute = ArrayList<Location>()
    private var paceFilterLast10Seconds = ArrayList<Location>()
    private var paceFilterLastMileKmEstimate = ArrayList<DistanceSample>()
    private var paceFilterLastMinuteEstimate = ArrayList<DistanceSample>()
    private var paceFilterLast10SecondsEstimate = ArrayList<DistanceSample>()
    private var paceFilter = ArrayList<Location>()
    var isSample = false
    private var photoUrls = ArrayList<String>()
    private var photos = ArrayList<Bitmap>()
    private var workoutEvents = ArrayList<FirebaseWorkoutEvent>()
    private var hasFullAccess = true
    private var autoPauseDistances = ArrayList<Double>()
    private var simulationMinHr = 60
    private var curHrInc = true
    private var hrHistoryDataPoints = ArrayList<Int>()
    private var hrHistoryValues = ArrayList<Double>()
    private var hrHistoryValuesGraph = ArrayList<Double>()
    private var hrHistoryColors = ArrayList<Int>()
    private var hrHistoryLastUpdateTime = Date()
    private var altitudeFilter = ArrayList<Double>()
    var parent: String? = null


    var ref: DatabaseReference? = null
   private var deviceName: String? = null
    private var caloriesTotal = 0.0
    private var maxHeartRate: Int? = null
    private var avgHeartRate: Double? = null
    private var heartRatesUrl: String? = null
    private var elevationGain: Double? = null
    private var elevationLoss: Double? = null
    private var elevationMin: Double? = null
    private var elevationMax: Double? = null
    private var maxSpeed: Double? = null
    private var locationsUrl: String? = null
    private var uploadRequiredStrava: Boolean? = null
    private var uploadRequiredGoogleFit: Boolean? = null
    private var uploadRequiredSamsungHealth: Boolean? = null

    private var zone1Seconds: Double = 0.0
    private var zone2Seconds: Double = 0.0
    private var zone3Seconds: Double = 0.0
    private var zone4Seconds: Double = 0.0
    private var zone5Seconds: Double = 0.0
    private var maxPace: Double? = null

    /**
     * Builds the record from a finished WorkoutData; the heart rates and locations are copied only
     * when the input has some.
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
        setCaloriesActive(workout.caloriesActive)
        this.caloriesTotal = workout.caloriesTotal
        setDuration(workout.duration)
        setEndTime(Date(workout.endTime.toLong()))
        this.maxHeartRate = workout.maxHeartRate
        this.name = workout.name
        this.startTime = Date(workout.startTime.toLong())
        // Without a typeKey, the key comes from the name with its spaces removed, so "Basecamp
        // Fitness" gives "wktBasecampFitness".
        this.type = (if (workout.typeKey != null) FirestoreWorkoutType(workout.typeKey) else FirestoreWorkoutType("wkt" + workout.name.replace(" ", "")))
        // If the type yields no key, typeKey falls back to the same name-derived string, so it is
        // never left empty here.
        this.type.key?.let {
            this.typeKey = it
        } ?: run { this.typeKey = "wkt" + workout.name.replace(" ", "") }

        // This derived key is folded into "wktBasecamp", so both spellings end up under one key.
        if (this.typeKey == "wktBasecampFitness"){
            this.typeKey = "wktBasecamp"
        }

        this.deviceName = workout.deviceName
        setIxtedorPoints(workout.ixtedorPoints)


        // Each upload flag is read once, when the object is built, and does not follow later
        // changes in the OAUTH2Manager state.
        this.uploadRequiredStrava = OAUTH2Manager(ThirdPartyApplication.strava).uploadRequired()
        this.uploadRequiredGoogleFit = OAUTH2Manager(ThirdPartyApplication.googleFit).uploadRequired()
        this.uploadRequiredSamsungHealth = OAUTH2Manager(ThirdPartyApplication.samsungHealth).uploadRequired()

        this.workoutEvents = workout.workoutEvents.map { event->
            FirebaseWorkoutEvent(event.timestamp, FirebaseWorkoutEventType.from(event.type.value))
        } as ArrayList<FirebaseWorkoutEvent>

        // A null or empty list leaves the initial empty list in place rather than storing the
        // input's value.
        if (workout.heartRates != null && !workout.heartRates.isEmpty()){
            this.heartRates = workout.heartRates
        }

        // setLocations is skipped entirely for a null or empty list, so _locations stays empty.
        if (workout.locations != null && !workout.locations.isEmpty()) {
            setLocations(workout.locations)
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
        this.setDistance(workout.distance)
        this.kmLaps = workout.kmLaps
        this.mileLaps = workout.mileLaps

        // Runs last, after the heart rates and the five zone totals above have been assigned.
        calculateZoneSeconds()

    }

    /**
     * No heart rates, name or type are set here; those keep their defaults.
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
        setEndTime(endTime)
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
        setEndTime(endTime)
        this.key = key
        this.heartRatesUrl = heartRatesUrl
        this.name = workoutName
        this.avgHeartRate = avgHR

    }

    /**
     * key is not set here and stays "".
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
        setEndTime(endTime)
        this.heartRates = heartRates
        this.ref = ref
    }

    /**
     * With false, only the user, source and state are set; with true, the object is filled with a
     * fixed running workout read from raw resources.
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
            setDeviceType(DeviceType.android)
            // Fixed epoch milliseconds.
            this.startTime = Date(1538420369000L)
            setEndTime(Date(1538421519000L))
            setDuration(1158.0)
            this.caloriesTotal = 160.0
            setCaloriesActive(117.0)
            this.avgHeartRate = 119.0
            this.maxHeartRate = 128
            setDistance( 4431.870988043828)
            this.maxPace = 0.1338178872749491
            this.maxSpeed = 11.340000152587891
            this.elevationGain = 182.0
            this.elevationLoss = 167.0


            // Sample heart rate and location data are bundled as raw JSON resources
            var inputStream: InputStream = IXTEDORPulse.context.resources.openRawResource(com.ixtedor.drabelor.R.raw.sample_workout_hr)
            val hrByteStream = ByteArrayOutputStream()
            try {
                // The stream is copied one byte at a time until read() returns -1. If an
                // IOException occurs, the bytes read so far are still parsed below, and JSONArray
                // throws JSONException when they are not a complete array.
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

            // Both buffers are decoded as text with the platform default charset before parsing.
            this.heartRates = this.readHeartRatesJSON(JSONArray(hrByteStream.toString()))
            this.heartRatesUrl = ""
            this.setLocations(this.readLocationsJSON(JSONArray(locByteStream.toString())))
            this.locationsUrl = ""
            // The third value of each lap is the running total of the second. For example, 187.60
            // + 145.02 = 332.62, then + 246.00 = 578.62, then + 169.03 = 747.64.
            this.kmLaps = mutableListOf(
                FirebaseLap(1, 187.59955215454102, 187.59955215454102),
                FirebaseLap(2, 145.01877403259277, 332.6183261871338),
                FirebaseLap(3, 245.99767589569092, 578.6160020828247),
                FirebaseLap(4, 169.02506303787231, 747.641065120697)
            )
            // The same running total holds here: 270.60 + 337.05 = 607.65.
            this.mileLaps = mutableListOf(
                FirebaseLap(1, 270.597944021225, 270.597944021225),
                FirebaseLap(2, 337.05021119117737, 607.6481552124023)
            )

        }

    }

}
