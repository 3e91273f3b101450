/*
 * Turns a list of daily point samples into a PointsLastWeekStruct stored in a holder shared with
 * the caller. Anything other than exactly seven samples, a null list, or a date that no longer
 * matches the adapter's fromDate leaves the holder as it was.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.providers.HealthValue
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

internal class PointsLastWeekCallback(
    private val currentDate: DateTime,
    private val adapter: SamsungHealthDashboardAdapter,
    private val pointsLastWeekStruct: Ref.ObjectRef<PointsLastWeekStruct>,
) : (List<HealthValue>?) -> Unit {
    override fun invoke(points: List<HealthValue>?) {
        if (points != null) {
            if (points.size == 7 && currentDate == DateTime(adapter.fromDate.time)) {
                // Samples map by position to the struct's seven arguments, oldest first as
                // delivered. Each value is converted with toInt.
                pointsLastWeekStruct.element = PointsLastWeekStruct(
                    points[0].value.toInt(),
                    points[1].value.toInt(),
                    points[2].value.toInt(),
                    points[3].value.toInt(),
                    points[4].value.toInt(),
                    points[5].value.toInt(),
                    points[6].value.toInt()
                )
            }
        }
    }
}
