/*
 * Wraps a DashboardBarChartType as a mutable cell descriptor.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.DashboardBarChartType

/**
 * As a data class, two cells with the same cellType compare equal.
 */
data class DashboardBarChartCell(
    var cellType: DashboardBarChartType
)
