/*
 * Fetches one page of credits once an access token is available, passing the JSON or the error
 * message to a completion together with the page index given at construction. Each invocation
 * builds its own Volley request queue and stops it in whichever listener runs, so the queue serves
 * just this one request.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.ixtedor.drabelor.firebase.motiFitLib
import kotlin.jvm.internal.Ref
import net.openid.appauth.AuthorizationException
import org.json.JSONObject

internal class UserCreditsPageFetcher(private val context: Context, private val completion: (JSONObject?, Int, String?) -> Unit, private val pageIdx: Int,
                                      private val endpoint: Ref.ObjectRef<String>): Function3<String, String, AuthorizationException?, Unit> {
    override fun invoke(accessToken: String, refreshToken: String, ex: AuthorizationException?) {
        var queue = Volley.newRequestQueue(context)
        val usersClassResponse = Response.Listener<JSONObject> {
            queue.stop()
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserCreditsPage() Success > $it")
            completion(it, pageIdx, null)
        }

        val errorResponse = Response.ErrorListener {
            queue.stop()
            motiFitLib.debugLog("MarianaTekAPIHelper > getUserCreditsPage() Error > ${it.message}")
            completion(null, pageIdx, it.message)
        }

        // The endpoint is read from the shared reference at invoke time, not when the fetcher is
        // constructed.
        var request = UserCreditsPageRequest(accessToken, endpoint.element, usersClassResponse, errorResponse)

        queue.add(request)
    }
}
