/*
 * Adds every sample's value onto the shared totalSteps Ref and shows the truncated whole number.
 * For example, a Ref at 100 plus samples 250.7 shows 350.
 */
package com.ixtedor.drabelor.adapters

import drabelor.models.IxtedorHealthData
import kotlin.jvm.internal.Ref

internal class SamsungHealthDashboardAdapterConfigureCell6(private val vh: DashboardDetailView, private val totalSteps: Ref.DoubleRef) : Function1<List<IxtedorHealthData>, Unit> {
    override fun invoke(dataCell6: List<IxtedorHealthData>) {
        for(data: IxtedorHealthData in dataCell6) {
            totalSteps.element += data.value
        }
        // With an empty list the Ref is unchanged and its current value is shown again.
        vh.value.text = totalSteps.element.toInt().toString()
    }
}
