/*
 * A further metric identifier set without codes: it omits the percentage metrics and plain
 * calories, and places intervalSetCount after points, so its ordinals differ from MetricTypeName.
 */
package drabelor.motifitLibShared

enum class MetricTypeTitle {
    intensity,
    hr,
    hrZone,
    avgHr,
    maxHr,
    caloriesTotal,
    caloriesActive,
    distance,
    pace,
    avgPace,
    lastKmLapPace,
    lastMiLapPace,
    speed,
    avgSpeed,
    lastKmLapSpeed,
    lastMiLapSpeed,
    intervalState,
    mets,
    points,
    intervalSetCount,
    avgMets
}
