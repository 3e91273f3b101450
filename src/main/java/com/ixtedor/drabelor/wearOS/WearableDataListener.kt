/*
 * Receives workouts, body readings, settings and debug logs that a paired watch publishes through
 * the Wearable data layer. It applies them to the phone's settings and Firebase workout list, and
 * sends acknowledgements and health data back. Building an instance registers both listeners and
 * runs a connection check; when that check leaves the watch marked paired or connected, stored
 * items are replayed through syncMissedData. Live and replayed items go through the same
 * path-based branches: getWorkout or getForcedSyncWorkout save a workout, then getHeartRatesFile
 * and getLocationsFile repack its sample files under the new Firebase key. Streamed workout
 * messages update firebaseServer.streamingWorkout, which startWorkout creates and endWorkout
 * clears.
 */
package com.ixtedor.drabelor.wearOS

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.ThirdPartySettingsActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.helper.SHealthHelper
import com.ixtedor.drabelor.notifications.IxtedorNotificationManager
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import drabelor.models.BiaData
import drabelor.models.IxtedorNotification
import drabelor.models.IxtedorNotificationType
import drabelor.models.HealthDataList
import drabelor.motifitLibShared.DeviceType
import drabelor.motifitLibShared.FirebaseSampleDouble
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.IxtedorHealthDataType
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.ThirdPartyApplication
import drabelor.motifitLibShared.WorkoutState
import drabelor.workoutShared.StreamedWorkoutData
import drabelor.workoutShared.WorkoutData
import java.io.File
import java.util.Date
import kotlin.io.readBytes
import org.joda.time.DateTime
import org.joda.time.DurationFieldType

/**
 * Implements both Wearable listener interfaces, so one instance takes data item changes through
 * onDataChanged and one-shot messages through onMessageReceived. All other work starts from init,
 * from those two callbacks, or from the public send and sync methods.
 */
