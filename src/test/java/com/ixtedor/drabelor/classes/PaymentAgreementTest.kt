/*
 * Runs the agreement-signing flow from start to finish under Robolectric. It signs in and lets
 * MainNavigationActivity raise the signature prompt, then accepts it and opens
 * PaymentAgreementActivity from the captured intent. It then draws on the signature pad, submits,
 * and checks both appSettings and the MarianaTek server. AgreementSingleton and appSettings hold
 * the membership and the pending list between steps, so teardown clears both before signing out.
 * Two shorter tests check hasUnsignedAgreement on a mixed signature list, and check that
 * getPendingAgreements still calls back when no user id is stored.
 */
package com.ixtedor.drabelor.classes

import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixtedor.drabelor.BasecampTestRunner
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.MainNavigationActivity
import com.ixtedor.drabelor.activities.basecamp.AgreementSingleton
import com.ixtedor.drabelor.activities.basecamp.PaymentAgreementActivity
import com.ixtedor.drabelor.basecamp.MarianaTekAPIHelper
import com.ixtedor.drabelor.basecamp.MarianaTekMembership
import com.ixtedor.drabelor.basecamp.MarianaTekPurchaseAgreement
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.fragments.AgreementSignatureFragment
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.marianatek.server.MarianaTek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * H3: a member whose membership has an unsigned agreement is asked to sign it and shown it with the
 * signature view; once signed it leaves the pending list and the screen closes.
 */
@RunWith(BasecampTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentAgreementTest {
    @Before
    fun install() {
        installApp()
    }

    @After
    fun signOut() {
        // Reset after each test, so the next one starts with no selected membership and an empty
        // pending-agreements list.
        AgreementSingleton.marianaTekMembership = null
        appSettings.pendingMembershipWithAgreements = mutableListOf()
        logOut()
    }

    @Test
    fun memberIsAskedToSignTheUnsignedAgreementSignsItAndTheScreenCloses() {
        MarianaTek.reset()
        logInFromOnboarding()
        // A returning member: the profile (user id) a first launch stores is there before the check runs.
        MarianaTekAPIHelper.getUserProfile(IXTEDORPulse.context) { _, _ -> }
        // The prompt depends on both the stored user id and the admin option checkAgreementStart.
        // idleUntil yields false if these never appear within its 20000 limit, and that fails the
        // assert.
        assertTrue(idleUntil(20000) { appSettings.marianaTekUserId != null && firebaseServer.firebaseAdminOptions?.checkAgreementStart != null })
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        // The prompt appears some time after setup, so the test polls for a showing AlertDialog
        // instead of reading it at once.
        assertTrue(idleUntil(20000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // The wording is compared exactly, so any change to the prompt text breaks this assert.
        assertEquals("The Summit Monthly agreement requires a signature.", prompt.findViewById<TextView>(android.R.id.message)?.text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work the click posted, including the activity start that
        // the next line looks for.
        shadowOf(Looper.getMainLooper()).idle()

        // Pulls started intents until the agreement screen's intent appears. The sequence ends at
        // the first null, and first then throws NoSuchElementException if no intent matched.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == PaymentAgreementActivity::class.java.name }
        // Building from the captured intent passes on whatever extras the prompt put on it.
        val page = Robolectric.buildActivity(PaymentAgreementActivity::class.java, opened).setup().get()
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadData.data.startsWith("<h3>Summit membership agreement</h3>"))
        // Read once the screen has opened. The !! throws if the singleton is still null.
        val membership = AgreementSingleton.marianaTekMembership!!
        // Before signing, the pending list holds exactly this one membership id.
        assertEquals(listOf(membership.membershipId), appSettings.pendingMembershipWithAgreements.map { it.membershipId })
        page.findViewById<View>(R.id.btnSign).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The signature modal is looked up by the tag "custom_modal". The cast throws if no
        // AgreementSignatureFragment holds that tag.
        val signing = (page.supportFragmentManager.findFragmentByTag("custom_modal") as AgreementSignatureFragment).requireView()
        val pad = signing.findViewById<View>(R.id.signatureView)
        // Down, move and up at x 40, 200 and 300, all at y 100, draw one stroke across the pad
        // before the modal's sign button is pressed.
        listOf(MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 300f).forEach { (action, x) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100f, 0))
        }
        signing.findViewById<View>(R.id.btnSign).performClick()

        // The signature goes out through OkHttp to the stand-in; the app then shows its result.
        assertTrue(idleUntil(20000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && appSettings.pendingMembershipWithAgreements.isEmpty() })
        // This is the result dialog shown after submitting. Its negative button is pressed below.
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        var stillPending: List<MarianaTekPurchaseAgreement>? = null
        // Asks the server again for this membership's pending agreements. The callback stores the
        // list so the test can wait on it.
        MarianaTekAPIHelper.getPendingAgreements(membership) { agreements, _ -> stillPending = agreements }
        assertTrue(idleUntil(20000) { stillPending != null })
        // An empty list shows that the server recorded the signature, not only the local
        // appSettings list.
        assertEquals(listOf<MarianaTekPurchaseAgreement>(), stillPending)

        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing the result dialog finishes PaymentAgreementActivity.
        assertTrue(page.isFinishing)
    }

    @Test
    fun anUnsignedAgreementStillCountsWhenASignedOneFollowsIt() {
        // The unsigned entry comes first and the signed one second; hasUnsignedAgreement must
        // still be true.
        val membership = MarianaTekMembership(mapOf("purchase_signatures" to listOf(mapOf("is_signed" to false), mapOf("is_signed" to true))))
        assertTrue(membership.hasUnsignedAgreement)
    }

    @Test
    fun pendingAgreementsCheckAnswersBeforeTheProfileIsStored() {
        MarianaTek.reset()
        logInFromOnboarding()
        // Cleared after sign-in, so the request runs with no stored user id. The test passes if
        // the callback fires at all, whatever it reports.
        appSettings.marianaTekUserId = null
        var answered = false
        MarianaTekAPIHelper.getPendingAgreements(MarianaTekMembership(mapOf("product_id" to "91"))) { _, _ -> answered = true }
        assertTrue(idleUntil(20000) { answered })
    }
}
