/*
 * Shows the onboarding sign-in screen and runs Google, Facebook, Apple, email and anonymous
 * sign-in or account-linking flows from it. onCreate calls checkIntents first, which turns the
 * AUTH_STATE extra into activityState and sets the login, fromLogout and previousUserID fields
 * that later handlers read. It then builds the list of cells for that state and hands it to
 * OnboardingAuthAdapter, whose taps come back to the click callbacks here. The shared signingIn
 * flag stops a second sign-in button from starting while a flow runs; failure paths and onResume
 * clear it. Each successful flow ends in routeUser, which opens the health permission screen and
 * finishes the task's activities.
 */
package com.ixtedor.drabelor.activities.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.activities.IxtedorBaseActivity
import com.ixtedor.drabelor.adapters.OnAuthButtonClickListener
import com.ixtedor.drabelor.adapters.OnboardingAuthAdapter
import com.ixtedor.drabelor.adapters.OnboardingAuthButtonCell
import com.ixtedor.drabelor.adapters.OnboardingAuthSpacerCell
import com.ixtedor.drabelor.adapters.OnboardingAuthTermsCell
import com.ixtedor.drabelor.adapters.OnboardingAuthTitleSubTitleCell
import com.ixtedor.drabelor.broadcastCenter.makeOnboardingAuthFilter
import com.ixtedor.drabelor.databinding.ActivityOnboardingAuthBinding
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.userSettings
import com.ixtedor.drabelor.sql.SqlServer
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider

import drabelor.SafeBroadcastReceiver
import drabelor.motifitLibShared.DeviceType
import drabelor.motifitLibShared.OnboardingAuthCellType

/**
 * The activity is passed to OnboardingAuthAdapter and implements OnAuthButtonClickListener, so
 * taps on the adapter's cells reach the on...Click overrides below.
 */
class OnboardingAuthActivity: IxtedorBaseActivity(), OnAuthButtonClickListener {

    /**
     * Stays null until onCreate inflates it, and every access goes through safe calls.
     */
    var binding: ActivityOnboardingAuthBinding? = null
    /**
     * A new manager is created on each Facebook tap, and onActivityResult forwards results into
     * it. Until the first tap it is null, so nothing is forwarded.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Set on a Facebook tap and cleared by onCancel, onError and facebookAuthFailed. onResume
     * reads it to keep the progress view showing after the Facebook login UI returns.
     */
    private var faceBookLoginInProgress = false

    /**
     * True from an Apple tap until appleAuthSuccess or appleAuthFailed. onResume uses it together
     * with isAppleLoginSuccessful.
     */
    private var isAppleAuthInProgress = false

    /**
     * Set only by checkIntents in the fromLogout state. It is passed with previousUserID to the
     * Google and Facebook sign-in helper calls.
     */
    private var fromLogout = false

    /**
     * Set only by appleAuthSuccess and appleAuthFailed. While Apple auth is pending, onResume
     * shows the progress view only if this is false.
     */
    private var isAppleLoginSuccessful = false
    /**
     * Set true by the Google launcher callback as soon as RESULT_OK arrives, before the token is
     * checked. While it is true, onResume leaves the progress view as it is instead of hiding it.
     */
    private var isGoogleLoginSuccessful = false

    /**
     * The order of steps matters: the progress view is first hidden unless Google succeeded, and
     * later steps can show it again. Example: Facebook login is in progress and Google has not
     * succeeded, so the view is set to GONE and then back to VISIBLE, and it stays visible.
     */
    override fun onResume() {
        super.onResume()

        // Each resume clears the guard, so coming back from the email screen or an external
        // sign-in UI makes the buttons tappable again, even if a callback is still pending.
        signingIn = false
        if (!isGoogleLoginSuccessful) {
            binding?.progressBackground?.visibility = GONE
        }

        if (!isAppleLoginSuccessful && isAppleAuthInProgress) {
            binding?.progressBackground?.visibility = VISIBLE
        }

        if (faceBookLoginInProgress) {
            binding?.progressBackground?.visibility = VISIBLE
        }
        // Registered on every resume but unregistered only in onDestroy. While registered, an
        // ONBOARDING_AUTHORIZATION_LOAD broadcast shows the progress view.
        onboardingAuthorizationReceiver.register(this, makeOnboardingAuthFilter())
    }

