package com.ixtedor.drabelor.firebase

import android.location.Location
import androidx.annotation.Keep
import com.ixtedor.drabelor.IXTEDORPulse.Companion.broadcastCenter
import com.ixtedor.drabelor.IXTEDORPulse.Companion.context
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mAuth
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mDatabase
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mSharedPrefs
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mStorage
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mUserID
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.voiceFeedback.VoiceFeedbackManager
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import drabelor.motifitLibShared.FirebaseLap
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.WorkoutState
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.newSingleThreadContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.zip.GZIPInputStream

@IgnoreExtraProperties
@Keep
class FirebaseWorkout(@Exclude private val tag: String = "") {
    // Workout State and Start Time
    var state = WorkoutState.notStarted
    private var startTime = Date()
    var duration = 0.0
    var caloriesActive = 0.0
    var caloriesTotal = 0.0
    var sumForAvgHr: Double? = null
    var countForAvgHr: Double? = null
    /**
     * Computed from the running sum and count, for example 1400 / 10 = 140.0. A missing count
     * divides by 1, and a missing sum gives 0.0.
     */
    var avgHeartRate: Double? = 0.0
        get() = sumForAvgHr?.div(countForAvgHr ?: 1.0) ?: 0.0
    lateinit var heartRates: MutableList<FirebaseSampleInt>
        private set
    var roomId: String? = null
    @Exclude
    @get:Exclude
    @set:Exclude
    var destDistance: Double? = null
        get() {
            // Filled once from the settings for a destination run, in the user's distance unit.
            // After that the stored value is kept even if the units change.
            if (field == null && type == FirestoreWorkoutType.destinationRun) {
                if (userSettings.distanceUnits == IXTEDORDistanceUnits.kilometers) {
                    field = userSettings.destinationRunDistanceKm.toDouble()
                } else {
                    field = userSettings.destinationRunDistanceMiles.toDouble()
                }
            }
            return field
        }
    // Sample Points and Location
    var kmLaps: MutableList<FirebaseLap> = mutableListOf()
        private set
    var mileLaps: MutableList<FirebaseLap> = mutableListOf()
        private set
    var locations: MutableList<FirebaseLocationSample> = mutableListOf()
    @Exclude
    @get:Exclude
    var ixtedorFileUrl: String = ""
    var routePoints = mutableListOf<MutableList<FirebaseLatLng>>()
    var prs: MutableList<FirebasePersonalRecord> = mutableListOf()
    var distance = 0.0
    private var lastLocation: Location? = null
    var speed: Double? = 0.0
    var ixtedorPoints = 0
    private lateinit var paceFilter: MutableList<Location>
    @Exclude
    @get:Exclude
    var myRank: Int = 0
    var mvValues: MutableList<Double>
    var mvBands: MutableList<Double>
    var hrFromWatch: Boolean = false
    private lateinit var hrHistoryDataPoints: MutableList<Int>
    private lateinit var hrHistoryValues: MutableList<Double>
    private lateinit var hrHistoryValuesGraph: MutableList<Double>
    private var numHrHistoryPoints = 0

    /**
     * Filled as heart rate samples are read, per zone, from the time between consecutive samples.
     */
    var hrZoneSeconds = mutableMapOf<HeartRateZone, Double>()
    private var hrZoneThresholds = mutableMapOf<HeartRateZone, HashRange<Int>>()

    var sqlSaveStatus = SqlWorkoutSaveStatus.NotNeeded
    @Exclude
    @get:Exclude
    @set:Exclude
    var ref: DatabaseReference? = null
    @Exclude
    @get:Exclude
    var key: String? = ""
        set(value) {
            // Null is ignored. Any other key also moves ref to workouts/<userId>/<key>, with an
            // empty segment when there is no user ID.
            if (value != null) {
                field = value
                ref = roomId?.let { rm ->
                    mDatabase.reference.child("workouts")
                            .child(mUserID ?: "")
                            .child(value)
                }?: mDatabase.reference.child("workouts")
                        .child(mUserID ?: "")
                        .child(value)
            }
        }

    private var workoutStarted = false
    private var isAutoPaused = false
    @Exclude
    private var voiceFeedbackManager: VoiceFeedbackManager? = null
    init {
        mvBands = mutableListOf<Double>()
        mvValues = mutableListOf<Double>()
    }

