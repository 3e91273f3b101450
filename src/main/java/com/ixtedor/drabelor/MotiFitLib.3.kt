package com.ixtedor.drabelor

import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.getLocalizedString
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.HeartRateIntensity
import drabelor.motifitLibShared.HeartRateZone
import drabelor.motifitLibShared.WorkoutIconType
import kotlin.math.ceil
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Holds no state. The methods read userSettings on every call, so results follow the current
 * settings.
 */
class MotiFitLib {

    /**
     * Returns a localized whole percent, or the empty percentage string while maxHeartRate is not
     * set (0 or less). In Karvonen mode the result is clamped to 0..100%. A resting rate of 0 or
     * less is replaced by 60. Example: resting 60, max 180, rate 120 gives (120 - 60) / 120 * 100
     * = 50%.
     */
    fun getHeartRateIntensity(heartRate: Int): String
    {
        var intensityStr: String = IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
        if (userSettings.maxHeartRate > 0) {
            val restingHeartRate = userSettings.restingHeartRate

            val hr = heartRate.toDouble()
            val maxHr = userSettings.maxHeartRate.toDouble()

            var intensity = 0.0
            if (userSettings.heartRateIntensityType == HeartRateIntensity.karvonen.value) {
                var restingHr = 60.0
                if (restingHeartRate > 0)
                {
                    restingHr = restingHeartRate.toDouble()
                }

                if (maxHr > restingHr && hr > restingHr && hr < maxHr) {
                    val heartRateRange = maxHr - restingHr
                    intensity = (hr - restingHr) / heartRateRange * 100
                }
                else if (hr <= restingHr) {
                    intensity = 0.0
                }
                else {
                    intensity = 100.0
                }
            }
            else {
                // Percent of maximum is not clamped. Example: max 180, rate 190 gives 106%.
                intensity = hr / maxHr * 100
            }
            intensityStr = intensity.roundToInt().getLocalizedString(IXTEDORPulse.mLocale) + "%"
        }
        return intensityStr
    }

    /**
     * intensity is a fraction from 0 to 1, not a percent. ceil rounds up to whole bpm. Example:
     * Karvonen mode, resting 60, max 180, intensity 0.55 gives ceil(60 + 0.55 * 120) = 126.
     */
    fun getHeartRateFromIntensity(intensity: Double): Int
    {
        val maxHr = userSettings.maxHeartRate.toDouble()
        var firebaseHeartRate = 0.0
        if (userSettings.heartRateIntensityType == HeartRateIntensity.karvonen.value)
        {
            var restingHr = 60.0
            val restingHeartRate = userSettings.restingHeartRate
            if (restingHeartRate > 0)
            {
                restingHr = restingHeartRate.toDouble()
            }
            // Intensity of 0 or less maps to the resting rate. Intensity of 1 or more, or a
            // maximum not above the resting rate, maps to the maximum.
            if (maxHr > restingHr && intensity > 0 && intensity < 1.0)
            {
                firebaseHeartRate = ceil(restingHr + intensity * (maxHr - restingHr))
            }
            else if (intensity <= 0.0)
            {
                firebaseHeartRate = restingHr
            }
            else
            {
                firebaseHeartRate = maxHr
            }

        }
        else
        {
            // This mode is not clamped. With maxHeartRate 0 the result is always 0.
            firebaseHeartRate = ceil(maxHr * intensity)
        }

        return firebaseHeartRate.toInt()
    }

    /**
     * This takes its rates and mode as arguments instead of reading userSettings. The percent is
     * truncated rather than rounded, so 59.9 shows as "59%", and it is not localized. The text "--
     * %" is returned while maxHr is 0 or less.
     */
    fun getHrIntensityString(hr: Double, maxHr: Double, restingHr: Double, intensityType: Int): String {

        return if (maxHr > 0.0) {
            var bottomHr = 0.0
            var topHr = maxHr
            var intensityPercentage = 0.0

            if (intensityType == HeartRateIntensity.karvonen.value) {
                bottomHr = if (restingHr > 0.0) restingHr else 60.0

                intensityPercentage = if (maxHr > bottomHr && hr > bottomHr && hr < maxHr) {
                    val heartRateRange = maxHr - bottomHr
                    100 * ((hr - bottomHr) / heartRateRange)
                }
                else if (hr <= bottomHr) 0.0
                else 100.0
            }
            else {
                intensityPercentage = 100 * (hr / topHr)
            }

            "${intensityPercentage.toInt()}%"
        } else {
            "-- %"
        }
    }


