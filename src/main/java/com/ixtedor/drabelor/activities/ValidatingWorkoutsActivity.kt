/*
 * Shows a validation layout while workoutValidator.validateWorkouts runs, and finishes the
 * activity from that call's last callback. For the basecamp and sumhiit application types,
 * finish() is also called right away.
 */
package com.ixtedor.drabelor.activities

import android.os.Bundle
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.workoutValidator
import drabelor.motifitLibShared.ApplicationNameType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ValidatingWorkoutsActivity : IxtedorBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validating_workouts)
        when (motiFitLib.applicationType) {
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                finish()
            }
            else -> {}
        }
        // runBlocking holds the main thread until the coroutine launched on Dispatchers.Default
        // completes.
        runBlocking {
            launch(Dispatchers.Default) {
                workoutValidator.validateWorkouts(true, {}) { finish() }
            }
        }
    }
}
