/*
 * Covers the health-permission step and the notification prompt, both of which lead on to the
 * details screen. Each test signs in anonymously, builds one activity, acts on it and reads the
 * next queued intent from its shadow. The prompt's behaviour depends on the notification state set
 * on the NotificationManager shadow. While notifications are disabled, the prompt stays until the
 * user acts or a later resume finds them enabled. When they are already enabled, it moves on to
 * details at once.
 */
package com.ixtedor.drabelor.onboarding

import android.app.NotificationManager
import android.os.Looper
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.onboarding.OnboardingDetailsActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingHealthPermActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingNotificationPromptActivity
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** A6 the Samsung Health step and A7 the notification prompt, between sign-in and the details step. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingPermissionStepsTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun healthStepNotNowGoesToTheNotificationPrompt() {
        val health = Robolectric.buildActivity(OnboardingHealthPermActivity::class.java).setup().get()
        health.findViewById<android.view.View>(R.id.bntNotNow).performClick()
        assertEquals(OnboardingNotificationPromptActivity::class.java.name, shadowOf(health).nextStartedActivity?.component?.className)
        // isFinishing shows the step closed itself after starting the next one.
        assertTrue(health.isFinishing)
    }

    @Test
    fun notificationPromptOpensSettingsAndMovesOnOnceEnabled() {
        val manager = IXTEDORPulse.context.getSystemService(NotificationManager::class.java)
        // With notifications disabled the prompt stays open, so no intent is queued by setup.
        shadowOf(manager).setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(OnboardingNotificationPromptActivity::class.java).setup()
        val prompt = controller.get()
        assertNull(shadowOf(prompt).nextStartedActivity)

        prompt.findViewById<android.view.View>(R.id.btnTurnOnNotifications).performClick()
        val settings = shadowOf(prompt).nextStartedActivity
        // These are the platform values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
        // Settings.EXTRA_APP_PACKAGE, pointed at this app's own package.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(prompt.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))

        shadowOf(manager).setNotificationsEnabled(true)
        // Pause then resume acts out the return from the settings screen. On resume the prompt
        // finds notifications now enabled and moves on to details.
        controller.pause().resume()
        assertEquals(OnboardingDetailsActivity::class.java.name, shadowOf(prompt).nextStartedActivity?.component?.className)
    }

    @Test
    fun backFromDetailsStaysOnTheNotificationPrompt() {
        shadowOf(IXTEDORPulse.context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        val controller = Robolectric.buildActivity(OnboardingNotificationPromptActivity::class.java).setup()
        val prompt = controller.get()
        // With notifications already on, setup alone starts details, and reading that intent here
        // empties the queue.
        assertEquals(OnboardingDetailsActivity::class.java.name, shadowOf(prompt).nextStartedActivity?.component?.className)
        // Back from the details screen brings the prompt to the front again.
        controller.pause().stop().restart().start().resume()
        // Null means the restart and resume started nothing new, so the prompt does not send the
        // user to details a second time.
        assertNull(shadowOf(prompt).nextStartedActivity)
    }

    @Test
    fun notificationPromptNotNowGoesToDetails() {
        shadowOf(IXTEDORPulse.context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val prompt = Robolectric.buildActivity(OnboardingNotificationPromptActivity::class.java).setup().get()
        // Not now moves on even while notifications stay disabled.
        prompt.findViewById<android.view.View>(R.id.btnNotNow).performClick()
        assertEquals(OnboardingDetailsActivity::class.java.name, shadowOf(prompt).nextStartedActivity?.component?.className)
    }
}