    fun getHeartRateZoneColorFromHeartRate(heartRate: Int): Int?
    {
        return getHeartRateZoneColor(getHeartRateZone(heartRate))
    }

    /**
     * A zone missing from HeartRateZoneColor falls back to the zone 1 color, so the result is
     * never null here.
     */
    fun getHeartRateZoneColor(hrZone: HeartRateZone): Int?
    {
        var hrColor: Int? = HeartRateZoneColor[hrZone]
        if (hrColor == null)
        {
            hrColor = R.color.kGuiColorZone1
        }
        return hrColor
    }

    /**
     * A zone missing from HeartRateZoneVal falls back to 1.
     */
    fun getZoneValFromZone(hrZone: HeartRateZone): Int
    {
        var zoneVal: Int? = HeartRateZoneVal[hrZone]
        if (zoneVal == null)
        {
            zoneVal = 1
        }
        return zoneVal
    }

    /**
     * Ranges are inclusive at both ends and are checked in order. A rate equal to a threshold
     * therefore lands in the lower zone: a rate of exactly hrZone2Threshold is zone1. Any rate
     * above hrZone5Threshold is zone5.
     */
    fun getHeartRateZone(heartRate: Int): HeartRateZone
    {
        val kHrZone1LowerBound = 0
        val kHrZone1UpperBound = userSettings.hrZone2Threshold

        val kHrZone2LowerBound = userSettings.hrZone2Threshold
        val kHrZone2UpperBound = userSettings.hrZone3Threshold

        val kHrZone3LowerBound = userSettings.hrZone3Threshold
        val kHrZone3UpperBound = userSettings.hrZone4Threshold

        val kHrZone4LowerBound = userSettings.hrZone4Threshold
        val kHrZone4UpperBound = userSettings.hrZone5Threshold

        var hrZone: HeartRateZone = HeartRateZone.zone1

        if (heartRate in kHrZone1LowerBound..kHrZone1UpperBound) {
            hrZone = HeartRateZone.zone1
        }
        else if (heartRate in kHrZone2LowerBound..kHrZone2UpperBound) {
            hrZone = HeartRateZone.zone2
        }
        else if (heartRate in kHrZone3LowerBound..kHrZone3UpperBound) {
            hrZone = HeartRateZone.zone3
        }
        else if (heartRate in kHrZone4LowerBound..kHrZone4UpperBound) {
            hrZone = HeartRateZone.zone4
        }
        else
        {
            hrZone = HeartRateZone.zone5
        }

        return hrZone
    }



    /**
     * Returns a zero-based index from 0 to 4, unlike the zone numbers shown by
     * getHeartRateZoneString, which start at 1.
     */
    fun getHeartRateZoneVal(heartRate: Int): Int
    {
        var hrZoneVal = 4
        when (getHeartRateZone(heartRate)) {
            HeartRateZone.zone1 -> {
                hrZoneVal = 0
            }
            HeartRateZone.zone2 -> {
                hrZoneVal = 1
            }
            HeartRateZone.zone3 -> {
                hrZoneVal = 2
            }
            HeartRateZone.zone4 -> {
                hrZoneVal = 3
            }
            else -> hrZoneVal = 4
        }

        return hrZoneVal
    }

    /**
     * Rounds the continuous zone level to one decimal and adds 1, so the first zone displays from
     * 1.0. Example: level 2.46 rounds to 2.5 and shows "3.5".
     */
    fun getHeartRateZoneString(heartRate: Int): String
    {
        var rawHrInZones = getDoubleHeartRateZoneValue(heartRate)

        var rawHrZone2Decimal = round(rawHrInZones * 10.0) / 10.0

        var hrStr = rawHrZone2Decimal + 1

        return hrStr.toString()

    }

