package com.ixtedor.drabelor.adapters

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import drabelor.models.IxtedorHealthData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.ReadablePartial

class SamsungHealthDashboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is set once, when the adapter is created, and is never reassigned.
     */
    private val fromDate: Date = Date()
    private var toDate: Date? = null
    /**
     * This must be assigned before loadLineChartData runs, because colors are resolved from it.
     */
    lateinit var actContext: Context

    private val dayFormatter: SimpleDateFormat = SimpleDateFormat("MMM d", IXTEDORPulse.mLocale)

    // returns triple of points for line chart drawing
    // (A) flat list of points from all days
    // (B) points with calculated average grouped by days
    // (C) max and min values from list (A) (for properly view scale adjustment)
    private fun prepareHealthData(healthSamples: MutableList<IxtedorHealthData>): Triple<MutableList<Pair<Double, Int?>>,
            MutableList<Pair<Double, Int?>>, Pair<Double, Double>> {

        // sort by date
        if (healthSamples.size > 1) healthSamples.sortBy { it.timestamp }

        val startDate: LocalDate = LocalDate(fromDate.time)
        // Without toDate the range is one day, so dateCount is 1.
        val endDate: LocalDate = toDate?.let { LocalDate(it.time) } ?: LocalDate(fromDate.time).plusDays(1)
        val dateCount: Int = Days.daysBetween(startDate as ReadablePartial, endDate as ReadablePartial).days

        var maxValue = 0.0
        var minValue = 0.0

        // flat list with all samples and dates
        val samplesList: MutableList<Pair<Double, Int?>> = mutableListOf()

        // samples per day with averaged values
        val samplesListAvg: MutableList<Pair<Double, Int?>> = mutableListOf()

        for (sample in healthSamples) {
            val dateInterval: Int = Days.daysBetween(LocalDate(sample.timestamp) as ReadablePartial, endDate as ReadablePartial).days
            // The x value is the sample's day offset from startDate. For example, with startDate
            // Monday and endDate Sunday (dateCount 6), a Wednesday sample has dateInterval 4, so x
            // = 2.
            val samplePair: Pair<Double, Int?> = Pair(sample.value, dateCount - dateInterval)
            samplesList.add(samplePair)
            if (sample.value > maxValue) maxValue = sample.value
            // A minValue of 0.0 means no minimum is recorded yet, so the next sample replaces it.
            minValue = if (minValue == 0.0) {
                sample.value
            } else {
                if (sample.value < minValue) sample.value else minValue
            }
        }

        // average values, group by date
        var valueCount = 0
        var lastDate: Int? = null
        var lastValueSum = 0.0
        // This grouping relies on the sort above, so that each day forms one contiguous run. Each
        // change of day emits the previous run's average and restarts the sum and count with the
        // current sample.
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

        val averaged = lastValueSum / valueCount
        // This flushes the last run. On empty input valueCount stays 0 and the average is NaN, but
        // lastDate is still null, so nothing is added.
        if (lastDate != null) samplesListAvg.add(Pair(averaged, lastDate!!))

        // The first element is max and the second is min. loadLineChartData reads them in that
        // order.
        val minmax: Pair<Double, Double> = Pair(maxValue, minValue)

        return Triple(samplesList, samplesListAvg, minmax)
    }

    private fun loadLineChartData(vh: DashboardBiaLineChartView, averageSamples: MutableList<Pair<Double, Int?>>, maxMin: Pair<Double, Double>, healthGoal: Float?) {

        val yValues = ArrayList<Entry>()

        // add values
        for (i in 0 until averageSamples.size) {
            averageSamples[i].let {
                // second is never null here, because prepareHealthData always sets it to an Int
                // day offset.
                yValues.add(Entry(it.second!!.toFloat(), it.first.toFloat()))
            }
        }

        val set1 = LineDataSet(yValues, "")
        set1.setDrawFilled(true)
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.cubicIntensity = 0.2f

        set1.setCircleColor(ContextCompat.getColor(actContext, R.color.kGuiColorWhite))
        set1.setCircleColorHole(ContextCompat.getColor(actContext, R.color.kGuiColorBlack))

        set1.setDrawFilled(false)
        set1.setDrawCircleHole(true)
        set1.setDrawCircles(true)
        set1.lineWidth = 2f
        set1.color = ContextCompat.getColor(actContext, R.color.kGuiColorWhite)
        set1.setDrawValues(false)

        // The chart is only configured when toDate is set. Otherwise the view keeps its previous
        // data and settings.
        toDate?.let {
            val fromLocalDate = LocalDate(fromDate.time)
            val toDateLocalDate = LocalDate(it.time)
            val dateCount: Int = Days.daysBetween(fromLocalDate as ReadablePartial, toDateLocalDate as ReadablePartial).days
            // totalDays counts both end days, so a Monday-to-Sunday range gives dateCount 6 and
            // totalDays 7.
            val totalDays = dateCount + 1

            val lineDataSets: ArrayList<ILineDataSet> = arrayListOf()
            lineDataSets.add(set1) // add the data sets

            // create goal line if required
            if (healthGoal != null) {
                val yValues = ArrayList<Entry>()
                val yRef = healthGoal
                // The goal line runs from x = -1 to dateCount + 2, past the 0..dateCount axis
                // range set below, so it spans the full chart width.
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

            vh.linechart.setExtraOffsets(5F, 0F, 5F, 5F)
            vh.linechart.setMinOffset(0F)

            vh.linechart.setDoubleTapToZoomEnabled(false)

            val df = SimpleDateFormat("EEEEE", IXTEDORPulse.mLocale)
            val currDate = LocalDateTime(it)

            if (totalDays == 7) {

                val labels: MutableList<String> = mutableListOf()
                // Index 0 is toDate and later indices step back one day each. The reverse below
                // puts the earliest day at x = 0.
                for (i in 0 until totalDays) {
                    labels.add(df.format(currDate.minusDays(i).toDate()).toString().uppercase(Locale.getDefault()))
                }
                labels.reverse()

                vh.linechart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                vh.linechart.xAxis.setValueFormatter(IndexAxisValueFormatter(labels))
                vh.linechart.xAxis.labelCount = labels.size - 1
                vh.linechart.xAxis.setDrawLabels(true)

            } else if (28 <= totalDays && totalDays < 32) {

                val cal = Calendar.getInstance()
                cal.time = it
                val startLabel = dayFormatter.format(cal.time).toString()

                val halfCount = totalDays / 2
                val cal2 = Calendar.getInstance()
                cal2.time = it
                cal2.add(Calendar.DAY_OF_YEAR, -halfCount)
                val halfLabel = dayFormatter.format(cal2.time).toString()

                val cal3 = Calendar.getInstance()
                cal3.time = fromDate
                val finalLabel = dayFormatter.format(cal3.time).toString()

                val labels: MutableList<String> = mutableListOf()
                for (i in 0 until totalDays) {
                    // Labels go at toDate, halfCount days before it, and fromDate. For 30 days
                    // these are indices 0, 15 and 29; after the reverse, fromDate sits at x = 0.
                    if (i == 0) labels.add(startLabel) else if (i == halfCount) labels.add(halfLabel) else if (i == dateCount) labels.add(finalLabel) else labels.add("")
                }

                labels.reverse()
                vh.linechart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                vh.linechart.xAxis.setValueFormatter(IndexAxisValueFormatter(labels))
                vh.linechart.xAxis.labelCount = labels.size - 1
                vh.linechart.xAxis.setDrawLabels(true)

            } else {

                vh.linechart.xAxis.setDrawLabels(false)

            }

            vh.linechart.xAxis.setDrawAxisLine(false)
            vh.linechart.xAxis.setDrawGridLines(false)
            vh.linechart.axisRight.isEnabled = false
            vh.linechart.xAxis.axisMinimum = 0F
            vh.linechart.xAxis.axisMaximum = dateCount.toFloat()
            vh.linechart.xAxis.textSize = 8f
            vh.linechart.xAxis.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)
            vh.linechart.axisLeft.isEnabled = false

            var yAxisMin = maxMin.second.toFloat()
            var yAxisMax = maxMin.first.toFloat()
            if (healthGoal == null) {

            } else if (yAxisMin > healthGoal.toFloat()) yAxisMin = healthGoal.toFloat() else if (yAxisMax < healthGoal.toFloat()) yAxisMax = healthGoal.toFloat()

            val diff = yAxisMax - yAxisMin
            val minFlat = 5f

            // This enforces a visible span of at least 5. For example, min 70 and max 72 give adj
            // 1.5, so the range becomes 68.5..73.5, and the padding below then makes it
            // 64.5..77.5.
            if (abs(diff) < minFlat) {
                val adj = (minFlat - diff) / 2
                yAxisMax += adj
                yAxisMin -= adj
            }

            vh.linechart.axisLeft.axisMinimum = (yAxisMin - 4f)
            vh.linechart.axisLeft.axisMaximum = (yAxisMax + 4f)

            vh.linechart.invalidate()

        }
    }
}
