package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.workout.CustomWorkoutSettings
import com.ixtedor.drabelor.workoutTypes.Membership
import com.google.firebase.database.DataSnapshot
import drabelor.models.IxtedorHealthData
import drabelor.models.HealthDataList
import drabelor.motifitLibShared.FirebaseSampleDouble
import drabelor.motifitLibShared.IxtedorHealthDataType
import drabelor.motifitLibShared.MaxHeartRateFormula
import drabelor.motifitLibShared.StartOfWeek

/**
 * Holds the user's settings read from a Firebase Realtime Database snapshot. load() copies each
 * key into local preferences and falls back to the defaults below when a key is absent or has
 * another type.
 */
class FirebaseUserSettings {
    private val tag = "FirebaseUserSettings"
    private val defaultKcalCorrection = 0.0
    private val defaultVoiceVolume = 0F
    private var defaultVoiceTriggerHrZoneChange = true
    private val defaultVoiceTriggerMinutesEnabled = false
    private val defaultVoiceTriggerMinutes = 1
    private val defaultPhoneVoiceFeedbackEnabled = true
    private var defaultWatchVoiceFeedbackEnabled = true
    private var defaultWatchAlwaysOnEnabled = false
    private val defaultMaxHeartRateFormulaType = MaxHeartRateFormula.sport.value
    private var defaultHeartRateIntensityType = HeartRateIntensityType.formula.value
    private val defaultRestingHeartRate = 60

    private val defaultAutoLockIsEnabled = false
    private var defaultScreenAutoLockIsEnabled = true
    private var defaultIsMetric = false
    private var defaultIsMetricDistance = false
    private val defaultHrGraphBarWidth = 10
    private val defaultStravaAutoUpload = false

    private val defaultGraphFilterLevel = 3
    private val defaultVoiceMetricsCalories = true
    private var defaultVoiceMetricsCaloriesActive = false
    private val defaultVoiceMetricsDuration = true
    private val defaultVoiceMetricsHeartRate = true
    private var defaultVoiceMetricsHeartRateAvg = false
    private var defaultVoiceMetricsHeartRateMax = false
    private val defaultVoiceMetricsHeartRateZone = false
    private val defaultVoiceMetricsDistance = true
    private var defaultVoiceMetricsElevation = false
    private var defaultVoiceMetricsElevationGain = false
    private var defaultVoiceMetricsElevationLoss = false
    private val defaultVoiceMetricsPace = false
    private var defaultVoiceMetricsPaceAvg = true
    private var defaultVoiceMetricsPaceBest = true
    private val defaultVoiceMetricsLastLapPace = false
    private var defaultVoiceMetricsMets = false
    private var defaultVoiceMetricsIxtedorPoints = false
    private val defaultDebugLogsEnabled = false
    private val defaultMusicControls = false
    private var defaultClockTime = false
    private var defaultShowParseMigration = true

    private var defaultVoiceMetricsSpeed = false
    private var defaultVoiceMetricsSpeedAvg = true
    private var defaultVoiceMetricsSpeedMax = true
    private var defaultVoiceMetricsLastLapSpeed = false

    private var defaultUseCustomHrZones = false
    private var defaultAutoPauseWorkoutIsEnabled = false
    private val defaultWatchVoiceFeedbackDevice = WorkoutVoiceFeedbackWatchDevice.watch.value
    private var defaultStartOfWeek = StartOfWeek.Monday
    private val defaultNeedsToSaveWorkoutsToSql = true
    private var defaultDidValidateAllWorkouts = false
    private var defaultHasSyncedAndroidMembershipToRevenueCat = false
    private var defaultAndroidOrderId = null
    private val defaultMotifitMembership = MotifitMembership.free.value
    private var defaultBio = ""
    private var defaultHangoutKey = ""
    private var defaultHasOptedOutOfAppsFlyer = false
    private val defaultHrZone1Name = "Zone 1"
    private val defaultHrZone2Name = "Zone 2"
    private val defaultHrZone3Name = "Zone 3"
    private val defaultHrZone4Name = "Zone 4"
    private val defaultHrZone5Name = "Zone 5"
    
    /**
     * Set to true only at the very end of load(). The early return for a non-map snapshot leaves
     * it false, and so does any exception thrown partway through.
     */
    private var loaded = false

