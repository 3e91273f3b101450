package com.ixtedor.drabelor.firebase

import com.google.firebase.database.DatabaseReference
import drabelor.motifitLibShared.HeartRateZone

/**
 * Holds per-user settings. Heart rate zone thresholds are cached in nullable backing fields and
 * clamped on read. Other settings go through readFromUserDefault and fall back to their default
 * when the key is absent or holds a value of another type.
 */
class FirebaseUserSettings {

    private var _hrZone5Threshold: Int? = null

    private var _hrZone4Threshold: Int? = null
    /**
     * Reading can change state. A clamped or default value is written back to _hrZone4Threshold,
     * but the getter never persists it through saveKeyValuePair.
     */
    var hrZone4Threshold: Int
        get() {
            var value: Int
            val stored = _hrZone4Threshold
            if (stored != null) {
                value = stored
                if (useCustomHrZones) {
                    // Keep the threshold below zone 5 and not under the resting heart rate
                    val nextThreshold = _hrZone5Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone5)
                    // The upper clamp runs before the resting floor, so the floor wins when they
                    // conflict. With zone 5 at 150 and a resting rate of 160, this returns 160,
                    // which is above zone 5.
                    if (value > nextThreshold) {
                        value = nextThreshold - 1
                        _hrZone4Threshold = value
                    }
                    if (value < restingHeartRate) {
                        value = restingHeartRate
                        _hrZone4Threshold = value
                    }
                } else {
                    // With custom zones off the stored value is ignored. The write-back below then
                    // replaces it with the default whenever that default is non-zero.
                    value = getDefaultZoneThresholdValue(HeartRateZone.zone4)
                }
            } else {
                // With nothing stored, this starts from the default and applies the same bounds.
                // If zone 5 is also unset, zone 5's default is the ceiling.
                value = getDefaultZoneThresholdValue(HeartRateZone.zone4)
                val nextThreshold = _hrZone5Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone5)
                if (value > nextThreshold) {
                    value = nextThreshold - 1
                }
                if (value < restingHeartRate) {
                    value = restingHeartRate
                }
            }

            // A zero result is not cached. The field keeps its old contents, possibly null, and
            // the next read recomputes.
            if (value != 0) {
                _hrZone4Threshold = value
            }

            return value
        }
        set(newValue) {
            // This compares against the raw field, not the clamped getter value. Setting the value
            // it already holds writes nothing.
            val cur = _hrZone4Threshold
            if ((cur == null) || (cur != newValue)) {
                _hrZone4Threshold = newValue
                // A value equal to the default is saved by deleting the child, so later reads fall
                // back to the default. Workout times are reset only on non-default writes.
                if (newValue == getDefaultZoneThresholdValue(HeartRateZone.zone4)) {
                    val childRef = ref?.child("hrZone4Threshold")
                    // While ref is null nothing is removed, and only the in-memory field changes.
                    childRef?.removeValue()
                } else {
                    saveKeyValuePair(Pair("hrZone4Threshold", newValue))
                    firebaseServer.resetWorkoutTimes()
                }
            }
        }

    private var _hrZone3Threshold: Int? = null
    var hrZone3Threshold: Int
        get() {
            var value: Int
            val stored = _hrZone3Threshold
            if (stored != null) {
                value = stored
                if (useCustomHrZones) {
                    // Keep the threshold below zone 4 and not under the resting heart rate
                    val nextThreshold = _hrZone4Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone4)
                    if (value > nextThreshold) {
                        value = nextThreshold - 1
                        _hrZone3Threshold = value
                    }
                    if (value < restingHeartRate) {
                        value = restingHeartRate
                        _hrZone3Threshold = value
                    }
                } else {
                    value = getDefaultZoneThresholdValue(HeartRateZone.zone3)
                }
            } else {
                value = getDefaultZoneThresholdValue(HeartRateZone.zone3)
                val nextThreshold = _hrZone4Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone4)
                if (value > nextThreshold) {
                    value = nextThreshold - 1
                }
                if (value < restingHeartRate) {
                    value = restingHeartRate
                }
            }

            if (value != 0) {
                _hrZone3Threshold = value
            }

            return value
        }
        set(newValue) {
            val cur = _hrZone3Threshold
            if ((cur == null) || (cur != newValue)) {
                _hrZone3Threshold = newValue
                if (newValue == getDefaultZoneThresholdValue(HeartRateZone.zone3)) {
                    val childRef = ref?.child("hrZone3Threshold")
                    childRef?.removeValue()
                } else {
                    saveKeyValuePair(Pair("hrZone3Threshold", newValue))
                    firebaseServer.resetWorkoutTimes()
                }
            }
        }

    private var _hrZone2Threshold: Int? = null
    /**
     * Unlike the other zones, zone 2 has the zone 1 threshold as its lower bound instead of the
     * resting heart rate. It may also equal zone 3 rather than sit one below it.
     */
    var hrZone2Threshold: Int
        get() {
            var value: Int
            val stored = _hrZone2Threshold
            if (stored != null) {
                value = stored
                if (useCustomHrZones) {
                    // Keep the threshold between the zone 1 and zone 3 thresholds
                    val nextThreshold = _hrZone3Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone3)
                    val previousThreshold = _hrZone1Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone1)

                    // The lower bound is applied last, so if zone 1 is above zone 3, zone 2 ends
                    // equal to zone 1. With zone 1 at 120 and zone 3 at 110, this gives 120.
                    if (value > nextThreshold) {
                        _hrZone2Threshold = nextThreshold
                        value = nextThreshold
                    }
                    if (value < previousThreshold) {
                        _hrZone2Threshold = previousThreshold
                        value = previousThreshold
                    }
                } else {
                    value = getDefaultZoneThresholdValue(HeartRateZone.zone2)
                }
            } else {
                value = getDefaultZoneThresholdValue(HeartRateZone.zone2)
                val nextThreshold = _hrZone3Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone3)
                val previousThreshold = _hrZone1Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone1)

                if (value > nextThreshold) {
                    value = nextThreshold
                }
                if (value < previousThreshold) {
                    value = previousThreshold
                }
            }

            if (value != 0) {
                _hrZone2Threshold = value
            }

            return value
        }
        set(newValue) {
            val cur = _hrZone2Threshold
            if ((cur == null) || (cur != newValue)) {
                _hrZone2Threshold = newValue
                if (newValue == getDefaultZoneThresholdValue(HeartRateZone.zone2)) {
                    val childRef = ref?.child("hrZone2Threshold")
                    childRef?.removeValue()
                } else {
                    saveKeyValuePair(Pair("hrZone2Threshold", newValue))
                    firebaseServer.resetWorkoutTimes()
                }
            }
        }

    private var _hrZone1Threshold: Int? = null
    /**
     * Zone 1's getter reads the raw zone 2 field, not hrZone2Threshold, so zone 2's own clamping
     * is not applied before zone 1 uses it as a ceiling.
     */
    var hrZone1Threshold: Int
        get() {
            var value: Int
            val stored = _hrZone1Threshold
            if (stored != null) {
                value = stored
                if (useCustomHrZones) {
                    // Keep the threshold below zone 2 and not under the resting heart rate
                    val nextThreshold = _hrZone2Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone2)
                    if (value > nextThreshold) {
                        value = nextThreshold - 1
                        _hrZone1Threshold = value
                    }
                    if (value < restingHeartRate) {
                        value = restingHeartRate
                        _hrZone1Threshold = value
                    }
                } else {
                    value = getDefaultZoneThresholdValue(HeartRateZone.zone1)
                }
            } else {
                value = getDefaultZoneThresholdValue(HeartRateZone.zone1)
                val nextThreshold = _hrZone2Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone2)
                if (value > nextThreshold) {
                    value = nextThreshold - 1
                }
                if (value < restingHeartRate) {
                    value = restingHeartRate
                }
            }

            if (value != 0) {
                _hrZone1Threshold = value
            }

            return value
        }
        set(newValue) {
            val cur = _hrZone1Threshold
            if ((cur == null) || (cur != newValue)) {
                _hrZone1Threshold = newValue
                if (newValue == getDefaultZoneThresholdValue(HeartRateZone.zone1)) {
                    val childRef = ref?.child("hrZone1Threshold")
                    childRef?.removeValue()
                } else {
                    saveKeyValuePair(Pair("hrZone1Threshold", newValue))
                    firebaseServer.resetWorkoutTimes()
                }
            }
        }

    // ---------------------------------------------------------------
    // UserDefaults key constants
    // ---------------------------------------------------------------

    companion object {
        // Display
        const val showTotalCaloriesKey = "showTotalCalories"
        /**
         * Each string is the key a value is stored under. Renaming one leaves values already saved
         * under the old key unread.
         */
        const val showTotalCaloriesComplicationsKey = "showTotalCaloriesComplications"

        // Sensor
        const val healthKitHrSampleRateKey = "healthKitHrSampleRate"
        const val graphFilterLevelKey = "graphFilterLevel"
        const val kcalCorrectionKey = "kcalCorrection"

        // Notification
        const val hrmBatteryThresholdKey = "hrmBatteryThreshold"
        const val hrmBatteryWarningKey = "hrmBatteryWarning"

        // Cloud service
        const val trainingPeaksAutoUploadKey = "trainingPeaksAutoUpload"
        const val googleFitAutoUploadKey = "googleFitAutoUpload"
        const val samsungHealthAutoUploadKey = "samsungHealthAutoUpload"
        const val stravaAutoUploadKey = "stravaAutoUpload"
        /**
         * The stored key is the short form, not the property name.
         */
        const val myFitnessPalAutoUploadKey = "mfpAutoUpload"
        const val fitbitAutoUploadKey = "fitbitAutoUpload"

        // Chart
        const val hrGraphChartEnabledKey = "hrGraphChartEnabled"
        const val hrGraphBarWidthKey = "hrGraphBarWidth"
    }

    // ---------------------------------------------------------------
    // Default values
    // ---------------------------------------------------------------

    private var defaultShowTotalCalories: Boolean = false
    private val defaultShowTotalCaloriesComplications: Boolean = false
    private val defaultHealthKitHrSampleRate: Int = 0
    private val defaultGraphFilterLevel: Int = 0
    private val defaultKcalCorrection: Double = 0.0
    private val defaultHrmBatteryThreshold: Int = 0
    private val defaultHrmBatteryWarning: Boolean = false
    private val defaultTrainingPeaksAutoUpload: Boolean = false
    private val defaultGoogleFitAutoUpload: Boolean = false
    private val defaultStravaAutoUpload: Boolean = false
    private val defaultMyFitnessPalAutoUpload: Boolean = false
    private val defaultFitbitAutoUpload: Boolean = false
    private val defaultHrGraphChartEnabled: Boolean = false
    private val defaultHrGraphBarWidth: Int = 0

    /**
     * While this is null, writing a default threshold cannot delete the stored child.
     */
    private var ref: DatabaseReference? = null

    // ---------------------------------------------------------------
    // Calorie display settings
    // ---------------------------------------------------------------

    var showTotalCalories: Boolean
        get() = readFromUserDefault(showTotalCaloriesKey) as? Boolean ?: defaultShowTotalCalories
        set(newValue) = saveUserSettingBool(showTotalCaloriesKey, showTotalCalories, newValue, defaultShowTotalCalories)

    var showTotalCaloriesComplications: Boolean
        get() = readFromUserDefault(showTotalCaloriesComplicationsKey) as? Boolean ?: defaultShowTotalCaloriesComplications
        set(newValue) = saveUserSettingBool(showTotalCaloriesComplicationsKey, showTotalCaloriesComplications, newValue, defaultShowTotalCaloriesComplications)

    // ---------------------------------------------------------------
    // Sensor settings
    // ---------------------------------------------------------------

    var healthKitHrSampleRate: Int
        get() = (readFromUserDefault(healthKitHrSampleRateKey) as? Long)?.toInt() ?: defaultHealthKitHrSampleRate
        set(newValue) = saveUserSettingInt(healthKitHrSampleRateKey, healthKitHrSampleRate, newValue, defaultHealthKitHrSampleRate)

    var graphFilterLevel: Int
        get() = readFromUserDefault(graphFilterLevelKey) as? Int ?: defaultGraphFilterLevel
        set(newValue) = saveUserSettingInt(graphFilterLevelKey, graphFilterLevel, newValue, defaultGraphFilterLevel)

    var kcalCorrection: Double
        get() = (readFromUserDefault(kcalCorrectionKey) as? String)?.toDouble() ?: defaultKcalCorrection
        set(newValue) = saveUserSettingDouble(kcalCorrectionKey, kcalCorrection, newValue, defaultKcalCorrection)

    // ---------------------------------------------------------------
    // Notification settings
    // ---------------------------------------------------------------

    var hrmBatteryThreshold: Int
        get() = (readFromUserDefault(hrmBatteryThresholdKey) as? Long)?.toInt() ?: defaultHrmBatteryThreshold
        set(newValue) = saveUserSettingInt(hrmBatteryThresholdKey, hrmBatteryThreshold, newValue, defaultHrmBatteryThreshold)

    var hrmBatteryWarning: Boolean
        get() = readFromUserDefault(hrmBatteryWarningKey) as? Boolean ?: defaultHrmBatteryWarning
        set(newValue) = saveUserSettingBool(hrmBatteryWarningKey, hrmBatteryWarning, newValue, defaultHrmBatteryWarning)

    // ---------------------------------------------------------------
    // Cloud service auto-upload settings
    // ---------------------------------------------------------------

    var trainingPeaksAutoUpload: Boolean
        get() = readFromUserDefault(trainingPeaksAutoUploadKey) as? Boolean ?: defaultTrainingPeaksAutoUpload
        set(newValue) = saveUserSettingBool(trainingPeaksAutoUploadKey, trainingPeaksAutoUpload, newValue, defaultTrainingPeaksAutoUpload)

    var googleFitAutoUpload: Boolean
        get() = readFromUserDefault(googleFitAutoUploadKey) as? Boolean ?: defaultGoogleFitAutoUpload
        set(newValue) = saveUserSettingBool(googleFitAutoUploadKey, googleFitAutoUpload, newValue, defaultGoogleFitAutoUpload)

    var samsungHealthAutoUpload: Boolean
        get() = readFromUserDefault(samsungHealthAutoUploadKey) as? Boolean ?: defaultGoogleFitAutoUpload
        set(newValue) = saveUserSettingBool(samsungHealthAutoUploadKey, googleFitAutoUpload, newValue, defaultGoogleFitAutoUpload)

    var stravaAutoUpload: Boolean
        get() = readFromUserDefault(stravaAutoUploadKey) as? Boolean ?: defaultStravaAutoUpload
        set(newValue) = saveUserSettingBool(stravaAutoUploadKey, stravaAutoUpload, newValue, defaultStravaAutoUpload)

    var myFitnessPalAutoUpload: Boolean
        get() = readFromUserDefault(myFitnessPalAutoUploadKey) as? Boolean ?: defaultMyFitnessPalAutoUpload
        set(newValue) = saveUserSettingBool(myFitnessPalAutoUploadKey, myFitnessPalAutoUpload, newValue, defaultMyFitnessPalAutoUpload)

    var fitbitAutoUpload: Boolean
        get() = readFromUserDefault(fitbitAutoUploadKey) as? Boolean ?: defaultFitbitAutoUpload
        set(newValue) = saveUserSettingBool(fitbitAutoUploadKey, fitbitAutoUpload, newValue, defaultFitbitAutoUpload)

    // ---------------------------------------------------------------
    // Chart settings
    // ---------------------------------------------------------------

    var hrGraphChartEnabled: Boolean
        get() = readFromUserDefault(hrGraphChartEnabledKey) as? Boolean ?: defaultHrGraphChartEnabled
        set(newValue) = saveUserSettingBool(hrGraphChartEnabledKey, hrGraphChartEnabled, newValue, defaultHrGraphChartEnabled)

    var hrGraphBarWidth: Int
        get() = readFromUserDefault(hrGraphBarWidthKey) as? Int ?: defaultHrGraphBarWidth
        set(newValue) = saveUserSettingInt(hrGraphBarWidthKey, hrGraphBarWidth, newValue, defaultHrGraphBarWidth)

}
