/*
 * Numbers the metrics a workout view can show, 0 to 17; from turns a stored number back into its
 * entry and throws when none matches.
 */
package com.ixtedor.drabelor.workout

enum class MetricType(var value: Int) {
    intensity(0),
    hr(1),
    hrZone(2),
    avgHr(3),
    avgHrPct(4),
    maxHr(5),
    maxHrPct(6),
    caloriesTotal(7),
    caloriesActive(8),
    distance(9),
    pace(10),
    avgPace(11),
    lastLapPace(12),
    speed(13),
    avgSpeed(14),
    lastLapSpeed(15),
    intervalState(16),
    intervalSetCount(17);
    companion object {
        fun from(findValue: Int): MetricType = MetricType.values().first{it.value == findValue}
    }

}
