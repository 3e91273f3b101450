/*
 * Shows a live heart-rate zone ring for an active workout: five tinted segment images, the time
 * spent in each zone, and each zone's share of the total as a percentage. onCreateView binds the
 * views, takes the shared view model from ActiveWorkoutActivity and observes its heart-rate
 * samples. Each sample stores the current rate and a copy of the view model's zone seconds, then
 * calls updateUI. updateUI copies that array into the five per-zone fields, highlights the current
 * zone's segment by alpha, and calls updateHRZoneRing, which picks segment images through
 * motiFitLib and writes the time and percent text. Every view field is lateinit, so updateUI must
 * not run before onCreateView has bound them.
 */
package com.ixtedor.drabelor.activeWorkoutFragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel
import com.ixtedor.drabelor.workout.WorkoutZoneCalculator

import drabelor.getLocalizedString
import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.WorkoutZone

import kotlin.math.round

class PieChartFragment: Fragment() {
    lateinit var activeWorkoutViewModel: ActiveWorkoutViewModel
    /**
     * A value of 0 means no sample has arrived yet, and updateUI then skips the zone highlight.
     */
    private var heartRate = 0

    lateinit var pieChartLayout: ConstraintLayout
    lateinit var relativeLayout: RelativeLayout

    lateinit var zone1Text: TextView
    lateinit var zone2Text: TextView
    lateinit var zone3Text: TextView
    lateinit var zone4Text: TextView
    lateinit var zone5Text: TextView

    /**
     * Always true, so updateHRZoneRing always writes the time and percent text.
     */
    private val hasFullAccess = true

    lateinit var imageview_blue: ImageView
    lateinit var imageview_green: ImageView
    lateinit var imageview_yellow: ImageView
    lateinit var imageview_orange: ImageView
    lateinit var imageview_red: ImageView

    lateinit var txtWarmupTime: TextView
    lateinit var txtFitnessTime: TextView
    lateinit var txtEnduranceTime: TextView
    lateinit var txtHardcoreTime: TextView
    lateinit var txtRedlineTime: TextView

    /**
     * These keep their last values whenever zoneSeconds is empty, so an empty update never clears
     * the ring.
     */
    private var zone1Seconds = 0.0 /* In seconds */
    private var zone2Seconds = 0.0 /* In seconds */
    private var zone3Seconds = 0.0 /* In seconds */
    private var zone4Seconds = 0.0 /* In seconds */
    private var zone5Seconds = 0.0 /* In seconds */

    /**
     * Built once with fixed arguments; updateUI uses it only to map the current heart rate to a
     * WorkoutZone.
     */
    private val wzCalc = WorkoutZoneCalculator(199, 71)

    /* Zone seconds array represents the time in seconds the user spends in each zone throughout the workout. */
    private var zoneSeconds = doubleArrayOf()

