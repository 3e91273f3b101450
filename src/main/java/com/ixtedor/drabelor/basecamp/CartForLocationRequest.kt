/*
 * A bodiless GET for a JSON object, carrying an Accept header and a bearer token header each time
 * Volley asks for headers.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class CartForLocationRequest(
    url: String,
    private val accessToken: String?,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String>? {
        return HashMap<String, String>().apply {
            put("Accept", "application/json")
            // A fresh map is built on every call, and a null token goes out as Bearer null.
            put("Authorization", "Bearer $accessToken")
        }
    }
}