    /**
     * load() ends by calling membership.load(), so this has to be initialized before load() runs.
     * Kotlin throws on reading a lateinit property that has not been set.
     */
    lateinit var membership: Membership
        private set


    /**
     * The five thresholds stay null unless custom zones are on during load() and the key holds a
     * whole number. Each threshold falls back to null on its own.
     */
    private var _hrZone1Threshold: Int? = null

    private var _hrZone2Threshold: Int? = null

    private var _hrZone3Threshold: Int? = null

    private var _hrZone4Threshold: Int? = null

    private var _hrZone5Threshold: Int? = null

    /**
     * Replaced with a fresh instance on every load(). Its workoutTypeKeysPath names the child node
     * that the key map near the end of load() is built from.
     */
    lateinit var workoutTypes: CustomWorkoutSettings
        private set

    /**
     * Rebuilt on every load(). Timestamps here are in seconds, because millisecond values are
     * divided by 1000 while parsing.
     */
    private var _weightSamples: MutableList<FirebaseSampleDouble> = mutableListOf()

    /**
     * load() clears this list in place rather than replacing it. A list assigned through this
     * setter is therefore emptied and refilled by the next load().
     */
    var heightSamples: MutableList<FirebaseSampleDouble> = mutableListOf()
        set(newValue) {
            field = newValue
        }

    /**
     * load() assigns a new list here instead of clearing it. Any earlier reference to the old list
     * keeps the previous sensors.
     */
    private var _sensors: MutableList<Device> = mutableListOf()

