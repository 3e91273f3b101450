package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.helper.GoogleFitHelper
import com.google.firebase.database.DatabaseReference

import drabelor.models.IxtedorHealthData
import drabelor.models.HealthDataList
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.FirebaseSampleDouble
import drabelor.motifitLibShared.IxtedorHealthDataType
import drabelor.motifitLibShared.StartOfWeek

import java.util.Date

import org.joda.time.LocalDate
import org.joda.time.Years

class FirebaseUserSettings {
    /**
     * lateinit, so reading weightSamples or weight before this is assigned throws.
     */
    private lateinit var _weightSamples: MutableList<FirebaseSampleDouble>
    var weightSamples: List<FirebaseSampleDouble> = listOf()
        get() = _weightSamples
    private val defaultWeight = 0.0

    var heightSamples: MutableList<FirebaseSampleDouble> = mutableListOf()
    private val defaultHeight = 0.0

    private lateinit var _sensors: MutableList<Device>
    var sensors: List<Device> = listOf()
        get() = _sensors
    var heartRateSensors: List<Device> = listOf()

    private var ref: DatabaseReference? = null

    // Age
    val defaultAge = 20
    var age: Int = 0
        get() {
            val age = calculateAge(dob)
            // With no stored dob, dob is today, so the age is 0 and 20 is returned. Anyone born
            // less than a year ago also reads as 20.
            return if (age == 0) defaultAge else age
        }

    var startOfWeek: StartOfWeek
        get() {
            // An unknown stored number falls back to defaultStartOfWeek, which must be initialized
            // before this is read.
            return (readFromUserDefault("startOfWeek") as? Int)?.let {
                StartOfWeek.fromInt(it) ?: defaultStartOfWeek
            } ?: defaultStartOfWeek
        }
        set(newValue) {
            saveUserSettingInt("startOfWeek", startOfWeek.value, newValue.value, defaultStartOfWeek.value)
        }
    private lateinit var defaultStartOfWeek: StartOfWeek

    var leaderboard: Boolean
        get() {
            return (readFromUserDefault("leaderboard") as? Boolean) ?: defaultLeaderboard
        }
        set(newValue) {
            saveUserSettingBool("leaderboard", leaderboard, newValue, defaultLeaderboard)
        }
    private var defaultLeaderboard = false

    var musicControls: Boolean
        get() {
            return (readFromUserDefault("musicControls") as? Boolean) ?: defaultMusicControls
        }
        set(newValue) {
            saveUserSettingBool("musicControls", musicControls, newValue, defaultMusicControls)
        }
    private val defaultMusicControls = false
    var clockTime: Boolean
        get() {
            return (readFromUserDefault("clockTime") as? Boolean) ?: defaultClockTime
        }
        set(newValue) {
            saveUserSettingBool("clockTime", clockTime, newValue, defaultClockTime)
        }
    private var defaultClockTime = false

    var satelliteMap: Boolean
        get() {
            return (readFromUserDefault("satelliteMap") as? Boolean) ?: defaultSatelliteMap
        }
        set(newValue) {
            saveUserSettingBool("satelliteMap", satelliteMap, newValue, defaultSatelliteMap)
        }
    private var defaultSatelliteMap = false

    var lockMetrics: Boolean
        get() {
            return (readFromUserDefault("lockMetrics") as? Boolean) ?: defaultLockMetrics
        }
        set(newValue) {
            saveUserSettingBool("lockMetrics", lockMetrics, newValue, defaultLockMetrics)
        }
    private var defaultLockMetrics = false

    var firstWorkoutWalkthrough: Boolean
        get() {
            return (readFromUserDefault("firstWorkoutWalkthrough") as? Boolean) ?: defaultFirstWorkoutWalkthrough
        }
        set(newValue) {
            saveUserSettingBool("firstWorkoutWalkthrough", firstWorkoutWalkthrough, newValue, defaultFirstWorkoutWalkthrough)
        }
    private var defaultFirstWorkoutWalkthrough = false

    var firstShareWalkthrough: Boolean
        get() {
            return (readFromUserDefault("firstShareWalkthrough") as? Boolean) ?: defaultFirstShareWalkthrough
        }
        set(newValue) {
            saveUserSettingBool("firstShareWalkthrough", firstShareWalkthrough, newValue, defaultFirstShareWalkthrough)
        }
    private var defaultFirstShareWalkthrough = false

    var importLastWorkouts: Boolean
        get() {
            return (readFromUserDefault("importLastWorkouts") as? Boolean) ?: defaultImportLastWorkouts
        }
        set(newValue) {
            saveUserSettingBool("importLastWorkouts", importLastWorkouts, newValue, defaultImportLastWorkouts)
        }
    private val defaultImportLastWorkouts = false

