/*
 * Defines the dashboard detail kinds with integer codes 0 through 39, and turns a code back into
 * either a kind or a localized label. fromInt uses a lookup map built once from the constants.
 * getString reads string resources through the context held by IXTEDORPulse and picks a label by
 * its position in a list. Both paths take a raw code, so the constant values and the label list
 * order must stay aligned. A new kind needs both a constant and a label at the matching index.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R

/**
 * value is the code that is stored and exchanged. Here each value equals the constant's ordinal,
 * but both lookups go by value, not by ordinal.
 */
enum class AndroidDashboardDetailType(var value: Int) {
    activeCaloriesBurned(0),
    asleepHours(1),
    /**
     * avgMets and workoutMETs (39) resolve to the same MetricNameMets label.
     */
    avgMets(2),
    bloodGlucose(3),
    bloodPressure(4),
    bodyWeight(5),
    caffeineIntake(6),
    calorieDeficit(7),
    caloriesBurned(8),
    caloriesConsumed(9),
    cyclingDistance(10),
    cyclingPace(11),
    cyclingSpeed(12),
    distance(13),
    ixtedorPoints(14),
    flightsClimbed(15),
    heartPoints(16),
    heartRate(17),
    moveMinutes(18),
    oxygenSaturation(19),
    restingCaloriesBurned(20),
    restingHeartRate(21),
    rowingDistance(22),
    runningDistance(23),
    runningPace(24),
    runningSpeed(25),
    steps(26),
    swimmingDistance(27),
    swimmingStrokes(28),
    totalCaloriesBurned(29),
    waterConsumed(30),
    wheelchairDistance(31),
    workoutActiveCalories(32),
    workoutTime(33),
    progressHalo(34),
    bodyFat(35),
    skeletalMuscleMass(36),
    timeInZone(37),
    workoutDetails(38),
    /**
     * This is the highest code, so getString's list must hold 40 entries for index 39 to exist.
     */
    workoutMETs(39);

    companion object {
        /**
         * The map is built once when the companion initializes. If two constants shared a value,
         * associateBy would keep the last one, and reassigning value later does not update the
         * map.
         */
        private val map = AndroidDashboardDetailType.values().associateBy(AndroidDashboardDetailType::value)

        fun fromInt(type: Int): AndroidDashboardDetailType? {
            // Returns null for any code without a constant, such as -1 or 40.
            return map[type]
        }

        /**
         * This resolves all 40 labels on every call, then returns one of them.
         */
        fun getString(type: Int): String {
            // Requires IXTEDORPulse.context to be set. The position in the list is the code:
            // getString(26) returns the MetricsSteps label, matching steps(26), and getString(13)
            // returns the MetricNameDistance label for distance(13).
            val strings = listOf(
                    IXTEDORPulse.context.getString(R.string.MetricActiveCaloriesBurned),
                    IXTEDORPulse.context.getString(R.string.MetricAsleepHours),
                    IXTEDORPulse.context.getString(R.string.MetricNameMets),
                    IXTEDORPulse.context.getString(R.string.MetricBloodGlucose),
                    IXTEDORPulse.context.getString(R.string.MetricBloodPressure),
                    IXTEDORPulse.context.getString(R.string.MetricBodyWeight),
                    IXTEDORPulse.context.getString(R.string.MetricCaffeineIntake),
                    IXTEDORPulse.context.getString(R.string.MetricCalorieDeficit),
                    IXTEDORPulse.context.getString(R.string.MetricActiveCaloriesBurned),
                    IXTEDORPulse.context.getString(R.string.MetricCaloriesConsumed),
                    IXTEDORPulse.context.getString(R.string.MetricCyclingDistance),
                    IXTEDORPulse.context.getString(R.string.MetricCyclingPace),
                    IXTEDORPulse.context.getString(R.string.MetricCyclingSpeed),
                    IXTEDORPulse.context.getString(R.string.MetricNameDistance),
                    IXTEDORPulse.context.getString(R.string.metricPointsName),
                    IXTEDORPulse.context.getString(R.string.MetricFlightsClimbed),
                    IXTEDORPulse.context.getString(R.string.MetricHeartPoints),
                    IXTEDORPulse.context.getString(R.string.MetricNameHeartRate),
                    IXTEDORPulse.context.getString(R.string.MetricMoveMinutes),
                    IXTEDORPulse.context.getString(R.string.MetricOxygenSaturation),
                    IXTEDORPulse.context.getString(R.string.MetricRestingCaloriesBurned),
                    IXTEDORPulse.context.getString(R.string.SettingsMaxRestingHeartRateLabel),
                    IXTEDORPulse.context.getString(R.string.MetricRowingDistance),
                    IXTEDORPulse.context.getString(R.string.MetricRunningDistance),
                    IXTEDORPulse.context.getString(R.string.MetricRunningPace),
                    IXTEDORPulse.context.getString(R.string.MetricRunningSpeed),
                    IXTEDORPulse.context.getString(R.string.MetricsSteps),
                    IXTEDORPulse.context.getString(R.string.MetricSwimmingDistance),
                    IXTEDORPulse.context.getString(R.string.MetricSwimmingStrokes),
                    IXTEDORPulse.context.getString(R.string.MetricTotalCaloriesBurned),
                    IXTEDORPulse.context.getString(R.string.MetricWaterConsumed),
                    IXTEDORPulse.context.getString(R.string.MetricWheelchairDistance),
                    IXTEDORPulse.context.getString(R.string.MetricWorkoutActiveCalories),
                    IXTEDORPulse.context.getString(R.string.MetricWorkoutTime),
                    IXTEDORPulse.context.getString(R.string.MetricProgressHalo),
                    IXTEDORPulse.context.getString(R.string.MetricBodyFatPercentage),
                    IXTEDORPulse.context.getString(R.string.SettingsSkeletalMuscleMass),
                    IXTEDORPulse.context.getString(R.string.DashboardTimeInZones),
                    IXTEDORPulse.context.getString(R.string.DashboardDetailWorkouts),
                    IXTEDORPulse.context.getString(R.string.MetricNameMets)
            )

            // A code outside 0..39 throws IndexOutOfBoundsException.
            return strings[type]

        }

    }
}
