/*
 * A Volley GET for a JSON object with no request body, sending an Accept header for JSON and a
 * Bearer token built from the access token.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import java.util.HashMap
import org.json.JSONObject

class LocationClassesRequest(url: String, private val accessToken: String?, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {

    /**
     * A new map is returned in place of the default headers; a null accessToken is written as the
     * text "null" after Bearer.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val additionalHeaders: MutableMap<String, String> = HashMap()
        additionalHeaders.put("Accept", "application/json")
        additionalHeaders.put("Authorization", "Bearer $accessToken")
        return additionalHeaders
    }
}
