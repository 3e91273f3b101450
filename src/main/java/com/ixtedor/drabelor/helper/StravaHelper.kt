/*
 * Connects the app to Strava and sends finished workouts there as activities. authorize starts the
 * Strava sign-in, and the code that comes back is turned into tokens by exchangeTokens, which
 * stores the state that isAuthorized, uploadRequired, canUploadWorkout and saveWorkout read.
 * saveWorkout gets a current access token through AppAuth, then POSTs the workout's name, local
 * start time and duration as form fields with a bearer header. The workout's Strava pending flag
 * is cleared before sending and set again by failUpload on any failure, so a failed upload stays
 * marked.
 */
package com.ixtedor.drabelor.helper

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.OAuth2Credential
import com.ixtedor.drabelor.firebase.FirebaseWorkout
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.userSettings

import drabelor.motifitLibShared.ThirdPartyApplication

import java.text.SimpleDateFormat
import java.util.Locale

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.ResponseTypeValues

/**
 * Strava through OAuth 2 (AppAuth). The authorization state is kept in
 * appSettings.stravaAuthorization; a finished workout is sent as a new Strava activity.
 */
class StravaHelper : ThirdPartyHelper {

    /**
     * Backed by the user settings, so the value is shared with any other reader of
     * stravaAutoUpload.
     */
    override var autoUpload: Boolean
        get() = userSettings.stravaAutoUpload
        set(newValue) {
            userSettings.stravaAutoUpload = newValue
        }

    /**
     * The result comes back to the activity's onActivityResult under cred.responseCode and is
     * passed on through OAUTH2Manager.handleResponse. A context that is not an Activity throws.
     */
    override fun authorize(context: Context) {
        // cred builds a new credential on each read, so it is read once here.
        val credential = cred
        val serviceConfig = AuthorizationServiceConfiguration(
            Uri.parse(credential.authURL),
            Uri.parse(credential.tokenURL),
        )
        // The code grant: Strava returns a code to the redirect URI, which exchangeTokens later
        // trades for tokens. Both scopes go in one comma-joined value.
        val request = AuthorizationRequest.Builder(serviceConfig, credential.clientID,
            ResponseTypeValues.CODE, Uri.parse(credential.redirectURI))
            .setScopes("activity:write,read")
            .build()

        val activity = context as Activity
        val authService = AuthorizationService(context)
        val intent = authService.getAuthorizationRequestIntent(request)
        activity.startActivityForResult(intent, credential.responseCode)
        // Disposed right after the intent is started; exchangeTokens makes its own service for the
        // reply.
        authService.dispose()
    }

    /**
     * Only the stored authorization is dropped; nothing is sent to Strava.
     */
    override fun deauthorize(context: Context) {
        // From here on isAuthorized returns false until authorize and exchangeTokens run again.
        appSettings.stravaAuthorization = null
    }

    override fun isAuthorized(): Boolean {
        return appSettings.stravaAuthorization?.isAuthorized == true
    }

    /**
     * Returns null rather than false when no upload is due: true only with full access,
     * auto-upload on and a stored authorization.
     */
    override fun uploadRequired(): Boolean? {
        if (!userSettings.membership.hasFullAccess) {
            return null
        }
        return if (autoUpload && isAuthorized()) true else null
    }

    override fun canUploadWorkout(ctx: Context, completion: (Boolean) -> Unit) {
        // Answers at once from the stored state; no network call is made.
        completion(isAuthorized())
    }

