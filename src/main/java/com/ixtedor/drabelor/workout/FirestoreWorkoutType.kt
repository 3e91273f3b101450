/*
 * Builds workout type objects from explicit fields, from a stored map, from a key or from a
 * built-in default, and makes copies of them. The key constructor is the main lookup path: it
 * searches the custom workouts held by motiFitLib first, falls back to the built-in default named
 * by the key, and marks the instance invalid when neither matches. The DefaultWorkoutType
 * constructor and destinationRun both go through that key lookup, so a custom workout sharing a
 * built-in key wins there too. Only copy gives the new object its own segment objects; the lookup
 * constructors append or take the source's segments as they are.
 */
package com.ixtedor.drabelor.workout

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.motifitLibShared.AppleHkWorkoutActivityType
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.WorkoutIconType
import drabelor.workoutTypes.CommonFirestoreWorkoutType
import drabelor.workoutTypes.CustomWorkoutVoiceFeedbackSettings
import drabelor.workoutTypes.FirebaseWorkoutSegment

class FirestoreWorkoutType : CommonFirestoreWorkoutType {

    /**
     * Takes every field directly. Segments are handed on as a new list from toMutableList, so
     * later adds to this instance do not change the caller's list.
     */
    constructor(
        key: String? = null,
        name: String = "",
        segments: List<FirebaseWorkoutSegment> = mutableListOf(),
        rest: Int = 0,
        rounds: Int = 0,
        isPublic: Boolean = false,
        sharingKey: String? = null,
        autoSaveEnabled: Boolean = false,
        sharingMaxHeartRate: Int? = null,
        ixtedorType: IxtedorActivityType = IxtedorActivityType.other,
        hkType: AppleHkWorkoutActivityType? = null,
        iconType: WorkoutIconType = WorkoutIconType.cardio,
        gpsEnabled: Boolean = false,
        distanceEnabled: Boolean = false,
        showSpeed: Boolean = false,
        autoWaterLock: Boolean = false,
        autoPause: Boolean = false,
        voiceFeedbackSettings: CustomWorkoutVoiceFeedbackSettings? = null
        ) : super(key, name, segments.toMutableList(), rest, rounds, isPublic, sharingKey , autoSaveEnabled,sharingMaxHeartRate,ixtedorType,hkType,iconType,gpsEnabled,distanceEnabled,showSpeed,autoWaterLock,autoPause,voiceFeedbackSettings)
    {
    }
    /**
     * Passes the map and key straight to the base constructor, which fills the fields.
     */
    constructor(
        dict: Map<String,Any>,
        key: String? = null) : super(dict,key)
    {
    }

    /**
     * Fills this instance from the first source that knows key; bDone records whether a source has
     * matched, so later steps leave the fields alone.
     */
    constructor(key: String) {
        var bDone : Boolean = false
        // getListOfCustomWorkouts is called again for the loop, and the !! there relies on it
        // still being non-null at that point.
        if (motiFitLib.getListOfCustomWorkouts() != null) {
            for (ixtedorWorkoutType : FirestoreWorkoutType in motiFitLib.getListOfCustomWorkouts()!!) {
                // Matching is by exact, case-sensitive string equality of the keys.
                if (key.equals(ixtedorWorkoutType.key ))
                {
                    this.key = key
                    this.name = ixtedorWorkoutType.name
                    this.rest = ixtedorWorkoutType.rest
                    this.rounds = ixtedorWorkoutType.rounds
                    this.isPublic = ixtedorWorkoutType.isPublic
                    this.sharingKey = ixtedorWorkoutType.sharingKey
                    this.sharingMaxHeartRate = ixtedorWorkoutType.sharingMaxHeartRate
                    this.ixtedorType = ixtedorWorkoutType.ixtedorType
                    this.hkType = ixtedorWorkoutType.hkType
                    this.iconType = ixtedorWorkoutType.iconType
                    this.gpsEnabled = ixtedorWorkoutType.gpsEnabled
                    this.distanceEnabled = ixtedorWorkoutType.distanceEnabled
                    this.showSpeed = ixtedorWorkoutType.showSpeed
                    this.autoWaterLock = ixtedorWorkoutType.autoWaterLock
                    this.autoPause = ixtedorWorkoutType.autoPause
                    this.autoSaveEnabled = ixtedorWorkoutType.autoSaveEnabled
                    this.voiceFeedbackSettings = ixtedorWorkoutType.voiceFeedbackSettings

                    // Segments are appended by reference, so this instance and the custom workout
                    // share the same segment objects; use copy for independent ones.
                    for (segment: FirebaseWorkoutSegment in ixtedorWorkoutType.segments)
                    {
                        this.segments.add(segment)
                    }

                    bDone = true;
                }
            }

        }

        // fromString decides whether key names a built-in default; a custom match found above
        // still skips this branch through the bDone check inside it.
        val defaultValue : DefaultWorkoutType? = DefaultWorkoutType.Companion.fromString(key)
        if (defaultValue !=null)
        {
            if (bDone == false)
            {
                // The built-in definition comes from motiFitLibCommon, using the context held by
                // IXTEDORPulse.
                val defaultWorkoutType : CommonFirestoreWorkoutType = motiFitLibCommon.getDefaultWorkoutType(defaultValue, IXTEDORPulse.context)
                this.key = key
                this.name = defaultWorkoutType.name
                this.rest = defaultWorkoutType.rest
                this.rounds = defaultWorkoutType.rounds
                this.isPublic = defaultWorkoutType.isPublic
                this.sharingKey = defaultWorkoutType.sharingKey
                this.sharingMaxHeartRate = defaultWorkoutType.sharingMaxHeartRate
                this.ixtedorType = defaultWorkoutType.ixtedorType
                this.hkType = defaultWorkoutType.hkType
                this.iconType = defaultWorkoutType.iconType
                this.gpsEnabled = defaultWorkoutType.gpsEnabled
                this.distanceEnabled = defaultWorkoutType.distanceEnabled
                this.showSpeed = defaultWorkoutType.showSpeed
                this.autoWaterLock = defaultWorkoutType.autoWaterLock
                this.autoPause = defaultWorkoutType.autoPause
                this.autoSaveEnabled = defaultWorkoutType.autoSaveEnabled
                this.voiceFeedbackSettings = defaultWorkoutType.voiceFeedbackSettings

                for (segment: FirebaseWorkoutSegment in defaultWorkoutType.segments)
                {
                    this.segments.add(segment)
                }

                bDone = true
            }
        }

        // Neither source matched: only key is set and isValid becomes false, while the other
        // fields keep what the base no-argument constructor gave them, so callers should check
        // isValid before use.
        if (bDone == false)
        {
            this.key = key
            isValid = false
        }

    }

