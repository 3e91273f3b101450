/*
 * Asks for day-interval point samples from last7StartDate up to the start of the day after
 * currentDate. The answer goes to PointsLastWeekCallback.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.IntervalType
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

internal fun SamsungHealthDashboardAdapter.pointsLastWeekJob(
    last7StartDate: DateTime,
    currentDate: DateTime,
    pointsLastWeekStruct: Ref.ObjectRef<PointsLastWeekStruct>,
) {
    // The callback accepts exactly seven samples, so this span must yield seven day buckets.
    workoutStats.getWorkoutIxtedorPointsIntervalSamples(
        IntervalType.day,
        last7StartDate.toDate(),
        currentDate.plusDays(1).withTimeAtStartOfDay().toDate(),
        PointsLastWeekCallback(
            currentDate = currentDate,
            adapter = this,
            pointsLastWeekStruct = pointsLastWeekStruct
        )
    )
}
