/*
 * Writes a step count into a dashboard detail cell and tints its icon in the steps color.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import kotlin.math.roundToInt

internal class StepsCellBinder(private val vh: DashboardDetailView, private val adapter: DashboardAdapter) : (Double) -> Unit {
    override fun invoke(steps: Double) {
        // Zero or fewer steps leave the cell unchanged; fractional counts are rounded, so 99.5
        // shows as 100.
        if (steps > 0) {
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorSteps), PorterDuff.Mode.SRC_ATOP))
            vh.value.text = steps.roundToInt().toString()
        }
    }
}
