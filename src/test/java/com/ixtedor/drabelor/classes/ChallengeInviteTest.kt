/*
 * Runs as the basecamp variant through BasecampTestRunner. It checks that the invite page's banner
 * button shares the active challenge's invite message, with {locationName} and {locationLink}
 * filled in for the home gym. The test seeds static state on firebaseServer and appSettings, and
 * signOut nulls each of those values again so the next test does not inherit them. The share shows
 * up as an ACTION_CHOOSER intent recorded on the Application's shadow, and the message is read
 * from the intent wrapped inside it.
 */
package com.ixtedor.drabelor.classes

import android.content.Intent
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.basecamp.BasecampInvitePageActivity
import com.ixtedor.drabelor.basecamp.FirebaseAdminOptions
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinition
import com.ixtedor.drabelor.basecamp.MarianatekChallengeDefinitionInvite
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** H9: inviting a buddy to the active challenge shares the home gym's buddy-pass link in the challenge's message. */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChallengeInviteTest {
    private lateinit var app: android.app.Application

    @Before
    fun install() {
        // The Application is kept because the chooser is read from its shadow, not from the
        // page's.
        app = installApp()
    }

    @After
    fun signOut() {
        firebaseServer.activeBasecampChallengeDefinition = null
        firebaseServer.firebaseAdminOptions = null
        appSettings.basecampHomeLocationId = null
        appSettings.basecampHomeLocationName = null
        IXTEDORPulse.mAuth.signOut()
    }

    @Test
    fun inviteButtonSharesTheHomeGymBuddyLink() {
        firebaseServer.firebaseAdminOptions = FirebaseAdminOptions(null)
        appSettings.basecampHomeLocationId = 48717
        appSettings.basecampHomeLocationName = "Alpine North"
        firebaseServer.activeBasecampChallengeDefinition = MarianatekChallengeDefinition().apply {
            // The template's two placeholders are replaced when the share is built.
            invite = MarianatekChallengeDefinitionInvite().apply { inviteMessage = "Train with me at {locationName}: {locationLink}" }
        }
        val page = Robolectric.buildActivity(BasecampInvitePageActivity::class.java).setup().get()

        page.findViewById<android.view.View>(R.id.bannerButton).performClick()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload is newer, so the deprecated one is used with the
        // warning suppressed.
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // {locationName} becomes the seeded home-gym name, and {locationLink} becomes this
        // checkout link.
        assertEquals("Train with me at Alpine North: https://location-a.checkout.example/challenge.html",
            shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
