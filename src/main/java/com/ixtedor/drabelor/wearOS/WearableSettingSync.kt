/*
 * Builds a snapshot of the phone's user and app settings and pushes it to a paired Wear OS watch
 * through the Wearable Data Layer. syncSettingsToWatch fills a SettingData held in a field,
 * serializes it with Gson, and writes it under /settingsData together with the watch keys of the
 * workout types. Before that write it calls syncCustomWorkouts, which sends the
 * custom_workouts.json file from app storage as a separate data item under /customWorkouts. Both
 * writes go through the one DataClient created with the class, and their results are observed only
 * through success listeners.
 */
package com.ixtedor.drabelor.wearOS

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import drabelor.getMilliseconds
import drabelor.workoutShared.SettingData
import java.io.File
import java.util.UUID

class WearableSettingSync {

    private val tag = "WearableSettingSync"

    /**
     * Built once per instance from the app context and shared by both sync methods.
     */
    private val mDataClient: DataClient = Wearable.getDataClient(IXTEDORPulse.context)

    /**
     * The constructor values (weight, height, heart-rate zones, refresh token, unit flags and the
     * rest) are read only when the instance is created, so later calls to syncSettingsToWatch do
     * not refresh them.
     */
    private var settings: SettingData = SettingData(
            userSettings.weight.value,
            userSettings.height.value,
            userSettings.genderIsMale,
            userSettings.dob.toDate().time,
            userSettings.maxHeartRate,
            userSettings.heartRateIntensityType,
            userSettings.restingHeartRate,
            userSettings.useCustomHrZones,
            userSettings.hrZone5Threshold,
            userSettings.hrZone4Threshold,
            userSettings.hrZone3Threshold,
            userSettings.hrZone2Threshold,
            userSettings.hrZone1Threshold,
            userSettings.debugLogsEnabled,
            appSettings.wearableRefreshToken,
            userSettings.isMetricDistance,
            userSettings.isMetric
        )

    fun syncSettingsToWatch() {
        try {
            // The local name points to the same instance as the field, so every value set below
            // stays on the field and carries into later syncs.
            val settings = settings

            // Syncs Premium Subscription settings.
            settings.membership = userSettings.membership.type.value
            settings.period = userSettings.membership.proSubscriptionPeriod
            // Takes the pro expiry first, then the trial expiry, then 0L. For example, with no pro
            // expiry but a trial end set, the trial's milliseconds are sent; with neither, the
            // watch gets 0.
            settings.expirationDate = userSettings.membership.proExpiresOn?.let { getMilliseconds(it) } ?: userSettings.androidTrialExpiresOn?.let { getMilliseconds(it) } ?: 0L
            // Stays null when there is no pro purchase date.
            settings.purchaseDate = userSettings.membership.proPurchasedOn?.let { getMilliseconds(it) }

            settings.voiceTriggerMinutes = userSettings.voiceTriggerMinutes
            settings.watchVoiceFeedback = userSettings.watchVoiceFeedbackEnabled
            settings.watchVoiceFeedbackDevice = userSettings.watchVoiceFeedbackDevice
            settings.voiceMetricsDuration = userSettings.voiceMetricsDuration
            settings.voiceMetricsDistance = userSettings.voiceMetricsDistance
            settings.voiceMetricsCalories = userSettings.voiceMetricsCalories
            settings.voiceMetricsCaloriesActive = userSettings.voiceMetricsCaloriesActive
            settings.voiceMetricsPace = userSettings.voiceMetricsPace
            settings.voiceMetricsPaceAvg = userSettings.voiceMetricsPaceAvg
            settings.voiceMetricsPaceBest = userSettings.voiceMetricsPaceBest
            settings.voiceMetricsLastLapPace = userSettings.voiceMetricsLastLapPace
            settings.voiceMetricsSpeed = userSettings.voiceMetricsSpeed
            settings.voiceMetricsSpeedAvg = userSettings.voiceMetricsSpeedAvg
            settings.voiceMetricsSpeedMax = userSettings.voiceMetricsSpeedMax
            settings.voiceMetricsLastLapSpeed = userSettings.voiceMetricsLastLapSpeed
            settings.voiceMetricsElevation = userSettings.voiceMetricsElevation
            settings.voiceMetricsElevationGain = userSettings.voiceMetricsElevationGain
            settings.voiceMetricsElevationLoss = userSettings.voiceMetricsElevationLoss
            settings.voiceMetricsHeartRateZone = userSettings.voiceMetricsHeartRateZone
            settings.voiceMetricsHeartRate = userSettings.voiceMetricsHeartRate
            settings.voiceMetricsHeartRateAvg = userSettings.voiceMetricsHeartRateAvg
            settings.voiceMetricsHeartRateMax = userSettings.voiceMetricsHeartRateMax
            settings.voiceMetricsIxtedorPoints = userSettings.voiceMetricsIxtedorPoints
            settings.voiceMetricsMets = userSettings.voiceMetricsMets

            settings.voiceTriggerMinutesEnabled = userSettings.voiceTriggerMinutesEnabled
            settings.voiceTriggerHrZoneChange = userSettings.voiceTriggerHrZoneChange
            settings.voiceTriggerMileKm = userSettings.voiceTriggerMileKm
            settings.voiceTriggerDistance = userSettings.voiceTriggerDistance

            // Hangout variables
            userSettings.hangoutKey?.let { key ->
                settings.hangoutsKey = key
                // The key is set only when it is non-null. Otherwise the value from an earlier
                // sync on this instance is kept.
                motiFitLib.debugLog("WearOS: Sending Hangout Key $key")
            }

            // The same rule holds for the first name: a null name leaves the previous hangoutsName
            // in place.
            userSettings.firstName?.let { name ->
                settings.hangoutsName = name
                motiFitLib.debugLog("WearOS: Sending First Name $name")
            }
            settings.voiceVolume = userSettings.voiceVolume
            // Remote trial metadata
            userSettings.androidTrialExpiresOn?.let {
                // This field is written only when a trial date exists. It is also the fallback
                // source for expirationDate above.
                settings.androidTrialExpiresOn = it.toDate().time
            }

            // Remote Marianatek membership metadata
            appSettings.marianaTekMembership?.let {
                // The membership flag is left unchanged when appSettings holds no membership
                // object.
                settings.hasMarianatekMembership = it.hasValidMembership
            }

            settings.watchAlwaysOnEnabled = userSettings.watchAlwaysOnEnabled
            settings.streamWatchMetricsToPhone = userSettings.streamWatchMetricsToPhone

            // Then send to wear client via datamap syncJson string.
            val syncJson = Gson().toJson(settings)
            // The settings JSON carries the wearable refresh token, so only its size is logged.
            motiFitLib.debugLog("SENDING settings JSON: ${syncJson.length} chars")
            // This event marks that serialization finished, not that the watch received the data.
            // Delivery is reported by the success listener below.
            motiFitLib.analyticsEvent(tag, "WearOs", "SYNC", "SETTINGS_SENT", 1L)

            // Also send the custom workouts.
            syncCustomWorkouts()

            // The custom workouts item is submitted before the settings item. Both are Data Layer
            // puts with no ordering guarantee on the watch side.
            val settingsJSONAsBytes = syncJson.toByteArray()
            // The watch keys come from the full list of workout types and are sent as a JSON array
            // of bytes.
            val watchKeysJson = userSettings.workoutTypes.getWatchKeys(userSettings.workoutTypes.getTypes())
            val watchKeysAsBytes = Gson().toJson(watchKeysJson).toByteArray()

            // The path and the map keys settings and workoutTypes are what the watch must read.
            // Renaming any of them breaks the receiver.
            val putDataMapRequest = PutDataMapRequest.create("/settingsData")
            putDataMapRequest.dataMap.putByteArray("settings", settingsJSONAsBytes)
            putDataMapRequest.dataMap.putByteArray("workoutTypes", watchKeysAsBytes)
            // setUrgent asks the Data Layer to deliver without its usual batching delay.
            val putDataRequest = putDataMapRequest.asPutDataRequest().setUrgent()
            // putDataItem returns a Task. Only its success is handled, and the surrounding try
            // catches only exceptions thrown while building and submitting the request.
            val putDataTask = mDataClient.putDataItem(putDataRequest)
            putDataTask.addOnSuccessListener {
                val msg = "$it was sent Successfully!"
                motiFitLib.debugLog("Setting Sync $msg")
                motiFitLib.analyticsEvent(
                    tag,
                    "WearOs",
                    "SYNC",
                    "SETTINGS_SENT_SUCCESS",
                    1L
                )
            }

        } catch (e: Exception) {
            motiFitLib.debugLog("Sync Setting To Watch:  $e")
        }
    }

