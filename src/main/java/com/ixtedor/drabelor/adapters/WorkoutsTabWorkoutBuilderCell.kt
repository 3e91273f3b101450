/*
 * Holds the title and subtitle text for a workout builder item.
 */
package com.ixtedor.drabelor.adapters

data class WorkoutsTabWorkoutBuilderCell(var title: String, var subtitle: String)
