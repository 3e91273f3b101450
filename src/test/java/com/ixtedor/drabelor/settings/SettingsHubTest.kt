/*
 * Drives the settings hub fragment inside a bare AppCompatActivity by tapping its rows and
 * switches. It then checks the intents started, the effect of the unit dialogs on userSettings and
 * the values stored in the Realtime Database. Setup waits for anonymous sign-in through
 * authenticationHelper before it adds UserSettingsFragment, so the rows are built for a signed-in
 * user. A row is found by matching a title string against any TextView in a view holder, and its
 * clickable layout or switch is then reached through the holder's getter by reflection. Only the
 * recycler's attached children are searched, so the tall screen qualifier keeps the rows the tests
 * need among them.
 */
package com.ixtedor.drabelor.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.AccountSettingsRecyclerActivity
import com.ixtedor.drabelor.activities.BillingActivity
import com.ixtedor.drabelor.activities.SmartWatchHelpActivity
import com.ixtedor.drabelor.firebase.appSettings
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import drabelor.motifitLibShared.MusicSourceType
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.fragments.UserSettingsFragment
import com.ixtedor.drabelor.installApp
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** E1 the More tab's settings hub (UserSettingsFragment) and its version row, E2 its unit dialogs, E7 debug logging, E10 the music source, F4 smartwatch help and J5 the Lose It / MyFitnessPal instructions. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h6000dp")
class SettingsHubTest {
    /**
     * Hosts the fragment; its shadow records the activities that the rows start.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun install() {
        installApp()
        var signedIn = false
        // The callback stores the sign-in result in signedIn, and idleUntil waits on that flag.
        authenticationHelper.signInAnonymousUser { signedIn = it }
        idleUntil { signedIn }
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so the recycler exists when the following idle
        // lets it bind its rows.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, UserSettingsFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * Returns v followed by all of its descendants, depth first, so callers can search containers
     * and leaves alike.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the hub row titled [title] on its row layout (the view holder's parentLayout, which the adapter listens on). */
    private fun tapRow(title: Int) {
        val recycler = host.findViewById<RecyclerView>(R.id.settingsRecycler)
        val text = host.getString(title)
        // Only attached children are scanned, and first throws NoSuchElementException if no row
        // shows the title.
        val row = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }.first { holder ->
            views(holder.itemView).any { (it as? TextView)?.text?.toString() == text }
        }
        // The holder's type is not named here, so its getParentLayout getter is called by
        // reflection; the click goes to that layout rather than to itemView.
        val parentLayout = row.javaClass.getMethod("getParentLayout").invoke(row) as View
        parentLayout.performClick()
        // Idling runs the work the click posted, so started activities and dialogs are visible to
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The switch of the hub row titled [title]. */
    private fun switchOf(title: Int): CompoundButton {
        val recycler = host.findViewById<RecyclerView>(R.id.settingsRecycler)
        val row = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            .first { h -> views(h.itemView).any { (it as? TextView)?.text?.toString() == host.getString(title) } }
        // Uses the same reflective lookup as tapRow, through the holder's getSettingSwitch getter.
        return row.javaClass.getMethod("getSettingSwitch").invoke(row) as CompoundButton
    }

    @Test
    fun hubRowsOpenAccountAndSubscription() {
        tapRow(R.string.SettingsAccountTitle)
        // nextStartedActivity removes the oldest recorded intent, so each tap is checked before
        // the next one.
        assertEquals(AccountSettingsRecyclerActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
        tapRow(R.string.SettingsSubscriptionTitle)
        val billing = shadowOf(host).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing?.component?.className)
        // The billing screen receives the hub's caller name in the PREVIOUS_ACTIVITY extra.
        assertEquals("UserSettingsRecyclerActivity", billing.getStringExtra("PREVIOUS_ACTIVITY"))
    }

    @Test
    fun unitDialogsChangeDistanceAndWeightUnits() {
        // The test starts from imperial distance and metric weight, so choosing item 1 in both
        // dialogs has to flip both values, which the final asserts check.
        userSettings.isMetricDistance = false
        userSettings.isMetric = true
        for ((row, choice) in listOf(R.string.SettingsDistanceUnitsTitle to 1, R.string.SettingsWeightUnitsTitle to 1)) {
            tapRow(row)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // performItemClick selects the entry at position choice without touching its row view,
            // and the positive button then applies the choice.
            dialog.listView.performItemClick(dialog.listView, choice, choice.toLong())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(userSettings.isMetricDistance)
        assertFalse(userSettings.isMetric)
    }

    @Test
    fun versionRowShowsTheManifestsVersion() {
        val recycler = host.findViewById<RecyclerView>(R.id.settingsRecycler)
        val row = (0 until recycler.childCount).map { views(recycler.getChildAt(it)) }
            .first { v -> v.any { (it as? TextView)?.text?.toString() == host.getString(R.string.SettingsVersionTitle) } }
        // The version row must hold a TextView with exactly the version string that the test
        // expects.
        assertTrue(row.any { (it as? TextView)?.text?.toString() == "3.10.11 (1139)" })
    }

    @Test
    fun debugLoggingSwitchAndSendingLogsByEmail() {
        val before = userSettings.debugLogsEnabled
        // Clicking the switch toggles debugLogsEnabled in memory straight away, which the next
        // line checks before the database read.
        switchOf(R.string.SettingsDebugLoggingTitle).performClick()
        assertEquals(!before, userSettings.debugLogsEnabled)
        // and it is stored in the user's settings/<uid>
        var stored: Any? = null
        // A single-value read of settings/<uid>/debugLogsEnabled shows that the toggle reached the
        // database and not only the local object; if the read is cancelled, stored stays null and
        // the assert on idleUntil's result fails.
        IXTEDORPulse.mDatabase.getReference("settings").child(IXTEDORPulse.mAuth.uid!!).child("debugLogsEnabled")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { stored = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        assertTrue(idleUntil { stored != null })
        assertEquals(!before, stored)

        tapRow(R.string.SettingsSendDebugLogsTitle)
        // Sending logs starts a chooser around an email intent whose body must contain the user's
        // uid.
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains(IXTEDORPulse.mAuth.uid!!))
    }

    @Test
    fun spotifySwitchPicksTheMusicSourceAndSmartwatchHelpOpens() {
        switchOf(R.string.SettingsSpotifyTitle).performClick()
        // The Spotify switch sets appSettings.musicSource as soon as it is clicked.
        assertEquals(MusicSourceType.spotify, appSettings.musicSource)
        // the list the settings broadcast redraws keeps the switch on
        shadowOf(Looper.getMainLooper()).idle()
        // The switch is looked up again after the idle because the redraw may have rebound the
        // rows.
        assertTrue(switchOf(R.string.SettingsSpotifyTitle).isChecked)

        tapRow(R.string.SettingsSmartwatchHelpTitle)
        assertEquals(SmartWatchHelpActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    /** J5: the Lose It and MyFitnessPal rows open their instruction pages in the browser. */
    @Test
    fun loseItAndMyFitnessPalRowsOpenTheirInstructions() {
        // The browser intents are taken from the application's shadow, not from the host's.
        val app = shadowOf(host.application)
        for ((row, url) in listOf(R.string.SettingsLoseItTitle to R.string.kLoseItInstructionsUrl,
                R.string.GeneralMyFitnessPal to R.string.kFitbitMyfitnessPalInstructionsUrl)) {
            tapRow(row)
            val page = app.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page?.action)
            // The intent's data must equal the instructions URL string resource for that row.
            assertEquals(host.getString(url), page.dataString)
        }
    }
}
