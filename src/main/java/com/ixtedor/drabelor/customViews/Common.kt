/*
 * Blends the RGB values fixed for two workout zones, either at one factor or as an evenly spaced
 * ramp of colors from the first zone to the second.
 */
package com.ixtedor.drabelor.customViews

import drabelor.motifitLibShared.WorkoutZone
import kotlin.math.roundToInt

fun interpolateColor(zoneOne: WorkoutZone, zoneTwo: WorkoutZone, factor: Float): IntArray {
    val fromColor = when (zoneOne) {
        WorkoutZone.WARM_UP -> floatArrayOf(59f, 151f, 211f)
        WorkoutZone.FITNESS -> floatArrayOf(46f, 203f, 116f)
        WorkoutZone.ENDURANCE -> floatArrayOf(240f, 196f, 25f)
        WorkoutZone.HARDCORE -> floatArrayOf(229f, 126f, 37f)
        WorkoutZone.RED_LINE -> floatArrayOf(225f, 74f, 60f)
    }

    val toColor = when (zoneTwo) {
        WorkoutZone.WARM_UP -> floatArrayOf(59f, 151f, 211f)
        WorkoutZone.FITNESS -> floatArrayOf(46f, 203f, 116f)
        WorkoutZone.ENDURANCE -> floatArrayOf(240f, 196f, 25f)
        WorkoutZone.HARDCORE -> floatArrayOf(229f, 126f, 37f)
        WorkoutZone.RED_LINE -> floatArrayOf(225f, 74f, 60f)
    }
    // Each channel is from + (to - from) * factor, rounded: factor 0.25 from 100 to 200 gives 125.
    // A NaN result becomes 0, because roundToInt throws on NaN.
    val r = (0..2).map { if ((fromColor[it] + ((toColor[it] - fromColor[it]) * (factor))).isNaN()) 0 else (fromColor[it] + ((toColor[it] - fromColor[it]) * (factor))).roundToInt() }

    return intArrayOf(r[0], r[1], r[2], )
}

fun interpolateColors(zoneOne: WorkoutZone, zoneTwo: WorkoutZone, steps: Int): List<IntArray> {
    // The spacing is 1 / (steps - 1), so the first factor is 0 and the last is 1: steps 3 gives 0,
    // 0.5 and 1. Steps of 0 or less return an empty list.
    val factorStep = 1.0f / (steps - 1)

    return (0 until steps).map {
        interpolateColor(zoneOne, zoneTwo, it * factorStep)
    }
}
