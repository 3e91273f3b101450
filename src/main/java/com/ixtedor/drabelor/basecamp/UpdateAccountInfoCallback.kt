/*
 * Updates account details by sending the data map as a JSON body through UpdateAccountInfoRequest
 * to the given endpoint. On success, the reply is parsed into a map and wrapped in a
 * MarianaTekUser for completion. On failure, completion gets null and Volley's message.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import net.openid.appauth.AuthorizationException
import org.json.JSONObject

class UpdateAccountInfoCallback(
    private val context: Context,
    private val data: Map<String, Any?>,
    private val completion: (MarianaTekUser?, String?) -> Unit,
    private val endpoint: String
) : (String?, String?, AuthorizationException?) -> Unit {

    /**
     * accessToken is the bearer token; idToken and exception are not read. Each call builds its
     * own request queue.
     */
    override fun invoke(accessToken: String?, idToken: String?, exception: AuthorizationException?) {
        val requestQueue = Volley.newRequestQueue(context)
        // The map is converted to JSON once, before the request is built, so later changes to the
        // map do not affect this request.
        val body = JSONObject(data)

        val success: Response.Listener<JSONObject> = Response.Listener {
            requestQueue.stop()
            motiFitLib.debugLog("Success > $it")

            val type = UpdateAccountInfoListType().type
            // This local data shadows the constructor's data field and holds the parsed reply, not
            // the sent values.
            val data: Map<*, *> = Gson().fromJson(it.toString(), type)
            val marianaTekUser = MarianaTekUser(data)

            completion(marianaTekUser, null)
        }

        val failure = Response.ErrorListener {
            requestQueue.stop()
            motiFitLib.debugLog("updateAccountInfo Error > ${it.message}")
            // Volley's message may be null, so completion can receive (null, null).
            completion(null, it.message)
        }

        val request = UpdateAccountInfoRequest(
            endpoint,
            body,
            accessToken,
            success,
            failure)

        requestQueue.add(request)
    }
}
