package com.ixtedor.drabelor.firebase

import android.content.Context
import android.location.Location
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.distance.Interval
import com.ixtedor.drabelor.voiceFeedback.VoiceFeedbackManager
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.Date
import kotlin.math.roundToInt

class FirebaseWorkout {
    enum class WorkoutState {
        manual,
        auto,
        timed,
        repetition,
        advanced
    }

    var type = FirestoreWorkoutType()
    var name = ""
    var startTime = Date()
    var duration = 0.0
    var workoutStateTypeRawValue = WorkoutState.manual

    var caloriesResting = 0.0
    var caloriesActive = 0.0
    /**
     * Always the sum of resting and active calories. Assignments are discarded.
     */
    var calories: Double
        get() = caloriesResting + caloriesActive
        set(value) {}

    var avgMet = 0.0
    var ixtedorPoints = 0
    var ixtedorId: Long? = null

    var distance: Double? = null
    var metricDistance: Double? = null
    var imperialDistance: Double? = null
    var speed: Double?
        private set(value) {}
        get() {
            // Null when there is no fix yet or the fix carries no speed. Otherwise the value is
            // metres per second.
            return lastLocation?.let {
                if (it.hasSpeed()) {
                    it.speed.toDouble()
                } else {
                    null
                }
            }
        }

    var avgSpeed: Double?
        private set(value) {}
        get() {
            // Null unless both distance and duration are positive, which avoids dividing by zero.
            // For example, 5000 / 1500 ≈ 3.33 per second.
            return distance?.let { dist ->
                if (dist > 0.0 && duration > 0.0) {
                    (dist / duration)
                } else {
                    null
                }
            }
        }

    var avgPaceMileSeconds: Double?
        private set(value) {}
        get() {
            // The last lap's totalDistance divided by the lap count. For example, 3 laps with
            // totalDistance 3.0 gives 1.0. An empty list gives null.
            return mileLaps?.let {
                var distance: Double? = null
                val count = it.size
                if (count > 0) {
                    val lap = it.lastOrNull()?.toFirestoreLap()
                    lap?.let {
                        distance = it.totalDistance / count
                    }
                }
                distance
            }
        }

    var avgPaceKmSeconds: Double?
        private set(value) {}
        get() {
            // Same rule as the mile version, applied to kmLaps.
            return kmLaps?.let {
                var distance: Double? = null
                val count = it.size
                if (count > 0) {
                    val lap = it.lastOrNull()?.toFirestoreLap()
                    lap?.let {
                        distance = it.totalDistance / count
                    }
                }
                distance
            }
        }

    var heartRates: MutableList<FirebaseSampleInt>
    var maxHeartRate: Int? = null

    var kmLaps: MutableList<FirebaseLap>
    var mileLaps: MutableList<FirebaseLap>

    var caloriesDetails: String? = null
    var caloriesSource: String? = null

    var tags: MutableList<String>? = null
    var timedValue: Double? = null
    var tempo: Double? = null

    var nameSuffix = 1
    var hasCustomName = false

    var workoutEvents: MutableList<FirebaseWorkoutEvent>
    var hasFullAccess = false
    var autoPauseEnabled = false
    var autoPauseDistances: MutableList<Double> = mutableListOf()
    private var prevSampleTimestamps: MutableList<Long?>? = null
    var enableSimulatedWorkout = false
    var percentProgress = 0.0

    var restartValue = 0.0

    /**
     * Save the workout to Firestore.
     */
    fun saveToFirestore() {
        // Does nothing when there is no user. Otherwise the same workout is written to both
        // collections.
        motiFitLib.user?.userWorkouts?.set(this)

        motiFitLib.user?.userWorkoutUploads?.set(this)
    }

    /*
     * Laps
     */
    var avgMileLapPace: Double?
        get() {
            // The mean of lap durations. An empty list is mapped to null first because reduce
            // throws on an empty list.
            return mileLaps.takeIf { it.isNotEmpty() }?.let { mileLaps ->
                mileLaps
                    .map { lap -> lap.duration }
                    .reduce { sum, element -> sum + element } / mileLaps.count()
            }
        }
        private set(value) {}

