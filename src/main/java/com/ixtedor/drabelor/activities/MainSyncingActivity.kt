/*
 * Shows a syncing screen whose progress bar creeps forward on a timer. onCreate calls
 * checkIfNeedsToPerformTasks, which logs the load state and then starts performTasks. performTasks
 * posts a self-rescheduling Runnable on the main looper, and onDestroy cancels its pending posts
 * through loopHandler.
 */
package com.ixtedor.drabelor.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib

class MainSyncingActivity : IxtedorBaseActivity() {

    val tag = "MainSyncingController"
    lateinit var prgBar: ProgressBar

    var startedPerformingTasks = false

    private var loopHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_syncing)

        prgBar = findViewById(R.id.prgBar)

        checkIfNeedsToPerformTasks()
    }

    fun checkIfNeedsToPerformTasks() {
        motiFitLib.debugLog("$tag checkIfNeedsToPerformTasks")
        // This check only writes a debug log; performTasks is called either way.
        if (!firebaseServer.initialWorkoutDataLoaded || startedPerformingTasks) {
            motiFitLib.debugLog("$tag initialWorkoutDataLoaded:${firebaseServer.initialWorkoutDataLoaded} startedPerformingTasks:$startedPerformingTasks")
        }
        performTasks()
    }

    fun setProgressBarValue(value: Int) {
        prgBar.progress = value
    }

    override fun onDestroy() {
        loopHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun performTasks() {
        val loop = Handler(Looper.getMainLooper())
        loopHandler = loop
        loop.post(object : Runnable {
            override fun run() {
                // Each tick adds 1 and re-posts after 1000 ms until progress reaches 90; from 0
                // that takes about 90 seconds, then the bar stays at 90.
                if (prgBar.progress < 90) {
                    loop.postDelayed(this, 1000)
                    setProgressBarValue(prgBar.progress + 1)
                }
            }
        })
    }
}
