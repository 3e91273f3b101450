/*
 * Fills the workouts cell from a workout count and a total duration. The icon is always reset to
 * the basic drawable, and it is tinted only when the count is nonzero. The value shows the
 * duration, or the empty placeholder string when the total is zero. The detail line is picked by
 * count.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import drabelor.getLocalizedString

internal class SamsungHealthDashboardAdapterConfigureCell5(private val vh: DashboardDetailView, private val adapter: SamsungHealthDashboardAdapter) : Function2<Int, Int, Unit> {
    override fun invoke(numWorkouts: Int, totalWorkoutTime: Int) {
        vh.imgDetail.setImageResource(R.drawable.basic)
        if (numWorkouts != 0) {
            val kGuiColorWorkoutTime = ContextCompat.getColor(adapter.actContext, R.color.kGuiColorWorkoutTime)
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(kGuiColorWorkoutTime, PorterDuff.Mode.SRC_ATOP))
        }

        val text: String
        if (totalWorkoutTime == 0) {
            // A total of zero shows the GeneralEmptyInt resource instead of a formatted duration.
            text = adapter.actContext.getString(R.string.GeneralEmptyInt)
        } else {
            text = motiFitLibCommon.getTimeStringFromSeconds(adapter.actContext, totalWorkoutTime)
        }
        vh.value.text = text

        // The order of these assignments matters. The one-workout text is the default. Any count
        // other than 1 replaces it with the numbered form. A count of 0 then overrides that with
        // the plain DashboardDetailWorkouts text. So 1, 3 and 0 give three different strings.
        var detailText = adapter.actContext.getText(R.string.DashboardDetailOneWorkout).toString()
        if (numWorkouts != 1) {
            // This formats through IXTEDORPulse.context, not adapter.actContext. The count is
            // localized with IXTEDORPulse.mLocale, so 3 appears as that locale's digit for three.
            detailText = IXTEDORPulse.context.getString(R.string.DashboardDetailNumberWorkouts, numWorkouts.getLocalizedString(IXTEDORPulse.mLocale))
        }

        if (numWorkouts == 0) {
            detailText = adapter.actContext.getText(R.string.DashboardDetailWorkouts).toString()
        }

        vh.detail.text = detailText
    }
}