    // Sends phone's custom workout file to watch.
    fun syncCustomWorkouts() {

        // Reads the file straight from the app's internal files directory.
        val customWorkoutsPath = "${IXTEDORPulse.context.filesDir}/custom_workouts.json"
        val customWorkoutsFile = File(customWorkoutsPath)

        // These remain 0 and null when the file does not exist, which skips the send below.
        var fileSizeBytes: Int = 0
        var customWorkoutsAsBytes: ByteArray? = null

        if (customWorkoutsFile.exists()) {
            motiFitLib.debugLog("file check: customWorkoutsFile exists")
            customWorkoutsAsBytes = customWorkoutsFile.readBytes()
            fileSizeBytes = customWorkoutsAsBytes.size
        }

        // The value printed is a byte count even though it carries a k suffix.
        motiFitLib.debugLog("$tag: Sending Custom Workouts with total size of ${fileSizeBytes}k")

        // An existing but empty file is also skipped, so the watch keeps whatever custom workouts
        // it last received.
        if (customWorkoutsAsBytes != null && fileSizeBytes > 0) {

            val customWorkoutMapPutRequest = PutDataMapRequest.create("/customWorkouts")
            customWorkoutMapPutRequest.dataMap.putByteArray(
                "customWorkouts",
                customWorkoutsAsBytes
            )
            // Save UUID as a new value to the data item
            customWorkoutMapPutRequest.dataMap.putString("randomKey", UUID.randomUUID().toString())

            motiFitLib.debugLog("$tag: Sending custom workout dataMap")
            // The random key makes each put differ from the previous one. Because the Data Layer
            // reports a change only when an item's content changes, resending an unchanged file
            // still reaches the watch.
            val customWorkoutPutDataRequest = customWorkoutMapPutRequest.asPutDataRequest().setUrgent()
            val customWorkoutPutDataTask = mDataClient.putDataItem(customWorkoutPutDataRequest)
            // On success, the listener logs only the item URI.
            customWorkoutPutDataTask.addOnSuccessListener { dataItem: DataItem ->
                val msg = dataItem.uri.toString() + " was sent Successfully!"
                motiFitLib.debugLog("Workout: Custom Workouts Sent $msg.")
            }
        }
    }
}
