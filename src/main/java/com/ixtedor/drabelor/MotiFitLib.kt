/*
 * Shared helpers for a fitness app. They format dates, paces, distances and durations for display;
 * turn heart rates into intensities, zones and zone images; estimate calories; show dialogs; build
 * email intents; and handle file chores such as debug logs, zipping and a local custom-workout
 * cache. Most methods keep no state and read the user's profile and zone thresholds from
 * userSettings and strings from IXTEDORPulse.context, so both must be ready before any call. The
 * debugLogString buffer is filled by debugLog and flushed by saveLogs, and the customWorkouts
 * cache is filled from custom_workouts.json. Several members reach each other through the
 * motiFitLib instance imported from the firebase package, so that instance and this one must be
 * the same for the buffer and the cache to act as one.
 */
package com.ixtedor.drabelor

import android.os.Bundle
import com.ixtedor.drabelor.IXTEDORPulse.Companion.context
import com.ixtedor.drabelor.IXTEDORPulse.Companion.firebaseAnalytics
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mLocale
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mSharedPrefs
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.workout.FirestoreWorkoutType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.DocumentReference
import drabelor.getLocalizedString
import drabelor.motifitLibShared.HeartRateZone
import drabelor.motifitLibShared.LowPassFilterSignal
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.ocpsoft.prettytime.PrettyTime
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.HeartRateIntensity
import drabelor.motifitLibShared.WorkoutIconType
import kotlin.math.ceil
import kotlin.math.round
import kotlin.math.roundToInt
import android.content.Context
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.ColorType
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.ixtedor.drabelor.firebase.firebaseServer
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import drabelor.motifitLibShared.IxtedorActivityType
import kotlin.math.pow
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.sql.AgeRangeType
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import kotlin.math.roundToLong
import org.json.JSONObject
import android.content.Context.MODE_PRIVATE
import com.ixtedor.drabelor.firebase.FirebaseFile
import org.json.JSONArray
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import android.content.ContextWrapper
import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream

/**
 * Read from IXTEDORPulse.context when this file's class is first initialised, so the context must
 * already be set before the first use of this value. Const values are inlined and do not trigger
 * that initialisation.
 */
val kAppName: String = IXTEDORPulse.context.getString(R.string.kAppName)


const val kEventChallenge = "EventChallenge"
const val kEventClassInvite = "ClassInvite"

const val splashAuthentication = "SplashAuthentication"
const val onboardingActivity = "OnboardingActivity"
const val onboardingInfoActivity = "onboardingInfoActivity"
const val onboardingDetailsActivity = "onboardingDetailsActivity"
const val AUTH_STATE = "AUTH_STATE"
const val dismissedAll = "dismissedAll"

// AppAnalytics
const val firstOpen = "firstOpenAnalytic"
const val firstOpenTwo = "firstOpenAnalyticTwo"
const val createdBothAccounts = "createdBothAccounts"
const val firstAction = "firstAction"
const val tizenSynced = "tizenSynced"
const val wearSynced = "wearSynced"
const val watchConnectionCheck = "watchConnectionCheck"
const val watchConnectionConfirmed = "watchConnectionConfirmed"

const val bleSensorAnalytic = "bleSensorAnalytic"

const val onboardingTaskAccountCreated = "taskAccountCreated"
const val onboardingTaskSubscribed = "taskSubscribed"
const val onboardingTaskDeviceConnected = "taskDeviceConnected"
const val onboardingTaskSamsungHealth = "taskSamsungHealth"
const val onboardingTaskCommunityJoined = "taskCommunityJoined"
const val onboardingTaskLearnMore = "taskLearnMore"

const val KEventCategoryUserStatsV1 = "UserStatsV1"
const val kEventCategoryApplication = "Application"
const val kEventCategoryLaunch = "LAUNCH"
const val kEventCategoryParse = "PARSE"
const val kEventCategoryWearOs = "WearOs"
const val kEventCategoryComplication = "COMPLICATION"
const val kEventCategoryWkDock = "WK_DOCK"
const val kEventCategoryDashboard = "Dashboard"
const val kEventCategoryWatchSessionManager = "WatchSessionManager"
const val kEventCategoryWorkout = "Workout"
const val kEventCategoryWorkoutAdd = "WorkoutAdd"
const val kEventCategoryWorkoutFilter = "WorkoutFilter"
const val kEventCategoryWorkoutShare = "WorkoutShare"
const val kEventCategoryWorkoutDetails = "WorkoutDetails"
const val kEventCategoryWorkoutStart = "WorkoutStart"
const val kEventCategoryWorkoutType = "WorkoutType"
const val kEventCategoryClasses = "Classes"
const val kEventCategoryReview = "Review"
const val kEventCategoryOnboard = "Onboard"
const val kEventCategoryMyFitnessPal = "MyFitnessPal"
const val kEventCategoryVoucher = "Voucher"
const val kEventCategoryWorkoutImport = "WorkoutImport"
const val kEventCategorySearchAds = "SearchAds"
const val kEventCategoryTrainingPeaks = "TrainingPeaks"
const val kEventCategoryZendesk = "Zendesk"
const val kEventCategoryNotification = "Notification"
const val kEventCategorySocial = "Social"
const val kEventCategoryHrm = "HRM"
const val kEventCategoryPurchases = "Purchases"
const val kEventCategoryAppleHealth = "AppleHealth"
const val kEventCategoryCurstomHrZone = "CustomHeartRateZone"
const val kEventCategoryDynamicLink = "DynamicLink"
const val kEventCategorySettings = "Settings"
const val kEventCategoryLocationsFile = "LocationsFile"
const val kEventCategoryWorkoutSynced = "Workout_Sync"
const val kEventCategoryFacebook = "Facebook"
const val kEventCategoryBilling = "Billing"
const val kEventCategoryFirstAction = "FirstAction"
const val kEventCategoryStrava = "Strava"
const val kEventCategoryAppsFlyer = "AppsFlyer"
const val kEventCategoryMariana = "MarianaTek"
const val kEventCategoryGalaxy = "Tizen"
const val kEventCategoryLegacy = "LEGACY"
const val kEventCategoryOnboardingOJT = "OnboardingOJT"
const val kEventCategoryNewOnboarding = "NewOnboarding"
const val kEventCategoryThirdParty = "ThirdParty"
const val kEventWorkoutBuilder = "WorkoutBuilder"



/**
 * Holds no constructor state; debugLogString, customWorkouts and user are its only var fields, all
 * starting empty.
 */
class MotiFitLib {
    /**
     * Formats the date's midnight in the default zone, which LocalDate.toDate gives, as short
     * weekday, short month, unpadded day and four-digit year in mLocale. Each call builds a new
     * SimpleDateFormat, so calls share no formatter, since that class is not thread-safe.
     */
    fun getDayLong(gmtDate: LocalDate): String {
        val convertFormat = SimpleDateFormat("EEE MMM d yyyy", mLocale)
        return convertFormat.format(gmtDate.toDate().time)
    }

    /**
     * Gives the short month name and the unpadded day of the month, such as the month name
     * followed by 5 for the fifth.
     */
    fun getDay(gmtDate: LocalDate): String {
        val convertFormat = SimpleDateFormat("MMM d", mLocale)
        return convertFormat.format(gmtDate.toDate().time)
    }

    /**
     * Gives the short month name in mLocale only.
     */
    fun getMonth(gmtDate: LocalDate): String {
        val convertFormat = SimpleDateFormat("MMM", mLocale)
        return convertFormat.format(gmtDate.toDate().time)
    }

    /**
     * Gives the four-digit year only.
     */
    fun getYear(gmtDate: LocalDate): String {
        val convertFormat = SimpleDateFormat("yyyy", mLocale)
        return convertFormat.format(gmtDate.toDate().time)
    }

    /**
     * Joins getMonth and getYear with a space, so both parts use the same date and locale.
     */
    fun getMonthAndYear(gmtDate: LocalDate): String {
        return getMonth(gmtDate) + " " + getYear(gmtDate)
    }

    /**
     * Prints the instant in UTC with a literal Z suffix, so the device zone has no effect on the
     * text.
     */
    fun convToTcxTime(gmtDate: Date): String {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC()
        return formatter.print(gmtDate.time)
    }
    /**
     * Unlike the TCX form, this prints the device's local time followed by the numeric offset that
     * SimpleDateFormat's Z letters give. Any formatting exception is logged and returns an empty
     * string.
     */
    fun convToGpxTime(gmtDate: Date): String {
        val formatter = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        return try {
            SimpleDateFormat(formatter, mLocale).format(gmtDate)
        } catch (e: Exception) {
            motiFitLib.debugLog("Failed to debug $gmtDate")
            e.message?.let { motiFitLib.debugLog(it) }
            ""
        }
    }

    /**
     * Prints local wall-clock time with no zone marker, so the text alone cannot be turned back
     * into an instant without knowing the device zone.
     */
    fun convToCsvTime(gmtDate: Date): String {
        val formatter = "yyyy-MM-dd HH:mm:ss"
        val convertFormat = SimpleDateFormat(formatter, mLocale)
        return convertFormat.format(gmtDate.time)
    }

    /**
     * A time at most 60 seconds old gives the just-now string. So does any time in the future,
     * because the difference is then negative. Older times get PrettyTime's relative phrase in
     * mLocale.
     */
    fun getSocialDateString(date: LocalDateTime): String {
        val dt = date.toDateTime()
        val now = System.currentTimeMillis()
        val postMillis = dt.millis
        val passedMillis = now - postMillis
        val datePast = date.toDate()
        val prettyTime = PrettyTime(mLocale)
        return if (passedMillis <= 60_000L) {
            context.getString(R.string.TimeUnitJustNow)
        } else prettyTime.format(datePast)
    }
    /**
     * When debug is set, the message goes through debugLog with the tag, and the timestamp flag is
     * printed as text, not used as debugLog's timestamp argument. doPrint defaults to debug and
     * writes to standard output. Nothing is sent to Firebase from here.
     */
    fun analytics(msg: String, debug: Boolean, timestamp: Boolean = false, doPrint: Boolean = debug) {
        if (debug) debugLog("$tag: $msg | $timestamp")
        if (doPrint) print("ANALYTICS: $msg")
    }

    /**
     * Builds the event as category_action_label, so Workout, Start and Button give
     * Workout_Start_Button. The full string goes into ITEM_NAME, while the name passed to logEvent
     * is the cut form, so a long category leaves less room for the action and label in the name.
     */
    fun analyticsEvent(screenName: String, eventCategory: String, eventAction: String, eventLabel: String, eventValue: Long) {
        val event = "${eventCategory}_${eventAction}_${eventLabel}"
        debugLog("AnalyticsEvent: [${screenName}_${event}]")
        // the logged event name is cut to at most 40 characters
        val eventName = if (event.length > 40) event.substring(0, 40) else event

        // screenName appears only in the debug line; the bundle carries the category, action, full
        // event string and value.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, eventCategory)
        bundle.putString(FirebaseAnalytics.Param.CONTENT, eventAction)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event)
        bundle.putLong(FirebaseAnalytics.Param.VALUE, eventValue)
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * The identifier key in mSharedPrefs marks the event as sent, so it is logged at most once
     * while that key stays in the preferences. Only contains is checked, so any value stored under
     * the key counts as sent.
     */
    fun oneTimeAnalyticsEvent(identifier: String, screenName: String, eventCategory: String, eventAction: String, eventLabel: String, eventValue: Long) {
        if (!mSharedPrefs.contains(identifier)) {
            motiFitLib.analyticsEvent(screenName, eventCategory, eventAction, eventLabel, eventValue)
            val editor = mSharedPrefs.edit()
            editor.putBoolean(identifier, true).apply()
            editor.apply()
        }
    }

    /**
     * Unit factors and speed limits shared by the formatting and calorie code; const values are
     * inlined at each use.
     */
    companion object {
        const val kKgInLbs = 0.453592
        const val kLbsInKg = 2.20462
        const val kMetersInMile = 1609.344
        const val kMetersInKM = 1000.0         // 1000 m
        const val kFeetInMeter = 3.28084f

        const val kSleepIntervalMinutes = 15
        /**
         * 1440 minutes divided by 15 gives 96 intervals. It is a val, not a const, so it is
         * computed when the companion is initialised.
         */
        val kSleepIntervalsInDay = (24 * 60) / kSleepIntervalMinutes // minutes / sleep interval minutes
        const val kMaxMarathonSpeed = 5.71593064 // m/s
        const val kAvgHumanRunSpeed = 4.0 // m/s, 9 mph
        const val kAvgHumanBikeSpeed = 6.25 // m/s, 14 mph
        const val kFastestCyclingSpeed = 27.7778 // m/s, 100 kph, 62 mph
        const val kFastestRunningSpeed = 12.5171 // m/s, 28 mph

        const val kMpsToMphMultiplier = 2.23694 // multiply m/s to get mph
        const val kMpsToKphMultiplier = 3.6     // multiply m/s to get kph

        /**
         * getElevationGainLossValues uses this as the smoothing factor of its LowPassFilterSignal.
         */
        const val kElevationFilterFactor = 0.94 // low-pass filter factor for elevation
        const val kElevationFilterThresh = 2.0  // meters

        const val kWorkoutPhotosMax = 3
    }

    /**
     * Prefix for the lines that analytics and openWebsiteInBrowser log.
     */
    val tag = "MotiFitLib"

    /**
     * The list must not be empty, because altitudes[0] is read before the loop to seed the filter.
     * Returns gain to loss in the input's units. Either side stays null when no counted change
     * went in that direction.
     */
    fun getElevationGainLossValues(altitudes: List<Double>): Pair<Double?, Double?> {
        val filterSignal = LowPassFilterSignal(altitudes[0], kElevationFilterFactor) // set bias as first step
        var uphill: Double? = null
        var downhill: Double? = null
        var previous: Double? = null
        for (altitude in altitudes) {
            // Each raw altitude is smoothed first, so a single spike moves currentAltitude only
            // partly.
            filterSignal.update(altitude)
            val currentAltitude = filterSignal.value
            // previous is the last smoothed altitude that was counted, not the last sample. It
            // moves only when a change exceeds 1.0, so slow drifts add up until they cross that
            // step.
            previous?.let {
                val elevationChange = currentAltitude - it
                // Example: with previous at 100.0 and smoothed values 100.6 and 101.3, the change
                // of 0.6 is ignored, 1.3 is added to uphill, and previous becomes 101.3.
                if (abs(elevationChange) > 1.0) {
                    (if (elevationChange < 0) downhill?.let { downhill = it - elevationChange } else uphill?.let { uphill = it + elevationChange }) ?: run {
                        // The let branches yield null while that direction's total is still null,
                        // which leads here to start the total with the size of this first change.
                        if (elevationChange < 0) downhill = -elevationChange
                        else uphill = elevationChange // first change initializes the variable
                    }
                    previous = currentAltitude
                }
            } ?: run {
                previous = currentAltitude // initial value
            }
        }
        return uphill to downhill
    }

    /**
     * A null pace gives an empty string, unlike a zero pace, which gives --:--.
     */
    fun convPaceToPaceString(pace: Double?, isMetricDistance: Boolean): String {
        var convertedPace = pace ?: return ""
        return convPaceToPaceString(convertedPace, isMetricDistance)
    }

    /**
     * pace is in seconds per meter. 0.3 s/m in metric is 300 s/km and gives 5:00. A pace of more
     * than an hour per km or mile shows --:--.
     */
    fun convPaceToPaceString(pace: Double, isMetricDistance: Boolean): String {
        // if no pace just add default string
        if (pace == 0.0) return "--:--"
        val secondsPerDistance = pace * (if (isMetricDistance) kMetersInKM else kMetersInMile)
        // Minutes are truncated, and the seconds are what is left, also truncated, so 305.7 s
        // gives 5:05.
        return if (secondsPerDistance == 0.0 || secondsPerDistance > 3600.0) "--:--"
        else String.format("%d:%02d", (secondsPerDistance / 60).toInt(), (secondsPerDistance - (secondsPerDistance / 60).toInt() * 60).toInt())
    }

    /**
     * speed is in meters per second, and its inverse times the unit length gives seconds per unit.
     * 2.5 m/s in metric is 400 s, shown as 6:40 inside the per-km string resource. A zero or
     * negative speed gives pace 0, which formats as 0:00.
     */
    fun convSpeedToPaceString(speed: Double, isMetricDistance: Boolean): String {
        val pace = (if (speed > 0.0) 1 / speed else 0.0) * (if (isMetricDistance) kMetersInKM else kMetersInMile)
        return if (pace > 3600.0) "--:--"
        else {
            val formattedPace = String.format("%d:%02d", (pace / 60).toInt(), (pace - (pace / 60).toInt() * 60).toInt())
            (if (isMetricDistance) context.getString(R.string.WorkoutValueSlashKm, formattedPace)
            else context.getString(R.string.WorkoutValueSlashMi, formattedPace))
        }
    }

