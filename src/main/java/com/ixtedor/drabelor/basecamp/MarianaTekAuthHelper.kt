/*
 * Runs the OAuth authorization-code flow against a Mariana Tek site that is chosen by the app
 * type, and also creates accounts and refreshes tokens. authorize builds an AppAuth request from
 * cred and starts the browser intent with startActivityForResult. The hosting activity passes the
 * result to handleResponse, which calls exchangeTokens to trade the code for tokens, store the
 * AuthState in appSettings.marianaTekAuthorization and sign in to Firebase with the access token.
 * createAccount posts a new account through Volley, reads an ephemeral token from the response
 * headers and then starts authorize with that token. refreshTokenIfNeeded reads and updates the
 * same stored AuthState.
 */
package com.ixtedor.drabelor.basecamp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.OAuth2Credential
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib

import drabelor.motifitLibShared.ApplicationNameType
import drabelor.motifitLibShared.ThirdPartyApplication

import java.text.SimpleDateFormat
import java.util.Date

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.NoClientAuthentication
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest

import org.json.JSONObject

/**
 * Keeps no state of its own; the companion's shared instance is what createAccount uses to start
 * authorization.
 */
class MarianaTekAuthHelper {

    /**
     * The result comes back in the activity's onActivityResult with cred.responseCode as the
     * request code, and must then be passed to handleResponse.
     */
    fun authorize(context: Context, ephemeralToken: String? = null) {
        val credential = cred
        val serviceConfig = AuthorizationServiceConfiguration(
            Uri.parse(credential.authURL),   // Authorization endpoint
            Uri.parse(credential.tokenURL),  // Token endpoint
        )

        val additionalParameters: MutableMap<String, String?> = mutableMapOf()
        // The map is filled even when the token is null, but it is only attached to the rebuilt
        // request below, where the token is known to be non-null.
        additionalParameters["ephemeral_token"] = ephemeralToken


        var request: AuthorizationRequest = AuthorizationRequest.Builder(serviceConfig, /*client ID*/ credential.clientID,
            /*ResponseType*/ ResponseTypeValues.CODE,Uri.parse(credential.redirectURI)
        )
            .setScopes(/*scopes*/"read:account")
            .setState("basecamp_marianaTek")
             .setPrompt("True")
            .build()

        // When a token is present, the request is rebuilt with ephemeral_token as an extra
        // authorization parameter; this builder sets no prompt.
        if (ephemeralToken != null) {
            motiFitLib.debugLog("authorize Ephemeral Token exists")
            request = AuthorizationRequest.Builder(serviceConfig, /*client ID*/ credential.clientID,
                /*ResponseType*/ ResponseTypeValues.CODE,Uri.parse(credential.redirectURI)
            )
                .setScopes(/*scopes*/"read:account")
                .setState("basecamp_marianaTek")
                .setAdditionalParameters(additionalParameters)
                .build()

        }

        // The caller must pass an Activity; any other Context makes this cast throw
        // ClassCastException.
        val activity = context as Activity
        val authService = AuthorizationService(context)
        val intent = authService.getAuthorizationRequestIntent(request)
        Log.d("HERE1", "" + intent)
        activity.startActivityForResult(intent,credential.responseCode)
        // The service is released as soon as the intent is handed off; exchangeTokens later
        // creates its own service for the code exchange.
        authService.dispose()
    }

