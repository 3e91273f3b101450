/*
 * Sends finished workouts and weight readings to Google Fit, and manages the Google Fit permission
 * grant. saveWorkout reduces any heart-rate or location series longer than 1000 samples and takes
 * the session span from the earliest and latest raw samples. It then inserts one session through
 * the Sessions API with calories plus whichever heart-rate, location and speed data sets have
 * samples. syncWeight writes a single weight point through the History API. authorize,
 * isAuthorized, deauthorize and the upload account all use the option set from getFitnessOptions,
 * and the workout's uploadRequiredGoogleFit flag is cleared before each upload and set back on
 * failure.
 */
package com.ixtedor.drabelor.helper

import android.app.Activity
import android.content.Context
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.motiFitLib.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleDouble
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.IxtedorActivityType
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

class GoogleFitHelper : ThirdPartyHelper {
	/**
	 * Holds no copy of its own; every read and write goes to userSettings.googleFitAutoUpload,
	 * which uploadRequired then consults.
	 */
	override var autoUpload: Boolean
		get() = userSettings.googleFitAutoUpload
		set(newValue) {
			userSettings.googleFitAutoUpload = newValue
		}

	override fun authorize(context: Context) {
		val fitnessOptions : FitnessOptions = getFitnessOptions()
		// Permission is checked against the full set from getFitnessOptions, so the request is
		// made whenever any one of those data types is not yet granted.
		val account = GoogleSignIn.getLastSignedInAccount(IXTEDORPulse.context)
		if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
			// The context must be an Activity; any other Context makes the cast throw. The result
			// arrives in that Activity under GOOGLE_FIT_PERMISSIONS_REQUEST_CODE.
			GoogleSignIn.requestPermissions(
				context as Activity,
				GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
				GoogleSignIn.getLastSignedInAccount(IXTEDORPulse.context),
				fitnessOptions)
		}
		// Set even when permissions were already granted and before the user answers the request,
		// so it records that authorize ran, not that access was given.
		appSettings.askedForGoogleFitPermissions = true
	}

	override fun deauthorize(context: Context) {
		// Built from the same fitness options as the permission request, so the revoke covers that
		// set of scopes.
		val googleSignInClient = GoogleSignIn.getClient(
			IXTEDORPulse.context,
			GoogleSignInOptions.Builder()
				.addExtension(getFitnessOptions())
				.build())
		// The returned task is not observed, so callers get no signal of whether the revoke
		// succeeded.
		googleSignInClient.revokeAccess();
	}

	override fun isAuthorized(): Boolean? {
		// Answers from the cached last signed-in account against the whole option set; the result
		// is a plain Boolean, so this never returns null despite the nullable type.
		return GoogleSignIn.hasPermissions(
			GoogleSignIn.getLastSignedInAccount(IXTEDORPulse.context),
			getFitnessOptions()
		)
	}

	override fun canUploadWorkout(ctx: Context, completion: (Boolean) -> Unit) {
		// Answers synchronously, and both a false and a null authorization give false.
		completion(isAuthorized() == true)
	}

	/**
	 * Returns (latest, earliest) in seconds across heart-rate and location samples, so first is
	 * the end and second the start. An empty list contributes 0.0 to the max and positive infinity
	 * to the min, so for positive timestamps it does not affect the result. Example: heart rates
	 * from 100 to 200 and locations from 110 to 250 give (250.0, 100.0).
	 */
	private fun getStartEndTime(workout: FirebaseWorkout) : Pair<Double,Double> {
		val maxHrTime = workout.heartRates.maxByOrNull {
			it.timestamp
		}?.timestamp ?: 0.0
		val minHrTime = workout.heartRates.minByOrNull {
			it.timestamp
		}?.timestamp ?: Double.POSITIVE_INFINITY
		val maxLocTime = workout.locations.maxByOrNull {
			it.timestamp
		}?.timestamp ?: 0.0
		val minLocTime = workout.locations.minByOrNull {
			it.timestamp
		}?.timestamp ?: Double.POSITIVE_INFINITY

		return Pair(
			max(maxHrTime,maxLocTime),
			min(minHrTime,minLocTime)
		)
	}

	private fun downSampleHr(heartRates: List<FirebaseSampleInt>) : List<FirebaseSampleInt> {
		val samplesPerMinute = kotlin.math.ceil(heartRates.count() / 1000.0).toInt()
		val downSampledData = ArrayList<FirebaseSampleInt>()
		val maxIndex = heartRates.count() / samplesPerMinute
		for(minute in 1 until maxIndex){
			val minuteMax = minute * samplesPerMinute
			val minuteHr = heartRates.slice(minuteMax - samplesPerMinute until minuteMax)
			val avgHr = minuteHr.sumBy { it.value } / minuteHr.count()
			val avgTime = minuteHr.sumByDouble { it.timestamp } / minuteHr.count()
			downSampledData.add(FirebaseSampleInt(avgTime, avgHr))
		}
		return downSampledData
	}

	/**
	 * Reduces a heart-rate series to one sample per block of ceil(n/1000) consecutive samples. It
	 * keeps each block's highest or lowest reading, chosen by the block's trend, rather than an
	 * average, so every kept point is a real sample with its original timestamp.
	 */
	private fun minMaxScaling(heartRates: List<FirebaseSampleInt>): List<FirebaseSampleInt>{
		// Block size: for 2500 samples this is 3. The method is only called when the count exceeds
		// 1000, so the size is at least 2.
		val samplesPerMinute = kotlin.math.ceil(heartRates.count() / 1000.0).toInt()
		val downSampledData = ArrayList<FirebaseSampleInt>()
		val derivative = ArrayList<Int>()
		// Index 0 has no predecessor, so it gets 0. This keeps derivative the same length as
		// heartRates, so both slices use the same indices.
		derivative.add(0)
		for (index in 1 until heartRates.count()) {
			val sample = heartRates[index]
			val previousSample = heartRates[index - 1]
			// Stores the step from the previous sample, so a block's first entry is compared
			// against the last sample of the preceding block.
			derivative.add(sample.value - previousSample.value)
		}

		// Blocks run from minute 1 until maxIndex, each covering indices (minute-1)*size until
		// minute*size. For 2500 samples with size 3, maxIndex is 833, and the 832 blocks cover
		// indices 0 until 2496, giving 832 output samples.
		val maxIndex = heartRates.count() / samplesPerMinute
		for (minute in 1 until maxIndex) {
			val minuteMax = minute * samplesPerMinute
			val min = minuteMax - samplesPerMinute
			val minuteHr = heartRates.slice(min until minuteMax)
			val minuteDerivative = derivative.slice(min until minuteMax)
			val numPos = minuteDerivative.filter{it > 0}.count()
			// Zero steps count as negative, so a flat block, or one with as many rises as falls,
			// takes the minimum.
			val numNeg =  minuteDerivative.count() - numPos
			// Keep the peak of a rising block and the trough of a falling one
			val minMax = if(numPos > numNeg) minuteHr.maxByOrNull {
					it.value
				}
				else minuteHr.minByOrNull {
					it.value
				}
			// A block always holds at least one sample here, so this only unwraps the nullable
			// result of maxByOrNull or minByOrNull.
			minMax?.let {
				downSampledData.add(it)
			}
		}
		return downSampledData
	}

	/**
	 * Keeps every skipCount-th location starting at index 0. For 2500 locations skipCount is 3, so
	 * indices 0, 3, …, 2499 are kept: 834 points. It is only called above 1000, so skipCount is at
	 * least 2 and the modulo never divides by zero.
	 */
	private fun downSampleGPS(locations: List<FirebaseLocationSample>) : List<FirebaseLocationSample> {
		val downSampledData = ArrayList<FirebaseLocationSample>()
		val skipCount = kotlin.math.ceil(locations.count() / 1000.0).toInt()
		for (index in locations.indices) {
			if(index % skipCount == 0){
				downSampledData.add(locations[index])
			}
		}
		return downSampledData
	}

	/**
	 * The optional completion is called with false synchronously when there is no usable span or
	 * an exception is caught; otherwise it is called later from the insert task's listeners.
	 */
	override fun saveWorkout(context: Context, workout: FirebaseWorkout, completion: ((Boolean) -> Unit)?) {
		try {
			// The pending flag is cleared before the asynchronous insert. The failure listener
			// and the exception handler set it back to true.
			workout.uploadRequiredGoogleFit = false
			// Persists the cleared flag alongside the in-memory change; the failure paths write
			// the same key back as true.
			workout.saveKeyValuePair("googleFit", false, false)

			// A workout with no samples ends in completion(false) with the pending flag left
			// cleared.
			if(workout.heartRates.count() > 0  || workout.locations.count() > 0) {
				// Series of up to 1000 samples are sent unchanged; longer ones are reduced first,
				// heart rate by minMaxScaling and locations by downSampleGPS.
				val heartRate =
					if (workout.heartRates.count() <= 1000) workout.heartRates else minMaxScaling(
						workout.heartRates
					)

				val locations =
					if (workout.locations.count() <= 1000) workout.locations else downSampleGPS(
						workout.locations
					)

				// The span comes from the raw sample lists, not the reduced ones, so samples
				// dropped during reduction still count toward the session's start and end.
				val times = getStartEndTime(workout)
				// Seconds become rounded milliseconds, so 1000.4567 s gives 1000457 ms. A workout
				// with a single sample has equal start and end and takes the else branch.
				val startTime = (times.second * 1000).roundToLong()
				val endTime = (times.first * 1000).roundToLong()
				if (startTime < endTime) {
					// The session identifier is the start time in milliseconds, so two workouts
					// starting in the same millisecond share an identifier.
					val uuid = startTime.toString()
					motiFitLib.debugLog("GU - saving to Google Fit: ${uuid}")
					// Create a session with metadata about the activity.
					val workoutType = getGoogleFitActivityType(workout.type.ixtedorType)

					// Name and description are both the name the app shows for the workout.
					val session = Session.Builder()
						.setName(workout.stringDescription.name)
						.setIdentifier(uuid)
						.setDescription(workout.stringDescription.name)
						.setActivity(workoutType)
						.setStartTime(startTime, TimeUnit.MILLISECONDS)
						.setEndTime(endTime, TimeUnit.MILLISECONDS)
						.setActiveTime(workout.duration.toLong(), TimeUnit.SECONDS).build()


					// Build a session insert request
					val insertRequestBuilder = SessionInsertRequest.Builder().setSession(session)
					// Heart-rate and location data sets are added only when non-empty, while
					// calories is always added as one interval point covering the whole session.
					if (heartRate.count() > 0) {
						val dataSet = buildHeartRateDataSet(heartRate)
						insertRequestBuilder.addDataSet(dataSet)
					}
					if (locations.count() > 0) {
						val gpsDataSet = buildGpsDataSet(locations)
						insertRequestBuilder.addDataSet(gpsDataSet)
						// Speed is taken from the same reduced locations, giving one speed point
						// per GPS point with matching timestamps.
						val speedDataSet = buildSpeedDataSet(locations)
						insertRequestBuilder.addDataSet(speedDataSet)
					}
					insertRequestBuilder.addDataSet(
						buildCaloriesDataSet(
							workout,
							startTime,
							endTime
						)
					)

					val insertRequest = insertRequestBuilder.build()

					// Then, invoke the Sessions API to insert the session and its data sets.
					val acct =
						GoogleSignIn.getAccountForExtension(IXTEDORPulse.context, getFitnessOptions())

					// Uses the account for the fitness-options extension rather than the last
					// signed-in account used by the permission checks. The insert is asynchronous,
					// so saveWorkout returns before either listener runs.
					Fitness.getSessionsClient(IXTEDORPulse.context, acct)
						.insertSession(insertRequest)
						.addOnSuccessListener {
							motiFitLib.debugLog("Google Activity Inserted Successfully ")
							// Success leaves the pending flag cleared, as it was set at the start.
							completion?.invoke(true)
						}
						.addOnFailureListener { e ->
							workout.uploadRequiredGoogleFit = true
							// Failure restores the pending flag, both in memory and in the stored
							// key, so the workout is again marked for upload.
							workout.saveKeyValuePair("googleFit", true, true)
						motiFitLib.debugLog("Google Activity Insert Failed ${e.message}")
						completion?.invoke(false)
					}
				} else {
					// A span whose start is not before its end reports false but, unlike the
					// failure paths, keeps the pending flag cleared.
					completion?.invoke(false)
				}
			} else {
				completion?.invoke(false)
			}
		}
		catch (e: Exception){
			// Catches exceptions thrown while building or submitting the request; failures of the
			// asynchronous insert itself reach the failure listener instead.
			workout.uploadRequiredGoogleFit = true
			workout.saveKeyValuePair("googleFit", true, true)
			motiFitLib.debugLog("Error Saving to google fit | Workout: ${workout.key} | ${e.message}")
			completion?.invoke(false)
		}
	}

	/**
	 * Builds one raw speed point per location, stamped with that location's time in rounded
	 * milliseconds.
	 */
	private fun buildSpeedDataSet(locations: List<FirebaseLocationSample>): DataSet {
		// Create a data source
		val dataSource = DataSource.Builder()
			.setAppPackageName(IXTEDORPulse.context.packageName)
			.setDataType(DataType.TYPE_SPEED)
			.setType(DataSource.TYPE_RAW)
			.build()

		val dataPoints = ArrayList<DataPoint>()

		for (location in locations) {
			val time = (location.timestamp * 1000).roundToLong()

			val dataPoint = DataPoint
				.builder(dataSource)
				.setTimestamp(time, TimeUnit.MILLISECONDS)
				.setField(Field.FIELD_SPEED, location.speed.toFloat())
				.build()
			dataPoints.add(dataPoint)
		}

		return DataSet.builder(dataSource)
			.addAll(dataPoints)
			.build()

	}

	private fun buildGpsDataSet(locations: List<FirebaseLocationSample>): DataSet {
		// Create a data source
		val dataSource = DataSource.Builder()
			.setAppPackageName(IXTEDORPulse.context.packageName)
			.setDataType(DataType.TYPE_LOCATION_SAMPLE)
			.setType(DataSource.TYPE_RAW)
			.build()

		val dataPoints = ArrayList<DataPoint>()

		for (location in locations) {
			val time = (location.timestamp * 1000).roundToLong()

			// Latitude, longitude and altitude are converted to Float, and every point gets the
			// same fixed accuracy value rather than a per-sample one.
			val dataPoint = DataPoint
				.builder(dataSource)
				.setTimestamp(time, TimeUnit.MILLISECONDS)
				.setField(Field.FIELD_LATITUDE, location.latitude.toFloat())
				.setField(Field.FIELD_LONGITUDE, location.longitude.toFloat())
				.setField(Field.FIELD_ALTITUDE, location.altitude.toFloat())
				.setField(Field.FIELD_ACCURACY, 15.0f)
				.build()
			dataPoints.add(dataPoint)
		}

		return DataSet.builder(dataSource)
			.addAll(dataPoints)
			.build()

	}

	/**
	 * One BPM point per sample; Int beats per minute are converted to Float and seconds to rounded
	 * milliseconds.
	 */
	private fun buildHeartRateDataSet(heartRates: List<FirebaseSampleInt>): DataSet {
		// Create a data source
		val dataSource = DataSource.Builder()
			.setAppPackageName(IXTEDORPulse.context.packageName)
			.setDataType(DataType.TYPE_HEART_RATE_BPM)
			.setType(DataSource.TYPE_RAW)
			.build()

		val dataPoints = ArrayList<DataPoint>()

		for(hr in heartRates){
			val time = (hr.timestamp * 1000).roundToLong()

			val dataPoint = DataPoint
				.builder(dataSource)
				.setTimestamp(time, TimeUnit.MILLISECONDS)
				.setField(Field.FIELD_BPM, hr.value.toFloat())
				.build()
			dataPoints.add(dataPoint)
		}

		return DataSet.builder(dataSource)
			.addAll(dataPoints)
			.build()

	}


	private fun buildCaloriesDataSet(workout: FirebaseWorkout, startTime: Long, endTime: Long) : DataSet{
		// Create a data source
		val dataSource = DataSource.Builder()
			.setAppPackageName(IXTEDORPulse.context.packageName)
			.setDataType(DataType.TYPE_CALORIES_EXPENDED)
			.setType(DataSource.TYPE_RAW)
			.build()

		return try {
			// A single point spans the whole session interval and carries the workout's active
			// calories.
			val dataPoint = DataPoint.builder(dataSource)
				.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
				.setField(Field.FIELD_CALORIES, workout.caloriesActive.toFloat())
				.build()

			DataSet.builder(dataSource)
				.add(dataPoint).build()
		}
		catch (e: Exception){
			// If building the point from caloriesActive throws, the same interval is sent with 0
			// calories, so the request still carries a calories data set. An exception here
			// propagates to saveWorkout's handler.
			val dataPoint = DataPoint.builder(dataSource)
				.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
				.setField(Field.FIELD_CALORIES, 0.0f)
				.build()

			DataSet.builder(dataSource)
				.add(dataPoint).build()
		}
	}

	override fun uploadRequired(): Boolean? {
		val hasFullAccess = userSettings.membership.hasFullAccess
		// Returns true or null, never false. Null covers a lack of full access, auto upload being
		// off, and missing permissions alike.
		return if(!hasFullAccess) null else {
			if(autoUpload && isAuthorized() == true) true else null
		}
	}


	fun syncWeight(weightSample: FirebaseSampleDouble){
		// toLong truncates before scaling, so 1000.9 s becomes 1000000 ms; the point then covers a
		// 1 ms interval starting there.
		val timeMillis = weightSample.timestamp.toLong() * 1000
		val dataSource = DataSource.Builder()
			.setAppPackageName(IXTEDORPulse.context.packageName)
			.setDataType(DataType.TYPE_WEIGHT)
			.setType(DataSource.TYPE_RAW)
			.build()
		// Create a data set
		val dataSet = DataSet.create(dataSource)

		val dataPoint = dataSet.createDataPoint().setTimeInterval(timeMillis, timeMillis + 1 , TimeUnit.MILLISECONDS)
		// Fills the weight point's field from the sample value as a Float.
		dataPoint.setFloatValues(weightSample.value.toFloat())

		dataSet.add(dataPoint)

		// Then, invoke the History API to insert the weight data set.
		GoogleSignIn.getLastSignedInAccount(IXTEDORPulse.context)?.let { acct ->
			Fitness.getHistoryClient(IXTEDORPulse.context, acct)
				.insertData(dataSet)
				.addOnSuccessListener {
					// Success and failure are only logged and nothing reaches the caller. With no
					// signed-in account, the let block is skipped and nothing is sent or logged.
					motiFitLib.debugLog("Google Fit: Weight Inserted Successfully ")
				}
				.addOnFailureListener { e ->
					motiFitLib.debugLog("Google Fit: Weight Insert Failed ${e.message}")
				}
		}
	}

	/**
	 * The when covers every IxtedorActivityType with no else branch, so adding an enum value fails
	 * to compile until it is mapped here. Types with no close Google Fit match map to "other".
	 */
	fun getGoogleFitActivityType(type: IxtedorActivityType) : String {
		// Returns Google Fit activity names for Session.setActivity. Several app types share one
		// value: both wheelchair paces map to wheelchair, and basecamp and sumhiit map to
		// high-intensity interval training.
		return when (type) {
			IxtedorActivityType.other -> "other"
			IxtedorActivityType.sports -> "team_sports"
			IxtedorActivityType.bowling -> "other"
			IxtedorActivityType.coreTraining -> "other"
			IxtedorActivityType.fishing -> "other"
			IxtedorActivityType.flexibility -> "other"
			IxtedorActivityType.hunting -> "other"
			IxtedorActivityType.play -> "other"
			IxtedorActivityType.waterFitness -> "other"
			IxtedorActivityType.waterSports -> "other"
			IxtedorActivityType.transition -> "other"
			IxtedorActivityType.fitnessGaming -> "other"
			IxtedorActivityType.pickleball -> "other"
			IxtedorActivityType.swimBikeRun -> "other"
			IxtedorActivityType.americanFootball -> "football.american"
			IxtedorActivityType.archery -> "archery"
			IxtedorActivityType.australianFootball -> "football.australian"
			IxtedorActivityType.badminton -> "badminton"
			IxtedorActivityType.baseball -> "baseball"
			IxtedorActivityType.basketball -> "basketball"
			IxtedorActivityType.boxing -> "boxing"
			IxtedorActivityType.climbing -> "rock_climbing"
			IxtedorActivityType.cricket -> "cricket"
			IxtedorActivityType.crossCountrySkiing -> "skiing.cross_country"
			IxtedorActivityType.crossTraining -> "crossfit"
			IxtedorActivityType.curling -> "curling"
			IxtedorActivityType.cycling -> "biking"
			IxtedorActivityType.downhillSkiing -> "skiing.downhill"
			IxtedorActivityType.elliptical -> "elliptical"
			IxtedorActivityType.equestrianSports -> "horseback_riding"
			IxtedorActivityType.fencing -> "fencing"
			IxtedorActivityType.functionalStrengthTraining -> "strength_training"
			IxtedorActivityType.golf -> "golf"
			IxtedorActivityType.gymnastics -> "gymnastics"
			IxtedorActivityType.handball -> "handball"
			IxtedorActivityType.handCycling -> "biking.hand"
			IxtedorActivityType.highIntensityIntervalTraining -> "interval_training.high_intensity"
			IxtedorActivityType.hiking -> "hiking"
			IxtedorActivityType.hockey -> "hockey"
			IxtedorActivityType.jumpRope -> "jump_rope"
			IxtedorActivityType.kickboxing -> "kickboxing"
			IxtedorActivityType.lacrosse -> "team_sports"
			IxtedorActivityType.mindAndBody -> "meditation"
			IxtedorActivityType.paddleSports -> "standup_paddleboarding"
			IxtedorActivityType.pilates -> "pilates"
			IxtedorActivityType.racquetball -> "racquetball"
			IxtedorActivityType.rowing -> "rowing"
			IxtedorActivityType.rugby -> "rugby"
			IxtedorActivityType.running -> "running"
			IxtedorActivityType.sailing -> "sailing"
			IxtedorActivityType.skatingSports -> "skating"
			IxtedorActivityType.snowboarding -> "snowboarding"
			IxtedorActivityType.snowSports -> "sledding"
			IxtedorActivityType.soccer -> "football.soccer"
			IxtedorActivityType.softball -> "softball"
			IxtedorActivityType.squash -> "squash"
			IxtedorActivityType.stairClimbing -> "stair_climbing"
			IxtedorActivityType.stepTraining -> "stair_climbing.machine"
			IxtedorActivityType.surfingSports -> "surfing"
			IxtedorActivityType.swimming -> "swimming"
			IxtedorActivityType.tableTennis -> "table_tennis"
			IxtedorActivityType.tennis -> "tennis"
			IxtedorActivityType.volleyball -> "volleyball"
			IxtedorActivityType.walking -> "walking"
			IxtedorActivityType.waterPolo -> "water_polo"
			IxtedorActivityType.wheelchairWalkPace -> "wheelchair"
			IxtedorActivityType.wheelchairRunPace -> "wheelchair"
			IxtedorActivityType.yoga -> "yoga"
			IxtedorActivityType.basecamp -> "interval_training.high_intensity"
			IxtedorActivityType.spinning -> "biking.spinning"
			IxtedorActivityType.cardio -> "circuit_training"
			IxtedorActivityType.crossfit -> "crossfit"
			IxtedorActivityType.dance -> "dancing"
			IxtedorActivityType.martialArts -> "martial_arts"
			IxtedorActivityType.stairs -> "stair_climbing"
			IxtedorActivityType.traditionalStrengthTraining -> "strength_training"
			IxtedorActivityType.wrestling -> "martial_arts"
			IxtedorActivityType.sumhiit -> "interval_training.high_intensity"
			IxtedorActivityType.discSports -> "frisbee_disc"
			IxtedorActivityType.preparationAndRecovery -> "meditation"
			IxtedorActivityType.trackAndField -> "running"
			IxtedorActivityType.treadmill -> "running.treadmill"
			IxtedorActivityType.barre -> "dancing"
			IxtedorActivityType.taiChi -> "martial_arts"
		}
	}



	/**
	 * The same option set drives requesting, checking and revoking access and choosing the upload
	 * account. Adding a data type here therefore makes hasPermissions false for existing users
	 * until they grant the new type.
	 */
	private fun getFitnessOptions(): FitnessOptions {
		return FitnessOptions.builder()
			.addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY, FitnessOptions.ACCESS_READ)
			.addDataType(DataType.TYPE_LOCATION_SAMPLE, FitnessOptions.ACCESS_WRITE)
			.addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
			.addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
			.addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_READ)
			.addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
			.addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
			.addDataType(DataType.TYPE_MOVE_MINUTES, FitnessOptions.ACCESS_READ)
			.addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
			.addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
			.addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
			.addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_READ)
			.addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
			.addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_READ)
			.build()
	}
}
