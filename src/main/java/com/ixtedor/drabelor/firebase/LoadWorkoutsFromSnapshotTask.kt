package com.ixtedor.drabelor.firebase

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.workoutValidator
import com.google.firebase.database.DataSnapshot

class LoadWorkoutsFromSnapshotTask(
    private val server: FirebaseServer,
    private val snapshot: DataSnapshot,
    private val single: Boolean
) {
    fun run() {
        motiFitLib.debugLog("${server.tag}: loadWorkoutsFromSnapshot")
        val workouts = arrayListOf<FirebaseWorkout>()
        motiFitLib.debugLog("FirebaseWorkoutUPDATE ${server.tag}: Received Workout Snapshot: ${snapshot.childrenCount} workouts : TIMESTAMP ${System.currentTimeMillis()}")
        // Keep only workouts that have a database reference, in reverse snapshot order
        for (snap in snapshot.children) {
            val workout = FirebaseWorkout(snap)
            if (workout.ref != null) workouts.add(workout)
        }
        // Snapshot children A, B, C become the list C, B, A.
        workouts.reverse()
        // The whole list is replaced, not merged with earlier workouts.
        server.workouts = workouts
        motiFitLib.debugLog("FirebaseWorkoutUPDATE ${server.tag}: _workouts Set : TIMESTAMP ${System.currentTimeMillis()} | _Workouts Size ${server._workouts.size}")
        // Single loads do not broadcast WORKOUTS_UPDATED.
        if (!single) IXTEDORPulse.broadcastCenter?.broadcastUpdate("WORKOUTS_UPDATED")
        // Runs after the list is assigned, so the sync sees the new workouts.
        if (server.syncWorkoutsWithAllServicesOnNextSnapshot) server.syncWorkoutsWithAllServices()
        motiFitLib.debugLog("FirebaseWorkoutUPDATE ${server.tag}: Loaded Firebase Workouts: ${server._workouts.size}")
        // Validation runs on every load, single or not, and opts in to the full validation that
        // saves all workouts to SQL until one has succeeded.
        workoutValidator.validateWorkouts(true, {}, null)
    }
}
