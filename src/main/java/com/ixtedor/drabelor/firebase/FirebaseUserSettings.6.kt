package com.ixtedor.drabelor.firebase

import drabelor.motifitLibShared.WatchVoiceFeedbackDevice
import javax.inject.Inject

/**
 * Each setting is read by a string key through readFromUserDefault. An absent value, or one of an
 * unexpected type, is never an error: the safe cast yields null and the matching default is
 * returned. Keys are stored names, so changing one strands values already saved under the old key.
 * Each setter hands the save helper the key, the current effective value (read back through the
 * getter), the new value and the default.
 */
class FirebaseUserSettings @Inject constructor() {

    private val defaultVoiceVolume = 1.0f
    private val defaultVoiceTriggerMinutes : Int = 5
    private val defaultVoiceTriggerDistance = 0.5
    /**
     * These two defaults are public and mutable, unlike the rest. Reassigning one changes what
     * preWorkoutCountdown or clockTimeDisplayed return for every user who has no stored value. It
     * also changes the default passed along when saving.
     */
    var defaultPreWorkoutCountdown : Boolean = false
    var defaultclockTimeDisplayed : Boolean = false
    private val defaultPhoneVoiceFeedbackEnabled : Boolean = true
    private var defaultWatchVoiceFeedbackEnabled : Boolean = false
    private var defaultWatchAlwaysOnEnabled : Boolean = false
    /**
     * This default is the watch, while voiceFeedbackEnabled only counts watch feedback when the
     * device equals phone. With no stored device, turning on watch voice feedback therefore does
     * not make voiceFeedbackEnabled true.
     */
    private val defaultWatchVoiceFeedbackDevice = WatchVoiceFeedbackDevice.watch.value
    private val defaultStreamWatchMetricsToPhone : Boolean = true
    private var defaultStreamPhoneMetricsToWatch : Boolean = false
    private var defaultWatchHrZoneAlarmsEnabled : Boolean = false
    private val defaultVoiceTriggerMileKm : Boolean = false
    private var defaultVoiceTriggerHrZoneChange : Boolean = false
    private val defaultVoiceTriggerMinutesEnabled : Boolean = false
    private val defaultVoiceMetricsDistance : Boolean = true
    private var defaultVoiceMetricsElevation : Boolean = true
    private var defaultVoiceMetricsElevationGain : Boolean = true
    private var defaultVoiceMetricsElevationLoss : Boolean = false
    private val defaultVoiceMetricsLastLapPace : Boolean = false
    private val defaultVoiceMetricsPace : Boolean = true
    private var defaultVoiceMetricsPaceAvg : Boolean = false
    private var defaultVoiceMetricsPaceBest : Boolean = false
    private var defaultVoiceMetricsLastLapSpeed : Boolean = false
    private var defaultVoiceMetricsSpeed : Boolean = false
    private var defaultVoiceMetricsSpeedAvg : Boolean = false
    private var defaultVoiceMetricsSpeedMax : Boolean = false
    private val defaultVoiceMetricsCalories : Boolean = true
    private var defaultVoiceMetricsCaloriesActive : Boolean = false
    private val defaultVoiceMetricsInterval : Boolean = false
    private val defaultVoiceMetricsDuration : Boolean = true


    /**
     * Only a Float passes the cast. A stored Double, such as 0.8, falls back to 1.0f rather than
     * being converted.
     */
    var voiceVolume: Float
        get() = (readFromUserDefault("voiceVolume") as? Float) ?: defaultVoiceVolume
        set(newValue) = saveUserSettingFloat("voiceVolume", voiceVolume, newValue, defaultVoiceVolume)

    /**
     * Only an Int passes the cast. Any other numeric type returns the default of 5.
     */
    var voiceTriggerMinutes: Int
        get() = (readFromUserDefault("voiceTriggerMinutes") as? Int) ?: defaultVoiceTriggerMinutes
        set(newValue) = saveUserSettingInt("voiceTriggerMinutes", voiceTriggerMinutes, newValue, defaultVoiceTriggerMinutes)

