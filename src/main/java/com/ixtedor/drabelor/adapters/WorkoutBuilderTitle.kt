/*
 * A mutable heading with optional detail text, null when absent.
 */
package com.ixtedor.drabelor.adapters

data class WorkoutBuilderTitle(
    var title: String,
    var detail: String? = null
)
