/*
 * Records a timestamped workout event and exports it as a map.
 */
package drabelor.motifitLibShared

class FirebaseWorkoutEvent (
    var timestamp: Double,
    var type: FirebaseWorkoutEventType
) {
    fun toMap(): Map<String, Any> {
        val map = hashMapOf<String, Any>()
        map["d"] = timestamp
        // Stores the enum's integer code, not its name.
        map["t"] = type.value

        return map
    }
}
