package com.ixtedor.drabelor.firebase

/**
 * State kept for the running app: the workout that was last paused or resumed.
 */
object Prefs {
    val prefs = Store()

    class Store {
        var workout_current: FirebaseWorkout? = null
    }
}
