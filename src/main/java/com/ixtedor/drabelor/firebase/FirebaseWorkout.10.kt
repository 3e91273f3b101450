package com.ixtedor.drabelor.firebase

import android.graphics.Bitmap
import android.location.Location
import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.models.LocationDTO
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.FirebaseWorkoutPaceType
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.HeartRateZone
import drabelor.motifitLibShared.LapsDataClass
import drabelor.motifitLibShared.ThirdPartyApplication
import drabelor.motifitLibShared.WorkoutState
import java.util.Date

class FirebaseWorkout(private var type: FirestoreWorkoutType = FirestoreWorkoutType.indoorWalk, private var name: String = "Walk")
{
    private val tag = ""
    // types
    private var state: WorkoutState = WorkoutState.notStarted
    private var fromRestart = false
    // location
    var heartRates = mutableListOf<FirebaseSampleInt>()
    var speeds = mutableListOf<Double>()
    var altitudes = mutableListOf<Double>()
    private var workoutStarted: Boolean = false
    private var validLocation: Boolean = false
    private var gpsFilter: Int = 0
    private var lastLocation: Location? = null
    private lateinit var kmLaps: MutableList<FirebaseLap>
    private lateinit var mileLaps: MutableList<FirebaseLap>
    // image gallery
    private lateinit var photos: MutableList<Bitmap>
    // strava
    private var uploadRequiredStrava: Boolean? = null
    private var uploadRequiredGoogleFit: Boolean? = null
    private var uploadRequiredSamsungHealth: Boolean? = null
    var paceFilterLastMileKm: MutableList<Location> = mutableListOf()
    var paceFilterLastMinute: MutableList<Location> = mutableListOf()
    private var paceFilterLast10Seconds: MutableList<Location> = mutableListOf()
    private var paceLastMileKm: Double = 0.0
    private var speed: Double? = null
    private lateinit var workoutEvents: List<FirebaseWorkoutEvent>
    private lateinit var startTime: Date
    private var zone1Seconds: Double = 0.0
    private var zone2Seconds: Double = 0.0
    private var zone3Seconds: Double = 0.0
    private var zone4Seconds: Double = 0.0
    private var zone5Seconds: Double = 0.0
    private var lastZone1Threshold: Int? = null
    private var lastZone2Threshold: Int? = null
    private var lastZone3Threshold: Int? = null
    private var lastZone4Threshold: Int? = null
    private var lastZone5Threshold: Int? = null

