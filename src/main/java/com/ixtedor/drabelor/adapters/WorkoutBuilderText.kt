/*
 * Holds a label text; WorkoutBuilderActivity puts one first in its options list.
 */
package com.ixtedor.drabelor.adapters

data class WorkoutBuilderText(
    var title: String
)
