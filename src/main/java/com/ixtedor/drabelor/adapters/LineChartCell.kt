/*
 * Holds one mutable index; two cells are equal when their indexes match.
 */
package com.ixtedor.drabelor.adapters

data class LineChartCell(
    var index: Int
)
