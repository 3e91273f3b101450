/*
 * Walks the onboarding screens from the landing buttons through the auth provider list to the
 * email form. Each activity is built with an AUTH_STATE extra that sets its mode. Before each
 * test, the shadow ConnectivityManager is told the active network has internet. The email-form
 * tests type into the form's binding and press its main button, then wait for the next started
 * activity through nextScreen, or for a toast or dialog. Results are read from the started
 * intent's class name and AUTH_STATE, and from IXTEDORPulse.mAuth's current user, uid and provider
 * data.
 */
package com.ixtedor.drabelor.onboarding

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.onboarding.AuthenticationActivityState
import com.ixtedor.drabelor.activities.onboarding.OnboardingAuthActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingContinueWithEmailActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingHealthPermActivity
import com.ixtedor.drabelor.activities.onboarding.OnboardingLandingActivity
import com.ixtedor.drabelor.adapters.OnboardingAuthButtonCellView
import androidx.recyclerview.widget.RecyclerView
import com.ixtedor.drabelor.idleUntil
import com.ixtedor.drabelor.installApp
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** A3 landing buttons, A4 the auth screen's email, anonymous, Facebook and Apple link paths, and A5 the email form, through the real screens and the Auth stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class OnboardingAuthFlowTest {
    /**
     * Every test starts installed and online; formStillSignsUpAfterAnOfflineTap turns the network
     * off and on itself.
     */
    @Before
    fun install() {
        val app = installApp()
        // The device is online: the active network offers internet, as checkForInternet asks.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Attaches the capabilities to the current active network, so a lookup of that network's
        // capabilities finds internet.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
    }

    @After
    fun signOut() = IXTEDORPulse.mAuth.signOut()

    /**
     * A fresh random address per call, so sign-ups never hit an existing account and an unknown
     * address stays unknown.
     */
    private fun email() = "user-${UUID.randomUUID()}@example.com"

    /**
     * Builds the email form in the given mode through the same AUTH_STATE extra the auth screen
     * passes; setup() takes it through create, start and resume.
     */
    private fun emailForm(state: AuthenticationActivityState): OnboardingContinueWithEmailActivity =
        Robolectric.buildActivity(OnboardingContinueWithEmailActivity::class.java,
            Intent().putExtra("AUTH_STATE", state.value)).setup().get()

    /** Types the email and password and taps the form's main button. */
    private fun submit(form: OnboardingContinueWithEmailActivity, email: String, password: String) {
        form.binding!!.txtEmail.setText(email)
        form.binding!!.txtPassword.setText(password)
        form.binding!!.btnLoginOrSignup.performClick()
    }

    /**
     * Waits until the activity has started another one and returns that class name, or null if
     * idleUntil gives up; nextStartedActivity consumes the intent, so it can be read only once.
     */
    private fun nextScreen(activity: Activity): String? {
        var started: String? = null
        // The let yields non-null only once a started intent with a component is found, which ends
        // the wait.
        idleUntil { shadowOf(activity).nextStartedActivity?.let { started = it.component?.className } != null }
        return started
    }

    @Test
    fun landingButtonsOpenAuthInCreateOrLoginMode() {
        // Each landing button is paired with the mode it should pass on; a new landing screen is
        // built per pair because the click finishes the old one.
        for ((button, state) in listOf(R.id.btnGetStarted to AuthenticationActivityState.createAccount,
                R.id.btnLogin to AuthenticationActivityState.logIn)) {
            val landing = Robolectric.buildActivity(OnboardingLandingActivity::class.java).setup().get()
            landing.findViewById<Button>(button).performClick()
            val next = shadowOf(landing).nextStartedActivity
            assertEquals(OnboardingAuthActivity::class.java.name, next.component?.className)
            assertEquals(state.value, next.getIntExtra("AUTH_STATE", -1))
            // Landing finishes itself after handing off, so Back does not return to it.
            assertTrue(landing.isFinishing)
        }
    }

    @Test
    fun createdAccountLogsInAgainWithItsPasswordOnly() {
        val address = email()
        val create = emailForm(AuthenticationActivityState.createAccount)
        // The password is hidden as it is typed; the eye shows it.
        val password = create.binding!!.txtPassword
        // The field starts masked; the eye icon removes the PasswordTransformationMethod, which is
        // checked before any text is typed.
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        create.binding!!.imgEyeIcon.performClick()
        assertFalse(password.transformationMethod is PasswordTransformationMethod)
        submit(create, address, "secret-1")
        assertEquals(OnboardingHealthPermActivity::class.java.name, nextScreen(create))
        assertEquals(address, IXTEDORPulse.mAuth.currentUser?.email)
        // After sign-up the app's cached user id must equal the auth uid.
        assertEquals(IXTEDORPulse.mAuth.uid, IXTEDORPulse.mUserID)
        // Signs out so the log-in attempts below start with no user.
        IXTEDORPulse.mAuth.signOut()

        val wrong = emailForm(AuthenticationActivityState.logIn)
        // A wrong password must show the sign-in problem toast, start no screen and leave the user
        // signed out.
        submit(wrong, address, "not-it")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == wrong.getString(R.string.OnboardingSignInProblem) })
        // The toast wait above has already let the failed sign-in finish, so a null here means no
        // start was recorded.
        assertNull(shadowOf(wrong).nextStartedActivity)
        assertNull(IXTEDORPulse.mAuth.currentUser)

        val login = emailForm(AuthenticationActivityState.logIn)
        // The same address with the right password logs in and reaches the same next screen as
        // sign-up.
        submit(login, address, "secret-1")
        assertEquals(OnboardingHealthPermActivity::class.java.name, nextScreen(login))
        assertEquals(address, IXTEDORPulse.mAuth.currentUser?.email)
    }

    /** A5: a tap while offline shows the no-internet toast, and the same form signs up once back online. */
    @Test
    fun formStillSignsUpAfterAnOfflineTap() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Keeps the online capabilities so they can be restored after the offline tap.
        val online = cm.getNetworkCapabilities(cm.activeNetwork)
        // An empty capabilities object has no internet capability, which the form treats as
        // offline.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val form = emailForm(AuthenticationActivityState.createAccount)
        submit(form, email(), "secret-3")
        // The toast is read at once without waiting, so the offline check runs synchronously on
        // the click.
        assertEquals(form.getString(R.string.OnboardingNoInternet), ShadowToast.getTextOfLatestToast())
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        // Only the button is clicked again; the email and password typed before are still in the
        // fields.
        form.binding!!.btnLoginOrSignup.performClick()
        assertEquals(OnboardingHealthPermActivity::class.java.name, nextScreen(form))
    }

    @Test
    fun passwordResetIsSentOnlyForAKnownEmail() {
        val address = email()
        // The account is created directly through mAuth and then signed out, so the form runs
        // logged out while the address is known.
        IXTEDORPulse.mAuth.createUserWithEmailAndPassword(address, "secret-2")
        IXTEDORPulse.mAuth.signOut()
        // Three cases: the known address gets the sent message, a new random address the error,
        // and a blank entry the empty-field error.
        for ((typed, message) in listOf(address to R.string.OnboardingPasswordResetInstructionsSent,
                email() to R.string.OnboardingPasswordResetAnErrorOccurred,
                " " to R.string.OnboardingForgotPasswordEmailFieldBlankError)) {
            val form = emailForm(AuthenticationActivityState.logIn)
            form.binding!!.txtEmail.setText(typed)
            form.binding!!.btnForgotPassword.performClick()
            // Waits until an AlertDialog is showing; the as? cast skips any other dialog type.
            assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // A missing message view makes the text the string "null", which fails the comparison.
            assertEquals(form.getString(message), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
            // Dismissed so the next case's wait does not see this dialog still showing.
            dialog.dismiss()
        }
    }

    /** Taps the auth screen's provider button labelled [label]. */
    private fun tapProvider(auth: Activity, label: Int) {
        // Only rows currently attached as children are searched, so the labelled button must be
        // among the laid-out rows; first {} throws otherwise.
        val recycler = auth.findViewById<RecyclerView>(R.id.authRecycler)
        (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            .filterIsInstance<OnboardingAuthButtonCellView>()
            .first { it.btnLoginService.text.toString() == auth.getString(label) }.btnLoginService.performClick()
    }

    @Test
    fun authScreenOpensEmailFormOrContinuesAnonymously() {
        // The same create-account intent builds a second auth screen for the skip path.
        val create = Intent().putExtra("AUTH_STATE", AuthenticationActivityState.createAccount.value)
        val auth = Robolectric.buildActivity(OnboardingAuthActivity::class.java, create).setup().get()
        tapProvider(auth, R.string.OnboardingContinueWithEmailButton)
        val form = shadowOf(auth).nextStartedActivity
        assertEquals(OnboardingContinueWithEmailActivity::class.java.name, form.component?.className)
        assertEquals(AuthenticationActivityState.createAccount.value, form.getIntExtra("AUTH_STATE", -1))

        val skip = Robolectric.buildActivity(OnboardingAuthActivity::class.java, create).setup().get()
        tapProvider(skip, R.string.OnboardingSkipButton)
        assertEquals(OnboardingHealthPermActivity::class.java.name, nextScreen(skip))
        // Skipping signs in anonymously and leads to the health permission screen, with the app's
        // user id set to the anonymous uid.
        assertTrue(IXTEDORPulse.mAuth.currentUser!!.isAnonymous)
        assertEquals(IXTEDORPulse.mAuth.uid, IXTEDORPulse.mUserID)
    }

    /** After a logout or an account deletion, the auth screen's Email opens the email form in that same mode. */
    @Test
    fun emailAfterLogoutOrDeletionOpensTheEmailForm() {
        // Both post-logout modes must pass their own state through to the email form unchanged.
        for (state in listOf(AuthenticationActivityState.fromLogout, AuthenticationActivityState.fromDeletion)) {
            val auth = Robolectric.buildActivity(OnboardingAuthActivity::class.java,
                Intent().putExtra("AUTH_STATE", state.value)).setup().get()
            tapProvider(auth, R.string.OnboardingContinueWithEmailButton)
            val form = shadowOf(auth).nextStartedActivity
            assertEquals(OnboardingContinueWithEmailActivity::class.java.name, form?.component?.className)
            assertEquals(state.value, form.getIntExtra("AUTH_STATE", -1))
        }
    }

    @Test
    fun facebookButtonOpensFacebookLogin() {
        // Android creates the manifest's providers at process start; FacebookInitProvider starts the Facebook SDK.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.ixtedor.drabelor.FacebookInitProvider")
        // Tapping the Facebook button must start the SDK's FacebookActivity; nothing after that
        // start is checked.
        val login = Intent().putExtra("AUTH_STATE", AuthenticationActivityState.logIn.value)
        val auth = Robolectric.buildActivity(OnboardingAuthActivity::class.java, login).setup().get()
        tapProvider(auth, R.string.OnboardingContinueWithFacebookButton)
        assertEquals(FacebookActivity::class.java.name, shadowOf(auth).nextStartedActivity?.component?.className)
    }

    @Test
    fun linkAccountWithAppleKeepsTheAnonymousAccount() {
        // Starts from an anonymous user whose uid is kept to compare after linking.
        IXTEDORPulse.mAuth.signInAnonymously()
        val anonymous = IXTEDORPulse.mAuth.uid
        val link = Robolectric.buildActivity(OnboardingAuthActivity::class.java,
            Intent().putExtra("AUTH_STATE", AuthenticationActivityState.linkAccount.value)).setup().get()
        tapProvider(link, R.string.OnboardingContinueWithAppleButton)
        assertEquals(OnboardingHealthPermActivity::class.java.name, nextScreen(link))
        // The same uid after linking shows the anonymous account was kept, not replaced.
        assertEquals(anonymous, IXTEDORPulse.mAuth.uid)
        // The provider list holds only apple.com; the anonymous sign-in adds no entry to it.
        assertEquals(listOf("apple.com"), IXTEDORPulse.mAuth.currentUser!!.providerData.map { it.providerId })
    }

    @Test
    fun reusedButtonRowShowsTheLookOfItsNewProvider() {
        val auth = Robolectric.buildActivity(OnboardingAuthActivity::class.java,
            Intent().putExtra("AUTH_STATE", AuthenticationActivityState.createAccount.value)).setup().get()
        val recycler = auth.findViewById<RecyclerView>(R.id.authRecycler)
        // One holder is bound to two positions in turn, as the recycler does when it reuses a row.
        val adapter = recycler.adapter!!
        // In the create-account list row 3 is the grey Email button and row 1 is Google.
        val row = adapter.createViewHolder(recycler, adapter.getItemViewType(3)) as OnboardingAuthButtonCellView
        // Binding the grey Email row first gives the holder Email's look; binding Google next must
        // replace the text, text colour and background.
        adapter.bindViewHolder(row, 3)
        adapter.bindViewHolder(row, 1)
        assertEquals(auth.getString(R.string.OnboardingContinueWithGoogleButton), row.btnLoginService.text.toString())
        assertEquals(auth.getColor(R.color.kGuiColorBlack), row.btnLoginService.currentTextColor)
        // The background must be a ColorDrawable with a transparent colour; any other drawable
        // gives null and fails.
        assertEquals(Color.TRANSPARENT, (row.btnLoginService.background as? ColorDrawable)?.color)
    }
}
