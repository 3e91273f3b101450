/*
 * Connects to the Samsung Health data store through its SDK, asks the user for a fixed set of
 * permissions, writes workouts and body-composition records, and reads weight, sleep and daily
 * step data back. The store handle mStore and the flag isConnected are shared by every operation
 * and set only by configureHealthDataStore. The read and write methods first check the persisted
 * grant count, then call checkPermission, which connects when needed and checks a single
 * permission key. After that they connect again, which returns at once once connected, and then
 * send an SDK insert or read request. Results come back asynchronously through completion
 * callbacks, and authorization outcomes go out as broadcast strings.
 */
package com.ixtedor.drabelor.helper

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthDataUtil
import com.samsung.android.sdk.healthdata.HealthDeviceManager
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder
import com.samsung.android.sdk.internal.healthdata.RemoteConnectionException
import drabelor.models.BiaData
import drabelor.models.IxtedorHealthData
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.SamsungHealthTypes
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements ThirdPartyHelper for Samsung Health. Each instance keeps its own store handle and
 * connection flag, so calls must share one instance to reuse a connection.
 */
class SHealthHelper : ThirdPartyHelper {

    /**
     * Replaced by a new HealthDataStore whenever configureHealthDataStore finds no live
     * connection. It is internal, so other code in the same module can reach it.
     */
    internal var mStore: HealthDataStore? = null
    /**
     * Set only in authorize after a successful connection, and then passed to requestPermissions.
     */
    private var authContext: Context? = null
    /**
     * Set to true by the connection listener in onConnected, and to false on failure or
     * disconnect. Together with a non-null mStore it decides whether configureHealthDataStore
     * reconnects or answers at once.
     */
    private var isConnected = false
    /**
     * 24 × 60 × 60 × 1000. Used to shift calendar days and to turn a millisecond range into a day
     * count.
     */
    private val ONE_DAY_IN_MILLIS = 86400000L
    /**
     * Compared with the status of insert results in saveWorkout and writeWeight. Any other status
     * counts as a failure.
     */
    internal val STATUS_SUCCESSFUL = 1
    /**
     * Used for the installed-app check and for both store links in the install dialog.
     */
    private val appPackageName = "com.sec.android.app.shealth"

    /**
     * Public entry to the connection logic. The completion gets true when the store connects or is
     * already connected, and false when the connection fails.
     */
    fun initHealthDataStore(ctx: Context, completion: (Boolean) -> Unit) {
        configureHealthDataStore(ctx, completion)
    }

    /**
     * authorize uses this check to choose between the install dialog and connecting to the store.
     */
    fun isAppInstalled(): Boolean {
        return motiFitLib.isAppInstalled(appPackageName)
    }

    /**
     * Sets the current UTC time to midnight and then subtracts one day, so a call at 15:30 UTC
     * gives 00:00 UTC of the previous day.
     */
    private fun getStartTimeOfToday(): Long {
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)

