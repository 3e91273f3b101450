package com.ixtedor.drabelor.basecamp

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.ixtedor.drabelor.firebase.motiFitLib
import org.json.JSONObject

/**
 * Custom Volley request for cancelling a reservation at Mariana Tek
 * @param url the API endpoint
 * @param accessToken OAuth access token
 * @param listener success response handler
 * @param errorListener error response handler
 */
class CancelReservationRequest(
    url: String,
    private val accessToken: String?,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Method.POST,
    url,
    null,
    listener,
    errorListener
) {
    /**
     * Adds necessary headers for the API request.
     * @return Map containing auth + content type headers
     */
    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String>? {
        // Headers are rebuilt each time Volley asks for them. The request is a POST with a null
        // body, so the reservation id travels only in the URL.
        motiFitLib.debugLog("MarianaTekAPIHelper > cancelReservation() getHeaders()")

        return HashMap<String, String>().apply {
            put("Content-Type", "application/json")
            put("Accept", "application/json")
            put("Authorization", "Bearer $accessToken")
        }
    }
}
