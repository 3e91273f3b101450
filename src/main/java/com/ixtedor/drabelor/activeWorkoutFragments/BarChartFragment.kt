/*
 * Shows the time spent in each of five heart-rate zones as a time string, a rounded percentage and
 * a horizontal bar. onViewCreated first fills the zone names and the stored times. With
 * full-access membership it hides the lock layout, shares the activity's view model and observes
 * heartRateSample. Each sample copies the model's zoneSeconds into this fragment and calls
 * updateUI, which splits the array into the five zone fields and recomputes the labels and bar
 * widths. Without full access the lock layout stays visible and nothing is observed, so the zones
 * keep their initial values.
 */
package com.ixtedor.drabelor.activeWorkoutFragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.databinding.FragmentBarChartBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel
import drabelor.getLocalizedString
import kotlin.math.roundToInt

class BarChartFragment : Fragment() {

    /**
     * Set in onCreateView; every access uses safe calls, so view updates are skipped while it is
     * null.
     */
    var  binding: FragmentBarChartBinding? = null

    /**
     * Assigned only in the full-access branch of onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activeWorkoutViewModel: ActiveWorkoutViewModel

    private var actContext: Context? = null

    /**
     * The five zone fields start at zero and keep the last copied values between updateUI calls.
     */
    private var zone1Seconds: Double = 0.0

    private var zone2Seconds: Double = 0.0

    private var zone3Seconds: Double = 0.0

    private var zone4Seconds: Double = 0.0

    private var zone5Seconds: Double = 0.0

    /**
     * Stays empty until the first heart-rate sample arrives. Once it is non-empty, updateUI reads
     * indices 0 to 4, so it must hold at least five values or indexing throws.
     */
    private var zoneSeconds = DoubleArray(0)

