package drabelor.motifitLibShared

/**
 * As a data class, laps compare equal when number, duration and splitTime all match.
 */
data class FirebaseLap(
    var number: Int,
    var duration: Double,
    var splitTime: Double
) {
    /**
     * The distance covered in this lap so far, in the lap's own unit (miles for a mile lap,
     * kilometres for a km lap). Not part of equality.
     */
    var totalDistance: Double = 0.0

    fun updateDistance(addedDistance: Double) {
        totalDistance += addedDistance
    }

    /**
     * Adds the seconds since the lap was last updated to its duration.
     */
    fun updateIntervalDuration(seconds: Double) {
        duration += seconds
    }
}
