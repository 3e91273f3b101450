/*
 * Models a custom workout that is built from and written back to a string-keyed map with segments
 * stored under index keys, and that computes its estimated duration, GPS need and interval count
 * from its segment tree. Setting the activity type through ixtedorType also writes the icon, gps,
 * distance and speed defaults from MotiFitLibCommon, so any explicit values must be assigned after
 * it. The gps and distance flags clear each other when either is set to true. The segment editing
 * methods change the shared segments list in place, and the computed properties re-read it on
 * every access.
 */
package drabelor.workoutTypes

import drabelor.getItem
import drabelor.motifitLibShared.AppleHkWorkoutActivityType
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.MotiFitLibCommon
import drabelor.motifitLibShared.WorkoutIconType

open class CommonFirestoreWorkoutType() {
    val motiFitLibCommon = MotiFitLibCommon()

    var isValid = true
    var name = ""
    var segments = mutableListOf<FirebaseWorkoutSegment>()
    /**
     * Holds seconds since the epoch, set when the object is created, and is replaced by the stored
     * value when one is present.
     */
    var lastSaved: Long = System.currentTimeMillis() / 1000
    var key: String? = null
    var rest = 0
    var rounds = 0
    var isPublic = false
    var sharingKey: String? = null
    var autoSaveEnabled = false
    var sharingMaxHeartRate: Int? = null

    /**
     * Holds the raw integer behind ixtedorType; equals, hashCode and getDict use this number
     * rather than the enum.
     */
    var fType = 0
    var ixtedorTypeSet = false
    var hkType: AppleHkWorkoutActivityType? = null

    /**
     * Holds the raw integer behind iconType.
     */
    var icon = 0

    var showSpeed = false

    var autoWaterLock = false
    var autoPause = false
    
    var voiceFeedbackSettings: CustomWorkoutVoiceFeedbackSettings? = null

    /**
     * Fields missing from the map keep their defaults, except that rounds falls back to 1 and
     * fType and icon fall back to other. fType is applied before icon and the gps, distance and
     * speed flags, so stored values override the activity defaults that setting ixtedorType writes.
     */
    constructor(dict: Map<String, Any?>, key: String? = null) : this() {
        (dict["name"] as? String)?.let { name = it }
        // Segments are stored as a map keyed by their index
        (dict["segments"] as? MutableMap<String, Any?>)?.let { segmentsDict ->
            val list = mutableListOf<FirebaseWorkoutSegment>()
            // Reads the keys "0" up to the map size in order, so entries whose keys are not
            // consecutive index strings are skipped.
            for (index in 0..segmentsDict.size) {
                (segmentsDict[index.toString()] as? MutableMap<String, Any?>)?.let { list.add(FirebaseWorkoutSegment(it)) }
            }
            segments = list
        }
        (dict["rest"] as? Number)?.let { rest = it.toInt() }
        (dict["isPublic"] as? Boolean)?.let { isPublic = it }
        (dict["rounds"] as? Number)?.let { rounds = it.toInt() } ?: run { rounds = 1 }
        (dict["lastSaved"] as? Number)?.let { lastSaved = it.toLong() }
        // A key passed in is set first, so a "key" entry stored in the map replaces it.
        key?.let { this.key = key }
        (dict["key"] as? String)?.let { this.key = it }
        (dict["sharingKey"] as? String)?.let { sharingKey = it } ?: run { sharingKey = null }
        (dict["autoSaveEnabled"] as? Boolean)?.let { autoSaveEnabled = it }
        (dict["sharingMaxHeartRate"] as? Number)?.let { sharingMaxHeartRate = it.toInt() }
        (dict["fType"] as? Number)?.let { data -> IxtedorActivityType.fromInt(data.toInt())?.let { ixtedorType = it; hkType = motiFitLibCommon.getHkType(it) } } ?: run { ixtedorType = IxtedorActivityType.other }
        (dict["icon"] as? Number)?.let { iconType = WorkoutIconType.fromInt(it.toInt()) } ?: run { iconType = WorkoutIconType.other }
        (dict["gpsEnabled"] as? Boolean)?.let { gpsEnabled = it }
        (dict["distanceEnabled"] as? Boolean)?.let { distanceEnabled = it }
        (dict["showSpeed"] as? Boolean)?.let { showSpeed = it }
        (dict["autoWaterLock"] as? Boolean)?.let { autoWaterLock = it }
        (dict["autoPause"] as? Boolean)?.let { autoPause = it }
    }
    
