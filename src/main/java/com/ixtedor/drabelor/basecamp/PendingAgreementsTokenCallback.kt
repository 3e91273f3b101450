/*
 * Runs once a token refresh finishes. It reads the stored user id and asks the server for unsigned
 * purchase agreement signatures for that user and the membership's product. The GET request
 * carries the access token as a Bearer header. Its listener turns each object in the results array
 * into a MarianaTekPurchaseAgreement and passes the list to completion, while failures pass only a
 * message.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.firebase.appSettings
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.openid.appauth.AuthorizationException
import org.json.JSONArray
import org.json.JSONObject

class PendingAgreementsTokenCallback(private val marianaTekMembership: MarianaTekMembership, private val companion: MarianaTekAPIHelper.Companion, private val completion: (List<MarianaTekPurchaseAgreement>?, String?) -> Unit) : ((String?, String?, AuthorizationException?) -> Unit) {
    override fun invoke(accessToken: String?, idToken: String?, exception: AuthorizationException?) {
        motiFitLib.debugLog("AgreementTest getPendingAgreements ${marianaTekMembership.membershipId.toString()} START")
        // queue.add returns the request, so the let block never yields null and the elvis branch
        // runs only when no user id is stored.
        appSettings.marianaTekUserId?.let {
            val endpoint = "/api/documents/v1/purchase_agreement_signatures?is_signed=false&user_id=${it.toString()}&product_id=${marianaTekMembership.productId}"
            val url = "${companion.domain}$endpoint"
            motiFitLib.debugLog("AgreementTest getPendingAgreements endPoint url $url")
            val queue = Volley.newRequestQueue(IXTEDORPulse.context)
            var pendingAgreements: MutableList<MarianaTekPurchaseAgreement> = mutableListOf<MarianaTekPurchaseAgreement>()
            // Request a JSON object response from the provided URL.
            val jsonObjectRequest = object : JsonObjectRequest
            (Request.Method.GET, url, null,
                    Response.Listener<JSONObject> { response ->
                        queue.stop()
                        motiFitLib.debugLog("AgreementTest getPendingAgreements() Response.Listener Success $response")
                        try {
                            // response[...] throws when results is absent, and the catch turns
                            // that into an error completion. A results value that is not an array
                            // leaves the list empty and still reports success.
                            var purchaseAgreements = response["results"] as? JSONArray
                            if (purchaseAgreements is JSONArray) {
                                for (i in 0 until purchaseAgreements.length()) {
                                    (purchaseAgreements[i] as? JSONObject)?.let {
                                        val agreementJson: Map<*, *> = Gson().fromJson<Map<*, *>>(it.toString(), object : TypeToken<Map<*, *>>() {}.type)
                                        pendingAgreements.add(MarianaTekPurchaseAgreement(agreementJson))
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            motiFitLib.debugLog("AgreementTest error $ex")
                            completion(null, ex.message)
                            // Returning here keeps completion from being called a second time with
                            // a partial list.
                            return@Listener
                        }
                        completion(pendingAgreements, null)
                    },
                    Response.ErrorListener { error ->
                        queue.stop()
                        motiFitLib.debugLog("AgreementTest getPendingAgreements() Response.ErrorListener Error > $error")
                        completion(null, error.message)
                    }
            ) {
                // Replaces Volley's headers with JSON content type, JSON accept and the Bearer
                // token.
                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["Content-Type"] = "application/json"
                    params["Accept"] = "application/json"
                    params["Authorization"] = "Bearer $accessToken"
                    return params
                }
            }
            queue.add(jsonObjectRequest)
        } ?: completion(null, "No stored user id")
    }
}
