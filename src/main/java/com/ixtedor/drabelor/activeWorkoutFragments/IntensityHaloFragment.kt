/*
 * Shows workout heart-rate intensity as a halo. Each heart-rate sample from the activity's shared
 * view model is turned into an intensity percentage string by motiFitLib, and addIntensity parses
 * it, adds it to a running sum and count, and may raise a persisted DRAW_UNTIL value in shared
 * preferences. updateUI then derives the integer average, styles the zone label from the latest
 * sample, and refreshes the halo and text views. The sum, count and latest sample live in fragment
 * fields, and onCreateView resets only the intensity string.
 */
package com.ixtedor.drabelor.activeWorkoutFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.customViews.IntensityHaloActive
import com.ixtedor.drabelor.customViews.IntensityHaloBackground
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.viewModels.ActiveWorkoutViewModel

import drabelor.motifitLibShared.FirebaseSampleInt
import drabelor.motifitLibShared.HeartRateZone

import org.jetbrains.anko.textColor

class IntensityHaloFragment : Fragment() {

    companion object {

        fun newInstance() : IntensityHaloFragment {
            return IntensityHaloFragment()
        }

    }

    /**
     * Latest intensity text shown in the halo; it starts as a placeholder and is replaced only by
     * strings that parse.
     */
    private var mIntensityString = ""
    private var mIntensityInt = 0
    /**
     * Count and sum of every parsed intensity, used only to derive the average in updateUI.
     */
    private var mIntensityCount = 0
    private var mTotalIntensity = 0
    /**
     * Most recent heart-rate sample; the zone label and heart-rate text are taken from it, not
     * from the average.
     */
    private var mSample = FirebaseSampleInt(0.0, 0)


    lateinit var activeWorkoutViewModel: ActiveWorkoutViewModel
    var sensorProgressLayout : ConstraintLayout? = null


    private lateinit var backgroundHalo: IntensityHaloBackground
    private lateinit var activeHalo: IntensityHaloActive
    private lateinit var txtHeartRate: TextView

    private lateinit var txtIntensity: TextView
    private lateinit var txtZoneName: TextView



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Placeholder shown until the first sample with a parseable intensity arrives.
        mIntensityString = getString(R.string.GeneralEmptyPercentage)

        val inflated = inflater.inflate(R.layout.fragment_intensity_halo, container, false)

        backgroundHalo = inflated.findViewById(R.id.intensityHaloBackground)
        backgroundHalo.invalidate()
        activeHalo = inflated.findViewById(R.id.pointsHaloActive)

        txtHeartRate = inflated.findViewById(R.id.textHeartRate)
        txtIntensity = inflated.findViewById(R.id.textIntensity)

        txtZoneName = inflated.findViewById(R.id.txtZoneName)

        // Read from a static on ActiveWorkoutActivity, so that activity must have set it before
        // this view is created.
        activeWorkoutViewModel = ActiveWorkoutActivity.activeWorkoutViewModel

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; mSample is
        // updated for every sample, even one whose intensity later fails to parse.
        activeWorkoutViewModel.heartRateSample.observe(viewLifecycleOwner, Observer {
            mSample = it
            val heartRateIntensity = motiFitLib.getHeartRateIntensity(it.value)

            addIntensity(heartRateIntensity)
        })

        // Start with an average of 1 and an intensity of 0; updateUI then sees a count of 0 and
        // hides the zone name.
        activeHalo.setAvgIntensity(1)
        activeHalo.setIntensity(0)
        updateUI()

