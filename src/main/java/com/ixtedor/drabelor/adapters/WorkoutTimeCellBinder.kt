/*
 * Fills a dashboard detail cell with total workout time and a workout-count label. Unlike the
 * other binders, it updates every part of the cell on each call, including the zero cases.
 */
package com.ixtedor.drabelor.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import drabelor.getLocalizedString

internal class WorkoutTimeCellBinder(private val vh: DashboardDetailView, private val adapter: DashboardAdapter) : (Int, Int) -> Unit {
    override fun invoke(workoutCount: Int, workoutTime: Int) {
        // The basic icon is set on each call before the tint is decided.
        vh.imgDetail.setImageResource(R.drawable.basic)
        // A count of zero clears the tint, so a color from an earlier bind does not linger.
        if (workoutCount != 0) {
            vh.imgDetail.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(adapter.actContext, R.color.kGuiColorWorkoutTime), PorterDuff.Mode.SRC_ATOP))
        } else {
            vh.imgDetail.clearColorFilter()
        }
        val timeString: String
        // Zero seconds shows the empty-integer placeholder string instead of a formatted duration.
        if (workoutTime == 0) {
            timeString = IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        } else {
            timeString = motiFitLibCommon.getTimeStringFromSeconds(IXTEDORPulse.context, workoutTime)
        }
        vh.value.text = timeString
        // Label choice: a count of 1 keeps the singular string. A count of 0 first gets the
        // formatted string, which the later check then replaces with the generic workouts label.
        // Any other count, such as 3, uses the formatted string with the localized number.
        var workoutNumberString = IXTEDORPulse.context.getString(R.string.Workout1Workouts)
        if (workoutCount != 1) {
            workoutNumberString = IXTEDORPulse.context.getString(R.string.DashboardDetailNumberWorkouts, workoutCount.getLocalizedString(IXTEDORPulse.mLocale))
        }
        if (workoutCount == 0) {
            workoutNumberString = IXTEDORPulse.context.getString(R.string.DashboardDetailWorkouts)
        }

        vh.detail.text = workoutNumberString
    }
}
