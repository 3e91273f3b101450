/*
 * Holds the signed-in user's settings in two stores: a Firebase Realtime Database node kept in
 * ref, and the app's SharedPreferences reached through IXTEDORPulse.mSharedPrefs. Getters read
 * only from SharedPreferences and fall back to a default for each setting. Most setters go through
 * the saveUserSetting* helpers, which write the remote child only when the value changes, remove
 * it when the new value equals the default, and write the local copy every time. load() works the
 * other way: it copies a database snapshot into SharedPreferences and into the in-memory sample,
 * sensor and heart-rate-zone lists, then marks the object loaded. Derived values such as age,
 * maximum heart rate and zone limits are recomputed on each read from the stored inputs.
 */
package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.workout.CustomWorkoutSettings
import com.ixtedor.drabelor.workout.WorkoutViewMetrics
import com.ixtedor.drabelor.workoutTypes.Membership
import com.google.firebase.database.DatabaseReference
import drabelor.motifitLibShared.FirebaseSampleDouble
import drabelor.motifitLibShared.HeartRateIntensity
import drabelor.motifitLibShared.MaxHeartRateFormula
import drabelor.motifitLibShared.MetricType
import drabelor.motifitLibShared.StartOfWeek
import drabelor.motifitLibShared.UserRateFeedbackAnswer
import drabelor.motifitLibShared.WatchVoiceFeedbackDevice
import java.util.Date
import org.joda.time.LocalDate
import java.util.Calendar
import org.joda.time.LocalDateTime
import com.ixtedor.drabelor.helper.GoogleFitHelper
import drabelor.models.IxtedorHealthData
import drabelor.models.HealthDataList
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.IxtedorHealthDataType
import org.joda.time.Years
import drabelor.motifitLibShared.HeartRateZone
import com.google.gson.Gson
import com.google.firebase.database.DataSnapshot







/**
 * Many members act on shared objects rather than on this instance. The dashboard-detail setters,
 * saveUserSettingDate and checkUserSettingsDefaults go through userSettings, and other members
 * call appSettings, motiFitLib, firebaseServer and wearableDataListener. Building an instance also
 * reads the signed-in uid in init.
 */
class FirebaseUserSettings {

    /**
     * These five plain fields live only in memory: nothing in this class reads them from, or
     * writes them to, either store.
     */
    var heightWeightLastCheckedHealthkit: Long = 0
    var falledWorkout: Long = 0
    var selectedLanguage: String = ""
    var gender_isMale: Boolean = true
    var dob_formatDOB: String = ""

    /**
     * Prefix for the debug log lines written by load() and saveKeyValuePair().
     */
    private val tag = "FirebaseUserSettings"

    /**
     * Set to true only at the end of a load() that received a map snapshot. A snapshot whose value
     * is not a map returns early and leaves this false.
     */
    var loaded: Boolean = false
    /**
     * Reset to an empty map by init, and nothing in this class fills it.
     */
    var tokens: MutableMap<String, String> = mutableMapOf()
    /**
     * load() passes the same snapshot to membership.load() after all other settings have been
     * copied.
     */
    var membership: Membership = Membership()
    var customWorkouts: MutableList<FirebaseCustomWorkout> = mutableListOf()
    var workoutViewMetrics: WorkoutViewMetrics = WorkoutViewMetrics()
    var dashboardDetails: DashboardDetailSettings = DashboardDetailSettings()
    /**
     * Replaced with a fresh CustomWorkoutSettings on each load(). Its workoutTypeKeysPath names
     * both the snapshot child read for workout-type keys and the SharedPreferences key under which
     * they are stored.
     */
    var workoutTypes: CustomWorkoutSettings = CustomWorkoutSettings()
    
    var defaultHangoutKey: String? = null
    /**
     * Reads and writes the key "defaultHangoutKey", which is also the remote child name, and falls
     * back to the defaultHangoutKey field. Assigning null is ignored, so this setter cannot clear
     * the value. load() removes the local key when the snapshot lacks it, as long as the
     * defaultHangoutKey field is still null.
     */
    var hangoutKey: String?
        get() {
            return readFromUserDefault("defaultHangoutKey") as? String ?: defaultHangoutKey
        }
        set(newValue) {
            if (newValue != null) {
                saveUserSettingString("defaultHangoutKey", hangoutKey, newValue, defaultHangoutKey)
            }
        }

    /**
     * As with the other nullable string properties here, the setter ignores null and passes null
     * as the default. A non-null value that differs from the current one is therefore always sent
     * to Firebase, and the local copy is written on every call.
     */
    var sqlId: String?
        get() {
            return readFromUserDefault("sqlId") as? String
        }
        set(newValue) {
            if (newValue != null) {
                saveUserSettingString("sqlId", sqlId, newValue, null)
            }
        }

    var timeZoneName: String?
        get() {
            return readFromUserDefault("timeZoneName") as? String
        }
        set(newValue) {
            if (newValue != null) {
                saveUserSettingString("timeZoneName", timeZoneName, newValue, null)
            }
        }

    var languageCode: String?
        get() {
            return readFromUserDefault("languageCode") as? String
        }
        set(newValue) {
            if (newValue != null) {
                saveUserSettingString("languageCode", languageCode, newValue, null)
            }
        }

    var regionCode: String?
        get() {
            return readFromUserDefault("regionCode") as? String
        }
        set(newValue) {
            if (newValue != null) {
                saveUserSettingString("regionCode", regionCode, newValue, null)
            }
        }

    // stored as seconds since the epoch
    var lastOpenedAndroid: Date
        get() {
            // A missing value gives the current time rather than null. Example: a stored 1_000
            // seconds becomes Date(1_000_000) milliseconds.
            val seconds = readFromUserDefault("lastOpenedAndroid") as? Long
            if (seconds != null) {
                return Date(seconds * 1000)
            }
            return Date()
        }
        set(newValue) {
            // Writes the remote child and the local key on every assignment, even when the value
            // is unchanged, and drops the milliseconds: 1_500_999 ms is stored as 1_500.
            saveKeyValuePair(Pair("lastOpenedAndroid", newValue.time / 1000))
            saveToUserDefaults(newValue.time / 1000, "lastOpenedAndroid")
        }

    var email: String?
        get() {
            return readFromUserDefault("email") as? String
        }
        set(newValue) {
            if (newValue != null) {
                saveUserSettingString("email", email, newValue, null)
            }
        }

    var firstName: String?
        get() {
            return readFromUserDefault("firstName") as? String
        }
        set(newValue) {
            if (newValue != null) {
                saveUserSettingString("firstName", firstName, newValue, null)
            }
        }

    var lastName: String?
        get() {
            return readFromUserDefault("lastName") as? String
        }
        set(newValue) {
            if (newValue != null) {
                saveUserSettingString("lastName", lastName, newValue, null)
            }
        }

    var userName: String?
        get() {
            return readFromUserDefault("userName") as? String
        }
        set(newValue) {
            if (newValue != null) {
                saveUserSettingString("userName", userName, newValue, null)
            }
        }

    var parseMigrationCompleted: Boolean
        get() = readFromUserDefault("parseMigrationCompleted") as? Boolean ?: defaultParseMigrationCompleted
        set(newValue) {
            saveUserSettingBool("parseMigrationCompleted", parseMigrationCompleted, newValue, defaultParseMigrationCompleted)
        }
    /**
     * Declared after the property that uses it. The getter only reads this field when it is
     * called, so the order of declaration does not matter.
     */
    private var defaultParseMigrationCompleted = false

    private var defaultAndroidParseMigrationCompleted = false

    /**
     * Cache for debugLogsEnabled. Null means the preference has not been read yet.
     */
    private var _debugLogsEnabled: Boolean? = null

    /**
     * In-memory zone thresholds, never written to SharedPreferences. load() fills them from the
     * snapshot while custom zones are on, the threshold getters clamp and re-cache them, and
     * turning useCustomHrZones off resets all five to null.
     */
    private var _hrZone1Threshold: Int? = null
    private var _hrZone2Threshold: Int? = null
    private var _hrZone3Threshold: Int? = null
    private var _hrZone4Threshold: Int? = null
    private var _hrZone5Threshold: Int? = null

    private var defaultAndroidFeedbackLastAsked: Long = 0

    private var defaultAndroidFeedbackLastVersion: Int = 0

    /**
     * Typed Nothing?, so it can only hold null. androidOrderId therefore falls back to null, and
     * load() removes the local key when the snapshot has no order id.
     */
    private val defaultAndroidOrderId: Nothing? = null

    /**
     * The public default vars can be changed at runtime. The matching getters and save calls read
     * the field each time, so a change here shifts both the fallback and the value treated as
     * "default" when deciding whether to remove a remote child.
     */
    var defaultAutoPauseWorkoutIsEnabled = false

    private var defaultBio: String? = null

    /**
     * The explicit get() = field only returns the backing field and adds no behaviour.
     */
    var defaultClockTime = false
        get() = field

    var defaultDidValidateAllWorkouts = false
        get() = field
        set(value) {field = value}

    var defaultFbGroupDialogShown = false

    var defaultFirstShareWalkthrough = false
        get() = field

    var defaultFirstWorkoutWalkthrough = false
        get() = field

    private var defaultHasOptedOutOfAppsFlyer: Boolean = false

    private var defaultHasSyncedAndroidMembershipToRevenueCat: Boolean = false

    private var defaultIsMetric: Boolean = false

    private var defaultIsMetricDistance: Boolean = false

    var defaultLeaderboard = false

    var defaultLockMetrics = false

    var defaultPreWorkoutCountdown: Boolean = false

    var defaultSatelliteMap = false
        get() = field

    private var defaultScreenAutoLockIsEnabled: Boolean = false

    var defaultShowParseMigration: Boolean = false

    private var defaultShowTotalCalories: Boolean = false

    var defaultStreamPhoneMetricsToWatch = false
        get() = field

    var defaultTrialExtended = false

    private var defaultUseCustomHrZones: Boolean = false

    private var defaultVoiceMetricsCaloriesActive: Boolean = false

    private var defaultVoiceMetricsElevation: Boolean = false

    private var defaultVoiceMetricsElevationGain: Boolean = false

    private var defaultVoiceMetricsElevationLoss: Boolean = false

    private var defaultVoiceMetricsIxtedorPoints: Boolean = false

    private var defaultVoiceMetricsHeartRateAvg: Boolean = false

    private var defaultVoiceMetricsHeartRateMax: Boolean = false

    private var defaultVoiceMetricsLastLapSpeed: Boolean = false

    private var defaultVoiceMetricsMets: Boolean = false

    private var defaultVoiceMetricsPaceAvg: Boolean = false

    private var defaultVoiceMetricsPaceBest: Boolean = false

    private var defaultVoiceMetricsSpeed: Boolean = false

    private var defaultVoiceMetricsSpeedAvg: Boolean = false

    private var defaultVoiceMetricsSpeedMax: Boolean = false

    var defaultVoiceTriggerHrZoneChange: Boolean = false

