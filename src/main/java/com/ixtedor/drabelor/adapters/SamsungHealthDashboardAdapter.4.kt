package com.ixtedor.drabelor.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.DashboardBarChartType
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.helper.SHealthHelper
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

@SuppressLint("SimpleDateFormat")
class SamsungHealthDashboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Must be set before any bind. It supplies the strings and colours and is passed to the
     * Samsung Health reads.
     */
    lateinit var actContext:Context

    /**
     * Each entry bound through configureBarChartCell must be a DashboardBarChartCell, otherwise
     * the cast throws.
     */
    private lateinit var dashboardOptions:List<Any>

    /**
     * Must be set before any bind; every cell's range starts at midnight of this day.
     */
    internal lateinit var fromDate: Date
    /**
     * When null, every cell covers the single day of fromDate and the bars get no x-axis setup.
     */
    private var toDate:Date? = null

    /**
     * Read only for 28–31 day ranges and must be set before one is shown.
     */
    private lateinit var dayFormatter:SimpleDateFormat

    private fun configureBarChartCell(vh:DashboardBarChartView, position:Int)
    {
        val cell = dashboardOptions[position] as DashboardBarChartCell
        // Holders are reused across cell types, so visibility changed by an earlier bind is reset
        // here. txtAction is shown again only for workout minutes.
        vh.barChart.visibility = View.VISIBLE
        vh.barChart.setNoDataText("")
        vh.txtAction.visibility = View.GONE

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


                var startTime = DateTime(fromDate.time).withTimeAtStartOfDay()
                var endTime = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
                var endDate = LocalDate(fromDate)
                var totalDays = 1

                // With toDate set, the end becomes the last millisecond of toDate, so samples on
                // that day still fall inside the range.
                toDate?.let()
                {
                    endTime = DateTime(it.time).plusDays(1).minusMillis(1)
                    endDate = LocalDate(it)
                    totalDays = motiFitLibCommon.getDaysDifference(startTime, endTime)
                }

                // One zero bar per day, so days without workouts still take a slot.
                four@for (i in 0..totalDays - 1)
                {
                    samples.add(0.0f)
                }

                var calories = 0.0

                val workoutList = firebaseServer.getWorkoutsByDates(startTime.millis, endTime.millis)
                for (workout in workoutList)
                {
                    calories += workout.caloriesActive

                    // Bars run oldest first, so the last bar is endDate
                    val index = (totalDays - 1) - Days.daysBetween(LocalDate(workout.startTime.time), endDate).days

                    // With totalDays 7, a workout on endDate maps to 6 and one six days earlier
                    // maps to 0. Workouts outside the slots still count toward the total but get
                    // no bar.
                    if (index in 0..totalDays - 1)
                    {
                        samples[index] += workout.caloriesActive.toFloat()
                    }
                }

                // Averaged over every day of the range, empty days included: 700 calories over 7
                // days shows "100.00".
                vh.txtValue.text = String.format("%.02f", calories / totalDays)

                // With no calories the chart is hidden, but the average text is still set.
                vh.barChart.visibility = if (calories == 0.0) View.GONE else View.VISIBLE


                loadBarChartData(vh, samples, ContextCompat.getColor(actContext, R.color.kGuiColorOrange))

            }

            DashboardBarChartType.workoutMinutes ->
            {
                vh.txtTitle.text = actContext.getText(R.string.DashboardWorkoutMinutes).toString().uppercase()

                val totalScores = ArrayList<Float>()

                var startTime = DateTime(fromDate.time).withTimeAtStartOfDay()
                var endTime = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
                var endDate = LocalDate(fromDate)
                var totalDays = 1

                toDate?.let()
                {
                    endTime = DateTime(it.time).plusDays(1).minusMillis(1)
                    endDate = LocalDate(it)
                    totalDays = motiFitLibCommon.getDaysDifference(startTime, endTime)
                }

                five@for (i in 0..totalDays - 1)
                {
                    totalScores.add(0.0f)
                }


                var time = 0.0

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

                // Guards the division so an empty range or no workouts shows zero rather than NaN
                // or Infinity.
                val averageTime = if (time > 0 && totalDays > 0) time / totalDays else 0.0

                vh.barChart.visibility = if (time == 0.0) View.GONE else View.VISIBLE

                vh.txtValue.text = motiFitLib.getHourAndMinuteAndSecondAttributedStringFromInterval(averageTime).toString()
                vh.txtDetails.text = actContext.getText(R.string.WearOSDailyAvg)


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
                    endTime = DateTime(it.time).plusDays(1).minusMillis(1)
                    endDate = LocalDate(it)
                    totalDays = Days.daysBetween(startTime, endTime).days
                }

                six@for (i in 0..totalDays - 1)
                {
                    samples.add(0.0f)
                }

                val sHelper = SHealthHelper()
                // Results arrive through this callback, so the value text and the chart are filled
                // only inside it.
                sHelper.readSteps(actContext, startTime.millis, endTime.millis, { steps ->
                    if (steps.count() > 0)
                    {
                        for (actStep in steps)
                        {
                            totalSteps += actStep.steps.toDouble()
                            val index = (totalDays - 1) - Days.daysBetween(LocalDate(actStep.date), endDate).days

                            if (index in 0..totalDays - 1)
                            {
                                samples[index] += actStep.steps.toFloat()
                            }
                        }
                    }

                    // Steps are averaged over every day of the range, empty days included, and
                    // shown rounded to whole steps.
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

                vh.txtDetails.text = actContext.getText(R.string.WearOSMinAvg)

                var totalSleep = 0.0
                val samples = mutableListOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)

                var startTime = DateTime(fromDate.time).withTimeAtStartOfDay()
                var endTime = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
                var endDate = LocalDate(fromDate)
                var totalDays = 1

                toDate?.let()
                {
                    endTime = DateTime(it.time).plusDays(1).minusMillis(1)
                    endDate = LocalDate(it)
                    totalDays = Days.daysBetween(startTime, endTime).days
                }

                seven@for (i in 0..totalDays - 1)
                {
                    samples.add(0.0f)
                }

                // Number of days that have sleep recorded
                var sleepDays = 0

                val sHelper = SHealthHelper()
                // As with steps, everything that needs the sleep data runs inside the callback.
                sHelper.readSleep(actContext, startTime.millis, endTime.millis, { data ->
                    val sortedData = data.toSortedMap()
                    for (actData in sortedData)
                    {
                        val index = (totalDays - 1) - Days.daysBetween(LocalDate(actData.key), endDate).days
                        totalSleep += actData.value.totalSleep * 60

                        if (actData.value.totalSleep > 0)
                        {
                            sleepDays++
                        }

                        if (index in 0..totalDays - 1)
                        {
                            samples[index] += (actData.value.totalSleep * 60).toFloat()
                        }
                    }

                    // Averaged only over days with sleep recorded, so days without any do not pull
                    // it down: 3 such days in a 7-day range divide by 3.
                    if (sleepDays > 0)
                    {
                        totalSleep /= sleepDays
                    }

                    vh.barChart.visibility = if (totalSleep == 0.0) View.GONE else View.VISIBLE

                    // totalSleep is split as milliseconds into whole hours and leftover minutes:
                    // 27,000,000 gives 7 h and 450 − 420 = 30 min, shown as "07:30".
                    vh.txtValue.text = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(totalSleep.toLong()),
                        TimeUnit.MILLISECONDS.toMinutes(totalSleep.toLong()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalSleep.toLong())))

                    loadBarChartData(vh, samples, ContextCompat.getColor(actContext, R.color.color_set_goal_minutes_sleep))
                })


            }

            else ->
            {
            }
        }


    }

    @SuppressLint("DefaultLocale")
    internal fun loadBarChartData(vh:DashboardBarChartView, samples:List<Float>, color:Int)
    {
        val barEntries = ArrayList<BarEntry>()

        var maxScore = 0.0f

        // Tracks the tallest bar to size the y-axis.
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

        // Leaves 5 units of headroom above the tallest bar. When every sample is zero, the range
        // is still 0 to 5 rather than empty.
        vh.barChart.axisLeft.axisMaximum = maxScore + 5.0f
        vh.barChart.axisLeft.axisMinimum = 0.0f

        vh.barChart.axisLeft.setDrawLabels(false)
        vh.barChart.axisLeft.setDrawAxisLine(false)
        vh.barChart.axisLeft.setDrawTopYLabelEntry(false)
        vh.barChart.axisLeft.setDrawGridLines(false)


        // Without a toDate, none of the x-axis setup or the redraw below runs.
        toDate?.let()
        {

            val startDate = LocalDate(fromDate.time)
            val endDate = LocalDate(it.time)
            val days = Days.daysBetween(startDate, endDate).days
            val totalDays = days + 1

            val dateFormat = SimpleDateFormat("EEEEE", IXTEDORPulse.mLocale)

            // Weekday labels are produced counting back from toDate.
            val startTime = LocalDateTime(it)

            if (totalDays == 7)
            {
                val labels = arrayListOf<String>()

                seven@for (i in 0..totalDays - 1)
                {
                    labels.add(dateFormat.format(startTime.minusDays(i).toDate()).toString().uppercase(Locale.getDefault()))
                }

                // Reversed so that label 0 is the oldest day, matching the bar order.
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
                calendar.time = it

                val lastDay = dayFormatter.format(calendar.time).toString()


                val calendarHalf = Calendar.getInstance()
                calendarHalf.time = it
                // Moved back from toDate by totalDays / 2 so that it matches the i == totalDays /
                // 2 slot below.
                calendarHalf.add(Calendar.DAY_OF_YEAR, -(totalDays / 2))

                val halfDay = dayFormatter.format(calendarHalf.time).toString()


                val calendar2 = Calendar.getInstance()
                calendar2.time = fromDate

                val firstDay = dayFormatter.format(calendar2.time).toString()




                val labels = arrayListOf<String>()

                // For 30 days (days = 29), i = 0 is toDate, i = 15 is halfDay and i = 29 is
                // fromDate. After the reverse these land on bars 29, 14 and 0.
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
                vh.barChart.xAxis.setDrawLabels(false)
            }



            vh.barChart.xAxis.setDrawAxisLine(false)
            vh.barChart.xAxis.setDrawGridLines(false)
            vh.barChart.description.isEnabled = false
            vh.barChart.axisRight.isEnabled = false
            // Half a bar of padding at each end keeps the first and last bars inside the axis: 7
            // days spans −0.5 to 6.5.
            vh.barChart.xAxis.axisMinimum = -0.5f
            vh.barChart.xAxis.axisMaximum = days.toFloat() + 0.5f
            vh.barChart.xAxis.setTextSize(8f)
            vh.barChart.xAxis.textColor = ContextCompat.getColor(actContext, R.color.kGuiColorText)

            vh.barChart.invalidate()
        }

    }

}
