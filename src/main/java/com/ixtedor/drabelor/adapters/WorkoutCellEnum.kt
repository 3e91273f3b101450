/*
 * Names workout metrics a cell may display, from duration and distance to elevation.
 */
package com.ixtedor.drabelor.adapters

enum class WorkoutCellEnum {
    duration,
    distance,
    averageSpeed,
    bestSpeed,
    averagePace,
    bestPace,
    points,
    mets,
    metricNameElevationGain,
    metricNameElevationLoss,
}
