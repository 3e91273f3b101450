/*
 * Gives each dashboard detail kind a fixed integer code and looks kinds up by that code. Code 26
 * is unused, so fromInt(26) returns null, as does any code outside 0 to 63.
 */
package com.ixtedor.drabelor.firebase

enum class DashboardDetailType(var value: Int) {
    calorieDeficit(0),
    caloriesConsumed(1),
    steps(2),
    workoutTime(3),
    walkingRunningDistance(4),
    runningPace(5),
    restingHr(6),
    asleep(7),
    bodyMass(8),
    heartRate(9),
    caloriesBurned(10),
    activityRings(11),
    pushes(12),
    swimmingStrokes(13),
    mindfulMinutes(14),
    bmi(15),
    nikeFuel(16),
    cyclingDistance(17),
    wheelchairDistance(18),
    swimmingDistance(19),
    inBed(20),
    flightsClimbed(21),
    bloodGlucose(22),
    bodyTemperature(23),
    basalBodyTemperature(24),
    leanBodyMass(25),
    bodyFat(27),
    oxygenSaturation(28),
    walkingHrAverage(29),
    caffeine(30),
    carbohydrates(31),
    fiber(32),
    protein(33),
    sodium(34),
    totalFat(35),
    sugar(36),
    saturatedFat(37),
    monounsaturatedFat(38),
    polyunsaturatedFat(39),
    calcium(40),
    iron(41),
    potassium(42),
    vitaminC(43),
    cholesterol(44),
    water(45),
    waistCircumference(46),
    bloodPressure(47),
    activeCalories(48),
    restingCalories(49),
    totalCalories(50),
    downhillSnowSportsDistance(51),
    heartRateVariability(52),
    vo2Max(53),
    vitaminA(54),
    runningDistance(55),
    cyclingSpeed(56),
    cyclingPace(57),
    runningSpeed(58),
    workoutActiveCalories(59),
    rowingDistance(60),
    ixtedorPoints(61),
    avgMets(62),
    lineChart(63);

    companion object {
        /**
         * The map is built once when the companion initialises. Because value is a var, changing
         * it later would leave the map keyed by the old code.
         */
        private val map = DashboardDetailType.values().associateBy(DashboardDetailType::value)
        fun fromInt(type: Int) = map[type]
    }
}
