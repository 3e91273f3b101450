/*
 * Models a workout segment whose children can be nested into groups. It converts between
 * Firebase-style maps and objects and estimates planned durations. The map constructor reads child
 * segments stored under index-string keys, and getDict writes the plan fields back in that same
 * shape, so the two must agree on key names. The editing methods change the child list in place
 * and do nothing when it is null, except appendSegment, which creates it. getEstimatedDuration
 * sums getDurationForSegment over the children, which recurses down the tree, then adds rest and
 * multiplies by sets.
 */
package drabelor.workoutTypes

import drabelor.getItem
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import kotlin.math.roundToInt

class FirebaseWorkoutSegment() {

    var name = ""
    var type = FirebaseSegmentType.work
    var target: FirebaseSegmentTarget? = null
    var avgHeartRate: Double? = null
    var avgSpeed: Double? = null
    var distance: Double? = null
    var caloriesActive: Double? = null
    var caloriesTotal: Double? = null
    var ixtedorPoints = 0
    var startTime: Long? = null
    var endTime: Long? = null
    var duration: Long? = null
    var heartRates: List<FirebaseSampleInt> = mutableListOf()
    var locations: List<FirebaseLocationSample> = mutableListOf()
    /**
     * Null means no children; getEstimatedDuration then returns 0, and every edit method except
     * appendSegment does nothing.
     */
    var segments: MutableList<FirebaseWorkoutSegment>? = null
    var rest: Int? = null
    var sets = 1
    var alertsEnabled = false
    var alertType: AlertType? = null
    var alertRange: AlertRange? = null

    var nameChanged = false

    /**
     * Builds a planned segment; measured values such as heart rate, distance and calories stay at
     * their defaults.
     */
    constructor(
        name: String = "",
        type: FirebaseSegmentType = FirebaseSegmentType.work,
        target: FirebaseSegmentTarget? = null,
        rest: Int? = null,
        sets: Int = 1,
        startTime: Long? = null,
        endTime: Long? = null,
        segments: MutableList<FirebaseWorkoutSegment>? = null,
        alertType: AlertType? = null,
        alertRange: AlertRange? = null,
        alertsEnabled: Boolean = false,
    ) : this() {
        this.name = name
        this.type = type
        this.target = target
        this.rest = rest
        this.sets = sets
        this.segments = segments
        this.startTime = startTime
        this.endTime = endTime
        this.alertType = alertType
        this.alertRange = alertRange
        this.alertsEnabled = alertsEnabled
        // Duration is derived only when both times are given, e.g. start 1000 and end 4000 give
        // 3000.
        if (startTime != null && endTime != null) {
            duration = endTime - startTime
        }
    }

    /**
     * Reads a map in the shape getDict writes, plus measured keys such as averageHeartRate and
     * calories, which getDict does not write; any Number subtype is accepted and converted, and a
     * missing or mistyped key leaves the default.
     */
    constructor(dict: Map<String, Any?>) : this() {
        name = dict["name"] as? String ?: ""
        // A missing or non-numeric type falls back to work.
        type = (dict["type"] as? Number)?.let { value -> FirebaseSegmentType.fromInt(value.toInt()) } ?: FirebaseSegmentType.work
        rest = (dict["rest"] as? Number)?.toInt()
        (dict["target"] as? MutableMap<String, Any?>)?.let { value -> target = FirebaseSegmentTarget(value) }
        (dict["averageHeartRate"] as? Number)?.let { value -> avgHeartRate = value.toDouble() }
        (dict["distance"] as? Number)?.let { value -> distance = value.toDouble() }
        (dict["calories"] as? Number)?.let { value -> caloriesTotal = value.toDouble() }
        (dict["startTime"] as? Number)?.let { value -> startTime = value.toLong() }
        (dict["endTime"] as? Number)?.let { value -> endTime = value.toLong() }
        (dict["duration"] as? Number)?.let { value -> duration = value.toLong() }
        (dict["segments"] as? MutableMap<String, Any?>)?.let { value ->
            segments = (0..value.count()).mapNotNull { index ->
                (value["$index"] as? MutableMap<String, Any?>)?.let { FirebaseWorkoutSegment(it) }
            }.toMutableList()
        }
        (dict["alertType"] as? Number)?.let { value -> alertType = AlertType.values().firstOrNull { it.value == value.toInt() } }
        // Only values stored as Double pass these casts, so the range and alertsEnabled are set
        // only when both bounds are Double.
        val rangeHigh = dict["rangeHigh"] as? Double
        val rangeLow = dict["rangeLow"] as? Double
        if (rangeHigh != null && rangeLow != null) {
            alertRange = AlertRange(rangeLow, rangeHigh)
            alertsEnabled = true
        }
        (dict["sets"] as? Number)?.let { value -> sets = value.toInt() }
    }

