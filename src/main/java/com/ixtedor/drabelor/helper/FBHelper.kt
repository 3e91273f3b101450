/*
 * Links an email and password credential to the signed-in Firebase user. When Firebase demands a
 * recent login and the account has a Facebook provider, it runs a Facebook re-login and then
 * retries the link. linkPassword reports its outcomes through the LiveData fields. On failure it
 * stores the email and password, which handleFacebookAccessToken reads once the callback
 * registered by reauthenticate succeeds. The hosting activity must pass its activity results to
 * onLoginResult, or the Facebook login outcome never arrives.
 */
package com.ixtedor.drabelor.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.authenticationHelper
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseUser

class FBHelper {

    /**
     * The same instance is passed to registerCallback in reauthenticate and fed results in
     * onLoginResult, so the registered callback only fires through this manager.
     */
    val callbackManager = CallbackManager.Factory.create()
    val loginManager: LoginManager = LoginManager.getInstance()

    /**
     * These are set only when a link attempt fails, and cleared on a successful link or once the
     * Facebook sign-in finishes either way.
     */
    private var userEmail: String? = null
    private var userPassword: String? = null

    /**
     * This class only ever posts false, after a link attempt completes.
     */
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: MutableLiveData<Boolean>
        get() = _showLoading

    private val _accountLinked = MutableLiveData<Boolean>()
    val accountLinked: MutableLiveData<Boolean>
        get() = _accountLinked

    private val _linkPasswordSuccess = MutableLiveData<Boolean>()
    val linkPasswordSuccess: MutableLiveData<Boolean>
        get() = _linkPasswordSuccess

    /**
     * Posted true instead of showing an error when the link needs a recent login and the user has
     * a Facebook provider.
     */
    private val _needFreshFacebookLogin = MutableLiveData<Boolean>()
    val needFreshFacebookLogin: MutableLiveData<Boolean>
        get() = _needFreshFacebookLogin

    fun linkPassword(context: Context, email: String, password: String) {
        motiFitLib.debugLog("FBHelper linkPassword()")

        val authCredential: AuthCredential = EmailAuthProvider.getCredential(email, password)
        val user: FirebaseUser? = IXTEDORPulse.mAuth.currentUser

        // If currentUser is null, the safe-call chain yields null and the run block below shows
        // the generic error. Otherwise addOnFailureListener returns a task, so the run block is
        // skipped.
        user?.linkWithCredential(authCredential)
            ?.addOnSuccessListener {
                _showLoading.postValue(false)
                motiFitLib.debugLog("FBHelper linkPassword() result: ${it}")
                userEmail = null
                userPassword = null

                _accountLinked.postValue(true)
            }
            ?.addOnFailureListener {
                _showLoading.postValue(false)

                // Keep the credentials so linking can be retried after a fresh Facebook login
                userEmail = email
                userPassword = password

                val loginError: FirebaseAuthRecentLoginRequiredException? =
                    it as? FirebaseAuthRecentLoginRequiredException

                // The safe cast gives null for any other exception type, so this branch is taken
                // only for a recent-login failure.
                if (loginError?.errorCode != null) {
                    motiFitLib.debugLog("FBHelper linkPassword: Requires recent login")
                    var hasFacebookProvider: Boolean = false
                    // Every provider entry is scanned. For example, providers [firebase,
                    // facebook.com] set the flag to true.
                    user.providerData.forEach {
                        if (it.providerId == "facebook.com") {
                            hasFacebookProvider = true
                        }
                    }
                    motiFitLib.debugLog("FBHelper linkPassword() hasFacebookProvider: ${hasFacebookProvider}")
                    if (hasFacebookProvider) {
                        _needFreshFacebookLogin.postValue(true)
                    } else {
                        // Without a Facebook provider there is no re-login path, so the raw
                        // Firebase message is shown, followed by the generic error.
                        Toast.makeText(
                            context, it.message,
                            Toast.LENGTH_LONG
                        ).show()
                        Toast.makeText(
                            context,
                            context.getString(R.string.GeneralUnknownError),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    motiFitLib.debugLog("FBHelper linkPassword() ERROR: ${it.message}")
                    Toast.makeText(
                        context,
                        context.getString(R.string.GeneralUnknownError),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } ?: kotlin.run {
            motiFitLib.debugLog("FirebaseAuthentication linkPassword Error: Current user not found")
            Toast.makeText(
                context,
                context.getString(R.string.GeneralUnknownError),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun onLoginResult(
        requestCode: Int, resultCode: Int,
        data: Intent,
    ) {
        // Hands the result to the Facebook SDK, which dispatches it to the callback registered in
        // reauthenticate.
        callbackManager.onActivityResult(
            requestCode, resultCode, data
        )
    }

    fun reauthenticate(
        context: Context,
        activity: Activity
    ) {

        // A new callback is registered on each call. Each of the three outcomes unregisters it, so
        // repeated calls do not stack callbacks.
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    loginManager.unregisterCallback(callbackManager)
                    motiFitLib.debugLog("facebook:onSuccess:$result")
                    handleFacebookAccessToken(context, result.accessToken)
                }

                override fun onCancel() {
                    loginManager.unregisterCallback(callbackManager)
                    motiFitLib.debugLog("facebook:onCancel:")
                }

                override fun onError(error: FacebookException) {
                    loginManager.unregisterCallback(callbackManager)
                    motiFitLib.debugLog("facebook:onError: ${error.message}")
                }

            },
        )

        // Starts the Facebook login UI for the given activity. Its result comes back through
        // onLoginResult.
        loginManager.logIn(
            activity, mutableListOf("email", "public_profile")
        )
    }

    private fun handleFacebookAccessToken(
        context: Context,
        accessToken: AccessToken?
    ) {
        // With a null token nothing happens, and the stored credentials stay in place.
        accessToken?.let { token ->
            authenticationHelper.signInWithFacebookToken(
                token,
            ) {
                motiFitLib.debugLog("handleFacebookAccessToken facebook login isSuccessful: ${it}")
                if (it) {
                    // Retries the link only when both the email and the password were stored. The
                    // retry receives them as arguments, so clearing the fields just afterwards
                    // does not affect it. If the retry fails again, its failure listener stores
                    // them anew.
                    userEmail?.let {
                        userPassword?.let {
                            linkPassword(
                                context, userEmail!!, it
                            )
                        }
                    }
                    userPassword = null
                    userEmail = null
                } else {
                    userPassword = null
                    userEmail = null
                    // The toast uses the application-wide context from IXTEDORPulse rather than
                    // the context parameter.
                    Toast.makeText(
                        IXTEDORPulse.context,
                        IXTEDORPulse.context.getString(
                            R.string.SettingsFacebookAuthenticationFailed
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
