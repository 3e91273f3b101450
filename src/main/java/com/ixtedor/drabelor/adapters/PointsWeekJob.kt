package com.ixtedor.drabelor.adapters

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

/**
 * Requests the point total for the ISO week containing currentDate. The answer is routed to
 * PointsWeekCallback.
 */
internal fun SamsungHealthDashboardAdapter.pointsWeekJob(
    currentDate: DateTime,
    weekPoints: Ref.ObjectRef<Int?>,
) {

    // Joda's day 1 is Monday, so a Wednesday gives Monday 00:00 through Sunday 23:59:59.999. This
    // end is inclusive, unlike the next-midnight end used for a single day.
    workoutStats.getWorkoutIxtedorPoints(
        currentDate.withDayOfWeek(1).withTimeAtStartOfDay().toDate(),
        currentDate.withDayOfWeek(7).withTime(23, 59, 59, 999)
            .toDate(),
        PointsWeekCallback(
            currentDate = currentDate,
            adapter = this,
            weekPoints = weekPoints
        )
    )
}
