/*
 * Declares a Volley PATCH request that sends a JSON body to the endpoint and hands the JSON reply
 * to the listeners. Its headers are built from scratch: JSON Accept and Content-Type plus a bearer
 * token.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.ixtedor.drabelor.firebase.motiFitLib
import org.json.JSONObject

internal class UpdateAccountInfoRequest(
    endpoint: String,
    body: JSONObject,
    private val accessToken: String?,
    success: Response.Listener<JSONObject>,
    failure: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.PATCH,
    endpoint,
    body,
    success,
    failure
) {

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        motiFitLib.debugLog("updateAccountInfo getHeaders()")
        val params: MutableMap<String, String> = HashMap()
        params["Accept"] = "application/json"
        params["Content-Type"] = "application/json"
        params["Authorization"] = "Bearer $accessToken"

        return params
    }
}
