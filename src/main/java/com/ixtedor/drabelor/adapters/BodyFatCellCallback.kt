/*
 * Shows the latest body fat reading in a dashboard cell. It reads the last list element only and
 * leaves the cell untouched when the list is empty or that value is zero.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.models.BiaData

internal class BodyFatCellCallback(
    private val vh: DashboardDetailUnitView,
) : (List<BiaData>) -> Unit {
    override fun invoke(listOfIxtedorHealthData: List<BiaData>) {
        motiFitLib.debugLog("bodyFat $listOfIxtedorHealthData")
        if (listOfIxtedorHealthData.isNotEmpty()) {
            if (listOfIxtedorHealthData.last().bodyFat != 0.0) {
                // A null bodyFat passes the zero check and is shown as "0.0". A value of 23.46 is
                // rounded to one decimal and shown as "23.5".
                vh.value.text = String.format("%.01f", listOfIxtedorHealthData.last().bodyFat ?: 0.0)
            }
        }
    }

}
