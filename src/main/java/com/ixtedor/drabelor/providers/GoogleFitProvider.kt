/*
 * Reads fitness and health history for the last signed-in Google account through the Google Fit
 * history client and passes the results to callbacks. Each getter clamps its end time to now,
 * builds a read request for one data type over that range, and on success folds the returned data
 * sets into one value. Calories, steps, heart points, move minutes and distance are summed over
 * every data point, while blood pressure and weight take the last point of a data set. The account
 * is looked up once at construction, and every getter does nothing while it is null, so the caller
 * then gets no callback; none is made when a read fails either. getWeight also compares against
 * the weight kept in userSettings and writes the Google Fit value back there when it is newer.
 */
package com.ixtedor.drabelor.providers

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.HealthFields
import com.google.android.gms.fitness.request.DataReadRequest
import drabelor.motifitLibShared.FirebaseSampleDouble
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Holds no state besides the account, so one instance can serve many concurrent reads; results
 * arrive only through the completion lambdas, on the task's success listener.
 */
class GoogleFitProvider {

    /**
     * Stays null when no account has signed in; it is public and mutable, so it can be set later
     * to enable reads.
     */
    var googleSignInAccount: GoogleSignInAccount? = null

    /**
     * Runs once per instance, so a sign-in that happens after construction is not seen unless the
     * field is assigned.
     */
    init {
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(IXTEDORPulse.context)
        if (lastSignedInAccount != null) {
            googleSignInAccount = lastSignedInAccount
        }
    }

    /**
     * Splits the total expended calories into resting and active parts, where the resting part is
     * an estimate from motiFitLib for the clamped length of the range rather than read from Google
     * Fit.
     */
    fun getCaloriesBurned(startTime: Date, endTime: Date,
                          completion: (caloriesBurnedTotal: Double, caloriesBurnedActive: Double, caloriesBurnedBmr: Double) -> Unit) {

        val startTimeMs: Long = startTime.time
        var endTimeMs: Long = endTime.time

        // Clamping here also shortens the span used below for the resting estimate, so a range
        // reaching into the future is not credited with resting calories for time that has not
        // passed.
        if (endTimeMs > (Date()).time) {
            endTimeMs = Date().time
        }

        val readRequest = DataReadRequest.Builder().read(DataType.TYPE_CALORIES_EXPENDED).setTimeRange(startTimeMs, endTimeMs, TimeUnit.MILLISECONDS).build()

        this.googleSignInAccount?.let { googleSignInAccount ->
            Fitness.getHistoryClient(IXTEDORPulse.context, googleSignInAccount).readData(readRequest).addOnSuccessListener { response ->
                var caloriesIntArr = response.dataSets

                var caloriesBurnedTotalAccum: Double = 0.0

                for (caloriesInt in caloriesIntArr) {
                    for (caloriesIntDP in caloriesInt.dataPoints) {
                        // Each point's value is turned into text and parsed back as a Double
                        // before it is added to the running total.
                        caloriesBurnedTotalAccum += caloriesIntDP.getValue(Field.FIELD_CALORIES).toString().toDouble()
                    }
                }

                // Integer division drops partial seconds; for example a 90 minute range is
                // 5,400,000 ms, giving 5400 seconds.
                val secondDiff = (endTimeMs - startTimeMs) / 1000
                val caloriesBurnedBmrAccum = motiFitLib.getGoogleFitRestingCalories(secondDiff.toDouble())

                // Resting calories are capped at the total calories
                val caloriesBurnedBmrFinalAccum = if (caloriesBurnedBmrAccum > caloriesBurnedTotalAccum) {
                    caloriesBurnedTotalAccum
                }
                else {
                    caloriesBurnedBmrAccum
                }

                // After the cap this is never negative; for example a total of 500 with a resting
                // estimate of 200 gives 300 active, and a total of 300 with an estimate of 350
                // caps resting at 300 and gives 0 active.
                var caloriesBurnedActiveAccum = caloriesBurnedTotalAccum - caloriesBurnedBmrFinalAccum

                if (caloriesBurnedActiveAccum < 0) {
                    caloriesBurnedActiveAccum = 0.0
                }

                completion(caloriesBurnedTotalAccum, caloriesBurnedActiveAccum, caloriesBurnedBmrFinalAccum)
            }
        }
    }

