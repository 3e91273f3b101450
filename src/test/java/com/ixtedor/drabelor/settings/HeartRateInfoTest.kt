/*
 * Drives the heart-rate info screen's intensity-formula row. While the trial is valid, a tap opens
 * a choice dialog; once the trial has expired, it opens a refusal dialog. Setup signs in through
 * authenticationHelper, and the test reads the stored choice back from userSettings. Rows are
 * found by their visible text, using the views helper to walk each row's whole view tree. The tall
 * screen qualifier keeps the list's rows attached for that search.
 */
package com.ixtedor.drabelor.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.HeartRateInfoRecyclerActivity
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import drabelor.motifitLibShared.HeartRateIntensity
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** E3: the intensity formula (%MHR or Karvonen) can be changed only with full access; the zones title stays. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h4000dp")
class HeartRateInfoTest {
    @Before
    fun install() {
        installApp()
        // signed in as the app does it, so a changed setting comes back from the database as SETTINGS_UPDATED
        var signedIn = false
        // signedIn records the callback's result and is the condition handed to idleUntil.
        authenticationHelper.signInAnonymousUser { signedIn = it }
        idleUntil { signedIn }
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * Returns the view and all its descendants, depth first; a view that is not a ViewGroup gives
     * just itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tapIntensityFormula(screen: Activity) {
        val recycler = screen.findViewById<RecyclerView>(R.id.heartRateInfoRecycler)
        val text = screen.getString(R.string.SettingsIntensityFormula)
        // first throws if no attached row shows the formula label, which fails the test.
        val row = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            .first { h -> views(h.itemView).any { (it as? TextView)?.text?.toString() == text } }
        (row.javaClass.getMethod("getParentLayout").invoke(row) as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun trialUserSwitchesToKarvonenExpiredTrialIsRefused() {
        val screen = Robolectric.buildActivity(HeartRateInfoRecyclerActivity::class.java).setup().get()
        tapIntensityFormula(screen)
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 is the second entry, which the assertion below shows is Karvonen.
        choice.listView.performItemClick(choice.listView, 1, 1L)
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HeartRateIntensity.karvonen.value, userSettings.heartRateIntensityType)
        // the list redrawn after the change (laid out at the next frame) keeps its zones title
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val zones = screen.getString(R.string.SettingsHeartRateZonesLabel).uppercase()
        assertTrue(views(screen.findViewById(R.id.heartRateInfoRecycler)).any { (it as? TextView)?.text?.toString() == zones })

        // A trial that ended a minute ago counts as expired, so the next tap must refuse.
        userSettings.androidTrialExpiresOn = LocalDateTime.now().minusMinutes(1)
        tapIntensityFormula(screen)
        val refusal = ShadowDialog.getLatestDialog()
        assertTrue(views(refusal.window!!.decorView).any { (it as? TextView)?.text?.toString() == screen.getString(R.string.SettingsProMembershipRequiredEditIntensity) })
        // The refused change leaves the earlier Karvonen choice stored.
        assertEquals(HeartRateIntensity.karvonen.value, userSettings.heartRateIntensityType)
    }
}
