/*
 * Shows the onboarding details step, which asks for gender, date of birth, weight and height,
 * unless stored settings show it is not needed. onCreate logs analytics and the current settings
 * and reads the optional WORKOUT_TYPE extra. It calls routeUser when any of the four values
 * differs from its default, or when onboarding is already marked complete. It then builds a
 * vertical list of a title cell, four card cells and a next cell for OnboardingDetailsAdapter.
 */
package com.ixtedor.drabelor.activities.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.ActiveWorkoutActivity
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.adapters.OnboardingDetailsAdapter
import com.ixtedor.drabelor.adapters.OnboardingDetailsCardCell
import com.ixtedor.drabelor.adapters.OnboardingDetailsNextCell
import com.ixtedor.drabelor.adapters.OnboardingDetailsTitleCell
import com.ixtedor.drabelor.databinding.ActivityOnboardingDetailsBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.OnboardingDetailsCellType

class OnboardingDetailsActivity : IxtedorBaseActivity() {
    private val tag: String = "OnboardingDetailsActivity"
    private var binding: ActivityOnboardingDetailsBinding? = null
    /**
     * Read from the WORKOUT_TYPE extra and passed to the adapter; when non-null, routeUser opens
     * ActiveWorkoutActivity with this key.
     */
    private var workoutKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "LOAD", "DETAILS", 1L)
        motiFitLib.analyticsEvent(tag, "OnboardingOJT", "LOAD", "DETAILS2", 1L)

        logUserSettings()

        workoutKey = intent.getStringExtra("WORKOUT_TYPE")

        // For example, a user with a nonzero height timestamp makes the defaults check false, so
        // routeUser runs. onCreate does not return after that call, so the layout below is still
        // inflated even after another activity was started.
        if (!checkUserSettingsDefaults() || appSettings.onboardingCompleted) {
            routeUser()
        }

        binding = ActivityOnboardingDetailsBinding.inflate(layoutInflater)

        binding?.run {
            setContentView(root)

            // Onboarding progress bar is filled to 75% on this step
            val progressLayout = findViewById<ConstraintLayout>(R.id.onboardingProgressLayout)
            val progressFill = progressLayout.findViewById<ConstraintLayout>(R.id.challengeProgress)
            val layoutParams = progressFill.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = 0.75f;
            // The new percent width takes effect through this reassignment, which requests a fresh
            // layout.
            progressFill.layoutParams = layoutParams

            // Cells are shown in the order they are added: title, gender, date of birth, weight,
            // height, then the next button.
            val list = mutableListOf<Any>()

            list.add(OnboardingDetailsTitleCell(
                getString(R.string.OnboardingDetailsTitle),
                getString(R.string.OnboardingDetailsSubtitle),
                getString(R.string.OnboardingDetailsLearnMoreLinkText)))

            // Gender uses the select text, while the other three cards use the set text; each card
            // is tagged with its OnboardingDetailsCellType.
            list.add(OnboardingDetailsCardCell(
                getString(R.string.OnboardingGenderLabel),
                getString(R.string.OnboardingDetailsCardSelectText),
                OnboardingDetailsCellType.Gender)
            )

            list.add(OnboardingDetailsCardCell(
                getString(R.string.OnboardingDateOfBirthLabel),
                getString(R.string.OnboardingDetailsCardSetText),
                OnboardingDetailsCellType.DateOfBirth)
            )

            list.add(OnboardingDetailsCardCell(
                getString(R.string.OnboardingDetailsWeightLabel),
                getString(R.string.OnboardingDetailsCardSetText),
                OnboardingDetailsCellType.Weight
            ))

            list.add(OnboardingDetailsCardCell(
                getString(R.string.OnboardingHeightLabel),
                getString(R.string.OnboardingDetailsCardSetText),
                OnboardingDetailsCellType.Height
            ))

            list.add(OnboardingDetailsNextCell(getString(R.string.GeneralNext)))

            detailsRecycler.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            val adapter = OnboardingDetailsAdapter(list, workoutKey)
            detailsRecycler.adapter = adapter
        }
    }

    /**
     * True only when all four values are untouched: default date of birth, male gender, and zero
     * timestamps for height and weight. A zero timestamp is treated as never set, and changing any
     * one value makes the result false.
     */
    private fun checkUserSettingsDefaults(): Boolean {
        return (userSettings.isDefaultDob() && userSettings.genderIsMale && userSettings.height.timestamp == 0.0 && userSettings.weight.timestamp == 0.0)
    }

    private fun logUserSettings() {
        motiFitLib.debugLog("$tag: OnboardingCompleted = ${appSettings.onboardingCompleted}")
        if (checkUserSettingsDefaults()) {
            motiFitLib.debugLog("User with default values" +
                    "DOB: ${userSettings.dob}\n" +
                    "Gender Male? ${userSettings.genderIsMale}\n" +
                    "Gender: ${userSettings.genderDisplay}\n" +
                    "Height: ${userSettings.height.value}\n" +
                    "Weight: ${userSettings.weight.value}\n" +
                    "HeightTimestamp: ${userSettings.height.timestamp}\n" +
                    "WeightTimestamp: ${userSettings.weight.timestamp}"
            )
        } else {
            motiFitLib.debugLog("Not default userSettings:\n" +
                    "DOB: ${userSettings.dob}\n" +
                    "Gender Male? ${userSettings.genderIsMale}\n" +
                    "Gender: ${userSettings.genderDisplay}\n" +
                    "Height: ${userSettings.height.value}\n" +
                    "Weight: ${userSettings.weight.value}\n" +
                    "HeightTimestamp: ${userSettings.height.timestamp}\n" +
                    "WeightTimestamp: ${userSettings.weight.timestamp}"
            )
        }
    }

    private fun routeUser() {
        // Set before any navigation, so it becomes true on every path, including an application
        // type that starts nothing.
        appSettings.onboardingCompleted = true

        if (workoutKey != null) {
            val intent = Intent(this, ActiveWorkoutActivity::class.java)
            intent.putExtra("WORKOUT_TYPE", workoutKey)
            startActivity(intent)
            // finishAffinity also closes the activities below this one in the task. The early
            // return skips the routing analytics event below.
            finishAffinity()
            return;
        }

        motiFitLib.analyticsEvent(tag, "Onboard", "Route_User", "OnboardingDetailsActivity", 1L)
        motiFitLib.debugLog("routeUser() being called")
        // ixtedorPulse opens BillingActivity flagged isFromOnboarding, and basecamp and sumhiit
        // open MainNavigationActivity. Any other type leaves this screen open.
        when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                val intent = Intent(this, BillingActivity::class.java)
                intent.putExtra("isFromOnboarding", true)
                startActivity(intent)
                finishAffinity()
            }
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                startActivity(Intent(this, MainNavigationActivity::class.java))
                finishAffinity()
            }
            else -> {}
        }
    }
}
