/*
 * Runs the onboarding screen where a user enters an email and password to log in, create an
 * account or link an anonymous account, chosen by the "AUTH_STATE" int extra. onCreate inflates
 * the binding, shows the layout, wires the click listener, then reads the extra in checkIntents,
 * which sets the login and logout fields and calls setupView again to relabel the views. The
 * shared signingIn flag blocks repeat taps while a request is running. Each auth path calls
 * authenticationHelper with a callback: success goes to routeUser, and failure hides the progress
 * overlay and shows a toast. onActivityResult logs one-tap sign-in results and passes other
 * results to the Facebook CallbackManager.
 */
package com.ixtedor.drabelor.activities.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.facebook.CallbackManager
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.databinding.ActivityOnboardingContinueWithEmailBinding
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.sql.SqlServer
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider

import drabelor.motifitLibShared.ApplicationNameType

import java.util.NoSuchElementException

/**
 * The mode fields are filled by checkIntents, and every later click reads them.
 */
class OnboardingContinueWithEmailActivity : IxtedorBaseActivity() {

    /**
     * The class's simple name is the source string for every analytics event and debug log here.
     */
    private val tag: String = OnboardingContinueWithEmailActivity::class.java.simpleName
    /**
     * Only the fromLogout state sets this, from IXTEDORPulse.mUserID. It stays empty otherwise and
     * is passed unchanged to signInWithEmailAndPass.
     */
    private var previousUserID = ""
    /**
     * Nullable, so every view access goes through ?. and setupView does nothing while this is
     * null.
     */
    var binding: ActivityOnboardingContinueWithEmailBinding? = null
    /**
     * True for logIn, fromLogout and fromDeletion, which send the main button to authenticateUser.
     * False only for linkAccount and createAccount.
     */
    private var login = false
    private var fromLogout = false
    private lateinit var callbackManager: CallbackManager
    /**
     * Guard against repeat taps. A click sets it to true. It is cleared on every failure,
     * empty-field and dialog path, and in onResume.
     */
    var signingIn = false
    /**
     * Starts as logIn until checkIntents replaces it with the state decoded from the intent.
     */
    private var activityState = AuthenticationActivityState.logIn

