/*
 * Defines a Volley GET request with no body that delivers the JSON response to the supplied
 * listeners and sends its own headers: JSON Accept and a bearer token.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class TestMarianatekDataRequest(
    url: String,
    private val accessToken:String,
    success: Response.Listener<JSONObject>,
    failure: Response.ErrorListener
): JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    success,
    failure
) {

    /**
     * A fresh map replaces Volley's default headers instead of adding to them.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Accept"] = "application/json"
        headers["Authorization"] = "Bearer $accessToken"

        return headers
    }
}
