/*
 * Feeds a RecyclerView with three kinds of cell for a workout: a heart-rate line chart drawn over
 * colored zone bands, a breakdown of time spent in each zone, and a map. getItemViewType turns
 * each entry of the options list into an int code based on its runtime class. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder sends the holder to a configure
 * method that casts the entry back to read its workout. All three configure methods read the
 * shared userSettings and motiFitLib objects and show a lock overlay instead of data when
 * fullAccess is false. On tap, each stores its workout in firebaseServer.selectedWorkout before
 * navigating with viewWorkoutAction. actContext is only captured in onCreateViewHolder, so binding
 * depends on a holder having been created first.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.customViews.LastWorkoutMapCellView
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.math.roundToInt
import org.jetbrains.anko.backgroundColor

/**
 * lastWorkoutOptions is read only by position, and the class of each element decides the cell
 * type. Binding uses the workout carried by each element, while lastWorkout is handed only to map
 * holders when they are created.
 */
class LastWorkoutAdapter(
        private val lastWorkoutOptions:List<Any>,
        val lastWorkout: FirebaseWorkout,
        private var fullAccess:Boolean):
        RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    private val tag = "LastWorkoutAdapter"
    /**
     * These int codes are returned by getItemViewType and compared in both onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct from each other and from -1.
     */
    private var LINECHART = 0
    private val ZONESBARCHART = 1
    private val MAP = 2
    /**
     * Set from the parent on every onCreateViewHolder call and used for colors and strings while
     * binding. Reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actContext:Context

    override fun getItemCount(): Int {
        return lastWorkoutOptions.size
    }
    /**
     * Entries of any other class get -1. onCreateViewHolder then falls back to the line chart
     * layout, but onBindViewHolder matches no branch for -1, so that cell is never configured.
     */
    override fun getItemViewType(position: Int): Int {
        if (lastWorkoutOptions[position] is LastWorkoutLineChart) {
            return LINECHART
        } else if (lastWorkoutOptions[position] is ZonesBarChart) {
            return ZONESBARCHART
        } else if (lastWorkoutOptions[position] is LastWorkoutMapCell) {
            return MAP
        }
            return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context

        if (viewType == LINECHART) {
            val cell = inflater.inflate(R.layout.cell_lastworkout_linechart, parent, false)
            return LastWorkoutLineChartCellView(cell)

        } else if (viewType == ZONESBARCHART) {
            val cell = inflater.inflate(R.layout.cell_zones_barchart, parent, false)
            return ZonesBarChartView(cell)
        } else if (viewType == MAP) {
            val cell = inflater.inflate(R.layout.cell_lastworkout_map, parent, false)
            // Only the map holder gets the context and the adapter-level lastWorkout at
            // construction; the other holders receive just the inflated view.
            return LastWorkoutMapCellView(actContext, cell, lastWorkout)

        } else {
            val cell = inflater.inflate(R.layout.cell_lastworkout_linechart, parent, false)
            return LastWorkoutLineChartCellView(cell)
        }
    }

    /**
     * holder.itemViewType is the code getItemViewType gave for this position, so each cast matches
     * the holder type built in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == LINECHART) {
            configureLineChartCell(holder as LastWorkoutLineChartCellView, position)
        } else if (holder.itemViewType == ZONESBARCHART) {
            configureZonesBarChartCell(holder as ZonesBarChartView, position)

        } else if (holder.itemViewType == MAP) {
            configureMapCell(holder as LastWorkoutMapCellView, position)
        }
    }


    /**
     * Zone names, thresholds, intensity strings and band colors are set on every bind. Band
     * heights and chart data are set only when fullAccess is true.
     */
    private fun configureLineChartCell(vh:LastWorkoutLineChartCellView, position: Int) {
        val workoutToDisplay = (lastWorkoutOptions[position] as LastWorkoutLineChart).workout

        // selectedWorkout is assigned before navigate, so it already holds this workout when the
        // destination reads it.
        vh.hrView.setOnClickListener { v ->
            firebaseServer.selectedWorkout = workoutToDisplay
            v.findNavController().navigate(R.id.viewWorkoutAction)
        }

        // Colors map to zones from red for zone 5 down to blue for zone 1, matching the band
        // colors set below.
        vh.txtRedZoneName.text = userSettings.hrZone5Name
        vh.txtOrangeZoneName.text = userSettings.hrZone4Name
        vh.txtYellowZoneName.text = userSettings.hrZone3Name
        vh.txtGreenZoneName.text = userSettings.hrZone2Name
        vh.txtBlueZoneName.text = userSettings.hrZone1Name

        // An empty no-data text keeps the chart blank when no data is assigned, either because
        // access is locked or because there are no samples.
        vh.linechart.setNoDataText("")
        //Set HR text
        vh.txtRedHeartRate.text = "${userSettings.hrZone5Threshold}"
        vh.txtOrangeHeartRate.text = "${userSettings.hrZone4Threshold}"
        vh.txtYellowHeartRate.text = "${userSettings.hrZone3Threshold}"
        vh.txtGreenHeartRate.text = "${userSettings.hrZone2Threshold}"


        //Set zone intensity text
        val redValue = motiFitLib.getHeartRateIntensity(userSettings.hrZone5Threshold)
        vh.txtRedZonePercent.text = redValue

        val orangeValue = motiFitLib.getHeartRateIntensity(userSettings.hrZone4Threshold)
        vh.txtOrangeZonePercent.text = orangeValue

        val yellowValue = motiFitLib.getHeartRateIntensity(userSettings.hrZone3Threshold)
        vh.txtYellowZonePercent.text = yellowValue

        val greenValue = motiFitLib.getHeartRateIntensity(userSettings.hrZone2Threshold)
        vh.txtGreenZonePercent.text = greenValue


        //Set color of HRZones
        vh.layoutRedLineZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone5)
        vh.layoutHardcoreZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone4)
        vh.layoutEnduranceZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone3)
        vh.layoutFitnessZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone2)
        vh.layoutWarmUpZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone1)



        // Without full access, only the lock overlay and its message are made visible; no band
        // sizing or chart data is set in this branch.
        if (!fullAccess) {
            vh.lockLayout.visibility = View.VISIBLE
            vh.txtUnlockMessage.visibility = View.VISIBLE

        } else {
            vh.lockLayout.visibility = View.GONE
            vh.txtUnlockMessage.visibility = View.GONE

            val maxHR = userSettings.maxHeartRate
            val hrZone1Threshold = userSettings.hrZone1Threshold
            val hrZone2Threshold = userSettings.hrZone2Threshold
            val hrZone3Threshold = userSettings.hrZone3Threshold
            val hrZone4Threshold = userSettings.hrZone4Threshold
            val hrZone5Threshold = userSettings.hrZone5Threshold


            // The bands split the range from the zone 1 threshold to max HR, and the five
            // fractions add up to 1. For example, with maxHR 190 and thresholds 100, 120, 140,
            // 160, 175, the total is 90, giving 0.222, 0.222, 0.222, 0.167 and 0.167. If maxHR
            // equals the zone 1 threshold, the float division gives Infinity or NaN rather than
            // throwing.
            val totalYValue = (maxHR - hrZone1Threshold).toFloat()
            val warmUpHeightPercent = (hrZone2Threshold - hrZone1Threshold) / totalYValue
            val fitnessHeightPercent = (hrZone3Threshold - hrZone2Threshold) / totalYValue
            val enduranceHeightPercent = (hrZone4Threshold - hrZone3Threshold) / totalYValue
            val hardCoreHeightPercent = (hrZone5Threshold - hrZone4Threshold) / totalYValue
            val redLineHeightPercent = (maxHR - hrZone5Threshold) / totalYValue

            //Set heights of HR zone measurements
            val warmUpParams = vh.layoutWarmUpZone.layoutParams as ConstraintLayout.LayoutParams
            warmUpParams.matchConstraintPercentHeight = warmUpHeightPercent
            vh.layoutWarmUpZone.layoutParams = warmUpParams
            vh.layoutWarmUpZone.invalidate()

            val fitnessParams = vh.layoutFitnessZone.layoutParams as ConstraintLayout.LayoutParams
            fitnessParams.matchConstraintPercentHeight = fitnessHeightPercent
            vh.layoutFitnessZone.layoutParams = fitnessParams
            vh.layoutFitnessZone.invalidate()

            val enduranceParams = vh.layoutEnduranceZone.layoutParams as ConstraintLayout.LayoutParams
            enduranceParams.matchConstraintPercentHeight = enduranceHeightPercent
            vh.layoutEnduranceZone.layoutParams = enduranceParams
            vh.layoutEnduranceZone.invalidate()

            val hardcoreParams = vh.layoutHardcoreZone.layoutParams as ConstraintLayout.LayoutParams
            hardcoreParams.matchConstraintPercentHeight = hardCoreHeightPercent
            vh.layoutHardcoreZone.layoutParams = hardcoreParams
            vh.layoutHardcoreZone.invalidate()

            val redlineParams = vh.layoutRedLineZone.layoutParams as ConstraintLayout.LayoutParams
            redlineParams.matchConstraintPercentHeight = redLineHeightPercent
            vh.layoutRedLineZone.layoutParams = redlineParams
            vh.layoutRedLineZone.invalidate()


            // Plot the heart rate samples against their index
            val heartRates = workoutToDisplay.heartRates
            if (heartRates.count() > 0) {
                val values = ArrayList<Entry>()
                var counter = 0
                for (hr in heartRates) {
                    val currentHeart = hr.value
                    val position = counter.toFloat()
                    values.add(Entry(position, currentHeart.toFloat()))
                    counter++
                }

                // The dataset is styled as a filled white line with no circles or value labels, so
                // it reads over the colored bands behind it.
                val title = actContext.getString(R.string.MetricNameHeartRate)
                val linedataset = LineDataSet(values, title)
                linedataset.setDrawFilled(true)
                linedataset.axisDependency = YAxis.AxisDependency.LEFT
                linedataset.cubicIntensity = 0.2f
                linedataset.setDrawFilled(true)
                linedataset.setDrawCircles(false)
                linedataset.lineWidth = 2f
                linedataset.highLightColor = ContextCompat.getColor(actContext, R.color.kGuiColorB2)
                linedataset.color = Color.rgb(255, 255, 255)
                linedataset.fillColor = Color.rgb(255, 255, 255)
                linedataset.fillAlpha
                linedataset.setDrawValues(false)

                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(linedataset)

                // The chart is made static and bare: touch, drag, zoom and highlight are off, the
                // legend and both axes are hidden, and offsets are zero so the plot fills the cell
                // like the band layout.
                vh.linechart.setDrawBorders(false)
                vh.linechart.setDrawGridBackground(false)
                vh.linechart.description.isEnabled = false
                vh.linechart.isDragEnabled = false
                vh.linechart.setScaleEnabled(false)
                vh.linechart.isScaleXEnabled = false
                vh.linechart.isScaleYEnabled = false
                vh.linechart.setPinchZoom(false)
                vh.linechart.legend.isEnabled = false
                vh.linechart.isHighlightPerDragEnabled = false
                vh.linechart.isHighlightPerTapEnabled = false
                vh.linechart.setExtraOffsets(0f, 0f, 0f, 0f)
                vh.linechart.setMinOffset(0f)
                vh.linechart.setTouchEnabled(false)
                vh.linechart.isDoubleTapToZoomEnabled = false
                vh.linechart.axisRight.isEnabled = false


                val xAxis = vh.linechart.xAxis
                xAxis.setEnabled(false)

                val leftAxis = vh.linechart.axisLeft


                leftAxis.setEnabled(false)
                // The axis spans the zone 1 threshold to max HR, the same range used for band
                // heights, so the line lines up with the bands. Samples below the zone 1 threshold
                // fall under the axis minimum.
                leftAxis.axisMinimum = userSettings.hrZone1Threshold.toFloat()
                leftAxis.axisMaximum = userSettings.maxHeartRate.toFloat()

                val lineData = LineData(dataSets)
                vh.linechart.data = lineData
                vh.linechart.legend.isEnabled = false
            }
        }

    }


    /**
     * Shows each zone's share of total zone time as text, a bar width relative to maxSeconds, and
     * a short time string for each zone.
     */
    private fun configureZonesBarChartCell(vh:ZonesBarChartView, position:Int){

        val workoutToDisplay = (lastWorkoutOptions[position] as ZonesBarChart).workout

        // The same light cell color is reapplied to the parent, value texts and zone rows on every
        // bind.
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


        vh.txtRedLineZoneName.text = userSettings.hrZone5Name
        vh.txtHardcoreZoneName.text = userSettings.hrZone4Name
        vh.txtEnduranceZoneName.text = userSettings.hrZone3Name
        vh.txtFitnessZoneName.text = userSettings.hrZone2Name
        vh.txtWarmupZoneName.text = userSettings.hrZone1Name


        // The whole cell is the tap target, and the workout is stored before navigating, as in the
        // line chart cell.
        vh.parentLayout.setOnClickListener{ v ->
            firebaseServer.selectedWorkout = workoutToDisplay
            v.findNavController().navigate(R.id.viewWorkoutAction)
        }

        if (!fullAccess) {
            vh.lockLayout.visibility = View.VISIBLE
            vh.txtUnlockMessage.visibility = View.VISIBLE

        } else {
            vh.lockLayout.visibility = View.GONE
            vh.txtUnlockMessage.visibility = View.GONE

            val zone5Seconds = workoutToDisplay.zone5Seconds
            val zone4Seconds = workoutToDisplay.zone4Seconds
            val zone3Seconds = workoutToDisplay.zone3Seconds
            val zone2Seconds = workoutToDisplay.zone2Seconds
            val zone1Seconds = workoutToDisplay.zone1Seconds
            // The sum is the denominator for the percent text. When it is 0, the whole branch
            // below is skipped, and the percents, bar widths and time values are left unset.
            val totalZoneSeconds = zone1Seconds + zone2Seconds + zone3Seconds + zone4Seconds + zone5Seconds

            if (totalZoneSeconds > 0.0){
                // Used only as the denominator for bar widths. The guard below leaves all widths
                // at 0 if it is not positive.
                val maxSeconds:Double = motiFitLib.getMaxZoneSeconds(workoutToDisplay)

                // Each zone is rounded on its own, so the five texts may not add up to 100. For
                // example, zones 1 to 5 with 600, 1200, 900, 300 and 0 seconds total 3000 and give
                // 20%, 40%, 30%, 10% and 0%.
                val redLineZonePercentText = "${((zone5Seconds/ totalZoneSeconds)*100.0).toFloat().roundToInt()}%"
                val hardCoreZonePercentText = "${((zone4Seconds/totalZoneSeconds)*100.0).toFloat().roundToInt()}%"
                val enduranceZonePercentText = "${((zone3Seconds/totalZoneSeconds)*100.0).toFloat().roundToInt()}%"
                val fitnessZonePercentText = "${((zone2Seconds/totalZoneSeconds)*100.0).toFloat().roundToInt()}%"
                val warmUpZonePercentText = "${((zone1Seconds/totalZoneSeconds)*100.0).toFloat().roundToInt()}%"



                //Percentages of max zone
                var redlineHeightPercent = 0f
                var hardCoreHeightPercent = 0f
                var enduranceHeightPercent = 0f
                var fitnessHeightPercent = 0f
                var warmUpHeightPercent = 0f



                // Continuing the example with maxSeconds 1200, the fractions for zones 1 to 5 are
                // 0.5, 1.0, 0.75, 0.25 and 0.
                if (maxSeconds > 0){
                    redlineHeightPercent = (zone5Seconds/maxSeconds).toFloat() //Percent height against the max zone seconds
                    hardCoreHeightPercent = (zone4Seconds/maxSeconds).toFloat()
                    enduranceHeightPercent = (zone3Seconds/maxSeconds).toFloat()
                    fitnessHeightPercent = (zone2Seconds/maxSeconds).toFloat()
                    warmUpHeightPercent = (zone1Seconds/maxSeconds).toFloat()
                }

                // A zero zone copies its height layout value into its width instead of a
                // percentage. Otherwise (p + 0.1) / 1.1 maps 0..1 onto about 0.09..1, so any
                // nonzero zone has a visible minimum and p = 1 reaches full width. For example,
                // 0.25 gives 0.318 and 0.5 gives 0.545.
                val redlineParams = vh.redLineZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (redlineHeightPercent == 0f){
                    redlineParams.width = redlineParams.height
                }else{
                    redlineParams.matchConstraintPercentWidth = (redlineHeightPercent + 0.1f)/1.1f
                }
                vh.redLineZoneProgress.layoutParams = redlineParams


                val hardcoreParams = vh.hardcoreZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (hardCoreHeightPercent == 0f){
                    hardcoreParams.width = hardcoreParams.height
                }else{
                    hardcoreParams.matchConstraintPercentWidth = (hardCoreHeightPercent + 0.1f)/1.1f
                }
                vh.hardcoreZoneProgress.layoutParams = hardcoreParams


                val enduranceParams = vh.enduranceZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (enduranceHeightPercent == 0f){
                    enduranceParams.width = enduranceParams.height
                }else{
                    enduranceParams.matchConstraintPercentWidth = (enduranceHeightPercent + 0.1f)/1.1f
                }
                vh.enduranceZoneProgress.layoutParams = enduranceParams


                val fitnessParams = vh.fitnessZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (fitnessHeightPercent == 0f){
                    fitnessParams.width = fitnessParams.height
                }else{
                    fitnessParams.matchConstraintPercentWidth =  (fitnessHeightPercent + 0.1f)/1.1f
                }
                vh.fitnessZoneProgress.layoutParams = fitnessParams


                val warmUpParams = vh.warmupZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (warmUpHeightPercent == 0f){
                    warmUpParams.width = warmUpParams.height
                }else{
                    warmUpParams.matchConstraintPercentWidth = (warmUpHeightPercent + 0.1f)/1.1f
                }
                vh.warmupZoneProgress.layoutParams = warmUpParams


                vh.txtRedLineZonePercent.text = redLineZonePercentText
                vh.txtHardcoreZonePercent.text = hardCoreZonePercentText
                vh.txtEnduranceZonePercent.text = enduranceZonePercentText
                vh.txtFitnessZonePercent.text = fitnessZonePercentText
                vh.txtWarmupZonePercent.text = warmUpZonePercentText

                // The time strings come from the raw zone seconds, not the rounded percentages.
                vh.txtRedLineZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(workoutToDisplay.zone5Seconds)
                vh.txtHardcoreZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(workoutToDisplay.zone4Seconds)
                vh.txtEnduranceZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(workoutToDisplay.zone3Seconds)
                vh.txtFitnessZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(workoutToDisplay.zone2Seconds)
                vh.txtWarmupZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(workoutToDisplay.zone1Seconds)


            }
        }


    }


    /**
     * The tap and lock handling match the other cells, and the route is drawn only with full
     * access.
     */
    private fun configureMapCell(vh:LastWorkoutMapCellView, position:Int) {
        val workoutToDisplay = (lastWorkoutOptions[position] as LastWorkoutMapCell).workout

        vh.parentLayout.setOnClickListener { v ->
            firebaseServer.selectedWorkout = workoutToDisplay
            v.findNavController().navigate(R.id.viewWorkoutAction)
        }

        if (!fullAccess) {
            vh.lockLayout.visibility = View.VISIBLE
            vh.txtUnlockMessage.visibility = View.VISIBLE

        } else {
            vh.lockLayout.visibility = View.GONE
            vh.txtUnlockMessage.visibility = View.GONE

            motiFitLib.debugLog("LOCATION CHECK Last Workout: ${workoutToDisplay.locations.count()}")
            // The holder draws the route from the workout's locations, with its heart rates and
            // workout events passed along.
            vh.drawMap(workoutToDisplay.locations, workoutToDisplay.heartRates, workoutToDisplay.workoutEvents)

        }
    }


}