    /**
     * The progress view is hidden and the broadcast receiver is released when the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.progressBackground?.visibility = GONE
        onboardingAuthorizationReceiver.unregister(this)
    }

    private var showOneTapUI = true

    /**
     * Used as the first argument of every analyticsEvent call here and as a prefix in log lines.
     */
    val tag: String = "OnboardingAuthAdapter"
    /**
     * checkIntents sets it to false for createAccount and linkAccount, and to true for logIn,
     * fromLogout and fromDeletion; a "login" extra can override that. Only
     * handleFacebookAccessToken reads it.
     */
    private var login: Boolean = false

    private val REQ_ONE_TAP = 2
    /**
     * Guard shared by the Google, Facebook, Apple, email and anonymous flows, and checked by the
     * existing- and new-account buttons. It is set on entry and cleared on failure, on cancel or
     * by onResume.
     */
    private var signingIn = false
    private var oneTapClient: SignInClient? = null

    /**
     * Starts as logIn and is replaced by checkIntents in onCreate. createAnonymousAccount,
     * onExistingAccountClick and onNewAccountClick also assign it.
     */
    private var activityState: AuthenticationActivityState = AuthenticationActivityState.logIn

    /**
     * Filled only in the fromLogout state, from IXTEDORPulse.mUserID when that is non-null;
     * otherwise it keeps its initial value.
     */
    private var previousUserID: String = ""

