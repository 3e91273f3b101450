package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.room.RoomWorkout
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.motifitLibShared.DeviceType
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.SourceType
import drabelor.motifitLibShared.WorkoutState
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FirebaseWorkout {

    val tag = ""

    var version : Int? = null

    var key: String? = null
        private set
    var parent: String? = null
        private set
    var parseObjectId: String? = null
        private set
    var watchObjectID: String? = null
        private set
    var parse: Boolean? = null
        private set
    var health: Boolean? = null
        private set
    var aSyncId: String? = null
        private set
    private var weight : Double? = null




    lateinit var type: FirestoreWorkoutType
        internal set
    private var typeKey: String? = null
    private var name: String? = null
    lateinit var state: WorkoutState
        private set

    lateinit var startTime: Date
        private set


    var deviceName: String? = null
        private set
    var maxHeartRate: Int? = null
        private set
    var avgHeartRate: Double? = null
        private set
    var heartRatesUrl: String? = null
        private set
    var ixtedorFileUrl: String? = null
        private set
    var heartMonitor: String? = null
        private set

    var useOldFormula: Boolean = false


    var notes: String? = null
        private set

    var caloriesTotal: Double = 0.0
        private set
    var caloriesFat: Double? = null
        private set

    // Seconds spent in each heart rate zone
    var zone1Seconds: Double = 0.0
        private set
    var zone2Seconds: Double = 0.0
        private set
    var zone3Seconds: Double = 0.0
        private set
    var zone4Seconds: Double = 0.0
        private set
    var zone5Seconds: Double = 0.0
        private set

    var source: SourceType = SourceType.pulse
        private set

    var elevationGain: Double? = null
        private set
    var elevationLoss: Double? = null
        private set
    var elevationMin: Double? = null
        private set
    var elevationMax: Double? = null
        private set
    var maxSpeed: Double? = null
        private set
    var maxPace: Double? = null
        private set
    var locationsUrl: String? = null
        private set

    var kmLaps: List<FirebaseLap> = listOf()
        private set
    var mileLaps: List<FirebaseLap> = listOf()
        private set
    var uploadRequiredStrava: Boolean? = null
        private set
    var uploadRequiredGoogleFit: Boolean? = null
        private set

    var uploadRequiredSamsungHealth : Boolean? = null
        private set


    var workoutEvents: List<FirebaseWorkoutEvent> = listOf()
        private set

    var sqlSaveStatus: SqlWorkoutSaveStatus? = null
        private set

    constructor() {}


    constructor(roomWorkout: RoomWorkout) : this() {

        this.key = roomWorkout.workoutId
        this.name = roomWorkout.name
        this.type = FirestoreWorkoutType(roomWorkout.type)
        // An unrecognised deviceType falls back to wearOS.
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


            // runBlocking holds the calling thread until all three jobs finish; the jobs share its
            // one thread, so they interleave only where they suspend. If a job throws, the others
            // are cancelled and the exception propagates, so completion is never called.
            runBlocking {
                val job1 = launch { jobOne() }
                val job2 = launch { jobTwo() }
                val job3 = launch { jobThree() }

                job1.join()
                job2.join()
                job3.join()
            }

            // Reached only after every job has joined.
            completion()
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Builds the stored field map. Nothing is written unless parent is set, so a workout without a
     * parent yields an empty map.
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
                // Stored under "syncId", not the property name.
                map["syncId"] = it
            }
            weight?.let {
                map["weight"] = it.toDouble()

            }
            // type, state and startTime are lateinit, so reading them here throws if they were
            // never assigned. The RoomWorkout constructor does not assign state.
            map["type"] = type.name
            if (hasCustomName) {
                map["name"] = name
            }
            map["state"] = state.value
            version?.let {
                map["version"] = it
            }
            // Times are stored as fractional seconds: 1_700_000_000_500 ms becomes
            // 1_700_000_000.5.
            map["startTime"] = startTime.time / 1000.0
            val et = endTime?.time
            et?.let {
                map["endTime"] = it / 1000.0
            }

            heartRatesUrl?.let {
                // A single trailing "z" is stripped before storing. The check reads the last
                // character, so the URL must not be empty.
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
            // caloriesActive and caloriesTotal are always written, even when zero.
            map["caloriesActive"] = caloriesActive
            map["caloriesTotal"] = caloriesTotal
            caloriesFat?.let {
                map["caloriesFat"] = it.toDouble()
            }

            // The default source is left out, so a missing "source" means pulse.
            if (source != SourceType.pulse) {
                map["source"] = source.value
            }
            map["duration"] = duration.toDouble()
            distance?.let {
                val dValue = it.toDouble()
                // Zero is treated like null and omitted. The same applies to the elevation, speed
                // and pace fields below.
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

            // Placeholder keyed 1, 2, 3…. It stays only when kmLaps is empty; otherwise it is
            // replaced below by entries keyed by lap.number.
            var kmLapsMap = mutableMapOf<Int, Any>()
            var kmIndex = 1
            kmLaps.forEach { kmLap ->
                kmLapsMap.put(kmIndex, kmLap)
                kmIndex += 1
            }
            map["kmLaps"] = kmLapsMap

            // Same placeholder rule as kmLaps.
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
            // Repeats the earlier "notes" write with the same value.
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
            map["valid"] = valid
            map["deviceType"] = deviceType.value

            map["ixtedorType"] = type.ixtedorType.value
            // Repeats the earlier "typeKey" write.
            map["typeKey"] = typeKey
            // Only zones with positive seconds are stored. A zero or negative value leaves the key
            // absent.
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

            // Events are keyed "0", "1", … in list order, with "d" the timestamp and "t" the type
            // value. If there are no events, the key is left out entirely.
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

            // Replaces the placeholder written above. Laps with the same number overwrite each
            // other, and the last one wins.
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

    fun start(resetHrmDetectOnWorkoutStartTimer: Boolean) {



        motiFitLib.debugLog("${tag}: User: ${IXTEDORPulse.mUserID}")
        motiFitLib.debugLog("${tag}: workoutType=${name}")
        // The workout is started before any analytics are sent. The USES_HRM label carries the
        // flag as "true" or "false".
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

        // This extra onboarding event is sent only for trial memberships.
        if (userSettings.membership.type == MembershipType.trial) {
            motiFitLib.analyticsEvent("FirebaseWorkout",
                    "NewOnboarding",
                    "STARTED_WK",
                    "ON_TRIAL",
                    1)

        }

    }
}
