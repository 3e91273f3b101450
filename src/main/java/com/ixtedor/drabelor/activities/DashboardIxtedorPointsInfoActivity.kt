/*
 * Shows and edits the user's weekly points goal and a table of five heart-rate zones. The goal is
 * read from userSettings into the in-memory goal field, changed in steps of 10 by the plus and
 * minus labels, and written back after every change, on toolbar back and again in onDestroy.
 * setZones fills zone names from userSettings and a figure for each zone that depends on
 * motiFitLib.applicationType. The binding must be inflated before setZones or any listener runs,
 * because both read it.
 */
package com.ixtedor.drabelor.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.databinding.ActivityDashboardIxtedorPointsInfoBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.getLocalizedString
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.IxtedorActivityType

class DashboardIxtedorPointsInfoActivity : IxtedorBaseActivity() {
    lateinit var mTopToolbar: Toolbar

    private val tag : String = "DashboardIxtedorPointsInfoActivity"

    /**
     * Placeholder only until onCreate replaces it with the stored goal; every later change goes to
     * this field first and is then copied to userSettings.
     */
    private var goal: Int = 1000

    private var _binding: ActivityDashboardIxtedorPointsInfoBinding? = null
    /**
     * Throws if read while _binding is null, so it is only safe after the inflate in onCreate has
     * run.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Inflated before setZones and the listeners below, since all of them go through binding.
        _binding = ActivityDashboardIxtedorPointsInfoBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Toolbar with back navigation
        mTopToolbar = findViewById(R.id.ixtedorPointsInfoToolbar)


        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        // Saves the goal before closing, so leaving by the toolbar keeps the latest value even if
        // onDestroy runs later.
        mTopToolbar.setNavigationOnClickListener{

            userSettings.ixtedorPointsGoal = goal

            this.finish()
        }

        setZones()

        // Overwrites the default of 1000 with the saved goal before any click can change it.
        goal = userSettings.ixtedorPointsGoal

        binding.txtPointsGoal.text = goal.toString()

        binding.txtPlus.setOnClickListener {
            // No upper limit; each tap adds 10, saves and refreshes the label with plain toString
            // formatting.
            goal += 10
            userSettings.ixtedorPointsGoal = goal
            binding.txtPointsGoal.text = goal.toString()
        }

        binding.txtMinus.setOnClickListener {
            // Refuses any step that would reach zero or below: with goal 10, 10 - 10 = 0, so the
            // tap does nothing and the goal stays 10; a stored goal of 5 can't be lowered at all.
            if (goal - 10 <= 0) return@setOnClickListener
            goal -= 10
            userSettings.ixtedorPointsGoal = goal
            binding.txtPointsGoal.text = goal.toString()
        }

        binding.txtLearnMore.setOnClickListener {
            // The address comes from a string resource read through the application context, not
            // this activity.
            motiFitLib.openWebsiteInBrowser(this, IXTEDORPulse.context.getString(R.string.kIxtedorPointsUrl))
        }

        // Each message takes the points metric name as its format argument.
        binding.lblDescription.text = getString(R.string.SettingsTrackCompareWorkoutMessage, getString(R.string.metricPointsName))
        binding.lblDescription2.text = getString(R.string.SettingsTrackCompareWorkoutMessage, getString(R.string.metricPointsName))
        binding.description3Title.text = getString(R.string.SettingsWeeklyPointGoalLabel, getString(R.string.metricPointsName))
        // The second format argument is the number 100, formatted for the app's locale.
        binding.lblDescription3.text = getString(R.string.SettingsUseDashboardPointsTileMessage, getString(R.string.metricPointsName), 100.getLocalizedString(IXTEDORPulse.mLocale))
        binding.lblDescription4.text = getString(R.string.SettingsUseDashboardPointsTileMessage, getString(R.string.metricPointsName), 100.getLocalizedString(IXTEDORPulse.mLocale))

        binding.chartTitle.text = getString(R.string.SettingsEarningLabel, getString(R.string.metricPointsName))

        // Replaces the plain text set earlier with a locale-formatted number; the plus and minus
        // handlers later switch back to plain toString output.
        binding.txtPointsGoal.text = goal.getLocalizedString(IXTEDORPulse.mLocale)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Saves once more when the activity is destroyed, covering exits that skip the toolbar
        // handler.
        userSettings.ixtedorPointsGoal = goal
    }

    /**
     * Fills zone labels: names always come from userSettings, while range texts are fixed values
     * for basecamp and sumhiit, computed MET ranges for ixtedorPulse, and left untouched for any
     * other type.
     */
    private fun setZones() {
        binding.lblZone1Name.text = userSettings.hrZone1Name
        binding.lblZone2Name.text = userSettings.hrZone2Name
        binding.lblZone3Name.text = userSettings.hrZone3Name
        binding.lblZone4Name.text = userSettings.hrZone4Name
        binding.lblZone5Name.text = userSettings.hrZone5Name

        when (motiFitLib.applicationType) {
            // Fixed figures: zones 5 and 4 show "1", zone 3 shows 0.75 with two decimals, zone 2
            // 0.50 with one and zone 1 0.25 with two, all formatted for mLocale.
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {                    binding.zone5Range.text = "1"
                binding.zone4Range.text = "1"
                binding.zone3Range.text =
                    0.75.getLocalizedString(IXTEDORPulse.mLocale, 2)
                binding.zone2Range.text =
                    0.50.getLocalizedString(IXTEDORPulse.mLocale, 1)
                binding.zone1Range.text =
                    0.25.getLocalizedString(IXTEDORPulse.mLocale, 2)
            }
            ApplicationNameType.ixtedorPulse -> {
                // Top of zone 5, from the maximum heart rate; every getMets call here uses the
                // same fixed age 60, duration 60, cardio type, no speed and defaults on, so only
                // the heart rate differs between zones.
                val rangeHi: Double = motiFitLib.getMets(
                    age = 60.00,
                    duration = 60.0, ixtedorType = IxtedorActivityType.cardio,
                    heartRate = userSettings.maxHeartRate.toDouble(),
                    averageSpeed = null,
                    useDefaults = true
                )
                // Bottom of zone 5, from the zone 5 threshold heart rate.
                val rangeLo: Double = motiFitLib.getMets(
                    age = 60.00,
                    duration = 60.0, ixtedorType = IxtedorActivityType.cardio,
                    heartRate = userSettings.hrZone5Threshold.toDouble(),
                    averageSpeed = null,
                    useDefaults = true
                )
                // Each range is shown as "low - high" with both ends rounded to one decimal.
                var range: String = motiFitLib.roundDecimal(rangeLo, 1).toString() + " - " + motiFitLib.roundDecimal(
                    rangeHi,
                    1
                )
                binding.zone5Range.text = range

// Zone 4
                val rangeLo2: Double = motiFitLib.getMets(
                    age = 60.00,
                    duration = 60.0, ixtedorType = IxtedorActivityType.cardio,
                    heartRate = userSettings.hrZone4Threshold.toDouble(),
                    averageSpeed = null,
                    useDefaults = true
                )
                // Each lower zone ends 0.1 below the next zone's bottom so adjacent ranges don't
                // share a value at one decimal; if rangeLo were 8.0, zone 4 would end at 7.9.
                val rangeHi2 = rangeLo - .1
                range =
                    motiFitLib.roundDecimal(rangeLo2, 1).toString() + " - " + motiFitLib.roundDecimal(
                        rangeHi2,
                        1
                    )
                binding.zone4Range.text = range


// Zone 3
                val rangeLo3: Double = motiFitLib.getMets(
                    age = 60.00,
                    duration = 60.0, ixtedorType = IxtedorActivityType.cardio,
                    heartRate = userSettings.hrZone3Threshold.toDouble(),
                    averageSpeed = null,
                    useDefaults = true
                )
                val rangeHi3 = rangeLo2 - .1
                range =
                    motiFitLib.roundDecimal(rangeLo3, 1).toString() + " - " + motiFitLib.roundDecimal(
                        rangeHi3,
                        1
                    )
                binding.zone3Range.text = range


// Zone 2
                val rangeLo4: Double = motiFitLib.getMets(
                    age = 60.00,
                    duration = 60.0, ixtedorType = IxtedorActivityType.cardio,
                    heartRate = userSettings.hrZone2Threshold.toDouble(),
                    averageSpeed = null,
                    useDefaults = true
                )
                val rangeHi4 = rangeLo3 - .1
                range =
                    motiFitLib.roundDecimal(rangeLo4, 1).toString() + " - " + motiFitLib.roundDecimal(
                        rangeHi4,
                        1
                    )
                binding.zone2Range.text = range


// Zone 1
                val rangeLo5: Double = motiFitLib.getMets(
                    age = 60.00,
                    duration = 60.0, ixtedorType = IxtedorActivityType.cardio,
                    heartRate = userSettings.restingHeartRate.toDouble(),
                    averageSpeed = null,
                    useDefaults = true
                )
                // Zone 1 starts at the MET value for the resting heart rate rather than a zone
                // threshold.
                val rangeHi5 = rangeLo4 - .1
                range =
                    motiFitLib.roundDecimal(rangeLo5, 1).toString() + " - " + motiFitLib.roundDecimal(
                        rangeHi5,
                        1
                    )
                binding.zone1Range.text = range
            }
            else -> {

            }
        }
    }

}
