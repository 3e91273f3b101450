/*
 * Signs a user into Firebase Auth with an anonymous account, a Facebook, Apple or Google
 * credential, an email and password, or a custom token, and can link a credential to the current
 * user. Each successful sign-in ends in initializeFirebaseClasses, which stores the new uid,
 * builds a fresh FirebaseUserSettings and FirebaseServer, and calls back once an SQL id exists or
 * an anonymous SQL user has been created. Sign-ins flagged fromLogout first run clearUserData to
 * drop the previous user's topic subscription and preferences. signOut reverses the login across
 * Firebase, RevenueCat and Google, and every flow reports its outcome through a Boolean
 * completion.
 */
package com.ixtedor.drabelor.helper

import com.facebook.AccessToken
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.basecamp.MarianaTekServer
import com.ixtedor.drabelor.firebase.FirebaseServer
import com.ixtedor.drabelor.firebase.FirebaseUserSettings
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseServer
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.sqlServer
import com.ixtedor.drabelor.firebase.timeSinceBoot
import com.ixtedor.drabelor.firebase.userSettings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.logInWith
import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.DeviceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthenticationHelper
{
    // Prefix for debug logs and the first argument of every analytics event sent from this class.
    private val tag: String = "AuthenticationHelper"

    // On a failed task the caller gets false and nothing is initialized; on success the refresh
    // token is saved before the Firebase classes are rebuilt.
    fun signInAnonymousUser(completion: (Boolean) -> Unit)
    {
        IXTEDORPulse.mAuth.signInAnonymously().addOnCompleteListener {
            if(!it.isSuccessful){
                completion(false)
            } else {
                motiFitLib.debugLog(tag + ": Logged In Anonymously")
                refreshTokenManager.saveRefreshToken()
                initializeFirebaseClasses("signInAnonymousUser") {
                    motiFitLib.analyticsEvent(tag, "NewOnboarding", "LOGGED_IN", "ANONYMOUS", 1)
                    // Here `it` is the outer auth task, which is already successful in this
                    // branch, so the caller receives true.
                    completion(it.isSuccessful)
                }
            }
        }
    }

    // Shares its flow with the Apple, Google, email and account-creation sign-ins: log analytics,
    // optionally clear the previous user's data, save the refresh token, rebuild Firebase classes,
    // then report true.
    fun signInWithFacebookToken(accessToken: AccessToken, fromLogout: Boolean = false, previousUserID: String = "", completion: (Boolean) -> Unit)
    {
        val credential = FacebookAuthProvider.getCredential(accessToken.token)
        IXTEDORPulse.mAuth.signInWithCredential(credential).addOnCompleteListener {
            if(!it.isSuccessful){
                completion(false)
            } else {
                motiFitLib.analyticsEvent(tag, "NewOnboarding", "LOGGED_IN", "FACEBOOK", 1)
                // The wipe runs after the new sign-in succeeds but before
                // initializeFirebaseClasses, so the preferences cleared here are refilled with the
                // new UID afterwards.
                if(fromLogout) clearUserData(previousUserID)
                refreshTokenManager.saveRefreshToken()
                initializeFirebaseClasses("signInWithFacebookToken") {
                    motiFitLib.debugLog(tag + ": Logged In via Facebook")
                    completion(true)
                }
            }
        }
    }

    fun signInWithAppleCredential(authCredential: AuthCredential, fromLogout: Boolean = false, previousUserID: String = "", completion: (Boolean) -> Unit) {
        IXTEDORPulse.mAuth.signInWithCredential(authCredential).addOnCompleteListener {
            if(!it.isSuccessful){
                completion(false)
            } else {
                motiFitLib.analyticsEvent(tag, "NewOnboarding", "LOGGED_IN", "APPLE", 1)
                if(fromLogout) clearUserData(previousUserID)
                refreshTokenManager.saveRefreshToken()
                initializeFirebaseClasses("signInWithAppleCredential") {
                    motiFitLib.debugLog(tag + ": Logged In via Apple")
                    completion(true)
                }
            }
        }
    }

    // Creates a new email/password account and leaves it signed in, continuing with the same setup
    // as a sign-in.
    fun createAccount(email: String, pass: String, fromLogout: Boolean = false, previousUserID: String = "", completion: (Boolean) -> Unit)
    {
        IXTEDORPulse.mAuth.createUserWithEmailAndPassword(email, pass).addOnCompleteListener {
            if(!it.isSuccessful){
                completion(false)
            } else {
                motiFitLib.analyticsEvent(tag, "NewOnboarding", "CREATE", "ACCOUNT", 1)
                if(fromLogout) clearUserData(previousUserID)
                refreshTokenManager.saveRefreshToken()
                initializeFirebaseClasses("createAccount") {
                    motiFitLib.debugLog(tag + ": Logged In via GOOGLE")
                    completion(true)
                }
            }
        }
    }

    fun signInWithGoogleToken(idToken: String, fromLogout: Boolean = false, previousUserID: String = "", completion: (Boolean) -> Unit)
    {
        // The Firebase Google credential takes an ID token and an access token; passing null uses
        // the ID token alone.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        IXTEDORPulse.mAuth.signInWithCredential(credential).addOnCompleteListener {
            if(!it.isSuccessful){
                completion(false)
            } else {
                motiFitLib.analyticsEvent(tag, "NewOnboarding", "LOGGED_IN", "GOOGLE", 1)
                if(fromLogout) clearUserData(previousUserID)
                refreshTokenManager.saveRefreshToken()
                initializeFirebaseClasses("signInWithGoogleToken") {
                    motiFitLib.debugLog(tag + ": Logged In via GOOGLE")
                    completion(true)
                }
            }
        }
    }

    fun signInWithEmailAndPass(email: String, pass: String, fromLogout: Boolean = false, previousUserID: String = "", completion: (Boolean) -> Unit)
    {
        IXTEDORPulse.mAuth.signInWithEmailAndPassword(email, pass)
            .addOnCompleteListener {
                if(!it.isSuccessful){
                    completion(false)
                    // The failure reason is logged only after the caller has already been told
                    // false.
                    it.exception?.localizedMessage?.let { exception -> motiFitLib.debugLog(exception) }
                } else {
                    motiFitLib.analyticsEvent(tag, "NewOnboarding", "LOGGED_IN", "EMAIL_PASS", 1)
                    if(fromLogout) clearUserData(previousUserID)
                    refreshTokenManager.saveRefreshToken()
                    initializeFirebaseClasses("signInWithEmailAndPass") {
                        motiFitLib.debugLog(tag + ": Logged In Normally")
                        completion(true)
                    }
                }
            }
    }

    // Skips the analytics event and refresh-token save that the other sign-ins perform, and waits
    // for sqlServer.initialize before reporting success.
    fun signInWithCustomToken(token: String, fromLogout: Boolean, previousUserID: String = "", completion: (Boolean) -> Unit)
    {
        motiFitLib.debugLog("BCFLOGIN signInWithCustomToken(token) fromLogout" + fromLogout)
        IXTEDORPulse.mAuth.signInWithCustomToken(token).addOnCompleteListener {
            if (it.isSuccessful) {
                //Complete Login Process
                initializeFirebaseClasses("signInWithCustomToken") {
                    sqlServer.initialize {
                        completion(true)
                    }
                }
            } else {
                completion(false)
                it.exception?.localizedMessage?.let { exception -> motiFitLib.debugLog(exception) }
            }
        }.addOnFailureListener {
            motiFitLib.debugLog(tag + ": Custom token sign-in failed: " + it)
        }
    }

    // Attaches the credential to the signed-in user so the same uid keeps its data; on success the
    // Firebase classes are rebuilt for that uid.
    fun linkAccount(credential: AuthCredential, completion: (Boolean) -> Unit) {
        val currentUser = IXTEDORPulse.mAuth.currentUser
        currentUser?.let { user ->
            motiFitLib.debugLog("linking " + user.uid)
            user.linkWithCredential(credential)
                .addOnSuccessListener {
                    initializeFirebaseClasses("linkAccount"){
                        motiFitLib.debugLog(tag + ": Account Linked Successfully for user: " + user)
                        completion(true)
                    }
                }.addOnFailureListener {
                    // A collision means the credential already belongs to another account; it is
                    // logged separately but still reports false, like any other failure.
                    if (it is FirebaseAuthUserCollisionException) {
                        motiFitLib.debugLog(tag + ": Account Linked Failed for user: " + user + " due to collision")
                        completion(false)
                    }
                    else {
                        motiFitLib.debugLog(tag + ": Account Linked Failed for user with exception: " + it)
                        completion(false)
                    }
                }
        } ?: run {
            motiFitLib.debugLog("link failed due to user: " + currentUser)
            completion(false)
        }
    }

    // Reports true only when Firebase accepts the reset request, and sends the analytics event
    // only in that case.
    fun resetPassword(emailAddress: String, completion: (Boolean) -> Unit) {
        IXTEDORPulse.mAuth.sendPasswordResetEmail(emailAddress)
                .addOnSuccessListener {
                    motiFitLib.analyticsEvent(tag, "NewOnboarding", "RESET", "PASSWORD", 1)
                    completion(true)
                }.addOnFailureListener {
                    completion(false)
                }
    }

    fun signOut() {
        // Runs before mAuth.signOut() because the current uid is needed to unsubscribe from its
        // messaging topic.
        clearUserData(IXTEDORPulse.mAuth.uid)
        IXTEDORPulse.mAuth.signOut()
        // RevenueCat logout matches the login in initializeFirebaseClasses, which also only runs
        // for ixtedorPulse.
        if(motiFitLib.applicationType == ApplicationNameType.ixtedorPulse){
            Purchases.sharedInstance.logOut()
        }
        // A Google sign-out is issued only when a Google account is remembered, using a client
        // built with the web client ID and email scope.
        if (GoogleSignIn.getLastSignedInAccount(IXTEDORPulse.context) != null){
            GoogleSignIn.getClient(IXTEDORPulse.context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(DeviceType.getString(R.string.default_web_client_id)).requestEmail().build()).signOut()
        }
    }

    // Drops the old FirebaseServer references, unsubscribes from the topic named by the previous
    // uid when one is given, and wipes every shared preference.
    private fun clearUserData(previousUserID: String?){
        firebaseServer.resetFirebaseRefs()
        previousUserID?.let {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(it).addOnCompleteListener {
                motiFitLib.debugLog("Messaging: Unsubscribed to " + previousUserID)
            }
        }
        // Keep the Samsung Health auth count across the preference wipe
        val samsungHealthAuthCount = appSettings.samsungHealthAuthCount
        // clear() removes all keys, including the stored UID, so the count read just above is
        // written back afterwards.
        IXTEDORPulse.mSharedPrefs.edit().clear().apply()
        appSettings.samsungHealthAuthCount = samsungHealthAuthCount
    }

    // Called after every successful sign-in or link; `from` only labels the debug log. If no user
    // is signed in, mUserID becomes null and the topic subscription is skipped.
    fun initializeFirebaseClasses(from: String, completion: () -> Unit) {
        motiFitLib.debugLog("boottest initializeFirebaseClasses " + from + " " + timeSinceBoot)
        IXTEDORPulse.mUserID = IXTEDORPulse.mAuth.currentUser?.uid

        if(motiFitLib.applicationType == ApplicationNameType.ixtedorPulse) {
            IXTEDORPulse.mAuth.currentUser?.uid?.let {
                val userId = it
                // The RevenueCat login runs on an IO coroutine that nothing waits for, so
                // completion can fire before it finishes; errors go to logRevenueCatError or the
                // catch.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        Purchases.sharedInstance.logInWith(userId, ::logRevenueCatError) { purchaserInfo: CustomerInfo, created: Boolean ->
                            motiFitLib.debugLog("appUserId added to revenueCat $purchaserInfo / created: $created")
                        }
                    } catch (e: Exception) {
                        motiFitLib.debugLog("Error logging into RevenueCat: ${e.message}")
                    }
                }
            }
        }
        // Persists the uid, or removes the key when it is null, after any preference wipe done
        // earlier in the sign-in.
        IXTEDORPulse.mSharedPrefs.edit().putString("UID", IXTEDORPulse.mUserID).apply()
        // Replaced before the FirebaseServer is built, so the callback below reads the new user's
        // settings rather than the previous user's.
        userSettings = FirebaseUserSettings()
        MarianaTekServer.initialize("AuthenticationHelper initializeFirebaseClasses")
        // completion runs from this callback: at once when userSettings.sqlId is set, otherwise
        // after an anonymous SQL user has been requested.
        firebaseServer = FirebaseServer(IXTEDORPulse.mUserID) {
            if (userSettings.sqlId != null){
                completion()
            } else {
                // completion is called whatever sqlSuccess reports, so a failed SQL creation still
                // finishes the sign-in.
                sqlServer.createAnonymousUser { sqlSuccess, exception ->
                    motiFitLib.debugLog("Anonymous SQL Account Created Authentication: " + sqlSuccess)
                    completion()
                }
            }
        }

        // Subscribes to a messaging topic named by the uid, which clearUserData unsubscribes from
        // on the next logout.
        IXTEDORPulse.mUserID?.let {
            FirebaseMessaging.getInstance().subscribeToTopic(it).addOnCompleteListener {
                motiFitLib.debugLog("Messaging: Subscribed to {" + IXTEDORPulse.mUserID + "}")
            }
        }
    }

    // Passed as the error callback to logInWith; it logs both the RevenueCat message and the
    // underlying error message.
    private fun logRevenueCatError(error: PurchasesError) {
        motiFitLib.debugLog("AuthenticationHelper - logRevenueCatError() : ${error.message} underlying message: ${error.underlyingErrorMessage}")
    }
}
