/*
 * Writes a move-minutes total into a dashboard detail cell and tints its icon in the move-minutes
 * color.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import kotlin.math.roundToInt

internal class MoveMinutesCellBinder(private val vh: DashboardDetailView, private val adapter: DashboardAdapter) : (Double) -> Unit {
    override fun invoke(moveMinutes: Double) {
        // Zero or less leaves the cell unchanged; positive values are rounded, so 29.6 shows as
        // 30.
        if (moveMinutes > 0) {
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorMoveMinutes), PorterDuff.Mode.SRC_ATOP))
            vh.value.text = moveMinutes.roundToInt().toString()
        }
    }
}
