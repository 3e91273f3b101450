package drabelor.motifitLibShared

/**
 * As a data class, laps compare equal when number, duration and splitTime all match.
 */
data class FirebaseLap(
    var number: Int,
    var duration: Double,
    var splitTime: Double
)
