/*
 * Runs once an access token is available and sends one authenticated GET for a memberships page to
 * the URL held in endpoint. It uses its own Volley queue and stops that queue after the single
 * response or error. The result goes to completion together with pageIdx, so the caller can tell
 * which page it belongs to: the parsed JSON on success, or null and the error message on failure.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.firebase.motiFitLib
import net.openid.appauth.AuthorizationException
import org.json.JSONObject

internal class UserMembershipsPageCallback(private val context: Context,
                                  private val completion: (JSONObject?,  Int, String?) -> Unit,
                                  private val pageIdx: Int, private val endpoint: kotlin.jvm.internal.Ref.ObjectRef<String>) :
    (String?, String?, AuthorizationException?) -> Unit
{

    override fun invoke(accessToken: String?, tokenType: String?, authEx: AuthorizationException?) {
        motiFitLib.debugLog("MarianaTek getUserMemberships() accessToken: ${if (accessToken != null) "***" else "null"}" )
        //Request memberships page from MarianaTek
        val queue = Volley.newRequestQueue(context)
        // Both listeners stop the queue, because this queue exists only for this one request.
        val respListener = Response.Listener<JSONObject> { response ->
            queue.stop()
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserMembershipsPage() Success ")
            completion.invoke(response, pageIdx, null)
        }
        val errorListener = Response.ErrorListener { error ->
            queue.stop()
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserMembershipsPage() Error > $error")
            completion.invoke( null, pageIdx, error.message)
        }

        // endpoint.element is read when the request is built, so the URL is whatever the Ref holds
        // when the token callback runs.
        val request: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.GET,
            endpoint.element,null,
            respListener, errorListener
        ) {
            // Volley calls getHeaders when it sends the request; the Bearer value uses the
            // accessToken captured by this invocation.
            override fun getHeaders(): MutableMap<String, String> {
                motiFitLib.debugLog("MarianaTekAPIHelper > getUserMembershipsPage() getHeaders()")
                val headersMap: MutableMap<String, String> = HashMap()
                headersMap["Content-Type"] = "application/json"
                headersMap["Accept"] = "application/json"
                headersMap["Authorization"] = "Bearer $accessToken"
                return headersMap
            }
        }
        queue.add(request)
    }
}
