/*
 * Fills a dashboard cell with a formatted distance and tints its icon. Only a positive distance
 * changes the view; zero, negative or NaN input leaves the previous text and tint in place.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib

internal class DistanceCellCallback(
    private val vh: DashboardDetailUnitView,
    private val adapter: SamsungHealthDashboardAdapter,
) : (Double) -> Unit {
    override fun invoke(distance: Double) {
        // NaN also fails this comparison.
        if (distance > 0) {
            val dist = motiFitLib.getDashboardDistanceString(distance)
            // SRC_ATOP keeps the icon's alpha shape and replaces its colours. The colour resource
            // is resolved through the adapter's context, so the adapter must hold a usable context
            // when the callback runs.
            vh.imgDetail.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        adapter.actContext,
                        R.color.kGuiColorRunningDistance
                    ), PorterDuff.Mode.SRC_ATOP
                )
            vh.value.text = dist
        }
    }
}
