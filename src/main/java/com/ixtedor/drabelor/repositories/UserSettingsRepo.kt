/*
 * Turns a display slot into text for that slot by reading userSettings to find which MetricType
 * sits in the slot, then mapping that metric to a title or a default value string. There are two
 * slot families, the five CustomDetails positions and the five IxtedorCustomDetails positions, and
 * each has its own overload of each public call. The public overloads only look up the metric for
 * a slot, and all metric-to-string logic lives in the two private mappers. Nothing is cached:
 * userSettings and string resources are read on every call, so a changed setting shows up on the
 * next call.
 */
package com.ixtedor.drabelor.repositories

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.motifitLibShared.CustomDetails
import drabelor.motifitLibShared.IxtedorCustomDetails
import drabelor.motifitLibShared.MetricType

/**
 * Every string is resolved through IXTEDORPulse.context, so these calls need that context to be set.
 */
class UserSettingsRepo {
    /**
     * Reads the metric the user put in the given CustomDetails slot and returns its title. For
     * example, if detailsLeft holds MetricType.pace, passing Left gives the MetricTitlePace
     * string.
     */
    fun getStringTitle(detail: CustomDetails): String {
        return when (detail) {
            CustomDetails.Top -> getTitle(userSettings.detailsTop)
            CustomDetails.Center -> getTitle(userSettings.detailsCenter)
            CustomDetails.Left -> getTitle(userSettings.detailsLeft)
            CustomDetails.Right -> getTitle(userSettings.detailsRight)
            CustomDetails.Bottom -> getTitle(userSettings.detailsBottom)
        }
    }

    /**
     * Does the same for the IxtedorCustomDetails layout, which reads its own detailsXIxtedor
     * fields, so the two layouts can show different metrics in slots with similar names.
     */
    fun getStringTitle(detail: IxtedorCustomDetails): String {
        return when (detail) {
            IxtedorCustomDetails.TopLeft -> getTitle(userSettings.detailsTopLeftIxtedor)
            IxtedorCustomDetails.TopRight -> getTitle(userSettings.detailsTopRightIxtedor)
            IxtedorCustomDetails.BottomLeft -> getTitle(userSettings.detailsBottomLeftIxtedor)
            IxtedorCustomDetails.BottomRight -> getTitle(userSettings.detailsBottomRightIxtedor)
            IxtedorCustomDetails.Center -> getTitle(userSettings.detailsCenterIxtedor)
        }
    }

    /**
     * Returns the default text for the metric in a CustomDetails slot, built by getValue in place
     * of a live reading.
     */
    fun getDefaultStringValue(detail: CustomDetails): String {
        return when (detail) {
            CustomDetails.Top -> getValue(userSettings.detailsTop)
            CustomDetails.Center -> getValue(userSettings.detailsCenter)
            CustomDetails.Left -> getValue(userSettings.detailsLeft)
            CustomDetails.Right -> getValue(userSettings.detailsRight)
            CustomDetails.Bottom -> getValue(userSettings.detailsBottom)
        }
    }

    /**
     * Does the same as the CustomDetails overload for the IxtedorCustomDetails slots.
     */
    fun getDefaultStringValue(detail: IxtedorCustomDetails): String {
        return when (detail) {
            IxtedorCustomDetails.TopLeft -> getValue(userSettings.detailsTopLeftIxtedor)
            IxtedorCustomDetails.TopRight -> getValue(userSettings.detailsTopRightIxtedor)
            IxtedorCustomDetails.BottomLeft -> getValue(userSettings.detailsBottomLeftIxtedor)
            IxtedorCustomDetails.BottomRight -> getValue(userSettings.detailsBottomRightIxtedor)
            IxtedorCustomDetails.Center -> getValue(userSettings.detailsCenterIxtedor)
        }
    }

