/*
 * Holds one FirebaseWorkout in a mutable data class for a chart row.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.FirebaseWorkout

data class LastWorkoutLineChart(var workout: FirebaseWorkout)
