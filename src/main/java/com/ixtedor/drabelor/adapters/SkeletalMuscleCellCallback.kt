/*
 * Shows the latest skeletal muscle mass in a dashboard cell. It uses the last list element,
 * printing it directly for metric users and converting it through convWeight otherwise. An empty
 * list or a zero value leaves the cell unchanged.
 */
package com.ixtedor.drabelor.adapters

import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.models.BiaData

internal class SkeletalMuscleCellCallback(
    private val vh: DashboardDetailUnitView,
) : (List<BiaData>) -> Unit {
    override fun invoke(listOfIxtedorHealthData: List<BiaData>) {
        motiFitLib.debugLog("skeletalMuscleMass $listOfIxtedorHealthData")
        if (listOfIxtedorHealthData.isNotEmpty()) {
            if (listOfIxtedorHealthData.last().skeletalMuscleMass != 0.0) {

                // A null mass passes the zero check and is shown as "0.0".
                val skeletalMuscleMass = listOfIxtedorHealthData.last().skeletalMuscleMass ?: 0.0
                if (userSettings.isMetric) {
                    vh.value.text =
                        String.format("%.01f", skeletalMuscleMass)
                } else {
                    // Only the displayed text is converted; the stored reading stays as received.
                    vh.value.text =
                        String.format("%.01f", motiFitLibCommon.convWeight(skeletalMuscleMass, true))
                }
            }
        }
    }

}
