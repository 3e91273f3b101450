/*
 * A GET request for a JSON object with no body, whose headers ask for JSON and carry the access
 * token as a Bearer credential in place of Volley's default header map.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class UpcomingReservationsRequest(url: String, private val accessToken: String?, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["Accept"] = "application/json"
        params["Authorization"] = "Bearer $accessToken"
        return params
    }
}