    // Reads the settings snapshot and stores each value in the local defaults,
    // falling back to the default value when a key is missing or has another type.
    fun load(snapshot: DataSnapshot) {
        motiFitLib .debugLog("$tag LOAD CALLED")

        // A missing node or a non-object value stores nothing. The onboarding check still runs,
        // but with loaded still false.
        val json = snapshot.value as? MutableMap<String, Any?> ?: run {
            checkIsOnboardingCompleted()
            return
        }

        (json["appVersionAndroid"] as? String)?.let { saveToUserDefaults(it, "appVersionAndroid") } ?: saveToUserDefaults( null,"appVersionAndroid")

        (json["androidRateFeedbackAnswer"] as? Long)?.let { saveToUserDefaults(it.toInt(),"androidRateFeedbackAnswer") } ?: saveToUserDefaults( null, "androidRateFeedbackAnswer")
        (json["androidFeedbackLastVersion"] as? Long)?.let { saveToUserDefaults(it.toInt(),"androidFeedbackLastVersion") } ?: saveToUserDefaults(null,"androidFeedbackLastVersion")
        (json["androidFeedbackLastAsked"] as? Long)?.let { saveToUserDefaults(it,"androidFeedbackLastAsked") } ?: saveToUserDefaults(null,"androidFeedbackLastAsked")

        (json["didValidateAllWorkoutsV4"] as? Boolean)?.let { saveToUserDefaults(it, "didValidateAllWorkoutsV4") } ?: saveToUserDefaults(defaultDidValidateAllWorkouts, "didValidateAllWorkoutsV4")
        (json["needsToSaveWorkoutsToSql"] as? Boolean)?.let { saveToUserDefaults(it, "needsToSaveWorkoutsToSql") } ?: saveToUserDefaults(defaultNeedsToSaveWorkoutsToSql, "needsToSaveWorkoutsToSql")
        (json["maxHeartRateFormulaType"] as? Long)?.let { formulaType -> MaxHeartRateFormula.fromInt(formulaType.toInt())?.let { formula -> saveToUserDefaults(formula.value, "maxHeartRateFormulaType") } ?: saveToUserDefaults(defaultMaxHeartRateFormulaType,"maxHeartRateFormulaType")} ?: saveToUserDefaults(defaultMaxHeartRateFormulaType,"maxHeartRateFormulaType")
        (json["manualMaxHeartRate"] as? Long)?.let { saveToUserDefaults(it,"manualMaxHeartRate") } ?: saveToUserDefaults(null,"manualMaxHeartRate")
        (json["heartRateIntensityType"] as? Long)?.let { saveToUserDefaults(it.toInt(),"heartRateIntensityType") } ?: saveToUserDefaults(defaultHeartRateIntensityType,"heartRateIntensityType")
        (json["restingHeartRate"] as? Long)?.let { saveToUserDefaults(it,"restingHeartRate") } ?: saveToUserDefaults(defaultRestingHeartRate,"restingHeartRate")
        (json["useCustomHrZones"] as? Boolean)?.let { saveToUserDefaults(it,"useCustomHrZones") } ?: saveToUserDefaults(defaultUseCustomHrZones,"useCustomHrZones")
        (json["motifitMembership"] as? String)?.let { saveToUserDefaults(it,"motifitMembership") } ?: saveToUserDefaults(defaultMotifitMembership,"motifitMembership")
        (json["hrZone5Name"] as? String)?.let { saveToUserDefaults(it,"hrZone5Name") } ?: saveToUserDefaults(defaultHrZone5Name,"hrZone5Name")
        (json["hrZone4Name"] as? String)?.let { saveToUserDefaults(it,"hrZone4Name") } ?: saveToUserDefaults(defaultHrZone4Name,"hrZone4Name")
        (json["hrZone3Name"] as? String)?.let { saveToUserDefaults(it,"hrZone3Name") } ?: saveToUserDefaults(defaultHrZone3Name,"hrZone3Name")
        (json["hrZone2Name"] as? String)?.let { saveToUserDefaults(it,"hrZone2Name") } ?: saveToUserDefaults(defaultHrZone2Name,"hrZone2Name")
        (json["hrZone1Name"] as? String)?.let { saveToUserDefaults(it,"hrZone1Name") } ?: saveToUserDefaults(defaultHrZone1Name,"hrZone1Name")
        (json["androidOrderId"] as? String)?.let { saveToUserDefaults(it,"androidOrderId") } ?: saveToUserDefaults(defaultAndroidOrderId,"androidOrderId")
        (json["defaultHangoutKey"] as? String)?.let { saveToUserDefaults(it,"defaultHangoutKey") } ?: saveToUserDefaults(defaultHangoutKey,"defaultHangoutKey")
        (json["bio"] as? String)?.let { saveToUserDefaults(it,"bio") } ?: saveToUserDefaults(defaultBio,"bio")
        (json["hasOptedOutOfAppsFlyer"] as? Boolean)?.let { saveToUserDefaults(it,"hasOptedOutOfAppsFlyer") } ?: saveToUserDefaults(defaultHasOptedOutOfAppsFlyer,"hasOptedOutOfAppsFlyer")
        // Thresholds are read only when custom zones are enabled. A missing or non-integer
        // threshold becomes null without affecting the others.
        if (useCustomHrZones) {
            _hrZone5Threshold = (json["hrZone5Threshold"] as? Long)?.toInt()
            _hrZone4Threshold = (json["hrZone4Threshold"] as? Long)?.toInt()
            _hrZone3Threshold = (json["hrZone3Threshold"] as? Long)?.toInt()
            _hrZone2Threshold = (json["hrZone2Threshold"] as? Long)?.toInt()
            _hrZone1Threshold = (json["hrZone1Threshold"] as? Long)?.toInt()
        } else {

            // Clearing these stops thresholds from an earlier load surviving after custom zones
            // are turned off.
            _hrZone5Threshold = null
            _hrZone4Threshold = null
            _hrZone3Threshold = null
            _hrZone2Threshold = null
            _hrZone1Threshold = null
        }
        (json["isMale"] as? Boolean)?.let { saveToUserDefaults(it,"genderIsMale") } ?: saveKeyValuePair(Pair("isMale", genderIsMale))
        (json["lastOpenedAndroid"] as? Number)?.let { saveToUserDefaults(it.toLong(), "lastOpenedAndroid") } ?: saveKeyValuePair(Pair("lastOpenedAndroid", lastOpenedAndroid.time / 1000))
        (json["dob"] as? Number)?.let {
            // Unlike most keys, dob is written only when present. A missing dob leaves the
            // previously stored value in place.
            saveToUserDefaults(it.toLong(), "dob")
        }

        // Cleared first so that repeated loads do not append duplicate samples.
        _weightSamples.clear()
        // Declared outside the loops and reset only after a complete pair. A sample is added as
        // soon as both are set, whichever order "t" and "v" arrive in. A lone "t" or "v" carries
        // over and pairs with a field of the next sample.
        var date: Number? = null
        var value: Double? = null
        for (sample in snapshot.child("weightSamples").children) {
            for (s in sample.children) {
                when (s.key) {
                    "t" -> date = s.value as? Number
                    "v" -> value = ((s.value as? Number)?.toDouble())
                }

                if(date != null && value != null) {
                    // Timestamps with more than 10 digits are in milliseconds
                    val time = date.toLong()
                    // Worked example: 1600000000123 has 13 digits and becomes 1600000000.123.
                    // 1600000000 has 10 digits and is kept as is.
                    val d = if(time.toString().length > 10) time.toDouble() / 1000 else date.toDouble()
                    val fsd = FirebaseSampleDouble(d, value)
                    _weightSamples.add(fsd)
                    date = null
                    value = null
                }
            }
        }
        // Send to Watch
        val weightList = mutableListOf<IxtedorHealthData>()
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which is one week before now.
        val weekAgo = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
        // Timestamps are converted back to milliseconds to compare with weekAgo. toLong() drops
        // the fraction first, so 1600000000.123 becomes 1600000000000. Only the last 100 matching
        // samples, in list order, are kept.
        _weightSamples
            .filter { it.timestamp.toLong() * 1000 >= weekAgo }
            .takeLast(100)
            .forEach { weightList.add(IxtedorHealthData(it.timestamp.toLong() * 1000, it.value)) }
        // Called even when no weight sample falls within the week. In that case weightList is
        // empty.
        wearableDataListener.sendHealthDataLists("/healthData/weight", HealthDataList(IxtedorHealthDataType.weight.value, weightList))

        // Created here because the key map built near the end of load() reads workoutTypeKeysPath
        // from this instance.
        workoutTypes = CustomWorkoutSettings()

        workoutTypes.let { workoutType ->
            val childSnapshot = snapshot.child(workoutType.workoutTypeKeysPath).children
            val customActivityKey: ArrayList<CustomActivityKeyObject?> =
             arrayListOf()
        }

        (json["stravaAutoUpload"] as? Boolean)?.let { saveToUserDefaults(it,"stravaAutoUpload") } ?: saveToUserDefaults(defaultStravaAutoUpload,"stravaAutoUpload")
        (json["hasSyncedAndroidMembershipToRevenueCat"] as? Boolean)?.let { saveToUserDefaults(it,"hasSyncedAndroidMembershipToRevenueCat") } ?: saveToUserDefaults(defaultHasSyncedAndroidMembershipToRevenueCat,"hasSyncedAndroidMembershipToRevenueCat")

        // Cleared in place, so a list previously assigned through the setter is emptied as well.
        heightSamples.clear()
        // Reset because the weight loop can end with an unpaired "t" or "v". Without the reset,
        // that leftover would pair with the first height field.
        date = null
        value = null
        for (sample in snapshot.child("heightSamples").children) {
            for (s in sample.children) {
                when (s.key) {
                    "t" -> date = s.value as? Number
                    "v" -> value = (s.value as? Number)?.toDouble()
                }

                if(date != null && value != null) {
                    val time = date!!.toLong()
                    // Same seconds conversion as for weight. 1600000000123 becomes 1600000000.123.
                    val d = if(time.toString().length > 10) time / 1000.0 else date!!.toDouble()
                    val fsd = FirebaseSampleDouble(d, value!!)
                    heightSamples.add(fsd)
                    date = null
                    value = null
                }
            }
        }

        (json["ixtedorPointsGoal"])?.let { saveToUserDefaults(it.toString().toInt(),"ixtedorPointsGoal") } ?: saveToUserDefaults(defaultIxtedorPointsGoal,"ixtedorPointsGoal")
        (json["isMetric"] as? Boolean)?.let { saveToUserDefaults(it,"isMetric") } ?: saveToUserDefaults(defaultIsMetric,"isMetric")
        (json["isMetricDistance"] as? Boolean)?.let { saveToUserDefaults(it,"isMetricDistance") } ?: saveToUserDefaults(defaultIsMetricDistance,"isMetricDistance")
        (json["startOfWeek"] as? Long)?.let { saveToUserDefaults(it.toInt(),"startOfWeek") } ?: saveToUserDefaults(defaultStartOfWeek.value,"startOfWeek")
        (json["autoLockIsEnabled"] as? Boolean)?.let { saveToUserDefaults(it,"autoLockIsEnabled") } ?: saveToUserDefaults(defaultAutoLockIsEnabled,"autoLockIsEnabled")
        (json["screenAutoLockIsEnabled"] as? Boolean)?.let { saveToUserDefaults(it,"screenAutoLockIsEnabled") } ?: saveToUserDefaults(defaultScreenAutoLockIsEnabled,"screenAutoLockIsEnabled")
        (json["hrGraphBarWidth"] as? Long)?.let { saveToUserDefaults(it.toInt(),"hrGraphBarWidth") } ?: saveToUserDefaults(defaultHrGraphBarWidth,"hrGraphBarWidth")
        (json["graphFilterLevel"] as? Long)?.let { saveToUserDefaults(it.toInt(),"graphFilterLevel") } ?: saveToUserDefaults(defaultGraphFilterLevel,"graphFilterLevel")
        (json["kcalCorrection"] as? Double)?.let { saveToUserDefaults(it.toString(),"kcalCorrection") } ?: saveToUserDefaults(defaultKcalCorrection.toString(),"kcalCorrection")
        (json["autoPauseWorkoutIsEnabled"] as? Boolean)?.let { saveToUserDefaults(it,"autoPauseWorkoutIsEnabled") } ?: saveToUserDefaults(defaultAutoPauseWorkoutIsEnabled,"autoPauseWorkoutIsEnabled")
        (json["debugLogsEnabled"] as? Boolean)?.let { saveToUserDefaults(it,"debugLogsEnabled") } ?: saveToUserDefaults(defaultDebugLogsEnabled,"debugLogsEnabled")

        _sensors = mutableListOf()

        // Not reset per sensor. An entry without "address" or "name" reuses the value from the
        // previous entry, or "" for the first.
        var address = ""
        var sensorName = ""
        for (sample in snapshot.child("bleAndroid").children) {
            for (s in sample.children) {
                when {
                    // These are hard casts. A non-string or null value throws, which ends load()
                    // before loaded is set.
                    s.key == "address" -> address = s.value as String
                    s.key == "name" -> sensorName = s.value as String
                }
            }
            // Called once for every stored sensor entry.
            motiFitLib .oneTimeAnalyticsEvent("bleSensorAnalytic", "MainNavigation", "APP_EVENT", "HAS", "BLE_SENSOR", 1L)
            val device = Device(sensorName, address, 0)
            _sensors.add(device)
        }

        (json["androidTrialExpiresOn"] as? Long)?.let {
            saveToUserDefaults(it,"androidTrialExpiresOn")
        } ?: saveToUserDefaults(null, "androidTrialExpiresOn")

        (json["voiceFeedbackEnabled"] as? Boolean)?.let { saveToUserDefaults(it,"voiceFeedbackEnabled") } ?: saveToUserDefaults(defaultPhoneVoiceFeedbackEnabled,"voiceFeedbackEnabled")
        (json["voiceVolume"] as? Number)?.let { saveToUserDefaults(it.toFloat(),"voiceVolume") } ?: saveToUserDefaults(defaultVoiceVolume,"voiceVolume")
        (json["voiceTriggerHrZoneChange"] as? Boolean)?.let { saveToUserDefaults(it,"voiceTriggerHrZoneChange") } ?: saveToUserDefaults(defaultVoiceTriggerHrZoneChange,"voiceTriggerHrZoneChange")
        (json["voiceTriggerMinutesEnabled"] as? Boolean)?.let { saveToUserDefaults(it,"voiceTriggerMinutesEnabled") } ?: saveToUserDefaults(defaultVoiceTriggerMinutesEnabled,"voiceTriggerMinutesEnabled")
        (json["voiceTriggerMinutes"] as? Long)?.let { saveToUserDefaults(it.toInt(),"voiceTriggerMinutes") } ?: saveToUserDefaults(defaultVoiceTriggerMinutes,"voiceTriggerMinutes")
        (json["voiceMetricsCalories"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsCalories") } ?: saveToUserDefaults(defaultVoiceMetricsCalories,"voiceMetricsCalories")
        (json["voiceMetricsCaloriesActive"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsCaloriesActive") } ?: saveToUserDefaults(defaultVoiceMetricsCaloriesActive,"voiceMetricsCaloriesActive")
        (json["musicControls"] as? Boolean)?.let { saveToUserDefaults(it,"musicControls") } ?: saveToUserDefaults(defaultMusicControls,"musicControls")
        (json["clockTime"] as? Boolean)?.let { saveToUserDefaults(it,"clockTime") } ?: saveToUserDefaults(defaultClockTime,"clockTime")
        (json["voiceMetricsDuration"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsDuration") } ?: saveToUserDefaults(defaultVoiceMetricsDuration,"voiceMetricsDuration")
        (json["voiceMetricsHeartRate"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsHeartRate") } ?: saveToUserDefaults(defaultVoiceMetricsHeartRate,"voiceMetricsHeartRate")
        (json["voiceMetricsHeartRateAvg"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsHeartRateAvg") } ?: saveToUserDefaults(defaultVoiceMetricsHeartRateAvg,"voiceMetricsHeartRateAvg")
        (json["voiceMetricsHeartRateMax"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsHeartRateMax") } ?: saveToUserDefaults(defaultVoiceMetricsHeartRateMax,"voiceMetricsHeartRateMax")
        (json["voiceMetricsHeartRateZone"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsHeartRateZone") } ?: saveToUserDefaults(defaultVoiceMetricsHeartRateZone,"voiceMetricsHeartRateZone")
        (json["voiceMetricsDistance"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsDistance") } ?: saveToUserDefaults(defaultVoiceMetricsDistance,"voiceMetricsDistance")
        (json["voiceMetricsElevation"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsElevation") } ?: saveToUserDefaults(defaultVoiceMetricsElevation,"voiceMetricsElevation")
        (json["voiceMetricsElevationGain"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsElevationGain") } ?: saveToUserDefaults(defaultVoiceMetricsElevationGain,"voiceMetricsElevationGain")
        (json["voiceMetricsElevationLoss"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsElevationLoss") } ?: saveToUserDefaults(defaultVoiceMetricsElevationLoss,"voiceMetricsElevationLoss")
        (json["voiceMetricsLastLapPace"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsLastLapPace") } ?: saveToUserDefaults(defaultVoiceMetricsLastLapPace,"voiceMetricsLastLapPace")
        (json["voiceMetricsPace"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsPace") } ?: saveToUserDefaults(defaultVoiceMetricsPace,"voiceMetricsPace")
        (json["voiceMetricsPaceAvg"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsPaceAvg") } ?: saveToUserDefaults(defaultVoiceMetricsPaceAvg,"voiceMetricsPaceAvg")
        (json["voiceMetricsPaceBest"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsPaceBest") } ?: saveToUserDefaults(defaultVoiceMetricsPaceBest,"voiceMetricsPaceBest")

        (json["voiceMetricsLastLapSpeed"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsLastLapSpeed") } ?: saveToUserDefaults(defaultVoiceMetricsLastLapSpeed,"voiceMetricsLastLapSpeed")
        (json["voiceMetricsSpeed"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsSpeed") } ?: saveToUserDefaults(defaultVoiceMetricsSpeed,"voiceMetricsSpeed")
        (json["voiceMetricsSpeedAvg"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsSpeedAvg") } ?: saveToUserDefaults(defaultVoiceMetricsSpeedAvg,"voiceMetricsSpeedAvg")
        (json["voiceMetricsSpeedMax"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsSpeedMax") } ?: saveToUserDefaults(defaultVoiceMetricsSpeedMax,"voiceMetricsSpeedMax")

        (json["voiceMetricsIxtedorPoints"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsIxtedorPoints") } ?: saveToUserDefaults(defaultVoiceMetricsIxtedorPoints,"voiceMetricsIxtedorPoints")
        (json["voiceMetricsMets"] as? Boolean)?.let { saveToUserDefaults(it,"voiceMetricsMets") } ?: saveToUserDefaults(defaultVoiceMetricsMets,"voiceMetricsMets")

        (json["showParseMigration"] as? Boolean)?.let { saveToUserDefaults(it,"showParseMigration") } ?: saveToUserDefaults(defaultShowParseMigration,"showParseMigration")
        (json["watchVoiceFeedbackDeviceAndroid"] as? Number)?.let { saveToUserDefaults(it,"watchVoiceFeedbackDeviceAndroid") } ?: saveToUserDefaults(defaultWatchVoiceFeedbackDevice,"watchVoiceFeedbackDeviceAndroid")

        (json["watchVoiceFeedbackEnabled"] as? Boolean)?.let { saveToUserDefaults(it,"watchVoiceFeedbackEnabled") } ?: saveToUserDefaults(defaultWatchVoiceFeedbackEnabled,"watchVoiceFeedbackEnabled")
        (json["watchAlwaysOnEnabled"] as? Boolean)?.let { saveToUserDefaults(it,"watchAlwaysOnEnabled") } ?: saveToUserDefaults(defaultWatchAlwaysOnEnabled,"watchAlwaysOnEnabled")

        (json["sqlId"] as? String)?.let {
            saveToUserDefaults(it, "sqlId")
        } ?: saveToUserDefaults(null, "sqlId")

        (json["timeZoneName"] as? String)?.let {
            // timeZoneName, regionCode, languageCode, email and the three name keys are written
            // only when present. If absent, the earlier stored value stays, rather than being
            // reset to a default.
            saveToUserDefaults(it, "timeZoneName")
        }

        (json["regionCode"] as? String)?.let {
            saveToUserDefaults(it, "regionCode")
        }

        (json["languageCode"] as? String)?.let {
            saveToUserDefaults(it, "languageCode")
        }

        (json["email"] as? String)?.let {
            saveToUserDefaults(it, "email")
        }

        (json["firstName"] as? String)?.let { saveToUserDefaults(it, "firstName") }

        (json["lastName"] as? String)?.let { saveToUserDefaults(it, "lastName") }

        (json["userName"] as? String)?.let { saveToUserDefaults(it, "userName") }

        (json["wvdett"] as? Number)?.let { saveToUserDefaults(it.toInt(), "wvdett") } ?: IXTEDORPulse.mSharedPrefs.edit().remove("wvdett").apply()
        (json["wvdetb"] as? Number)?.let { saveToUserDefaults(it.toInt(), "wvdetb") } ?: IXTEDORPulse.mSharedPrefs.edit().remove("wvdetb").apply()
        (json["wvdetl"] as? Number)?.let { saveToUserDefaults(it.toInt(), "wvdetl") } ?: IXTEDORPulse.mSharedPrefs.edit().remove("wvdetl").apply()
        (json["wvdetc"] as? Number)?.let { saveToUserDefaults(it.toInt(), "wvdetc") } ?: IXTEDORPulse.mSharedPrefs.edit().remove("wvdetc").apply()
        (json["wvdetr"] as? Number)?.let { saveToUserDefaults(it.toInt(), "wvdetr") } ?: IXTEDORPulse.mSharedPrefs.edit().remove("wvdetr").apply()

        (json["weightGoal"] as? Number)?.let { saveToUserDefaults(it.toDouble(), "weightGoal") } ?: IXTEDORPulse.mSharedPrefs.edit().remove("weightGoal").apply()
        (json["bodyFatPercentGoal"] as? Number)?.let { saveToUserDefaults(it.toDouble(), "bodyFatPercentGoal") } ?: IXTEDORPulse.mSharedPrefs.edit().remove("bodyFatPercentGoal").apply()
        (json["skeletalMuscleMassGoal"] as? Number)?.let { saveToUserDefaults(it.toDouble(), "skeletalMuscleMassGoal") } ?: IXTEDORPulse.mSharedPrefs.edit().remove("skeletalMuscleMassGoal").apply()

        (json["genderDisplay"] as? Long)?.let { saveToUserDefaults(it, "genderDisplay") } ?: saveToUserDefaults(null, "genderDisplay")

        // Only children with a string value are kept, keyed by the child's key. The map is saved
        // even when empty, which overwrites any previous map.
        val valsMap = mutableMapOf<String, String>()
        snapshot.child(this.workoutTypes.workoutTypeKeysPath).children.forEach { dataSnapshot ->
            dataSnapshot?.let {
                val value = it.value as? String
                (it.key as? String)?.let { key -> value?.let { v -> valsMap[key] = v } }
            }
        }
        // The path string itself is used as the preference key. Saving happens before
        // reloadWorkoutTypes() is called below.
        saveToUserDefaults(valsMap, workoutTypes.workoutTypeKeysPath)
        firebaseServer.reloadWorkoutTypes()

        // Receives the whole snapshot, not only the json map.
        membership.load(snapshot)

        // Reached only after every step above succeeds. The onboarding check that follows
        // therefore runs with loaded true, unlike the early-return path.
        this.loaded = true
        checkIsOnboardingCompleted()
    }

}