    var genderIsMale: Boolean
        get() {
            return (readFromUserDefault("genderIsMale") as? Boolean) ?: defaultGenderIsMale
        }
        set(newValue) {
            // Prepare data for Firebase if changed
            if (genderIsMale != newValue) {
                // The remote key is "isMale", while the local key is "genderIsMale". It is only
                // sent when the value changes, but it is always saved locally.
                val isMaleDict = Pair("isMale", newValue)
                saveKeyValuePair(isMaleDict)
            }
            // Save locally
            saveToUserDefaults(newValue, "genderIsMale")
        }
    private val defaultGenderIsMale = false

    var showHealthDataPopup: Boolean = false
        get() {
            // True when any of gender, dob, weight samples or height samples is still missing.
            return (readFromUserDefault("genderIsMale") == null ||
                    readFromUserDefault("dob") == null || _weightSamples.count() == 0 || heightSamples.count() == 0)
        }

    var dob: LocalDate
        get() {
            (readFromUserDefault("dob") as? Long)?.let {
                // dob is stored as seconds since the epoch. Multiplying by 1000 gives the
                // milliseconds that LocalDate expects.
                return LocalDate(it * 1000L)
            }
            return defaultDob
        }
        set(newValue) {
            // Prepare data for Firebase if changed
            if (dob != newValue) {
                val dobDict = newValue.toDate().time / 1000
                saveKeyValuePair(Pair("dob", dobDict))
            }
            // Save locally
            saveToUserDefaults(newValue.toDate().time / 1000, "dob")
        }

    /**
     * Checks whether a value is stored, because the dob getter never returns null and falls back
     * to today.
     */
    fun isDefaultDob(): Boolean {
        return readFromUserDefault("dob") == null
    }

    /**
     * Evaluated once, when the object is built, so it is the date of construction rather than of
     * the read.
     */
    private val defaultDob: LocalDate = LocalDate()

    private val defaultUseAppleWatchCaloricFormula = false
    var useAppleWatchCaloricFormula: Boolean
        get() {
            return readFromUserDefault("useAppleWatchCaloricFormula") as? Boolean ?: defaultUseAppleWatchCaloricFormula
        }
        set(newValue) {
            saveUserSettingBool("useAppleWatchCaloricFormula", useAppleWatchCaloricFormula, newValue, defaultUseAppleWatchCaloricFormula)
        }


    private val defaultWantCheckInReminders = false

    var wantCheckInReminders: Boolean
        get() {
            return (readFromUserDefault("wantCheckInReminders") as? Boolean) ?: defaultWantCheckInReminders
        }
        set(newValue) {
            // Saved only locally. It does not go through saveUserSettingBool or saveKeyValuePair.
            saveToUserDefaults(newValue, "wantCheckInReminders")
        }

    private val defaultIxtedorPointsGoal: Int
        get() {
            // This when is exhaustive over ApplicationNameType, so a new application type needs
            // its own goal here.
            return when (motiFitLib.ApplicationType) {
                ApplicationNameType.ixtedorPulse -> 1000
                ApplicationNameType.basecamp,
                ApplicationNameType.sumhiit -> 100
            }
        }
    var ixtedorPointsGoal: Int
        get() {
            return (readFromUserDefault("ixtedorPointsGoal") as? Int)?.let { it } ?: defaultIxtedorPointsGoal
        }
        set(newValue) {
            saveUserSettingInt("ixtedorPointsGoal", ixtedorPointsGoal, newValue, defaultIxtedorPointsGoal)
        }

    private var defaultIsMetric = false
    var isMetric: Boolean
        get() {
            return (readFromUserDefault("isMetric") as? Boolean) ?: defaultIsMetric
        }
        set(newValue) {
            saveUserSettingBool("isMetric", isMetric, newValue, defaultIsMetric)
        }

    private var defaultIsMetricDistance = false
    var isMetricDistance: Boolean
        get() {
            return (readFromUserDefault("isMetricDistance") as? Boolean) ?: defaultIsMetricDistance
        }
        set(newValue) {
            saveUserSettingBool("isMetricDistance", isMetricDistance, newValue, defaultIsMetricDistance)
        }

    val distanceMetricString: String
        get() {
            return if (isMetricDistance) IXTEDORPulse.context.getString(R.string.MetricsKm) else IXTEDORPulse.context.getString(R.string.SpeakMile)
        }
    var hasOptedOutOfAppsFlyer: Boolean
        get() {
            return (readFromUserDefault("hasOptedOutOfAppsFlyer") as? Boolean) ?: defaultHasOptedOutOfAppsFlyer
        }
        set(newValue) {
            // Prepare data for Firebase if changed
            if (hasOptedOutOfAppsFlyer != newValue) {
                val hasOptedOutDict = Pair("hasOptedOutOfAppsFlyer", newValue)
                saveKeyValuePair(hasOptedOutDict)
            }
            // Save locally
            saveToUserDefaults(newValue, "hasOptedOutOfAppsFlyer")
        }
    private var defaultHasOptedOutOfAppsFlyer = false

