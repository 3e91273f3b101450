package com.ixtedor.drabelor

import android.app.Activity
import android.content.Context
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
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.AgeRangeType
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.HeartRateZone
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class MotiFitLib {
    /**
     * Every row after the header must start with a date in the pattern below. One unparseable row,
     * including an empty line, aborts the whole read with completion(false). completion runs on
     * the calling thread before this method returns.
     */
    fun readWorkoutsFromMotiFITCsvFile(completion: (success: Boolean) -> Unit) {
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(documents, "MotifitWorkouts.csv")

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", IXTEDORPulse.mLocale)
        var total = 0

        try {
            val br = BufferedReader(FileReader(file))

            runBlocking {
                // Skip the header row, then count each workout whose start date parses
                br.readLine()
                var line = br.readLine()
                while (line != null) {
                    val columns = line.split(",")
                    format.parse(columns[0])
                    total++
                    line = br.readLine()
                }
            }

            br.close()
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
     * Resting calories for a span of `duration` seconds. The daily figure is 10×weight +
     * 6.25×height(cm) − 5×age, plus 5 for men or minus 161 otherwise, scaled by the share of a
     * 86400 s day. Example: 70, 1.75, age 30, male gives 1648.75 per day, so 3600 s gives about
     * 68.7.
     */
    fun getGoogleFitRestingCalories(duration: Double): Double {
        if (duration <= 0) return 0.0
        // Height is multiplied by 100, so height.value is taken as meters.
        val ageCalc = (10.0 * userSettings.weight.value) + (6.25 * (userSettings.height.value * 100)) - (5.0 * userSettings.age)
        var dailyBurn = if (userSettings.genderIsMale) ageCalc + 5.0 else ageCalc - 161.0
        dailyBurn *= (duration / 86400.0)
        // A negative result, for example at a high age with a low weight, is clamped to 0.
        return if (dailyBurn < 0) 0.0 else dailyBurn
    }

    fun getDashboardWeightString(weight: Double): String {
        if (userSettings.isMetric) {
            // Metric weight is truncated to one decimal, not rounded: 72.68 gives "72.6".
            val weightStringParts = weight.toString().split(".")
            val decimalPlaces = weightStringParts[1].substring(0, 1)
            return weightStringParts[0] + "." + decimalPlaces
        } else {
            val basicConvWeight = motiFitLib.convWeight(weight, true)
            // Imperial weight is rounded half up to one decimal after conversion.
            return BigDecimal(basicConvWeight).setScale(1, RoundingMode.HALF_UP).toString()
        }
    }

    /**
     * Rounds to the nearest meter first, then to two decimals of km or miles. Example: 1234.6 m
     * becomes 1235 m, which gives 1.24 km. The string may have one decimal, such as "1.2".
     */
    fun getDashboardDistanceString(distance: Double): String {
        var roundedDistance: Double

        if (userSettings.isMetricDistance) {
            // Convert to the nearest meter then convert to km
            roundedDistance = ((distance.roundToInt()).toDouble() / 1000.0 * 100.0).roundToLong() / 100.0
        } else {
            // Convert to the nearest meter then convert to miles
            roundedDistance = ((distance.roundToInt()).toDouble() / 1609.344 * 100.0).roundToLong() / 100.0
        }

        return roundedDistance.toString()
    }

    private val LOG_ENDPOINT = "https://functions.example/consoleLog"

    /**
     * Fire-and-forget POST of the body as JSON. It runs on its own thread because Android forbids
     * network I/O on the main thread. Failures are only logged.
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
                // Reading the response code makes the request actually complete before
                // disconnecting.
                connection.responseCode
                connection.disconnect()
            } catch (e: IOException) {
                e.message?.let { debugLog(it) }
            }
        }).start()
    }

    fun cloudFunctionDebugLog(message: String) {
        val body = mutableMapOf(Pair("message", message))

        callFunctionWithAuthentication(body)
    }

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
     * Only Activities can be rejected. Any other non-null Context is treated as usable.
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
     * `color` is a color resource id. It is applied both as a color filter and as a tint list.
     */
    fun tintImage(actContext: Context, view: ImageView, color: Int) {
        view.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(actContext, color), PorterDuff.Mode.SRC_ATOP)
        view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(actContext, color))
    }

    /**
     * Flattens one level and keeps the order: [[a, b], [c]] gives [a, b, c].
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
     * Zones are checked from the top down, each with the summed share of that zone and all zones
     * above it. The first whose share exceeds 10% wins. Example: 1000 s in total with 50 s in zone
     * 5 and 60 s in zone 4 gives 5% and then 11%, so zone4. Null zone times count as 0.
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
     * Sizes are in dip, because the second argument of AbsoluteSizeSpan is true.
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
     * Fractional seconds are dropped. Hours and seconds are omitted when they are zero, but
     * minutes are always shown, as the Zero string when they are zero. Numbers are 27 dip and unit
     * suffixes 17 dip.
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

            var timeString1 = TextUtils.concat(timeText)

            val timeSuffix = IXTEDORPulse.context.getString(R.string.TimeUnitH) + " "
            val timeSuffixText = SpannableString(timeSuffix)
            timeSuffixText.setSpan(AbsoluteSizeSpan(17, true), 0, timeSuffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            timeSuffixText.setSpan(ForegroundColorSpan(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorTextLight)), 0, timeSuffix.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            timeString = TextUtils.concat(timeString1, timeSuffixText)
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
     * all and customRange have no bounds, so both ends are null. 80 plus is capped at 115.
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
     * MODE_PRIVATE replaces any existing file of that name. Errors are only logged, and the stream
     * is always closed in finally.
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

}
