/*
 * Carries the summary of one workout attached to a post and turns it into a single line of display
 * text. The init block sets every field from the primary constructor, so the declared defaults of
 * the first six properties and of heartRateZone are replaced before any caller sees them.
 * stringDescription reads the user's distance-unit setting and the app-wide context and locale at
 * call time. Its output therefore follows the current settings rather than those in force at
 * construction.
 */
package com.ixtedor.drabelor.sql

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.motiFitLibCommon
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.getLocalizedString
import drabelor.motifitLibShared.IxtedorActivityType
import drabelor.motifitLibShared.HeartRateZone

import org.joda.time.LocalDateTime

class SqlPostWorkout(workoutId: String, postId: String, firebaseId: String, workoutName: String, activityType: IxtedorActivityType, startTime: LocalDateTime, duration: Int, totalCalories: Int, activeCalories: Int, heartRateZone: HeartRateZone, maxHeartRate: Int?, avgHeartRate: Int?, distance: Double?, maxSpeed: Double?) {
    var workoutId: String               = "0"
    var postId : String                 = "0"
    var firebaseId : String             = "0"
    var workoutName : String            = ""
    var activityType: IxtedorActivityType = IxtedorActivityType.cardio
    var startDate: LocalDateTime        = LocalDateTime.now()
    var duration: Int
    var totalCalories: Int
    var activeCalories: Int
    var heartRateZone: HeartRateZone?   = HeartRateZone.zone1
    var maxHeartRate: Int?
    var avgHeartRate: Int?
    var distance: Double?
    var maxSpeed: Double?

    init{
        this.workoutId      = workoutId
        this.postId         = postId
        this.firebaseId     = firebaseId
        this.workoutName    = workoutName
        this.activityType   = activityType
        // The constructor's startTime parameter becomes the startDate property.
        this.startDate      = startTime
        this.duration       = duration
        this.totalCalories  = totalCalories
        this.activeCalories = activeCalories
        this.heartRateZone  = heartRateZone
        this.maxHeartRate   = maxHeartRate
        this.avgHeartRate   = avgHeartRate
        this.distance       = distance
        this.maxSpeed       = maxSpeed
    }

    /**
     * Builds the text as duration, a separator, then active calories, and adds distance and
     * average heart rate only when present; string resources supply the formatting around each
     * value.
     */
    fun stringDescription(): String {
        var desc = motiFitLib.getHourAndMinutesStringFromInterval(duration.toLong())
        desc += IXTEDORPulse.context.getString(R.string.GeneralBigDot)
        desc += IXTEDORPulse.context.getString(R.string.MetricsCalValue, activeCalories .getLocalizedString(IXTEDORPulse.mLocale))

        val metricDistance = userSettings.isMetricDistance
        // Null or non-positive distances are left out, so a workout with distance 0.0 shows only
        // time and calories, plus heart rate if known.
        if (distance != null && distance!! > 0) {
            var distanceString = motiFitLibCommon.convDistanceToString(distance!!, 1, metricDistance)
            if (metricDistance) {
                distanceString = IXTEDORPulse.context.getString(R.string.DatabaseKmMetric, distanceString)
            }
            else {
                distanceString = IXTEDORPulse.context.getString(R.string.DatabaseMiMetric, distanceString)
            }
            desc += distanceString
        }
        if (avgHeartRate != null) {
            desc += IXTEDORPulse.context.getString(R.string.DatabaseBpmMetric, avgHeartRate!!.getLocalizedString(IXTEDORPulse.mLocale))
        }
        return desc
    }
}
