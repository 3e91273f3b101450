/*
 * Blends colors between workout zones. `interpolateColor` picks an RGB triple for each of the two
 * zones and mixes them linearly by `factor`. `interpolateColors` calls it at evenly spaced factors
 * to build a gradient that starts at zone one and ends at zone two.
 */
package drabelor.motifitLibShared

/**
 * For WARM_UP to FITNESS with factor 0.5, the result is (53, 177, 164). Values of factor outside 0
 * to 1 extrapolate past either color.
 */
fun interpolateColor(zoneOne:WorkoutZone, zoneTwo:WorkoutZone, factor:Float):IntArray {
    val warmup = floatArrayOf(59f, 151f, 211f)
    val fitness = floatArrayOf(46f, 203f, 116f)
    val endurance = floatArrayOf(240f, 196f, 25f)
    val hardcore = floatArrayOf(229f, 126f, 37f)
    val redline = floatArrayOf(225f, 74f, 60f)

    var color1 = when (zoneOne) {
        WorkoutZone.WARM_UP -> warmup
        WorkoutZone.FITNESS -> fitness
        WorkoutZone.ENDURANCE -> endurance
        WorkoutZone.HARDCORE -> hardcore
        WorkoutZone.RED_LINE -> redline
    }
    var color2 = when (zoneTwo) {
        WorkoutZone.WARM_UP -> warmup
        WorkoutZone.FITNESS -> fitness
        WorkoutZone.ENDURANCE -> endurance
        WorkoutZone.HARDCORE -> hardcore
        WorkoutZone.RED_LINE -> redline
    }

    var result = intArrayOf(0, 0, 0)
    for (i in 0..2) {
        // Red in that example is 59 + (46 − 59) × 0.5 = 52.5, which rounds to 53. Factor 0 returns
        // color1 exactly, and factor 1 returns color2.
        result[i] = Math.round(color1[i] + (color2[i] - color1[i]) * factor)
    }
    return result
}



fun interpolateColors(zoneOne: WorkoutZone, zoneTwo: WorkoutZone, steps:Int):List<IntArray> {
    // With steps = 3, `stepFactor` is 0.5 and the factors are 0, 0.5 and 1. With steps ≤ 0, the
    // loop never runs and the list comes back empty.
    val stepFactor = 1f / (steps-1)
    val colors = mutableListOf<IntArray>()
    for (i in 0 until steps) {
        colors.add(interpolateColor(zoneOne, zoneTwo, i*stepFactor))
    }
    return colors
}
