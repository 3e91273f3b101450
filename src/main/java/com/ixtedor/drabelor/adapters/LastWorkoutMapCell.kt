/*
 * Holds one FirebaseWorkout in a mutable data class, a separate type from the loading cell.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.FirebaseWorkout

data class LastWorkoutMapCell(
    var workout: FirebaseWorkout
)
