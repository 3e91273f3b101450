/*
 * Runs once workouts have been updated. It logs the event, rebuilds the dashboard list for the
 * current range with the layout that matches the watch setting, and then stops the pull-to-refresh
 * spinner.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context

import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib

class WorkoutsUpdatedOnUiThread(val fragment: DashboardFragment): (Context) -> Unit {

    override fun invoke(context: Context) {

        motiFitLib.debugLog("${fragment.tag}: WORKOUTS UPDATED")

        //New watches use the Samsung Health dashboard
        if(appSettings.hasNewWatch){
            fragment.loadSamsungHealthDashboardRecycler(fragment.currentDate, fragment.currentRangeEndDate)
        } else {
            fragment.loadDashboardRecycler(fragment.currentDate, fragment.currentRangeEndDate)

        }

        // Cleared last, so the spinner stays visible until the reload call has returned.
        fragment.binding.swipeRefresh.isRefreshing = false

    }

}
