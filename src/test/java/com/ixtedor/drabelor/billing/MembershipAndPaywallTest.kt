/*
 * Checks userSettings.membership's trial and subscription rules, and BillingActivity's behaviour
 * with no billing connection. install signs in anonymously and replaces userSettings with a new
 * FirebaseUserSettings, so no test inherits another test's trial or membership. serverMembership
 * writes a membership map to the database and feeds the settings node back through
 * userSettings.load. Tests then either change androidTrialExpiresOn or server records and read the
 * derived flags, or press the paywall's buttons and inspect its dialogs, views and started
 * intents.
 */
package com.ixtedor.drabelor.billing

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.WhatsNewActivity
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.MembershipType
import drabelor.motifitLibShared.SubscriptionPeriod
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.Minutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** I1 the paywall offline and I2 the local trial/membership rules of workoutTypes.Membership. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MembershipAndPaywallTest {
    @Before
    fun install() {
        installApp()
        IXTEDORPulse.mAuth.signInAnonymously()
        shadowOf(Looper.getMainLooper()).idle()
        // Replaces whatever settings an earlier test left behind.
        userSettings = FirebaseUserSettings()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * Collects texts depth-first. A view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Writes what the server keeps in settings/<uid>/membership and loads the settings node as the app's listener does. */
    private fun serverMembership(record: Map<String, Any>) {
        val ref = IXTEDORPulse.mDatabase.getReference("settings").child(IXTEDORPulse.mAuth.uid!!)
        // The single-value read that follows is expected to see this write and then load the whole
        // settings node, not just the membership child.
        ref.child("membership").setValue(record)
        var loaded = false
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { userSettings.load(snapshot); loaded = true }
            override fun onCancelled(error: DatabaseError) {}
        })
        idleUntil { loaded }
    }

    @Test
    fun paywallFromOnboardingStaysUnpaidOfflineAndSkipStartsTheTrial() {
        // These extras open the paywall as onboarding does; with them, Get Started is visible, as
        // asserted below.
        val controller = Robolectric.buildActivity(BillingActivity::class.java,
            Intent().putExtra("isFromOnboarding", true).putExtra("PREVIOUS_ACTIVITY", "OnboardingDetailsActivity")).setup()
        val billing = controller.get()
        assertFalse(billing.isFinishing)
        val getStarted = billing.findViewById<TextView>(R.id.btnGetStarted)
        assertEquals(View.VISIBLE, getStarted.visibility)

        getStarted.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val alert: Dialog = ShadowDialog.getLatestDialog()
        // Offline there are no product details, so Get Started ends in the
        // MembershipSkuDetailsNotAvailable message and the user stays unpaid.
        assertTrue(texts(alert.window!!.decorView).contains(billing.getString(R.string.MembershipSkuDetailsNotAvailable)))
        alert.dismiss()
        assertFalse(userSettings.membership.hasValidSubscription)

        // Skip is a menu item. It is expected to start WhatsNewActivity with IsOnboarding set, to
        // set a trial and to finish the paywall.
        shadowOf(billing).clickMenuItem(R.id.txtSkip)
        val next = shadowOf(billing).nextStartedActivity
        assertEquals(WhatsNewActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("IsOnboarding", false))
        val expires = userSettings.androidTrialExpiresOn!!
        // minutesBetween(now + 7 days, expires) is expires minus the 7-day mark. A result from -2
        // to 0 allows the trial to have been set up to two minutes before this check.
        assertTrue(Minutes.minutesBetween(LocalDateTime.now().plusDays(7), expires).minutes in -2..0)
        assertTrue(billing.isFinishing)
    }

    @Test
    fun newUserGetsASevenDayTrialThatEndsAccess() {
        val membership = userSettings.membership
        // A new user is on a trial: full access without a valid membership.
        assertEquals(MembershipType.trial, membership.type)
        assertTrue(membership.hasFullAccess)
        val expires = userSettings.androidTrialExpiresOn!!
        assertTrue(Minutes.minutesBetween(LocalDateTime.now().plusDays(7), expires).minutes in -2..0)
        assertFalse(membership.hasValidMembership)

        // One minute in the past is enough to expire the trial. The membership object read earlier
        // reflects the change, so its flags follow userSettings.
        userSettings.androidTrialExpiresOn = LocalDateTime.now().minusMinutes(1)
        assertTrue(membership.androidTrialExpired)
        assertFalse(membership.hasFullAccess)
        // a later date never extends a trial once set
        userSettings.androidTrialExpiresOn = LocalDateTime.now().plusDays(30)
        assertFalse(membership.hasFullAccess)
    }

    @Test
    fun serverMembershipRecordDecidesAccess() {
        // Times are epoch seconds, so now ± 86400 is one day ahead or behind.
        val now = System.currentTimeMillis() / 1000
        // The type is free, yet an expiry one day ahead gives a valid subscription, full access
        // and membership.
        serverMembership(mapOf("type" to MembershipType.free.value, "expiresOn" to now + 86400,
            "purchasedOn" to now - 86400, "period" to SubscriptionPeriod.yearly.value))
        assertTrue(userSettings.membership.hasValidSubscription)
        assertTrue(userSettings.membership.hasFullAccess)
        assertTrue(userSettings.membership.hasValidMembership)

        // An expiry 60 seconds in the past, with a purchase 30 days back, gives neither a valid
        // subscription nor full access.
        serverMembership(mapOf("type" to MembershipType.free.value, "expiresOn" to now - 60,
            "purchasedOn" to now - 86400 * 30, "period" to SubscriptionPeriod.monthly.value))
        assertFalse(userSettings.membership.hasValidSubscription)
        assertFalse(userSettings.membership.hasFullAccess)

        // proLifetime without any dates still gives access and membership.
        serverMembership(mapOf("type" to MembershipType.proLifetime.value))
        assertTrue(userSettings.membership.hasFullAccess)
        assertTrue(userSettings.membership.hasValidMembership)
    }

    /** A lapsed trial's paywall shows its plans, their price lines offline, trial lines and links; the loading overlay with its spinner shows only while Restore runs. */
    @Test
    fun paywallShowsItsTextsAndLoadsOnlyWhileRestoring() {
        // A lapsed trial makes the paywall show its plans.
        userSettings.androidTrialExpiresOn = LocalDateTime.now().minusMinutes(1)
        val billing = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        // isShown also needs every ancestor to be visible. Each label must be shown and non-blank,
        // and its entry name is the failure message.
        for (id in listOf(R.id.txtRestore, R.id.txtSevenDayFreeTrial, R.id.txtMonthly, R.id.txtYearly, R.id.txtYearlySevenDayTrial,
                R.id.txtQuarterly, R.id.txtMonthlyPrice, R.id.txtYearlyPrice, R.id.txtQuarterlyPrice, R.id.txtSeeOtherOptions, R.id.txtSubscriptionBenefits, R.id.txtTermsOfService)) {
            val label = billing.findViewById<TextView>(id)
            assertTrue(billing.resources.getResourceEntryName(id), label.isShown && label.text.isNotBlank())
        }
        // An unpaid user is not thanked as a member.
        assertFalse(billing.findViewById<View>(R.id.txtStatus).isShown)
        val spinner = billing.findViewById<View>(R.id.loadingCircle)
        val loading = billing.findViewById<View>(R.id.txtLoading)
        assertFalse(spinner.isShown || loading.isShown)

        // Restore shows the overlay at once. Offline it ends in a dialog, and by then the overlay
        // is hidden again.
        billing.findViewById<View>(R.id.txtRestore).performClick()
        assertTrue(spinner.isShown && loading.isShown)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertFalse(spinner.isShown || loading.isShown)
    }

    /** The server's subscription check is made on the first access check, and again once the last one is a day old. */
    @Test
    fun subscriptionIsCheckedWithTheServerDaily() {
        val membership = userSettings.membership
        // Reading the getter starts the check and stamps lastSubscriptionCheck with today's date;
        // the returned value is ignored.
        membership.hasFullAccess
        assertEquals(LocalDate(), membership.lastSubscriptionCheck)
        // Two days back is past the one-day interval, so the next access check runs again and
        // stamps today once more.
        membership.lastSubscriptionCheck = LocalDate().minusDays(2)
        membership.hasFullAccess
        assertEquals(LocalDate(), membership.lastSubscriptionCheck)
    }
}
