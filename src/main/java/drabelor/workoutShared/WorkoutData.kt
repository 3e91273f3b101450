/*
 * Holds one workout's summary values and its event, lap, heart-rate and location lists, and fills
 * them from a loosely typed key-value map. The secondary constructor reads each scalar with a safe
 * cast, so an absent key or a value of the wrong type leaves the default from the primary
 * constructor in place. Nested maps of events and laps are turned into lists entry by entry,
 * skipping entries that lack the needed numbers. Heart rates and locations are never read from the
 * map here and stay empty unless set afterwards.
 */
package drabelor.workoutShared

import drabelor.motifitLibShared.DeviceType
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType

class WorkoutData() {
    var watchObjectID = ""
    /**
     * Starts as the wearOS value; only a numeric "deviceType" entry in the map replaces it.
     */
    var deviceType = DeviceType.wearOS.value

    var deviceName = ""
    var name = ""
    var parent = ""
    var type = ""
    /**
     * The constructor never appends to these lists; it assigns a whole new list when the matching
     * nested map is present.
     */
    var workoutEvents: List<FirebaseWorkoutEvent> = mutableListOf()
    var kmLaps: List<FirebaseLap> = mutableListOf()
    var mileLaps: List<FirebaseLap> = mutableListOf()
    var heartRates: List<FirebaseSampleInt> = mutableListOf()
    var locations: List<FirebaseLocationSample> = mutableListOf()

    var avgHeartRate = 0.0
    var caloriesActive = 0.0
    var caloriesTotal = 0.0
    var duration = 0.0
    var endTime = 0.0
    var maxHeartRate = 0
    var startTime = 0.0
    var state = 0
    /**
     * Null unless the map supplies a string under "type" or "typeKey".
     */
    var typeKey: String? = null

    var distance: Double = 0.0
    var zone1Seconds: Double = 0.0
    var zone2Seconds: Double = 0.0
    var zone3Seconds: Double = 0.0
    var zone4Seconds: Double = 0.0
    var zone5Seconds: Double = 0.0
    var maxSpeed: Double = 0.0
    var maxPace: Double = 0.0
    var elevationMin: Double = 0.0
    var elevationMax: Double = 0.0
    var elevationGain: Double = 0.0
    var elevationLoss: Double = 0.0
    var ixtedorPoints: Int = 0