        return inflated
    }

    /*****************************************************************************************
     *
     * Function brief: record an intensity value for the halo
     *
     *****************************************************************************************/
    private fun addIntensity(intensity: String) {

        // Drops the last character before parsing, so "72%" gives 72; any string whose remainder
        // is not an integer gives null, and that sample is ignored entirely.
        val intensityNumber = intensity.dropLast(1).toIntOrNull()

        if (intensityNumber != null) {

            mIntensityString = intensity
            mIntensityInt = intensityNumber


            mTotalIntensity += intensityNumber
            mIntensityCount++

            /*****************************************************************************************
             * Get current draw until value
             *****************************************************************************************/
            var drawUntil = 0

            // Without the key drawUntil stays 0, so any positive new value gets stored; the
            // default of 1 is only a fallback after the contains check.
            if (IXTEDORPulse.mSharedPrefs.contains("DRAW_UNTIL")) {
                drawUntil = IXTEDORPulse.mSharedPrefs.getInt("DRAW_UNTIL", 1)
            }

            /*****************************************************************************************
             * If new draw until is above previous one.
             *****************************************************************************************/
            if (mIntensityInt > 50) {

                // Maps intensities 51 to 100 onto 2 to 100, e.g. 80 gives (80 - 50) * 2 = 60; the
                // stored value is only raised or rewritten with an equal one, never lowered.
                val newDrawUntil = (mIntensityInt - 50) * 2

                if (drawUntil <= newDrawUntil) {
                    IXTEDORPulse.mSharedPrefs.edit().putInt("DRAW_UNTIL", newDrawUntil).apply()
                }
            }

            updateUI()

        }
    }

    private fun updateUI() {
        /*****************************************************************************************
         * If we either had no data or no intensity recorded. Hide the text within the halo.
         * Else, calculate average heart rate intensity and display it on the screen
         *****************************************************************************************/
        if (mIntensityCount == 0 || mTotalIntensity == 0) {

            txtZoneName.visibility = View.INVISIBLE

        } else {

            // Integer division truncates, e.g. a total of 151 over 2 samples gives 75.
            val averageIntensity = mTotalIntensity / mIntensityCount
            activeHalo.setAvgIntensity(averageIntensity)
            txtZoneName.visibility = View.VISIBLE

            // The zone is taken from the latest sample's raw value, so it can differ from the zone
            // of the averaged intensity.
            val zone = motiFitLib.getHeartRateZone(mSample.value)

            when (zone) {

                // Zone 0 hides the label; any unmatched zone falls to the else branch and keeps
                // whatever text and colour the label had before.
                HeartRateZone.zone0 -> txtZoneName.visibility = View.INVISIBLE

                HeartRateZone.zone1 -> {
                    txtZoneName.visibility = View.VISIBLE
                    txtZoneName.textColor = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone1)
                    txtZoneName.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.rounded_zone1_name_bg)
                    txtZoneName.text = userSettings.hrZone1Name
                }

                HeartRateZone.zone2 -> {
                    txtZoneName.visibility = View.VISIBLE
                    txtZoneName.textColor = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone2)
                    txtZoneName.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.rounded_zone2_name_bg)
                    txtZoneName.text = userSettings.hrZone2Name
                }

                HeartRateZone.zone3 -> {
                    txtZoneName.visibility = View.VISIBLE
                    txtZoneName.textColor = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone3)
                    txtZoneName.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.rounded_zone3_name_bg)
                    txtZoneName.text = userSettings.hrZone3Name
                }

                HeartRateZone.zone4 -> {
                    txtZoneName.visibility = View.VISIBLE
                    txtZoneName.textColor = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone4)
                    txtZoneName.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.rounded_zone4_name_bg)
                    txtZoneName.text = userSettings.hrZone4Name
                }

                HeartRateZone.zone5 -> {
                    txtZoneName.visibility = View.VISIBLE
                    txtZoneName.textColor = ContextCompat.getColor(IXTEDORPulse.context, R.color.kGuiColorZone5)
                    txtZoneName.background = ContextCompat.getDrawable(IXTEDORPulse.context, R.drawable.rounded_zone5_name_bg)
                    txtZoneName.text = userSettings.hrZone5Name
                }

                else -> {}

            }

            // The halo gets the latest intensity here and the average set earlier; invalidate
            // forces it to redraw with both.
            activeHalo.setIntensity(mIntensityInt)

            txtIntensity.text = mIntensityString
            txtHeartRate.text = mSample.value.toString()
            activeHalo.invalidate()
        }
    }
}
