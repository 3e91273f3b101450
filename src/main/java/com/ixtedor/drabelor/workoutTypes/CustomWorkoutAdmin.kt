/*
 * Holds a mutable name and userId pair as a data class.
 */
package com.ixtedor.drabelor.workoutTypes

data class CustomWorkoutAdmin(var name:String, var userId:String) {
}
