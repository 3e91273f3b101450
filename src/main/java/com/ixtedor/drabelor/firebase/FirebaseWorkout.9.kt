package com.ixtedor.drabelor.firebase

import android.location.Location
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.FirebaseWorkoutEventType
import drabelor.motifitLibShared.WorkoutState
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import kotlin.math.abs

// This file is an excerpt of the class FirebaseWorkout. It holds the workout's
// location reading, heart rate and calorie handling, and elevation and speed
// tracking. The members it uses but does not declare are:
//   val duration: Double
//   val distance: Double?
//   fun setDistance(newValue: Double?)
//   val locations: MutableList<FirebaseLocationSample>
//   val avgSpeed: Double?
//   fun setHeartRate(newValue: Int?)
//   val altitude: Double?
//   fun setAltitude(newValue: Double?)
//   fun readLocations(fromString: String)
//   private fun checkVoiceFeedbackHrZoneTrigger(heartRateSample: FirebaseSampleInt)
public class FirebaseWorkout {
    val tag = "FirebaseWorkout"

    var state: WorkoutState? = null

    var workoutEvents: MutableList<FirebaseWorkoutEvent> = mutableListOf()

    internal var _lastLocationSample: FirebaseLocationSample? = null

    var speed: Double? = null
    private var speeds: MutableList<Double> = mutableListOf()
    private var maxSpeed: Double? = null

    private var altitudes: MutableList<Double> = mutableListOf()

    var type = FirestoreWorkoutType()


    private var heartRates = mutableListOf<FirebaseSampleInt>()
    private var avgHeartRate: Double? = null
    private var sumForAvgHr: Double? = null
    private var countForAvgHr: Double? = null
    var maxHeartRate: Int? = null

    var caloriesTotal: Double = 0.0

    var startTime = Date()

    var elevationGain: Double? = null
    var elevationLoss: Double? = null
    var elevationMax: Double? = null
    var elevationMin: Double? = null

    private var _oldAltitude: Double? = null


    // MARK: Read Location Data