    fun filterLocation(locDTO: LocationDTO, completion: (FirebaseLocationSample?) -> Unit)
    {
        // Before the start or while paused, the fix is passed through unfiltered and is not added
        // to the workout or the pace windows. The timestamp goes from ms to seconds.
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
        // Counts every fix received while the workout is started and not paused, whether or not it
        // is accepted.
        gpsFilter++
        validLocation = true

        // Only fixes with an accuracy of 0 to 50 m are accepted while in progress.
        if (state == WorkoutState.inProgress && (loc.accuracy >= 0 && loc.accuracy <= 50))
        {
            lastLocation?.let()
            {
                // A fix that is not newer than the last accepted one is rejected, which also keeps
                // the time deltas below positive.
                if (loc.time > it.time)
                {
                    val distanceMeters = loc.distanceTo(it)
                    if (loc.speed >= 0.0)
                    {
                        speed = loc.speed.toDouble()
                    }
                    else
                    {
                        if (distanceMeters > 0.0)
                        {
                            val deltaTime = loc.time - it.time
                            // Estimated speed is m/ms × 1000 = m/s. For example, 30 m in 6000 ms
                            // gives 5 m/s. Gaps of 60 s or more give 0.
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
                    val cyclingActivities = mutableListOf<IxtedorActivityType>(IxtedorActivityType.cycling, IxtedorActivityType.paddleSports, IxtedorActivityType.downhillSkiing, IxtedorActivityType.snowboarding, IxtedorActivityType.handCycling)
                    // 27.7778 m/s is 100 km/h and 12.5171 m/s is about 45 km/h. A jump implying a
                    // faster speed from the last fix is rejected.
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
                    validLocation = false
                    motiFitLib.debugLog("didUpdateLocations(): Got Stale LOC. \nAccuracy = ${loc.accuracy}")
                    motiFitLib.debugLog("loc @ ${loc.time} | last @ ${it.time} | Started @ ${startTime}")
                }
            } ?:
            run()
            {
                // The first in-progress fix has nothing to compare against and is always accepted.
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
            // Accepted fixes become the reference for the next staleness and speed checks.
            // Rejected fixes never move it.
            lastLocation = loc
            val d = distance
            checkForNewLap(d ?: 0.0, duration, true)
            val sample = FirebaseLocationSample(loc.time.toDouble()/1000, loc.latitude, loc.longitude, loc.altitude, loc.speed)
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

                // Only the oldest sample is dropped per fix, so the window stays just over 1000 m
                // (metric) or 1609.344 m. A fix that jumps far shrinks the window by just one
                // sample.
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
                    // Samples older than 60 s are trimmed one per fix, so after a gap in fixes the
                    // window can briefly span more than a minute.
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

        // Pace is computed only when no pause falls inside the window. Otherwise the window is
        // emptied so the next pace starts fresh from the following fix instead of spanning the
        // pause.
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
                // Pace is seconds per meter. For example, 60 s over 200 m gives 0.3 s/m. A window
                // with no elapsed time or no distance leaves pace at 0.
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

        // A zero pace also zeroes the stored speed, so a stalled or just-reset window never
        // reports leftover movement.
        if (pace <= 0.0)
        {
            speed = 0.0
        }

        return pace
    }

    private fun pauseSeconds(_start: Double, _end: Double): Double
    {
        var secondsPaused = 0.0
        var lastEvent: FirebaseWorkoutEvent? = null
        val events = mutableListOf<FirebaseWorkoutEvent>()
        for (event in workoutEvents)
        {
            // Only events strictly inside the window count. Timestamps are in seconds, matching
            // the Location millis divided by 1000 by the caller.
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
                        // A resume with no matching pause inside the window counts as paused from
                        // the window start.
                        secondsPaused +=  if (it.type == FirebaseWorkoutEventType.pause) (event.timestamp-it.timestamp) else  (event.timestamp-_start)
                    }

                    lastEvent = event
                }
                else ->
                {

                }
            }
        }

        // A pause that is still open at the window end counts as paused up to the end.
        if (lastEvent?.type == FirebaseWorkoutEventType.pause)
        {
            secondsPaused +=  _end - lastEvent!!.timestamp
        }

        return secondsPaused
    }

    private fun checkForNewLap(workoutDistance: Double, workoutDuration: Double, checkVoiceFeedbackTrigger: Boolean = false): LapsDataClass
    {
        var kmLap: FirebaseLap? = null
        var mileLap: FirebaseLap? = null

        val kmMade = workoutDistance / 1000
        val mileMade = workoutDistance / 1609.344

        if (!kmLaps.isEmpty())
        {
            val lastKMLap = kmLaps.last()
            // The lap number is the whole number of units covered. For example, 2350 m gives km
            // lap 2 and mile lap 1. A jump across several units records one lap with the latest
            // number.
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
                // The first lap's split equals the total duration so far.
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

        return LapsDataClass(kmLap = kmLap, mileLap = mileLap)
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

        // The zone totals are rescaled so they always sum to the workout duration. For example,
        // zones of 10 s and 30 s with a 50 s duration become 12.5 s and 37.5 s.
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

    fun updateWorkoutTime()
    {
        if (state == WorkoutState.inProgress || (state == WorkoutState.connecting && workoutStarted))
        {
            val curDate = Date()
            var newTotalElapsed: Double = (curDate.time - startTime.time).toDouble() / 1000
            val totalPause = totalPauseSeconds(curDate)

            if (fromRestart) { motiFitLib.debugLog("${tag}: UpdateWorkoutTime() Restarted Workout: $fromRestart | Total Pause: $totalPause | Current Time: $newTotalElapsed",true) }

            // When pauses cover all elapsed time, duration is reset to 0. A restarted workout
            // keeps its previous duration instead.
            if (newTotalElapsed > totalPause)
            {
                newTotalElapsed -= totalPause

                val lastDuration = duration
                duration = newTotalElapsed

                heartRate?.let()
                {
                    var deltaZoneTime = duration - lastDuration
                    // The duration can shrink when pause time grows between calls, and a negative
                    // delta would take time away from a zone.
                    if(deltaZoneTime < 0)
                    {
                        motiFitLib.debugLog("${tag}: deltaZoneTime: $deltaZoneTime")
                        deltaZoneTime = 0.0
                    }

                    // While every zone is empty, the whole duration so far goes to the current
                    // zone. After that only the time since the last update is added.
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
                duration = 0.0
            }

            if (userSettings.phoneVoiceFeedbackEnabled)
            {
                checkVoiceFeedbackTimeTrigger()
            }

            if(fromRestart) { motiFitLib.debugLog("${tag}: Workout Duration after updateWorkoutTime() = $duration", true)}
        }
    }

    fun getHeartRateZone(timestamp: Long): HeartRateZone?
    {
        var heartRateZone: HeartRateZone? = null
        for (fsi in heartRates)
        {
            // Assumes heartRates are in ascending time order. Returns the zone of the last sample
            // strictly before the timestamp, or null if there is none.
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
     * Also returns the index found, so a caller can resume the next scan from there instead of
     * from the start.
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

    private fun calculateZoneSeconds()
    {
        val hrArray = heartRates.toTypedArray()
        var fsiLast: FirebaseSampleInt? = null
        for (index in heartRates.indices)
        {
            val value = hrArray[index].value
            val timestamp = hrArray[index].timestamp.toDouble()
            // Heart-rate timestamps are in seconds and Date needs milliseconds.
            if(workoutIsActive(Date(timestamp.toLong() * 1000)))
            {
                val fsiCurrent = FirebaseSampleInt(timestamp, value)
                fsiLast?.let()
                {
                    val deltaZoneTime = fsiCurrent.timestamp - it.timestamp
                    // Across a gap of more than 30 s, the gap is credited to the earlier sample's
                    // zone rather than the new one.
                    val curZone = if (deltaZoneTime > 30) motiFitLib.getHeartRateZone(it.value) else motiFitLib.getHeartRateZone(fsiCurrent.value)
                    updateHRZoneSeconds(deltaZoneTime, curZone)
                }
                fsiLast = fsiCurrent
            }
            else
            {
                // A sample taken while paused breaks the chain, so the paused span between samples
                // is never credited to a zone.
                fsiLast = null
            }
        }
    }

    private fun workoutIsActive(time: Date): Boolean
    {
        var lastEventType = FirebaseWorkoutEventType.resume
        val events = mutableListOf<FirebaseWorkoutEvent>()
        for (event in workoutEvents)
        {
            // Repeated pause or resume events are collapsed, so only the alternating transitions
            // decide the state.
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

        // With no earlier event the workout counts as active, and the latest event at or before
        // the time wins.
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

    internal fun thresholdsHaveChanged(): Boolean
    {
        // Compared against the snapshot taken by setZoneThresholds. Before any snapshot, any
        // non-null threshold counts as changed.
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

    fun setUploadThirdParties()
    {
        uploadRequiredStrava = OAUTH2Manager(ThirdPartyApplication.strava).uploadRequired()
        uploadRequiredGoogleFit = OAUTH2Manager(ThirdPartyApplication.googleFit).uploadRequired()
        uploadRequiredSamsungHealth = OAUTH2Manager(ThirdPartyApplication.samsungHealth).uploadRequired()
        // The flag is true only when an upload is required, so a null result is saved as false.
        saveKeyValuePair("strava", uploadRequiredStrava as Any?, uploadRequiredStrava == true)
        saveKeyValuePair("googleFit", uploadRequiredGoogleFit as Any?, uploadRequiredGoogleFit == true)
        saveKeyValuePair("samsungHealth", uploadRequiredSamsungHealth as Any?, uploadRequiredSamsungHealth == true)
        motiFitLib.debugLog("setUploadThirdParties() ${name} Strava: ${uploadRequiredStrava} Google Fit: ${uploadRequiredGoogleFit} Samsung Health: ${uploadRequiredSamsungHealth}")
    }

    fun removeData()
    {
        // Fresh list instances replace the old ones, so anything still holding the old lists keeps
        // their contents.
        heartRates = mutableListOf()
        locations = mutableListOf()
        speeds = mutableListOf()
        altitudes = mutableListOf()
        photos = mutableListOf()
    }
}