    /**
     * Resolves the built-in through the key constructor with defaultType.value, so a custom
     * workout stored under the same key is picked first, then copies the fields out of that
     * temporary object. segments takes the temporary's list object itself, which this instance
     * alone holds once tempType goes out of scope.
     */
    constructor(defaultType: DefaultWorkoutType) {
        val tempType: FirestoreWorkoutType = FirestoreWorkoutType(defaultType.value)
        this.key = tempType.key
        this.name = tempType.name
        this.segments = tempType.segments
        this.rest = tempType.rest
        this.rounds = tempType.rounds
        this.isPublic = tempType.isPublic
        this.sharingKey = tempType.sharingKey
        this.autoSaveEnabled = tempType.autoSaveEnabled
        this.sharingMaxHeartRate = tempType.sharingMaxHeartRate
        this.ixtedorType = tempType.ixtedorType
        this.hkType = tempType.hkType
        this.iconType = tempType.iconType
        this.gpsEnabled = tempType.gpsEnabled
        this.distanceEnabled = tempType.distanceEnabled
        this.showSpeed = tempType.showSpeed
        this.autoWaterLock = tempType.autoWaterLock
        this.autoPause = tempType.autoPause
        this.voiceFeedbackSettings = tempType.voiceFeedbackSettings

    }

    /**
     * Builds a new instance whose segments are each copied with seg.copy(), so editing the copy's
     * segments leaves this one untouched; voiceFeedbackSettings is passed on as the same object.
     * With includeKey false the key is dropped: copy(false) of a type keyed "abc" returns key null
     * with the same name and settings.
     */
    fun copy(includeKey: Boolean): FirestoreWorkoutType {
        val copySegments: MutableList<FirebaseWorkoutSegment> = mutableListOf()
        for (seg: FirebaseWorkoutSegment in this.segments) {
            copySegments.add(seg.copy())
        }
        var key = this.key
        if (includeKey == false) {
            key = null
        }
        return FirestoreWorkoutType(
            key = key,
            name = this.name,
            segments = copySegments,
            rest = this.rest,
            rounds = this.rounds,
            isPublic = this.isPublic,
            sharingKey = this.sharingKey,
            autoSaveEnabled = this.autoSaveEnabled,
            sharingMaxHeartRate = this.sharingMaxHeartRate,
            ixtedorType = this.ixtedorType,
            hkType = this.hkType,
            iconType = this.iconType,
            gpsEnabled = this.gpsEnabled,
            distanceEnabled = this.distanceEnabled,
            showSpeed = this.showSpeed,
            autoWaterLock = this.autoWaterLock,
            autoPause = this.autoPause,
            voiceFeedbackSettings = this.voiceFeedbackSettings
        )
    }

    companion object {
        /**
         * The destination-run type. It is no built-in default, so it is looked up by its key the
         * way the key constructor does; made on first use.
         */
        val destinationRun: FirestoreWorkoutType by lazy { FirestoreWorkoutType("wktDestinationRun") }
    }
}