    fun readLocations(fromFilename: String, loadArrayData: Boolean = true) {
        var inputStream: FileInputStream? = null
        try {
            if (loadArrayData) {
                // Files not on the phone are fetched from storage under the user's folder with a
                // trailing "z"; parsing then runs in the success callback after this method has
                // returned.
                if (!motiFitLib.existsOnPhone(fromFilename)) {

                    val storageRef =
                        IXTEDORPulse.mStorage.reference.child(IXTEDORPulse.mAuth.currentUser?.uid + "/workouts/" + fromFilename + "z")
                    val localFile = File.createTempFile("files", "locz")

                    storageRef.getFile(
                        localFile
                    ).addOnSuccessListener()
                    {
                        readLocations(localFile, fromFilename, this)
                    }.addOnFailureListener { e ->
                        motiFitLib.debugLog("$tag: readLocations()\n ${e.message}")
                        motiFitLib.debugLog("Path: "+IXTEDORPulse.mAuth.currentUser?.uid + "/workouts/" + fromFilename + "z")

                    }
                } else {
                    // get file
                    val file = File(IXTEDORPulse.context.filesDir.toString() + "/" + fromFilename)

                    // get stream
                    inputStream = FileInputStream(file)

                    // read the whole file into one string
                    val sb = StringBuilder()
                    // Lines are joined with no separator, so the parser gets the file contents
                    // without line breaks.
                    val reader = inputStream.bufferedReader()
                    reader.forEachLine {
                        sb.append(it)
                    }
                    reader.close()

                    // parse locations
                    readLocations(sb.toString())
                }
            } else {
                // Without array data, only a missing file is downloaded; a file already on the
                // phone is not read.
                if (!motiFitLib.existsOnPhone(fromFilename)) {
                    val storageRef =
                        IXTEDORPulse.mStorage.reference.child(IXTEDORPulse.mAuth.currentUser?.uid + "/workouts/" + fromFilename + "z")
                    val localFile = File.createTempFile("files", "hrz")

                    storageRef.getFile(
                        localFile
                    ).addOnSuccessListener()
                    {
                        readLocations(localFile)
                    }
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // make sure you close resources
            inputStream?.close()
        }
    }

    private fun getFirebaseFile(fromFilename:String) : FirebaseFile? {

        // Returns the first file whose url matches, or null if none does.
        return firebaseServer.getFiles().firstOrNull { it.url == fromFilename }
    }

    fun updateCalories() {
        val duration = this.duration
        val calories = motiFitLib.getTotalCalories(
            duration,
            this.type.ixtedorType,
            this.avgHeartRate,
            this.avgSpeed,
            userSettings.getLatestSample(userSettings.weightSamples,this.startTime)?.value ?: userSettings.weight.value,
            userSettings.age,
            userSettings.genderIsMale
        )
         // The total only ever rises, so a lower estimate (for example after the average heart
         // rate drops) never shrinks calories already shown.
         if (calories > this.caloriesTotal) {
            this.caloriesTotal = calories
        }
    }


    private var _hrFilter = 0;

    /**
     * Readings outside 20..300 bpm are dropped; more than 5 such readings in a row clear the shown
     * heart rate, and any valid reading resets the count.
     */
    fun appendHeartRate(heartRateSample: FirebaseSampleInt, realTimeSample: Boolean = false) {

        if (heartRateSample.value in 20..300) {
            _hrFilter = 0
        } else {

            if (++_hrFilter > 5) {
                this.heartRate = null
            }
            motiFitLib.debugLog("$tag: Invalid HR: ${heartRateSample.value} bpm")
            return
        }

        // A sample equal to one already stored is not added twice, but when real-time it still
        // updates the running sum and count.
        if (!heartRates.contains(heartRateSample)) {
            heartRates.add(heartRateSample)
        }

        if (realTimeSample) {

            this.heartRate = heartRateSample.value
            this.maxHeartRate?.let {
                if (heartRateSample.value > it) {
                    this.maxHeartRate = heartRateSample.value
                }
            } ?: run {
                this.maxHeartRate = heartRateSample.value
            }

            // The first real-time sample seeds the sum and count from every stored sample, so
            // earlier non-real-time samples count toward the average. For stored 120 and 130 plus
            // a live 140: sum 390, count 3, average 130.
            this.sumForAvgHr?.let {
                this.sumForAvgHr = it + heartRateSample.value
            } ?: run {
                if (heartRates.size > 1) {
                    var sum = 0.0
                    heartRates.forEach {
                        sum += it.value
                    }
                    this.sumForAvgHr = sum
                } else {
                    this.sumForAvgHr = heartRateSample.value.toDouble()
                }
            }

            this.countForAvgHr?.let {
                this.countForAvgHr = it + 1
            } ?: run {
                if (heartRates.size > 1) {
                    this.countForAvgHr = heartRates.size.toDouble()
                } else {
                    this.countForAvgHr = 1.toDouble()
                }
            }

            val sumForAvgHr = this.sumForAvgHr
            val countForAvgHr = this.countForAvgHr
            if(sumForAvgHr != null && countForAvgHr != null) {
                this.avgHeartRate = sumForAvgHr / countForAvgHr
            }

            updateCalories()
            checkVoiceFeedbackHrZoneTrigger(heartRateSample)

        }

    }



    fun setLastLocationSampleForRestartedWorkout() {

        if(this.locations.isNotEmpty()) {
            // Lets the next sample measure distance from the last stored point instead of starting
            // distance again at zero.
            this._lastLocationSample = this.locations.last()
        }

    }

    val lastLocationSample: FirebaseLocationSample?
        get() = _lastLocationSample

    private fun appendLocation(locationSample: FirebaseLocationSample) {

        if(this.state == WorkoutState.inProgress) {

            this._lastLocationSample?.let {
                val startPoint = Location("")
                startPoint.latitude = it.latitude
                startPoint.longitude = it.longitude
                startPoint.altitude = it.altitude

                val endPoint = Location("")
                endPoint.latitude = locationSample.latitude
                endPoint.longitude = locationSample.longitude
                endPoint.altitude = locationSample.altitude

                this.distance?.let { distance ->

                    // skip appending DISTANCE in case last two events were pause and resume
                    if(this.workoutEvents.isEmpty() || this.workoutEvents.size < 2 || this.workoutEvents[this.workoutEvents.size-2].type != FirebaseWorkoutEventType.pause || it.timestamp >= this.workoutEvents[this.workoutEvents.size-2].timestamp) {
                        this.distance = distance + endPoint.distanceTo(startPoint)
                    }
                } ?: run {
                    // distanceTo gives metres as a Float.
                    this.distance = endPoint.distanceTo(startPoint).toDouble()
                }
                locationSample.altitude?.let {
                    this@FirebaseWorkout.altitude = it
                }
                this.altitude?.let { altitude ->

                    _oldAltitude?.let {

                        // Only changes above 1 m count, and the reference altitude moves only when
                        // one counts, so slow drift adds up. For 100, 100.6, 101.2 the second step
                        // adds 1.2 gain.
                        val gain = altitude - it
                        if (abs(gain) > 1) {
                            if (gain < 0) {
                                this@FirebaseWorkout.elevationLoss =
                                    this@FirebaseWorkout.elevationLoss?.let {
                                        it - gain
                                    } ?: -gain

                            } else {
                                this@FirebaseWorkout.elevationGain =
                                    this@FirebaseWorkout.elevationGain?.let {
                                        it + gain
                                    } ?: gain
                            }

                            _oldAltitude = altitude
                        }

                    } ?: run {
                        this._oldAltitude = altitude
                    }

                } ?: run {
                    // With no altitude known, the reference is cleared so the next known altitude
                    // becomes the new baseline.
                    this._oldAltitude = this.altitude
                }

                this.elevationMin?.let { min ->
                    this@FirebaseWorkout.altitude?.let { altitude ->
                        if (altitude < min) {
                            this@FirebaseWorkout.elevationMin = altitude
                        }
                    } ?: run {
                        this@FirebaseWorkout.elevationMin = this@FirebaseWorkout.altitude
                    }
                } ?: run {
                    this@FirebaseWorkout.elevationMin = this@FirebaseWorkout.altitude
                }

                this.elevationMax?.let { max ->
                    this@FirebaseWorkout.altitude?.let { altitude ->
                        if (altitude > max) {
                            this@FirebaseWorkout.elevationMax = altitude
                        }
                    } ?: run {
                        this@FirebaseWorkout.elevationMax = this@FirebaseWorkout.altitude
                    }
                } ?: run {
                    this@FirebaseWorkout.elevationMax = this@FirebaseWorkout.altitude
                }

                // Max speed follows the workout's current speed, not the speed in this sample.
                this.maxSpeed?.let { maxSpeed ->
                    this@FirebaseWorkout.speed?.let { currentSpeed ->
                        if (currentSpeed > maxSpeed) {
                            this@FirebaseWorkout.maxSpeed = currentSpeed
                        }
                    } ?: run {
                        this@FirebaseWorkout.maxSpeed = this@FirebaseWorkout.speed
                    }
                } ?: run {
                    this@FirebaseWorkout.maxSpeed = this@FirebaseWorkout.speed
                }

            } ?: run {
                // The first in-progress sample has no earlier point, so distance starts at zero.
                this.distance = 0.0
            }
        } else {
            print ("===== RUN NOT IN PROGRESS ====")
            // Keeps the reference at the current altitude so climbing while not in progress is not
            // counted as gain or loss.
            this._oldAltitude = this.altitude
        }

        // Every sample is recorded whatever the state, so paused samples still fill the location,
        // speed and altitude lists.
        this._lastLocationSample = locationSample
        this.locations.add(locationSample)
        this.speeds.add(locationSample.speed)
        altitudes.add(locationSample.altitude)
    }

}
