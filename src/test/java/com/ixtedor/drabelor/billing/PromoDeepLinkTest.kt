package com.ixtedor.drabelor.billing

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** I4: a dynamic link whose path names "intro" records that the promo code was opened. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PromoDeepLinkTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
        userSettings = FirebaseUserSettings()
        appSettings.onboardingCompleted = true
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /** The intent Android hands Main for a tapped dynamic link: the long link, whose link parameter is the deep link. */
    private fun linkIntent(link: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://links-one.example/").buildUpon().appendQueryParameter("link", link).build())

    @Test
    fun introLinkMarksThePromoCodeOpened() {
        assertFalse(appSettings.openedPromoCode)
        Robolectric.buildActivity(MainNavigationActivity::class.java, linkIntent("https://app-links.example/intro/SPRING")).setup()
        assertTrue(idleUntil { appSettings.openedPromoCode })
    }
}
