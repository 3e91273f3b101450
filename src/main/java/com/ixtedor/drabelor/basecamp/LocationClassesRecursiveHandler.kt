/*
 * Called with OAuth tokens, it sends one authorized GET for a page of location classes and turns
 * the reply into MarianaTekClass objects. If the reply has a next link, it asks
 * MarianaTekAPIHelper for that page and wraps a callback that puts this page's classes first.
 * Otherwise completion gets this page's classes directly. In this class completion's flag is true
 * on every path, including failure, where the list is empty.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import net.openid.appauth.AuthorizationException
import org.json.JSONArray
import org.json.JSONObject

internal class LocationClassesRecursiveHandler(
    private val queue: RequestQueue,
    private val completion: (List<MarianaTekClass>, Boolean) -> Unit,
    private val context: Context,
    private val endpoint: String
) : (String?, String?, AuthorizationException?) -> Unit {

    override fun invoke(accessToken: String?, idToken: String?, exception: AuthorizationException?) {
        val listener: Response.Listener<JSONObject> = Response.Listener<JSONObject> { response ->
            val classes: MutableList<MarianaTekClass> = mutableListOf()
            val results = response["results"] as? JSONArray
            var nextLink: String? = null
            // JSONObject's get throws when a key is absent, so a reply without links is caught
            // here, leaving nextLink null and treating this page as the last.
            try {
                val links = response["links"] as? JSONObject
                links?.let {
                    nextLink = it["next"] as? String
                }
            } catch (err: Exception) {
                motiFitLib.debugLog("getLocationClassesRecursive Exception: ${err.message}")
                nextLink = null
            }

            results?.let {
                for (idx in 0 until it.length()) {
                    it[idx]?.let { aggObject ->
                        (aggObject as? JSONObject)?.let {
                            // Gson turns each JSON object result into a generic Map through
                            // MapTypeToken, and MarianaTekClass is built from that map; entries
                            // that are not objects are skipped.
                            val listType = MapTypeToken().type
                            val gson = Gson()
                            val map = gson.fromJson<Map<*, *>>(it.toString(), listType)
                            val item = MarianaTekClass(map)
                            classes.add(item)
                        }
                    }
                }
            }

            // When a next link exists this page's classes are put before those the following pages
            // bring, so completion gets every page's classes in one call, at the end of the chain.
            nextLink?.let {
                motiFitLib.debugLog("MTDATALOAD getLocationClassesRecursive CALL AGAIN nextLink: $it")

                // The wrapper drops the flag it receives and always reports true. With 20 classes
                // here and 15 from the rest of the chain, completion gets 35, this page's 20
                // first.
                MarianaTekAPIHelper.getLocationClassesRecursive(
                    context,
                    it, RecursiveLocationClassesCallback { moreClasses, _ -> completion(classes + moreClasses, true) })
            } ?: completion.invoke(classes, true)
        }

        // A failure ends the chain with no classes, as MarianaTekAPIHelper's requests do.
        val errorListener: Response.ErrorListener = Response.ErrorListener { error ->
            motiFitLib.debugLog("MarianaTekAPIHelper getLocationClassesRecursive ERROR $error")
            completion.invoke(listOf(), true)
        }


        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
        // multiplier, before the error listener runs.
        val jsonReq = LocationClassesRequest(endpoint, accessToken, listener, errorListener)
        jsonReq.retryPolicy = DefaultRetryPolicy(30000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        queue.add(jsonReq)
    }
}
