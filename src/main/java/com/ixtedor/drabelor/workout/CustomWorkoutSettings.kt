/*
 * Manages the workout types a user has chosen and the catalogs they can choose from, for whichever
 * of three applications motiFitLib.applicationType names. The chosen list is stored as a JSON map
 * from string indices to type keys under an application-specific path. getTypes reads, validates
 * and caches that list, and falls back to a built-in default list. setTypes and save turn a list
 * back into that map through getKeys, write it locally and remotely, then clear caches so the next
 * read reloads. The catalogs are hard-coded DefaultWorkoutType lists sorted by name, and
 * getDefaultWorkoutType maps each enum value to a display name, activity type, icon and GPS or
 * speed flags.
 */
package com.ixtedor.drabelor.workout

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.firestoreCustomWorkoutHelper
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import drabelor.models.WorkoutTypeKey
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.WorkoutIconType
import java.util.Locale

/**
 * Keeps its derived data in nullable underscore fields that act as lazy caches. A getter returns
 * the field when it is non-null and otherwise builds the value. clearCache sets most of them back
 * to null, so the next read rebuilds from storage.
 */
class CustomWorkoutSettings {

    /**
     * Prefix for the debugLog messages written by getKeys, getWatchKeys and save.
     */
    private val tag = "CustomWorkoutSettings"
    /**
     * Public collection name. getWorkoutTypesDict reads user defaults under
     * userSettings.workoutTypes.firestoreCollection, a property of the same name reached through
     * userSettings.
     */
    val firestoreCollection = "customWorkouts"
    private var availableIxtedorWorkoutTypes = mutableListOf<FirestoreWorkoutType>()
    private var availableTypes = mutableListOf<FirestoreWorkoutType>()
    private var availableDefaultWorkoutTypes = mutableListOf<FirestoreWorkoutType>()

    private var customTypes: List<FirestoreWorkoutType>? = null
    private var workoutTypesDict: Map<String, Map<String, Any>>? = null
    /**
     * Index-to-key map of the default list, filled on first use by getDefaultKeys. clearCache
     * leaves it set, so once computed it stays fixed for the life of the instance.
     */
    private var _defaultKeys: Map<String, String>? = null
    /**
     * Cached result of getTypes. Null means the next getTypes call reads storage again. It also
     * stays null when storage holds no JSON string, because that path returns the defaults without
     * caching them.
     */
    private var _types: MutableList<FirestoreWorkoutType>? = null
    /**
     * Cache for getCustomTypes, set back to null by clearCache.
     */
    private var _customTypes: MutableList<FirestoreWorkoutType>? = null
    /**
     * Cache for getWorkoutTypesDict, set back to null by clearCache.
     */
    private var _workoutTypesDict: MutableMap<String, Map<String, Any>>? = null
    /**
     * Sorted Ixtedor catalog, stored by setAvailableIxtedorWorkoutTypes() and set back to null by
     * clearCache.
     */
    private var _availableIxtedorWorkoutTypes: MutableList<FirestoreWorkoutType>? = null
    private var _availableTypes: MutableList<FirestoreWorkoutType>? = null
    /**
     * Cache behind getAvailableDefaultWorkoutTypes, filled by setAvailableDefaultWorkoutTypes.
     */
    private var _availableDefaultWorkoutTypes: MutableList<FirestoreWorkoutType>? = null

