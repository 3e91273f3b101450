package com.ixtedor.drabelor.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.AndroidDashboardDetailType
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.DashboardType
import com.ixtedor.drabelor.firebase.Period
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.helper.SHealthHelper
import com.ixtedor.drabelor.providers.GoogleFitProvider
import drabelor.getMilliseconds
import drabelor.startOfDay
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

// Dashboard list adapter. The unit and min/max cells pick the date range for the
// selected period, then bind each dashboard detail type to its icon, labels,
// values and health data reads.
class SamsungHealthDashboardAdapter internal constructor(
    private var dashboardOptions: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before any cell is configured, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actContext: Context

    private var period: Period = Period.day
    /**
     * Fixed when the adapter is created; every range is measured from the start of this day.
     */
    val fromDate = Date()
    private var toDate: Date? = null
    private val googleFitStats = GoogleFitProvider()

    private fun configureMinMaxCell(vh: DashboardDetailMinMaxView, position: Int) {

        // The item at this position must be a DashboardDetail, or the cast throws.
        val detailType = (dashboardOptions[position] as DashboardDetail).type

        // Midnight at the start of fromDate's day in the default time zone, so ranges always begin
        // on a day boundary whatever the time of fromDate.
        var rangeStartDate = LocalDate(fromDate).toDate()
        var rangeEndDate = Date()

        // Without an explicit end date the range ends with the selected period.
        toDate?.let { rangeEndDate = it } ?: run {
            when (period) {
                // Day end is one second before the next midnight: a fromDate of 14:30 gives
                // 23:59:59 that same day. Week, month and year use the same pattern, so a week
                // starting Monday ends Sunday at 23:59:59.
                Period.day -> rangeEndDate =
                    org.joda.time.DateTime(fromDate).plusDays(1).withTimeAtStartOfDay()
                        .minusSeconds(1).toDate()
                Period.week -> rangeEndDate =
                    org.joda.time.DateTime(fromDate).plusWeeks(1).withTimeAtStartOfDay()
                        .minusSeconds(1).toDate()
                // Joda clamps to the last valid day, so a fromDate of January 31 gives a range
                // ending February 27 or 28 at 23:59:59.
                Period.month -> rangeEndDate =
                    org.joda.time.DateTime(fromDate).plusMonths(1).withTimeAtStartOfDay()
                        .minusSeconds(1).toDate()
                Period.year -> rangeEndDate =
                    org.joda.time.DateTime(fromDate).plusYears(1).withTimeAtStartOfDay()
                        .minusSeconds(1).toDate()
                else -> { }
            }
        }

        // Detail types other than blood pressure leave the min/max cell untouched.
        when (detailType) {
            AndroidDashboardDetailType.bloodPressure -> {
                vh.imgDetail.setImageResource(R.drawable.stethoscope_icon)
                vh.detail.text = actContext.getText(R.string.DashboardBloodPressureLabel)
                vh.maxValue.text = actContext.getString(R.string.GeneralEmptyInt)
                vh.minValue.text = actContext.getString(R.string.GeneralEmptyInt)
                when {
                    userSettings.dashboardType == DashboardType.samsungHealth.value -> {

                    }
                    userSettings.dashboardType == DashboardType.googleFit.value -> googleFitStats.getBloodPressure(
                        rangeStartDate,
                        rangeEndDate
                    ) { systolic,
                        diastolic ->
                        if (systolic > 0 && diastolic > 0) {
                            // Only a reading with both values positive replaces the placeholder,
                            // shown as systolic / diastolic, for example "120 / 80".
                            vh.maxValue.text = String.format(
                                "%d %s %d",
                               systolic,
                                "/",
                                diastolic
                            )
                        }
                    }
                }
            }
            else -> { }
        }

    }

    private fun configureUnitCell(vh: DashboardDetailUnitView, position: Int) {

        // The item at this position must be a DashboardDetail, or the cast throws.
        val detailType = (dashboardOptions[position] as DashboardDetail).type

        var rangeStartDate = LocalDate(fromDate).toDate()
        var rangeEndDate = Date()

        // Without an explicit end date the range ends with the selected period.
        toDate?.let { rangeEndDate = it } ?: run {
            when (period) {
                Period.day -> rangeEndDate =
                    org.joda.time.DateTime(fromDate).plusDays(1).withTimeAtStartOfDay()
                        .minusSeconds(1).toDate()
                Period.week -> rangeEndDate =
                    org.joda.time.DateTime(fromDate).plusWeeks(1).withTimeAtStartOfDay()
                        .minusSeconds(1).toDate()
                Period.month -> rangeEndDate =
                    org.joda.time.DateTime(fromDate).plusMonths(1).withTimeAtStartOfDay()
                        .minusSeconds(1).toDate()
                Period.year -> rangeEndDate =
                    org.joda.time.DateTime(fromDate).plusYears(1).withTimeAtStartOfDay()
                        .minusSeconds(1).toDate()
                else -> { }
            }
        }

        // Detail types not listed here leave the unit cell untouched.
        when (detailType) {
            AndroidDashboardDetailType.bodyWeight -> {
                vh.imgDetail.setImageResource(R.drawable.weight_icon)
                // SRC_ATOP tints only the icon's opaque pixels with the body-weight color.
                vh.imgDetail.setColorFilter(
                        PorterDuffColorFilter(
                                ContextCompat.getColor(actContext, R.color.kGuiColorBodyWeight),
                                PorterDuff.Mode.SRC_ATOP
                        )
                )
                vh.detail.text =
                        actContext.getString(R.string.SocialWeight).uppercase(IXTEDORPulse.mLocale)
                if (!userSettings.isMetric) {
                    vh.metric.text = actContext.getString(R.string.MetricsLbs)
                } else {
                    vh.metric.text = actContext.getString(R.string.GeneralKgs)
                }
                // The placeholder is set before any read, so a reused row shows it rather than an
                // earlier row's value until data arrives.
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                // The weight shown is today's, not one from the selected range.
                val fsd = userSettings.weight(Date())
                if (userSettings.isMetric) {
                    // String.format uses the default locale, so the decimal separator follows the
                    // device, for example "72.5" or "72,5".
                    vh.value.text = String.format("%.01f", fsd.value)
                } else {
                    val convertedWeight = motiFitLibCommon.convWeight(fsd.value, true)
                    vh.value.text = String.format("%.01f", convertedWeight)
                }
            }
            AndroidDashboardDetailType.distance -> {
                vh.imgDetail.setImageResource(R.drawable.walking)
                vh.detail.text =
                        actContext.getString(R.string.MetricNameDistance).uppercase(
                                IXTEDORPulse.mLocale
                        )
                // The placeholder is set before the asynchronous read so a recycled row never
                // shows a stale distance.
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                if (!userSettings.isMetricDistance) {
                    vh.metric.text = actContext.getString(R.string.MetricsMi)
                } else {
                    vh.metric.text = actContext.getString(R.string.MetricsKm)
                }

                when {
                    userSettings.dashboardType == DashboardType.googleFit.value -> googleFitStats.getDistance(
                            rangeStartDate,
                            rangeEndDate
                    ) {
                        var totalDistance = it

                        if (!userSettings.isMetricDistance)
                            // Scales the reading by 0.621371192 and rounds to the nearest whole
                            // number: 10 becomes 6.21 and shows as 6.
                            totalDistance = (it * 0.621371192).roundToInt()

                        vh.value.text = String.format(
                                "%d",
                                totalDistance
                        )
                    }
                    userSettings.dashboardType == DashboardType.samsungHealth.value -> {

                    }
                }
            }
            AndroidDashboardDetailType.asleepHours -> {
                vh.imgDetail.setImageResource(R.drawable.sleep_icon)
                vh.imgDetail.setColorFilter(
                        PorterDuffColorFilter(
                                ContextCompat.getColor(actContext,
                                        R.color.kGuiColorPurple), PorterDuff.Mode.SRC_ATOP
                        )
                )
                vh.detail.text =
                        actContext.getString(R.string.WidgetsMetricAsleepTitle)
                // The value string carries its own h and min units, so the unit label is hidden.
                vh.metric.visibility = View.GONE
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                // Without full access the lock overlay is shown and no health data is read.
                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE

                    // The day window runs from 00:00:00.000 to 23:59:59.999, with an inclusive end
                    // one millisecond before the next midnight.
                    val startDate = LocalDateTime(rangeStartDate.time).startOfDay()
                            .getMilliseconds()

                    val endDate = LocalDateTime(rangeStartDate.time).startOfDay().plusDays(1)
                            .getMilliseconds() - 1

                    // Declared outside the callback, so every entry in the result adds to the same
                    // total before getSleepHour splits it into hours and minutes.
                    var sleepTime = 0.0
                    val sHealthHelper = SHealthHelper()
                    // Reading starts one day before the start of the selected day.
                    sHealthHelper.readSleep(
                        actContext,
                        startDate - 86400000,
                        endDate
                    ) { Data ->
                        Data.forEach {
                            // Each entry must hold a Float under ASLEEP_TIME, because the cast
                            // throws on a missing value or any other type.
                            sleepTime += it[SleepSet.ASLEEP_TIME] as Float
                        }

                        var hours = getSleepHour(sleepTime)
                        vh.value.text = String.format(
                                "%d h %d min",
                                hours.first,
                                hours.second
                        )
                    }

                } else vh.lockLayout.visibility = View.VISIBLE
            }
            AndroidDashboardDetailType.skeletalMuscleMass -> {
                vh.imgDetail.setImageResource(R.drawable.basic)
                vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(actContext,
                        R.color.kGuiColorOrangeAccent),
                        PorterDuff.Mode.SRC_ATOP))
                // Locale.ROOT uppercasing avoids locale-specific rules such as the Turkish dotted
                // i.
                vh.detail.text =
                        actContext.getText(R.string.SettingsSkeletalMuscleMass).toString()
                                .uppercase(Locale.ROOT)

                if (!userSettings.isMetric) {
                    vh.metric.text = actContext.getString(R.string.MetricsLbs)
                } else {
                    vh.metric.text = actContext.getString(R.string.GeneralKgs)
                }
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE
                    val startTimeSF: Long = LocalDateTime(rangeStartDate.time).startOfDay()
                            .getMilliseconds()
                    val endTimeSF: Long =
                            LocalDateTime(rangeStartDate.time).startOfDay().plusDays(1)
                                    .getMilliseconds() - 1

                    val sHealthHelper = SHealthHelper()
                    sHealthHelper.readWeight(actContext, startTimeSF, endTimeSF) { muscleMass ->
                        when {
                            // Zero or negative readings leave the placeholder in place.
                            muscleMass > 0f -> {

                                var skeletalMuscle = muscleMass

                                // If lbs convert to kilograms
                                if (!userSettings.isMetric) {
                                    skeletalMuscle = motiFitLibCommon.lbsToKg(skeletalMuscle)
                                }

                                vh.value.text = String.format("%.01f", skeletalMuscle)
                            }
                            else -> {}
                        }
                    }
                } else {
                    vh.lockLayout.visibility = View.VISIBLE
                }
            }
            AndroidDashboardDetailType.bodyFat -> {
                vh.imgDetail.setImageResource(R.drawable.basic)
                vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(actContext,
                        R.color.kGuiColorOrangeAccent),
                        PorterDuff.Mode.SRC_ATOP))
                vh.detail.text =
                        actContext.getText(R.string.MetricBodyFatPercentage).toString()
                                .uppercase()
                vh.metric.text = "%"
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE
                    val startTimeSF: Long = LocalDateTime(rangeStartDate.time).startOfDay()
                            .getMilliseconds()
                    val endTimeSF: Long =
                            LocalDateTime(rangeStartDate.time).startOfDay().plusDays(1)
                                    .getMilliseconds() - 1

                    val sHealthHelper = SHealthHelper()
                    // Only a positive reading replaces the placeholder.
                    sHealthHelper.readWeight(actContext, startTimeSF, endTimeSF) { bodyFat ->

                        if (bodyFat > 0)
                            vh.value.text = String.format("%.01f", bodyFat)
                    }
                } else {
                    vh.lockLayout.visibility = View.VISIBLE
                }
            }
            else -> { }
        }
    }

}