    private fun calculateAge(birthDate: LocalDate): Int {
        val currentDate = LocalDate()
        // Years.yearsBetween counts only whole years, so a birthday later this year is not yet
        // counted.
        val period = Years.yearsBetween(birthDate, currentDate)
        return if (birthDate == null) 0 else period.years
    }

    var weight: FirebaseSampleDouble
        get() {
            return getLatestSample(_weightSamples) ?: FirebaseSampleDouble(0.0, defaultWeight)
        }
        set(newValue) {
            // A sample is only appended when it is newer than the latest one, or when there is none yet
            var matched = false
            var addSample = false
            getLatestSample(_weightSamples)?.let { lastSample ->
                matched = true
                if (newValue.timestamp > lastSample.timestamp) {
                    if (_weightSamples.size > 1) {
                        // Sorting before appending keeps the list in timestamp order, with the
                        // newly appended sample last.
                        _weightSamples.sortBy { it.timestamp }
                    }
                    addSample = true
                }
            }
            // With no latest sample the list is cleared and the new one becomes the first entry.
            if (!matched) {
                _weightSamples.clear()
                addSample = true
            }
            // A zero weight is never stored, synced or sent to the wearable.
            if (addSample && newValue.value != 0.0) {
                _weightSamples.add(newValue)
                // The whole sample list is rewritten under "weightSamples", not only the new
                // entry.
                val map = createMapForSamples(_weightSamples)
                saveKeyValuePair(Pair("weightSamples", map))
                if(dashboardType == DashboardType.googleFit.value) {
                    GoogleFitHelper().syncWeight(newValue)
                }

                // The wearable only gets samples from the last seven days: 24 * 60 * 60 * 1000 * 7
                // = 604,800,000 ms, which still fits in an Int. Stored timestamps are seconds, so
                // they are multiplied by 1000 to compare with and send as milliseconds. The list
                // is sorted before the new, newest sample is appended, so takeLast(100) keeps the
                // 100 most recent.
                wearableDataListener.sendHealthDataLists(
                    "/healthData/weight",
                    HealthDataList(IxtedorHealthDataType.weight.value,
                    _weightSamples.filter{ it.timestamp.toLong() * 1000 >= (System.currentTimeMillis() - (24 * 60 * 60 * 1000 * 7))}
                            .takeLast(100)
                        .map{
                            IxtedorHealthData(it.timestamp.toLong() * 1000,  it.value)
                        }))

            }
        }

    fun weight(atDate: Date): FirebaseSampleDouble {
        // Falls back to the latest overall weight when no sample fits atDate.
        return getLatestSample(_weightSamples, atDate) ?: weight
    }

    var height: FirebaseSampleDouble
        get() {
            return getLatestSample(heightSamples) ?: FirebaseSampleDouble(0.0, defaultHeight)
        }
        set(newValue) {
            var matched = false
            var addSample = false
            getLatestSample(heightSamples)?.let { lastSample ->
                matched = true
                if (newValue.timestamp > lastSample.timestamp) {
                    if (heightSamples.size > 1) {
                        heightSamples.sortBy { it.timestamp }
                    }
                    addSample = true
                }
            }
            if (!matched) {
                heightSamples.clear()
                addSample = true
            }
            // Unlike weight, a zero height is stored, and nothing goes to Google Fit or the
            // wearable.
            if (addSample) {
                heightSamples.add(newValue)
                val map = createMapForSamples(heightSamples)
                saveKeyValuePair(Pair("heightSamples", map))
            }
        }

    //
    // Device Sensors
    //

    // MARK - BLE Sensor Data
    fun saveNewSensor(sensor: Device) {
        // A sensor without a name gets the localized default monitor name before it is stored.
        if (sensor.name == null) {
            sensor.name = IXTEDORPulse.context.getString(R.string.SettingsBLEMonitor)
        }
        // A sensor whose address is already in the list is not added again.
        _sensors.forEach {
            if (it.address == sensor.address || sensor.address == "") {
                return
            }
        }
        // Add locally
        _sensors.add(sensor)
        // Add to db
        val bleAndroid = createDictionaryForBleSensors()
        saveKeyValuePair(Pair("bleAndroid", bleAndroid))
    }

    fun deleteSensor(sensor: Device) {
        var idx = 999 // not found
        for (i in 0 until _sensors.count()) {
            if (sensors[i].address == sensor.address) {
                idx = i
                _sensors.remove(sensor)
                break
            }
        }
        // 999 marks "not found". When a sensor matches, its child at that index is removed, then
        // the whole remaining list is written back under "bleAndroid".
        if (idx != 999) {
            val save = ref?.child("bleAndroid")?.child(idx.toString())
            save.let { ref ->
                ref?.removeValue()
            }
            val newIndex = createDictionaryForBleSensors()
            saveKeyValuePair(Pair("bleAndroid", newIndex))
        }
    }
}
