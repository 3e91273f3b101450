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

class MotiFitLib {
    fun getDayLong(gmtDate: LocalDate): String {
        // A new SimpleDateFormat is made on each call because instances are not safe to share
        // across threads.
        val convertFormat = SimpleDateFormat("EEE MMM d yyyy", mLocale)
        return convertFormat.format(gmtDate.toDate().time)
    }

    fun getDay(gmtDate: LocalDate): String {
        val convertFormat = SimpleDateFormat("MMM d", mLocale)
        return convertFormat.format(gmtDate.toDate().time)
    }

    fun getMonth(gmtDate: LocalDate): String {
        val convertFormat = SimpleDateFormat("MMM", mLocale)
        return convertFormat.format(gmtDate.toDate().time)
    }

    fun getYear(gmtDate: LocalDate): String {
        val convertFormat = SimpleDateFormat("yyyy", mLocale)
        return convertFormat.format(gmtDate.toDate().time)
    }

    fun getMonthAndYear(gmtDate: LocalDate): String {
        return getMonth(gmtDate) + " " + getYear(gmtDate)
    }

    fun convToTcxTime(gmtDate: Date): String {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val date = gmtDate.toString()
        return LocalDate.parse(date, formatter).toString()
    }
    fun convToGpxTime(gmtDate: Date): String {
        // The Z pattern letter in SimpleDateFormat writes the offset as, for example, "+0000".
        val formatter = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        // Logs the failure and returns an empty string, so callers must accept "".
        return try {
            SimpleDateFormat(formatter, mLocale).format(gmtDate)
        } catch (e: Exception) {
            motiFitLib.debugLog("Failed to debug $gmtDate")
            e.message?.let { motiFitLib.debugLog(it) }
            ""
        }
    }

    fun convToCsvTime(gmtDate: Date): String {
        val formatter = "yyyy-MM-dd HH:mm:ss"
        val convertFormat = SimpleDateFormat(formatter, mLocale)
        return convertFormat.format(gmtDate.time)
    }

    fun getSocialDateString(date: LocalDateTime): String {
        // The LocalDateTime is read in the device's default time zone.
        val dt = date.toDateTime()
        val now = System.currentTimeMillis()
        val postMillis = dt.millis
        val passedMillis = now - postMillis
        val datePast = date.toDate()
        val prettyTime = PrettyTime(mLocale)
        // Dates in the future also give a negative difference and show as "just now".
        return if (passedMillis <= 60_000L) {
            context.getString(R.string.TimeUnitJustNow)
        } else prettyTime.format(datePast)
    }

    private var debugLogString = ""
    /**
     * Printing follows debug unless doPrint is given.
     */
    fun analytics(msg: String, debug: Boolean, timestamp: Boolean = false, doPrint: Boolean = debug) {
        if (debug) debugLog("$tag: $msg | $timestamp")
        if (doPrint) print("ANALYTICS: $msg")
    }

    fun analyticsEvent(screenName: String, eventCategory: String, eventAction: String, eventLabel: String, eventValue: Long) {
        val event = "${eventCategory}_${eventAction}_${eventLabel}"
        debugLog("AnalyticsEvent: [${screenName}_${event}]")
        // the logged event name is cut to at most 40 characters
        val eventName = if (event.length > 40) event.substring(0, 40) else event

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, eventCategory)
        bundle.putString(FirebaseAnalytics.Param.CONTENT, eventAction)
        // ITEM_NAME keeps the full, uncut event string.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event)
        bundle.putLong(FirebaseAnalytics.Param.VALUE, eventValue)
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun oneTimeAnalyticsEvent(identifier: String, screenName: String, eventCategory: String, eventAction: String, eventLabel: String, eventValue: Long) {
        // The key's presence alone decides this, whatever its stored type or value. The event is
        // sent before the flag is written.
        if (!mSharedPrefs.contains(identifier)) {
            motiFitLib.analyticsEvent(screenName, eventCategory, eventAction, eventLabel, eventValue)
            val editor = mSharedPrefs.edit()
            editor.putBoolean(identifier, true).apply()
            editor.apply()
        }
    }

