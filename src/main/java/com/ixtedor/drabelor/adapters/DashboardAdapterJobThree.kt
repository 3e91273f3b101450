/*
 * Requests daily points samples for the seven days ending on currentDate. When all seven arrive,
 * it packs them into a PointsLastWeekStruct held in a holder the caller passes in.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.IntervalType
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

internal fun loadLastWeekPoints(adapter: DashboardAdapter, last7StartDate: DateTime, currentDate: DateTime, pointsLastWeekStruct: Ref.ObjectRef<PointsLastWeekStruct?>) {
    // The end bound is midnight after currentDate, so the whole current day is included.
    adapter.workoutStats.getWorkoutIxtedorPointsIntervalSamples(IntervalType.day, last7StartDate.toDate(), currentDate.plusDays(1).withTimeAtStartOfDay().toDate(), { samples ->
        if (samples != null) {
            // Any count other than seven, or a fromDate that no longer equals currentDate, leaves
            // the holder unchanged.
            if (samples.count() == 7 && (currentDate == DateTime(adapter.fromDate.time))) {
                // Samples fill the struct in the order returned, and toInt truncates each value.
                pointsLastWeekStruct.element = PointsLastWeekStruct(samples[0].value.toInt(),samples[1].value.toInt(),samples[2].value.toInt(),samples[3].value.toInt(),samples[4].value.toInt(),samples[5].value.toInt(),samples[6].value.toInt())
            }
        }
    })
}
