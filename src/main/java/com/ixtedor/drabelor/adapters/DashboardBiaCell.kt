/*
 * Wraps a DashboardBiaType as a mutable cell descriptor.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.DashboardBiaType

/**
 * As a data class, equality and hashing come from cellType alone.
 */
data class DashboardBiaCell(
        var cellType: DashboardBiaType
)
