/*
 * Binds an active-calorie reading into a dashboard detail cell. It is called as a function with a
 * nullable value, and on null it leaves the cell's text and icon tint as they were.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import java.text.NumberFormat
import kotlin.math.roundToInt

internal class ActiveCaloriesCellBinder(private val vh: DashboardDetailView, private val adapter: DashboardAdapter) : (Double?) -> Unit {
    override fun invoke(activeCalories: Double?) {
        if (activeCalories != null) {
            // The value is rounded before formatting with the app locale, so 212.5 shows as 213.
            vh.value.text = NumberFormat.getNumberInstance(IXTEDORPulse.mLocale).format(activeCalories.roundToInt())
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorWorkoutActiveCalories), PorterDuff.Mode.SRC_ATOP))
        }
    }
}
