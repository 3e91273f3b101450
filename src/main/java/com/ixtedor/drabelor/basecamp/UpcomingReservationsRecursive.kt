/*
 * Fetches one page of upcoming reservations with a supplied access token and hands parsed
 * reservations to a completion callback. When invoked as a token callback, it queues an
 * UpcomingReservationsRequest for the endpoint on the given queue. The response listener turns
 * each result into a MarianaTekReservation, keeps those whose class started after the cutoff, and
 * reports them with a false done flag. It then follows the page's next link through
 * MarianaTekAPIHelper with the same completion, or reports an empty list with a true flag to close
 * the sequence; a request error also closes it, carrying the message.
 */
package com.ixtedor.drabelor.basecamp

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import java.util.Date
import net.openid.appauth.AuthorizationException
import org.json.JSONArray
import org.json.JSONObject

internal class UpcomingReservationsRecursive(private val queue: RequestQueue, private val completion: (List<MarianaTekReservation>, Boolean, String?) -> Unit, private val endpoint: String) : Function3<String, String, AuthorizationException?, Unit> {
    override fun invoke(accessToken: String, refreshToken: String, ex: AuthorizationException?) {
            val usersClassResponse = Response.Listener<JSONObject> {
                val results = ArrayList<MarianaTekReservation>()
                // JSONObject.get throws if "results" or "links" is absent; the safe casts only
                // cover a value of another type.
                val jsonResults = it.get("results") as? JSONArray
                val links = it.get("links") as? JSONObject
                var nextPage: String? = links?.get("next") as? String

                if (jsonResults != null) {
                    for (x in 0 until jsonResults.length()) {
                        (jsonResults.get(x) as? JSONObject)?.let {
                            val typeToken = UpcomingReservationsListType().type
                            val parsedMap = Gson().fromJson<Map<String, Any>>(it.toString(), typeToken )

                            val mRes = MarianaTekReservation(parsedMap, "getUpcomingReservationsRecursive")
                            // 2629743000 ms is roughly one month back from now
                            if (mRes.marianaTekClass?.startTime?.isAfter(Date().time - 2629743000) == true) {

                                motiFitLib.debugLog(" mRes is in last 30 for class ${mRes.classId} startime ${mRes.marianaTekClass?.startTime}")
                                results.add(mRes)
                            } else {
                                motiFitLib.debugLog(" all upcoming reservations found")
                                // Dropping the next link stops paging after this page, though the
                                // rest of this page is still checked and older entries are
                                // skipped.
                                nextPage = null
                            }
                        }
                    }
                    // Called once per page that has a results array, even when nothing on it
                    // passed the cutoff, so the caller receives batches rather than one list.
                    completion(results, false, null)
                }

                nextPage?.let {
                    // The follow-up page is fetched with a RecursiveReservationsCallback around
                    // the same completion, so batches keep arriving at the original caller.
                    MarianaTekAPIHelper.getUpcomingReservationsRecursive(it, RecursiveReservationsCallback(completion))
                } ?: run {
                    // An empty list with the true flag is the only signal that paging has
                    // finished.
                    completion(ArrayList<MarianaTekReservation>(), true, null)
                }
            }

            val errorListener = Response.ErrorListener {
                motiFitLib.debugLog("MarianaTekAPIHelper getLocationClassesRecursive ERROR $it")
                completion(ArrayList<MarianaTekReservation>(), true, it.message)
            }

            val request = UpcomingReservationsRequest(this.endpoint, accessToken, usersClassResponse, errorListener)

            queue.add(request)
        }
}
