/*
 * Runs once an auth step finishes and turns its result into a check-in POST for one reservation.
 * An auth error goes straight to completion with false. Otherwise it builds the URL from the
 * companion's domain and the reservationId param, then queues a CheckInRequest on a new Volley
 * queue. Both listeners stop that queue before reporting, and success needs the reply's status to
 * equal check in.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.firebase.motiFitLib
import net.openid.appauth.AuthorizationException
import org.json.JSONObject

internal class CheckInCallback(
    private val context: Context,
    private val params: Map<Any, Any>,
    private val companion: MarianaTekAPIHelper.Companion,
    private val data: JSONObject,
    private val completion: (success: Boolean, message: String?) -> Unit
) : (String?, String?, AuthorizationException?) -> Unit {

    override fun invoke(accessToken: String?, idToken: String?, authException: AuthorizationException?) {
        if (authException != null) {
            motiFitLib.debugLog("MarianaTekAPIHelper > checkIn() auth error ${authException}")
            completion(false, authException.message ?: "Could Not Check In")
            return
        }

        // The param must hold an integer, since any non-number makes toInt throw
        // NumberFormatException; a missing key becomes the text null and also throws.
        val reservationId = params["reservationId"].toString()
        // The reservation id is sent as an integer
        val ID: Int = reservationId.toInt()

        val url = "${companion.getDomain()}/api/customer/v1/me/reservations/${ID}/check_in"
        val requestQueue = Volley.newRequestQueue(context)

        motiFitLib.debugLog("MarianaTekAPIHelper > checkIn() data ${data}")
        val listener = Response.Listener<JSONObject> { response ->
            requestQueue.stop()
            // JSONObject.get throws if status is missing, and any other status value counts as a
            // failed check-in.
            if (response.get("status").toString() == "check in") {
                // success
                motiFitLib.analyticsEvent(
                    "MarianaTek",
                    "reservation",
                    "reservation",
                    "check_in",
                    1L
                )
                completion(true, null)
            } else {
                // Check in failed. Get error data.
                motiFitLib.analyticsEvent(
                    "MarianaTek",
                    "reservation",
                    "reservation",
                    "check_in_error",
                    1L
                )
                // Error text is read from the non_field_errors array of the data given to the
                // constructor, not from the response; without that array, completion gets No Error
                // Data.
                val nonFieldErrors = data.optJSONArray("non_field_errors")
                nonFieldErrors?.let { list ->
                    motiFitLib.debugLog("MarianaTekAPIHelper > checkIn() Error List:")
                    var errMessage = ""
                    (0 until list.length()).map { list.opt(it) }.forEach {
                        motiFitLib.debugLog("MarianaTekAPIHelper > checkIn() $it")
                        // Each entry is followed by a space, so ["A", "B"] yields "A B ", and an
                        // empty array yields an empty message.
                        errMessage = "${errMessage}$it" + " "
                    }
                    completion(false, errMessage)
                } ?: completion(false, "No Error Data.")
            }
        }

        val errorListener = Response.ErrorListener {
            requestQueue.stop()
            motiFitLib.debugLog("MarianaTekAPIHelper > checkIn() response ${it}")
            completion(false, "Could Not Check In")
        }

        val checkInRequest = CheckInRequest(url, accessToken, listener, errorListener)
        requestQueue.add(checkInRequest)
    }
}