    var defaultWatchAlwaysOnEnabled = false
        get() = field

    private var defaultWatchHrZoneAlarmsEnabled: Boolean = false

    private var defaultWatchVoiceFeedbackEnabled: Boolean = false

    var defaultclockTimeDisplayed = false
        get() = field

    /**
     * These five defaults cover the Ixtedor dashboard layout. The five below cover the other layout.
     */
    val defaultDetailsTopLeftIxtedor: MetricType = MetricType.intensity

    val defaultDetailsTopRightIxtedor: MetricType = MetricType.points

    val defaultDetailsCenterIxtedor: MetricType = MetricType.hr

    val defaultDetailsBottomLeftIxtedor: MetricType = MetricType.caloriesActive

    val defaultDetailsBottomRightIxtedor: MetricType = MetricType.hrZone

    val defaultDetailsTop: MetricType = MetricType.hr

    val defaultDetailsBottom: MetricType = MetricType.intensity

    val defaultDetailsLeft: MetricType = MetricType.avgHr

    val defaultDetailsCenter: MetricType = MetricType.maxHr

    val defaultDetailsRight: MetricType = MetricType.caloriesTotal

    /**
     * Sent to Firebase under motifitMembership only when the membership differs from this text.
     * load() writes it locally when the snapshot has no membership.
     */
    val defaultMotifitMembership = "TRIAL"

    /**
     * The setter only assigns the field. wantEmails compares against the field's current value
     * when deciding whether to remove the remote child.
     */
    var defaultWantEmails: Boolean = true
        set (b) {field = b}

    /**
     * StartOfWeek is stored by its Int value, both locally and remotely.
     */
    var defaultStartOfWeek: StartOfWeek = StartOfWeek.sunday
        set (day) {field = day}

    val defaultMusicControls: Boolean = true

    val defaultImportLastWorkouts: Boolean = true

    val defaultGenderIsMale: Boolean = true

    /**
     * age returns this when the computed age is 0, that is, when dob lies less than a full year
     * from today.
     */
    val defaultAge: Int = 40

    val defaultWantCheckInReminders: Boolean = true

    /**
     * Computed once when the object is built: 40 years before that day. dob returns it when no
     * date of birth is stored, so a profile without one still yields an age of 40.
     */
    val defaultDob: LocalDate = LocalDate.now().minusYears(40)
    
    /**
     * Backing list for weightSamples and weight. It keeps the order in which samples were appended
     * or loaded, and load() rebuilds it from the snapshot.
     */
    private var _weightSamples: MutableList<FirebaseSampleDouble> = mutableListOf()

    /**
     * Value of the fallback weight sample, whose timestamp is 0.0. checkUserSettingsDefaults
     * treats that timestamp as "no weight set".
     */
    val defaultWeight: Double = 81.6466

    /**
     * Value of the fallback height sample, which also carries timestamp 0.0.
     */
    private val defaultHeight: Double = 1.7
        get() { return field  }
    
    /**
     * Backing list for sensors. saveNewSensor and deleteSensor change it and then rewrite the
     * whole bleAndroid child from it.
     */
    private var _sensors: MutableList<Device> = mutableListOf()
    
    /**
     * Held only in memory: nothing in this class reads or writes it.
     */
    var heartRateSensors: MutableList<Device> = mutableListOf()

    private val defaultUseAppleWatchCaloricFormula: Boolean = true

    val defaultDebugLogsEnabled: Boolean = true

    val defaultUserPublic: Boolean = true

    val defaultAutoLockIsEnabled: Boolean = true

    /**
     * Kept as the enum's Int value, which is also how rateFeedbackAnswer stores and compares it.
     */
    private var defaultRateFeedbackAnswer: Int = UserRateFeedbackAnswer.notAskedYet.value

    private var defaultAndroidRateFeedbackAnswer: Int = UserRateFeedbackAnswer.notAskedYet.value

    /**
     * Compared against maxHeartRateFormulaType to pick the formula in maxHeartRateFromFormula and
     * maxHeartRate.
     */
    private val defaultMaxHeartRateFormulaType: Int = MaxHeartRateFormula.twoTwentyMinusAge.value

    private   var defaultHeartRateIntensityType: Int = HeartRateIntensity.maxHrPercent.value
        get() = field

    /**
     * restingHeartRate falls back to this value. That property is the zone 1 default threshold and
     * the lower limit for the zone 1, 3 and 4 thresholds.
     */
    private val defaultRestingHeartRate: Int = 50

    /**
     * These resource lookups run during construction, so IXTEDORPulse.context must be ready before
     * any FirebaseUserSettings is created.
     */
    private val defaultHrZone5Name: String = IXTEDORPulse.context.getString(R.string.MotifitLibHrZone5Name)

    private val defaultHrZone4Name: String = IXTEDORPulse.context.getString(R.string.MotifitLibHrZone4Name)

    private val defaultHrZone3Name: String = IXTEDORPulse.context.getString(R.string.MotifitLibHrZone3Name)

    private val defaultHrZone2Name: String = IXTEDORPulse.context.getString(R.string.MotifitLibHrZone2Name)

    private val defaultHrZone1Name: String = IXTEDORPulse.context.getString(R.string.MotifitLibHrZone1Name)

    private val defaultShowTotalCaloriesComplications: Boolean = true

    val defaultHealthKitHrSampleRate: Int = 1

    private val defaultGraphFilterLevel: Int = 10

    private val defaultKcalCorrection: Double = 1.0

    private val defaultHrmBatteryThreshold: Int = 15

    private val defaultHrmBatteryWarning: Boolean = true

    private val defaultTrainingPeaksAutoUpload: Boolean = true

    private val defaultGoogleFitAutoUpload: Boolean = true

    private val defaultSamsungHealthAutoUpload: Boolean = true

    private val defaultStravaAutoUpload: Boolean = true

    private val defaultMyFitnessPalAutoUpload: Boolean = true

    private val defaultFitbitAutoUpload: Boolean = true

    private val defaultHrGraphChartEnabled: Boolean = true

    private val defaultHrGraphBarWidth: Int = 30

    private val defaultVoiceVolume: Float = 1.0f

    private val defaultVoiceTriggerMinutes: Int = 5

    private val defaultVoiceTriggerDistance: Double = 1.0

    private val defaultPhoneVoiceFeedbackEnabled: Boolean = true

    val defaultWatchVoiceFeedbackDevice: Int = WatchVoiceFeedbackDevice.phone.value

    private val defaultStreamWatchMetricsToPhone: Boolean = true

    private val defaultVoiceTriggerMileKm: Boolean = true

    private val defaultVoiceTriggerMinutesEnabled: Boolean = true

    private val defaultVoiceMetricsDistance: Boolean = true

    private val defaultVoiceMetricsLastLapPace: Boolean = true

    private val defaultVoiceMetricsPace: Boolean = true

    private val defaultVoiceMetricsCalories: Boolean = true

    private val defaultVoiceMetricsInterval: Boolean = true

    private val defaultVoiceMetricsDuration: Boolean = true

    private val defaultVoiceMetricsHeartRate: Boolean = true

    private val defaultVoiceMetricsHeartRateZone: Boolean = true

    private val defaultNeedToVerifySearchAdsAttribution: Boolean = true

    /**
     * Stored by Int value. Setting dashboardType back to this value also clears the local
     * androidDashboardDetails entry.
     */
    private val defaultDashboardType: Int = DashboardType.ixtedor.value

    private val defaultNeedsToSaveWorkoutsToSql: Boolean = true

    private val defaultAppVersionAndroid: String = ""

    /**
     * Database node for this user's settings, set in init from the signed-in uid or later through
     * setRef. While it is null, every remote write and removal here is skipped; only
     * saveKeyValuePair logs that the reference is missing.
     */
    var ref: DatabaseReference? = null



    var androidParseMigrationCompleted: Boolean
        get() {
            val userSetting = readFromUserDefault("androidParseMigrationCompleted") as? Boolean
            if (userSetting != null) {
                return userSetting
            }
            return defaultAndroidParseMigrationCompleted
        }
        set(value) {
            saveUserSettingBool("androidParseMigrationCompleted", androidParseMigrationCompleted, value, defaultAndroidParseMigrationCompleted)
        }