    fun startWorkout(isStreamFromWatchToPhoneWorkout: Boolean) {
        val startDate = Date()
        motiFitLib.debugLog("$tag: Workout Started $startDate")
        workoutStarted = true
        locations = mutableListOf()
        heartRates = mutableListOf()
        kmLaps = mutableListOf()
        mileLaps = mutableListOf()
        paceFilter = mutableListOf()
        lastLocation = null
        isAutoPaused = false
        speed = 0.0
        startTime = Date()
        state = WorkoutState.inProgress
        if ((state == WorkoutState.notStarted || state == WorkoutState.connecting) && duration == 0.0) {
            startTime = Date()
        }
        // Adds 50 zeroed history slots indexed 0 to 49. Each call appends another 50.
        numHrHistoryPoints = 50
        repeat(numHrHistoryPoints) {
            hrHistoryValues.add(0.0)
            hrHistoryValuesGraph.add(0.0)
            hrHistoryDataPoints.add(it)
        }
        isAutoPaused = false
        if(!isStreamFromWatchToPhoneWorkout) {
            if (userSettings.phoneVoiceFeedbackEnabled) {
                voiceFeedbackManager?.speakString(context.getString(R.string.SpeakStartingWorkout), 0.0)
            }
        }
    }

    fun pause() {
        voiceFeedbackManager?.speakString(context.getString(R.string.SpeakWorkoutPaused), 0.0)
    }

    fun resume() {
        voiceFeedbackManager?.speakString(context.getString(R.string.SpeakWorkoutResumed), 0.0)
    }

    fun stop() {
        if(userSettings.phoneVoiceFeedbackEnabled) {
            voiceFeedbackManager?.speakString(context.getString(R.string.SpeakWorkoutComplete), 0.0)
        }
    }

    fun save(from: String, isUpdate: Boolean) {
        motiFitLib.debugLog("FirebaseWorkoutUPDATE from $tag: from  $from")
        save(from, isUpdate) { }
    }

    fun save(from: String, isUpdate: Boolean, completion: (Boolean) -> Unit) {
       // A new single-thread dispatcher is created for each save and closed by use once
       // runBlocking returns. The caller blocks until then, but setValue finishes on its own, so
       // completion(true) can arrive after save returns.
       val loadWorkoutsQueue = newSingleThreadContext("loadWorkoutsQueue")

        loadWorkoutsQueue.use { dispatcherService ->
            runBlocking(dispatcherService) {
                // A zero duration writes nothing and reports false.
                if (duration == 0.0) {
                    completion(false)
                    motiFitLib.debugLog("Workout Ignored 0 duration and 0 total calories")
                } else {
                    motiFitLib.debugLog("FirebaseWorkoutUPDATE from $from $tag: Saving workout to firebase, online = ${firebaseServer.connected}")
                    // An existing ref makes this an overwrite of the same node. Otherwise push()
                    // creates a new key. With no user ID there is no ref and the save reports
                    // false.
                    val ref = this@FirebaseWorkout.ref ?: mUserID?.let { userId ->
                        mDatabase.reference.child("workouts").child(userId).push()
                    }

                    ref?.let { ref ->
                        motiFitLib.debugLog("$tag: Workout Key is ${ref.key}")
                        motiFitLib.debugLog("$tag: Workout has ${heartRates.size} heart rate samples")
                        motiFitLib.debugLog("$tag: Workout has ${locations.size} Location Samples")
                        motiFitLib.debugLog("$tag: Workout Stats | Total Cals: $caloriesTotal | Active Cals: $caloriesActive | Duration: $duration | Avg HR: $avgHeartRate")
                        motiFitLib.debugLog("$tag IXTEDOR Points: $ixtedorPoints")
                        val workoutType = type.name.replace(" ", "")

                        if (userSettings.membership.type == MembershipType.trial) {
                            motiFitLib.analyticsEvent(
                                    "FirebaseWorkout",
                                    "NewOnboarding",
                                    "SAVED_WK",
                                    "ON_TRIAL",
                                    1
                            )
                        }

                        if (isUpdate)
                            motiFitLib.analyticsEvent(
                                    "FirebaseWorkout",
                                    "WorkoutUpdate",
                                    "android",
                                    workoutType,
                                    1
                            )
                        else
                            motiFitLib.analyticsEvent(
                                    "FirebaseWorkout",
                                    "WorkoutSave",
                                    "android",
                                    workoutType,
                                    1
                            )

                        // Samples are put in time order before the file is built and before
                        // toAnyObject.
                        heartRates.sortBy { it.timestamp }

                        locations.sortBy { it.timestamp }

                        ixtedorFileUrl = createIxtedorFile(this@FirebaseWorkout, context)
                        setZoneThresholds()
                        motiFitLib.debugLog("$tag: Firebase IXTEDOR File Created")
                        // Clearing these makes avgHeartRate read 0.0 for a completed workout.
                        if (state >= WorkoutState.completed) {
                            sumForAvgHr = null
                            countForAvgHr = null
                        }

                        // Drops the marker for an unfinished workout once the workout is being
                        // saved.
                        if (mSharedPrefs.contains("LAST_STARTED_WORKOUT"))
                            mSharedPrefs.edit().remove("LAST_STARTED_WORKOUT").apply()
                        sqlSaveStatus = SqlWorkoutSaveStatus.NeedToSave
                        val workoutValues: Any = toAnyObject()
                        firebaseServer.checkForThirdPartyUploads(this@FirebaseWorkout)

                        roomId?.let { id ->
                            roomDaoHelper.workoutSynced(id)
                        }
                        // Completion is only called from the success listener.
                        ref.setValue(workoutValues).addOnSuccessListener { completion(true) }
                    }?: run {
                        completion(false)
                        motiFitLib.debugLog("Workout Ignored ref is null")
                    }
                }
            }
        }

    }

