/*
 * Holds one FirebaseWorkout in a mutable data class, so equality and copies go by that workout.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.FirebaseWorkout

data class LastWorkoutLoadingCell(
    var workout: FirebaseWorkout
)
