/*
 * Handles the first page of a user's class reservations reply. It writes the page count and the
 * overall reservation count into shared Ref holders, and it appends the page's results to the
 * shared list of per-page lists. It then either reports the flattened list through completion,
 * once the shared counter reaches the page count, or requests pages 2 through the last. Each of
 * those pages gets a ClassReservationsPageCallback built on the same holders, so the page
 * callbacks see the values written here.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every constructor argument except context is passed on to the page callbacks created below, so
 * all of them update one count, one task counter, one page total and one list.
 */
internal class ClassReservationsCallback(
    private val completion: (List<MarianaTekReservation>?, Int, String?) -> Unit,
    private val totalReservationCount: Ref.IntRef,
    private val allTasks: Ref.ObjectRef<AtomicInteger>,
    private val totalPages: Ref.IntRef,
    private val reservations: MutableList<List<MarianaTekReservation>>,
    private val context: Context
) : (JSONObject?, Int, String?) -> Unit {

    override fun invoke(response: JSONObject?, page: Int, error: String?) {
        // An error ends the work at once: completion gets no list, the count known so far and the
        // message, and no further pages are requested.
        if (error != null) {
            completion.invoke(null, totalReservationCount.element, error)
            return
        }

        response?.let {
            val links = it["links"] as? JSONObject

            links?.let {
                // The "last" link carries the total page count in its page= parameter
                val nextPage = it["last"] as? String
                nextPage?.let {
                    // For a last link ending in "?page=4", startIndex lands just after "page=",
                    // pageStr is "4" and totalPages becomes 4, since the substring runs to the end
                    // of the link.
                    val startKey = "page="
                    var startIndex = nextPage.indexOf(startKey)
                    startIndex += startKey.length

                    val pageStr = nextPage.substring(startIndex, nextPage.length)
                    totalPages.element = Integer.parseInt(pageStr)
                    motiFitLib.debugLog("MarianaTekAPIHelper > getClassReservations() Total Pages ${totalPages.element}")
                }
            }

            val results = it["results"] as? JSONArray

            results?.let { res ->
                val pageOfReservations: MutableList<MarianaTekReservation> = mutableListOf()

                for (idx in 0 until res.length()) {
                    res[idx]?.let { reservation ->
                        (reservation as? JSONObject)?.let {
                            // Gson turns each result object's JSON text into a generic Map, and
                            // MarianaTekReservation is built from that map; results that are not
                            // JSON objects are skipped.
                            val listType = object: TypeToken<Map<*, *>>() {}.type
                            val gson = Gson()
                            val map = gson.fromJson<Map<*, *>>(it.toString(), listType)
                            val res = MarianaTekReservation(map, "getClassReservations")
                            pageOfReservations.add(res)
                        }
                    }
                }

                // The whole page goes in as one inner list, so the first page sits at index 0
                // before the placeholders for later pages are added.
                reservations.add(pageOfReservations)
            }

            val meta = it["meta"] as? JSONObject
            meta?.let {
                val pagination = it["pagination"] as? JSONObject
                pagination?.let {
                    (it["count"] as? Number)?.let {
                        // This count covers all pages, not just this page's results.
                        totalReservationCount.element = it.toInt()
                    }
                }
            }
        }

        // The shared counter counts finished pages. With one page and a fresh counter it reaches
        // 1, which equals totalPages, so completion gets the flattened list now. With totalPages 3
        // it reaches only 1, and the loop below requests pages 2 and 3.
        if (allTasks.element.incrementAndGet() == totalPages.element) {
            motiFitLib.debugLog("Only 1 page, returning Reservations")

            completion.invoke(motiFitLib.debundleList(reservations) as? MutableList<MarianaTekReservation>, totalReservationCount.element, null)
        }

        (2..totalPages.element).forEach { page ->
            reservations.add(mutableListOf())

            // Each later page first gets an empty placeholder, so the outer list holds one entry
            // per page. The range 2..totalPages is empty when totalPages is 1 or less, so then
            // nothing more is requested.
            MarianaTekAPIHelper.getUserReservationsPage(
                context,
                page,
                ClassReservationsPageCallback(
                    completion,
                    totalReservationCount,
                    allTasks,
                    totalPages,
                    reservations
                )
            )
        }
    }
}
