/*
 * Links the phone app to a Samsung Accessory peer on a watch and turns the watch's messages into
 * workout records. WatchService is the SAAgentV2 agent: its init starts the accessory SDK and
 * registers a receiver that pushes settings on change, and onServiceConnectionResponse stores the
 * accepted socket in mConnectionHandler. The inner ServiceConnection socket splits each incoming
 * message into a one-digit code and a JSON payload and routes it. Streamed snapshots build or
 * update the shared firebaseServer.streamingWorkout, a full workout is saved and acknowledged, a
 * settings request is answered, and a finish or a lost connection clears the streaming workout.
 * Replies go out through sendMessage in the same "{code, payload}" form.
 */
package com.ixtedor.drabelor.tizen

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Binder
import android.util.Log
import android.util.MalformedJsonException
import androidx.core.app.NotificationCompat
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.broadcastCenter.APP_SETTINGS_UPDATED
import com.ixtedor.drabelor.broadcastCenter.SETTINGS_FIRST_LOADED
import com.ixtedor.drabelor.broadcastCenter.SETTINGS_UPDATED
import com.ixtedor.drabelor.broadcastCenter.STREAMING_WORKOUT_FINISHED
import com.ixtedor.drabelor.broadcastCenter.TIZEN_WATCH_SERVICE_DISCONNECTED
import com.ixtedor.drabelor.broadcastCenter.WATCH_HEART_RATE
import com.ixtedor.drabelor.broadcastCenter.makeSettingsFilter
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.samsung.android.sdk.SsdkUnsupportedException
import com.samsung.android.sdk.accessory.SA
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAAuthenticationToken
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.android.sdk.accessory.SASocket
import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.DefaultWorkoutType
import drabelor.motifitLibShared.DeviceType
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.SamsungWatchData
import drabelor.motifitLibShared.WorkoutState
import drabelor.workoutShared.SettingData
import drabelor.workoutShared.StreamedHeartRateData
import drabelor.workoutShared.StreamedWorkoutData
import drabelor.workoutShared.WorkoutData
import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread

/**
 * The agent passes SASOCKET_CLASS to SAAgentV2, so the sockets it hands to
 * onServiceConnectionResponse are ServiceConnection instances, which the cast there relies on.
 */
class WatchService(context: Context) : SAAgentV2(tag, context, SASOCKET_CLASS) {
    /**
     * Holds the construction context so init can pass it to the accessory SDK's initialize call.
     */
    private var mContext: Context? = null
    /**
     * The one live socket to the watch; sendMessage and the settings receiver go through it, and
     * null means no watch is reachable, so sends are skipped.
     */
    var mConnectionHandler: ServiceConnection? = null
    /**
     * Counts streamed workout messages handled by processWorkout; nothing in this class reads it.
     */
    private var count = 0
    /**
     * Set by each getWorkout call from the parsed payload; reading it before the first full
     * workout arrives would throw, being lateinit.
     */
    private lateinit var workoutData: WorkoutData
    /**
     * Latest heart-rate sample from a streamed message, kept so processHeartRate can still append
     * and broadcast a value when a message carries no new sample; it is lateinit and only assigned
     * when a payload includes heartRate.
     */
    lateinit var heartRate: FirebaseSampleInt
    override fun onFindPeerAgentsResponse(peerAgents: Array<SAPeerAgent>, result: Int) {
        Log.d(tag, "onFindPeerAgentResponse : result = $result")
    }
    /**
     * Every non-null peer is accepted without checks; a null request is ignored and no connection
     * follows.
     */
    override fun onServiceConnectionRequested(peerAgent: SAPeerAgent?) {
        if (peerAgent != null) {
            acceptServiceConnectionRequest(peerAgent)
        }
    }
    /**
     * Only two results are handled: success records the socket and pairing flags, an existing
     * connection is logged, and any other result code is ignored.
     */
    override fun onServiceConnectionResponse(
        peerAgent: SAPeerAgent,
        socket: SASocket?,
        result: Int
    ) {
        when (result) {
            CONNECTION_SUCCESS -> {
                motiFitLib.debugLog("SAMSUNG Connected")

                appSettings.samsungWatchHasPaired = true
                appSettings.samsungWatchConnected = true
                FirebaseAnalytics.getInstance(IXTEDORPulse.context).setUserProperty("TizenUser", "true")

                // Strips dashes and spaces so the id works as an analytics label, e.g. "AB-12 C"
                // becomes "AB12C".
                val productID =
                    peerAgent.accessory.productId.replace("-", "").replace(" ", "")
                motiFitLib.analyticsEvent(tag, "Tizen", "CONNECTION", "ANY", 1)
                motiFitLib.analyticsEvent(tag, "Tizen", "CONNECTION", productID, 1)
                IXTEDORPulse.broadcastCenter?.broadcastUpdate(APP_SETTINGS_UPDATED)

                // The socket replaces any earlier handler, so outgoing messages always go to the
                // most recent connection.
                if (socket != null) {
                    mConnectionHandler = socket as ServiceConnection
                }
            }

            CONNECTION_ALREADY_EXIST -> Log.e(
                tag,
                "onServiceConnectionResponse, CONNECTION_ALREADY_EXIST"
            )
        }
    }

