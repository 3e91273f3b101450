/*
 * Wraps one workout type, which can be replaced, as a list cell.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.workout.FirestoreWorkoutType

data class EditWorkoutTypeCell(var type: FirestoreWorkoutType) {}
