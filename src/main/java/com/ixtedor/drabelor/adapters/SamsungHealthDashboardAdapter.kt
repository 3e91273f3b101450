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

/**
 * Each item in dashboardOptions can be a different cell class, and that class picks the layout.
 * Any item that matches no other type is drawn as a line chart.
 */
class SamsungHealthDashboardAdapter(private var dashboardOptions: MutableList<Any>, val fromDate: Date, private var toDate: Date?, private var period: Period) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    lateinit var actContext : Context
    /**
     * These view type codes must stay distinct and must match in getItemViewType,
     * onCreateViewHolder and onBindViewHolder. CHART (0) is the fallback type.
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

    val workoutStats = WorkoutStatProvider()
    private val googleFitStats = GoogleFitProvider()
    /**
     * Pattern "d" gives the day of the month without padding, for example "5" rather than "05".
     */
    private val dayFormatter = SimpleDateFormat("d", IXTEDORPulse.mLocale)

    override fun getItemCount(): Int {
        return dashboardOptions.count()
    }
    override fun getItemViewType(position: Int) : Int {

        return if (dashboardOptions[position] is DashboardBiaCell) {
            BIA_LINECHART
        } else if (dashboardOptions[position] is DashboardDetail) {
            val cell = dashboardOptions[position] as DashboardDetail

            when (cell.type) {
                AndroidDashboardDetailType.caloriesBurned -> CALORIES
                AndroidDashboardDetailType.timeInZone -> TIME_IN_ZONE
                // Points get their own cell only for a single day. For other periods they use the
                // generic detail cell.
                AndroidDashboardDetailType.ixtedorPoints ->  if (period == Period.day) { POINTS } else {DETAIL}
                AndroidDashboardDetailType.heartRate -> MINMAX
                AndroidDashboardDetailType.bloodPressure -> MINMAX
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
            CHART
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // actContext is lateinit, so reading it before the first holder is created throws.
        actContext = parent.context
        // toDate becomes the last second of the selected period starting at fromDate
        when (period) {
            Period.day -> {
                val dt = org.joda.time.DateTime(fromDate)
                // The time of day in fromDate is dropped. For example, 14:30 on some day gives
                // 23:59:59 on that same day, in the default time zone.
                toDate = DateTime(dt.toDate()).plusDays(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.week -> {
                val dt = org.joda.time.DateTime(fromDate)
                // This is 23:59:59 on the sixth day after fromDate, so the range covers seven
                // calendar days.
                toDate = DateTime(dt.toDate()).plusWeeks(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.month -> {
                val dt = org.joda.time.DateTime(fromDate)
                // This is the second before midnight on the same day number one month later, as
                // adjusted by Joda-Time.
                toDate = DateTime(dt.toDate()).plusMonths(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            Period.year -> {
                val dt = org.joda.time.DateTime(fromDate)
                toDate = DateTime(dt.toDate()).plusYears(1).withTimeAtStartOfDay().minusSeconds(1).toDate()
            }
            else -> {}
        }

        // toDate is recomputed on every holder creation, before any binding that uses it.
        return if (viewType == CHART) {


            // The layout is fixed when the holder is created. onBindViewHolder checks membership
            // again, so a recycled holder may have been inflated under the other setting.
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
            // Unknown view types get the BIA layout, and onBindViewHolder leaves them
            // unconfigured.
            val view = inflater.inflate(R.layout.cell_bia_linechart, parent, false)
            DashboardBiaLineChartView(view)
        }
    }

    /**
     * This uses the type stored on the holder at creation, not a fresh getItemViewType lookup.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder.itemViewType == CHART) {
            if (userSettings.membership.hasFullAccess){
                configureLineChartCell(holder as DashboardLineChartView, position)
            }else{
                configureLineChartFreeCell(holder as DashboardLineChartView, position)
            }
        } else if(holder.itemViewType == CALORIES) {
            // The calories, time-in-zone and points cells are bound without their position.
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

}