    /**
     * Picks one of three cell lists by state. createAccount and fromDeletion get a title, Google,
     * Apple, Email, a spacer, ExistingAccount, Skip and terms (8 cells). logIn and fromLogout get
     * a title with subtitle, Google, Facebook, Apple, Email, a spacer, NewAccount and terms.
     * linkAccount gets a title, Google, Apple, Email, Cancel and terms. Only the login list offers
     * Facebook.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        motiFitLib.analyticsEvent(tag, "NewOnboarding", "AUTH_ACTIVITY", "AUTHENTICATION", 1)
        motiFitLib.debugLog("AUTH ACTIVITY - userSettings:\nDate of birth: ${userSettings.dob}\nEmail: ${userSettings.email}\nSubscription hasFullAccess: ${userSettings.membership.hasFullAccess}\nSubscription type: ${userSettings.membership.type}\nUserName: ${userSettings.userName}")
        motiFitLib.oneTimeAnalyticsEvent("OnboardingOJT", tag, "OnboardingOJT", "LOAD", "AUTH", 1)
        motiFitLib.analyticsEvent(tag, "OnboardingOJT", "LOAD", "AUTH2", 1)
        // Reset every time this screen is created; the success paths and routeUser log this value.
        appSettings.onboardingCompleted = false

        binding = ActivityOnboardingAuthBinding.inflate(layoutInflater)

        // Has to run before the cell list is chosen, because activityState decides which list is
        // built, and before the "login" extra can override the login value it sets.
        checkIntents()

        motiFitLib.debugLog("auth activity activityState: $activityState")
        binding?.let {
            setContentView(it.root)


            // This replaces the value checkIntents just derived from AUTH_STATE only when the
            // caller passes a "login" extra. handleFacebookAccessToken reads this flag
            // to choose between signing in and linking.
            login = intent.getBooleanExtra("login", login)
            motiFitLib.debugLog("login: $login")
            // fromDeletion shares the create-account list, and the adapter is given createAccount
            // as its state in both cases.
            if (activityState == AuthenticationActivityState.createAccount || activityState == AuthenticationActivityState.fromDeletion) {
                val authCells: MutableList<Any> = mutableListOf()
                authCells.add(
                    OnboardingAuthTitleSubTitleCell(
                        title = getString(R.string.OnboardingCreateAccountTitle),
                        subTitle = ""
                    )
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithGoogleButton), type = OnboardingAuthCellType.Google)
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithAppleButton), type = OnboardingAuthCellType.Apple)
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithEmailButton), type = OnboardingAuthCellType.Email)
                )
                authCells.add(
                    OnboardingAuthSpacerCell(spacerText = getString(R.string.OnboardingOrText))
                )

                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingLoginWithExisting), type = OnboardingAuthCellType.ExistingAccount)
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingSkipButton), type = OnboardingAuthCellType.Skip)
                )

                authCells.add(
                    OnboardingAuthTermsCell(terms = getString(R.string.terms))
                )


                binding?.authRecycler?.layoutManager =
                    LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                // The adapter is attached only when the binding's progressBackground is non-null;
                // if it is null, the recycler is left without an adapter.
                binding?.let { binding ->
                    binding.progressBackground?.let {
                        val adapter = OnboardingAuthAdapter(
                            this,
                            authCells,
                            AuthenticationActivityState.createAccount,
                            this
                        )
                        binding.authRecycler.adapter = adapter
                    }
                }

            } else if (activityState == AuthenticationActivityState.logIn || activityState == AuthenticationActivityState.fromLogout) {
                // The logIn and fromLogout states share this list, and it is the only list that
                // includes the Facebook button.
                val authCells: MutableList<Any> = mutableListOf()
                authCells.add(
                    OnboardingAuthTitleSubTitleCell(
                        title = getString(R.string.OnboardingLoginOneWord),
                        subTitle = getString(R.string.OnboardingLoginSubtitle)
                    )
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithGoogleButton), type = OnboardingAuthCellType.Google)
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithFacebookButton), type = OnboardingAuthCellType.Facebook)
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithAppleButton), type = OnboardingAuthCellType.Apple)
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithEmailButton), type = OnboardingAuthCellType.Email)
                )
                authCells.add(
                    OnboardingAuthSpacerCell(spacerText = getString(R.string.OnboardingOrText))
                )

                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.SettingsCreateAnAccountLabel), type = OnboardingAuthCellType.NewAccount)
                )
                authCells.add(
                    OnboardingAuthTermsCell(terms = getString(R.string.terms))
                )

                binding?.authRecycler?.layoutManager =
                    LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                // This branch attaches the adapter without the progressBackground check used by
                // the other two branches.
                val adapter = OnboardingAuthAdapter(
                    this,
                    authCells,
                    AuthenticationActivityState.logIn,
                    this
                )
                binding?.authRecycler?.adapter = adapter
            } else if (activityState == AuthenticationActivityState.linkAccount) {
                // The link list swaps the ExistingAccount and Skip buttons for Cancel, but the
                // adapter is still created with the createAccount state.
                val authCells: MutableList<Any> = mutableListOf()
                authCells.add(
                    OnboardingAuthTitleSubTitleCell(
                        title = getString(R.string.OnboardingCreateAccountTitle),
                        subTitle = ""
                    )
                )

                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithGoogleButton), type = OnboardingAuthCellType.Google)
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithAppleButton), type = OnboardingAuthCellType.Apple)
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.OnboardingContinueWithEmailButton), type = OnboardingAuthCellType.Email)
                )
                authCells.add(
                    OnboardingAuthButtonCell(buttonText = getString(R.string.GeneralCancel), type = OnboardingAuthCellType.Cancel)
                )

                authCells.add(
                    OnboardingAuthTermsCell(terms = getString(R.string.terms))
                )


                binding?.authRecycler?.layoutManager =
                    LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                binding?.let { binding ->
                    binding.progressBackground?.let {
                        val adapter = OnboardingAuthAdapter(
                            this,
                            authCells,
                            AuthenticationActivityState.createAccount,
                            this
                        )
                        binding.authRecycler.adapter = adapter
                    }
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so it exists before the activity is started, which the
     * Activity Result API requires. A non-OK result only clears the flags and leaves the progress
     * view to onResume.
     */
    private val googleSignInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            motiFitLib.debugLog("GOOGLE RESULT CODE: ${result.resultCode}")
            motiFitLib.debugLog("GOOGLE RESULT Data: ${result.data}")

            if (result.resultCode == Activity.RESULT_OK) {
                isGoogleLoginSuccessful = true
                // Clearing the guard here is what lets linkToGoogleAccount get past its own
                // signingIn check. Otherwise the flag that onGoogleButtonClick set would block the
                // link step.
                signingIn = false
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)