    override fun onError(peerAgent: SAPeerAgent?, errorMessage: String, errorCode: Int) {
        super.onError(peerAgent, errorMessage, errorCode)
        motiFitLib.debugLog(errorMessage)
    }

    /**
     * One instance per accepted connection; it parses watch messages on the main thread and
     * replies through the outer mConnectionHandler.
     */
    inner class ServiceConnection : SASocket(ServiceConnection::class.java.name) {
        /**
         * Set true when startWorkout creates a streaming workout and reset after getWorkout stores
         * a finished one.
         */
        private var workoutStarted: Boolean = false
        /**
         * A fresh random id per socket, so it changes on every new connection.
         */
        val workoutId: String = UUID.randomUUID().toString()

        override fun onError(channelId: Int, errorMessage: String, error: Int) {
            motiFitLib.debugLog(errorMessage)
        }

        override fun onReceive(channelId: Int, data: ByteArray) {
            processData(data)
        }

        /**
         * Clears state in order: flags the watch disconnected, drops the socket so later
         * sendMessage calls reach nothing, marks settings disconnected for listeners, then ends
         * any streaming workout so a reconnect starts a new one.
         */
        override fun onServiceConnectionLost(reason: Int) {
            motiFitLib.debugLog("ServiceConnection onServiceConnectionLost")

            IXTEDORPulse.connectedToTizenWatch = false
            IXTEDORPulse.broadcastCenter?.broadcastUpdate(TIZEN_WATCH_SERVICE_DISCONNECTED)

            closeConnection()
            appSettings.samsungWatchConnected = false
            IXTEDORPulse.broadcastCenter?.broadcastUpdate(APP_SETTINGS_UPDATED)
            finishWorkout()
        }

        /**
         * Each call builds its own Job and main-thread scope, so handlers run on the UI thread and
         * touch shared settings and workout state from one thread; the scope is cancelled once the
         * message is handled.
         */
        private fun processData(data: ByteArray) {
            val job = Job()
            val uiScope = CoroutineScope(job + Dispatchers.Main)

            uiScope.launch {
                val dataStr = String(data, Charsets.UTF_8)

                // Message layout: one-character code at index 1, payload from index 3 up to the closing brace
                val dataCode = dataStr.substring(1, 2)
                // For "{2, {..}}" this gives dataCode "2" and dataMsg "{..}"; a message shorter
                // than three characters makes substring throw inside the coroutine.
                val dataMsg = dataStr.substring(3, dataStr.length - 1)
                Log.d("Samsung", "${appSettings.samsungWatchConnected}")
                motiFitLib.debugLog("$dataCode $dataMsg")

                // A code that is not a number gives null and falls to the else branch, which
                // treats the whole raw string, braces and all, as a full workout.
                when (dataCode.toIntOrNull()) {
                    SamsungWatchData.workout.value -> {
                        getWorkout(dataMsg)
                    }
                    SamsungWatchData.streamHeartRate.value -> {
                        processHeartRate(dataMsg)
                    }
                    SamsungWatchData.streamWorkout.value -> {
                        processWorkout(dataMsg)
                    }
                    SamsungWatchData.userSettings.value -> {
                        // Settings are only sent once both height and weight histories have at
                        // least one sample; otherwise the request gets no reply and only an
                        // analytics event is logged.
                        if (userSettings.weightSamples.size == 0 || userSettings.heightSamples.size == 0) {
                            motiFitLib.debugLog(
                                "IXTEDORPulse(P) " +
                                        "Not Sending User Settings Height or Weight Samples = 0 Height: ${userSettings.heightSamples.size} Weight: ${userSettings.weightSamples.size}")
                            motiFitLib.analyticsEvent(tag, "Tizen", "SETTINGS", "NOT_SENT", 1)
                            return@launch
                        }

                        // Settings go before workout types, the same order the settings receiver
                        // in init uses.
                        sendSettings()
                        sendWorkoutTypes()
                    }
                    SamsungWatchData.finished.value -> {
                        finishWorkout()
                    }
                    else -> {
                        getWorkout(dataStr)
                    }
                }

                uiScope.cancel()
            }
        }

        /**
         * Handles a streamed workout snapshot: the first one while no streaming workout exists
         * creates it via startWorkout and copies the snapshot's totals into it; later ones are not
         * merged but answered with the streamWorkout code and false.
         */
        internal fun processWorkout(workoutString: String) {
            motiFitLib.debugLog("Galaxy Watch: Stream Workout Received")
            count++

            if (firebaseServer.streamingWorkout == null) {

                motiFitLib.debugLog("IXTEDORPulse(P) Streaming Workout not started, initializing")
                // The block runs synchronously at the end of startWorkout, so streamingWorkout is
                // already non-null inside it.
                startWorkout {
                    firebaseServer.streamingWorkout?.let {
                        try {
                            val gson = Gson()
                            val cleanJson = cleanJsonString(workoutString)
                            val workoutData =
                                gson.fromJson(cleanJson, StreamedWorkoutData::class.java)

                            it.duration = workoutData.duration
                            workoutData.maxHeartRate?.let { mhr ->
                                it.maxHeartRate = mhr
                            }
                            workoutData.avgHeartRate?.let { ahr ->
                                it.avgHeartRate = ahr
                            }
                            it.name = workoutData.name
                            motiFitLib.debugLog(
                                "Receiving Data for " + workoutData.name
                            )
                            // Builds an enum key from the display name, e.g. "Indoor Run" becomes
                            // "wktIndoorRun"; "Basecamp Fitness" is mapped to "wktBasecamp" as a
                            // special case.
                            val workoutName =
                                "wkt" + workoutData.name.replace(" ", "")
                            val workoutTypeString =
                                if (workoutName == "wktBasecampFitness") "wktBasecamp" else workoutName

                            // If the name matches no DefaultWorkoutType, the type set by the
                            // FirebaseWorkout constructor is kept.
                            val type = DefaultWorkoutType.fromString(workoutTypeString)
                            if (type != null) {
                                it.type = FirestoreWorkoutType(type)
                            }
                            it.caloriesActive = workoutData.caloriesActive
                            it.caloriesTotal = workoutData.caloriesTotal
                            it.zone1Seconds = workoutData.zone1Seconds
                            it.zone2Seconds = workoutData.zone2Seconds
                            it.zone3Seconds = workoutData.zone3Seconds
                            it.zone4Seconds = workoutData.zone4Seconds
                            it.zone5Seconds = workoutData.zone5Seconds
                            it.distance = workoutData.distance
                            it.pace = workoutData.pace
                            it.speed = workoutData.speed
                            it.ixtedorPoints = workoutData.ixtedorPoints
                            // Also stored in the outer heartRate so later heart-rate messages
                            // without a sample can reuse it.
                            workoutData.heartRate?.let { hr ->
                                it.heartRate = hr.value
                                heartRate = hr
                            }
                            it.heartRates = workoutData.heartRates
                            // Seeds the running average with the samples already taken, e.g.
                            // values 60, 70 and 80 give count 3 and sum 210; with no samples the
                            // count is 0 and the sum is left as the new workout had it.
                            it.countForAvgHr = workoutData.heartRates.size.toDouble()
                            if (workoutData.heartRates.isNotEmpty()) {
                                var sum = 0
                                for (i in workoutData.heartRates) {
                                    sum += i.value
                                }
                                it.sumForAvgHr = sum.toDouble()
                            }
                            // Reads the lateinit heartRate, so if no sample has arrived yet on
                            // this service the access throws and the generic catch below logs it.
                            IXTEDORPulse.broadcastCenter?.broadcastHeartRate(
                                WATCH_HEART_RATE,
                                heartRate
                            )
                        } catch (e: MalformedJsonException) {
                            motiFitLib.debugLog(
                                "IXTEDORPulse(P) SAMSUNG WATCH: processWorkout() MalformedJsonException:  " + e.message
                            )
                            motiFitLib.debugLog(
                                "SAMSUNG WATCH: " + workoutString
                            )
                            motiFitLib.debugLog(
                                "IXTEDORPulse(P) SAMSUNG WATCH: processWorkout() MalformedJsonException:  " + e.message
                            )
                            motiFitLib.debugLog(
                                workoutString
                            )
                        } catch (e: java.lang.Exception) {
                            motiFitLib.debugLog(
                                "IXTEDORPulse(P) SAMSUNG WATCH: processWorkout() Exception:  " + e.message
                            )
                            motiFitLib.debugLog(
                                "SAMSUNG WATCH: " + workoutString
                            )
                            motiFitLib.debugLog(
                                "IXTEDORPulse(P) SAMSUNG WATCH: processWorkout() Exception:  " + e.message
                            )
                            motiFitLib.debugLog(
                                workoutString
                            )
                        }
                    }
                }
            } else {
                motiFitLib.debugLog("IXTEDORPulse(P) Streaming Workout Already Received")

                sendMessage("{${SamsungWatchData.streamWorkout.value}, false}")
            }
        }

        /**
         * Updates the live streaming workout with a snapshot of totals and one heart-rate sample;
         * with no streaming workout the run branch replies with the streamHeartRate code and true
         * instead of storing anything.
         */
        internal fun processHeartRate(workoutString: String) {
            motiFitLib.debugLog("Galaxy Watch: Stream HR Sample")
            firebaseServer.streamingWorkout?.let {
                try {
                    val gson = Gson()
                    val cleanJson = cleanJsonString(workoutString)
                    val hrData =
                        gson.fromJson(cleanJson, StreamedHeartRateData::class.java)

                    it.duration = hrData.duration
                    hrData.maxHeartRate?.let { mhr ->
                        it.maxHeartRate = mhr
                    }
                    hrData.avgHeartRate?.let { ahr ->
                        it.avgHeartRate = ahr
                    }
                    it.caloriesActive = hrData.caloriesActive
                    it.caloriesTotal = hrData.caloriesTotal
                    it.zone1Seconds = hrData.zone1Seconds
                    it.zone2Seconds = hrData.zone2Seconds
                    it.zone3Seconds = hrData.zone3Seconds
                    it.zone4Seconds = hrData.zone4Seconds
                    it.zone5Seconds = hrData.zone5Seconds
                    it.distance = hrData.distance
                    it.pace = hrData.pace
                    it.speed = hrData.speed
                    // The payload's lastMileKmPace feeds the workout's lastLapPace.
                    it.lastLapPace = hrData.lastMileKmPace
                    // Runs after distance, pace and calorie fields are updated, so any
                    // time-triggered voice feedback uses this snapshot's values.
                    it.checkVoiceFeedbackTimeTrigger()
                    hrData.heartRate?.let { hr ->
                        it.heartRate = hr.value
                        heartRate = hr
                    }
                    // Appends the sample from this message or, if it had none, the last stored one
                    // again; the false argument is passed to appendHeartRate unchanged.
                    it.appendHeartRate(
                        heartRate, false
                    )
                    IXTEDORPulse.broadcastCenter?.broadcastHeartRate(
                        WATCH_HEART_RATE,
                        heartRate
                    )
                } catch (e: MalformedJsonException) {
                    motiFitLib.debugLog(
                        "IXTEDORPulse(P) SAMSUNG WATCH: processHeartRate() MalformedJsonException:  " + e.message
                    )
                    motiFitLib.debugLog(
                        "SAMSUNG WATCH: " + workoutString
                    )
                    motiFitLib.debugLog(
                        "IXTEDORPulse(P) SAMSUNG WATCH: processHeartRate() MalformedJsonException:  " + e.message
                    )
                    motiFitLib.debugLog(
                        workoutString
                    )
                } catch (e: java.lang.Exception) {
                    motiFitLib.debugLog(
                        "IXTEDORPulse(P) SAMSUNG WATCH: processHeartRate() Exception:  " + e.message
                    )
                    motiFitLib.debugLog(
                        "SAMSUNG WATCH: " + workoutString
                    )
                }
            }
                ?: run {
                    sendMessage("{${SamsungWatchData.streamHeartRate.value}, true}")
                }
        }

        /**
         * Clearing the shared streaming workout makes the next streamed snapshot start a new
         * workout in processWorkout and makes processHeartRate answer with the streamHeartRate
         * code instead.
         */
        internal fun finishWorkout() {
            firebaseServer.streamingWorkout = null
            IXTEDORPulse.broadcastCenter?.broadcastUpdate(STREAMING_WORKOUT_FINISHED)
        }
        /**
         * Serializes the user's workout types to JSON and sends them after the workoutTypes code,
         * e.g. "{code, [..]}".
         */
        fun sendWorkoutTypes() {
            val gson = Gson()
            val jsonTypes = gson.toJson(userSettings.workoutTypes.getTypes())
            sendMessage("{${SamsungWatchData.workoutTypes.value}, $jsonTypes}")
        }

        /**
         * With no signed-in user it sends the needsSignIn code; with a user but settings not yet
         * loaded it returns without replying, and the SETTINGS_FIRST_LOADED receiver in init sends
         * them later.
         */
        fun sendSettings() {
            motiFitLib.debugLog("IXTEDORPulse(P) Sending User Settings")

            if (IXTEDORPulse.mAuth.currentUser != null) {

                if (!userSettings.loaded) {
                    motiFitLib.debugLog("IXTEDORPulse(P) Settings not loaded from firebase yet")
                    return
                }
                // Date of birth goes out as epoch milliseconds, while the expiry and purchase
                // dates below are whole seconds.
                val settingData = SettingData(userSettings.weight.value,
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
                    userSettings.isMetric)
                settingData.membership = userSettings.membership.type.value

                settingData.period = userSettings.membership.proSubscriptionPeriod
                // Expiry prefers the pro expiry, then the Android trial expiry, else 0;
                // milliseconds are divided by 1000 with integer division, e.g. 90500 ms becomes
                // 90.
                if (userSettings.membership.proExpiresOn != null) {
                    settingData.expirationDate = userSettings.membership.proExpiresOn!!.toDate().time/1000
                } else {
                    if (userSettings.androidTrialExpiresOn != null) {
                        settingData.expirationDate = userSettings.androidTrialExpiresOn!!.toDate().time/1000
                    } else {
                        settingData.expirationDate = 0
                    }
                }

                // Stays null when no purchase date exists, since every step is a safe call.
                settingData.purchaseDate = userSettings.membership.proPurchasedOn?.toDate()?.time?.div(1000)


                settingData.voiceTriggerMinutes = userSettings.voiceTriggerMinutes
                settingData.watchVoiceFeedback = userSettings.watchVoiceFeedbackEnabled
                settingData.watchVoiceFeedbackDevice = userSettings.watchVoiceFeedbackDevice
                settingData.voiceMetricsDuration = userSettings.voiceMetricsDuration
                settingData.voiceMetricsDistance = userSettings.voiceMetricsDistance
                settingData.voiceMetricsCalories = userSettings.voiceMetricsCalories
                settingData.voiceMetricsCaloriesActive = userSettings.voiceMetricsCaloriesActive
                settingData.voiceMetricsPace = userSettings.voiceMetricsPace
                settingData.voiceMetricsPaceAvg = userSettings.voiceMetricsPaceAvg
                settingData.voiceMetricsPaceBest = userSettings.voiceMetricsPaceBest
                settingData.voiceMetricsLastLapPace = userSettings.voiceMetricsLastLapPace
                settingData.voiceMetricsSpeed = userSettings.voiceMetricsSpeed
                settingData.voiceMetricsSpeedAvg = userSettings.voiceMetricsSpeedAvg
                settingData.voiceMetricsSpeedMax = userSettings.voiceMetricsSpeedMax
                settingData.voiceMetricsLastLapSpeed = userSettings.voiceMetricsLastLapSpeed
                settingData.voiceMetricsElevation = userSettings.voiceMetricsElevation
                settingData.voiceMetricsElevationGain = userSettings.voiceMetricsElevationGain
                settingData.voiceMetricsElevationLoss = userSettings.voiceMetricsElevationLoss
                settingData.voiceMetricsHeartRateZone = userSettings.voiceMetricsHeartRateZone
                settingData.voiceMetricsHeartRate = userSettings.voiceMetricsHeartRate
                settingData.voiceMetricsHeartRateAvg = userSettings.voiceMetricsHeartRateAvg
                settingData.voiceMetricsHeartRateMax = userSettings.voiceMetricsHeartRateMax
                settingData.voiceMetricsIxtedorPoints = userSettings.voiceMetricsIxtedorPoints
                settingData.voiceMetricsMets = userSettings.voiceMetricsMets
                settingData.voiceTriggerMinutesEnabled = userSettings.voiceTriggerMinutesEnabled
                settingData.voiceTriggerHrZoneChange = userSettings.voiceTriggerHrZoneChange
                settingData.voiceTriggerMileKm = userSettings.voiceTriggerMileKm
                settingData.voiceTriggerDistance = userSettings.voiceTriggerDistance
                // Hangout key and first name are only set when present, otherwise SettingData
                // keeps its own defaults.
                userSettings.hangoutKey?.let {
                    settingData.hangoutsKey = it
                    motiFitLib.debugLog("Galaxy Watch: Sending Hangout Key")
                }

                userSettings.firstName?.let {
                    settingData.hangoutsName = it
                    motiFitLib.debugLog("Galaxy Watch: Sending First Name " + it)
                }

                val gsonSettings = Gson()
                val jsonSettings = gsonSettings.toJson(settingData)

                motiFitLib.debugLog("SENDING settings JSON")
                motiFitLib.analyticsEvent(tag, "Tizen", "SYNC", "SETTINGS_SENT", 1)
                sendMessage("{${SamsungWatchData.userSettings.value}, $jsonSettings}")
            } else {
                sendMessage("{${SamsungWatchData.needsSignIn.value}, true}")
            }
        }

        /**
         * Replaces any existing streaming workout with a new one, opens it with a resume event
         * stamped in seconds as a Double (1500 ms gives 1.5), marks it in progress and streaming
         * from the watch, then calls completion.
         */
        private fun startWorkout(completion: () -> Unit) {
            motiFitLib.debugLog("Galaxy Watch: Starting FirebaseServer Streaming Workout")
            firebaseServer.streamingWorkout =
                FirebaseWorkout()

            val startEvent = FirebaseWorkoutEvent(
                System.currentTimeMillis().toDouble()/1000,
                FirebaseWorkoutEventType.resume
            )

            // completion only runs inside this let, after start(), state and voice feedback are
            // set up, so the caller fills in data on a fully started workout.
            firebaseServer.streamingWorkout?.let { streamingWorkout ->
                streamingWorkout.workoutEvents.add(startEvent)
                IXTEDORPulse.activeWorkoutStarted = true
                streamingWorkout.start(true)
                streamingWorkout.startTime = Date(System.currentTimeMillis())
                streamingWorkout.state = WorkoutState.inProgress
                workoutStarted = true
                streamingWorkout.isStreamingFromWatch = true
                streamingWorkout.initVoiceFeedback()
                completion()
            }
        }

        /**
         * Normalizes number formats in the watch's JSON before Gson parses it; the first pass
         * turns a digit-comma-digit run into a decimal, e.g. "72,5" becomes "72.5", and the second
         * removes ", " between digits, e.g. "12, 34" becomes "1234".
         */
        fun cleanJsonString(jsonString: String): String {
            val regexInput = "\\d+,\\d+".toRegex()
            val regexDuration = "\\d+, \\d+".toRegex()

            var cleanedString = jsonString

            // Replacing "," by "." keeps the length, so ranges found on the original string stay
            // valid while replacing in order.
            regexInput.findAll(cleanedString).forEach {
                val range = it.range
                val replaced = it.value.replace(",", ".")
                cleanedString = cleanedString.replaceRange(range, replaced)
            }
            // Removing ", " shortens the string, so matches are replaced from last to first to
            // keep the earlier ranges pointing at the right characters.
            regexDuration.findAll(cleanedString).toList().asReversed().forEach {
                val range = it.range
                val replaced = it.value.replace(", ", "")
                cleanedString = cleanedString.replaceRange(range, replaced)
            }

            return cleanedString
        }

        /**
         * Stores a finished workout sent by the watch: parses it, skips duplicates, saves it under
         * the user's workouts node, updates analytics and the local list, notifies the user and
         * acknowledges by echoing watchObjectID; any exception is logged and no acknowledgement is
         * sent.
         */
        internal fun getWorkout(jsonString: String) {
            try {

                motiFitLib.debugLog("Galaxy Watch: Workout Received")
                val fixedJsonString = cleanJsonString(jsonString)

                val gson = Gson()
                workoutData = gson.fromJson(fixedJsonString, WorkoutData::class.java)

                val watchObjectID = workoutData.watchObjectID

                // A duplicate is still acknowledged so the watch gets its reply, but nothing is
                // saved and the streaming workout is left as it is.
                if (checkIfWorkoutExists(workoutData)) {
                    sendMessage(watchObjectID)
                    motiFitLib.debugLog(
                        "SAMSUNG GALAXY WORKOUT SUCCESS " + jsonString
                    )
                    return
                }

                val workout = FirebaseWorkout(workoutData)
                workout.deviceType = DeviceType.tizen
                // push() creates a new child key for the workout; a null mUserID throws here and
                // the workout is neither saved nor acknowledged.
                workout.ref = IXTEDORPulse.mDatabase.reference.child("workouts").child(IXTEDORPulse.mUserID!!).push()
                workout.save("WatchService getWorkout()", false)


                appSettings.onboardingTaskSyncTizenWorkout = true


                workout.setUploadThirdParties()
                firebaseServer.workouts.add(workout)
                firebaseServer.updateWorkouts = true

                motiFitLib.analyticsEvent(tag, "WorkoutAdd", "GALAXY_WATCH", "ADD_WORKOUT", 1)
                motiFitLib.analyticsEvent(tag, "Tizen", "ADD_WORKOUT", "ALL", workout.duration.toLong())
                motiFitLib.analyticsEvent(tag, "Tizen", "ADD_WORKOUT", workout.type.name.replace(" ", ""), workout.duration.toLong())
                if (workout.locations.size > 0) {
                    motiFitLib.analyticsEvent(tag, "Tizen", "ADD_WORKOUT", "GPS", workout.duration.toLong())
                } else {
                    motiFitLib.analyticsEvent(tag, "Tizen", "ADD_WORKOUT", "NO_GPS", workout.duration.toLong())
                }
                // Labels the analytics event: full access with a trial membership counts as TRIAL,
                // other full access as PRO, and everything else as FREE.
                val membership = if (userSettings.membership.hasFullAccess) { if (userSettings.membership.type == MembershipType.trial) "TRIAL" else "PRO" } else "FREE"
                motiFitLib.analyticsEvent(tag, "Tizen", "ADD_WORKOUT", membership, workout.duration.toLong())



                // The notification is only posted when the workout has a watchObjectID; it is
                // built on the UI thread.
                workout.watchObjectID?.let {
                    IXTEDORPulse.context.runOnUiThread {
                        val text = IXTEDORPulse.context.getString(R.string.WearOSWorkoutHasSynced, workout.name)
                        sendNotification(text, workout)
                    }
                }
                sendMessage(watchObjectID)
                motiFitLib.debugLog("SAMSUNG GALAXY WORKOUT SUCCESS " + jsonString)

                // Clears the streaming workout after the full workout is stored, so the next
                // streamed snapshot starts a new one.
                IXTEDORPulse.broadcastCenter?.broadcastUpdate(STREAMING_WORKOUT_FINISHED)
                firebaseServer.streamingWorkout = null
                workoutStarted = false
            } catch (e: Exception) {
                e.message?.let {
                    motiFitLib.debugLog("Tizen Error - " + it)
                } ?: run {
                    motiFitLib.debugLog("Tizen - No error message")
                }
                motiFitLib.debugLog("Tizen - getWorkout() Exception Handler JSON:  " + jsonString)
            }

        }

        /**
         * Sends on a new thread each time so socket I/O stays off the main thread; with no handler
         * nothing is sent but the log line still runs, and IOException is only printed.
         */
        fun sendMessage(message: String) {
            Thread {
                try {
                    mConnectionHandler?.send(getServiceChannelId(0), message.toByteArray(Charsets.UTF_8))
                    motiFitLib.debugLog("Galaxy Watch: Sending message")
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }.start()
        }

        /**
         * True when any stored workout matches on duration, average and maximum heart rate and
         * watchObjectID together; an empty list gives false.
         */
        private fun checkIfWorkoutExists(workoutData: WorkoutData): Boolean {
            var exists = false
            for (workout in firebaseServer.workouts) {
                if ((workout.duration == workoutData.duration)
                    && (workout.avgHeartRate == workoutData.avgHeartRate)
                    && (workout.maxHeartRate == workoutData.maxHeartRate
                            && workout.watchObjectID == workoutData.watchObjectID)
                ) {
                    exists = true
                }
            }

            return exists
        }
    }

    /**
     * Hands the outer WatchService to whoever binds through this Binder.
     */
    inner class LocalBinder : Binder() {
        val service: WatchService
            get() = this@WatchService
    }

    /**
     * Only drops the socket reference and always returns true.
     */
    fun closeConnection(): Boolean {
        mConnectionHandler = null
        return true
    }

    /**
     * Logs a message for each known unsupported type; only the update-recommended case returns
     * false, and every other type returns true.
     */
    private fun processUnsupportedException(e: SsdkUnsupportedException): Boolean {
        e.printStackTrace()
        when (e.type) {
            // library update required
            3 -> motiFitLib.debugLog(
                "IXTEDORPulse(P) " +
                        "You need to update Samsung Accessory SDK to use this application.")
            // library update recommended
            4 -> {
                motiFitLib.debugLog(
                    "IXTEDORPulse(P) " +
                            "We recommend that you update your Samsung Accessory SDK before using this application.")
                return false
            }
            // library not installed
            SsdkUnsupportedException.LIBRARY_NOT_INSTALLED -> motiFitLib.debugLog(
                "IXTEDORPulse(P) " +
                        "You need to install Samsung Accessory SDK to use this application.")
            else -> {
            }
        }
        return true
    }


    /**
     * Posts a notification that opens MainNavigationActivity with the workout's database key as
     * the WatchFirebaseId extra.
     */
    internal fun sendNotification(messageBody: String, workout: FirebaseWorkout) {
        val intent = Intent(IXTEDORPulse.context, MainNavigationActivity::class.java)
        intent.putExtra("WatchFirebaseId", workout.ref?.key)
        // The request code comes from watchObjectID, or 0 without one, so each workout gets its
        // own pending intent with its own extra.
        val pendingIntent = PendingIntent.getActivity(
            IXTEDORPulse.context, workout.watchObjectID?.toInt() ?: 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val channelID = "GalaxyWatch"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(IXTEDORPulse.context, channelID)
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(IXTEDORPulse.context.getString(R.string.kAppName))
            .setContentText(messageBody)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
        val notificationManager =
            IXTEDORPulse.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on each call; creating one with an existing ID is allowed, so
        // repeats do not fail.
        val channel = NotificationChannel(
            channelID,
            "Push Notification",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
        // Notification id 0 is fixed, so a new workout notification replaces the previous one.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onAuthenticationResponse(peerAgent: SAPeerAgent, authToken: SAAuthenticationToken, error: Int) {
    }

    companion object {
        /**
         * Used as both the log tag and the first argument of analytics events.
         */
        private const val tag = "IXTEDORPulse(P)"
        /**
         * Socket class handed to the SAAgentV2 constructor so connections arrive as
         * ServiceConnection.
         */
        private val SASOCKET_CLASS = ServiceConnection::class.java
    }

    init {
        motiFitLib.debugLog("WatchService - init")

        // Flags the watch as connected as soon as the agent exists, before any peer has connected.
        IXTEDORPulse.connectedToTizenWatch = true
        mContext = context

        // Resends settings and workout types whenever settings are updated or first loaded, but
        // only while a socket is present.
        object: SafeBroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when(intent.action) {
                    SETTINGS_UPDATED -> { mConnectionHandler?.let {
                        it.sendSettings()
                        it.sendWorkoutTypes()
                    } }
                    SETTINGS_FIRST_LOADED -> { mConnectionHandler?.let {
                        it.sendSettings()
                        it.sendWorkoutTypes()
                    } }
                }
            }
        }.register(context, makeSettingsFilter())


        // SDK errors are logged and not rethrown, so construction finishes even when the accessory
        // library is missing or outdated.
        val mAccessory = SA()
        try {
            mAccessory.initialize(mContext)
        } catch (e: SsdkUnsupportedException) {
            processUnsupportedException(e)
        } catch (e1: Exception) {
            e1.message?.let {
                motiFitLib.debugLog(it)
            }
        }
    }

}