    /**
     * Only a Double passes the cast. The default of 0.5 applies to anything else, including a
     * stored Float.
     */
    var voiceTriggerDistance: Double
        get()  = (readFromUserDefault("voiceTriggerDistance") as? Double) ?: defaultVoiceTriggerDistance
        set(newValue) = saveUserSettingDouble("voiceTriggerDistance", voiceTriggerDistance, newValue, defaultVoiceTriggerDistance)

    var preWorkoutCountdown: Boolean
        get()  = (readFromUserDefault("preWorkoutCountdown") as? Boolean) ?: defaultPreWorkoutCountdown
        set(newValue) = saveUserSettingBool("preWorkoutCountdown", preWorkoutCountdown, newValue, defaultPreWorkoutCountdown)

    var clockTimeDisplayed: Boolean
        get()  = (readFromUserDefault("clockTimeDisplayed") as? Boolean) ?: defaultclockTimeDisplayed
        set(newValue) = saveUserSettingBool("clockTimeDisplayed", clockTimeDisplayed, newValue, defaultclockTimeDisplayed)

    /**
     * The stored key is "voiceFeedbackEnabled", not the property name. A separate computed
     * voiceFeedbackEnabled property below combines this value with the watch settings. Renaming
     * either the key or the property would make the pairing ambiguous and lose stored values.
     */
    var phoneVoiceFeedbackEnabled : Boolean
        get()  = (readFromUserDefault("voiceFeedbackEnabled") as? Boolean) ?: defaultPhoneVoiceFeedbackEnabled
        set(newValue) = saveUserSettingBool("voiceFeedbackEnabled", phoneVoiceFeedbackEnabled, newValue, defaultPhoneVoiceFeedbackEnabled)

    var watchVoiceFeedbackEnabled: Boolean
        get()  = (readFromUserDefault("watchVoiceFeedbackEnabled") as? Boolean) ?: defaultWatchVoiceFeedbackEnabled
        set(newValue) = saveUserSettingBool("watchVoiceFeedbackEnabled", watchVoiceFeedbackEnabled, newValue, defaultWatchVoiceFeedbackEnabled)

    var watchAlwaysOnEnabled: Boolean
        get()  = (readFromUserDefault("watchAlwaysOnEnabled") as? Boolean) ?: defaultWatchAlwaysOnEnabled
        set(newValue) = saveUserSettingBool("watchAlwaysOnEnabled", watchAlwaysOnEnabled, newValue, defaultWatchAlwaysOnEnabled)

    // true when the phone speaks: phone feedback is on, or watch feedback is routed to the phone
    var voiceFeedbackEnabled : Boolean = false
        get()  = (phoneVoiceFeedbackEnabled) || (watchVoiceFeedbackEnabled && watchVoiceFeedbackDevice == WatchVoiceFeedbackDevice.phone.value)

    /**
     * The key carries an "Android" suffix, unlike the others, so it is kept apart from any
     * same-named value. Only a Long is read here and narrowed with toInt(). A stored Int, or any
     * other type, falls back to the watch default. The setter passes the current Int value through
     * saveUserSettingInt.
     */
    var watchVoiceFeedbackDevice : Int
        get() = (readFromUserDefault("watchVoiceFeedbackDeviceAndroid") as? Long)?.toInt() ?: defaultWatchVoiceFeedbackDevice
        set(newValue) = saveUserSettingInt("watchVoiceFeedbackDeviceAndroid", watchVoiceFeedbackDevice, newValue, defaultWatchVoiceFeedbackDevice)

    //Device metric streaming

