/*
 * A Volley GET for a JSON object that sends JSON Content-Type and Accept headers with a Bearer
 * access token, and logs each time its headers are built.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.ixtedor.drabelor.firebase.motiFitLib
import java.util.HashMap
import org.json.JSONObject

class PaymentOptionsRequest(url: String, private val accessToken: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {

    /**
     * A new map is built on every call and replaces the default headers; the token cannot be null,
     * because the constructor takes a non-null String.
     */
    override fun getHeaders(): MutableMap<String, String> {
        motiFitLib.debugLog("MarianaTekAPIHelper > getPaymentOptions() getHeaders()")
        val additionalHeaders: MutableMap<String, String> = HashMap()
        additionalHeaders.put("Content-Type", "application/json")
        additionalHeaders.put("Accept", "application/json")
        additionalHeaders.put("Authorization", "Bearer $accessToken")
        return additionalHeaders
    }
}