    companion object {
        const val kKgInLbs = 0.453592
        const val kLbsInKg = 2.20462
        const val kMetersInMile = 1609.344
        const val kMetersInKM = 1000.0         // 1000 m
        const val kFeetInMeter = 3.28084f

        const val kSleepIntervalMinutes = 15
        /**
         * 1440 minutes / 15 = 96 intervals.
         */
        val kSleepIntervalsInDay = (24 * 60) / kSleepIntervalMinutes // minutes / sleep interval minutes
        const val kMaxMarathonSpeed = 5.71593064 // m/s
        const val kAvgHumanRunSpeed = 4.0 // m/s, 9 mph
        const val kAvgHumanBikeSpeed = 6.25 // m/s, 14 mph
        const val kFastestCyclingSpeed = 27.7778 // m/s, 100 kph, 62 mph
        const val kFastestRunningSpeed = 12.5171 // m/s, 28 mph

        const val kMpsToMphMultiplier = 2.23694 // multiply m/s to get mph
        const val kMpsToKphMultiplier = 3.6     // multiply m/s to get kph

        const val kElevationFilterFactor = 0.94 // low-pass filter factor for elevation
        const val kElevationFilterThresh = 2.0  // meters

        const val kWorkoutPhotosMax = 3
    }

    private lateinit var customWorkouts: List<FirestoreWorkoutType>

    val tag = "MotiFitLib"

