package com.ixtedor.drabelor.workout

import com.ixtedor.drabelor.firebase.userSettings
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.WorkoutZone

/**
 * Class used to calculate the Heart Rate Zone based on the user max HR
 * Default Zones Calculations:
 * Zone5 (91.93 to 100%) - Red Line
 * Zone4 (82 to 91.93%) - Hardcore
 * Zone3 (71 to 81%) - Endurance
 * Zone2 (60 to 70%) - Fitness
 * Zone1 (0 to 59%) - Warm Up
 *
 */
class WorkoutZoneCalculator {

    /**
     * Start heart rate of each zone, keyed by zone; filled by either constructor.
     */
    private var mHrZoneStarts: MutableMap<WorkoutZone, Int> = mutableMapOf()

    companion object {
        private val DEFAULT_ZONE_START_PERCENTAGE: HashMap<WorkoutZone, Float> = hashMapOf()

        init {
            DEFAULT_ZONE_START_PERCENTAGE[WorkoutZone.WARM_UP] = 0f
            DEFAULT_ZONE_START_PERCENTAGE[WorkoutZone.FITNESS] = 60f
            DEFAULT_ZONE_START_PERCENTAGE[WorkoutZone.ENDURANCE] = 71.0f
            DEFAULT_ZONE_START_PERCENTAGE[WorkoutZone.HARDCORE] = 82.0f
            // Percent of max heart rate where each zone begins; warm-up is overridden with the
            // resting rate in the first constructor.
            DEFAULT_ZONE_START_PERCENTAGE[WorkoutZone.RED_LINE] = 91.93f
        }
    }

    /**
     * Constructor used to calculate default zones Hr starts
     *
     * @param userMaxHeartRate User max heart beat
     * @param userRestingHeartRate User resting heart beat
     * @constructor Calculates the default zones hr start based on the user max heart rate
     */
    constructor(userMaxHeartRate: Int, userRestingHeartRate: Int) {

        mHrZoneStarts = HashMap()
        for (zone in WorkoutZone.values()) {
            // Zones without a default percentage get no start entry.
            val percentageMultiplier: Float = DEFAULT_ZONE_START_PERCENTAGE[zone] ?: continue

            mHrZoneStarts[zone] = ((userMaxHeartRate * (percentageMultiplier / 100f)).toInt())
        }

        // Update warmup to user Hr resting
        mHrZoneStarts[WorkoutZone.WARM_UP] = userRestingHeartRate
    }

    /**
     * Constructor used when the zones were already calculated
     *
     * @param zoneHrStarts Map containing the start of each zone
     */
    constructor(zoneHrStarts: Map<WorkoutZone, Int>) {
        // A copy, so setZoneStart never writes into the caller's map.
        mHrZoneStarts = HashMap(zoneHrStarts)
    }

    /**
     * A zone with no stored start reads as 0.
     */
    fun getZoneStart(zone: WorkoutZone): Int = mHrZoneStarts[zone] ?: 0

    fun setZoneStart(zone: WorkoutZone, zoneStartHr: Int) {
        mHrZoneStarts[zone] = zoneStartHr
    }

    /** Get the User Heart Rate Zone based on the sample Heart Rate Value
     *
     * @param heartRate hr to retrieve the Zone
     */
    fun getZoneForHr(heartRate: FirebaseSampleInt): WorkoutZone {
        var zone = WorkoutZone.WARM_UP

        // Thresholds come from the user settings, not from the stored zone starts.
        val hrZone2Threshold: Int = userSettings.hrZone2Threshold
        val hrZone3Threshold: Int = userSettings.hrZone3Threshold
        val hrZone4Threshold : Int =  userSettings.hrZone4Threshold
        val hrZone5Threshold : Int = userSettings.hrZone5Threshold

        if (heartRate.value < hrZone2Threshold) {
            zone = WorkoutZone.WARM_UP
        } else if (heartRate.value in hrZone2Threshold until hrZone3Threshold) {
            zone = WorkoutZone.FITNESS
        } else if (heartRate.value in hrZone3Threshold until hrZone4Threshold) {
            zone = WorkoutZone.ENDURANCE
        } else if (heartRate.value in hrZone4Threshold until hrZone5Threshold) {
            zone = WorkoutZone.HARDCORE
        } else if (heartRate.value >= hrZone5Threshold) {
            zone = WorkoutZone.RED_LINE
        }

        return zone
    }