    /**
     * Int fields go through Number.toInt(), which truncates, so a stored maxHeartRate of 171.6
     * becomes 171; Double fields accept any Number, such as a Long.
     */
    constructor(map: Map<String, Any?>) : this() {
        (map["workoutID"] as? String)?.let { watchObjectID = it }
        (map["avgHeartRate"] as? Number)?.let { avgHeartRate = it.toDouble() }
        (map["caloriesActive"] as? Number)?.let { caloriesActive = it.toDouble() }
        (map["caloriesTotal"] as? Number)?.let { caloriesTotal = it.toDouble() }
        (map["deviceType"] as? Number)?.let { deviceType = it.toInt() }
        (map["duration"] as? Number)?.let { duration = it.toDouble() }
        (map["endTime"] as? Number)?.let { endTime = it.toDouble() }
        (map["maxHeartRate"] as? Number)?.let { maxHeartRate = it.toInt() }
        (map["deviceName"] as? String)?.let { deviceName = it }
        (map["name"] as? String)?.let { name = it }
        (map["parent"] as? String)?.let { parent = it }
        (map["startTime"] as? Number)?.let { startTime = it.toDouble() }
        (map["state"] as? Number)?.let { state = it.toInt() }
        (map["type"] as? String)?.let {
            // Copied here first so a map without its own "typeKey" still gets one; a later
            // "typeKey" string overwrites it because that key is read last.
            typeKey = it
            type =  it }
        (map["distance"] as? Number)?.let { distance = it.toDouble()   }
        (map["zone1Seconds"] as? Number)?.let { zone1Seconds = it.toDouble()   }
        (map["zone2Seconds"] as? Number)?.let { zone2Seconds = it.toDouble()   }
        (map["zone3Seconds"] as? Number)?.let { zone3Seconds = it.toDouble()   }
        (map["zone4Seconds"] as? Number)?.let { zone4Seconds = it.toDouble()   }
        (map["zone5Seconds"] as? Number)?.let { zone5Seconds = it.toDouble()   }
        (map["maxSpeed"] as? Number)?.let { maxSpeed = it.toDouble()   }
        (map["maxPace"] as? Number)?.let { maxPace = it.toDouble()   }
        (map["elevationMin"] as? Number)?.let { elevationMin = it.toDouble()   }
        (map["elevationMax"] as? Number)?.let { elevationMax = it.toDouble()   }
        (map["elevationGain"] as? Number)?.let { elevationGain = it.toDouble()   }
        (map["elevationLoss"] as? Number)?.let { elevationLoss = it.toDouble()   }
        (map["ixtedorPoints"] as? Number)?.let { ixtedorPoints = it.toInt()   }
        (map["typeKey"] as? String)?.let { typeKey = it }

        // Parse events
        var events = mutableListOf<FirebaseWorkoutEvent>()
        (map["workoutEvents"] as? MutableMap<*, *>)?.let { e ->
            for (entry in e.entries) {
                // Entry keys are ignored and events are added in the map's iteration order; an
                // entry without a numeric "d" or "t" is skipped rather than failing the parse.
                val eventMap = entry.value as? MutableMap<*, *> ?: continue
                val d = eventMap["d"] as? Number ?: continue
                val t = eventMap["t"] as? Number ?: continue
                // The integer code is handed to FirebaseWorkoutEventType.from, so {"d": 12.0, "t":
                // 2} becomes FirebaseWorkoutEvent(12.0, FirebaseWorkoutEventType.from(2)).
                val workoutEventType = FirebaseWorkoutEventType.from(t.toInt())
                events.add(FirebaseWorkoutEvent(d.toDouble(), workoutEventType))
            }
            // Assigned only when "workoutEvents" is a map, so an empty map yields an empty list
            // while a missing key leaves the default.
            workoutEvents = events
        }

        // KM
        var lapsKM = mutableListOf<FirebaseLap>()
        (map["workoutKmLaps"] as? MutableMap<*, *>)?.let { e ->
            for (lap in e.entries) {
                val lapMap = lap.value  as? MutableMap<*, *> ?: continue
                // The key is the lap number and must be a numeric string, or the cast or toInt
                // throws and construction fails; it is parsed only after the value has proved to
                // be a map.
                val num = (lap.key as String).toInt()
                val sec = lapMap["d"] as? Number ?: continue
                val dist = lapMap["s"] as? Number ?: continue

                // For example, key "3" with {"d": 312.5, "s": 1000} adds FirebaseLap(3, 312.5,
                // 1000.0).
                lapsKM.add(FirebaseLap(num, sec.toDouble(), dist.toDouble()))
            }
            kmLaps = lapsKM

            // Miles (only read when km laps are present)
            var lapsMiles = mutableListOf<FirebaseLap>()
            (map["workoutMilesLaps"] as? MutableMap<*, *>)?.let { m ->
                for (lap in m.entries) {
                    val lapMap = lap.value  as? MutableMap<*, *> ?: continue
                    // The same key rule applies as for km laps: a key that is not a numeric string
                    // throws here.
                    val num = (lap.key as String).toInt()
                    val sec = lapMap["d"] as? Number ?: continue
                    val dist = lapMap["s"] as? Number ?: continue

                    lapsMiles.add(FirebaseLap(num, sec.toDouble(), dist.toDouble()))
                }
                // Like kmLaps, this list is replaced only when its nested map exists, and entries
                // are kept in the map's iteration order.
                mileLaps = lapsMiles
            }
        }
    }
}
