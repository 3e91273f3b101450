/*
 * Backs a RecyclerView dashboard whose list mixes three kinds of entry: DashboardDetail entries,
 * ProgressHaloCell and DashboardCustomizeCell objects. Any other object is shown as a workout line
 * chart. getItemViewType maps each entry to one of eight view-type ids, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the holder to the configure method for
 * that id. Most detail cells first work out a date window from fromDate, toDate and period. They
 * then show a placeholder and overwrite it from WorkoutStatProvider, GoogleFitProvider or
 * firebaseServer results. actContext is captured in onCreateViewHolder and read on every bind
 * path, so a holder must be created before anything is bound.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mLocale
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.DashboardIxtedorPointsInfoActivity
import com.ixtedor.drabelor.firebase.AndroidDashboardDetailType
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.DashboardType
import com.ixtedor.drabelor.firebase.Period
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.providers.GoogleFitProvider
import com.ixtedor.drabelor.providers.WorkoutStatProvider
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import drabelor.getLocalizedString

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * dashboardOptions holds the entries in display order, and the class of each element decides its
 * cell. fromDate starts every date window. toDate, when given, ends it. period chooses the end
 * when toDate is null, and also chooses between the two points cells.
 */
class DashboardAdapter(
    private var dashboardOptions: List<Any>,
    val fromDate: Date,
    private val toDate: Date?,
    private var period: Period
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "DashboardAdapter"
    /**
     * View-type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so each must stay distinct. CHART is also the fallback for entries of no
     * known class.
     */
    private val CHART = 0
    private val CALORIES = 1
    private val POINTS = 2
    private val DETAIL = 3
    private val MINMAX = 4
    private val DETAILUNIT = 5
    private val CUSTOMIZE = 6
    private val PROGRESS_HALO = 7

    /**
     * Both providers are created once per adapter and shared by every cell it binds.
     */
    val workoutStats = WorkoutStatProvider()
    private val googleFitStats = GoogleFitProvider()

    /**
     * Reassigned from the parent's context each time a holder is created. Reading it before the
     * first onCreateViewHolder throws UninitializedPropertyAccessException, because it is
     * lateinit.
     */
    lateinit var actContext: Context

    override fun getItemCount() = dashboardOptions.size

    /**
     * DashboardDetail is tested first, and its type field picks the cell. For example, heartRate
     * and bloodPressure get MINMAX, weight and distance get DETAILUNIT, and any type not listed
     * falls to DETAIL.
     */
    override fun getItemViewType(position: Int): Int { //Load different CELL depending on the type

        if (dashboardOptions[position] is DashboardDetail) {

            return when ((dashboardOptions[position] as DashboardDetail).type) {
                // Calories always gets its own breakdown cell, whatever the period.
                AndroidDashboardDetailType.caloriesBurned -> CALORIES
                // For ixtedorPoints the full points cell appears only for a single day; longer
                // periods use the plain detail cell.
                AndroidDashboardDetailType.ixtedorPoints -> if (period != Period.day) DETAIL else POINTS
                AndroidDashboardDetailType.oxygenSaturation -> DETAILUNIT
                AndroidDashboardDetailType.heartRate -> MINMAX
                AndroidDashboardDetailType.bloodGlucose -> DETAILUNIT
                AndroidDashboardDetailType.bodyWeight -> DETAILUNIT
                AndroidDashboardDetailType.bloodPressure -> MINMAX
                AndroidDashboardDetailType.waterConsumed -> DETAILUNIT
                AndroidDashboardDetailType.caffeineIntake -> DETAILUNIT
                AndroidDashboardDetailType.asleepHours -> DETAILUNIT
                AndroidDashboardDetailType.distance -> DETAILUNIT
                else -> DETAIL
            }
        } else if (dashboardOptions[position] is ProgressHaloCell) {
            // Both special cell classes are matched by their runtime type; anything that is
            // neither falls through to the chart.
            return PROGRESS_HALO
        }
        else if(dashboardOptions[position] is DashboardCustomizeCell) {
            return CUSTOMIZE
        }

        return CHART
    }

    /**
     * For the chart id, the membership check at inflation time picks between the full and the free
     * chart layout. Both layouts are wrapped in the same DashboardLineChartView class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        actContext = parent.context

        return when (viewType) {
            CHART -> {
                // hasFullAccess is read again at bind time. A recycled chart holder is therefore
                // configured by whichever method matches membership when it is bound.
                if (userSettings.membership.hasFullAccess) {
                    DashboardLineChartView(layoutInflater.inflate(R.layout.cell_dashboard_line_chart, parent, false))
                } else {
                    DashboardLineChartView(layoutInflater.inflate(R.layout.cell_dashboard_line_chart_free, parent, false))
                }
            }
            DETAIL -> DashboardDetailView(layoutInflater.inflate(R.layout.cell_dashboard_detail, parent, false))
            CALORIES -> DashboardCaloriesBurnedView(layoutInflater.inflate(R.layout.cell_dashboard_calories_burned, parent, false))
            POINTS -> DashboardIXTEDORPointsView(layoutInflater.inflate(R.layout.cell_dashboard_ixtedor_points, parent, false))
            MINMAX -> DashboardDetailMinMaxView(layoutInflater.inflate(R.layout.cell_dashboard_detail_min_max, parent, false))
            DETAILUNIT -> DashboardDetailUnitView(layoutInflater.inflate(R.layout.cell_dashboard_detail_unit, parent, false))
            CUSTOMIZE -> DashboardCustomizeCellView(layoutInflater.inflate(R.layout.cell_dashboard_customize, parent, false))
            PROGRESS_HALO -> ProgressHaloCellView(layoutInflater.inflate(R.layout.cell_basecamp_view_progress, parent, false))
            else -> DashboardDetailView(layoutInflater.inflate(R.layout.cell_dashboard_detail, parent, false))
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder built for that id. The casts
     * hold because both methods switch on the same constants.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when {
            holder.itemViewType == CHART -> {
                if (userSettings.membership.hasFullAccess) {
                    configureLineChartCell(holder as DashboardLineChartView, position)
                } else {
                    configureLineChartFreeCell(holder as DashboardLineChartView, position)
                }
            }
            holder.itemViewType == CALORIES -> {
                configureCaloriesBurnedCell(holder as DashboardCaloriesBurnedView)
            }
            holder.itemViewType == POINTS -> {
                configureIXTEDORPointsCell(holder as DashboardIXTEDORPointsView)
            }
            holder.itemViewType == MINMAX -> configureMinMaxCell(holder as DashboardDetailMinMaxView, position)
            holder.itemViewType == DETAILUNIT -> configureUnitCell(holder as DashboardDetailUnitView, position)
            holder.itemViewType == CUSTOMIZE -> {
                configureCustomizeCell(holder as DashboardCustomizeCellView, position)
            }
            holder.itemViewType == PROGRESS_HALO -> {
                configureProgressHaloCell(holder as ProgressHaloCellView, position)
            }
            else -> configureCell(holder as DashboardDetailView, position)
        }
    }

    /**
     * For members without full access, the chart cell only gets a tap that opens BillingActivity.
     * No workout is looked up or drawn.
     */
    private fun configureLineChartFreeCell(
        vh: DashboardLineChartView,
        position: Int
    ) {

        vh.linechart.setOnClickListener {
            val intent = Intent(actContext, BillingActivity::class.java)
            actContext.startActivity(intent)
        }
    }

    /**
     * Looks up the workout stored for fromDate and makes a tap store it as
     * firebaseServer.selectedWorkout before navigating to the workout screen. It then fills the
     * texts, sizes the five zone bands and plots the heart-rate samples over them.
     */
    private fun configureLineChartCell(
        vh: DashboardLineChartView,
        position: Int
    ) {

        // The safe call leaves workout null when getWorkout has nothing for fromDate. The tap
        // handler below is still attached in that case.
        val workout = firebaseServer.getWorkout(fromDate)?.workout

        vh.linechart.setOnClickListener {
            // The workout captured at bind time is stored as it is, including null.
            firebaseServer.selectedWorkout = workout
            it.findNavController().navigate(R.id.viewWorkoutFragment)
        }

        // Without a heart-rate or samples file URL, none of the cell's texts, bands or chart are
        // set.
        if (workout?.heartRatesUrl != null || workout?.ixtedorFileUrl != null) {
            // A custom name takes priority over the name of the workout's type.
            val workoutName = when (workout.hasCustomName) {
                true -> workout.name
                else -> workout.type.name
            }
            vh.txtWorkoutName.text = workoutName

            workout.avgHeartRate?.let {
                // The average is rounded once, and that rounded value feeds both the shown number
                // and the intensity lookup. For example, 142.6 shows as 143 followed by its
                // intensity label in parentheses.
                val avgHR = it.roundToInt().toString() + " (" + motiFitLib.getHeartRateIntensity(it.roundToInt()) + ")"
                vh.txtAvgHR.text = avgHR
            }
            // The max is used as stored; when it is null, txtMaxHR is not written at all.
            workout.maxHeartRate?.let {
                vh.txtMaxHR.text =
                    workout.maxHeartRate.toString() + " (" + motiFitLib.getHeartRateIntensity(it) + ")"
            }

            val duration = workout.duration
            // Duration is truncated to whole seconds before it is formatted as a time string.
            vh.txtDuration.text = motiFitLibCommon.getTimeStringFromSeconds(actContext, duration.toInt())

            // Only active calories are shown on the chart cell, rounded to a whole number.
            vh.txtCalories.text = workout.caloriesActive.roundToInt().toString()

            // Zone names run from red for zone 5 down to blue for zone 1.
            vh.txtRedZoneName.text = userSettings.hrZone5Name
            vh.txtOrangeZoneName.text = userSettings.hrZone4Name
            vh.txtYellowZoneName.text = userSettings.hrZone3Name
            vh.txtGreenZoneName.text = userSettings.hrZone2Name
            vh.txtBlueZoneName.text = userSettings.hrZone1Name

            // An empty no-data text keeps the chart area blank instead of showing a message when
            // no data is set.
            vh.linechart.setNoDataText("")

            // Each percentage is that zone's threshold as a share of the user's max heart rate.
            // For example, a zone-5 threshold of 171 with a max of 190 gives 90%. Zone 1 gets
            // neither a percent nor a heart-rate label.
            vh.txtRedZonePercent.text =
                ((userSettings.hrZone5Threshold.toDouble() / userSettings.maxHeartRate) * 100).roundToInt()
                    .toString() + "%"
            vh.txtOrangeZonePercent.text =
                ((userSettings.hrZone4Threshold.toDouble() / userSettings.maxHeartRate) * 100).roundToInt()
                    .toString() + "%"
            vh.txtYellowZonePercent.text =
                ((userSettings.hrZone3Threshold.toDouble() / userSettings.maxHeartRate) * 100).roundToInt()
                    .toString() + "%"
            vh.txtGreenZonePercent.text =
                ((userSettings.hrZone2Threshold.toDouble() / userSettings.maxHeartRate) * 100).roundToInt()
                    .toString() + "%"

            vh.txtRedHeartRate.text = userSettings.hrZone5Threshold.toString()
            vh.txtOrangeHeartRate.text = userSettings.hrZone4Threshold.toString()
            vh.txtYellowHeartRate.text = userSettings.hrZone3Threshold.toString()
            vh.txtGreenHeartRate.text = userSettings.hrZone2Threshold.toString()

            val maxHr = userSettings.maxHeartRate.toFloat()

            val z1 = userSettings.hrZone1Threshold.toFloat()
            val z2 = userSettings.hrZone2Threshold.toFloat()
            val z3 = userSettings.hrZone3Threshold.toFloat()
            val z4 = userSettings.hrZone4Threshold.toFloat()
            val z5 = userSettings.hrZone5Threshold.toFloat()

            // Each zone's height is its share of the range from zone 1 up to the max heart rate
            val range = maxHr - z1

            // Example with max 190 and thresholds 95, 114, 133, 152 and 171: the range is 95, and
            // each band is 19/95 = 0.2 of the column. The five fractions telescope to (maxHr - z1)
            // / range, so together they fill the whole column.
            val z1h = (z2 - z1) / range
            val z2h = (z3 - z2) / range
            val z3h = (z4 - z3) / range
            val z4h = (z5 - z4) / range
            val z5h = (maxHr - z5) / range

            // Assigning layoutParams back makes the view request a new layout, so the new
            // percentage height takes effect. The same read, modify and assign sequence is
            // repeated for each band.
            var params = vh.layoutWarmUpZone.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentHeight = z1h
            vh.layoutWarmUpZone.layoutParams = params
            vh.layoutWarmUpZone.invalidate()

            params = vh.layoutFitnessZone.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentHeight = z2h
            vh.layoutFitnessZone.layoutParams = params
            vh.layoutFitnessZone.invalidate()

            params = vh.layoutEnduranceZone.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentHeight = z3h
            vh.layoutEnduranceZone.layoutParams = params
            vh.layoutEnduranceZone.invalidate()

            params = vh.layoutHardcoreZone.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentHeight = z4h
            vh.layoutHardcoreZone.layoutParams = params
            vh.layoutHardcoreZone.invalidate()

            params = vh.layoutRedLineZone.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentHeight = z5h
            vh.layoutRedLineZone.layoutParams = params
            vh.layoutRedLineZone.invalidate()


            val heartRates = workout.heartRates
            // Bands get their bright colours when there are samples to plot, and their darker
            // variants otherwise. A workout with no samples therefore shows dimmed bands and no
            // line.
            if (heartRates.isNotEmpty()) {

                vh.layoutWarmUpZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone1
                    )
                )
                vh.layoutFitnessZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone2
                    )
                )
                vh.layoutEnduranceZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone3
                    )
                )
                vh.layoutHardcoreZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone4
                    )
                )
                vh.layoutRedLineZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone5
                    )
                )

                // Samples are plotted by index, one x unit apart, not by timestamp. For example,
                // three samples land at x = 0, 1 and 2.
                var x = 0

                val yVals = mutableListOf<Entry>()

                for (hr in heartRates) {
                    yVals.add(Entry(x.toFloat(), hr.value.toFloat()))
                    x += 1
                }

                val heartRateLabel = actContext.getString(R.string.MetricNameHeartRate)

                // The label only names the data set, since the legend is disabled below.
                val set1 = LineDataSet(yVals, heartRateLabel)

                // A white line and fill, with no circles or value labels, drawn over the coloured
                // bands behind the chart.
                set1.apply {
                    setDrawFilled(true)
                    axisDependency = YAxis.AxisDependency.LEFT
                    cubicIntensity = 0.2f
                    setDrawFilled(true)
                    setDrawCircles(false)
                    lineWidth = 2f
                    disableDashedHighlightLine()
                    disableDashedLine()
                    color = Color.rgb(255, 255, 255)
                    fillColor = Color.rgb(255, 255, 255)
                    fillAlpha
                    setDrawValues(false)
                }

                val dataSets = mutableListOf<LineDataSet>()
                dataSets.add(set1)

                // Every interaction, border, legend and description is switched off and all
                // offsets are zeroed. This lets the plot fill the cell edge to edge and line up
                // with the bands.
                vh.linechart.apply {
                    legend.isEnabled = false
                    setDrawBorders(false)
                    setDrawGridBackground(false)
                    description.isEnabled = false

                    setScaleEnabled(false)
                    isScaleXEnabled = false
                    isScaleYEnabled = false
                    setPinchZoom(false)
                    legend.isEnabled = false
                    setExtraOffsets(0f, 0f, 0f, 0f)
                    setViewPortOffsets(0f, 0f, 0f, 0f)
                    setDoubleTapToZoomEnabled(false)

                    axisRight.isEnabled = false
                    xAxis.isEnabled = false

                    // The left axis runs from the zone-1 threshold to the max heart rate, the same
                    // span the bands divide. A sample equal to a zone threshold therefore sits on
                    // that band's edge.
                    axisLeft.apply {
                        isEnabled = false
                        axisMinimum = userSettings.hrZone1Threshold.toFloat()
                        axisMaximum = userSettings.maxHeartRate.toFloat()
                    }
                }

                // LineDataSet implements ILineDataSet, so the list can be passed where LineData
                // expects the interface type.
                val lineData = LineData(dataSets as List<ILineDataSet>?)
                vh.linechart.data = lineData

                // Highlighting is turned off on the data object, which is only non-null once it
                // has been assigned on the line above.
                vh.linechart.data.isHighlightEnabled = false

                vh.linechart.invalidate()


            } else {

                vh.layoutWarmUpZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone1Dark
                    )
                )
                vh.layoutFitnessZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone2Dark
                    )
                )
                vh.layoutEnduranceZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone3Dark
                    )
                )
                vh.layoutHardcoreZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone4Dark
                    )
                )
                vh.layoutRedLineZone.setBackgroundColor(
                    ActivityCompat.getColor(
                        actContext,
                        R.color.kGuiColorZone5Dark
                    )
                )
            }
        }
    }

    /**
     * Adds up calories over every workout in the window and shows the total, the resting and the
     * active values. The resting and active values also appear as percentages and progress fills.
     */
    private fun configureCaloriesBurnedCell(
        vh: DashboardCaloriesBurnedView
    ) {

        val startDate = fromDate

        val today = Date()

        var calculatedEndDate : Date? = null

        // Without a toDate, the window ends one second before the start of the day after the
        // period. For example, fromDate on the 10th with Period.week ends at 23:59:59 on the 16th.
        // Any other period leaves calculatedEndDate null.
        if (toDate == null) {
            when (period) {
                Period.day -> {
                    calculatedEndDate = DateTime(fromDate).plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.week -> {
                    calculatedEndDate = DateTime(fromDate).plusWeeks(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.month -> {
                    calculatedEndDate = DateTime(fromDate).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.year -> {
                    calculatedEndDate = DateTime(fromDate).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                else -> {}
            }
        }

        vh.apply {
            // Each value has a foreground progress view and a background view behind it, coloured
            // in pairs.
            totalCaloriesProgress.setColor(R.color.kGuiColorCaloriesTotal)
            totalCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesTotalBackground)
            restingCaloriesProgress.setColor(R.color.kGuiColorCaloriesResting)
            restingCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesRestingBackground)
            activeCaloriesProgress.setColor(R.color.kGuiColorCaloriesActive)
            activeCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesActiveBackground)
        }

        // The sums start at zero, so a window with no workouts shows 0 for all three values.
        var totalCalories = 0.0
        var activeCalories = 0.0
        var basalCalories = 0.0

        // The window starts at midnight on fromDate's day, whatever time fromDate carries.
        val currentDateTimeType = DateTime(startDate.time).withTimeAtStartOfDay()
        // With a toDate at midnight this ends one millisecond before the next midnight, so that
        // whole day counts; without a toDate the computed period end is used, falling back to
        // fromDate's own day.
        val endDateTimeType = if (toDate != null) { DateTime(toDate.time).plusDays(1).minusMillis(1) } else { calculatedEndDate?.let { DateTime(it.time) } ?: DateTime(startDate.time).plusDays(1).withTimeAtStartOfDay() }

        // The query takes both ends of the window as epoch milliseconds.
        val workouts = firebaseServer.getWorkoutsByDates(currentDateTimeType.millis, endDateTimeType.millis)

        for (workout in workouts) {
            activeCalories += workout.caloriesActive
            totalCalories += workout.caloriesTotal
            // Resting calories are taken per workout as total minus active. For example, a workout
            // with 500 total and 320 active adds 180.
            basalCalories += workout.caloriesTotal - workout.caloriesActive
        }

            // Each value is rounded to a whole number, then grouped by mLocale's number format, so
            // 2150.4 shows as 2,150 in an English locale.
            vh.totalValue.text = NumberFormat.getNumberInstance(mLocale).format(totalCalories.roundToInt())
            vh.restingValue.text = NumberFormat.getNumberInstance(mLocale).format(basalCalories.roundToInt())
            vh.activeValue.text = NumberFormat.getNumberInstance(mLocale).format(activeCalories.roundToInt())

            // With zero calories, no percentages or fills are set, which keeps the divisions below
            // from dividing by zero.
            if (totalCalories > 0) {
                // The two shares are rounded separately, so they can add up to 101. For example,
                // 1000 total split 335 and 665 gives 33.5 and 66.5, which round to 34% and 67%.
                val basalPercent = ((basalCalories / totalCalories) * 100).roundToInt()
                val activePercent = ((activeCalories / totalCalories) * 100).roundToInt()

                vh.restingPercent.text = "$basalPercent%"
                vh.activePercent.text = "$activePercent%"

                // The total fill is always full; only the resting and active fills vary.
                vh.totalCaloriesProgress.setFillPercentage(100f)
                vh.restingCaloriesProgress.setFillPercentage(basalPercent.toFloat())
                vh.activeCaloriesProgress.setFillPercentage(activePercent.toFloat())

                vh.totalCaloriesProgress.invalidate()
                vh.restingCaloriesProgress.invalidate()
                vh.activeCaloriesProgress.invalidate()
            }
    }

    /**
     * Shows the day's points and the week's points against the weekly goal. It also shows a
     * seven-day bar chart ending on fromDate. Tapping the cell opens the points info screen.
     */
    private fun configureIXTEDORPointsCell(
        vh: DashboardIXTEDORPointsView
    ) {

        val startDate = fromDate

        vh.parentLayout.setOnClickListener {

            val intent = Intent(actContext, DashboardIxtedorPointsInfoActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when actContext is not an
            // Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(actContext, intent, null)
        }

        vh.apply {
            // All fills and their backgrounds are given the same colour resource.
            pointProgressDayOneBG.setColor(R.color.kGuiColorProgressBar)
            pointProgressDayTwoBG.setColor(R.color.kGuiColorProgressBar)
            pointProgressDayThreeBG.setColor(R.color.kGuiColorProgressBar)
            pointProgressDayFourBG.setColor(R.color.kGuiColorProgressBar)
            pointProgressDayFiveBG.setColor(R.color.kGuiColorProgressBar)
            pointProgressDaySixBG.setColor(R.color.kGuiColorProgressBar)
            pointProgressDaySevenBG.setColor(R.color.kGuiColorProgressBar)
            pointProgressDayOne.setColor(R.color.kGuiColorProgressBar)
            pointProgressDayTwo.setColor(R.color.kGuiColorProgressBar)
            pointProgressDayThree.setColor(R.color.kGuiColorProgressBar)
            pointProgressDayFour.setColor(R.color.kGuiColorProgressBar)
            pointProgressDayFive.setColor(R.color.kGuiColorProgressBar)
            pointProgressDaySix.setColor(R.color.kGuiColorProgressBar)
            pointProgressDaySeven.setColor(R.color.kGuiColorProgressBar)
            ixtedorPointProgress.setColor(R.color.kGuiColorProgressBar)
            ixtedorPointProgressBG.setColor(R.color.kGuiColorProgressBar)
        }

        // Blocks the calling thread until all three point queries have finished.
        val pointsData = loadPointsData()

        // A null day total leaves dayValue as it was.
        if (pointsData.dayPoints != null) {
            vh.dayValue.text = NumberFormat.getNumberInstance(mLocale).format(pointsData.dayPoints)
        }

        var percentOfGoal: Float = 0F
        //If we have points for the week, then display points: 480 / 850 and the percent of goal fulfilled
        if (pointsData.weekPoints != null) {
            vh.weekValue.text = NumberFormat.getNumberInstance(mLocale).format(pointsData.weekPoints)
            vh.weekGoalValue.text = "/" + NumberFormat.getNumberInstance(mLocale)
                .format(userSettings.ixtedorPointsGoal)

            // The share of the weekly goal is truncated to a whole percent. For example, 480 of
            // 850 is 56.47, which shows as 56.
            percentOfGoal =
                (100 * (pointsData.weekPoints!!.toDouble() / userSettings.ixtedorPointsGoal)).toInt().toFloat()

            vh.percentOfGoal.text =
                getLocalizedString( percentOfGoal.toInt(),mLocale) + IXTEDORPulse.context.getString(R.string.MetricsPercentSign)
        } else {
            //Do this to just show 0 percent goal
            percentOfGoal = 0F
            vh.percentOfGoal.text = IXTEDORPulse.context.getString(R.string.GeneralZeroPercent)
        }

        // The fill is set after both branches, so a cell with no week points is reset to 0.
        vh.ixtedorPointProgress.setFillPercentage(percentOfGoal)


        // Pattern "E" gives the abbreviated weekday name in mLocale, which is then upper-cased for
        // the bar labels.
        val simpleDateformat = SimpleDateFormat("E", mLocale)

        val trackerDate = LocalDateTime(fromDate)

        // Day one is six days before fromDate and day seven is fromDate itself. With fromDate on a
        // Wednesday, the English labels run THU through WED.
        vh.pointValueDayOne.text = simpleDateformat.format(trackerDate.minusDays(6).toDate())
            .uppercase(Locale.getDefault())
        vh.pointValueDayTwo.text = simpleDateformat.format(trackerDate.minusDays(5).toDate())
            .uppercase(Locale.getDefault())
        vh.pointValueDayThree.text = simpleDateformat.format(trackerDate.minusDays(4).toDate())
            .uppercase(Locale.getDefault())
        vh.pointValueDayFour.text = simpleDateformat.format(trackerDate.minusDays(3).toDate())
            .uppercase(Locale.getDefault())
        vh.pointValueDayFive.text = simpleDateformat.format(trackerDate.minusDays(2).toDate())
            .uppercase(Locale.getDefault())
        vh.pointValueDaySix.text = simpleDateformat.format(trackerDate.minusDays(1).toDate())
            .uppercase(Locale.getDefault())
        vh.pointValueDaySeven.text =
            simpleDateformat.format(startDate).uppercase(Locale.getDefault())


        // Without last-week data, the seven-day total and bar fills keep whatever they last
        // showed.
        if (pointsData.pointsLastWeekStruct != null) {

            // The seven fields are gathered in display order, so the best day and the total can be
            // computed in one pass.
            val list = listOf(
                pointsData.pointsLastWeekStruct!!.dayOne,
                pointsData.pointsLastWeekStruct!!.dayTwo,
                pointsData.pointsLastWeekStruct!!.dayThree,
                pointsData.pointsLastWeekStruct!!.dayFour,
                pointsData.pointsLastWeekStruct!!.dayFive,
                pointsData.pointsLastWeekStruct!!.daySix,
                pointsData.pointsLastWeekStruct!!.daySeven
            )

            val maxValue: Int? = list.maxOrNull()?.coerceAtLeast(1)
            var sumValue = list.sum()

            if (maxValue == null) {
                return
            }

            // The figure above the bars is the plain sum of the seven days.
            vh.lastSevenDaysValue.text = NumberFormat.getNumberInstance(mLocale).format(sumValue)

            // Bars are scaled against the best day, which fills 100%: days of 20, 40 and 80 points
            // give 25%, 50% and 100%. If every day is 0, the divisor is 1 and every fill is 0.
            vh.pointProgressDayOne.setFillPercentage((pointsData.pointsLastWeekStruct!!.dayOne.toDouble() / maxValue * 100).toFloat())
            vh.pointProgressDayTwo.setFillPercentage((pointsData.pointsLastWeekStruct!!.dayTwo.toDouble() / maxValue * 100).toFloat())
            vh.pointProgressDayThree.setFillPercentage((pointsData.pointsLastWeekStruct!!.dayThree.toDouble() / maxValue * 100).toFloat())
            vh.pointProgressDayFour.setFillPercentage((pointsData.pointsLastWeekStruct!!.dayFour.toDouble() / maxValue * 100).toFloat())
            vh.pointProgressDayFive.setFillPercentage((pointsData.pointsLastWeekStruct!!.dayFive.toDouble() / maxValue * 100).toFloat())
            vh.pointProgressDaySix.setFillPercentage((pointsData.pointsLastWeekStruct!!.daySix.toDouble() / maxValue * 100).toFloat())
            vh.pointProgressDaySeven.setFillPercentage((pointsData.pointsLastWeekStruct!!.daySeven.toDouble() / maxValue * 100).toFloat())

        }
    }

    // Loads the day, week and last-seven-days points one after another, blocking until all are done
    private fun loadPointsData(): PointsData {

        val currentDate = DateTime(fromDate.time)
        var dayPoints: Int? = null
        var weekPoints: Int? = null
        var pointsLastWeekStruct: PointsLastWeekStruct? = null

        // Each job is joined before the next one starts. The three queries therefore run one at a
        // time on the IO dispatcher, and each callback has written its local before PointsData is
        // built.
        runBlocking {

            val dayJob = GlobalScope.launch(Dispatchers.IO) {
                loadDayPoints(currentDate) { points ->
                    dayPoints = points
                }
            }
            dayJob.join()

            val weekJob = GlobalScope.launch(Dispatchers.IO) {
                loadWeekPoints(currentDate) { points ->
                    weekPoints = points
                }
            }
            weekJob.join()

            // The seven-day window starts at midnight six days before fromDate, which matches the
            // day-one label.
            val startDate = DateTime(fromDate.time).minusDays(6).withTimeAtStartOfDay()
            val lastWeekJob = GlobalScope.launch(Dispatchers.IO) {
                loadLastWeekPoints(startDate, currentDate) { results ->
                    pointsLastWeekStruct = results
                }
            }
            lastWeekJob.join()
        }

        // Any query whose callback delivered null leaves that field null, and the points cell
        // skips or zeroes that part.
        val pointsData = PointsData(dayPoints, weekPoints, pointsLastWeekStruct)
        return pointsData
    }

    // Callback forms of the job functions in DashboardAdapterJob*.kt, as loadPointsData calls them. The
    // workout-stat queries complete synchronously, so each result is handed on once the job returns.
    private fun loadDayPoints(currentDate: DateTime, completion: (Int?) -> Unit): Unit =
        kotlin.jvm.internal.Ref.ObjectRef<Int>().let { loadDayPoints(this, currentDate, it); completion(it.element) }

    /**
     * A fresh ObjectRef starts with a null element, so the completion receives null if the job
     * sets nothing.
     */
    private fun loadWeekPoints(currentDate: DateTime, completion: (Int?) -> Unit): Unit =
        kotlin.jvm.internal.Ref.ObjectRef<Int>().let { loadWeekPoints(this, currentDate, it); completion(it.element) }

    private fun loadLastWeekPoints(startDate: DateTime, currentDate: DateTime, completion: (PointsLastWeekStruct?) -> Unit): Unit =
        kotlin.jvm.internal.Ref.ObjectRef<PointsLastWeekStruct?>().let { loadLastWeekPoints(this, startDate, currentDate, it); completion(it.element) }

    /**
     * Only blood pressure is handled here; every other type leaves the cell as it was inflated or
     * last bound.
     */
    private fun configureMinMaxCell(
        vh: DashboardDetailMinMaxView,
        position: Int
    ) {

        // The cast holds because getItemViewType only returns MINMAX for DashboardDetail entries.
        val type: AndroidDashboardDetailType = (dashboardOptions[position] as DashboardDetail).type

        // LocalDate drops the time, so the window starts at local midnight on fromDate's day.
        val startDay = LocalDate(fromDate).toDate()
        // Now is the end of last resort, used only when there is no toDate and the period is none
        // of the four handled.
        var endDay = Date()

        var calculatedEndDate : Date? = null

        // An explicit toDate is used as it is, without being stretched to the end of its day as
        // the calories cell does.
        if (toDate != null) {
            endDay = toDate
        } else {
            when (period) {
                Period.day -> {
                    calculatedEndDate = DateTime(fromDate).plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.week -> {
                    calculatedEndDate = DateTime(fromDate).plusWeeks(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.month -> {
                    calculatedEndDate = DateTime(fromDate).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.year -> {
                    calculatedEndDate = DateTime(fromDate).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                else -> {}
            }
            endDay = calculatedEndDate ?: endDay
        }

        when (type) {

            AndroidDashboardDetailType.bloodPressure -> {

                vh.imgDetail.setImageResource(R.drawable.stethoscope_icon)
                vh.detail.text = actContext.getText(R.string.DashboardBloodPressureLabel)
                // Placeholders go in first, so the empty marker still shows if no reading comes
                // back.
                vh.maxValue.text = actContext.getString(R.string.GeneralEmptyInt)
                vh.minValue.text = actContext.getString(R.string.GeneralEmptyInt)

                // Readings are requested only when the dashboard source is Google Fit; otherwise
                // the placeholders remain.
                if (userSettings.dashboardType != DashboardType.samsungHealth.value &&
                    userSettings.dashboardType == DashboardType.googleFit.value) {
                    // Each side falls back to the placeholder on its own, so a known maximum can
                    // appear beside an empty minimum.
                    googleFitStats.getBloodPressure(startDay, endDay) { minPressure, maxPressure ->
                        vh.minValue.text = minPressure?.toString() ?: actContext.getString(R.string.GeneralEmptyInt)
                        vh.maxValue.text = maxPressure?.toString() ?: actContext.getString(R.string.GeneralEmptyInt)
                    }
                }

            }

            else -> {}
        }
    }

    /**
     * Fills the icon, label, unit and value for body weight and distance cells, using the same
     * window rules as configureMinMaxCell.
     */
    private fun configureUnitCell(
        vh: DashboardDetailUnitView,
        position: Int
    ) {

        val type: AndroidDashboardDetailType = (dashboardOptions[position] as DashboardDetail).type

        val startDay = LocalDate(fromDate).toDate()
        var endDay = Date()

        var calculatedEndDate : Date? = null

        if (toDate != null) {
            endDay = toDate
        } else {
            when (period) {
                Period.day -> {
                    calculatedEndDate = DateTime(fromDate).plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.week -> {
                    calculatedEndDate = DateTime(fromDate).plusWeeks(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.month -> {
                    calculatedEndDate = DateTime(fromDate).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.year -> {
                    calculatedEndDate = DateTime(fromDate).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                else -> {}
            }
            endDay = calculatedEndDate ?: endDay
        }

        when (type) {

            AndroidDashboardDetailType.bodyWeight -> {

                vh.imgDetail.setImageResource(R.drawable.weight_icon)
                // SRC_ATOP tints only the icon's opaque pixels with the body-weight colour,
                // keeping its shape.
                vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(actContext, R.color.kGuiColorBodyWeight), android.graphics.PorterDuff.Mode.SRC_ATOP))

                vh.detail.text =
                    actContext.getString(R.string.SocialWeight).uppercase(mLocale)

                // The weight unit label follows isMetric.
                if (!userSettings.isMetric) {
                    vh.metric.text = actContext.getString(R.string.MetricsLbs)
                } else {
                    vh.metric.text = actContext.getString(R.string.GeneralKgs)
                }

                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                if (userSettings.dashboardType == DashboardType.googleFit.value) {
                    // Weight is requested for the single moment endDay, not over the window. The
                    // returned value is shown as given, with no unit conversion in this method.
                    googleFitStats.getWeight(endDay) { weight ->
                        if (weight == null) {
                            vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                        } else {
                            vh.value.text = weight.toString()
                        }
                    }
                }
            }

            AndroidDashboardDetailType.distance -> {

                vh.imgDetail.setImageResource(R.drawable.walking)
                vh.detail.text =
                    IXTEDORPulse.context.getString(R.string.MetricNameDistance).uppercase(mLocale)
                vh.value.text = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)

                // The distance unit follows isMetricDistance, which is a separate setting from the
                // isMetric flag used for weight.
                if (!userSettings.isMetricDistance) {
                    vh.metric.text =
                        IXTEDORPulse.context.getString(R.string.MetricsMi)
                } else {
                    vh.metric.text =
                        IXTEDORPulse.context.getString(R.string.MetricsKm)
                }

                if (userSettings.dashboardType == DashboardType.googleFit.value) {
                    // Distance is requested for the whole window from startDay to endDay, and only
                    // when the source is Google Fit.
                    googleFitStats.getDistance(startDay, endDay) { distance ->
                        if (distance == null) {
                            vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                        } else {
                            vh.value.text = distance.toString()
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Plain detail cell: picks the icon and label by type, shows a placeholder, then writes the
     * value from a provider callback. Workout figures come from workoutStats whatever the
     * dashboard source. Steps are fetched only for Google Fit, while heart points and move minutes
     * are asked of googleFitStats without checking the source.
     */
    private fun configureCell(vh: DashboardDetailView, position: Int) {

        val type: AndroidDashboardDetailType = (dashboardOptions[position] as DashboardDetail).type

        val startDay = LocalDate(fromDate).toDate()

        var endDay = Date()
        var calculatedEndDate : Date? = null

        if (toDate != null) {
            endDay = toDate
        } else {
            when (period) {
                Period.day -> {
                    calculatedEndDate = DateTime(fromDate).plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.week -> {
                    calculatedEndDate = DateTime(fromDate).plusWeeks(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.month -> {
                    calculatedEndDate = DateTime(fromDate).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                Period.year -> {
                    calculatedEndDate = DateTime(fromDate).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                }
                else -> {}
            }
            endDay = calculatedEndDate ?: endDay
        }

        when (type) {

            AndroidDashboardDetailType.workoutDetails -> {

                // Both the label and the value come from the callback; a null detail gives an
                // empty label.
                workoutStats.getWorkoutDetails(startDay, endDay) { details, value ->
                    vh.detail.text = details?.toString() ?: ""
                    vh.value.text = value?.toString() ?: actContext.getString(R.string.GeneralEmptyInt)
                }
            }

            // Both METs types share this branch and show the average rounded to a whole number, so
            // 5.6 shows as 6.
            AndroidDashboardDetailType.workoutMETs, AndroidDashboardDetailType.avgMets -> {

                vh.detail.text = IXTEDORPulse.context.getString(R.string.SettingsMetsLabel)
                vh.value.text = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
                vh.imgDetail.setImageResource(R.drawable.mets2)

                workoutStats.getWorkoutAverageMets(startDay, endDay) { mets ->
                    if (mets == null) {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                    } else {
                        vh.value.text = mets.roundToInt().toString()
                    }
                }
            }

            AndroidDashboardDetailType.workoutTime -> {

                vh.imgDetail.setImageResource(R.drawable.walking)
                vh.detail.text = IXTEDORPulse.context.getString(R.string.MetricWorkoutTime)
                vh.value.text = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)

                // Only the second value from getWorkoutDetails is used, formatted as a time string
                // of seconds.
                workoutStats.getWorkoutDetails(startDay, endDay) { _, duration ->
                    vh.value.text = motiFitLibCommon.getTimeStringFromSeconds(actContext, duration)
                }
            }

            AndroidDashboardDetailType.workoutActiveCalories -> {

                vh.value.text = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
                vh.imgDetail.setImageResource(R.drawable.flame_icon)
                vh.detail.text = IXTEDORPulse.context.getString(R.string.DashboardDetailWorkoutActiveCalories)

                // Active workout calories over the window are rounded to a whole number, while
                // null keeps the placeholder text.
                workoutStats.getWorkoutActiveCalories(startDay, endDay) { calories ->
                    if (calories == null) {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                    } else {
                        vh.value.text = calories.roundToInt().toString()
                    }
                }
            }

            AndroidDashboardDetailType.steps -> {

                vh.imgDetail.setImageResource(R.drawable.steps_icon)
                vh.detail.text = IXTEDORPulse.context.getString(R.string.WidgetsMetricStepsTitle)
                vh.value.text = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)

                if (userSettings.dashboardType == DashboardType.googleFit.value) {

                    // Steps are requested only for a Google Fit dashboard; otherwise the
                    // placeholder stays.
                    googleFitStats.getSteps(startDay, endDay) { steps ->
                        if (steps == null) {
                            vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                        } else {
                            vh.value.text = steps.toString()
                        }
                    }

                }
            }

            AndroidDashboardDetailType.heartPoints -> {

                vh.imgDetail.setImageResource(R.drawable.heart)
                vh.detail.text = IXTEDORPulse.context.getString(R.string.DashboardHeartPoints)
                vh.value.text = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)


                googleFitStats.getHeartPoints(startDay, endDay) { heartPoints ->
                    if (heartPoints == null) {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                    } else {
                        // toInt drops any fractional part of the heart points before they are
                        // shown.
                        vh.value.text = heartPoints.toInt().toString()
                    }
                }
            }

            AndroidDashboardDetailType.moveMinutes -> {

                vh.imgDetail.setImageResource(R.drawable.running)
                vh.detail.text = IXTEDORPulse.context.getString(R.string.DashboardMoveMinutes)
                vh.value.text = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)

                // Move minutes are requested over the same window and shown as returned.
                googleFitStats.getMoveMinutes(
                    startDay,
                    endDay
                ) { minutes ->
                    if (minutes == null) {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                    } else {
                        vh.value.text = minutes.toString()
                    }
                }
            }

            AndroidDashboardDetailType.ixtedorPoints -> {

                vh.imgDetail.setImageResource(R.drawable.points_icon)
                vh.detail.text = IXTEDORPulse.context.getString(R.string.metricPointsName)
                vh.value.text = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)

                // When the period is longer than a day, this plain cell replaces the full points
                // cell and shows the total over the window.
                workoutStats.getWorkoutIxtedorPoints(startDay, endDay) { points ->
                    if (points == null) {
                        vh.value.text = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
                    } else {
                        vh.value.text = points.toString()
                    }
                }

            }


            else -> {}
        }
    }

    /**
     * Shows the entry's title centred. On tap it checks membership at that moment: full access
     * navigates to the customisation screen, and anything else opens BillingActivity.
     */
    fun configureCustomizeCell(
        vh: DashboardCustomizeCellView,
        position: Int
    ) {
        val obj : DashboardCustomizeCell = (dashboardOptions[position] as DashboardCustomizeCell)
        vh.txtCentered.text = obj.title

        vh.txtCentered.setTextColor(
            ContextCompat.getColor(actContext, R.color.kGuiColorControls)
        )
        vh.parentLayout.setBackgroundColor(
            ContextCompat.getColor(
                actContext,
                R.color.kGuiColorBackground
            )
        )

        vh.parentLayout.setOnClickListener {

            if (userSettings.membership.hasFullAccess) {
                it.findNavController()
                    .navigate(R.id.customizeDashboardAction)
            } else {
                val i = Intent(actContext, BillingActivity::class.java)
                ActivityCompat.startActivity(actContext, i, null)
            }
        }

        // The logo view in this layout is hidden for the customize cell.
        vh.imgSHLogo.isVisible = false
    }

    /**
     * Two halos count from the start of the current month until now: points on the left against
     * maxValueOne, and workouts on the right against maxValueTwo. Both ignore fromDate and toDate.
     */
    fun configureProgressHaloCell(
        vh: ProgressHaloCellView,
        position: Int
    ) {

        val obj : ProgressHaloCell = (dashboardOptions[position] as ProgressHaloCell)

        // Midnight on the first day of the current month
        val currDate: Date = Calendar.getInstance().run {
            // Calendar months are 0-based while Joda's are 1-based, hence the +1: Calendar.MONTH
            // 2, which is March, becomes Joda month 3.
            DateTime(get(Calendar.YEAR), get(Calendar.MONTH) + 1, 1, 0, 0).toDate()
        }

        val pointColor = ContextCompat.getColor(actContext, R.color.kGuiColorPoints)
        // One filter instance is shared by both basecamp images.
        val pointPorterDuffColorFilter = PorterDuffColorFilter(pointColor, PorterDuff.Mode.SRC_ATOP)

        vh.imgBasecamp1.colorFilter =
            pointPorterDuffColorFilter
        vh.imgBasecamp1.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorPoints))

        vh.imgBasecamp2.colorFilter =
            pointPorterDuffColorFilter
        vh.imgBasecamp2.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorPoints))


        // The value, colours, maximum and max label are all set inside the callback, so they
        // appear only once the provider answers. A null result shows 0.
        workoutStats.getWorkoutIxtedorPoints(currDate, Date()) { points ->
            if (points != null) {
                vh.haloLeft.setValue(points)
                vh.txtCurrentPoints.text = points.toString()
            } else {
                vh.haloLeft.setValue(0)
                vh.txtCurrentPoints.text = actContext.getString(R.string.Zero)
            }

            vh.haloLeft.setColor(
                intArrayOf(12, 32, 243)
            )
            vh.haloLeftBackground.setColor(intArrayOf(12, 32, 243))

            // maxValueOne is the halo's maximum and, truncated to an Int, its max label.
            vh.haloLeft.setMax(obj.maxValueOne)
            vh.txtMaxPoints.text = obj.maxValueOne.toInt().toString()
        }
        // Same pattern as the points halo: null workouts show 0, and maxValueTwo sets both the
        // right halo's limit and its label.
        workoutStats.getBasecampTotalWorkouts(currDate, Date()) { workouts ->

                if (workouts != null) {
                    vh.haloRight.setValue(workouts)
                    vh.txtCurrentWorkouts.text = workouts.toString()
                } else {
                    vh.haloRight.setValue(0)
                    vh.txtCurrentWorkouts.text = actContext.getString(R.string.Zero)
                }

                vh.haloRight.setMax(obj.maxValueTwo)
                vh.haloRight.setColor(
                    intArrayOf(12, 32, 243)
                )
                vh.haloRightBackground.setColor(intArrayOf(12, 32, 243))
                vh.txtMaxWorkouts.text = obj.maxValueTwo.toInt().toString()

        }
    }
}
