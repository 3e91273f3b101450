/*
 * Singleton callback that takes a sent wearable DataItem and only writes a debug log line
 * embedding the item's string form.
 */
package com.ixtedor.drabelor.wearOS

import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.android.gms.wearable.DataItem

internal object BiaListSentCallback : (DataItem) -> Unit {
    override fun invoke(dataItem: DataItem) {
        val sentMessage = "$dataItem was sent Successfully!"
        motiFitLib.debugLog("Sent Health Data List BIA  $sentMessage" )
    }
}
