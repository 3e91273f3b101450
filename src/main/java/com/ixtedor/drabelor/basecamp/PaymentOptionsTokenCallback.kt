/*
 * Runs once a token refresh finishes. It fetches the account's payment options with a GET request
 * on a fresh Volley queue and reports them through completion. The response listener logs how long
 * the call took into an analytics bucket. It then appends each parsed MarianaTekClassPaymentOption
 * to the caller's userPaymentOptions list and passes back either that list or a message. The error
 * listener passes back only a message.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import java.util.Date
import kotlin.jvm.internal.Ref
import net.openid.appauth.AuthorizationException
import org.json.JSONObject

class PaymentOptionsTokenCallback(
        private val context: Context,
        private val getPaymentOptionsStart: Ref.ObjectRef<Date>,
        private val userPaymentOptions: MutableList<MarianaTekClassPaymentOption>,
        private val completion: (List<MarianaTekClassPaymentOption>?, String?) -> Unit,
        private val endpoint: String
) : ((String?, String?, AuthorizationException?) -> Unit) {
    override fun invoke(accessToken: String?, idToken: String?, exception: AuthorizationException?) {
        motiFitLib.debugLog("MarianaTekAPIHelper > getPaymentOptions() refreshTokenIfNeeded Done")
        // A new queue is made for each call and stopped in both listeners, so its threads end once
        // the single request settles.
        val queue = Volley.newRequestQueue(context)
        val listenerThree = Response.Listener<JSONObject> { response ->
            queue.stop()
            // Seconds since the shared start date, e.g. a start 7.2 s earlier gives 7.2 and the
            // lessThan15Seconds event; 30 s or more sends no event.
            val secondsToGetResult = (Date().time.toDouble() - getPaymentOptionsStart.element.time.toDouble()) / 1000
            motiFitLib.debugLog("MarianaTekAPIHelper > getPaymentOptions()  secondsToGetResult ${secondsToGetResult}")
            if (secondsToGetResult < 5) {
                motiFitLib.analyticsEvent("MarianaTekAPIHelper", "Application", "getPaymentOptions", "lessThan5Seconds", 1)
            } else if (secondsToGetResult < 15) {
                motiFitLib.analyticsEvent("MarianaTekAPIHelper", "Application", "getPaymentOptions", "lessThan15Seconds", 1)
            } else if (secondsToGetResult < 30) {
                motiFitLib.analyticsEvent("MarianaTekAPIHelper", "Application", "getPaymentOptions", "lessThan30Seconds", 1)
            }
            // Convert JSONArray into List<Map<*, *>>
            val listType = PaymentOptionsListTypeToken().type
            // When the array is missing, optJSONArray yields null and Gson returns null for it,
            // which takes the error branch below.
            val paymentOptions = Gson().fromJson<List<Map<*, *>>>(response.optJSONArray("user_payment_options")?.toString(), listType)
            if (paymentOptions != null) {
                motiFitLib.debugLog(("MarianaTekAPIHelper > paymentOptions() > ${paymentOptions.count()}"))
                for (option in paymentOptions) {
                    // Gson parses JSON objects into mutable maps, so only object entries pass;
                    // other array values are skipped.
                    if (option is MutableMap<*, *>) {
                        userPaymentOptions.add(MarianaTekClassPaymentOption(option as Map<String, Any>))
                    }
                }
                // The list belongs to the caller and is only appended to, so entries it held
                // before this call also count here.
                if (userPaymentOptions.size != 0) {
                    completion(userPaymentOptions, null)
                } else {
                    completion(null, "No payment options available for this account.")
                }
            } else {
                motiFitLib.debugLog("MarianaTekAPIHelper > getPaymentOptions()  Failed to cast user_payment_options")
                completion(null, "Something went wrong when retrieving payment options.")
            }
        }

        val errorListenerTwo = Response.ErrorListener { error ->
            queue.stop()
            motiFitLib.debugLog(("MarianaTekAPIHelper > getPaymentOptions() Error > $error"))
            completion(null, "Something went wrong when retrieving payment options.")
        }
        val sr = PaymentOptionsRequest(
                endpoint,
                accessToken ?: "",
                listenerThree,
                errorListenerTwo
        )
        // The timeout is 30 s with one retry and a backoff multiplier of 1, so the retry also
        // waits up to 30 s.
        sr.retryPolicy = DefaultRetryPolicy(
                30000, // in ms
                1,
                1F
        )
        motiFitLib.debugLog("MarianaTekAPIHelper > getPaymentOptions() queue.add(sr)")
        queue.add(sr)
    }
}