    /**
     * Picks a default string that matches the shape of the metric. Integer-like metrics get
     * GeneralEmptyInt, fractional ones such as hrZone, distance and mets get GeneralEmptyDouble,
     * percentages get GeneralEmptyPercentage, and counters such as calories and points get Zero.
     * Any metric without its own branch falls through to GeneralEmptyInt.
     */
    private fun getValue(metric: MetricType): String {
        return when (metric) {
            MetricType.intensity -> IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
            MetricType.hr -> IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
            MetricType.hrZone -> IXTEDORPulse.context.getString(R.string.GeneralEmptyDouble)
            MetricType.avgHr -> IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
            MetricType.avgHrPct -> IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
            MetricType.maxHr -> IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
            MetricType.maxHrPct -> IXTEDORPulse.context.getString(R.string.GeneralEmptyPercentage)
            MetricType.caloriesTotal -> IXTEDORPulse.context.getString(R.string.Zero)
            MetricType.caloriesActive -> IXTEDORPulse.context.getString(R.string.Zero)
            MetricType.distance -> IXTEDORPulse.context.getString(R.string.GeneralEmptyDouble)
            // The pace variants return a literal minutes:seconds placeholder rather than a string
            // resource, so this text is not localized.
            MetricType.pace -> "--:--"
            MetricType.avgPace -> "--:--"
            MetricType.lastLapPace -> "--:--"
            MetricType.speed -> IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
            MetricType.avgSpeed -> IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
            MetricType.lastLapSpeed -> IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
            MetricType.mets -> IXTEDORPulse.context.getString(R.string.GeneralEmptyDouble)
            MetricType.points -> IXTEDORPulse.context.getString(R.string.Zero)
            else -> IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        }
    }

    /**
     * Maps a metric to its display title. The percentage variants reuse the titles of their
     * absolute versions, so avgHrPct and avgHr show the same title.
     */
    private fun getTitle(metric: MetricType): String {
        return when (metric) {
            MetricType.intensity -> IXTEDORPulse.context.getString(R.string.MetricTitleIntensity)
            MetricType.hr -> IXTEDORPulse.context.getString(R.string.MetricTitleHR)
            MetricType.hrZone -> IXTEDORPulse.context.getString(R.string.MetricTitleHRZone)
            MetricType.avgHr -> IXTEDORPulse.context.getString(R.string.MetricTitleAVGHR)
            MetricType.avgHrPct -> IXTEDORPulse.context.getString(R.string.MetricTitleAVGHR)
            MetricType.maxHr -> IXTEDORPulse.context.getString(R.string.MetricTitleMaxHR)
            MetricType.maxHrPct -> IXTEDORPulse.context.getString(R.string.MetricTitleMaxHR)
            MetricType.caloriesTotal -> IXTEDORPulse.context.getString(R.string.MetricTitleTotalCal)
            MetricType.caloriesActive -> IXTEDORPulse.context.getString(R.string.MetricTitleActiveCal)
            MetricType.distance -> IXTEDORPulse.context.getString(R.string.MetricTitleDistance)
            MetricType.pace -> IXTEDORPulse.context.getString(R.string.MetricTitlePace)
            MetricType.avgPace -> IXTEDORPulse.context.getString(R.string.MetricTitleAVGPace)
            // The title here depends on the distance unit. If isMetricDistance is true, this gives
            // MetricTitleLastKm; otherwise it gives MetricTitleLastMile. The same check sets the
            // title for lastLapSpeed below.
            MetricType.lastLapPace -> if (userSettings.isMetricDistance) IXTEDORPulse.context.getString(R.string.MetricTitleLastKm) else IXTEDORPulse.context.getString(R.string.MetricTitleLastMile)
            MetricType.speed -> IXTEDORPulse.context.getString(R.string.MetricTitleSpeed)
            MetricType.avgSpeed -> IXTEDORPulse.context.getString(R.string.MetricTitleAvgSpeed)
            MetricType.lastLapSpeed -> if (userSettings.isMetricDistance) IXTEDORPulse.context.getString(R.string.MetricTitleLastKmKPH) else IXTEDORPulse.context.getString(R.string.MetricTitleLastMiMph)
            MetricType.mets -> IXTEDORPulse.context.getString(R.string.MetricTitleMets)
            // Any metric not listed above gets the same GeneralEmptyInt string that getValue uses
            // as its fallback.
            MetricType.points -> IXTEDORPulse.context.getString(R.string.GeneralPointsTitle)
            else -> IXTEDORPulse.context.getString(R.string.GeneralEmptyInt)
        }
    }


}
