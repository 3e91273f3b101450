/*
 * Holds one timestamped integer reading and turns it into a two-key map.
 */
package drabelor.motifitLibShared

class FirebaseSampleInt (
    var timestamp: Double,
    var value: Int
) {


    fun toMap(): Map<String, Any> {
        val map = hashMapOf<String, Any>()
        map["hr"] = value
        map["ti"] = timestamp

        return map
    }
}
