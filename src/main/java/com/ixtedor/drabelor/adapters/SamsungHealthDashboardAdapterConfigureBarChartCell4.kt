/*
 * Turns a batch of daily sleep samples into a bar chart with an average label. Each sample's value
 * is added to the caller's shared Ref totals and to one slot of sleepSamples, chosen by how many
 * days the sample lies before dayTwo. The label is the mean over samples with a positive value
 * only. The chart is hidden when the running total is zero. The series is then handed to
 * adapter.loadBarChartData in the blue accent color. Because the totals live in Ref holders, each
 * call adds onto what they already hold.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.models.IxtedorHealthData
import kotlin.jvm.internal.Ref
import org.joda.time.Days
import org.joda.time.LocalDate

internal class SamsungHealthDashboardAdapterConfigureBarChartCell4(private val sleepCountWithNonZero: Ref.IntRef, private val totalSleep: Ref.DoubleRef, private val vh: DashboardBarChartView, private val adapter: SamsungHealthDashboardAdapter, private val sleepSamples: MutableList<Float>, private val dayTwo: Ref.ObjectRef<LocalDate>, private val totalDays: Ref.IntRef) : Function1<List<IxtedorHealthData>, Unit> {
    override fun invoke(dats: List<IxtedorHealthData>) {
        for (data in dats) {
            totalSleep.element += data.value
            if (data.value > 0) { sleepCountWithNonZero.element++ }

            // Whole days from the sample's date up to dayTwo, positive when the sample is earlier;
            // a sample on dayTwo gives 0.
            val dayCount: Int = Days.daysBetween(LocalDate(data.timestamp), dayTwo.element).days
            // Maps day distance to slot with the last slot for dayTwo: with totalDays 7, a sample
            // on dayTwo goes to index 6, two days earlier to index 4, and seven days earlier to
            // -1, which is dropped.
            val index = totalDays.element - dayCount - 1
            if (index >= 0 && index <= totalDays.element && index < sleepSamples.size) {
                sleepSamples[index] += data.value.toFloat()
            }
        }

        // average over the days that have sleep recorded
        val average = if (sleepCountWithNonZero.element > 0) totalSleep.element / sleepCountWithNonZero.element else 0.0

        // Zero-valued samples are left out of the divisor, so samples 0, 6 and 8 give 14 / 2 = 7
        // rather than 14 / 3.
        vh.txtValue.text = motiFitLib.getHourAndMinuteAndSecondAttributedStringFromInterval(average).toString()
        vh.barChart.visibility = if (totalSleep.element == 0.0) View.GONE else View.VISIBLE

        val kGuiColorBlueAccent = ContextCompat.getColor(adapter.actContext, R.color.kGuiColorBlueAccent)
        adapter.loadBarChartData(vh, sleepSamples, kGuiColorBlueAccent)
    }
}
