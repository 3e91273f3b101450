/*
 * Pairs a workout type with an inList flag that picks add or remove styling.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.workout.FirestoreWorkoutType

data class CustomizeWorkoutListCell(var type: FirestoreWorkoutType, var inList: Boolean)
