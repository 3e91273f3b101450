/*
 * Keeps a formatted display string for each workout metric and routes them into title and value
 * LiveData pairs for the on-screen detail slots. updateDetails is the main path: it resets every
 * string to a placeholder, overwrites the ones the given FirebaseWorkout supplies, then calls
 * updateAllViews. updateAllViews reads the metric chosen for each slot from userSettings and
 * pushes that metric's title and value through setViews. A self-rescheduling Runnable on the
 * main-looper Handler refreshes the clock string once a second until onCleared removes it. The
 * sample setters both publish the newest location or heart-rate sample and append it to a public
 * history list.
 */
package com.ixtedor.drabelor.viewModels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.repositories.UserSettingsRepo
import drabelor.getLocalizedTimeString
import drabelor.motifitLibShared.CustomDetails
import drabelor.motifitLibShared.FirebaseLocationSample
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.FirebaseWorkoutEvent
import drabelor.motifitLibShared.IxtedorCustomDetails
import drabelor.motifitLibShared.MetricType
import java.text.NumberFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * Holds the live state of a workout in progress and turns its metrics into display strings. It
 * publishes them through LiveData for three standard detail slots and five ixtedor slots, plus the
 * clock, location and heart-rate samples.
 */
class ActiveWorkoutViewModel(
    private val userSettingsRepo: UserSettingsRepo = UserSettingsRepo()
) : ViewModel() {
    /**
     * Each constant carries an integer code: Running is 0, RunningGPSOnly is 1 and NotRunning is
     * 2. Because state is declared var on an enum constant, a change to it is seen by every holder
     * of that constant.
     */
    enum class ActiveWorkoutState(var state: Int) {
        Running(0),
        RunningGPSOnly(1),
        NotRunning(2)
    }

    /**
     * Appended to by setHeartRate on every sample and never cleared here, so it holds the whole
     * session's history unless a caller replaces or clears it through this public var.
     */
    public var heartRateSamples = mutableListOf<FirebaseSampleInt>()
    /**
     * Appended to by setCurrentLocation; holds every location sample, while currentLocationSample
     * exposes only the newest one.
     */
    public var locationSamples = mutableListOf<FirebaseLocationSample>()
    public var workoutEvents = mutableListOf<FirebaseWorkoutEvent>()
    public var zoneSeconds = mutableListOf<Double>()
    /**
     * Captured once in the first init block, and every unit conversion in updateDetails uses this
     * cached copy. getTitle instead reads userSettings.isMetricDistance on each call.
     */
    private var isMetricDistance: Boolean

    //Details View instance variables
    private var intensityString: String
    /**
     * Each of these strings holds one metric already formatted for display, and getValue picks
     * among them by MetricType. They start as placeholder resources so that a slot shows a
     * placeholder until the first updateDetails call.
     */
    private var zoneValueString: String
    private var heartRateString: String
    private var avgHeartRateString: String
    private var avgHeartRatePctString: String
    private var maxHeartRateString: String
    private var maxHeartRatePctString: String
    private var caloriesTotalString: String
    private var caloriesActiveString: String
    private var distanceString: String
    private var paceString: String
    private var avgPaceString: String
    private var lastLapPaceString: String
    private var speedString: String
    private var avgSpeedString: String
    private var lastLapSpeedString: String
    private var intervalString: String
    private var intervalSetCountString: String
    private var ixtedorPointsString: String
    private var metsString: String
    private var avgMetsString: String

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * before the LiveData fields and mainHandler below exist and must not touch them. It needs
     * IXTEDORPulse.context to be ready when the ViewModel is constructed.
     */
    init{
        intensityString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        zoneValueString = IXTEDORPulse.context.getString(R.string.GeneralEmptyDouble)
        heartRateString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        avgHeartRateString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        avgHeartRatePctString = IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
        maxHeartRateString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        maxHeartRatePctString = IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
        caloriesTotalString = IXTEDORPulse.context.getString(R.string.Zero)
        caloriesActiveString = IXTEDORPulse.context.getString(R.string.Zero)
        distanceString = IXTEDORPulse.context.getString(R.string.WorkoutDetailsAddDistanceDefaultValue)
        // The three pace placeholders are literals rather than string resources, and updateDetails
        // repeats the same literal when it resets them.
        paceString = "--:--"
        avgPaceString = "--:--"
        lastLapPaceString = "--:--"
        speedString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        avgSpeedString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        lastLapSpeedString  = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        intervalString = IXTEDORPulse.context.getString(R.string.GeneralEmptyTimeHourMinute)
        intervalSetCountString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        ixtedorPointsString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        metsString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        avgMetsString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        // The unit flag is read here once per ViewModel, so changing the setting mid-workout does
        // not change how values are converted.
        isMetricDistance = userSettings.isMetricDistance
    }

    /**
     * Backing fields for the UI flags; each one is written only by its matching setter below and
     * exposed read-only through the LiveData getter.
     */
    private val _musicControlsDisplayed = MutableLiveData<Boolean>()
    private val _clockTimeDisplayed = MutableLiveData<Boolean>()
    private val _workoutStarted = MutableLiveData<Boolean>()
    private val _mapResume = MutableLiveData<Boolean>()
    private val _unPause = MutableLiveData<Boolean>()

    /**
     * Written once a second by the clock Runnable in the second init block.
     */
    private val _timeString = MutableLiveData<String>()

    val musicControlsDisplayed: LiveData<Boolean>
        get() = _musicControlsDisplayed
    val clockTimeDisplayed: LiveData<Boolean>
        get() = _clockTimeDisplayed
    val workoutStarted: LiveData<Boolean>
        get() = _workoutStarted
    val mapResume: LiveData<Boolean>
        get() = _mapResume
    val unPause: LiveData<Boolean>
        get() = _unPause

    val timeString: LiveData<String>
        get() = _timeString

    /**
     * Bound to the main looper, so the posted Runnable runs on the main thread, which
     * LiveData.setValue requires.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Title and value pairs for the standard slots, written by setDefaults before data arrives and
     * by setViews afterwards.
     */
    private val _leftMetricTitle = MutableLiveData<String>()
    private val _leftMetricValue = MutableLiveData<String>()
    private val _centerMetricTitle = MutableLiveData<String>()
    private val _centerMetricValue = MutableLiveData<String>()
    private val _rightMetricTitle = MutableLiveData<String>()
    private val _rightMetricValue = MutableLiveData<String>()

    val leftMetricTitle: LiveData<String>
        get() = _leftMetricTitle
    val leftMetricValue: LiveData<String>
        get() = _leftMetricValue
    val centerMetricTitle: LiveData<String>
        get() = _centerMetricTitle
    val centerMetricValue: LiveData<String>
        get() = _centerMetricValue
    val rightMetricTitle: LiveData<String>
        get() = _rightMetricTitle
    val rightMetricValue: LiveData<String>
        get() = _rightMetricValue

    /**
     * Title and value pairs for the ixtedor slots, filled the same way as the standard slots
     * through setDefaults and setViews.
     */
    private val _ixtedorTopLeftMetricTitle = MutableLiveData<String>()
    private val _ixtedorTopLeftMetricValue = MutableLiveData<String>()
    private val _ixtedorTopRightMetricTitle = MutableLiveData<String>()
    private val _ixtedorTopRightMetricValue = MutableLiveData<String>()
    private val _ixtedorCenterMetricTitle = MutableLiveData<String>()
    private val _ixtedorCenterMetricValue = MutableLiveData<String>()
    private val _ixtedorBottomLeftMetricTitle = MutableLiveData<String>()
    private val _ixtedorBottomLeftMetricValue = MutableLiveData<String>()
    private val _ixtedorBottomRightMetricTitle = MutableLiveData<String>()
    private val _ixtedorBottomRightMetricValue = MutableLiveData<String>()

    val ixtedorTopLeftMetricTitle: LiveData<String>
        get() = _ixtedorTopLeftMetricTitle
    val ixtedorTopLeftMetricValue: LiveData<String>
        get() = _ixtedorTopLeftMetricValue
    val ixtedorTopRightMetricTitle: LiveData<String>
        get() = _ixtedorTopRightMetricTitle
    val ixtedorTopRightMetricValue: LiveData<String>
        get() = _ixtedorTopRightMetricValue
    val ixtedorCenterMetricTitle: LiveData<String>
        get() = _ixtedorCenterMetricTitle
    val ixtedorCenterMetricValue: LiveData<String>
        get() = _ixtedorCenterMetricValue
    val ixtedorBottomLeftMetricTitle: LiveData<String>
        get() = _ixtedorBottomLeftMetricTitle
    val ixtedorBottomLeftMetricValue: LiveData<String>
        get() = _ixtedorBottomLeftMetricValue
    val ixtedorBottomRightMetricTitle: LiveData<String>
        get() = _ixtedorBottomRightMetricTitle
    val ixtedorBottomRightMetricValue: LiveData<String>
        get() = _ixtedorBottomRightMetricValue

    /**
     * Holds only the newest sample; setCurrentLocation also keeps the full history in
     * locationSamples.
     */
    private val _currentLocationSample = MutableLiveData<FirebaseLocationSample>()

    val currentLocationSample: LiveData<FirebaseLocationSample>
        get() = _currentLocationSample

    /**
     * Holds only the latest heart-rate sample; the full history is in heartRateSamples.
     */
    private val _heartRateSample = MutableLiveData<FirebaseSampleInt>()
    val heartRateSample: LiveData<FirebaseSampleInt>
        get() = _heartRateSample

    /**
     * Numeric zone from motiFitLib.getDoubleHeartRateZoneValue, set only when a workout update
     * carries a non-null heart rate, so it keeps its last value when a later update has none.
     */
    private val _hrZone = MutableLiveData<Double>()
    val hrZone: LiveData<Double>
        get() = _hrZone

    /**
     * This block must stay below the mainHandler declaration, because moving it above would make
     * it run while mainHandler is still unassigned.
     */
    init {
        // Refreshes the displayed clock time every second
        mainHandler.post(object : Runnable {
            // The first tick is posted rather than run, so it happens on a later pass of the main
            // loop, after construction ends. Each run formats the current Date with the app locale
            // in IXTEDORPulse.mLocale.
            override fun run() {
                val date : Date = Date()
                val timeString = date.getLocalizedTimeString(
                    IXTEDORPulse.mLocale,
                    IXTEDORPulse.context
                )
                setTimeString(timeString)
                // Re-posting itself keeps the ticker going until onCleared. The 1000 ms delay
                // counts from the end of each run, not from a second boundary, so a tick at
                // 12:00:00.900 shows the next change no earlier than 12:00:01.900.
                mainHandler.postDelayed(this, 1000)
            }
        })
    }

    /**
     * Passing null as the token removes every pending callback and message on mainHandler, which
     * ends the clock loop. Without this, the Runnable would keep rescheduling and hold the
     * ViewModel in memory after it is cleared.
     */
    override fun onCleared() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Fills every slot from UserSettingsRepo by slot position, not from the metric strings in this
     * class, so the screen has titles and values before any workout data. It leaves the metric
     * strings unchanged, and the next updateAllViews replaces what it set. It writes LiveData with
     * setValue, so it must be called on the main thread.
     */
    fun setDefaults(){
        _leftMetricTitle.value = userSettingsRepo.getStringTitle(CustomDetails.Left)
        _leftMetricValue.value = userSettingsRepo.getDefaultStringValue(CustomDetails.Left)
        _centerMetricTitle.value = userSettingsRepo.getStringTitle(CustomDetails.Center)
        _centerMetricValue.value = userSettingsRepo.getDefaultStringValue(CustomDetails.Center)
        _rightMetricTitle.value = userSettingsRepo.getStringTitle(CustomDetails.Right)
        _rightMetricValue.value = userSettingsRepo.getDefaultStringValue(CustomDetails.Right)

        _ixtedorTopLeftMetricTitle.value = userSettingsRepo.getStringTitle(IxtedorCustomDetails.TopLeft)
        _ixtedorTopLeftMetricValue.value = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.TopLeft)
        _ixtedorTopRightMetricTitle.value = userSettingsRepo.getStringTitle(IxtedorCustomDetails.TopRight)
        _ixtedorTopRightMetricValue.value = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.TopRight)
        _ixtedorCenterMetricTitle.value = userSettingsRepo.getStringTitle(IxtedorCustomDetails.Center)
        _ixtedorCenterMetricValue.value = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.Center)
        _ixtedorBottomLeftMetricTitle.value = userSettingsRepo.getStringTitle(IxtedorCustomDetails.BottomLeft)
        _ixtedorBottomLeftMetricValue.value = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.BottomLeft)
        _ixtedorBottomRightMetricTitle.value = userSettingsRepo.getStringTitle(IxtedorCustomDetails.BottomRight)
        _ixtedorBottomRightMetricValue.value = userSettingsRepo.getDefaultStringValue(IxtedorCustomDetails.BottomRight)
    }

    /**
     * The reset at the start matters: a metric that is null in this workout shows its placeholder
     * instead of a value left over from the previous call. Like the other LiveData writers, it
     * must run on the main thread.
     */
    fun updateDetails(workout: FirebaseWorkout){
        intensityString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        zoneValueString = IXTEDORPulse.context.getString(R.string.GeneralEmptyDouble)
        heartRateString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        avgHeartRateString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        avgHeartRatePctString = IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
        maxHeartRateString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        maxHeartRatePctString = IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
        caloriesTotalString = IXTEDORPulse.context.getString(R.string.Zero)
        caloriesActiveString = IXTEDORPulse.context.getString(R.string.Zero)
        distanceString = IXTEDORPulse.context.getString(R.string.WorkoutDetailsAddDistanceDefaultValue)
        paceString = "--:--"
        avgPaceString = "--:--"
        lastLapPaceString = "--:--"
        speedString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        avgSpeedString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        lastLapSpeedString  = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        intervalString = IXTEDORPulse.context.getString(R.string.GeneralEmptyTimeHourMinute)
        intervalSetCountString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        ixtedorPointsString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        metsString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        avgMetsString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)

        this.intensityString = workout.intensity

        val heartRate = workout.heartRate
        // A present heart rate sets three things: the raw string, the zone string and the hrZone
        // LiveData through setHRZone.
        if (heartRate != null) {
            this.heartRateString = "$heartRate"
            this.zoneValueString = motiFitLib.getHeartRateZoneString(heartRate)
            setHRZone(heartRate)
        }
        val avgHeartRate = workout.avgHeartRate
        if (avgHeartRate != null) {
            // roundToInt rounds to the nearest whole number, with ties going up, so an average of
            // 142.5 shows as "143" and 142.4 shows as "142".
            this.avgHeartRateString = avgHeartRate.roundToInt().toString()
            // The percentage depends on the user's maximum and resting heart rates and on the
            // chosen intensity type, so the same average can give different strings for different
            // users.
            this.avgHeartRatePctString = motiFitLib.getHrIntensityString(avgHeartRate,
                userSettings.maxHeartRate.toDouble(),
                userSettings.restingHeartRate.toDouble(),
                userSettings.heartRateIntensityType)
        }
        val maxHeartRate = workout.maxHeartRate
        if (maxHeartRate != null) {
            // The maximum is shown as it stands and widened to Double only for the intensity
            // calculation.
            this.maxHeartRateString = "$maxHeartRate"
            this.maxHeartRatePctString = motiFitLib.getHrIntensityString(maxHeartRate.toDouble(),
                userSettings.maxHeartRate.toDouble(),
                userSettings.restingHeartRate.toDouble(),
                userSettings.heartRateIntensityType)
        }
        // Anything below 1.0, including negative values, shows the Zero resource; otherwise toInt
        // truncates, so 0.7 gives Zero and 245.9 gives "245".
        this.caloriesTotalString = if (workout.caloriesTotal < 1.0) {
            IXTEDORPulse.context.getString(R.string.Zero)
        } else {
            "${workout.caloriesTotal.toInt()}"
        }
        this.caloriesActiveString = if (workout.caloriesActive < 1.0) {
            IXTEDORPulse.context.getString(R.string.Zero)
        } else {
            "${workout.caloriesActive.toInt()}"
        }
        // The placeholder is used both when the workout has no distance and when the converter
        // returns null for one it has.
        val distance = workout.distance
        this.distanceString = if(distance != null){
            motiFitLibCommon.convDistanceToString(distance, isMetricDistance) ?: IXTEDORPulse.context.getString(R.string.WorkoutDetailsAddDistanceDefaultValue)
        }else{
            IXTEDORPulse.context.getString(R.string.WorkoutDetailsAddDistanceDefaultValue)
        }

        // Current and last-lap pace are passed to the converter without a null check, while speed
        // and average speed are guarded and keep their placeholders when absent.
        this.paceString = motiFitLib.convPaceToPaceString(workout.pace, isMetricDistance)
        val speed = workout.speed
        if(speed != null) {
            this.speedString = motiFitLibCommon.convSpeedToSpeedStringValue(
                IXTEDORPulse.context,
                speed,
                isMetricDistance,
                false
            )
        }
        val avgSpeed = workout.avgSpeed
        // Average pace is derived from average speed here, so when average speed is missing
        // avgPaceString keeps its "--:--" placeholder.
        if(avgSpeed != null) {
            this.avgSpeedString = motiFitLibCommon.convSpeedToSpeedStringValue(
                IXTEDORPulse.context,
                avgSpeed,
                isMetricDistance,
                false
            )
            this.avgPaceString = motiFitLibCommon.convSpeedToPaceString(
                IXTEDORPulse.context,
                avgSpeed,
                isMetricDistance
            )
        }
        // Last-lap speed is converted whatever its value; its title in getTitle changes between
        // kilometres and miles.
        this.lastLapSpeedString = motiFitLibCommon.convSpeedToSpeedStringValue(
            IXTEDORPulse.context,
            workout.lastLapSpeed,
            isMetricDistance,
            false
        )
        this.lastLapPaceString = motiFitLib.convPaceToPaceString(workout.lastLapPace, isMetricDistance)
        // Grouped by IXTEDORPulse.mLocale; for example, 12345 shows as "12,345" in an English
        // locale.
        this.ixtedorPointsString = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(workout.ixtedorPoints)
        // Kotlin's String.format uses the device default locale, not IXTEDORPulse.mLocale, so the
        // decimal separator follows the device. One decimal place: 3.456 gives "3.5".
        this.metsString = "%.01f".format(workout.currentMet)
        this.avgMetsString = "%.01f".format(workout.avgMet)

        // This runs last so that every slot reads the strings just computed rather than the
        // previous ones.
        updateAllViews()
    }

    /**
     * Slot choices are read from userSettings at call time, so calling this after the user
     * reassigns a slot redraws it from the cached strings without new workout data. The same
     * metric may fill several slots at once.
     */
    fun updateAllViews(){
        setViews(
            getTitle(userSettings.detailsLeft),
            getValue(userSettings.detailsLeft),
            getTitle(userSettings.detailsCenter),
            getValue(userSettings.detailsCenter),
            getTitle(userSettings.detailsRight),
            getValue(userSettings.detailsRight),
            getTitle(userSettings.detailsTopLeftIxtedor),
            getValue(userSettings.detailsTopLeftIxtedor),
            getTitle(userSettings.detailsTopRightIxtedor),
            getValue(userSettings.detailsTopRightIxtedor),
            getTitle(userSettings.detailsCenterIxtedor),
            getValue(userSettings.detailsCenterIxtedor),
            getTitle(userSettings.detailsBottomLeftIxtedor),
            getValue(userSettings.detailsBottomLeftIxtedor),
            getTitle(userSettings.detailsBottomRightIxtedor),
            getValue(userSettings.detailsBottomRightIxtedor)
        )
    }

    /**
     * Each LiveData is written with setValue, which notifies its active observers during that
     * call. An observer of a title can therefore run before the matching value has been written.
     */
    private fun setViews(leftTitle: String, leftValue: String,
                         centerTitle: String, centerValue: String,
                         rightTitle: String, rightValue: String,
                         ixtedorTopLeftTitle: String, ixtedorTopLeftValue: String,
                         ixtedorTopRightTitle: String, ixtedorTopRightValue: String,
                         ixtedorCenterTitle: String, ixtedorCenterValue: String,
                         ixtedorBottomLeftTitle: String, ixtedorBottomLeftValue: String,
                         ixtedorBottomRightTitle: String, ixtedorBottomRightValue: String
    ){
        _leftMetricTitle.value = leftTitle
        _leftMetricValue.value = leftValue
        _centerMetricTitle.value = centerTitle
        _centerMetricValue.value = centerValue
        _rightMetricTitle.value = rightTitle
        _rightMetricValue.value = rightValue
        _ixtedorTopLeftMetricTitle.value = ixtedorTopLeftTitle
        _ixtedorTopLeftMetricValue.value = ixtedorTopLeftValue
        _ixtedorTopRightMetricTitle.value = ixtedorTopRightTitle
        _ixtedorTopRightMetricValue.value = ixtedorTopRightValue
        _ixtedorCenterMetricTitle.value = ixtedorCenterTitle
        _ixtedorCenterMetricValue.value = ixtedorCenterValue
        _ixtedorBottomLeftMetricTitle.value = ixtedorBottomLeftTitle
        _ixtedorBottomLeftMetricValue.value = ixtedorBottomLeftValue
        _ixtedorBottomRightMetricTitle.value = ixtedorBottomRightTitle
        _ixtedorBottomRightMetricValue.value = ixtedorBottomRightValue
    }

    /**
     * A plain lookup into the cached strings. Any MetricType not listed falls to the else branch
     * and returns the GeneralEmptyInt placeholder.
     */
    private fun getValue(metric: MetricType): String{
        val numberString: String
        when (metric) {
            MetricType.intensity -> {
                numberString = this.intensityString
            }
            MetricType.hr -> {
                numberString = this.heartRateString
            }
            MetricType.hrZone -> {
                numberString = this.zoneValueString
            }
            MetricType.avgHr -> {
                numberString = this.avgHeartRateString
            }
            MetricType.avgHrPct -> {
                numberString = this.avgHeartRatePctString
            }
            MetricType.maxHr -> {
                numberString = this.maxHeartRateString
            }
            MetricType.maxHrPct -> {
                numberString = this.maxHeartRatePctString
            }
            MetricType.caloriesTotal -> {

                numberString = this.caloriesTotalString
            }
            MetricType.caloriesActive -> {
                numberString = this.caloriesActiveString
            }
            MetricType.distance -> {
                numberString = this.distanceString
            }
            MetricType.pace -> {
                numberString = this.paceString
            }
            MetricType.avgPace -> {
                numberString = this.avgPaceString
            }
            MetricType.lastLapPace -> {
                numberString = this.lastLapPaceString
            }
            MetricType.speed -> {
                numberString = this.speedString
            }
            MetricType.avgSpeed -> {
                numberString = this.avgSpeedString
            }
            MetricType.lastLapSpeed -> {
                numberString = this.lastLapSpeedString
            }
            MetricType.mets -> {
                numberString = this.metsString
            }
            MetricType.points -> {
                numberString = this.ixtedorPointsString
            }
            MetricType.avgMets -> {
                numberString = this.avgMetsString
            }
            else -> {
                numberString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
            }
        }

        return numberString
    }

    /**
     * Titles are fetched from resources on every call, so they follow the current configuration.
     * avgHrPct shares its title with avgHr, and maxHrPct with maxHr, so those pairs differ on
     * screen only in their value strings.
     */
    private fun getTitle(metric: MetricType): String{
        val title: String
        when (metric) {
            MetricType.intensity -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleIntensity)
            }
            MetricType.hr -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleHR)
            }
            MetricType.hrZone -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleHRZone)
            }
            MetricType.avgHr -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleAVGHR)
            }
            MetricType.avgHrPct -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleAVGHR)
            }
            MetricType.maxHr -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleMaxHR)
            }
            MetricType.maxHrPct -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleMaxHR)
            }
            MetricType.caloriesTotal -> {

                title = IXTEDORPulse.context.getString(R.string.MetricTitleTotalCal)
            }
            MetricType.caloriesActive -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleActiveCal)
            }
            MetricType.distance -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleDistance)
            }
            MetricType.pace -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitlePace)
            }
            MetricType.avgPace -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleAVGPace)
            }
            MetricType.lastLapPace -> {
                // This reads userSettings directly rather than the isMetricDistance field, so the
                // title follows the current setting even though the values were converted with the
                // flag captured at construction.
                if (userSettings.isMetricDistance) {
                    title = IXTEDORPulse.context.getString(R.string.MetricTitleLastKm)
                } else {
                    title = IXTEDORPulse.context.getString(R.string.MetricTitleLastMile)
                }
            }
            MetricType.speed -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleSpeed)
            }
            MetricType.avgSpeed -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleAvgSpeed)
            }
            MetricType.lastLapSpeed -> {
                if (userSettings.isMetricDistance) {
                    title = IXTEDORPulse.context.getString(R.string.MetricTitleLastKmKPH)
                } else {
                    title = IXTEDORPulse.context.getString(R.string.MetricTitleLastMiMph)
                }
            }
            MetricType.mets -> {
                title = IXTEDORPulse.context.getString(R.string.MetricTitleMets)
            }
            MetricType.points -> {
                title = IXTEDORPulse.context.getString(R.string.GeneralPointsTitle)
            }
            MetricType.avgMets -> {
                title = IXTEDORPulse.context.getString(R.string.WatchAvgMets)
            }
            else -> {
                title = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
            }
        }

        return title
    }

    /**
     * Publishes before appending, so an observer reacting to currentLocationSample sees
     * locationSamples without the new sample yet.
     */
    fun setCurrentLocation(locationSample: FirebaseLocationSample) {
        _currentLocationSample.value = locationSample
        locationSamples.add(locationSample)
    }

    /**
     * Appends before publishing, the reverse of setCurrentLocation, so an observer of
     * heartRateSample already finds the new sample at the end of heartRateSamples.
     */
    fun setHeartRate(heartRateSample: FirebaseSampleInt) {
        heartRateSamples.add(heartRateSample)
        _heartRateSample.value = heartRateSample
    }

    /**
     * All of these setters use setValue, so they must be called on the main thread; LiveData
     * throws if setValue is called from another thread.
     */
    fun toggleWorkoutInProgress(isInProgress: Boolean) {
        _workoutStarted.value = isInProgress
    }

    fun setUnPause(value: Boolean) {
        _unPause.value = value
    }

    fun setMapResume(value: Boolean) {
        _mapResume.value = value
    }

    fun setMusicControlsDisplayed(value: Boolean) {
        _musicControlsDisplayed.value = value
    }

    fun setClockTimeDisplayed(value: Boolean) {
        _clockTimeDisplayed.value = value
    }

    fun setTimeString(value: String) {
        _timeString.value = value
    }

    /**
     * Called only from updateDetails when the workout carries a heart rate.
     */
    private fun setHRZone(hr: Int){
        _hrZone.value = motiFitLib.getDoubleHeartRateZoneValue(hr)
    }
}
