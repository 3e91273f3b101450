package com.ixtedor.drabelor.adapters

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import java.util.Date
import kotlin.math.roundToInt
import org.jetbrains.anko.backgroundColor
import org.joda.time.DateTime

/**
 * Adapter for the health dashboard list. Only the time-in-zone cell is built here, from workouts
 * that fall between fromDate and the optional toDate.
 */
class SamsungHealthDashboardAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
  lateinit var actContext: Context

  /**
   * Set once when the adapter is created. When toDate is null the range covers only this calendar
   * day.
   */
  val fromDate = Date()
  private var toDate : Date? = null

    // Fills the time-in-zone dashboard cell: colours its zone rows, sets the zone names and
    // percentages, and computes the zone bar widths from the workouts in the selected dates.
    private fun configureTimeInZoneCell(vh: DashboardTimeInZoneView) {
        // Every zone row and value label gets the light table-cell colour, so all rows share one
        // background.
        vh.parentLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtRedLineZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtHardcoreZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtEnduranceZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtFitnessZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.txtWarmupZoneValue.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)

        vh.redLineZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.hardcoreZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.enduranceZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.fitnessZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)
        vh.warmupZoneLayout.backgroundColor = ContextCompat.getColor(actContext, R.color.kGuiColorLightTableCell)

        // Rows run from zone 5 at the top down to zone 1.
        vh.txtRedLineZoneName.text = userSettings.hrZone5Name
        vh.txtHardcoreZoneName.text = userSettings.hrZone4Name
        vh.txtEnduranceZoneName.text = userSettings.hrZone3Name
        vh.txtFitnessZoneName.text = userSettings.hrZone2Name
        vh.txtWarmupZoneName.text = userSettings.hrZone1Name

        // Uppercased with the default locale.
        vh.txtTitle.text = actContext.getText(R.string.DashboardTimeInZones).toString().uppercase()

        // Without full access only the lock overlay is shown. No workouts are fetched, and the
        // zone percent and value texts are not set here.
        if (!userSettings.membership.hasFullAccess) {
            vh.lockLayout.visibility = View.VISIBLE
            vh.txtUnlockMessage.visibility = View.VISIBLE
        }
        else {
            vh.lockLayout.visibility = View.GONE
            vh.txtUnlockMessage.visibility = View.GONE

            // get workouts in the date range and sum up the time spent in each zone
            val startCal = DateTime(fromDate.time).withTimeAtStartOfDay()
            // Without toDate, the range ends at the start of the next day, so it covers exactly
            // fromDate's day.
            var endCal = DateTime(fromDate.time).plusDays(1).withTimeAtStartOfDay()
            if (toDate != null) {
                // With toDate set, the range ends 1 ms before 24 hours after toDate's own time of
                // day, not at the start of a day.
                endCal = DateTime(toDate!!.time).plusDays(1).minusMillis(1)
            }

            // The query runs on every bind of this cell, on the calling thread.
            val workouts = firebaseServer.getWorkoutsByDates(startCal.millis, endCal.millis)

            var redLineZoneSeconds = 0.0
            var hardcoreZoneSeconds = 0.0
            var enduranceZoneSeconds = 0.0
            var fitnessZoneSeconds = 0.0
            var warmUpZoneSeconds = 0.0

            for (workout in workouts) {
                redLineZoneSeconds += workout.zone5Seconds
                hardcoreZoneSeconds += workout.zone4Seconds
                enduranceZoneSeconds += workout.zone3Seconds
                fitnessZoneSeconds += workout.zone2Seconds
                warmUpZoneSeconds += workout.zone1Seconds
            }

            val totalZoneSeconds = redLineZoneSeconds +
                    hardcoreZoneSeconds +
                    enduranceZoneSeconds +
                    fitnessZoneSeconds +
                    warmUpZoneSeconds

            // Guards the percentage division. With no workouts, or all-zero zone times, the else
            // branch shows the zero-percent string for every zone.
            if (totalZoneSeconds > 0) {
                val redLineZonePercent: Float = (redLineZoneSeconds / totalZoneSeconds * 100).toFloat()
                val hardcoreZonePercent: Float = (hardcoreZoneSeconds / totalZoneSeconds * 100).toFloat()
                val enduranceZonePercent: Float = (enduranceZoneSeconds / totalZoneSeconds * 100).toFloat()
                val fitnessZonePercent: Float = (fitnessZoneSeconds / totalZoneSeconds * 100).toFloat()
                val warmUpZonePercent: Float = (warmUpZoneSeconds / totalZoneSeconds * 100).toFloat()

                // The largest zone becomes the bar reference, so its ratio is 1. The others are
                // scaled against it, not against the total.
                var maxZoneSeconds = 0.0
                if (fitnessZoneSeconds > maxZoneSeconds) { maxZoneSeconds = fitnessZoneSeconds }
                if (warmUpZoneSeconds > maxZoneSeconds) { maxZoneSeconds = warmUpZoneSeconds }
                if (enduranceZoneSeconds > maxZoneSeconds) { maxZoneSeconds = enduranceZoneSeconds }
                if (hardcoreZoneSeconds > maxZoneSeconds) { maxZoneSeconds = hardcoreZoneSeconds }
                if (redLineZoneSeconds > maxZoneSeconds) { maxZoneSeconds = redLineZoneSeconds }

                // Each percentage is rounded on its own, so the shown values need not add up to
                // 100. Three equal zones show 33% each, 99% in total.
                val redLinePercent: String = redLineZonePercent.roundToInt().toString() + "%"
                val hardcorePercent: String = hardcoreZonePercent.roundToInt().toString()+ "%"
                val endurancePercent: String = enduranceZonePercent.roundToInt().toString()+ "%"
                val fitnessPercent: String = fitnessZonePercent.roundToInt().toString()+ "%"
                val warmupPercent: String = warmUpZonePercent.roundToInt().toString()+ "%"

                var redLineZoneRatio = 0.0f
                var hardcoreZoneRatio = 0.0f
                var enduranceZoneRatio = 0.0f
                var fitnessZoneRatio = 0.0f
                var warmupZoneRatio = 0.0f

                // Keeps every ratio at 0 if no zone has a positive value.
                if (maxZoneSeconds > 0) {
                    redLineZoneRatio = (redLineZoneSeconds / maxZoneSeconds).toFloat()
                    hardcoreZoneRatio = (hardcoreZoneSeconds / maxZoneSeconds).toFloat()
                    enduranceZoneRatio = (enduranceZoneSeconds / maxZoneSeconds).toFloat()
                    fitnessZoneRatio = (fitnessZoneSeconds / maxZoneSeconds).toFloat()
                    warmupZoneRatio = (warmUpZoneSeconds / maxZoneSeconds).toFloat()
                }

                // The cast only succeeds while each progress view's parent is a ConstraintLayout.
                var params = vh.redLineZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (redLineZoneRatio == 0f) {
                    // A zone with no time gets a width equal to its height, so it draws as a
                    // square stub rather than disappearing.
                    params.width = params.height
                }
                else {
                    // Maps the ratio 0..1 onto about 0.09..1.0 so even a tiny zone shows a visible
                    // bar, and the longest zone fills the width. Ratio 1 gives 1.0, 0.5 gives
                    // 0.545, and 0.01 gives 0.1.
                    params.matchConstraintPercentWidth = (redLineZoneRatio + 0.1f) / 1.1f
                }
                // Setting layoutParams again requests a new layout. Changing the fields alone
                // would not be applied.
                vh.redLineZoneProgress.layoutParams = params

                params = vh.hardcoreZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (hardcoreZoneRatio == 0f) {
                    params.width = params.height
                }
                else {
                    params.matchConstraintPercentWidth = (hardcoreZoneRatio + 0.1f) / 1.1f
                }
                vh.hardcoreZoneProgress.layoutParams = params

                params = vh.enduranceZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (enduranceZoneRatio == 0f) {
                    params.width = params.height
                }
                else {
                    params.matchConstraintPercentWidth = (enduranceZoneRatio + 0.1f) / 1.1f
                }
                vh.enduranceZoneProgress.layoutParams = params

                params = vh.fitnessZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (fitnessZoneRatio == 0f) {
                    params.width = params.height
                }
                else {
                    params.matchConstraintPercentWidth = (fitnessZoneRatio + 0.1f) / 1.1f
                }
                vh.fitnessZoneProgress.layoutParams = params

                params = vh.warmupZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (warmupZoneRatio == 0f) {
                    params.width = params.height
                }
                else {
                    params.matchConstraintPercentWidth = (warmupZoneRatio + 0.1f) / 1.1f
                }
                vh.warmupZoneProgress.layoutParams = params

                vh.txtRedLineZonePercent.text = redLinePercent
                vh.txtHardcoreZonePercent.text = hardcorePercent
                vh.txtEnduranceZonePercent.text = endurancePercent
                vh.txtFitnessZonePercent.text = fitnessPercent
                vh.txtWarmupZonePercent.text = warmupPercent

                vh.txtRedLineZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(redLineZoneSeconds)
                vh.txtHardcoreZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(hardcoreZoneSeconds)
                vh.txtEnduranceZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(enduranceZoneSeconds)
                vh.txtFitnessZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(fitnessZoneSeconds)
                vh.txtWarmupZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(warmUpZoneSeconds)
            }
            else {
                vh.txtRedLineZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)
                vh.txtHardcoreZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)
                vh.txtEnduranceZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)
                vh.txtFitnessZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)
                vh.txtWarmupZonePercent.text = actContext.getString(R.string.GeneralZeroPercent)

                // All zone seconds are zero on this path, or sum to no more than zero, and are
                // formatted as they stand.
                vh.txtRedLineZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(redLineZoneSeconds)
                vh.txtHardcoreZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(hardcoreZoneSeconds)
                vh.txtEnduranceZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(enduranceZoneSeconds)
                vh.txtFitnessZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(fitnessZoneSeconds)
                vh.txtWarmupZoneValue.text = motiFitLib.getTimeStringFromSecondsShort(warmUpZoneSeconds)
            }
        }
    }
}
