package com.ixtedor.drabelor.onboarding

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import com.facebook.internal.FacebookInitProvider
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.AccountSettingsRecyclerActivity
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingLandingActivity
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** A12: logging out of an email account from Account settings signs out and returns to the landing screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountSettingsTest {
    @Before
    fun install() {
        installApp()
        // Android creates the manifest's providers at process start; FacebookInitProvider starts the Facebook SDK
        // that Account settings' Facebook view model uses. Robolectric leaves providers to the test.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.ixtedor.drabelor.FacebookInitProvider")
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun logoutSignsOutAndReturnsToLanding() {
        var signedIn = false
        authenticationHelper.createAccount("acct-${UUID.randomUUID()}@example.com", "secret-3") { signedIn = it }
        idleUntil { signedIn }
        val account = Robolectric.buildActivity(AccountSettingsRecyclerActivity::class.java).setup().get()
        account.findViewById<View>(R.id.btnLogout).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(IXTEDORPulse.mAuth.currentUser)
        val landing = shadowOf(account).nextStartedActivity
        assertEquals(OnboardingLandingActivity::class.java.name, landing.component?.className)
        assertEquals(AuthenticationActivityState.fromLogout.value, landing.getIntExtra("AUTH_STATE", -1))
    }
}
