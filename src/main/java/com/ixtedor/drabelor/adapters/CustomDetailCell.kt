/*
 * Data holder for one MetricType; equality and hashing compare only that type.
 */
package com.ixtedor.drabelor.adapters

import drabelor.motifitLibShared.MetricType

data class CustomDetailCell(
    var type: MetricType
)
