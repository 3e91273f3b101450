/*
 * Shows an integer points value and tints the icon with the color from R.color.kGuiColorPoints.
 * Only a null input is skipped.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R

internal class SamsungHealthDashboardAdapterConfigureCell9(private val vh: DashboardDetailView, private val adapter: SamsungHealthDashboardAdapter) : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        // Unlike the heart cells, zero and negative values still pass this check and are shown as
        // written, e.g. 0 shows as 0.
        if (integer != null) {
            val kGuiColorMoveMinutes = ContextCompat.getColor(adapter.actContext, R.color.kGuiColorPoints)
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(kGuiColorMoveMinutes, PorterDuff.Mode.SRC_ATOP))
            vh.value.text = integer.toString()
        }
    }
}