    private fun parseHRListToJSON(array: List<FirebaseSampleInt>): JSONArray {
        val jArray = JSONArray()
        for (dp in array) {
            jArray.put(JSONObject(dp.toMap()))
        }

        return jArray
    }


    /**
     * When the file is not on the phone, the gzipped "<name>z" object is downloaded from the
     * user's storage folder and unpacked into filesDir. The method then calls itself, finds the
     * local copy and parses it. Callers get heartRates later and learn of it through the
     * "HEARTRATES_READ" broadcast.
     */
    internal fun readHeartRates(fromFilename: String, loadArrayFiles: Boolean) {
        var inputStream: FileInputStream? = null
        try {
            // Thresholds are set before any sample is parsed and credited to a zone.
            setZoneThresholds()
            if (loadArrayFiles) {
                if (!motiFitLib.existsOnPhone(fromFilename)) {
                    // Create a storage reference from our app
                    val storageRef = mStorage.reference
                    val workoutHRRef = storageRef.child("${mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                    val localFile = File.createTempFile("files", "hrz")
                    workoutHRRef.getFile(localFile).addOnSuccessListener {
                        // Unpack the downloaded file next to the app files, then read it from there
                        GZIPInputStream(localFile.inputStream()).use { input ->
                            File("${context.filesDir}/$fromFilename").outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        readHeartRates(fromFilename, true)
                    }.addOnFailureListener {
                        motiFitLib.debugLog("$tag: readHeartRates()\n ${it.message}")
                        motiFitLib.debugLog("Path: ${mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                    }
                } else {
                    inputStream = FileInputStream(File("${context.filesDir}/$fromFilename"))

                    val stringBuilder = StringBuilder()
                    inputStream.bufferedReader().forEachLine { stringBuilder.append(it) }
                    inputStream.close()
                    heartRates = readHeartRatesJSON(JSONArray(stringBuilder.toString()))
                    broadcastCenter?.broadcastUpdate("HEARTRATES_READ")
                }
            } else if (!motiFitLib.existsOnPhone(fromFilename)) {
                // Create a storage reference from our app
                val storageRef = mStorage.reference
                val workoutHRRef = storageRef.child("${mAuth.currentUser?.uid}/workouts/${fromFilename}z")
                val localFile = File.createTempFile("files", "hrz")
                workoutHRRef.getFile(localFile).addOnSuccessListener { localFile.delete() }
            }
        } catch (err: FileNotFoundException) {
            err.printStackTrace()
        } catch (err: IOException) {
            err.printStackTrace()
        } catch (err: Exception) {
            err.printStackTrace()
        }
        finally {
            inputStream?.close()
        }

    }

    internal fun readHeartRatesJSON(jArray: JSONArray): MutableList<FirebaseSampleInt> {
        var hr: FirebaseSampleInt? = null
        val hrValues = mutableListOf<FirebaseSampleInt>()
        // An empty array gives the range 0..-1, so no loop runs and an empty list is returned.
        for (tempValIndex in 0..(jArray.length() - 1)) {
            val dpJObj = jArray.getJSONObject(tempValIndex)
            // Samples missing "hr" or "ti", or holding non-numeric values, are skipped without
            // resetting the previous sample.
            if(!dpJObj.isNull("hr") && !dpJObj.isNull("ti")) {
                val arrVal = dpJObj.get("hr") as? Number
                val timeVal = dpJObj.get("ti") as? Number
                if (arrVal != null && timeVal != null) {

                    // A sample outside the active period clears the previous sample, so the time
                    // across a pause is not credited to any zone.
                    if (!workoutIsActive(Date(timeVal.toLong()))) {
                        hr = null
                        continue
                    }

                    // Previous sample, used to credit the elapsed time to a heart rate zone
                    val curHrCPY = hr
                    val newHr = FirebaseSampleInt(timeVal.toDouble(), arrVal.toInt())
                    hr = newHr
                    hrValues.add(newHr)

                    curHrCPY?.let { prev ->
                        val timeDiff = newHr.timestamp - prev.timestamp
                        // A gap of more than 30 timestamp units goes to the earlier sample's zone,
                        // otherwise to the new one. With samples at 1000 and 1040, the 40 units go
                        // to the zone of the value at 1000.
                        val hrAdjusted = if (timeDiff > 30.0) {
                            motiFitLib.getHeartRateZone(prev.value)
                        } else {
                            motiFitLib.getHeartRateZone(newHr.value)
                        }
                        updateHRZoneSeconds(timeDiff, hrAdjusted)
                    }
                }
            }
        }
        return hrValues
    }
}