    var streamWatchMetricsToPhone: Boolean
        get() = (readFromUserDefault("streamWatchMetricsToPhone") as? Boolean) ?: defaultStreamWatchMetricsToPhone
        set(newValue) = saveUserSettingBool("streamWatchMetricsToPhone", streamWatchMetricsToPhone, newValue, defaultStreamWatchMetricsToPhone)

    var streamPhoneMetricsToWatch: Boolean
        get() = (readFromUserDefault("streamPhoneMetricsToWatch") as? Boolean) ?: defaultStreamPhoneMetricsToWatch
        set(newValue) = saveUserSettingBool("streamPhoneMetricsToWatch", streamPhoneMetricsToWatch, newValue, defaultStreamPhoneMetricsToWatch)

    var watchHrZoneAlarmsEnabled: Boolean
        get() = (readFromUserDefault("watchHrZoneAlarmsEnabled") as? Boolean) ?: defaultWatchHrZoneAlarmsEnabled
        set(newValue) = saveUserSettingBool("watchHrZoneAlarmsEnabled", watchHrZoneAlarmsEnabled, newValue, defaultWatchHrZoneAlarmsEnabled)

    // individual voice settings
    var voiceTriggerMileKm: Boolean
        get() = (readFromUserDefault("voiceTriggerMileKm") as? Boolean) ?: defaultVoiceTriggerMileKm
        set(newValue) = saveUserSettingBool("voiceTriggerMileKm", voiceTriggerMileKm, newValue, defaultVoiceTriggerMileKm)

    var voiceTriggerHrZoneChange: Boolean
        get() = (readFromUserDefault("voiceTriggerHrZoneChange") as? Boolean) ?: defaultVoiceTriggerHrZoneChange
        set(newValue) = saveUserSettingBool("voiceTriggerHrZoneChange", voiceTriggerHrZoneChange, newValue, defaultVoiceTriggerHrZoneChange)

    var voiceTriggerMinutesEnabled: Boolean
        get() = (readFromUserDefault("voiceTriggerMinutesEnabled") as? Boolean) ?: defaultVoiceTriggerMinutesEnabled
        set(newValue) = saveUserSettingBool("voiceTriggerMinutesEnabled", voiceTriggerMinutesEnabled, newValue, defaultVoiceTriggerMinutesEnabled)

    //Metrics to voice

    var voiceMetricsDistance: Boolean
        get() = (readFromUserDefault("voiceMetricsDistance") as? Boolean) ?: defaultVoiceMetricsDistance
        set(newValue) = saveUserSettingBool("voiceMetricsDistance", voiceMetricsDistance, newValue, defaultVoiceMetricsDistance)

    var voiceMetricsElevation: Boolean
        get() = (readFromUserDefault("voiceMetricsElevation") as? Boolean) ?: defaultVoiceMetricsElevation
        set(newValue) = saveUserSettingBool("voiceMetricsElevation", voiceMetricsElevation, newValue, defaultVoiceMetricsElevation)

    var voiceMetricsElevationGain: Boolean
        get() = (readFromUserDefault("voiceMetricsElevationGain") as? Boolean) ?: defaultVoiceMetricsElevationGain
        set(newValue) = saveUserSettingBool("voiceMetricsElevationGain", voiceMetricsElevationGain, newValue, defaultVoiceMetricsElevationGain)

    var voiceMetricsElevationLoss: Boolean
        get() = (readFromUserDefault("voiceMetricsElevationLoss") as? Boolean) ?: defaultVoiceMetricsElevationLoss
        set(newValue) = saveUserSettingBool("voiceMetricsElevationLoss", voiceMetricsElevationLoss, newValue, defaultVoiceMetricsElevationLoss)

    var voiceMetricsLastLapPace: Boolean
        get() = (readFromUserDefault("voiceMetricsLastLapPace") as? Boolean) ?: defaultVoiceMetricsLastLapPace
        set(newValue) = saveUserSettingBool("voiceMetricsLastLapPace", voiceMetricsLastLapPace, newValue, defaultVoiceMetricsLastLapPace)

