/*
 * Models a workout segment target as a target type plus seven optional measures, and converts it
 * to and from string-keyed maps. The map constructor starts from the defaults (type time, every
 * measure null) and overwrites a field only when its key holds a Number. Missing or non-numeric
 * values therefore keep their defaults. The dict getter always writes type and writes each other
 * measure only when it isn't null, so nulls are left out instead of stored. copy, equals and
 * hashCode cover the same eight properties, while reset clears every field except type.
 */
package drabelor.workoutTypes

import drabelor.motifitLibShared.HeartRateZone

class FirebaseSegmentTarget(
    targetType: FirebaseSegmentTargetType = FirebaseSegmentTargetType.time,
    duration: Int? = null,
    reps: Int? = null,
    weight: Double? = null,
    zone: HeartRateZone? = null,
    heartRate: Int? = null,
    calories: Double? = null,
    distance: Double? = null
) {
    var type: FirebaseSegmentTargetType = targetType
    var duration: Int? = duration
    var reps: Int? = reps
    var weight: Double? = weight
    var zone: HeartRateZone? = zone
    var heartRate: Int? = heartRate
    var calories: Double? = calories
    var distance: Double? = distance


    /**
     * Runs the primary constructor with its defaults first, so a map with no usable keys gives
     * type time and all measures null.
     */
    constructor(dict: Map<String, Any?>) : this() {

        val v_type = dict["type"]
        if (v_type is Number) {
            // An unknown code such as 9 makes fromInt return null, so the let is skipped and the
            // current type stays.
            FirebaseSegmentTargetType.fromInt(v_type.toInt())
                ?.let { type = it }
        }

        val v_duration = dict["duration"]
        if (v_duration is Number) {
            // toInt truncates, so a stored 30.7 becomes a duration of 30.
            this.duration = v_duration.toInt()
        }

        val v_reps = dict["reps"]
        if (v_reps is Number) {
            this.reps = v_reps.toInt()
        }

        val v_weight = dict["weight"]
        if (v_weight is Number) {
            this.weight = v_weight.toDouble()
        }

        val v_zone = dict["zone"]
        if (v_zone is Number) {
            // Like type, a zone code that fromInt can't map leaves zone as it is.
            HeartRateZone.fromInt(v_zone.toInt())?.let { zone = it }
        }

        val v_heartRate = dict["heartRate"]
        if (v_heartRate is Number) {
            this.heartRate = v_heartRate.toInt()
        }

        val v_calories = dict["calories"]
        if (v_calories is Number) {
            this.calories = v_calories.toDouble()
        }

        val v_distance = dict["distance"]
        if (v_distance is Number) {
            this.distance = v_distance.toDouble()
        }
    }

    /**
     * Builds a new map on each read, so changing the returned map never changes the target.
     */
    val dict: Map<String, Any>
        get() {
            val dict = mutableMapOf<String, Any>()

            // Enums are written as their integer value, which is the form the map constructor
            // reads back through fromInt.
            dict["type"] = type.value
            duration?.let {
                dict["duration"] = it
            }
            reps?.let {
                dict["reps"] = it
            }
            weight?.let {
                dict["weight"] = it
            }
            zone?.let {
                dict["zone"] = it.value
            }
            heartRate?.let {
                dict["heartRate"] = heartRate!!
            }
            calories?.let {
                dict["calories"] = calories!!
            }
            distance?.let {
                dict["distance"] = distance!!
            }

            return dict
        }

    /**
     * type is left unchanged, so a reset target keeps its kind with no measures set.
     */
    fun reset() {
        this.calories = null
        this.distance = null
        this.duration = null
        this.heartRate = null
        this.reps = null
        this.weight = null
        this.zone = null
    }

    /**
     * Returns a separate object with the same eight values, so later setter calls on either one
     * don't affect the other.
     */
    fun copy(): FirebaseSegmentTarget {
        return FirebaseSegmentTarget(
            type,
            duration,
            reps,
            weight,
            zone,
            heartRate,
            calories,
            distance
        )
    }

    /**
     * Equal only when type and all seven measures match, with null matching null.
     */
    override fun equals(other: Any?): Boolean {
        val other = other as? FirebaseSegmentTarget ?: return false
        return type == other.type &&
            duration == other.duration &&
            reps == other.reps &&
            weight == other.weight &&
            zone == other.zone &&
            heartRate == other.heartRate &&
            calories == other.calories &&
            distance == other.distance
    }

    /**
     * A null field adds 0, the same as an Int field holding 0, so duration 0 and duration null
     * hash alike while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (duration ?: 0)
        result = 31 * result + (reps ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (zone?.hashCode() ?: 0)
        result = 31 * result + (heartRate ?: 0)
        result = 31 * result + (calories?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        return result
    }
}
