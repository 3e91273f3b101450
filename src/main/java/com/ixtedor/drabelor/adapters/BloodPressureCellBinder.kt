/*
 * Fills a min/max dashboard cell with a blood-pressure pair, putting systolic in the max slot and
 * diastolic in the min slot, and tints the icon.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R

internal class BloodPressureCellBinder(private val vh: DashboardDetailMinMaxView, private val adapter: DashboardAdapter) : (Int, Int) -> Unit {
    override fun invoke(systolic: Int, diastolic: Int) {
        // Both readings must be positive; if either is zero or below, the cell keeps its earlier
        // text and tint.
        if (systolic > 0 && diastolic > 0) {
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorBloodPressure), PorterDuff.Mode.SRC_ATOP))
            vh.maxValue.text = systolic.toString()
            vh.minValue.text = diastolic.toString()
        }
    }
}
