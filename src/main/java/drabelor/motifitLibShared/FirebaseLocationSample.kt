package drabelor.motifitLibShared

/**
 * One GPS sample of a workout. timestamp is in seconds, speed in metres per second.
 */
class FirebaseLocationSample (
    var timestamp: Double,
    var latitude: Double,
    var longitude: Double,
    var altitude: Double,
    var speed: Double
)
