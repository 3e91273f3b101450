/*
 * Shows one share-overlay cell per list entry, picking a heart-rate, GPS or empty layout by each
 * entry's value. The view type returned for a position decides which layout onCreateViewHolder
 * inflates and which configure method onBindViewHolder calls, so the holder casts depend on both
 * using the same ShareOverlayType values. Both configure methods read the workout from
 * firebaseServer.selectedWorkout at bind time rather than from the list. They format text with the
 * Context captured while creating holders, so a holder must be created before any bind.
 */
package com.ixtedor.drabelor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.getLocalizedString

import kotlin.math.roundToInt

class ShareOverlayAdapter(private var overlays: List<ShareOverlayType>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit and set on every holder creation; reading it before the first onCreateViewHolder
     * call throws.
     */
    private lateinit var actContext : Context

    override fun getItemCount(): Int {
        return overlays.size
    }

    /**
     * The entry's enum value is the view type, so entries of the same type share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return overlays.get(position).value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        actContext = parent.context
        // Any view type other than HeartRateInfo or GPSInfo falls through to the empty layout.
        return if (viewType == ShareOverlayType.HeartRateInfo.value) {
            var cellView = inflater.inflate(R.layout.cell_share_overlay_heart_info, parent, false)
            ShareHeartRateOverlayView(cellView)
        }
        else if (viewType == ShareOverlayType.GPSInfo.value) {
            var cellView = inflater.inflate(R.layout.cell_share_overlay_gps_info, parent, false)
            ShareGPSOverlayView(cellView)
        }
        else {
            var cellView = inflater.inflate(R.layout.cell_share_overlay_empty, parent, false)
            ShareEmptyOverlayView(cellView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's own view type, which matches the class built in
        // onCreateViewHolder, so the casts hold; other types get no binding.
        when (holder.itemViewType) {
            ShareOverlayType.HeartRateInfo.value -> {
                configureHeartRateOverlay(holder as ShareHeartRateOverlayView, position)
            }
            ShareOverlayType.GPSInfo.value -> {
                configureGPSOverlay(holder as ShareGPSOverlayView, position)
            }
        }
    }

    /**
     * position is unused; the content comes only from the selected workout. With no workout
     * selected, the views keep their inflated or last bound text.
     */
    private fun configureGPSOverlay(vh: ShareGPSOverlayView, position: Int) {
        val workout = firebaseServer.selectedWorkout
        if (workout != null) {
            // Kept as the placeholder when workout.distance is null; otherwise replaced by the
            // dashboard-formatted distance, which is then wrapped in the km or mi unit string.
            var distanceString = "-- "
            workout.distance?.let { distance ->
                distanceString = motiFitLib.getDashboardDistanceString(distance)
            }

            vh.txtPace.text =
                motiFitLibCommon.convSpeedToPaceString(
                    actContext,
                    workout.avgSpeed,
                    userSettings.isMetricDistance
                )
            vh.txtDuration.text =
                motiFitLibCommon.getTimeStringFromSeconds(
                    actContext,
                    workout.duration.toInt()
                )
            // The unit follows userSettings.isMetricDistance, the same flag passed to the pace
            // conversion, so distance and pace use one unit system.
            vh.txtDistance.text =
                if (userSettings.isMetricDistance) {
                    actContext.getString(R.string.MetricsKmValue, distanceString)
                } else {
                    actContext.getString(R.string.MetricsMiValue, distanceString)
                }
        }
    }

    private fun configureHeartRateOverlay(vh: ShareHeartRateOverlayView, position: Int) {
        val workout = firebaseServer.selectedWorkout
        if (workout != null) {
            // When avgHeartRate is null this text is left as it was, while the other fields are
            // still filled.
            workout.avgHeartRate?.let {
                val avgHeartRate = it
                // The format string gets the average twice: once via getLocalizedString with 1 as
                // its last argument, and once rounded, e.g. 142.6 rounds to 143.
                vh.txtAvgHR.text =
                    actContext.getString(
                        R.string.WorkoutDetailsShareAvgHr,
                        getLocalizedString(avgHeartRate, IXTEDORPulse.mLocale, 1),
                        getLocalizedString(avgHeartRate.roundToInt(), IXTEDORPulse.mLocale)
                    )
            }

            // Calories are shown as a plain integer string, without the locale formatting used for
            // heart rate.
            vh.txtCalories.text = workout.caloriesActive.toInt().toString()
            vh.txtWorkoutName.text = workout.name
            vh.txtDuration.text =
                motiFitLibCommon.getTimeStringFromSeconds(
                    actContext,
                    workout.duration.toInt()
                )
        }
    }
}