    /**
     * Binds every view before the first updateUI call, because updateUI and its helpers write to
     * these lateinit fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pie_chart, container, false)

        pieChartLayout = view.findViewById(R.id.pieChartLayout)
        relativeLayout = view.findViewById(R.id.RelativeLayout)

        imageview_blue = view.findViewById(R.id.imageview_blue)
        imageview_green = view.findViewById(R.id.imageview_green)
        imageview_yellow = view.findViewById(R.id.imageview_yellow)
        imageview_orange = view.findViewById(R.id.imageview_orange)
        imageview_red = view.findViewById(R.id.imageview_red)

        // txt for time
        txtWarmupTime = view.findViewById(R.id.txtWarmupTime)
        txtFitnessTime = view.findViewById(R.id.txtFitnessTime)
        txtEnduranceTime = view.findViewById(R.id.txtEnduranceTime)
        txtHardcoreTime = view.findViewById(R.id.txtHardcoreTime)
        txtRedlineTime = view.findViewById(R.id.txtRedlineTime)

        // txt for percent
        zone1Text = view.findViewById(R.id.zone1Text)
        zone2Text = view.findViewById(R.id.zone2Text)
        zone3Text = view.findViewById(R.id.zone3Text)
        zone4Text = view.findViewById(R.id.zone4Text)
        zone5Text = view.findViewById(R.id.zone5Text)

        // Read through the activity class rather than created here, so this fragment works on the
        // same view model instance the activity holds.
        activeWorkoutViewModel =
            ActiveWorkoutActivity.activeWorkoutViewModel

        // Tied to viewLifecycleOwner, so the observer follows the view's lifecycle rather than the
        // fragment's. Zone totals are refreshed only when a heart-rate sample arrives.
        activeWorkoutViewModel.heartRateSample.observe(viewLifecycleOwner) { sample ->
            heartRate = sample.value
            // Copied into a DoubleArray so updateUI can index zones 0 to 4 directly.
            zoneSeconds = activeWorkoutViewModel.zoneSeconds.toDoubleArray()
            updateUI()
        }

        // First draw before any sample: heartRate is 0 and zoneSeconds is empty, so no zone is
        // highlighted, and the ring is built from all-zero totals with zero times and zero
        // percents.
        updateUI()
        view.refreshDrawableState()
        return view
    }

    /**
     * The current zone's segment is fully opaque and the other four are dimmed to 0.4. Mapping:
     * WARM_UP is blue, FITNESS green, ENDURANCE yellow, HARDCORE orange, RED_LINE red. Any other
     * zone value leaves all alphas as they were.
     */
    private fun addAlpha(zone: WorkoutZone) {
        when (zone) {
            WorkoutZone.RED_LINE -> {
                imageview_red.alpha = 1.0f
                // only one image is opaque at a time
                imageview_orange.alpha = 0.4f
                imageview_yellow.alpha = 0.4f
                imageview_green.alpha = 0.4f
                imageview_blue.alpha = 0.4f
            }
            WorkoutZone.HARDCORE -> {
                imageview_red.alpha = 0.4f
                imageview_orange.alpha = 1.0f
                imageview_yellow.alpha = 0.4f
                imageview_green.alpha = 0.4f
                imageview_blue.alpha = 0.4f
            }
            WorkoutZone.ENDURANCE -> {
                imageview_red.alpha = 0.4f
                imageview_orange.alpha = 0.4f
                imageview_yellow.alpha = 1.0f
                imageview_green.alpha = 0.4f
                imageview_blue.alpha = 0.4f
            }
            WorkoutZone.FITNESS -> {
                imageview_red.alpha = 0.4f
                imageview_orange.alpha = 0.4f
                imageview_yellow.alpha = 0.4f
                imageview_green.alpha = 1.0f
                imageview_blue.alpha = 0.4f
            }
            WorkoutZone.WARM_UP -> {
                imageview_red.alpha = 0.4f
                imageview_orange.alpha = 0.4f
                imageview_yellow.alpha = 0.4f
                imageview_green.alpha = 0.4f
                imageview_blue.alpha = 1.0f
            }
            else -> {}
        }
    }


    /**
     * Runs on every heart-rate sample and once at view creation. Control flows from the zone
     * fields, to the highlight, to the ring redraw.
     */
    fun updateUI() {
        // An empty array means no data, and the previous zone values are kept. A non-empty array
        // must hold at least five entries, with index 0 as zone 1 through index 4 as zone 5, or
        // the indexing throws.
        if (!zoneSeconds.contentEquals(doubleArrayOf())) {
            zone1Seconds = zoneSeconds[0]
            zone2Seconds = zoneSeconds[1]
            zone3Seconds = zoneSeconds[2]
            zone4Seconds = zoneSeconds[3]
            zone5Seconds = zoneSeconds[4]
        }

        // With no rate yet, the alphas from the previous highlight stay in place.
        if (heartRate != 0) {
            val heartRateZone = wzCalc.getZoneForHr(FirebaseSampleInt(0.0, heartRate))
            addAlpha(heartRateZone)
        }

        // Called even when no heart rate is known, so the times and percents still track
        // zoneSeconds.
        updateHRZoneRing()
    }

