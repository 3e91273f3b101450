package com.ixtedor.drabelor.classes

import android.content.DialogInterface
import android.os.Looper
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
        AgreementSingleton.marianaTekMembership = null
        appSettings.pendingMembershipWithAgreements = mutableListOf()
        logOut()
    }

    @Test
    fun memberIsAskedToSignTheUnsignedAgreementAndShownItToSign() {
        MarianaTek.reset()
        logInFromOnboarding()
        // A returning member: the profile (user id) a first launch stores is there before the check runs.
        MarianaTekAPIHelper.getUserProfile(IXTEDORPulse.context) { _, _ -> }
        assertTrue(idleUntil(20000) { appSettings.marianaTekUserId != null && firebaseServer.firebaseAdminOptions?.checkAgreementStart != null })
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        assertTrue(idleUntil(20000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The Summit Monthly agreement requires a signature.", prompt.findViewById<TextView>(android.R.id.message)?.text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == PaymentAgreementActivity::class.java.name }
        val page = Robolectric.buildActivity(PaymentAgreementActivity::class.java, opened).setup().get()
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadData.data.startsWith("<h3>Summit membership agreement</h3>"))
        page.findViewById<View>(R.id.btnSign).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("custom_modal") is AgreementSignatureFragment)
    }

    @Test
    fun signedAgreementLeavesThePendingListAndClosesTheScreen() {
        val signing = MarianaTekMembership(mapOf("id" to "501", "name" to "Unlimited", "is_active" to true)).apply {
            marianaTekPurchaseAgreements = mutableListOf(MarianaTekPurchaseAgreement(mapOf("compiled_agreement_text" to "<p>Terms</p>")))
        }
        val other = MarianaTekMembership(mapOf("id" to "502", "name" to "Class Pack"))
        appSettings.pendingMembershipWithAgreements = mutableListOf(signing.getDataClass(), other.getDataClass())
        AgreementSingleton.marianaTekMembership = signing

        val page = Robolectric.buildActivity(PaymentAgreementActivity::class.java).setup().get()
        assertEquals("<p>Terms</p>", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadData.data)

        page.finishSignature(true, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(502uL), appSettings.pendingMembershipWithAgreements.map { it.membershipId })

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
