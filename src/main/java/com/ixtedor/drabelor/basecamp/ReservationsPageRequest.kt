/*
 * Volley GET request with no body that expects a JSON object and sends an Accept header and bearer
 * token.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class ReservationsPageRequest(
    endpoint: String,
    private val accessToken: String?,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, endpoint, null, listener, errorListener) {

    /**
     * Returns a fresh map that replaces the base headers; no Content-Type is set since nothing is
     * sent in the body.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        map["Accept"] = "application/json"
        map["Authorization"] = "Bearer $accessToken"
        return map
    }
}