    /**
     * Only a non-null hkType replaces the one derived from ixtedorType; with no arguments the
     * result keeps rounds at 0, unlike the map constructor.
     */
    constructor(key: String? = null, name: String = "", segments: MutableList<FirebaseWorkoutSegment> = arrayListOf(), rest: Int = 0, rounds: Int = 0, isPublic: Boolean = false, sharingKey: String? = null, autoSaveEnabled: Boolean = false, sharingMaxHeartRate: Int? = null, ixtedorType: IxtedorActivityType = IxtedorActivityType.other, hkType: AppleHkWorkoutActivityType? = null, iconType: WorkoutIconType = WorkoutIconType.cardio, gpsEnabled: Boolean = false, distanceEnabled: Boolean = false, showSpeed: Boolean = false, autoWaterLock: Boolean = false, autoPause: Boolean = false, voiceFeedbackSettings: CustomWorkoutVoiceFeedbackSettings? = null) : this() {
        this.key = key
        this.name = name
        this.segments = segments
        this.rest = rest
        this.rounds = rounds
        this.isPublic = isPublic
        this.sharingKey = sharingKey
        this.autoSaveEnabled = autoSaveEnabled
        this.sharingMaxHeartRate = sharingMaxHeartRate
        // Setting ixtedorType resets icon, gps, distance and speed to that type's defaults and
        // derives hkType. The assignments below must stay after it or the passed values are lost.
        this.ixtedorType = ixtedorType
        hkType?.let { this.hkType = it }
        this.iconType = iconType
        this.gpsEnabled = gpsEnabled
        this.distanceEnabled = distanceEnabled
        this.showSpeed = showSpeed
        this.autoWaterLock = autoWaterLock
        this.autoPause = autoPause
        this.voiceFeedbackSettings = voiceFeedbackSettings
    }

    /**
     * True only when the key parses as a DefaultWorkoutType; a null key gives false.
     */
    val isDefaultType: Boolean
        get() = this.key?.let { DefaultWorkoutType.fromString(it) != null } ?: false

    /**
     * A stored fType with no matching activity reads back as other; in the map constructor an
     * unknown number also falls back to other because the inner let yields null.
     */
    var ixtedorType: IxtedorActivityType
        get() = IxtedorActivityType.fromInt(this.fType) ?: IxtedorActivityType.other
        set(newValue) {
            fType = newValue.value
            hkType = motiFitLibCommon.getHkType(newValue)
            val defaults = motiFitLibCommon.getDefaults(newValue)
            this.iconType = defaults.iconType
            this.gpsEnabled = defaults.gpsEnabled
            this.distanceEnabled = defaults.distanceEnabled
            this.showSpeed = defaults.showSpeed
        }

    var iconType: WorkoutIconType
        get() {
            return WorkoutIconType.fromInt(this.icon)
        }
        set(newValue) {
            icon = newValue.value
        }

    private var _gpsEnabled: Boolean = false
    /**
     * Setting true also clears distanceEnabled, whose setter leaves gps alone because it only acts
     * on true, so the two setters never loop.
     */
    var gpsEnabled: Boolean
        get() {
            return _gpsEnabled
        }
        set(value) {
            _gpsEnabled = value
            if (gpsEnabled == true) {
                distanceEnabled = false
            }
        }

    private var _distanceEnabled: Boolean = false
    /**
     * Setting true clears gpsEnabled, so at most one of the two flags is true after any
     * assignment.
     */
    var distanceEnabled: Boolean
        get() {
            return _distanceEnabled
        }
        set(value) {
            _distanceEnabled = value
            if (distanceEnabled == true) {
                gpsEnabled = false
            }
        }

    /**
     * Example: two 60 second work segments with 1 set, rest 10 and 2 rounds give 70 plus 60, which
     * is 130, then 260 for two rounds, and 270 after adding rest once between the rounds.
     */
    val estimatedDuration: Int
        get() {
            var estimatedDuration = 0
            var segmentIndex = 1

            for (segment in segments) {
                estimatedDuration += getDurationForSegment(segment, rest)
                // Rest follows a single-set work segment unless it is the last of several; a lone
                // segment still gets it, so one 60 second segment with rest 10 counts 70.
                if (segment.type == FirebaseSegmentType.work && segment.sets == 1 && (segmentIndex != segments.size || segmentIndex == 1)) {
                    estimatedDuration += rest
                }
                segmentIndex += 1
            }
            estimatedDuration *= rounds
            // When the last segment is work, no rest was added after it within a round, so one
            // rest is added per gap between rounds.
            if (segments.isNotEmpty() && segments.last().type == FirebaseSegmentType.work && rounds > 1) {
                estimatedDuration += rest * (rounds - 1)
            }
            return estimatedDuration
        }

    /**
     * Returns true when checkSegment is true for any top-level segment; nested segments are only
     * seen through that call.
     */
    fun checkIfDurationIsEstimated(): Boolean {
        var isEstimated = false
        for (segment in this.segments) {
            if (segment.checkSegment()) {
                isEstimated = true
            }
        }
        return isEstimated
    }

