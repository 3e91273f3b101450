/*
 * Reloads the dashboard list for the fragment's current date range, and picks the layout by the
 * watch setting. The Context argument is unused and only fits the (Context) -> Unit type.
 */
package com.ixtedor.drabelor.fragments

import android.content.Context

import com.ixtedor.drabelor.firebase.appSettings

class RefreshDashboardOnUiThread(val fragment: DashboardFragment): (Context) -> Unit {

    override fun invoke(context: Context) {

        //New watches use the Samsung Health dashboard
        if(appSettings.hasNewWatch){
            fragment.loadSamsungHealthDashboardRecycler(fragment.currentDate, fragment.currentRangeEndDate)
        } else {
            fragment.loadDashboardRecycler(fragment.currentDate, fragment.currentRangeEndDate)

        }

    }

}