    /**
     * Calculated the workout time in percentage spent in each hr zone
     *
     * @param heartRateSamples hr samples collected in the workout (chronological order)
     * @return percentage spent in each zone between 0 and 100
     */
    fun calculatePercentInZones(heartRateSamples: MutableList<FirebaseSampleInt>?): Map<WorkoutZone, Int> {
        val hrForZone: MutableMap<WorkoutZone, Int> = mutableMapOf()
        hrForZone[WorkoutZone.WARM_UP] = 0
        hrForZone[WorkoutZone.FITNESS] = 0
        hrForZone[WorkoutZone.ENDURANCE] = 0
        hrForZone[WorkoutZone.HARDCORE] = 0
        hrForZone[WorkoutZone.RED_LINE] = 0

        // Null or empty input gives 0 for every zone.
        heartRateSamples ?: return hrForZone
        if(heartRateSamples.isEmpty()){
            return hrForZone
        }

        // Span from the first to the last sample. With a single sample it is 0, and every zone
        // stays at 0.
        val overallSportTime: Double = (heartRateSamples[heartRateSamples.size - 1].timestamp - heartRateSamples[0].timestamp).toDouble()

        val secondsForZone: MutableMap<WorkoutZone, Int> = mutableMapOf()
        secondsForZone[WorkoutZone.WARM_UP] = 0
        secondsForZone[WorkoutZone.FITNESS] = 0
        secondsForZone[WorkoutZone.ENDURANCE] = 0
        secondsForZone[WorkoutZone.HARDCORE] = 0
        secondsForZone[WorkoutZone.RED_LINE] = 0

        // The last sample has no following sample, so it adds no interval.
        for (i in 0 until heartRateSamples.size-1){
            val zone = getZoneForHr(heartRateSamples[i])

            if (heartRateSamples[i] != heartRateSamples[heartRateSamples.size - 1]) {
                // Each interval is charged to the zone of the sample that starts it.
                secondsForZone[zone] = secondsForZone[zone]!! + (heartRateSamples[i + 1].timestamp - heartRateSamples[i].timestamp).toInt()
            }
        }

        if (overallSportTime > 0) {
            var maxPercentSum = 0
            for (zone in WorkoutZone.values()) {
                // Each percentage is truncated, and !! requires every WorkoutZone value to be one
                // of the five seeded above.
                val percent = ((secondsForZone[zone]!! / overallSportTime) * 100).toInt()

                maxPercentSum += percent

                hrForZone[zone] = percent
            }

            // Fix the last zones with the percentual sum which is not 100%
            if (maxPercentSum != 100) {
                val lastZone = getZoneForHr(heartRateSamples[heartRateSamples.count() - 1])
                hrForZone[lastZone] = hrForZone[lastZone]!! + (100 - maxPercentSum)
            }
        }

        return hrForZone
    }

    /**
     * Calculates the time in seconds that the user spent in each Hr Zone
     *
     * @param heartRateSamples hr samples collected in the workout (chronological order)
     * @return map with time in seconds that the user spent in each Hr Zone
     */
    fun calculateTimeInZone(heartRateSamples: MutableList<FirebaseSampleInt>?): Map<WorkoutZone, Int> {
        val secondsForZone: MutableMap<WorkoutZone, Int> = mutableMapOf()
        // Null input gives an empty map, not zeros.
        heartRateSamples ?: return secondsForZone

        secondsForZone[WorkoutZone.WARM_UP] = 0
        secondsForZone[WorkoutZone.FITNESS] = 0
        secondsForZone[WorkoutZone.ENDURANCE] = 0
        secondsForZone[WorkoutZone.HARDCORE] = 0
        secondsForZone[WorkoutZone.RED_LINE] = 0

        for (i in 0 until heartRateSamples.size) {
            val zone = getZoneForHr(heartRateSamples[i])

            // The last index is excluded here, which keeps i + 1 in range.
            if (heartRateSamples[i] != heartRateSamples[heartRateSamples.size - 1]) {
                secondsForZone[zone] = secondsForZone[zone]!! + (heartRateSamples[i + 1].timestamp - heartRateSamples[i].timestamp).toInt()
            }
        }

        return secondsForZone
    }
}
