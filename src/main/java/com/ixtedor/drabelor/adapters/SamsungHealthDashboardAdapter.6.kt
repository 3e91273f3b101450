package com.ixtedor.drabelor.adapters

import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.navigation.findNavController
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import org.jetbrains.anko.backgroundColor
import java.util.Date
import kotlin.math.roundToInt

/**
 * Adapter whose cells show the workout found for fromDate. actContext must be assigned before any
 * cell is bound, because it is lateinit and reading it earlier throws.
 */
class SamsungHealthDashboardAdapter(private val fromDate: Date) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    lateinit var actContext: Context

    // Fills a line-chart dashboard cell with the workout's heart-rate data and zone bars.
    private fun configureLineChartCell(vh: DashboardLineChartView, position: Int) {
        // The lookup may yield no workout. The click listener is still installed, and it then
        // selects null before navigating.
        val workout = firebaseServer.getWorkout(fromDate)
        val workout1: FirebaseWorkout? = workout?.workout
        val workout2: FirebaseWorkout? = workout1 // final var for lambda.
        vh.lineChartLayout.setOnClickListener { view ->
            firebaseServer.selectedWorkout = workout2
            view.findNavController().navigate(R.id.viewWorkoutAction)
        }
        // Without a heart-rate URL, only the click listener is set on this cell.
        if (workout1?.heartRatesUrl != null) {
            val workoutName = if (workout1.hasCustomName) workout1.name else workout1.type.name
            vh.txtWorkoutName.text = workoutName
            val avgHeartRate = workout1.avgHeartRate
            if (avgHeartRate != null) {
                // The average is rounded before the intensity lookup, so 142.6 shows as "143 (…)"
                // and is classified as 143.
                val hrSubZone = (motiFitLib.getHeartRateIntensity(avgHeartRate.roundToInt())).toString()
                val avgHeartRateString = "${avgHeartRate.roundToInt()} (${hrSubZone})"
                vh.txtAvgHR.text = avgHeartRateString
            }
            val maxHeartRate = workout1.maxHeartRate
            if (maxHeartRate != null) {
                val maxHeartRate1 = workout1.maxHeartRate
                val hrSubZone = (motiFitLib.getHeartRateIntensity(maxHeartRate)).toString()
                val maxHeartRateString = "${maxHeartRate1} (${hrSubZone})"
                vh.txtMaxHR.text = maxHeartRateString
            }

            val duration = workout1.duration
            // toInt truncates the duration to whole seconds before formatting.
            vh.txtDuration.text = motiFitLibCommon.getTimeStringFromSeconds(actContext, duration.toInt())

            val calories = workout1.caloriesActive.roundToInt().toString()
            vh.txtCalories.text = calories

            vh.txtRedZoneName.text = userSettings.hrZone5Name
            vh.txtOrangeZoneName.text = userSettings.hrZone4Name
            vh.txtYellowZoneName.text = userSettings.hrZone3Name
            vh.txtGreenZoneName.text = userSettings.hrZone2Name
            vh.txtBlueZoneName.text = userSettings.hrZone1Name

            // An empty no-data text keeps the chart blank instead of showing a placeholder, for
            // example when there are no samples.
            vh.linechart.setNoDataText("") // hide the no-data text

            // Each label is the threshold as a share of max heart rate: 150 / 190 = 78.9, shown as
            // "79%". A zero max gives Infinity, or NaN when the threshold is also zero, and
            // roundToInt throws on NaN.
            val txtRedZonePercent = ((userSettings.hrZone5Threshold.toDouble() / userSettings.maxHeartRate.toDouble()) * 100.0).roundToInt().toString() + "%"
            vh.txtRedZonePercent.text = txtRedZonePercent
            val txtOrangeZonePercent = ((userSettings.hrZone4Threshold.toDouble() / userSettings.maxHeartRate.toDouble()) * 100.0).roundToInt().toString() + "%"
            vh.txtOrangeZonePercent.text = txtOrangeZonePercent
            val txtYellowZonePercent = ((userSettings.hrZone3Threshold.toDouble() / userSettings.maxHeartRate.toDouble()) * 100.0).roundToInt().toString() + "%"
            vh.txtYellowZonePercent.text = txtYellowZonePercent
            val txtGreenZonePercent = ((userSettings.hrZone2Threshold.toDouble() / userSettings.maxHeartRate.toDouble()) * 100.0).roundToInt().toString() + "%"
            vh.txtGreenZonePercent.text = txtGreenZonePercent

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

            // Bar heights are fractions of the span from the zone 1 threshold to max. With
            // ascending thresholds the five fractions sum to 1. For example, max 190, zone 1 at 95
            // and zone 2 at 114 give a blue share of (114 - 95) / 95 = 0.2.
            val ofMax = (maxHR - blueStart)
            val blueZonePercent = (greenStart - blueStart) / ofMax
            val greenZonePercent = (yellowStart - greenStart) / ofMax
            val yellowZonePercent = (orangeStart - yellowStart) / ofMax
            val orangeZonePercent = (redStart - orangeStart) / ofMax
            val redZonePercent = (maxHR - redStart) / ofMax

            // The params are assigned back so the view requests a new layout. Changing the
            // fraction alone would not re-measure the bar.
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

            val heartRates = workout1.heartRates
            // Bars use full zone colors only when samples exist, and dark variants otherwise.
            if (heartRates.size > 0) {
                vh.layoutWarmUpZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone1)
                vh.layoutFitnessZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone2)
                vh.layoutEnduranceZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone3)
                vh.layoutHardcoreZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone4)
                vh.layoutRedLineZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone5)
                val values = ArrayList<Entry>()
                // X is the sample index, not a time, so gaps between samples are not shown.
                var i = 0
                heartRates.forEach { dp ->
                    val heartRate = dp.value.toFloat()
                    values.add(Entry(i.toFloat(), heartRate))
                    i++
                }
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
                (vh.linechart.data as LineData).isHighlightEnabled = false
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
                xl.isEnabled = false
                val hrYAxis = vh.linechart.axisLeft
                hrYAxis.isEnabled = false
                // The Y range matches the span used for the zone bars, so the line lines up with
                // the bands behind it.
                hrYAxis.axisMinimum = userSettings.hrZone1Threshold.toFloat()
                hrYAxis.axisMaximum = userSettings.maxHeartRate.toFloat()
                vh.linechart.invalidate()
            } else {
                // No heart rates so set to dark colors.
                vh.layoutWarmUpZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone1Dark)
                vh.layoutFitnessZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone2Dark)
                vh.layoutEnduranceZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone3Dark)
                vh.layoutHardcoreZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone4Dark)
                vh.layoutRedLineZone.backgroundColor = ActivityCompat.getColor(actContext, R.color.kGuiColorZone5Dark)
            }
        }
    }
}
