/*
 * A POST with no body that expects a JSON object reply. getHeaders calls motiFitLib.debugLog each
 * time Volley builds headers, then returns Accept and a bearer Authorization header.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.ixtedor.drabelor.firebase.motiFitLib
import org.json.JSONObject

class CheckInRequest(
    url: String,
    private val accessToken: String?,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, null, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        motiFitLib.debugLog("MarianaTekAPIHelper > checkIn() getHeaders()")

        return HashMap<String, String>().apply {
            put("Accept", "application/json")
            // A null accessToken becomes the text Bearer null.
            put("Authorization", "Bearer $accessToken")
        }
    }
}
