/*
 * Runs AccountSettingsRecyclerActivity against signed-in accounts made through
 * authenticationHelper, and drives its rows and dialogs by finding views by text and clicking
 * their parent rows. The views helper flattens a view tree, so rows, dialog texts and inputs are
 * found without knowing their ids. ShadowDialog.getLatestDialog returns the dialog the previous
 * click opened, so each click must come before the dialog it expects. Outcomes are checked on auth
 * state, on the next started activity and on the recycler's cell types read through cellsOf.
 */
package com.ixtedor.drabelor.onboarding

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.facebook.internal.FacebookInitProvider
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.AccountSettingsRecyclerActivity
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingLandingActivity
import com.ixtedor.drabelor.adapters.SettingHelp
import com.ixtedor.drabelor.adapters.SettingNoIcon
import com.ixtedor.drabelor.adapters.SettingSectionTitle
import com.ixtedor.drabelor.adapters.SettingSwitch
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
import com.ixtedor.drabelor.social.cellsOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** A12: Account settings' About account, logout, its email switch's row after a settings update (before and after "Add password"), and account deletion. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountSettingsTest {
    /**
     * Each test starts with the app installed and the provider set up before any activity is
     * built.
     */
    @Before
    fun install() {
        installApp()
        // Android creates the manifest's providers at process start; FacebookInitProvider starts the Facebook SDK
        // that Account settings' Facebook view model uses. Robolectric leaves providers to the test.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.ixtedor.drabelor.FacebookInitProvider")
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    @Test
    fun logoutSignsOutAndReturnsToLanding() {
        // The screen is opened only after createAccount's callback reports success, so it has a
        // signed-in account to show.
        var signedIn = false
        // A random UUID makes each run's address new, so account creation is not refused as a
        // duplicate.
        val email = "acct-${UUID.randomUUID()}@example.com"
        authenticationHelper.createAccount(email, "secret-3") { signedIn = it }
        idleUntil { signedIn }
        val account = Robolectric.buildActivity(AccountSettingsRecyclerActivity::class.java).setup().get()
        // "About account" names the email signed up with.
        val about = views(account.findViewById(R.id.settingsRecycler)).filterIsInstance<TextView>()
            .first { it.text.toString() == account.getString(R.string.SettingsAboutAccountLabel) }
        (about.parent as View).performClick()
        // Any TextView in the About account dialog's decor tree may match, as long as its text
        // ends with "Email: " and the sign-up address.
        assertTrue(views(ShadowDialog.getLatestDialog().window!!.decorView).any { (it as? TextView)?.text.toString().endsWith("Email: $email") })
        // Logout asks for confirmation; the positive button confirms, and idling the main looper
        // then runs the sign-out and navigation.
        account.findViewById<View>(R.id.btnLogout).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After logout no current user is left, and landing starts in fromLogout mode; -1 is only
        // the default for an absent extra.
        assertNull(IXTEDORPulse.mAuth.currentUser)
        val landing = shadowOf(account).nextStartedActivity
        assertEquals(OnboardingLandingActivity::class.java.name, landing.component?.className)
        assertEquals(AuthenticationActivityState.fromLogout.value, landing.getIntExtra("AUTH_STATE", -1))
    }

    /**
     * Returns v followed by all its descendants, depth-first; a view that is not a ViewGroup
     * yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun emailSwitchIsRedrawnInItsOwnRowBeforeAndAfterAddPassword() {
        // A Google account with an email and no password: the switch stands under the title, email and "Add password", at 3.
        var signedIn = false
        // The callback's flag gates opening the screen until the token sign-in has finished.
        authenticationHelper.signInWithGoogleToken("google-${UUID.randomUUID()}@example.com") { signedIn = it }
        idleUntil { signedIn }
        val account = Robolectric.buildActivity(AccountSettingsRecyclerActivity::class.java).setup().get()
        val recycler = account.findViewById<RecyclerView>(R.id.settingsRecycler)
        fun toggleEmails(to: Boolean) {
            // single() requires exactly one CompoundButton in the list, the email switch; a second
            // toggle anywhere in the list would fail here.
            views(recycler).filterIsInstance<CompoundButton>().single().performClick()
            // The stored change comes back as SETTINGS_UPDATED, which redraws the switch.
            assertTrue(idleUntil { cellsOf(recycler).any { it is SettingSwitch && it.switchState == to } })
        }
        // After switching emails off, the cells in order must be the title, two plain rows, the
        // switch, help, then a plain row.
        toggleEmails(false)
        assertEquals(listOf(SettingSectionTitle::class, SettingNoIcon::class, SettingNoIcon::class, SettingSwitch::class, SettingHelp::class, SettingNoIcon::class),
            cellsOf(recycler).map { it::class })

        // "Add password" links a password and its row goes; the switch moves up to 2.
        val add = views(recycler).filterIsInstance<TextView>().first { it.text.toString() == account.getString(R.string.SettingsAddPasswordToAccountTitle) }
        (add.parent as View).performClick()
        // The AppCompat dialog's positive button is looked up with the platform constant, which is
        // the same DialogInterface value.
        val password = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog holds a single EditText, which takes the new password.
        views(password.window!!.decorView).filterIsInstance<EditText>().single().setText("secret-5")
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Five cells means the Add password row is gone; the idle after it lets any pending redraw
        // finish before the next toggle.
        assertTrue(idleUntil { cellsOf(recycler).size == 5 })
        shadowOf(Looper.getMainLooper()).idle()
        // Switching back to true must leave the switch at index 2, with one plain row fewer than
        // before.
        toggleEmails(true)
        assertEquals(listOf(SettingSectionTitle::class, SettingNoIcon::class, SettingSwitch::class, SettingHelp::class, SettingNoIcon::class),
            cellsOf(recycler).map { it::class })
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun deletedAccountSignsOutAndLogsInNoMore() {
        val email = "gone-${UUID.randomUUID()}@example.com"
        var signedIn = false
        authenticationHelper.createAccount(email, "secret-4") { signedIn = it }
        idleUntil { signedIn }
        val account = Robolectric.buildActivity(AccountSettingsRecyclerActivity::class.java).setup().get()
        // The progress card's and the deletion overlay's spinners and labels stay hidden until they are needed.
        val overlays = listOf(R.id.prgGymLoading, R.id.txtPrgStatus, R.id.loadingCircle, R.id.txtDeleteAccount).map { account.findViewById<View>(it) }
        // isShown is true only when a view and all its ancestors are visible, so none of the four
        // may show before deletion starts.
        assertTrue(overlays.none { it.isShown })
        // The first dialog after the delete row is a confirmation; the code dialog follows it.
        val delete = views(account.findViewById(R.id.settingsRecycler)).filterIsInstance<TextView>()
            .first { it.text.toString() == account.getString(R.string.SettingsDeleteAccountButton) }
        (delete.parent as View).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the confirmation's handler open the code dialog, which getLatestDialog then
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
        val code = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // "4832" is typed into the code dialog's only field and confirmed.
        views(code.window!!.decorView).filterIsInstance<EditText>().single().setText("4832")
        code.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The landing screen starts in a new task.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity waits without consuming the intent, so nextStartedActivity below
        // still returns it.
        assertTrue(idleUntil { started.peekNextStartedActivity() != null })
        assertEquals(OnboardingLandingActivity::class.java.name, started.nextStartedActivity.component?.className)
        assertNull(IXTEDORPulse.mAuth.currentUser)
        // login.exception is read straight away, so the sign-in task must already have failed when
        // signInWithEmailAndPassword returns.
        val login = IXTEDORPulse.mAuth.signInWithEmailAndPassword(email, "secret-4")
        assertTrue(login.exception is FirebaseAuthInvalidUserException)
    }
}