    /**
     * Gives one storage path per application. getTypes reads the local user-defaults entry at this
     * path, and setTypes and save write it. setTypes also removes the child of this name from
     * firebaseServer.setRef when the selection returns to defaults. Because the when is the
     * returned expression and has no else, adding an ApplicationNameType value will not compile
     * until it gets a path here.
     */
    val workoutTypeKeysPath: String get() {
        return when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp -> "workoutTypesBasecamp"
            ApplicationNameType.ixtedorPulse -> "firestoreWorkoutTypes"
            ApplicationNameType.sumhiit -> "workoutTypesSumhiit"
        }
    }

    //region default types
    private val defaultTypes: MutableList<FirestoreWorkoutType> get() {
        // Builds a new list on every access, so callers can change the returned list without
        // affecting later reads. The order is fixed: two application-specific entries first, then
        // thirteen shared ones, for fifteen entries in each application. Through getKeys this
        // order becomes the indices "0" to "14" when the defaults are saved, provided each entry
        // has a key.
        val pulseTypes = mutableListOf<FirestoreWorkoutType>()
        // Picks the leading pair. ixtedorPulse starts with cardio then crossfit. basecamp and
        // sumhiit each start with their own branded type, then cardio.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cardio))
                pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.crossfit))
            }
            ApplicationNameType.basecamp -> {
                pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.basecamp))
                pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cardio))
            }
            ApplicationNameType.sumhiit -> {
                pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.sumhiit))
                pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cardio))
            }
        }

        // Shared tail, appended in this order after the application-specific pair in every
        // application.
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cycling))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.elliptical))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.hiit))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.rowing))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.running))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.spinning))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.sports))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.swimming))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.treadmill))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.walking))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.weightLifting))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.wheelchair))
        pulseTypes.add(FirestoreWorkoutType(DefaultWorkoutType.yoga))

        return pulseTypes
    }
    /**
     * Public access to the default list. Each call returns a new list, so getTypes can hand it out
     * as a fallback without sharing state with other callers.
     */
    fun getDefaultWorkoutTypes() = defaultTypes

    //endregion

    //region workout types
    fun getTypes(): MutableList<FirestoreWorkoutType> {
        // Returns the cached list when present, so repeated calls return the same MutableList
        // object. Changes made to it, such as the appends in setAvailableWorkoutTypes, stay
        // visible until clearCache.
        if (_types != null) return _types!!
        // If nothing is stored, or the stored value is not a String, a fresh default list is
        // returned and _types stays null, so the next call reads storage again.
        val json = userSettings.readFromUserDefault(workoutTypeKeysPath) as? String ?: return getDefaultWorkoutTypes()

        var firestoreTypes = mutableListOf<FirestoreWorkoutType>()
        // Parses the stored JSON into a map shaped like {"0":"a","1":"b"}. Malformed JSON makes
        // Gson throw JsonSyntaxException, and nothing here catches it.
        val workoutTypeIds: Map<String, Any> = Gson().fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
        // Stored keys are string indices "0", "1", ...
        val total = workoutTypeIds.count()
        if (total >= 0) {
            // The range 0..total is inclusive. With three entries it looks up "0" to "3", and the
            // absent "3" gives null, which continue skips. Lookup is by position string, so stored
            // indices must run contiguously from "0". For example, {"0":x,"5":y} has a count of 2,
            // so only "0" is read.
            for (i in 0..total) {
                // A missing value or one that is not a String is skipped rather than failing the
                // whole load.
                val id = workoutTypeIds[i.toString()] as? String ?: continue
                val type = FirestoreWorkoutType(id)
                // Each id becomes a FirestoreWorkoutType. Entries that report isValid false are
                // logged and dropped, and the rest keep their stored order.
                if (type.isValid) { firestoreTypes.add(type) } else { motiFitLib.debugLog("TYPE NOT VALID $id") }
            }
        }
        // If every entry was dropped or the map was empty, the defaults are used. Unlike the early
        // return above, this fallback is cached in _types.
        if (firestoreTypes.count() < 1) firestoreTypes = getDefaultWorkoutTypes()
        _types = firestoreTypes
        return firestoreTypes
    }
    /**
     * Applies a new selection in this order: convert it to an index-to-key map, sync it remotely
     * when it changed, write the local copy, clear caches, then broadcast WORKOUT_TYPES_UPDATED
     * through IXTEDORPulse.broadcastCenter if that is non-null. The broadcast comes after
     * clearCache, so a listener that calls getTypes sees the new list.
     */
    fun setTypes(newValue: MutableList<FirestoreWorkoutType>) {
        // These log calls invoke getTypes, which loads _types from storage if needed before the
        // comparison below.
        motiFitLib.debugLog("types count 3 = ${getTypes().count()}")
        motiFitLib.debugLog("types count new = ${newValue.count()}")
        val defaults = getDefaultKeys()
        val newKeys: Map<String, String>?
        if (newValue.count() != 0) {
            // getKeys returns null when no type in newValue has a key. That case reaches the else
            // branch at the end, which only logs and saves nothing.
            newKeys = getKeys(newValue)
        }
        else {
            newKeys = defaults
        }
        if (newKeys != null) {
            // Map equality compares contents, so a change of order counts as a change. For
            // example, current [A, B] and new [B, A] give {"0":A,"1":B} and {"0":B,"1":A}, which
            // differ. A re-save of the same list in the same order skips the remote step.
            val keysChanged = newKeys != getKeys(getTypes())

            motiFitLib.debugLog("types count 4 = ${getTypes().count()}")

            if (keysChanged) {
                // A selection equal to the defaults is removed from the remote store instead of
                // being written. The ?. chain skips the removal when setRef or the child is null.
                if (newKeys == defaults) {
                    firebaseServer.setRef?.child(workoutTypeKeysPath)?.removeValue()
                }
                else {
                    // Any other changed selection goes to userSettings.saveKeyValuePair under the
                    // same path.
                    userSettings.saveKeyValuePair(Pair(workoutTypeKeysPath, newKeys))
                }
            }

            motiFitLib.debugLog("types count keys = ${newKeys.count()}")
            // The local copy is written whether or not the keys changed, including when it is the
            // default map.
            userSettings.saveToUserDefaults(newKeys, workoutTypeKeysPath)
            // Clearing the caches after the write makes the next getTypes rebuild from the newly
            // saved value rather than return the old _types list.
            clearCache()
            motiFitLib.debugLog("types count FINAL = ${getTypes().count()}")
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUT_TYPES_UPDATED")

        }
        else {
            motiFitLib.debugLog("Could not save workout types: No keys")
        }
    }

    /**
     * Computes the index-to-key map of the default list once and returns the stored map after
     * that. setTypes uses it both as the fallback for empty input and to detect a return to
     * defaults. If no default type had a key the result would be null, and it would then be
     * recomputed on every call.
     */
    private fun getDefaultKeys(): Map<String, String>? {
        if (_defaultKeys != null) {
            return _defaultKeys
        }
        _defaultKeys = getKeys(getDefaultWorkoutTypes())
        return _defaultKeys
    }

    /**
     * Turns a list into its stored form: the map keys are string indices in list order and the
     * values are type keys. The index advances only for types that have a key, so the indices stay
     * contiguous, as getTypes needs. For example, [A with key "x", B with key null, C with key
     * "z"] gives {"0":"x","1":"z"} and logs B's name. An empty result comes back as null, which
     * callers treat as nothing to save.
     */
    fun getKeys(workoutTypes: List<FirestoreWorkoutType>): Map<String, String>? {
        val keys = mutableMapOf<String, String>()
        var i = 0
        for (type in workoutTypes) {
            val key = type.key
            if (key != null) {
                keys[i.toString()] = key
                i += 1
            }
            else {
                motiFitLib.debugLog("$tag: Workout Type ${type.name} doesn't have a key")
            }
        }
        val keysIsEmpty = keys.count() == 0
        return if (keysIsEmpty) null else keys
    }

    /**
     * Walks the list the same way as getKeys but yields WorkoutTypeKey(index, key) objects in list
     * order. For the example in getKeys it gives (0, "x") and (1, "z"). It returns null instead of
     * an empty list.
     */
    fun getWatchKeys(workoutTypes: List<FirestoreWorkoutType>): List<WorkoutTypeKey>? {
        val keys = mutableListOf<WorkoutTypeKey>()
        var i = 0
        for (type in workoutTypes) {
            val key = type.key
            if (key != null) {
                keys.add(WorkoutTypeKey(i, key))
                i += 1
            }
            else {
                motiFitLib.debugLog("$tag: Workout Type ${type.name} doesn't have a key")
            }
        }
        return if (keys.size == 0) null else keys
    }

    //endregion

    //region not included types
    fun getNotIncludedTypes(includedTypes: List<FirestoreWorkoutType>): List<FirestoreWorkoutType> {
        // Returns the picking catalog minus the types already chosen, matched by key. Removal
        // works on the list that getAvailableTypes returns, and building that list also runs the
        // append into getTypes() in setAvailableWorkoutTypes. If either list is empty, the catalog
        // comes back unchanged.
        var availableTypes = getAvailableTypes()
        if (availableTypes.count() > 0 && includedTypes.count() > 0) {
            for (type in includedTypes) {
                for (availableType in availableTypes) {
                    if (type.key == availableType.key) {
                        // Removes only the first entry with that key for each included type. The
                        // break right after remove also stops the inner loop before its iterator
                        // advances. On a fail-fast list, such as the ArrayList that mutableListOf
                        // creates, advancing would throw ConcurrentModificationException. Two null
                        // keys compare equal with ==, so an included type without a key removes
                        // the first keyless catalog entry.
                        availableTypes.remove(availableType)
                        break
                    }
                }
            }
        }
        return availableTypes
    }

    fun getNotIncludedCustomWorkouts(includedTypes: List<FirestoreWorkoutType>): List<FirestoreWorkoutType> {
        // Does the same key-based subtraction as getNotIncludedTypes, but over
        // firestoreCustomWorkoutHelper.userCustomWorkouts. Removals act on whatever list that
        // property returns, since no copy is made here.
        var availableTypes = firestoreCustomWorkoutHelper.userCustomWorkouts
        if (availableTypes.count() > 0 && includedTypes.count() > 0) {
            for (type in includedTypes) {
                for (availableType in availableTypes) {
                    if (type.key == availableType.key) {
                        availableTypes.remove(availableType)
                        break
                    }
                }
            }
        }
        return availableTypes
    }

    /**
     * Writes the current selection's keys through both saveKeyValuePair and the user-defaults
     * entry. Unlike setTypes, it has no change check and no default removal, and it neither clears
     * caches nor broadcasts. When getTypes has no keyed types, getKeys returns null and only a log
     * line is written.
     */
    fun save() {
        val keys = getKeys(getTypes())
        keys?.let {
            userSettings.saveKeyValuePair(Pair(workoutTypeKeysPath, keys))
            userSettings.saveToUserDefaults(keys, workoutTypeKeysPath)
            motiFitLib.debugLog("$tag: Workout types saved")
        }?: run {
            motiFitLib.debugLog("$tag: Could not save workout types: No keys")
        }
    }

    fun setCustomTypes(value: List<FirestoreWorkoutType>?) {
        customTypes = value
    }

    /**
     * Builds one FirestoreWorkoutType per key of userSettings.workoutTypes.workoutTypesDict, in
     * that map's iteration order, and caches the list. When that map is null it returns null and
     * caches nothing, so the lookup repeats on the next call.
     */
    fun getCustomTypes(): List<FirestoreWorkoutType>? {
        if (_customTypes != null) {
            return _customTypes
        }
        val dict = userSettings.workoutTypes.workoutTypesDict ?: return null
        val customTypeList = mutableListOf<FirestoreWorkoutType>()
        for (key in dict.keys) {
            // Each dict key goes to the same FirestoreWorkoutType(String) constructor that
            // getTypes uses for stored ids. Unlike getTypes, no isValid check filters the results
            // here.
            customTypeList.add(FirestoreWorkoutType(key))
        }
        _customTypes = customTypeList

        return customTypeList
    }

    fun setWorkoutTypesDict(value: Map<String, Map<String, Any>>?) {
        workoutTypesDict = value
    }

    /**
     * Reads the stored map under userSettings.workoutTypes.firestoreCollection and caches it.
     * Generic type arguments are erased at runtime, so the cast checks only that the value is a
     * Map. Wrong inner types show up later, where the entries are used. A missing value or one
     * that is not a map returns null and is not cached.
     */
    fun getWorkoutTypesDict(): Map<String, Map<String, Any>>? {
        if (_workoutTypesDict != null) {
            return _workoutTypesDict
        }
        _workoutTypesDict = userSettings.readFromUserDefault(userSettings.workoutTypes.firestoreCollection) as? MutableMap<String, Map<String, Any>>? ?: return null
        return _workoutTypesDict
    }

    /**
     * Compares lists without regard to order, using FirestoreWorkoutType equality: the sizes must
     * match and every element of types1 must equal some element of types2. Duplicates are not
     * counted, so [A, A, B] and [A, B, B] compare equal, as do [A, B] and [B, A].
     */
    fun typesEqual(types1: List<FirestoreWorkoutType>, types2: List<FirestoreWorkoutType>): Boolean {
        if (types1.count() != types2.count()) return false
        for (type in types1) {
            var didMatch = false
            for (type2 in types2) {
                if (type == type2) {
                    didMatch = true
                    break
                }
            }
            if (!didMatch) {
                return false
            }
        }
        return true
    }

    fun setAvailableIxtedorWorkoutTypes(value: MutableList<FirestoreWorkoutType>) {
        availableIxtedorWorkoutTypes = value
    }
    /**
     * Returns the cached Ixtedor catalog, or rebuilds and caches it through the private overload
     * after clearCache has reset it. getWorkoutType(IxtedorActivityType) searches this list.
     */
    fun getAvailableIxtedorWorkoutTypes(): MutableList<FirestoreWorkoutType> {
        if (_availableIxtedorWorkoutTypes != null) return _availableIxtedorWorkoutTypes!!
        return setAvailableIxtedorWorkoutTypes()
    }
    /**
     * The full Ixtedor catalog, rebuilt only when _availableIxtedorWorkoutTypes is null. Insertion
     * order does not matter because of the sort below.
     */
    private fun setAvailableIxtedorWorkoutTypes(): MutableList<FirestoreWorkoutType> {
        val ixtedorWorkoutTypes = mutableListOf<FirestoreWorkoutType>()
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.other))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.americanFootball))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.archery))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.australianFootball))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.badminton))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.baseball))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.basketball))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.bowling))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.boxing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.climbing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cricket))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.crossTraining))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.curling))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cycling))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.dance))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.elliptical))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.equestrianSports))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.fencing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.fishing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.functionalStrengthTraining))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.golf))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.gymnastics))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.handball))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.hiking))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.hockey))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.hunting))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.lacrosse))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.martialArts))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.mindAndBody))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cardio))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.paddleSports))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.play))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.preparationAndRecovery))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.racquetball))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.rowing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.rugby))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.running))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.sailing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.skatingSports))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.snowSports))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.soccer))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.softball))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.sports))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.squash))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.stairClimbing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.surfingSports))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.swimming))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.tableTennis))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.tennis))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.trackAndField))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.traditionalStrengthTraining))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.treadmill))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.volleyball))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.walking))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.waterFitness))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.waterPolo))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.waterSports))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.wrestling))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.yoga))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.barre))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.coreTraining))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.crossCountrySkiing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.downhillSkiing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.flexibility))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.hiit))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.jumpRope))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.kickboxing))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.pilates))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.snowboarding))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.stairs))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.stepTraining))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.wheelchairWalkPace))
        ixtedorWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.wheelchairRunPace))
        ixtedorWorkoutTypes.sortBy { it.name }
        // Stored before returning, so later getAvailableIxtedorWorkoutTypes calls reuse this same
        // list until clearCache.
        _availableIxtedorWorkoutTypes = ixtedorWorkoutTypes
        return ixtedorWorkoutTypes
    }

    /**
     * Returns _availableTypes when it is set. setAvailableWorkoutTypes does not assign that field,
     * so while it is null every call builds a new catalog and runs that method's append into
     * getTypes().
     */
    private fun getAvailableTypes(): MutableList<FirestoreWorkoutType> {
        if (_availableTypes != null) { return _availableTypes!! }
        return setAvailableWorkoutTypes()
    }
    /**
     * Builds the catalog offered for picking: available defaults deduplicated by key, plus the
     * ixtedorPulse extras, sorted by name. As a side effect it appends missing default types to the
     * list getTypes returns. Each build returns a new list.
     */
    private fun setAvailableWorkoutTypes(): MutableList<FirestoreWorkoutType> {
        val types = mutableListOf<FirestoreWorkoutType>()

        val defaultTypes = getAvailableDefaultWorkoutTypes()
        for (newType in defaultTypes) {
            // Removes duplicate keys. A default whose key is null is skipped entirely, and when
            // several share a key only the first, in the sorted order of the default catalog, is
            // added.
            val newKey = newType.key ?: continue
            var contains = false
            for (includedType in types) {
                val includedKey = includedType.key ?: continue
                if (newKey == includedKey) {
                    contains = true
                }
            }
            if (!contains) {
                types.add(newType)
            }
        }
        // Only ixtedorPulse gets these nine extra entries. They are appended without the key check
        // above, and the final sort places them by name among the rest.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                types.add(FirestoreWorkoutType(DefaultWorkoutType.zumba))
                types.add(FirestoreWorkoutType(DefaultWorkoutType.p90x))
                types.add(FirestoreWorkoutType(DefaultWorkoutType.trx))
                types.add(FirestoreWorkoutType(DefaultWorkoutType.kettlebell))
                types.add(FirestoreWorkoutType(DefaultWorkoutType.orangeTheory))
                types.add(FirestoreWorkoutType(DefaultWorkoutType.peloton))
                types.add(FirestoreWorkoutType(DefaultWorkoutType.insanity))
                types.add(FirestoreWorkoutType(DefaultWorkoutType.bootCamp))
                types.add(FirestoreWorkoutType(DefaultWorkoutType.sleep))
            }
            else -> {}
        }

        // Second pass, separate from the returned list: each default type whose key does not yet
        // appear in getTypes() is appended to that list. Appended entries go after the user's
        // stored order, and nothing here saves them to storage.
        for (newType in getDefaultWorkoutTypes()) {
            val newKey = newType.key ?: continue
            var contains = false
            for (includedType in getTypes()) {
                val includedKey = includedType.key ?: continue
                if (newKey == includedKey) {
                    contains = true
                }
            }
            if (!contains) {
                getTypes().add(newType)
            }
        }
        // One sort after the extras are added gives a single alphabetical catalog. sortBy is
        // stable, so entries with equal names keep their insertion order.
        types.sortBy { it.name }
        return types
    }

    /**
     * Returns the cached default catalog or builds it through setAvailableDefaultWorkoutTypes.
     */
    private fun getAvailableDefaultWorkoutTypes(): MutableList<FirestoreWorkoutType> {
        if (_availableDefaultWorkoutTypes != null) { return _availableDefaultWorkoutTypes!! }
        return setAvailableDefaultWorkoutTypes()
    }

    /**
     * Built once per instance, because clearCache does not reset _availableDefaultWorkoutTypes.
     * Compared with the Ixtedor catalog, this list adds taiChi, handCycling, discSports,
     * fitnessGaming and the per-application entries, and leaves out sports and treadmill. The sort
     * below fixes the final order.
     */
    private fun setAvailableDefaultWorkoutTypes(): MutableList<FirestoreWorkoutType> {
        val availableDefaultWorkoutTypes = mutableListOf<FirestoreWorkoutType>()
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.other))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.americanFootball))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.archery))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.australianFootball))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.badminton))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.baseball))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.basketball))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.bowling))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.boxing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.climbing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cricket))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.crossTraining))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.curling))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cycling))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.dance))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.elliptical))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.equestrianSports))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.fencing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.fishing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.functionalStrengthTraining))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.golf))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.gymnastics))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.handball))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.hiking))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.hockey))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.hunting))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.lacrosse))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.martialArts))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.mindAndBody))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.cardio))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.paddleSports))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.play))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.preparationAndRecovery))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.racquetball))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.rowing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.rugby))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.running))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.sailing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.skatingSports))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.snowSports))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.soccer))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.softball))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.squash))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.stairClimbing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.surfingSports))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.swimming))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.tableTennis))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.tennis))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.trackAndField))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.traditionalStrengthTraining))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.volleyball))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.walking))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.waterFitness))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.waterPolo))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.waterSports))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.wrestling))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.yoga))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.barre))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.coreTraining))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.crossCountrySkiing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.downhillSkiing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.flexibility))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.hiit))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.jumpRope))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.kickboxing))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.pilates))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.snowboarding))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.stairs))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.stepTraining))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.wheelchairWalkPace))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.wheelchairRunPace))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.taiChi))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.handCycling))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.discSports))
        availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.fitnessGaming))
        // Each application adds its own branded entry, and ixtedorPulse adds three, so the catalog
        // differs per app.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.crossfit))
                availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.sevenMinuteWorkout))
                availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.runWalk))
            }
            ApplicationNameType.basecamp -> availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.basecamp))
            ApplicationNameType.sumhiit -> availableDefaultWorkoutTypes.add(FirestoreWorkoutType(DefaultWorkoutType.sumhiit))
        }
        // Sorted before caching, so setAvailableWorkoutTypes walks the entries in name order. When
        // two entries share a key, its key check keeps the one whose name sorts first.
        availableDefaultWorkoutTypes.sortBy { it.name }
        _availableDefaultWorkoutTypes = availableDefaultWorkoutTypes
        return availableDefaultWorkoutTypes
    }

    /**
     * This is an exhaustive expression over IxtedorActivityType, so a new activity type will not
     * compile until it gets a label. Some labels differ from the enum name:
     * highIntensityIntervalTraining gives "HIIT", swimBikeRun gives "Multisport", and sumhiit
     * gives "SUMHIIT Fitness".
     */
    fun getIxtedorActivityTypeName(ixtedorType: IxtedorActivityType): String =
            when (ixtedorType) {
                IxtedorActivityType.americanFootball -> "American Football"
                IxtedorActivityType.archery -> "Archery"
                IxtedorActivityType.australianFootball -> "Australian Football"
                IxtedorActivityType.badminton -> "Badminton"
                IxtedorActivityType.baseball -> "Baseball"
                IxtedorActivityType.basketball -> "Basketball"
                IxtedorActivityType.barre -> "Barre"
                IxtedorActivityType.bowling -> "Bowling"
                IxtedorActivityType.boxing -> "Boxing"
                IxtedorActivityType.climbing -> "Climbing"
                IxtedorActivityType.coreTraining -> "Core Training"
                IxtedorActivityType.cricket -> "Cricket"
                IxtedorActivityType.crossCountrySkiing -> "Cross Country Skiing"
                IxtedorActivityType.crossTraining -> "Cross Training"
                // This label is reached only when a caller passes IxtedorActivityType.crossfit
                // directly. getDefaultWorkoutType maps DefaultWorkoutType.crossfit to
                // crossTraining, and looking that up here gives "Cross Training".
                IxtedorActivityType.crossfit -> "Crossfit"
                IxtedorActivityType.curling -> "Curling"
                IxtedorActivityType.cycling -> "Cycling"
                IxtedorActivityType.dance -> "Dance"
                IxtedorActivityType.downhillSkiing -> "Downhill Skiing"
                IxtedorActivityType.elliptical -> "Elliptical"
                IxtedorActivityType.equestrianSports -> "Equestrian Sports"
                IxtedorActivityType.fencing -> "Fencing"
                IxtedorActivityType.fishing -> "Fishing"
                IxtedorActivityType.flexibility -> "Flexibility"
                IxtedorActivityType.functionalStrengthTraining -> "Functional Strength Training"
                IxtedorActivityType.golf -> "Golf"
                IxtedorActivityType.gymnastics -> "Gymnastics"
                IxtedorActivityType.handball -> "Handball"
                IxtedorActivityType.handCycling -> "Hand Cycling"
                IxtedorActivityType.highIntensityIntervalTraining -> "HIIT"
                IxtedorActivityType.hiking -> "Hiking"
                IxtedorActivityType.hockey -> "Hockey"
                IxtedorActivityType.hunting -> "Hunting"
                IxtedorActivityType.jumpRope -> "Jump Rope"
                IxtedorActivityType.kickboxing -> "Kickboxing"
                IxtedorActivityType.lacrosse -> "Lacrosse"
                IxtedorActivityType.martialArts -> "Martial Arts"
                IxtedorActivityType.mindAndBody -> "Mind and Body"
                IxtedorActivityType.cardio -> "Cardio"
                IxtedorActivityType.paddleSports -> "Paddle Sports"
                IxtedorActivityType.pilates -> "Pilates"
                IxtedorActivityType.play -> "Play"
                IxtedorActivityType.preparationAndRecovery -> "Preparation and Recovery"
                IxtedorActivityType.racquetball -> "Raquetball"
                IxtedorActivityType.rowing -> "Rowing"
                IxtedorActivityType.rugby -> "Rugby"
                IxtedorActivityType.running -> "Running"
                IxtedorActivityType.sailing -> "Sailing"
                IxtedorActivityType.skatingSports -> "Skating Sports"
                IxtedorActivityType.snowboarding -> "Snowboarding"
                IxtedorActivityType.snowSports -> "Snow Sports"
                IxtedorActivityType.soccer -> "Soccer"
                IxtedorActivityType.softball -> "Softball"
                IxtedorActivityType.spinning -> "Spinning"
                IxtedorActivityType.sports -> "Sports"
                IxtedorActivityType.squash -> "Squash"
                IxtedorActivityType.stairClimbing -> "Stair Climbing"
                IxtedorActivityType.stairs -> "Stairs"
                IxtedorActivityType.stepTraining -> "Step Training"
                IxtedorActivityType.surfingSports -> "Surfing Sports"
                IxtedorActivityType.swimming -> "Swimming"
                IxtedorActivityType.tableTennis -> "Table Tennis"
                IxtedorActivityType.taiChi -> "Tai Chi"
                IxtedorActivityType.tennis -> "Tennis"
                IxtedorActivityType.trackAndField -> "Track and Field"
                IxtedorActivityType.traditionalStrengthTraining -> "Traditional Strength Training"
                IxtedorActivityType.treadmill -> "Treadmill"
                IxtedorActivityType.volleyball -> "Volleyball"
                IxtedorActivityType.walking -> "Walking"
                IxtedorActivityType.waterFitness -> "Water Fitness"
                IxtedorActivityType.waterPolo -> "Water Polo"
                IxtedorActivityType.waterSports -> "Water Sports"
                IxtedorActivityType.wheelchairRunPace -> "Wheelchair Run Pace"
                IxtedorActivityType.wheelchairWalkPace -> "Wheelchair Walk Pace"
                IxtedorActivityType.wrestling -> "Wrestling"
                IxtedorActivityType.yoga -> "Yoga"
                IxtedorActivityType.other -> "Other"
                IxtedorActivityType.basecamp -> "Basecamp"
                IxtedorActivityType.discSports -> "Disc Sports"
                IxtedorActivityType.fitnessGaming -> "Fitness Gaming"
                IxtedorActivityType.pickleball -> "Pickleball"
                IxtedorActivityType.swimBikeRun -> "Multisport"
                IxtedorActivityType.transition -> "Transition"
                IxtedorActivityType.sumhiit -> "SUMHIIT Fitness"
            }

    /**
     * Returns a new model on every call. Most cases take the name and icon from ixtedorType through
     * getIxtedorActivityTypeName and getIconType, while the rest set their own name and icon. A
     * value with no case falls to else and keeps whatever FirestoreWorkoutType() sets.
     */
    fun getDefaultWorkoutType(defaultType: DefaultWorkoutType): FirestoreWorkoutType {
        val unknownColor = IxtedorActivityType.cardio
        // Starts from the no-argument model, and each branch then overwrites name, ixtedorType and
        // iconType. In branches that derive the name, ixtedorType must be assigned first because
        // the next two lines read it. For example, hiit sets highIntensityIntervalTraining, so the
        // name becomes "HIIT" from the table above.
        val defaultTypeModel = FirestoreWorkoutType()
        when (defaultType) {
            DefaultWorkoutType.unknown -> {
                // Uses a fixed name with the other activity type and icon. Unlike
                // DefaultWorkoutType.other, whose name comes from the table as "Other", this one
                // reads "Unknown".
                defaultTypeModel.name = "Unknown"
                defaultTypeModel.ixtedorType = IxtedorActivityType.other
                defaultTypeModel.iconType = WorkoutIconType.other }
            DefaultWorkoutType.other -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.other
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.cardio -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.cardio
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            // Stored as crossTraining with its own name and icon, not as
            // IxtedorActivityType.crossfit.
            DefaultWorkoutType.crossfit -> {
                defaultTypeModel.name = "Crossfit"
                defaultTypeModel.ixtedorType = IxtedorActivityType.crossTraining
                defaultTypeModel.iconType = WorkoutIconType.crossfit }
            DefaultWorkoutType.cycling -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                // gpsEnabled and showSpeed are set together only for cycling, paddleSports,
                // sailing, downhillSkiing, snowboarding, handCycling and the ride variants further
                // down. Every flag a branch does not set keeps whatever FirestoreWorkoutType()
                // gives it.
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.elliptical -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.elliptical
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.rowing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.rowing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.running -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                // Sets gpsEnabled without showSpeed, as walking, hiking, crossCountrySkiing, both
                // wheelchair paces and every run variant also do.
                defaultTypeModel.gpsEnabled = true }
            // Shares the cycling activity type but has its own name and icon and no GPS, so it
            // differs from cycling only in those.
            DefaultWorkoutType.spinning -> {
                defaultTypeModel.name = "Spinning"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.spinning }
            // Records as cardio with its own name and icon. The same applies to p90x, insanity,
            // orangeTheory and bootCamp further down.
            DefaultWorkoutType.sports -> {
                defaultTypeModel.name = "Sports"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cardio
                defaultTypeModel.iconType = WorkoutIconType.sports }
            DefaultWorkoutType.swimming -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.swimming
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            // Records as running but sets distanceEnabled instead of gpsEnabled. It is the only
            // branch that sets distanceEnabled.
            DefaultWorkoutType.treadmill -> {
                defaultTypeModel.name = "Treadmill"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.treadmill
                defaultTypeModel.distanceEnabled = true }
            DefaultWorkoutType.walking -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.walking
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true }
            // Uses a fixed name, but the icon still comes from getIconType for
            // traditionalStrengthTraining.
            DefaultWorkoutType.weightLifting -> {
                defaultTypeModel.name = "Weight Lifting"
                defaultTypeModel.ixtedorType = IxtedorActivityType.traditionalStrengthTraining
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            // Maps to wheelchairRunPace with its own icon and no GPS, while the wheelchairRunPace
            // branch itself enables GPS.
            DefaultWorkoutType.wheelchair -> {
                defaultTypeModel.name = "Wheelchair"
                defaultTypeModel.ixtedorType = IxtedorActivityType.wheelchairRunPace
                defaultTypeModel.iconType = WorkoutIconType.wheelchair }
            DefaultWorkoutType.yoga -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.yoga
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.americanFootball -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.americanFootball
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.archery -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.archery
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.australianFootball -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.australianFootball
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.badminton -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.badminton
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.baseball -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.baseball
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.basketball -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.basketball
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.bowling -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.bowling
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.boxing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.boxing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.climbing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.climbing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.cricket -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.cricket
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.crossTraining -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.crossTraining
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.curling -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.curling
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.dance -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.dance
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.equestrianSports -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.equestrianSports
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.fencing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.fencing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.fishing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.fishing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.functionalStrengthTraining -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.functionalStrengthTraining
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.golf -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.golf
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.gymnastics -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.gymnastics
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.handball -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.handball
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.hiking -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.hiking
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.hockey -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.hockey
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.hunting -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.hunting
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.lacrosse -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.lacrosse
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.martialArts -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.martialArts
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.mindAndBody -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.mindAndBody
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.paddleSports -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.paddleSports
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.play -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.play
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.preparationAndRecovery -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.preparationAndRecovery
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.racquetball -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.racquetball
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.rugby -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.rugby
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.sailing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.sailing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.skatingSports -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.skatingSports
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.snowSports -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.snowSports
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.soccer -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.soccer
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.softball -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.softball
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.squash -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.squash
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.stairClimbing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.stairClimbing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.surfingSports -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.surfingSports
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.tableTennis -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.tableTennis
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.tennis -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.tennis
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.trackAndField -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.trackAndField
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.traditionalStrengthTraining -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.traditionalStrengthTraining
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.volleyball -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.volleyball
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.waterFitness -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.waterFitness
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.waterPolo -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.waterPolo
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.waterSports -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.waterSports
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.wrestling -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.wrestling
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.barre -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.barre
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.coreTraining -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.coreTraining
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.crossCountrySkiing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.crossCountrySkiing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.downhillSkiing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.downhillSkiing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.flexibility -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.flexibility
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.hiit -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.highIntensityIntervalTraining
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.jumpRope -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.jumpRope
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.kickboxing -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.kickboxing
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.pilates -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.pilates
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.snowboarding -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.snowboarding
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.stairs -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.stairs
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.stepTraining -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.stepTraining
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.wheelchairWalkPace -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.wheelchairWalkPace
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.wheelchairRunPace -> {
                defaultTypeModel.ixtedorType = IxtedorActivityType.wheelchairRunPace
                defaultTypeModel.name = getIxtedorActivityTypeName(defaultTypeModel.ixtedorType)
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true }
            // Sets the name directly instead of through getIxtedorActivityTypeName, though the
            // table gives the same "Tai Chi". handCycling below does the same with "Hand Cycling".
            DefaultWorkoutType.taiChi -> {
                defaultTypeModel.name = "Tai Chi"
                defaultTypeModel.ixtedorType = IxtedorActivityType.taiChi
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType) }
            DefaultWorkoutType.handCycling -> {
                defaultTypeModel.name = "Hand Cycling"
                defaultTypeModel.ixtedorType = IxtedorActivityType.handCycling
                defaultTypeModel.iconType = motiFitLibCommon.getIconType(defaultTypeModel.ixtedorType)
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            // From here the branded and named variants reuse a base activity type and set their
            // own name and icon. Several share one type, such as coreTraining for circuitTraining,
            // trx and kettlebell.
            DefaultWorkoutType.zumba -> {
                defaultTypeModel.name = "Zumba"
                defaultTypeModel.ixtedorType = IxtedorActivityType.dance
                defaultTypeModel.iconType = WorkoutIconType.dance }
            DefaultWorkoutType.p90x -> {
                defaultTypeModel.name = "P90X"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cardio
                defaultTypeModel.iconType = WorkoutIconType.crossfit }
            DefaultWorkoutType.insanity -> {
                defaultTypeModel.name = "Insanity"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cardio
                defaultTypeModel.iconType = WorkoutIconType.basic }
            DefaultWorkoutType.circuitTraining -> {
                defaultTypeModel.name = "Circuit Training"
                defaultTypeModel.ixtedorType = IxtedorActivityType.coreTraining
                defaultTypeModel.iconType = WorkoutIconType.coreTraining }
            DefaultWorkoutType.trx -> {
                defaultTypeModel.name = "TRX"
                defaultTypeModel.ixtedorType = IxtedorActivityType.coreTraining
                defaultTypeModel.iconType = WorkoutIconType.suspensionTraining }
            DefaultWorkoutType.kettlebell -> {
                defaultTypeModel.name = "Kettlebell"
                defaultTypeModel.ixtedorType = IxtedorActivityType.coreTraining
                defaultTypeModel.iconType = WorkoutIconType.coreTraining }
            // Ride and run variants share display names: "Base", "Hills", "Intervals", "Recovery"
            // and "Tempo". Only ixtedorType, icon and showSpeed tell them apart, so
            // getWorkoutType(name) returns whichever match it reaches first.
            DefaultWorkoutType.baseRide -> {
                defaultTypeModel.name = "Base"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.cycling
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.baseRun -> {
                defaultTypeModel.name = "Base"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.jogging
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.fartlek -> {
                defaultTypeModel.name = "Fartlek"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.sprinting
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.hillsRide -> {
                defaultTypeModel.name = "Hills"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.cycling
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.hillsRun -> {
                defaultTypeModel.name = "Hills"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.running
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.intervalsRide -> {
                defaultTypeModel.name = "Intervals"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.cycling
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.intervalsRun -> {
                defaultTypeModel.name = "Intervals"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.sprinting
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.jogging -> {
                defaultTypeModel.name = "Jogging"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.jogging
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.longRun -> {
                defaultTypeModel.name = "Long Run"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.jogging
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.progression -> {
                defaultTypeModel.name = "Progression"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.running
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.recoveryRide -> {
                defaultTypeModel.name = "Recovery"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.cycling
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.recoveryRun -> {
                defaultTypeModel.name = "Recovery"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.jogging
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.tempoRide -> {
                defaultTypeModel.name = "Tempo"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.cycling
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.tempoRun -> {
                defaultTypeModel.name = "Tempo"
                defaultTypeModel.ixtedorType = IxtedorActivityType.running
                defaultTypeModel.iconType = WorkoutIconType.sprinting
                defaultTypeModel.gpsEnabled = true }
            DefaultWorkoutType.longRide -> {
                defaultTypeModel.name = "Long Ride"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.cycling
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.mountainBiking -> {
                defaultTypeModel.name = "Mountain Biking"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.cycling
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.road -> {
                defaultTypeModel.name = "Road"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.cycling
                defaultTypeModel.gpsEnabled = true
                defaultTypeModel.showSpeed = true }
            DefaultWorkoutType.orangeTheory -> {
                defaultTypeModel.name = "Orange Theory"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cardio
                defaultTypeModel.iconType = WorkoutIconType.orangeTheory }
            DefaultWorkoutType.peloton -> {
                defaultTypeModel.name = "Peloton"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cycling
                defaultTypeModel.iconType = WorkoutIconType.peloton }
            // Both tabata and intervals record as highIntensityIntervalTraining but keep their own
            // names and icons instead of the table's "HIIT".
            DefaultWorkoutType.tabata -> {
                defaultTypeModel.name = "Tabata"
                defaultTypeModel.ixtedorType = IxtedorActivityType.highIntensityIntervalTraining
                defaultTypeModel.iconType = WorkoutIconType.timer }
            DefaultWorkoutType.intervals -> {
                defaultTypeModel.name = "Intervals"
                defaultTypeModel.ixtedorType = IxtedorActivityType.highIntensityIntervalTraining
                defaultTypeModel.iconType = WorkoutIconType.sprinting }
            DefaultWorkoutType.bootCamp -> {
                defaultTypeModel.name = "Boot Camp"
                defaultTypeModel.ixtedorType = IxtedorActivityType.cardio
                defaultTypeModel.iconType = WorkoutIconType.crossfit }
            // Records as other, so only its name and icon set it apart from the other branch.
            DefaultWorkoutType.sleep -> {
                defaultTypeModel.name = "Sleep"
                defaultTypeModel.ixtedorType = IxtedorActivityType.other
                defaultTypeModel.iconType = WorkoutIconType.sleep }
            // Uses the fixed name "Basecamp Fitness" rather than the table's "Basecamp" for the
            // same activity type.
            DefaultWorkoutType.basecamp -> {
                defaultTypeModel.name = "Basecamp Fitness"
                defaultTypeModel.ixtedorType = IxtedorActivityType.basecamp
                defaultTypeModel.iconType = WorkoutIconType.basecamp }
            else -> {}
        }
        return defaultTypeModel
    }

    /**
     * Looks up a type by name, ignoring case. The user's chosen types are searched first, then the
     * picking catalog, and the first match wins. Both sides are lowercased with the same default
     * locale, so they fold alike. For example, "running" matches a type named "Running". Returns
     * null when neither list has the name.
     */
    fun getWorkoutType(name: String): FirestoreWorkoutType? {
        for (type in getTypes()) {
            if (type.name.lowercase(Locale.getDefault()) == name.lowercase(Locale.getDefault())) return type
        }
        // A miss in the chosen list reaches this loop, which builds the catalog whenever
        // _availableTypes is null and so also runs its append into getTypes().
        for (type in getAvailableTypes()) {
            if (type.name.lowercase(Locale.getDefault()) == name.lowercase(Locale.getDefault())) return type
        }
        return null
    }

    /**
     * Returns the first catalog entry with that ixtedorType, in name order. Cardio finds "Cardio"
     * before "Sports", and running finds "Running" before "Treadmill". If nothing matches, a new
     * cardio type is returned.
     */
    fun getWorkoutType(ixtedorType: IxtedorActivityType): FirestoreWorkoutType {
        for (type in getAvailableIxtedorWorkoutTypes()) {
            if (type.ixtedorType == ixtedorType) return type
        }
        return FirestoreWorkoutType(DefaultWorkoutType.cardio)
    }

    /**
     * Resets the caches built from stored data so the next reads rebuild them, and also sets
     * motiFitLib.customWorkouts to null. _defaultKeys and _availableDefaultWorkoutTypes are left
     * in place, since they are built only from hard-coded lists and the application type. setTypes
     * calls this after writing, so the next getTypes reflects the new value.
     */
    fun clearCache() {
        _types = null
        motiFitLib.customWorkouts = null
        _customTypes = null
        _workoutTypesDict = null
        _availableIxtedorWorkoutTypes = null
        _availableTypes = null
    }

    //endregion

    // Property form of getTypes/setTypes, as the callers use it (userSettings.workoutTypes.types).
    var types: MutableList<FirestoreWorkoutType>
        /**
         * The JvmName annotations are needed because the property's default JVM accessors would be
         * named getTypes and setTypes, clashing with the explicit functions of the same
         * signatures.
         */
        @JvmName("getTypesProperty") get() = getTypes()
        /**
         * Assigning the property runs the full setTypes path, including the storage writes, the
         * cache clear and the broadcast.
         */
        @JvmName("setTypesProperty") set(value) = setTypes(value)
}
