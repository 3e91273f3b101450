/*
 * Assigns each live metric a fixed integer code, running from 0 to 20 with no gaps. fromInt looks
 * the code up in a map built once from all values and returns null for anything outside that
 * range.
 */
package drabelor.motifitLibShared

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
    intervalSetCount(17),
    mets(18),
    points(19),
    avgMets(20);

    companion object {
        private val map = MetricType.values().associateBy(
            MetricType::value
        )

        /**
         * E.g. fromInt(12) gives lastLapPace, while fromInt(21) gives null.
         */
        fun fromInt(type: Int) = map[type]
    }

}
