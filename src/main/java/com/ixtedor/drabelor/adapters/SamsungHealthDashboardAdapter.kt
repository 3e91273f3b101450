/*
 * Binds a RecyclerView of mixed dashboard cells that all cover one date range starting at
 * fromDate. getItemViewType maps each item to a view-type code: BIA cells, detail cells (by detail
 * type), progress halo cells, bar chart cells, and any other item as a workout chart.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends each holder to one
 * configure method per code. For day, week, month and year periods, onCreateViewHolder also
 * overwrites toDate with the last second of the period, so the configure methods read the end of
 * the range from that shared field. Values come from firebaseServer workouts, userSettings,
 * SHealthHelper reads and provider callbacks, and are drawn through prepareHealthData,
 * loadLineChartData and loadBarChartData.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.AndroidDashboardDetailType
import com.ixtedor.drabelor.firebase.DashboardDetail
import com.ixtedor.drabelor.firebase.Period
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.providers.GoogleFitProvider
import com.ixtedor.drabelor.providers.WorkoutStatProvider
import java.text.SimpleDateFormat
import java.util.Date
import org.joda.time.DateTime
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.firebase.DashboardBiaType
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.helper.SHealthHelper
import drabelor.getLocalizedString
import drabelor.milliseconds
import drabelor.models.IxtedorHealthData
import java.util.ArrayList
import org.joda.time.LocalDateTime
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import org.joda.time.Days
import org.joda.time.LocalDate
import android.annotation.SuppressLint
import com.ixtedor.drabelor.firebase.DashboardBarChartType
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import java.util.concurrent.TimeUnit
import android.app.Dialog
import android.content.Intent
import android.view.WindowManager
import android.view.WindowManager.BadTokenException
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.ixtedor.drabelor.IXTEDORPulse.Companion.mLocale
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.firebase.wearableDataListener
import com.ixtedor.drabelor.localization.LocalizationHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.io.IOException
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.navigation.findNavController
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import org.jetbrains.anko.backgroundColor
import kotlin.math.roundToInt
import com.ixtedor.drabelor.activities.DashboardIxtedorPointsInfoActivity
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.ixtedor.drabelor.firebase.DashboardType
import drabelor.getMilliseconds
import drabelor.startOfDay
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.LinearLayout





/**
 * Constructor state: dashboardOptions holds cell models of several classes, and the runtime class
 * of each item decides its layout. fromDate is the fixed start of the range. toDate and period are
 * private vars, and toDate is reassigned every time onCreateViewHolder runs.
 */
@SuppressLint("SimpleDateFormat")





// Dashboard list adapter. The unit and min/max cells pick the date range for the
// selected period, then bind each dashboard detail type to its icon, labels,
// values and health data reads.




