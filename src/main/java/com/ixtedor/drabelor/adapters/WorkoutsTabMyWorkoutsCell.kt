/*
 * Wraps one mutable title string; equals and hashCode use only it.
 */
package com.ixtedor.drabelor.adapters

data class WorkoutsTabMyWorkoutsCell(
    var title: String
)
