/*
 * Shows the onboarding step that asks the user to connect Samsung Health, then moves them on to
 * the notification prompt. onCreate logs analytics and builds an OAUTH2Manager for Samsung Health.
 * It inflates the layout, adjusts the image and progress bar, and wires two buttons: Connect
 * starts authorization, and Not now routes onward directly. The authorization outcome comes back
 * as a broadcast handled by samsungHealthReceiver, which routes on success. The signingIn flag and
 * the progressBackground overlay are shared by the button handlers and the receiver, so only one
 * action runs until a cancel or failure resets them.
 */
package com.ixtedor.drabelor.activities.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixtedor.drabelor.OAUTH2Manager
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.broadcastCenter.makeSamsungHealthPerFilter
import com.ixtedor.drabelor.databinding.ActivityOnboardingHealthPermissionsBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.samsung.android.sdk.healthdata.HealthDataStore

import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.ThirdPartyApplication

import kotlin.math.pow
import kotlin.math.sqrt

class OnboardingHealthPermActivity : IxtedorBaseActivity() {
    private val tag = "OnboardingHealthPermActivity"

    /**
     * Holds the inflated view binding; it stays null until onCreate inflates the layout.
     */
    private var _binding: ActivityOnboardingHealthPermissionsBinding? = null

    /**
     * Non-null accessor over _binding; reading it before onCreate has inflated the layout throws.
     */
    private val binding get() = _binding!!

    lateinit var mStore: HealthDataStore
    /**
     * Set when either button starts its action and cleared only by the cancel and fail broadcasts,
     * so repeated taps do not start a second flow.
     */
    private var signingIn: Boolean = false
    lateinit var mThirdParty: ThirdPartyApplication
    lateinit var oauthManager: OAUTH2Manager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        motiFitLib.analyticsEvent(
            tag, "taskSamsungHealth",
            "SAMSUNG_HEALTH_PERM", "SAMSUNG_HEALTH",
            1
        )
        //-----------------------This logs the user landing on this activity. ------------------------------------------------------
        motiFitLib.oneTimeAnalyticsEvent(
            "OnboardingOJT",
            tag,
            "OnboardingOJT", "LOAD", "SHEALTH",
            1
        )
        motiFitLib.analyticsEvent(
            tag,
            "OnboardingOJT", "LOAD", "SHEALTH2", 1
        )

        motiFitLib.debugLog("$tag: SHealth - OnboardingCompleted = ${appSettings.onboardingCompleted}")
        motiFitLib.debugLog("$tag: SHelper Permission Count: ${appSettings.samsungHealthAuthCount}")


        // The manager is scoped to Samsung Health, and its authorization state decides whether the
        // user is routed onward immediately.
        oauthManager = OAUTH2Manager(ThirdPartyApplication.samsungHealth)

        // When already authorized, routeUser opens the notification prompt and calls
        // finishAffinity.
        if ( oauthManager.isAuthorized() ){
            motiFitLib.debugLog("$tag: Samsung Health authorized")
            routeUser()
        }

        motiFitLib.debugLog("$tag: Samsung Health NOT authorized yet")
        _binding = ActivityOnboardingHealthPermissionsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        //-----------------------Code to hide the main image for screen sizes of 4 inches or smaller------------------------------------------------------
        val displayMetrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Width and height in inches are squared for Pythagoras; for example 720x1280 pixels at
        // 320 dpi gives 2.25 and 4.0 inches, 5.0625 + 16 = 21.0625, and a diagonal of about 4.59,
        // so the image stays.
        val x = (displayMetrics.widthPixels / displayMetrics.xdpi).toDouble().pow(2)
        val y = (displayMetrics.heightPixels / displayMetrics.ydpi).toDouble().pow(2)
        val screenInches = sqrt(x + y)
        // INVISIBLE hides the image but keeps its space in the layout, unlike GONE.
        if (screenInches <= 4.0) {
            motiFitLib.debugLog("Hit here so why not invisible?")
            binding.mainImage.visibility = View.INVISIBLE
        }

