package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import drabelor.motifitLibShared.HeartRateZone
import drabelor.motifitLibShared.MaxHeartRateFormula

class FirebaseUserSettings {
    private var _debugLogsEnabled: Boolean? = null
    var debugLogsEnabled: Boolean
        get() {
            // The first read caches the stored value, or the default when none is stored, so later
            // reads skip the lookup.
            return _debugLogsEnabled ?: (readFromUserDefault("debugLogsEnabled") as? Boolean ?: defaultDebugLogsEnabled).also { _debugLogsEnabled = it }
        }
        set(newValue) {
            _debugLogsEnabled = newValue
            saveUserSettingBool("debugLogsEnabled", debugLogsEnabled, newValue, defaultDebugLogsEnabled)
        }


    val userPublic: Boolean
        get() = readFromUserDefault("userPublic") as? Boolean ?: defaultUserPublic

    fun setUserPublic(newValue: Boolean) {
        saveUserSettingBool("userPublic", debugLogsEnabled, newValue, defaultUserPublic)
    }

    val autoLockIsEnabled : Boolean
        get() = readFromUserDefault("autoLockIsEnabled") as? Boolean ?: defaultAutoLockIsEnabled

    fun setAutoLockIsEnabled(newValue: Boolean) {
        saveUserSettingBool("autoLockIsEnabled", autoLockIsEnabled, newValue, defaultAutoLockIsEnabled)
    }

    var screenAutoLockIsEnabled : Boolean
        get() = readFromUserDefault("screenAutoLockIsEnabled") as? Boolean ?: defaultScreenAutoLockIsEnabled
        set(newValue) = saveUserSettingBool("screenAutoLockIsEnabled", screenAutoLockIsEnabled, newValue, defaultScreenAutoLockIsEnabled)

    var autoPauseWorkoutIsEnabled : Boolean
        get() = readFromUserDefault("autoPauseWorkoutIsEnabled") as? Boolean ?: defaultAutoPauseWorkoutIsEnabled
        set(newValue) = saveUserSettingBool("autoPauseWorkoutIsEnabled", autoPauseWorkoutIsEnabled, newValue, defaultAutoPauseWorkoutIsEnabled)

    var rateFeedbackAnswer : Int
        get() = (readFromUserDefault("rateFeedbackAnswer") as? Long)?.toInt() ?: defaultRateFeedbackAnswer
        set(newValue) = saveUserSettingInt("rateFeedbackAnswer", rateFeedbackAnswer, newValue, defaultRateFeedbackAnswer)

    var androidRateFeedbackAnswer : Int
        get() = readFromUserDefault("androidRateFeedbackAnswer") as? Int ?: defaultAndroidRateFeedbackAnswer
        set(newValue) = saveUserSettingInt("androidRateFeedbackAnswer", androidRateFeedbackAnswer, newValue, defaultAndroidRateFeedbackAnswer)

    var androidFeedbackLastAsked : Long
        get() = readFromUserDefault("androidFeedbackLastAsked") as? Long ?: defaultAndroidFeedbackLastAsked
        set(newValue) = saveUserSettingLong("androidFeedbackLastAsked", androidFeedbackLastAsked, newValue, defaultAndroidFeedbackLastAsked)

    var androidFeedbackLastVersion : Int
        get() = readFromUserDefault("androidFeedbackLastVersion") as? Int ?: 0
        set(newValue) = saveUserSettingInt("androidFeedbackLastVersion", androidRateFeedbackAnswer, newValue, defaultAndroidFeedbackLastVersion)

    var maxHeartRateFormulaType : Int
        get() = readFromUserDefault("maxHeartRateFormulaType") as? Int ?: defaultMaxHeartRateFormulaType
        set(newValue) = saveUserSettingInt("maxHeartRateFormulaType", maxHeartRateFormulaType, newValue, defaultMaxHeartRateFormulaType)

    /**
     * The backing field is ignored; the getter always derives the value from age. With age 41,
     * twoTenMinusHalfAge gives 210 - 20 = 190, since 20.5 truncates to 20. The other formula gives
     * 220 - 41 = 179.
     */
    var maxHeartRateFromFormula : Int = 0
        set(value) { field = value }
        get() = if (maxHeartRateFormulaType == MaxHeartRateFormula.twoTenMinusHalfAge.value) 210 - (0.5f * age).toInt() else 220 - age

