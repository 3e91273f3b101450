package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.firebase.motiFitLib
import net.openid.appauth.AuthorizationException

/**
 * Called after auth to trigger the reservation cancel request.
 *
 * @param context App or activity context for Volley
 * @param reservationId Used to build the cancel URL
 * @param completion Boolean success + error string (if failed)
 */

internal class CancelReservationCallback(
    private val context: Context,
    private val companion: MarianaTekAPIHelper.Companion,
    private val reservationId: String,
    private val completion: (success: Boolean, errorMessage: String?) -> Unit
) : (String?, String?, AuthorizationException?) -> Unit {

    /**
     * idToken is not read here. If authException is set, completion gets false; otherwise the
     * cancel request is queued with whatever accessToken is passed in.
     */
    override fun invoke(
        accessToken: String?,
        idToken: String?,
        authException: AuthorizationException?
    ) {
        if (authException != null) {
            completion(false, authException.message)
            return
        }
        // Each invocation creates its own request queue from the given context.
        val requestQueue = Volley.newRequestQueue(context)

        // Build the URL for cancelling the reservation
        val cancelUrl =
            "${companion.getDomain()}/api/customer/v1/me/reservations/$reservationId/cancel"

        // completion is called once per request. Any success response counts as true. Any Volley
        // error gives false with error.message, which may be null.
        val cancelRequest = CancelReservationRequest(
            url = cancelUrl,
            accessToken = accessToken,
            listener = { response ->
                motiFitLib.debugLog("MarianaTekAPIHelper > cancelReservation() > $response")
                requestQueue.stop()
                completion(true, null)
            },
            errorListener = { error ->
                motiFitLib.debugLog("MarianaTekAPIHelper > cancelReservation() Error > ${error.message}")
                requestQueue.stop()
                completion(false, error.message)
            }
        )
        requestQueue.add(cancelRequest)
    }
}
