/*
 * Shows an average METs value with two decimals and picks one of three icons by intensity, tinted
 * with the METs color. A null value leaves the cell unchanged.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R

internal class SamsungHealthDashboardAdapterConfigureCell3(private val vh: DashboardDetailView, private val adapter: SamsungHealthDashboardAdapter) : Function1<Double?, Unit> {
    override fun invoke(avgMets: Double?) {
        if (avgMets == null) { return }

        // String.format uses the default locale, so the decimal separator follows the device, e.g.
        // 7.456 shows as 7.46 or 7,46.
        vh.value.text = String.format("%.02f", avgMets)
        // Thresholds checked from the top: 12 uses mets3, 7.5 uses mets2, and 4.99 uses mets1.
        if (avgMets >= 10) {
            vh.imgDetail.setImageResource(R.drawable.mets3)
        } else if (avgMets >= 5) {
            vh.imgDetail.setImageResource(R.drawable.mets2)
        } else {
            vh.imgDetail.setImageResource(R.drawable.mets1)
        }

        val color = ContextCompat.getColor(adapter.actContext, R.color.kGuiColorMets)
        vh.imgDetail.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
    }
}
