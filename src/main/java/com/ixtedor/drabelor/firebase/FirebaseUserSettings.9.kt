package com.ixtedor.drabelor.firebase

import com.google.firebase.database.DatabaseReference
import drabelor.motifitLibShared.FirebaseSampleDouble
import java.util.Date

class FirebaseUserSettings(
    var heightWeightLastCheckedHealthkit: Long,
    var falledWorkout: Long,
    var selectedLanguage: String,
    var gender_isMale: Boolean,
    var dob_formatDOB: String
) {
    // Flag for first time onboarding section
    enum class OnboardingSteps {
        STARTED, WELCOME, SELECT_GOALS, OTHER, DONE,
    }

    /**
     * Falls back to an empty tag when the class has no simple name.
     */
    private val tag: String = this::class.simpleName ?: ""

    enum class OnboardingFlags {
        NOT_STARTED, STARTED, COMPLETED
    }

    // Reference to the user settings directory
    private var ref: DatabaseReference? = null

    // Save reference to directory
    fun setRef(ref: DatabaseReference) {
        this.ref = ref
    }

    // Save and reference custom workouts
    private var customWorkouts: MutableList<FirebaseCustomWorkout> = mutableListOf()

    fun addCustomWorkout(customWorkout: FirebaseCustomWorkout) {
        customWorkouts.add(customWorkout)
    }

    private fun checkIsOnboardingCompleted() {
        // Onboarding is marked completed once any of date of birth, gender, height or weight
        // differs from its default. This never sets it back to false.
        if (!checkUserSettingsDefaults())
            appSettings.setOnboardingCompleted(true)
    }

    // True while date of birth, gender, height and weight still hold their default values
    private fun checkUserSettingsDefaults(): Boolean {
        // Male counts as the default gender, and a timestamp of 0.0 means height or weight was
        // never recorded.
        return(userSettings.isDefaultDob &&
                userSettings.genderIsMale &&
                userSettings.height.timestamp == 0.0 &&
                userSettings.weight.timestamp == 0.0)
    }

    private fun createMapForCustomWorkouts(): Map<String, Any?> {
        val customWorkoutMap: MutableMap<String, Any?> = mutableMapOf()

        if (customWorkouts.size > 0) {

            for (customWorkout in customWorkouts) {

                // Workouts without a ref key are skipped. Two workouts with the same key leave
                // only the later one.
                val workoutDateRef = customWorkout.ref?.key

                if (workoutDateRef != null) {

                    val workoutMap: MutableMap<String, Any?> = mutableMapOf()
                    // Short keys: t = type, g = used GPS
                    workoutMap["t"] = customWorkout.type
                    val usedGPS = workoutMap["gps"]
                    if (usedGPS is Boolean) {
                        workoutMap["g"] = usedGPS
                    }

                    customWorkoutMap[workoutDateRef] = workoutMap

                }
            }
        }

        return customWorkoutMap
    }

    // MARK: Create dictionary for samples

    private fun createMapForSamples(samples: List<FirebaseSampleDouble>): Map<String, Any> {
        val samplesMap: MutableMap<String, Any> = mutableMapOf()

        if (samples.size > 0) {

            // NOTE: Running through samples in order to maintain key ascending order
            for (i in 0 until samples.size) {
                // At index:
                val sample = samples[i]
                // Create dictionary for this single sample
                val sampleMap = mutableMapOf<String, Any>()
                // This dictionary is the direct sample e.g. Date: 0 Value:0  - keys: t v
                sampleMap["t"] = sample.timestamp
                sampleMap["v"] = sample.value

                // Then map using index (also String value) as the key
                samplesMap[i.toString()] = sampleMap
            }
        }

        return(samplesMap)
    }

    /**
     * takeWhile stops at the first sample later than beforeDate, so this expects samples in
     * ascending timestamp order. With no date, every sample is scanned. A latest value of 0.0
     * counts as no reading and returns null.
     */
    fun getLatestSample(samples: List<FirebaseSampleDouble>, beforeDate: Date? = null): FirebaseSampleDouble? =

        samples.takeWhile { sample ->
            !(beforeDate != null && sample.timestamp > beforeDate.time)
        }.reduceOrNull { currentLatest, sampleToTest ->
            when {
                // On equal timestamps the earlier sample in the list is kept.
                sampleToTest.timestamp > currentLatest!!.timestamp -> sampleToTest
                else -> currentLatest
            }
        }?.let { latestSample -> if (latestSample.value != 0.0) latestSample else null }

    // MARK: Create Dictionary For BT sensors

    // BLE device with its address, name and signal strength
    data class Device(var name: String?, val address: String, var rssi: Int)

    private var _sensors: MutableList<Device> = mutableListOf()

    private fun createDictionaryForBleSensors() : Map<*,*> {
        val sensorDictionary: MutableMap<String, Any> = mutableMapOf()

        if (_sensors.size > 0) {

            // NOTE: Running through paired MAC addresses in order to maintain key ascending order
            for (i in 0 until _sensors.size) {
                // At index:
                val sensor = _sensors[i]
                // Pair device address with name value as a dictionary
                val deviceDictionary = mutableMapOf<String, Any>()

                // Confirm validity of address / name pairing
                if (sensor.address != "") {

                    // Save the device information
                    deviceDictionary["address"] = sensor.address

                    val deviceName = sensor.name
                    if (deviceName != null) {
                        deviceDictionary["name"] = deviceName
                    }
                }

                // Then map using index (also String value) as the key
                sensorDictionary[i.toString()] = deviceDictionary
            }
        }

        return(sensorDictionary)
    }

    // MARK: - Update User Settings In Firebase

    // Update Key In Firebase
    fun saveKeyValuePair(keyValuePair: Pair<String, Any>) {

        // Only a null ref makes this chain null, so the elvis branch logs a missing ref, not a
        // failed write. Only a successful write is logged.
        ref?.child(keyValuePair.first)?.setValue(keyValuePair.second)?.addOnSuccessListener {

                motiFitLib.debugLog(
                    tag + ": User setting saved successfully | Key :${keyValuePair.first} | Value: ${keyValuePair.second}")

        } ?: motiFitLib.debugLog(tag + ": Invalid Firebase User Settings Ref (key)")
    }
}