    /**
     * Sums step count deltas over the range; an empty response yields 0.0 rather than no callback.
     */
    fun getSteps(startTime: Date, endTime: Date, completion: (stepsTotal: Double) -> Unit) {

        val startTimeMs = startTime.time
        val endTimeMs = if((endTime.time) > (Date()).time) {
            // The end time is clamped to now
            Date().time;
        }
        else {
            endTime.time
        }

        val readRequest = DataReadRequest.Builder().read(DataType.TYPE_STEP_COUNT_DELTA).setTimeRange(startTimeMs, endTimeMs, TimeUnit.MILLISECONDS).build()

        this.googleSignInAccount?.let { googleSignInAccount ->
            Fitness.getHistoryClient(IXTEDORPulse.context, googleSignInAccount).readData(readRequest).addOnSuccessListener {response ->
                var stepsIntArr = response.dataSets

                var totalStepsAccum : Double = 0.0

                for (stepsInt in stepsIntArr) {
                    for (stepsIntDP in stepsInt.dataPoints) {
                        totalStepsAccum += stepsIntDP.getValue(Field.FIELD_STEPS).toString().toDouble()
                    }
                }

                completion(totalStepsAccum)
            }
        }
    }

    /**
     * Sums the intensity field of heart point samples, so the result is the total of heart points
     * in the range.
     */
    fun getHeartPoints(startTime: Date, endTime: Date, completion: (totalHeartPoints: Double) -> Unit) {

        val startTimeMs: Long = startTime.time
        val endTimeMs: Long = if((endTime.time) > (Date()).time) {
            // The end time is clamped to now
            Date().time;
        }
        else {
            endTime.time
        }

        val readRequest = DataReadRequest.Builder().read(DataType.TYPE_HEART_POINTS).setTimeRange(startTimeMs, endTimeMs, TimeUnit.MILLISECONDS).build()

        this.googleSignInAccount?.let { googleSignInAccount ->
            Fitness.getHistoryClient(IXTEDORPulse.context, googleSignInAccount).readData(readRequest).addOnSuccessListener {response ->
                var heartPointsArr = response.dataSets

                var totalHeartPointsAccum: Double = 0.0

                for (heartInt in heartPointsArr) {
                    for (heartIntDP in heartInt.dataPoints) {
                        totalHeartPointsAccum += heartIntDP.getValue(Field.FIELD_INTENSITY).toString().toDouble()
                    }
                }

                completion(totalHeartPointsAccum)
            }
        }
    }

    /**
     * Adds up the duration field of every move minutes point; the unit is whatever that field
     * carries, and it is not converted.
     */
    fun getMoveMinutes(startTime: Date, endTime: Date, completion: (moveMinutesTotal: Double) -> Unit) {

        val startTimeMs: Long = startTime.time
        val endTimeMs: Long  = if((endTime.time) > (Date()).time) {
            // The end time is clamped to now
            Date().time;
        }
        else {
            endTime.time
        }

        val readRequest = DataReadRequest.Builder().read(DataType.TYPE_MOVE_MINUTES).setTimeRange(startTimeMs, endTimeMs, TimeUnit.MILLISECONDS).build()

        this.googleSignInAccount?.let { googleSignInAccount ->
            Fitness.getHistoryClient(IXTEDORPulse.context, googleSignInAccount).readData(readRequest).addOnSuccessListener { response ->
                var moveMinT = response.dataSets

                var moveMinutesTotalAccum : Double = 0.0

                for(moveMin in moveMinT) {
                    for(moveMinDP in moveMin.dataPoints) {
                        moveMinutesTotalAccum += moveMinDP.getValue(Field.FIELD_DURATION).toString().toDouble()
                    }
                }

                completion(moveMinutesTotalAccum)
            }
        }
    }

    /**
     * Reports the most recent systolic and diastolic reading of each data set, rounded to whole
     * numbers.
     */
    fun getBloodPressure(startTime: Date, endTime: Date, completion: (systolic: Int, diastolic: Int) -> Unit) {
        val startTimeMs: Long = startTime.time
        val endTimeMs: Long = if((endTime.time) > (Date()).time) {
            // The end time is clamped to now
            Date().time;
        }
        else {
            endTime.time
        }

        val readRequest = DataReadRequest.Builder().read(HealthDataTypes.TYPE_BLOOD_PRESSURE).setTimeRange(startTimeMs, endTimeMs, TimeUnit.MILLISECONDS).build()
        // These start at 0 and live outside the listener, so a data set with no points reports
        // whatever the previous set left, or zeros.
        var systolicAccum: Int = 0
        var diastolicAccum: Int = 0

        this.googleSignInAccount?.let { googleSignInAccount ->
            Fitness.getHistoryClient(IXTEDORPulse.context, googleSignInAccount).readData(readRequest).addOnSuccessListener { response ->
                var bloodPressureArr = response.dataSets

                for (bloodPressure in bloodPressureArr) {
                    if (!bloodPressure.isEmpty) {
                        val pointsList = bloodPressure.dataPoints
                        val last = pointsList.last()
                        systolicAccum = last.getValue(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC).toString().toDouble().roundToInt()
                        diastolicAccum = last.getValue(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC).toString().toDouble().roundToInt()
                    }
                    // The callback runs once per data set, not once per read, and not at all when
                    // the response has no data sets.
                    completion(systolicAccum, diastolicAccum)
                }
            }
        }
    }