    /**
     * Produces the same text as getHeartRateZoneString.
     */
    fun getStrHeartRateZoneValue(heartRate: Int): String
    {
        var rawHrInZones = getDoubleHeartRateZoneValue(heartRate)

        var rawHrZone2Decimal = round(rawHrInZones * 10.0) / 10.0

        var hrStr = rawHrZone2Decimal + 1
        return hrStr.toString()
    }


    // Continuous zone position: the whole part is the zone index, the fraction is the
    // progress toward the next zone threshold.
    fun getDoubleHeartRateZoneValue(heartRate: Int): Double
    {
        var hrVal = heartRate.toDouble()

        var hrRest = userSettings.restingHeartRate.toDouble()

        var hrMax = userSettings.maxHeartRate.toDouble()

        var hrZone2LowerHr = userSettings.hrZone2Threshold.toDouble()

        var hrZone3LowerHr = userSettings.hrZone3Threshold.toDouble()

        var hrZone4LowerHr = userSettings.hrZone4Threshold.toDouble()

        var hrZone5LowerHr = userSettings.hrZone5Threshold.toDouble()

        var rawHrZoneLevel = 0.0

        if (heartRate >= 0 && heartRate < userSettings.restingHeartRate) {
            rawHrZoneLevel = 0.0
        }
        else if (heartRate < userSettings.hrZone2Threshold && userSettings.restingHeartRate <= heartRate){
            // Each band adds its fraction only when its lower bound is below its upper bound. This
            // avoids a division by zero when two settings are equal, and leaves the level at the
            // whole zone index.
            if (hrRest < hrZone2LowerHr) {
                rawHrZoneLevel = (hrVal - hrRest) / (hrZone2LowerHr - hrRest)
            }
        }
        else if (heartRate < userSettings.hrZone3Threshold && userSettings.hrZone2Threshold <= heartRate){
            rawHrZoneLevel = 1.0
            if (hrZone2LowerHr < hrZone3LowerHr) {
                rawHrZoneLevel += (hrVal - hrZone2LowerHr) / (hrZone3LowerHr - hrZone2LowerHr)
            }

        }
        else if ((heartRate < userSettings.hrZone4Threshold && userSettings.hrZone3Threshold <= heartRate)){
            rawHrZoneLevel = 2.0
            if (hrZone3LowerHr < hrZone4LowerHr) {
                rawHrZoneLevel += (hrVal - hrZone3LowerHr) / (hrZone4LowerHr - hrZone3LowerHr)
            }
        }
        else if (((heartRate < userSettings.hrZone5Threshold && userSettings.hrZone4Threshold <= heartRate))){
            rawHrZoneLevel = 3.0
            if (hrZone4LowerHr < hrZone5LowerHr) {
                rawHrZoneLevel += (hrVal - hrZone4LowerHr) / (hrZone5LowerHr - hrZone4LowerHr)
            }
        }
        else if ((heartRate < userSettings.maxHeartRate && userSettings.hrZone5Threshold <= heartRate)){
            rawHrZoneLevel = 4.0
            if (hrZone5LowerHr < hrMax) {
                rawHrZoneLevel += (hrVal - hrZone5LowerHr) / (hrMax - hrZone5LowerHr)
            }
        }
        else {
            // Above the maximum heart rate the scale runs up to 220 bpm
            rawHrZoneLevel = 5.0
            // Example: max 180, rate 200 gives 5 + 20 / 40 = 5.5. A rate of 220 or more reaches
            // 6.0 or beyond.
            if (hrMax < 220) {
                rawHrZoneLevel += (hrVal - hrMax) / (220 - hrMax)
            }
            else {
                // When the maximum is 220 or higher, the rate itself is the divisor, so the level
                // stays below 6.0. Example: max 230, rate 240 gives 5 + 10 / 240.
                rawHrZoneLevel += (hrVal - hrMax) / hrVal
            }
        }


        return rawHrZoneLevel
    }