    var manualMaxHeartRate: Int?
        get() = (readFromUserDefault("manualMaxHeartRate") as? Long)?.toInt()
        set(newValue) {
            // The remote entry is touched only when the value changes. Null deletes the remote
            // key, while the local copy is always written.
            if (manualMaxHeartRate != newValue) {
                newValue?.let { saveKeyValuePair("manualMaxHeartRate" to it) } ?: ref?.child("manualMaxHeartRate")?.removeValue()
            }
            saveToUserDefaults(newValue, "manualMaxHeartRate")
        }

    var maxHeartRate: Int = 0
        set(value) { field = value }
        get() {
            // The manual formula uses the manual value when one is set and falls back to the age
            // formula when it is null.
            return when (maxHeartRateFormulaType) {
                MaxHeartRateFormula.manual.value -> {
                    manualMaxHeartRate?.let { it } ?: maxHeartRateFromFormula
                }
                else -> maxHeartRateFromFormula
            }
        }

    var heartRateIntensityType : Int
        get() = readFromUserDefault("heartRateIntensityType") as? Int ?: defaultHeartRateIntensityType
        set(newValue) = saveUserSettingInt("heartRateIntensityType", heartRateIntensityType, newValue, defaultHeartRateIntensityType)

    var restingHeartRate : Int
        get() {
            val heartRate = readFromUserDefault("restingHeartRate")
            return if (heartRate != null)
                // Any stored type is parsed from its text form, so it must print as a plain
                // integer or toInt() throws.
                heartRate.toString().toInt()
            else
                defaultRestingHeartRate
        }
        set(newValue) = saveUserSettingInt("restingHeartRate", restingHeartRate, newValue, defaultRestingHeartRate)

    var useCustomHrZones : Boolean
        get() = readFromUserDefault("useCustomHrZones") as? Boolean ?: defaultUseCustomHrZones
        set(newValue) {
            saveUserSettingBool("useCustomHrZones", useCustomHrZones, newValue, defaultUseCustomHrZones)
            // Turning custom zones off clears only the cached thresholds, so the getters fall back
            // to the computed defaults.
            if (!newValue) {
                _hrZone1Threshold = null
                _hrZone2Threshold = null
                _hrZone3Threshold = null
                _hrZone4Threshold = null
                _hrZone5Threshold = null
            }
        }

    var genderDisplay: Int?
        get() = (readFromUserDefault("genderDisplay") as? Number)?.toInt()
        set(newValue) {
            if (genderDisplay != newValue) {
                newValue?.let { saveKeyValuePair("genderDisplay" to it) } ?: ref?.child("genderDisplay")?.removeValue()
            }
            saveToUserDefaults(newValue, "genderDisplay")
        }

    var bio: String?
        get() = readFromUserDefault("bio") as? String ?: defaultBio
        set(newValue) {
            // A null or blank bio removes the remote "bio" entry instead of saving it.
            newValue?.let { if(it.isBlank()) { ref?.child("bio")?.removeValue() } else saveUserSettingString("bio", bio, it, defaultBio) } ?: ref?.child("bio")?.removeValue()
        }

    fun hrZoneName(zone: HeartRateZone): String {
        return when(zone) {
            HeartRateZone.zone5 -> hrZone5Name
            HeartRateZone.zone4 -> hrZone4Name
            HeartRateZone.zone3 -> hrZone3Name
            HeartRateZone.zone2 -> hrZone2Name
            HeartRateZone.zone1 -> hrZone1Name
            else -> IXTEDORPulse.context.getString(R.string.GeneralUnknown)
        }
    }
    val hrZone5Name: String
        get() = (readFromUserDefault("hrZone5Name") as? String)?.let {
            // A stored custom name is used only while custom zones are on and the name is
            // non-empty; otherwise the default name is returned.
            if (it.length < 1 || !this.useCustomHrZones) defaultHrZone5Name else it
        } ?: defaultHrZone5Name
    fun setHrZone5Name(newValue: String) {
        saveUserSettingString("hrZone5Name", hrZone5Name, newValue, defaultHrZone5Name)
    }

    val hrZone4Name : String
        get() = (readFromUserDefault("hrZone4Name") as? String)?.let {
            if (it.length < 1 || !this.useCustomHrZones) defaultHrZone4Name else it
        } ?: defaultHrZone4Name
    fun setHrZone4Name(newValue: String) {
        saveUserSettingString("hrZone4Name", hrZone4Name, newValue, defaultHrZone4Name)
    }