class WearableDataListener : DataClient.OnDataChangedListener,
    MessageClient.OnMessageReceivedListener {

    /**
     * Used as a log prefix and as the category argument of every analytics event sent from this
     * class.
     */
    private val tag = "WearableDataListener"
    /**
     * Starts as the list held by firebaseServer. getWorkout appends to it before the save
     * completes, getForcedSyncWorkout only after a successful save, and checkIfWorkoutExists
     * re-reads it from firebaseServer when it is empty. Its size is passed as the first argument
     * of each IxtedorNotification built here.
     */
    var workouts = firebaseServer.workouts // getWorkouts from firebaseServer
    /**
     * Holds the most recently parsed workout, and getWorkout and getForcedSyncWorkout overwrite it
     * on every call. That is why their save callbacks copy watchObjectID into a local value before
     * the asynchronous save finishes.
     */
    private var workoutData = WorkoutData()
    /**
     * Only appears in the syncMissedData log line; no put in this class addresses a node by it.
     */
    private var node = "*"
    /**
     * The data layer client behind every put, read and delete in this class, obtained once in init
     * from the application context.
     */
    private var mDataClient: DataClient
    /**
     * Used only to register this instance for messages; nothing is sent through it here.
     */
    private var mMessageClient: MessageClient
    /**
     * Latest streamed heart rate sample. processWorkout replaces it and broadcasts it as
     * WATCH_HEART_RATE; it starts as a zero sample.
     */
    private var heartRate = FirebaseSampleInt(0.0, 0)

    init {
        mDataClient = Wearable.getDataClient(IXTEDORPulse.context)
        mMessageClient = Wearable.getMessageClient(IXTEDORPulse.context)
        motiFitLib.debugLog("WearableDataListener init")
        // Both listeners stay registered for the life of this instance; nothing in this class
        // removes them.
        mDataClient.addListener(this)
        mMessageClient.addListener(this)
        // Recomputes appSettings.hasNewWatch from an installed-service check each time an instance
        // is built.
        appSettings.hasNewWatch = motiFitLib.isSamsungHealthServiceInstalled()
        // The completion runs only after the check's put has succeeded or failed, and by then both
        // watch flags have just been set from that outcome. The backlog replay therefore depends
        // on the check result. Because both outcomes call the completion,
        // sendCompanionNotification runs either way.
        sendTokenWithCallback {
            if (appSettings.wearOSWatchHasPaired || appSettings.wearOSWatchConnected) {
                syncMissedData()
            }
            sendCompanionNotification()
        }

    }

    /**
     * Dispatches each changed item to the first branch whose path fragment its URI contains, so
     * branch order matters when a path contains more than one fragment. Items of type TYPE_DELETED
     * are skipped, including the deletions this method issues itself. Most branches delete the
     * item once it is applied, so syncMissedData does not replay it.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        dataEvents.forEach { event ->
            if (event.type == DataEvent.TYPE_CHANGED) {
                val dataItem = event.dataItem
                when {
                    // Workout payload. The bytes under "workout" go to getWorkout, which returns
                    // the new Firebase key or null plus whether the item may be deleted. Sample
                    // files are unpacked only when there is both a key and a watch-side workoutID,
                    // because both name the files that getHeartRatesFile and getLocationsFile read
                    // and write.
                    dataItem.uri.path?.contains("/workoutData") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): workoutUriExtension")
                        // DataMapItem exposes the item's payload as a DataMap; a missing byte
                        // array or string key comes back null.
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        val workoutByteArray = dataMap.getByteArray("workout")
                        val workoutID = dataMap.getString("workoutID")
                        val heartRatesByteArray = dataMap.getByteArray("heartRates")
                        val locationsByteArray = dataMap.getByteArray("locations")

                        // Defaults to (null, false), so an item without workout bytes is logged as
                        // not saved and stays in the data layer.
                        var result: Pair<String?, Boolean> = Pair(null, false)
                        if (workoutByteArray != null) {
                            result = getWorkout(workoutByteArray)
                        }
                        val firebaseWorkoutId = result.first
                        if (firebaseWorkoutId != null) {
                            motiFitLib.debugLog("Workout saved : " + result.first)
                            if (workoutID != null) {
                                if (heartRatesByteArray != null) {
                                    // Runs right after getWorkout returns, while the Firebase save
                                    // it started may still be pending. This works because the
                                    // pushed key exists before the save completes.
                                    getHeartRatesFile(heartRatesByteArray, firebaseWorkoutId, workoutID)
                                    motiFitLib.debugLog("Heart Rate File saved : " + firebaseWorkoutId)
                                } else {
                                    motiFitLib.debugLog("Heart Rates Not Received : " + firebaseWorkoutId)
                                }
                                if (locationsByteArray != null) {
                                    getLocationsFile(locationsByteArray, firebaseWorkoutId, workoutID)
                                    motiFitLib.debugLog("Location File saved: " + firebaseWorkoutId)
                                } else {
                                    motiFitLib.debugLog("Locations Not Received : " + firebaseWorkoutId)
                                }
                            } else {
                                motiFitLib.debugLog("Workout ID Not Received : " + firebaseWorkoutId)
                            }
                        }
                        if (firebaseWorkoutId == null) {
                            motiFitLib.debugLog("Workout Not Saved saved : " + workoutID)
                        }
                        if (result.second) {
                            // the item is kept only when the workout should be retried later
                            mDataClient.deleteDataItems(event.dataItem.uri)
                        }
                    }

                    // Same flow as the workoutData branch, but through getForcedSyncWorkout. That
                    // method skips the already-synced, duplicate and empty-workout checks, so a
                    // workout is saved again even when the phone has seen its watchObjectID.
                    dataItem.uri.path?.contains("/forcedSync") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): forcedWorkoutUriExtension")
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        val workoutByteArray = dataMap.getByteArray("workout")
                        val workoutID = dataMap.getString("workoutID")
                        val heartRatesByteArray = dataMap.getByteArray("heartRates")
                        val locationsByteArray = dataMap.getByteArray("locations")

                        var result: Pair<String?, Boolean> = Pair(null, false)
                        if (workoutByteArray != null) {
                            result = getForcedSyncWorkout(workoutByteArray)
                        }
                        val firebaseWorkoutId = result.first
                        if (firebaseWorkoutId != null) {
                            motiFitLib.debugLog("Forced Sync: Workout saved : " + result.first)
                            if (workoutID != null) {
                                if (heartRatesByteArray != null) {
                                    getHeartRatesFile(heartRatesByteArray, firebaseWorkoutId, workoutID)
                                    motiFitLib.debugLog("Forced Sync: Heart Rate File saved : " + firebaseWorkoutId)
                                } else {
                                    motiFitLib.debugLog("Forced Sync: Heart Rates Not Received : " + firebaseWorkoutId)
                                }
                                if (locationsByteArray != null) {
                                    getLocationsFile(locationsByteArray, firebaseWorkoutId, workoutID)
                                    motiFitLib.debugLog("Forced Sync: Location File saved: " + firebaseWorkoutId)
                                } else {
                                    motiFitLib.debugLog("Forced Sync: Locations Not Received : " + firebaseWorkoutId)
                                }
                            } else {
                                motiFitLib.debugLog("Forced Sync: Workout ID Not Received : " + firebaseWorkoutId)
                            }
                        }
                        if (firebaseWorkoutId == null) {
                            motiFitLib.debugLog("Forced Sync: Workout Not Saved : " + workoutID)
                        }
                        if (result.second) {
                            // the item is kept only when the workout should be retried later
                            mDataClient.deleteDataItems(event.dataItem.uri)
                        }
                    }

                    // The watch sends one of three items: a whole log, a named chunk, or a final
                    // marker with partialDebugLogsCompleted set and the chunk count. A whole log
                    // is saved as wk_debug_log.txt. Chunks are saved under their own names until
                    // the marker passes numberOfFiles to joinPartialDebugLogs.
                    dataItem.uri.path?.contains("/debugLog") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): debugUriExtension")
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap

                        if (!dataMap.getBoolean("partialDebugLogsCompleted", false)) {
                            val debugLogByteArray = dataMap.getByteArray("debugLog")
                            val partialDebugLog = dataMap.getBoolean("partialDebugLog")
                            // An item without bytes is not deleted, and neither is a chunk without
                            // a file name. A chunk that getPartialDebugLog refuses is still
                            // deleted, because its deletion follows the call.
                            if (debugLogByteArray != null) {
                                if (!partialDebugLog) {
                                    getDebugLog(debugLogByteArray)
                                    mDataClient.deleteDataItems(event.dataItem.uri)
                                } else {
                                    val fileName = dataMap.getString("fileName")
                                    motiFitLib.debugLog("SAVED: $fileName")
                                    if (fileName != null) {
                                        getPartialDebugLog(debugLogByteArray, fileName)
                                        mDataClient.deleteDataItems(event.dataItem.uri)
                                    }
                                }
                            }
                        } else {
                            val totalFiles =
                                dataMap.getInt("numberOfFiles") //Retrieves last stored value for key, or 0 if no mapping was found
                            // With numberOfFiles missing, the count is 0 and joinPartialDebugLogs
                            // is still called; the marker item is deleted in every case.
                            joinPartialDebugLogs(totalFiles)
                            mDataClient.deleteDataItems(event.dataItem.uri)
                        }
                    }

                    // Parses the "biaData" JSON leniently into BiaData, updates weight and
                    // possibly height from it, and hands the reading to SHealthHelper.
                    dataItem.uri.path?.contains("/biaData") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): biaUriExtension")
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        val entry = dataMap.getString("biaData")
// Returns the value associated with the given key as a String, or null if no mapping of the desired type exists for the given key.
//String containing the entry, or null if not an entry is not found with the given key
                        val data = if (entry != null) {
                            Gson().newBuilder().setLenient().create().fromJson(
                                entry, BiaData::class.java
                            )
                        } else {
                            null
                        }
                        // Deleted as soon as the entry has been parsed, before any of the reading
                        // is applied.
                        mDataClient.deleteDataItems(event.dataItem.uri)

                        if (data != null) {
                            // Timestamps arrive in milliseconds and are stored in seconds:
                            // 1700000000250 becomes 1700000000.25. The weight is always
                            // overwritten by the reading.
                            userSettings.weight = FirebaseSampleDouble(
                                data.timestamp.toDouble() / 1000,
                                data.weight
                            )

                            // Height is optional in BiaData and is only rewritten when it differs
                            // from the stored value, so an unchanged height keeps its earlier
                            // timestamp.
                            data.height?.let { wearOSHeight ->
                                if (userSettings.height.value != wearOSHeight) {
                                    userSettings.height = FirebaseSampleDouble(
                                        data.timestamp.toDouble() / 1000,
                                        wearOSHeight
                                    )
                                }
                            }
                            motiFitLib.debugLog("bia data Received from wearOS (${data.timestamp} ${data.bodyFat} ${data.skeletalMuscleMass} )")
                            // When the helper reports its app installed, the weight write reports
                            // back through WeightWriteStatusCallback, which receives the reading
                            // and this listener. Otherwise a notification is posted whose tap
                            // opens ThirdPartySettingsActivity with the PROVIDER extra set.
                            val sHealth = SHealthHelper()
                            if (sHealth.isAppInstalled()) {
                                sHealth.writeWeight(
                                    IXTEDORPulse.context,
                                    data,
                                    WeightWriteStatusCallback(data, this@WearableDataListener)
                                )
                            } else {
                                val settings = Intent(
                                    IXTEDORPulse.context,
                                    ThirdPartySettingsActivity::class.java
                                )
                                settings.putExtra("PROVIDER", ThirdPartyApplication.samsungHealth)
                                // Request code 0 is reused for every notification of this kind,
                                // and the extras are the same each time. FLAG_IMMUTABLE satisfies
                                // Android 12 and later, which require every PendingIntent to
                                // declare its mutability.
                                val pendingIntent = PendingIntent.getActivity(
                                    IXTEDORPulse.context, 0, settings, PendingIntent.FLAG_IMMUTABLE
                                )
                                IxtedorNotificationManager.sendNotification(
                                    IXTEDORPulse.context,
                                    IxtedorNotification(
                                        workouts.size,
                                        IXTEDORPulse.context.getString(R.string.kAppName),
                                        IXTEDORPulse.context.getString(R.string.WearOSamsungHealthNotInstalled),
                                        IxtedorNotificationType.shealthError,
                                        null,
                                        null
                                    ), pendingIntent
                                )
                            }
                        }
                        mDataClient.deleteDataItems(event.dataItem.uri)
                    }

                    // Plain weight sample, made of a millisecond timestamp and a value. Missing
                    // keys read as 0, so an item without them stores a weight of 0.0 at time 0.0.
                    dataItem.uri.path?.contains("/healthData/weight") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): weightUriExtension")
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        val weightTimestamp = dataMap.getLong("weightTimestamp")
                        val weightValue = dataMap.getDouble("weightValue")
                        userSettings.weight = FirebaseSampleDouble(
                            weightTimestamp.toDouble() / 1000,
                            weightValue
                        )
                        mDataClient.deleteDataItems(event.dataItem.uri)
                    }

                    // Mirrors the weight branch for height, with the same millisecond-to-second
                    // conversion: 5000 becomes 5.0.
                    dataItem.uri.path?.contains("/healthData/height") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): heightUriExtension")
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        val heightTimestamp = dataMap.getLong("heightTimestamp")
                        val heightValue = dataMap.getDouble("heightValue")
                        userSettings.height = FirebaseSampleDouble(
                            heightTimestamp.toDouble() / 1000,
                            heightValue
                        )
                        mDataClient.deleteDataItems(event.dataItem.uri)
                    }

                    // Any goal item sets HAS_COMPANION in shared preferences. Each goal is read
                    // with a 0.0 default and applied only when it is non-zero, so a map carrying
                    // one key changes only that goal; syncGoal sends exactly such single-key maps.
                    // A goal of exactly 0.0 is never applied through this branch.
                    dataItem.uri.path?.contains("/goal") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): goalUriExtension")
                        IXTEDORPulse.mSharedPrefs.edit().putBoolean("HAS_COMPANION", true).apply()
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        val weightGoal = dataMap.getDouble("weightGoal", 0.0)
                        if (weightGoal != 0.0) {
                            userSettings.weightGoal = weightGoal
                        }
                        val bodyFatGoal = dataMap.getDouble("bodyFatGoal", 0.0)
                        if (bodyFatGoal != 0.0) {
                            userSettings.bodyFatPercentGoal = bodyFatGoal
                        }
                        val skeletalMuscleMassGoal = dataMap.getDouble("skeletalMuscleMassGoal", 0.0)
                        if (skeletalMuscleMassGoal != 0.0) {
                            userSettings.skeletalMuscleMassGoal = skeletalMuscleMassGoal
                        }
                        mDataClient.deleteDataItems(event.dataItem.uri)
                    }
                    dataItem.uri.path?.contains("/watchVoiceFeedback") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): watchVoiceFeedbackEnabledExtension")
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        // A missing key reads as false here, whereas syncMissedData falls back to
                        // the current setting.
                        val watchVoiceFeedbackEnabled = dataMap.getBoolean("watchVoiceFeedbackEnabled")
                        userSettings.watchVoiceFeedbackEnabled = watchVoiceFeedbackEnabled
                        mDataClient.deleteDataItems(event.dataItem.uri)
                    }

                    dataItem.uri.path?.contains("/watchStreamToPhone") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): watchStreamToPhoneEnabledExtension")
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        // Copies the watch's flag into userSettings.streamWatchMetricsToPhone; a
                        // missing key reads as false.
                        val watchStreamToPhoneEnabled = dataMap.getBoolean("watchStreamToPhoneEnabled")
                        userSettings.streamWatchMetricsToPhone = watchStreamToPhoneEnabled
                        mDataClient.deleteDataItems(event.dataItem.uri)
                    }

                    dataItem.uri.path?.contains("/watchAlwaysOn") == true -> {
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): watchAlwaysOnEnabledExtension")
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        // Copies the watch's always-on flag into userSettings; a missing key reads
                        // as false.
                        val watchAlwaysOnEnabled = dataMap.getBoolean("watchAlwaysOnEnabled")
                        userSettings.watchAlwaysOnEnabled = watchAlwaysOnEnabled
                        mDataClient.deleteDataItems(event.dataItem.uri)
                    }

                    dataItem.uri.path?.contains("/connectionConfirmed") == true -> {
                        // Logs a one-time analytics event. It stores deviceName and broadcasts
                        // WEAR_CONNECTION_CONFIRMED only when a name was sent, and the item is
                        // deleted either way.
                        motiFitLib.oneTimeAnalyticsEvent(
                            "watchConnectionConfirmed",
                            tag,
                            "APP_EVENT",
                            "CONFIRMED",
                            "WATCH_CONNECTED",
                            1
                        )
                        motiFitLib.debugLog("WearableDataListener onDataChanged(): connectionUriExtension")
                        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                        val watchName = dataMap.getString("deviceName")
                        if (watchName != null) {
                            appSettings.wearOSWatchName = watchName
                            IXTEDORPulse.broadcastCenter?.broadcastUpdate("WEAR_CONNECTION_CONFIRMED")
                        }
                        mDataClient.deleteDataItems(event.dataItem.uri)
                    }
                }
            }
        }
        // The data layer API requires the buffer to be released; items read from it must not be
        // used after this call.
        dataEvents.release()
    }

    /**
     * Replays the data items still stored in the data layer through the same branches as
     * onDataChanged, with three differences. /companion and /workoutResponse items, which
     * sendCompanionNotification and sendMessage write, are deleted. /connectionConfirmed does not
     * broadcast. A missing voice feedback flag keeps the current setting. Items matching no
     * branch, such as /connection/connectionCheck, are left in place.
     */
    fun syncMissedData() {
        motiFitLib.debugLog("WearableDataListener syncMissedData()")
        // The read is asynchronous: every item is applied inside this listener, after
        // syncMissedData has already returned to its caller.
        mDataClient.dataItems.addOnCompleteListener { task ->
            val dataItems = task.result
            if (dataItems.status.isSuccess) {
                val resultCount = dataItems.count
                motiFitLib.debugLog("Sync Missed Data: Result Count = $resultCount | Node $node")
                // A zero count skips the loop, but the buffer is still released below.
                if (resultCount > 0) {
                    dataItems.forEach { dataItem ->
                        when {
                            // Handled as in onDataChanged. When getWorkout finds no signed-in
                            // user, the item is left in place, so a later replay tries again.
                            dataItem.uri.path?.contains("/workoutData") == true -> {
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                val workoutByteArray = dataMap.getByteArray("workout")
                                val workoutID = dataMap.getString("workoutID")
                                val heartRatesByteArray = dataMap.getByteArray("heartRates")
                                val locationsByteArray = dataMap.getByteArray("locations")

                                var result: Pair<String?, Boolean> = Pair(null, false)
                                if (workoutByteArray != null) {
                                    result = getWorkout(workoutByteArray)
                                }
                                val firebaseWorkoutId = result.first
                                if (firebaseWorkoutId != null) {
                                    motiFitLib.debugLog("MissedData: Workout saved : " + result.first)
                                    if (workoutID != null) {
                                        if (heartRatesByteArray != null) {
                                            getHeartRatesFile(heartRatesByteArray, firebaseWorkoutId, workoutID)
                                            motiFitLib.debugLog("MissedData: Heart Rate File saved : " + firebaseWorkoutId)
                                        } else {
                                            motiFitLib.debugLog("MissedData: Heart Rates Not Received : " + firebaseWorkoutId)
                                        }
                                        if (locationsByteArray != null) {
                                            getLocationsFile(locationsByteArray, firebaseWorkoutId, workoutID)
                                            motiFitLib.debugLog("MissedData: Location File saved: " + firebaseWorkoutId)
                                        } else {
                                            motiFitLib.debugLog("MissedData: Locations Not Received : " + firebaseWorkoutId)
                                        }
                                    } else {
                                        motiFitLib.debugLog("MissedData: Workout ID Not Received : " + firebaseWorkoutId)
                                    }
                                }
                                if (firebaseWorkoutId == null) {
                                    motiFitLib.debugLog("MissedData: Workout Not Saved : " + workoutID)
                                }
                                if (result.second) {
                                    // the item is kept only when the workout should be retried later
                                    mDataClient.deleteDataItems(dataItem.uri)
                                }
                            }

                            // Forced variant, handled as in onDataChanged through
                            // getForcedSyncWorkout.
                            dataItem.uri.path?.contains("/forcedSync") == true -> {
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                val workoutByteArray = dataMap.getByteArray("workout")
                                val workoutID = dataMap.getString("workoutID")
                                val heartRatesByteArray = dataMap.getByteArray("heartRates")
                                val locationsByteArray = dataMap.getByteArray("locations")

                                var result: Pair<String?, Boolean> = Pair(null, false)
                                if (workoutByteArray != null) {
                                    result = getForcedSyncWorkout(workoutByteArray)
                                }
                                val firebaseWorkoutId = result.first
                                if (firebaseWorkoutId != null) {
                                    motiFitLib.debugLog("MissedData Forced: Workout saved : " + result.first)
                                    if (workoutID != null) {
                                        if (heartRatesByteArray != null) {
                                            getHeartRatesFile(heartRatesByteArray, firebaseWorkoutId, workoutID)
                                            motiFitLib.debugLog("MissedData Forced: Heart Rate File saved : " + firebaseWorkoutId)
                                        } else {
                                            motiFitLib.debugLog("MissedData Forced: Heart Rates Not Received : " + firebaseWorkoutId)
                                        }
                                        if (locationsByteArray != null) {
                                            getLocationsFile(locationsByteArray, firebaseWorkoutId, workoutID)
                                            motiFitLib.debugLog("MissedData Forced: Location File saved: " + firebaseWorkoutId)
                                        } else {
                                            motiFitLib.debugLog("MissedData Forced: Locations Not Received : " + firebaseWorkoutId)
                                        }
                                    } else {
                                        motiFitLib.debugLog("MissedData Forced: Workout ID Not Received : " + firebaseWorkoutId)
                                    }
                                }
                                if (firebaseWorkoutId == null) {
                                    motiFitLib.debugLog("MissedData Forced: Workout Not Saved : " + workoutID)
                                }
                                if (result.second) {
                                    // the item is kept only when the workout should be retried later
                                    mDataClient.deleteDataItems(dataItem.uri)
                                }
                            }

                            // Same as the live /biaData branch, except that the weight write
                            // reports through MissedWeightWriteStatusCallback.
                            dataItem.uri.path?.contains("/biaData") == true -> {

                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                val entry = dataMap.getString("biaData")
// Returns the value associated with the given key as a String, or null if no mapping of the desired type exists for the given key.
//String containing the entry, or null if not an entry is not found with the given key
                                val data = if (entry != null) {
                                    Gson().newBuilder().setLenient().create().fromJson(
                                        entry, BiaData::class.java
                                    )
                                } else {
                                    null
                                }
                                mDataClient.deleteDataItems(dataItem.uri)

                                if (data != null) {
                                    userSettings.weight = FirebaseSampleDouble(
                                        data.timestamp.toDouble() / 1000,
                                        data.weight
                                    )

                                    data.height?.let { wearOSHeight ->
                                        if (userSettings.height.value != wearOSHeight) {
                                            userSettings.height = FirebaseSampleDouble(
                                                data.timestamp.toDouble() / 1000,
                                                wearOSHeight
                                            )
                                        }
                                    }
                                    motiFitLib.debugLog("bia data Received from wearOS (${data.timestamp} ${data.bodyFat} ${data.skeletalMuscleMass} )")
                                    val sHealth = SHealthHelper()
                                    if (sHealth.isAppInstalled()) {
                                        sHealth.writeWeight(
                                            IXTEDORPulse.context,
                                            data,
                                            MissedWeightWriteStatusCallback(data, this@WearableDataListener)
                                        )
                                    } else {
                                        val settings = Intent(
                                            IXTEDORPulse.context,
                                            ThirdPartySettingsActivity::class.java
                                        )
                                        settings.putExtra("PROVIDER", ThirdPartyApplication.samsungHealth)
                                        val pendingIntent = PendingIntent.getActivity(
                                            IXTEDORPulse.context, 0, settings, PendingIntent.FLAG_IMMUTABLE
                                        )
                                        IxtedorNotificationManager.sendNotification(
                                            IXTEDORPulse.context,
                                            IxtedorNotification(
                                                workouts.size,
                                                IXTEDORPulse.context.getString(R.string.kAppName),
                                                IXTEDORPulse.context.getString(R.string.WearOSamsungHealthNotInstalled),
                                                IxtedorNotificationType.shealthError,
                                                null,
                                                null
                                            ), pendingIntent
                                        )
                                    }
                                }
                                mDataClient.deleteDataItems(dataItem.uri)
                            }

                            dataItem.uri.path?.contains("/healthData/weight") == true -> {
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                val weightTimestamp = dataMap.getLong("weightTimestamp")
                                val weightValue = dataMap.getDouble("weightValue")
                                userSettings.weight = FirebaseSampleDouble(
                                    weightTimestamp.toDouble() / 1000,
                                    weightValue
                                )
                                mDataClient.deleteDataItems(dataItem.uri)
                            }

                            dataItem.uri.path?.contains("/healthData/height") == true -> {
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                val heightTimestamp = dataMap.getLong("heightTimestamp")
                                val heightValue = dataMap.getDouble("heightValue")
                                userSettings.height = FirebaseSampleDouble(
                                    heightTimestamp.toDouble() / 1000,
                                    heightValue
                                )
                                mDataClient.deleteDataItems(dataItem.uri)
                            }

                            dataItem.uri.path?.contains("/goal") == true -> {
                                IXTEDORPulse.mSharedPrefs.edit().putBoolean("HAS_COMPANION", true).apply()
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                val weightGoal = dataMap.getDouble("weightGoal", 0.0)
                                if (weightGoal != 0.0) {
                                    userSettings.weightGoal = weightGoal
                                }
                                val bodyFatGoal = dataMap.getDouble("bodyFatGoal", 0.0)
                                if (bodyFatGoal != 0.0) {
                                    userSettings.bodyFatPercentGoal = bodyFatGoal
                                }
                                val skeletalMuscleMassGoal = dataMap.getDouble("skeletalMuscleMassGoal", 0.0)
                                if (skeletalMuscleMassGoal != 0.0) {
                                    userSettings.skeletalMuscleMassGoal = skeletalMuscleMassGoal
                                }
                                mDataClient.deleteDataItems(dataItem.uri)
                            }
                            dataItem.uri.path?.contains("/watchVoiceFeedback") == true -> {
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                // Falls back to the current setting when the key is absent, so a
                                // replayed item without it changes nothing.
                                val watchVoiceFeedbackEnabled = dataMap.getBoolean("watchVoiceFeedbackEnabled",userSettings.watchVoiceFeedbackEnabled)
                                userSettings.watchVoiceFeedbackEnabled = watchVoiceFeedbackEnabled
                                mDataClient.deleteDataItems(dataItem.uri)
                            }

                            dataItem.uri.path?.contains("/watchStreamToPhone") == true -> {
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                val watchStreamToPhoneEnabled = dataMap.getBoolean("watchStreamToPhoneEnabled")
                                userSettings.streamWatchMetricsToPhone = watchStreamToPhoneEnabled
                                mDataClient.deleteDataItems(dataItem.uri)
                            }

                            dataItem.uri.path?.contains("/watchAlwaysOn") == true -> {
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                val watchAlwaysOnEnabled = dataMap.getBoolean("watchAlwaysOnEnabled")
                                userSettings.watchAlwaysOnEnabled = watchAlwaysOnEnabled
                                mDataClient.deleteDataItems(dataItem.uri)
                            }

                            // Removes the companion announcement this class publishes in
                            // sendCompanionNotification.
                            dataItem.uri.path?.contains("/companion") == true -> {
                                mDataClient.deleteDataItems(dataItem.uri)
                            }

                            // Removes the per-workout acknowledgements that sendMessage publishes
                            // under /workoutResponse/<id>.
                            dataItem.uri.path?.contains("/workoutResponse") == true -> {
                                mDataClient.deleteDataItems(dataItem.uri)
                            }

                            dataItem.uri.path?.contains("/connectionConfirmed") == true -> {
                                // Like the live branch, but without the WEAR_CONNECTION_CONFIRMED
                                // broadcast.
                                motiFitLib.oneTimeAnalyticsEvent(
                                    "watchConnectionConfirmed",
                                    tag,
                                    "APP_EVENT",
                                    "CONFIRMED",
                                    "WATCH_CONNECTED",
                                    1
                                )
                                motiFitLib.debugLog("WearableDataListener onDataChanged(): connectionUriExtension")
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
                                val watchName = dataMap.getString("deviceName")
                                if (watchName != null) {
                                    appSettings.wearOSWatchName = watchName
                                }
                                mDataClient.deleteDataItems(dataItem.uri)
                            }

                            // Same chunked debug log handling as in onDataChanged, with the same
                            // rules on when the item is kept.
                            dataItem.uri.path?.contains("/debugLog") == true -> {
                                motiFitLib.debugLog("WearableDataListener onDataChanged(): debugUriExtension")
                                val dataMap = DataMapItem.fromDataItem(dataItem).dataMap

                                if (!dataMap.getBoolean("partialDebugLogsCompleted", false)) {
                                    val debugLogByteArray = dataMap.getByteArray("debugLog")
                                    val partialDebugLog = dataMap.getBoolean("partialDebugLog")
                                    if (debugLogByteArray != null) {
                                        if (!partialDebugLog) {
                                            getDebugLog(debugLogByteArray)
                                            mDataClient.deleteDataItems(dataItem.uri)
                                        } else {
                                            val fileName = dataMap.getString("fileName")
                                            motiFitLib.debugLog("SAVED: $fileName")
                                            if (fileName != null) {
                                                getPartialDebugLog(debugLogByteArray, fileName)
                                                mDataClient.deleteDataItems(dataItem.uri)
                                            }
                                        }
                                    }
                                } else {
                                    val totalFiles =
                                        dataMap.getInt("numberOfFiles") //Retrieves last stored value for key, or 0 if no mapping was found
                                    joinPartialDebugLogs(totalFiles)
                                    mDataClient.deleteDataItems(dataItem.uri)
                                }
                            }

                        }
                    }
                }
            }
            // Sits outside the status check, so the buffer is released whether or not the read
            // reported success.
            dataItems.release()
        }
    }

    /**
     * Parses one watch workout and starts saving it to Firebase, returning the pushed key or null
     * plus whether the data item may be deleted. An ID already in syncedWorkoutIDs or workouts,
     * zero duration with zero calories, a missing key, or a parse error gives (null, true). No
     * signed-in user gives (null, false). Otherwise it returns (key, true) as soon as the save is
     * started, not once it succeeds.
     */
    private fun getWorkout(workoutByteArray: ByteArray): Pair<String?, Boolean> {
        motiFitLib.debugLog("WearableDataListener getWorkout()")
        val openingBrace = "{"
        // Drops everything before the first '{' and puts one brace back, so "xx{\"a\":1}" becomes
        // "{\"a\":1}". With no brace at all, substringAfter returns the whole string, which then
        // gains a leading '{'.
        val finalString = ("{" +
                String(workoutByteArray).substringAfter(openingBrace))
        motiFitLib.debugLog("$tag: " + finalString)
        try {
            // setLenient lets Gson accept input that strict parsing rejects; any exception from
            // here on lands in the catch and the item is dropped.
            workoutData = Gson().newBuilder().setLenient().create().fromJson(
                finalString, WorkoutData::class.java
            )

            // syncedWorkoutIDs lists watchObjectIDs saved in earlier runs, so a resend of an
            // already saved workout is discarded even when it is not in the in-memory list.
            if (IXTEDORPulse.mSharedPrefs.contains("syncedWorkoutIDs")) {
                val setOfIDs = IXTEDORPulse.mSharedPrefs.getStringSet("syncedWorkoutIDs", setOf())
                setOfIDs?.forEach {
                    if (it == workoutData.watchObjectID) {
                        motiFitLib.debugLog("Couldn't get workout, already been deleted/synced : " + workoutData.watchObjectID)
                        return Pair(null, true)
                    }
                }
            }

            //a workout with this id already exists
            if (checkIfWorkoutExists(workoutData.watchObjectID)) {
                motiFitLib.debugLog("Couldn't get workout, already exists : " + workoutData.watchObjectID)
                return Pair(null, true)
            }

            val userID = IXTEDORPulse.mUserID
            if (userID != null) { // save
                motiFitLib.debugLog("userID for saving watch workout =  $userID")

                // Duration 0.0 together with caloriesTotal 0.0 counts as an empty workout and is
                // dropped with deletion allowed. Only one of them being 0.0 still saves.
                if (workoutData.duration == 0.0 && workoutData.caloriesTotal == 0.0) {
                    motiFitLib.debugLog("Couldn't get workout,duration and total calories = 0 : " + workoutData.watchObjectID)
                    return Pair(null, true)
                }

                // Built from the parsed WorkoutData and tagged as a Wear OS workout before the
                // reference is created.
                val firebaseWorkout = FirebaseWorkout(workoutData)
                // Joins the shared list before the save result is known, so checkIfWorkoutExists
                // rejects a resend of this watchObjectID even while the save is pending.
                workouts.add(firebaseWorkout)
                firebaseWorkout.deviceType = DeviceType.wearOS
                // push() generates a unique child key on the client under workouts/<userID>.
                // Because the key exists at once, file names and the return value can use it
                // before saving.
                firebaseWorkout.ref = IXTEDORPulse.mDatabase.reference.child("workouts").child(userID).push()


                val fileName = firebaseWorkout.ref?.key
                if (fileName != null) {
                    // These names match what getHeartRatesFile and getLocationsFile produce for
                    // the same key. Key K gives K.hr, plus K.loc for GPS-enabled workout types
                    // only.
                    firebaseWorkout.heartRatesUrl = "$fileName.hr"
                    if ((firebaseWorkout.type).gpsEnabled) {
                        firebaseWorkout.locationsUrl = "$fileName.loc"
                    }
                    // save in firebase

                    val savedWatchObjectID = workoutData.watchObjectID
                    // The save completes asynchronously. On success the callback marks the
                    // onboarding sync task, sets firebaseServer.updateWorkouts and acknowledges
                    // the workout to the watch through sendMessage. It then posts a notification
                    // and records the ID in syncedWorkoutIDs.
                    firebaseWorkout.save(
                        "WearableListener getWorkout()",
                        false
                    ) { result ->
                        if (result) {
                            motiFitLib.debugLog("Workout successfully saved : " + savedWatchObjectID)
                            appSettings.onboardingTaskSyncWearWorkout = true
                            IXTEDORPulse.broadcastCenter?.broadcastUpdate("TASK_UPDATED")
                            firebaseWorkout.setUploadThirdParties()
                            firebaseServer.updateWorkouts = true
                            sendMessage(savedWatchObjectID)
                            motiFitLib.debugLog("Workout Saved Response sent to watch for : " + savedWatchObjectID)
                            sendNotification(firebaseWorkout)
                            // A set returned by getStringSet must not be modified, so a new set is
                            // built from this ID plus the stored ones and written back whole.
                            val setOfIDs = mutableSetOf<String>()
                            setOfIDs.add(savedWatchObjectID)
                            IXTEDORPulse.mSharedPrefs.getStringSet("syncedWorkoutIDs", setOf())
                                ?.forEach {
                                    setOfIDs.add(it)
                                }
                            IXTEDORPulse.mSharedPrefs.edit()
                                .putStringSet("syncedWorkoutIDs", setOfIDs).apply()
                            motiFitLib.analyticsEvent(
                                tag,
                                "WorkoutAdd",
                                "WEAR_SYNC",
                                "SUCCESS",
                                1
                            )
                            // Trial members log an extra NewOnboarding success event on top of
                            // WorkoutAdd.
                            if (userSettings.membership.type == MembershipType.trial) {
                                motiFitLib.analyticsEvent(
                                    tag,
                                    "NewOnboarding",
                                    "WEAR_SYNC",
                                    "SUCCESS_TRIAL",
                                    1
                                )
                            }
                        } else {
                            motiFitLib.analyticsEvent(
                                tag,
                                "WorkoutAdd",
                                "WEAR_SYNC",
                                "FAIL",
                                1
                            )
                            motiFitLib.debugLog("Workout save failed : ${savedWatchObjectID}")
                        }
                    }
                } else {
                    motiFitLib.debugLog("firebaseWorkout.ref.key == null")
                }
                // A null key is logged and counted as FAIL_NO_REF, and the return below then
                // yields (null, true).
                if (fileName == null) { // problem saving
                    motiFitLib.debugLog("Couldn't get workout,firebaseWorkout.ref was null : " + workoutData.watchObjectID)
                    motiFitLib.analyticsEvent(
                        tag,
                        "WorkoutAdd",
                        "WEAR_SYNC",
                        "FAIL_NO_REF",
                        1
                    )
                }
                return Pair(fileName, true)

            } else {
                motiFitLib.debugLog("Couldn't get workout no UserID : " + workoutData.watchObjectID)
                motiFitLib.analyticsEvent(
                    tag,
                    "WorkoutAdd",
                    "WEAR_SYNC",
                    "FAIL_NO_USERID",
                    1
                )
                // Only this path keeps the data item. Saving needs a signed-in user, and a kept
                // item is picked up again by syncMissedData.
                return Pair(null, false)
            }
        } catch (e: Exception) {
            motiFitLib.debugLog("Couldn't get workout ERROR: " + workoutData.watchObjectID)
            motiFitLib.debugLog("ERROR : " + e.localizedMessage)
            return Pair(null, true)
        }
    }

    /**
     * Posts the synced-workout notification; tapping it opens MainNavigationActivity with the
     * workout's Firebase key in the WatchFirebaseId extra.
     */
    private fun sendNotification(firebaseWorkout: FirebaseWorkout) {
        motiFitLib.debugLog("WearableDataListener sendNotification()")
        val settings = Intent(IXTEDORPulse.context, MainNavigationActivity::class.java)
        // With a null key, the request code becomes 0, because Kotlin's hashCode on a null
        // receiver returns 0.
        settings.putExtra("WatchFirebaseId", firebaseWorkout.ref?.key)
        // The request code differs per workout, so each notification keeps its own extras.
        val pendingIntent = PendingIntent.getActivity(
            IXTEDORPulse.context, firebaseWorkout.ref?.key.hashCode(), settings, PendingIntent.FLAG_IMMUTABLE
        )
        IxtedorNotificationManager.sendNotification(
            IXTEDORPulse.context,
            IxtedorNotification(
                workouts.size,
                IXTEDORPulse.context.getString(R.string.kAppName),
                IXTEDORPulse.context.getString(
                    R.string.WearOSWorkoutHasSynced,
                    firebaseWorkout.name
                ),
                IxtedorNotificationType.watchWorkoutSync,
                null,
                null
            ), pendingIntent
        )
    }

    /**
     * Saves a complete watch log through motiFitLib.saveLocally under the fixed name
     * wk_debug_log.txt.
     */
    private fun getDebugLog(debugLogByteArray: ByteArray) {
        motiFitLib.debugLog("WearableDataListener getDebugLog()")
        motiFitLib.saveLocally(debugLogByteArray, "wk_debug_log.txt")
    }

    /**
     * Saves one chunk under the name the watch supplied, but only when that name resolves to a
     * file inside filesDir. A refused chunk is only logged, and the caller still deletes its item.
     */
    private fun getPartialDebugLog(debugLogByteArray: ByteArray, fileName: String) {
        motiFitLib.debugLog("WearableDataListener getPartialDebugLog()")
        if (!isInFilesDir(fileName)) {
            motiFitLib.debugLog("Partial debug log not saved, invalid file name: $fileName")
            return
        }
        motiFitLib.saveLocally(debugLogByteArray, fileName)
    }

    /**
     * Both paths are made canonical, so "." and ".." segments and symbolic links are resolved
     * before comparing. File.startsWith compares whole path components. With base /d/files,
     * "log_1.txt" passes, "../x.txt" resolves outside and fails, and "." resolves to the base
     * itself and fails the first test.
     */
    private fun isInFilesDir(name: String): Boolean {
        val base = IXTEDORPulse.context.filesDir.canonicalFile
        val target = File(base, name).canonicalFile
        return target != base && target.startsWith(base)
    }

    /**
     * Hands motiFitLib.join the wk_debug_log base name and the chunk count taken from the
     * completion marker.
     */
    private fun joinPartialDebugLogs(totalFiles: Int) {
        motiFitLib.debugLog("WearableDataListener joinPartialDebugLogs()")
        motiFitLib.join("wk_debug_log", totalFiles)
    }

    /**
     * Repacks a watch heart rate archive under the phone's Firebase key and queues it for wear
     * sync. With key K and watch ID W, it saves the bytes as K.hrz, unzips into filesDir, deletes
     * K.hrz, and copies the extracted W.hr to K.hr. It then zips K.hr back into K.hrz and passes
     * those bytes to saveToListWearSync. No step stops the later ones; failures are only logged.
     */
    private fun getHeartRatesFile(
        heartRatesByteArray: ByteArray,
        firebaseID: String,
        workoutID: String
    ) {
        motiFitLib.debugLog("WearableDataListener getHeartRatesFile()")
        //Save the watch heart rate zip
        val fileName = "$firebaseID.hrz"
        val fileNameStandard = "$firebaseID.hr"

        motiFitLib.saveLocally(heartRatesByteArray, fileName)
        // The existence check below looks for the saved archive in filesDir.
        val file = File(IXTEDORPulse.context.filesDir.toString() + "/" + fileName)

        if (file.exists()) {
            //unzip to standard heart rate format
            motiFitLib.debugLog("Unzip HR File: $fileName")
            motiFitLib.unzip(file, File(IXTEDORPulse.context.filesDir.toString()))
        } else {
            motiFitLib.debugLog("Initial HR File saving failed")
        }
        // delete the hrz file
        file.delete()

        //Get the newest heart rate json from unzipped folder and save as standard name
        val unzippedFile = File(IXTEDORPulse.context.filesDir.toString() + "/" + workoutID + ".hr")
        // The extracted file is expected to be named after the watch's workoutID. Because that ID
        // comes from the watch, the name is checked with isInFilesDir before the file is read.
        if (isInFilesDir(workoutID + ".hr") && unzippedFile.exists()) {
            val updatedHeartRatesByteArray = unzippedFile.readBytes()
            motiFitLib.saveLocally(updatedHeartRatesByteArray, fileNameStandard)
            motiFitLib.debugLog("Save new HR File: $fileNameStandard")
        } else {
            motiFitLib.debugLog("Unzip for initial HR failed")
        }

        //Zip the updated heart rate json
        if (motiFitLib.zipFileAtPath(
                IXTEDORPulse.context.filesDir.toString() + "/" + fileNameStandard,
                IXTEDORPulse.context.filesDir.toString() + "/" + fileName
            )
        ) {
            // queue the zipped byte array for the wear sync
            val finalZipFile =
                File(IXTEDORPulse.context.filesDir.toString() + "/" + fileName)
            // The earlier K.hrz was deleted after unzipping, so an existing file here is the one
            // zipFileAtPath just wrote.
            if (finalZipFile.exists()) {
                motiFitLib.saveToListWearSync(finalZipFile.readBytes(), fileName)
            } else {
                motiFitLib.debugLog("Final Zip does not exist")
            }
        } else {
            motiFitLib.debugLog("Final Zip for HR failed: $fileNameStandard")
        }
    }

    /**
     * Same pipeline as getHeartRatesFile with .locz and .loc: key K and watch ID W give K.locz, an
     * extracted W.loc, then K.loc and a fresh K.locz queued for wear sync. It runs whenever the
     * item carries location bytes, regardless of whether getWorkout set locationsUrl.
     */
    private fun getLocationsFile(
        locationByteArray: ByteArray,
        firebaseID: String,
        workoutID: String
    ) {
        motiFitLib.debugLog("WearableDataListener getLocationsFile()")
        //Save the watch location zip
        val fileName = "$firebaseID.locz"
        val fileNameStandard = "$firebaseID.loc"

        motiFitLib.saveLocally(locationByteArray, fileName)
        val file = File(IXTEDORPulse.context.filesDir.toString() + "/" + fileName)

        if (file.exists()) {
            //unzip to standard location format
            motiFitLib.debugLog("Unzip Loc File: $fileName")
            motiFitLib.unzip(file, File(IXTEDORPulse.context.filesDir.toString()))
        } else {
            motiFitLib.debugLog("Initial Loc File saving failed")
        }
        // delete the locz file
        file.delete()

        //Get the newest location json from unzipped folder and save as standard name
        val unzippedFile = File(IXTEDORPulse.context.filesDir.toString() + "/" + workoutID + ".loc")
        // workoutID comes from the watch, so the extracted name is checked against filesDir before
        // it is read.
        if (isInFilesDir(workoutID + ".loc") && unzippedFile.exists()) {
            val updatedLocationsByteArray = unzippedFile.readBytes()
            motiFitLib.saveLocally(updatedLocationsByteArray, fileNameStandard)
            motiFitLib.debugLog("Save new Loc File: $fileNameStandard")
        } else {
            motiFitLib.debugLog("Unzip for initial Loc failed")
        }

        //Zip the updated location json
        if (motiFitLib.zipFileAtPath(
                IXTEDORPulse.context.filesDir.toString() + "/" + fileNameStandard,
                IXTEDORPulse.context.filesDir.toString() + "/" + fileName
            )
        ) {
            // queue the zipped byte array for the wear sync
            val finalZipFile =
                File(IXTEDORPulse.context.filesDir.toString() + "/" + fileName)
            // K.locz was deleted after unzipping, so an existing file here is the archive
            // zipFileAtPath just produced.
            if (finalZipFile.exists()) {
                motiFitLib.saveToListWearSync(finalZipFile.readBytes(), fileName)
            } else {
                motiFitLib.debugLog("Final Zip does not exist")
            }
        } else {
            motiFitLib.debugLog("Final Zip for Loc failed: $fileNameStandard")
        }
    }

    /**
     * Linear scan of workouts by watchObjectID, with an empty list first re-read from
     * firebaseServer.workouts. A null objectID matches any workout whose watchObjectID is also
     * null. The loop does not stop at the first match, which does not change the result.
     */
    private fun checkIfWorkoutExists(objectID: String?): Boolean {

        motiFitLib.debugLog("WearableDataListener checkIfWorkoutExists()")
        var exists = false
        if (workouts.size == 0) {
            workouts = firebaseServer.workouts //  getWorkouts from firebaseServer
        }

        for (workout in workouts) {
            if (workout.watchObjectID == objectID) {
                exists = true
            }
        }
        return exists

    }

    /*WEAR OS SYNC*/
    fun sendMessage(message: String, messageId: String = "workoutID") {
        // Acknowledges a workout by publishing a data item rather than a MessageClient message, so
        // it persists until deleted. The ID is part of the path, e.g. /workoutResponse/abc, so
        // each workout gets its own item instead of overwriting one. A failed put clears both the
        // paired and the connected flag.
        motiFitLib.debugLog("WearableDataListener sendMessage() $message")

        val putDataMapRequest = PutDataMapRequest.create("/workoutResponse/" + message)
        putDataMapRequest.dataMap.putString(messageId, message)
        // setUrgent asks the data layer to deliver the item right away instead of batching it.
        val request = putDataMapRequest.asPutDataRequest().setUrgent()
        val task = mDataClient.putDataItem(request)

        task.addOnSuccessListener {
            motiFitLib.debugLog("WearableDataListener sendMessage() sent: $it")
        }
            .addOnFailureListener { exception ->
                exception.localizedMessage?.let {
                    motiFitLib.debugLog("WearableDataListener - sendMessage() $it")
                }
                appSettings.wearOSWatchHasPaired = false
                appSettings.wearOSWatchConnected = false

            }

    }

    /**
     * Connection check that also carries the refresh token to the watch at
     * /connection/connectionCheck. The put result decides both watch flags and which one-time
     * analytics outcome is logged. The completion runs after either outcome, never before.
     */
    fun sendTokenWithCallback(completion: () -> Unit) {

        motiFitLib.debugLog("WearableDataListener sendTokenWithCallback()")
        motiFitLib.debugLog("WearableDataListener: Checking Connection")
        val putDataMapRequest = PutDataMapRequest.create("/connection/connectionCheck")
        putDataMapRequest.dataMap.putBoolean("connectionCheck", true)
        putDataMapRequest.dataMap.putString("refreshToken", appSettings.refreshToken ?: "")
        val request = putDataMapRequest.asPutDataRequest().setUrgent()
        val task = mDataClient.putDataItem(request)


        task.addOnSuccessListener {
            val sentMessage = "$it was sent Successfully!"
            motiFitLib.debugLog("WearableDataListener Send Message: $sentMessage")

            // Success and failure each write both flags together, so the check in init sees them
            // both true or both false.
            appSettings.wearOSWatchHasPaired = true
            appSettings.wearOSWatchConnected = true

            motiFitLib.oneTimeAnalyticsEvent(
                "watchConnectionCheck",
                tag,
                "APP_EVENT",
                "CHECK",
                "WATCH_CONNECTED_SUCCESS",
                1
            )

            completion()

        }
            .addOnFailureListener { exception ->
                motiFitLib.debugLog("WearableDataListener Send Message: ${exception.localizedMessage}")

                appSettings.wearOSWatchHasPaired = false
                appSettings.wearOSWatchConnected = false

                motiFitLib.oneTimeAnalyticsEvent(
                    "watchConnectionCheck",
                    tag,
                    "APP_EVENT",
                    "CHECK",
                    "WATCH_CONNECTED_FAIL",
                    1
                )

                completion()

            }

    }

    /**
     * Sends one goal value under goalKey at /goal. Each call starts from an empty map, so it
     * replaces the whole /goal item and drops any earlier key. The /goal branches read missing
     * keys as 0.0 and skip them. A null goal sends nothing, and the request is not urgent, so the
     * data layer may batch it.
     */
    fun syncGoal(goal: Double?, goalKey: String) {
        motiFitLib.debugLog("syncGoal()")
        if (goal != null) {
            val putDataMapRequest = PutDataMapRequest.create("/goal")
            putDataMapRequest.dataMap.putDouble(goalKey, goal)
            val request = putDataMapRequest.asPutDataRequest()
            val task = mDataClient.putDataItem(request)
            task.addOnSuccessListener {
                motiFitLib.debugLog("syncGoal() $goalKey = $goal sent")
            }
        }
    }

    /**
     * Handles one-shot messages by exact path and ignores unknown paths. Payloads are decoded with
     * String(bytes), which is UTF-8 on Android.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        motiFitLib.debugLog("WearableDataListener WEAR OS MESSAGE RECEIVED")
        when (messageEvent.path) {
            "/workoutEnded" -> {
                motiFitLib.debugLog("WEAR OS WORKOUT ENDED")
                endWorkout()
            }
            "/workoutEvent" -> {
                val workoutEventString = String(messageEvent.data)
                workoutEvent(workoutEventString)
            }
            "/permissionGranted" -> {
                // Each of the four known texts either marks an onboarding task or broadcasts a
                // denial; any other text is ignored.
                val message = String(messageEvent.data)
                if (message == "locationPermissionsGranted") {
                    appSettings.onboardingTaskWearLocationPermissions = true
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("TASK_UPDATED")
                }
                if (message == "sensorPermissionsGranted") {
                    appSettings.onboardingTaskWearSensorPermissions = true
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("TASK_UPDATED")
                }
                if (message == "locationPermissionsDenied") {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("LOC_PERM_DENIED")
                }
                if (message == "sensorPermissionsDenied") {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("HR_PERM_DENIED")
                }
            }
            "/workoutStreaming" -> {
                val workoutString = String(messageEvent.data)
                processWorkout(workoutString)
            }
        }
    }

    /**
     * Publishes a /companion item holding the bytes of "Installed"; syncMissedData deletes such
     * items when it finds them.
     */
    private fun sendCompanionNotification() {
        motiFitLib.debugLog("WearableDataListener sendCompanionNotification()")
        val requestString = "Installed"
        val requestByteArray = requestString.toByteArray()
        val putDataMapRequest = PutDataMapRequest.create("/companion")
        putDataMapRequest.dataMap.putByteArray("companion", requestByteArray)
        val request = putDataMapRequest.asPutDataRequest().setUrgent()
        mDataClient.putDataItem(request)

    }

    /**
     * Copies one streamed snapshot onto firebaseServer.streamingWorkout. With no streaming
     * workout, startWorkout creates one and this method runs again from its completion. That
     * completion only runs after a non-null workout is set, so the retry takes the first branch
     * and recursion stops after one level.
     */
    private fun processWorkout(workoutString: String) {
        motiFitLib.debugLog("WearableDataListener processWorkout()")
        val streamingWorkout = firebaseServer.streamingWorkout
        if (streamingWorkout != null) {
            motiFitLib.debugLog("processWorkout() " + workoutString)
            val workout: StreamedWorkoutData = Gson().newBuilder().setLenient().create().fromJson(
                workoutString, StreamedWorkoutData::class.java
            )
            motiFitLib.debugLog("processWorkout() " + workout.speed.toString())
            streamingWorkout.duration = workout.duration
            // maxHeartRate is replaced only when the snapshot carries one.
            workout.maxHeartRate?.let { streamingWorkout.maxHeartRate = it }
            workout.avgHeartRate?.let { streamingWorkout.avgHeartRate = it }
            streamingWorkout.caloriesActive = workout.caloriesActive
            streamingWorkout.caloriesTotal = workout.caloriesTotal
            streamingWorkout.zone1Seconds = workout.zone1Seconds
            streamingWorkout.zone2Seconds = workout.zone2Seconds
            streamingWorkout.zone3Seconds = workout.zone3Seconds
            streamingWorkout.zone4Seconds = workout.zone4Seconds
            streamingWorkout.zone5Seconds = workout.zone5Seconds
            streamingWorkout.avgHeartRate = workout.avgHeartRate
            streamingWorkout.name = workout.name
            streamingWorkout.distance = workout.distance
            streamingWorkout.elevationGain = workout.elevationGain
            streamingWorkout.elevationLoss = workout.elevationLoss
            streamingWorkout.elevationMin = workout.elevationMin
            streamingWorkout.elevationMax = workout.elevationMax
            streamingWorkout.maxSpeed = workout.maxSpeed
            streamingWorkout.maxPace = workout.maxPace
            streamingWorkout.pace = workout.pace
            // The watch's last mile or km pace and speed fill the lap fields.
            streamingWorkout.lastLapPace =
                workout.lastMileKmPace
            streamingWorkout.speed = workout.speed
            streamingWorkout.lastLapSpeed =
                workout.lastMileKmSpeed
            // The raw type value from the watch is wrapped in FirestoreWorkoutType.
            streamingWorkout.type = FirestoreWorkoutType(workout.type)
            streamingWorkout.duration = workout.duration
            // A heart rate sample updates the workout's current value, the heartRate field and the
            // sample list, and is broadcast as WATCH_HEART_RATE. Snapshots without a sample leave
            // all of these untouched.
            workout.heartRate?.let {
                (streamingWorkout).heartRate = it.value
                heartRate = it
                streamingWorkout.heartRates = workout.heartRates
                IXTEDORPulse.broadcastCenter?.broadcastHeartRate(
                    "WATCH_HEART_RATE",
                    heartRate
                )
            }
            // Called after every field is copied, so the voice feedback time trigger sees this
            // snapshot's values.
            streamingWorkout.checkVoiceFeedbackTimeTrigger()
        } else {
            startWorkout {
                processWorkout(workoutString)
            }

        }
    }

    /**
     * Applies a streamed pause or resume to the streaming workout by changing its state, appending
     * the event and broadcasting. With no streaming workout the event is dropped; processWorkout,
     * by contrast, starts one. Other event types are only logged.
     */
    private fun workoutEvent(workoutEventString: String) {
        motiFitLib.debugLog("WearableDataListener workoutEvent()")
        val workoutEvent: FirebaseWorkoutEvent =
            Gson().newBuilder().setLenient().create().fromJson(
                workoutEventString, FirebaseWorkoutEvent::class.java
            )
        val streamingWorkout = firebaseServer.streamingWorkout
        if (streamingWorkout != null) {
            when (workoutEvent.type) {
                FirebaseWorkoutEventType.pause -> {
                    streamingWorkout.state = WorkoutState.paused
                    streamingWorkout.workoutEvents.add(workoutEvent)
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("STREAMING_WORKOUT_PAUSED")
                }
                FirebaseWorkoutEventType.resume -> {
                    streamingWorkout.state = WorkoutState.inProgress
                    streamingWorkout.workoutEvents.add(workoutEvent)
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("STREAMING_WORKOUT_RESUMED")

                }
                else -> {
                    motiFitLib.debugLog("Non Pause/Resume Workout Event Streamed")
                }

            }

        }
    }

    /**
     * Creates the phone-side streaming workout for a watch-driven session. Its first event is a
     * resume stamped with the current time in seconds, so 1700000000500 ms becomes 1700000000.5.
     * Then come start(true), the start time, the in-progress state, the streaming-from-watch flag
     * and voice feedback setup, with completion last.
     */
    private fun startWorkout(completion: () -> Unit) {
        motiFitLib.debugLog("WearableDataListener startWorkout()")
        firebaseServer.streamingWorkout = FirebaseWorkout()
        val workoutEvent =
            FirebaseWorkoutEvent((System.currentTimeMillis().toDouble() / 1000), FirebaseWorkoutEventType.resume)
        if (firebaseServer.streamingWorkout != null) {
            firebaseServer.streamingWorkout!!.workoutEvents.add(workoutEvent)
            IXTEDORPulse.activeWorkoutStarted = true
            firebaseServer.streamingWorkout!!.start(true)
            firebaseServer.streamingWorkout!!.startTime = Date(System.currentTimeMillis())
            firebaseServer.streamingWorkout!!.state = WorkoutState.inProgress
            firebaseServer.streamingWorkout!!.isStreamingFromWatch = true
            firebaseServer.streamingWorkout!!.initVoiceFeedback()
            completion()
        }
    }

    /**
     * Drops the streaming workout and broadcasts STREAMING_WORKOUT_FINISHED; nothing here saves
     * it. A later /workoutStreaming message starts a fresh one through processWorkout.
     */
    private fun endWorkout() {
        motiFitLib.debugLog("WearableDataListener endWorkout()")
        firebaseServer.streamingWorkout = null
        IXTEDORPulse.broadcastCenter?.broadcastUpdate("STREAMING_WORKOUT_FINISHED")
    }

    /**
     * Serializes the list with Gson and publishes it urgently as bytes under "healthDataList" at
     * the given path. An exception while building the request is only logged, and a failed put
     * logs the data type and error.
     */
    fun sendHealthDataLists(uriExtension: String, healthDataList: HealthDataList) {
        motiFitLib.debugLog("WearableDataListener sendHealthDataLists()")
        try {
            val healthDataListRequestString = Gson().toJson(healthDataList)
            val healthDataListByteArray = healthDataListRequestString.toByteArray()
            val putDataMapRequest = PutDataMapRequest.create(uriExtension)
            putDataMapRequest.dataMap.putByteArray("healthDataList", healthDataListByteArray)
            val request = putDataMapRequest.asPutDataRequest().setUrgent()
            val task = mDataClient.putDataItem(request)
            task.addOnSuccessListener {
                motiFitLib.debugLog("Health Data List sent ${healthDataList.type}")
            }.addOnFailureListener { exception ->
                motiFitLib.debugLog("Health Data List failed to send ${healthDataList.type}  ${exception.toString()}")
            }
        } catch (e: Exception) {
            motiFitLib.debugLog("sendHealthDataLists():  $e")
        }
    }

    /**
     * Publishes BiaData readings as JSON bytes on /biaData under "healthDataList"; the /biaData
     * branches above read a "biaData" string instead. Only success is logged, since no failure
     * listener is attached.
     */
    fun sendWeightList(healthDataList: List<BiaData>) {
        motiFitLib.debugLog("WearableDataListener sendWeightList()")
        try {
            val healthDataListRequestString = Gson().toJson(healthDataList)
            val healthDataListByteArray = healthDataListRequestString.toByteArray()
            val putDataMapRequest = PutDataMapRequest.create("/biaData")
            putDataMapRequest.dataMap.putByteArray("healthDataList", healthDataListByteArray)
            val request = putDataMapRequest.asPutDataRequest().setUrgent()
            val task = mDataClient.putDataItem(request)
            task.addOnSuccessListener {
                motiFitLib.debugLog("Weight List sent")
            }
        } catch (e: Exception) {
            motiFitLib.debugLog("sendHealthDataLists():  $e")
        }
    }

    /**
     * Reads steps, sleep and weight through SHealthHelper and sends each result from its own read
     * callback. The window runs from midnight seven days ago to midnight tomorrow, covering the
     * last seven full days plus today.
     */
    fun sendAllHealthData(ctx: Context) {
        motiFitLib.debugLog("WearableDataListener sendAllHealthData()")
        val sHealth = SHealthHelper()
        val startOfWeek = DateTime().withFieldAdded(DurationFieldType.days(), -7).withTimeAtStartOfDay()
        val endOfWeek = DateTime().withFieldAdded(DurationFieldType.days(), 1).withTimeAtStartOfDay()
        sHealth.readSteps(ctx, startOfWeek.millis, endOfWeek.millis) {
            // The last entry of the steps list is dropped before sending; the sleep and weight
            // lists go out whole.
            it.removeAt(it.size -1)
            val healthDataList = HealthDataList(IxtedorHealthDataType.steps.value, it)
            sendHealthDataLists("/healthData/steps", healthDataList)
        }
        sHealth.readSleep(ctx, startOfWeek.millis, endOfWeek.millis) {
            val healthDataList = HealthDataList(IxtedorHealthDataType.sleep.value, it)
            sendHealthDataLists("/healthData/sleep", healthDataList)
        }
        sHealth.readWeight(ctx, startOfWeek.millis, endOfWeek.millis) {
            sendWeightList(it)
        }
    }

    /**
     * Same parse and save as getWorkout with the same return shape, without the synced-ID,
     * duplicate and empty-workout checks or the onboarding update, and with true as the save's
     * second argument. It returns (key, true) when a key exists, (null, true) on a parse error or
     * missing key, and (null, false) with no signed-in user.
     */
    private fun getForcedSyncWorkout(workoutByteArray: ByteArray): Pair<String?, Boolean> {
        motiFitLib.debugLog("WearableDataListener getForcedSyncWorkout()")
        val openingBrace = "{"
        val finalString = ("{" +
                String(workoutByteArray).substringAfter(openingBrace))
        motiFitLib.debugLog("$tag: forcedSync " + finalString)
        try {
            workoutData = Gson().newBuilder().setLenient().create().fromJson(
                finalString, WorkoutData::class.java
            )

            val userID = IXTEDORPulse.mUserID
            if (userID != null) { // save
                motiFitLib.debugLog("userID for saving watch workout =  $userID | FORCED = true")
                val firebaseWorkout = FirebaseWorkout(workoutData)
                firebaseWorkout.deviceType = DeviceType.wearOS
                firebaseWorkout.ref = IXTEDORPulse.mDatabase.reference.child("workouts").child(userID).push()


                val fileName = firebaseWorkout.ref?.key
                if (fileName != null) {
                    firebaseWorkout.heartRatesUrl = "$fileName.hr"
                    if ((firebaseWorkout.type).gpsEnabled) {
                        firebaseWorkout.locationsUrl = "$fileName.loc"
                    }
                    // save in firebase

                    val savedWatchObjectID = workoutData.watchObjectID
                    firebaseWorkout.save(
                        "wearableDateListener getForcedSyncWorkout",
                        true
                    ) { result ->
                        if (result) {
                            motiFitLib.debugLog("Workout successfully saved: " + savedWatchObjectID)
                            firebaseWorkout.setUploadThirdParties()
                            firebaseServer.updateWorkouts = true
                            // Added only after a successful save, so a failed forced save leaves
                            // no entry for checkIfWorkoutExists to match.
                            workouts.add(firebaseWorkout)
                            sendMessage(savedWatchObjectID)
                            motiFitLib.debugLog("Workout Saved Response sent to watch for : " + savedWatchObjectID)
                            sendNotification(firebaseWorkout)
                            val setOfIDs = mutableSetOf<String>()
                            setOfIDs.add(savedWatchObjectID)
                            IXTEDORPulse.mSharedPrefs.getStringSet("syncedWorkoutIDs", setOf())
                                ?.forEach {
                                    setOfIDs.add(it)
                                }
                            IXTEDORPulse.mSharedPrefs.edit()
                                .putStringSet("syncedWorkoutIDs", setOfIDs).apply()
                            motiFitLib.analyticsEvent(
                                tag,
                                "WorkoutAdd",
                                "WorkoutAdd",
                                "WEAR_OS_FORCED_SYNC",
                                1
                            )
                        } else {
                            motiFitLib.analyticsEvent(
                                tag,
                                "WorkoutAdd",
                                "WorkoutAdd",
                                "WEAR_OS_FORCED_FAIL",
                                1
                            )
                            motiFitLib.debugLog("Workout save failed : ${savedWatchObjectID}")
                        }
                    }
                } else {
                    motiFitLib.debugLog("firebaseWorkout.ref.key == null")
                }
                if (fileName == null) { // problem saving
                    motiFitLib.debugLog("Couldn't get workout,firebaseWorkout.ref was null : " + workoutData.watchObjectID)
                }

                return Pair(fileName, true)

            } else {
                motiFitLib.debugLog("Couldn't get workout no UserID : " + workoutData.watchObjectID)
                // As in getWorkout, only the missing-user case keeps the data item for a later
                // replay.
                return Pair(null, false)
            }
        } catch (e: Exception) {
            motiFitLib.debugLog("Couldn't get workout ERROR: " + workoutData.watchObjectID)
            motiFitLib.debugLog("ERROR : " + e.localizedMessage)
            return Pair(null, true)
        }
    }
}