    /**
     * Throws on an empty list because the filter is seeded with altitudes[0], so the smoothed
     * signal starts at the first sample instead of ramping up from zero.
     */
    fun getElevationGainLossValues(altitudes: List<Double>): Pair<Double?, Double?> {
        val filterSignal = LowPassFilterSignal(altitudes[0], kElevationFilterFactor) // set bias as first step
        var uphill: Double? = null
        var downhill: Double? = null
        var previous: Double? = null
        for (altitude in altitudes) {
            filterSignal.update(altitude)
            val currentAltitude = filterSignal.getValue()
            previous?.let {
                val elevationChange = currentAltitude - it
                // previous only moves once the filtered altitude has drifted more than 1 m from
                // it, so slow drifts add up until they pass the threshold. Filtered values 100,
                // 100.5, 101.2 add 1.2 to uphill and make 101.2 the new reference.
                if (abs(elevationChange) > 1.0) {
                    (if (elevationChange < 0) downhill?.let { downhill = it - elevationChange } else uphill?.let { uphill = it + elevationChange }) ?: run {
                        // Downhill is kept as a positive total.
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

    fun convPaceToPaceString(pace: Double?, isMetricDistance: Boolean): String {
        // A null pace gives an empty string, not the "--:--" placeholder.
        var convertedPace = pace?.toDouble() ?: return ""
        return convPaceToPaceString(convertedPace, isMetricDistance)
    }

    fun convPaceToPaceString(pace: Double, isMetricDistance: Boolean): String {
        // if no pace just add default string
        if (pace == 0.0) return "--:--"
        // pace is seconds per meter, so this gives seconds per km or per mile. 0.3 s/m metric
        // gives 300 s, shown as "5:00".
        val secondsPerDistance = pace * (if (isMetricDistance) kMetersInKM else kMetersInMile)
        // Anything slower than one hour per unit shows the same placeholder as no pace.
        return if (secondsPerDistance == 0.0 || secondsPerDistance > 3600.0) "--:--"
        else String.format("%d:%02d", (secondsPerDistance / 60).toInt(), (secondsPerDistance - (secondsPerDistance / 60).toInt() * 60).toInt())
    }

    fun convSpeedToPaceString(speed: Double, isMetricDistance: Boolean): String {
        // A zero or negative speed becomes pace 0, which passes the check below and shows as
        // "0:00" with the unit. 4.0 m/s metric gives 250 s, shown as "4:10".
        val pace = (if (speed > 0.0) 1 / speed else 0.0) * (if (isMetricDistance) kMetersInKM else kMetersInMile)
        return if (pace > 3600.0) "--:--"
        else {
            val formattedPace = String.format("%d:%02d", (pace / 60).toInt(), (pace - (pace / 60).toInt() * 60).toInt())
            (if (isMetricDistance) context.getString(R.string.WorkoutValueSlashKm, formattedPace)
            else context.getString(R.string.WorkoutValueSlashMi, formattedPace))
        }
    }

    fun convDistanceToString(distance: Double, isMetricDistance: Boolean, decimals: Int = 2): String {
        return convDistanceToString(distance, decimals, isMetricDistance)
    }

    fun convDistanceToString(distance: Double, decimals: Int, isMetricDistance: Boolean): String {
        // The km and mile divisors are narrowed to Float before dividing.
        return (distance / (if (isMetricDistance) kMetersInKM.toFloat() else kMetersInMile.toFloat())).getLocalizedString(mLocale, decimals)
    }

    fun convElevationToString(elevation: Double, isMetricDistance: Boolean): String {
        // Metric elevation stays in meters. Otherwise it is converted to feet.
        return (elevation * (if (isMetricDistance) 1f else kFeetInMeter)).getLocalizedString(mLocale, 1, 1)
    }

    fun getShortTimeStringFromSeconds(duration: Double): String {
        if (duration <= 0) return context.getString(R.string.GeneralZeroTimeMinuteSecond)
        // Minutes are not wrapped into hours, so 3725 s gives "62:05". Fractional seconds are
        // dropped.
        val minutes = (duration / 60).toInt()
        val seconds = (duration % 60).toInt()
        val minutesToAppend = if (minutes > 9) "$minutes" else "0$minutes"
        val secondsToAppend = if (seconds > 9) "$seconds" else "0$seconds"
        return "$minutesToAppend:$secondsToAppend"
    }

    fun getTimeStringFromSecondsShort(duration: Double): String {
        val seconds = duration.toInt()
        if (seconds <= 0) return context.getString(R.string.GeneralTimeZeroHourMinuteSeconds)
        val secondsLeft = seconds % 3600
        val seconds2 = secondsLeft % 60
        val minutes = secondsLeft / 60
        // Hours are not zero-padded, so 3725 s gives "1:02:05".
        return "${(seconds / 3600).getLocalizedString(mLocale)}:" +
                "${if (minutes > 9) minutes.getLocalizedString(mLocale) else "0" + minutes.getLocalizedString(mLocale)}:" +
                if (seconds2 > 9) seconds2.getLocalizedString(mLocale) else "0" + seconds2.getLocalizedString(mLocale)
    }

    fun getTimeForPieChart(numSeconds: Int): String {
        if (numSeconds <= 0) return context.getString(R.string.GeneralTimeZeroHourMinuteSeconds)
        val secondAdd = numSeconds % (60 * 60)
        val numSeconds2 = secondAdd % 60
        val minutes = secondAdd / 60
        // Same layout as getTimeStringFromSecondsShort. 3725 gives "1:02:05".
        return "${(numSeconds / 3600).getLocalizedString(mLocale)}:" +
                "${if (minutes > 9) minutes.getLocalizedString(mLocale) else "0" + minutes.getLocalizedString(mLocale)}:" +
                if (numSeconds2 > 9) numSeconds2.getLocalizedString(mLocale) else "0" + numSeconds2.getLocalizedString(mLocale)
    }

    fun getHourAndMinutesStringFromInterval(duration: Long): String {
        // Values beyond the Int range are changed by toInt() before the split.
        val (hours, minutes) = motiFitLibCommon.getHoursMinutesSecondsFromTotalSeconds(duration.toInt())
        val diff = "" + if (hours > 0) {
            "${hours}h" + if (minutes> 0) " $minutes${context.getString(R.string.MetricMin)}"
            else 0.getLocalizedString(mLocale) + context.getString(R.string.MetricMin)
        } else if (minutes> 0) " $minutes${context.getString(R.string.MetricMin)}"
        else " ${0.getLocalizedString(mLocale)}${context.getString(R.string.MetricMin)}"
        return diff
    }

    /**
     * Maps each zone to its number, 1 to 5.
     */
    val HeartRateZoneVal = mutableMapOf<HeartRateZone, Int>(
        HeartRateZone.zone5 to 5,
        HeartRateZone.zone4 to 4,
        HeartRateZone.zone3 to 3,
        HeartRateZone.zone2 to 2,
        HeartRateZone.zone1 to 1
    )

    val HeartRateZoneColor = mutableMapOf<HeartRateZone, Int>(
            HeartRateZone.zone5 to R.color.kGuiColorZone5,
            HeartRateZone.zone4 to R.color.kGuiColorZone4,
            HeartRateZone.zone3 to R.color.kGuiColorZone3,
            HeartRateZone.zone2 to R.color.kGuiColorZone2,
            HeartRateZone.zone1 to R.color.kGuiColorZone1
    )
    val HeartRateZoneColorDark = mutableMapOf<HeartRateZone, Int>(
            HeartRateZone.zone5 to R.color.kGuiColorZone5Dark,
            HeartRateZone.zone4 to R.color.kGuiColorZone4Dark,
            HeartRateZone.zone3 to R.color.kGuiColorZone3Dark,
            HeartRateZone.zone2 to R.color.kGuiColorZone2Dark,
            HeartRateZone.zone1 to R.color.kGuiColorZone1Dark
    )
}
