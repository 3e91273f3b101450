/*
 * Wraps one FirebaseWorkout as a single workout history list item.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.FirebaseWorkout

data class WorkoutHistoryCell (
    var workout: FirebaseWorkout
)
