/*
 * Shows the first onboarding screen, with Get started and Log in buttons whose destinations depend
 * on the application type reported by motiFitLib. onCreate logs load analytics and a debug dump of
 * user settings, inflates the binding and wires both buttons. Each tap logs a first-open event and
 * tap events, then branches on the application type. Basecamp and sumhiit go to
 * BasecampCreateAccountActivity or MarianaTek authorization. IxtedorPulse goes to
 * OnboardingAuthActivity with an AUTH_STATE extra.
 */
package com.ixtedor.drabelor.activities.onboarding

import android.content.Intent
import android.os.Bundle

import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.activities.basecamp.BasecampCreateAccountActivity
import com.ixtedor.drabelor.basecamp.MarianaTekAuthHelper
import com.ixtedor.drabelor.databinding.ActivityOnboardingLandingBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.motifitLibShared.ApplicationNameType

class OnboardingLandingActivity : IxtedorBaseActivity() {
    private val tag = "OnboardingLandingActivity"
    /**
     * Nullable binding, so every use after inflation goes through !!.
     */
    private var binding: ActivityOnboardingLandingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //-----------------------This logs the user landing on this activity. ------------------------------------------------------

        motiFitLib.oneTimeAnalyticsEvent(
            "OnboardingOJT",
            tag,
            "OnboardingOJT",
            "LANDING_ACTIVITY",
            "LOAD",
            1
        )

        motiFitLib.analyticsEvent(
            tag,
            "OnboardingOJT",
            "LANDING_ACTIVITY",
            "LOAD2",
            1
        )

        // Writes the current userSettings fields, including membership access and type, to the
        // debug log as one multi-line string.
        motiFitLib.debugLog(
            tag + " - " + "userSettings:\n" +
                    "Date of birth: ${userSettings.dob}\n" +
                    "Email: ${userSettings.email}\n" +
                    "Subscription hasFullAccess: ${userSettings.membership.hasFullAccess}\n" +
                    "Subscription type: ${userSettings.membership.type}\n" +
                    "UserName: ${userSettings.userName}"
        )

        binding = ActivityOnboardingLandingBinding.inflate(layoutInflater)
        if (binding == null) {
            return
        } else {
            val view = binding!!.root
            setContentView(view)

            binding!!.btnGetStarted.setOnClickListener {
                // Both buttons log this same first-open event, with the same name and keys, before
                // their own tap events.
                motiFitLib.oneTimeAnalyticsEvent(
                    "OnboardingActivity",
                    tag,
                    "APP_EVENT",
                    "FIRST_OPEN",
                    "ONBOARDING", 1
                )

                // The Onboard event records which button was tapped with an android label,
                // separate from the OnboardingOJT tap events that follow.
                motiFitLib.analyticsEvent(
                    tag,
                    "Onboard", "GET_STARTED",
                    "android", 1
                )
                //-----------------------This logs the get started button tap on the landing activity. ------------------------------------------------------
                motiFitLib.oneTimeAnalyticsEvent(
                    "OnboardingOJT",
                    tag,
                    "OnboardingOJT", "TAP",
                    "GET_STARTED",
                    1
                )
                motiFitLib.analyticsEvent(
                    tag,
                    "OnboardingOJT", "TAP",
                    "GET_STARTED2", 1
                )
                // basecamp and sumhiit go to their own account creation screen, and ixtedorPulse
                // opens OnboardingAuthActivity in create-account mode. Any other type leaves the
                // user on this screen.
                when (motiFitLib.getApplicationType() ){
                    // finish() removes the landing screen from the back stack, so Back from
                    // account creation does not return here.
                    ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                        val intent = Intent(this@OnboardingLandingActivity, BasecampCreateAccountActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                    ApplicationNameType.ixtedorPulse -> {
                        val intent = Intent(this@OnboardingLandingActivity, OnboardingAuthActivity::class.java)
                        // Passes createAccount's value under AUTH_STATE; the Log in button sends
                        // logIn's value under the same key to the same activity.
                        intent.putExtra("AUTH_STATE", AuthenticationActivityState.createAccount.value)
                        startActivity(intent)
                        finish()
                    }
                    else -> return@setOnClickListener
                }

            }

            binding!!.btnLogin.setOnClickListener {
                motiFitLib.oneTimeAnalyticsEvent(
                    "OnboardingActivity",
                    tag,
                    "APP_EVENT",
                    "FIRST_OPEN",
                    "ONBOARDING", 1
                )

                motiFitLib.analyticsEvent(
                    tag,
                    "Onboard", "LOGIN", "android",
                    1
                )
                //-----------------------This logs the Login button tap on the landing activity. ------------------------------------------------------
                motiFitLib.oneTimeAnalyticsEvent(
                    "OnboardingOJT",
                    tag,
                    "OnboardingOJT", "TAP",
                    "LOGIN",
                    1
                )
                motiFitLib.analyticsEvent(
                    tag,
                    "OnboardingOJT", "TAP",
                    "LOGIN2", 1
                )
                // Log in mirrors Get started for ixtedorPulse but differs for basecamp and
                // sumhiit. Those types start MarianaTek authorization from this activity without
                // calling finish(), so the landing screen stays on the stack while it runs.
                when (motiFitLib.getApplicationType() ){
                    ApplicationNameType.basecamp, ApplicationNameType.sumhiit-> {
                        MarianaTekAuthHelper.instance.authorize(this@OnboardingLandingActivity)
                    }
                    ApplicationNameType.ixtedorPulse -> {
                        val intent = Intent(this@OnboardingLandingActivity, OnboardingAuthActivity::class.java)
                        // The AUTH_STATE value here selects log-in mode, and finish() drops the
                        // landing screen as in the create-account branch.
                        intent.putExtra("AUTH_STATE", AuthenticationActivityState.logIn.value)
                        startActivity(intent)
                        finish()
                    }
                    else -> return@setOnClickListener
                }
            }
        }
    }

}
