/*
 * Shows total calories as a locale-formatted whole number and tints the cell icon with the
 * active-calories color.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import java.text.NumberFormat
import kotlin.math.roundToInt

internal class SamsungHealthDashboardAdapterConfigureCell4(private val vh: DashboardDetailView, private val adapter: SamsungHealthDashboardAdapter) : Function1<Double?, Unit> {
    override fun invoke(totalCalories: Double?) {
        // A null total returns before anything is touched, so the value text and icon tint stay as
        // they were.
        if (totalCalories == null) { return }

        // Rounded to the nearest whole number before formatting with IXTEDORPulse.mLocale; in an
        // English locale 1234.6 shows as 1,235.
        vh.value.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(totalCalories.roundToInt())

        val kGuiColorWorkoutActiveCalories = ContextCompat.getColor(adapter.actContext, R.color.kGuiColorWorkoutActiveCalories)
        // SRC_ATOP keeps the drawable's alpha and replaces its visible pixels with the color, so
        // the icon shape stays and only its color changes.
        vh.imgDetail.setColorFilter(PorterDuffColorFilter(kGuiColorWorkoutActiveCalories, PorterDuff.Mode.SRC_ATOP))
    }
}