    var avgKmLapPace: Double?
        get() {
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
    var isAutoPaused = false
    val isPaused: Boolean
        get() {
            // True for an auto-pause or when the most recent event is a manual pause.
            return (isAutoPaused || workoutEvents.lastOrNull()?.type == FirebaseWorkoutEventType.pause);
        }

    /*
     HR
    */
    private var _heartRate: Int? = null
    var heartRate: Int?
        get() = _heartRate
        set(newValue) {
            _heartRate = newValue
        }
    var tempoHr = 0
    var hrmConnected = false

    var avgHeartRate: Double? = null

    var zone1Seconds = 0.0
    var zone2Seconds = 0.0
    var zone3Seconds = 0.0
    var zone4Seconds = 0.0
    var zone5Seconds = 0.0

    /*
     altitude
    */
    var altitudeFilter = mutableListOf<Double>()
    private var _altitude: Double? = null

    /**
     * Smoothed altitude: the average of the last readings plus one, or the raw value for the first reading.
     */
    var altitude: Double?
        get() = _altitude
        set(value) {
            // A null reading clears the smoothed value but keeps earlier readings in
            // altitudeFilter, so the next non-null reading is averaged with them.
            value?.let { altitude ->
                val previousSize = altitudeFilter.size
                // The oldest reading is dropped only when more than 10 are already held, so the
                // window settles at 11 readings: 11 becomes 10 after removal, then 11 after the
                // add.
                if (previousSize > 10) {
                    altitudeFilter.removeAt(0);
                }

                altitudeFilter += altitude

                val sumOfAltitudeFilter = altitudeFilter.sum();
                if (previousSize > 0) {
                    // The average of the window plus 1. For readings 100 then 102, the second call
                    // gives 202 / 2 + 1 = 102.
                    _altitude = (sumOfAltitudeFilter / altitudeFilter.size) + 1;
                } else {
                    // On the first reading there is nothing to average, so the raw value is stored
                    // as-is.
                    _altitude = altitude;
                }
            } ?: run {
                _altitude = null;
            }
        }


    /*
     GPS
    */
    var lastLocation: Location? = null
    var validLocation: Boolean = false
    var gpsFilter = 0
    var lastKmLapUpdate: Date? = null
    var lastMileLapUpdate: Date? = null


    /**
     * Add a location to the workout.
     * @param location A Location object to add to the GPS path.
     */
    fun addLocation(location: Location) {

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

        // While the latest event is a pause, fixes are ignored entirely, including as
        // lastLocation.
        if (workoutEvents?.lastOrNull()?.type == FirebaseWorkoutEventType.pause) {
            return
        }

        /*
        Location is timestamped in milliseconds
        */
        val currentTimeMilliseconds: Long = Date().time
        val currentTimeSeconds = currentTimeMilliseconds / 1000

        // Accepts a fix only if its whole epoch second equals the device clock's. For example, now
        // = 12_345_678 ms gives second 12345, and a fix at 12_344_999 ms gives 12344, so it is
        // rejected.
        if (currentTimeSeconds == location.time / 1000) {
            motiFitLib.debugLog("Our location is $location",false)
        } else {
            motiFitLib.debugLog("Our location is out of date",false)
            return
        }

        /*
         Filter location based on accuracy
         */
        gpsFilter = 5
        var threshold = 5
        if (metricDistance != null) {
            threshold = 2;
        }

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
        // Location.speed is in metres per second.
        if (location.speed < speedThreshold) {
            return;
        }

        // Add this location since it is valid
        validLocation = true

        // The first accepted fix is only stored as lastLocation. Distance and laps start growing
        // from the second fix.
        lastLocation?.let {

            /*
             Update distance
            */
            val increment = it.distanceTo(location)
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
            mileLaps?.lastOrNull()?.updateDistance(addedDistanceMile);
            lastMileLapUpdate?.let { lastLapUpdated ->
                val intervalSeconds = (Date().time - lastLapUpdated.time) / 1000
                mileLaps.lastOrNull()?.updateIntervalDuration(intervalSeconds.toDouble())
            }
            lastMileLapUpdate = Date();

            // Converts metres to kilometres. For example, 250 m gives 0.25 km.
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
                voiceFeedbackManager?.checkForVoiceFeedback(this)
            }
        }
        lastLocation = location
    }

    /**
     * Calculate the duration of paused periods in seconds.
     * @return A Double value representing the duration of paused periods in seconds.
     */
    fun totalPauseSeconds(currentDate: Date): Double {
        // Event timestamps are in seconds; currentDate is in milliseconds and is divided by 1000
        // to match.
        when (workoutEvents.count()) {
            0 -> {
                return 0.0
            }
            1 -> {
                if (workoutEvents[0].type == FirebaseWorkoutEventType.pause) {
                    val seconds =
                        (currentDate.time.toDouble() / 1000) - workoutEvents[0].timestamp

                    // A lone pause timestamped after currentDate yields a negative span, which
                    // falls through to 0.0.
                    if (seconds > 0) {
                        return seconds
                    }
                }
            }
            else -> {
                // Pairs each pause with the next resume, and counts a trailing pause up to
                // currentDate. For example, pause 100, resume 160, pause 200 at now = 230 gives 60
                // + 30 = 90.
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
                            // Any event other than pause or resume stops the scan and returns the
                            // sum so far.
                            return totalSeconds
                        }
                    }

                    // lastEvent moves only on a type change, so repeated pauses keep the earliest
                    // one. For example, pause 100, pause 120, resume 160 gives 60.
                    if (lastEvent.type != event.type) {
                        lastEvent = event
                    }
                }