    /**
     * Keeps the argument order (isMetricDistance, decimals) with a default of two decimals and
     * forwards to the overload below.
     */
    fun convDistanceToString(distance: Double, isMetricDistance: Boolean, decimals: Int = 2): String {
        return convDistanceToString(distance, decimals, isMetricDistance)
    }

    /**
     * Divides meters by the unit length as a Float, then localizes the result; 5000 m in metric
     * with 2 decimals is 5 km written in mLocale's digits.
     */
    fun convDistanceToString(distance: Double, decimals: Int, isMetricDistance: Boolean): String {
        return (distance / (if (isMetricDistance) kMetersInKM.toFloat() else kMetersInMile.toFloat())).getLocalizedString(mLocale, decimals)
    }

    /**
     * Meters stay meters in metric; otherwise they are multiplied by kFeetInMeter, so 100 m gives
     * 328.084 ft. The result is then localized with the arguments 1 and 1.
     */
    fun convElevationToString(elevation: Double, isMetricDistance: Boolean): String {
        return (elevation * (if (isMetricDistance) 1f else kFeetInMeter)).getLocalizedString(mLocale, 1, 1)
    }

    /**
     * Minutes are not capped at 60, so 3725 s gives 62:05. Fractions of a second are dropped, and
     * zero or negative input returns the zero-time string.
     */
    fun getShortTimeStringFromSeconds(duration: Double): String {
        if (duration <= 0) return context.getString(R.string.GeneralZeroTimeMinuteSecond)
        val minutes = (duration / 60).toInt()
        val seconds = (duration % 60).toInt()
        val minutesToAppend = if (minutes > 9) "$minutes" else "0$minutes"
        val secondsToAppend = if (seconds > 9) "$seconds" else "0$seconds"
        return "$minutesToAppend:$secondsToAppend"
    }

    /**
     * Gives hours, then two-digit minutes and seconds in localized digits; 3725.9 s truncates to
     * 3725 and gives 1:02:05. Hours are not padded.
     */
    fun getTimeStringFromSecondsShort(duration: Double): String {
        val seconds = duration.toInt()
        if (seconds <= 0) return context.getString(R.string.GeneralTimeZeroHourMinuteSeconds)
        val secondsLeft = seconds % 3600
        val secondsOfMinute = secondsLeft % 60
        val minutes = secondsLeft / 60
        return "${(seconds / 3600).getLocalizedString(mLocale)}:" +
                "${if (minutes > 9) minutes.getLocalizedString(mLocale) else "0" + minutes.getLocalizedString(mLocale)}:" +
                if (secondsOfMinute > 9) secondsOfMinute.getLocalizedString(mLocale) else "0" + secondsOfMinute.getLocalizedString(mLocale)
    }

    /**
     * Same layout as getTimeStringFromSecondsShort but takes whole seconds directly.
     */
    fun getTimeForPieChart(numSeconds: Int): String {
        if (numSeconds <= 0) return context.getString(R.string.GeneralTimeZeroHourMinuteSeconds)
        val secondsLeft = numSeconds % (60 * 60)
        val secondsOfMinute = secondsLeft % 60
        val minutes = secondsLeft / 60
        return "${(numSeconds / 3600).getLocalizedString(mLocale)}:" +
                "${if (minutes > 9) minutes.getLocalizedString(mLocale) else "0" + minutes.getLocalizedString(mLocale)}:" +
                if (secondsOfMinute > 9) secondsOfMinute.getLocalizedString(mLocale) else "0" + secondsOfMinute.getLocalizedString(mLocale)
    }

    /**
     * Uses only the hours and minutes from getHoursMinutesSecondsFromTotalSeconds and drops the
     * seconds. With hours 1 and minutes 5 the text is 1h, a space, 5 and the MetricMin string.
     */
    fun getHourAndMinutesStringFromInterval(duration: Long): String {
        val (hours, minutes) = motiFitLibCommon.getHoursMinutesSecondsFromTotalSeconds(duration.toInt())
        return "" + if (hours > 0) {
            "${hours}h" + if (minutes> 0) " $minutes${context.getString(R.string.MetricMin)}"
            else 0.getLocalizedString(mLocale) + context.getString(R.string.MetricMin)
        } else if (minutes> 0) " $minutes${context.getString(R.string.MetricMin)}"
        else " ${0.getLocalizedString(mLocale)}${context.getString(R.string.MetricMin)}"
    }

    /**
     * Mutable map from each zone to its 1-based number. zone0 has no entry, so getZoneValFromZone
     * falls back to 1 for it.
     */
    val HeartRateZoneVal = mutableMapOf<HeartRateZone, Int>(
        HeartRateZone.zone5 to 5,
        HeartRateZone.zone4 to 4,
        HeartRateZone.zone3 to 3,
        HeartRateZone.zone2 to 2,
        HeartRateZone.zone1 to 1
    )

    /**
     * Color resource for each zone; a zone missing from the map gets the zone1 color through
     * getHeartRateZoneColor.
     */
    val HeartRateZoneColor = mutableMapOf<HeartRateZone, Int>(
            HeartRateZone.zone5 to R.color.kGuiColorZone5,
            HeartRateZone.zone4 to R.color.kGuiColorZone4,
            HeartRateZone.zone3 to R.color.kGuiColorZone3,
            HeartRateZone.zone2 to R.color.kGuiColorZone2,
            HeartRateZone.zone1 to R.color.kGuiColorZone1
    )
    /**
     * Darker variants of the same zone colors, keyed the same way.
     */
    val HeartRateZoneColorDark = mutableMapOf<HeartRateZone, Int>(
            HeartRateZone.zone5 to R.color.kGuiColorZone5Dark,
            HeartRateZone.zone4 to R.color.kGuiColorZone4Dark,
            HeartRateZone.zone3 to R.color.kGuiColorZone3Dark,
            HeartRateZone.zone2 to R.color.kGuiColorZone2Dark,
            HeartRateZone.zone1 to R.color.kGuiColorZone1Dark
    )


    /**
     * Returns the intensity as a rounded, localized percent, or the empty-percentage string while
     * no max heart rate is set. Karvonen example: resting 60, max 180 and rate 120 give
     * (120-60)/(180-60), which is 50%.
     */
    fun getHeartRateIntensity(heartRate: Int): String
    {
        var intensityStr: String = IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
        if (userSettings.maxHeartRate > 0) {
            val restingHeartRate = userSettings.restingHeartRate

            val hr = heartRate.toDouble()
            val maxHr = userSettings.maxHeartRate.toDouble()

            var intensity = 0.0
            if (userSettings.heartRateIntensityType == HeartRateIntensity.karvonen.value) {
                // A resting rate of 0 or less counts as 60.
                var restingHr = 60.0
                if (restingHeartRate > 0)
                {
                    restingHr = restingHeartRate.toDouble()
                }

                // Karvonen results are clamped: a rate at or below resting gives 0, and one at or
                // above max gives 100.
                if (maxHr > restingHr && hr > restingHr && hr < maxHr) {
                    val heartRateRange = maxHr - restingHr
                    intensity = (hr - restingHr) / heartRateRange * 100
                }
                else if (hr <= restingHr) {
                    intensity = 0.0
                }
                else {
                    intensity = 100.0
                }
            }
            else {
                // The plain percent of max is not clamped, so a rate of 190 against a max of 180
                // shows 106%.
                intensity = hr / maxHr * 100
            }
            intensityStr = intensity.roundToInt().getLocalizedString(IXTEDORPulse.mLocale) + "%"
        }
        return intensityStr
    }

    /**
     * Inverse of the intensity calculation. intensity is a fraction from 0 to 1, not a percent.
     * Karvonen example: resting 60, max 180 and 0.5 give ceil(60 + 0.5 × 120), which is 120.
     */
    fun getHeartRateFromIntensity(intensity: Double): Int
    {
        val maxHr = userSettings.maxHeartRate.toDouble()
        var firebaseHeartRate = 0.0
        if (userSettings.heartRateIntensityType == HeartRateIntensity.karvonen.value)
        {
            var restingHr = 60.0
            val restingHeartRate = userSettings.restingHeartRate
            if (restingHeartRate > 0)
            {
                restingHr = restingHeartRate.toDouble()
            }
            // Values out of range clamp: 0 or less gives the resting rate, and 1 or more gives the
            // max.
            if (maxHr > restingHr && intensity > 0 && intensity < 1.0)
            {
                firebaseHeartRate = ceil(restingHr + intensity * (maxHr - restingHr))
            }
            else if (intensity <= 0.0)
            {
                firebaseHeartRate = restingHr
            }
            else
            {
                firebaseHeartRate = maxHr
            }

        }
        else
        {
            // Plain mode gives ceil(max × intensity), unclamped, and 0 while no max is set.
            firebaseHeartRate = ceil(maxHr * intensity)
        }

        return firebaseHeartRate.toInt()
    }

    /**
     * Uses the same formulas as getHeartRateIntensity but with the rates passed in, and truncates
     * the percent instead of rounding it, so 59.9 shows 59%. A max of 0 or less gives -- %.
     */
    fun getHrIntensityString(hr: Double, maxHr: Double, restingHr: Double, intensityType: Int): String {

        return if (maxHr > 0.0) {
            var bottomHr = 0.0
            var topHr = maxHr
            var intensityPercentage = 0.0

            if (intensityType == HeartRateIntensity.karvonen.value) {
                bottomHr = if (restingHr > 0.0) restingHr else 60.0

                intensityPercentage = if (maxHr > bottomHr && hr > bottomHr && hr < maxHr) {
                    val heartRateRange = maxHr - bottomHr
                    100 * ((hr - bottomHr) / heartRateRange)
                }
                else if (hr <= bottomHr) 0.0
                else 100.0
            }
            else {
                intensityPercentage = 100 * (hr / topHr)
            }

            "${intensityPercentage.toInt()}%"
        } else {
            "-- %"
        }
    }


    /**
     * Finds the zone for the rate, then its color resource. A value is always returned, because
     * getHeartRateZoneColor falls back to the zone1 color.
     */
    fun getHeartRateZoneColorFromHeartRate(heartRate: Int): Int?
    {
        return getHeartRateZoneColor(getHeartRateZone(heartRate))
    }

    fun getHeartRateZoneColor(hrZone: HeartRateZone): Int?
    {
        var hrColor: Int? = HeartRateZoneColor[hrZone]
        if (hrColor == null)
        {
            hrColor = R.color.kGuiColorZone1
        }
        return hrColor
    }

    /**
     * Returns the 1-based zone number from HeartRateZoneVal, or 1 for any zone missing there.
     */
    fun getZoneValFromZone(hrZone: HeartRateZone): Int
    {
        var zoneVal: Int? = HeartRateZoneVal[hrZone]
        if (zoneVal == null)
        {
            zoneVal = 1
        }
        return zoneVal
    }

    /**
     * Each range includes its lower bound only, so a rate equal to a threshold lands in the zone
     * that threshold starts: a rate of exactly hrZone2Threshold is zone2. Any rate at or above
     * hrZone5Threshold is zone5.
     */
    fun getHeartRateZone(heartRate: Int): HeartRateZone
    {
        // Thresholds are read from userSettings on every call, so a settings change applies at
        // once. With thresholds 120, 140, 160 and 180, a rate of 119 is zone1, 120 is zone2, 179
        // is zone4 and 180 is zone5.
        val kHrZone1LowerBound = 0
        val kHrZone1UpperBound = userSettings.hrZone2Threshold

        val kHrZone2LowerBound = userSettings.hrZone2Threshold
        val kHrZone2UpperBound = userSettings.hrZone3Threshold

        val kHrZone3LowerBound = userSettings.hrZone3Threshold
        val kHrZone3UpperBound = userSettings.hrZone4Threshold

        val kHrZone4LowerBound = userSettings.hrZone4Threshold
        val kHrZone4UpperBound = userSettings.hrZone5Threshold

        var hrZone: HeartRateZone = HeartRateZone.zone1

        // Ranges built with until leave out their upper bound, which is the next zone's lower
        // bound.
        if (heartRate in kHrZone1LowerBound until kHrZone1UpperBound) {
            hrZone = HeartRateZone.zone1
        }
        else if (heartRate in kHrZone2LowerBound until kHrZone2UpperBound) {
            hrZone = HeartRateZone.zone2
        }
        else if (heartRate in kHrZone3LowerBound until kHrZone3UpperBound) {
            hrZone = HeartRateZone.zone3
        }
        else if (heartRate in kHrZone4LowerBound until kHrZone4UpperBound) {
            hrZone = HeartRateZone.zone4
        }
        else
        {
            hrZone = HeartRateZone.zone5
        }

        return hrZone
    }



    /**
     * Returns a 0-based zone index: zone1 gives 0 and zone5 gives 4.
     */
    fun getHeartRateZoneVal(heartRate: Int): Int
    {
        var hrZoneVal = 4
        when (getHeartRateZone(heartRate)) {
            HeartRateZone.zone1 -> {
                hrZoneVal = 0
            }
            HeartRateZone.zone2 -> {
                hrZoneVal = 1
            }
            HeartRateZone.zone3 -> {
                hrZoneVal = 2
            }
            HeartRateZone.zone4 -> {
                hrZoneVal = 3
            }
            else -> hrZoneVal = 4
        }

        return hrZoneVal
    }

    /**
     * Rounds the continuous zone value to one decimal and adds 1 for display, so 0.5 becomes 1.5.
     * It gives the same result as getStrHeartRateZoneValue.
     */
    fun getHeartRateZoneString(heartRate: Int): String
    {
        var rawHrInZones = getDoubleHeartRateZoneValue(heartRate)

        var rawHrZoneOneDecimal = round(rawHrInZones * 10.0) / 10.0

        var displayedZone = rawHrZoneOneDecimal + 1

        return displayedZone.toString()

    }

    /**
     * Same calculation as getHeartRateZoneString.
     */
    fun getStrHeartRateZoneValue(heartRate: Int): String
    {
        var rawHrInZones = getDoubleHeartRateZoneValue(heartRate)

        var rawHrZoneOneDecimal = round(rawHrInZones * 10.0) / 10.0

        var displayedZone = rawHrZoneOneDecimal + 1
        return displayedZone.toString()
    }


    // Continuous zone position: the whole part is the zone index, the fraction is the
    // progress toward the next zone threshold.
    fun getDoubleHeartRateZoneValue(heartRate: Int): Double
    {
        var hrVal = heartRate.toDouble()

        var hrRest = userSettings.restingHeartRate.toDouble()

        var hrMax = userSettings.maxHeartRate.toDouble()

        var hrZone2LowerHr = userSettings.hrZone2Threshold.toDouble()

        var hrZone3LowerHr = userSettings.hrZone3Threshold.toDouble()

        var hrZone4LowerHr = userSettings.hrZone4Threshold.toDouble()

        var hrZone5LowerHr = userSettings.hrZone5Threshold.toDouble()

        var rawHrZoneLevel = 0.0

        // Any rate below the resting rate gives 0.
        if (heartRate >= 0 && heartRate < userSettings.restingHeartRate) {
            rawHrZoneLevel = 0.0
        }
        else if (heartRate < userSettings.hrZone2Threshold && userSettings.restingHeartRate <= heartRate){
            // Each band interpolates linearly between its two thresholds. The guard skips the
            // division when a band is empty or inverted, leaving only the whole part. Example:
            // resting 60, zone2 at 120 and a rate of 90 give 30/60, which is 0.5.
            if (hrRest < hrZone2LowerHr) {
                rawHrZoneLevel = (hrVal - hrRest) / (hrZone2LowerHr - hrRest)
            }
        }
        else if (heartRate < userSettings.hrZone3Threshold && userSettings.hrZone2Threshold <= heartRate){
            rawHrZoneLevel = 1.0
            if (hrZone2LowerHr < hrZone3LowerHr) {
                // Example: zone2 at 120, zone3 at 140 and a rate of 130 give 1 + 10/20, which is
                // 1.5.
                rawHrZoneLevel += (hrVal - hrZone2LowerHr) / (hrZone3LowerHr - hrZone2LowerHr)
            }

        }
        else if ((heartRate < userSettings.hrZone4Threshold && userSettings.hrZone3Threshold <= heartRate)){
            rawHrZoneLevel = 2.0
            if (hrZone3LowerHr < hrZone4LowerHr) {
                rawHrZoneLevel += (hrVal - hrZone3LowerHr) / (hrZone4LowerHr - hrZone3LowerHr)
            }
        }
        else if (((heartRate < userSettings.hrZone5Threshold && userSettings.hrZone4Threshold <= heartRate))){
            rawHrZoneLevel = 3.0
            if (hrZone4LowerHr < hrZone5LowerHr) {
                rawHrZoneLevel += (hrVal - hrZone4LowerHr) / (hrZone5LowerHr - hrZone4LowerHr)
            }
        }
        else if ((heartRate < userSettings.maxHeartRate && userSettings.hrZone5Threshold <= heartRate)){
            // From the zone5 threshold up to max, the fraction runs from 4 toward 5.
            rawHrZoneLevel = 4.0
            if (hrZone5LowerHr < hrMax) {
                rawHrZoneLevel += (hrVal - hrZone5LowerHr) / (hrMax - hrZone5LowerHr)
            }
        }
        else {
            // Above the maximum heart rate the scale runs up to 220 bpm
            rawHrZoneLevel = 5.0
            // Example: max 200 and a rate of 210 give 5 + 10/20, which is 5.5. With max at 220 or
            // more, the fraction is taken relative to the rate itself.
            if (hrMax < 220) {
                rawHrZoneLevel += (hrVal - hrMax) / (220 - hrMax)
            }
            else {
                rawHrZoneLevel += (hrVal - hrMax) / hrVal
            }
        }


        return rawHrZoneLevel
    }

