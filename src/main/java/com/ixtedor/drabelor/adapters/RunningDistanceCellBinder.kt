/*
 * Shows a running distance in a dashboard cell that carries a unit. The text comes from
 * motiFitLib.getDashboardDistanceString, and the icon takes the running-distance color.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib

internal class RunningDistanceCellBinder(private val vh: DashboardDetailUnitView, private val adapter: DashboardAdapter) : (Double) -> Unit {
    override fun invoke(distance: Double) {
        // Only a positive distance updates the cell; zero or less keeps the earlier text and tint.
        if (distance > 0) {
            val distanceString = motiFitLib.getDashboardDistanceString(distance)
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorRunningDistance), PorterDuff.Mode.SRC_ATOP))
            vh.value.text = distanceString
        }
    }
}