    /**
     * Detail slot of the Ixtedor dashboard layout, stored as the MetricType's Int value. A missing
     * value, or a stored Int that MetricType.fromInt cannot map, gives the default, so callers
     * never receive an unknown metric.
     */
    var detailsTopLeftIxtedor: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetTopLeftIxtedor") as? Int
            if (userSetting != null) {
                val detailsTopLeft = MetricType.fromInt(userSetting)
                if (detailsTopLeft != null) {
                    return detailsTopLeft
                }
                return defaultDetailsTopLeftIxtedor
            }
            return defaultDetailsTopLeftIxtedor
        }
        set(value) {
            // Only a real change is written. Choosing the default deletes both the remote child
            // and the local key, so the getter falls back to the default; any other choice is
            // written to both stores. The remote write and removal go through the shared
            // userSettings object, not this instance's ref.
            if (detailsTopLeftIxtedor != value) {
                if (value == defaultDetailsTopLeftIxtedor) {
                    userSettings.ref?.child("wvdetTopLeftIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetTopLeftIxtedor").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdetTopLeftIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetTopLeftIxtedor")
                }
            }
        }

    var detailsTopRightIxtedor: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetTopRightIxtedor") as? Int
            if (userSetting != null) {
                val detailsTopRight = MetricType.fromInt(userSetting)
                if (detailsTopRight != null) {
                    return detailsTopRight
                }
                return defaultDetailsTopRightIxtedor
            }
            return defaultDetailsTopRightIxtedor
        }
        set(value) {
            if (detailsTopRightIxtedor != value) {
                if (value == defaultDetailsTopRightIxtedor) {
                    userSettings.ref?.child("wvdetTopRightIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetTopRightIxtedor").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdetTopRightIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetTopRightIxtedor")
                }
            }
        }

    var detailsCenterIxtedor: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetCenterIxtedor") as? Int
            if (userSetting != null) {
                val detailsCenter = MetricType.fromInt(userSetting)
                if (detailsCenter != null) {
                    return detailsCenter
                }
                return defaultDetailsCenterIxtedor
            }
            return defaultDetailsCenterIxtedor
        }
        set(value) {
            if (detailsCenterIxtedor != value) {
                if (value == defaultDetailsCenterIxtedor) {
                    userSettings.ref?.child("wvdetCenterIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetCenterIxtedor").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdetCenterIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetCenterIxtedor")
                }
            }
        }

    var detailsBottomLeftIxtedor: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetBottomLeftIxtedor") as? Int
            if (userSetting != null) {
                val detailsBottomLeft = MetricType.fromInt(userSetting)
                if (detailsBottomLeft != null) {
                    return detailsBottomLeft
                }
                return defaultDetailsBottomLeftIxtedor
            }
            return defaultDetailsBottomLeftIxtedor
        }
        set(value) {
            if (detailsBottomLeftIxtedor != value) {
                if (value == defaultDetailsBottomLeftIxtedor) {
                    userSettings.ref?.child("wvdetBottomLeftIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetBottomLeftIxtedor").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdetBottomLeftIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetBottomLeftIxtedor")
                }
            }
        }

    var detailsBottomRightIxtedor: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetBottomRightIxtedor") as? Int
            if (userSetting != null) {
                val detailsBottomRight = MetricType.fromInt(userSetting)
                if (detailsBottomRight != null) {
                    return detailsBottomRight
                }
                return defaultDetailsBottomRightIxtedor
            }
            return defaultDetailsBottomRightIxtedor
        }
        set(value) {
            if (detailsBottomRightIxtedor != value) {
                if (value == defaultDetailsBottomRightIxtedor) {
                    userSettings.ref?.child("wvdetBottomRightIxtedor")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetBottomRightIxtedor").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdetBottomRightIxtedor", value.value))
                    saveToUserDefaults(value.value, "wvdetBottomRightIxtedor")
                }
            }
        }

    /**
     * The five properties from here to detailsRight serve the other dashboard layout under the
     * keys wvdett, wvdetb, wvdetl, wvdetc and wvdetr. They follow the same read and write rules as
     * the Ixtedor slots. load() overwrites or removes exactly these five keys and leaves the
     * Ixtedor-layout keys alone.
     */
    var detailsTop: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdett") as? Int
            if (userSetting != null) {
                val detailsTop = MetricType.fromInt(userSetting)
                if (detailsTop != null) {
                    return detailsTop
                }
                return defaultDetailsTop
            }
            return defaultDetailsTop
        }
        set(value) {
            if (detailsTop != value) {
                if (value == defaultDetailsTop) {
                    userSettings.ref?.child("wvdett")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdett").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdett", value.value))
                    saveToUserDefaults(value.value, "wvdett")
                }
            }
        }

    var detailsBottom: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetb") as? Int
            if (userSetting != null) {
                val detailsBottom = MetricType.fromInt(userSetting)
                if (detailsBottom != null) {
                    return detailsBottom
                }
                return defaultDetailsBottom
            }
            return defaultDetailsBottom
        }
        set(value) {
            if (detailsBottom != value) {
                if (value == defaultDetailsBottom) {
                    userSettings.ref?.child("wvdetb")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetb").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdetb", value.value))
                    saveToUserDefaults(value.value, "wvdetb")
                }
            }
        }

    var detailsLeft: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetl") as? Int
            if (userSetting != null) {
                val detailsLeft = MetricType.fromInt(userSetting)
                if (detailsLeft != null) {
                    return detailsLeft
                }
                return defaultDetailsLeft
            }
            return defaultDetailsLeft
        }
        set(value) {
            if (detailsLeft != value) {
                if (value == defaultDetailsLeft) {
                    userSettings.ref?.child("wvdetl")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetl").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdetl", value.value))
                    saveToUserDefaults(value.value, "wvdetl")
                }
            }
        }

    var detailsCenter: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetc") as? Int
            if (userSetting != null) {
                val detailsCenter = MetricType.fromInt(userSetting)
                if (detailsCenter != null) {
                    return detailsCenter
                }
                return defaultDetailsCenter
            }
            return defaultDetailsCenter
        }
        set(value) {
            if (detailsCenter != value) {
                if (value == defaultDetailsCenter) {
                    userSettings.ref?.child("wvdetc")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetc").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdetc", value.value))
                    saveToUserDefaults(value.value, "wvdetc")
                }
            }
        }

    var detailsRight: MetricType
        get() {
            val userSetting = readFromUserDefault("wvdetr") as? Int
            if (userSetting != null) {
                val detailsRight = MetricType.fromInt(userSetting)
                if (detailsRight != null) {
                    return detailsRight
                }
                return defaultDetailsRight
            }
            return defaultDetailsRight
        }
        set(value) {
            if (detailsRight != value) {
                if (value == defaultDetailsRight) {
                    userSettings.ref?.child("wvdetr")?.removeValue()
                    IXTEDORPulse.mSharedPrefs.edit().remove("wvdetr").apply()
                } else {
                    userSettings.saveKeyValuePair(Pair("wvdetr", value.value))
                    saveToUserDefaults(value.value, "wvdetr")
                }
            }
        }

    var motifitMembership: String
        get() {
            val userSetting = readFromUserDefault("motifitMembership") as? String
            if (userSetting != null) {
                return userSetting
            }
            return defaultMotifitMembership
        }
        set(value) {
            saveUserSettingString("motifitMembership", motifitMembership, value, defaultMotifitMembership)
        }

    /**
     * Assigning null is ignored. The local key is cleared only when load() finds no order id.
     */
    var androidOrderId: String?
        get() {
            val userSetting = readFromUserDefault("androidOrderId") as? String
            if (userSetting != null) {
                return userSetting
            }
            return defaultAndroidOrderId
        }
        set(value) {
            if (value != null) {
                saveUserSettingString("androidOrderId", androidOrderId, value, defaultAndroidOrderId)
            }
        }

    /**
     * Stored under the shorter key fbDialogShown, both locally and remotely. Renaming that key
     * would lose values already saved.
     */
    var fbGroupDialogShown: Boolean
        get() {
            val userSetting = readFromUserDefault("fbDialogShown") as? Boolean
            if (userSetting != null) {
                return userSetting
            }
            return defaultFbGroupDialogShown
        }
        set(value) {
            saveUserSettingBool("fbDialogShown", fbGroupDialogShown, value, defaultFbGroupDialogShown)
        }

    var trialExpiresOn: LocalDate?
        get() {
            val userSetting = readFromUserDefault("trialExpiresOn") as? Double
            if (userSetting != null) {
                return LocalDate(userSetting * 1000)
            }
            return null
        }
        set(value) {
            if (value != null) {
                val curExpiresOn = trialExpiresOn
                // Only an earlier date, or replacing the 1970-10-17 date, is saved
                val willSave = if (curExpiresOn != null) (value.isBefore(curExpiresOn) || curExpiresOn == LocalDate(1970, 10, 17)) else true
                if (willSave) {
                    // LocalDate.toDate() gives the start of that day in the default time zone, so
                    // both stores receive epoch milliseconds for local midnight.
                    saveKeyValuePair(Pair("trialExpiresOn", value.toDate().time))
                    saveToUserDefaults(value.toDate().time, "trialExpiresOn")
                }
            }
        }

    var androidTrialExpiresOn: LocalDateTime?
        get() {
            val userSetting = readFromUserDefault("androidTrialExpiresOn") as? Long
            if (userSetting != null) {
                return LocalDateTime(userSetting)
            }
            return null
        }
        set(value) {
            if (value != null) {
                // Only a strictly earlier expiry replaces the stored one, so repeated calls can
                // shorten the trial but never lengthen it: with 10:00 stored, 09:00 is saved and
                // 11:00 is ignored. With nothing stored, any value is saved.
                val curExpiresOn = androidTrialExpiresOn
                val willSave = if (curExpiresOn != null) value.isBefore(curExpiresOn) else true
                if (willSave) {
                    saveKeyValuePair(Pair("androidTrialExpiresOn", value.toDate().time))
                    saveToUserDefaults(value.toDate().time, "androidTrialExpiresOn")
                }
            }
        }

    // The trial is taken to begin 14 days before it expires
    var trialBeginsOn: LocalDate? = null
        get() {
            // Recomputed from trialExpiresOn on every read, so it follows any change to the
            // expiry. Example: an expiry 30 days from today gives a start 16 days from today.
            // Calendar handles month and year rollover.
            val expiresOn = trialExpiresOn
            if (expiresOn != null) {
                val calendar = Calendar.getInstance()
                calendar.time = expiresOn.toDate()
                calendar.add(Calendar.DATE, -14)
                val time: Date = calendar.time
                return LocalDate(time.time)
            }
            return null
        }

    var trialExtended: Boolean
        get() {
            val userSetting = readFromUserDefault("trialExtended") as? Boolean
            if (userSetting != null) {
                return userSetting
            }
            return defaultTrialExtended
        }
        set(value) {
            saveUserSettingBool("trialExtended", trialExtended, value, defaultTrialExtended)
        }

    var wantEmails: Boolean
        get() {
            val userSetting = readFromUserDefault("wantEmails") as? Boolean
            if (userSetting != null) {
                return userSetting
            }
            return defaultWantEmails
        }
        set(value) {
            saveUserSettingBool("wantEmails", wantEmails, value, defaultWantEmails)
        }

    /**
     * The getter returns _weightSamples itself, typed as List, so callers see later appends and
     * sorts.
     */
    var weightSamples: List<FirebaseSampleDouble> = listOf()
        get() = _weightSamples

    /**
     * Unlike weight, height keeps its samples directly in this public mutable list, which load()
     * clears and refills.
     */
    var heightSamples: MutableList<FirebaseSampleDouble> = mutableListOf()
    var sensors: List<Device> = listOf()
        get() = _sensors
    /**
     * Recomputed from dob on every read. Example: a date of birth 35 years and 2 months ago gives
     * 35; one 6 months ago gives 0, which is replaced by defaultAge.
     */
    var age: Int = 0
        get() {
            val age = calculateAge(dob)
            return if (age == 0) defaultAge else age
        }

    var startOfWeek: StartOfWeek
        get() {
            // An unknown stored Int falls back to the default, just as a missing one does.
            return (readFromUserDefault("startOfWeek") as? Int)?.let {
                StartOfWeek.fromInt(it) ?: defaultStartOfWeek
            } ?: defaultStartOfWeek
        }
        set(newValue) {
            // Compares and stores the Int values, so only a change of value reaches Firebase.
            saveUserSettingInt("startOfWeek", startOfWeek.value, newValue.value, defaultStartOfWeek.value)
        }

    var leaderboard: Boolean
        get() {
            return (readFromUserDefault("leaderboard") as? Boolean) ?: defaultLeaderboard
        }
        set(newValue) {
            saveUserSettingBool("leaderboard", leaderboard, newValue, defaultLeaderboard)
        }

    var musicControls: Boolean
        get() {
            return (readFromUserDefault("musicControls") as? Boolean) ?: defaultMusicControls
        }
        set(newValue) {
            saveUserSettingBool("musicControls", musicControls, newValue, defaultMusicControls)
        }
    var clockTime: Boolean
        get() {
            return (readFromUserDefault("clockTime") as? Boolean) ?: defaultClockTime
        }
        set(newValue) {
            saveUserSettingBool("clockTime", clockTime, newValue, defaultClockTime)
        }

    var satelliteMap: Boolean
        get() {
            return (readFromUserDefault("satelliteMap") as? Boolean) ?: defaultSatelliteMap
        }
        set(newValue) {
            saveUserSettingBool("satelliteMap", satelliteMap, newValue, defaultSatelliteMap)
        }

    var lockMetrics: Boolean
        get() {
            return (readFromUserDefault("lockMetrics") as? Boolean) ?: defaultLockMetrics
        }
        set(newValue) {
            saveUserSettingBool("lockMetrics", lockMetrics, newValue, defaultLockMetrics)
        }

    var firstWorkoutWalkthrough: Boolean
        get() {
            return (readFromUserDefault("firstWorkoutWalkthrough") as? Boolean) ?: defaultFirstWorkoutWalkthrough
        }
        set(newValue) {
            saveUserSettingBool("firstWorkoutWalkthrough", firstWorkoutWalkthrough, newValue, defaultFirstWorkoutWalkthrough)
        }

    var firstShareWalkthrough: Boolean
        get() {
            return (readFromUserDefault("firstShareWalkthrough") as? Boolean) ?: defaultFirstShareWalkthrough
        }
        set(newValue) {
            saveUserSettingBool("firstShareWalkthrough", firstShareWalkthrough, newValue, defaultFirstShareWalkthrough)
        }

    var importLastWorkouts: Boolean
        get() {
            return (readFromUserDefault("importLastWorkouts") as? Boolean) ?: defaultImportLastWorkouts
        }
        set(newValue) {
            saveUserSettingBool("importLastWorkouts", importLastWorkouts, newValue, defaultImportLastWorkouts)
        }

    var genderIsMale: Boolean
        get() {
            return (readFromUserDefault("genderIsMale") as? Boolean) ?: defaultGenderIsMale
        }
        set(newValue) {
            // Prepare data for Firebase if changed
            if (genderIsMale != newValue) {
                // The remote key is isMale, while the local key is genderIsMale; load() maps
                // isMale back to genderIsMale. Unlike saveUserSettingBool, a value equal to the
                // default is still written remotely, never removed.
                val isMaleDict = Pair("isMale", newValue)
                saveKeyValuePair(isMaleDict)
            }
            // Save locally
            saveToUserDefaults(newValue, "genderIsMale")
        }

    var showHealthDataPopup: Boolean = false
        get() {
            // True while gender, date of birth, any weight sample or any height sample is missing.
            // Gender and dob are checked only by key presence in SharedPreferences, so a stored
            // value equal to the default still counts as set.
            return (readFromUserDefault("genderIsMale") == null ||
                    readFromUserDefault("dob") == null || _weightSamples.count() == 0 || heightSamples.count() == 0)
        }

    var dob: LocalDate
        get() {
            (readFromUserDefault("dob") as? Long)?.let {
                // The value is stored in seconds and multiplied by 1000L to give the epoch
                // milliseconds that LocalDate expects.
                return LocalDate(it * 1000L)
            }
            return defaultDob
        }
        set(newValue) {
            // Prepare data for Firebase if changed
            if (dob != newValue) {
                // Seconds since the epoch for the date's start of day in the default time zone. It
                // is written remotely only when it changes, but locally every time.
                val dobDict = newValue.toDate().time / 1000
                saveKeyValuePair(Pair("dob", dobDict))
            }
            // Save locally
            saveToUserDefaults(newValue.toDate().time / 1000, "dob")
        }

    /**
     * Tests key presence, not value. It stays true until a dob is stored locally, either by the
     * setter or by load() finding one in the snapshot.
     */
    fun isDefaultDob(): Boolean {
        return readFromUserDefault("dob") == null
    }
    var useAppleWatchCaloricFormula: Boolean
        get() {
            return readFromUserDefault("useAppleWatchCaloricFormula") as? Boolean ?: defaultUseAppleWatchCaloricFormula
        }
        set(newValue) {
            saveUserSettingBool("useAppleWatchCaloricFormula", useAppleWatchCaloricFormula, newValue, defaultUseAppleWatchCaloricFormula)
        }

    var wantCheckInReminders: Boolean
        get() {
            return (readFromUserDefault("wantCheckInReminders") as? Boolean) ?: defaultWantCheckInReminders
        }
        set(newValue) {
            // Only the local copy is written. This setting never reaches Firebase from here, and
            // load() does not restore it.
            saveToUserDefaults(newValue, "wantCheckInReminders")
        }

    private val defaultIxtedorPointsGoal: Int
        get() {
            // The when is exhaustive over ApplicationNameType, so adding an application type
            // requires a new branch here.
            return when (motiFitLib.applicationType) {
                ApplicationNameType.ixtedorPulse -> 1000
                ApplicationNameType.basecamp,
                ApplicationNameType.sumhiit -> 100
            }
        }
    var ixtedorPointsGoal: Int
        get() {
            // `?.let { it }` passes the value through unchanged. A missing or non-Int value gives
            // the goal for the current application type.
            return (readFromUserDefault("ixtedorPointsGoal") as? Int)?.let { it } ?: defaultIxtedorPointsGoal
        }
        set(newValue) {
            saveUserSettingInt("ixtedorPointsGoal", ixtedorPointsGoal, newValue, defaultIxtedorPointsGoal)
        }
    var isMetric: Boolean
        get() {
            return (readFromUserDefault("isMetric") as? Boolean) ?: defaultIsMetric
        }
        set(newValue) {
            saveUserSettingBool("isMetric", isMetric, newValue, defaultIsMetric)
        }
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
                // Written to Firebase on every change, even when the new value equals the default,
                // unlike the saveUserSettingBool path.
                val hasOptedOutDict = Pair("hasOptedOutOfAppsFlyer", newValue)
                saveKeyValuePair(hasOptedOutDict)
            }
            // Save locally
            saveToUserDefaults(newValue, "hasOptedOutOfAppsFlyer")
        }

    /**
     * Whole years between birthDate and today, truncated: with a birthday tomorrow, the previous
     * year's age is returned.
     */
    private fun calculateAge(birthDate: LocalDate): Int {
        val currentDate = LocalDate()
        val period = Years.yearsBetween(birthDate, currentDate)
        return if (birthDate == null) 0 else period.years
    }

    var weight: FirebaseSampleDouble
        get() {
            // getLatestSample returns null when there are no samples or the latest one has value
            // 0.0. In that case a sample with timestamp 0.0 and defaultWeight is returned, and
            // checkUserSettingsDefaults reads that timestamp as "no weight set".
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
                        // Sorting runs only when a newer sample arrives and the list holds more
                        // than one entry. The earlier samples are ordered by time, and the new,
                        // later sample is appended at the end, which keeps the ascending order
                        // that getLatestSample's takeWhile relies on.
                        _weightSamples.sortBy { it.timestamp }
                    }
                    addSample = true
                }
            }
            if (!matched) {
                // No usable latest sample (an empty list, or a latest value of 0.0) clears the
                // list before the new sample is added, so any leftover samples are dropped.
                _weightSamples.clear()
                addSample = true
            }
            // Example: with the latest sample at t=200, a new sample at t=250 with value 82.0 is
            // appended and the whole list is sent again; one at t=150 is dropped. A value of 0.0
            // is never appended.
            if (addSample && newValue.value != 0.0) {
                _weightSamples.add(newValue)
                // The full list, not just the new sample, is rewritten under weightSamples with
                // its index keys.
                val map = createMapForSamples(_weightSamples)
                saveKeyValuePair(Pair("weightSamples", map))
                // Google Fit receives only the new sample, and only while the dashboard type is
                // googleFit.
                if(dashboardType == DashboardType.googleFit.value) {
                    GoogleFitHelper().syncWeight(newValue)
                }

                // The watch receives at most the last 100 samples from the past seven days, with
                // timestamps converted from seconds to milliseconds. The window 24*60*60*1000*7 =
                // 604,800,000 ms fits in an Int.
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

    /**
     * Latest sample taken no later than atDate. When none qualifies, or it has value 0.0, this
     * falls back to the current weight, which may itself be the default sample.
     */
    fun weight(atDate: Date): FirebaseSampleDouble {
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
            // Unlike weight, a 0.0 height is appended, and the new sample goes to neither Google
            // Fit nor the watch.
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
        // A device without a name gets the generic BLE monitor label before it is stored.
        if (sensor.name == null) {
            sensor.name = IXTEDORPulse.context.getString(R.string.SettingsBLEMonitor)
        }
        // A device whose address is already stored is not added again, and nothing is written to
        // Firebase.
        _sensors.forEach {
            if (it.address == sensor.address || sensor.address == "") {
                return
            }
        }
        // Add locally
        _sensors.add(sensor)
        // Add to db
        val bleAndroid = createDictionaryForBleSensors()
        // The whole list is rewritten under bleAndroid as index-keyed maps.
        saveKeyValuePair(Pair("bleAndroid", bleAndroid))
    }

    fun deleteSensor(sensor: Device) {
        // 999 marks "not found". The loop finds the position by address, but remove() matches by
        // data-class equality on name, address and rssi together.
        var idx = 999 // not found
        for (i in 0 until _sensors.count()) {
            if (sensors[i].address == sensor.address) {
                idx = i
                _sensors.remove(sensor)
                break
            }
        }
        if (idx != 999) {
            // The child at the found index is removed, then the whole list is written again.
            // setValue on bleAndroid replaces the entire child, so the renumbered entries match
            // the list and the old highest index disappears.
            val sensorRef = ref?.child("bleAndroid")?.child(idx.toString())
            sensorRef.let { ref ->
                ref?.removeValue()
            }
            val bleAndroid = createDictionaryForBleSensors()
            saveKeyValuePair(Pair("bleAndroid", bleAndroid))
        }
    }

    var debugLogsEnabled: Boolean
        get() {
            // The first read caches the stored or default value in _debugLogsEnabled, and later
            // reads use the cache. load() writes the preference without resetting the cache, so
            // only this setter changes what later reads return.
            return _debugLogsEnabled ?: (readFromUserDefault("debugLogsEnabled") as? Boolean ?: defaultDebugLogsEnabled).also { _debugLogsEnabled = it }
        }
        set(newValue) {
            saveUserSettingBool("debugLogsEnabled", debugLogsEnabled, newValue, defaultDebugLogsEnabled)
            _debugLogsEnabled = newValue
        }


    /**
     * Changed only through setUserPublic(), which saves it like the other Boolean settings.
     */
    val userPublic: Boolean
        get() = readFromUserDefault("userPublic") as? Boolean ?: defaultUserPublic

    fun setUserPublic(newValue: Boolean) {
        saveUserSettingBool("userPublic", userPublic, newValue, defaultUserPublic)
    }

    /**
     * Changed through setAutoLockIsEnabled(). load() restores it from the snapshot, or writes the
     * default when the snapshot lacks it.
     */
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
        get() = (readFromUserDefault("rateFeedbackAnswer") as? Number)?.toInt() ?: defaultRateFeedbackAnswer
        set(newValue) = saveUserSettingInt("rateFeedbackAnswer", rateFeedbackAnswer, newValue, defaultRateFeedbackAnswer)

    var androidRateFeedbackAnswer : Int
        get() = readFromUserDefault("androidRateFeedbackAnswer") as? Int ?: defaultAndroidRateFeedbackAnswer
        set(newValue) = saveUserSettingInt("androidRateFeedbackAnswer", androidRateFeedbackAnswer, newValue, defaultAndroidRateFeedbackAnswer)

    var androidFeedbackLastAsked : Long
        get() = readFromUserDefault("androidFeedbackLastAsked") as? Long ?: defaultAndroidFeedbackLastAsked
        set(newValue) = saveUserSettingLong("androidFeedbackLastAsked", androidFeedbackLastAsked, newValue, defaultAndroidFeedbackLastAsked)

    var androidFeedbackLastVersion : Int
        get() = readFromUserDefault("androidFeedbackLastVersion") as? Int ?: 0
        set(newValue) = saveUserSettingInt("androidFeedbackLastVersion", androidFeedbackLastVersion, newValue, defaultAndroidFeedbackLastVersion)

    /**
     * load() keeps a snapshot value only when MaxHeartRateFormula.fromInt recognises it and stores
     * the default otherwise, so after a load this getter sees only known formula values.
     */
    var maxHeartRateFormulaType : Int
        get() = readFromUserDefault("maxHeartRateFormulaType") as? Int ?: defaultMaxHeartRateFormulaType
        set(newValue) = saveUserSettingInt("maxHeartRateFormulaType", maxHeartRateFormulaType, newValue, defaultMaxHeartRateFormulaType)

    /**
     * Reads always recompute from age and the formula type; assigning stores a value the getter
     * does not use. Example at age 41: twoTenMinusHalfAge gives 210 - (20.5f).toInt() = 190, and
     * any other formula gives 220 - 41 = 179.
     */
    var maxHeartRateFromFormula : Int = 0
        set(value) { field = value }
        get() = if (maxHeartRateFormulaType == MaxHeartRateFormula.twoTenMinusHalfAge.value) 210 - (0.5f * age).toInt() else 220 - age

    /**
     * Stored locally as a Long (load() also writes a Long) and narrowed to Int on read. Setting
     * null removes both the remote child and the local key; any other change is written to both.
     */
    var manualMaxHeartRate: Int?
        get() = (readFromUserDefault("manualMaxHeartRate") as? Long)?.toInt()
        set(newValue) {
            if (manualMaxHeartRate != newValue) {
                newValue?.let { saveKeyValuePair("manualMaxHeartRate" to it) } ?: ref?.child("manualMaxHeartRate")?.removeValue()
            }
            saveToUserDefaults(newValue?.toLong(), "manualMaxHeartRate")
        }

    var maxHeartRate: Int = 0
        set(value) { field = value }
        get() {
            // The manual value counts only while the formula type is manual, and the formula is
            // used instead when no manual value is stored.
            return when (maxHeartRateFormulaType) {
                MaxHeartRateFormula.manual.value -> {
                    manualMaxHeartRate?.let { it } ?: maxHeartRateFromFormula
                }
                else -> maxHeartRateFromFormula
            }
        }

    /**
     * load() converts the snapshot's Long to Int to match this getter's Int cast.
     */
    var heartRateIntensityType : Int
        get() = readFromUserDefault("heartRateIntensityType") as? Int ?: defaultHeartRateIntensityType
        set(newValue) = saveUserSettingInt("heartRateIntensityType", heartRateIntensityType, newValue, defaultHeartRateIntensityType)

    var restingHeartRate : Int
        get() {
            // Read through toString().toInt(), so both the Long that load() stores and the Int the
            // setter stores are accepted: a stored 55L becomes "55" and then 55.
            val heartRate = readFromUserDefault("restingHeartRate")
            return if (heartRate != null)
                heartRate.toString().toInt()
            else
                defaultRestingHeartRate
        }
        set(newValue) = saveUserSettingInt("restingHeartRate", restingHeartRate, newValue, defaultRestingHeartRate)

    var useCustomHrZones : Boolean
        get() = readFromUserDefault("useCustomHrZones") as? Boolean ?: defaultUseCustomHrZones
        set(newValue) {
            // Turning custom zones off drops the cached thresholds, so the getters recompute from
            // the defaults. The remote threshold children stay in place, and load() reads them
            // back only while custom zones are on.
            saveUserSettingBool("useCustomHrZones", useCustomHrZones, newValue, defaultUseCustomHrZones)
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
            // A null or blank bio only removes the remote child and leaves the local copy
            // unchanged. Any other text goes through the generic string save, which compares
            // against the current local value.
            newValue?.let { if(it.isBlank()) { ref?.child("bio")?.removeValue() } else saveUserSettingString("bio", bio, it, defaultBio) } ?: ref?.child("bio")?.removeValue()
        }

    /**
     * Maps each zone to its name property. The else branch gives the generic unknown label for any
     * other HeartRateZone value.
     */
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
    /**
     * A stored empty name, or custom zones being off, gives the resource default, so custom names
     * show only while useCustomHrZones is true. The same rule holds for the four names below.
     */
    val hrZone5Name: String
        get() = (readFromUserDefault("hrZone5Name") as? String)?.let {
            if (it.length < 1 || !this.useCustomHrZones) defaultHrZone5Name else it
        } ?: defaultHrZone5Name
    /**
     * Compares against the displayed name, which is the default whenever custom zones are off. It
     * saves the new name locally and, unless it equals the default, remotely.
     */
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

    /**
     * Zones 5 down to 2 ask motiFitLib for the heart rate at intensity 0.9, 0.8, 0.7 and 0.6; zone
     * 1 and any other zone use restingHeartRate. The threshold setters also compare against these
     * values to choose between removing and saving the remote child.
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
            // With custom zones and a cached value, the cache is capped at maxHeartRate and then
            // raised to the zone 4 threshold if it falls below it. Example: cache 200, max 190,
            // zone 4 at 160 gives 190; cache 150 with zone 4 at 160 gives 160. With custom zones
            // off, a cached value is ignored and the zone 5 default is used.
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
                // With nothing cached, the zone 5 default is capped at maxHeartRate and raised to
                // the zone 4 threshold, cached or default, if it falls below it.
                val zone4 = _hrZone4Threshold ?: this.getDefaultZoneThresholdValue(HeartRateZone.zone4)
                if (capped < zone4) zone4 else capped
            }

            // Any non-zero result is cached, so later reads start from the clamped value.
            if (z5 != 0) {
                _hrZone5Threshold = z5
            }

            return z5
        }
    /**
     * Exposed as a function because hrZone5Threshold is a val. The cache always takes the new
     * value unclamped, and the next read clamps it. A value equal to the zone 5 default removes
     * the remote child; any other value is saved and firebaseServer.resetWorkoutTimes() is called.
     */
    fun setHrZone5Threshold(newValue: Int) {
        if (_hrZone5Threshold != newValue) {
            _hrZone5Threshold = newValue
            if (newValue == this.getDefaultZoneThresholdValue(HeartRateZone.zone5)) {
                ref?.child("hrZone5Threshold")?.removeValue()
            } else {
                saveKeyValuePair("hrZone5Threshold" to newValue)

                firebaseServer.resetWorkoutTimes()
            }
        }
    }

    var hrZone4Threshold: Int
        get() {
            var value: Int
            val stored = _hrZone4Threshold
            // Example with custom zones, resting rate 50 and zone 5 at 170: a cached 185 becomes
            // 169 and a cached 45 becomes 50. The resting-rate limit is applied last, so it wins
            // when the two limits cross. Any non-zero result is cached afterwards.
            if (stored != null) {
                value = stored
                if (useCustomHrZones) {
                    // Keep the threshold below zone 5 and not under the resting heart rate
                    val nextThreshold = _hrZone5Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone5)
                    if (value > nextThreshold) {
                        value = nextThreshold - 1
                        _hrZone4Threshold = value
                    }
                    if (value < restingHeartRate) {
                        value = restingHeartRate
                        _hrZone4Threshold = value
                    }
                } else {
                    // With custom zones off, a cached value is ignored and the zone 4 default is
                    // returned without clamping.
                    value = getDefaultZoneThresholdValue(HeartRateZone.zone4)
                }
            } else {
                // With nothing cached, the default is clamped in the same way as a custom value.
                value = getDefaultZoneThresholdValue(HeartRateZone.zone4)
                val nextThreshold = _hrZone5Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone5)
                if (value > nextThreshold) {
                    value = nextThreshold - 1
                }
                if (value < restingHeartRate) {
                    value = restingHeartRate
                }
            }

            if (value != 0) {
                _hrZone4Threshold = value
            }

            return value
        }
        set(newValue) {
            // Stores the new value in the cache unclamped. As for zone 5, the default removes the
            // remote child, while any other value is saved and workout times are reset. Nothing is
            // written to SharedPreferences.
            val cur = _hrZone4Threshold
            if ((cur == null) || (cur != newValue)) {
                _hrZone4Threshold = newValue
                if (newValue == getDefaultZoneThresholdValue(HeartRateZone.zone4)) {
                    val childRef = ref?.child("hrZone4Threshold")
                    childRef?.removeValue()
                } else {
                    saveKeyValuePair(Pair("hrZone4Threshold", newValue))
                    firebaseServer.resetWorkoutTimes()
                }
            }
        }
    var hrZone3Threshold: Int
        get() {
            var value: Int
            val stored = _hrZone3Threshold
            // Same shape as hrZone4Threshold, one zone lower: the value is limited to one below
            // the zone 4 threshold and kept at or above the resting rate.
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
    var hrZone2Threshold: Int
        get() {
            var value: Int
            val stored = _hrZone2Threshold
            // Unlike the neighbouring zones, zone 2 is clamped to exactly the next threshold, not
            // one below it, and its floor is the zone 1 threshold rather than the resting rate.
            // Example: a cached 175 with zone 3 at 150 gives 150; a cached 40 with zone 1 at 50
            // gives 50.
            if (stored != null) {
                value = stored
                if (useCustomHrZones) {
                    // Keep the threshold between the zone 1 and zone 3 thresholds
                    val nextThreshold = _hrZone3Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone3)
                    val previousThreshold = _hrZone1Threshold ?: getDefaultZoneThresholdValue(HeartRateZone.zone1)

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
    var hrZone1Threshold: Int
        get() {
            var value: Int
            val stored = _hrZone1Threshold
            // Limited to one below the zone 2 threshold and kept at or above restingHeartRate.
            // With nothing cached the result is always restingHeartRate: the upper limit can lower
            // the default, but the floor then lifts it back.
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
         * These strings serve both as SharedPreferences keys and as Firebase child names, so
         * changing one strands the values already stored under the old name.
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
         * The stored key is shorter than the property name. It has to stay as it is for existing
         * values to be found.
         */
        const val myFitnessPalAutoUploadKey = "mfpAutoUpload"
        const val fitbitAutoUploadKey = "fitbitAutoUpload"

        // Chart
        const val hrGraphChartEnabledKey = "hrGraphChartEnabled"
        const val hrGraphBarWidthKey = "hrGraphBarWidth"
    }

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
        get() = (readFromUserDefault(healthKitHrSampleRateKey) as? Number)?.toInt() ?: defaultHealthKitHrSampleRate
        set(newValue) = saveUserSettingInt(healthKitHrSampleRateKey, healthKitHrSampleRate, newValue, defaultHealthKitHrSampleRate)

    /**
     * Only an Int is accepted here. load() converts the snapshot's Long, so a loaded value
     * matches.
     */
    var graphFilterLevel: Int
        get() = readFromUserDefault(graphFilterLevelKey) as? Int ?: defaultGraphFilterLevel
        set(newValue) = saveUserSettingInt(graphFilterLevelKey, graphFilterLevel, newValue, defaultGraphFilterLevel)

    /**
     * load() stores this setting as text, while the setter goes through saveUserSettingDouble and
     * stores a Float, so the getter accepts either a String or a Number. Example: "1.05" from load
     * gives 1.05, while a saved 1.05 comes back as 1.05f widened, about 1.0499999523.
     */
    var kcalCorrection: Double
        get() = readFromUserDefault(kcalCorrectionKey)?.let { (it as? String)?.toDouble() ?: (it as? Number)?.toDouble() } ?: defaultKcalCorrection
        set(newValue) = saveUserSettingDouble(kcalCorrectionKey, kcalCorrection, newValue, defaultKcalCorrection)

    // ---------------------------------------------------------------
    // Notification settings
    // ---------------------------------------------------------------

    var hrmBatteryThreshold: Int
        get() = (readFromUserDefault(hrmBatteryThresholdKey) as? Number)?.toInt() ?: defaultHrmBatteryThreshold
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

    /**
     * Each auto-upload flag here defaults to true and is stored under its companion key. Among
     * them, load() restores only the Strava flag, so the others keep whatever is stored locally.
     */
    var googleFitAutoUpload: Boolean
        get() = readFromUserDefault(googleFitAutoUploadKey) as? Boolean ?: defaultGoogleFitAutoUpload
        set(newValue) = saveUserSettingBool(googleFitAutoUploadKey, googleFitAutoUpload, newValue, defaultGoogleFitAutoUpload)

    var samsungHealthAutoUpload: Boolean
        get() = readFromUserDefault(samsungHealthAutoUploadKey) as? Boolean ?: defaultGoogleFitAutoUpload
        set(newValue) = saveUserSettingBool(samsungHealthAutoUploadKey, samsungHealthAutoUpload, newValue, defaultGoogleFitAutoUpload)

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

    /**
     * load() converts the snapshot's Long to Int to match this getter's Int cast.
     */
    var hrGraphBarWidth: Int
        get() = readFromUserDefault(hrGraphBarWidthKey) as? Int ?: defaultHrGraphBarWidth
        set(newValue) = saveUserSettingInt(hrGraphBarWidthKey, hrGraphBarWidth, newValue, defaultHrGraphBarWidth)




    /**
     * Read as a Float, which matches what saveToUserDefaults and load() write. Returning to 1.0f
     * removes the remote child, since that is the default.
     */
    var voiceVolume: Float
        get() = (readFromUserDefault("voiceVolume") as? Float) ?: defaultVoiceVolume
        set(newValue) = saveUserSettingFloat("voiceVolume", voiceVolume, newValue, defaultVoiceVolume)

    /**
     * Basecamp's graph choice for repetition and timed workouts (FirebaseWorkout
     * chooseDisplayHeartRateGraph). Stored like the other Boolean settings.
     */
    var countBase: Boolean
        get() = (readFromUserDefault("countBase") as? Boolean) ?: defaultCountBase
        set(newValue) = saveUserSettingBool("countBase", countBase, newValue, defaultCountBase)
    /**
     * None of countBase, tempoBase or tempoTimer is restored by load(), so they keep their local
     * values across reloads.
     */
    private val defaultCountBase = false

    var tempoBase: Boolean
        get() = (readFromUserDefault("tempoBase") as? Boolean) ?: defaultTempoBase
        set(newValue) = saveUserSettingBool("tempoBase", tempoBase, newValue, defaultTempoBase)
    private val defaultTempoBase = false

    var tempoTimer: Boolean
        get() = (readFromUserDefault("tempoTimer") as? Boolean) ?: defaultTempoTimer
        set(newValue) = saveUserSettingBool("tempoTimer", tempoTimer, newValue, defaultTempoTimer)
    private val defaultTempoTimer = false

    /**
     * The metric the workout screen shows, stored by its name. An unknown or missing name gives
     * the default.
     */
    var workoutDisplay: UserSettingsDisplay
        get() {
            val name = readFromUserDefault("workoutDisplay") as? String
            // Matched by enum name, so renaming a UserSettingsDisplay constant makes values
            // already stored fall back to the default.
            return UserSettingsDisplay.values().firstOrNull { it.name == name } ?: defaultWorkoutDisplay
        }
        set(newValue) = saveUserSettingString("workoutDisplay", workoutDisplay.name, newValue.name, defaultWorkoutDisplay.name)
    private val defaultWorkoutDisplay = UserSettingsDisplay.heartRate

    /**
     * Follows isMetricDistance.
     */
    val distanceUnits: IXTEDORDistanceUnits
        get() = if (isMetricDistance) IXTEDORDistanceUnits.kilometers else IXTEDORDistanceUnits.miles

    /**
     * The distance of a destination run, in whole kilometres or miles.
     */
    var destinationRunDistanceKm: Int
        get() = (readFromUserDefault("destinationRunDistanceKm") as? Int) ?: defaultDestinationRunDistanceKm
        set(newValue) = saveUserSettingInt("destinationRunDistanceKm", destinationRunDistanceKm, newValue, defaultDestinationRunDistanceKm)
    /**
     * The kilometre and mile distances are separate settings with their own defaults, 5 and 3.
     * load() restores neither of them.
     */
    private val defaultDestinationRunDistanceKm = 5

    var destinationRunDistanceMiles: Int
        get() = (readFromUserDefault("destinationRunDistanceMiles") as? Int) ?: defaultDestinationRunDistanceMiles
        set(newValue) = saveUserSettingInt("destinationRunDistanceMiles", destinationRunDistanceMiles, newValue, defaultDestinationRunDistanceMiles)
    private val defaultDestinationRunDistanceMiles = 3

    /**
     * load() converts the snapshot's Long to Int, matching this getter's Int cast.
     */
    var voiceTriggerMinutes: Int
        get() = (readFromUserDefault("voiceTriggerMinutes") as? Int) ?: defaultVoiceTriggerMinutes
        set(newValue) = saveUserSettingInt("voiceTriggerMinutes", voiceTriggerMinutes, newValue, defaultVoiceTriggerMinutes)

    /**
     * Any stored number, including a stored Float, is read back as a Double. The default applies
     * to anything else.
     */
    var voiceTriggerDistance: Double
        get()  = (readFromUserDefault("voiceTriggerDistance") as? Number)?.toDouble() ?: defaultVoiceTriggerDistance
        set(newValue) = saveUserSettingDouble("voiceTriggerDistance", voiceTriggerDistance, newValue, defaultVoiceTriggerDistance)

    var preWorkoutCountdown: Boolean
        get()  = (readFromUserDefault("preWorkoutCountdown") as? Boolean) ?: defaultPreWorkoutCountdown
        set(newValue) = saveUserSettingBool("preWorkoutCountdown", preWorkoutCountdown, newValue, defaultPreWorkoutCountdown)

    var clockTimeDisplayed: Boolean
        get()  = (readFromUserDefault("clockTimeDisplayed") as? Boolean) ?: defaultclockTimeDisplayed
        set(newValue) = saveUserSettingBool("clockTimeDisplayed", clockTimeDisplayed, newValue, defaultclockTimeDisplayed)

    /**
     * Stored under voiceFeedbackEnabled rather than the property name; load() reads the same key.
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
     * same-named value. Any stored number is read here and narrowed with toInt(). Any other type
     * falls back to the watch default. The setter passes the current Int value through
     * saveUserSettingInt.
     */
    var watchVoiceFeedbackDevice : Int
        get() = (readFromUserDefault("watchVoiceFeedbackDeviceAndroid") as? Number)?.toInt() ?: defaultWatchVoiceFeedbackDevice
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



    @JvmName("saveVoiceMetricsDuration")
    fun setVoiceMetricsDuration(newValue:Boolean){
        saveUserSettingBool("voiceMetricsDuration", voiceMetricsDuration, newValue, defaultVoiceMetricsDuration)
    }



    var showParseMigration:Boolean
        get() {
            val value = readFromUserDefault("showParseMigration") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultShowParseMigration
            }
        }
        set(newValue) = saveUserSettingBool("showParseMigration", showParseMigration, newValue, defaultShowParseMigration)





    var voiceMetricsHeartRate:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsHeartRate") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsHeartRate
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsHeartRate", voiceMetricsHeartRate, newValue, defaultVoiceMetricsHeartRate)

    var voiceMetricsHeartRateAvg:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsHeartRateAvg") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsHeartRateAvg
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsHeartRateAvg", voiceMetricsHeartRateAvg, newValue, defaultVoiceMetricsHeartRateAvg)

    var voiceMetricsHeartRateMax:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsHeartRateMax") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsHeartRateMax
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsHeartRateMax", voiceMetricsHeartRateMax, newValue, defaultVoiceMetricsHeartRateMax)

    var voiceMetricsHeartRateZone:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsHeartRateZone") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsHeartRateZone
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsHeartRateZone", voiceMetricsHeartRateZone, newValue, defaultVoiceMetricsHeartRateZone)

    var voiceMetricsIxtedorPoints:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsIxtedorPoints") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsIxtedorPoints
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsIxtedorPoints", voiceMetricsIxtedorPoints, newValue, defaultVoiceMetricsIxtedorPoints)

    var voiceMetricsMets:Boolean
        get() {
            val value = readFromUserDefault("voiceMetricsMets") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultVoiceMetricsMets
            }
        }
        set(newValue) = saveUserSettingBool("voiceMetricsMets", voiceMetricsMets, newValue, defaultVoiceMetricsMets)
    /**
     * Stored under readSearchAds, a key that differs from the property name.
     */
    var needToVerifySearchAdsAttribution:Boolean
        get() {
            val value = readFromUserDefault("readSearchAds") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultNeedToVerifySearchAdsAttribution
            }
        }
        set(newValue) = saveUserSettingBool("readSearchAds", needToVerifySearchAdsAttribution, newValue, defaultNeedToVerifySearchAdsAttribution)

    var searchAdsConversionDate:LocalDate?
        get() {
            // the date is stored locally as epoch milliseconds
            val value = (readFromUserDefault("adsDate") as? Long)?.let { LocalDate(it) }
            if (value != null) {
                return value
            } else {
                return null
            }

        }
        set(newValue) = saveUserSettingDate("adsDate", searchAdsConversionDate, newValue)


    /**
     * The three-argument saveUserSettingString sends the value to Firebase only when both the
     * current and the new value are non-null. A first assignment, made while the current value is
     * null, removes the remote child and stores the value locally only.
     */
    var searchAdsCampainId:String?
        get() {
            val value = readFromUserDefault("adsCampain") as? String
            if (value != null) {
                return value
            } else {
                return null
            }

        }
        set(newValue) = saveUserSettingString("adsCampain", searchAdsCampainId, newValue)


    var searchAdsGroupId:String?
        get() {
            val value = readFromUserDefault("adsGroup") as? String
            if (value != null) {
                return value
            } else {
                return null
            }

        }
        set(newValue) = saveUserSettingString("adsGroup", searchAdsGroupId, newValue)


    var searchAdsKeyword:String?
        get() {
            val value = readFromUserDefault("adsKeyword") as? String
            if (value != null) {
                return value
            } else {
                return null
            }

        }
        set(newValue) = saveUserSettingString("adsKeyword", searchAdsKeyword, newValue)
    /**
     * Read through toString().toInt(), so any stored numeric type is accepted. Switching back to
     * the default type also drops the local androidDashboardDetails entry before saving.
     */
    var dashboardType:Int
        get() {
            val value = readFromUserDefault("dashboardType")
            if (value != null) {
                return value.toString().toInt()
            } else {
                return defaultDashboardType
            }
        }
        set(newValue) {
            if (newValue == defaultDashboardType) {
                IXTEDORPulse.mSharedPrefs.edit().remove("androidDashboardDetails").apply()
            }
            saveUserSettingInt("dashboardType", dashboardType, newValue, defaultDashboardType)
        }
    /**
     * saveUserSettingBool always writes the local key. When the new value is the default, the key
     * is then removed again, so the getter falls back to the default until load() writes it back.
     */
    var didValidateAllWorkouts:Boolean
        get() {
            val value = readFromUserDefault("didValidateAllWorkoutsV4") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultDidValidateAllWorkouts
            }
        }
        set(newValue) {
            saveUserSettingBool("didValidateAllWorkoutsV4", didValidateAllWorkouts, newValue, defaultDidValidateAllWorkouts)
            if (newValue == defaultDidValidateAllWorkouts) {
                IXTEDORPulse.mSharedPrefs.edit().remove("didValidateAllWorkoutsV4").apply()
            }
        }
    /**
     * Same write-then-remove pattern as didValidateAllWorkouts.
     */
    var needsToSaveWorkoutsToSql:Boolean
        get() {
            val value = readFromUserDefault("needsToSaveWorkoutsToSql") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultNeedsToSaveWorkoutsToSql
            }
        }
        set(newValue) {
            saveUserSettingBool("needsToSaveWorkoutsToSql", needsToSaveWorkoutsToSql, newValue, defaultNeedsToSaveWorkoutsToSql)
            if (newValue == defaultNeedsToSaveWorkoutsToSql) {
                IXTEDORPulse.mSharedPrefs.edit().remove("needsToSaveWorkoutsToSql").apply()
            }
        }



    var weightGoal:Double?
        get() {
            val value = readFromUserDefault("weightGoal") as? Number
            if (value != null) {
                return value.toDouble()
            } else {
                return null
            }
        }
        set(newValue) {
            // A null goal becomes 0.0, the default passed here, so the remote child is removed.
            // Locally 0.0 is stored as a Float, so the getter then returns 0.0 rather than null.
            // Other goals are kept locally as Floats too: 70.3 reads back as about 70.30000305.
            val curValue:Double = weightGoal?.toDouble() ?: 0.0
            val newValue:Double = newValue?.toDouble() ?: 0.0
            saveUserSettingDouble("weightGoal", curValue, newValue, 0.0)
        }

    /**
     * Same conversion and storage rules as weightGoal.
     */
    var bodyFatPercentGoal:Double?
        get() {
            val value = readFromUserDefault("bodyFatPercentGoal") as? Number
            if (value != null) {
                return value.toDouble()
            } else {
                return null
            }
        }
        set(newValue) {
            val curValue:Double = bodyFatPercentGoal?.toDouble() ?: 0.0
            val newValue:Double = newValue?.toDouble() ?: 0.0

            saveUserSettingDouble("bodyFatPercentGoal", curValue, newValue, 0.0)
        }

    var skeletalMuscleMassGoal:Double?
        get() {
            val value = readFromUserDefault("skeletalMuscleMassGoal") as? Number
            if (value != null) {
                return value.toDouble()
            } else {
                return null
            }
        }
        set(newValue) {
            val curValue:Double = skeletalMuscleMassGoal?.toDouble() ?: 0.0
            val newValue:Double = newValue?.toDouble() ?: 0.0

            saveUserSettingDouble("skeletalMuscleMassGoal", curValue, newValue, 0.0)
        }
    var appVersionAndroid:String
        get() {
            val value = readFromUserDefault("appVersionAndroid") as? String
            if (value != null) {
                return value
            } else {
                return ""
            }
        }
        set(newValue) = saveUserSettingString("appVersionAndroid", appVersionAndroid, newValue, defaultAppVersionAndroid)
    var hasSyncedAndroidMembershipToRevenueCat:Boolean
        get() {
            val value = readFromUserDefault("hasSyncedAndroidMembershipToRevenueCat") as? Boolean
            if (value != null) {
                return value
            } else {
                return defaultHasSyncedAndroidMembershipToRevenueCat
            }
        }
        set(newValue) = saveUserSettingBool("hasSyncedAndroidMembershipToRevenueCat", hasSyncedAndroidMembershipToRevenueCat, newValue, defaultHasSyncedAndroidMembershipToRevenueCat)







    /// generic save methods

    fun saveUserSettingBool(key:String, curValue:Boolean, newValue:Boolean, defaultValue:Boolean) {
        // curValue is the value before the change, usually read through the property's own getter.
        // A change to the default deletes the remote child rather than writing it, so Firebase
        // holds only non-default values. The local copy is written every time, even without a
        // change.
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)
            }
        }

        saveToUserDefaults(newValue, key)
    }



    fun saveUserSettingInt(key:String, curValue:Int, newValue:Int, defaultValue:Int) {
        // Same rules as the Boolean version. Firebase returns the stored whole number as a Long,
        // which is why load() converts these settings with toInt().
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)

            }
        }

        saveToUserDefaults(newValue, key)
    }



    fun saveUserSettingLong(key:String, curValue:Long, newValue:Long, defaultValue:Long) {
        // Same rules for Long values. load() stores Long settings unchanged, so they read back
        // with a Long cast.
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)

            }
        }

        saveToUserDefaults(newValue, key)

    }



    /**
     * Sends the value to Firebase as a String, and only when both the current and the new value
     * are non-null. Any other combination removes the remote child; the local copy then becomes
     * the new Int, or is removed when that is null.
     */
    fun saveUserSettingIntOpt(key: String, curValue: Int?, newValue:Int?) {
        if (newValue != null) {
            if (curValue != null) {
                saveKeyValuePair(key to newValue.toString())
                saveToUserDefaults(newValue, key)
                return
            }
        }
        ref?.child(key)?.removeValue()
        saveToUserDefaults(newValue, key)

    }

    fun saveUserSettingDouble(key:String, curValue:Double, newValue:Double, defaultValue:Double) {
        // The remote child receives the full Double, while saveToUserDefaults keeps only a Float
        // locally, so later local reads can differ slightly from the value sent.
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)
            }
        }
        saveToUserDefaults(newValue, key)
    }




    fun saveUserSettingFloat(key:String, curValue:Float, newValue:Float, defaultValue:Float) {
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)
            }
        }
        saveToUserDefaults(newValue, key)
    }

    /**
     * A null new value removes both the remote child and the local key.
     */
    fun saveUserSettingString(key: String, curValue: String?, newValue:String?) {
        if (newValue != null) {
            if (curValue != null) {
                saveKeyValuePair(key to newValue)
                saveToUserDefaults(newValue, key)
                return
            }
        }
        ref?.child(key)?.removeValue()
        saveToUserDefaults(newValue, key)
    }

    /**
     * The nullable string properties call this with a null default, so every change from them is
     * saved. With a non-null default, changing back to it removes the remote child.
     */
    fun saveUserSettingString(key: String, curValue: String?, newValue:String, defaultValue:String?) {
        if (curValue != newValue) {
            if (newValue == defaultValue) {
                ref?.child(key)?.removeValue()
            } else {
                saveKeyValuePair(key to newValue)
            }
        }
        saveToUserDefaults(newValue, key)

    }

    fun clearSharedPrefs() {
        // The onboarding flag is read before the clear and written back after it. Every other
        // local setting is dropped, so the getters return defaults until load() runs again.
        val onboardingCompleted = appSettings.onboardingCompleted
        IXTEDORPulse.mSharedPrefs.edit().clear().apply()
        appSettings.onboardingCompleted = onboardingCompleted
    }

    /**
     * Dates are written as epoch milliseconds for the start of the day in the default time zone. A
     * new date is sent to Firebase when there was none or when it differs. Null removes the remote
     * child through userSettings and also removes the local key.
     */
    fun saveUserSettingDate(key: String, curValue: LocalDate?, newValue:LocalDate?) {
        if (newValue != null) {
            if (curValue != null) {
                if (curValue != newValue) {
                    saveKeyValuePair(key to newValue.toDate().time)
                }
            } else {
                saveKeyValuePair(key to newValue.toDate().time)
            }
            saveToUserDefaults(newValue.toDate().time, key)
        } else {
            userSettings.ref?.child(key)?.removeValue()
            saveToUserDefaults(null, key)
        }

    }


    fun saveToUserDefaults(value: Any?, key: String) {
        // Each write uses its own edit().apply(), which updates the in-memory preferences at once
        // and writes to disk in the background. Null removes the key, and Boolean, String, Int,
        // Long and Float keep their own type.
        if (value != null) {
            if (value is Boolean) {
                IXTEDORPulse.mSharedPrefs.edit().putBoolean(key, value).apply()
            }else if (value is String) {
                IXTEDORPulse.mSharedPrefs.edit().putString(key, value).apply()
            } else if (value is Int) {
                IXTEDORPulse.mSharedPrefs.edit().putInt(key, value).apply()
            } else if (value is Long) {
                IXTEDORPulse.mSharedPrefs.edit().putLong(key, value).apply()
            } else if (value is Float) {
                IXTEDORPulse.mSharedPrefs.edit().putFloat(key, value).apply()
            } else if (value is Double) {
                // SharedPreferences has no double type, so doubles are kept as floats
                IXTEDORPulse.mSharedPrefs.edit().putFloat(key, value.toFloat()).apply()
            } else {
                // Any other object, such as a Map, is stored as Gson JSON text, so it reads back
                // as a String, not as its original type.
                val gson = Gson()
                val json = gson.toJson(value)
                IXTEDORPulse.mSharedPrefs.edit().putString(key, json).apply()
            }
        } else {
            IXTEDORPulse.mSharedPrefs.edit().remove(key).apply()
        }
    }

    /**
     * Checks presence only, so a stored false or 0 still counts as present.
     */
    fun existsInUserDefaults(key: String): Boolean {
        if (IXTEDORPulse.mSharedPrefs.contains(key)) {
            return true
        }
        return false
    }

    /**
     * Returns the stored object with whatever type it was written as, so callers cast with as? and
     * fall back to a default on a mismatch. getAll() is called on every read.
     */
    fun readFromUserDefault(key: String): Any? {
        val value = IXTEDORPulse.mSharedPrefs.all[key]
        if (value != null) {
            return value
        } else {
            return null
        }
    }



    // Reads the settings snapshot and stores each value in the local defaults,
    // falling back to the default value when a key is missing or has another type.
    fun load(snapshot: DataSnapshot) {
        motiFitLib .debugLog("$tag LOAD CALLED")

        // A snapshot whose value is not a map, such as a user with no settings node, skips the
        // whole copy, leaves loaded false and runs only the onboarding check.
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
        // Reads useCustomHrZones from SharedPreferences, which the copy above has just written
        // from this snapshot, so this block must stay after that copy. Thresholds come only from
        // the snapshot; an entry that is not a Long becomes null, and its getter recomputes it.
        if (useCustomHrZones) {
            _hrZone5Threshold = (json["hrZone5Threshold"] as? Long)?.toInt()
            _hrZone4Threshold = (json["hrZone4Threshold"] as? Long)?.toInt()
            _hrZone3Threshold = (json["hrZone3Threshold"] as? Long)?.toInt()
            _hrZone2Threshold = (json["hrZone2Threshold"] as? Long)?.toInt()
            _hrZone1Threshold = (json["hrZone1Threshold"] as? Long)?.toInt()
        } else {

            // With custom zones off, the cache is cleared whatever the snapshot holds.
            _hrZone5Threshold = null
            _hrZone4Threshold = null
            _hrZone3Threshold = null
            _hrZone2Threshold = null
            _hrZone1Threshold = null
        }
        (json["isMale"] as? Boolean)?.let { saveToUserDefaults(it,"genderIsMale") } ?: saveKeyValuePair(Pair("isMale", genderIsMale))
        (json["lastOpenedAndroid"] as? Number)?.let { saveToUserDefaults(it.toLong(), "lastOpenedAndroid") } ?: saveKeyValuePair(Pair("lastOpenedAndroid", lastOpenedAndroid.time / 1000))
        (json["dob"] as? Number)?.let {
            // dob is copied only when present, so a missing dob leaves any local value in place. A
            // missing isMale or lastOpenedAndroid, by contrast, is written to Firebase from the
            // current local value.
            saveToUserDefaults(it.toLong(), "dob")
        }

        // The weight history is rebuilt from scratch. Each sample child is scanned for the keys t
        // and v; once both have been seen, a sample is added and both holders are reset.
        _weightSamples.clear()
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
                    // Example: 12345678901 (11 digits) becomes 12345678.901 seconds, while
                    // 1234567890 (10 digits) is kept as it is.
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
        // Same watch payload as the weight setter: at most the last 100 samples from the past
        // week, with times in milliseconds. It is sent on every load, even when the list is empty.
        val weekAgo = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
        _weightSamples
            .filter { it.timestamp.toLong() * 1000 >= weekAgo }
            .takeLast(100)
            .forEach { weightList.add(IxtedorHealthData(it.timestamp.toLong() * 1000, it.value)) }
        wearableDataListener.sendHealthDataLists("/healthData/weight", HealthDataList(IxtedorHealthDataType.weight.value, weightList))

        // A fresh CustomWorkoutSettings replaces the old one before its key path is used further
        // down.
        workoutTypes = CustomWorkoutSettings()

        workoutTypes.let { workoutType ->
            val childSnapshot = snapshot.child(workoutType.workoutTypeKeysPath).children
            val customActivityKey: ArrayList<CustomActivityKeyObject?> =
             arrayListOf()
        }

        (json["stravaAutoUpload"] as? Boolean)?.let { saveToUserDefaults(it,"stravaAutoUpload") } ?: saveToUserDefaults(defaultStravaAutoUpload,"stravaAutoUpload")
        (json["hasSyncedAndroidMembershipToRevenueCat"] as? Boolean)?.let { saveToUserDefaults(it,"hasSyncedAndroidMembershipToRevenueCat") } ?: saveToUserDefaults(defaultHasSyncedAndroidMembershipToRevenueCat,"hasSyncedAndroidMembershipToRevenueCat")

        // Height samples are rebuilt in the same way, with the same seconds-or-milliseconds rule.
        // The date and value holders are reset first, so nothing carries over from the weight
        // loop.
        heightSamples.clear()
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

        // The sensor list is replaced, not merged. Each bleAndroid child becomes a Device with
        // rssi 0, built from its address and name strings; an address or name that is not a String
        // makes the cast throw.
        _sensors = mutableListOf()

        var address = ""
        var sensorName = ""
        for (sample in snapshot.child("bleAndroid").children) {
            for (s in sample.children) {
                when {
                    s.key == "address" -> address = s.value as String
                    s.key == "name" -> sensorName = s.value as String
                }
            }
            // Called once for each stored sensor child.
            motiFitLib .oneTimeAnalyticsEvent("bleSensorAnalytic", "MainNavigation", "APP_EVENT", "HAS", "BLE_SENSOR", 1L)
            val device = Device(sensorName, address, 0)
            _sensors.add(device)
        }

        (json["androidTrialExpiresOn"] as? Long)?.let {
            // Stored as the snapshot's Long unchanged, which is the form androidTrialExpiresOn
            // reads back. A missing value removes the local key.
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
            // sqlId is removed locally when the snapshot lacks it. The locale, email and name
            // fields below are written only when present, so old local values survive a snapshot
            // without them.
            saveToUserDefaults(it, "sqlId")
        } ?: saveToUserDefaults(null, "sqlId")

        (json["timeZoneName"] as? String)?.let {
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

        // Collects only workout-type entries whose value is a String. The map goes through
        // saveToUserDefaults, which stores it as JSON text under the key path, and
        // firebaseServer.reloadWorkoutTypes() runs after that write.
        val valsMap = mutableMapOf<String, String>()
        snapshot.child(this.workoutTypes.workoutTypeKeysPath).children.forEach { dataSnapshot ->
            dataSnapshot?.let {
                val value = it.value as? String
                (it.key as? String)?.let { key -> value?.let { v -> valsMap[key] = v } }
            }
        }
        saveToUserDefaults(valsMap, workoutTypes.workoutTypeKeysPath)
        firebaseServer.reloadWorkoutTypes()

        // Membership parses the same snapshot after every setting above is in place.
        membership.load(snapshot)

        // loaded becomes true before the onboarding check, which reads gender, dob, height and
        // weight as copied above.
        this.loaded = true
        checkIsOnboardingCompleted()
    }


    // Flag for first time onboarding section
    enum class OnboardingSteps {
        STARTED, WELCOME, SELECT_GOALS, OTHER, DONE,
    }

    enum class OnboardingFlags {
        NOT_STARTED, STARTED, COMPLETED
    }

    // Save reference to directory
    @JvmName("saveRef")
    fun setRef(ref: DatabaseReference) {
        // ref is a public var, so Kotlin already generates a JVM method setRef(DatabaseReference).
        // @JvmName renames this function to saveRef on the JVM to avoid the clash. Setting the
        // reference does not start a load.
        this.ref = ref
    }

    fun addCustomWorkout(customWorkout: FirebaseCustomWorkout) {
        // Adds the workout in memory only; nothing is written to Firebase here.
        customWorkouts.add(customWorkout)
    }

    private fun checkIsOnboardingCompleted() {
        // Only ever sets onboardingCompleted to true, once any of dob, gender, height or weight
        // differs from its default. It never resets the flag.
        if (!checkUserSettingsDefaults())
            appSettings.onboardingCompleted = true
    }

    // True while date of birth, gender, height and weight still hold their default values
    private fun checkUserSettingsDefaults(): Boolean {
        // Reads through the shared userSettings object rather than this instance. The timestamp
        // 0.0 test matches the fallback samples that the height and weight getters return when no
        // usable sample exists.
        return(userSettings.isDefaultDob() &&
                userSettings.genderIsMale &&
                userSettings.height.timestamp == 0.0 &&
                userSettings.weight.timestamp == 0.0)
    }

    /**
     * Keys each custom workout by the last segment of its database reference; workouts without a
     * reference are left out.
     */
    private fun createMapForCustomWorkouts(): Map<String, Any?> {
        val customWorkoutMap: MutableMap<String, Any?> = mutableMapOf()

        if (customWorkouts.size > 0) {

            for (customWorkout in customWorkouts) {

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
        // Example: two samples become {"0": {t, v}, "1": {t, v}} in list order. An empty list
        // gives an empty map.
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
     * Relies on samples in ascending time order: takeWhile stops at the first sample later than
     * beforeDate, measured in seconds, so later entries are never considered. Among the rest, the
     * greatest timestamp wins, with ties keeping the earlier entry, and a winner with value 0.0
     * gives null. Example: samples at 100, 200 and 300 seconds with beforeDate at 250,000 ms keep
     * the first two and return the one at 200.
     */
    fun getLatestSample(samples: List<FirebaseSampleDouble>, beforeDate: Date? = null): FirebaseSampleDouble? =

        samples.takeWhile { sample ->
            !(beforeDate != null && sample.timestamp > beforeDate.time / 1000.0)
        }.reduceOrNull { currentLatest, sampleToTest ->
            when {
                sampleToTest.timestamp > currentLatest.timestamp -> sampleToTest
                else -> currentLatest
            }
        }?.let { latestSample -> if (latestSample.value != 0.0) latestSample else null }

    // MARK: Create Dictionary For BT sensors

    // BLE device with its address, name and signal strength
    data class Device(var name: String?, val address: String, var rssi: Int)

    /**
     * Keys each sensor by its list index as text. A sensor with an empty address still takes its
     * index with an empty map, and a null name is left out of its entry.
     */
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

        // setValue returns a Task whose success listener logs the write; failures are not logged.
        // The elvis branch runs only when ref is null and logs that the reference is missing.
        // Whole numbers sent here come back to load() as Longs.
        ref?.child(keyValuePair.first)?.setValue(keyValuePair.second)?.addOnSuccessListener {

                motiFitLib.debugLog(
                    tag + ": User setting saved successfully | Key :${keyValuePair.first} | Value: ${keyValuePair.second}")

        } ?: motiFitLib.debugLog(tag + ": Invalid Firebase User Settings Ref (key)")
    }

    init {
        // Without a signed-in uid, ref stays null until setRef is called, and remote writes are
        // skipped. With one, the node is settings/<uid>.
        val uid = IXTEDORPulse.mAuth.uid
        if (uid != null) {
            ref = IXTEDORPulse.mDatabase.getReference("settings").child(uid)
        }
        // The lists start empty, so the getters return defaults and fallback samples until load()
        // runs.
        _weightSamples.clear()
        heightSamples.clear()
        tokens = mutableMapOf()
    }
}
