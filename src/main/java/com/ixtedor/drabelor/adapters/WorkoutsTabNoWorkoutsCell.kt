/*
 * Holds the title and subtitle text for a no-workouts item.
 */
package com.ixtedor.drabelor.adapters

data class WorkoutsTabNoWorkoutsCell(var title: String, var subtitle: String)
