/*
 * Lists report periods, where each value string is identical to its constant's name.
 */
package com.ixtedor.drabelor.firebase

enum class Period(var value: String) {
    day("day"),
    week("week"),
    month("month"),
    year("year"),
    custom("custom"),
    last7("last7"),
    last30("last30"),
    last365("last365")
}
