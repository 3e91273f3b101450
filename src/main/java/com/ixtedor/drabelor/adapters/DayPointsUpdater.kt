package com.ixtedor.drabelor.adapters

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

internal class DayPointsUpdater(private val currentDate: DateTime, private val adapter: DashboardAdapter, private val dayPoints: Ref.ObjectRef<Int?>) : (Int?) -> Unit {
    override fun invoke(points: Int?) {
        // Only keep the result while the adapter's start date still matches the requested day
        if (currentDate == DateTime(adapter.fromDate.time) && points != null) {
            // A null result never overwrites a stored total, so dayPoints keeps its last value.
            dayPoints.element = points
        }
    }
}