        //-----------------------Widening the progress bar------------------------------------------------------
        val progressView: ConstraintLayout = findViewById<ConstraintLayout>(R.id.onboardingProgressLayout).findViewById(R.id.challengeProgress)
        val params = progressView.layoutParams as ConstraintLayout.LayoutParams
        // Sets the bar to 25% of its constrained width; layoutParams is reassigned so the change
        // is applied.
        params.matchConstraintPercentWidth = .25f
        progressView.layoutParams = params

        binding.btnConnect.setOnClickListener {
            motiFitLib.oneTimeAnalyticsEvent(
                "OnboardingOJT",
                tag,
                "OnboardingOJT", "TAP",
                "CONNECT_SHEALTH",
                1
            )
            motiFitLib.analyticsEvent(
                tag,
                "OnboardingOJT", "TAP",
                "CONNECT_SHEALTH2", 1
            )
            // Ignores a tap while an action is already pending; the overlay stays visible until a
            // cancel or fail broadcast resets it.
            if ( !signingIn ) {
                signingIn = true
                binding.progressBackground.visibility = View.VISIBLE
                oauthManager.authorize(this)
            }
        }

        binding.bntNotNow.setOnClickListener {
            motiFitLib.oneTimeAnalyticsEvent(
                "OnboardingOJT",
                tag,
                "OnboardingOJT", "TAP",
                "NOT_NOW_SHEALTH",
                1
            )
            motiFitLib.analyticsEvent(
                tag,
                "OnboardingOJT", "TAP",
                "NOT_NOW_SHEALTH2", 1
            )
            // Not now shares the Connect guard, so it is ignored while an authorization is
            // pending, and it skips authorization entirely.
            if ( !signingIn ) {
                signingIn = true
                binding.progressBackground.visibility = View.VISIBLE
                routeUser()
            }
        }
    }

    /**
     * Handles the outcome broadcasts of the authorization started by the Connect button.
     */
    private val samsungHealthReceiver = object : SafeBroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Success routes onward. Cancel and fail both clear signingIn and hide the overlay so
            // the user can try again, and only fail also shows a toast. Any other action is
            // ignored.
            when (intent.action) {
                "SAMSUNG_HEALTH_AUTHROIZE_SUCCESS" -> routeUser()
                "SAMSUNG_HEALTH_AUTHORIZE_CANCEL" -> {
                    signingIn = false
                    binding.progressBackground.visibility = View.GONE
                    motiFitLib.debugLog("SAMSUNG_CANCEL broadcast called")
                }
                "SAMSUNG_HEALTH_AUTHORIZE_FAIL" -> {
                    signingIn = false
                    binding.progressBackground.visibility = View.GONE
                    motiFitLib.debugLog("SAMSUNG_FAIL broadcast called")
                    Toast.makeText(context, getString(R.string.SamsungHealthFailMessage), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered each time the activity resumes, with makeSamsungHealthPerFilter deciding
        // which actions are delivered.
        samsungHealthReceiver.register(this, makeSamsungHealthPerFilter())
    }

    override fun onDestroy() {
        super.onDestroy()
        samsungHealthReceiver.unregister(this)
    }

    /**
     * Logs the route, opens OnboardingNotificationPromptActivity, then calls finishAffinity. That
     * finishes this activity and those below it in the task with the same affinity, so Back does
     * not return into onboarding.
     */
    private fun routeUser() {
        motiFitLib.analyticsEvent(
            tag,
            "Onboard",
            "Route_User", "NotificationActivity", 1
        )
        motiFitLib.debugLog("routeUser() being called")
        startActivity(Intent(this@OnboardingHealthPermActivity, OnboardingNotificationPromptActivity::class.java))
        finishAffinity()
    }


}
