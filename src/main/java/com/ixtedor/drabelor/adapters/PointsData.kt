/*
 * Holds nullable day and week point totals plus an optional PointsLastWeekStruct.
 */
package com.ixtedor.drabelor.adapters

data class PointsData(
    var dayPoints: Int?,
    var weekPoints: Int?,
    var pointsLastWeekStruct: PointsLastWeekStruct?
)
