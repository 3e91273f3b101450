/*
 * Callback capturing one HealthDataList; when invoked with a sent DataItem it only logs the list's
 * type alongside the item's string form.
 */
package com.ixtedor.drabelor.wearOS

import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.android.gms.wearable.DataItem
import drabelor.models.HealthDataList

internal class HealthDataListSentCallback(private val healthDataList: HealthDataList) : (DataItem) -> Unit {
    override fun invoke(dataItem: DataItem) {
        val sentMessage = "$dataItem was sent Successfully!"
        motiFitLib.debugLog("Sent Health Data List ${healthDataList.type}  $sentMessage" )
    }
}
