/*
 * Wraps one dashboard detail type; cellType is mutable after construction.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.DashboardDetailType

data class  DashboardCell(var cellType: DashboardDetailType
)
