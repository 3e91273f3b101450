/*
 * Shows a body weight in a dashboard cell that carries a unit, with text from
 * motiFitLib.getDashboardWeightString and the icon tinted in the body-weight color.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib

internal class BodyWeightCellBinder(private val vh: DashboardDetailUnitView, private val adapter: DashboardAdapter) : (Double) -> Unit {
    override fun invoke(weight: Double) {
        // A weight of zero or less counts as no reading and leaves the cell untouched.
        if (weight > 0) {
            vh.value.text = motiFitLib.getDashboardWeightString(weight)
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorBodyWeight), PorterDuff.Mode.SRC_ATOP))
        }
    }
}