class SamsungHealthDashboardAdapter(private var dashboardOptions: MutableList<Any>, val fromDate: Date, private var toDate: Date?, private var period: Period) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * Set from the parent's context each time a holder is created; every configure method, chart
     * loader and goal dialog reads it. Reading it before the first onCreateViewHolder call would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var actContext : Context
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder. Each code must stay distinct: two types sharing a value would get one
     * layout, and the holder cast in onBindViewHolder would then throw ClassCastException.
     */
    private var CHART = 0
    private val CALORIES = 1
    private val POINTS = 2
    private val DETAIL = 3
    private val MINMAX = 4
    private val DETAILUNIT = 5
    private val BIA_LINECHART = 6
    private val PROGRESS_HALO = 7
    private val BAR_CHART = 8
    private val TIME_IN_ZONE = 9

    /**
     * Provides average METs, active calories, durations by workout name, points and basecamp
     * workout totals, all delivered through callbacks in configureCell and
     * configureProgressHaloCell.
     */
    val workoutStats = WorkoutStatProvider()
    /**
     * Backs the blood pressure and distance reads for the googleFit dashboard type, and the heart
     * points and move minutes detail cells.
     */
    private val googleFitStats = GoogleFitProvider()
    /**
     * Formats a date as its unpadded day of the month, so the 5th becomes "5"; used only for the
     * three month-view axis labels in both chart loaders.
     */
    private val dayFormatter = SimpleDateFormat("d", IXTEDORPulse.mLocale)

    /**
     * One row per entry in dashboardOptions; cells are never merged or skipped.
     */
    override fun getItemCount(): Int {
        return dashboardOptions.count()
    }
    /**
     * Checks the item's runtime class in a fixed order: DashboardBiaCell, DashboardDetail,
     * ProgressHaloCell, DashboardBarChartCell. Anything that matches none of them gets CHART. For
     * a DashboardDetail, its type alone picks the code.
     */
    override fun getItemViewType(position: Int) : Int {

        return if (dashboardOptions[position] is DashboardBiaCell) {
            BIA_LINECHART
        } else if (dashboardOptions[position] is DashboardDetail) {
            val cell = dashboardOptions[position] as DashboardDetail

            when (cell.type) {
                AndroidDashboardDetailType.caloriesBurned -> CALORIES
                AndroidDashboardDetailType.timeInZone -> TIME_IN_ZONE
                // Only a day period gets the seven-day points layout (POINTS). Any other period
                // uses the plain detail cell, which asks workoutStats for the points of the whole
                // range; for example, period week gives DETAIL.
                AndroidDashboardDetailType.ixtedorPoints ->  if (period == Period.day) { POINTS } else {DETAIL}
                // Heart rate shares the MINMAX layout with blood pressure, but configureMinMaxCell
                // has a branch only for bloodPressure, so heartRate reaches its empty else.
                AndroidDashboardDetailType.heartRate -> MINMAX
                AndroidDashboardDetailType.bloodPressure -> MINMAX
                // All DETAILUNIT types bind through configureUnitCell. bloodGlucose,
                // oxygenSaturation, waterConsumed and caffeineIntake have no branch there and
                // reach its empty else, keeping the inflated layout content.
                AndroidDashboardDetailType.bodyWeight -> DETAILUNIT
                AndroidDashboardDetailType.distance -> DETAILUNIT
                AndroidDashboardDetailType.bloodGlucose -> DETAILUNIT
                AndroidDashboardDetailType.oxygenSaturation -> DETAILUNIT
                AndroidDashboardDetailType.asleepHours -> DETAILUNIT
                AndroidDashboardDetailType.waterConsumed -> DETAILUNIT
                AndroidDashboardDetailType.caffeineIntake -> DETAILUNIT
                AndroidDashboardDetailType.skeletalMuscleMass -> DETAILUNIT
                AndroidDashboardDetailType.bodyFat -> DETAILUNIT
                else -> DETAIL
            }
        }else if (dashboardOptions[position] is ProgressHaloCell) {
            PROGRESS_HALO
        }else if (dashboardOptions[position] is DashboardBarChartCell) {
            BAR_CHART
        }
        else {
            // Every item not matched above, including the workout chart items, gets the heart-rate
            // line chart layout.
            CHART
        }
    }
    /**
     * Inflates without attaching to the parent, which RecyclerView requires. It also records the
     * context and recomputes toDate as side effects, so the range seen while binding depends on
     * this method having run at least once.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        // toDate becomes the last second of the selected period starting at fromDate
        when (period) {
            Period.day -> {
                val dt = org.joda.time.DateTime(fromDate)
                // Example: a fromDate of 10 March at 14:30 gives 11 March 00:00 minus one second,
                // so toDate is 10 March 23:59:59 in the default time zone. The time of fromDate is
                // dropped because withTimeAtStartOfDay is applied after the day is added.
                toDate = DateTime(dt.toDate()).plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.week -> {
                val dt = org.joda.time.DateTime(fromDate)
                // Example: fromDate Monday 09:00 gives the next Monday at 00:00 minus one second,
                // so the week ends on Sunday at 23:59:59.
                toDate = DateTime(dt.toDate()).plusWeeks(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.month -> {
                val dt = org.joda.time.DateTime(fromDate)
                // Joda's plusMonths keeps the day valid by clamping, so a fromDate of 31 January
                // moves to the last day of February, and toDate becomes the second before that day
                // starts.
                toDate = DateTime(dt.toDate()).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.year -> {
                val dt = org.joda.time.DateTime(fromDate)
                // A year from fromDate, ending one second before midnight of the same date in the
                // next year; any other period leaves toDate as it was.
                toDate = DateTime(dt.toDate()).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            else -> {}
        }

        // Both line chart layouts are held by DashboardLineChartView. onBindViewHolder checks
        // hasFullAccess again to pick configureLineChartCell or configureLineChartFreeCell.
        return if (viewType == CHART) {


            if (userSettings.membership.hasFullAccess) {
                val view = inflater.inflate(R.layout.cell_dashboard_line_chart, parent, false)
                DashboardLineChartView(view)
            } else {
                val view = inflater.inflate(R.layout.cell_dashboard_line_chart_free, parent, false)
                DashboardLineChartView(view)
            }

        } else if (viewType == DETAIL) {
            val view = inflater.inflate(R.layout.cell_rounded_dashboard_detail, parent, false)
            DashboardDetailView(view)
        } else if (viewType == CALORIES) {
            val view = inflater.inflate(R.layout.cell_rounded_dashboard_calories_burned, parent, false)
            DashboardCaloriesBurnedView(view)
        } else if (viewType == TIME_IN_ZONE) {
            val view = inflater.inflate(R.layout.cell_rounded_time_in_zone, parent, false)
            DashboardTimeInZoneView(view)
        }
        else if (viewType == POINTS) {
            val view = inflater.inflate(R.layout.cell_rounded_dashboard_ixtedor_points, parent, false)
            DashboardIXTEDORPointsView(view)
        } else if (viewType == MINMAX) {
            val view = inflater.inflate(R.layout.cell_dashboard_detail_min_max, parent, false)
            DashboardDetailMinMaxView(view)
        } else if (viewType == DETAILUNIT) {
            val view = inflater.inflate(R.layout.cell_rounded_dashboard_detail_unit, parent, false)
            DashboardDetailUnitView(view)
        } else if (viewType == BIA_LINECHART) {
            val view = inflater.inflate(R.layout.cell_bia_linechart, parent, false)
            DashboardBiaLineChartView(view)
        } else if (viewType == PROGRESS_HALO) {
            val view = inflater.inflate(R.layout.cell_basecamp_view_progress, parent, false)
            ProgressHaloCellView(view)
        } else if (viewType == BAR_CHART) {
            val view = inflater.inflate(R.layout.cell_dashboard_barchart, parent, false)
            DashboardBarChartView(view)
        } else {
            // Codes without their own branch fall back to the BIA line chart layout.
            val view = inflater.inflate(R.layout.cell_bia_linechart, parent, false)
            DashboardBiaLineChartView(view)
        }
    }

    /**
     * Dispatches on the holder's itemViewType and casts the holder to the class onCreateViewHolder
     * built for that code. The calories, time-in-zone and points cells take no position because
     * they read only the range fields, not the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder.itemViewType == CHART) {
            if (userSettings.membership.hasFullAccess){
                configureLineChartCell(holder as DashboardLineChartView, position)
            }else{
                configureLineChartFreeCell(holder as DashboardLineChartView, position)
            }
        } else if(holder.itemViewType == CALORIES) {
            configureCaloriesBurnedCell(holder as DashboardCaloriesBurnedView)
        } else if(holder.itemViewType == TIME_IN_ZONE) {
            configureTimeInZoneCell(holder as DashboardTimeInZoneView)
        }else if(holder.itemViewType == POINTS) {
            configureIXTEDORPointsCell(holder as DashboardIXTEDORPointsView)
        } else if(holder.itemViewType == MINMAX) {
            configureMinMaxCell(holder as DashboardDetailMinMaxView, position)
        } else if(holder.itemViewType == DETAILUNIT) {
            configureUnitCell(holder as DashboardDetailUnitView, position)
        } else if(holder.itemViewType == BIA_LINECHART) {
            configureDashboardBiaLineChartCell(holder as DashboardBiaLineChartView, position)
        } else if(holder.itemViewType == PROGRESS_HALO) {
            configureProgressHaloCell(holder as ProgressHaloCellView, position)
        } else if(holder.itemViewType == DETAIL) {
            configureCell(holder as DashboardDetailView,  position)
        } else if(holder.itemViewType == BAR_CHART) {
            configureBarChartCell(holder as DashboardBarChartView,  position)
        }
    }



    /**
     * Holders are recycled, so the shared views are reset first. The chart stays hidden until data
     * arrives, both change rows are shown, and the title is blanked. Each BIA type then sets
     * placeholders; for full-access users it reads samples, draws the chart and wires the goal
     * buttons, while everyone else sees the lock overlay.
     */
    private fun configureDashboardBiaLineChartCell(vh: DashboardBiaLineChartView,
                                                   position: Int) {

        val option = dashboardOptions[position] as DashboardBiaCell

        // One tint in SRC_ATOP mode colours both change arrows; the secondary text and arrow are
        // dimmed to 70% opacity.
        val color = ContextCompat.getColor(actContext, R.color.kGuiColorControls)
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        vh.txtSecondaryValueChange.alpha = 0.7f
        vh.imgSecondaryValueChange.alpha = 0.7f
        vh.imgValueChange.colorFilter = colorFilter
        vh.imgSecondaryValueChange.colorFilter = colorFilter
        vh.txtDetails.visibility = View.GONE
        vh.txtSecondaryValueChange.visibility = View.VISIBLE
        vh.txtSecondaryValue.visibility = View.VISIBLE
        vh.txtValueChange.visibility = View.VISIBLE
        vh.imgSecondaryValueChange.visibility = View.VISIBLE
        vh.imgValueChange.visibility = View.VISIBLE
        vh.linechart.visibility = View.GONE
        vh.txtSetGoal.visibility = View.VISIBLE
        vh.txtTitle.text = ""

        when (option.cellType) {

            DashboardBiaType.bodyFat -> {
                // View Title
                vh.txtTitle.setText(actContext.getString(R.string.DashboardBodyFatLabel).uppercase())
                // Placeholders shown until the health read returns; nothing below replaces
                // txtValue or the change texts for body fat.
                vh.txtValue.setText(actContext.getString(R.string.GeneralEmptyPercentage))
                vh.txtSecondaryValue.setText(actContext.getString(R.string.GeneralEmptyInt))
                vh.txtValueChange.setText(actContext.getString(R.string.GeneralEmptyInt))
                vh.txtSecondaryValueChange.setText(actContext.getString(R.string.GeneralEmptyInt))

                val today = fromDate.time
                // The read ends one day after fromDate unless toDate is set, in which case toDate
                // is the end. After onCreateViewHolder has run for one of the four named periods,
                // toDate is set.
                var tomorrow = LocalDateTime(fromDate.time).plusDays(1).milliseconds
                toDate?.let {
                    tomorrow = it.time
                }

                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE
                    val shealth = SHealthHelper()
                    // readWeight hands its samples to a callback. mapNotNull keeps only samples
                    // that carry a bodyFat value, and the chart stays hidden when the read returns
                    // nothing. Of the prepareHealthData result, only the daily means (second) and
                    // the max/min pair (third) are drawn; the goal becomes a flat line.
                    shealth.readWeight(actContext, today, tomorrow) { healthSamples ->
                        if (healthSamples.isNotEmpty()) {
                            val transData = prepareHealthData(healthSamples.mapNotNull { sample -> sample.bodyFat?.let { IxtedorHealthData(sample.timestamp, it) } }.toMutableList())
                            vh.linechart.visibility = View.VISIBLE
                            loadLineChartData(vh, transData.second, transData.third, userSettings.bodyFatPercentGoal?.toFloat())
                        }
                    }

                    // Goals
                    val goal = userSettings.bodyFatPercentGoal
                    // With a stored goal, the value is shown with one decimal and a percent sign
                    // (22.46 becomes "22.5%" in the default locale), and the set-goal prompt is
                    // swapped for the goal and reset controls. Without a goal, only the prompt
                    // shows.
                    if (goal != null) {
                        vh.txtGoalValue.setText("%.1f%%".format(goal))
                        vh.txtSetGoal.visibility = View.GONE
                        vh.txtGoal.visibility = View.VISIBLE
                        vh.txtGoalValue.visibility = View.VISIBLE
                        vh.txtResetGoal.visibility = View.VISIBLE
                        vh.imgResetGoal.visibility = View.VISIBLE
                    } else {
                        vh.txtSetGoal.visibility = View.VISIBLE
                        vh.txtGoal.visibility = View.GONE
                        vh.txtGoalValue.visibility = View.GONE
                        vh.txtResetGoal.visibility = View.GONE
                        vh.imgResetGoal.visibility = View.GONE
                    }

                    // Goal Button
                    vh.setGoalLayout.setOnClickListener {
                        // Set and reset open the same dialog; it starts from the stored goal, or
                        // from 25.0 when there is none.
                        setBodyFatGoal()
                    }
                    // Reset Button
                    vh.resetGoalLayout.setOnClickListener {
                        setBodyFatGoal()
                    }
                } else {
                    // Without full access, no read is started and the goal controls keep their
                    // earlier visibility under the lock overlay.
                    vh.lockLayout.visibility = View.VISIBLE
                }
            }

            DashboardBiaType.skeletalMuscleMass -> {
                // View Title
                vh.txtTitle.setText(actContext.getString(R.string.SettingsSkeletalMuscleMass).uppercase())
                vh.txtValue.setText(actContext.getString(R.string.GeneralEmptyPercentage))
                vh.txtSecondaryValue.setText(actContext.getString(R.string.GeneralEmptyInt))
                vh.txtValueChange.setText(actContext.getString(R.string.GeneralEmptyInt))
                vh.txtSecondaryValueChange.setText(actContext.getString(R.string.GeneralEmptyInt))

                val today = fromDate.time
                var tomorrow = LocalDateTime(fromDate.time).plusDays(1).milliseconds
                toDate?.let {
                    tomorrow = it.time
                }

                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE
                    val shealth = SHealthHelper()
                    shealth.readWeight(actContext, today, tomorrow) { healthSamples ->
                        if (healthSamples.isNotEmpty()) {
                            // Same flow as body fat, but it keeps samples with a
                            // skeletalMuscleMass value and uses skeletalMuscleMassGoal for the
                            // flat goal line.
                            val transData = prepareHealthData(healthSamples.mapNotNull { sample -> sample.skeletalMuscleMass?.let { IxtedorHealthData(sample.timestamp, it) } }.toMutableList())
                            vh.linechart.visibility = View.VISIBLE
                            loadLineChartData(vh, transData.second, transData.third, userSettings.skeletalMuscleMassGoal?.toFloat())
                        }
                    }

                    // Goals
                    val goal = userSettings.skeletalMuscleMassGoal
                    if (goal != null) {
                        // The goal text comes from getLocalizedString with mLocale and a kg
                        // suffix. For non-metric users, the value first goes through convWeight
                        // with true and gets the lbs suffix, the same flag used wherever a stored
                        // weight is shown in lbs.
                        var unit = goal.getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.GeneralKgs)
                        if (!userSettings.isMetric) {
                            unit = motiFitLibCommon.convWeight(goal, true).getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.MetricsLbs)
                        }
                        vh.txtGoalValue.text = unit
                        vh.txtSetGoal.visibility = View.GONE
                        vh.txtGoal.visibility = View.VISIBLE
                        vh.txtGoalValue.visibility = View.VISIBLE
                        vh.txtResetGoal.visibility = View.VISIBLE
                        vh.imgResetGoal.visibility = View.VISIBLE
                    } else {
                        vh.txtSetGoal.visibility = View.VISIBLE
                        vh.txtGoal.visibility = View.GONE
                        vh.txtGoalValue.visibility = View.GONE
                        vh.txtResetGoal.visibility = View.GONE
                        vh.imgResetGoal.visibility = View.GONE
                    }

                    // Goal Button
                    vh.setGoalLayout.setOnClickListener {
                        setMuscleMassGoal()
                    }
                    // Reset Button
                    vh.resetGoalLayout.setOnClickListener {
                        setMuscleMassGoal()
                    }
                } else {
                    vh.lockLayout.visibility = View.VISIBLE
                }
            }

            DashboardBiaType.weight -> {
                // View Title
                vh.txtTitle.setText(actContext.getString(R.string.SocialWeight).uppercase())
                // The headline value is the current userSettings.weight, not a value from the
                // range, in kg or converted to lbs.
                var unit = userSettings.weight.value.getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.GeneralKgs)
                if (!userSettings.isMetric) {
                    unit = motiFitLibCommon.convWeight(userSettings.weight.value, true).getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.MetricsLbs)
                }
                vh.txtValue.text = unit
                // The weight cell hides both change texts and both arrows; the arrow images are
                // set anyway so a recycled holder does not keep an older drawable.
                vh.txtSecondaryValue.visibility = View.GONE
                vh.txtValueChange.visibility = View.GONE
                vh.txtSecondaryValueChange.visibility = View.GONE
                vh.imgValueChange.setImageResource(R.drawable.ic_arrow_upward)
                vh.imgSecondaryValueChange.setImageResource(R.drawable.ic_arrow_upward)
                vh.imgValueChange.visibility = View.GONE
                vh.imgSecondaryValueChange.visibility = View.GONE

                // Made visible before the access check. The full-access path hides it again when
                // no sample falls in the range, and free users see it under the lock overlay.
                vh.linechart.visibility = View.VISIBLE

                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE
                    // Chart
                    val weightsValue: MutableList<IxtedorHealthData> = ArrayList()
                    // Samples come from userSettings.weightSamples rather than from a health read.
                    // The range runs from local midnight of fromDate to the next midnight, or with
                    // toDate set to the last millisecond of toDate's day.
                    val today = DateTime(fromDate.time).withTimeAtStartOfDay()
                    var tomorrow = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
                    toDate?.let {
                        // If toDate is set, the end becomes the last millisecond of toDate's day.
                        tomorrow = DateTime(it.time).plusDays(1).withTimeAtStartOfDay().minusMillis(1)
                    }
                    for (weight in userSettings.weightSamples) {
                        // Sample timestamps are multiplied by 1000 to compare with millisecond
                        // bounds, so they are treated as seconds.
                        val weightedDate = weight.timestamp * 1000
                        // Both bounds are exclusive. Each kept value is converted to the display
                        // unit before charting, so the samples, the min/max range and the goal
                        // line all share one unit.
                        if (weightedDate > today.toDate().time && weightedDate < tomorrow.toDate().time) {
                            if (userSettings.isMetric) {
                                weightsValue.add(IxtedorHealthData(weightedDate.toDouble().toLong(), weight.value))
                            } else {
                                weightsValue.add(IxtedorHealthData(weightedDate.toDouble().toLong(), motiFitLibCommon.convWeight(weight.value, true)))
                            }
                        }
                    }
                    if(weightsValue.isNotEmpty()) {
                        // The chart takes the daily means and the max/min pair; the goal line is
                        // converted the same way as the samples just below.
                        val transData = prepareHealthData(weightsValue)
                        vh.linechart.visibility = View.VISIBLE
                        val weightGoal: Float?
                        if (userSettings.isMetric) {
                            weightGoal = userSettings.weightGoal?.toFloat()
                        } else {
                            weightGoal = userSettings.weightGoal?.let { motiFitLibCommon.convWeight(it, true).toFloat() }
                        }
                        loadLineChartData(vh, transData.second, transData.third, weightGoal)
                    } else {
                        vh.linechart.visibility = View.GONE
                    }

                    // Goals
                    val goal = userSettings.weightGoal
                    if (goal != null) {
                        // Shows the goal with the same kg or lbs formatting used for the headline
                        // weight.
                        var unit = goal.getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.GeneralKgs)
                        if (!userSettings.isMetric) {
                            unit = motiFitLibCommon.convWeight(goal, true).getLocalizedString(IXTEDORPulse.mLocale, 1) + " " + actContext.getString(R.string.MetricsLbs)
                        }
                        vh.txtGoalValue.text = unit
                        vh.txtSetGoal.visibility = View.GONE
                        vh.txtGoal.visibility = View.VISIBLE
                        vh.txtGoalValue.visibility = View.VISIBLE
                        vh.txtResetGoal.visibility = View.VISIBLE
                        vh.imgResetGoal.visibility = View.VISIBLE
                    } else {
                        vh.txtSetGoal.visibility = View.VISIBLE
                        vh.txtGoal.visibility = View.GONE
                        vh.txtGoalValue.visibility = View.GONE
                        vh.txtResetGoal.visibility = View.GONE
                        vh.imgResetGoal.visibility = View.GONE
                    }
                    // Goal Button
                    vh.setGoalLayout.setOnClickListener {
                        // Both buttons open the weight goal dialog, which starts from the stored
                        // goal or, without one, from the current weight.
                        setGoalWeight()
                    }
                    // Reset Button
                    vh.resetGoalLayout.setOnClickListener {
                        setGoalWeight()
                    }
                } else {
                    vh.lockLayout.visibility = View.VISIBLE
                }
            }



            else -> { }
        }
    }


    // returns triple of points for line chart drawing
    // (A) flat list of points from all days
    // (B) points with calculated average grouped by days
    // (C) max and min values from list (A) (for properly view scale adjustment)
    /**
     * Splits a sleep length in seconds into whole hours and the minutes left over.
     */
    private fun getSleepHour(sleepSeconds: Double): Pair<Int, Int> {
        // Minutes are truncated before splitting: 27059 seconds gives 450 minutes, which becomes
        // (7, 30).
        val totalMinutes = (sleepSeconds / 60).toInt()
        return Pair(totalMinutes / 60, totalMinutes % 60)
    }

    /**
     * Sorts the caller's list in place by timestamp, then gives each sample an x index in days
     * from fromDate: dateCount minus the days from the sample's day to endDate. Example: fromDate
     * 1 May and toDate 7 May give dateCount 6; a sample on 5 May is two days before endDate, so
     * its index is 4, and a sample on 1 May gets 0.
     */
    internal fun prepareHealthData(healthSamples: MutableList<IxtedorHealthData>): Triple<MutableList<Pair<Double, Int?>>,
            MutableList<Pair<Double, Int?>>, Pair<Double, Double>> {

        // sort by date
        if (healthSamples.size > 1) healthSamples.sortBy { it.timestamp }

        val startDate: LocalDate = LocalDate(fromDate.time)
        // With toDate null, the end is the day after fromDate, so dateCount is 1. For a day
        // period, toDate falls on the same calendar day as fromDate, so dateCount is 0 and every
        // same-day sample gets index 0.
        val endDate: LocalDate = toDate?.let { LocalDate(it.time) } ?: LocalDate(fromDate.time).plusDays(1)
        val dateCount: Int = Days.daysBetween(startDate, endDate).days

        var maxValue = 0.0
        var minValue = 0.0

        // flat list with all samples and dates
        val samplesList: MutableList<Pair<Double, Int?>> = mutableListOf()

        // samples per day with averaged values
        val samplesListAvg: MutableList<Pair<Double, Int?>> = mutableListOf()

        for (sample in healthSamples) {
            val dateInterval: Int = Days.daysBetween(LocalDate(sample.timestamp), endDate).days
            // The x index is stored as the pair's second, the value as its first;
            // loadLineChartData reads them in that order.
            val samplePair: Pair<Double, Int?> = Pair(sample.value, dateCount - dateInterval)
            samplesList.add(samplePair)
            if (sample.value > maxValue) maxValue = sample.value
            // A minimum of 0.0 means "not set yet", and max starts at 0.0. For positive values
            // this yields the true extremes: values 70, 68 and 72 give max 72 and min 68.
            minValue = if (minValue == 0.0) {
                sample.value
            } else {
                if (sample.value < minValue) sample.value else minValue
            }
        }

        // average values, group by date
        var valueCount = 0
        // Groups runs of equal day index. This depends on the sort above: once the index changes,
        // the finished group's mean is emitted and the new sample starts a fresh sum with a count
        // of 1. Example: 70 and 72 on day 0, then 71 on day 1, give (71.0, 0) followed by (71.0,
        // 1).
        var lastDate: Int? = null
        var lastValueSum = 0.0
        for (dayPair in samplesList) {
            if (lastDate == null) lastDate = dayPair.second
            if (lastDate == null || lastDate != dayPair.second) {
                val averaged = lastValueSum / valueCount
                val avgPair: Pair<Double, Int?> = Pair(averaged, lastDate)
                samplesListAvg.add(avgPair)
                lastDate = dayPair.second
                lastValueSum = dayPair.first
                valueCount = 0
            } else {
                lastValueSum += dayPair.first
            }
            valueCount += 1
        }

        // Flushes the last group after the loop. With no samples, lastDate stays null, so the
        // 0.0/0 result (NaN) is never added and the means list is empty.
        val averaged = lastValueSum / valueCount
        if (lastDate != null) samplesListAvg.add(Pair(averaged, lastDate!!))

        // Ordered as (max, min); loadLineChartData reads first as the top of the y range and
        // second as the bottom.
        val minmax: Pair<Double, Double> = Pair(maxValue, minValue)

        return Triple(samplesList, samplesListAvg, minmax)
    }

    /**
     * Plots one point per daily mean, with x as the day index and y as the mean, adds an optional
     * flat goal line, and sets up a chart the user cannot touch. All data and axis setup happens
     * inside the toDate let block; with toDate null the entries are built but the chart is left
     * unchanged.
     */
    internal fun loadLineChartData(vh: DashboardBiaLineChartView, averageSamples: MutableList<Pair<Double, Int?>>, maxMin: Pair<Double, Double>, healthGoal: Float?) {

        val yValues = ArrayList<Entry>()

        // add values
        for (i in 0 until averageSamples.size) {
            averageSamples[i].let {
                // Using !! relies on prepareHealthData, which always stores a computed Int as the
                // day index.
                yValues.add(Entry(it.second!!.toFloat(), it.first.toFloat()))
            }
        }

        // The empty label is never shown because the legend is disabled below.
        val set1 = LineDataSet(yValues, "")
        set1.setDrawFilled(true)
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.cubicIntensity = 0.2f

        // White points with black holes and a 2-pixel white line; the values are not drawn beside
        // the points.
        set1.setCircleColor(ContextCompat.getColor(actContext, R.color.kGuiColorWhite))
        set1.setCircleColorHole(ContextCompat.getColor(actContext, R.color.kGuiColorBlack))

        set1.setDrawFilled(false)
        set1.setDrawCircleHole(true)
        set1.setDrawCircles(true)
        set1.lineWidth = 2f
        set1.color = ContextCompat.getColor(actContext, R.color.kGuiColorWhite)
        set1.setDrawValues(false)

        toDate?.let {
            val fromLocalDate = LocalDate(fromDate.time)
            val toDateLocalDate = LocalDate(it.time)
            // totalDays counts both ends: 1 May to 7 May gives dateCount 6 and totalDays 7, which
            // selects the weekday labels below.
            val dateCount: Int = Days.daysBetween(fromLocalDate, toDateLocalDate).days
            val totalDays = dateCount + 1

            val lineDataSets: ArrayList<ILineDataSet> = arrayListOf()
            lineDataSets.add(set1) // add the data sets

            // create goal line if required
            if (healthGoal != null) {
                val yValues = ArrayList<Entry>()
                val yRef = healthGoal
                // The goal line runs from x = -1 to dateCount + 2, past the 0..dateCount axis set
                // below, so it crosses the whole plot from edge to edge.
                yValues.add(Entry(-1f, yRef))
                yValues.add(Entry((dateCount + 2).toFloat(), yRef))

                val set2 = LineDataSet(yValues, "")
                set2.setDrawFilled(true)
                set2.axisDependency = YAxis.AxisDependency.LEFT
                set2.cubicIntensity = 0.2f

                set2.setDrawFilled(false)

                set2.setDrawCircles(false)
                set2.lineWidth = 1f
                set2.color = ContextCompat.getColor(actContext, R.color.kGuiIxtedorGreenTransparent)

                set2.setDrawValues(false)

                lineDataSets.add(set2)
            }

            // create a data object with the data sets
            val data = LineData(lineDataSets)

            // set data
            vh.linechart.data = data

            // Legend, borders, grid, description, dragging, every kind of scaling, highlighting
            // and double-tap zoom are all turned off, so the chart works as a static picture
            // inside a scrolling list.
            vh.linechart.legend.isEnabled = false
            vh.linechart.setDrawBorders(false)
            vh.linechart.setDrawGridBackground(false)
            // no description text
            vh.linechart.description.isEnabled = false
            vh.linechart.setDragEnabled(false)

            vh.linechart.setScaleEnabled(false)

            vh.linechart.setScaleXEnabled(false)
            vh.linechart.setScaleYEnabled(false)

            // if disabled, scaling can be done on x- and y-axis separately
            vh.linechart.setPinchZoom(false)
            vh.linechart.legend.isEnabled = false
            vh.linechart.setHighlightPerDragEnabled(false)
            vh.linechart.setHighlightPerTapEnabled(false)

            // Small side and bottom padding keep the first and last points and the axis labels
            // from being clipped.
            vh.linechart.setExtraOffsets(5F, 0F, 5F, 5F)
            vh.linechart.setMinOffset(0F)

            vh.linechart.setDoubleTapToZoomEnabled(false)

            val df = SimpleDateFormat("EEEEE", IXTEDORPulse.mLocale)
            val currDate = LocalDateTime(it)

            // Builds labels backwards from toDate, one per day, then reverses them so index 0 is
            // fromDate's weekday and the last index is toDate's. labelCount of size - 1 asks for
            // one label per day index.
            if (totalDays == 7) {

                val labels: MutableList<String> = mutableListOf()
                for (i in 0 until totalDays) {
                    labels.add(df.format(currDate.minusDays(i).toDate()).uppercase(Locale.getDefault()))
                }
                labels.reverse()

                vh.linechart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                vh.linechart.xAxis.setValueFormatter(IndexAxisValueFormatter(labels))
                vh.linechart.xAxis.labelCount = labels.size - 1
                vh.linechart.xAxis.setDrawLabels(true)

            } else if (28 <= totalDays && totalDays < 32) {

                // For 28 to 31 days, only three labels are non-empty before reversal: index 0
                // holds toDate's day, index totalDays / 2 holds the day that many days before
                // toDate, and index dateCount holds fromDate's day.
                val cal = Calendar.getInstance()
                cal.time = it
                val startLabel = dayFormatter.format(cal.time)

                // Example: 1 to 30 June gives totalDays 30 and halfCount 15. Before reversal, "30"
                // is at 0, "15" at 15 and "1" at 29; after reversal, "1" is at x = 0, "15" at 14
                // and "30" at 29, and each lines up with its own date.
                val halfCount = totalDays / 2
                val cal2 = Calendar.getInstance()
                cal2.time = it
                cal2.add(Calendar.DAY_OF_YEAR, -halfCount)
                val halfLabel = dayFormatter.format(cal2.time)

                val cal3 = Calendar.getInstance()
                cal3.time = fromDate
                val finalLabel = dayFormatter.format(cal3.time)

                val labels: MutableList<String> = mutableListOf()
                for (i in 0 until totalDays) {
                    if (i == 0) labels.add(startLabel) else if (i == halfCount) labels.add(halfLabel) else if (i == dateCount) labels.add(finalLabel) else labels.add("")
                }

                labels.reverse()
                vh.linechart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                vh.linechart.xAxis.setValueFormatter(IndexAxisValueFormatter(labels))
                vh.linechart.xAxis.labelCount = labels.size - 1
                vh.linechart.xAxis.setDrawLabels(true)

            } else {

                // Ranges that are neither a week nor a month get no x labels at all.
                vh.linechart.xAxis.setDrawLabels(false)

            }

            vh.linechart.xAxis.setDrawAxisLine(false)
            vh.linechart.xAxis.setDrawGridLines(false)
            vh.linechart.axisRight.isEnabled = false
            // Fixing the x range to 0..dateCount keeps each point at its day position, whichever
            // days actually have data.
            vh.linechart.xAxis.axisMinimum = 0F
            vh.linechart.xAxis.axisMaximum = dateCount.toFloat()
            vh.linechart.xAxis.textSize = 8f
            vh.linechart.xAxis.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)
            vh.linechart.axisLeft.isEnabled = false

            // Starts from the min and max of all samples, not only the daily means. The goal
            // widens that range on one side, the span is stretched to at least 5, and 4 is added
            // to each end. Example: min 70, max 72, goal 68 give min 68 and span 4; each end then
            // moves 0.5, to 67.5..72.5, and the axis becomes 63.5..76.5.
            var yAxisMin = maxMin.second.toFloat()
            var yAxisMax = maxMin.first.toFloat()
            if (healthGoal == null) {

            } else if (yAxisMin > healthGoal.toFloat()) yAxisMin = healthGoal.toFloat() else if (yAxisMax < healthGoal.toFloat()) yAxisMax = healthGoal.toFloat()

            // The else-if chain above widens only one side: a goal below the minimum moves the
            // bottom, a goal above the maximum moves the top, and a goal in between changes
            // nothing.
            val diff = yAxisMax - yAxisMin
            val minFlat = 5f

            if (abs(diff) < minFlat) {
                val adj = (minFlat - diff) / 2
                yAxisMax += adj
                yAxisMin -= adj
            }

            vh.linechart.axisLeft.axisMinimum = (yAxisMin - 4f)
            vh.linechart.axisLeft.axisMaximum = (yAxisMax + 4f)

            // Redraws the chart with the new data and axes.
            vh.linechart.invalidate()

        }
    }


    /**
     * Builds one bar per day of the range for the cell's type (active calories, workout minutes,
     * steps or sleep), writes an average into txtValue and passes the per-day list to
     * loadBarChartData. The lock overlay covers the chart for users without full access, but the
     * data is still loaded and drawn underneath.
     */
    private fun configureBarChartCell(vh:DashboardBarChartView, position:Int)
    {
        val cell = dashboardOptions[position] as DashboardBarChartCell
        vh.barChart.visibility = View.VISIBLE
        vh.barChart.setNoDataText("")
        vh.txtAction.visibility = View.GONE

        // txtAction is hidden here for every type and shown again only by the workout minutes
        // branch.
        if (userSettings.membership.hasFullAccess)
        {
            vh.lockLayout.visibility = View.GONE
        }
        else
        {
            vh.lockLayout.visibility = View.VISIBLE
        }

        when (cell.cellType)
        {
            DashboardBarChartType.activeCalories ->
            {
                vh.txtTitle.text = actContext.getText(R.string.MetricNameActiveCalories).toString().uppercase()

                vh.txtDetails.text = actContext.getText(R.string.WearOSCalDailyAvg)

                val samples = ArrayList<Float>()


                // Without toDate, the range is fromDate's day with a single bar. With toDate, it
                // runs from fromDate's midnight to the last millisecond of toDate's day, and
                // totalDays counts both ends: 1 to 7 May gives 7.
                var startTime = DateTime(fromDate.time).withTimeAtStartOfDay()
                var endTime = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
                var endDate = LocalDate(fromDate)
                var totalDays = 1

                toDate?.let()
                {
                    endTime = DateTime(it.time).plusDays(1).withTimeAtStartOfDay().minusMillis(1)
                    endDate = LocalDate(it)
                    totalDays = Days.daysBetween(LocalDate(fromDate), endDate).days + 1
                }

                // Zero-filled so days without workouts still get a bar slot and the index writes
                // below stay inside the list.
                four@for (i in 0..totalDays - 1)
                {
                    samples.add(0.0f)
                }

                var calories = 0.0

                // getWorkoutsByDates returns the list directly, so the totals are computed while
                // the cell binds.
                val workoutList = firebaseServer.getWorkoutsByDates(startTime.millis, endTime.millis)
                for (workout in workoutList)
                {
                    calories += workout.caloriesActive

                    // Bars run oldest first, so the last bar is endDate
                    val index = (totalDays - 1) - Days.daysBetween(LocalDate(workout.startTime.time), endDate).days

                    // A workout whose day falls outside the range yields an index outside
                    // 0..totalDays - 1; it still counts toward the total but not toward any bar.
                    // Example: totalDays 7, endDate 7 May, a workout on 5 May gives index 6 - 2 =
                    // 4.
                    if (index in 0..totalDays - 1)
                    {
                        samples[index] += workout.caloriesActive.toFloat()
                    }
                }

                // The average is taken over every calendar day in the range, including days
                // without workouts, and uses two decimals in the default locale: 700 calories over
                // 7 days gives "100.00".
                vh.txtValue.text = String.format("%.02f", calories / totalDays)

                // With no active calories at all, the chart is hidden instead of drawing empty
                // bars.
                vh.barChart.visibility = if (calories == 0.0) View.GONE else View.VISIBLE


                loadBarChartData(vh, samples, ContextCompat.getColor(actContext, R.color.kGuiColorOrange))

            }

            DashboardBarChartType.workoutMinutes ->
            {
                vh.txtTitle.text = actContext.getText(R.string.DashboardWorkoutMinutes).toString().uppercase()

                // Same day slots and range as active calories, filled with each workout's
                // duration.
                val totalScores = ArrayList<Float>()

                var startTime = DateTime(fromDate.time).withTimeAtStartOfDay()
                var endTime = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
                var endDate = LocalDate(fromDate)
                var totalDays = 1

                toDate?.let()
                {
                    endTime = DateTime(it.time).plusDays(1).withTimeAtStartOfDay().minusMillis(1)
                    endDate = LocalDate(it)
                    totalDays = Days.daysBetween(LocalDate(fromDate), endDate).days + 1
                }

                five@for (i in 0..totalDays - 1)
                {
                    totalScores.add(0.0f)
                }


                var time = 0.0

                // Every workout in the range adds its duration to the total, and also to its day's
                // bar when that day lies inside the range.
                val workouts = firebaseServer.getWorkoutsByDates(startTime.millis, endTime.millis)
                for (workout in workouts)
                {
                    time += workout.duration

                    // Bars run oldest first, so the last bar is endDate
                    val index = (totalDays - 1) - Days.daysBetween(LocalDate(workout.startTime.time), endDate).days

                    if (index in 0..totalDays - 1)
                    {
                        totalScores[index] += workout.duration.toFloat()
                    }
                }

                // Average per calendar day of the range; with no time recorded, it stays 0.0
                // rather than dividing.
                val averageTime = if (time > 0 && totalDays > 0) time / totalDays else 0.0

                vh.barChart.visibility = if (time == 0.0) View.GONE else View.VISIBLE

                // The average is formatted by motiFitLib as hours, minutes and seconds.
                vh.txtValue.text = motiFitLib.getHourAndMinuteAndSecondAttributedStringFromInterval(averageTime).toString()
                vh.txtDetails.text = actContext.getText(R.string.WearOSDailyAvg)


                // Only this bar type shows txtAction.
                vh.txtAction.visibility = View.VISIBLE


                loadBarChartData(vh, totalScores, ContextCompat.getColor(actContext, R.color.kGuiColorGreenAccent))
            }

            DashboardBarChartType.steps ->
            {
                vh.txtTitle.text = actContext.getText(R.string.MetricsSteps).toString().uppercase()

                vh.txtDetails.text = actContext.getText(R.string.WearOSStepsDailyAvg)

                val samples = ArrayList<Float>()

                var totalSteps = 0.0


                var startTime = DateTime(fromDate.time).withTimeAtStartOfDay()
                var endTime = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
                var endDate = LocalDate(fromDate)
                var totalDays = 1

                toDate?.let()
                {
                    endTime = DateTime(it.time).plusDays(1).withTimeAtStartOfDay().minusMillis(1)
                    endDate = LocalDate(it)
                    totalDays = Days.daysBetween(LocalDate(fromDate), endDate).days + 1
                }

                six@for (i in 0..totalDays - 1)
                {
                    samples.add(0.0f)
                }

                // The total, the per-day bars, the average text and the chart are all set inside
                // the readSteps callback, after the read finishes.
                val sHelper = SHealthHelper()
                // Each step record adds to the total and, when its day lies inside the range, to
                // that day's bar.
                sHelper.readSteps(actContext, startTime.millis, endTime.millis, { steps ->
                    if (steps.count() > 0)
                    {
                        for (actStep in steps)
                        {
                            totalSteps += actStep.value
                            val index = (totalDays - 1) - Days.daysBetween(LocalDate(actStep.timestamp), endDate).days

                            if (index in 0..totalDays - 1)
                            {
                                samples[index] += actStep.value.toFloat()
                            }
                        }
                    }

                    // The total becomes a per-day average over the whole range: 21000 steps over 7
                    // days shows "3000", with no decimals.
                    if (totalDays > 0)
                    {
                        totalSteps /= totalDays
                    }

                    vh.barChart.visibility = if (totalSteps == 0.0) View.GONE else View.VISIBLE


                    vh.txtValue.text = String.format("%.0f", totalSteps)


                    loadBarChartData(vh, samples, ContextCompat.getColor(actContext, R.color.color_set_goal_steps))
                })

            }

            DashboardBarChartType.sleep ->
            {
                vh.txtTitle.text = actContext.getText(R.string.ActivityTypeSleep).toString().uppercase()

                // Sleep values are divided by 60 before they are added to the bars or the total.
                vh.txtDetails.text = actContext.getText(R.string.WearOSMinAvg)

                var totalSleep = 0.0
                val samples = mutableListOf<Float>()

                var startTime = DateTime(fromDate.time).withTimeAtStartOfDay()
                var endTime = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
                var endDate = LocalDate(fromDate)
                var totalDays = 1

                toDate?.let()
                {
                    endTime = DateTime(it.time).plusDays(1).withTimeAtStartOfDay().minusMillis(1)
                    endDate = LocalDate(it)
                    totalDays = Days.daysBetween(LocalDate(fromDate), endDate).days + 1
                }

                seven@for (i in 0..totalDays - 1)
                {
                    samples.add(0.0f)
                }

                // Number of days that have sleep recorded
                var sleepDays = 0
                // Counts days that have any positive sleep record, so the average is per night
                // slept rather than per day of the range.
                var lastSleepDate: LocalDate? = null

                val sHelper = SHealthHelper()
                sHelper.readSleep(actContext, startTime.millis, endTime.millis, { data ->
                    val sortedData = data.sortedBy { it.timestamp }
                    // The data is sorted by timestamp, so comparing each record only with the
                    // previous day is enough: two records on the same day count as one day.
                    // Example: 420 and 480 minutes on two different days average to 450.
                    for (actData in sortedData)
                    {
                        val index = (totalDays - 1) - Days.daysBetween(LocalDate(actData.timestamp), endDate).days
                        totalSleep += actData.value / 60

                        // Records with no positive value add nothing to the day count, although
                        // they still pass through the total and the bars.
                        if (actData.value > 0 && LocalDate(actData.timestamp) != lastSleepDate)
                        {
                            lastSleepDate = LocalDate(actData.timestamp)
                            sleepDays++
                        }

                        if (index in 0..totalDays - 1)
                        {
                            samples[index] += (actData.value / 60).toFloat()
                        }
                    }

                    if (sleepDays > 0)
                    {
                        totalSleep /= sleepDays
                    }

                    // A zero average hides the chart, which happens when no record had a positive
                    // value.
                    vh.barChart.visibility = if (totalSleep == 0.0) View.GONE else View.VISIBLE

                    // totalSleep is split as minutes into whole hours and leftover minutes:
                    // 450 gives 7 h and 450 − 420 = 30 min, shown as "07:30".
                    vh.txtValue.text = String.format("%02d:%02d",
                        TimeUnit.MINUTES.toHours(totalSleep.toLong()),
                        totalSleep.toLong() - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(totalSleep.toLong())))

                    loadBarChartData(vh, samples, ContextCompat.getColor(actContext, R.color.color_set_goal_minutes_sleep))
                })


            }

            else ->
            {
            }
        }


    }

    /**
     * Turns the samples into bars at x = 0, 1, 2 and so on, and scales the left axis from 0 to the
     * largest sample plus 5 so the tallest bar keeps some headroom. All interaction is turned off.
     * Axis labels and the x range are set only when toDate is non-null.
     */
    @SuppressLint("DefaultLocale")
    internal fun loadBarChartData(vh:DashboardBarChartView, samples:List<Float>, color:Int)
    {
        val barEntries = ArrayList<BarEntry>()

        var maxScore = 0.0f

        // Bar i stands for day i of the range, oldest first, matching how the callers fill their
        // lists.
        second@for (i in 0..samples.count() - 1)
        {
            barEntries.add(BarEntry(i.toFloat(), samples[i]))

            if (samples[i] > maxScore)
            {
                maxScore = samples[i]
            }
        }

        val barDataSet = BarDataSet(barEntries, "")
        barDataSet.color = color

        val barData = BarData(barDataSet)

        barData.addDataSet(barDataSet)
        // Each bar takes 0.4 of the one-unit space per day, leaving gaps between the bars.
        barData.barWidth = 0.4f
        barData.setDrawValues(false)
        vh.barChart.data = barData

        vh.barChart.isDragEnabled = false
        vh.barChart.setScaleEnabled(false)
        vh.barChart.isScaleXEnabled = false
        vh.barChart.setScaleYEnabled(false)
        vh.barChart.setPinchZoom(false)
        vh.barChart.legend.isEnabled = false
        vh.barChart.isHighlightPerDragEnabled = false
        vh.barChart.isHighlightPerTapEnabled = false
        vh.barChart.setExtraOffsets(5f, 0.0f, 5f, 5f)
        vh.barChart.minOffset = 0.0f
        vh.barChart.isDoubleTapToZoomEnabled = false

        // With all samples at zero, the axis runs from 0 to 5.
        vh.barChart.axisLeft.axisMaximum = maxScore + 5.0f
        vh.barChart.axisLeft.axisMinimum = 0.0f

        vh.barChart.axisLeft.setDrawLabels(false)
        vh.barChart.axisLeft.setDrawAxisLine(false)
        vh.barChart.axisLeft.setDrawTopYLabelEntry(false)
        vh.barChart.axisLeft.setDrawGridLines(false)


        // Recomputes the day count from fromDate and toDate; it matches the callers' totalDays
        // only when they used the same toDate.
        toDate?.let()
        {

            val startDate = LocalDate(fromDate.time)
            val endDate = LocalDate(it.time)
            val days = Days.daysBetween(startDate, endDate).days
            val totalDays = days + 1

            val dateFormat = SimpleDateFormat("EEEEE", IXTEDORPulse.mLocale)

            val startTime = LocalDateTime(it)

            // A seven-day range gets weekday labels, built backwards from toDate and reversed so
            // that index 0 is fromDate's weekday.
            if (totalDays == 7)
            {
                val labels = arrayListOf<String>()

                seven@for (i in 0..totalDays - 1)
                {
                    labels.add(dateFormat.format(startTime.minusDays(i).toDate()).uppercase(Locale.getDefault()))
                }

                labels.reverse()

                vh.barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                vh.barChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
                vh.barChart.xAxis.labelCount = labels.count() - 1
                vh.barChart.xAxis.setDrawLabels(true)
            }
            else if (totalDays in 28..31)
            {
                // Month view: label only the last, middle and first day
                val calendar = Calendar.getInstance()
                // Month ranges use the same three-label pattern as loadLineChartData: toDate's day
                // at index 0, the day totalDays / 2 before it at the middle index, and fromDate's
                // day at index days, all before the reversal.
                calendar.time = it

                val lastDay = dayFormatter.format(calendar.time)


                val calendarHalf = Calendar.getInstance()
                calendarHalf.time = it
                calendarHalf.add(Calendar.DAY_OF_YEAR, -(totalDays / 2))

                val halfDay = dayFormatter.format(calendarHalf.time)


                val calendar2 = Calendar.getInstance()
                calendar2.time = fromDate

                val firstDay = dayFormatter.format(calendar2.time)




                val labels = arrayListOf<String>()

                // Example: 1 to 31 July gives days 30 and totalDays 31. "31" is placed at 0, "16"
                // at 15 and "1" at 30; after reversal, "1" sits under bar 0, "16" under bar 15 and
                // "31" under bar 30.
                four@for (i in 0..totalDays - 1)
                {
                    if (i == 0)
                    {
                        labels.add(lastDay)
                    }
                    else if (i == totalDays / 2)
                    {
                        labels.add(halfDay)
                    }
                    else if (i == days)
                    {
                        labels.add(firstDay)
                    }
                    else
                    {
                        labels.add("")
                    }
                }

                labels.reverse()

                vh.barChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
                vh.barChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
                vh.barChart.xAxis.labelCount = labels.count() - 1
                vh.barChart.xAxis.setDrawLabels(true)
            }
            else
            {
                // Any other range length draws no x labels.
                vh.barChart.xAxis.setDrawLabels(false)
            }



            vh.barChart.xAxis.setDrawAxisLine(false)
            vh.barChart.xAxis.setDrawGridLines(false)
            vh.barChart.description.isEnabled = false
            vh.barChart.axisRight.isEnabled = false
            // The x range is padded by half a unit on each side, so the first and last bars,
            // centred on 0 and days, are shown in full.
            vh.barChart.xAxis.axisMinimum = -0.5f
            vh.barChart.xAxis.axisMaximum = days.toFloat() + 0.5f
            vh.barChart.xAxis.setTextSize(8f)
            vh.barChart.xAxis.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)

            vh.barChart.invalidate()
        }

    }



    /**
     * Opens a two-picker dialog for a goal with one decimal: the first picker holds the whole part
     * (0 to 999), the second the tenths (0 to 9). It starts from the stored weight goal, or from
     * the current weight, in the user's display unit. OK converts back to the stored unit for
     * non-metric users, saves the goal only if it changed, and syncs the stored goal to the
     * wearable either way.
     */
    private fun setGoalWeight()
    {
        val dialog = Dialog(actContext)
        dialog.setContentView(R.layout.dialog_custom_double_picker)
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        val np1 = dialog.findViewById(R.id.firstPicker) as NumberPicker
        val np2 = dialog.findViewById(R.id.secondPicker) as NumberPicker

        if (userSettings!!.isMetric) {
            var weightValue = userSettings!!.weight.value
            if (userSettings!!.weightGoal != null) weightValue = userSettings!!.weightGoal!!
            // The start value is rounded to one decimal (half-up) and split into its parts: 72.46
            // becomes 72.5, giving a whole part of 72, a remainder of 0.5 and 5 tenths.
            var number = BigDecimal(weightValue).setScale(1, RoundingMode.HALF_UP)
            val doublePart = number.toInt()
            number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))
            np1.maxValue = 999
            np1.minValue = 0
            np1.value = doublePart
            np2.maxValue = 9
            np2.minValue = 0
            np2.value = (number.toDouble() * 10).toInt()
            // The tenths picker shows locale-specific labels from LocalizationHelper.decimalArray.
            // NumberPicker needs at least ten entries here to cover the values 0 to 9.
            np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
            val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
            txtTitle.text = actContext.getText(R.string.WearOSSetGoalWeight)
        }
        else {
            var weightValue = userSettings!!.weight.value
            if (userSettings!!.weightGoal != null) weightValue = userSettings!!.weightGoal!!
            // Non-metric users pick in the converted unit; convWeight with true turns the stored
            // value into the number shown next to the lbs label elsewhere.
            val convWeightValue = motiFitLib!!.convWeight(weightValue,true)
            var number = BigDecimal(convWeightValue).setScale(1, RoundingMode.HALF_UP)
            val doublePart = number.toInt()
            number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))

            np1.maxValue = 999
            np1.minValue = 0
            np1.value = doublePart

            np2.maxValue = 9
            np2.minValue = 0
            np2.value = (number.toDouble() * 10).toInt()
            np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
            val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
            txtTitle.text = actContext.getText(R.string.WearOSSetGoalWeight)
        }
        val btnOK = dialog.findViewById(R.id.btnOK) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        btnOK.setOnClickListener {
            if (userSettings!!.isMetric) {
                // The pickers are joined as whole + tenths / 10, so 72 and 5 give 72.5.
                val weightGoal = np1.value.toDouble() + np2.value.toDouble() / 10
                if (weightGoal != userSettings!!.weightGoal) {
                    userSettings!!.weightGoal = weightGoal
                }
            } else {
                var weightGoal = np1.value.toDouble() + np2.value.toDouble() / 10
                // convWeight with false turns the picked lbs value back into the stored unit
                // before it is compared and saved.
                weightGoal = motiFitLibCommon!!.convWeight(weightGoal,false )
                if (weightGoal != userSettings!!.weightGoal) {
                    userSettings!!.weightGoal  = weightGoal
                }
            }

            // sync goal
            wearableDataListener!!.syncGoal(userSettings!!.weightGoal,"weightGoal")
            dialog.dismiss()
        }
        // Cancel only closes the dialog; the stored goal and the wearable are left untouched.
        btnCancel.setOnClickListener { dialog.dismiss() }
        // A BadTokenException from show() is swallowed, so if the window cannot be added the
        // dialog just does not appear and nothing is saved.
        try {
            dialog.show()
        }
        catch (e: BadTokenException)
        {
            // nothing to do
        }
        // The full-width, wrap-height layout params are applied to the window after show().
        dialog.window?.attributes = lp
    }

    /**
     * The same picker dialog for body fat: 0 to 100 whole percent plus tenths, with no unit
     * conversion.
     */
    private fun setBodyFatGoal()
    {
        val dialog = Dialog(actContext)
        dialog.setContentView(R.layout.dialog_custom_double_picker)
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
        txtTitle.text = actContext.getText(R.string.WearOSSetBodyFatGoal)

        val bodyFatGoal = userSettings!!.bodyFatPercentGoal
        // Without a stored goal, the pickers start at 25.0, shown as 25 and 0.
        val d: Double = bodyFatGoal?.toDouble() ?: 25.0
        var number = BigDecimal(d).setScale(1, RoundingMode.HALF_UP)
        val doublePart = number.toInt()
        number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))

        val np1 = dialog.findViewById(R.id.firstPicker) as NumberPicker
        val np2 = dialog.findViewById(R.id.secondPicker) as NumberPicker

        np1.maxValue = 100
        np1.minValue = 0
        np1.value = doublePart

        np2.maxValue = 9
        np2.minValue = 0
        np2.value = (number.toDouble() * 10).toInt()
        np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
        val btnOK = dialog.findViewById(R.id.btnOK) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        btnOK.setOnClickListener {
            // Example: pickers 18 and 4 give 18.4. The value is saved only if it differs, and the
            // stored goal is synced to the wearable in either case.
            val bodyFatPercentGoal = np1.value.toDouble() + np2.value.toDouble() / 10
            if (bodyFatPercentGoal != userSettings!!.bodyFatPercentGoal) {
                userSettings!!.bodyFatPercentGoal = bodyFatPercentGoal
            }
            wearableDataListener!!.syncGoal(userSettings!!.bodyFatPercentGoal,"bodyFatGoal")
            dialog.dismiss()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        try {
            dialog.show()
        }
        catch (e: BadTokenException)
        {
            // nothing to do
        }
        dialog.window?.attributes = lp
    }

    /**
     * The same picker dialog for skeletal muscle mass. It converts between the stored unit and lbs
     * exactly like setGoalWeight.
     */
    private fun setMuscleMassGoal()
    {
        val dialog = Dialog(actContext)
        dialog.setContentView(R.layout.dialog_custom_double_picker)
        val lp = WindowManager.LayoutParams()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val btnOK = dialog.findViewById(R.id.btnOK) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button
        val np1 = dialog.findViewById(R.id.firstPicker) as NumberPicker
        val np2 = dialog.findViewById(R.id.secondPicker) as NumberPicker

        val txtTitle = dialog.findViewById(R.id.txtTitle) as TextView
        txtTitle.text = actContext.getText(R.string.WearOSSetMuscleMassGoal)

        if (userSettings!!.isMetric) {
            var weightValue = userSettings!!.weight.value
            // Without a stored goal, it starts from half the current weight: 80.0 becomes 40.0,
            // shown as 40 and 0.
            weightValue /= 2
            if (userSettings!!.skeletalMuscleMassGoal != null) weightValue = userSettings!!.skeletalMuscleMassGoal!!
            var number = BigDecimal(weightValue).setScale(1, RoundingMode.HALF_UP)
            val doublePart = number.toInt()
            number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))
            np1.maxValue = 999
            np1.minValue = 0
            np1.value = doublePart

            np2.maxValue = 9
            np2.minValue = 0
            np2.value = (number.toDouble() * 10).toInt()
            np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
        }
        else {
            var weightValue = userSettings!!.weight.value
            weightValue /= 2
            if (userSettings!!.skeletalMuscleMassGoal != null) weightValue = userSettings!!.skeletalMuscleMassGoal!!
            // Non-metric users see the start value converted with convWeight and true, the same
            // direction used to show weights in lbs.
            val convWeightValue = motiFitLibCommon!!.convWeight(weightValue,true)
            var number = BigDecimal(convWeightValue).setScale(1, RoundingMode.HALF_UP)
            val doublePart = number.toInt()
            number = number.subtract(BigDecimal.valueOf(doublePart.toLong()))

            np1.maxValue = 999
            np1.minValue = 0
            np1.value = doublePart

            np2.maxValue = 9
            np2.minValue = 0
            np2.value = (number.toDouble() * 10).toInt()
            np2.displayedValues = LocalizationHelper().decimalArray(mLocale, actContext)
        }
        // The picked value is converted back with convWeight and false for non-metric users, then
        // saved only if it changed.
        btnOK.setOnClickListener {
            if (userSettings!!.isMetric) {
                val skeletalMuscleMassGoal = np1.value.toDouble() + np2.value.toDouble() / 10
                if (skeletalMuscleMassGoal != userSettings!!.skeletalMuscleMassGoal) {
                    userSettings!!.skeletalMuscleMassGoal = skeletalMuscleMassGoal
                }
            } else {
                var skeletalMuscleMassGoal = np1.value.toDouble() + np2.value.toDouble() / 10
                skeletalMuscleMassGoal = motiFitLibCommon!!.convWeight(skeletalMuscleMassGoal,false )
                if (skeletalMuscleMassGoal != userSettings!!.skeletalMuscleMassGoal) {
                    userSettings!!.skeletalMuscleMassGoal = skeletalMuscleMassGoal
                }
            }
            // Syncs the stored muscle mass goal under its own key, whether or not it changed.
            wearableDataListener!!.syncGoal(userSettings!!.skeletalMuscleMassGoal,"skeletalMuscleMassGoal")

            dialog.dismiss()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        try {
            dialog.show()
        }
        catch (e: BadTokenException)
        {
            // nothing to do
        }
        dialog.window?.attributes = lp
    }

    /**
     * The free layout loads no data; tapping the chart opens BillingActivity.
     */
    private fun configureLineChartFreeCell(vh: DashboardLineChartView, position: Int) {
        vh.linechart.setOnClickListener {
            val activityIntent = Intent(actContext, BillingActivity::class.java)
            actContext.startActivity(activityIntent)
        }
    }




    // Fills a line-chart dashboard cell with the workout's heart-rate data and zone bars.
    private fun configureLineChartCell(vh: DashboardLineChartView, position: Int) {
        // Looks up the workout for fromDate. Tapping the layout stores that workout, which may be
        // null, as firebaseServer.selectedWorkout before navigating, so the destination reads it
        // from there.
        val dashboardWorkout = firebaseServer.getWorkout(fromDate)
        val workout: FirebaseWorkout? = dashboardWorkout?.workout
        vh.lineChartLayout.setOnClickListener { view ->
            firebaseServer.selectedWorkout = workout
            view.findNavController().navigate(R.id.viewWorkoutAction)
        }
        // Only workouts with a heartRatesUrl fill the cell.
        if (workout?.heartRatesUrl != null) {
            // Shows the custom name when the workout has one, otherwise the name of its type.
            val workoutName = if (workout.hasCustomName) workout.name else workout.type.name
            vh.txtWorkoutName.text = workoutName
            val avgHeartRate = workout.avgHeartRate
            if (avgHeartRate != null) {
                // Average and maximum heart rate are shown as "value (intensity)". The average is
                // rounded to a whole number before the intensity lookup, and each text is set only
                // when its value exists.
                val hrSubZone = motiFitLib.getHeartRateIntensity(avgHeartRate.roundToInt())
                val avgHeartRateString = "${avgHeartRate.roundToInt()} (${hrSubZone})"
                vh.txtAvgHR.text = avgHeartRateString
            }
            val maxHeartRate = workout.maxHeartRate
            if (maxHeartRate != null) {
                val hrSubZone = motiFitLib.getHeartRateIntensity(maxHeartRate)
                val maxHeartRateString = "${maxHeartRate} (${hrSubZone})"
                vh.txtMaxHR.text = maxHeartRateString
            }

            val duration = workout.duration
            // The duration is passed to getTimeStringFromSeconds as whole seconds, and calories
            // are rounded to a whole number.
            vh.txtDuration.text = motiFitLibCommon.getTimeStringFromSeconds(actContext, duration.toInt())

            val calories = workout.caloriesActive.roundToInt().toString()
            vh.txtCalories.text = calories

            // Zone names run from zone 5 (red) down to zone 1 (blue).
            vh.txtRedZoneName.text = userSettings.hrZone5Name
            vh.txtOrangeZoneName.text = userSettings.hrZone4Name
            vh.txtYellowZoneName.text = userSettings.hrZone3Name
            vh.txtGreenZoneName.text = userSettings.hrZone2Name
            vh.txtBlueZoneName.text = userSettings.hrZone1Name

            vh.linechart.setNoDataText("") // hide the no-data text

            // Each zone's percent is its threshold divided by the maximum heart rate, times 100,
            // rounded: 152 of 190 gives "80%".
            val txtRedZonePercent = ((userSettings.hrZone5Threshold.toDouble() / userSettings.maxHeartRate.toDouble()) * 100.0).roundToInt().toString() + "%"
            vh.txtRedZonePercent.text = txtRedZonePercent
            val txtOrangeZonePercent = ((userSettings.hrZone4Threshold.toDouble() / userSettings.maxHeartRate.toDouble()) * 100.0).roundToInt().toString() + "%"
            vh.txtOrangeZonePercent.text = txtOrangeZonePercent
            val txtYellowZonePercent = ((userSettings.hrZone3Threshold.toDouble() / userSettings.maxHeartRate.toDouble()) * 100.0).roundToInt().toString() + "%"
            vh.txtYellowZonePercent.text = txtYellowZonePercent
            val txtGreenZonePercent = ((userSettings.hrZone2Threshold.toDouble() / userSettings.maxHeartRate.toDouble()) * 100.0).roundToInt().toString() + "%"
            vh.txtGreenZonePercent.text = txtGreenZonePercent

            // The labels show the raw threshold beats for zones 2 to 5; zone 1 has no label here.
            vh.txtRedHeartRate.text = userSettings.hrZone5Threshold.toString()
            vh.txtOrangeHeartRate.text = userSettings.hrZone4Threshold.toString()
            vh.txtYellowHeartRate.text = userSettings.hrZone3Threshold.toString()
            vh.txtGreenHeartRate.text = userSettings.hrZone2Threshold.toString()

            val maxHR = userSettings.maxHeartRate.toFloat()
            val blueStart = userSettings.hrZone1Threshold.toFloat()
            val greenStart = userSettings.hrZone2Threshold.toFloat()
            val yellowStart = userSettings.hrZone3Threshold.toFloat()
            val orangeStart = userSettings.hrZone4Threshold.toFloat()
            val redStart = userSettings.hrZone5Threshold.toFloat()

            // Each zone bar's height is that zone's share of the span from the zone 1 threshold to
            // the maximum heart rate. Example: thresholds 95, 114, 133, 152 and 171 with a maximum
            // of 190 give a span of 95, and each zone takes 19 / 95 = 0.2 of the column.
            val ofMax = (maxHR - blueStart)
            val blueZonePercent = (greenStart - blueStart) / ofMax
            val greenZonePercent = (yellowStart - greenStart) / ofMax
            val yellowZonePercent = (orangeStart - yellowStart) / ofMax
            val orangeZonePercent = (redStart - orangeStart) / ofMax
            val redZonePercent = (maxHR - redStart) / ofMax

            // The percent heights only take effect once the updated layout params are set back on
            // each view.
            val layoutParamsBlueZone = vh.layoutWarmUpZone.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsBlueZone.matchConstraintPercentHeight = blueZonePercent
            vh.layoutWarmUpZone.layoutParams = layoutParamsBlueZone
            vh.layoutWarmUpZone.invalidate()

            val layoutParamsGreenZone = vh.layoutFitnessZone.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsGreenZone.matchConstraintPercentHeight = greenZonePercent
            vh.layoutFitnessZone.layoutParams = layoutParamsGreenZone
            vh.layoutFitnessZone.invalidate()

            val layoutParamsEnduranceZone = vh.layoutEnduranceZone.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsEnduranceZone.matchConstraintPercentHeight = yellowZonePercent
            vh.layoutEnduranceZone.layoutParams = layoutParamsEnduranceZone
            vh.layoutEnduranceZone.invalidate()

            val layoutParamsHardcoreZone = vh.layoutHardcoreZone.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsHardcoreZone.matchConstraintPercentHeight = orangeZonePercent
            vh.layoutHardcoreZone.layoutParams = layoutParamsHardcoreZone
            vh.layoutHardcoreZone.invalidate()

            val layoutParamsRedLineZone = vh.layoutRedLineZone.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsRedLineZone.matchConstraintPercentHeight = redZonePercent
            vh.layoutRedLineZone.layoutParams = layoutParamsRedLineZone
            vh.layoutRedLineZone.invalidate()

            val heartRates = workout.heartRates
            // Zone colours are bright only when there are heart-rate samples. With none, the
            // darker variants below are used and the chart gets no data.
            if (heartRates.size > 0) {
                vh.layoutWarmUpZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone1)
                vh.layoutFitnessZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone2)
                vh.layoutEnduranceZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone3)
                vh.layoutHardcoreZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone4)
                vh.layoutRedLineZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone5)
                val values = ArrayList<Entry>()
                var i = 0
                // The x value is the sample's position in the list, not its time, so the line
                // spreads evenly across the width.
                heartRates.forEach { dp ->
                    val heartRate = dp.value.toFloat()
                    values.add(Entry(i.toFloat(), heartRate))
                    i++
                }
                // White line with a white fill, no circles and no values drawn; the label is never
                // shown because the legend is disabled.
                val set1 = LineDataSet(values, actContext.getString(R.string.MetricNameHeartRate))
                set1.setDrawFilled(true)
                set1.axisDependency = YAxis.AxisDependency.LEFT
                set1.cubicIntensity = 0.2f
                set1.setDrawFilled(true)
                set1.setDrawCircles(false)
                set1.lineWidth = 2f
                set1.disableDashedHighlightLine()
                set1.disableDashedLine()

                val white = Color.rgb(255, 255, 255)
                set1.color = white
                set1.fillColor = white
                set1.fillAlpha
                set1.setDrawValues(false)

                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(set1) // add the data sets

                // create a data object with the datasets
                val data = LineData(dataSets)

                // set data
                vh.linechart.data = data
                vh.linechart.legend.isEnabled = false
                vh.linechart.setDrawBorders(false)
                vh.linechart.setDrawGridBackground(false)
                vh.linechart.description.isEnabled = false
                vh.linechart.data.isHighlightEnabled = false
                vh.linechart.setScaleEnabled(false)
                vh.linechart.setScaleXEnabled(false)
                vh.linechart.setScaleYEnabled(false)
                vh.linechart.setPinchZoom(false)
                vh.linechart.legend.isEnabled = false
                vh.linechart.setExtraOffsets(0f, 0f, 0f, 0f)
                vh.linechart.setDoubleTapToZoomEnabled(false)
                val axisRight = vh.linechart.axisRight
                axisRight.isEnabled = false
                val xl = vh.linechart.xAxis
                // Both x and y axes are hidden; the zone column beside the chart serves as the
                // scale.
                xl.isEnabled = false
                val hrYAxis = vh.linechart.axisLeft
                hrYAxis.isEnabled = false
                // The y range uses the same bounds as the zone column (zone 1 threshold to maximum
                // heart rate), so each line height matches a zone bar.
                hrYAxis.axisMinimum = userSettings.hrZone1Threshold.toFloat()
                hrYAxis.axisMaximum = userSettings.maxHeartRate.toFloat()
                vh.linechart.invalidate()
            } else {
                // No heart rates so set to dark colors.
                vh.layoutWarmUpZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone1Dark)
                // Darker zone colours mark a workout without heart-rate samples.
                vh.layoutFitnessZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone2Dark)
                vh.layoutEnduranceZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone3Dark)
                vh.layoutHardcoreZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone4Dark)
                vh.layoutRedLineZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone5Dark)
            }
        }
    }


    /**
     * Sums total and active calories over the workouts in the range, and derives resting calories
     * per workout as total minus active. It shows the three sums and, when the total is positive,
     * the resting and active shares as percents and fills.
     */
    private fun configureCaloriesBurnedCell(vh: DashboardCaloriesBurnedView){

        if (toDate == null){
            when (period){
                Period.day -> DateTime(fromDate).plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                Period.week -> DateTime(fromDate).plusWeeks(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                Period.month -> DateTime(fromDate).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                Period.year -> DateTime(fromDate).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
                else -> Date()
            }
        }

        // Each progress view and its background gets its own calorie colour, set on every bind.
        vh.totalCaloriesProgress.setColor(R.color.kGuiColorCaloriesTotal)
        vh.totalCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesTotalBackground)
        vh.restingCaloriesProgress.setColor(R.color.kGuiColorCaloriesResting)
        vh.restingCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesRestingBackground)
        vh.activeCaloriesProgress.setColor(R.color.kGuiColorCaloriesActive)
        vh.activeCaloriesProgressBG.setColor(R.color.kGuiColorCaloriesActiveBackground)

        // The range runs from midnight of fromDate to the next midnight, or with toDate set to the
        // last millisecond of toDate's day.
        val fromTime:DateTime = DateTime(fromDate.time).withTimeAtStartOfDay();
        var toTime:DateTime = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()

        if (toDate != null){
            toTime = DateTime(toDate!!.time).plusDays(1).withTimeAtStartOfDay().minusMillis(1)
        }

        var caloriesActive:Double = 0.toDouble()
        var caloriesRest:Double = 0.toDouble()
        var caloriesTotal:Double = 0.toDouble()

        for (workout in firebaseServer.getWorkoutsByDates(fromTime.millis, toTime.millis)){
            caloriesActive += workout.caloriesActive
            caloriesTotal += workout.caloriesTotal
            caloriesRest += (workout.caloriesTotal - workout.caloriesActive)
        }

        // The sums are rounded to whole calories and grouped with mLocale's number format, so
        // 1234.6 becomes "1,235" in English.
        vh.totalValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(caloriesTotal.roundToInt())
        vh.restingValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(caloriesRest.roundToInt())
        vh.activeValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(caloriesActive.roundToInt())


        // Each percent is rounded separately, so the two may not add up to exactly 100: 333
        // resting and 667 active of 1000 give 33% and 67%. With no calories, the percent texts and
        // fills are left unchanged.
        if (caloriesTotal > 0){

            val restPercent:Int = ((caloriesRest / caloriesTotal) * 100).roundToInt()
            val activePercent:Int = ((caloriesActive / caloriesTotal) * 100).roundToInt()

            vh.restingPercent.text = "$restPercent%"
            vh.activePercent.text = "$activePercent%"

            vh.totalCaloriesProgress.setFillPercentage(100f)
            vh.restingCaloriesProgress.setFillPercentage(restPercent.toFloat())
            vh.activeCaloriesProgress.setFillPercentage(activePercent.toFloat())

            vh.totalCaloriesProgress.invalidate()
            vh.restingCaloriesProgress.invalidate()
            vh.activeCaloriesProgress.invalidate()

        }
    }

    /**
     * Tapping the cell opens the points info screen in a new task. The bind waits in
     * loadPointsData until day, week and last-seven-days points are all fetched, then fills the
     * texts and the eight progress views.
     */
    private fun configureIXTEDORPointsCell(vh: DashboardIXTEDORPointsView){

        vh.parentLayout.setOnClickListener {
            val intent = Intent(actContext, DashboardIxtedorPointsInfoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(actContext, intent, null)
        }

        // All fifteen progress views get the same progress bar colour before any fill is set.
        vh.pointProgressDayOneBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayTwoBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayThreeBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayFourBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayFiveBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDaySixBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDaySevenBG.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayOne.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayTwo.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayThree.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayFour.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDayFive.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDaySix.setColor(R.color.kGuiColorProgressBar)
        vh.pointProgressDaySeven.setColor(R.color.kGuiColorProgressBar)
        vh.ixtedorPointProgress.setColor(R.color.kGuiColorProgressBar)
        vh.ixtedorPointProgressBG.setColor(R.color.kGuiColorProgressBar)

        val pointsData = loadPointsData()
        val pointsDayCurrent:Int? = pointsData.dayPoints
        val pointsWeekCurrent:Int? = pointsData.weekPoints
        val pointsLastWeek:PointsLastWeekStruct? = pointsData.pointsLastWeekStruct

        // The day total is shown only when the fetch returned a value.
        if (pointsDayCurrent != null){
            vh.dayValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(pointsDayCurrent)
        }

        var weekPercentage = 0
        if (pointsWeekCurrent != null){
            vh.weekValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(pointsWeekCurrent)
            vh.weekGoalValue.text = "/"+NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(
                userSettings.ixtedorPointsGoal)
            // The week percentage is truncated, not rounded: 450 of a 600 goal gives 75%, and 449
            // gives 74%.
            weekPercentage = ((pointsWeekCurrent.toDouble() / userSettings.ixtedorPointsGoal.toDouble())*100).toInt()
            vh.percentOfGoal.text = "$weekPercentage%"
        }
        // Without a week total, the text shows the zero-percent string and the ring gets a 0 fill.
        if (pointsWeekCurrent == null){
            vh.percentOfGoal.text = actContext.getString(R.string.GeneralZeroPercent)
        }
        vh.ixtedorPointProgress.setFillPercentage(weekPercentage.toFloat())


        // "E" gives the short weekday name for IXTEDORPulse.mLocale. The labels run oldest first,
        // six days back, with fromDate's day last.
        val sdf = SimpleDateFormat("E", IXTEDORPulse.mLocale)
        val currentDate = LocalDateTime(fromDate)
        vh.pointValueDayOne.text = sdf.format(currentDate.minusDays(6).toDate()).uppercase(Locale.getDefault())
        vh.pointValueDayTwo.text = sdf.format(currentDate.minusDays(5).toDate()).uppercase(Locale.getDefault())
        vh.pointValueDayThree.text = sdf.format(currentDate.minusDays(4).toDate()).uppercase(Locale.getDefault())
        vh.pointValueDayFour.text = sdf.format(currentDate.minusDays(3).toDate()).uppercase(Locale.getDefault())
        vh.pointValueDayFive.text = sdf.format(currentDate.minusDays(2).toDate()).uppercase(Locale.getDefault())
        vh.pointValueDaySix.text = sdf.format(currentDate.minusDays(1).toDate()).uppercase(Locale.getDefault())
        vh.pointValueDaySeven.text = sdf.format(fromDate).uppercase(Locale.getDefault())

        if (pointsLastWeek != null){
            // The seven daily totals, oldest first, line up with the labels set above.
            val weekDays = mutableListOf(pointsLastWeek.dayOne,
                                        pointsLastWeek.dayTwo,
                                        pointsLastWeek.dayThree,
                                        pointsLastWeek.dayFour,
                                        pointsLastWeek.dayFive,
                                        pointsLastWeek.daySix,
                                        pointsLastWeek.daySeven)

            // The list always has seven entries, so maxOrNull returns a value and the let block
            // runs. Each bar is its day's points as a percent of the best day: 0, 50 and 100 give
            // 0%, 50% and 100%. When every day is 0, the division is 0.0 / 0.0, which is NaN.
            val daysMax:Int? = weekDays.maxOrNull()

            // The last-seven-days text shows this sum, grouped with mLocale's number format.
            val weekSum:Int = weekDays.sumOf { it }

            daysMax?.let {
                vh.lastSevenDaysValue.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(weekSum)
                vh.pointProgressDayOne.setFillPercentage(((pointsLastWeek.dayOne.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDayTwo.setFillPercentage(((pointsLastWeek.dayTwo.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDayThree.setFillPercentage(((pointsLastWeek.dayThree.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDayFour.setFillPercentage(((pointsLastWeek.dayFour.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDayFive.setFillPercentage(((pointsLastWeek.dayFive.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDaySix.setFillPercentage(((pointsLastWeek.daySix.toDouble() / daysMax.toDouble()) * 100).toFloat())
                vh.pointProgressDaySeven.setFillPercentage(((pointsLastWeek.daySeven.toDouble() / daysMax.toDouble()) * 100).toFloat())
            }
            ?: run{

            }
        }
    }

    // Loads today's, this week's and the last seven days' points one after another, blocking until all are done.
    private fun loadPointsData():PointsData{

        // Each fetch runs on Dispatchers.IO and is joined before the next one starts, so the three
        // requests never overlap. runBlocking holds the calling thread until the last join, and
        // the vars written inside the coroutines are read only after that.
        val currentDate = DateTime(fromDate.time)
        var pointsDayCurrent:Int? = null
        var pointsWeekCurrent:Int? = null
        var pointsLastMonth:PointsLastWeekStruct? = null

        runBlocking{
            val pointsDayCurrentCoroutine = GlobalScope.launch(Dispatchers.IO){
                pointsDayCurrent = firebaseServer.getTodaysIXTEDORPoints(currentDate)
            }
            pointsDayCurrentCoroutine.join()

            val pointsWeeklyCurrentCoroutine = GlobalScope.launch(Dispatchers.IO){
                pointsWeekCurrent = firebaseServer.getThisWeeksPoints(currentDate)
            }
            pointsWeeklyCurrentCoroutine.join()

            // This local fromDate hides the class property. The last-week query starts at midnight
            // six days before fromDate and ends at fromDate's time, which covers seven calendar
            // days.
            val fromDate = DateTime(fromDate.time).minusDays(6).withTimeAtStartOfDay()

            val pointsLastWeekCoroutine = GlobalScope.launch(Dispatchers.IO){
                pointsLastMonth = firebaseServer.getIxtedorPointsForLastWeeks(fromDate, currentDate)
            }
            pointsLastWeekCoroutine.join()
        }

        val pointsData = PointsData(pointsDayCurrent, pointsWeekCurrent, pointsLastMonth)

        return pointsData
    }



    /**
     * Fills only the bloodPressure cell. Both values start as placeholders. For the googleFit
     * dashboard type, the callback writes "systolic / diastolic" into maxValue when both are
     * positive, for example "120 / 80". The samsungHealth branch, other dashboard types and other
     * detail types leave the placeholders, and minValue is never replaced.
     */
    private fun configureMinMaxCell(vh: DashboardDetailMinMaxView, position: Int) {

        val detailType = (dashboardOptions[position] as DashboardDetail).type

        // Converting through LocalDate drops the time, so the range starts at local midnight of
        // fromDate.
        var rangeStartDate = LocalDate(fromDate).toDate()
        var rangeEndDate = Date()

        // Without an explicit end date the range ends with the selected period.
        toDate?.let { rangeEndDate = it } ?: run {
            // For a period outside the four named ones, the end stays at the current moment.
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

    /**
     * Binds the value-and-unit cell. Weight comes from userSettings; distance comes from the
     * googleFit provider; sleep, skeletal muscle mass and body fat come from SHealthHelper reads
     * for fromDate's day only. Other types keep the inflated content.
     */
    private fun configureUnitCell(vh: DashboardDetailUnitView, position: Int) {

        val detailType = (dashboardOptions[position] as DashboardDetail).type

        // The start is local midnight of fromDate; the end is worked out exactly as in
        // configureMinMaxCell.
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

        when (detailType) {
            AndroidDashboardDetailType.bodyWeight -> {
                vh.imgDetail.setImageResource(R.drawable.weight_icon)
                vh.imgDetail.setColorFilter(
                        PorterDuffColorFilter(
                                ContextCompat.getColor(actContext, R.color.kGuiColorBodyWeight),
                                PorterDuff.Mode.SRC_ATOP
                        )
                )
                vh.detail.text =
                        actContext.getString(R.string.SocialWeight).uppercase(IXTEDORPulse.mLocale)
                // The unit label follows isMetric: lbs when false, kg when true.
                if (!userSettings.isMetric) {
                    vh.metric.text = actContext.getString(R.string.MetricsLbs)
                } else {
                    vh.metric.text = actContext.getString(R.string.GeneralKgs)
                }
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                // Shows the weight userSettings returns for the current moment, not for the
                // selected range, with one decimal in the default locale.
                val todaysWeight = userSettings.weight(Date())
                if (userSettings.isMetric) {
                    vh.value.text = String.format("%.01f", todaysWeight.value)
                } else {
                    val convertedWeight = motiFitLibCommon.convWeight(todaysWeight.value, true)
                    vh.value.text = String.format("%.01f", convertedWeight)
                }
            }
            AndroidDashboardDetailType.distance -> {
                vh.imgDetail.setImageResource(R.drawable.walking)
                vh.detail.text =
                        actContext.getString(R.string.MetricNameDistance).uppercase(
                                IXTEDORPulse.mLocale
                        )
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                // The unit label follows isMetricDistance, a separate setting from the weight
                // unit.
                if (!userSettings.isMetricDistance) {
                    vh.metric.text = actContext.getString(R.string.MetricsMi)
                } else {
                    vh.metric.text = actContext.getString(R.string.MetricsKm)
                }

                when {
                    // Only the googleFit dashboard type reads distance, using the whole range. For
                    // non-metric users the value is multiplied by a fixed factor and rounded to a
                    // whole number; it is always shown without decimals.
                    userSettings.dashboardType == DashboardType.googleFit.value -> googleFitStats.getDistance(
                            rangeStartDate,
                            rangeEndDate
                    ) {
                        var totalDistance = it

                        if (!userSettings.isMetricDistance)
                            totalDistance = (it * 0.621371192).roundToInt().toDouble()

                        vh.value.text = String.format(
                                "%.0f",
                                totalDistance
                        )
                    }
                    userSettings.dashboardType == DashboardType.samsungHealth.value -> {

                    }
                }
            }
            // Sleep shows hours and minutes, so the unit label is hidden; free users see the lock
            // overlay and no read is made.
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
                vh.metric.visibility = View.GONE
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE

                    // Only fromDate's day is used, whatever the range; the window ends one
                    // millisecond before the following midnight.
                    val startDate = LocalDateTime(rangeStartDate.time).startOfDay()
                            .getMilliseconds()

                    val endDate = LocalDateTime(rangeStartDate.time).startOfDay().plusDays(1)
                            .getMilliseconds() - 1

                    // sleepTime lives outside the callback, so if the callback runs more than once
                    // the text shows the running total. Example: 27000 seconds gives 450 minutes
                    // and is shown as "7 h 30 min".
                    var sleepTime = 0.0
                    val sHealthHelper = SHealthHelper()
                    // Reading starts one day before the start of the selected day.
                    sHealthHelper.readSleep(
                        actContext,
                        startDate - 86400000,
                        endDate
                    ) { Data ->
                        Data.forEach {
                            // Each entry holds the length of one sleep in seconds.
                            sleepTime += it.value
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
                vh.detail.text =
                        actContext.getText(R.string.SettingsSkeletalMuscleMass).toString()
                                .uppercase(Locale.ROOT)

                if (!userSettings.isMetric) {
                    vh.metric.text = actContext.getString(R.string.MetricsLbs)
                } else {
                    vh.metric.text = actContext.getString(R.string.GeneralKgs)
                }
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                // Only full-access users trigger the read; the window is fromDate's day, from
                // midnight to one millisecond before the next midnight.
                if (userSettings.membership.hasFullAccess) {
                    vh.lockLayout.visibility = View.GONE
                    val startTimeSF: Long = LocalDateTime(rangeStartDate.time).startOfDay()
                            .getMilliseconds()
                    val endTimeSF: Long =
                            LocalDateTime(rangeStartDate.time).startOfDay().plusDays(1)
                                    .getMilliseconds() - 1

                    val sHealthHelper = SHealthHelper()
                    // Uses the newest sample of the day. A missing sample or a value of 0 leaves
                    // the placeholder; otherwise the value is shown with one decimal, converted
                    // for non-metric users.
                    sHealthHelper.readWeight(actContext, startTimeSF, endTimeSF) { samples ->
                        val muscleMass = samples.maxByOrNull { it.timestamp }?.skeletalMuscleMass ?: 0.0
                        when {
                            muscleMass > 0.0 -> {

                                var skeletalMuscle = muscleMass

                                // If lbs convert from kilograms
                                if (!userSettings.isMetric) {
                                    skeletalMuscle = motiFitLibCommon.convWeight(skeletalMuscle, true)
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
                // Body fat always uses a percent label, so it needs no unit conversion.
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
                    // Takes bodyFat from the newest sample of fromDate's day and shows it with one
                    // decimal only when it is positive.
                    sHealthHelper.readWeight(actContext, startTimeSF, endTimeSF) { samples ->
                        val bodyFat = samples.maxByOrNull { it.timestamp }?.bodyFat ?: 0.0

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



    /**
     * Binds the generic detail cell. It picks the end of the range (toDate, or the end of the
     * period when toDate is null) and starts one stat query for the item's type, replacing the
     * placeholder inside the callback. Types without a branch return without touching the holder.
     */
    private fun configureCell(vh: DashboardDetailView, position: Int) {
        val dashboardDetail = dashboardOptions[position] as DashboardDetail
        val type = dashboardDetail.type
        val tempFromDate = fromDate
        // The range starts at local midnight of fromDate, dropping its time of day.
        val chartFromDate = LocalDate(tempFromDate).toDate()

        // Without an explicit end date, the end of the selected period is used
        val tempToDate = if (toDate == null) {
            // The period ends are computed the same way as in onCreateViewHolder; any other period
            // ends at the current moment.
            when (period) {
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

            AndroidDashboardDetailType.workoutMETs -> {

                vh.detail.text = actContext.getString(R.string.SettingsMetsLabel)
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                vh.imgDetail.setImageResource(R.drawable.mets2)


                // The average METs are rounded to a whole number; a null result keeps the
                // placeholder.
                workoutStats.getWorkoutAverageMets(chartFromDate, tempToDate) { result ->
                    if (result != null) {

                        vh.value.text = result.roundToInt().toString()
                    } else {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                    }
                }

            }

            AndroidDashboardDetailType.workoutActiveCalories -> {

                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                vh.imgDetail.setImageResource(R.drawable.flame_icon)
                vh.detail.text =
                    actContext.getString(R.string.DashboardDetailWorkoutActiveCalories)


                // Active calories are shown with toString on the result, with no rounding or
                // grouping.
                workoutStats.getWorkoutActiveCalories(chartFromDate, tempToDate) { result ->
                    if (result != null) {

                        vh.value.text = result.toString()

                    } else {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)
                    }
                }


            }

            AndroidDashboardDetailType.workoutDetails -> {

                // result maps a workout name to its duration, and input gives the order in which
                // the names are shown. The list is cleared and rebuilt on each callback; every
                // entry is inflated, but only the first four are added.
                workoutStats.getWorkoutDurationsByName(chartFromDate, tempToDate) { result, input ->
                    if (result != null) {

                        vh.workoutList.removeAllViews()
                        var workoutCounter = 0

                        // input is asserted non-null whenever result is non-null.
                        for (workout in input!!) {

                            val workoutCount = result[workout]
                            val view = LayoutInflater.from(actContext)
                                .inflate(R.layout.item_workout, null) as LinearLayout

                            val innerImg = view.findViewById<ImageView>(R.id.imgWorkout)
                            val innerTxt = view.findViewById<TextView>(R.id.txtWorkoutName)

                            // Underscores become spaces for the label, and the first letter is
                            // upper-cased: "indoor_cycling" becomes "Indoor cycling". The asset
                            // name keeps the underscores. substring(0, 1) needs a non-empty name.
                            val wrkName = workout.replace("_", " ")

                            innerTxt.text =
                                wrkName.substring(0, 1).uppercase(Locale.ROOT) + wrkName.substring(
                                    1,
                                    wrkName.length
                                )
                            val innerImgStr =
                                "workout_" + workout.substring(0, 1).uppercase(Locale.ROOT) + workout.substring(
                                    1,
                                    workout.length
                                )

                            // A missing asset makes open throw IOException, which is turned into
                            // null here.
                            var bmp: Bitmap? = try {
                                actContext.assets?.open(
                                    "images/$innerImgStr.png"
                                )?.use { BitmapFactory.decodeStream(it) }
                            } catch (e: IOException) {
                                null
                            }

                            // This is used when the workout image is missing or its stream decodes to null.
                            if (bmp == null) {
                                bmp = actContext.assets?.open(
                                    "images/workout_Unknown.png"
                                )?.use { BitmapFactory.decodeStream(it) }
                            }

                            // The click listener is removed so a recycled row does not react to
                            // taps.
                            innerImg.setImageBitmap(bmp)
                            innerImg.invalidate()
                            innerImg.setOnClickListener(null)

                            // The duration is divided by 60 and shown with " mins"; a name missing
                            // from result shows 0.
                            val valueToDisplay =
                                if (workoutCount != null) workoutCount / 60 else 0
                            val valText = "$valueToDisplay mins"
                            val txtValue = view.findViewById<TextView>(R.id.txtWorkoutValue)
                            txtValue.text = valText

                            // Caps the list at four rows.
                            if (workoutCounter < 4) {

                                vh.workoutList.addView(view)
                                workoutCounter++

                                vh.workoutList.invalidate()
                                vh.workoutList.requestLayout()
                            }

                        }
                    } else {
                        // A null result clears the list, so a recycled holder shows no rows.
                        vh.workoutList.removeAllViews()
                    }
                }
            }
            AndroidDashboardDetailType.steps -> {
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

                // Steps cover only fromDate's day, from midnight to one millisecond before the
                // next midnight, whatever the range.
                val chartFromDateLong = LocalDateTime(chartFromDate.time).startOfDay().getMilliseconds()
                val chartToDateLong = LocalDateTime(chartFromDate.time).startOfDay().plusDays(1).getMilliseconds() - 1

                // Steps arrive in parts and are summed up
                var totalSteps = 0.0
                val sHelper = SHealthHelper()
                // After each part arrives, the text is rewritten with the running total, truncated
                // to a whole number.
                sHelper.readSteps(actContext, chartFromDateLong, chartToDateLong) { steps ->
                    totalSteps += steps.sumOf { it.value }
                    vh.value.text = totalSteps.toInt().toString()
                }

            }
            AndroidDashboardDetailType.heartPoints -> {
                vh.imgDetail.setImageResource(R.drawable.heart)
                vh.detail.text = actContext.getString(R.string.DashboardHeartPoints)
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                // Heart points and move minutes are read for the whole range and truncated to
                // whole numbers; a null total keeps the placeholder.
                googleFitStats.getHeartPoints(chartFromDate, tempToDate) { total ->
                    if (total != null) {

                        vh.value.text = total.toInt().toString()
                    } else {
                        vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                    }
                }

            }
            AndroidDashboardDetailType.moveMinutes -> {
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
            AndroidDashboardDetailType.ixtedorPoints -> {
                vh.imgDetail.setImageResource(R.drawable.points_icon)
                vh.detail.text = actContext.getString(R.string.metricPointsName)
                vh.value.text = actContext.getString(R.string.GeneralEmptyInt)

                // Points for the whole range; a null result keeps the placeholder.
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

    /**
     * Ignores the adapter's range: both halos count from the first day of the current calendar
     * month, at local midnight, up to now. Points fill the left halo and basecamp workout totals
     * the right one, each with the cell's own maximum; a null result shows zero.
     */
    fun configureProgressHaloCell(vh: ProgressHaloCellView, position: Int) {
        val cell = dashboardOptions[position] as ProgressHaloCell

        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        // Calendar months start at 0 and Joda months at 1, hence the + 1.
        val month = c.get(Calendar.MONTH) + 1
        // This local fromDate hides the class property for the rest of the method.
        val fromDate = DateTime(year, month, 1, 0, 0).toDate()

        // Set the colour of the images
        val colourFilter = PorterDuffColorFilter(
            ContextCompat.getColor(actContext, R.color.kGuiColorPoints),
            PorterDuff.Mode.SRC_ATOP
        )

        // Both basecamp images get the same points colour, as a colour filter and as an image
        // tint.
        vh.imgBasecamp1.colorFilter = colourFilter
        vh.imgBasecamp1.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorPoints))
        vh.imgBasecamp2.colorFilter = colourFilter
        vh.imgBasecamp2.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorPoints))

        // The left halo's value, text, colours and maximum are all set inside the callback, after
        // the points query returns.
        workoutStats.getWorkoutIxtedorPoints(fromDate, Date()) { result: Int? ->
            if (result != null) {
                vh.haloLeft.setValue(result)
                vh.txtCurrentPoints.text = result.toString()

            } else {
                vh.haloLeft.setValue(0)
                vh.txtCurrentPoints.text = actContext.getString(R.string.Zero)
            }

            vh.haloLeft.setColor(intArrayOf(0x0c, 0x20, 0xf3))
            vh.haloLeftBackground.setColor(intArrayOf(0x0c, 0x20, 0xf3))
            // The maximum text shows maxValueOne truncated to a whole number.
            vh.haloLeft.setMax(cell.maxValueOne)
            vh.txtMaxPoints.text = cell.maxValueOne.toInt().toString()
        }

        // The right halo follows the same pattern with the basecamp workout total and maxValueTwo.
        workoutStats.getBasecampTotalWorkouts(fromDate, Date()) { result: Int? ->
            if (result != null) {
                vh.haloRight.setValue(result)
                vh.txtCurrentWorkouts.text = result.toString()

            } else {
                vh.haloRight.setValue(0)
                vh.txtCurrentWorkouts.text = actContext.getString(R.string.Zero)
            }

            vh.haloRight.setMax(cell.maxValueTwo)
            vh.haloRight.setColor(intArrayOf(0x0c, 0x20, 0xf3))
            vh.haloRightBackground.setColor(intArrayOf(0x0c, 0x20, 0xf3))

            vh.txtMaxWorkouts.text = cell.maxValueTwo.toInt().toString()

        }

    }



    // Fills the time-in-zone dashboard cell: colours its zone rows, sets the zone names and
    // percentages, and computes the zone bar widths from the workouts in the selected dates.
    private fun configureTimeInZoneCell(vh: DashboardTimeInZoneView) {
        // Every row and value label gets the light table-cell background on each bind.
        vh.parentLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtRedLineZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtHardcoreZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtEnduranceZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtFitnessZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtWarmupZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)

        vh.redLineZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.hardcoreZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.enduranceZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.fitnessZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.warmupZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)

        // Zone names run from zone 5 down to zone 1, top to bottom.
        vh.txtRedLineZoneName.text = userSettings.hrZone5Name
        vh.txtHardcoreZoneName.text = userSettings.hrZone4Name
        vh.txtEnduranceZoneName.text = userSettings.hrZone3Name
        vh.txtFitnessZoneName.text = userSettings.hrZone2Name
        vh.txtWarmupZoneName.text = userSettings.hrZone1Name

        vh.txtTitle.text = actContext.getText(R.string.DashboardTimeInZones).toString().uppercase()

        // Free users see only the lock and the unlock message; no workouts are read, and the
        // percent and value texts are left unchanged.
        if (!userSettings.membership.hasFullAccess) {
            vh.lockLayout.visibility = View.VISIBLE
            vh.txtUnlockMessage.visibility = View.VISIBLE
        }
        else {
            vh.lockLayout.visibility = View.GONE
            vh.txtUnlockMessage.visibility = View.GONE

            // get workouts in the date range and sum up the time spent in each zone
            val startCal = DateTime(fromDate.time).withTimeAtStartOfDay()
            // The range runs from midnight of fromDate to the next midnight, or, when toDate is
            // set, to the last millisecond of toDate's day.
            var endCal = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
            if (toDate != null) {
                // With toDate set, the range ends at the last millisecond of toDate's day.
                endCal = DateTime(toDate!!.time).plusDays(1).withTimeAtStartOfDay().minusMillis(1)
            }

            val workouts = firebaseServer.getWorkoutsByDates(startCal.millis, endCal.millis)

            var redLineZoneSeconds = 0.0
            var hardcoreZoneSeconds = 0.0
            var enduranceZoneSeconds = 0.0
            var fitnessZoneSeconds = 0.0
            var warmUpZoneSeconds = 0.0

            // Zone seconds are summed across all workouts in the range.
            for (workout in workouts) {
                redLineZoneSeconds += workout.zone5Seconds
                hardcoreZoneSeconds += workout.zone4Seconds
                enduranceZoneSeconds += workout.zone3Seconds
                fitnessZoneSeconds += workout.zone2Seconds
                warmUpZoneSeconds += workout.zone1Seconds
            }

            val totalZoneSeconds = redLineZoneSeconds +
                    hardcoreZoneSeconds +
                    enduranceZoneSeconds +
                    fitnessZoneSeconds +
                    warmUpZoneSeconds

            if (totalZoneSeconds > 0) {
                // Each zone's percent is its share of the total zone time, rounded for display:
                // 300 of 1200 seconds gives "25%".
                val redLineZonePercent: Float = (redLineZoneSeconds / totalZoneSeconds * 100).toFloat()
                val hardcoreZonePercent: Float = (hardcoreZoneSeconds / totalZoneSeconds * 100).toFloat()
                val enduranceZonePercent: Float = (enduranceZoneSeconds / totalZoneSeconds * 100).toFloat()
                val fitnessZonePercent: Float = (fitnessZoneSeconds / totalZoneSeconds * 100).toFloat()
                val warmUpZonePercent: Float = (warmUpZoneSeconds / totalZoneSeconds * 100).toFloat()

                // The busiest zone sets the scale for the bar widths.
                var maxZoneSeconds = 0.0
                if (fitnessZoneSeconds > maxZoneSeconds) { maxZoneSeconds = fitnessZoneSeconds }
                if (warmUpZoneSeconds > maxZoneSeconds) { maxZoneSeconds = warmUpZoneSeconds }
                if (enduranceZoneSeconds > maxZoneSeconds) { maxZoneSeconds = enduranceZoneSeconds }
                if (hardcoreZoneSeconds > maxZoneSeconds) { maxZoneSeconds = hardcoreZoneSeconds }
                if (redLineZoneSeconds > maxZoneSeconds) { maxZoneSeconds = redLineZoneSeconds }

                val redLinePercent: String = redLineZonePercent.roundToInt().toString() + "%"
                val hardcorePercent: String = hardcoreZonePercent.roundToInt().toString()+ "%"
                val endurancePercent: String = enduranceZonePercent.roundToInt().toString()+ "%"
                val fitnessPercent: String = fitnessZonePercent.roundToInt().toString()+ "%"
                val warmupPercent: String = warmUpZonePercent.roundToInt().toString()+ "%"

                var redLineZoneRatio = 0.0f
                var hardcoreZoneRatio = 0.0f
                var enduranceZoneRatio = 0.0f
                var fitnessZoneRatio = 0.0f
                var warmupZoneRatio = 0.0f

                if (maxZoneSeconds > 0) {
                    redLineZoneRatio = (redLineZoneSeconds / maxZoneSeconds).toFloat()
                    hardcoreZoneRatio = (hardcoreZoneSeconds / maxZoneSeconds).toFloat()
                    enduranceZoneRatio = (enduranceZoneSeconds / maxZoneSeconds).toFloat()
                    fitnessZoneRatio = (fitnessZoneSeconds / maxZoneSeconds).toFloat()
                    warmupZoneRatio = (warmUpZoneSeconds / maxZoneSeconds).toFloat()
                }

                // Bar widths are relative to the busiest zone and mapped as (r + 0.1) / 1.1, so
                // the busiest zone fills 100% and a zone at half the busiest gets 0.6 / 1.1, about
                // 55%. A zone with no time instead gets its width set to its height value.
                var params = vh.redLineZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (redLineZoneRatio == 0f) {
                    params.width = params.height
                }
                else {
                    params.matchConstraintPercentWidth = (redLineZoneRatio + 0.1f) / 1.1f
                }
                vh.redLineZoneProgress.layoutParams = params

                params = vh.hardcoreZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (hardcoreZoneRatio == 0f) {
                    params.width = params.height
                }
                else {
                    params.matchConstraintPercentWidth = (hardcoreZoneRatio + 0.1f) / 1.1f
                }
                vh.hardcoreZoneProgress.layoutParams = params

                params = vh.enduranceZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (enduranceZoneRatio == 0f) {
                    params.width = params.height
                }
                else {
                    params.matchConstraintPercentWidth = (enduranceZoneRatio + 0.1f) / 1.1f
                }
                vh.enduranceZoneProgress.layoutParams = params

                params = vh.fitnessZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (fitnessZoneRatio == 0f) {
                    params.width = params.height
                }
                else {
                    params.matchConstraintPercentWidth = (fitnessZoneRatio + 0.1f) / 1.1f
                }
                vh.fitnessZoneProgress.layoutParams = params

                params = vh.warmupZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (warmupZoneRatio == 0f) {
                    params.width = params.height
                }
                else {
                    params.matchConstraintPercentWidth = (warmupZoneRatio + 0.1f) / 1.1f
                }
                vh.warmupZoneProgress.layoutParams = params

                // The rounded percent strings computed above are shown next to each zone.
                vh.txtRedLineZonePercent.text = redLinePercent
                vh.txtHardcoreZonePercent.text = hardcorePercent
                vh.txtEnduranceZonePercent.text = endurancePercent
                vh.txtFitnessZonePercent.text = fitnessPercent
                vh.txtWarmupZonePercent.text = warmupPercent

                // Each zone's summed seconds are formatted by
                // motiFitLib.getTimeStringFromSecondsShort.
                vh.txtRedLineZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(redLineZoneSeconds)
                vh.txtHardcoreZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(hardcoreZoneSeconds)
                vh.txtEnduranceZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(enduranceZoneSeconds)
                vh.txtFitnessZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(fitnessZoneSeconds)
                vh.txtWarmupZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(warmUpZoneSeconds)
            }
            else {
                vh.txtRedLineZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)
                vh.txtHardcoreZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)
                vh.txtEnduranceZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)
                vh.txtFitnessZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)
                vh.txtWarmupZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)

                vh.txtRedLineZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(redLineZoneSeconds)
                vh.txtHardcoreZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(hardcoreZoneSeconds)
                vh.txtEnduranceZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(enduranceZoneSeconds)
                vh.txtFitnessZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(fitnessZoneSeconds)
                vh.txtWarmupZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(warmUpZoneSeconds)
            }
        }
    }
}
