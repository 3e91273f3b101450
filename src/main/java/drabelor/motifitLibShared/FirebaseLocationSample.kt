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
) {

    /**
     * Keys are the short names read back by readLocationsJSON: "ti", "la", "lo", "al" and "sp".
     */
    fun toMap(): Map<String, Any> {
        val map = hashMapOf<String, Any>()
        map["ti"] = timestamp
        map["la"] = latitude
        map["lo"] = longitude
        map["al"] = altitude
        map["sp"] = speed

        return map
    }
}