    /**
     * Calls completion(false) when the POST succeeds and completion(true) when it fails; on
     * success it also starts authorize with the ephemeral token that came back in the response.
     */
    fun createAccount(
        actContext: Context,
        firstName: String,
        lastName: String,
        email: String,
        pass: String,
        phone: String,
        dob: Date,
        location: MarianaTekGym,
        completion: (error: Boolean) -> Unit,
    )  {
        motiFitLib.debugLog("createAccount - firstName " + firstName)
        // For example, a dob of 5 March 1990 is sent as birth_date "1990-03-05".
        var dateFormat = SimpleDateFormat("yyyy-MM-dd",  IXTEDORPulse.mLocale)

        val queue = Volley.newRequestQueue(actContext)
        val url = apiUriString + "/api/customer/v1/me/account"
        // parseNetworkResponse writes this value on a Volley worker thread before the success
        // listener reads it.
        var ephemeralToken: String? = null

        val postParams = JSONObject()
        postParams.put("first_name", firstName)
        postParams.put("last_name", lastName)
        postParams.put("email", email)
        postParams.put("password", pass)
        postParams.put("phone_number", phone)
        postParams.put("birth_date", dateFormat.format(dob))

        val homeLocationParam = JSONObject()

        // If location.id is null, home_location is sent as an empty object.
        location.id?.let { homeLocationParam. put("id", it)}

        postParams.put("home_location", homeLocationParam)

        val request: JsonObjectRequest = object: JsonObjectRequest(
            Request.Method.POST, url, postParams, Response.Listener { response ->
            motiFitLib.debugLog("response: " + response)
            // Each call creates its own queue, so it is stopped once the single request has
            // finished, whatever the outcome.
            queue.stop()
            completion(false)

            // completion runs before authorization starts. If the header was missing, the token is
            // null and authorize builds its plain request with the prompt set.
            instance.authorize(actContext,  ephemeralToken)
        }, Response.ErrorListener { _ ->
            motiFitLib.debugLog("Error when creating account")
            queue.stop()
            completion(true)
        }) {

            // Sends and asks for JSON in place of Volley's default headers.
            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String,String> = HashMap<String,String>()
                params.put("Content-Type", "application/json")
                params.put("Accept", "application/json")

                return params
            }

            // Captures the ephemeral token used to authorize the newly created account
            override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject?> {
                val headers = response?.headers
                motiFitLib.debugLog("parseNetworkResponse " + headers)
                // Volley runs parseNetworkResponse before it delivers the response to the
                // listener, so the header is stored here before the success listener reads
                // ephemeralToken.
                ephemeralToken = headers?.get("X-Ephemeral-Token")
                // The superclass parses the body into the JSONObject that the success listener
                // receives.
                return super.parseNetworkResponse(response)
            }
        }
        queue.add(request)
    }

    /**
     * Calls completion with the stored access token and the stored id token as mtUserId. The
     * AuthorizationException is non-null only when a refresh was attempted and failed.
     */
    fun refreshTokenIfNeeded(
        context: Context,
        completion: (token: String?, mtUserId: String?, authError: AuthorizationException?) -> Unit,
    ) {
        val auth = appSettings.marianaTekAuthorization
        motiFitLib.debugLog("refreshTokenIfNeeded " + " marianaTekAuthorization")
        // A missing stored authorization (null), or one without a refresh token, takes the else
        // path and reports the stored token, if any.
        if (auth?.needsTokenRefresh == true && auth?.refreshToken != null) {
            // Merges the refresh result into the stored AuthState and writes it back through the
            // appSettings setter. If no authorization is stored by then, token and id come back
            // null.
            val callback = AuthorizationService.TokenResponseCallback { response, authError ->
                appSettings.marianaTekAuthorization?.let {
                    it.update(response, authError)
                    appSettings.marianaTekAuthorization = it
                }

                val token = appSettings.marianaTekAuthorization?.accessToken
                val mtUserId = appSettings.marianaTekAuthorization?.idToken
                completion(token, mtUserId, authError)
            }

            val credential = cred
            val serviceConfig = AuthorizationServiceConfiguration(
                Uri.parse(credential.authURL),   // Authorization endpoint
                Uri.parse(credential.tokenURL),  // Token endpoint
            )

            // consumerKey is the same value that cred puts in clientID, so the refresh uses the
            // same client as authorize.
            val request = TokenRequest.Builder(serviceConfig, consumerKey)
                .setGrantType(GrantTypeValues.REFRESH_TOKEN)
                .setRefreshToken(auth?.refreshToken)
                .build()

            val authService = AuthorizationService(context)
            // Refresh sends no client authentication, unlike the code exchange in exchangeTokens,
            // which posts the client secret.
            authService.performTokenRequest(request, NoClientAuthentication.INSTANCE) { response, authError ->
                authService.dispose()
                // The service is disposed before the result is forwarded, so the callback does not
                // depend on it.
                callback.onTokenRequestCompleted(response, authError)
            }
        } else {
            val accessToken = appSettings.marianaTekAuthorization?.accessToken
            val mtUserId = appSettings.marianaTekAuthorization?.idToken
            completion(accessToken, mtUserId, null)
        }
    }



   companion object {
        const val sandbox = false

        /**
         * Shared helper that createAccount uses to start authorization after the account is
         * created.
         */
        val instance = MarianaTekAuthHelper()

        /**
         * Each getter here is an exhaustive when over ApplicationNameType, so adding an enum value
         * does not compile until a branch is added to every getter.
         */
        val consumerKey: String
            get() {
                    return when(motiFitLib.applicationType) {
                    ApplicationNameType.basecamp -> "YOUR_BASECAMP_CLIENT_ID"
                    ApplicationNameType.ixtedorPulse -> ""
                    ApplicationNameType.sumhiit -> "YOUR_SUMHIIT_CLIENT_ID"
                }
            }

        val consumeSecret: String
            get() {
                return when(motiFitLib.applicationType) {
                ApplicationNameType.basecamp -> "YOUR_BASECAMP_CLIENT_SECRET"
                ApplicationNameType.ixtedorPulse -> ""
                ApplicationNameType.sumhiit -> "YOUR_SUMHIIT_CLIENT_SECRET"
                }
        }

        val apiUriString: String
            get() {
                return when(motiFitLib.applicationType) {
                    ApplicationNameType.basecamp ->  {
                        "https://basecamp.marianatek.com"
                    }
                    ApplicationNameType.ixtedorPulse -> ""
                    ApplicationNameType.sumhiit ->  {
                        "https://sumhiit.marianatek.com"
                    }
                }
            }

       val redirectUri: String
            get() {
                return when(motiFitLib.applicationType) {
                    ApplicationNameType.basecamp -> "basecamp://auth"
                    ApplicationNameType.ixtedorPulse -> ""
                    ApplicationNameType.sumhiit -> "sumhiit://auth"
                }
            }

       val cred: OAuth2Credential
            get() {
                val credential = OAuth2Credential()
                credential.clientID = consumerKey
                credential.secret = consumeSecret
                credential.authURL = apiUriString + "/o/authorize"
                credential.tokenURL = apiUriString + "/o/token"
                credential.redirectURI = redirectUri
                credential.responseCode = ThirdPartyApplication.marianaTek.ordinal
                return credential
            }

        /**
         * Exchanges the authorization code, records the outcome in authState and, if an access
         * token was issued, hands it to firebaseFunctions.signInWithMarianaTek together with the
         * caller's completion.
         */
        fun exchangeTokens(
            context: Activity,
            resp: AuthorizationResponse,
            authState: AuthState,
            completion: (token: String?, mtUserId: String?, error: Boolean) -> Unit,
        ) {
            // ClientSecretPost sends the client id and secret in the form body of the token
            // request.
            val clientAuth = ClientSecretPost(cred.secret)
            val authService = AuthorizationService(context)

            authService.performTokenRequest(resp.createTokenExchangeRequest(), clientAuth) { response, ex ->
                authService.dispose()
                // Folds the token response or the exception into the state that is stored below.
                authState.update(response, ex)

                if (ex != null)
                    motiFitLib.debugLog("Exception when exchanging tokens with MarianaTek: " + ex.error + " ")

                if (response != null)
                    motiFitLib.debugLog("MarianaTek Token Exchange Successful")

                motiFitLib.debugLog("MarianaTek Auth State: " + authState.isAuthorized)

                // Firebase sign-in runs only when the exchange produced an access token; otherwise
                // the completion reports an error.
                authState.accessToken?.let {
                    firebaseFunctions.signInWithMarianaTek(it, completion)
                }
                if (authState.accessToken == null) completion(null, null, true)

                // The state is stored even after a failed exchange, so refreshTokenIfNeeded later
                // reads whatever this exchange produced.
                appSettings.marianaTekAuthorization = authState
            }
        }

        /**
         * Returns true only when the intent carries an AuthorizationResponse. requestCode and
         * resultCode are not read. An intent that holds only an error returns false and never
         * calls completion.
         */
        fun handleResponse(activity: Activity, requestCode: Int, resultCode: Int, intent: Intent,  completion: (userID: String?, customToken: String?, error: Boolean) -> Unit): Boolean {
           var handled = false
            val resp: AuthorizationResponse? = AuthorizationResponse.fromIntent(intent)
            val ex = AuthorizationException.fromIntent(intent)

            if (resp != null) {
                // Starts the state from the authorization response, which the token exchange then
                // updates.
                val authState = AuthState(resp, ex)
                motiFitLib.debugLog("BCFLOGIN MarianaTekAuthHelper handleResponse")
                // authorization completed
                handled = true
                exchangeTokens(activity, resp, authState,  completion)

            }
            return handled
        }
    }
}
