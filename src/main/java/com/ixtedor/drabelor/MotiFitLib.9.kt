package com.ixtedor.drabelor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import drabelor.motifitLibShared.WorkoutIconType
import java.io.File
import java.io.InputStream
import org.json.JSONArray

class MotiFitLib {
    companion object{
        /**
         * 144 intervals in a day makes each interval 10 minutes.
         */
        val kSleepIntervalsInDay = 144
    }

    data class IconWithNameData(var iconType: WorkoutIconType, var name: String)
    data class AgeRange(val ageStart: Int?, val ageEnd: Int?)
    data class ZonePercentagesData(var z1Pct: Double, var z2Pct: Double, var z3Pct: Double, var z4Pct: Double, var z5Pct: Double)

    var customWorkouts: MutableList<FirestoreWorkoutType>? = null

    fun readCustomWorkoutsFile(): MutableList<FirestoreWorkoutType>? {
        val file = File(IXTEDORPulse.context.filesDir.toString() + "/custom_workouts.json")
        if (file.exists()) {
            var jsonString = ""
            val inputStream: InputStream = file.inputStream()
            inputStream.bufferedReader().forEachLine { jsonString += it }
            inputStream.close()
            try {
                val allKeysJsonArray = JSONArray(jsonString)

                val jsonKeys: MutableList<FirestoreWorkoutType> = mutableListOf()

                for (i in 0 until allKeysJsonArray.length()) {
                    val firKey = allKeysJsonArray.getJSONObject(i)
                    // Each entry maps a workout name to that workout's fields
                    val firKeyMap: MutableMap<String, Any> = Gson().fromJson(firKey.toString(), object :
                        TypeToken<MutableMap<String, Any>>() {}.type)

                    // Only the first key of each entry is read. An entry whose value is not an
                    // object is skipped. An empty object makes first() throw, and the catch below
                    // then turns the whole read into null.
                    val workoutName = firKeyMap.keys.first()
                    val workoutMap = firKeyMap.values.first() as? MutableMap<String, Any>

                    if (workoutMap != null) {
                        jsonKeys.add(FirestoreWorkoutType(workoutMap, workoutName))
                    }
                }
                return jsonKeys
            } catch (ex: Exception) {
                motiFitLib.debugLog("readCustomWorkoutsFile() ")
            }
        }
        return null
    }

    fun getListOfCustomWorkouts(): MutableList<FirestoreWorkoutType>? {
        if (customWorkouts != null) {
            return customWorkouts
        }

        // Only a non-null result is cached, so a missing or unparseable file is read again on
        // every call.
        val customWorkouts = readCustomWorkoutsFile()

        if (customWorkouts != null) {
            this.customWorkouts = customWorkouts
            return customWorkouts
        }
        return null
    }

    fun existsOnPhone(fileName: String): Boolean {
        return File("${IXTEDORPulse.mFilesDir}/$fileName").exists()
    }

    fun isEmulator(): Boolean {
        // && binds tighter than ||, so brand and device must both start with "generic".
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains(
            "google_sdk"
        ) || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains(
            "Genymotion"
        ) || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") || "google_sdk" == Build.PRODUCT
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. Any other context gives null.
     */
    fun getActivity(context: Context?): Activity? {
        if (context == null) {
            return null
        } else if (context is ContextWrapper) {
            return if (context is Activity) {
                context
            } else {
                getActivity(context.baseContext)
            }
        }
        return null
    }

    fun getVersionCode() {
    }

    fun getVersionName() {
    }

    fun moveFile(from: String, to: String) {
        print("uploadDebugLogs moveFile: from $from to $to\n")
        try {
            val debugLog = File("${IXTEDORPulse.mFilesDir}/$from")
            val debugLogNew = File("${IXTEDORPulse.mFilesDir}/$to")

            // The target is deleted first because renameTo can fail when the target exists. If the
            // rename fails, readBytes throws and the error is logged.
            if (debugLogNew.isFile) {
                debugLogNew.delete()
            }
            debugLog.renameTo(debugLogNew)
            val fileBackupSize = debugLogNew.readBytes().size
            print(
                "uploadDebugLogs moveDebugLog() debugLog.exists: ${debugLog.exists()}" +
                        " fileBackupSize: $fileBackupSize after rename \n")
        } catch (e: Exception) {
            motiFitLib.debugLog("uploadDebugLogs moveFile error $e\n")
        }
    }

    /**
     * Converts between metres and inches (39.3701 inches per metre).
     */
    fun convHeight(value: Double, toInches: Boolean) = if (toInches) value * 39.3701 else value / 39.3701
    /**
     * Converts between kilograms and pounds. For example, 70 kg / 0.45359237 ≈ 154.32 lb.
     */
    fun convWeight(value: Double, toPounds: Boolean) = if (toPounds) value / 0.45359237 else value * 0.45359237

    /**
     * Resting calories are a linear formula in weight, height and age, with separate coefficients
     * per gender, scaled by duration. For example, male, weight 70, height 175, age 30, duration
     * 60 gives about 67.5. A duration of zero or less returns 0, and a negative result is clamped
     * to 0.
     */
    fun getMotifitRestingCalories(duration: Double, weight:Double, height: Double, age: Double, genderIsMale: Boolean): Double {
        var calories = 0.0
        val male = genderIsMale
        if (duration <= 0.0) {
            return calories
        }
        val restingCal: Double = if (male) {
            (0.000175058 * weight + 0.006365741 * height - 0.000086065 * age + 0.000840278) * duration
        } else {
            (0.000121713 * weight + 0.002355324 * height - 0.000059583 * age + 0.00833912) * duration
        }
        calories = if (restingCal < 0.0) 0.0 else restingCal
        return calories
    }

}