        return today.timeInMillis - ONE_DAY_IN_MILLIS
    }

    /**
     * Shows a full-width dialog saying Samsung Health was not found. OK opens the store listing,
     * and Cancel closes the dialog and broadcasts a cancel.
     */
    private fun installDialog(context: Context) {
        motiFitLib.debugLog("Display Install Dialog")

        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_custom_textview)

        val lp = WindowManager.LayoutParams()
        // The current window attributes are copied first, so that only the width and height below
        // change when the copy is applied at the end.
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val buttonOK = dialog.findViewById<Button>(R.id.btnOK)
        val buttonCancel = dialog.findViewById<Button>(R.id.btnCancel)
        val textView = dialog.findViewById<TextView>(R.id.txtTitle)
        textView.text = context.getString(R.string.CustomViewsSamsungHealthNotDetected)
        buttonOK.text = context.getString(R.string.CustomViewsOpenPlayStore)

        // OK tries the market: scheme first. If no activity handles it, the
        // ActivityNotFoundException leads to the web URL instead. The dialog stays open after
        // either link.
        buttonOK.setOnClickListener {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "market://details?id=$appPackageName"
                        )
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=$appPackageName"
                        )
                    )
                )
            }
        }

        buttonCancel.setOnClickListener {
            dialog.dismiss()
            // The broadcast lets listeners end a pending authorization flow the same way as a
            // declined permission request.
            IXTEDORPulse.broadcastCenter?.broadcastUpdate("SAMSUNG_HEALTH_AUTHORIZE_CANCEL")
        }

        // show() throws BadTokenException when the context no longer has a valid window, for
        // example when the activity has finished. That case is only logged.
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            motiFitLib.debugLog("Failed to display install dialog")
        }
        // The full-width, wrap-height attributes are applied after show(). This line also runs
        // when show() threw.
        dialog.window?.attributes = lp
    }


    /**
     * Starts the authorization flow. If the app is not installed, only the install dialog appears.
     * Otherwise the method connects, and on success it requests permissions with the given
     * context. A failed connection broadcasts the fail event instead.
     */
    override fun authorize(context: Context) {
        if (!isAppInstalled()) {
            installDialog(context)
        } else {
            configureHealthDataStore(context) { success ->
                if (success) {
                    authContext = context
                    authContext?.let {
                        // requestPermissions casts this context to Activity, so authorize needs an
                        // Activity context for the permission screen to appear.
                        requestPermissions(it)
                    }
                } else {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("SAMSUNG_HEALTH_AUTHORIZE_FAIL")
                }
            }
        }
    }

    /**
     * Only resets the stored grant count, which makes isAuthorized false. The store connection and
     * any permissions already granted in Samsung Health are left as they are.
     */
    override fun deauthorize(context: Context) {
        appSettings.samsungHealthAuthCount = 0
    }

    /**
     * The count is the number of permissions granted in the last permission request. A count of 3
     * gives true, and a count of 0 gives false.
     */
    override fun isAuthorized(): Boolean {
        motiFitLib.debugLog("SHealthHelper isAuthorized function is being called. Count: ${appSettings.samsungHealthAuthCount}")
        return appSettings.samsungHealthAuthCount > 0
    }

    /**
     * Asks the SDK only whether write access to exercise data is granted, connecting first if
     * needed.
     */
    override fun canUploadWorkout(ctx: Context, completion: (Boolean) -> Unit) {
        checkPermission(ctx, HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.WRITE), completion)
    }

    /**
     * Uploads one workout as a single exercise record. The record carries timing, type, calories,
     * optional summary values, and heart-rate and location series as JSON blobs. The completion
     * gets true only when the SDK reports a successful insert.
     */
    override fun saveWorkout(
        ctx: Context,
        workout: FirebaseWorkout,
        completion: ((Boolean) -> Unit)?
    ) {

        // Do not save workout if no hr and location data
        if (workout.heartRates.isEmpty() && workout.locations.isEmpty()) {
            // A workout with no heart-rate samples and no locations is skipped, and its upload
            // flag is left unchanged.
            completion?.let { it(false) }
            return
        }

        // The pending-upload flag is cleared before the authorization check, so an unauthorized
        // workout is not queued again. The failure paths after the permission check set the flag
        // back to true.
        workout.uploadRequiredSamsungHealth = false
        workout.saveKeyValuePair("samsungHealth", false, false)

        // If they haven't authorized, just break early
        if (!isAuthorized()) {
            completion?.let { it(false) }
            return
        }

        val healthData = HealthData()
        // Start and end times are epoch milliseconds taken from the workout's Date values.
        healthData.putLong("start_time", workout.startTime.time)
        if (workout.endTime != null) {
            healthData.putLong("end_time", workout.endTime!!.time)
        } else {
            healthData.putLong(
                "end_time",
                workout.startTime.time + (workout.duration * 1000).toInt()
            )
        }
        // The offset is that of the device's default time zone at the moment of upload, in
        // milliseconds.
        healthData.putInt(
            "time_offset",
            TimeZone.getDefault().getOffset(System.currentTimeMillis())
        )
        // Converts the workout's activity type to a Samsung Health exercise type code through the
        // mapping table below.
        healthData.putInt(
            "exercise_type",
            ixtedorTypeToSHealthType(workout.type.ixtedorType)
        )
        healthData.putFloat(
            "calorie",
            workout.caloriesActive.toFloat()
        )
        // The duration in seconds is stored in milliseconds, so 90.5 becomes 90,500.
        healthData.putLong(
            "duration",
            (workout.duration * 1000).toLong()
        )


        // Each optional summary value is written only when the workout has it. Absent fields are
        // left out of the record.
        if (workout.distance != null) healthData.putFloat("distance", workout.distance!!.toFloat())

        if (workout.elevationGain != null) healthData.putFloat(
            "altitude_gain",
            workout.elevationGain!!.toFloat()
        )

        if (workout.elevationLoss != null) healthData.putFloat(
            "altitude_loss",
            workout.elevationLoss!!.toFloat()
        )

        if (workout.maxSpeed != null) healthData.putFloat(
            "max_speed",
            workout.maxSpeed!!.toFloat()
        )

        // Every speed sample counts equally, so samples of 2.0, 3.0 and 4.0 give a mean speed of
        // 3.0.
        if (workout.speeds.isNotEmpty()) {
            healthData.putFloat("mean_speed", workout.speeds.average().toFloat())
        }

        if (workout.maxHeartRate != null) healthData.putFloat("max_heart_rate", workout.maxHeartRate!!.toFloat())
        if (workout.avgHeartRate != null) healthData.putFloat("mean_heart_rate", workout.avgHeartRate!!.toFloat())

        // This block runs only when heart-rate samples exist, so the minimum is never null here
        // and the 0 fallback is not reached. Samples [120, 95, 140] store 95.
        if (workout.heartRates.isNotEmpty()) {
            val min = workout.heartRates.asSequence()
                .minByOrNull { it.value }
            healthData.putFloat("min_heart_rate", min?.value?.toFloat() ?: 0F)

            // The whole heart-rate series goes into one JSON blob built by buildHRJson.
            healthData.putBlob("live_data", buildHRJson(workout))
        }

        if (workout.locations.isNotEmpty()) {
            // The route goes into one JSON blob built by buildLocationJson.
            healthData.putBlob("location_data", buildLocationJson(workout))
        }

        // Check the exercise write permission first
        checkPermission(ctx, HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.WRITE)) { hasExerciseWritePermission ->
            // We have permissions to write to SHealth
            if (hasExerciseWritePermission) {
                // checkPermission has already connected by this point, so this call usually
                // completes at once with the existing store.
                configureHealthDataStore(ctx) { configHealthDataStoreSuccess ->
                    if (configHealthDataStoreSuccess) {
                        motiFitLib.debugLog("Samsung Health > saveWorkout() > All checks passed successfully")
                        // The record's source device is set to the phone's own device UUID as
                        // reported by the SDK device manager.
                        val deviceManager = HealthDeviceManager(mStore)
                        val localDevice = deviceManager.localDevice
                        healthData.setSourceDevice(localDevice.uuid)
                        // Runs when the SDK finishes the insert. A non-success status sets the
                        // pending-upload flag again and saves it, so the workout can be retried
                        // later.
                        val listener = HealthResultHolder.ResultListener<HealthResultHolder.BaseResult> { insertResult ->
                            if (insertResult.status != STATUS_SUCCESSFUL) {
                                motiFitLib.debugLog("Error Inserting Workout, Status=${insertResult.status}")
                                workout.uploadRequiredSamsungHealth = true
                                workout.saveKeyValuePair("samsungHealth", true, true)
                                completion?.let { it(false) }
                            } else {
                                motiFitLib.debugLog("Successful Workout inserted data: ${insertResult.count}")
                                completion?.let { it(true) }
                            }
                        }
                        // The request holds exactly one exercise record.
                        val request = HealthDataResolver.InsertRequest.Builder()
                            .setDataType("com.samsung.health.exercise").build()
                        motiFitLib.debugLog("Samsung Health > Inserting")
                        request.addHealthData(healthData)
                        val resolver = HealthDataResolver(mStore, null)
                        // The insert call itself can throw. That case is handled like a failed
                        // status: the flag is set, saved, and the completion gets false.
                        try {
                            resolver.insert(request).setResultListener(listener)
                        } catch (e: Exception) {
                            workout.uploadRequiredSamsungHealth = true
                            workout.saveKeyValuePair("samsungHealth", true, true)
                            motiFitLib.debugLog("Error in saveWorkout() > ${e.message}")
                            completion?.let { it(false) }
                        }
                    } else {
                        // On a failed connection the flag is written straight to the workout's
                        // database reference, rather than through saveKeyValuePair as on the other
                        // failure paths.
                        workout.uploadRequiredSamsungHealth = true
                        workout.ref?.child("samsungHealth")?.setValue(true)
                        motiFitLib.debugLog("Samsung Health > Failed to configure health store")
                        completion?.let { it(false) }
                    }
                }
            } else {
                // The flag cleared earlier stays false here, so a workout refused for missing
                // write permission is not marked for retry.
                motiFitLib.debugLog("Samsung Health > Does not have permission to write exercise")
                completion?.let { it(false) }
            }
        }

    }

    /**
     * Turns each stored location into a Samsung Health location point. The timestamp is multiplied
     * by 1000 and truncated, so 12.3456 becomes 12345. Coordinates and altitude are narrowed to
     * Float.
     */
    private fun buildLocationJson(workout: FirebaseWorkout): ByteArray {

        val locData = mutableListOf<SHLocationData>()

        workout.locations.forEach {
            val locItem = SHLocationData()
            locItem.start_time = (it.timestamp * 1000).toLong()
            locItem.latitude = it.latitude.toFloat()
            locItem.longitude = it.longitude.toFloat()
            locItem.altitude = it.altitude.toFloat()
            locData.add(locItem)
        }

        // Convert List into a Byte Array for putBlob
        return HealthDataUtil.getJsonBlob(locData)
    }


    /**
     * Output a json bytearray of our heart rate JSON, which is used for putBlob
     */
    private fun buildHRJson(workout: FirebaseWorkout): ByteArray {

        // Like buildLocationJson, each timestamp is multiplied by 1000, so 7.5 becomes 7500. Only
        // start_time and heart_rate are filled in each entry.
        val hrData = mutableListOf<SHLiveData>()

        workout.heartRates.forEach {
            val hrItem = SHLiveData()

            hrItem.start_time = (it.timestamp * 1000).toLong()
            hrItem.heart_rate = it.value.toFloat()

            hrData.add(hrItem)
        }

        // Convert List into a Byte Array for putBlob
        return HealthDataUtil.getJsonBlob(hrData)
    }

    /**
     * Returns true or null and never false. It gives null when the membership lacks full access,
     * when auto upload is off, or when no permission is recorded as granted.
     */
    override fun uploadRequired(): Boolean? {
        val user = userSettings
        if (!user.membership.hasFullAccess) {
            return null
        }

        return if (autoUpload && isAuthorized()) true else null
    }

    /**
     * Stored in userSettings, so the value survives across helper instances.
     */
    override var autoUpload: Boolean
        get() {
            return userSettings.samsungHealthAutoUpload
        }
        set(newValue) {
            userSettings.samsungHealthAutoUpload = newValue
        }

    /**
     * The set requested from the user holds six keys. Weight appears twice, once as WRITE and once
     * as READ, because the types differ. requestPermissions counts how many of the returned
     * entries are granted.
     */
    fun getPermissions(): Set<HealthPermissionManager.PermissionKey> {
        val pmsKeySet = HashSet<HealthPermissionManager.PermissionKey>()

        pmsKeySet.add(
            HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.WRITE)
        )

        pmsKeySet.add(
            HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE)
        )

        pmsKeySet.add(
            HealthPermissionManager.PermissionKey("com.samsung.health.sleep_stage", HealthPermissionManager.PermissionType.READ)
        )

        pmsKeySet.add(
            HealthPermissionManager.PermissionKey("com.samsung.health.sleep", HealthPermissionManager.PermissionType.READ)
        )

        pmsKeySet.add(
            HealthPermissionManager.PermissionKey(
                "com.samsung.shealth.step_daily_trend",
                HealthPermissionManager.PermissionType.READ
            )
        )

        pmsKeySet.add(
            HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.READ)
        )

        return pmsKeySet
    }

    /**
     * Connects to the store only when there is no store or no live connection. In that case a new
     * store is built with a fresh listener, and the completion runs later from that listener. When
     * already connected, the completion runs right away on the caller's thread.
     */
    private fun configureHealthDataStore(context: Context, completion: (Boolean) -> Unit) {
        val connectionListener = object : HealthDataStore.ConnectionListener {
            // The completion given to this configure call is called from here with true. Methods
            // such as saveWorkout continue from this point.
            override fun onConnected() {
                motiFitLib.debugLog("SHealth > connListener > onConnected")
                isConnected = true
                completion(true)
            }

            // A failed connection clears the flag and reports false. The next configure call then
            // builds a new store and tries again.
            override fun onConnectionFailed(error: HealthConnectionErrorResult?) {
                motiFitLib.debugLog("SHealth > connListener > onConnectionFailed ${error?.errorCode}")
                isConnected = false
                completion(false)
            }

            // A disconnect only clears the flag, and no completion is called. The next configure
            // call then reconnects.
            override fun onDisconnected() {
                isConnected = false
                motiFitLib.debugLog("SHealth > connListener > onDisconnected")
            }
        }
        if (!isConnected || mStore == null) {
            mStore = HealthDataStore(context, connectionListener)
            // connectService returns before the connection is made. Its outcome reaches the caller
            // only through the listener above.
            mStore!!.connectService()
        } else {
            completion(true)
        }
    }

    /**
     * Opens the SDK permission screen for the keys from getPermissions. Once the user responds,
     * the number of granted keys is saved as the auth count and a success or cancel event is
     * broadcast. Any exception, such as a non-Activity context failing the cast, is only logged,
     * and nothing is broadcast.
     */
    private fun requestPermissions(context: Context) {
        val permissionManager = HealthPermissionManager(mStore)
        try { // Show user permission UI for allowing user to change options
            val permissionResultHolder = permissionManager.requestPermissions(
                getPermissions(), context as Activity
            )

            // Handle the result of permission request
            permissionResultHolder.setResultListener { result ->
                var grantedCount = 0
                // Counts the granted entries. A map with exercise write and sleep read granted and
                // all others denied gives 2, which counts as authorized.
                for ((_, value) in result.resultMap) {
                    if (value == true) {
                        grantedCount += 1
                    }
                }
                motiFitLib.debugLog(result.resultMap.values.toString())
                val granted = grantedCount > 0
                motiFitLib.debugLog("SHealthHelper > Permission results received $granted")
                // The count is saved even when it is 0. A request where the user grants nothing
                // therefore turns isAuthorized false.
                appSettings.samsungHealthAuthCount = grantedCount
                if (granted) {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("SAMSUNG_HEALTH_AUTHROIZE_SUCCESS")
                } else {
                    IXTEDORPulse.broadcastCenter?.broadcastUpdate("SAMSUNG_HEALTH_AUTHORIZE_CANCEL")
                }
            }
        } catch (e: Exception) {
            motiFitLib.debugLog("SHealthHelper > Permission failed")
            e.message?.let { motiFitLib.debugLog(it) }
        }
    }

    /**
     * Connects if needed, then asks the SDK whether the single key is granted. The completion gets
     * true only if some value in the returned map is true. A failed connection, a missing store, a
     * cleared connection flag or an exception from the SDK each give false.
     */
    internal fun checkPermission(context: Context, permissionKey: HealthPermissionManager.PermissionKey, completion: (Boolean) -> Unit) {

        // If we haven't connected to the service yet, do that first
        configureHealthDataStore(context) { success ->
            if (success) {
                // If the store is missing despite a successful connection, the method reports
                // false and return@configureHealthDataStore leaves only this lambda.
                val store = mStore ?: run {
                    completion(false)
                    return@configureHealthDataStore
                }

                // The flag is checked again because it can be cleared by a disconnect between
                // connecting and running this code.
                if (isConnected) {
                    // Then check permissions
                    try {
                        val permissionManager = HealthPermissionManager(store)


                        // Check whether the permissions that this application needs are acquired
                        val resultMap = permissionManager.isPermissionAcquired(mutableSetOf(permissionKey))

                        // If at least one permission is granted
                        completion(resultMap.containsValue(true))
                    } catch (e: RemoteConnectionException) {
                        motiFitLib.debugLog("checkPermission() - RemoteConnectionException ${e.localizedMessage}")
                        completion(false)
                    } catch (e: Exception) {
                        motiFitLib.debugLog("checkPermission() - Exception ${e.localizedMessage}")
                        completion(false)
                    }
                } else {
                    motiFitLib.debugLog("couldn't read permission - not connected")
                    completion(false)
                }
            } else {
                completion(false)
            }
        }
    }

    /**
     * Writes one body-composition record as a weight entry. It needs a recorded grant and weight
     * write permission, then builds the record from the BiaData fields that are present and
     * reports the SDK insert status to the completion.
     */
    fun writeWeight(ctx: Context, biaData: BiaData, completion: (Boolean) -> Unit) {
        if (!isAuthorized()) {
            return
        }

        checkPermission(ctx, HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE)) { success ->
            if (success) {
                configureHealthDataStore(ctx) {
                    if (!it) return@configureHealthDataStore

                    val deviceManager = HealthDeviceManager(mStore)
                    val localDevice = deviceManager.localDevice

                    val healthData = HealthData()
                    healthData.setSourceDevice(localDevice.uuid)

                    // The BiaData timestamp is used as it is for start_time. Unlike workout
                    // timestamps, it is not multiplied by 1000.
                    healthData.putLong("start_time", biaData.timestamp)
                    healthData.putInt("time_offset", TimeZone.getDefault().getOffset(System.currentTimeMillis()))
                    healthData.putFloat("weight", biaData.weight.toFloat())

                    // Height is multiplied by 100 when written, and readWeight divides it by 100
                    // when reading. For example, 1.8 is stored as 180 and read back as 1.8.
                    if (biaData.height != null) healthData.putFloat(
                        "height",
                        biaData.height!!.toFloat() * 100
                    )
                    if (biaData.skeletalMuscle != null) healthData.putFloat("skeletal_muscle", biaData.skeletalMuscle!!.toFloat())
                    if (biaData.skeletalMuscleMass != null) healthData.putFloat(
                        "skeletal_muscle_mass",
                        biaData.skeletalMuscleMass!!.toFloat()
                    )
                    if (biaData.bodyFat != null) healthData.putFloat("body_fat", biaData.bodyFat!!.toFloat())
                    if (biaData.bodyFatMass != null) healthData.putFloat("body_fat_mass", biaData.bodyFatMass!!.toFloat())
                    if (biaData.fatFree != null) healthData.putFloat("fat_free", biaData.fatFree!!.toFloat())
                    if (biaData.fatFreeMass != null) healthData.putFloat("fat_free_mass", biaData.fatFreeMass!!.toFloat())
                    if (biaData.muscleMass != null) healthData.putFloat("muscle_mass", biaData.muscleMass!!.toFloat())
                    // The basal metabolic rate is stored as an Int. The other measurements are
                    // narrowed to Float.
                    if (biaData.bmr != null) healthData.putInt("basal_metabolic_rate", biaData.bmr!!)
                    if (biaData.totalBodyWater != null) healthData.putFloat("total_body_water", biaData.totalBodyWater!!.toFloat())

                    // Called when the SDK finishes the insert. Only a status equal to
                    // STATUS_SUCCESSFUL reports true.
                    val listener = HealthResultHolder.ResultListener<HealthResultHolder.BaseResult> { insertResult ->
                        if (insertResult.status != STATUS_SUCCESSFUL) {
                            motiFitLib.debugLog("Error Inserting Weight Data, Status=${insertResult.status}")
                            completion(false)
                        } else {
                            motiFitLib.debugLog("Successful Weight Data inserted data: ${insertResult.count}")
                            completion(true)
                        }
                    }

                    val request = HealthDataResolver.InsertRequest.Builder()
                        .setDataType("com.samsung.health.weight")
                        .build()

                    request.addHealthData(healthData)
                    val resolver = HealthDataResolver(mStore, null)
                    // An exception thrown by the insert call itself is logged and reported as
                    // false.
                    try {
                        resolver.insert(request).setResultListener(listener)
                    } catch (e: Exception) {
                        motiFitLib.debugLog("Error in writeBf() > ${e.message}")
                        completion(false)
                    }
                }
            }
        }
    }

    /**
     * Reads weight records whose start_time falls between startTime and endTime, judged against
     * each record's own time_offset. Each record becomes a BiaData, with height divided by 100 to
     * undo the factor used in writeWeight.
     */
    fun readWeight(ctx: Context, startTime: Long, endTime: Long, completion: (List<BiaData>) -> Unit) {
        if (!isAuthorized()) {
            return
        }

        checkPermission(ctx, HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.READ)) { success ->
            if (success) {
                val startTimeDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                startTimeDate.time = Date(startTime)
                startTimeDate.set(Calendar.HOUR_OF_DAY, 0)
                startTimeDate.set(Calendar.MINUTE, 0)
                startTimeDate.set(Calendar.SECOND, 0)
                startTimeDate.set(Calendar.MILLISECOND, 0)


                val endTimeDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                endTimeDate.time = Date(endTime)
                endTimeDate.set(Calendar.HOUR_OF_DAY, 0)
                endTimeDate.set(Calendar.MINUTE, 0)
                endTimeDate.set(Calendar.SECOND, 0)
                endTimeDate.set(Calendar.MILLISECOND, 0)


                configureHealthDataStore(ctx) {
                    if (!it) return@configureHealthDataStore

                    motiFitLib.debugLog("Read Weight")
                    val resolver = HealthDataResolver(mStore, null)
                    val listener = HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> { result ->
                        val dataType: String = result.dataType
                        motiFitLib.debugLog(dataType)

                        val bios = mutableListOf<BiaData>()
                        // use closes the read result after iteration. The completion runs once
                        // with all records, or with an empty list when none match.
                        result.use { iterable ->
                            for (data in iterable) {
                                bios.add(BiaData(
                                    data.getLong("start_time"),
                                    data.getFloat("weight").toDouble(),
                                    data.getFloat("height").toDouble() / 100,
                                    data.getFloat("muscle_mass").toDouble(),
                                    data.getInt("basal_metabolic_rate"),
                                    data.getFloat("body_fat").toDouble(),
                                    data.getFloat("body_fat_mass").toDouble(),
                                    data.getFloat("fat_free").toDouble(),
                                    data.getFloat("fat_free_mass").toDouble(),
                                    data.getFloat("skeletal_muscle").toDouble(),
                                    data.getFloat("skeletal_muscle_mass").toDouble(),
                                    data.getFloat("total_body_water").toDouble()))
                            }

                            motiFitLib.debugLog("Done Iterating")
                            completion(bios)
                        }
                    }

                    // The raw startTime and endTime parameters set the range, with no rounding to
                    // midnight.
                    val request = HealthDataResolver.ReadRequest.Builder()
                        .setDataType("com.samsung.health.weight")
                        .setLocalTimeRange(
                            "start_time",
                            "time_offset", startTime, endTime
                        )
                        .build()
                    try {
                        // An exception thrown by the read call itself is only logged.
                        resolver.read(request).setResultListener(listener)
                    } catch (e: Exception) {
                        motiFitLib.debugLog(e.message.toString())
                    }
                }
            }
        }
    }

    /**
     * Builds one step total per calendar day. It sends one filtered read per UTC day, collects the
     * counts in a map keyed by the local day start, and calls the completion once, after every
     * read has answered, with entries sorted by time.
     */
    fun readSteps(ctx: Context, startTime: Long, endTime: Long, completion: (MutableList<IxtedorHealthData>) -> Unit) {
        if (!isAuthorized()) {
            return
        }

        checkPermission(ctx, HealthPermissionManager.PermissionKey("com.samsung.shealth.step_daily_trend", HealthPermissionManager.PermissionType.READ)) { success ->
            if (success) {
                // Counts finished reads across the listener callbacks. The completion fires when
                // this count reaches the number of reads sent.
                val itemsRead = AtomicInteger(0)

                val startTimeDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // The range is rounded up to whole days. A range from 0 to 36 hours is 1.5 days,
                // which becomes 2.
                var numDaysToGet = Math.ceil((endTime - startTime).toDouble() / ONE_DAY_IN_MILLIS).toInt()

                val offset = TimeZone.getDefault().getOffset(Date().time)

                // A one-day range starts on startTime's own day. Any other count starts one day
                // earlier, to also cover the day before the range.
                if (numDaysToGet == 1) {
                    startTimeDate.time = Date(startTime)
                } else {
                    startTimeDate.time = Date(startTime - ONE_DAY_IN_MILLIS)
                }

                // Truncated to UTC midnight, because day_time is matched exactly against this
                // value in the filter below.
                startTimeDate.set(Calendar.HOUR_OF_DAY, 0)
                startTimeDate.set(Calendar.MINUTE, 0)
                startTimeDate.set(Calendar.SECOND, 0)
                startTimeDate.set(Calendar.MILLISECOND, 0)

                // Keys are UTC midnights shifted by the local offset. Each day requested gets 0 up
                // front, so days with no records still appear in the result.
                val stepCounts = mutableMapOf<Long, Int>()

                checkPermission(ctx, HealthPermissionManager.PermissionKey("com.samsung.shealth.step_daily_trend", HealthPermissionManager.PermissionType.READ)) { permCheckSuccess ->
                    motiFitLib.debugLog("readSteps permCheckSuccess $permCheckSuccess")
                    if (permCheckSuccess) {
                        configureHealthDataStore(ctx) { configSuccess ->
                            motiFitLib.debugLog("readSteps configureHealthDataStore  success:$configSuccess numDaysToGet $numDaysToGet")
                            if (configSuccess) {
                                // The range is inclusive, so numDaysToGet + 1 reads are sent. With
                                // a count of 2, the reads cover the day before startTime's day,
                                // that day, and the day after.
                                for (i in 0..numDaysToGet) {
                                    // With a local offset of +2 hours (7,200,000 ms), midnight UTC
                                    // minus 7,200,000 gives 22:00 UTC of the previous day, which
                                    // is local midnight. This is the timestamp each day is
                                    // reported under.
                                    stepCounts[startTimeDate.timeInMillis - offset] = 0

                                    // Each read asks only for daily-trend entries whose day_time
                                    // equals this UTC midnight and whose source_type equals -2.
                                    val filter = HealthDataResolver.Filter.and(
                                        HealthDataResolver.Filter.eq(
                                            "day_time",
                                            startTimeDate.timeInMillis
                                        ),
                                        HealthDataResolver.Filter.eq(
                                            "source_type",
                                            -2
                                        )
                                    )

                                    val request = HealthDataResolver.ReadRequest.Builder()
                                        .setDataType("com.samsung.shealth.step_daily_trend")
                                        .setFilter(filter)
                                        .build()

                                    val resolver = HealthDataResolver(mStore, null)
                                    val listener = HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> { result ->
                                        motiFitLib.debugLog("readSteps result $result")
                                        result.use { iterable ->
                                            for (data in iterable) {
                                                val day = data.getLong("day_time")
                                                val count = data.getInt("count")

                                                // The record's day_time gets the same shift, so it
                                                // replaces the zero placeholder for its day. If
                                                // several records arrive for one day, the last one
                                                // read wins.
                                                stepCounts[day - offset] = count
                                            }
                                            // Check if we are done processing (one request per day, 0..numDaysToGet)
                                            if (numDaysToGet + 1 == itemsRead.incrementAndGet()) {
                                                // Runs only in the listener that brings the counter
                                                // to numDaysToGet + 1, so the map is turned into a
                                                // list once.
                                                val steps = mutableListOf<IxtedorHealthData>()

                                                stepCounts.forEach { (key, value) ->
                                                    steps.add(IxtedorHealthData(key, value.toDouble()))
                                                }

                                                // The sort orders days by their shifted timestamp,
                                                // whatever order the responses arrived in.
                                                if (steps.size > 1) {
                                                    steps.sortBy { it.timestamp }
                                                }
                                                completion(steps)
                                            }
                                        }
                                    }
                                    // Reads are sent one after another without waiting. The filter
                                    // has already captured this day's midnight, so advancing the
                                    // calendar afterwards does not change the request.
                                    resolver.read(request).setResultListener(listener)
                                    startTimeDate.add(Calendar.DAY_OF_YEAR, 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads sleep sessions whose start_time falls in the range, judged against each record's own
     * time_offset. Each session is reported as its end time paired with its length in whole
     * seconds.
     */
    fun readSleep(ctx: Context, startTime: Long, endTime: Long, completion: (List<IxtedorHealthData>) -> Unit) {
        if (!isAuthorized()) {
            return
        }

        checkPermission(ctx, HealthPermissionManager.PermissionKey("com.samsung.health.sleep", HealthPermissionManager.PermissionType.READ)) { success ->
            if (success) {
                val startTimeDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                startTimeDate.time = Date(startTime - ONE_DAY_IN_MILLIS)
                startTimeDate.set(Calendar.HOUR_OF_DAY, 0)
                startTimeDate.set(Calendar.MINUTE, 0)
                startTimeDate.set(Calendar.SECOND, 0)
                startTimeDate.set(Calendar.MILLISECOND, 0)

                val endTimeDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                endTimeDate.time = Date(endTime)
                endTimeDate.set(Calendar.HOUR_OF_DAY, 0)
                endTimeDate.set(Calendar.MINUTE, 0)
                endTimeDate.set(Calendar.SECOND, 0)
                endTimeDate.set(Calendar.MILLISECOND, 0)


                configureHealthDataStore(ctx) {
                    if (!it) return@configureHealthDataStore

                    motiFitLib.debugLog("Read Sleep")
                    val resolver = HealthDataResolver(mStore, null)
                    val listener = HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> { result ->
                        val dataType: String = result.dataType
                        motiFitLib.debugLog(dataType)

                        val sleepEntries = mutableListOf<IxtedorHealthData>()
                        result.use { iterable ->
                            for (data in iterable) {
                                // These locals hide the startTime and endTime parameters inside
                                // the loop.
                                val startTime = data.getLong("start_time")
                                val endTime = data.getLong("end_time")

                                // Integer division drops leftover milliseconds before the
                                // conversion. A session from 23:00 to 06:30 lasts 27,000,000 ms,
                                // which gives 27000.0, and 27,000,999 ms would also give 27000.0.
                                val duration = ((endTime - startTime) / 1000).toDouble()

                                sleepEntries.add(IxtedorHealthData(endTime, duration))
                            }

                            motiFitLib.debugLog("Done Iterating")
                            // The completion runs once per read with every session found, or with
                            // an empty list.
                            completion(sleepEntries)
                        }
                    }

                    // The range uses the startTime and endTime parameters as given, not the
                    // midnight-rounded calendars computed above.
                    val request = HealthDataResolver.ReadRequest.Builder()
                        .setDataType("com.samsung.health.sleep")
                        .setLocalTimeRange(
                            "start_time",
                            "time_offset", startTime, endTime
                        )
                        .build()

                    try {
                        resolver.read(request).setResultListener(listener)
                    } catch (e: Exception) {
                        motiFitLib.debugLog(e.message.toString())
                    }
                }
            }
        }
    }

    /**
     * Sleep stage data is not read yet; only the permission is checked.
     */
    fun readSleepStages(ctx: Context, startTime: Long, endTime: Long, completion: (HealthDataResolver.ReadResult) -> Unit) {
        if (!isAuthorized()) {
            return
        }

        // The result of the permission check is ignored by the empty lambda.
        checkPermission(ctx, HealthPermissionManager.PermissionKey("com.samsung.health.sleep_stage", HealthPermissionManager.PermissionType.READ)) { }
    }

    /**
     * The when has no else branch, so every IxtedorActivityType constant must be listed. Types
     * without a close counterpart fall back to circuitTraining.
     */
    fun ixtedorTypeToSHealthType(type: IxtedorActivityType) = when (type) {
        // Each branch gives the constant's value, which saveWorkout writes as the exercise_type
        // Int. Several Ixtedor types can share one Samsung Health type, so the mapping cannot be
        // reversed.
        IxtedorActivityType.other -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.americanFootball -> SamsungHealthTypes.americanFootball.value
        IxtedorActivityType.archery -> SamsungHealthTypes.archery.value
        // Australian football has no type of its own here and is recorded as rugby.
        IxtedorActivityType.australianFootball -> SamsungHealthTypes.rugby.value
        IxtedorActivityType.badminton -> SamsungHealthTypes.badminton.value
        IxtedorActivityType.barre -> SamsungHealthTypes.dancing.value
        IxtedorActivityType.baseball -> SamsungHealthTypes.baseball.value
        IxtedorActivityType.basketball -> SamsungHealthTypes.basketball.value
        IxtedorActivityType.bowling -> SamsungHealthTypes.bowling.value
        IxtedorActivityType.boxing -> SamsungHealthTypes.boxing.value
        IxtedorActivityType.cardio -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.climbing -> SamsungHealthTypes.rockClimbing.value
        IxtedorActivityType.coreTraining -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.cricket -> SamsungHealthTypes.cricket.value
        IxtedorActivityType.crossCountrySkiing -> SamsungHealthTypes.crossCountrySkiing.value
        IxtedorActivityType.crossTraining -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.curling -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.cycling -> SamsungHealthTypes.cycling.value
        IxtedorActivityType.dance -> SamsungHealthTypes.dancing.value
        IxtedorActivityType.downhillSkiing -> SamsungHealthTypes.downhillSkiing.value
        IxtedorActivityType.elliptical -> SamsungHealthTypes.elliptical.value
        IxtedorActivityType.equestrianSports -> SamsungHealthTypes.horseBackRiding.value
        IxtedorActivityType.fencing -> SamsungHealthTypes.martialArts.value
        IxtedorActivityType.fishing -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.flexibility -> SamsungHealthTypes.stretching.value
        IxtedorActivityType.functionalStrengthTraining -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.golf -> SamsungHealthTypes.golf.value
        IxtedorActivityType.gymnastics -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.handball -> SamsungHealthTypes.handball.value
        IxtedorActivityType.handCycling -> SamsungHealthTypes.cycling.value
        IxtedorActivityType.highIntensityIntervalTraining -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.hiking -> SamsungHealthTypes.hiking.value
        IxtedorActivityType.hockey -> SamsungHealthTypes.hockey.value
        IxtedorActivityType.hunting -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.jumpRope -> SamsungHealthTypes.jumpRope.value
        IxtedorActivityType.kickboxing -> SamsungHealthTypes.martialArts.value
        IxtedorActivityType.lacrosse -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.martialArts -> SamsungHealthTypes.martialArts.value
        IxtedorActivityType.mindAndBody -> SamsungHealthTypes.stretching.value
        IxtedorActivityType.paddleSports -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.pilates -> SamsungHealthTypes.pilates.value
        IxtedorActivityType.play -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.preparationAndRecovery -> SamsungHealthTypes.stretching.value
        IxtedorActivityType.racquetball -> SamsungHealthTypes.racquetball.value
        IxtedorActivityType.rowing -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.rugby -> SamsungHealthTypes.rugby.value
        IxtedorActivityType.running -> SamsungHealthTypes.running.value
        IxtedorActivityType.sailing -> SamsungHealthTypes.sailing.value
        // All skating sports are recorded as ice skating.
        IxtedorActivityType.skatingSports -> SamsungHealthTypes.iceSkating.value
        IxtedorActivityType.snowboarding -> SamsungHealthTypes.snowboarding.value
        IxtedorActivityType.snowSports -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.soccer -> SamsungHealthTypes.soccer.value
        IxtedorActivityType.softball -> SamsungHealthTypes.softball.value
        IxtedorActivityType.squash -> SamsungHealthTypes.squash.value
        IxtedorActivityType.stairClimbing -> SamsungHealthTypes.stepMachine.value
        IxtedorActivityType.stairs -> SamsungHealthTypes.stepMachine.value
        IxtedorActivityType.stepTraining -> SamsungHealthTypes.stepMachine.value
        IxtedorActivityType.surfingSports -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.swimming -> SamsungHealthTypes.swimming.value
        IxtedorActivityType.tableTennis -> SamsungHealthTypes.tableTennis.value
        IxtedorActivityType.taiChi -> SamsungHealthTypes.martialArts.value
        IxtedorActivityType.tennis -> SamsungHealthTypes.tennis.value
        IxtedorActivityType.trackAndField -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.traditionalStrengthTraining -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.volleyball -> SamsungHealthTypes.volleyball.value
        IxtedorActivityType.walking -> SamsungHealthTypes.walking.value
        IxtedorActivityType.waterFitness -> SamsungHealthTypes.aquarobics.value
        // Water polo and general water sports are both recorded as swimming.
        IxtedorActivityType.waterPolo -> SamsungHealthTypes.swimming.value
        IxtedorActivityType.waterSports -> SamsungHealthTypes.swimming.value
        // The two wheelchair paces map to walking and running by pace.
        IxtedorActivityType.wheelchairWalkPace -> SamsungHealthTypes.walking.value
        IxtedorActivityType.wheelchairRunPace -> SamsungHealthTypes.running.value
        IxtedorActivityType.wrestling -> SamsungHealthTypes.martialArts.value
        IxtedorActivityType.yoga -> SamsungHealthTypes.yoga.value
        IxtedorActivityType.crossfit -> SamsungHealthTypes.circuitTraining.value
        // Spinning is recorded as exercise-bike training, not as cycling.
        IxtedorActivityType.spinning -> SamsungHealthTypes.exerciseBike.value
        IxtedorActivityType.sports -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.treadmill -> SamsungHealthTypes.treadmill.value
        IxtedorActivityType.basecamp -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.discSports -> SamsungHealthTypes.flyingDisc.value
        IxtedorActivityType.fitnessGaming -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.pickleball -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.swimBikeRun -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.transition -> SamsungHealthTypes.circuitTraining.value
        IxtedorActivityType.sumhiit -> SamsungHealthTypes.circuitTraining.value
    }

    /**
     * A plain holder for one route point, turned into JSON by buildLocationJson. Only start_time,
     * latitude, longitude and altitude are filled, so accuracy is always 0 in uploads.
     */
    private class SHLocationData {
        var start_time: Long = 0
        var longitude = 0f
        var latitude = 0f
        var altitude = 0f
        var accuracy = 0f
    }

    /**
     * A plain holder for one live-data sample, turned into JSON by buildHRJson. Only start_time
     * and heart_rate are filled, so cadence, speed, power and count are always 0 in uploads.
     */
    private class SHLiveData {
        var start_time: Long = 0
        var heart_rate = 0f
        var cadence = 0f
        var speed = 0f
        var power = 0f
        var count = 0f
    }

}
