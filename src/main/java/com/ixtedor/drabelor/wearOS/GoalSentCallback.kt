/*
 * Callback bound to one goal key and value; when invoked with a sent DataItem it writes two debug
 * logs, first the goal, then the item's URI.
 */
package com.ixtedor.drabelor.wearOS

import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.android.gms.wearable.DataItem

internal class GoalSentCallback(private val goalKey: String, private val goal: Double?) : (DataItem) -> Unit {
    override fun invoke(dataItem: DataItem) {
        motiFitLib.debugLog("Sent goal for $goalKey: $goal")

        val uri = dataItem.uri
        motiFitLib.debugLog("WearableDataListener Goal Sync: $uri was sent Successfully!")
    }
}