    val hrZone3Name : String
        get() = (readFromUserDefault("hrZone3Name") as? String)?.let {
            if (it.length < 1 || !this.useCustomHrZones) defaultHrZone3Name else it
        } ?: defaultHrZone3Name
    fun setHrZone3Name(newValue: String) {
        saveUserSettingString("hrZone3Name", hrZone3Name, newValue, defaultHrZone3Name)
    }

    val hrZone2Name : String
        get() = (readFromUserDefault("hrZone2Name") as? String)?.let {
            if (it.length < 1 || !this.useCustomHrZones) defaultHrZone2Name else it
        } ?: defaultHrZone2Name
    fun setHrZone2Name(newValue: String) {
        saveUserSettingString("hrZone2Name", hrZone2Name, newValue, defaultHrZone2Name)
    }

    val hrZone1Name : String
        get() = (readFromUserDefault("hrZone1Name") as? String)?.let {
            if (it.length < 1 || !this.useCustomHrZones) defaultHrZone1Name else it
        } ?: defaultHrZone1Name
    fun setHrZone1Name(newValue: String) {
        saveUserSettingString("hrZone1Name", hrZone1Name, newValue, defaultHrZone1Name)
    }

    private var _hrZone5Threshold: Int? = null
        private set(value) { field = value }
    private var _hrZone4Threshold: Int? = null
        private set(value) { field = value }
    private var _hrZone3Threshold: Int? = null
        private set(value) { field = value }
    private var _hrZone2Threshold: Int? = null
        private set(value) { field = value }
    private var _hrZone1Threshold: Int? = null
        private set(value) { field = value }

    /**
     * Zones 5 to 2 start at 90, 80, 70 and 60 percent intensity, and zone 1 starts at the resting
     * heart rate.
     */
    private fun getDefaultZoneThresholdValue(zone: HeartRateZone):Int { // defaults for when no threshold is set
        return when (zone) {
            HeartRateZone.zone5 -> motiFitLib.getHeartRateFromIntensity(0.9)
            HeartRateZone.zone4 -> motiFitLib.getHeartRateFromIntensity(0.8)
            HeartRateZone.zone3 -> motiFitLib.getHeartRateFromIntensity(0.7)
            HeartRateZone.zone2 -> motiFitLib.getHeartRateFromIntensity(0.6)
            else -> restingHeartRate
        }
    }
    // Zone 5 threshold kept between the zone 4 threshold and the max heart rate
    val hrZone5Threshold : Int
        get() {
            // With custom zones on, a stored zone 5 threshold is capped at maxHeartRate and then
            // raised to the zone 4 threshold if it falls below it. For example, with max 185 and
            // stored 190, the result is 185; with max 185, stored 140 and zone 4 at 150, the
            // result is 150. With custom zones off, the computed default is used.
            val z5 = _hrZone5Threshold?.let { zone5Threshold ->
                if (useCustomHrZones)
                    zone5Threshold.coerceAtMost(maxHeartRate).let { capped ->
                        _hrZone5Threshold = capped
                        val zone4 = _hrZone4Threshold ?: this.getDefaultZoneThresholdValue(HeartRateZone.zone4)
                        if (capped < zone4) {
                            _hrZone5Threshold = hrZone4Threshold
                            zone4
                        } else capped
                    }
                else
                    getDefaultZoneThresholdValue(HeartRateZone.zone5)
            } ?: getDefaultZoneThresholdValue(HeartRateZone.zone5).let { zone5Default ->
                val capped = if (zone5Default > maxHeartRate) maxHeartRate.also { _hrZone5Threshold = it } else zone5Default
                val zone4 = _hrZone4Threshold ?: this.getDefaultZoneThresholdValue(HeartRateZone.zone4)
                if (capped < zone4) zone4 else capped
            }

            // Reading this property updates the cached threshold as a side effect, but a zero
            // result is never cached.
            if (z5 != 0) {
                _hrZone5Threshold = z5
            }

            return z5
        }
    fun setHrZone5Threshold(newValue: Int) {
        // Setting the same value again writes nothing.
        if (_hrZone5Threshold != newValue) {
            _hrZone5Threshold = newValue
            // A value equal to the computed zone 5 default is not stored remotely; its key is
            // removed instead.
            if (newValue == this.getDefaultZoneThresholdValue(HeartRateZone.zone5)) {
                ref?.child("hrZone5Threshold")?.removeValue()
            } else {
                saveKeyValuePair("hrZone5Threshold" to newValue)

                // Workout times are reset only when a non-default threshold is saved.
                firebaseServer.resetWorkoutTimes()
            }
        }
    }
}
