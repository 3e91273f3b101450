/*
 * Shows heart points, rounded to a whole number, in the cell and tints the icon with the
 * heart-points color.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import kotlin.math.roundToInt

internal class SamsungHealthDashboardAdapterConfigureCell7(private val vh: DashboardDetailView, private val adapter: SamsungHealthDashboardAdapter) : Function1<Double, Unit> {
    override fun invoke(heartPoints: Double) {
        // A zero or negative value skips both updates, so the cell keeps whatever text and tint it
        // already had.
        if (heartPoints > 0) {
            val kGuiColorHeartPoints = ContextCompat.getColor(adapter.actContext, R.color.kGuiColorHeartPoints)
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(kGuiColorHeartPoints, PorterDuff.Mode.SRC_ATOP))
            // roundToInt rounds ties upward, so 12.5 shows as 13 and 12.4 as 12.
            vh.value.text = heartPoints.roundToInt().toString()
        }
    }
}
