/*
 * Builds a Volley GET request that expects a JSON object response. It sends the given access token
 * as a Bearer Authorization header and asks for JSON. The supplied listeners receive either the
 * parsed object or the Volley error.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

internal class UserProfileRequest(url: String, private val accessToken: String, listener: Response.Listener<JSONObject>?,
                         errorListener: Response.ErrorListener?) : JsonObjectRequest(
    Request.Method.GET, url, null, listener, errorListener
) {
    /**
     * Unlike the memberships page request, this one sets no Content-Type header, because the GET
     * carries no body.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headersMap: MutableMap<String, String> = HashMap()
        headersMap["Accept"] = "application/json"
        headersMap["Authorization"] = "Bearer $accessToken"
        return headersMap
    }
}