    /**
     * Stops at the first top-level segment that checkSegmentForGpsSegments reports, and an empty
     * list gives false.
     */
    val requiresGps: Boolean
        get() {
            var requiresGps = false
            for (segment in segments) {
                if (segments.count() > 0) {
                    requiresGps = checkSegmentForGpsSegments(segment)
                    if (requiresGps) {
                        break
                    }
                }
            }
            return requiresGps
        }

    /**
     * Example: a plain segment counts 1, and a group of 3 plain segments with rest 5 and 2 sets
     * counts (3 + 2) * 2 = 10; with workout rest above 0 the gap between those two segments adds
     * 1, giving 12.
     */
    val intervalsPerRound: Int
        get() {
            var intervals = 0
            for (segment in segments) {
                intervals += getIntervalCountForSegment(segment)
            }
            if (rest > 0) {
                intervals += segments.count() - 1
            }
            return intervals
        }

    fun appendSegment(segment: FirebaseWorkoutSegment) {
        segments.add(segment)
    }

    /**
     * Copies are appended at the end in the order given, and an index outside the list throws from
     * the list lookup.
     */
    fun duplicateSegments(indexes: List<Int>) {
        for (segmentIndex in indexes) {
            segments.add(segments[segmentIndex].copy())
        }
    }

    /**
     * The new group always gets rest 30 and is appended at the end, not at the position of the
     * grouped segments.
     */
    fun groupSegments(indexes: List<Int>) {
        var groupedSegment = FirebaseWorkoutSegment("Group", FirebaseSegmentType.group, rest = 30)
        var segs = mutableListOf<FirebaseWorkoutSegment>()
        // Indexes are looked up in this snapshot, so they refer to positions before any removal,
        // and indexes for which getItem yields null are skipped.
        val originalSegments = segments.toMutableList()
        for (segmentIndex in indexes) {
            getItem(originalSegments, segmentIndex)?.let {
                segs.add(it)
                segments.remove(it)
            }
        }
        groupedSegment.segments = segs
        segments.add(groupedSegment)
    }

    fun deleteSegments(indexes: List<Int>) {
        // Removing from the highest index down keeps the lower indexes pointing at the same
        // segments when the list is given in ascending order.
        for (index in indexes.reversed()) {
            getItem(segments, index)?.let {
                segments.remove(it)
            }
        }
        // An emptied workout has its rest, rounds and auto save reset.
        if (segments.isEmpty()) {
            rest = 0
            rounds = 0
            autoSaveEnabled = false
        }
    }

    /**
     * Computes one segment's length in seconds, recursing into grouped segments with the group's
     * own rest between them, then multiplying by sets.
     */
    fun getDurationForSegment(segment: FirebaseWorkoutSegment, restBetweenSegments: Int = 0): Int {
        var duration = 0
        val target = segment.target
        if (target != null) {
            when (target.type) {
                FirebaseSegmentTargetType.time -> {
                    duration = target.duration ?: 0
                }
                FirebaseSegmentTargetType.calories -> {
                    target.calories?.let {
                        // Calories count as 5 per minute, so 50 calories gives 50 / 5 * 60 = 600
                        // seconds.
                        duration = (it.toDouble() / 5 * 60).toInt()
                    }
                }
                FirebaseSegmentTargetType.distance -> {
                    target.distance?.let {
                        // Distance counts 12 minutes per kilometer, so 2000 gives 2 * 60 * 12 =
                        // 1440 seconds.
                        duration = ((it / 1000) * 60 * 12).toInt()
                    }
                }
                FirebaseSegmentTargetType.reps -> {
                    print("reps not implemented yet")
                }
                // Targets without a fixed length count as one minute
                FirebaseSegmentTargetType.heartRate -> {
                    duration = 60
                }
                FirebaseSegmentTargetType.zone -> {
                    duration = 60
                }
                FirebaseSegmentTargetType.manual -> {
                    duration = 60
                }
            }
        }
        // A group's children are added to any target duration of the group itself; two 60 second
        // children with group rest 30 give 120 + 30 = 150.
        duration = segment.segments?.let { gruppedSegments ->
            for (innerSegment in gruppedSegments) {
                duration += getDurationForSegment(innerSegment, segment.rest ?: 0)
            }
            segment.rest?.let {
                duration += it * (gruppedSegments.count() - 1).coerceAtLeast(0)
            }
            duration
        } ?: run {
            duration
        }
        // Rest between segments is only folded in for multi-set segments, so it is then repeated
        // per set: 60 seconds with 3 sets and rest 10 gives (60 + 10) * 3 = 210.
        if (segment.sets > 1 && restBetweenSegments > 0) {
            duration += restBetweenSegments
        }
        return duration * segment.sets
    }