    private var heartRate: String = ""



    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.actContext = context
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View? {

        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = FragmentBarChartBinding.inflate(inflater, container, false)

        return binding?.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a fresh instance all zone fields are zero, so these labels show the short time string
        // for zero seconds.
        binding?.txtRedLineZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone5Seconds)
        binding?.txtHardcoreZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone4Seconds)
        binding?.txtEnduranceZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone3Seconds)
        binding?.txtFitnessZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone2Seconds)
        binding?.txtWarmupZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone1Seconds)

        binding?.txtRedLineZoneName?.text = userSettings.hrZone5Name
        binding?.txtHardcoreZoneName?.text = userSettings.hrZone4Name
        binding?.txtEnduranceZoneName?.text = userSettings.hrZone3Name
        binding?.txtFitnessZoneName?.text = userSettings.hrZone2Name
        binding?.txtWarmupZoneName?.text = userSettings.hrZone1Name


        // Membership decides whether live zone data is shown or the lock overlay covers the chart.
        if (userSettings.membership.hasFullAccess) {
            binding?.lockLayout?.visibility = View.GONE

            // Use the same view model instance as ActiveWorkoutActivity
            activeWorkoutViewModel = ActiveWorkoutActivity.activeWorkoutViewModel
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            // The zone totals are re-read from the view model on each sample; the sample itself
            // only supplies the heart rate.
            activeWorkoutViewModel.heartRateSample.observe(viewLifecycleOwner) { it ->
                heartRate = it.value.toString()
                zoneSeconds = activeWorkoutViewModel.zoneSeconds.toDoubleArray()
                updateUI()

            }

            // Draws once immediately. While zoneSeconds is empty and the fields are zero,
            // totalTime is 0 and nothing is changed.
            updateUI()
            view.refreshDrawableState()

        }
        else {
            binding?.lockLayout?.visibility = View.VISIBLE
        }
    }

    fun updateUI() {
        // Comparing with an empty array amounts to a size check: an empty zoneSeconds leaves the
        // previous zone values in place.
        if (!zoneSeconds.contentEquals( DoubleArray(0))) {
            zone1Seconds = zoneSeconds[0]
            zone2Seconds = zoneSeconds[1]
            zone3Seconds = zoneSeconds[2]
            zone4Seconds = zoneSeconds[3]
            zone5Seconds = zoneSeconds[4]
        }

        val totalTime = zone1Seconds + zone2Seconds + zone3Seconds + zone4Seconds + zone5Seconds

        // A zero total skips every update, which avoids dividing by zero and leaves the labels and
        // bars as they were. For example, zones 60, 120, 300, 90, 30 give 600 seconds in total.
        if (totalTime > 0) {
            // Calculate each zone's share of the total time
            val zone5Percent = ((zone5Seconds / totalTime) * 100).toFloat()
            // With the example numbers, zone 3 is 50% and zone 1 is 10%. After rounding, the five
            // percentages need not add up to 100.
            val zone4Percent = ((zone4Seconds / totalTime) * 100).toFloat()
            val zone3Percent = ((zone3Seconds / totalTime) * 100).toFloat()
            val zone2Percent = ((zone2Seconds / totalTime) * 100).toFloat()
            val zone1Percent = ((zone1Seconds / totalTime) * 100).toFloat()

            // Find the longest zone time for scaling the progress bars
            var maxTime = if (zone2Seconds > zone1Seconds) zone2Seconds else zone1Seconds
            // For the example numbers maxTime becomes 300, so the longest zone gets a full-length
            // bar.
            if (zone3Seconds > maxTime) maxTime = zone3Seconds
            if (zone4Seconds > maxTime) maxTime = zone4Seconds
            if (zone5Seconds > maxTime) maxTime = zone5Seconds

            // Format percentages (rounded to whole numbers for display)
            val red = getLocalizedString(zone5Percent.roundToInt(), IXTEDORPulse.mLocale) + getString(R.string.MetricsPercentSign)
            val hardcore = getLocalizedString(zone4Percent.roundToInt(), IXTEDORPulse.mLocale) + getString(R.string.MetricsPercentSign)
            val endurance = getLocalizedString(zone3Percent.roundToInt(), IXTEDORPulse.mLocale) + getString(R.string.MetricsPercentSign)
            val fitness = getLocalizedString(zone2Percent.roundToInt(), IXTEDORPulse.mLocale) + getString(R.string.MetricsPercentSign)
            val warmup = getLocalizedString(zone1Percent.roundToInt(), IXTEDORPulse.mLocale) + getString(R.string.MetricsPercentSign)

            // Calculate progress bar fractions relative to the longest zone time
            val hardcoreprogress = if (maxTime > 0) {
                (zone4Seconds / maxTime).toFloat()
            } else 0f

            // Bars are scaled to the longest zone, not to the total. In the example, zone 1 gets
            // 60 / 300 = 0.2.
            val enduranceprogress = if (maxTime > 0) {
                (zone3Seconds / maxTime).toFloat()
            } else 0f

            val warmupprogress = if (maxTime > 0) {
                (zone1Seconds / maxTime).toFloat()
            } else 0f

            val fitnessprogress = if (maxTime > 0) {
                (zone2Seconds / maxTime).toFloat()
            } else 0f

            val redlineprogress = if (maxTime > 0) {
                (zone5Seconds / maxTime).toFloat()
            } else 0f


            binding?.redLineZoneProgress?.let { redLineZoneProgress ->
                val redLineZoneProgressParams =
                    redLineZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                // A fraction of exactly zero gives a bar whose width equals its height instead of
                // a percentage width.
                if (redlineprogress == 0f) {
                    // No progress: make width match height
                    redLineZoneProgressParams.width = redLineZoneProgressParams.height
                } else {
                    // Offset so that small values stay visible
                    redLineZoneProgressParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    // Maps the fraction from 0 to 1 onto roughly 0.091 to 1.0 of the constrained
                    // width. For example, 0.2 becomes 0.3 / 1.1 ≈ 0.273, and 1.0 stays 1.0.
                    redLineZoneProgressParams.matchConstraintPercentWidth = (redlineprogress + 0.1f) / 1.1f
                }
                // The params are assigned back to the view so that the changed width is applied on
                // the next layout pass.
                redLineZoneProgress.layoutParams = redLineZoneProgressParams
            }
            binding?.hardcoreZoneProgress?.let { hardcoreZoneProgress ->
                val hardcoreZoneProgressParams =
                    hardcoreZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (hardcoreprogress == 0f) {
                    // No progress: make width match height
                    hardcoreZoneProgressParams.width = hardcoreZoneProgressParams.height
                } else {
                    // Offset so that small values stay visible
                    hardcoreZoneProgressParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    hardcoreZoneProgressParams.matchConstraintPercentWidth = (hardcoreprogress + 0.1f) / 1.1f
                }
                hardcoreZoneProgress.layoutParams = hardcoreZoneProgressParams
            }
            binding?.enduranceZoneProgress?.let { enduranceZoneProgress ->
                val enduranceZoneProgressParams =
                    enduranceZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (enduranceprogress == 0f) {
                    // No progress: make width match height
                    enduranceZoneProgressParams.width = enduranceZoneProgressParams.height
                } else {
                    // Offset so that small values stay visible
                    enduranceZoneProgressParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    enduranceZoneProgressParams.matchConstraintPercentWidth = (enduranceprogress + 0.1f) / 1.1f
                }
                enduranceZoneProgress.layoutParams = enduranceZoneProgressParams
            }
            binding?.fitnessZoneProgress?.let { fitnessZoneProgress ->
                val fitnessZoneProgressParams =
                    fitnessZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (fitnessprogress == 0f) {
                    // No progress: make width match height
                    fitnessZoneProgressParams.width = fitnessZoneProgressParams.height
                } else {
                    // Offset so that small values stay visible
                    fitnessZoneProgressParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    fitnessZoneProgressParams.matchConstraintPercentWidth = (fitnessprogress + 0.1f) / 1.1f
                }
                fitnessZoneProgress.layoutParams = fitnessZoneProgressParams
            }
            binding?.warmupZoneProgress?.let { warmupZoneProgress ->
                val warmupZoneProgressParams =
                    warmupZoneProgress.layoutParams as ConstraintLayout.LayoutParams
                if (warmupprogress == 0f) {
                    // No progress: make width match height
                    warmupZoneProgressParams.width = warmupZoneProgressParams.height
                } else {
                    // Offset so that small values stay visible
                    warmupZoneProgressParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    warmupZoneProgressParams.matchConstraintPercentWidth = (warmupprogress + 0.1f) / 1.1f
                }
                warmupZoneProgress.layoutParams = warmupZoneProgressParams
            }

            // Requests a redraw of each bar after its size change.
            binding?.redLineZoneProgress?.invalidate()
            binding?.hardcoreZoneProgress?.invalidate()
            binding?.enduranceZoneProgress?.invalidate()
            binding?.fitnessZoneProgress?.invalidate()
            binding?.warmupZoneProgress?.invalidate()


            binding?.txtRedLineZonePercent?.text = red
            binding?.txtHardcoreZonePercent?.text = hardcore
            binding?.txtEnduranceZonePercent?.text = endurance
            binding?.txtFitnessZonePercent?.text = fitness
            binding?.txtWarmupZonePercent?.text = warmup


            // The times are written here as well, because onViewCreated sets them only once,
            // before any samples arrive.
            binding?.txtRedLineZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone5Seconds)
            binding?.txtHardcoreZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone4Seconds)
            binding?.txtEnduranceZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone3Seconds)
            binding?.txtFitnessZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone2Seconds)
            binding?.txtWarmupZoneValue?.text = motiFitLib.getTimeStringFromSecondsShort(zone1Seconds)
        }
    }

    companion object {

        /**
         * Lets Java callers use BarChartFragment.newInstance(). No argument bundle is attached, so
         * all state comes from the shared view model.
         */
        @JvmStatic
        fun newInstance() = BarChartFragment()


    }
}
