/*
 * Requests the points total for one calendar day and writes it into a holder the caller passes in.
 */
package com.ixtedor.drabelor.adapters

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

internal fun loadDayPoints(adapter: DashboardAdapter, currentDate: DateTime, dayPoints: Ref.ObjectRef<Int>) {
    // The range runs from midnight of currentDate to the next midnight. The holder keeps its old
    // value when the result is null or when currentDate no longer equals the adapter's fromDate.
    adapter.workoutStats.getWorkoutIxtedorPoints(currentDate.withTimeAtStartOfDay().toDate(), currentDate.plusDays(1).withTimeAtStartOfDay().toDate(), { if (currentDate == DateTime(adapter.fromDate.time) && it != null) { dayPoints.element = it } })
}
