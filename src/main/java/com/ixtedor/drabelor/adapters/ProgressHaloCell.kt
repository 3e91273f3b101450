/*
 * Holds two mutable Float maximum values in a value-compared data class.
 */
package com.ixtedor.drabelor.adapters

data class ProgressHaloCell(
    var maxValueOne: Float,
    var maxValueTwo: Float
)
