/*
 * Fetches one page of reservations with a GET request on its own Volley queue and reports the
 * outcome through the completion. The page index is handed back unchanged with each reply, so a
 * caller can match replies to pages.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.firebase.motiFitLib
import net.openid.appauth.AuthorizationException
import org.json.JSONObject

class ReservationsPageFetch (
    private val context: Context,
    private val completion: (JSONObject?, Int, String?) -> Unit,
    private val pageIdx: Int,
    private val endpoint: String
) {
    operator fun invoke(accessToken: String?, idToken: String?, error: AuthorizationException?) {
        // A new queue is made for each call and stopped in whichever listener fires, so one
        // invocation never shares a queue with another.
        val queue = Volley.newRequestQueue(context)

        val response = Response.Listener<JSONObject> {
            queue.stop()
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserReservationsPage() Success > $it")
            completion(it, pageIdx, null)
        }

        val errorListener = Response.ErrorListener {
            queue.stop()
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserReservationsPage() Error > ${it.message}")
            // On failure the JSON argument is null and the Volley message, which may itself be
            // null, is passed instead.
            completion(null, pageIdx, it.message)
        }

        val request = ReservationsPageRequest(endpoint, accessToken, response, errorListener)

        queue.add(request)
    }
}
