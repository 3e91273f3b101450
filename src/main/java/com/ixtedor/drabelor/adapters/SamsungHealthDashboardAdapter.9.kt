package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.AndroidDashboardDetailType
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.Period
import com.ixtedor.drabelor.helper.SHealthHelper
import com.ixtedor.drabelor.providers.GoogleFitProvider
import com.ixtedor.drabelor.providers.WorkoutStatProvider
import drabelor.getMilliseconds
import drabelor.startOfDay
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Binds dashboard tiles and the progress halo cell. The lateinit fields must be set before any
 * cell is configured, or access throws UninitializedPropertyAccessException.
 */
class SamsungHealthDashboardAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var dashboardOptions: List<Any>
    lateinit var workoutStats: WorkoutStatProvider
    lateinit var actContext: Context
    /**
     * When set, this is used as the chart end instead of the period's end.
     */
    private var toDate: Date? = null
    lateinit var fromDate: Date
    /**
     * This is read only when toDate is null.
     */
    private lateinit var period: Period
    private lateinit var googleFitStats: GoogleFitProvider

    private fun configureCell(vh: DashboardDetailView, position: Int) {
        // Every position bound here must hold a DashboardDetail, otherwise the cast throws
        // ClassCastException.
        val dashboardDetail = dashboardOptions[position] as DashboardDetail
        val type = dashboardDetail.type
        val tempFromDate = fromDate
        // The chart range starts at local midnight of fromDate, since LocalDate drops the time of
        // day.
        val chartFromDate = LocalDate(tempFromDate).toDate()

        // Without an explicit end date, the end of the selected period is used
        val tempToDate = if (toDate == null) {
            when (period) {
                // Each period ends one second before midnight after the step. For example, a day
                // starting at 10:00 gives 23:59:59 of that same day. Because withTimeAtStartOfDay
                // runs after the step, the time of day in fromDate never shifts the end.
                Period.day   -> DateTime(tempFromDate).plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                Period.week  -> DateTime(tempFromDate).plusWeeks(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                Period.month -> DateTime(tempFromDate).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                Period.year  -> DateTime(tempFromDate).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                else         ->  Date()
            }
        } else {
            toDate ?: Date()
        }

        when (type) {

            AndroidDashboardDetailType.MetsAverage -> {

                vh.detail.text = actContext.getString(R.string.SettingsMetsLabel)
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                vh.imgDetail.setImageResource(R.drawable.mets2)


                workoutStats.getWorkoutAverageMets(chartFromDate, tempToDate) { result ->
                    if (result != null) {

                        vh.value.text = android.text.format.DateUtils.formatElapsedTime(result.toLong())
                    } else {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                    }
                }

            }

            AndroidDashboardDetailType.ActiveCalories -> {

                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                vh.imgDetail.setImageResource(R.drawable.flame_icon)
                vh.detail.text =
                    actContext.getString(R.string.DashboardDetailWorkoutActiveCalories)


                workoutStats.getWorkoutActiveCalories(chartFromDate, tempToDate) { result ->
                    if (result != null) {

                        vh.value.text = result.toString()

                    } else {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                    }
                }


            }

            AndroidDashboardDetailType.Workouts -> {

                workoutStats.getWorkoutDetails(chartFromDate, tempToDate) { result, input ->
                    if (result != null) {

                        var workoutCounter = 0

                        // The callback must pass a non-null input whenever result is non-null, or
                        // this throws.
                        for (workout in input!!) {

                            val workoutCount = result[workout]
                            val view = LayoutInflater.from(actContext)
                                .inflate(R.layout.item_workout, null) as LinearLayout

                            val innerImg = view.findViewById<ImageView>(R.id.imgWorkout)
                            val innerTxt = view.findViewById<TextView>(R.id.txtWorkoutName)

                            // For example, "strength_training" is shown as "Strength training". An
                            // empty workout name makes substring(0, 1) throw.
                            val wrkName = workout.replace("_", " ")

                            innerTxt.text =
                                wrkName.substring(0, 1).toUpperCase(Locale.ROOT) + wrkName.substring(
                                    1,
                                    wrkName.length
                                )
                            // Unlike the label, the asset name keeps underscores. For example,
                            // "strength_training" maps to "images/workout_Strength_training.png".
                            val innerImgStr =
                                "workout_" + workout.substring(0, 1).toUpperCase(Locale.ROOT) + workout.substring(
                                    1,
                                    workout.length
                                )

                            var bmp: Bitmap? =
                                actContext.assets?.open(
                                    "images/$innerImgStr.png"
                                )?.let { BitmapFactory.decodeStream(it) }

                            // This is used when the workout image stream decodes to null.
                            if (bmp == null) {
                                bmp = actContext.assets?.open(
                                    "images/workout_Unknown.png"
                                )?.let { BitmapFactory.decodeStream(it) }
                            }

                            innerImg.setImageBitmap(bmp)
                            innerImg.invalidate()
                            // Workout rows are display-only.
                            innerImg.setOnClickListener(null)

                            // A workout that is missing from the result map shows 0. For example,
                            // a stored value of 150 becomes "2 mins" if it is an Int.
                            val valueToDisplay =
                                if (workoutCount != null) workoutCount / 60 else 0
                            val valText = "$valueToDisplay mins"
                            val txtValue = view.findViewById<TextView>(R.id.txtWorkoutValue)
                            txtValue.text = valText

                            if (workoutCounter < 4) {

                                vh.workoutList.addView(view)

                                vh.workoutList.invalidate()
                                vh.workoutList.requestLayout()
                            }

                        }
                    } else {
                        // A null result leaves the workout list empty.
                        vh.workoutList.removeAllViews()
                    }
                }
            }
            AndroidDashboardDetailType.Steps -> {
                vh.imgDetail.setImageResource(R.drawable.steps_icon)
                vh.imgDetail.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            actContext,
                            R.color.kGuiColorSteps
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )
                vh.detail.text = actContext.getString(R.string.DashboardDetailSteps)
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                val chartFromDateLong = LocalDateTime(chartFromDate.time).startOfDay().getMilliseconds()
                // Steps cover only the single day of chartFromDate, from 00:00:00.000 to
                // 23:59:59.999, whatever the period. The 1 ms subtraction keeps the next midnight
                // out of the range.
                val chartToDateLong = LocalDateTime(chartFromDate.time).startOfDay().plusDays(1).getMilliseconds() - 1

                // Steps arrive in parts and are summed up
                var totalSteps = 0.0
                // Step parts accumulate into totalSteps, which is local to this bind, so each bind
                // starts again from 0.
                val sHelper = SHealthHelper()
                sHelper.readSteps(actContext, chartFromDateLong, chartToDateLong) { steps ->
                    totalSteps += steps
                    // The label shows the running sum, so it can show a partial total until the
                    // last part arrives.
                    vh.value.text = totalSteps.toInt().toString()
                }

            }
            AndroidDashboardDetailType.HeartPoints -> {
                vh.imgDetail.setImageResource(R.drawable.heart)
                vh.detail.text = actContext.getString(R.string.DashboardHeartPoints)
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                googleFitStats.getHeartPoints(chartFromDate, tempToDate) { total ->
                    if (total != null) {

                        vh.value.text = total.toInt().toString()
                    } else {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                    }
                }

            }
            AndroidDashboardDetailType.MoveMinutes -> {
                vh.imgDetail.setImageResource(R.drawable.running)
                vh.detail.text = actContext.getString(R.string.DashboardMoveMinutes)
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                googleFitStats.getMoveMinutes(chartFromDate, tempToDate) { total ->
                    if (total != null) {
                        vh.value.text = total.toInt().toString()
                    } else {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                    }
                }

            }
            AndroidDashboardDetailType.Points -> {
                vh.imgDetail.setImageResource(R.drawable.points_icon)
                vh.detail.text = actContext.getString(R.string.metricPointsName)
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                workoutStats.getWorkoutIxtedorPoints(chartFromDate, tempToDate) { result: Int? ->
                    if (result != null) {

                        vh.value.text = result.toString()
                    } else {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                    }
                }
            }

            else -> return
        }
    }

    fun configureProgressHaloCell(vh: ProgressHaloCellView, position: Int) {
        // The item at this position must be a ProgressHaloCell, or the cast throws.
        val cell = dashboardOptions[position] as ProgressHaloCell

        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        // Calendar months start at 0 and Joda months at 1, hence the +1. On the 17th of any month,
        // fromDate is the 1st at 00:00 local time.
        val month = c.get(Calendar.MONTH) + 1
        val fromDate = DateTime(year, month, 1, 0, 0).toDate()

        // Set the colour of the images
        val colourFilter = PorterDuffColorFilter(
            ContextCompat.getColor(actContext, R.color.kGuiColorPoints),
            PorterDuff.Mode.SRC_ATOP
        )

        vh.imgBasecamp1.colorFilter = colourFilter
        vh.imgBasecamp1.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorPoints))
        vh.imgBasecamp2.colorFilter = colourFilter
        vh.imgBasecamp2.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorPoints))

        // Points count from the start of the current month up to now, independent of the adapter's
        // own fromDate and period.
        workoutStats.getWorkoutIxtedorPoints(fromDate, Date()) { result: Int? ->
            if (result != null) {
                vh.haloLeft.value = result.toInt()
                vh.txtCurrentPoints.text = result.toString()

            } else {
                vh.haloLeft.value = 0
                vh.txtCurrentPoints.text = actContext.getString(R.string.Zero)
            }

            vh.haloLeft.setColor(intArrayOf(0x0c, 0x20, 0xf3))
            vh.haloLeftBackground.setColor(intArrayOf(0x0c, 0x20, 0xf3))
            // The maximum is set in the callback, after the value, each time a result arrives.
            vh.haloLeft.setMax(cell.maxValueOne)
            vh.txtMaxPoints.text = cell.maxValueOne.toInt().toString()
        }

        workoutStats.getBasecampTotalWorkouts(fromDate, Date()) { result: Int? ->
            if (result != null) {
                vh.haloRight.value = result.toInt()
                vh.txtCurrentWorkouts.text = result.toString()

            } else {
                vh.haloRight.value = 0
                vh.txtCurrentWorkouts.text = actContext.getString(R.string.Zero)
            }

            vh.haloRight.setMax(cell.maxValueTwo)
            vh.haloRight.setColor(intArrayOf(0x0c, 0x20, 0xf3))
            vh.haloRightBackground.setColor(intArrayOf(0x0c, 0x20, 0xf3))

            vh.txtMaxWorkouts.text = cell.maxValueTwo.toInt().toString()

        }

    }

}
