/*
 * Posts the reservation JSON to the customer reservations endpoint and turns the reply into a
 * MarianaTekReservation plus a waitlist flag. Each invocation builds its own Volley queue, and
 * both listeners stop it once a response or error arrives. The completion gets (reservation,
 * isWaitlist, null) on success, or (null, null, message) on any failure.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import net.openid.appauth.AuthorizationException
import org.json.JSONObject

/**
 * Token callback that posts the reservation once a token is available. accessToken is sent as the
 * bearer token; idToken is not read, and an exception is reported without posting.
 */
class MakeReservationCallback(
    private val context: Context,
    private val companion: MarianaTekAPIHelper.Companion,
    private val data: JSONObject,
    private val completion: (MarianaTekReservation?, Boolean?, String?) -> Unit
): ((String?, String?, AuthorizationException?) -> Unit) {

    override fun invoke(accessToken: String?, idToken: String?, exception: AuthorizationException?) {
        // The message fallback guarantees the caller always receives a non-null error text on this
        // path.
        if (exception != null) {
            completion(null, null, exception.message ?: "An unknown error occurred. Please try again later.")
            return
        }
        // A new queue per call; the success and error listeners stop it, so nothing keeps running
        // after the single request finishes.
        val requestQueue = Volley.newRequestQueue(context)
        val url = companion.domain + "/api/customer/v1/me/reservations"
        motiFitLib.debugLog("MarianaTekAPIHelper > makeReservation() data $data")

        val success: Response.Listener<JSONObject> = Response.Listener {
            requestQueue.stop()
            val type = ReservationListType().type
            val gsonString = it.toString()
            // The whole reply is parsed into an untyped map for the reservation constructor,
            // before the id check below decides whether it is used.
            val map: Map<*, *> = Gson().fromJson(gsonString, type)
            val reservation  = MarianaTekReservation(map, "getClassReservations")

            // Success is decided by "id" being a String. A missing or numeric id discards the
            // built reservation and reports the booking error instead.
            if (it["id"] is String) {
                val reservationType = it["reservation_type"] as? String

                // The flag is true only when reservation_type equals the waitlist value. A missing
                // or different type gives false, for example a plain booking.
                if (reservationType == ReservationType.waitlist.value()) {
                    completion(reservation, true, null)
                } else {
                    completion(reservation, false, null)
                }
            } else completion(null, null, "An error occurred when attempting to book the class.")
        }

        val failure = Response.ErrorListener {
            requestQueue.stop()
            motiFitLib.debugLog("MarianaTekAPIHelper > makeReservation() Error > ${it.message}")
            // Volley errors can carry a null message, so this default is replaced only when one
            // exists.
            var error = "An unknown error occurred. Please try again later."

            if (it.message != null) {
                error = it.message as String
            }

            completion(null, null, error)
        }

        val request = MakeReservationRequest(
            url,
            data,
            accessToken,
            success,
            failure
        )

        // A 30000 ms timeout with Volley's default retry count and backoff multiplier, so a
        // timed-out request may be sent again with a longer timeout.
        val socketTimeout = 30000
        val policy: RetryPolicy = DefaultRetryPolicy(
            socketTimeout,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        request.retryPolicy = policy
        requestQueue.add(request)
    }
}
