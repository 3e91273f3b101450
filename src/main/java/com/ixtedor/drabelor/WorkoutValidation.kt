/*
 * Exposes one top-level, reassignable WorkoutValidator instance for the program.
 */
package com.ixtedor.drabelor

var workoutValidator  = WorkoutValidator()
