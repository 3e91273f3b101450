/*
 * Wraps one FirebaseWorkout as a typed item for a last workout cell.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.FirebaseWorkout

data class LastWorkoutCell(
    var workout: FirebaseWorkout
)
