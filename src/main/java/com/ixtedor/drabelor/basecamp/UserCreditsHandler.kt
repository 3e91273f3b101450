/*
 * Handles the first page of the user's credits and starts the fetches for the rest. It reads the
 * page count from the last link, parses this page's results into MarianaTekCredit objects stored
 * as the first entry of the shared credits list, and counts itself as done in the shared
 * AtomicInteger. If that brings the count to the page count it delivers at once; otherwise it adds
 * an empty slot per further page and requests pages 2 through the last, each handled by a
 * UserCreditsPageHandler sharing the same counter, page count and list.
 */
package com.ixtedor.drabelor.basecamp

import android.content.Context
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal class UserCreditsHandler(private val completion: (List<MarianaTekCredit>?, String?) -> Unit,
                                  private val allTasks: Ref.ObjectRef<AtomicInteger>,
                                  private val totalPages: Ref.IntRef,
                                  private val credits: MutableList<MutableList<*>>,
                                  private val context: Context) : Function3<JSONObject?, Int, String?, Unit> {
    override fun invoke(jsonObject: JSONObject?, pageNumber: Int, error: String?) {
        if (error != null) {
            // An error is passed on without touching the counter or starting the other page
            // requests.
            completion(null, error)
        } else {
            jsonObject?.let {
                val links = it.get("links") as? JSONObject
                links?.let {
                    val last = it.get("last") as? String
                    last?.let {
                        val endIdx = it.indexOf("page=")
                        // Everything after "page=" is taken as the page count, so a last link
                        // ending in "?page=3" sets totalPages to 3.
                        val pageStr = it.substring(endIdx + 5, it.length)
                        totalPages.element = pageStr.toInt()
                        motiFitLib.debugLog("MarianaTekAPIHelper > getUserCredits() Total Pages ${totalPages.element}")
                    }
                }
                var jsonResults = it.get("results") as? JSONArray
                jsonResults?.let {
                    val pageCredits = ArrayList<MarianaTekCredit>()

                    for (x in 0 until it.length()) {
                        val item = it.get(x)

                        val jsonCredit = item as? JSONObject
                        jsonCredit?.let {
                            val typeToken = UserCreditsFirstPageListType().type
                            val parsedMap = Gson().fromJson<Map<String, Any>>(it.toString(), typeToken )

                            pageCredits.add(MarianaTekCredit(parsedMap))

                            motiFitLib.debugLog("MarianaTekAPIHelper > getUserCredits() ${it.get("name")}")
                        }
                    }
                    credits.add(pageCredits)
                }
            }

            // check if there's only 1 page, return the credits
            allTasks.element.let {
                // Whichever handler's increment reaches totalPages delivers, so the first page may
                // finish before or after the later ones.
                if (it.incrementAndGet() == totalPages.element) {
                    motiFitLib.debugLog("MarianaTekAPIHelper > getUserCredits() Only 1 page, returning Credits")
                    completion(motiFitLib.debundleList(credits) as? MutableList<MarianaTekCredit>, null)
                }
            }

            // kick off requests for remaining pages
            for (x in 1 until totalPages.element) {
                // Slots are added before the requests go out so UserCreditsPageHandler can write
                // page N at index N - 1; with 3 pages, pages 2 and 3 fill indexes 1 and 2.
                credits.add(ArrayList<MarianaTekCredit>())
                MarianaTekAPIHelper.getUserCreditsPage(context, x + 1, UserCreditsPageHandler(completion, allTasks, totalPages, credits))
            }
        }
    }
}
