/*
 * Tests how the gym membership found by validation is stored in Firestore and read back with
 * FirebaseMarianaTekMembership. Setup records the user's membership type and points
 * firebaseServer.marianaTekMembershipRef at a document with a random id, so direct calls to
 * updateActiveMembership write to a record of their own. Teardown restores the type, clears the
 * ref and logs out. The first test instead runs the whole path: log-in, then the main screen,
 * which writes the record under the user's uid.
 */
package com.ixtedor.drabelor.classes

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekCredit
import com.ixtedor.drabelor.basecamp.MarianaTekMembership
import com.ixtedor.drabelor.firebase.AppleWatchProgramType
import com.ixtedor.drabelor.firebase.FirebaseMarianaTekMembership
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.marianatek.server.MarianaTek
import drabelor.motifitLibShared.MembershipType
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date
import java.util.UUID

/** H7 (basecamp): the gym membership found by validation is stored in marianaTekMembership/<uid> and read back as the app's membership. */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MembershipValidationTest {
    /**
     * Saved because updateActiveMembership can change userSettings.membership.type (to proLifetime
     * below); teardown puts it back.
     */
    private var typeBefore: MembershipType? = null

    @Before
    fun install() {
        installApp()
        typeBefore = userSettings.membership.type
        // A random "mt-" document per test, so no test reads a record another test wrote.
        firebaseServer.marianaTekMembershipRef =
            FirebaseFirestore.getInstance().collection("marianaTekMembership").document("mt-" + UUID.randomUUID())
    }

    @After
    fun signOut() {
        typeBefore?.let { userSettings.membership.type = it }
        firebaseServer.marianaTekMembershipRef = null
        logOut()
    }

    private fun stored(): DocumentSnapshot {
        var snapshot: DocumentSnapshot? = null
        // Reads the record once. stored() throws if no snapshot arrives within the wait.
        firebaseServer.marianaTekMembershipRef!!.get().addOnSuccessListener { snapshot = it }
        idleUntil { snapshot != null }
        return snapshot!!
    }

    @Test
    fun mainScreenValidatesTheMembersGymPassesAndStoresTheRecord() {
        MarianaTek.reset()
        logInFromOnboarding()
        Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        // The main screen writes its record under the signed-in user's uid, not under the random
        // ref set in install.
        val record = FirebaseFirestore.getInstance().collection("marianaTekMembership").document(IXTEDORPulse.mAuth.uid!!)
        var data: Map<String, Any>? = null
        // Issues a new get on every poll until a snapshot with data has arrived.
        assertTrue(idleUntil(20000) { record.get().addOnSuccessListener { data = it.data }; data != null })
        val read = FirebaseMarianaTekMembership(data!!)
        // Validation found a valid pass for the seeded member.
        assertTrue(read.hasValidMembership)
        // The class pack (60 days left) outranks the membership (10 days left).
        assertEquals(LocalDate.now().plusDays(60), read.validMembershipExpiresOn?.toLocalDate())
    }

    @Test
    fun activeMembershipIsStoredWithItsEndAndWatchProgramAndReadBackAsLifetime() {
        // Thirty days in milliseconds, 2,592,000,000, is more than Int can hold (2,147,483,647),
        // hence the 30L.
        val end = Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)
        val membership = MarianaTekMembership(mapOf("name" to "Unlimited", "is_active" to true)).apply { endDate = end }

        MarianaTekAPIHelper.updateActiveMembership(membership, null, AppleWatchProgramType.version2)

        val read = FirebaseMarianaTekMembership(stored().data!!)
        assertTrue(read.hasValidMembership)
        // The stored end keeps whole seconds only, so milliseconds are cut off: 1,234,567 ms
        // compares as 1,234,000.
        assertEquals(end.time / 1000 * 1000, read.validMembershipExpiresOn?.millis)
        assertEquals(AppleWatchProgramType.version2, read.appleWatchProgram)
        // A valid membership is read back as the proLifetime membership type.
        assertEquals(MembershipType.proLifetime, userSettings.membership.type)
    }

    @Test
    fun creditOutranksMembershipAndNoneDeletesTheRecord() {
        // The credit ends after 5 days and the membership after 60. The stored end is the
        // credit's, so the credit wins even though it ends first.
        val creditEnd = Date(System.currentTimeMillis() + 5L * 24 * 3600 * 1000)
        val membership = MarianaTekMembership(mapOf("name" to "Unlimited", "is_active" to true))
            .apply { endDate = Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000) }
        // A credit built from an empty map, with only its expiry set.
        val credit = MarianaTekCredit(mapOf<String, Any?>()).apply { expiresOn = creditEnd }

        MarianaTekAPIHelper.updateActiveMembership(membership, credit, null)
        assertEquals(creditEnd.time / 1000 * 1000, FirebaseMarianaTekMembership(stored().data!!).validMembershipExpiresOn?.millis)

        MarianaTekAPIHelper.updateActiveMembership(null, null, null)
        // With neither a membership nor a credit, the record is deleted; a snapshot of a missing
        // document has null data.
        assertNull(stored().data)
    }
}
