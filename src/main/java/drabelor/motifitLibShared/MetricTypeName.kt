/*
 * Metric identifiers without explicit codes; unlike MetricType, this set splits last-lap pace and
 * speed into km and mile variants and adds a plain calories entry.
 */
package drabelor.motifitLibShared

enum class MetricTypeName {
    intensity,
    hr,
    hrZone,
    avgHr,
    avgHrPct,
    maxHr,
    maxHrPct,
    calories,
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
    intervalSetCount,
    mets,
    points,
    avgMets
}