    /**
     * Returns the fraction from 0 to 1 of samples whose zone equals zone; an empty list gives 0.
     */
    fun getZonePercentage(rawData: List<Int>, zone: HeartRateZone): Double
    {
        var percentage = 0.0
        var count = 0

        rawData.indices.forEach { i ->
            val hrInZone = getHeartRateZone(rawData[i])
            if (hrInZone == zone)
            {
                ++count
            }
        }

        if (rawData.size > 0)
        {
            percentage = count.toDouble() / rawData.size
        }

        return percentage
    }

    /**
     * Counts each sample once, in the zone from getHeartRateZone, and divides by the sample count.
     * That method returns only zone1 to zone5, so for a non-empty list the five fractions add up
     * to 1. An empty list gives all zeros.
     */
    fun getZonePercentages(rawData: List<FirebaseSampleInt>): ZonePercentagesData
    {
        var zone1Percentage = 0.0
        var zone1Count = 0
        var zone2Percentage = 0.0
        var zone2Count = 0
        var zone3Percentage = 0.0
        var zone3Count = 0
        var zone4Percentage = 0.0
        var zone4Count = 0
        var zone5Percentage = 0.0
        var zone5Count = 0

        rawData.indices.forEach { i ->
            val hrInZone = getHeartRateZone(rawData[i].value)

            when (hrInZone)
            {
                HeartRateZone.zone1 -> {
                    ++zone1Count
                }
                HeartRateZone.zone2 -> {
                    ++zone2Count
                }
                HeartRateZone.zone3 -> {
                    ++zone3Count
                }
                HeartRateZone.zone4 -> {
                    ++zone4Count
                }
                HeartRateZone.zone5 -> {
                    ++zone5Count
                }
                else -> {}
            }
        }

        if (rawData.size > 0)
        {
            zone1Percentage = zone1Count.toDouble() / rawData.size
            zone2Percentage = zone2Count.toDouble() / rawData.size
            zone3Percentage = zone3Count.toDouble() / rawData.size
            zone4Percentage = zone4Count.toDouble() / rawData.size
            zone5Percentage = zone5Count.toDouble() / rawData.size
        }


        return ZonePercentagesData(zone1Percentage, zone2Percentage, zone3Percentage, zone4Percentage, zone5Percentage)

    }


