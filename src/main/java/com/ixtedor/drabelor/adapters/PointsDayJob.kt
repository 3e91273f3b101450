/*
 * Requests the point total for the calendar day containing currentDate and routes the answer to
 * PointsDayCallback.
 */
package com.ixtedor.drabelor.adapters

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

internal fun SamsungHealthDashboardAdapter.pointsDayJob(
    currentDate: DateTime,
    dayPoints: Ref.ObjectRef<Int?>,
) {
    // A currentDate of 14:30 gives a range from 00:00 that day to 00:00 the next day.
    workoutStats.getWorkoutIxtedorPoints(
        currentDate.withTimeAtStartOfDay().toDate(),
        currentDate.plusDays(1).withTimeAtStartOfDay().toDate(),
        PointsDayCallback(
            currentDate = currentDate,
            adapter = this,
            dayPoints = dayPoints
        )
    )
}
