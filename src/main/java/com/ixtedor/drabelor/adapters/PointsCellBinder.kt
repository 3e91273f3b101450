/*
 * Puts a nullable points total into a dashboard detail cell. Null skips the update, while zero and
 * negative totals are still shown and tinted.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R

internal class PointsCellBinder(private val vh: DashboardDetailView, private val adapter: DashboardAdapter) : (Int?) -> Unit {
    override fun invoke(points: Int?) {
        points?.let {
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorPoints), PorterDuff.Mode.SRC_ATOP))
            vh.value.text = it.toString()
        }
    }
}
