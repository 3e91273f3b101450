package com.ixtedor.drabelor.activities.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.databinding.ActivityOnboardingNotificationPromptBinding
import com.ixtedor.drabelor.firebase.motiFitLib
import drabelor.motifitLibShared.ApplicationNameType

class OnboardingNotificationPromptActivity : IxtedorBaseActivity() {
    private var _binding: ActivityOnboardingNotificationPromptBinding? = null
    private val binding get() = _binding!!

    private val tag = "OnboardingNotificationPromptActivity"

    // True on first display and after the settings screen is opened; cleared once the details
    // screen is opened, so Back from that screen stays here.
    private var openDetailsOnResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each load logs two events: the one-time variant and a plain one with a "2" suffix.
        motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "LOAD", "NOTIFICATIONS", 1)
        motiFitLib.analyticsEvent(tag, "OnboardingOJT", "LOAD", "NOTIFICATIONS2", 1)

        _binding = ActivityOnboardingNotificationPromptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val selectionLayout = findViewById<ConstraintLayout>(R.id.onboardingProgressLayout)
        val progressView = selectionLayout.findViewById<ConstraintLayout>(R.id.challengeProgress)

        // The percent width applies only when the view's width is match-constraint; reassigning
        // the params makes the view re-measure at half width.
        val params = progressView.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = 0.50f
        progressView.layoutParams = params


        // Other application types keep the button text color from the layout. ixtedorPulse's black
        // label sits on a white button.
        when(motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                binding.btnTurnOnNotifications.setTextColor( ContextCompat.getColor(this, R.color.kGuiColorBlack))
                binding.btnTurnOnNotifications.backgroundTintList = ContextCompat.getColorStateList(this, R.color.kGuiColorWhite)
            }
            ApplicationNameType.basecamp -> binding.btnTurnOnNotifications.setTextColor( ContextCompat.getColor(this, R.color.kGuiColorButtonText))
            ApplicationNameType.sumhiit -> binding.btnTurnOnNotifications.setTextColor(ContextCompat.getColor(this, R.color.kGuiColorButtonText))
            else -> {}
        }

        binding.btnTurnOnNotifications.setOnClickListener {

            motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "TAP", "NOTIF_ON", 1)
            motiFitLib.analyticsEvent(tag, "OnboardingOJT", "TAP", "NOTIF_ON2", 1)

            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

            // legacy settings extras
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)

            // standard settings extra
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)

            // No result is awaited here; whether the user turned notifications on is checked in
            // onResume.
            openDetailsOnResume = true
            startActivity(intent)
        }

        binding.btnNotNow.setOnClickListener {

            motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "TAP", "NOTIF_OFF", 1)
            motiFitLib.analyticsEvent(tag, "OnboardingOJT", "TAP", "NOTIF_OFF2", 1)

            // This screen is not finished, so Back returns to it.
            startActivity(Intent(this, OnboardingDetailsActivity::class.java))
        }
    }

    /**
     * Runs on first display and again on return from the settings screen; once notifications are
     * on, this moves to the details screen, even on first display if they were already enabled.
     * A return by Back from the details screen stays here.
     */
    override fun onResume() {
        super.onResume()

        val notificationManager = NotificationManagerCompat.from(this)
        if (notificationManager.areNotificationsEnabled()) {
            motiFitLib.debugLog("Ren- Notifications have been enabled successfully")
            if (openDetailsOnResume) {
                openDetailsOnResume = false
                startActivity(Intent(this, OnboardingDetailsActivity::class.java))
            }
        } else {
            motiFitLib.debugLog("Ren- Notifications have NOT been enabled successfully")
        }
    }
}