    /**
     * True when this segment's target is not time-based, so its duration is an estimate. A null
     * target counts as not estimated. Each direct child is checked recursively with this method.
     */
    fun checkSegment(): Boolean {
        var shouldUpdate = false
        if (target != null && target?.type != FirebaseSegmentTargetType.time) {
            shouldUpdate = true
        }
        if (segments != null) {
            for (segment in segments!!) {
                if (segment.checkSegment()) {
                    shouldUpdate = true
                }
            }
        }
        return shouldUpdate
    }

    /**
     * Like checkSegment, but looks only at the children and ignores this segment's own target.
     */
    private fun checkSegmentsIfDurationIsEstimated(): Boolean {
        var shouldUpdate = false
        segments?.forEach { segment ->
            if (segment.checkSegment()) {
                shouldUpdate = true
            }
        }
        return shouldUpdate
    }

    /**
     * Example: two children with 60-second time targets, rest 10 and sets 2: each child gives 60 +
     * 10 = 70 because sets > 1 adds the between-rest, sum 140, plus 10 × 2 rest = 160, times 2
     * sets = 320.
     */
    fun getEstimatedDuration(): Int {
        return segments?.let { workoutSegments ->
            val rest = rest ?: 0
            var estDuration = workoutSegments.sumOf { segment ->
                getDurationForSegment(segment, rest)
            }
            if (this.rest != null) {
                if (workoutSegments.count() > 0) {
                    estDuration += (this.rest!! * workoutSegments.count())
                }
            }
            estDuration *= sets
            // Example: one 60-second child with rest 10 and sets 1 gives 60, then 70 after rest,
            // then 80 after this extra rest.
            if (workoutSegments.count() == 1 && this.rest != null) {
                estDuration += this.rest!!
            }
            estDuration
        } ?: run { 0 }
    }

    /**
     * Writes only plan fields; times, duration and measured values are left out. Children go under
     * the keys "0", "1" and so on in list order, which the map constructor reads back by the same
     * index strings.
     */
    fun getDict(): Map<String, Any> {
        var dict: MutableMap<String, Any> = mutableMapOf(
            "name" to name,
            "type" to type.value,
            "sets" to sets
        )
        target?.let { dict["target"] = it.dict }
        rest?.let { dict["rest"] = it }
        segments?.let { value ->
            dict["segments"] = mutableMapOf<String, Any>().also { subSegments ->
                value.forEachIndexed { index, firebaseWorkoutSegment ->
                    subSegments["$index"] = firebaseWorkoutSegment.getDict()
                }
            }
        }
        alertType?.let { dict["alertType"] = it.value }
        alertRange?.let {
            dict["rangeHigh"] = it.highValue
            dict["rangeLow"] = it.lowValue
        }
        return dict
    }

    /**
     * Creates the child list on first use, so segments is never null after this call.
     */
    fun appendSegment(segment: FirebaseWorkoutSegment) {
        segments?.let {
            it.add(segment)
            segments = it
        } ?: run { segments = mutableListOf(segment) }
    }

    /**
     * Appends a copy of each indexed child at the end, so the earlier indexes keep pointing at the
     * originals; an index outside the list throws.
     */
    fun duplicateSegments(indexes: List<Int>) {
        segments?.let { workoutSegments ->
            indexes.forEach { index ->
                workoutSegments.add(workoutSegments[index].copy())
            }
            segments = workoutSegments
        }
    }

    /**
     * Moves the selected children into a new segment named Group with 30 seconds of rest, added at
     * the end; the children keep the order of indexes, and indexes for which getItem gives null
     * are skipped.
     */
    fun groupSegments(indexes: List<Int>) {
        segments?.let { workoutSegments ->
            val newSegment = FirebaseWorkoutSegment(name = "Group", type = FirebaseSegmentType.group)
            val groupSegments = indexes.mapNotNull { index ->
                getItem(workoutSegments, index)
            }
            // Removal is by identity, so a different child that is equal by equals stays in the
            // list.
            workoutSegments.removeAll { segment -> groupSegments.any { it === segment } }
            newSegment.segments = groupSegments.toMutableList()
            newSegment.rest = 30
            workoutSegments.add(newSegment)
            segments = workoutSegments
        }
    }

    /**
     * Removes the selected children by identity and ignores indexes for which getItem gives null.
     */
    fun deleteSegments(indexes: List<Int>) {
        segments?.let { workoutSegments ->
            val selected = indexes.mapNotNull { index ->
                getItem(workoutSegments, index)
            }
            workoutSegments.removeAll { segment -> selected.any { it === segment } }
            segments = workoutSegments
        }
    }

