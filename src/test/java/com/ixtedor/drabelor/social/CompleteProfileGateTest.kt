/*
 * Checks that a community user without a username is stopped. A fresh account that is signed in
 * but never activated cannot interact, so tapping create group starts
 * SocialCompleteProfileActivity and no group is made. Entering a first and last name and tapping
 * continue finishes that screen, sets the status to active and allows interaction.
 */
package com.ixtedor.drabelor.social

import android.widget.EditText
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.social.SocialCompleteProfileActivity
import com.ixtedor.drabelor.activities.social.SocialCreateGroupActivity
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.sql.UserStatusType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** G3: a user whose profile has no username is sent to complete it, and completing it lets them interact. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CompleteProfileGateTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun userWithoutUsernameCompletesTheProfileBeforeCreatingAGroup() {
        // nanoTime makes each run's email new, so the account starts without a username.
        val email = "gate${System.nanoTime()}@test.example"
        newAccount(email)
        val user = switchTo(email)
        assertNull(user.username)
        assertFalse(sqlServer.verifyIfUserCanInteract())

        val create = Robolectric.buildActivity(SocialCreateGroupActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.txtGroupName).setText("Gate group")
        create.findViewById<android.view.View>(R.id.btnCreateGroup).performClick()
        // The condition is never true, so this runs the main looper for the whole 3000 timeout and
        // lets the create attempt settle.
        idleUntil(3000) { false }
        assertEquals(SocialCompleteProfileActivity::class.java.name, shadowOf(create).nextStartedActivity?.component?.className)
        // orEmpty counts a null group list as empty, so the check also passes when no groups are
        // loaded.
        assertTrue(sqlServer.currentUserGroups.orEmpty().none { it.group.name == "Gate group" })

        val complete = Robolectric.buildActivity(SocialCompleteProfileActivity::class.java).setup().get()
        complete.findViewById<EditText>(R.id.txtFirstName).setText("Gina")
        // Appends at most four digits. For example, nanoTime 1234567890123 gives Gate123.
        complete.findViewById<EditText>(R.id.txtLastName).setText("Gate${System.nanoTime() % 10000}")
        complete.findViewById<android.view.View>(R.id.btnContinue).performClick()
        idleUntil { complete.isFinishing }
        assertTrue(complete.isFinishing)
        assertEquals(UserStatusType.active, sqlServer.currentUser!!.status)
        assertTrue(sqlServer.verifyIfUserCanInteract())
    }
}