                return totalSeconds
            }
        }

        return 0.0
    }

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
        var restartZone = 0
        var timeSpentOutsideTargetRange = 0L

        heartRates.lastOrNull()?.let {
            restartZone = motiFitLib.getHeartRateZoneVal(it.value)
            // Sample timestamps are seconds, scaled to milliseconds to match currentTimestamp.
            // With no samples the result is zone 0 and 0 ms.
            timeSpentOutsideTargetRange = currentTimestamp - (it.timestamp.toLong() * 1000)
        }

        return Pair(restartZone, timeSpentOutsideTargetRange)
    }

    val intensity: String
        get() {
            return heartRate?.let {
                motiFitLib.getHeartRateIntensity(it)
            } ?: IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
        }

    var hrHistoryDataPoints: MutableList<Int?> = mutableListOf()
    var hrHistoryValues: MutableList<Double> = mutableListOf()
    var hrHistoryValuesGraph: MutableList<Double> = mutableListOf()
    var hrHistoryColors: MutableList<Int> = mutableListOf()
    var hrHistoryLastUpdateTime: Date = Date()
    var numHrHistoryPoints = 0
    var hrHistoryDelay = 0.0
    var toggleActiveHrAlpha = false

    var gpsGoalsJson: String? = null
        set(value) {
            // Clears the parsed goals so they are not reused for the new JSON.
            gpsGoals = null
            field = value
        }
    private var gpsGoals: Array<GPSGoal>? = null

    var intervals: Interval? = null
    var intervalName: String? = null

    var _lastHrZoneFilterTime: Date? = null

    fun getStringDescription(): stringDescriptionData {
        // Converts epoch seconds using the zone offset in effect now, not the offset at startTime.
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
        var dataString = motiFitLibCommon.getHourAndMinutesStringFromInterval(IXTEDORPulse.context as Context, (duration*1000).toLong()) + IXTEDORPulse.context.getString(
            R.string.GeneralBigDot) + IXTEDORPulse.context.getString(
            R.string.MotifitLibAtributedCal,
            getLocalizedString(caloriesActive.roundToInt(), IXTEDORPulse.mLocale))

        val isMetric = userSettings.isMetricDistance

        val localTags = tags
        var tagsString : String? = null
        // Null tags give a null string. An empty list gives "". For example, ["run", "easy"] gives
        // "run, easy".
        if ( localTags != null ) {
            var first = true
            tagsString = ""
            localTags.forEach { tag ->
                tagsString += (if (first) "" else ", ") + tag
                first = false
            }
        }

        val distance = distance
        // Distance, when present, replaces the heart-rate and points details.
        if (distance != null && distance > 0.0) {
            var val1 = motiFitLibCommon.convDistanceToString(distance, isMetric)
            var val2 = if (isMetric) IXTEDORPulse.context.getString(R.string.MetricsKm) else IXTEDORPulse.context.getString(
                            R.string.MetricsMi
                        )
            dataString += " " + "\u2022" + " " + val1 + val2
        } else {
            avgHeartRate?.let {
                var val1 = getLocalizedString(it.roundToInt(), IXTEDORPulse.mLocale);
                var val2 = IXTEDORPulse.context.getString(R.string.DatabaseBpmMetric, val1);
                dataString += val2
            }

            if (ixtedorPoints > 0) {
                dataString += IXTEDORPulse.context.getString(R.string.GeneralBigDot) + IXTEDORPulse.context.getString(R.string.WorkoutValuePts, getLocalizedString(ixtedorPoints, IXTEDORPulse.mLocale));
            }
        }

        return stringDescriptionData(date, title, dataString, tagsString);
    }


    /**
     Shows the effort (points or calories), then the distance and speed / avg pace when there is distance data.
     Otherwise shows the average heart rate and, for IXTEDOR Pulse, the METs.
     */
    fun getNewCellDetails(): String {
        val applicationNameType = motiFitLib.applicationType;
        // Exhaustive over ApplicationNameType, so a new application type must be added here.
        var effortDetail = when (applicationNameType) {
            ApplicationNameType.ixtedorPulse -> {
                IXTEDORPulse.context.getString(
                    R.string.WorkoutValuePts,
                    getLocalizedString(ixtedorPoints, IXTEDORPulse.mLocale)
                )
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                IXTEDORPulse.context.getString(
                    R.string.MetricsCalValue,
                    getLocalizedString(caloriesActive.roundToInt(), IXTEDORPulse.mLocale)
                )
            }
        }

        var isDistanceLogged = false;
        val isMetric = userSettings.isMetricDistance;

        // Check if the distance is present, and if not, check if heart rate is present
        val distance = distance;
        if (distance != null) {
            // Distance is shown only for GPS types with a positive value. Speed or pace below is
            // still appended whenever avgSpeed exists.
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
                    getLocalizedString(avgHeartRate?.roundToInt() ?: 0, IXTEDORPulse.mLocale)
                )
                effortDetail += " \u2022 $heartRateString ";
            }
        }

        // Reached when distance is null, or when neither avgSpeed nor avgHeartRate exists.
        if (!isDistanceLogged) {
            if (avgHeartRate != null) {
                var heartRateString = IXTEDORPulse.context.getString(
                    R.string.WorkoutValueBpm,
                    getLocalizedString(avgHeartRate?.roundToInt() ?: 0, IXTEDORPulse.mLocale)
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
        // The event list and the stored current workout are updated together so a reload sees the
        // resumed state.
        workoutEvents?.plusAssign(FirebaseWorkoutEvent(type = FirebaseWorkoutEventType.resume))

        Prefs.prefs.workout_current = this
    }

    private fun pauseWorkout() {
        workoutEvents?.plusAssign(FirebaseWorkoutEvent(type = FirebaseWorkoutEventType.pause))
        // Pausing discards the active interval and tempo along with storing the workout.
        intervals = null
        tempo = null
        Prefs.prefs.workout_current = this
    }

    fun chooseDisplayHeartRateGraph(): Boolean {
        when(motiFitLib!!.applicationType) {
            ApplicationNameType.basecamp -> {
                // Basecamp shows the graph only for repetition or timed workouts with countBase on
                // and the matching tempo flag set. Every other case returns false.
                if (workoutStateTypeRawValue == WorkoutState.repetition) {
                    if (!userSettings!!.countBase) {
                        return false
                    } else if (userSettings?.tempoBase!!) {
                        return true
                    }
                } else if (workoutStateTypeRawValue == WorkoutState.timed) {
                    if (!userSettings!!.countBase) {
                        return false
                    } else if (userSettings?.tempoTimer!!) {
                        return true
                    }
                }
                return false
            }
            else -> {
                when(userSettings!!.workoutDisplay) {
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
        startTime = duration
    }

    fun getLapsByType(): List<FirebaseLap> {
        // The lap list follows the user's distance unit setting.
        return (if (userSettings!!.isMetricDistance) kmLaps else mileLaps)
    }

    fun getLapNumber(): Int {
        return if (userSettings.isMetricDistance) {
            // 0 means no lap has started yet.
            kmLaps?.lastOrNull()?.number ?: 0;
        } else {
            mileLaps?.lastOrNull()?.number ?: 0;
        }
    }

    val simulationActive = false
    private val simulationMinHrRest = 50
    private val simulationMinHrAct = 80
    var simulationMinHr = simulationMinHrRest
    val simulationMaxHrRest = 80
    private val simulationMaxHrAct = 160
    val simulationMaxHr = simulationMaxHrRest
    val simulationHrInc = .1
    val simulationHrDeltaSlow = 1.5
    val simulationTimeInMinsSlow = 2
    var curHrInc = false
    var simHrLastInc = Date()
    var writeDebugLog = false

    fun initVoiceFeedback() {
        motiFitLib.debugLog("initVoiceFeedback() hasFullAccess: ${userSettings.membership.hasFullAccess}")

        voiceFeedbackManager = VoiceFeedbackManager()
    }

    var voiceFeedbackManager:VoiceFeedbackManager? = null
    var _curSpeakTrigger = 0

    //weightsOnlyEntryView
    var weightsOnlyFullScreen = false
    var weightsOnlyWeightView = false
    var aSyncId: String? = null
    var currentExercise = ""
        set(value) {
            // Setting the exercise also resets the search text to the same value.
            field = value
            weightsOnlySearchString = value
        }

    var weightsOnlySearchString = ""
}
