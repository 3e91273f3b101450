/*
 * Starts loading a workout's data with a callback that refreshes the dashboard list.
 */
package com.ixtedor.drabelor.fragments

import com.ixtedor.drabelor.firebase.FirebaseWorkout

fun loadWorkoutData(workout: FirebaseWorkout, fragment: DashboardFragment){

    workout.loadData(LoadDashboardCallback(fragment))

}
