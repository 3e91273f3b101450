/*
 * Checks MainNavigationActivity's two upgrade banners against the trial state. With a trial ending
 * in just over three days, the trial banner shows the days left and the pro banner is gone. After
 * the expiry moves into the past and setBannerVisibility(null) recomputes them, the banners swap.
 * Each banner click starts an activity whose BANNER extra names the banner that was tapped, TRIAL
 * or PRO. install marks onboarding done and turns off What's New before Main is built.
 */
package com.ixtedor.drabelor.billing

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.installApp
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** I3: Main shows the trial countdown while the trial runs and "Upgrade" once it is over; both open the paywall. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpgradeBannerTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
        userSettings = FirebaseUserSettings()
        appSettings.onboardingCompleted = true
        appSettings.needToShowWhatsNew = false
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun trialCountdownThenUpgradeBannerOpenBilling() {
        // Three days plus an hour keeps the remaining time above three whole days while the test
        // runs, which the banner is expected to show as "3".
        userSettings.androidTrialExpiresOn = LocalDateTime.now().plusDays(3).plusHours(1)
        val controller = Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        val main = controller.get()
        // Idling lets work posted during setup, such as the banner updates, run before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val trial = main.findViewById<View>(R.id.bannerUpgradeTrial)
        val pro = main.findViewById<View>(R.id.bannerUpgradePro)
        assertEquals(View.VISIBLE, trial.visibility)
        assertEquals(View.GONE, pro.visibility)
        assertEquals(main.getString(R.string.DashboardNumberDaysRemaining, "3"), trial.findViewById<TextView>(R.id.txtDaysRemaining).text.toString())
        trial.performClick()
        assertEquals("TRIAL", shadowOf(main).nextStartedActivity.getStringExtra("BANNER"))

        userSettings.androidTrialExpiresOn = LocalDateTime.now().minusMinutes(1)
        // The banners are recomputed by calling setBannerVisibility directly, with null as its
        // argument.
        main.setBannerVisibility(null)
        assertEquals(View.GONE, trial.visibility)
        assertEquals(View.VISIBLE, pro.visibility)
        pro.performClick()
        val billing = shadowOf(main).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component?.className)
        // The pro banner also opens BillingActivity and tags the intent "PRO", as the trial banner
        // tagged "TRIAL".
        assertEquals("PRO", billing.getStringExtra("BANNER"))
    }
}
