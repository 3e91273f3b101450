/*
 * Adds sleep durations from samples inside a time window to a shared total and shows that total as
 * hours, minutes and seconds. The total is never reset here, so calls sharing one holder
 * accumulate.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.models.IxtedorHealthData
import kotlin.jvm.internal.Ref

internal class SleepCellCallback(
    private val vh: DashboardDetailUnitView,
    private val totalSleep: Ref.DoubleRef,
    private val startTime: Long,
    private val endTime: Long,
) : (List<IxtedorHealthData>) -> Unit {
    override fun invoke(data: List<IxtedorHealthData>) {
            // Only samples strictly after startTime and before endTime are counted
            data.forEach {
                // With startTime 100 and endTime 200, timestamps 101 through 199 count.
                if (startTime + 1 <= it.timestamp && it.timestamp < endTime) {
                    totalSleep.element += it.value
                }
            }
            // The text is rewritten even for an empty list, showing the current running total.
            vh.value.text = "${
                motiFitLib.getHourAndMinuteAndSecondAttributedStringFromInterval(
                    totalSleep.element
                )
            }"

    }

}
