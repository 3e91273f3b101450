/*
 * Shared string and number constants. Values that start with "/" are path segments, and the others
 * are keys or flag names. Many of them come in pairs, such as `settingsUriExtension` with
 * `settingsKey`, and `weightUriExtension` with `weightValueKey` and `weightTimestampKey`. The
 * upper-case preference names each hold a string identical to the constant's own name.
 */
package drabelor.motifitLibShared

/**
 * A Double constant. It is the only top-level constant here that is not a string.
 */
const val kWorkoutTimeInZoneThreshold = 0.1

//iap
 const val kStringIapTrialMembership = "motifit_trial_membership"
 const val kStringIapProMembership = "motifit_pro_membership"
 const val kStringIapFreeMembership = "motifit_free_membership"
        

// Watch Sync Constants
const val USERNAME = "USERNAME"
const val HANDLE = "HANDLE"
const val BETA_PROMPTED = "BETA_PROMPTED"
const val HAS_COMPANION = "HAS_COMPANION"

// Input paths
const val musicPlayPause = "/musicPlayPause"
const val musicNext = "/musicNext"
const val musicPrevious = "/musicPrevious"
const val goalUriExtension = "/goal"



/**
 * A path with "Extension" in its name goes with the key named just after it. For example,
 * "/watchAlwaysOn" goes with "watchAlwaysOnEnabled".
 */
const val companionUriExtension = "/companion"
const val companionKey = "companion"
const val settingsUriExtension = "/settingsData"
const val settingsKey = "settings"
const val watchAlwaysOnEnabledExtension = "/watchAlwaysOn"
const val watchAlwaysOnEnabledKey = "watchAlwaysOnEnabled"
const val watchVoiceFeedbackEnabledExtension = "/watchVoiceFeedback"
const val watchVoiceFeedbackEnabledKey = "watchVoiceFeedbackEnabled"
const val watchStreamToPhoneEnabledExtension = "/watchStreamToPhone"
const val watchStreamToPhoneEnabledKey = "watchStreamToPhoneEnabled"
const val workoutUriExtension = "/workoutData"
const val heartRateUriExtension = "/heartRate"
const val debugUriExtension = "/debugLog"
const val customWorkoutsUriExtension = "/customWorkouts"
const val customWorkoutsKey = "customWorkouts"

// healthdata keys/extensions
const val healthDataUriExtension = "/healthData"
const val healthDataListKey = "healthDataList"
const val weightUriExtension = "/healthData/weight"
const val weightValueKey = "weightValue"
const val weightTimestampKey = "weightTimestamp"
const val biaDataKey = "biaData"
const val biaUriExtension = "/biaData"
const val skeletalMuscleMassGoalKey = "skeletalMuscleMassGoal"
const val bodyFatGoalKey = "bodyFatGoal"
const val heightUriExtension = "/healthData/height"
const val heightValueKey = "heightValue"
const val heightTimestampKey = "heightTimestamp"
const val weightGoalKey = "weightGoal"
const val changingMetric = "changingMetric"
/**
 * `DRAW_UNTIL` follows the convention where the value equals the name, unlike the camel-case keys
 * around it.
 */
const val DRAW_UNTIL = "DRAW_UNTIL"

// workout sync constnats
const val forcedWorkoutUriExtension = "/forcedSync"
const val syncedWorkoutIDs = "syncedWorkoutIDs"
const val deletedWorkouts = "deletedWorkouts"
const val stepsUriExtension = "/healthData/steps"
const val sleepUriExtension = "/healthData/sleep"

// permission constants
const val permissionGranted = "/permissionGranted"
const val connectionConfirmedUriExtension = "/connectionConfirmed"
const val connectionUriExtension = "/connection"

/**
 * These keys have no leading slash, so they are key names and not path segments.
 */
const val fileNameKey = "fileName"
const val numberOfFilesKey = "numberOfFiles"
const val partialDebugLogsCompletedKey = "partialDebugLogsCompleted"
const val debugLogKey = "debugLog"
const val partialDebugLogKey = "partialDebugLog"
const val deviceNameKey = "deviceName"

/**
 * Each value here equals its constant name.
 */
const val DISCARD_WORKOUT = "DISCARD_WORKOUT"
const val FROM_WORKOUT = "FROM_WORKOUT"
const val ACTIVITY_NAME = "ACTIVITY_NAME"
const val ACTIVITY_TYPE_POSITION = "ACTIVITY_TYPE_POSITION"
const val CURRENT_DATA_PIPE = "CURRENT_DATA_PIPE"
const val LAST_HR_TIMESTAMP = "LAST_HR_TIMESTAMP"
const val LAST_WORKOUT_TIMESTAMP = "LAST_WORKOUT_TIMESTAMP"
const val WORKOUT_TYPE = "WORKOUT_TYPE"
const val WEAR_EVENT = "WEAR_EVENT"

// location
const val locationPermissionsDenied = "locationPermissionsDenied"
const val locationPermissionsGranted = "locationPermissionsGranted"
const val recoveredWorkout = "recoveredWorkout"
const val recoveredWorkoutGPSEnabled = "recoveredWorkoutGPSEnabled"
const val sensorPermissionsGranted = "sensorPermissionsGranted"
const val sensorPermissionsDenied = "sensorPermissionsDenied"

const val locationsKey = "locations"
const val heartRatesKey = "heartRates"
const val workoutKey = "workout"
const val workoutIDKey = "workoutID"
/**
 * `typesKey` holds "workoutTypes", which is longer than its constant name suggests.
 */
const val typesKey = "workoutTypes"
const val refreshTokenKey = "refreshToken"
/**
 * The four workout paths below all begin with "/workout" and differ only in their suffix.
 */
const val workoutResponseUriExtension = "/workoutResponse"
const val workoutStreamingUriExtension = "/workoutStreaming"
const val workoutEndedUriExtension = "/workoutEnded"
const val workoutEventUriExtension = "/workoutEvent"