    /**
     * Trailing moving average of the sample values. Each output averages the level samples ending
     * at that index, or all samples so far near the start, so values 2, 4 and 6 with level 2 give
     * 2, 3 and 5. Level 0 is treated as 1 and returns the values unchanged as doubles. The output
     * has the input's length.
     */
    fun getMovingAvg(rawData: List<FirebaseSampleInt>, level: Int): List<Double>
    {
        var movingAvgList = ArrayList<Double>()

        var movAvgLevel = level
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0.0
            for (j in idx..i)
            {
                movAvgVal += rawData[j].value.toDouble()
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }

    /**
     * Same trailing average as getMovingAvg, for plain Int lists.
     */
    fun getMovingAvgItoD(rawData: List<Int>, level: Int): List<Double>
    {
        var movingAvgList = ArrayList<Double>()

        var movAvgLevel = level
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0.0
            for (j in idx..i)
            {
                movAvgVal += rawData[j].toDouble()
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }

    /**
     * Float version; the running sum is kept in Float, so long windows of large values keep less
     * precision than the Double versions.
     */
    fun getMovingAvgItoF(rawData: List<Int>, level: Int): List<Float>
    {
        var movingAvgList = ArrayList<Float>()

        var movAvgLevel = level
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0.0f
            for (j in idx..i)
            {
                movAvgVal += rawData[j].toFloat()
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }

    /**
     * Float input and output, with the same window rules.
     */
    fun getMovingAvgFtoF(rawData: List<Float>, level: Int): List<Float>
    {
        var movingAvgList = ArrayList<Float>()

        var movAvgLevel = level
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0f
            for (j in idx..i)
            {
                movAvgVal += rawData[j]
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }

    /**
     * Double input and output, with the same window rules.
     */
    fun getMovingAvgDtoD(rawData: List<Double>, level: Int): List<Double>
    {
        var movingAvgList = ArrayList<Double>()

        var movAvgLevel = level
        if (movAvgLevel == 0)
        {
            movAvgLevel = 1
        }
        for (i in rawData.indices)
        {
            var idx = 0
            var movNumData = 0

            if (i < movAvgLevel) {
                idx = 0
                movNumData = i + 1
            }
            else {
                idx = i - movAvgLevel + 1
                movNumData = movAvgLevel
            }

            var movAvgVal = 0.0
            for (j in idx..i)
            {
                movAvgVal += rawData[j]
            }
            movAvgVal /= movNumData
            movingAvgList.add(movAvgVal)
        }

        return movingAvgList
    }


    /**
     * Pairs each icon from availableIconTypes with an English display label, then sorts by that
     * label, so the order differs from availableIconTypes. A label need not match the enum name:
     * cardio is Heart and yoga is Balance.
     */
    fun avaiableIconsWithNames(): List<IconWithNameData>
    {
        var iconsWithNamesList = ArrayList<IconWithNameData>()

        for (iconType in availableIconTypes())
        {
            var iconNameKey = ""
            when (iconType)
            {
                WorkoutIconType.walking -> {
                    iconNameKey = "Walking"
                }
                WorkoutIconType.jogging -> {
                    iconNameKey = "Jogging"
                }
                WorkoutIconType.running -> {
                    iconNameKey = "Running"
                }
                WorkoutIconType.sprinting -> {
                    iconNameKey = "Sprinting"
                }
                WorkoutIconType.archery -> {
                    iconNameKey = "Archery"
                }
                WorkoutIconType.other -> {
                    iconNameKey = "Other"
                }
                WorkoutIconType.basic -> {
                    iconNameKey = "Basic"
                }
                WorkoutIconType.cardio -> {
                    iconNameKey = "Heart"
                }
                WorkoutIconType.crossfit -> {
                    iconNameKey = "Cross Training"
                }
                WorkoutIconType.cycling -> {
                    iconNameKey = "Cycling"
                }
                WorkoutIconType.elliptical -> {
                    iconNameKey = "Elliptical"
                }
                WorkoutIconType.mindful -> {
                    iconNameKey = "Mindful"
                }
                WorkoutIconType.rowing -> {
                    iconNameKey = "Rowing"
                }
                WorkoutIconType.skiing -> {
                    iconNameKey = "Downhill Skiing"
                }
                WorkoutIconType.spinning -> {
                    iconNameKey = "Spinning"
                }
                WorkoutIconType.sports -> {
                    iconNameKey = "Trophy"
                }
                WorkoutIconType.stretching -> {
                    iconNameKey = "Stretching"
                }
                WorkoutIconType.swimming -> {
                    iconNameKey = "Swimming"
                }
                WorkoutIconType.treadmill -> {
                    iconNameKey = "Treadmill"
                }
                WorkoutIconType.weightLifting -> {
                    iconNameKey = "Weight Lifting"
                }
                WorkoutIconType.wheelchair -> {
                    iconNameKey = "Wheelchair"
                }
                WorkoutIconType.yoga -> {
                    iconNameKey = "Balance"
                }
                WorkoutIconType.baseball -> {
                    iconNameKey = "Batting Sports"
                }
                WorkoutIconType.basketball -> {
                    iconNameKey = "Basketball"
                }
                WorkoutIconType.bowling -> {
                    iconNameKey = "Bowling"
                }
                WorkoutIconType.boxing -> {
                    iconNameKey = "Boxing"
                }
                WorkoutIconType.climbing -> {
                    iconNameKey = "Climbing"
                }
                WorkoutIconType.coreTraining -> {
                    iconNameKey = "Core Training"
                }
                WorkoutIconType.cricket -> {
                    iconNameKey = "Cricket"
                }
                WorkoutIconType.crossCountrySkiing -> {
                    iconNameKey = "Cross Country Skiing"
                }
                WorkoutIconType.curling -> {
                    iconNameKey = "Curling"
                }
                WorkoutIconType.dance -> {
                    iconNameKey = "Dance"
                }
                WorkoutIconType.equestrian -> {
                    iconNameKey = "Equestrian"
                }
                WorkoutIconType.fencing -> {
                    iconNameKey = "Fencing"
                }
                WorkoutIconType.fishing -> {
                    iconNameKey = "Fishing"
                }
                WorkoutIconType.football -> {
                    iconNameKey = "Football"
                }
                WorkoutIconType.golf -> {
                    iconNameKey = "Golf"
                }
                WorkoutIconType.gymnastics -> {
                    iconNameKey = "Gymnastics"
                }
                WorkoutIconType.handball -> {
                    iconNameKey = "Handball"
                }
                WorkoutIconType.jumpRope -> {
                    iconNameKey = "Jump Rope"
                }
                WorkoutIconType.hockey -> {
                    iconNameKey = "Hockey"
                }
                WorkoutIconType.kickboxing -> {
                    iconNameKey = "Kickboxing"
                }
                WorkoutIconType.lacrosse -> {
                    iconNameKey = "Lacrosse"
                }
                WorkoutIconType.martialArts -> {
                    iconNameKey = "Martial Arts"
                }
                WorkoutIconType.paddleSports -> {
                    iconNameKey = "Paddle Sports"
                }
                WorkoutIconType.pilates -> {
                    iconNameKey = "Pilates"
                }
                WorkoutIconType.racket -> {
                    iconNameKey = "Racket"
                }
                WorkoutIconType.sailing -> {
                    iconNameKey = "Sailing"
                }
                WorkoutIconType.skatingSports -> {
                    iconNameKey = "Skating Sports"
                }
                WorkoutIconType.snowboarding -> {
                    iconNameKey = "Snowboarding"
                }
                WorkoutIconType.snowSports -> {
                    iconNameKey = "Snow Sports"
                }
                WorkoutIconType.soccer -> {
                    iconNameKey = "Soccer"
                }
                WorkoutIconType.surfing -> {
                    iconNameKey = "Surfing Sports"
                }
                WorkoutIconType.trackAndField -> {
                    iconNameKey = "Track and Field"
                }
                WorkoutIconType.volleyball -> {
                    iconNameKey = "Volleyball"
                }
                WorkoutIconType.waterPolo -> {
                    iconNameKey = "Water Polo"
                }
                WorkoutIconType.wrestling -> {
                    iconNameKey = "Wrestling"
                }
                WorkoutIconType.sleep -> {
                    iconNameKey = "Sleep"
                }
                WorkoutIconType.timer -> {
                    iconNameKey = "Timer"
                }
                WorkoutIconType.peloton -> {
                    iconNameKey = "Peloton"
                }
                WorkoutIconType.orangeTheory -> {
                    iconNameKey = "Orange Theory"
                }
                WorkoutIconType.ixtedor -> {
                    iconNameKey = "IXTEDOR"
                }
                WorkoutIconType.suspensionTraining -> {
                    iconNameKey = "Suspension Training"
                }
                WorkoutIconType.flame -> {
                    iconNameKey = "Flame"
                }
                WorkoutIconType.steps -> {
                    iconNameKey = "Steps"
                }
                WorkoutIconType.stairs -> {
                    iconNameKey = "Stairs"
                }
                WorkoutIconType.pace -> {
                    iconNameKey = "Pace"
                }
                WorkoutIconType.star -> {
                    iconNameKey = "Star"
                }
                WorkoutIconType.basecamp -> {
                    iconNameKey = "Basecamp"
                }
                WorkoutIconType.discSports -> {
                    iconNameKey = "Disc Sports"
                }
                WorkoutIconType.fitnessGaming -> {
                    iconNameKey = "Fitness Gaming"
                }
                WorkoutIconType.intervals -> {
                    iconNameKey = "Intervals"
                }
                WorkoutIconType.pickleball -> {
                    iconNameKey = "Pickleball"
                }
                WorkoutIconType.swimBikeRun -> {
                    iconNameKey = "Multisport"
                }
                WorkoutIconType.transition -> {
                    iconNameKey = "Transition"
                }
                WorkoutIconType.sumhiit -> {
                    iconNameKey = "Sumhiit"
                }
            }

            iconsWithNamesList.add(IconWithNameData(iconType, iconNameKey))
        }

        // sortBy is stable, so equal labels keep their availableIconTypes order; the size check
        // only skips sorting lists too short to need it.
        if (iconsWithNamesList.size > 1)
        {
            iconsWithNamesList.sortBy { it.name }
        }
        return iconsWithNamesList
    }




    /**
     * Maps each ColorType to its color resource id. The when has no else, so a new ColorType will
     * not compile until it is mapped here.
     */
    fun getColor(colorType: ColorType): Int {
        return when (colorType) {
            ColorType.pink -> R.color.kGuiColorPink
            ColorType.purple -> R.color.kGuiColorPurple
            ColorType.blue -> R.color.kGuiColorBlue
            ColorType.cyan -> R.color.kGuiColorCyan
            ColorType.green -> R.color.kGuiColorGreen
            ColorType.yellow -> R.color.kGuiColorYellow
            ColorType.orange -> R.color.kGuiColorOrange
            ColorType.red -> R.color.kGuiColorRed
        }
    }

    /**
     * Rates below 21, or at 300 and above, show the empty-int string. Otherwise showIntensity
     * gives the percent from getHeartRateIntensity, and a non-empty format such as %d bpm is
     * applied with String.format.
     */
    fun getHeartRateString(heartRate: Int, showIntensity: Boolean, format: String): String {
        return if (heartRate < 21 || heartRate >= 300) {

            IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        } else if (showIntensity) {
            getHeartRateIntensity(heartRate)
        } else {
            if(format.isNotEmpty()) {
                String.format(format, heartRate)
            } else {
                heartRate.toString()
            }
        }
    }

    fun getHeartRateZoneValue(heartRate: Int): String {
        val roundedValue = Math.rint(heartRate * 10.0) / 10.0
        return (roundedValue + 1.0).toString()
    }

    /**
     * Uses the same continuous zone scale as getDoubleHeartRateZoneValue, written as a when with
     * early returns. A band whose thresholds are equal or inverted returns its whole number.
     */
    fun getHeartRateZoneValueDouble(heartRate: Int): Double {
        val hr = heartRate.toDouble()
        val resting = userSettings.restingHeartRate.toDouble()
        val max = userSettings.maxHeartRate.toDouble()
        val zone2 = userSettings.hrZone2Threshold.toDouble()
        val zone3 = userSettings.hrZone3Threshold.toDouble()
        val zone4 = userSettings.hrZone4Threshold.toDouble()
        val zone5 = userSettings.hrZone5Threshold.toDouble()
        return when {
            heartRate >= 0 && heartRate < userSettings.restingHeartRate -> 0.0
            heartRate < userSettings.hrZone2Threshold && userSettings.restingHeartRate <= heartRate -> {
                if (resting < zone2) {
                    return (hr-resting) / (zone2-resting)
                }
                return 0.0
            }
            heartRate < userSettings.hrZone3Threshold && userSettings.hrZone2Threshold <= heartRate -> {
                if (zone2 < zone3) {
                    return 1.0 + ((hr - zone2) / (zone3-zone2))
                }
                return 1.0
            }
            heartRate < userSettings.hrZone4Threshold && userSettings.hrZone3Threshold <= heartRate -> {
                if (zone3 < zone4) {
                    return 2.0 + ((hr - zone3) / (zone4 - zone3))
                }
                return 2.0
            }
            heartRate < userSettings.hrZone5Threshold && userSettings.hrZone4Threshold <= heartRate -> {
                if (zone4 < zone5) {
                    return 3.0 + ((hr - zone4) / (zone5 - zone4))
                }
                return 3.0
            }
            heartRate < userSettings.maxHeartRate && userSettings.hrZone5Threshold <= heartRate -> {
                if (zone5 < max) {
                    return 4.0 + ((hr - zone5) / (max - zone5))
                }
                return 4.0
            }
            else -> {
                if (max < 220) {
                    return 5.0 + ((hr - max) / (220 - max))
                }
                return 5.0 + ((hr - max) / hr)
            }
        }
    }

    /**
     * Builds a new list on every call: the shared icons in a fixed order, then the extras for the
     * current getApplicationType. Callers can change the returned list without affecting later
     * calls.
     */
    fun availableIconTypes(): MutableList<WorkoutIconType> {
        val array =  mutableListOf<WorkoutIconType>()
        array.add(WorkoutIconType.other)
        array.add(WorkoutIconType.basic)
        array.add(WorkoutIconType.cardio)
        array.add(WorkoutIconType.cycling)
        array.add(WorkoutIconType.elliptical)
        array.add(WorkoutIconType.jogging)
        array.add(WorkoutIconType.mindful)
        array.add(WorkoutIconType.rowing)
        array.add(WorkoutIconType.running)
        array.add(WorkoutIconType.skiing)
        array.add(WorkoutIconType.spinning)
        array.add(WorkoutIconType.sprinting)
        array.add(WorkoutIconType.sports)
        array.add(WorkoutIconType.stretching)
        array.add(WorkoutIconType.swimming)
        array.add(WorkoutIconType.treadmill)
        array.add(WorkoutIconType.walking)
        array.add(WorkoutIconType.weightLifting)
        array.add(WorkoutIconType.wheelchair)
        array.add(WorkoutIconType.yoga)
        array.add(WorkoutIconType.archery)
        array.add(WorkoutIconType.baseball)
        array.add(WorkoutIconType.basketball)
        array.add(WorkoutIconType.bowling)
        array.add(WorkoutIconType.boxing)
        array.add(WorkoutIconType.climbing)
        array.add(WorkoutIconType.coreTraining)
        array.add(WorkoutIconType.cricket)
        array.add(WorkoutIconType.crossCountrySkiing)
        array.add(WorkoutIconType.curling)
        array.add(WorkoutIconType.dance)
        array.add(WorkoutIconType.equestrian)
        array.add(WorkoutIconType.fencing)
        array.add(WorkoutIconType.fishing)
        array.add(WorkoutIconType.football)
        array.add(WorkoutIconType.golf)
        array.add(WorkoutIconType.gymnastics)
        array.add(WorkoutIconType.handball)
        array.add(WorkoutIconType.jumpRope)
        array.add(WorkoutIconType.hockey)
        array.add(WorkoutIconType.kickboxing)
        array.add(WorkoutIconType.lacrosse)
        array.add(WorkoutIconType.martialArts)
        array.add(WorkoutIconType.paddleSports)
        array.add(WorkoutIconType.pilates)
        array.add(WorkoutIconType.racket)
        array.add(WorkoutIconType.sailing)
        array.add(WorkoutIconType.skatingSports)
        array.add(WorkoutIconType.snowboarding)
        array.add(WorkoutIconType.snowSports)
        array.add(WorkoutIconType.soccer)
        array.add(WorkoutIconType.surfing)
        array.add(WorkoutIconType.trackAndField)
        array.add(WorkoutIconType.volleyball)
        array.add(WorkoutIconType.waterPolo)
        array.add(WorkoutIconType.wrestling)
        array.add(WorkoutIconType.sleep)
        array.add(WorkoutIconType.timer)
        array.add(WorkoutIconType.suspensionTraining)
        array.add(WorkoutIconType.flame)
        array.add(WorkoutIconType.steps)
        array.add(WorkoutIconType.stairs)
        array.add(WorkoutIconType.pace)
        array.add(WorkoutIconType.star)
        array.add(WorkoutIconType.discSports)
        array.add(WorkoutIconType.fitnessGaming)
        // Only basecamp, ixtedorPulse and sumhiit add extra icons. Every other application type gets
        // the shared list alone.
        when (motiFitLib.getApplicationType()) {
            ApplicationNameType.basecamp -> {
                array.add(WorkoutIconType.basecamp)
            }
            ApplicationNameType.ixtedorPulse -> {
                array.add(WorkoutIconType.crossfit)
                array.add(WorkoutIconType.peloton)
                array.add(WorkoutIconType.orangeTheory)
                array.add(WorkoutIconType.ixtedor)
            }
            ApplicationNameType.sumhiit -> {
                array.add(WorkoutIconType.basecamp)
            }
            else -> {}
        }
        return array
    }

    /**
     * Maps every WorkoutIconType to a drawable. The when is used as an expression with no else, so
     * a new type will not compile until mapped, and several types share one drawable.
     */
    fun getIconImage(iconType: WorkoutIconType): Int {
        return when (iconType) {
            WorkoutIconType.walking -> R.drawable.walking
            WorkoutIconType.jogging -> R.drawable.jogging
            WorkoutIconType.running -> R.drawable.running
            WorkoutIconType.sprinting -> R.drawable.sprinting_white
            WorkoutIconType.archery -> R.drawable.archery
            WorkoutIconType.other -> R.drawable.user
            WorkoutIconType.basic -> R.drawable.basic
            WorkoutIconType.cardio -> R.drawable.cardio_icon
            WorkoutIconType.crossfit -> R.drawable.crossfit
            WorkoutIconType.cycling -> R.drawable.cycling
            WorkoutIconType.elliptical -> R.drawable.elliptical
            WorkoutIconType.mindful -> R.drawable.mindful_icon
            WorkoutIconType.rowing -> R.drawable.rowing
            WorkoutIconType.skiing -> R.drawable.skiing
            WorkoutIconType.spinning -> R.drawable.spinning
            WorkoutIconType.sports -> R.drawable.trophy
            WorkoutIconType.stretching -> R.drawable.stretching_white
            WorkoutIconType.swimming -> R.drawable.swimming
            WorkoutIconType.treadmill -> R.drawable.treadmill
            WorkoutIconType.weightLifting -> R.drawable.weight_lifting
            WorkoutIconType.wheelchair -> R.drawable.wheelchair
            WorkoutIconType.yoga -> R.drawable.yoga
            WorkoutIconType.baseball -> R.drawable.baseball
            WorkoutIconType.basketball -> R.drawable.basketball
            WorkoutIconType.bowling -> R.drawable.bowling
            WorkoutIconType.boxing -> R.drawable.boxing
            WorkoutIconType.climbing -> R.drawable.climbing
            WorkoutIconType.coreTraining -> R.drawable.core_training
            WorkoutIconType.cricket -> R.drawable.cricket
            WorkoutIconType.crossCountrySkiing -> R.drawable.cross_country_skiing
            WorkoutIconType.curling -> R.drawable.curling
            WorkoutIconType.dance -> R.drawable.dance
            WorkoutIconType.equestrian -> R.drawable.equestrian
            WorkoutIconType.fencing -> R.drawable.fencing
            WorkoutIconType.fishing -> R.drawable.fishing
            WorkoutIconType.football -> R.drawable.football
            WorkoutIconType.golf -> R.drawable.golf
            WorkoutIconType.gymnastics -> R.drawable.gymnastics
            WorkoutIconType.handball -> R.drawable.handball
            WorkoutIconType.jumpRope -> R.drawable.jump_rope
            WorkoutIconType.hockey -> R.drawable.hockey
            WorkoutIconType.kickboxing -> R.drawable.kickboxing
            WorkoutIconType.lacrosse -> R.drawable.lacrosse
            WorkoutIconType.martialArts -> R.drawable.martialarts
            WorkoutIconType.paddleSports -> R.drawable.paddle_sports
            WorkoutIconType.pilates -> R.drawable.pilates
            WorkoutIconType.racket -> R.drawable.racket
            WorkoutIconType.sailing -> R.drawable.sailing
            WorkoutIconType.skatingSports -> R.drawable.skating_sports
            WorkoutIconType.snowboarding -> R.drawable.snowboarding
            WorkoutIconType.snowSports -> R.drawable.snow_sports
            WorkoutIconType.soccer -> R.drawable.soccer
            WorkoutIconType.surfing -> R.drawable.surfing
            WorkoutIconType.trackAndField -> R.drawable.track_and_field
            WorkoutIconType.volleyball -> R.drawable.volleyball
            WorkoutIconType.waterPolo -> R.drawable.waterpolo
            WorkoutIconType.wrestling -> R.drawable.wrestling
            WorkoutIconType.sleep -> R.drawable.sleep_icon
            WorkoutIconType.timer -> R.drawable.splits
            WorkoutIconType.peloton -> R.drawable.peloton
            WorkoutIconType.orangeTheory -> R.drawable.otf
            WorkoutIconType.ixtedor, WorkoutIconType.basecamp, WorkoutIconType.sumhiit -> R.drawable.icon
            WorkoutIconType.suspensionTraining -> R.drawable.trx
            WorkoutIconType.flame -> R.drawable.flame_icon
            WorkoutIconType.steps -> R.drawable.steps_icon
            WorkoutIconType.stairs -> R.drawable.stairs_icon
            WorkoutIconType.pace -> R.drawable.pace_icon
            WorkoutIconType.star -> R.drawable.star
            WorkoutIconType.discSports -> R.drawable.disc_sports
            WorkoutIconType.fitnessGaming -> R.drawable.fitness_gaming
            WorkoutIconType.intervals -> R.drawable.interval_icon
            WorkoutIconType.pickleball -> R.drawable.pickleball_icon
            WorkoutIconType.swimBikeRun, WorkoutIconType.transition -> R.drawable.mixed_cardio_icon
        }
    }
    /**
     * The dialog is built on the given context, not the application context, so it attaches to
     * that window. Its single neutral OK button only dismisses it.
     */
    fun showDialog(title: String, message: String, context: Context) {
        val dialog = AlertDialog.Builder(context).create()
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.GeneralOk)) { dlg, which -> dlg.dismiss() }
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            // The window to attach to is no longer valid; the dialog is skipped
        }
    }

    /**
     * Gives the localized default name for zones 1 to 5; any other number gets the zone1 name.
     */
    fun getDefaultHrZoneName(zoneNumber: Int): String {
        return when (zoneNumber) {
            1 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone1Name)
            2 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone2Name)
            3 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone3Name)
            4 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone4Name)
            5 -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone5Name)
            else -> IXTEDORPulse.context.getString(R.string.MotifitLibHrZone1Name)
        }
    }
    /**
     * Gives the user-entered zone names from userSettings, with the same zone1 fallback.
     */
    fun getCustomHrZoneName(zoneNumber: Int): String {
        return when (zoneNumber) {
            1 -> userSettings.hrZone1Name
            2 -> userSettings.hrZone2Name
            3 -> userSettings.hrZone3Name
            4 -> userSettings.hrZone4Name
            5 -> userSettings.hrZone5Name
            else -> userSettings.hrZone1Name
        }
    }

    /**
     * Picks the blue bar image for zone 1 from its time relative to the longest zone time: ceil(10
     * × z1 / longest), written with two digits. A z1 of 30 against a longest time of 100 gives 3,
     * so zblue_03. No zone1 time, or all times at zero, gives an empty string.
     */
    fun getZone1ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        val base = "zblue_"
        var longestTime = z1_time
        // longestTime ends up holding the largest of the five times. Each step only takes a value
        // strictly greater than all earlier ones, so on ties the earlier value is kept, and the
        // result is the same maximum either way.
        longestTime = if (z2_time > z1_time) { z2_time } else { z1_time }
        longestTime = if (z3_time > z1_time && z3_time > z2_time) { z3_time } else { longestTime }
        longestTime = if (z4_time > z1_time && z4_time > z2_time && z4_time > z3_time) { z4_time } else { longestTime }
        longestTime = if (z5_time > z1_time && z5_time > z2_time && z5_time > z3_time && z5_time > z4_time) { z5_time } else { longestTime }
        var times = 0.0
        // Skips the division when every time is 0.
        if (longestTime > 0) {
            times = 10 * (z1_time / longestTime)
            times = ceil(times)
        }
        var imageId = ""
        // Values 1 to 9 get a leading 0, so names run from zblue_01 to zblue_10 and match the keys
        // of getResID.
        if (times >= 1) {
            imageId = base
            if (times < 10) {
                imageId = "${imageId}0"
            }
            val fInt = times.toInt()
            imageId = "$imageId${fInt}"
        }
        return imageId
    }



    /**
     * Buffers timestamped messages; debugLog fills it and flushes it to debug_log.txt. It is read
     * and written under synchronized(this), as debugLog and forceDebugLogSave do.
     */
    var debugLogString: String = ""

    /**
     * Follows the scheme of getZone1ImageId with the zgreen_ prefix for zone 2. The if chain
     * yields the largest time: the first branch that matches is the smallest index holding the
     * maximum, so ties still give the maximum. A z2 of 40 against a maximum of 80 gives ceil(5),
     * so zgreen_05.
     */
    fun getZone2ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        var total: Double = 0.0

        if ( (z5_time > z1_time) && (z5_time > z2_time) && (z5_time > z3_time) && (z5_time > z4_time) ) {
            total = z5_time
        } else if ( (z4_time > z1_time) && (z4_time > z2_time) && (z4_time > z3_time) ) {
            total = z4_time
        } else if ((z3_time > z1_time) && (z3_time > z2_time) ) {
            total = z3_time
        } else if (z2_time > z1_time) {
            total = z2_time
        } else {
            total = z1_time
        }

        val pct = if (total > 0) { (z2_time / total) * 10} else { 0.0}
        // The ratio is at most 1, and ceil rounds up any share above 0, so even 1% of the maximum
        // gives image 01 and values run from 1 to 10.
        val imgVal = ceil(pct)
        return if (imgVal >= 1.0) {
            val section = if (imgVal < 10.0) {"0"} else {""}
            "zgreen_" + section + imgVal.toInt()
        } else {""}
    }

    /**
     * Zone 3, with the zyellow_ prefix and the same steps as getZone2ImageId.
     */
    fun getZone3ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        var total: Double = 0.0

        if ( (z5_time > z1_time) && (z5_time > z2_time) && (z5_time > z3_time) && (z5_time > z4_time) ) {
            total = z5_time
        } else if ( (z4_time > z1_time) && (z4_time > z2_time) && (z4_time > z3_time) ) {
            total = z4_time
        } else if ((z3_time > z1_time) && (z3_time > z2_time) ) {
            total = z3_time
        } else if (z2_time > z1_time) {
            total = z2_time
        } else {
            total = z1_time
        }

        val pct = if (total > 0) {(z3_time / total) * 10} else { 0.0 }
        val imgVal = ceil(pct)
        return if (imgVal >= 1.0) {
            val section = if (imgVal < 10.0) {"0"} else {""}
            "zyellow_" + section + imgVal.toInt()
        } else {""}
    }

    /**
     * Zone 4, with the zorange_ prefix and the same steps as getZone2ImageId.
     */
    fun getZone4ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        var total: Double = 0.0

        if ( (z5_time > z1_time) && (z5_time > z2_time) && (z5_time > z3_time) && (z5_time > z4_time) ) {
            total = z5_time
        } else if ( (z4_time > z1_time) && (z4_time > z2_time) && (z4_time > z3_time) ) {
            total = z4_time
        } else if ((z3_time > z1_time) && (z3_time > z2_time) ) {
            total = z3_time
        } else if (z2_time > z1_time) {
            total = z2_time
        } else {
            total = z1_time
        }

        val pct = if (total > 0) {(z4_time / total) * 10} else { 0.0 }
        val imgVal = ceil(pct)
        return if (imgVal >= 1.0) {
            val section = if (imgVal < 10.0) {"0"} else {""}
            "zorange_" + section + imgVal.toInt()
        } else {""}
    }

    /**
     * Zone 5, with the zred_ prefix and the same steps as getZone2ImageId.
     */
    fun getZone5ImageId(z1_time: Double, z2_time: Double, z3_time: Double, z4_time: Double, z5_time: Double): String {
        var total: Double = 0.0

        if ( (z5_time > z1_time) && (z5_time > z2_time) && (z5_time > z3_time) && (z5_time > z4_time) ) {
            total = z5_time
        } else if ( (z4_time > z1_time) && (z4_time > z2_time) && (z4_time > z3_time) ) {
            total = z4_time
        } else if ((z3_time > z1_time) && (z3_time > z2_time) ) {
            total = z3_time
        } else if (z2_time > z1_time) {
            total = z2_time
        } else {
            total = z1_time
        }

        val pct = if (total > 0) {(z5_time / total) * 10} else { 0.0 }
        val imgVal = ceil(pct)
        return if (imgVal >= 1.0) {
            val section = if (imgVal < 10.0) {"0"} else {""}
            "zred_" + section + imgVal.toInt()
        } else {""}
    }

    /**
     * Turns an image name from the getZoneNImageId methods into its drawable id. Any other string
     * maps to zred_10, including the empty result those methods give for no time.
     */
    fun getResID(resString: String): Int {
        return when (resString) {
                "zblue_01" -> R.drawable.zblue_01
                "zblue_02" -> R.drawable.zblue_02
                "zblue_03" -> R.drawable.zblue_03
                "zblue_04" -> R.drawable.zblue_04
                "zblue_05" -> R.drawable.zblue_05
                "zblue_06" -> R.drawable.zblue_06
                "zblue_07" -> R.drawable.zblue_07
                "zblue_08" -> R.drawable.zblue_08
                "zblue_09" -> R.drawable.zblue_09
                "zblue_10" -> R.drawable.zblue_10
                "zyellow_01" -> R.drawable.zyellow_01
                "zyellow_02" -> R.drawable.zyellow_02
                "zyellow_03" -> R.drawable.zyellow_03
                "zyellow_04" -> R.drawable.zyellow_04
                "zyellow_05" -> R.drawable.zyellow_05
                "zyellow_06" -> R.drawable.zyellow_06
                "zyellow_07" -> R.drawable.zyellow_07
                "zyellow_08" -> R.drawable.zyellow_08
                "zyellow_09" -> R.drawable.zyellow_09
                "zyellow_10" -> R.drawable.zyellow_10
                "zgreen_01" -> R.drawable.zgreen_01
                "zgreen_02" -> R.drawable.zgreen_02
                "zgreen_03" -> R.drawable.zgreen_03
                "zgreen_04" -> R.drawable.zgreen_04
                "zgreen_05" -> R.drawable.zgreen_05
                "zgreen_06" -> R.drawable.zgreen_06
                "zgreen_07" -> R.drawable.zgreen_07
                "zgreen_08" -> R.drawable.zgreen_08
                "zgreen_09" -> R.drawable.zgreen_09
                "zgreen_10" -> R.drawable.zgreen_10
                "zorange_01" -> R.drawable.zorange_01
                "zorange_02" -> R.drawable.zorange_02
                "zorange_03" -> R.drawable.zorange_03
                "zorange_04" -> R.drawable.zorange_04
                "zorange_05" -> R.drawable.zorange_05
                "zorange_06" -> R.drawable.zorange_06
                "zorange_07" -> R.drawable.zorange_07
                "zorange_08" -> R.drawable.zorange_08
                "zorange_09" -> R.drawable.zorange_09
                "zorange_10" -> R.drawable.zorange_10
                "zred_01" -> R.drawable.zred_01
                "zred_02" -> R.drawable.zred_02
                "zred_03" -> R.drawable.zred_03
                "zred_04" -> R.drawable.zred_04
                "zred_05" -> R.drawable.zred_05
                "zred_06" -> R.drawable.zred_06
                "zred_07" -> R.drawable.zred_07
                "zred_08" -> R.drawable.zred_08
                "zred_09" -> R.drawable.zred_09
                "zred_10" -> R.drawable.zred_10
                else -> R.drawable.zred_10
            }
    }

    // Prints a debug message; when debug logs are enabled, the message (optionally
    // timestamped) is also collected and flushed to the log file once it grows large.
    fun debugLog(message: String, timestamp: Boolean = true) {

        // Every message goes to standard output with the DEBUG prefix, whether or not logs are
        // enabled.
        val messageForLog = "DEBUG: " + message + "\n"

        print(messageForLog)

            // debugLogsEnabled is read on every call, so switching it on starts collecting at
            // once.
            if (userSettings.debugLogsEnabled) {
                // Save to private file as well ...
                var savedMessage = message

                if (timestamp) {
                    // The timestamp has month, day and time in the device zone, but no year.
                    val formatter: DateTimeFormatter = DateTimeFormat.forPattern("MM-dd HH:mm:ss")
                    val dateTime = DateTime.now()
                    val toDateStr = formatter.print(dateTime)

                    savedMessage = toDateStr + " " + message
                }

                // Appending and flushing happen in one synchronized block, so no message added by
                // another thread can be lost between the flush and the clear.
                synchronized(this) {
                debugLogString += "\n " + savedMessage
                // Once the buffer reaches 10,000 characters it is appended to debug_log.txt and
                // cleared; a smaller buffer stays in memory until forceDebugLogSave runs.
                if (debugLogString.length >= 10_000) {
                    saveLogs(debugLogString, "debug_log.txt")
                    debugLogString = ""
                }
                }
            }
    }

    /**
     * Flushes whatever is buffered to debug_log.txt. An empty buffer still appends a blank line.
     * Call this before reading or sending the file, so that recent messages are included.
     */
    fun forceDebugLogSave() {
        synchronized(this) {
            saveLogs(debugLogString, "debug_log.txt")
            debugLogString = ""
        }
    }

    /**
     * runBlocking holds the calling thread until the file has been rewritten.
     */
    fun resetLogFile(logFile: File) {
        println("LogTest: resetLogFile")

        runBlocking {
            resetLogFileCoroutine(logFile)
        }
    }

    /**
     * Deletes and recreates the file and writes a reset banner with the current time. It then
     * reopens the file in append mode to add a second block. Nothing in this method suspends.
     */
    private suspend fun resetLogFileCoroutine(logFile: File) {
        logFile.delete()
        logFile.createNewFile()

        logFile.printWriter().use { out ->
            out.println("==================================================================================")
            out.println()
            out.println("${Date()} - logs reset." )
            out.println()
            out.println("==================================================================================")
            out.println()
        }

        PrintWriter(FileOutputStream(logFile, true)).use { out ->
            out.println("Other Logs?")
            out.println()
            out.println()
            out.println()
        }
    }


    /**
     * Appends data to a file in mFilesDir, first writing a creation banner when the file is new.
     */
    private fun saveLogs(data: String, fileName: String) {
        var file: File = File(IXTEDORPulse.mFilesDir + "/" + fileName)
        if (!file.exists()) {
            file.createNewFile()
            val out = PrintWriter(FileOutputStream(file, true))


            out.appendLine("=====================================================\n")
            out.appendLine("" + Date().toString() + ": "  + fileName + " created" + " \n")
            out.appendLine("=====================================================\n\n")
            out.close()

        }

        // Append mode keeps earlier flushes, and each call opens and closes its own writer.
        val out = PrintWriter(FileOutputStream(file, true))

        out.appendLine(data)
        out.close()

        val fileLength = if (file.exists()) file.length() else 0L
        // Above 5 MB (5,242,880 bytes) the file is uploaded on Dispatchers.Default and reset in
        // the upload callback. Until that callback runs, later flushes keep appending to the same
        // file.
        if (fileLength > (1024 * 1024 * 5)) {
            CoroutineScope(Dispatchers.Default).launch {
                firebaseServer.uploadDebugLogsToServerWithoutQueue {
                    resetLogFile(file)
                }
            }
        }

    }

    /**
     * resolveActivity checks that some app can handle the address; without it startActivity would
     * throw ActivityNotFoundException. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * the activity.
     */
    fun openWebsiteInBrowser(context: Context, address: String) {

        var webIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (webIntent.resolveActivity(context.packageManager) != null) {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(webIntent)
        } else {
            debugLog(tag + ": Nothing available to handle web site intent.")
        }
    }

    /**
     * Only builds the intent; the caller must start it. Each attachment becomes a content URI from
     * FileProvider under the authority in R.string.content_provider, so each file must lie in a
     * folder that provider exposes, or getUriForFile throws IllegalArgumentException. The subject
     * gets the prefix Android - and the recipient is the support_email string.
     */
    fun sendEmail(subject: String, content: String, attachments: ArrayList<File>?) : Intent {
        var androidSubject = "Android - " + subject

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        val uris = ArrayList<Uri>()

        if (attachments != null) {
            // Build arrayList of attachment URI paths...

            for(file in attachments) {
                uris.add( FileProvider.getUriForFile(
                    IXTEDORPulse.context,
                    IXTEDORPulse.context.getString(R.string.content_provider),
                    file))
            }
            intent.putExtra(Intent.EXTRA_STREAM, uris)

        }
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(IXTEDORPulse.context.getString(R.string.support_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, androidSubject)
        // setType replaces the text/plain set above, because only the last type stays on the
        // intent.
        intent.setType("message/rfc822")

        return intent
    }

    /**
     * Attaches debug_log.txt and wk_debug_log.txt, each only when it exists. Messages still held
     * in debugLogString are not in the file unless forceDebugLogSave ran first.
     */
    fun sendDebugEmail(subject: String, content: String) : Intent {
        val attachments = ArrayList<File>()

        val debugLogFile = File(IXTEDORPulse.mFilesDir + "/debug_log.txt")
        val watchDebugLogFile = File(IXTEDORPulse.mFilesDir + "/wk_debug_log.txt")

        if (debugLogFile.exists()) {
            attachments.add(debugLogFile)
        }

        if (watchDebugLogFile.exists()) {
            attachments.add(watchDebugLogFile)
        }

        return sendEmail(subject, content, attachments)
    }



    /**
     * Subject and body come from formatted string resources with the app name, and the body also
     * receives info; the debug logs are attached through sendDebugEmail.
     */
    fun sendReportContent(info: String): Intent {

        val subject = IXTEDORPulse.context.getString(R.string.EmailReportContentSubject,
            IXTEDORPulse.context.getString(R.string.kAppName))

        val body = IXTEDORPulse.context.getString(R.string.EmailReportContentBody,
            IXTEDORPulse.context.getString(R.string.kAppName), info)

        return sendDebugEmail(subject, body)
    }

    /**
     * Builds a single-attachment intent addressed to the email of IXTEDORPulse.mAuth.currentUser.
     * When there is no current user, the address array holds null. The later message/rfc822 type
     * replaces text/plain.
     */
    fun sendSelfEmail(subject: String, content: String, attachment: File?): Intent {

        val intent = Intent(Intent.ACTION_SEND).apply {

            attachment?.let{
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(IXTEDORPulse.context,
                    IXTEDORPulse.context.getString(R.string.content_provider),
                    it))
            }

            type = "text/plain"

            putExtra(Intent.EXTRA_TEXT, content)
            putExtra(Intent.EXTRA_EMAIL, arrayOf(IXTEDORPulse.mAuth.currentUser?.email))
            putExtra(Intent.EXTRA_SUBJECT, subject)

            type = "message/rfc822"
        }


        return intent
    }

    /**
     * Shows the message in a centered TextView set as the dialog's view instead of setMessage,
     * with padding given in pixels. The OK button is the negative button and cancels the dialog.
     */
    fun showAlertWithTitle(
        title: String, message: String, activityContext: Context
    ) {

        val alertDialog = AlertDialog.Builder(activityContext)

        // Setting Dialog Title
        alertDialog.setTitle(title)

        val layout = TextView(activityContext)

        layout.text = message
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPaddingRelative(50, 50, 50, 5)
        alertDialog.setView(layout)

        alertDialog.setNegativeButton(IXTEDORPulse.context.getString(R.string.GeneralOk)) { dialog, _ ->
            dialog.cancel()
        }

        // Showing Alert Dialog
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    /** The alert for callers that hold only string resources: it is shown on the calling activity. */
    fun showAlert(title: Int, message: Int, activityContext: Context) {
        showAlertWithTitle(activityContext.getString(title), activityContext.getString(message), activityContext)
    }

    /**
     * completion gets true from the positive button and false from the negative one, and runs
     * before the dialog closes. Closing the dialog any other way, such as back or an outside
     * touch, calls neither.
     */
    fun showAlertConfirmDestructiveAction(
        title: String, message: String, activityContext: Context,
        positiveButton: String = activityContext.getString(R.string.GeneralYes),
        negativeButton: String = activityContext.getString(R.string.GeneralNo), completion: (Boolean)->Unit) {

        val alertDialog = AlertDialog.Builder(activityContext)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { dialog, _ ->

                completion.invoke(true)
                dialog.dismiss()
            }
            .setNegativeButton(negativeButton) { dialog, _ ->

                completion.invoke(false)
                dialog.cancel()
            }.create()


        // Showing Alert Dialog
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    /**
     * completion gets the edited text from the positive button and null from the negative one;
     * other ways of closing call neither. A non-null inputType replaces the EditText's default
     * input type.
     */
    fun showAlertWithEditText(
        title: String, message: String, previousText: String,
        activityContext: Context, inputType: Int? = null,
        positiveButton: String? = null, negativeButton: String? = null,
        completion: (String?)->Unit) {

        // Set up the input
        val input = EditText(activityContext)
        input.setText(previousText, TextView.BufferType.EDITABLE)
        if (inputType != null) {
            input.inputType = inputType
        }

        val positiveString = positiveButton ?: activityContext.getString(R.string.GeneralOk)
        val negativeString = negativeButton ?: activityContext.getString(R.string.GeneralCancel)

        val imm = IXTEDORPulse.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The same toggle call shows the keyboard here and hides it again from each button, so
        // each button press flips it back.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        input.requestFocus()

        // Showing Alert Dialog
        val alertDialog = AlertDialog.Builder(activityContext)
            .setTitle(title)
            .setMessage(message)
            .setView(input)
            .setPositiveButton(positiveString) { dialog, _ ->

                completion.invoke(input.text.toString())
                // Toggle the keyboard back off
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                dialog.dismiss()
            }
            .setNegativeButton(negativeString) { dialog, _ ->

                // Toggle the keyboard back off
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                dialog.cancel()
                // The negative path cancels the dialog before calling completion, the reverse of
                // the positive path.
                completion.invoke(null)}
            .create()
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    /**
     * completion runs once however the dialog closes. OK calls it and then dismiss, which does not
     * fire the cancel listener; back or an outside touch fires only that listener. Errors from
     * show are swallowed along with BadTokenException.
     */
    fun showAlertWithTitleCallback(
        title: String, message: String, activityContext: Context, completion: ()->Unit) {
        val alertDialog = AlertDialog.Builder(activityContext)

        // Setting Dialog Title
        alertDialog.setTitle(title)

        val layout = TextView(activityContext)

        layout.text = message
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPaddingRelative(50, 50, 50, 5)
        alertDialog.setView(layout)

        alertDialog.setNegativeButton(IXTEDORPulse.context.getString(R.string.GeneralOk)) { dialog, _ ->
            completion.invoke()
            dialog.dismiss()
        }

        alertDialog.setOnCancelListener {
            completion.invoke()
        }

        // Showing Alert Dialog
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        } catch (e: Error) {
        }
    }

    /**
     * completion gets true or false from the two buttons, and both then cancel the dialog. No
     * cancel listener is set, so closing the dialog any other way calls nothing.
     */
    fun showAlertWithTitleWithPositiveCallback(
        title: String, message: String,
        positiveButton: String, negativeButton: String,
        activityContext: Context, completion: (Boolean)->Unit) {

        val alertDialog = AlertDialog.Builder(activityContext)

        alertDialog.setTitle(title)

        val layout = TextView(activityContext)

        layout.text = message
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPaddingRelative(50, 50, 50, 5)
        alertDialog.setView(layout)

        alertDialog.setPositiveButton(positiveButton) { dialog, _ ->
            completion.invoke(true)
            dialog.cancel()
        }

        alertDialog.setNegativeButton(negativeButton) { dialog, _ ->
            completion.invoke(false)
            dialog.cancel()
        }

        // Showing Alert Dialog
        try {
            alertDialog.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    /**
     * True when PackageManager knows the package. NameNotFoundException means it is either not
     * installed or not visible to this app.
     */
    fun isAppInstalled(packageName: String): Boolean {

        val pm: PackageManager = IXTEDORPulse.context.getPackageManager()
        var appInstalled: Boolean

        try {
            pm.getApplicationInfo(packageName, 0)
            appInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            appInstalled = false
        }

        return appInstalled
    }

    /**
     * Makes the same check with getPackageInfo for one fixed package name.
     */
    fun isSamsungHealthServiceInstalled(): Boolean {

        val pm: PackageManager = IXTEDORPulse.context.getPackageManager()
        var installed: Boolean

        try {
            pm.getPackageInfo("com.sec.android.app.shealth", 0)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            installed = false
        }

        return installed
    }

    /**
     * Returns 0 with no heart rate. Otherwise it returns total over resting calories, never below
     * 1. With useDefaults the gender is always male and the heart rate is first mapped through
     * getHeartRateForIxtedorPerson.
     */
    fun getMets(
        duration: Double,
        ixtedorType: IxtedorActivityType,
        heartRate: Double?,
        averageSpeed: Double?,
        weight: Double = 89.toDouble(),
        height: Double = 1.72,
        age: Double = 36.toDouble(),
        useDefaults: Boolean
    ): Double {

        return if (heartRate != null) {

            // With useDefaults the rate is rescaled before the calorie formulas, so the age
            // argument sets its scale.
            val genderIsMale = useDefaults || userSettings.genderIsMale

            val currentHeartRate = if (useDefaults) {
                motiFitLib.getHeartRateForIxtedorPerson(heartRate, age).toDouble()
            } else {
                heartRate
            }

            // Divides heart-rate calories, without kcal correction, by resting calories for the
            // same duration and body values, so 600 over 100 gives 6.0. Zero resting calories also
            // give 1.
            val totalCalories = motiFitLib.getTotalCalories(
                duration, ixtedorType, currentHeartRate, averageSpeed,
                weight, age, genderIsMale, false)

            val restingCalories = motiFitLib.getMotifitRestingCalories(
                duration, weight, height, age, genderIsMale)

            if (restingCalories > 0) {
                val mets = (totalCalories / restingCalories)
                if (mets > 1) mets else 1.0
            } else {
                1.0
            }

        } else {
            0.0
        }
    }

    /**
     * Rescales the rate against 220 - age, using the plain rate-over-max intensity. A max of 190,
     * a rate of 95 and an age of 36 give 0.5 × 184, which is 92. Returns 0 when no intensity is
     * available.
     */
    fun getHeartRateForIxtedorPerson(heartRate: Double, age: Double) : Int {

        motiFitLib.getHeartRateIntensityDouble(heartRate, true)?.let{
            return ((220.0 - age) * it).roundToInt()
        }

        return 0
    }


    /**
     * Returns the intensity as a fraction of max, or null when no max is set or the result is
     * negative. Karvonen values are clamped to 0..1. The plain ratio, used whenever useDefaults is
     * true, can exceed 1.
     */
    fun getHeartRateIntensityDouble(heartRate: Double, useDefaults: Boolean = false) : Double? {

        var intensity: Double? = null
        if (userSettings.maxHeartRate > 0) {

            val maxHeartRate = userSettings.maxHeartRate

            // Karvonen: position of the heart rate within the reserve between resting and max
            if (userSettings.heartRateIntensityType == HeartRateIntensity.karvonen.value &&
                !useDefaults) {

                val restingHeartRate = if (userSettings.restingHeartRate > 0)
                    userSettings.restingHeartRate.toDouble()
                else 60.0
                val maxHeartRateDouble = maxHeartRate.toDouble()

                if (maxHeartRateDouble > restingHeartRate && heartRate > restingHeartRate && heartRate < maxHeartRateDouble)
                    intensity = (heartRate - restingHeartRate) / (maxHeartRateDouble - restingHeartRate)
                else if (heartRate <= restingHeartRate)
                    intensity = 0.toDouble()
                else
                    intensity = 1.toDouble()
            } else
                intensity = heartRate / maxHeartRate.toDouble()
        }

        return intensity?.let{ if (it < 0) null else it }
    }


    /**
     * For callers holding the age as a whole number of years (userSettings.age).
     */
    fun getTotalCalories(duration: Double, ixtedorType: IxtedorActivityType, averageHeartRateIn: Double?,
                         averageSpeed: Double?, weight: Double, age: Int,
                         genderIsMale: Boolean = userSettings.genderIsMale,
                         useKcalCorrection: Boolean = false): Double =
        getTotalCalories(duration, ixtedorType, averageHeartRateIn, averageSpeed, weight, age.toDouble(), genderIsMale, useKcalCorrection)

    /**
     * When the average rate is above 0, calories follow a linear formula per gender in rate,
     * weight and age, times duration. The optional kcalCorrection factor is then applied and the
     * result floored at 0. A positive rate with a duration of 0 or less returns 0 without trying
     * speed. Without a rate, speed formulas cover walking, running, hiking and cycling, and every
     * other type gives 0.
     */
    fun  getTotalCalories(duration: Double, ixtedorType: IxtedorActivityType, averageHeartRateIn: Double?,
                          averageSpeed: Double?, weight: Double, age: Double,
                          genderIsMale: Boolean = userSettings.genderIsMale,
                          useKcalCorrection: Boolean = false) : Double {

        val averageHeartRate = averageHeartRateIn ?: 0.0

        return when {
            averageHeartRate > 0 -> {
                if (duration > 0) {

                    val totalCalories = (if (genderIsMale) {
                        (-0.219474587 + (0.002513145 * averageHeartRate) + (0.000791906 * weight) + (0.000803458 * age))
                    } else {
                        (-0.081270714 + (0.001781389 * averageHeartRate) - (0.000503107 * weight) + (0.000294774 * age))
                    }) * duration

                    val correction = if (useKcalCorrection) userSettings.kcalCorrection else 1.0
                    val correctedCalories = totalCalories * correction
                    return (if (correctedCalories < 0) 0.0 else correctedCalories)
                }
                return 0.0
            }
            averageSpeed != null -> {
                return when (ixtedorType) {
                    // Walking and hiking reuse the running formula.
                    IxtedorActivityType.walking -> getRunTotalCalories(duration, weight, averageSpeed, useKcalCorrection)
                    IxtedorActivityType.cycling ->getRideTotalCalories(duration, weight, averageSpeed, useKcalCorrection)
                    IxtedorActivityType.running -> getRunTotalCalories(duration, weight, averageSpeed, useKcalCorrection)
                    IxtedorActivityType.hiking -> getRunTotalCalories(duration, weight, averageSpeed, useKcalCorrection)
                    else -> 0.toDouble()
                }
            }
            else -> return 0.0
        }
    }

    /**
     * Linear in weight and in weight times speed, times duration; then the optional correction and
     * a floor of 0 are applied.
     */
    private fun getRideTotalCalories(duration: Double, weight: Double, avgSpeedMps: Double, useKcalCorrection: Boolean) : Double {

        val totalCalories = (-0.000232842 - 0.001094841 * weight + 0.000563162 * weight * avgSpeedMps) * duration
        val correction = if (useKcalCorrection) userSettings.kcalCorrection else 1.0
        val correctedCalories = totalCalories * correction
        return (if (correctedCalories < 0) 0.0 else correctedCalories)
    }

    private fun getRunTotalCalories(duration: Double, weight: Double, avgSpeedMps: Double, useKcalCorrection: Boolean) : Double {

        // A weight of 0 or less returns early, which also keeps the division by weight below from
        // running.
        if (weight <= 0) return 0.0

        // The per-kilogram rate grows with speed, with speed squared and with a speed-cubed term
        // scaled by weight^0.425 / weight; it is then multiplied by weight and duration.
        val caloriesPerWeight = (0.001451 + (0.000269 * avgSpeedMps)) +
                (avgSpeedMps.pow(2) * (8.367e-5)) +
                (0.000149 * ((0.014316 * weight).pow(0.425) * avgSpeedMps.pow(
                    3
                ) / weight))
        val totalCalories = caloriesPerWeight * weight * duration

        val correction = if (useKcalCorrection) userSettings.kcalCorrection else 1.0
        val correctedCalories = totalCalories * correction
        return if (correctedCalories < 0) 0.0 else correctedCalories
    }

    /**
     * Changes and returns the same workout object. Body values come from the current userSettings,
     * not from the time the workout was recorded. Active calories are total minus resting.
     */
    fun recalculateCalories(workout: FirebaseWorkout): FirebaseWorkout {

        val totalRestingCalories =
            motiFitLib.getMotifitRestingCalories(
                workout.duration, userSettings.weight.value, userSettings.height.value,
                userSettings.age)
        val totalCalories = motiFitLib.getTotalCalories(
            workout.duration, workout.type.ixtedorType,
            workout.avgHeartRate, workout.speed,
            userSettings.weight.value,
            userSettings.age)

        workout.caloriesTotal = totalCalories
        workout.caloriesActive = totalCalories - totalRestingCalories

        return workout
    }



    /**
     * Rounds half up through roundToInt, so 3.14159 with precision 2 uses 100 and gives 3.14.
     */
    fun roundDecimal(value: Double, precision: Int) : Double {

        val mul: Double = 10.0.pow(precision).toInt().toDouble()

        return ((value * mul).roundToInt() / mul)
    }


    /**
     * Scales the image so its longer side is at most 1200 pixels, keeping the aspect ratio with
     * integer math; 2400 × 1600 becomes 1200 × 800. An image already within the limit is returned
     * unchanged, as the same object.
     */
    fun resizeImageToMaxSize(image: Bitmap): Bitmap {

        var originalImage = image

        if (originalImage.width > 1200 || originalImage.height > 1200) {

            val height: Int
            val width: Int
            // Landscape images fix the width; square and portrait images fix the height.
            if (originalImage.width > originalImage.height) {
                width = 1200
                height = originalImage.height * width / originalImage.width
            } else {
                height = 1200
                width = originalImage.width * height / originalImage.height
            }

            originalImage = resizeimageWithImage(originalImage, height, width)


        }

        return originalImage
    }


    /**
     * Takes height before width but passes them to createScaledBitmap as width, height, so callers
     * must keep this order. Filtering is on.
     */
    fun resizeimageWithImage(image: Bitmap, height: Int, width: Int): Bitmap  {

        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Reads MotifitWorkouts.csv from the public Downloads folder. The first pass only checks that
     * every row's start date parses, so one bad date throws ParseException before anything is
     * imported. runBlocking makes this call wait until the import has saved every workout, and
     * only then is completion(true) called.
     */
    fun readWorkoutsFromMotiFITCsvFile(completion: (success: Boolean) -> Unit) {
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(documents, "MotifitWorkouts.csv")

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", IXTEDORPulse.mLocale)
        var total = 0

        try {
            val br = BufferedReader(FileReader(file))

            try {
            runBlocking {
                // Skip the header row, then count each workout whose start date parses; only then
                // are the workouts read again and saved
                br.readLine()
                var line = br.readLine()
                while (line != null) {
                    val columns = line.split(",")
                    // Only column 0 is checked here; the other columns are parsed during the
                    // import.
                    format.parse(columns[0])
                    total++
                    line = br.readLine()
                }
                // A new reader and an IntRef starting at 0 let the import skip the header row on
                // its own.
                com.ixtedor.drabelor.readWorkoutsFromMotiFITCsvFile(BufferedReader(FileReader(file)), kotlin.jvm.internal.Ref.IntRef(), format)
            }

            } finally {
                br.close()
            }
            completion(true)
        } catch (e: FileNotFoundException) {
            e.message?.let {
                motiFitLib.debugLog("Could not open file - $it")
            }
            completion(false)
        } catch (e: IOException) {
            e.message?.let {
                motiFitLib.debugLog("Error reading from file - $it")
            }
            completion(false)
        } catch (e: ParseException) {
            e.message?.let {
                motiFitLib.debugLog("Error parsing input data - $it")
            }
            completion(false)
        }

    }

    /**
     * Computes a daily resting burn from weight, height in centimeters and age, with a gender
     * offset, scaled by the fraction of a day. Male, 80, 1.8 m and age 30 give 800 + 1125 - 150 +
     * 5, which is 1780 per day, so 3600 s gives about 74.2.
     */
    fun getGoogleFitRestingCalories(duration: Double): Double {
        if (duration <= 0) return 0.0
        val ageCalc = (10.0 * userSettings.weight.value) + (6.25 * (userSettings.height.value * 100)) - (5.0 * userSettings.age)
        var dailyBurn = if (userSettings.genderIsMale) ageCalc + 5.0 else ageCalc - 161.0
        dailyBurn *= (duration / 86400.0)
        return if (dailyBurn < 0) 0.0 else dailyBurn
    }

    /**
     * Metric keeps the first decimal digit from the string form, which truncates: 72.68 shows
     * 72.6. Otherwise the kilogram value is converted to pounds and rounded half up to one
     * decimal, so 70 gives 154.3.
     */
    fun getDashboardWeightString(weight: Double): String {
        if (userSettings.isMetric) {
            val weightStringParts = weight.toString().split(".")
            val decimalPlaces = weightStringParts[1].substring(0, 1)
            return weightStringParts[0] + "." + decimalPlaces
        } else {
            val basicConvWeight = motiFitLib.convWeight(weight, true)
            return BigDecimal(basicConvWeight).setScale(1, RoundingMode.HALF_UP).toString()
        }
    }

    /**
     * Rounds to whole meters before converting, then to two decimals. 1500.4 m in metric gives
     * 1.5, and 3218.7 m in miles gives 2.0.
     */
    fun getDashboardDistanceString(distance: Double): String {
        var roundedDistance: Double

        if (userSettings.isMetricDistance) {
            // Convert to the nearest meter then convert to km
            roundedDistance = ((distance.roundToInt()).toDouble() / kMetersInKM * 100.0).roundToLong() / 100.0
        } else {
            // Convert to the nearest meter then convert to miles
            roundedDistance = ((distance.roundToInt()).toDouble() / kMetersInMile * 100.0).roundToLong() / 100.0
        }

        return roundedDistance.toString()
    }

    private val LOG_ENDPOINT = "https://functions.example/consoleLog"

    /**
     * Posts the map as a JSON object on a new thread and returns at once. Reading responseCode
     * makes the request complete. The response body is ignored, and an IOException only reaches
     * debugLog.
     */
    private fun callFunctionWithAuthentication(body: MutableMap<String, String>) {
        val url = URL(LOG_ENDPOINT)

        Thread(Runnable {
            try {
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(JSONObject(body as Map<*, *>).toString().toByteArray()) }
                connection.responseCode
                connection.disconnect()
            } catch (e: IOException) {
                e.message?.let { debugLog(it) }
            }
        }).start()
    }

    /**
     * Sends the message as the single field message through callFunctionWithAuthentication.
     */
    fun cloudFunctionDebugLog(message: String) {
        val body = mutableMapOf(Pair("message", message))

        callFunctionWithAuthentication(body)
    }

    /**
     * Recomputed from the package name on every read. The JvmName keeps this getter's JVM name
     * from clashing with getApplicationType.
     */
    val applicationType: ApplicationNameType
        @JvmName("applicationType") get() = getApplicationType()

    /**
     * Any package other than the two listed maps to ixtedorPulse.
     */
    fun getApplicationType(): ApplicationNameType {
        val packageName = IXTEDORPulse.context.packageName

        return when {
            packageName == "com.basecampfitness.basecamp" -> ApplicationNameType.basecamp
            packageName == "com.basecampfitness.sumhiit" -> ApplicationNameType.sumhiit
            else -> ApplicationNameType.ixtedorPulse
        }
    }

    /**
     * False for null and for an activity that is finishing or destroyed. Any other context counts
     * as valid, including a wrapper around an activity.
     */
    fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity && context.isDestroyed || (context is Activity && context.isFinishing)) {
            return false
        }
        return true
    }

    /**
     * color is a color resource id. Both the color filter, with SRC_ATOP, and the tint list are
     * set from it.
     */
    fun tintImage(actContext: Context, view: ImageView, color: Int) {
        view.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(actContext, color), PorterDuff.Mode.SRC_ATOP)
        view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(actContext, color))
    }

    /**
     * Flattens one level and keeps the order: [[1, 2], [3]] gives [1, 2, 3]. Empty inner lists add
     * nothing.
     */
    fun debundleList(list: List<List<*>>): List<*> {
        val unbundledList = mutableListOf<Any?>()

        for (innerList in list) {
            for (item in innerList) {
                unbundledList.add(item)
            }
        }

        return unbundledList
    }

    /**
     * Returns the color resource for the zone from getWorkoutZone, gray for zone0.
     */
    fun getWorkoutZoneColor(maxHeartRate: Int?, zone1Seconds: Double?, zone2Seconds: Double?, zone3Seconds: Double?, zone4Seconds: Double?, zone5Seconds: Double?): Int {
        val zone = getWorkoutZone(maxHeartRate, zone1Seconds, zone2Seconds, zone3Seconds, zone4Seconds, zone5Seconds)

        return when (zone) {
            HeartRateZone.zone1 -> R.color.kGuiColorZone1
            HeartRateZone.zone2 -> R.color.kGuiColorZone2
            HeartRateZone.zone3 -> R.color.kGuiColorZone3
            HeartRateZone.zone4 -> R.color.kGuiColorZone4
            HeartRateZone.zone5 -> R.color.kGuiColorZone5
            HeartRateZone.zone0 -> R.color.kGuiColorGray
        }
    }

    /**
     * Picks the highest zone for which that zone plus all zones above it make up more than 10% of
     * the zone time. Example: zone5 at 5% and zone4 at 7% make 12%, which gives zone4. Null times
     * count as 0. With no zone time it falls back to the zone of maxHeartRate, and with neither it
     * returns zone0.
     */
    fun getWorkoutZone(maxHeartRate: Int?, zone1Seconds: Double?, zone2Seconds: Double?, zone3Seconds: Double?, zone4Seconds: Double?, zone5Seconds: Double?): HeartRateZone {
        val hrZone1Duration = zone1Seconds ?: 0.0
        val hrZone2Duration = zone2Seconds ?: 0.0
        val hrZone3Duration = zone3Seconds ?: 0.0
        val hrZone4Duration = zone4Seconds ?: 0.0
        val hrZone5Duration = zone5Seconds ?: 0.0

        val heartRateTotalDuration = hrZone1Duration + hrZone2Duration + hrZone3Duration + hrZone4Duration + hrZone5Duration

        if (heartRateTotalDuration > 0.0) {
            val zone2Proportion = hrZone2Duration / heartRateTotalDuration
            val zone3Proportion = hrZone3Duration / heartRateTotalDuration
            val zone4Proportion = hrZone4Duration / heartRateTotalDuration
            val zone5Proportion = hrZone5Duration / heartRateTotalDuration

            // Each test adds the next lower zone's share, so the checks go from the top zone
            // downward.
            if (zone5Proportion > 0.10) {
                return HeartRateZone.zone5
            } else if ((zone4Proportion + zone5Proportion) > 0.10) {
                return HeartRateZone.zone4
            } else if ((zone3Proportion + zone4Proportion + zone5Proportion) > 0.10) {
                return HeartRateZone.zone3
            } else if ((zone2Proportion + zone3Proportion + zone4Proportion + zone5Proportion) > 0.10) {
                return HeartRateZone.zone2
            } else {
                return HeartRateZone.zone1
            }
        } else if (maxHeartRate != null) {
            return getHeartRateZone(maxHeartRate)
        } else {
            return HeartRateZone.zone0
        }
    }

    /**
     * Concatenates two spans; each part gets its own size in dip and its own color resource,
     * resolved through IXTEDORPulse.context.
     */
    fun getTwoColorAttributedString(
        stringOne: String, colorOne: Int, sizeOne: Int,
        stringTwo: String, colorTwo: Int, sizeTwo: Int
    ): CharSequence {
        val firstString = SpannableString(stringOne)
        firstString.setSpan(AbsoluteSizeSpan(sizeOne, true), 0, stringOne.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        firstString.setSpan(ForegroundColorSpan(ContextCompat.getColor(IXTEDORPulse.context, colorOne)), 0, stringOne.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val secondString = SpannableString(stringTwo)
        secondString.setSpan(AbsoluteSizeSpan(sizeTwo, true), 0, stringTwo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        secondString.setSpan(ForegroundColorSpan(ContextCompat.getColor(IXTEDORPulse.context, colorTwo)), 0, stringTwo.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return TextUtils.concat(firstString, secondString)
    }

    /**
     * Uses the three parts from getHoursMinutesSecondsFromTotalSeconds. The first is shown with
     * TimeUnitH only when above 0. The second is always shown with TimeUnitM, as the Zero string
     * when 0. The third is shown with TimeUnitS only when above 0. Numbers are 27 dip in the text
     * color, and units 17 dip in the light color.
     */
    fun getHourAndMinuteAndSecondAttributedStringFromInterval(duration: Double): CharSequence {
        val timeStamp = motiFitLibCommon.getHoursMinutesSecondsFromTotalSeconds(duration.toInt())
        var timeString: CharSequence
        timeString = ""

        if (timeStamp.first > 0) {
            val time = timeStamp.first.toString()
            val timeText = SpannableString(time)
            timeText.setSpan(AbsoluteSizeSpan(27, true), 0, time.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            timeText.setSpan(ForegroundColorSpan(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText)), 0, time.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            var hoursString = TextUtils.concat(timeText)

            val timeSuffix = IXTEDORPulse.context.getString(R.string.TimeUnitH) + " "
            val timeSuffixText = SpannableString(timeSuffix)
            timeSuffixText.setSpan(AbsoluteSizeSpan(17, true), 0, timeSuffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            timeSuffixText.setSpan(ForegroundColorSpan(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight)), 0, timeSuffix.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            timeString = TextUtils.concat(hoursString, timeSuffixText)
        }

        var time = IXTEDORPulse.context.getString(R.string.Zero)

        if (timeStamp.second > 0) {
            time = timeStamp.second.toString()
        }

        var timeText: Spannable = SpannableString(time)
        timeText.setSpan(AbsoluteSizeSpan(27, true), 0, time.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        timeText.setSpan(ForegroundColorSpan(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText)), 0, time.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        timeString = TextUtils.concat(timeString, timeText)

        val timeSuffix = IXTEDORPulse.context.getString(R.string.TimeUnitM) + " "
        val timeSuffixText = SpannableString(timeSuffix)
        timeSuffixText.setSpan(AbsoluteSizeSpan(17, true), 0, timeSuffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        timeSuffixText.setSpan(ForegroundColorSpan(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight)), 0, timeSuffix.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        timeString = TextUtils.concat(timeString, timeSuffixText)

        if (timeStamp.third > 0) {
            time = timeStamp.third.toString()

            timeText = SpannableString(time)
            timeText.setSpan(AbsoluteSizeSpan(27, true), 0, time.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            timeText.setSpan(ForegroundColorSpan(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorText)), 0, time.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            timeString = TextUtils.concat(timeString, timeText)

            val timeSuffix = IXTEDORPulse.context.getString(R.string.TimeUnitS)
            val timeSuffixText = SpannableString(timeSuffix)
            timeSuffixText.setSpan(AbsoluteSizeSpan(17, true), 0, timeSuffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            timeSuffixText.setSpan(ForegroundColorSpan(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight)), 0, timeSuffix.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            timeString = TextUtils.concat(timeString, timeSuffixText)
        }

        return timeString
    }


    /**
     * Null ends mean no bound, and both all and customRange give both ends null. age80Plus is
     * capped at 115.
     */
    fun getAgeRange(range: AgeRangeType): AgeRange {
        return when(range) {
            AgeRangeType.all, AgeRangeType.customRange -> AgeRange(null, null)
            AgeRangeType.age13To19 -> AgeRange(13, 19)
            AgeRangeType.age20To29 -> AgeRange(20, 29)
            AgeRangeType.age30To39 -> AgeRange(30, 39)
            AgeRangeType.age40To49 -> AgeRange(40, 49)
            AgeRangeType.age50To59 -> AgeRange(50, 59)
            AgeRangeType.age60To69 -> AgeRange(60, 69)
            AgeRangeType.age70To79 -> AgeRange(70, 79)
            AgeRangeType.age80Plus -> AgeRange(80, 115)
        }
    }

    /**
     * Writes into the app's private files directory with MODE_PRIVATE, replacing any file of the
     * same name. Errors are printed and logged but not thrown, so the caller cannot tell that a
     * write failed.
     */
    fun saveLocally(data: ByteArray, fileName: String) {
        var outputStream: FileOutputStream? = null

        try {
            outputStream = IXTEDORPulse.context.openFileOutput(fileName, Context.MODE_PRIVATE)
            outputStream.write(data)
        } catch (fnf: FileNotFoundException) {
            fnf.printStackTrace()
            fnf.message?.let { motiFitLib.debugLog(it) }
        } catch (ioe: IOException) {
            ioe.printStackTrace()
            ioe.message?.let { motiFitLib.debugLog(it) }
        } finally {
            if(outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    e.message?.let { motiFitLib.debugLog(it) }
                }
            }
        }
    }



    // Zip

    fun zipFileAtPath(sourcePath: String, toLocation: String): Boolean {
        // Writes a zip to toLocation. A directory is zipped recursively, with entry names taken
        // from the path after its parent folder, so they keep the folder's own name. A single file
        // becomes one entry named by its last path component. Any exception makes the method
        // return false.
        val BUFFER = 2048
        val sourceFile = File(sourcePath)
        var dest: ZipOutputStream? = null
        var fi: FileInputStream? = null
        return try {
            val fos = FileOutputStream(toLocation)
            dest = ZipOutputStream(BufferedOutputStream(fos))
            if (sourceFile.isDirectory) {
                zipSubFolder(dest, sourceFile, sourceFile.parent.length)
            } else {
                val data = ByteArray(BUFFER)
                fi = FileInputStream(sourcePath)
                val origin = BufferedInputStream(fi, BUFFER)
                val entry = ZipEntry(getLastPathComponent(sourcePath))
                dest.putNextEntry(entry)
                // Copies in 2048-byte chunks until read returns -1.
                var count: Int = origin.read(data, 0, BUFFER)
                while (count != -1) {
                    dest.write(data, 0, count)
                    count = origin.read(data, 0, BUFFER)
                }
                fi.close()
            }
            dest.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let { motiFitLib.debugLog(it) }
            false
        } finally {
            // close on an already closed stream does nothing, so these calls run on both the
            // success and the error path.
            try { dest?.close() } catch (ex: IOException) {}
            try { fi?.close() } catch (ex: IOException) {}
        }
    }

    /**
     * Works like zipFileAtPath for several sources in one archive. Two sources with the same last
     * path component make putNextEntry throw a ZipException for the duplicate name, and the method
     * then returns false.
     */
    fun zipFilesAtPath(sourcePaths: List<String>, toLocation: String): Boolean {
        val BUFFER = 2048
        var dest: ZipOutputStream? = null
        var fi: FileInputStream? = null
        return try {
            val fos = FileOutputStream(toLocation)
            dest = ZipOutputStream(BufferedOutputStream(fos))
            for(sourcePath in sourcePaths) {
                val sourceFile = File(sourcePath)
                if (sourceFile.isDirectory) {
                    zipSubFolder(dest, sourceFile, sourceFile.parent.length)
                } else {
                    val data = ByteArray(BUFFER)
                    fi = FileInputStream(sourcePath)
                    val origin = BufferedInputStream(fi, BUFFER)
                    val entry = ZipEntry(getLastPathComponent(sourcePath))
                    dest.putNextEntry(entry)
                    var count: Int = origin.read(data, 0, BUFFER)
                    while (count != -1) {
                        dest.write(data, 0, count)
                        count = origin.read(data, 0, BUFFER)
                    }
                    fi.close()
                }
            }
            dest.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            e.message?.let { motiFitLib.debugLog(it) }
            false
        } finally {
            try { dest?.close() } catch (ex: IOException) {}
            try { fi?.close() } catch (ex: IOException) {}
        }
    }

    /**
     * Deletes the named file in the app's files directory if it exists; the result of delete is
     * not checked.
     */
    fun deleteNonZip(fileName: String){
        val tFile = File("${IXTEDORPulse.context.filesDir}/$fileName")
        if (tFile.exists()) {
            tFile.delete()
        }
    }

    /**
     * Extracts every entry under targetDirectory, creating folders as needed and overwriting
     * existing files. Entries whose canonical path would fall outside targetDirectory are logged
     * and skipped. Throws IOException when a folder cannot be created or a read or write fails.
     */
    @Throws(IOException::class)
    fun unzip(zipFile: File, targetDirectory: File) {
        val fis = FileInputStream(zipFile)
        val bis = BufferedInputStream(fis)
        ZipInputStream(bis).use { zis ->
            var ze = zis.nextEntry
            val buffer = ByteArray(8192)
            while (ze != null) {
                // prevent zip slip attack
                val file = File(targetDirectory, ze.name)
                // For a file entry, the folder to create is the file's parent.
                val dir = if (ze.isDirectory) file else file.parentFile
                val canonicalPath = file.canonicalPath

                // canonicalPath resolves .. segments and links, so a name such as ../x fails this
                // prefix test.
                if (!canonicalPath.startsWith(targetDirectory.canonicalPath)) {
                    motiFitLib.debugLog("unzip() canonicalPath ${file.canonicalPath} starts with check fail ${targetDirectory.canonicalPath} " )
                    motiFitLib.debugLog( "unzip() SecurityException")
                    ze = zis.nextEntry
                    continue
                }
                // mkdirs returns false when the folder already exists, hence the isDirectory test
                // first.
                if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " +
                        dir.absolutePath)
                // A directory entry only needs the folder made above.
                if (ze.isDirectory) {
                    ze = zis.nextEntry
                    continue
                }
                // use closes the output for each entry, while the ZipInputStream stays open for
                // the next one.
                FileOutputStream(file).use {
                    var count = zis.read(buffer)
                    while (count != -1) {
                        it.write(buffer, 0, count)
                        count = zis.read(buffer)
                    }
                }
                ze = zis.nextEntry
            }
        }   
    }

    /**
     * Unzips a downloaded archive into the app's files directory, where readIxtedorFile looks for
     * the file under its own name.
     */
    fun unzipFile(path: String) {
        unzip(File(path), IXTEDORPulse.context.filesDir)
    }

    /**
     * Records a FirebaseFile holding the byte count and the name in url, then saves it; the bytes
     * themselves are not stored here.
     */
    fun saveToList(data: ByteArray, ZIPPED_NAME: String){
        val file = FirebaseFile(data.count(), 1, url = ZIPPED_NAME)
        file.save()
    }
    /**
     * Works like saveToList, but also hands the record to firebaseServer.uploadToStorage and logs
     * the name.
     */
    fun saveToListWearSync(data: ByteArray, ZIPPED_NAME: String){
        val file = FirebaseFile(data.count(), 1, url = ZIPPED_NAME)
        file.save()
        firebaseServer.uploadToStorage(file)
        motiFitLib.debugLog("Save File to List : $ZIPPED_NAME")
    }

    /**
     * Recurses into subfolders. Empty folders add no entry, and a folder whose listFiles returns
     * null is skipped. Entry names drop the first basePathLength characters of each file path.
     */
    @Throws(IOException::class)
    private fun zipSubFolder(out: ZipOutputStream, folder: File, basePathLength: Int) {
        val BUFFER = 2048
        val fileList = folder.listFiles()
        if (fileList != null) {
            for (file in fileList) {
                if (file.isDirectory) {
                    zipSubFolder(out, file, basePathLength)
                } else {
                    val data = ByteArray(BUFFER)
                    val unmodifiedFilePath = file.path
                    val relativePath = unmodifiedFilePath.substring(basePathLength)
                    val fis = FileInputStream(unmodifiedFilePath)
                    val origin = BufferedInputStream(fis, BUFFER)
                    val entry = ZipEntry(relativePath)
                    out.putNextEntry(entry)
                    var count: Int = origin.read(data, 0, BUFFER)
                    while (count != -1) {
                        out.write(data, 0, count)
                        count = origin.read(data, 0, BUFFER)
                    }
                    fis.close()
                    origin.close()
                }
            }
        }
    }

    /**
     * Returns the last non-empty segment: /a/b/c.txt gives c.txt and /a/b/ gives b. An empty path
     * gives an empty string.
     */
    private fun getLastPathComponent(filePath: String): String {
        val segments = filePath.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if (segments.isEmpty()) "" else segments[segments.size - 1]
    }

    /**
     * Returns the largest of the five zone times. On a tie the earlier zone is kept, which has the
     * same value.
     */
    fun getMaxZoneSeconds(workout: FirebaseWorkout):Double{
        val zone1 = workout.zone1Seconds
        val zone2 = workout.zone2Seconds
        val zone3 = workout.zone3Seconds
        val zone4 = workout.zone4Seconds
        val zone5 = workout.zone5Seconds
        var max = zone1
        if (zone2 > max) max = zone2
        if (zone3 > max) max = zone3
        if (zone4 > max) max = zone4
        if (zone5 > max) max = zone5
        return max
    }

    /**
     * Concatenates the parts baseFilename.0 to baseFilename.(numberParts-1) from the files
     * directory, in index order, into baseFilename.txt, replacing it. Missing parts are skipped,
     * and numberParts 0 leaves an empty file. Bytes are copied one at a time through buffered
     * streams.
     */
    @Throws(IOException::class)
    fun join(baseFilename: String, numberParts: Int) {
        val output = BufferedOutputStream(IXTEDORPulse.context.openFileOutput("$baseFilename.txt",
                MODE_PRIVATE))
        for (index in 0 until numberParts) {
            if (File("${IXTEDORPulse.context.filesDir}/$baseFilename.$index").exists()) {
                val input = BufferedInputStream(FileInputStream("${IXTEDORPulse.context.filesDir}/$baseFilename.$index"))
                while (true) {
                    val i = input.read()
                    if (i == -1) {
                        break
                    }
                    output.write(i)
                }
                input.close()
            }
        }
        output.close()
    }

    fun getIconType(ixtedorType: IxtedorActivityType): WorkoutIconType{
        // This when is used as an expression and must stay exhaustive. Adding a IxtedorActivityType
        // value will not compile until it is mapped here. Several activities deliberately share
        // one icon.
        return when(ixtedorType){
            IxtedorActivityType.walking -> WorkoutIconType.walking
            IxtedorActivityType.running -> WorkoutIconType.running
            IxtedorActivityType.hiking -> WorkoutIconType.walking
            IxtedorActivityType.cycling -> WorkoutIconType.cycling
            IxtedorActivityType.other -> WorkoutIconType.other
            IxtedorActivityType.americanFootball -> WorkoutIconType.football
            IxtedorActivityType.archery -> WorkoutIconType.archery
            IxtedorActivityType.australianFootball -> WorkoutIconType.football
            IxtedorActivityType.badminton -> WorkoutIconType.racket
            IxtedorActivityType.barre -> WorkoutIconType.pilates
            IxtedorActivityType.baseball -> WorkoutIconType.baseball
            IxtedorActivityType.basketball -> WorkoutIconType.basketball
            IxtedorActivityType.bowling -> WorkoutIconType.bowling
            IxtedorActivityType.boxing -> WorkoutIconType.boxing
            IxtedorActivityType.cardio -> WorkoutIconType.cardio
            IxtedorActivityType.climbing -> WorkoutIconType.climbing
            IxtedorActivityType.coreTraining -> WorkoutIconType.coreTraining
            IxtedorActivityType.cricket -> WorkoutIconType.cricket
            IxtedorActivityType.crossCountrySkiing -> WorkoutIconType.crossCountrySkiing
            IxtedorActivityType.crossTraining -> WorkoutIconType.crossfit
            IxtedorActivityType.curling -> WorkoutIconType.curling
            IxtedorActivityType.dance -> WorkoutIconType.dance
            IxtedorActivityType.downhillSkiing -> WorkoutIconType.skiing
            IxtedorActivityType.elliptical -> WorkoutIconType.elliptical
            IxtedorActivityType.equestrianSports -> WorkoutIconType.equestrian
            IxtedorActivityType.fencing -> WorkoutIconType.fencing
            IxtedorActivityType.fishing -> WorkoutIconType.fishing
            IxtedorActivityType.flexibility -> WorkoutIconType.gymnastics
            IxtedorActivityType.functionalStrengthTraining -> WorkoutIconType.weightLifting
            IxtedorActivityType.golf -> WorkoutIconType.golf
            IxtedorActivityType.gymnastics -> WorkoutIconType.gymnastics
            IxtedorActivityType.handball -> WorkoutIconType.handball
            IxtedorActivityType.handCycling -> WorkoutIconType.cycling
            IxtedorActivityType.highIntensityIntervalTraining -> WorkoutIconType.sprinting
            IxtedorActivityType.hockey -> WorkoutIconType.hockey
            IxtedorActivityType.hunting -> WorkoutIconType.archery
            IxtedorActivityType.jumpRope -> WorkoutIconType.jumpRope
            IxtedorActivityType.kickboxing -> WorkoutIconType.kickboxing
            IxtedorActivityType.lacrosse -> WorkoutIconType.lacrosse
            IxtedorActivityType.martialArts -> WorkoutIconType.martialArts
            IxtedorActivityType.mindAndBody -> WorkoutIconType.mindful
            IxtedorActivityType.paddleSports -> WorkoutIconType.paddleSports
            IxtedorActivityType.pilates -> WorkoutIconType.pilates
            IxtedorActivityType.play -> WorkoutIconType.basic
            IxtedorActivityType.preparationAndRecovery -> WorkoutIconType.stretching
            IxtedorActivityType.racquetball -> WorkoutIconType.racket
            IxtedorActivityType.rowing -> WorkoutIconType.rowing
            IxtedorActivityType.rugby -> WorkoutIconType.football
            IxtedorActivityType.sailing -> WorkoutIconType.sailing
            IxtedorActivityType.skatingSports -> WorkoutIconType.skatingSports
            IxtedorActivityType.snowboarding -> WorkoutIconType.snowboarding
            IxtedorActivityType.snowSports -> WorkoutIconType.snowSports
            IxtedorActivityType.soccer -> WorkoutIconType.soccer
            IxtedorActivityType.softball -> WorkoutIconType.baseball
            IxtedorActivityType.squash -> WorkoutIconType.racket
            IxtedorActivityType.stairClimbing -> WorkoutIconType.stairs
            IxtedorActivityType.stairs -> WorkoutIconType.stairs
            IxtedorActivityType.stepTraining -> WorkoutIconType.stairs
            IxtedorActivityType.surfingSports -> WorkoutIconType.surfing
            IxtedorActivityType.swimming -> WorkoutIconType.swimming
            IxtedorActivityType.tableTennis -> WorkoutIconType.racket
            IxtedorActivityType.taiChi -> WorkoutIconType.martialArts
            IxtedorActivityType.tennis -> WorkoutIconType.racket
            IxtedorActivityType.trackAndField -> WorkoutIconType.trackAndField
            IxtedorActivityType.traditionalStrengthTraining -> WorkoutIconType.weightLifting
            IxtedorActivityType.volleyball -> WorkoutIconType.volleyball
            IxtedorActivityType.waterFitness -> WorkoutIconType.swimming
            IxtedorActivityType.waterPolo -> WorkoutIconType.waterPolo
            IxtedorActivityType.waterSports -> WorkoutIconType.swimming
            IxtedorActivityType.wheelchairWalkPace -> WorkoutIconType.wheelchair
            IxtedorActivityType.wheelchairRunPace -> WorkoutIconType.wheelchair
            IxtedorActivityType.wrestling -> WorkoutIconType.wrestling
            IxtedorActivityType.yoga -> WorkoutIconType.yoga

            IxtedorActivityType.crossfit -> WorkoutIconType.crossfit
            IxtedorActivityType.spinning -> WorkoutIconType.spinning
            IxtedorActivityType.sports -> WorkoutIconType.sports
            IxtedorActivityType.treadmill -> WorkoutIconType.treadmill
            IxtedorActivityType.basecamp -> WorkoutIconType.basecamp
            IxtedorActivityType.discSports -> WorkoutIconType.discSports
            IxtedorActivityType.fitnessGaming -> WorkoutIconType.fitnessGaming
            IxtedorActivityType.pickleball -> WorkoutIconType.pickleball
            IxtedorActivityType.swimBikeRun -> WorkoutIconType.swimBikeRun
            IxtedorActivityType.transition -> WorkoutIconType.transition
            IxtedorActivityType.sumhiit -> WorkoutIconType.sumhiit
        }
    }

    /**
     * Writes a JSON array in which each element maps a workout key to that workout's getDict
     * fields. Workouts without a string key are left out. An empty list writes nothing, so the old
     * file stays. The cache is cleared so that getListOfCustomWorkouts reads the new file next
     * time.
     */
    fun saveCustomWorkoutListLocally(workouts:List< FirestoreWorkoutType>){
        if (workouts.count() > 0) {
            motiFitLib.customWorkouts = null
            var keyedWorkouts = mutableListOf<Map<String,Any>>()
            for(workout in workouts) {
                val mapping = workout.getDict()
                val key = mapping["key"] as? String
                if (key != null) {
                    keyedWorkouts.add( mutableMapOf(key to  mapping))
                }
            }
            val jsonArray = JSONArray()
            for (keyedWorkout in keyedWorkouts) {
                val jsonObject = JSONObject(keyedWorkout.toMap())
                jsonArray.put(jsonObject)
            }
            val data = jsonArray.toString().toByteArray()
            motiFitLib.saveLocally(data, "custom_workouts.json")
        }
    }

    /**
     * Replaces the stored workout whose key matches the key in dict, then rewrites the file.
     * Nothing happens when dict has no string key, the file is missing or unreadable, or no
     * workout has that key, so this never adds a workout. If several workouts match, the last one
     * is replaced.
     */
    fun saveCustomWorkoutLocally(dict:Map<String,Any>){
        val savedKey = dict["key"] as? String
        if(savedKey != null && File("${IXTEDORPulse.context.filesDir}/custom_workouts.json").exists()){
            val customWorkouts: MutableList<FirestoreWorkoutType>? = motiFitLib.readCustomWorkoutsFile()
            if(customWorkouts != null){
                var customWorkoutCounter = 0
                var indexToReplace : Int? = null
                for(workout in customWorkouts){
                    if(workout.key == savedKey){
                        indexToReplace = customWorkoutCounter
                    }
                    customWorkoutCounter += 1
                }
                if(indexToReplace != null){
                    customWorkouts[indexToReplace] = FirestoreWorkoutType(dict)
                    saveCustomWorkoutListLocally(customWorkouts)
                }
            }
        }
    }



    /**
     * An icon type with its display label, as avaiableIconsWithNames builds it.
     */
    data class IconWithNameData(var iconType: WorkoutIconType, var name: String)
    /**
     * Null ends mean unbounded, as getAgeRange returns them.
     */
    data class AgeRange(val ageStart: Int?, val ageEnd: Int?)
    /**
     * Per-zone fractions from 0 to 1, not percents.
     */
    data class ZonePercentagesData(var z1Pct: Double, var z2Pct: Double, var z3Pct: Double, var z4Pct: Double, var z5Pct: Double)

    /**
     * Cache for getListOfCustomWorkouts. Null means not loaded yet, and
     * saveCustomWorkoutListLocally resets it to null.
     */
    var customWorkouts: MutableList<FirestoreWorkoutType>? = null

    /**
     * The signed-in user's Firestore documents that workouts are written to. Null while no user is
     * set, and then FirebaseWorkout.saveToFirestore writes nothing.
     */
    class FirestoreUser(val userWorkouts: DocumentReference?, val userWorkoutUploads: DocumentReference?)

    /**
     * References for the current user; null while no user is set.
     */
    var user: FirestoreUser? = null

    /**
     * Reads custom_workouts.json as a JSON array of one-key objects. The key becomes the workout
     * name and the value its map of fields; entries whose value is not a map are skipped. Gson
     * reads JSON numbers in a Map<String, Any> as Double. A missing file or any parse error gives
     * null.
     */
    fun readCustomWorkoutsFile(): MutableList<FirestoreWorkoutType>? {
        val file = File(IXTEDORPulse.context.filesDir.toString() + "/custom_workouts.json")
        if (file.exists()) {
            var jsonString = ""
            val inputStream: InputStream = file.inputStream()
            // Lines are joined without separators, which JSON parsing does not need.
            inputStream.bufferedReader().forEachLine { jsonString += it }
            inputStream.close()
            try {
                val allKeysJsonArray = JSONArray(jsonString)

                val workoutTypes: MutableList<FirestoreWorkoutType> = mutableListOf()

                for (i in 0 until allKeysJsonArray.length()) {
                    val firKey = allKeysJsonArray.getJSONObject(i)
                    // Each entry maps a workout name to that workout's fields
                    val firKeyMap: MutableMap<String, Any> = Gson().fromJson(firKey.toString(), object :
                        TypeToken<MutableMap<String, Any>>() {}.type)

                    // An empty object makes first() throw, and the catch below turns that into a
                    // null result.
                    val workoutName = firKeyMap.keys.first()
                    val workoutMap = firKeyMap.values.first() as? MutableMap<String, Any>

                    if (workoutMap != null) {
                        workoutTypes.add(FirestoreWorkoutType(workoutMap, workoutName))
                    }
                }
                return workoutTypes
            } catch (ex: Exception) {
                motiFitLib.debugLog("readCustomWorkoutsFile() ")
            }
        }
        return null
    }

    /**
     * The JvmName avoids a JVM signature clash with getListOfCustomWorkouts.
     */
    val listOfCustomWorkouts: MutableList<FirestoreWorkoutType>?
        @JvmName("listOfCustomWorkouts") get() = getListOfCustomWorkouts()

    /**
     * Returns the cache when it is set; otherwise reads the file and caches a non-null result. A
     * missing or unreadable file is not cached, so each call reads the file again.
     */
    fun getListOfCustomWorkouts(): MutableList<FirestoreWorkoutType>? {
        if (customWorkouts != null) {
            return customWorkouts
        }

        val customWorkouts = readCustomWorkoutsFile()

        if (customWorkouts != null) {
            this.customWorkouts = customWorkouts
            return customWorkouts
        }
        return null
    }

    /**
     * Checks whether the named file exists in mFilesDir.
     */
    fun existsOnPhone(fileName: String): Boolean {
        return File("${IXTEDORPulse.mFilesDir}/$fileName").exists()
    }

    /**
     * Checks several Build fields against known patterns. && binds tighter than ||, so the BRAND
     * and DEVICE tests only count when both match.
     */
    fun isEmulator(): Boolean {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains(
            "google_sdk"
        ) || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains(
            "Genymotion"
        ) || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") || "google_sdk" == Build.PRODUCT
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it finds an Activity. A context
     * that is not a wrapper ends the walk with null.
     */
    fun getActivity(context: Context?): Activity? {
        if (context == null) {
            return null
        } else if (context is ContextWrapper) {
            return if (context is Activity) {
                context
            } else {
                getActivity(context.baseContext)
            }
        }
        return null
    }

    fun getVersionCode() {
    }

    fun getVersionName() {
    }

    /**
     * Moves a file within mFilesDir, deleting any existing destination first. The new file is then
     * read in full only to print its size; if it is missing, readBytes throws and the catch logs
     * the error.
     */
    fun moveFile(from: String, to: String) {
        print("uploadDebugLogs moveFile: from $from to $to\n")
        try {
            val debugLog = File("${IXTEDORPulse.mFilesDir}/$from")
            val debugLogNew = File("${IXTEDORPulse.mFilesDir}/$to")

            if (debugLogNew.isFile) {
                debugLogNew.delete()
            }
            debugLog.renameTo(debugLogNew)
            val fileBackupSize = debugLogNew.readBytes().size
            print(
                "uploadDebugLogs moveDebugLog() debugLog.exists: ${debugLog.exists()}" +
                        " fileBackupSize: $fileBackupSize after rename \n")
        } catch (e: Exception) {
            motiFitLib.debugLog("uploadDebugLogs moveFile error $e\n")
        }
    }

    /**
     * Converts meters to inches and back; 1.8 gives about 70.87.
     */
    fun convHeight(value: Double, toInches: Boolean) = if (toInches) value * 39.3701 else value / 39.3701
    /**
     * Converts kilograms to pounds and back; 70 gives about 154.32.
     */
    fun convWeight(value: Double, toPounds: Boolean) = if (toPounds) value / 0.45359237 else value * 0.45359237

    /**
     * For callers holding the age as a whole number of years (userSettings.age).
     */
    fun getMotifitRestingCalories(duration: Double, weight: Double, height: Double, age: Int,
                                  genderIsMale: Boolean = userSettings.genderIsMale): Double =
        getMotifitRestingCalories(duration, weight, height, age.toDouble(), genderIsMale)

    /**
     * Linear per gender in weight, height and age plus a constant, times duration, and floored at
     * 0. A duration of 0 or less returns 0.
     */
    fun getMotifitRestingCalories(duration: Double, weight:Double, height: Double, age: Double, genderIsMale: Boolean): Double {
        var calories = 0.0
        if (duration <= 0.0) {
            return calories
        }
        val restingCal: Double = if (genderIsMale) {
            (0.000175058 * weight + 0.006365741 * height - 0.000086065 * age + 0.000840278) * duration
        } else {
            (0.000121713 * weight + 0.002355324 * height - 0.000059583 * age + 0.00833912) * duration
        }
        calories = if (restingCal < 0.0) 0.0 else restingCal
        return calories
    }
}
