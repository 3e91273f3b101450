/*
 * Builds the steps bar chart from a batch of samples. Each sample adds to the shared Ref total and
 * to the stepSamples slot picked by its day distance from dayTwo. The label shows the total
 * divided by totalDays. The chart is drawn in the green accent color and hidden when the total is
 * zero.
 */
package com.ixtedor.drabelor.adapters

import android.view.View
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import drabelor.models.IxtedorHealthData
import kotlin.jvm.internal.Ref
import org.joda.time.Days
import org.joda.time.LocalDate

internal class SamsungHealthDashboardAdapterConfigureBarChartCell8(private val totalSteps: Ref.DoubleRef, private val totalDays: Ref.IntRef, private val vh: DashboardBarChartView, private val adapter: SamsungHealthDashboardAdapter, private val stepSamples: MutableList<Float>, private val dayTwo: Ref.ObjectRef<LocalDate>) : Function1<List<IxtedorHealthData>, Unit> {
    override fun invoke(dats: List<IxtedorHealthData>) {
        for (data in dats) {
            totalSteps.element += data.value

            val dayCount: Int = Days.daysBetween(LocalDate(data.timestamp), dayTwo.element).days
            // Unlike the sleep chart there is no minus one here, so with totalDays 7 a sample on
            // dayTwo maps to index 7 and is kept only if stepSamples has at least eight slots; two
            // days earlier maps to 5.
            val index = totalDays.element - dayCount
            if (index >= 0 && index <= totalDays.element && index < stepSamples.size) {
                stepSamples[index] += data.value.toFloat()
            }
        }

        // average steps per day
        vh.txtValue.text = (totalSteps.element / totalDays.element).toInt().toString()
        vh.barChart.visibility = if (totalSteps.element == 0.0) View.GONE else View.VISIBLE

        val kGuiColorGreenAccent = ContextCompat.getColor(adapter.actContext, R.color.kGuiColorGreenAccent)
        adapter.loadBarChartData(vh, stepSamples, kGuiColorGreenAccent)
    }
}
