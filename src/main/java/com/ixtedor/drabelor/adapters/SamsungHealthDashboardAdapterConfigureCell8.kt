/*
 * Shows move minutes, rounded to a whole number, and tints the icon with the move-minutes color.
 * This happens only for a positive input.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import kotlin.math.roundToInt

internal class SamsungHealthDashboardAdapterConfigureCell8(private val vh: DashboardDetailView, private val adapter: SamsungHealthDashboardAdapter) : Function1<Double, Unit> {
    override fun invoke(heartMinutes: Double) {
        // A value of zero or below leaves the text and tint untouched, so a recycled view may
        // still show its earlier value.
        if (heartMinutes > 0) {
            val kGuiColorMoveMinutes = ContextCompat.getColor(adapter.actContext, R.color.kGuiColorMoveMinutes)
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(kGuiColorMoveMinutes, PorterDuff.Mode.SRC_ATOP))
            // Rounds to the nearest whole minute, with ties going up: 29.5 shows as 30.
            vh.value.text = heartMinutes.roundToInt().toString()
        }
    }
}