                motiFitLib.debugLog("RESULT_OK returned")
                handleGoogleSignInResult(task)
            } else {
                isGoogleLoginSuccessful = false
                signingIn = false
            }
        }

    /**
     * Takes the Google account from the finished task. In linkAccount state it links the ID token
     * to the current Firebase user; in every other state it signs in through authenticationHelper
     * with fromLogout and previousUserID. A missing token or an ApiException hides the progress
     * view and shows the failure toast.
     */
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            binding?.progressBackground?.visibility = VISIBLE
            // getResult rethrows the task's failure as ApiException, which the catch below
            // handles.
            val account = completedTask.getResult(ApiException::class.java)
            motiFitLib.debugLog("Google account: $account")

            motiFitLib.debugLog("Google idToken: ${if (account.idToken != null) "received" else "null"}")

            val idToken: String? = account?.idToken

            if (idToken != null) {
                // Read before the helper signs in, so the success log shows the user who was
                // current before sign-in.
                val user = FirebaseAuth.getInstance().currentUser
                if (activityState == AuthenticationActivityState.linkAccount) {
                    linkToGoogleAccount(idToken, user)
                } else {
                    authenticationHelper.signInWithGoogleToken(
                        idToken,
                        fromLogout,
                        previousUserID,
                    ) { signIn ->
                        if (signIn) {
                            motiFitLib.debugLog("Google Login successful. User: $user")

                            motiFitLib.analyticsEvent(
                                tag,
                                "NewOnboarding",
                                "GOOGLE_SIGN_IN_SUCCESS",
                                "GOOGLE",
                                1
                            )
                            motiFitLib.debugLog("$tag: OnboardingCompleted = ${appSettings.onboardingCompleted}")

                            routeUser()

                        } else {
                            binding?.progressBackground?.visibility = GONE
                            motiFitLib.debugLog("Google Login failed")
                            Toast.makeText(
                                this,
                                getString(R.string.OnboardingGoogleSignInFail),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            } else {
                binding?.progressBackground?.visibility = GONE
                Toast.makeText(
                    this,
                    getString(R.string.OnboardingGoogleSignInFail),
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: ApiException) {
            motiFitLib.debugLog("Exception was thrown: $e")
            isGoogleLoginSuccessful = false
            binding?.progressBackground?.visibility = GONE

            Toast.makeText(this, getString(R.string.OnboardingGoogleSignInFail), Toast.LENGTH_LONG)
                .show()
        }
    }


    /**
     * The progress view is shown before the external Google UI opens; onResume decides whether it
     * stays visible after the UI returns.
     */
    private fun launchGoogleSignIn(signInIntent: Intent) {
        binding?.progressBackground?.visibility = VISIBLE
        googleSignInLauncher.launch(signInIntent)
    }

    /**
     * Registered in onResume and unregistered in onDestroy. Other components can use the
     * ONBOARDING_AUTHORIZATION_LOAD action to show this screen's progress view.
     */
    private val onboardingAuthorizationReceiver =
        object : SafeBroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "ONBOARDING_AUTHORIZATION_LOAD" -> {
                        binding?.progressBackground?.visibility = VISIBLE
                    }
                }
            }
        }

    /**
     * Asks for an ID token for the configured web client ID, because
     * GoogleAuthProvider.getCredential needs that token, and also asks for the email address.
     */
    private fun getGoogleSignInClient(context: Context): GoogleSignInClient {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, gso)
    }

    /**
     * Sets the guard, builds a client with the options above and launches its sign-in intent. If
     * the intent is null nothing launches, and the guard stays set until the next onResume.
     */
    override fun onGoogleButtonClick() {
        if (!signingIn) {
            signingIn = true
            motiFitLib.analyticsEvent(tag, "NewOnboarding", "GOOGLE_SIGN_IN", "GOOGLE", 1)
            motiFitLib.debugLog("Google BTN Clicked")
            val googleSignInClient = getGoogleSignInClient(this@OnboardingAuthActivity)
            motiFitLib.debugLog("Google client: $googleSignInClient")

            val signInIntent = googleSignInClient.signInIntent

            motiFitLib.debugLog("Google signInIntent: $signInIntent")
            signInIntent?.let {
                launchGoogleSignIn(it)
                motiFitLib.debugLog("Intent is not null:  $it")
            }
        }
    }

    /**
     * Links the Google credential to the given Firebase user. If currentUser is null, no link call
     * is made and no callback runs. On failure the cached Google account is signed out, the flags
     * and progress view are reset, and a toast is shown.
     */
    private fun linkToGoogleAccount(idToken: String, currentUser: FirebaseUser?) {
        if (!signingIn) {
            signingIn = true

            val credential = GoogleAuthProvider.getCredential(idToken, null)

            currentUser?.linkWithCredential(credential)?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    motiFitLib.debugLog("$tag: Google Link - OnboardingCompleted = ${appSettings.onboardingCompleted}")
                    routeUser()
                } else {
                    // Signs out the Google account that the failed link used, so the Google client
                    // no longer keeps it as the last signed-in account.
                    clearGoogleAuthentication()

                    isGoogleLoginSuccessful = false
                    signingIn = false
                    binding?.progressBackground?.visibility = GONE
                    Toast.makeText(this, "Failed to link to google account.", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }


    /**
     * Only the createAccount state goes on to sign in an anonymous user; for any other state the
     * method just sets signingIn. A successful sign-in goes to routeUser, and a failure clears the
     * guard, hides the progress view and shows a toast.
     */
    fun createAnonymousAccount(activityState: AuthenticationActivityState) {
        if (!signingIn) {
            signingIn = true
            // The passed state is copied into activityState only in this branch.
            if (activityState == AuthenticationActivityState.createAccount) {
                this.activityState = activityState
                motiFitLib.debugLog("activity state in create = $activityState")
                signingIn = true
                binding?.progressBackground?.visibility = VISIBLE
                authenticationHelper.signInAnonymousUser { anonyAuth ->
                    if (anonyAuth) {
                        motiFitLib.debugLog("$tag: Anonymous account created and logged in")
                        motiFitLib.analyticsEvent(tag, "NewOnboarding", "SKIP", "ANON", 1)
                        routeUser()
                    } else {
                        signingIn = false
                        binding?.progressBackground?.visibility = GONE
                        Toast.makeText(
                            this,
                            getString(R.string.OnboardingSignInProblem),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Starts a Facebook login with the email read permission, and the registered callback handles
     * the result. The result reaches that callback through onActivityResult and the new
     * callbackManager. onCancel hides the progress view and clears both flags; onError clears both
     * flags.
     */
    override fun onFacebookButtonClick() {
        if (!signingIn) {
            signingIn = true
            faceBookLoginInProgress = true
            callbackManager = CallbackManager.Factory.create()
            // Logging out first drops any current Facebook access token before the new login
            // request starts.
            LoginManager.getInstance().logOut()
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email"))

            // This callback is registered after the login request, but it is in place before the
            // login result comes back through onActivityResult.
            LoginManager.getInstance()
                .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        motiFitLib.debugLog("$tag facebook:onSuccess:$result")
                        result.accessToken.token
                        handleFacebookAccessToken(result.accessToken)
                    }

                    override fun onCancel() {
                        binding?.progressBackground?.visibility = GONE
                        signingIn = false
                        faceBookLoginInProgress = false
                        motiFitLib.debugLog("$tag facebook:onCancel:")
                    }

                    override fun onError(error: FacebookException) {
                        signingIn = false
                        faceBookLoginInProgress = false
                        motiFitLib.debugLog("$tag facebook:onError: " + error.message)
                    }
                })
        }
    }

    /**
     * If Firebase still holds a pending provider result, it signs in with that result's
     * credential. Otherwise it starts an Apple provider flow: a link flow when the state is
     * linkAccount and there is a current user, and a sign-in flow in every other case. A result
     * without a credential runs neither branch.
     */
    override fun onAppleButtonClick() {
        if (!signingIn) {
            signingIn = true
            isAppleAuthInProgress = true
            val provider = OAuthProvider.newBuilder("apple.com")
            val scopes: MutableList<String> = mutableListOf("email", "name")
            provider.scopes = scopes
            // This pending-result path always signs in, even in linkAccount state.
            val pending = IXTEDORPulse.mAuth.pendingAuthResult
            if (pending != null) {
                pending.addOnSuccessListener { authResult ->
                    authResult!!.credential?.let { authCredential ->
                        authenticationHelper.signInWithAppleCredential(authCredential) { success ->
                            if (success) {
                                appleAuthSuccess()
                            } else {
                                appleAuthFailed()
                            }
                        }
                    }
                }.addOnFailureListener {
                    binding?.progressBackground?.visibility = INVISIBLE
                    appleAuthFailed()
                }
            } else {
                // linkAccount links the Apple account to the current user instead of signing it in.
                val currentUser = IXTEDORPulse.mAuth.currentUser
                (if (activityState == AuthenticationActivityState.linkAccount && currentUser != null)
                    currentUser.startActivityForLinkWithProvider(this, provider.build())
                else IXTEDORPulse.mAuth.startActivityForSignInWithProvider(this, provider.build()))
                    .addOnSuccessListener {
                        // In linkAccount state the result comes from the link call only when there
                        // was a current user; with no current user it came from the sign-in flow,
                        // and linkToAppleAccount still runs.
                        it!!.credential?.let { authCredential ->

                            if (activityState == AuthenticationActivityState.linkAccount) {
                                linkToAppleAccount()
                            } else {
                                authenticationHelper.signInWithAppleCredential(authCredential) { success ->
                                    if (success) {
                                        appleAuthSuccess()
                                    } else {
                                        appleAuthFailed()
                                    }
                                }
                            }

                        }
                    }
                    .addOnFailureListener { e ->
                        if (e is FirebaseAuthUserCollisionException) {
                            motiFitLib.debugLog("$tag: Account Linked Failed for user due to user collision")
                        } else {
                            motiFitLib.debugLog("$tag: Account Linked Failed for user with exception: ${e}")
                        }
                        appleAuthFailed()
                    }
            }
        }
    }

    /**
     * Builds Google options like getGoogleSignInClient but from the app-wide context, and signs
     * out only when a last signed-in account exists.
     */
    private fun clearGoogleAuthentication() {
        val googleAccount = GoogleSignIn.getLastSignedInAccount(IXTEDORPulse.context)
        if (googleAccount != null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(DeviceType.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            val googleSignInClient =
                GoogleSignIn.getClient(IXTEDORPulse.context, gso)
            googleSignInClient.signOut()
        }
    }

    /**
     * Nothing in this method clears the guard after the email screen starts; onResume clears it
     * when the user comes back.
     */
    override fun onEmailButtonClick() {
        if (!signingIn) {
            signingIn = true
            // Every state opens the email screen, each passing its own value in AUTH_STATE.
            when (activityState) {
                AuthenticationActivityState.createAccount -> {
                    val intent =
                        Intent(this, OnboardingContinueWithEmailActivity::class.java)
                    intent.putExtra("AUTH_STATE", AuthenticationActivityState.createAccount.value)
                    startActivity(intent)
                }

                AuthenticationActivityState.logIn -> {
                    val intent =
                        Intent(this, OnboardingContinueWithEmailActivity::class.java)
                    intent.putExtra("AUTH_STATE", AuthenticationActivityState.logIn.value)
                    startActivity(intent)
                }

                AuthenticationActivityState.linkAccount -> {
                    val intent =
                        Intent(this, OnboardingContinueWithEmailActivity::class.java)
                    intent.putExtra("AUTH_STATE", AuthenticationActivityState.linkAccount.value)
                    startActivity(intent)
                }

                AuthenticationActivityState.fromLogout, AuthenticationActivityState.fromDeletion -> {
                    val intent =
                        Intent(this, OnboardingContinueWithEmailActivity::class.java)
                    intent.putExtra("AUTH_STATE", activityState.value)
                    startActivity(intent)
                }

                else -> motiFitLib.debugLog("Something went wrong in the onEmailButtonClick")
            }
        }
    }

    /**
     * Restarts this activity in logIn state and finishes the current one, so the new onCreate
     * builds the login list. The activityState assignment here only affects the instance that is
     * finishing.
     */
    override fun onExistingAccountClick() {
        if (!signingIn) {
            activityState = AuthenticationActivityState.logIn
            val intent = Intent(this, OnboardingAuthActivity::class.java)
            intent.putExtra("AUTH_STATE", AuthenticationActivityState.logIn.value)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Same as onExistingAccountClick, but it restarts the activity in createAccount state to show
     * the create-account list.
     */
    override fun onNewAccountClick() {
        if (!signingIn) {
            activityState = AuthenticationActivityState.createAccount
            val intent = Intent(this, OnboardingAuthActivity::class.java)
            intent.putExtra("AUTH_STATE", AuthenticationActivityState.createAccount.value)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Not guarded by signingIn, so Cancel closes the screen even while a sign-in is running.
     */
    override fun onCancelButtonClick() {
        finish()
    }

    /**
     * Chooses between signing in and linking. Example: an anonymous user with login false, or with
     * login true but no purchase, has the Facebook credential linked. An anonymous user with login
     * true and hadPurchase true is signed in instead. A non-anonymous user or no user always goes
     * to signInWithFacebookToken. A null token goes straight to facebookAuthFailed.
     */
    private fun handleFacebookAccessToken(accessToken: AccessToken?) {
        if (accessToken != null) {
            motiFitLib.debugLog("Access Token: $accessToken")
            binding?.progressBackground?.visibility = VISIBLE
            //if access token exist
            // get current user
            IXTEDORPulse.mAuth.currentUser.let { user ->
                if (user != null) { // If current user is not null
                    if (user.isAnonymous) { // if current user is anonymous
                        if (login && appSettings.hadPurchase) { // if login and made a purchase
                            authenticationHelper.signInWithFacebookToken(
                                accessToken,
                                fromLogout,
                                previousUserID,
                            ) { signIn ->
                                if (signIn) { // If signin is successful
                                    motiFitLib.debugLog("$tag: Logged In via Facebook")
                                    routeUser()
                                } else { // if signin is not successful
                                    facebookAuthFailed()
                                }
                            }
                        } else { // otherwise link the anonymous account
                            // The LINKED analytics event is recorded before the link result is
                            // known.
                            val credential =
                                FacebookAuthProvider.getCredential(accessToken.token)
                            motiFitLib.analyticsEvent(
                                tag,
                                "NewOnboarding",
                                "LINKED",
                                "FACEBOOK",
                                1
                            )

                            authenticationHelper.linkAccount(credential) { linked ->
                                if (linked) {
                                    motiFitLib.debugLog("$tag: Linked Account via Facebook")
                                    routeUser()
                                } else {
                                    facebookAuthFailed()
                                }
                            }
                        }
                    } else { // if current user is not anonymous
                        authenticationHelper.signInWithFacebookToken(
                            accessToken,
                            fromLogout,
                            previousUserID,
                        ) { signIn ->
                            if (signIn) {
                                motiFitLib.debugLog("$tag: Logged In via Facebook")
                                routeUser()
                            } else {
                                facebookAuthFailed()
                            }
                        }
                    }
                } else { // current user is null
                    authenticationHelper.signInWithFacebookToken(
                        accessToken,
                        fromLogout,
                        previousUserID,
                    ) { signIn ->
                        if (signIn) { // if signin is successful
                            motiFitLib.debugLog("$tag: Logged In via Facebook")
                            routeUser()
                        } else { // if signin is not successful
                            facebookAuthFailed()
                        }
                    }
                }
            } // end of current user

        } else { // access token does not exist
            facebookAuthFailed()
        }
    }

    /**
     * Resets the Facebook flags and the guard and hides the progress view, so another sign-in can
     * start right away. The toast uses the app-wide context.
     */
    private fun facebookAuthFailed() {
        binding?.progressBackground?.visibility = GONE
        faceBookLoginInProgress = false
        signingIn = false
        Toast.makeText(
            IXTEDORPulse.context,
            getString(R.string.OnboardingFacebookAuthFail),
            Toast.LENGTH_SHORT
        ).show()
    }

    /** Runs once the Apple account is linked to the current user; a failed link ends in appleAuthFailed. */
    private fun linkToAppleAccount() {
        // Unlike appleAuthSuccess, this leaves isAppleAuthInProgress and signingIn unchanged
        // before calling routeUser.
        motiFitLib.analyticsEvent(tag, "NewOnboarding", "APPLE_LINK_ACCOUNT", "APPLE", 1)

        binding?.progressBackground?.visibility = GONE
        routeUser()
    }

    /**
     * Clears the Apple progress flags and the guard and marks success, so an onResume that runs
     * before routeUser finishes the activity keeps the progress view visible.
     */
    internal fun appleAuthSuccess() {
        isAppleAuthInProgress = false
        isAppleLoginSuccessful = true
        signingIn = false
        motiFitLib.debugLog("$tag: Apple Success - OnboardingCompleted = ${appSettings.onboardingCompleted}")
        motiFitLib.analyticsEvent(tag, "NewOnboarding", "APPLE_SIGN_IN_SUCCESS", "APPLE", 1)
        routeUser()
    }

    /**
     * Resets the Apple flags and the guard, so onResume will hide the progress view and the Apple
     * button can start a new flow.
     */
    internal fun appleAuthFailed() {
        binding?.progressBackground?.visibility = GONE
        signingIn = false
        isAppleAuthInProgress = false
        isAppleLoginSuccessful = false
        motiFitLib.debugLog("$tag: Apple Fail - OnboardingCompleted = ${appSettings.onboardingCompleted}")
        Toast.makeText(
            IXTEDORPulse.context,
            getString(R.string.OnboardingAppleAuthFail),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * RouteUser:
     * Called after successful authentication (google, fb, apple, etc) is performed
     * and moves the user forward to the health permission screen.
     */
    internal fun routeUser() {
        // The progress view is shown again here, even when a caller such as linkToAppleAccount hid
        // it just before.
        binding?.progressBackground?.visibility = VISIBLE
        // Replaces the shared sqlServer with a new SqlServer instance before leaving the screen.
        sqlServer = SqlServer()

        motiFitLib.analyticsEvent(tag, "Onboard", "Route_User", "HealthPermActivity", 1)
        motiFitLib.debugLog("$tag: RouteUser - OnboardingCompleted = ${appSettings.onboardingCompleted}")
        val intentMain = Intent(this, OnboardingHealthPermActivity::class.java)
        startActivity(intentMain)

        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, so Back from the health permission screen does not lead back to
        // onboarding.
        finishAffinity()
    }


    /**
     * A missing AUTH_STATE extra reads as 0 and goes through the same fromInt lookup as any other
     * value. If fromInt returns null, the state falls back to logIn.
     */
    private fun checkIntents() {
        activityState =
            AuthenticationActivityState.fromInt(this.intent.getIntExtra("AUTH_STATE", 0))
                ?: AuthenticationActivityState.logIn

        motiFitLib.debugLog("OnboardingAuthActivity activityState: $activityState")
        // Sets login for the Facebook branch logic. In fromLogout it also sets fromLogout and
        // saves the previous user ID for the Google and Facebook sign-in helpers.
        when (activityState) {
            AuthenticationActivityState.createAccount -> {
                // create account
                this.login = false
                motiFitLib.debugLog("$tag: Create Account")
            }

            AuthenticationActivityState.logIn -> {
                // login
                this.login = true
                motiFitLib.debugLog("$tag: Logging into Account")
            }

            AuthenticationActivityState.linkAccount -> {
                // link account
                this.login = false
                motiFitLib.debugLog("$tag: Linking Account")

            }

            AuthenticationActivityState.fromLogout -> {
                // Logging out
                this.login = true
                this.fromLogout = true
                // If mUserID is null, previousUserID keeps its initial value.
                IXTEDORPulse.mUserID?.let {
                    previousUserID = it
                }
                motiFitLib.debugLog("$tag: Logging out Account")
            }

            AuthenticationActivityState.fromDeletion -> {
                this.login = true
                motiFitLib.debugLog("$tag: Logging into account after deletion")
            }

            else -> {}
        }

    }

    /**
     * The Facebook SDK sends its login result through this callback. Forwarding it into
     * callbackManager fires the FacebookCallback registered in onFacebookButtonClick, while Google
     * results arrive through googleSignInLauncher instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
