/*
 * Chart marker that turns the touched point's x position into a time within the selected workout.
 * It writes the heart rate and that time into the cell holder's text view, then places the marker
 * centered above the point.
 */
package com.ixtedor.drabelor.customViews

import android.content.Context
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.adapters.ViewWorkoutLineChartCell
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import drabelor.getLocalizedString

class CustomMarkerView(
        context: Context,
        val selectedWorkout: FirebaseWorkout?,
        val vh: ViewWorkoutLineChartCell,
        layoutResource: Int
) : MarkerView(context, layoutResource){
    private var mOffset: MPPointF? = null

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight) {

        // With no workout or no heart-rate samples, the text keeps whatever it showed before.
        if(selectedWorkout != null){
            val heartRateCount: Double = selectedWorkout.heartRates.size.toDouble()
            if(heartRateCount > 0){
                // x is read as a sample index. With 300 samples, x 150 and duration 1200, the
                // fraction is 0.5 and the time is 600, truncated to an Int.
                val percentRange: Double = e.x / heartRateCount
                val selectedTimeSeconds: Int = (selectedWorkout.duration * percentRange).toInt()
                val formattedTime: String = motiFitLibCommon.getTimeStringFromSeconds(context, selectedTimeSeconds)

                vh.txtMarker.setText(context.getString(R.string.SegmentHrBpmIntensity, getLocalizedString(e.y.toInt(), IXTEDORPulse.mLocale), formattedTime))
            }
        }

        super.refreshContent(e, highlight)
    }

    /**
     * Shifts the marker left by half its width and up by its full height, so its bottom center
     * sits on the highlighted point. A new point is built on every call.
     */
    override fun getOffset(): MPPointF {
        mOffset = MPPointF(
            -(width / 2).toFloat(),
            -height.toFloat()
        )
        return mOffset!!
    }
}