    var voiceMetricsPace: Boolean
        get() = (readFromUserDefault("voiceMetricsPace") as? Boolean) ?: defaultVoiceMetricsPace
        set(newValue) = saveUserSettingBool("voiceMetricsPace", voiceMetricsPace, newValue, defaultVoiceMetricsPace)

    var voiceMetricsPaceAvg: Boolean
        get() = (readFromUserDefault("voiceMetricsPaceAvg") as? Boolean) ?: defaultVoiceMetricsPaceAvg
        set(newValue) = saveUserSettingBool("voiceMetricsPaceAvg", voiceMetricsPaceAvg, newValue, defaultVoiceMetricsPaceAvg)

    var voiceMetricsPaceBest: Boolean
        get() = (readFromUserDefault("voiceMetricsPaceBest") as? Boolean) ?: defaultVoiceMetricsPaceBest
        set(newValue) = saveUserSettingBool("voiceMetricsPaceBest", voiceMetricsPaceBest, newValue, defaultVoiceMetricsPaceBest)

    var voiceMetricsLastLapSpeed: Boolean
        get() = (readFromUserDefault("voiceMetricsLastLapSpeed") as? Boolean) ?: defaultVoiceMetricsLastLapSpeed
        set(newValue) = saveUserSettingBool("voiceMetricsLastLapSpeed", voiceMetricsLastLapSpeed, newValue, defaultVoiceMetricsLastLapSpeed)

    var voiceMetricsSpeed: Boolean
        get() = (readFromUserDefault("voiceMetricsSpeed") as? Boolean) ?: defaultVoiceMetricsSpeed
        set(newValue) = saveUserSettingBool("voiceMetricsSpeed", voiceMetricsSpeed, newValue, defaultVoiceMetricsSpeed)

    var voiceMetricsSpeedAvg: Boolean
        get() = (readFromUserDefault("voiceMetricsSpeedAvg") as? Boolean) ?: defaultVoiceMetricsSpeedAvg
        set(newValue) = saveUserSettingBool("voiceMetricsSpeedAvg", voiceMetricsSpeedAvg, newValue, defaultVoiceMetricsSpeedAvg)

    var voiceMetricsSpeedMax: Boolean
        get() = (readFromUserDefault("voiceMetricsSpeedMax") as? Boolean) ?: defaultVoiceMetricsSpeedMax
        set(newValue) = saveUserSettingBool("voiceMetricsSpeedMax", voiceMetricsSpeedMax, newValue, defaultVoiceMetricsSpeedMax)

    var voiceMetricsCalories: Boolean
        get() = (readFromUserDefault("voiceMetricsCalories") as? Boolean) ?: defaultVoiceMetricsCalories
        set(newValue) = saveUserSettingBool("voiceMetricsCalories", voiceMetricsCalories, newValue, defaultVoiceMetricsCalories)

    var voiceMetricsCaloriesActive: Boolean
        get() = (readFromUserDefault("voiceMetricsCaloriesActive") as? Boolean) ?: defaultVoiceMetricsCaloriesActive
        set(newValue) = saveUserSettingBool("voiceMetricsCaloriesActive", voiceMetricsCaloriesActive, newValue, defaultVoiceMetricsCaloriesActive)

    var voiceMetricsInterval: Boolean
        get() = (readFromUserDefault("voiceMetricsInterval") as? Boolean) ?: defaultVoiceMetricsInterval
        set(newValue) = saveUserSettingBool("voiceMetricsInterval", voiceMetricsInterval, newValue, defaultVoiceMetricsInterval)

    var voiceMetricsDuration: Boolean
        get() = (readFromUserDefault("voiceMetricsDuration") as? Boolean) ?: defaultVoiceMetricsDuration
        set(newValue) = saveUserSettingBool("voiceMetricsDuration", voiceMetricsDuration, newValue, defaultVoiceMetricsDuration)


}
