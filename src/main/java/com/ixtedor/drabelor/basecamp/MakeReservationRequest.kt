/*
 * Volley POST request that sends a JSON body and expects a JSON object back, attaching JSON
 * content-type and accept headers plus a bearer token to the call.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.ixtedor.drabelor.firebase.motiFitLib
import org.json.JSONObject

// Pass a JSON body, accessToken, response listener, and error listener to the make reservation volley POST request.
class MakeReservationRequest(
        url: String,
        requestBody: JSONObject,
        private val accessToken: String?,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, requestBody, listener,errorListener) {

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        motiFitLib.debugLog("MarianaTekAPIHelper > makeReservation() getHeaders()")
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        headers["Authorization"] = "Bearer $accessToken"
        return headers
    }
}
