/*
 * Singleton callback run after a workout-sync DataItem is sent: it logs the item, then marks the
 * watch as both paired and connected in appSettings.
 */
package com.ixtedor.drabelor.wearOS

import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.android.gms.wearable.DataItem

internal object WorkoutSyncSentCallback : (DataItem) -> Unit {
    override fun invoke(dataItem: DataItem) {
        val sentMessage = "$dataItem was sent Successfully!"
        motiFitLib.debugLog("WearableDataListener Workout Sync $sentMessage")
        appSettings.wearOSWatchHasPaired = true
        appSettings.wearOSWatchConnected = true
    }
}