    /* Updates circular progress bars and percents in screen */
    private fun updateHRZoneRing() {
        val timeInHrZones: Double
        val fillWarmUp = zone1Seconds
        val fillFitness = zone2Seconds
        val fillEndurance = zone3Seconds
        val fillHardcore = zone4Seconds
        val fillRedline = zone5Seconds
        // Sum of the five zones, used as the denominator for the percentages. For example, 60 +
        // 120 + 0 + 0 + 20 gives 200 seconds.
        val workoutTimeForChart = zone1Seconds + zone2Seconds + zone3Seconds + zone4Seconds + zone5Seconds

        // Each image name is chosen from all five zone totals, not just its own. An empty name
        // hides that zone's segment in the blocks below.
        val zone1Image = motiFitLib.getZone1ImageId(fillWarmUp, fillFitness, fillEndurance, fillHardcore, fillRedline)
        val zone2Image = motiFitLib.getZone2ImageId(fillWarmUp, fillFitness, fillEndurance, fillHardcore, fillRedline)
        val zone3Image = motiFitLib.getZone3ImageId(fillWarmUp, fillFitness, fillEndurance, fillHardcore, fillRedline)
        val zone4Image = motiFitLib.getZone4ImageId(fillWarmUp, fillFitness, fillEndurance, fillHardcore, fillRedline)
        val zone5Image = motiFitLib.getZone5ImageId(fillWarmUp, fillFitness, fillEndurance, fillHardcore, fillRedline)
        // Both values are reused across the five zone blocks and are overwritten in each block
        // before use.
        var resID = 0
        var color =0

        // Each block maps a resource name to an id, sets it on the zone's image, tints it with
        // that zone's colour and shows it. INVISIBLE rather than GONE keeps the segment's layout
        // space.
        if(zone1Image!="")
        {
            resID = motiFitLib.getResID(zone1Image)
            imageview_blue.setImageResource(resID)

            color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone1)
            ImageViewCompat.setImageTintList(imageview_blue, ColorStateList.valueOf(color))
            imageview_blue.visibility = View.VISIBLE
        }
        else imageview_blue.visibility = View.INVISIBLE