    /**
     * Sums distance deltas over the range in the unit of the distance field.
     */
    fun getDistance(startTime: Date, endTime: Date, completion: (distanceTotal: Double) -> Unit) {

        val startTimeMs: Long = startTime.time
        val endTimeMs: Long = if((endTime.time) > (Date()).time) {
            // The end time is clamped to now
            Date().time;
        }
        else {
            endTime.time
        }

        val readRequest = DataReadRequest.Builder().read(DataType.TYPE_DISTANCE_DELTA).setTimeRange(startTimeMs, endTimeMs, TimeUnit.MILLISECONDS).build()

        this.googleSignInAccount?.let { googleSignInAccount ->
            Fitness.getHistoryClient(IXTEDORPulse.context, googleSignInAccount).readData(readRequest).addOnSuccessListener { response ->
                var distanceArr = response.dataSets

                var totalDistanceAccum : Double = 0.0

                for (distance in distanceArr) {
                    for (distanceInt in distance.dataPoints) {
                        totalDistanceAccum += distanceInt.getValue(Field.FIELD_DISTANCE).toString().toDouble()
                    }
                }

                completion(totalDistanceAccum)
            }
        }
    }

    /**
     * Only the end time is taken, because the read starts from a fixed point and looks for the
     * newest weight up to the end time.
     */
    fun getWeight(endTime: Date, completion: (weight: Double) -> Unit) {

        val endTimeMs: Long = if (endTime.time > (Date()).time) {
            Date().time;
        }
        else {
            endTime.time
        }

        // Fixed start of the weight history range, in milliseconds
        val readRequest = DataReadRequest.Builder().read(DataType.TYPE_WEIGHT).setTimeRange(1540944001, endTimeMs, TimeUnit.MILLISECONDS).build()

        // Fetched before the read starts, so the comparison below uses the stored weight as it was
        // when the call was made.
        val latestIXTEDORWeight = userSettings.weight(endTime)
        // The stored timestamp is in seconds, so it is scaled to milliseconds to match Google Fit
        // point times.
        val latestIXTEDORWeightTimeMS = (latestIXTEDORWeight.timestamp * 1000).toLong()

        this.googleSignInAccount?.let { googleSignInAccount ->
            Fitness.getHistoryClient(IXTEDORPulse.context, googleSignInAccount).readData(readRequest).addOnSuccessListener { response ->

                var weightArr = response.dataSets
                var weightAccum = 0.0

                // Each data set overwrites the result, so the value from the last data set is the
                // one passed to the callback.
                for (weightDataSet in weightArr) {
                    if (!weightDataSet.isEmpty) {

                        val pointsList = weightDataSet.dataPoints
                        val last = pointsList.last()
                        // The start time of the last point stands in for when the weight was
                        // measured.
                        var weightfinalTime = last.getStartTime(TimeUnit.MILLISECONDS)

                        weightAccum = last.getValue(Field.FIELD_WEIGHT).toString().toDouble()

                        // The newer of the Google Fit weight and the stored weight wins
                        if (weightfinalTime < latestIXTEDORWeightTimeMS) {
                            weightAccum = latestIXTEDORWeight.value
                        }
                        else {
                            // Converted back to seconds before storing, keeping the same unit as
                            // the stored samples read above.
                            val latestGoogleWeight = FirebaseSampleDouble(value = weightAccum, timestamp = (weightfinalTime/1000).toDouble())
                            userSettings.weight = latestGoogleWeight
                        }
                    }
                    else {
                        // With no Google Fit points in this set, the stored weight is used
                        // instead.
                        weightAccum = latestIXTEDORWeight.value
                    }
                }

                // Reports 0.0 when the response has no data sets at all, since neither source was
                // consulted in that case.
                completion(weightAccum)
            }
        }
    }
}