    /**
     * Returns true for a distance target, for any nested segment that needs GPS at any depth, or
     * for a pace or speed alert.
     */
    fun checkSegmentForGpsSegments(segment: FirebaseWorkoutSegment): Boolean {
        if (segment.target?.type == FirebaseSegmentTargetType.distance) {
            return true
        } else {
            var requiresGps = false
            segment.segments?.let { segments ->
                for (segment in segments) {
                    requiresGps = checkSegmentForGpsSegments(segment)
                    if (requiresGps) {
                        break
                    }
                }
            }
            if (segment.alertType == AlertType.pace || segment.alertType == AlertType.speed) {
                return true
            }
            return requiresGps
        }
    }

    /**
     * A segment without children counts as one interval per set, while a group counts its children
     * plus one rest gap between each pair when its rest is above 0.
     */
    fun getIntervalCountForSegment(segment: FirebaseWorkoutSegment): Int {
        var intervals = 1
        val groupedSegments = segment.segments
        if (!groupedSegments.isNullOrEmpty()) {
            intervals = 0
            for (innerSegment in groupedSegments) {
                intervals += getIntervalCountForSegment(innerSegment)
            }

            if (segment.rest != null && segment.rest!! > 0) {
                intervals += (groupedSegments.count() - 1)
            }
        }

        return intervals * segment.sets
    }

    /**
     * Segments are written as a map keyed by "0", "1" and so on, which is the layout the map
     * constructor reads back.
     */
    fun getDict(saveKey: Boolean = true): Map<String, Any> {
        val map = mutableMapOf<String, Any>(
            "name" to name,
            "isPublic" to isPublic,
            "rest" to rest,
            "rounds" to rounds,
            "lastSaved" to lastSaved,
            "autoSaveEnabled" to autoSaveEnabled,
            "fType" to ixtedorType.value,
            "icon" to iconType.value,
            "gpsEnabled" to gpsEnabled,
            "distanceEnabled" to distanceEnabled,
            "showSpeed" to showSpeed,
            "autoWaterLock" to autoWaterLock,
            "autoPause" to autoPause
        )
        // Passing saveKey false leaves the key out, and a null sharingKey is left out rather than
        // stored as null.
        key?.let {
            if (saveKey) {
                map["key"] = it
            }
        }

        sharingKey?.let {
            map["sharingKey"] = it
        }

        val segMap = mutableMapOf<String, Any>()
        for ((index, seg) in segments.withIndex()) {
            segMap.set(index.toString(), seg.getDict())
        }
        map["segments"] = segMap
        return map
    }

    /**
     * Compares hash codes first, then the same fields hashCode uses; hkType and
     * voiceFeedbackSettings are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CommonFirestoreWorkoutType?) {
            (other != null) && (other.hashCode() == this.hashCode()) &&
                key == other.key && isValid == other.isValid && name == other.name && segments == other.segments &&
                rest == other.rest && rounds == other.rounds && isPublic == other.isPublic && lastSaved == other.lastSaved &&
                sharingKey == other.sharingKey && sharingMaxHeartRate == other.sharingMaxHeartRate &&
                autoSaveEnabled == other.autoSaveEnabled && fType == other.fType && icon == other.icon &&
                gpsEnabled == other.gpsEnabled && distanceEnabled == other.distanceEnabled && showSpeed == other.showSpeed &&
                autoWaterLock == other.autoWaterLock && autoPause == other.autoPause
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // A null key or sharingKey hashes to 0 through the nullable hashCode extension, so these
        // lines do not throw.
        var retval = key.hashCode()
        retval = 31 * retval + isValid.hashCode()
        retval = 31 * retval + name.hashCode()
        retval = 31 * retval + segments.hashCode()
        retval = 31 * retval + rest.hashCode()
        retval = 31 * retval + rounds.hashCode()
        retval = 31 * retval + isPublic.hashCode()
        retval = 31 * retval + lastSaved.hashCode()
        retval = 31 * retval + sharingKey.hashCode()
        retval = 31 * retval + sharingMaxHeartRate.hashCode()
        retval = 31 * retval + autoSaveEnabled.hashCode()
        retval = 31 * retval + fType.hashCode()
        retval = 31 * retval + icon.hashCode()
        retval = 31 * retval + gpsEnabled.hashCode()
        retval = 31 * retval + distanceEnabled.hashCode()
        retval = 31 * retval + showSpeed.hashCode()
        retval = 31 * retval + autoWaterLock.hashCode()
        retval = 31 * retval + autoPause.hashCode()
        return retval
    }
}
