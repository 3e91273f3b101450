/*
 * Receives a week's point total and stores it in a caller-shared holder. Results are dropped when
 * the adapter has moved to another fromDate or the total is null.
 */
package com.ixtedor.drabelor.adapters

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

internal class PointsWeekCallback(
    private val currentDate: DateTime,
    private val adapter: SamsungHealthDashboardAdapter,
    private val weekPoints: Ref.ObjectRef<Int?>,
) : (Int?) -> Unit {
    override fun invoke(points: Int?) {
        if (currentDate == DateTime(adapter.fromDate.time)) {
            if (points != null) {
                weekPoints.element = points
            }
        }
    }

}
