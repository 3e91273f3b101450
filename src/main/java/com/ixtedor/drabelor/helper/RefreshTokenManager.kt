/*
 * Gets a refresh token and stores it. It calls firebaseFunctions.UIDToCustomToken, sends the
 * returned token to the Identity Toolkit signInWithCustomToken endpoint chosen for the current
 * application type, saves the result in appSettings and passes it to the wearable. Control runs
 * saveRefreshToken → getRefreshToken → callAPI, and each step hands its result back through a
 * callback. The HTTP call runs in a GlobalScope IO coroutine, so every completion runs on that
 * background thread.
 */
package com.ixtedor.drabelor.helper

import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.firebaseFunctions
import com.ixtedor.drabelor.firebase.motiFitLib
import com.ixtedor.drabelor.firebase.wearableDataListener
import drabelor.motifitLibShared.ApplicationNameType
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RefreshTokenManager {
    /**
     * Shared guard: while a fetch is pending, further saveRefreshToken calls return at once.
     */
    var saveRefreshTokenInProgress = false

    fun saveRefreshToken() {
        if (saveRefreshTokenInProgress) {
            return
        }

        // Set before the asynchronous chain starts, so calls made while it is pending hit the
        // early return above.
        saveRefreshTokenInProgress = true

        getRefreshToken { refreshToken ->
            if (refreshToken != null) {
                appSettings.refreshToken = refreshToken
                // The empty callback means the outcome of sending to the wearable is ignored.
                wearableDataListener.sendTokenWithCallback {
                }
                motiFitLib.debugLog("Refresh token saved")
                saveRefreshTokenInProgress = false
            } else {
                motiFitLib.debugLog("Refresh token not retrieved")
            }
            // Cleared on both branches, so a later call can retry after a failed fetch.
            saveRefreshTokenInProgress = false
        }
    }

    /**
     * Sends the function's string result into callAPI, and passes callAPI's token or null
     * unchanged to completion.
     */
    private fun getRefreshToken(completion: (String?) -> Unit) {
        firebaseFunctions.UIDToCustomToken(mutableMapOf<String, Any>()) { result: String ->
            motiFitLib.debugLog("getRefreshToken UIDToCustomToken")
            callAPI(result) { refreshToken ->
                if (refreshToken != null) {
                    motiFitLib.debugLog("Refresh token received")
                    completion(refreshToken)
                } else {
                    completion(null)
                    motiFitLib.debugLog("Failed to get refresh token")
                }
            }
        }
    }


    // Exchanges the custom token for a refresh token at the Identity Toolkit endpoint of the current app.
    private fun callAPI(token: String?, completion: (String?) -> Unit) {
        // Each application type has its own key in the query string, so the exchange goes to that
        // app's project.
        val url = when (motiFitLib.applicationType) {
            ApplicationNameType.ixtedorPulse -> {
                "https://identitytoolkit.googleapis.com/v1/accounts:signInWithCustomToken?key=IXTEDOR_PULSE_API_KEY"
            }
            ApplicationNameType.basecamp -> {
                "https://identitytoolkit.googleapis.com/v1/accounts:signInWithCustomToken?key=BASECAMP_API_KEY"
            }
            ApplicationNameType.sumhiit -> {
                "https://identitytoolkit.googleapis.com/v1/accounts:signInWithCustomToken?key=SUMHIIT_API_KEY"
            }
            else -> ""
        }

        val client: OkHttpClient = OkHttpClient()

        // The request is built and sent only when a token is given.
        if (token != null) {
            val requestBody = JSONObject().apply {
                // returnSecureToken set to true asks the endpoint to include a refreshToken in its
                // response.
                put("returnSecureToken", true)
                put("token", token)
            }

            val json: MediaType = "application/json; charset=utf-8".toMediaType()
            val body: RequestBody = requestBody.toString().toRequestBody(json)

            val request = Request.Builder()
                .url(url)
                .addHeader("Content-Type", " application/json")
                .post(body)
                .build()
            motiFitLib.debugLog("Sending Request For Watch!")

            // The blocking execute runs on the IO dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val response = client.newCall(request).execute()
                    if (response.isSuccessful) {
                        // The body is read into a string before it is closed, because reading
                        // consumes the stream.
                        val body = response.body!!.string()
                        val json = JSONObject(body)
                        response.body?.close()
                        // If the response has no refreshToken field, JSONObject.get throws, the
                        // generic catch below handles it and completion gets null.
                        completion(json.get("refreshToken").toString())
                    } else {
                        // A non-2xx response is closed without reading and reported as null.
                        response.body?.close()
                        completion(null)
                    }
                } catch (e: IOException) {
                    motiFitLib.debugLog("Error Getting Token:" + e.message)
                    completion(null)
                } catch (e: Exception) {
                    motiFitLib.debugLog("An error occurred while retrieving the token: " + e.message)
                    completion(null)
                }
            }
        }
    }
}
