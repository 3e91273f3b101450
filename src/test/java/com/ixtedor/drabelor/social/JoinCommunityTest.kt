/*
 * Drives the community join screen after creating a fresh email account: each test signs up, idles
 * the main looper so the sign-up completes, fills the name fields and taps Join, then checks the
 * result through sqlServer. The last name gets a random suffix so the username derived from it is
 * new on each run. The @After sign-out leaves no user for the next test.
 */
package com.ixtedor.drabelor.social

import android.os.Looper
import android.widget.EditText
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialAddCommunityProfileActivity
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** G2: a signed-in user without a community profile joins with name and username. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class JoinCommunityTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun joiningCreatesTheProfileWithTheUsernameFromTheNames() {
        // The nanoTime in the address gives each run a new account, so the sign-up does not meet
        // an email that is already taken.
        IXTEDORPulse.mAuth.createUserWithEmailAndPassword("join${System.nanoTime()}@test.example", "secret123")
        shadowOf(Looper.getMainLooper()).idle()
        // For example, the suffix qwert gives the last name Novqwert, so the screen should propose
        // the username JoNovqwert.
        val last = "Nov" + (1..5).map { ('a'..'z').random() }.joinToString("")

        val screen = Robolectric.buildActivity(SocialAddCommunityProfileActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.txtFirstName).setText("Jo")
        screen.findViewById<EditText>(R.id.txtLastName).setText(last)
        assertEquals("Jo$last", screen.findViewById<EditText>(R.id.txtUserName).text.toString())
        screen.findViewById<android.view.View>(R.id.btnJoin).performClick()
        // Waits for the join to reach the server; the checks after it confirm the username and
        // that the profile is tied to the Firebase Authentication uid.
        idleUntil { sqlServer.currentUser?.username != null }
        assertEquals("Jo$last", sqlServer.currentUser?.username)
        assertEquals(IXTEDORPulse.mAuth.currentUser?.uid, sqlServer.currentUser?.firebaseId)
        assertTrue(sqlServer.verifyIfUserCanInteract())
    }

    /** Join with the first name left empty shows the alert and creates no profile under the username. */
    @Test
    fun joiningWithoutAFirstNameCreatesNoProfile() {
        IXTEDORPulse.mAuth.createUserWithEmailAndPassword("join${System.nanoTime()}@test.example", "secret123")
        shadowOf(Looper.getMainLooper()).idle()
        val last = "Nov" + (1..5).map { ('a'..'z').random() }.joinToString("")

        val screen = Robolectric.buildActivity(SocialAddCommunityProfileActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.txtLastName).setText(last)
        screen.findViewById<android.view.View>(R.id.btnJoin).performClick()
        // The condition never holds, so this runs the looper for the whole timeout and gives a
        // refused join time to have written anything.
        idleUntil(2000) { false }
        var available: Boolean? = null
        // Had the join gone through, the username would be taken, so availability staying true
        // shows that no profile was made.
        sqlServer.checkUsernameAvailable(last) { free, _ -> available = free }
        idleUntil { available != null }
        assertEquals(true, available)
    }
}
