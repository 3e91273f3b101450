/*
 * Handles one later page of the user's credits: parses its results into MarianaTekCredit objects,
 * stores them in the shared list slot reserved for that page, and bumps the shared completion
 * counter. The handler whose increment reaches the page count delivers the combined list, so pages
 * may arrive in any order. An error goes to the completion right away without counting the page.
 */
package com.ixtedor.drabelor.basecamp

import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal class UserCreditsPageHandler(private val completion: (List<MarianaTekCredit>?, String?) -> Unit,
                                      private val allTasks: Ref.ObjectRef<AtomicInteger>,
                                      private val totalPages: Ref.IntRef,
                                      private val credits: MutableList<MutableList<*>>) : Function3<JSONObject?, Int, String?, Unit> {
    override fun invoke(jsonObject: JSONObject?, pageNumber: Int, error: String?) {
        if (error != null) {
            completion(null, error)
        } else {
            var jsonResults = jsonObject?.get("results") as? JSONArray
            jsonResults?.let {
                val pageCredits = ArrayList<MarianaTekCredit>()

                for (x in 0 until it.length()) {
                    val item = it.get(x)

                    val jsonCredit = item as? JSONObject
                    jsonCredit?.let {
                        val typeToken = UserCreditsPageListType().type
                        val parsedMap = Gson().fromJson<Map<String, Any>>(it.toString(), typeToken )

                        pageCredits.add(MarianaTekCredit(parsedMap))

                        motiFitLib.debugLog("MarianaTekAPIHelper > getUserCredits() ${it.get("name")}")
                    }
                }
                // Replaces the empty slot added by UserCreditsHandler; page 2 goes to index 1,
                // keeping the combined list in page order.
                credits[pageNumber - 1] = pageCredits
            }
// if all tasks are complete, deliver
            allTasks.element.let {
                // The slot is written before counting, so the page that completes the set is
                // included; the list goes through motiFitLib.debundleList and a safe cast, giving
                // null if the cast fails.
                if (it.incrementAndGet() == totalPages.element) {
                    motiFitLib.debugLog("MarianaTekAPIHelper > getUserCredits() Returning Credits")
                    completion(motiFitLib.debundleList(credits) as? MutableList<MarianaTekCredit>, null)
                }
            }
        }
    }
}