    /**
     * Returns a fraction from 0 to 1, not a percent. An empty list gives 0.0. Example: 3 of 12
     * samples in the zone gives 0.25.
     */
    fun getZonePercentage(rawData: List<Int>, zone: HeartRateZone): Double
    {
        var percentage = 0.0
        var count = 0

        rawData.indices.forEach { i ->
            val hrInZone = getHeartRateZone(rawData[i])
            if (hrInZone == zone)
            {
                ++count
            }
        }

        if (rawData.size > 0)
        {
            percentage = count.toDouble() / rawData.size
        }

        return percentage
    }

    /**
     * Each sample is counted in exactly one of the five zones, so for a non-empty list the
     * fractions add up to 1. An empty list gives all zeros.
     */
    fun getZonePercentages(rawData: List<FirebaseSampleInt>): ZonePercentagesData
    {
        var zone1Percentage = 0.0
        var zone1Count = 0
        var zone2Percentage = 0.0
        var zone2Count = 0
        var zone3Percentage = 0.0
        var zone3Count = 0
        var zone4Percentage = 0.0
        var zone4Count = 0
        var zone5Percentage = 0.0
        var zone5Count = 0

        rawData.indices.forEach { i ->
            val hrInZone = getHeartRateZone(rawData[i].value)

            when (hrInZone)
            {
                HeartRateZone.zone1 -> {
                    ++zone1Count
                }
                HeartRateZone.zone2 -> {
                    ++zone2Count
                }
                HeartRateZone.zone3 -> {
                    ++zone3Count
                }
                HeartRateZone.zone4 -> {
                    ++zone4Count
                }
                HeartRateZone.zone5 -> {
                    ++zone5Count
                }
            }
        }

        if (rawData.size > 0)
        {
            zone1Percentage = zone1Count.toDouble() / rawData.size
            zone2Percentage = zone2Count.toDouble() / rawData.size
            zone3Percentage = zone3Count.toDouble() / rawData.size
            zone4Percentage = zone4Count.toDouble() / rawData.size
            zone5Percentage = zone5Count.toDouble() / rawData.size
        }


        return ZonePercentagesData(zone1Percentage, zone2Percentage, zone3Percentage, zone4Percentage, zone5Percentage)

    }


