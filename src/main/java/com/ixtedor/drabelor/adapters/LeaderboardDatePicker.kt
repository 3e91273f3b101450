/*
 * Pairs a selected SegmentControlDateOptions value with a Joda LocalDate; both fields are mutable
 * and both decide equality.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.SegmentControlDateOptions
import org.joda.time.LocalDate

data class LeaderboardDatePicker (
    var segmentSelected: SegmentControlDateOptions,
    var dateSelected: LocalDate
)