    /**
     * The pending flag is cleared before the request; a failed request sets it back to true.
     * completion gets whether Strava accepted the activity.
     */
    override fun saveWorkout(context: Context, workout: FirebaseWorkout, completion: ((Boolean) -> Unit)?) {
        // When not authorized, the workout's pending flag is left as it was.
        val authState = appSettings.stravaAuthorization
        if (authState == null || !authState.isAuthorized) {
            completion?.invoke(false)
            return
        }
        workout.uploadRequiredStrava = false
        // The in-memory flag and the stored "strava" value are changed together, here and in
        // failUpload.
        workout.saveKeyValuePair("strava", false, false)

        val authService = AuthorizationService(context)
        // AppAuth refreshes the access token first if it has expired, sending the client secret in
        // the request body; the block then gets either a token or an exception.
        authState.performActionWithFreshTokens(authService, ClientSecretPost(cred.secret)) { accessToken, _, ex ->
            // A refresh may have replaced the tokens, so the state is stored again.
            appSettings.stravaAuthorization = authState
            authService.dispose()
            if (accessToken == null) {
                motiFitLib.debugLog("Strava token refresh failed: ${ex?.error}")
                failUpload(workout, completion)
                return@performActionWithFreshTokens
            }

            // Local time with no zone, as the start_date_local field expects; Locale.US keeps the
            // digits ASCII. A start at 9:07:03 ends in "T09:07:03".
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            // The name fills both name and description. elapsed_time drops the fraction through
            // toLong, so a duration of 1805.9 becomes "1805".
            val params = hashMapOf(
                "name" to workout.stringDescription.name,
                "sport_type" to "Workout",
                "start_date_local" to dateFormat.format(workout.startTime),
                "elapsed_time" to workout.duration.toLong().toString(),
                "description" to workout.stringDescription.name
            )
            // A new queue for each upload; both listeners stop it once the single request ends.
            val requestQueue = Volley.newRequestQueue(context)
            val request = object : StringRequest(Request.Method.POST, "$apiUriString/activities",
                Response.Listener {
                    requestQueue.stop()
                    motiFitLib.debugLog("Strava upload successful ${workout.key}")
                    completion?.invoke(true)
                },
                Response.ErrorListener { error ->
                    requestQueue.stop()
                    motiFitLib.debugLog("Strava upload failed: ${error.networkResponse?.statusCode}")
                    failUpload(workout, completion)
                }) {
                // For a POST, Volley sends these parameters as a form-encoded body.
                override fun getParams(): MutableMap<String, String> = params

                override fun getHeaders(): MutableMap<String, String> =
                    hashMapOf("Authorization" to "Bearer $accessToken")
            }
            requestQueue.add(request)
        }
    }

    /**
     * Undoes the clearing done in saveWorkout and reports false to the caller.
     */
    private fun failUpload(workout: FirebaseWorkout, completion: ((Boolean) -> Unit)?) {
        workout.uploadRequiredStrava = true
        workout.saveKeyValuePair("strava", true, true)
        completion?.invoke(false)
    }

    /**
     * Exchanges the authorization code for tokens and stores the resulting state, whether or
     * not the exchange succeeded.
     */
    fun exchangeTokens(context: Activity, resp: AuthorizationResponse, authState: AuthState) {
        // Called after the authorization activity returns; resp carries the code to trade.
        val authService = AuthorizationService(context)
        authService.performTokenRequest(resp.createTokenExchangeRequest(), ClientSecretPost(cred.secret)) { response, ex ->
            authState.update(response, ex)
            if (ex != null)
                motiFitLib.debugLog("Exception when exchanging tokens with Strava: " + ex.error)
            // Stored even when the exchange failed, so the saved state records the outcome.
            appSettings.stravaAuthorization = authState
            authService.dispose()
        }
    }

    companion object {
        const val clientId = "YOUR_STRAVA_CLIENT_ID"
        const val clientSecret = "YOUR_STRAVA_CLIENT_SECRET"
        const val apiUriString = "https://www.strava.com/api/v3"

        /**
         * Built afresh on each read from the constants above and the fixed Strava endpoints.
         */
        val cred: OAuth2Credential
            get() {
                val credential = OAuth2Credential()
                credential.clientID = clientId
                credential.secret = clientSecret
                credential.authURL = "https://www.strava.com/oauth/mobile/authorize"
                credential.tokenURL = "https://www.strava.com/oauth/token"
                credential.redirectURI = "ixtedorpulse://strava"
                // The request code is Strava's position in ThirdPartyApplication, so reordering
                // that enum changes the code onActivityResult must match.
                credential.responseCode = ThirdPartyApplication.strava.ordinal
                return credential
            }
    }
}
