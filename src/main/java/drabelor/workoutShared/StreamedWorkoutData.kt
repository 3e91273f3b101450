/*
 * Holds one workout's streamed summary numbers and heart-rate samples, and fills them either field
 * by field or in one pass from a loosely typed key/value map. The map constructor reads each known
 * key, converts any Number to the field's type and keeps the field's default when a key is
 * missing. Most non-numeric values fall back to zero or an empty string. Lap pace and speed keys
 * are read before the mile/km keys, so the mile/km values win. Heart-rate entries arrive as nested
 * maps holding "ti" and "hr" and become FirebaseSampleInt values.
 */
package drabelor.workoutShared

import drabelor.motifitLibShared.FirebaseSampleInt

// Model for streamed workout data.
class StreamedWorkoutData {

    var name: String = ""
    var type: String = ""

    /**
     * The map constructor replaces this list whenever "heartRates" holds a map. Otherwise it stays
     * empty.
     */
    var heartRates: MutableList<FirebaseSampleInt> = mutableListOf()  // List of raw heart rates
    /**
     * This field and maxHeartRate are nullable, so null means absent or non-numeric. The other
     * numbers default to 0.0 instead.
     */
    var avgHeartRate: Double? = null
    var caloriesActive: Double = 0.0
    var caloriesTotal: Double = 0.0
    var duration: Double = 0.0
    var maxHeartRate: Int? = null
    var distance: Double = 0.0
    var zone1Seconds: Double = 0.0
    var zone2Seconds: Double = 0.0
    var zone3Seconds: Double = 0.0
    var zone4Seconds: Double = 0.0
    var zone5Seconds: Double = 0.0
    var elevationMin: Double = 0.0
    var elevationMax: Double = 0.0
    var elevationGain: Double = 0.0
    var elevationLoss: Double = 0.0
    var maxSpeed: Double = 0.0
    var maxPace: Double = 0.0
    var pace: Double = 0.0
    var lastMileKmPace: Double = 0.0
    var speed: Double = 0.0
    var avgSpeed: Double = 0.0
    var lastMileKmSpeed: Double = 0.0
    var ixtedorPoints: Int = 0


    /**
     * This is a single sample, separate from heartRates. It is set only when both "ti" and "hr"
     * are numeric.
     */
    var heartRate: FirebaseSampleInt? = null


    constructor() {}



    /**
     * Delegating to this() applies every field default first. Keys the map doesn't name are
     * ignored.
     */
    constructor(map: Map<String, Any?> ) : this() {

        // This is assigned without a null check, so a missing key leaves null rather than zero.
        this.avgHeartRate   = (map["avgHeartRate"] as? Number)?.toDouble()

        if (map["caloriesActive"] != null) {
            // An Int 420 becomes 420.0. A String "420" fails the Number cast and gives 0.0.
            this.caloriesActive = (map["caloriesActive"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["caloriesTotal"] != null) {
            this.caloriesTotal = (map["caloriesTotal"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["duration"] != null) {
            this.duration = (map["duration"] as? Number)?.toDouble() ?: 0.0
        }

        // toInt truncates, so 171.9 becomes 171.
        this.maxHeartRate = (map["maxHeartRate"] as? Number)?.toInt()

        if (map["name"] != null) {
            this.name = map["name"] as? String ?: ""
        }

        if (map["type"] != null) {
            this.type = map["type"] as? String ?: ""
        }

        if (map["distance"] != null) {
            this.distance = (map["distance"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["zone1Seconds"] != null) {
            this.zone1Seconds = (map["zone1Seconds"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["zone2Seconds"] != null) {
            this.zone2Seconds = (map["zone2Seconds"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["zone3Seconds"] != null) {
            this.zone3Seconds = (map["zone3Seconds"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["zone4Seconds"] != null) {
            this.zone4Seconds = (map["zone4Seconds"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["zone5Seconds"] != null) {
            this.zone5Seconds = (map["zone5Seconds"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["elevationMin"] != null) {
            this.elevationMin = (map["elevationMin"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["elevationMax"] != null) {
            this.elevationMax = (map["elevationMax"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["elevationGain"] != null) {
            this.elevationGain = (map["elevationGain"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["elevationLoss"] != null) {
            this.elevationLoss = (map["elevationLoss"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["maxSpeed"] != null) {
            this.maxSpeed = (map["maxSpeed"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["maxPace"] != null) {
            this.maxPace = (map["maxPace"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["pace"] != null) {
            this.pace = (map["pace"] as? Number)?.toDouble() ?: 0.0
        }

        // "lastLapPace" / "lastLapSpeed" are read first and overridden by the
        // "lastMileKm" keys further down when those are present.
        if (map["lastLapPace"] != null) {
            // With lastLapPace 5.2 and lastMileKmPace 4.9 the result is 4.9. With only lastLapPace
            // 5.2 it stays 5.2.
            this.lastMileKmPace = (map["lastLapPace"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["speed"] != null) {
            this.speed = (map["speed"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["avgSpeed"] != null) {
            this.avgSpeed = (map["avgSpeed"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["lastLapSpeed"] != null) {
            this.lastMileKmSpeed = (map["lastLapSpeed"] as? Number)?.toDouble() ?: 0.0
        }

        if (map["ixtedorPoints"] != null) {
            // A fractional value is truncated toward zero here.
            this.ixtedorPoints = (map["ixtedorPoints"] as? Number)?.toInt() ?: 0
        }

        if (map["lastMileKmPace"] != null) {
            // A present but non-numeric value keeps the lap value instead of resetting to zero.
            this.lastMileKmPace = (map["lastMileKmPace"] as? Number)?.toDouble() ?: this.lastMileKmPace
        }

        if (map["lastMileKmSpeed"] != null) {
            this.lastMileKmSpeed = (map["lastMileKmSpeed"] as? Number)?.toDouble() ?: this.lastMileKmSpeed
        }

        // The cast checks only that the value is a map. Its key and value types aren't checked at
        // runtime.
        val heartRateData = (map["heartRate"] as? MutableMap<String, Any?>)
        val ti = heartRateData?.get("ti") as? Number
        val hr = heartRateData?.get("hr") as? Number

        if (ti != null && hr != null) {
            this.heartRate = FirebaseSampleInt(ti.toDouble(), hr.toInt())
        }


        // The keys of this map are ignored and only its values are read. Samples are therefore
        // added in the map's iteration order.
        val heartRateMap = map["heartRates"] as? MutableMap<*, *>

        if (heartRateMap != null) {
            val heartRatesList = mutableListOf<FirebaseSampleInt>()
            for ((_, value) in heartRateMap) {
                val sampleData = value as? MutableMap<String, Any?>

                val timeInterval = sampleData?.get("ti") as? Number
                val sampledHeartRate = sampleData?.get("hr") as? Number

                // Entries that aren't maps, or that lack a numeric "ti" or "hr", are skipped
                // silently.
                if( timeInterval != null && sampledHeartRate != null){
                    heartRatesList.add(FirebaseSampleInt(timeInterval.toDouble(), sampledHeartRate.toInt()))
                }
            }

            // This is assigned even when no entry was valid, so an all-invalid map yields an empty
            // list.
            this.heartRates   = heartRatesList

        }
    }
}
