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

class FirebaseUserSettings {

    private val tag = "FirebaseUserSettings"

    var loaded: Boolean = false
    /**
     * Replaced with a fresh empty map in init.
     */
    var tokens: MutableMap<String, String> = mutableMapOf()
    var membership: Membership = Membership()
    var customWorkouts: MutableList<FirebaseCustomWorkout> = mutableListOf()
    var workoutViewMetrics: WorkoutViewMetrics = WorkoutViewMetrics()
    var dashboardDetails: DashboardDetailSettings = DashboardDetailSettings()
    var workoutTypes: CustomWorkoutSettings = CustomWorkoutSettings()
    
    var defaultHangoutKey: String? = null
    var hangoutKey: String?
        get() {
            // A stored String always wins. defaultHangoutKey is returned only when nothing
            // readable as a String sits under "defaultHangoutKey".
            return readFromUserDefault("defaultHangoutKey") as? String ?: defaultHangoutKey
        }
        set(newValue) {
            // Assigning null is ignored, so a stored hangout key cannot be cleared through this
            // property.
            if (newValue != null) {
                // The key used is "defaultHangoutKey", not "hangoutKey". The old value passed is
                // read through the getter, so it may already be the default.
                saveUserSettingString("defaultHangoutKey", hangoutKey, newValue, defaultHangoutKey)
            }
        }

    var sqlId: String?
        get() {
            return readFromUserDefault("sqlId") as? String
        }
        set(newValue) {
            // As with the other string settings, a null assignment is dropped and the previously
            // stored value stays.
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
            // Only a stored Long is read. Any other stored type, or no entry at all, makes the
            // getter return the current time instead of a saved instant.
            val seconds = readFromUserDefault("lastOpenedAndroid") as? Long
            if (seconds != null) {
                // The stored value is whole seconds, so it is scaled back to milliseconds. For
                // example, 1,700,000,000 becomes 1,700,000,000,000 ms.
                return Date(seconds * 1000)
            }
            return Date()
        }
        set(newValue) {
            // Integer division drops anything under a second. 1,700,000,000,999 ms is saved as
            // 1,700,000,000 s and reads back 999 ms earlier.
            saveKeyValuePair(Pair("lastOpenedAndroid", newValue.time / 1000))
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
            // The current value is read through the getter and passed along with the new value and
            // the default.
            saveUserSettingBool("parseMigrationCompleted", parseMigrationCompleted, newValue, defaultParseMigrationCompleted)
        }
    private var defaultParseMigrationCompleted = false

    private var defaultAndroidParseMigrationCompleted = false

    private var _debugLogsEnabled: Boolean? = null set(value) {field = value}

    private var _hrZone1Threshold: Int? = null
    private var _hrZone2Threshold: Int? = null
    private var _hrZone3Threshold: Int? = null
    private var _hrZone4Threshold: Int? = null
    private var _hrZone5Threshold: Int? = null

    private var defaultAndroidFeedbackLastAsked: Long = 0

    private var defaultAndroidFeedbackLastVersion: Int = 0

    var defaultAndroidOrderId: Void? = null

    var defaultAutoPauseWorkoutIsEnabled = false

    private var defaultBio: String? = null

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

    var maxHeartRate: Int = 0

    private var maxHeartRateFromFormula: Int = 0

    private var trialBeginsOn: LocalDate? = null

    var voiceFeedbackEnabled: Boolean = false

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

    val defaultMotifitMembership = "TRIAL"

    var defaultWantEmails: Boolean = true
        set (b) {field = b}

    var defaultStartOfWeek: StartOfWeek = StartOfWeek.sunday
        set (day) {field = day}

    val defaultMusicControls: Boolean = true

    val defaultImportLastWorkouts: Boolean = true

    val defaultGenderIsMale: Boolean = true

    /**
     * Kept equal to age's initial value and to the offset used for defaultDob.
     */
    val defaultAge: Int = 40

    private var age: Int = 40

    val defaultWantCheckInReminders: Boolean = true

    /**
     * This is computed once, when the object is built, as 40 years before that day to agree with
     * defaultAge. It does not move forward while the instance lives.
     */
    val defaultDob: LocalDate = LocalDate.now().minusYears(40)
    
    private var _weightSamples: MutableList<FirebaseSampleDouble> = mutableListOf()
    private var weightSamples: MutableList<FirebaseSampleDouble> = mutableListOf()

    val defaultWeight: Double = 81.6466

    private var heightSamples: MutableList<FirebaseSampleDouble> = mutableListOf()

    private val defaultHeight: Double = 1.7
        get() { return field  }
    
    private var _sensors: MutableList<Device> = mutableListOf()
    private var sensors: MutableList<Device> = mutableListOf()
    
    var heartRateSensors: MutableList<Device> = mutableListOf()

    var showHealthDataPopup: Boolean = true

    private val defaultUseAppleWatchCaloricFormula: Boolean = true

    val defaultDebugLogsEnabled: Boolean = true

    val defaultUserPublic: Boolean = true

    val defaultAutoLockIsEnabled: Boolean = true

    /**
     * Enum settings are held as their Int raw values, so stored numbers only keep their meaning
     * while these enum values stay unchanged.
     */
    private var defaultRateFeedbackAnswer: Int = UserRateFeedbackAnswer.notAskedYet.value

    private var defaultAndroidRateFeedbackAnswer: Int = UserRateFeedbackAnswer.notAskedYet.value

    private val defaultMaxHeartRateFormulaType: Int = MaxHeartRateFormula.twoTwentyMinusAge.value

    private   var defaultHeartRateIntensityType: Int = HeartRateIntensity.maxHrPercent.value
        get() = field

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
     * Kept as an Int raw value like the other enum-backed defaults.
     */
    private val defaultDashboardType: Int = DashboardType.ixtedor.value

    private val defaultNeedsToSaveWorkoutsToSql: Boolean = true

    private val defaultAppVersionAndroid: String = ""

    var ref: DatabaseReference? = null

    /**
     * ref stays null when no user is signed in, so users of this object must handle a null
     * reference before reading or writing settings.
     */
    init {
        val uid = IXTEDORPulse.mAuth.uid
        if (uid != null) {
            // Each user's settings sit under settings/<uid>, so one instance only ever addresses
            // the user signed in at construction.
            ref = IXTEDORPulse.mDatabase.getReference("settings").child(uid)
        }
        _weightSamples.clear()
        heightSamples.clear()
        // Every new instance starts with an empty token map, whatever the field initializer held.
        tokens = mutableMapOf()
    }
}