        if(zone2Image!="")
        {
            resID = motiFitLib.getResID(zone2Image)
            imageview_green.setImageResource(resID)

            color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone2)
            ImageViewCompat.setImageTintList(imageview_green, ColorStateList.valueOf(color))
            imageview_green.visibility = View.VISIBLE
        }
        else imageview_green.visibility = View.INVISIBLE

        if(zone3Image!="")
        {
            resID = motiFitLib.getResID(zone3Image)
            imageview_yellow.setImageResource(resID)
            color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone3)
            ImageViewCompat.setImageTintList(imageview_yellow, ColorStateList.valueOf(color))
            imageview_yellow.visibility = View.VISIBLE
        }
        else imageview_yellow.visibility = View.INVISIBLE

        if(zone4Image!="")
        {
            resID = motiFitLib.getResID(zone4Image)
            imageview_orange.setImageResource(resID)
            color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone4)
            ImageViewCompat.setImageTintList(imageview_orange, ColorStateList.valueOf(color))
            imageview_orange.visibility = View.VISIBLE
        }
        else imageview_orange.visibility = View.INVISIBLE

        if(zone5Image!="")
        {
            resID = motiFitLib.getResID(zone5Image)
            imageview_red.setImageResource(resID)
            color = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone5)
            ImageViewCompat.setImageTintList(imageview_red, ColorStateList.valueOf(color))
            imageview_red.visibility = View.VISIBLE
        }
        else imageview_red.visibility = View.INVISIBLE

        if (hasFullAccess) {
            timeInHrZones = workoutTimeForChart

            // Zero time is shown when this zone has no seconds or the total is not positive. The
            // negated comparison also catches a NaN total.
            if (fillWarmUp == 0.0 || !(timeInHrZones > 0.0)) {
                txtWarmupTime.text = getString(R.string.GeneralTimeZeroHourMinuteSeconds)
            } else {
                // toInt truncates fractional seconds, so 59.9 seconds is formatted as 59.
                txtWarmupTime.text = motiFitLib.getTimeForPieChart(fillWarmUp.toInt())
            }

            if (fillFitness == 0.0 || !(timeInHrZones > 0.0)) {
                txtFitnessTime.text = getString(R.string.GeneralTimeZeroHourMinuteSeconds)
            } else {
                txtFitnessTime.text = motiFitLib.getTimeForPieChart(fillFitness.toInt())
            }

            if (fillEndurance == 0.0 || !(timeInHrZones > 0.0)) {
                txtEnduranceTime.text = getString(R.string.GeneralTimeZeroHourMinuteSeconds)
            } else {
                txtEnduranceTime.text = motiFitLib.getTimeForPieChart(fillEndurance.toInt())
            }

            if (fillHardcore == 0.0 || !(timeInHrZones > 0.0)) {
                txtHardcoreTime.text = getString(R.string.GeneralTimeZeroHourMinuteSeconds)
            } else {
                txtHardcoreTime.text = motiFitLib.getTimeForPieChart(fillHardcore.toInt())
            }

            if (fillRedline == 0.0 || !(timeInHrZones > 0.0)) {
                txtRedlineTime.text = getString(R.string.GeneralTimeZeroHourMinuteSeconds)
            } else {
                txtRedlineTime.text = motiFitLib.getTimeForPieChart(fillRedline.toInt())
            }

            // Without a positive total the division is skipped and every zone shows zero percent.
            if (timeInHrZones > 0.0) {
                // Warm-Up (blue) percent ----------------------------------------------------------
                if (fillWarmUp == 0.0) {
                    zone1Text.text = getString(R.string.GeneralZeroPercent)
                } else {
                    // Worked example: 60 / 200 * 100 = 30, formatted for the locale and followed
                    // by a percent sign. kotlin.math.round sends ties to the even integer. Because
                    // each zone is rounded on its own, three equal zones give 33 + 33 + 33 = 99.
                    val warmPercentage = round(fillWarmUp / timeInHrZones * 100.0)
                    var warmPercentDesc = warmPercentage.toInt().getLocalizedString(IXTEDORPulse.mLocale)
                    // The warm-up zone takes its percent sign from a string resource, while the
                    // other four zones append a literal "%".
                    warmPercentDesc += getString(R.string.MetricsPercentSign)
                    zone1Text.text = warmPercentDesc
                }

                // Fitness (green) percent----------------------------------------------------------
                if (fillFitness == 0.0) {
                    zone2Text.text = getString(R.string.GeneralZeroPercent)
                } else {
                    val fitnessPercentage = round(fillFitness / timeInHrZones * 100.0)
                    var fitnessPercentDesc = fitnessPercentage.toInt().getLocalizedString(IXTEDORPulse.mLocale)
                    fitnessPercentDesc += "%"
                    zone2Text.text = fitnessPercentDesc
                }

                // Endurance (yellow) percent-------------------------------------------------------
                if (fillEndurance == 0.0) {
                    zone3Text.text = getString(R.string.GeneralZeroPercent)
                } else {
                    val endurancePercentage = round(fillEndurance / timeInHrZones * 100.0)
                    var endurancePercentDesc = endurancePercentage.toInt().getLocalizedString(IXTEDORPulse.mLocale)
                    endurancePercentDesc += "%"
                    zone3Text.text = endurancePercentDesc
                }

                // Hardcore (orange) percent--------------------------------------------------------
                if (fillHardcore == 0.0) {
                    zone4Text.text = getString(R.string.GeneralZeroPercent)
                } else {
                    val hardcorePercentage = round(fillHardcore / timeInHrZones * 100.0)
                    var hardcorePercentDesc = hardcorePercentage.toInt().getLocalizedString(IXTEDORPulse.mLocale)
                    hardcorePercentDesc += "%"
                    zone4Text.text = hardcorePercentDesc
                }

                // Redline (red) percent -----------------------------------------------------------
                if (fillRedline == 0.0) {
                    zone5Text.text = getString(R.string.GeneralZeroPercent)
                } else {
                    val redlinePercentage = round(fillRedline / timeInHrZones * 100.0)
                    var redlinePercentDesc = redlinePercentage.toInt().getLocalizedString(IXTEDORPulse.mLocale)
                    redlinePercentDesc += "%"
                    zone5Text.text = redlinePercentDesc
                }
            } else {
                // Reached only when the total is zero or less, or NaN, and resets all five percent
                // labels together.
                zone1Text.text = getString(R.string.GeneralZeroPercent)
                zone2Text.text = getString(R.string.GeneralZeroPercent)
                zone3Text.text = getString(R.string.GeneralZeroPercent)
                zone4Text.text = getString(R.string.GeneralZeroPercent)
                zone5Text.text = getString(R.string.GeneralZeroPercent)
            }
        }
    }
}
