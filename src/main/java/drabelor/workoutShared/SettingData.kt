/*
 * Holds one user's profile, unit, heart-rate, voice-feedback, watch and membership preferences as
 * mutable properties that all start with a default value. The 17-argument constructor copies in
 * the body, unit, heart-rate and zone values plus debug logging and the refresh token, and leaves
 * every other property at its default. The empty constructor keeps every default, and callers set
 * individual properties afterwards. Enum-backed choices are stored as their Int value, not as the
 * enum.
 */
package drabelor.workoutShared

import drabelor.motifitLibShared.HeartRateIntensity
import drabelor.motifitLibShared.WatchVoiceFeedbackDevice

class SettingData {
    var isMetric: Boolean = true
    var isMetricDistance: Boolean = true
    var weight: Double = 81.6466
    var height: Double = 1.7
    var genderIsMale: Boolean = true
    var maxHeartRate: Int = 200
    /**
     * Stores the Int value of a HeartRateIntensity entry, and defaults to the value of
     * maxHrPercent.
     */
    var heartRateIntensityType: Int = HeartRateIntensity.maxHrPercent.value
    var restingHeartRate: Int = 50
    var debugLogsEnabled: Boolean = true
    var watchAlwaysOnEnabled: Boolean = false
    var watchVoiceFeedback: Boolean = false
    /**
     * Stores the Int value of a WatchVoiceFeedbackDevice entry, and defaults to the value of
     * phone.
     */
    var watchVoiceFeedbackDevice: Int = WatchVoiceFeedbackDevice.phone.value
    var voiceMetricsIxtedorPoints: Boolean = false
    var voiceMetricsSpeed: Boolean = false
    var voiceMetricsDistance: Boolean = false
    var voiceMetricsDuration: Boolean = false
    var voiceMetricsCaloriesActive: Boolean = false
    var voiceMetricsCalories: Boolean = false
    var voiceMetricsMets: Boolean = false
    var voiceMetricsHeartRate: Boolean = false
    var voiceMetricsPace: Boolean = false
    var voiceTriggerMinutes: Int = 1
    var voiceTriggerMinutesEnabled: Boolean = false
    var voiceTriggerMileKm: Boolean = false
    var voiceTriggerHrZoneChange: Boolean = false
    var voiceTriggerDistance: Double = 1.0
    var hasMarianatekMembership: Boolean = false
    var hangoutsKey: String = ""
    var hangoutsName: String = ""
    /**
     * These four membership fields stay null until something assigns them, because neither
     * constructor sets them.
     */
    var period: Int? = null
    var membership: Int? = null
    var purchaseDate: Long? = null
    var expirationDate: Long? = null
    var voiceMetricsHeartRateAvg: Boolean = false
    var voiceMetricsHeartRateMax: Boolean = false
    var voiceVolume: Float = 1.0f
    /**
     * Only the full constructor sets this. With the empty constructor it stays 0L.
     */
    var dob: Long = 0L
    var refreshToken: String? = null
    var voiceMetricsHeartRateZone: Boolean = false

    /**
     * The five thresholds below all default to 0, so they carry no zone limits until something
     * sets them.
     */
    var useCustomHrZones: Boolean = false
    var hrZone1Threshold: Int = 0
    var hrZone2Threshold: Int = 0
    var hrZone3Threshold: Int = 0
    var hrZone4Threshold: Int = 0
    var hrZone5Threshold: Int = 0
    var voiceMetricsSpeedAvg: Boolean = false
    var voiceMetricsSpeedMax: Boolean = false
    var voiceMetricsPaceAvg: Boolean = false
    var voiceMetricsPaceBest: Boolean = false
    var streamWatchMetricsToPhone: Boolean = false
    var androidTrialExpiresOn: Long? = null
    var voiceMetricsLastLapSpeed: Boolean = false
    var voiceMetricsLastLapPace: Boolean = false
    var voiceMetricsElevation: Boolean = false
    var voiceMetricsElevationGain: Boolean = false
    var voiceMetricsElevationLoss: Boolean = false

    /**
     * The zone thresholds must be passed in order from zone 5 down to zone 1. isMetric comes last,
     * even though it is assigned first.
     */
    constructor(
        weight: Double,
        height: Double,
        genderIsMale: Boolean,
        dob: Long,
        maxHeartRate: Int,
        heartRateIntensityType: Int,
        restingHeartRate: Int,
        useCustomHrZones: Boolean,
        hrZone5Threshold: Int,
        hrZone4Threshold: Int,
        hrZone3Threshold: Int,
        hrZone2Threshold: Int,
        hrZone1Threshold: Int,
        debugLogsEnabled: Boolean,
        refreshToken: String?,
        isMetricDistance: Boolean,
        isMetric: Boolean
    ) {
        this.isMetric = isMetric
        this.isMetricDistance = isMetricDistance
        this.weight = weight
        this.height = height
        this.genderIsMale = genderIsMale
        this.dob = dob
        this.maxHeartRate = maxHeartRate
        this.heartRateIntensityType = heartRateIntensityType
        this.restingHeartRate = restingHeartRate
        this.useCustomHrZones = useCustomHrZones
        this.hrZone5Threshold = hrZone5Threshold
        this.hrZone4Threshold = hrZone4Threshold
        this.hrZone3Threshold = hrZone3Threshold
        this.hrZone2Threshold = hrZone2Threshold
        this.hrZone1Threshold = hrZone1Threshold
        this.debugLogsEnabled = debugLogsEnabled
        this.refreshToken = refreshToken
    }

    /**
     * Leaves every property at its declared default.
     */
    constructor()
}
