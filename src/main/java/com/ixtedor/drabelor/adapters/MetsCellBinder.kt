/*
 * Shows a METs value in a dashboard detail cell, formatted with the app locale, and picks one of
 * three icons by level before tinting it.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import drabelor.getLocalizedString

internal class MetsCellBinder(private val vh: DashboardDetailView, private val adapter: DashboardAdapter) : (Double?) -> Unit {
    override fun invoke(mets: Double?) {
        if (mets != null) {
            vh.value.text = mets.getLocalizedString(IXTEDORPulse.mLocale, 2)
            // Thresholds are checked from high to low. A value of 10.0 or more gets mets3, 5.0 up
            // to below 10 gets mets2, and anything lower, such as 4.99, gets mets1.
            if (mets >= 10.0) {
                vh.imgDetail.setImageResource(R.drawable.mets3)
            } else if (mets >= 5.0) {
                vh.imgDetail.setImageResource(R.drawable.mets2)
            } else {
                vh.imgDetail.setImageResource(R.drawable.mets1)
            }
            // The tint uses one color for all three icons; a null value skips the icon change and
            // the tint.
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorMets), PorterDuff.Mode.SRC_ATOP))
        }
    }
}