    /**
     * Trailing average over the last level samples ending at each index. The output has the same
     * length as the input. Early indices average only the samples that exist so far. Example:
     * level 3 over 10, 20, 30, 40 gives 10, 15, 20, 30.
     */
    fun getMovingAvg(rawData: List<FirebaseSampleInt>, level: Int): List<Double>
    {
        var movingAvgList = ArrayList<Double>()

        var movAvgLevel = level
        // A level of 0 is treated as 1, so each output equals its input sample.
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0.0
            for (j in idx..i)
            {
                movAvgVal += rawData[j].value.toDouble()
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }

    /**
     * Same trailing window as getMovingAvg, over plain Int values.
     */
    fun getMovingAvgItoD(rawData: List<Int>, level: Int): List<Double>
    {
        var movingAvgList = ArrayList<Double>()

        var movAvgLevel = level
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0.0
            for (j in idx..i)
            {
                movAvgVal += rawData[j].toDouble()
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }

    /**
     * Same trailing window, but summed in Float, so long windows of large values lose more
     * precision than the Double versions.
     */
    fun getMovingAvgItoF(rawData: List<Int>, level: Int): List<Float>
    {
        var movingAvgList = ArrayList<Float>()

        var movAvgLevel = level
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0.0f
            for (j in idx..i)
            {
                movAvgVal += rawData[j].toFloat()
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }

    /**
     * Same trailing window as getMovingAvg, for Float input.
     */
    fun getMovingAvgFtoF(rawData: List<Float>, level: Int): List<Float>
    {
        var movingAvgList = ArrayList<Float>()

        var movAvgLevel = level
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0f
            for (j in idx..i)
            {
                movAvgVal += rawData[j]
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }

    /**
     * Same trailing window as getMovingAvg, for Double input.
     */
    fun getMovingAvgDtoD(rawData: List<Double>, level: Int): List<Double>
    {
        var movingAvgList = ArrayList<Double>()

        var movAvgLevel = level
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0.0
            for (j in idx..i)
            {
                movAvgVal += rawData[j]
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }


    /**
     * The list is sorted by these English name keys, not by the order from availableIconTypes().
     * Some keys differ from the enum name, such as cardio as "Heart" and yoga as "Balance", so
     * those sort under their key. Changing a key changes both the name and the sort position.
     */
    fun avaiableIconsWithNames(): List<IconWithNameData>
    {
        var iconsWithNamesList = ArrayList<IconWithNameData>()

        for (iconType in availableIconTypes())
        {
            var iconNameKey = ""
            when (iconType)
            {
                WorkoutIconType.walking -> {
                    iconNameKey = "Walking"
                }
                WorkoutIconType.jogging -> {
                    iconNameKey = "Jogging"
                }
                WorkoutIconType.running -> {
                    iconNameKey = "Running"
                }
                WorkoutIconType.sprinting -> {
                    iconNameKey = "Sprinting"
                }
                WorkoutIconType.archery -> {
                    iconNameKey = "Archery"
                }
                WorkoutIconType.other -> {
                    iconNameKey = "Other"
                }
                WorkoutIconType.basic -> {
                    iconNameKey = "Basic"
                }
                WorkoutIconType.cardio -> {
                    iconNameKey = "Heart"
                }
                WorkoutIconType.crossfit -> {
                    iconNameKey = "Cross Training"
                }
                WorkoutIconType.cycling -> {
                    iconNameKey = "Cycling"
                }
                WorkoutIconType.elliptical -> {
                    iconNameKey = "Elliptical"
                }
                WorkoutIconType.mindful -> {
                    iconNameKey = "Mindful"
                }
                WorkoutIconType.rowing -> {
                    iconNameKey = "Rowing"
                }
                WorkoutIconType.skiing -> {
                    iconNameKey = "Downhill Skiing"
                }
                WorkoutIconType.spinning -> {
                    iconNameKey = "Spinning"
                }
                WorkoutIconType.sports -> {
                    iconNameKey = "Trophy"
                }
                WorkoutIconType.stretching -> {
                    iconNameKey = "Stretching"
                }
                WorkoutIconType.swimming -> {
                    iconNameKey = "Swimming"
                }
                WorkoutIconType.treadmill -> {
                    iconNameKey = "Treadmill"
                }
                WorkoutIconType.weightLifting -> {
                    iconNameKey = "Weight Lifting"
                }
                WorkoutIconType.wheelchair -> {
                    iconNameKey = "Wheelchair"
                }
                WorkoutIconType.yoga -> {
                    iconNameKey = "Balance"
                }
                WorkoutIconType.baseball -> {
                    iconNameKey = "Batting Sports"
                }
                WorkoutIconType.basketball -> {
                    iconNameKey = "Basketball"
                }
                WorkoutIconType.bowling -> {
                    iconNameKey = "Bowling"
                }
                WorkoutIconType.boxing -> {
                    iconNameKey = "Boxing"
                }
                WorkoutIconType.climbing -> {
                    iconNameKey = "Climbing"
                }
                WorkoutIconType.coreTraining -> {
                    iconNameKey = "Core Training"
                }
                WorkoutIconType.cricket -> {
                    iconNameKey = "Cricket"
                }
                WorkoutIconType.crossCountrySkiing -> {
                    iconNameKey = "Cross Country Skiing"
                }
                WorkoutIconType.curling -> {
                    iconNameKey = "Curling"
                }
                WorkoutIconType.dance -> {
                    iconNameKey = "Dance"
                }
                WorkoutIconType.equestrian -> {
                    iconNameKey = "Equestrian"
                }
                WorkoutIconType.fencing -> {
                    iconNameKey = "Fencing"
                }
                WorkoutIconType.fishing -> {
                    iconNameKey = "Fishing"
                }
                WorkoutIconType.football -> {
                    iconNameKey = "Football"
                }
                WorkoutIconType.golf -> {
                    iconNameKey = "Golf"
                }
                WorkoutIconType.gymnastics -> {
                    iconNameKey = "Gymnastics"
                }
                WorkoutIconType.handball -> {
                    iconNameKey = "Handball"
                }
                WorkoutIconType.jumpRope -> {
                    iconNameKey = "Jump Rope"
                }
                WorkoutIconType.hockey -> {
                    iconNameKey = "Hockey"
                }
                WorkoutIconType.kickboxing -> {
                    iconNameKey = "Kickboxing"
                }
                WorkoutIconType.lacrosse -> {
                    iconNameKey = "Lacrosse"
                }
                WorkoutIconType.martialArts -> {
                    iconNameKey = "Martial Arts"
                }
                WorkoutIconType.paddleSports -> {
                    iconNameKey = "Paddle Sports"
                }
                WorkoutIconType.pilates -> {
                    iconNameKey = "Pilates"
                }
                WorkoutIconType.racket -> {
                    iconNameKey = "Racket"
                }
                WorkoutIconType.sailing -> {
                    iconNameKey = "Sailing"
                }
                WorkoutIconType.skatingSports -> {
                    iconNameKey = "Skating Sports"
                }
                WorkoutIconType.snowboarding -> {
                    iconNameKey = "Snowboarding"
                }
                WorkoutIconType.snowSports -> {
                    iconNameKey = "Snow Sports"
                }
                WorkoutIconType.soccer -> {
                    iconNameKey = "Soccer"
                }
                WorkoutIconType.surfing -> {
                    iconNameKey = "Surfing Sports"
                }
                WorkoutIconType.trackAndField -> {
                    iconNameKey = "Track and Field"
                }
                WorkoutIconType.volleyball -> {
                    iconNameKey = "Volleyball"
                }
                WorkoutIconType.waterPolo -> {
                    iconNameKey = "Water Polo"
                }
                WorkoutIconType.wrestling -> {
                    iconNameKey = "Wrestling"
                }
                WorkoutIconType.sleep -> {
                    iconNameKey = "Sleep"
                }
                WorkoutIconType.timer -> {
                    iconNameKey = "Timer"
                }
                WorkoutIconType.peloton -> {
                    iconNameKey = "Peloton"
                }
                WorkoutIconType.orangeTheory -> {
                    iconNameKey = "Orange Theory"
                }
                WorkoutIconType.ixtedor -> {
                    iconNameKey = "IXTEDOR"
                }
                WorkoutIconType.suspensionTraining -> {
                    iconNameKey = "Suspension Training"
                }
                WorkoutIconType.flame -> {
                    iconNameKey = "Flame"
                }
                WorkoutIconType.steps -> {
                    iconNameKey = "Steps"
                }
                WorkoutIconType.stairs -> {
                    iconNameKey = "Stairs"
                }
                WorkoutIconType.pace -> {
                    iconNameKey = "Pace"
                }
                WorkoutIconType.star -> {
                    iconNameKey = "Star"
                }
                WorkoutIconType.basecamp -> {
                    iconNameKey = "Basecamp"
                }
                WorkoutIconType.discSports -> {
                    iconNameKey = "Disc Sports"
                }
                WorkoutIconType.fitnessGaming -> {
                    iconNameKey = "Fitness Gaming"
                }
                WorkoutIconType.intervals -> {
                    iconNameKey = "Intervals"
                }
                WorkoutIconType.pickleball -> {
                    iconNameKey = "Pickleball"
                }
                WorkoutIconType.swimBikeRun -> {
                    iconNameKey = "Multisport"
                }
                WorkoutIconType.transition -> {
                    iconNameKey = "Transition"
                }
                WorkoutIconType.sumhiit -> {
                    iconNameKey = "Sumhiit"
                }
            }

            iconsWithNamesList.add(IconWithNameData(iconType, iconNameKey))
        }

        if (iconsWithNamesList.size > 1)
        {
            iconsWithNamesList.sortBy { it.name }
        }
        return iconsWithNamesList
    }


}
