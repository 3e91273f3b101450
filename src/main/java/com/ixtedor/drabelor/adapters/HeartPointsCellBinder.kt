/*
 * Writes a heart-points total into a dashboard detail cell and tints its icon with SRC_ATOP, so
 * only the icon's drawn pixels take the color.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import kotlin.math.roundToInt

internal class HeartPointsCellBinder(private val vh: DashboardDetailView, private val adapter: DashboardAdapter) : (Double) -> Unit {
    override fun invoke(heartPoints: Double) {
        // Only positive values are shown; 0 leaves the cell as it was.
        if (heartPoints > 0) {
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorHeartPoints), PorterDuff.Mode.SRC_ATOP))
            // Rounds to the nearest whole number, so 12.5 becomes 13.
            vh.value.text = heartPoints.roundToInt().toString()
        }
    }
}
