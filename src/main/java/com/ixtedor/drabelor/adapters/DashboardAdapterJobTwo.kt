/*
 * Requests the points total for the week containing a date and stores it in a holder the caller
 * passes in.
 */
package com.ixtedor.drabelor.adapters

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

internal fun loadWeekPoints(adapter: DashboardAdapter, currentDate: DateTime, weekPoints: Ref.ObjectRef<Int>) {
    // Day 1 is Monday in Joda's ISO weeks, so a Wednesday date spans Monday 00:00 to Sunday
    // 23:59:59.999. Null results, or a date that no longer matches fromDate, are dropped.
    adapter.workoutStats.getWorkoutIxtedorPoints(currentDate.withDayOfWeek(1).withTimeAtStartOfDay().toDate(), currentDate.withDayOfWeek(7).withTime(23, 59, 59, 999).toDate(), { if (currentDate == DateTime(adapter.fromDate.time) && it != null) { weekPoints.element = it } })
}