    private lateinit var oneTapClient: SignInClient
    private var signInRequest: BeginSignInRequest? = null
    /**
     * onActivityResult compares the request code with this to tell a one-tap result from other
     * results.
     */
    private val REQ_ONE_TAP = 2  // Can be any integer unique to the Activity.
    /**
     * Set to false when the user closes the one-tap dialog.
     */
    private var showOneTapUI = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The one-time event is recorded once, and the second call logs every load under a
        // separate label.
        motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "LOAD", "CONTINUE_EMAIL", 1)
        motiFitLib.analyticsEvent(tag, "OnboardingOJT", "LOAD", "CONTINUE_EMAIL2", 1)

        // The binding must exist before setupView, because setupView's let block skips everything
        // on a null binding.
        binding = ActivityOnboardingContinueWithEmailBinding.inflate(layoutInflater)
        setupView()
        registerListeners()
        // checkIntents runs last, after the listeners are set, and calls setupView again to apply
        // the labels for the decoded state.
        checkIntents()
    }

    override fun onResume() {
        super.onResume()
        // Clears the guard when the screen becomes visible again, so buttons work after returning
        // from another activity or dialog.
        signingIn = false
    }

    /**
     * Hides the keyboard only when some view has focus. Otherwise there is no window token and the
     * call is skipped.
     */
    private fun Activity.hideKeyboard() {
        currentFocus?.let { view ->
            (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun registerListeners() {

        // Only these two application types show the gradient image. Every other type keeps the
        // visibility set in the layout.
        when (motiFitLib.getApplicationType()) {
            ApplicationNameType.basecamp, ApplicationNameType.sumhiit -> {
                binding?.imgGradient?.visibility = View.VISIBLE
            }
            else -> {}
        }
        binding?.btnLoginOrSignup?.setOnClickListener(clickListener)
        binding?.btnForgotPassword?.setOnClickListener(clickListener)
        binding?.imgExitIcon?.setOnClickListener(clickListener)
        binding?.imgEyeIcon?.setOnClickListener(clickListener)
    }

    /**
     * Turns the current anonymous Firebase user into an email/password account so that user's data
     * stays with them.
     */
    private fun linkAccount() {
        val email = (binding?.txtEmail)?.text.toString()
        val password = (binding?.txtPassword)?.text.toString()
        val anonymousUser = IXTEDORPulse.mAuth.currentUser

        motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT" , "CREATE", "LINK" , 1)
        motiFitLib.analyticsEvent(tag, "OnboardingOJT" , "CREATE", "LINK2", 1)

        // Only an anonymous current user is linked. A null or non-anonymous user makes the method
        // return with no message.
        if (anonymousUser != null && anonymousUser.isAnonymous) {
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                binding?.progressBackground?.visibility = View.VISIBLE
                // The credential is built from the typed fields and attached to the existing
                // anonymous user instead of creating a new user.
                val emailAuthCredential: AuthCredential = EmailAuthProvider.getCredential(email, password)
                motiFitLib.analyticsEvent(tag, "NewOnboarding", "LINKED", "EMAIL_PASS",1)
                authenticationHelper.linkAccount(emailAuthCredential) { linked: Boolean ->
                    if (linked) {
                        // On a successful link the user leaves for the health-permission screen.
                        // On failure the overlay is hidden so the form can be used again.
                        routeUser()
                        signingIn = false
                    } else {
                        signingIn = false
                        binding?.progressBackground?.visibility = View.GONE
                        Toast.makeText(this, getString(R.string.OnboardingSignInProblem), Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                emptyFieldsError()
            }
        }
    }


    /**
     * Registers a new email/password account through authenticationHelper. Both fields must be
     * non-empty before any request is made.
     */
    private fun createAccount() {
        val email = (binding?.txtEmail)?.text.toString()
        val password = (binding?.txtPassword)?.text.toString()

        motiFitLib.analyticsEvent(tag, "APP_EVENT", "CREATE","EMAIL_PASS", 1)

        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            binding?.progressBackground?.visibility = View.VISIBLE
            motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "CREATE", "EMAIL_PASS", 1)
            motiFitLib.analyticsEvent(tag, "OnboardingOJT", "CREATE", "EMAIL_PASS2", 1)
            // The callback passes true on success, and any false result gets the same generic
            // sign-in-problem toast.
            authenticationHelper.createAccount(email, password) { result ->
                if (result) {
                    signingIn = false
                    routeUser()
                } else {
                    signingIn = false
                    binding?.progressBackground?.visibility = View.GONE
                    Toast.makeText(this, getString(R.string.OnboardingSignInProblem), Toast.LENGTH_LONG).show()
                }
            }
        }
        else {
            emptyFieldsError()
        }
    }

    /**
     * Signs in with the typed credentials. fromLogout and previousUserID go to the helper
     * unchanged, and both only have non-default values in the fromLogout state.
     */
    private fun authenticateUser(){
        val email = (binding?.txtEmail)?.text.toString()
        val password = (binding?.txtPassword)?.text.toString()

        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "AUTH", "LOGIN", 1)
            motiFitLib.analyticsEvent(tag, "OnboardingOJT", "AUTH", "LOGIN2", 1)
            binding?.progressBackground?.visibility = View.VISIBLE
            authenticationHelper.signInWithEmailAndPass(email, password,
                fromLogout,
                previousUserID
            ) { result ->
                if (result) {
                    motiFitLib.debugLog("email:" + email + " authenticated:" + result)
                    // signingIn is not cleared here because routeUser ends this screen.
                    routeUser()
                } else {
                    signingIn = false
                    binding?.progressBackground?.visibility = View.GONE
                    Toast.makeText(this, getString(R.string.OnboardingSignInProblem), Toast.LENGTH_LONG).show()
                }
            }
        }
        else {
            emptyFieldsError()
        }
    }

    /**
     * Shared by all three auth paths. It clears the guard so the user can fill the fields and tap
     * again.
     */
    private fun emptyFieldsError(){
        Toast.makeText(this, getString(R.string.OnboardingFieldsAreEmpty), Toast.LENGTH_LONG).show()
        signingIn = false
    }

    fun routeUser(){
        // Replaces the shared global sqlServer with a new instance before leaving the screen.
        sqlServer = SqlServer()
        motiFitLib.analyticsEvent(tag, "Onboard", "Route_User", "HealthPermActivity", 1)
        startActivity(Intent(this, OnboardingHealthPermActivity::class.java))
        // Ends this activity and the ones below it with the same affinity, so Back does not return
        // to onboarding.
        finishAffinity()
    }

    private fun resetPassword(emailAddress: String){
        // isNotBlank also rejects input that is only whitespace, which shows the blank-field
        // dialog without a network call.
        if(emailAddress.isNotBlank()){
            // On both success and failure the guard is cleared and a dialog reports the outcome
            // under the same title.
            authenticationHelper.resetPassword(emailAddress){ result: Boolean ->
                if(result) {
                    val title = getString(R.string.OnboardingForgotPasswordTitle)
                    val message = getString(R.string.OnboardingPasswordResetInstructionsSent)
                    motiFitLib.showDialog(title, message, this@OnboardingContinueWithEmailActivity)
                    signingIn = false
                } else {
                    signingIn = false
                    val title = getString(R.string.OnboardingForgotPasswordTitle)
                    val message = getString(R.string.OnboardingPasswordResetAnErrorOccurred)
                    motiFitLib.showDialog(title, message, this@OnboardingContinueWithEmailActivity)
                }
            }
        } else {
            val title = getString(R.string.OnboardingForgotPasswordTitle)
            val message = getString(R.string.OnboardingForgotPasswordEmailFieldBlankError)
            motiFitLib.showDialog(title, message, this)
            signingIn = false
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancel with any request code hides the overlay and re-enables the buttons before
        // request codes are checked.
        if (resultCode == RESULT_CANCELED) {
            binding?.progressBackground?.visibility = View.GONE
            signingIn = false
        }
        else if (requestCode == REQ_ONE_TAP) {
            try {
                // Throws ApiException when the intent has no usable credential. The ID token is
                // only logged, not used to sign in.
                val credential = oneTapClient.getSignInCredentialFromIntent(data)
                val idToken = credential.googleIdToken
                when {
                    idToken != null -> {
                        motiFitLib.debugLog("$tag Got ID token.")
                    }
                    else -> {
                        motiFitLib.debugLog("$tag No ID token!")
                    }
                }
            } catch (e: ApiException) {
                // Each status clears the guard. Only CANCELED also turns off showOneTapUI.
                when (e.statusCode) {
                    CommonStatusCodes.CANCELED -> {
                        motiFitLib.debugLog("$tag One-tap dialog was closed.")
                        // Don't re-prompt the user.
                        showOneTapUI = false
                        signingIn = false
                    }
                    CommonStatusCodes.NETWORK_ERROR -> {
                        motiFitLib.debugLog("$tag One-tap encountered a network error.")
                        signingIn = false
                    }
                    else -> {
                        motiFitLib.debugLog(" $tag Couldn't get credential from result." +
                                " (${e.localizedMessage})")
                        signingIn = false
                    }
                }
            }
        }
        else {
            signingIn = false
            // Results for other request codes go to the Facebook CallbackManager first, then to
            // the base class.
            callbackManager.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun checkIntents() {
        // A missing extra becomes 0 before decoding, and an integer that fromInt cannot map falls
        // back to logIn.
        activityState = AuthenticationActivityState.fromInt(intent.getIntExtra("AUTH_STATE", 0)) ?: AuthenticationActivityState.logIn

        motiFitLib.debugLog("activityState set: $activityState")
        // For example, fromLogout sets login and fromLogout to true and saves the current user ID,
        // so the next sign-in gets the logout context.
        when (activityState) {
            AuthenticationActivityState.logIn -> {
                login = true
                motiFitLib.debugLog("$tag: Logging into Account")
            }
            AuthenticationActivityState.linkAccount -> {
                login = false
                motiFitLib.debugLog("$tag: Linking Account")
            }
            AuthenticationActivityState.createAccount -> {
                login = false
                motiFitLib.debugLog("$tag: Create Account")
            }
            AuthenticationActivityState.fromLogout -> {
                login = true
                fromLogout = true
                // An empty string is used when there is no current user ID.
                previousUserID = IXTEDORPulse.mUserID ?: ""
                motiFitLib.debugLog("$tag: Logging out Account")
            }
            AuthenticationActivityState.fromDeletion -> {
                login = true
                motiFitLib.debugLog("$tag: Logging into account after deletion")
            }
        }

        setupView()
    }

    private fun setupView() {
        binding?.let {
            setContentView(it.root)
            // Reads the extra again on its own, defaulting to logIn's value, rather than using
            // activityState.
            val state = intent.getIntExtra("AUTH_STATE", AuthenticationActivityState.logIn.value)

            // Searches the enum for the state whose value equals the extra. The first match sets
            // the labels and returns.
            for (type in AuthenticationActivityState.values()) {
                if (type.value == state) {
                    // Every state uses the same email hint. Only the title, password hint, button
                    // text and forgot-password visibility vary.
                    it.txtEmail.hint = getString(R.string.SettingsEmailLabel)
                    when (type) {
                        AuthenticationActivityState.logIn -> {
                            it.txtTitle.text = getString(R.string.OnboardingEmailLogin)
                            it.txtPassword.hint = getString(R.string.OnboardingPasswordButton)
                            it.btnLoginOrSignup.text = getString(R.string.OnboardingLoginButtonPascalCase)
                            it.btnForgotPassword.visibility = View.VISIBLE
                        }
                        AuthenticationActivityState.linkAccount -> {
                            it.txtTitle.text = getString(R.string.OnboardingEmailSignup)
                            it.txtPassword.hint = getString(R.string.OnboardingCreatePassword)
                            it.btnLoginOrSignup.text = getString(R.string.OnboardingSignupButton)
                            // INVISIBLE hides the button but keeps its space, so the layout does
                            // not shift between modes.
                            it.btnForgotPassword.visibility = View.INVISIBLE
                        }
                        AuthenticationActivityState.createAccount -> {
                            it.txtTitle.text = getString(R.string.OnboardingEmailSignup)
                            it.txtPassword.hint = getString(R.string.OnboardingCreatePassword)
                            it.btnLoginOrSignup.text = getString(R.string.OnboardingSignupButton)
                            it.btnForgotPassword.visibility = View.INVISIBLE
                        }
                        else -> {
                            it.txtTitle.text = getString(R.string.OnboardingEmailSignup)
                            it.txtPassword.hint = getString(R.string.OnboardingCreatePassword)
                            it.btnLoginOrSignup.text = getString(R.string.OnboardingSignupButton)
                            it.btnForgotPassword.visibility = View.INVISIBLE
                        }
                    }
                    return
                }
            }
            // Reached only when the extra matches no state. It throws during onCreate. A null
            // binding skips the whole block instead.
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }

    //region Click Handler
    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btnForgotPassword -> {
                // Taps while signingIn is true are ignored, so a second reset request cannot start
                // before the first returns.
                if (!signingIn) {
                    signingIn = true
                    resetPassword((binding?.txtEmail)?.text.toString())
                    motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "TAP", "RESET_PASSWORD", 1)
                    motiFitLib.analyticsEvent(tag, "OnboardingOJT", "TAP", "RESET_PASSWORD2", 1)
                }
            }
            R.id.btnLoginOrSignup -> {
                if (!signingIn) {
                    signingIn = true
                    motiFitLib.debugLog("btnLoginOrSignup click, activityState: " + activityState)
                    // The internet check runs before any auth call. When offline, the guard is
                    // cleared with a toast and no request is made.
                    if (firebaseServer.checkForInternet()) {
                        if (login) {
                            authenticateUser()
                        } else {
                            motiFitLib.debugLog(activityState.name)
                            // login is false only for createAccount and linkAccount, so exactly
                            // one of these branches runs.
                            if (activityState == AuthenticationActivityState.createAccount) {
                                createAccount()
                            } else if (activityState == AuthenticationActivityState.linkAccount) {
                                linkAccount()
                            }
                        }
                    } else {
                        Toast.makeText(
                            this, getString(R.string.OnboardingNoInternet),
                            Toast.LENGTH_LONG
                        ).show()
                        signingIn = false
                    }
                    // Hide Keyboard
                    hideKeyboard()
                }
            }
            R.id.imgExitIcon -> {
                // Closes only this screen, unlike routeUser, which also finishes the activities
                // below it.
                finish()
            }
            R.id.imgEyeIcon -> {
                // Pressing this button secures/unsecures user's password
                val etPassword = binding?.txtPassword
                etPassword?.let {
                    // Switches between the visible and hidden password types. Any other current
                    // type, such as one set by the layout, becomes visible on the first tap.
                    if (it.inputType == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT)) {
                        it.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    }
                    else {
                        it.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                    }
                }
            }
        }
    }
    //endregion
}