    /**
     * Copies the plan fields recursively; children and target are copied, an empty child list
     * becomes null, and times, duration and measured values are not carried over.
     */
    fun copy() : FirebaseWorkoutSegment {
        val nSegments = segments?.mapNotNull { segment ->
            segment.copy()
        }?.toMutableList()?.takeIf { it.isNotEmpty() }
        return FirebaseWorkoutSegment(name = name, type = type, target = target?.copy(), rest = rest, sets = sets, segments = nSegments, alertType = alertType, alertRange = alertRange, alertsEnabled = alertsEnabled)
    }

    // Estimates assume 5 calories per minute and 12 minutes per kilometre.
    fun getDurationForSegment(segment: FirebaseWorkoutSegment, restBetweenSegments: Int = 0): Int {
        // Result is in seconds, built from the target, then the children, then the rest, and
        // finally multiplied by segment.sets.
        var durationSeconds = 0
        segment.target?.let { target ->
            durationSeconds += when (target.type) {
                FirebaseSegmentTargetType.time -> {
                    target.duration ?: 0
                }
                FirebaseSegmentTargetType.reps -> {
                    print("getDurationForSegment(): reps not implemented")
                    0
                }
                FirebaseSegmentTargetType.calories -> {
                    // Example: 50 calories gives 10 minutes, which is 600 seconds.
                    target.calories?.let {
                        ((it / 5).toFloat() * 60).roundToInt()
                    } ?: run {
                        0
                    }
                }
                FirebaseSegmentTargetType.distance -> {
                    // Example: 2500 metres is 2.5 km, which gives 30 minutes, or 1800 seconds.
                    target.distance?.let {
                        (it / 1000 * 60 * 12).roundToInt()
                    } ?: run {
                        0
                    }
                }
                FirebaseSegmentTargetType.zone,
                FirebaseSegmentTargetType.heartRate,
                FirebaseSegmentTargetType.manual -> {
                    // Targets with no length that can be derived count as one minute.
                    60
                }
            }
        }
        segment.segments?.forEach {
            // Children are measured with restBetweenSegments left at 0.
            durationSeconds += getDurationForSegment(it)
        }
        // Rest falls only between children, e.g. three children with rest 30 add 60 seconds; a
        // single child adds none.
        segment.rest?.let { rest ->
            segment.segments?.let { subSegments ->
                durationSeconds += rest * (subSegments.count() - 1).coerceAtLeast(0)
            }
        }
        // The condition reads sets of the object this is called on, not of segment; the multiply
        // below uses segment.sets.
        if (sets > 1 && restBetweenSegments > 0) {
            durationSeconds += restBetweenSegments
        }
        durationSeconds *= segment.sets
        return durationSeconds
    }

    override fun equals(other: Any?): Boolean {
        // The hashCode comparison rejects most unequal segments before the field-by-field checks.
        val otherSegment = other as? FirebaseWorkoutSegment
        // Segments count as equal when every field covered by hashCode matches.
        return otherSegment != null && otherSegment.hashCode() == hashCode() &&
            name == otherSegment.name && type == otherSegment.type && target == otherSegment.target &&
            avgHeartRate == otherSegment.avgHeartRate && avgSpeed == otherSegment.avgSpeed &&
            distance == otherSegment.distance && caloriesActive == otherSegment.caloriesActive &&
            caloriesTotal == otherSegment.caloriesTotal && ixtedorPoints == otherSegment.ixtedorPoints &&
            startTime == otherSegment.startTime && endTime == otherSegment.endTime &&
            duration == otherSegment.duration && segments == otherSegment.segments &&
            rest == otherSegment.rest && sets == otherSegment.sets &&
            alertsEnabled == otherSegment.alertsEnabled && alertType == otherSegment.alertType &&
            alertRange == otherSegment.alertRange && heartRates == otherSegment.heartRates &&
            locations == otherSegment.locations && nameChanged == otherSegment.nameChanged
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + avgHeartRate.hashCode()
        result = 31 * result + avgSpeed.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + caloriesActive.hashCode()
        result = 31 * result + caloriesTotal.hashCode()
        result = 31 * result + ixtedorPoints
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + segments.hashCode()
        // A null rest hashes like 0, while equals still tells the two apart.
        result = 31 * result + (rest ?: 0)
        result = 31 * result + sets
        result = 31 * result + alertsEnabled.hashCode()
        result = 31 * result + alertType.hashCode()
        result = 31 * result + alertRange.hashCode()
        result = 31 * result + heartRates.hashCode()
        result = 31 * result + locations.hashCode()
        result = 31 * result + nameChanged.hashCode()
        return result
    }

}
