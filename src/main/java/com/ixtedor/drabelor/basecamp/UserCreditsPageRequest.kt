/*
 * GET request for a JSON object that sends no body and replaces Volley's default headers with a
 * JSON Accept header and a Bearer authorization built from the given access token.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class UserCreditsPageRequest(private val accessToken: String, url: String, listener: Response.Listener<JSONObject>,
                             errorListener: Response.ErrorListener)
    : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        headers["Authorization"] = "Bearer $accessToken"
        return headers
    }
}
